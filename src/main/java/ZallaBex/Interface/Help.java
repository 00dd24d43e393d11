/*
 * Paints the help and pause screen. It loads the shared help image and centres it horizontally at
 * the top of the view. It then overlays the control reference lines, a Resume label, and a
 * highlight on the middle button spot.
 */
package ZallaBex.Interface;

import ZallaBex.K;
import ZallaBex.Say;
import ZallaBex.Shared;

import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

public class Help {

	JGEngine jgEngine;

	boolean pageReady;

	public Help(JGEngine eng) {
		jgEngine = eng;
		pageReady = false;
	}

	public void initBG() {
		Shared.loadCommonImage(jgEngine, K.IMG_HELP);
	}

	/**
	 *	Draw the Help image.
	 */
	public void helpPaint() {

		int x,y,w,h;

		w = K.HELP_WIDTH;
		h = K.HELP_HEIGHT;

		// Only the width matters, because the image is always drawn at y=0.
		int vw = jgEngine.viewWidth();
		jgEngine.viewHeight();

		// For example, with an 800-pixel view and a 600-pixel image, x is 100. A view narrower
		// than the image gives a negative x.
		try {
			// Center the image horizontally in the view
			x = (vw - w) / 2;
		}
		catch(Exception e) {
			x = 0;
		}
        y = 0;

		// The help image is loaded on every paint, before it is drawn under the name common-pic.
		initBG();
		jgEngine.drawImage(x, y, "common-pic", false);

		// The text and the highlight come after the background, so they appear on top of it.
		drawHelpText();
		drawButtonHilite(1);
	}

	public void drawHelpText() {
		String[] help = {
"          BIPLANE BARON!          ", //  0
"   H E L P / P A U S E   M E N U  ",
"                                  ",
"                                  ",
"-------------- PLYR 1 --- PLYR 2 -",
"Climb          Arrw Up   NumPad 8 ",
"Dive           Arrw Dn   NumPad 2 ",
"Left           Arrw Lt   NumPad 4 ",
"Right          Arrw Rt   NumPad 6 ", //  8
"Immel Up Lt    Ctrl-Up   NumPad 7 ",
"Immel Up Rt    Ctrl-Up   NumPad 9 ",
"Immel Dn Lt    Ctrl-Dn   NumPad 1 ",
"Immel Dn Rt    Ctrl-Dn   NumPad 3 ",
"Loop           Shft-Up   NumPad - ",
"Fire           Space     NumPad / ", // 14
"Bombs          B         NumPad * ",
"Chute          C                  ",
"                                  ",
"-------- MENU AND MISSION --------", // 18
"Navigate       Arrow Up/Dn/Lt/Rt  ",
"Accept/Cont.   Space/Enter        ",
"Cancel/Exit    Esc (Shft-Esc=quit)",
"Option On/Off  Space              ",
"HUD Toggle     H                  ",
"Music/FX/Engs  M / S / L          ",
"Pause/Help     P  (Space resumes) "
		};
		String PlayOrResume = "              Resume";
		for(int i=0; i<help.length; i++) {
			jgEngine.drawImageString(help[i], 60, (i+1)*20-10, jgEngine.TEXT_L,
                                     "etch-font-wood",
                                     32,
                                     0);
		}
		// The Resume label sits at y=557, below the text block and level with the button highlight
		// at y=550.
		jgEngine.drawImageString(PlayOrResume, 60, 557, jgEngine.TEXT_L,
                                 "etch-font-wood",
                                 32,
                                 0);
	}

	/**
	 * choice indexes buttonX, so 0 gives x=0, 1 gives 311 and 2 gives 577. Any other value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private void drawButtonHilite(int choice) {
		// Highlight the chosen button spot at the bottom of the help screen.
		int buttonX[] = {0, 311, 577};

		jgEngine.drawImage(buttonX[choice], 550, "button-hilite", false);
	}

	// ======================================================================================
	private void Say(String text) {
		Say.Say(text, getClass().getName(), true, true);
	}
}
