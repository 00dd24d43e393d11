package ZallaBex.Misc;

import ZallaBex.GameStates.Mission;
import ZallaBex.Say;
import ZallaBex.Shared;

import ZenvaLin.src_base.zenvalin.JGTimer;

/*
 * timer that sets a short alarm time for next state to come
 */
public class IntervalAlarm {
		
	Mission theMission;
	boolean intervalOverFlag;
	int intervalPeriod;
	String nextState;
	
	// the constructor
	public IntervalAlarm(Mission mission) {
		theMission = mission;
		intervalPeriod = 0;
		intervalOverFlag = false;
		nextState = "None Set";
	}
	
	// set a one-shot alarm, scaled by the mission speed, and remember the next state
	public void setSingleIntervalTimer(String state, int duration) {
		intervalOverFlag = false;
		if (state != null) {
			nextState = state;
		}
		// A null state keeps the previous next state. The duration passes through
		// Shared.speedAdjustedTime so it follows the mission speed. The timer object is not kept,
		// so this class cannot cancel it.
		new JGTimer (Shared.speedAdjustedTime(duration, theMission), true) {
			@Override
			public void alarm() {
				intervalOverFlag = true;
			}
		};
	}

	// set a repeating alarm, scaled by the mission speed
	public void setMultipleIntervalTimer(int duration) {
		intervalOverFlag = false;
		new JGTimer (Shared.speedAdjustedTime(duration, theMission), false) {
			@Override
			public void alarm() {
				intervalOverFlag = true;
			}
		};
	}
	
	// has the alarm gone off
	public boolean alarmWentOff() {
		// Reading does not clear the flag. Only turnOffAlarm or a new timer call does, so a
		// repeating timer must be cleared after each check.
		return(intervalOverFlag);
	}
	
	// clear the alarm flag
	public void turnOffAlarm() {
		intervalOverFlag = false;
	}
	
	// get the next state string
	public String getNextState() {
		return(nextState);
	}
	
	// Say stuff
	private void Say(String msg) {
		Say.Say(msg, getClass().getName(), true, true);
	}
}
