/*
 * Shows the game's credits in one modal information box. The constructor does no work, and
 * showCredits hands a fixed HTML string to JOptionPane, which Swing renders as formatted text
 * because it begins with "<html>". No state changes between calls, so one instance can show the
 * box any number of times.
 */
package ZallaBex.Misc;

import ZallaBex.Say;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class CreditsDialog {
	
	JFrame parentFrame;
	/**
	 * Built by concatenation once per instance; a new credit goes in as another two-cell row above
	 * the final build row.
	 */
	String creditsMsg = "<html>" + 
  					"<head></head>" +
  					"<body>" +
  					    "<H2 align=center><font color=red>BIPLANE BARON! CREDITS</font></H2>" +
  					    "<p align=center><font color=maroon>Game and Demos &copy; 2011 Sample Games Studio</font></p>" +
  					    "<br />" + 
  					    "<table border=1 align=center>" +
  					    	"<tr><td colspan=3><H3 align=center><font color=maroon>GAME CREDITS</font></H3></td></tr>" +
  					    	"<tr><td>Produced by:</td><td>Jane Doe</td></tr>"+
  					    	"<tr><td>Splash Page Art by:</td><td>Mary Major</td></tr>"+
  					    	"<tr><td>Java Programming by:</td><td>John Doe</td></tr>"+
  					    	"<tr><td>ZenvaLin&copy; Game Engine by:</td><td>Richard Roe</td></tr>"+
  					    	"<tr><td>Images Courtesy of:</td><td>www.images.example<br />A.B. Sample (www.aviation.example)<br />http://commons.wikimedia.org</td></tr>" +
  					    	"<tr><td>Music Courtesy of:</td><td>Wagner sequencing by C. Person (main theme)<br />Rimski-Korsakov arrangement by Sam Player (end theme)</td></tr>" +
  					    	"<tr><td align=center colspan=3><font size=-2><i>Build 7.0</i></font></td></tr>" +
  					    "</table>" +
  					"</body>" +
  					"</html>";
	
	// the constructor
	public CreditsDialog() { }
	
	// show the dialog
	public void showCredits(JFrame theApplication) {
		// Returns only after the user closes the box, which is centred over theApplication.
		JOptionPane.showMessageDialog(theApplication, creditsMsg, "Biplane Baron Credits", JOptionPane.INFORMATION_MESSAGE);
	}
	
	// Say stuff
	private void Say(String msg) {
		// Forwards msg to the shared Say.Say helper, tagged with this class's runtime name and
		// both flags set to true.
		Say.Say(msg, getClass().getName(), true, true);
	}
}
