package ZallaBex.GameStates;

import ZallaBex.ZallaBex_2;
import ZallaBex.Interface.DummyObject;
import ZallaBex.Players.TitleBaron;
import ZallaBex.Playfields.IntroPlayFields;
import ZallaBex.Say;
import ZallaBex.Shared;
import ZallaBex.Sound.SoundManager;

import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

// Title
public class Title {

	JGEngine jgEngine;
	Mission theMission;

	DummyObject dummyObj = null;
	int userInput = 0;
	TitleBaron titleBaron;
	ZallaBex_2 ourApp = null;
	public IntroPlayFields PtrToPlayfields;

	/**
	 * The title plane is placed 300 px right of the view offset, here and again by startState
	 * after an exit removed it.
	 */
	public Title(JGEngine jge, Mission mm) {
		jgEngine = jge;
		ourApp = (ZallaBex_2) jgEngine;
		theMission = mm;		
		PtrToPlayfields = new IntroPlayFields(jgEngine);
		titleBaron = new TitleBaron(jgEngine,jgEngine.viewXOfs()+300,
				300, 100, 100, true);
	}

	public boolean startState() {
		Say("TITLE STATE beginning..............");
		userInput = 0;
		getSounds().StartMainMusic();
		dummyObj = new DummyObject(jgEngine);      // need a dummy object
		dummyObj.setImage(null);
		if(!titleBaron.isAlive()) titleBaron = new TitleBaron(jgEngine,jgEngine.viewXOfs()+300,
				300, 100, 100, true);
		// Playfields are created and initialised on every entry to the state.
		PtrToPlayfields.createPlayfields();
		PtrToPlayfields.initPlayfields();
		clrKeys();
		Shared.mouseNone(ourApp);
		Say(Shared.totalMemoryUsage());
		return true;  // ok
	}

	/**
	 * Always returns 0. Leaving the state goes through startWaitToExit: code 1 continues and code
	 * 2 comes from escape.
	 */
	public int frameLogic() {

		// each frame now move the playfields
		PtrToPlayfields.movePlayfields();

		// in this event loop, we check for external keyboard/mouse events
		jgEngine.moveObjects();

		// check special keys - these also do things by clicking
		userInput = dummyObj.queryObject();
		if(userInput!=0) {
			switch(userInput) {
			case 10: // enter
				// The plane sound is stopped before doExitTitle removes titleBaron.
				doClick(); titleBaron.setBiplaneSound(false,false);
				doExitTitle();
				ourApp.startWaitToExit(1);
				break;
			case 32: // space
				doClick(); titleBaron.setBiplaneSound(false,false);
				doExitTitle();
				ourApp.startWaitToExit(1);
				break;
			case 27: // escape
				// Escape uses the toggle sound and exit code 2, unlike enter and space.
				doClickToggle(); titleBaron.setBiplaneSound(false,false);
				doExitTitle();
				ourApp.startWaitToExit(2);
				break;
			default:
				break;
			}
		}

		// Get status of mouse button/keyboard
		if(jgEngine.getMouseButton(1)) {
			// force title through
			doClick(); titleBaron.setBiplaneSound(false,false);
			doExitTitle();
			ourApp.startWaitToExit(1);
		}

		return 0;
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
	void doExitTitle() {
		clrKeys();
		dummyObj.remove(); titleBaron.remove();
		// System.gc is only a request to the JVM, made after both objects are removed.
		System.gc();
	}
	private SoundManager getSounds() {
		return ((ZallaBex_2) jgEngine).Sounds;
	}
	private void Say(String phrase) {
		Say.Say(phrase, this.getClass().getName(), true, true);
	}

} // end title class
