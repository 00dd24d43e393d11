/*
 * Shows the game's keyboard reference in one modal information box. helpMsg holds the whole page
 * as one HTML string, and showHelp passes it to JOptionPane, which renders it as formatted text
 * because it begins with "<html>". The instance keeps no state beyond that string, so showHelp can
 * be called repeatedly and shows the same page each time.
 */
package ZallaBex.Misc;

import ZallaBex.Say;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * The constructor does no work, so showHelp can be called as soon as an instance exists.
 */
public class HelpDialog {
	
	JFrame parentFrame;
	/**
	 * Built by concatenation once per instance. The page nests tables: the mission grid uses three
	 * cells per row (command, player 1 key, player 2 key), with "---" where a player has no key,
	 * while the menu and secret-key grid uses two cells per row. A new flight command therefore
	 * needs exactly three cells so its keys line up under the right player. The // notes between
	 * the pieces sit outside the string literals, so they never reach the screen. Entities such as
	 * &#169; and &nbsp; and the font size=-2 tags rely on Swing's limited HTML support, so CSS or
	 * newer tags may not render as expected.
	 */
	String helpMsg = "<html>" + 
  					"<head></head>" +
  					"<body>" +
  					    "<H2 align=center><font color=red>BIPLANE BARON! HELP</font></H2>" +
  					    "<p align=center><font color=maroon>&#169; 2011 Sample Games Studio</font></p>" +
  					    "<br />" + 
  					    "<H3 align=center>Instructions</H3>" +
  					    "<p>Biplane Baron! desktop versions use the keyboard and "+ 
  					    		" mouse for control. Menus use both keyboard and mouse, and the</p>" +
  					    "<p> mission controls are keyboard only. Player 2 uses the numeric keypad during game play. Following "+ 
  					    	" is a list of keyboard</p>" +
  					    "<p>commands for Biplane Baron! This list is also available "+ 
  					    	" during missions, by pressing the P key.</p>" +
  					    "<br />" + 
  					    "<table><tr><td><table border=1 align=center>" +
  					    	"<tr><td colspan=3><H3 align=center><font color=maroon>MISSION CONTROL " +
  					    	" COMMANDS</font></H3></td></tr>" +
	  					    "<tr><td>------- COMMAND -------" +
	  					    "</td><td>------- PLAYER 1 -------" +
	  					    "</td><td>------- PLAYER 2 -------</td></tr>" +  						    
  					    	"<tr><td>Climb" +							// climb
  					    	"</td><td>Arrow Up" +  						    
  					    	"</td><td>NumPad 8</td></tr>" +
  					    	"<tr><td>Dive" +						// dive
  					    	"</td><td>Arrow Down" +  						    
  					    	"</td><td>NumPad 2</td></tr>" +
  					    	"<tr><td>Left" +						// turn left
  					    	"</td><td>Arrow Left" +  						    
  					    	"</td><td>NumPad 4</td></tr>" +
  					    	"<tr><td>Right" +						// turn right
  					    	"</td><td>Arrow Right" +  						    
  					    	"</td><td>NumPad 6</td></tr>" +
							"<tr><td>Immel Up Left" +	// immelmen turn
							"</td><td>Ctrl-Up " +
							"<span><font size=-2>(flying left)</font></span>" +    						    
  					    	"</td><td>NumPad 7</td></tr>" +
  					    	"<tr><td>Immel Up Right" +	// immelmen turn
  					    	"</td><td>Ctrl-Up " +
  					    	"<span><font size=-2>(flying right)</font></span>" +    						    
  					    	"</td><td>NumPad 9</td></tr>" +
  					    	"<tr><td>Immel Down Left" +	// immelmen turn
  					    	"</td><td>Ctrl-Down " +
  					    	"<span><font size=-2>(flying left)</font></span>" +  						    
  					    	"</td><td>NumPad 1</td></tr>" +
  					    	"<tr><td>Immel Down Right" +	// immelmen turn
  					    	"</td><td>Ctrl-Down " +
  					    	"<span><font size=-2>(flying right)</font></span>" +     						    
  					    	"</td><td>NumPad 3</td></tr>" +
  					    	"<tr><td>Loop" +						// loop 
  					    	"</td><td>Shift-Up" +   						    
  					    	"</td><td>NumPad -</td></tr>" + 
  					    	"<tr><td>Fire" +						// fire rifle
  					    	"</td><td>Space" +  						    
  					    	"</td><td>NumPad /</td></tr>" +
  					    	"<tr><td>Bombs" +						// drop bombs
  					    	"</td><td>B" +  						    
  					    	"</td><td>NumPad *</td></tr>" +
  					    	"<tr><td>Chute" +						// chute out
  					    	"</td><td>C" +  						    
  					    	"</td><td>---</td></tr>" +
  					    	"<tr><td>Game Speed" +
  					    	"</td><td>+ " + "<span><font size=-2>(faster)</font></span>&nbsp;&nbsp; - "
  					    	+ "<span><font size=-2>(slower)</font></span>" +
  					    	"</td><td>---</td></tr>" +
  					    	"<tr><td colspan=3><font size=-2><i>Note:" +	
  					    	"<br />'Immel' is short for 'Immelman Turn', a standard type of aerial turn to reverse course</i></font></td></tr>" +
			  				"</table></td>" +
  					    "<table border=1 align=center>" +
  						"<tr><td colspan=3><H3 align=center><font color=maroon>MENU AND " +
  							"MISSION COMMANDS</font></H3></td></tr>" +
  							"<tr><td>------- COMMAND -------" +
  							"</td><td>---------------- KEY ----------------</td></tr>" +  						      
  							"<tr><td>Navigate" +					// navigtate menus/screens
  							"</td><td>Arrow Up/Down/Left/Right" +  						    
  							"</td></tr>" +
  							"<tr><td>Accept/Continue" +			// continue play, ready to take off
  							"</td><td>Space/Enter" +  						    
  							"</td></tr>" +
  							"<tr><td>Cancel/Exit" +					// exit menu, mission
  							"</td><td>Esc " +
  							"(Shift-Esc = quit game)" +
  							"</td></tr>" +
  							"<tr><td>Option On/Off" +				// turn menu options on or off 
  							"</td><td>Space" +  						    
  							"</td></tr>" +
  							"<tr><td>HUD Toggle" +					// Display/remove the HUD
  							"</td><td>H" +  						    
  							"</td></tr>" +
  							"<tr><td>Music Toggle" +				// Play/stop music (introduction and end game only)
  							"</td><td>M" +  						    
  							"</td></tr>" +
  							"<tr><td>FX Toggle" +	
  							"</td><td>S " + "<span><font size=-2>(single snds)</font></span>" +  							
  							"</td></tr>" +				
  							"<tr><td>Engines Toggle" +								
  							"</td><td>L " + "<span><font size=-2>(looping snds)</font></span>" +   							
  							"</td></tr>" +  				
  							"<tr><td>Pause/Help" +					// stop the action for some reason, display keyboard help 
  							"</td><td>P " + "<span><font size=-2>(Space resumes)</font></span>" +  
  							"</td></tr>" +  					    
  					    "<tr><td colspan=3><H3 align=center><font color=maroon>SECRET KEYS</font></H3></td></tr>" +
  					    "<tr><td>Ctrl-F" +						// sets faster 
  					    "</td><td>Fast Scroll" +  						    
  					    "</td></tr>" +
  					    "<tr><td>Ctrl-I" +						// be invincible 
  					    "</td><td>Invincible" +  						    
  					    "</td></tr>" +
  					    "<tr><td>Ctrl-G" +						// sets slower
					    "</td><td>Slow Motion" + 						    
					    "</td></tr>" +
  					    "<tr><td>Crl-T" +						// sets shooter text display
  					    "</td><td>Ai Text Display" +  						    
  					    "</td></tr>" +
			  				"</table></td>" +
			  				"</tr>" +
		  				"</body>" +
		  				"</html>";
	
	// the constructor
	public HelpDialog() { }
	
	// show the dialog
	public void showHelp(JFrame theApplication) {
		// Modal: the call returns only after the user dismisses the box, so the caller waits here.
		// The frame is the owner and sets the position; with null, JOptionPane falls back to its
		// shared default frame.
		JOptionPane.showMessageDialog(theApplication, helpMsg, "Biplane Baron Help", JOptionPane.INFORMATION_MESSAGE);
	}
	
	// Say stuff
	private void Say(String msg) {
		// Forwards msg to the shared Say.Say helper, tagged with this class's runtime name and
		// both flags set to true.
		Say.Say(msg, getClass().getName(), true, true);
	}
}
