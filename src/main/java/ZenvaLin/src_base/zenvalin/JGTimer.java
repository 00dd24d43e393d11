package ZenvaLin.src_base.zenvalin;

import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

/**
 * An alarm counted in frames. A new timer joins the engine at once; alarm() runs when it has
 * counted down, once for a one-shot timer and every period otherwise. A timer with a parent object
 * ends, without its alarm, when the parent leaves the engine.
 */
public class JGTimer {

	private final double period;
	private final boolean oneShot;
	private final JGObject parent;
	private double framesLeft;
	private boolean running = true;

	public JGTimer(int ticks, boolean oneShot) {
		this(ticks, oneShot, null);
	}

	public JGTimer(int ticks, boolean oneShot, JGObject parent) {
		this.period = ticks;
		this.oneShot = oneShot;
		this.parent = parent;
		framesLeft = ticks;
		((JGEngine) JGObject.eng).markAddTimer(this);
	}

	/** Called when the timer runs out. */
	public void alarm() {
	}

	/**
	 * Counts one frame at the given game speed and runs the alarm when due. Returns false once the
	 * timer has ended and can be dropped.
	 */
	public boolean tick(double gamespeed) {
		if (!running) return false;
		if (parent != null && !parent.isAlive()) {
			running = false;
			return false;
		}
		framesLeft -= gamespeed;
		if (framesLeft > 0) return true;
		if (oneShot) running = false;
		else framesLeft += Math.max(period, 1);
		alarm();
		return running;
	}

	/** Ends the timer without its alarm. */
	public void cancel() {
		running = false;
	}
}
