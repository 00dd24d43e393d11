package ZallaBex.Misc;

import ZallaBex.Say;

/*
 * 
 * A BUG CATCHER UTILITY
 * 
 * 
 */
public class FindBug {
	
	// constants
	static final int NUM_SAMPLES = 20;
	static final int MAX_DEVIATION = 20;
	
	// frame timing data, in milliseconds
	int startTime = -1;
	int endTime = -1;
	int elapsedTime = -1;
	int currentFrame = -1;
	int averageTime = -1;
	int numSamples = -1;
	int totalSampleTime = -1;

		
	// new bug catcher, with cleared timing data
	public FindBug() {
		reset();
	}

	// clear all the timing data
	public void reset() {
		// A zero startTime means no frame has been seen yet, so after reset the next doBugFrame
		// starts timing over.
		startTime = 0;
		endTime = 0;
		elapsedTime = 0;
		currentFrame = 0;
		averageTime = 0;
		numSamples = 0;
		totalSampleTime = 0;
	}
	
	public void doBugFrame() {
		// get the system time and add one to the frame counter
		int system_ticks = (int) now();
		currentFrame++;
		
		// first frame set up
		if (startTime == 0) {
			startTime = system_ticks;
			Say("Frame: " + currentFrame + " start: " + startTime);
		}
		else {
			// The int cast keeps only the low 32 bits of the clock, but this subtraction wraps the
			// same way, so the gap is still right for gaps under about 24 days.
			elapsedTime = system_ticks - startTime;
			startTime = system_ticks;
			Say("Frame: " + currentFrame + " elapsed: " + elapsedTime);
			
			// collect samples, then fix the average, then watch for delays
			if (numSamples < NUM_SAMPLES) {
				totalSampleTime += elapsedTime;
				numSamples++;
			}
			else if (numSamples == NUM_SAMPLES) {
				// Runs once, on frame 22, averaging the 20 gaps already summed. For example, 340
				// ms gives 17, so later gaps over 37 ms count as a delay. This frame's own gap is
				// not sampled.
				averageTime = totalSampleTime / numSamples;
				numSamples++;
				Say("Average time set at frame: " + currentFrame + " average: " + averageTime);
			}

			else if (elapsedTime > averageTime + MAX_DEVIATION){
				// a place to set a breakpoint
				int frameDelay = elapsedTime;
				Say("Breaking on unexpected mission frame time delay");
			}
		}
	}

	public long now()
	{	
		return System.currentTimeMillis();
	}	

	// --------------------------
	// Say stuff
	// --------------------------
	private void Say(String msg) {
		Say.Say(msg, getClass().getName(), true, true);
	}
}
