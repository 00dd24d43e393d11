/*
 * Sets the engine's mouse cursor on its own thread.
 */
package ZallaBex.Interface;

import ZallaBex.Say;

import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

import java.awt.Cursor;

public class CursorThread extends Thread {

	private JGEngine eng;
	private int cursorType;    // Note that 0=No cursor...
	private Cursor theCursor;

	public CursorThread(JGEngine jgEngine, int TypeIn) {

		eng = jgEngine;
		cursorType = TypeIn;
		theCursor = null;
	}

	@Override
	public void run() {

		// Type 0 passes null instead of a cursor number. Every other value is passed through as
		// given.
		if(cursorType==0) {
			eng.setMouseCursor(null);
		}
		else {
			eng.setMouseCursor(cursorType);
		}
	}

	// ----------------------------------------------------------------------
	private void Say(String text) {
		Say.Say(text, getClass().getName(), true, true);
	}
}
