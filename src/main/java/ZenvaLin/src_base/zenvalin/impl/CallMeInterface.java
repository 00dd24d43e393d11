package ZenvaLin.src_base.zenvalin.impl;

/**
 * Callbacks through which the engine reaches the game's busy animation.
 */
public interface CallMeInterface {
	void makeBusyAnim(JGEngineInterface eng);
	void removeBusyAnim();
	void enableBusyAnim(boolean enable);
	boolean drawBusyAnim();
	boolean complete();
}
