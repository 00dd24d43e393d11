package ZallaBex.GameStates;

import ZallaBex.ZallaBex_2;
import ZallaBex.Say;

/**
 * Builds every game state once and wires the shared references between them.
 */
public class GameStates {
	
	private ZallaBex_2 jgEngine;

	public Signature stateSignature;
	public Title stateTitle;
	public MissionMenu stateMenu;
	public Options stateOptions;
	public Briefing stateBriefing;
	public Debriefing stateDebriefing;
	public Mission stateMission;
	public Ending stateEnding;
	
	public GameStates(ZallaBex_2 jgEngine) {
		this.jgEngine = jgEngine;
		
		//create the main menu state
		stateOptions = new Options(this.jgEngine);
		//make briefing
		stateBriefing = new Briefing(this.jgEngine, stateOptions);

		//create the mission menu state
		stateMenu = new MissionMenu(this.jgEngine, stateOptions);

		//create the mission state
		stateMission = new Mission(this.jgEngine, stateOptions, stateMenu);

		//create the debriefing state (uses mission stats)
		stateDebriefing = new Debriefing(this.jgEngine, stateOptions, stateMission);
	
		//the title state
		stateTitle = new Title(this.jgEngine, stateMission);
	
		//the ending state
		stateEnding = new Ending(this.jgEngine, stateMission);
		
		//the signature page
		stateSignature = new Signature(this.jgEngine);
		
		this.jgEngine.setMissionPtr(stateMission);		
	}
	
	private void Say(String msgTxt) {
	    Say.Say(msgTxt, getClass().getName(), true, true);
	  }

}
