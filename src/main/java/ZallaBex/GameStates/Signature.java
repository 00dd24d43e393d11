package ZallaBex.GameStates;

import ZallaBex.ZallaBex_2;
import ZallaBex.Interface.DummyObject;
import ZallaBex.Say;
import ZallaBex.Shared;
import ZallaBex.Sound.SoundManager;

import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

// Signature
public class Signature {

	JGEngine jgEngine;
	ZallaBex_2 ourApp = null;

	DummyObject dummyObj = null;
	int userInput = 0;

	public Signature(JGEngine jge) {
		jgEngine = jge;
		ourApp = (ZallaBex_2) jgEngine;
	}

	public boolean startState() {
		Say("SIGNATURE STATE beginning..............");
		userInput = 0;
		getSounds().StartMainMusic();
		// A new input object is made on every entry. Every exit removes it.
		dummyObj = new DummyObject(jgEngine);      // need a dummy object
		dummyObj.setImage(null);
		clrKeys();
		Shared.mouseNone(ourApp);
		return true;  // ok
	}

	/**
	 * Returns 1 to leave this state and 0 to stay.
	 */
	public int frameLogic() {
		jgEngine.moveObjects();

		// check special keys - these also do things by clicking
		userInput = dummyObj.queryObject();
		if(userInput!=0) {
			switch(userInput) {
			// enter, escape and space leave this state
			case 10:
			case 27:
			case 32:
				doClick();
				doExitSignature();
				return 1; // leave this state
			default:
				break;
			}
		}

		// Get status of mouse button/keyboard
		if(jgEngine.getMouseButton(1)) {
			// leave this state
			doExitSignature();
			return 1;
		}

		return 0;  // stay here
	}

	public void framePaint() {
	}

	private void clrKeys() {
		dummyObj.resetQueryObject();
		userInput = 0;
	}
	// common
	void doClick() {
		jgEngine.clearMouseButton(1);
		getSounds().PlayClick();
	}
	void doClickToggle() {
		jgEngine.clearMouseButton(1);
		getSounds().PlayClickToggle();
	}
	void doExitSignature() {
		jgEngine.clearMouseButton(1);
		clrKeys();
		dummyObj.remove();
	}
	private SoundManager getSounds() {
		return ((ZallaBex_2) jgEngine).Sounds;
	}
	private void Say(String phrase) {
		Say.Say(phrase, this.getClass().getName(), true, true);
	}

} // end signature class
