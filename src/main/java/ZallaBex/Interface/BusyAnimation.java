package ZallaBex.Interface;

import ZallaBex.Say;

import ZenvaLin.src_base.zenvalin.impl.JGEngineInterface;

/**
 * An animated cursor object used to indicate a process is running so 
 * the user will wait.
 */
public class BusyAnimation {

	JGEngineInterface jgEngine = null;

	int x, y;
	boolean enabled;
	int currFrame, numFrames;
	int frameDelay;
	String[] frameNames = {"busy-dial1",  "busy-dial2",  "busy-dial3",
		                   "busy-dial4",  "busy-dial5",  "busy-dial6",
		                   "busy-dial7",  "busy-dial8",  "busy-dial9",
		                   "busy-dial10", "busy-dial11", "busy-dial12",};

	static final int NUM_BUSY_FRAMES = 12;

	public BusyAnimation(JGEngineInterface jgEngineInit, int xInit, int yInit, int delayInit) {
		jgEngine    = jgEngineInit;
		x           = xInit;
		y           = yInit;
		frameDelay  = delayInit;
		currFrame   = 0;
		numFrames   = NUM_BUSY_FRAMES;
		enabled     = false;
		// A negative position selects the default screen location
		if(x < 0) {
			x = 367;
			y = 267;
		}
	}

	public void enable(boolean b) {
		enabled = b;
		if(!b) {
			currFrame = 0;
		}
	}

	public boolean ready() {
		return enabled;
	}

	public void draw() {
		Say("** Drawing Busy Anim Frame: " + currFrame + " **");
		jgEngine.drawImage(x, y, frameNames[currFrame], false);
		currFrame++;
		if(currFrame >= NUM_BUSY_FRAMES) {
			currFrame = 0;
		}
	}

	// Returns true when we reach the last frame.
	// Used to trigger ending the animation loop.
	public boolean complete() {
		if(currFrame >= (NUM_BUSY_FRAMES-1)) {
			return true;
		}
		return false;
	}

	// ----------------------------------------------------------------------
	private void Say(String text) {
		Say.Say(text, getClass().getName(), true, true);
	}
}
