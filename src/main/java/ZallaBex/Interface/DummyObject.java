package ZallaBex.Interface;

import ZallaBex.Say;

import ZenvaLin.src_base.zenvalin.JGObject;
import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

import java.awt.event.MouseEvent;

/**
 *	A stub object to query for user input through the normal
 *  ZenvaLin object system.
 */

public class DummyObject extends JGObject {

	JGEngine jgEngine;
	public  int userInputKey;
	public  String userButtonChosen;

	// ----------------------------------------------------------------------
	public DummyObject(JGEngine eng) {
		super("dummy", false, 0.0, 0.0, 1024, "dummy");
		jgEngine = eng;
		userInputKey = 0;
		userButtonChosen="No btn chosen yet";
	}


	// ----------------------------------------------------------------------
	public void resetQueryObject() {
		userInputKey = 0;
		// Clear the last key and mouse button 1 in the engine so move() only sees new input.
	    eng.clearLastKey();
	    eng.clearMouseButton(MouseEvent.BUTTON1);
		userButtonChosen="No btn chosen yet";
	}

	 
	// ----------------------------------------------------------------------
	public int queryObject() {
		userButtonChosen="No btn chosen yet";
		return userInputKey;
	}

	 
	// ----------------------------------------------------------------------
    @Override
    public void move() {
    	userInputKey = jgEngine.getLastKey();
    }

	 
	// ----------------------------------------------------------------------
	private void Say(String text) {
		Say.Say(text, getClass().getName(), true, true);
	}
}
