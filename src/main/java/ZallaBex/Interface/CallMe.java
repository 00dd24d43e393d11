/*
 * Gives the engine callbacks that manage at most one busy animation. makeBusyAnim must run before
 * enableBusyAnim. drawBusyAnim and complete report false while the animation is absent or
 * disabled.
 */
package ZallaBex.Interface;

import ZallaBex.Say;

import ZenvaLin.src_base.zenvalin.impl.CallMeInterface;
import ZenvaLin.src_base.zenvalin.impl.JGEngineInterface;

/**
 *	Callback methods that let the engine call into code
 *  at the application level (i.e., this)
 */

public class CallMe implements CallMeInterface {

	BusyAnimation BusyAnim = null;

	// ----------------------------------------------------------------------
	@Override
	public void makeBusyAnim(JGEngineInterface jgEngine) {
		// A negative x makes BusyAnimation use its default screen position.
		int frameDelay = 1;
		// Repeated calls keep the existing animation, so its frame position is not reset.
		if(BusyAnim == null) {
			BusyAnim = new BusyAnimation(jgEngine, -1, -1, frameDelay);
		}
	}

	// ----------------------------------------------------------------------
	@Override
	public void removeBusyAnim() {
		if(BusyAnim != null) {
			BusyAnim = null;
		}
	}

	// ----------------------------------------------------------------------
	@Override
	public void enableBusyAnim(boolean b) {
		// There is no null check here, so this throws if makeBusyAnim has not run or
		// removeBusyAnim has cleared it.
		BusyAnim.enable(b);
	}

	// ----------------------------------------------------------------------
	@Override
	public boolean drawBusyAnim() {

		if(BusyAnim == null) {
			return false;
		}

		if(!BusyAnim.ready()) {
			return false;
		}
		// Draws the current frame and advances the index, wrapping to 0 after the twelfth frame.
		BusyAnim.draw();
		return true;
	}

	// ----------------------------------------------------------------------
	@Override
	public boolean complete() {
		if(BusyAnim == null) {
			return false;
		}
		if(!BusyAnim.ready()) {
			return false;
		}
		// Returns true once the frame index has reached 11, the last frame.
		return BusyAnim.complete();
	}


	// ----------------------------------------------------------------------
	private void Say(String text) {
		Say.Say(text, getClass().getName(), true, true);
	}
}
