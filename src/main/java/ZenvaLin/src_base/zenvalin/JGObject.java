package ZenvaLin.src_base.zenvalin;

import ZenvaLin.src_base.zenvalin.impl.JGEngineInterface;
import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

/**
 * A game object: a named sprite in playfield coordinates that the engine moves, animates, checks
 * for collisions and draws. A new object joins the engine at once; objects made while the engine
 * goes through its objects join at the end of that pass.
 */
public class JGObject {

	/** Expiry codes: never expire, expire when off the view, suspend when off the view. */
	static final int EXPIRE_NEVER = -1;
	static final int EXPIRE_OFF_VIEW = -3;
	static final int SUSPEND_OFF_VIEW = -4;

	/** The running engine, set by the engine when it is made. */
	public static JGEngineInterface eng;

	public double x, y;
	public double xspeed, yspeed;
	public int xdir = 1, ydir = 1;
	public int colid;
	public double gamespeed = 1.0;

	private static int nextUniqueId = 0;

	private String name;
	private double expiry;
	private boolean alive = true;
	private boolean suspended = false;
	private boolean resumeInView = true;
	private String imgname = null;
	private String animid = null;
	private String[] animFrames = null;
	private double animSpeed = 0.0;
	private double animPos = 0.0;

	public JGObject(String name, boolean unique, double x, double y, int collisionid, String gfxname) {
		this(name, unique, x, y, collisionid, gfxname, 1, 1, 0.0, 0.0, EXPIRE_NEVER);
	}

	/** Speeds are signed: the directions are 1. */
	public JGObject(String name, boolean unique, double x, double y, int collisionid, String gfxname,
			double xspeed, double yspeed) {
		this(name, unique, x, y, collisionid, gfxname, 1, 1, xspeed, yspeed, EXPIRE_NEVER);
	}

	/** Speeds are signed: the directions are 1. */
	public JGObject(String name, boolean unique, double x, double y, int collisionid, String gfxname,
			double xspeed, double yspeed, int expiry) {
		this(name, unique, x, y, collisionid, gfxname, 1, 1, xspeed, yspeed, expiry);
	}

	/**
	 * @param unique append a number to the name, so that several objects can share it; an object
	 *  whose name is not unique replaces an earlier one of the same name
	 * @param gfxname image or animation name, or null for none
	 * @param expiry -1 never, a positive number of movement ticks, -3 removed once off the view,
	 *  -4 suspended once off the view
	 */
	public JGObject(String name, boolean unique, double x, double y, int collisionid, String gfxname,
			int xdir, int ydir, double xspeed, double yspeed, int expiry) {
		this.name = unique ? name + (nextUniqueId++) : name;
		this.x = x;
		this.y = y;
		this.colid = collisionid;
		this.xdir = xdir;
		this.ydir = ydir;
		this.xspeed = xspeed;
		this.yspeed = yspeed;
		this.expiry = expiry;
		gamespeed = engine().getGameSpeed();
		if (gfxname != null) {
			if (engine().getAnimationFrames(gfxname) != null) setAnim(gfxname);
			else setImage(gfxname);
		}
		engine().markAddObject(this);
	}

	private static JGEngine engine() {
		return (JGEngine) eng;
	}

	// ---------------------------------------------------------------------------------------
	// hooks, called by the engine
	// ---------------------------------------------------------------------------------------

	/** Called on every movement tick, before the object moves by its speeds. */
	public void move() {
	}

	/** Called by checkCollision when obj, the source, overlaps this object. */
	public void hit(JGObject obj) {
	}

	/** Called after the object's image is drawn; draws in screen coordinates. */
	public void paint() {
	}

	/** Called once, when the object leaves the engine. */
	public void destroy() {
	}

	/** Called at the end of every frame. */
	public void frameFinished() {
	}

	// ---------------------------------------------------------------------------------------

	/** Takes the object out of the engine at the end of the current pass. */
	public void remove() {
		if (!alive) return;
		alive = false;
		engine().markRemoveObject(this);
	}

	public boolean isAlive() {
		return alive;
	}

	public boolean isSuspended() {
		return suspended;
	}

	/** A suspended object is not moved, checked for collisions or drawn. */
	public void suspend() {
		suspended = true;
	}

	public void resume() {
		suspended = false;
	}

	/** Whether an object suspended off the view (expiry -4) resumes by itself in view. */
	public void setResumeMode(boolean resume) {
		resumeInView = resume;
	}

	/** Shows a still image; null shows nothing. Stops any animation. */
	public void setImage(String imgname) {
		this.imgname = imgname;
		animid = null;
		animFrames = null;
	}

	/**
	 * Runs an animation from its first frame. Setting the animation that already runs changes
	 * nothing, so it may be set on every frame.
	 */
	public void setAnim(String animid) {
		if (animid != null && animid.equals(this.animid)) return;
		String[] frames = engine().getAnimationFrames(animid);
		if (frames == null) {
			setImage(animid);
			return;
		}
		this.animid = animid;
		animFrames = frames;
		animSpeed = engine().getAnimationSpeed(animid);
		animPos = 0.0;
		imgname = frames[0];
	}

	public String getAnimId() {
		return animid;
	}

	/** The image now shown: the current frame of a running animation. */
	public String getImageName() {
		return imgname;
	}

	public String getName() {
		return name;
	}

	/** The collision box in playfield coordinates, or null when the object shows no image. */
	public JGRectangle getBBox() {
		JGRectangle box = engine().getImageBBox(imgname);
		if (box == null) return null;
		box.x += (int) x;
		box.y += (int) y;
		return box;
	}

	/** Shows msg beside the object while the engine shows object messages; "" clears it. */
	public void dbgPrint(String msg) {
		engine().dbgPrint(name, msg);
	}

	// ---------------------------------------------------------------------------------------
	// the engine's movement tick
	// ---------------------------------------------------------------------------------------

	/**
	 * One movement tick, for a live object: move(), then motion by the directions and speeds,
	 * the next animation frame and the expiry. The view is given in playfield coordinates.
	 */
	public void moveTick(JGRectangle view) {
		gamespeed = engine().getGameSpeed();
		if (suspended) {
			if (expiry == SUSPEND_OFF_VIEW && resumeInView && inView(view)) suspended = false;
			else return;
		}
		move();
		if (!alive) return;
		x += xdir * xspeed * gamespeed;
		y += ydir * yspeed * gamespeed;
		if (animFrames != null) {
			animPos += animSpeed * gamespeed;
			imgname = animFrames[(int) animPos % animFrames.length];
		}
		if (expiry > 0) {
			expiry -= gamespeed;
			if (expiry <= 0) remove();
		}
		else if (expiry == EXPIRE_OFF_VIEW && !inView(view)) {
			remove();
		}
		else if (expiry == SUSPEND_OFF_VIEW && !inView(view)) {
			suspended = true;
		}
	}

	private boolean inView(JGRectangle view) {
		JGRectangle box = engine().getImageBBox(imgname);
		int w = box == null ? 0 : box.x + box.width;
		int h = box == null ? 0 : box.y + box.height;
		return x + w >= view.x && x <= view.x + view.width
			&& y + h >= view.y && y <= view.y + view.height;
	}
}
