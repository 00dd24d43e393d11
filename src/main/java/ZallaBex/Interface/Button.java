/*
 * Maps a rectangle given in 20-pixel tiles to pixel corners and tests whether the mouse lies over
 * it. When it does, the button's text is either stored in the shared DummyObject or logged.
 */
package ZallaBex.Interface;

import ZallaBex.Say;

import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

public class Button {

	JGEngine jgEngine;
	public String Text;
	public int    Type;
	public int    Id;
	public int x1, y1, x2, y2;       // Corners of the button, pixels
	public int tx1, ty1, tx2, ty2;   // Tile locations of the button
	public DummyObject dummyObj;

	public Button(JGEngine jgEngineInit, DummyObject dummyObjInit, String StrIn, int IdIn, int TypeIn,
	              int x1In, int y1In, int x2In, int y2In) {
		jgEngine = jgEngineInit;
		dummyObj = dummyObjInit;
		Text = StrIn;
		Id = IdIn;
		Type = TypeIn;
    	// A tile index t becomes pixel (t*20)-10, so tile 3 becomes 50.
    	x1 = (x1In*20)-10;
    	x2 = (x2In*20)-10;
    	y1 = (y1In*20)-10;
    	y2 = (y2In*20)-10;
    	tx1 = x1In;  tx2 = x2In;  ty1 = y1In;  ty2 = y2In;
	}

	public boolean mouseInButton() {
		int mx = jgEngine.getMouseX();
		int my = jgEngine.getMouseY();
		// Mouse pixels become tiles by integer division, so x=65 becomes tile 3. The bounds test
		// includes both edge tiles.
		int tmx = mx / 20;
		int tmy = my / 20;
		if( (tmx >= tx1) && (tmx <= tx2) &&
			(tmy >= ty1) && (tmy <= ty2) ) {
			// Without a DummyObject, the choice is only logged.
			if(dummyObj != null) {
				dummyObj.userButtonChosen = Text;
			}
	    	else {
	    		Say("User chose button: " + Text + "    ");
	    	}
			return true;
		}
		return false;
	}


	// ======================================================================================
	private void Say(String text) {
		Say.Say(text, getClass().getName(), true, true);
	}
}
