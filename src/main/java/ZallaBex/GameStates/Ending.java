/*
 * Shows the closing screen. startState builds and starts the ending playfields, places a
 * TitleBaron and hides the mouse, and the first framePaint afterwards starts the ending music.
 * frameLogic scrolls the playfields and leaves on Escape or a left press, tearing down through
 * doExitEnding before calling startWaitToExit(2). Only the Escape path silences the biplane sound
 * and plays the toggle click.
 */
package ZallaBex.GameStates;

import java.awt.event.KeyEvent;

import ZallaBex.ZallaBex_2;
import ZallaBex.Interface.DummyObject;
import ZallaBex.Players.TitleBaron;
import ZallaBex.Playfields.EndingPlayFields;
import ZallaBex.Say;
import ZallaBex.Shared;
import ZallaBex.Sound.SoundManager;

import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

public class Ending {
	
	JGEngine jgEngine;
	Mission theMission;

	DummyObject dummyObj = null;
	int userInput = 0;

	public TitleBaron titleBaron;
	ZallaBex_2 ourApp = null;
	/**
	 * Set by startState and cleared by the first paint, so the music starts once per visit.
	 */
	boolean firstDraw = true;

	public EndingPlayFields PtrToPlayfields;

	public Ending(JGEngine jgEngine, Mission theMission) {
		this.jgEngine = jgEngine;
		this.ourApp = (ZallaBex_2)jgEngine;

		this.theMission = theMission;

		PtrToPlayfields = new EndingPlayFields(this.jgEngine);

		titleBaron = null;
	}

	public boolean startState() {
		firstDraw = true;

		Say( "ENDING STATE beginning..............");

		userInput = 0;

		dummyObj = new DummyObject(jgEngine);
		dummyObj.setImage(null);

		clrKeys();

		PtrToPlayfields.createPlayfields();
		PtrToPlayfields.initPlayfields();

		showEndingBaron(); //put Title Baron up here

		clrKeys();

		Shared.mouseNone(ourApp);

		return true;
	}//startState

	public int frameLogic() {
		PtrToPlayfields.movePlayfields();

		jgEngine.moveObjects();
		userInput = dummyObj.queryObject();

		//check for a userinput value, perhaps they hit a key or pushed a button
		if ( userInput != 0 ) {
			switch( userInput ) {
			case KeyEvent.VK_ESCAPE: //coming from key being pushed
				titleBaron.setBiplaneSound(false,false);
				doClickToggle();
				doExitEnding();
				ourApp.startWaitToExit(2);
				break;
			}//switch userinput
		}//if
		// Checked even after the Escape branch; doClickToggle there clears button 1, so an Escape
		// frame does not run this exit too.
		if ( jgEngine.getMouseButton( 1 ) ) { //or they tapped mouse or pen
			doExitEnding();
			ourApp.startWaitToExit(2);
		}
		return 0;
	}//frameLogic

	public void framePaint() {	

		if ( firstDraw ) {
			getSounds().StartEndingMusic();
			firstDraw = false;
		}
	}//framepaint()

	private void clrKeys() {
		dummyObj.resetQueryObject();
		userInput = 0;
	}

	void doClick() {
		jgEngine.clearMouseButton(1);
		getSounds().PlayClick();
	}

	//the click toggle uses its own sound instead
	void doClickToggle() {
		jgEngine.clearMouseButton(1);
		getSounds().PlayClickToggle();
	}

	void doExitEnding() {
		PtrToPlayfields.removePlayfields();
		clrKeys();
		dummyObj.remove();
		hideEndingBaron();
	}

	public void hideEndingBaron() {
		// Nulling the field lets showEndingBaron build a new baron on the next startState.
		if (titleBaron != null) { titleBaron.remove(); titleBaron = null; }
	}

	public void showEndingBaron() {
		// Guarded so a repeated call never adds a second baron; the new one sits 300 pixels right
		// of the view's x offset, at y=300.
		if (titleBaron == null) {
			titleBaron = new TitleBaron( jgEngine,
					jgEngine.viewXOfs() + 300,
					300.0,
					100,
					100,
					true );
		}
	}//showEndingBaron
	
	private SoundManager getSounds() {
		return ((ZallaBex_2)jgEngine).Sounds;
	}
	
	
	private void Say(String msgTxt) {
	    Say.Say(msgTxt, getClass().getName(), true, true);
	  }

}//Ending
