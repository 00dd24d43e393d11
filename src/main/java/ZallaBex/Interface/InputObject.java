/*
 * Polls the engine for the last typed key character each time move runs and keeps it in
 * LastInputChar. When a character was read, it clears the engine's key so the same keypress is not
 * read twice.
 */
package ZallaBex.Interface;

import ZallaBex.Say;

import ZenvaLin.src_base.zenvalin.JGObject;

/**
 *  A JGObject that reads keyboard input from the engine.
 */

public class InputObject extends JGObject {

	/**
	 * 0 means no character is pending.
	 */
	int LastInputChar;

	 
	// ----------------------------------------------------------------------
	public InputObject() {
		super("input", false, 0, 0,
		      1024,
		      null);
		clrInput();
	}


	 
	// ----------------------------------------------------------------------
	@Override
	public void move() {
		parseInput();
	}


	 
	// ----------------------------------------------------------------------
	public int parseInput()  {
		// A value of 0 means nothing was typed since the last clear, and it overwrites any earlier
		// character.
		LastInputChar = eng.getLastKeyChar();
		if(LastInputChar != 0) {
			char c = (char)LastInputChar;
			// The engine key is cleared only after a real character was read.
			eng.clearLastKey();
		}
		return LastInputChar;
	}

	 
	// ----------------------------------------------------------------------
	public int getInput() {
		// Reads the stored value without polling or clearing the engine.
		return LastInputChar;
	}


	 
	// ----------------------------------------------------------------------
	public void clrInput() {
		// Clears both the engine's key and the stored character, so neither source reports the old
		// input.
		eng.clearLastKey();
		LastInputChar = 0;
	}

	 
	// ----------------------------------------------------------------------
	private void Say(String text) {
		Say.Say(text, getClass().getName(), true, true);
	}
}
