package ZallaBex.Players;

import ZallaBex.ZallaBex_2;
import ZallaBex.GameObjects.Objects;
import ZallaBex.GameObjects.Projectile;
import ZallaBex.GameObjects.ScrollingObject;
import ZallaBex.GameStates.Mission;
import ZallaBex.K;
import ZallaBex.Say;
import ZallaBex.Shared;
import ZallaBex.Sound.EngineSound;
import ZallaBex.Sound.SoundManager;

import ZenvaLin.src_base.zenvalin.JGColor;
import ZenvaLin.src_base.zenvalin.JGFont;
import ZenvaLin.src_base.zenvalin.JGObject;
import ZenvaLin.src_base.zenvalin.JGPoint;
import ZenvaLin.src_base.zenvalin.JGTimer;
import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A plane in a mission. PlaneType (10, 20, 30 or 40) sets the bomb and bullet limits, the sprite
 * colour and the shape lookup. Subclasses assign it after this constructor has run.
 */
public class Biplane extends JGObject {

	Mission theMission;
	Objects theObjects;

	private ArrayList<ScrollingObject> PuffList = null;

	protected EngineSound BiplaneEngines = null;

public String ObjectName = "BiplaneObject";
public int w, h, xTrue, yTrue;

public boolean isAlive;
public int HitPoints;
boolean planeInvincible;
boolean isCrashing, isStalling;
boolean useCamouflagedPlane;

SoundManager soundManager;

protected int PlaneType;	// 10 = Sopwith, 20 = Baron, 30 = CompuSopwith, 40 = CompuBaron

double xspeedMimic;		// used instead of xspeed for the Sopwith
int missionNumber;

	JGFont textFont = null;
	JGColor textColor1 = null;
	JGColor textColor2 = null;

	JGObject hpBar = null;
	boolean hpTimer;				//used for hiding/showing plane's HP text

	Projectile bombObj[];		//our plane's supply of bombs (max=8)
	JGObject bulletObj[];		// our plane's supply of bullets
	boolean bombDelayTimer;		//for dropBomb()

// these are needed for our plane's sound
	int currentPlaneActivity = -1;	// [0..6] see below
	int currentPlaneSound = -1;		// [0..n]

	// call superconstructor on details - includes default for anim:String
	public Biplane (Mission father, boolean unique, String name, String gfxname, int colid,
		double x, double y, int w, int h, int xDir, int yDir, double xspeed, double yspeed) {
		super(name, unique, x, y, colid, gfxname, xDir, yDir, xspeed, yspeed, -1);

		theMission = father;
		theObjects = theMission.getObjects();
		PuffList = new ArrayList<ScrollingObject>();

		this.x = x; this.y = y;
		this.w = w; this.h = h;
		isCrashing = false;
		isStalling = false;
		useCamouflagedPlane = false;

		isAlive = true;
		HitPoints = K.BIPLANE_HITPOINTS;
		hpTimer = false;
		makeHPBar();
		makeTextStuff();

		// Only the first getMaxBombs() slots (4 or 8) are ever used. A null slot is free, and a
		// non-null slot holds a bomb still in play.
		bombObj = new Projectile[K.MAX_ANY_BOMBS];
		bombDelayTimer = false;
		// The bomb delay starts at once, so no bomb can drop during the first 10 speed-adjusted
		// cycles.
		setBombDelayTimer(K.BOMB_DELAY_TIME);
		// PlaneType is still 0 here, so getMaxBombs() and getMaxBullets() return 0 and both resets
		// loop zero times. The arrays are new anyway.
		resetBombs();

		bulletObj = new JGObject[K.MAX_ANY_BULLETS];
		resetBullets();

		initEngineSound(name);
	}

	public boolean initBiplane(Mission who) {
	// provide base-class stub
		return true;
	}

public void paint() {
	super.paint();

	int align = 1;

	// Text is drawn 330 px left of the plane's x, at the same y.
	double xx = this.x-330;
	double yy = this.y;

	if (this.hpTimer) {
		String hpStr = "HP: " + this.HitPoints;
		eng.drawString(hpStr, xx, yy, align, this.textFont, this.textColor1);
	}

	if (this.planeInvincible)
		eng.drawString("Invincible", xx, yy, align, this.textFont, this.textColor1);

	if (this.theMission.PtrToOptions.Option_PosDebugDisplay)
		showPos(xx, yy);
}

public void move() {
	super.move();
	// The true position is refreshed after super.move(), so it uses this frame's x and y.
	this.updateTruePosition(true);
	this.movePuffs();
}

public boolean dropBombs() {
// return false immediately if delay timer is true

int planetype = this.getPlaneType();
// 4 bombs for types 10 and 20, 8 for types 30 and 40. Any other type gets 0, so it never drops a
// bomb.
int maxbombs = getMaxBombs();	// player planes 4, compu planes 8

	if (this.bombDelayTimer) return false;
	// The delay restarts before the slot check, so a call with every slot full still holds off the
	// next drop for 10 cycles.
	setBombDelayTimer(K.BOMB_DELAY_TIME);

	String bombOwnerName, bombAnimName, zbombAnimName;
	int bombColID;
	int expiry = -3;

	switch (planetype) {
		case K.PLANE_SOPWITH: // sopwith
			bombOwnerName = "Sopwith";
			bombColID = K.PLYR1_BOMB_CID;
			break;
		case K.PLANE_BARON: // baron
			bombOwnerName = "Baron";
			bombColID = K.PLYR2_BOMB_CID;
			break;
		case K.PLANE_COMPU_SOPWITH: // compusopwith
			bombOwnerName = "CompuSopwith";
			bombColID = K.PLYR1_BOMB_CID;
			break;
		case K.PLANE_COMPU_BARON: // compubaron
			bombOwnerName = "CompuBaron";
			bombColID = K.PLYR2_BOMB_CID;
			break;
		default:
			bombOwnerName = "Undefined owner name";
			bombColID = -1;
			break;
	}

	bombAnimName = this.getBombAnimName(true);		// plain
	zbombAnimName = this.getBombAnimName(false);	// z-prefix

int s, bombDir;
double bx = this.x + 50.0;
double by = this.y + 75.0;

	// At most one bomb is released per call, into the first free slot.
	if (this.bombsLoose() < maxbombs) {
		for (s=0; s<maxbombs; s++) {
			if (this.bombObj[s] != null) continue; //it's active

			this.theMission.getSounds().PlayBombShriek();

			/* get biplane's direction. Note that Sopwith mimics
				the common background's scroll direction.
			*/
			bombDir = (int)(this.isSopwith()? 
				this.theMission.getScrollDirection(): this.xdir);
			// The bomb moves opposite to the direction value (1 becomes -1). A zero direction
			// stays zero.
			if (bombDir != 0) bombDir *= -1;	// reverse direction

			this.bombObj[s] = new Projectile(this.theMission, zbombAnimName, bombOwnerName, bombColID,
				bombAnimName, bx, by, bombDir, 1, 2.0, 2.0, 0.0, 0.0, expiry, 2, 7);

			if (this.bombObj[s] != null) {
				this.theObjects.addProjectileToMissionObjects(this.bombObj[s]);
			}

			// The mission stats count one bomb for each successful drop.
			this.theMission.ourMission.TempMissionStats.addBombsUsed(1);
			return true;
		}
	}

return false;
}	// end dropBombs()

//=============================[ BOMBS ]====================================

boolean checkBombsBottomedOut() {
int u;
int maxbombs = getMaxBombs();

	for (u=0; u<maxbombs; u++) {
		if (this.bombObj[u] == null) continue;

// check if out of bounds
		if (this.bombObj[u].y > K.BOMBS_Y_LIMIT) {
			// A bomb below y 500 bursts as a stationary mission object, so the explosion stays
			// where the bomb landed.
			this.showBigExplosion(this.bombObj[u].x, this.bombObj[u].y, false);	// asObject
			this.theMission.getSounds().PlaySmallExplosion();

			this.theObjects.removeThisFromScrollingMissionObjects(this.bombObj[u]);
			this.bombObj[u].remove();
			this.bombObj[u] = null;
			// Only one bomb bottoms out per call. Any others are found on later calls.
			return true;
		}

		// A suspended bomb is taken out of the engine. Its slot is freed once isAlive() reports
		// false, in this pass or a later one.
		if (this.bombObj[u].isSuspended()) {
			this.bombObj[u].remove();
		}

		if (!this.bombObj[u].isAlive()) {
			this.bombObj[u] = null;
		}
	}	// end for() every bomb
    
return false;
}	// end checkBombsBottomedOut()

boolean checkBulletsBottomedOut() {
int u;
int maxbullets = getMaxBullets();

	for (u=0; u<maxbullets; u++) {
		if (this.bulletObj[u] == null) continue;
		
		if (this.bulletObj[u].isSuspended()) {
			this.bulletObj[u].remove();
		}

		if (!this.bulletObj[u].isAlive()) {
			this.bulletObj[u] = null;
		}
	}	// end for() every bullet
    
return false;
}	// end checkBulletsBottomedOut()

//------------------------[ BOMBS: SUPPORT ROUTINES ]-----------------------------

void resetBombs() {
/* Return all bombs so they'll get dropped on
the next call. These may have been removed from
the game engine but still be in the array. Remove what's left.
*/
int v;
// Live objects are removed from the engine before their slots are nulled, so none is left
// orphaned.
int maxbombs = getMaxBombs();

	for (v=0; v<maxbombs; v++) {
		if (this.bombObj[v] != null) {
			if (this.bombObj[v].isAlive()) {
				this.bombObj[v].remove();
			}
			this.bombObj[v] = null;
		}
	}
}

void resetBullets() {
/* Return all loose bullets so they'll get dropped on
the next call. These may have been removed from
the game engine but still be in the array. Remove what's left.
*/
int v;
int maxbullets = getMaxBullets();

	for (v=0; v<maxbullets; v++) {
		if (this.bulletObj[v] != null) {
			if (this.bulletObj[v].isAlive()) {
				this.bulletObj[v].remove();
			}
			this.bulletObj[v] = null;
		}
	}
}

private void setBombDelayTimer(int cycles) {
// start the timer

this.bombDelayTimer = true;
	// This is a one-shot timer. Its length scales with the mission speed through
	// Shared.speedAdjustedTime.
	new JGTimer(Shared.speedAdjustedTime(cycles, theMission), true) {
		public void alarm() {
			Biplane.this.bombDelayTimer = false;
		}	// end alarm()
	};	// end JGTimer()
}	// end setBombDelayTimer()

public String getBombAnimName(boolean sans_z_prefix) {
String zbombAnimName, bombAnimName;

	// Green bombs go to the Sopwith, and to the compu-Sopwith when PlayerPlane is 1. Everything
	// else gets red bombs. The sprite side follows xdir: below 0 means "_lt", otherwise "_rt".
	if (this.isSopwith() ||
		(this.isCompuSopwith() && this.theMission.PlayerPlane == 1)){
		if (this.xdir < 0) {
			zbombAnimName = "zgrn_bomb_lt";
			bombAnimName = "grn_bomb_lt";
		} else {
			zbombAnimName = "zgrn_bomb_rt";
			bombAnimName = "grn_bomb_rt";
		}
	} else {
		// else red bombs
		if (this.xdir < 0) {
			zbombAnimName = "zred_bomb_lt";
			bombAnimName = "red_bomb_lt";
		} else {
			zbombAnimName = "zred_bomb_rt";
			bombAnimName = "red_bomb_rt";
		}
	}

	if (sans_z_prefix)
		return bombAnimName;
	else
		return zbombAnimName;
}	// end getBombAnimName(boolean sans_z_prefix)

public String getBombAnimName() {
// returns plain, sans-"z" bomb name for use as single-frame projectile name
String bombAnimName;

	// This variant picks the colour from PlayerPlane alone, whatever this plane's own type is.
	if (this.theMission.PlayerPlane == 1) {
		if (this.xdir < 0) {
			String zbombAnimName = "zgrn_bomb_lt";
			bombAnimName = "grn_bomb_lt";
		} else {
			String zbombAnimName = "zgrn_bomb_rt";
			bombAnimName = "grn_bomb_rt";
		}
	} else {
		// else red bombs
		if (this.xdir < 0) {
			String zbombAnimName = "zred_bomb_lt";
			bombAnimName = "red_bomb_lt";
		} else {
			String zbombAnimName = "zred_bomb_rt";
			bombAnimName = "red_bomb_rt";
		}
	}

return bombAnimName;
}	// end getBombAnimName()

int getMaxBombs() {
// An unknown type falls through to 0 bombs.
int bombs = 0;	// provide known state - all cases should be covered, yet...

	switch (this.PlaneType) {
		case K.PLANE_SOPWITH:
		case K.PLANE_BARON:
			bombs = K.MAX_SOPWITH_BOMBS;
			break;
		case K.PLANE_COMPU_SOPWITH:
		case K.PLANE_COMPU_BARON:
			bombs = K.MAX_BOMBS;
			break;
	}
	return bombs;
}	// end getMaxBombs()

int getMaxBullets() {
int bullets = 0;	// provide known state - all cases should be covered, yet...

	switch (this.PlaneType) {
		case K.PLANE_SOPWITH:
		case K.PLANE_BARON:
			bullets = K.MAX_BULLETS;
			break;
		case K.PLANE_COMPU_SOPWITH:
		case K.PLANE_COMPU_BARON:
			bullets = K.MAX_COMPU_BULLETS;
			break;
	}
	return bullets;
}	// end getMaxBullets()

int bombsLoose() {
// Returns current number of loose bombs for this plane

int s;
int bs = 0;
int maxbombs = this.getMaxBombs();

	for (s=0; s<maxbombs; s++) {
		if (this.bombObj[s] != null) {
			bs += 1;
		}
	}
return bs;
}	// end bombsLoose()

int bulletsLoose() {
// Returns current number of loose bullets for this plane
int s;
int bs = 0;
int maxbullets = this.getMaxBullets();

	for (s=0; s<maxbullets; s++) {
		if (this.bulletObj[s] != null) {
			bs += 1;
		}
	}
return bs;
}	// end bulletsLoose()

public JGPoint getTrueLocation(boolean plusOffset) {
/* The plane uses the common background of the mission for scrolling purposes.
	Mission tracks all the scroll movement in either direction.
*/
// The result always includes the offset of playfield 0, whatever plusOffset holds.
JGPoint offset = theMission.PtrToPlayfields.getPlayfieldOffset(0);//mission player always pf 0

	return new JGPoint(offset.x + (int)this.x, offset.y + (int)this.y);
}	// end getTrueLocation()

public void updateTruePosition(boolean plusOffset) {
// store the plane's location including the playfield offset
JGPoint pt = this.getTrueLocation(plusOffset);

	this.xTrue = pt.x;
	this.yTrue = pt.y;
	return;
}	// end updateTruePosition()

// ===================[ HP DISPLAY ]=====================================

void setHPdisplayTimer () {
/* This timer is used to hide the HP display after the designated period of time
*/
	this.hpTimer = true;

	// After a hit the HP text stays up for 30 speed-adjusted cycles.
	new JGTimer(Shared.speedAdjustedTime(K.HP_DISPLAY_TIME, this.theMission), true) {
		public void alarm() {
			Biplane.this.hpTimer = false;
		}	// end alarm()
	};	// end JGTimer()

}	// end setHPdisplayTimer()

//===========================[ PUFFS ]===================================

void showSmallPuff(double xc, double yc) {
/* center supplied
*/
	// move half the puff inside the c-b plane, assuming it's 30x30
	xc -= 15.0;
	// This centres a 30x30 puff on the given point. For example, a centre of (100, 200) becomes a
	// top-left of (85, 185).
	yc -= 15.0;

	addPuff(new ScrollingObject("anew-puff", "y-puff", 2, 4, 0, true,
		xc, yc, this.w, this.h, 2048, this.xdir, this.ydir,
		this.xspeed/2.0, this.yspeed/2.0, K.SMALL_PUFF_EXPIRATION, this.theMission));
}	// end showSmallPuff()

void showBigExplosion(double xc, double yc, boolean asParticle) {
/* asParticle adds the explosion to this plane's puff list, moving with the plane;
otherwise it becomes a stationary mission object
*/
ScrollingObject explosion;
	// move half the puff inside the c-b plane, assuming it's 100x100
	xc -= 50.0;
	// This centres a 100x100 explosion. For example, a centre of (100, 200) becomes a top-left of
	// (50, 150).
	yc -= 50.0;

	if (asParticle) {
		this.addPuff(new ScrollingObject("anew-expl", "z-expl", 2, 5, 0, true,
			xc, yc, this.w, this.h, 2048, this.xdir, this.ydir,
			this.xspeed/2.0, this.yspeed/2.0, K.BIG_EXPL_EXPIRATION, this.theMission));
	}
	else {
		// The direction and speed are zero here, so the explosion does not follow the plane.
		explosion = new ScrollingObject("anew-expl", "z-expl", 2, 5, 0, true,
			xc, yc, this.w, this.h, 2048, 0, 0, 0.0, 0.0, K.BIG_EXPL_EXPIRATION, this.theMission);
		
		this.theObjects.addScrollingObjectToMissionObjects(explosion);
	}

}	// end showBigExplosion()

//========================[ HP BAR ]=================================

public double getXSpeed() {
// Sopwith uses its mimicked speed instead of xspeed
	return isSopwith()? this.xspeedMimic : this.xspeed;
}	// end getXSpeed()

private void makeHPBar() {
	String myName = "aa-score100";
	hpBar = new JGObject(myName, true, this.x, this.y, 1024, myName, this.getXSpeed(), this.yspeed, -1);
}	// end makeHPBar()

void updateHPBar() {
String[] hpStrings = {"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10"};
int n;
String hpStr;

	// HP is clamped to 0..10 to index the table. HP -2 shows "aa-hp-bar00", 8 shows "aa-hp-bar08",
	// and 14 shows "aa-hp-bar10".
	n = (this.HitPoints >= 1)? this.HitPoints: 0;
	if (n > 10) n = 10;
	hpStr = hpStrings[n];

	hpBar.x = this.x;
	hpBar.y = this.y;
	hpBar.xdir = this.xdir;
	hpBar.ydir = this.ydir;

	hpBar.xspeed = this.getXSpeed();
	hpBar.yspeed = this.yspeed;
	String ss = "aa-hp-bar" + hpStr;	// values [0..10]
	hpBar.setImage(ss);
}	// end updateHPBar()

//===================[ Type of plane ]================================

public int getPlaneType() {
	return this.PlaneType;
}

public boolean isSopwith() {
	return (getPlaneType() == K.PLANE_SOPWITH);
}

public boolean isBaron() {
	return (getPlaneType() == K.PLANE_BARON);
}

public boolean isCompuSopwith() {
	return (getPlaneType() == K.PLANE_COMPU_SOPWITH);
}

public boolean isCompuBaron() {
	return (getPlaneType() == K.PLANE_COMPU_BARON);
}

//===============[ methods: PLANE ANIMATIONS AND SOUNDS ]===================

boolean changePlane(int planeActivity, boolean force) {
/* ensure that the correct image for the plane operated by the player
	is showing. There are seven animation flavors for both plane types
*/
String animName;
// primitive constants
final int FLY_LEVEL = 0;
final int FLY_UP = 1;
final int FLY_DOWN = 2;
final int SPIN_NOSEDIVE = 3;
final int STALL_NOSEDIVE = 4;
final int FLY_LEVEL_LANDING_GEAR = 5;
final int SPIN_MAX = 6;

	// The Sopwith's shape follows the mission scroll direction instead of its own xdir. Only the
	// Sopwith may use the camouflaged shape.
	if (this.isSopwith()) {
		animName = theMission.getPlanes().getShape(theMission.PlayerPlane, 
			theMission.getScrollDirection(), planeActivity, this.useCamouflagedPlane);
	} else if (this.isCompuSopwith()) {
		animName = theMission.getPlanes().getShape(theMission.PlayerPlane, 
			this.xdir, planeActivity, false);
	} else { // must be baron or compuBaron
	// cam flag is only valid for Sopwith
		animName = theMission.getPlanes().getShape(theMission.EnemyPlane, 
			this.xdir, planeActivity, false);
	}	// end if-else()

	this.setAnim(animName);

	// The animation is set on every call. The sound changes only when the activity differs from
	// the last one, or when force is set.
	if (this.currentPlaneActivity == planeActivity && !force) 
		return false;

	this.currentPlaneActivity = planeActivity;

	// The method returns true only when a sound change was requested. Without a SoundManager, or
	// before the engines are ready, currentPlaneActivity is still updated.
	if (this.soundManager != null && checkEngines()) {
		switch (planeActivity) {
			case FLY_LEVEL:
				this.changeBiplaneSound(1, force); //normal_1 plane idle
				break;
			case FLY_UP:
				this.changeBiplaneSound(3, force); //rising
				break;
			case FLY_DOWN:
				this.changeBiplaneSound(2, force); //falling
				break;
			case SPIN_NOSEDIVE:
				this.changeBiplaneSound(5, force); //spin
				break;
			case STALL_NOSEDIVE:
				this.changeBiplaneSound(1, force);
				break;
			case FLY_LEVEL_LANDING_GEAR:
				this.changeBiplaneSound(1, force);
				break;
			case SPIN_MAX:
				this.changeBiplaneSound(1, force);
				break;
			default:
				break;
		} // end switch-case

		return true;
	} else {
		return false;
	}
}	// end changePlane()
//-------------------------[ changePlane: routines to call sound manager ]--------------------------

public boolean changeBiplaneSound(int planeSound, boolean force) {
/* wrapper that asks the SoundManager to change this plane's engine sound.
	Returns false if the sound is already playing or a stall is in progress
*/

	if (this.currentPlaneSound == planeSound) return false;

	// While stalling, the stall sound plays out. A crash overrides this.
	if (this.isStalling && !this.isCrashing) return false;	// let it finish

// call SoundManager's biplane engine looping version
	this.soundManager.ChangeBiplaneSound(this.BiplaneEngines, planeSound, force);
    this.currentPlaneSound = planeSound;

return true;
}	// end changeBiplaneSound

public int stopBiplaneSound(boolean now) {
	soundManager.StopBiplaneSound(BiplaneEngines);
    // The sound index is reset to 0, so the next change to any sound other than 0 goes through.
    this.currentPlaneSound = 0;
	return 1;
}	// end stopBiplaneSound()

public int pauseBiplaneSound(boolean onOff) {
// provides integer return code for call-back support
	soundManager.PauseBiplaneSound(BiplaneEngines, onOff);
	return 1;
}	// end pauseBiplaneSound()

private boolean initEngineSound(String eng_name) {
// called from the constructor
    Say("Init engines for owner: " + eng_name);
	// A null soundManager keeps this plane silent, and changePlane() then skips every sound call.
	soundManager = null; //default use: no SoundManager

ZallaBex_2 eng = (ZallaBex_2)this.eng;

	if (eng.Sounds == null) {
	// startup error
		Say("Flow error in Sopwith.java - SoundManager not ready");
        return false;
	}

	soundManager = eng.Sounds;
	this.BiplaneEngines = new EngineSound((JGEngine)this.eng, soundManager, eng_name);

// construct or use identified biplane engines;
	soundManager.MakeBiplaneEngines(eng_name, this.BiplaneEngines);
return true;
}	// end initEngineSound()

boolean checkEngines () {
// called by changePlane()
return this.BiplaneEngines.enginesReady();
}	// end checkEngines()

//========================[ TEXT RENDERING ROUTINES]===========================
private void makeTextStuff () {
	this.textFont = new JGFont("serif", 0, 16);
	this.textColor1 = JGColor.magenta;
	this.textColor2 = JGColor.orange;

}	// end makeTextStuff()

//===========================[ destroy() ]==================================

public void destroy () {
	if (this.PuffList != null) {
		this.PuffList.clear();
	}
}	// end destroy()

//===========================[ PUFF LIST ROUTINES ]==================================

public void addPuff (ScrollingObject puff) {
	PuffList.add(puff);
}

public void removePuff (ScrollingObject puff) {
	PuffList.remove(puff);
}

private void movePuffs() {
/* puffs time out on their own; drop the dead ones from the list
*/

	try {
		for(Iterator<ScrollingObject> iter = this.PuffList.iterator(); iter.hasNext();) {
			ScrollingObject puff = iter.next();
			if (puff == null) continue;

			// Any exception ends this pass quietly. Dead puffs left behind are dropped on a later
			// move().
			if (!puff.isAlive()) {
				iter.remove();	// removes from list
				puff = null;
			}	// end if()
		}	// end for()
	} catch (Exception ex) {
// the list may change while it is being walked
		return;
	}
}	// end movePuffs()

//===========================[ DEBUG: POSITION DISPLAY ROUTINES ]===========================

public void showPos(double xr, double yr) {
String xStr, yStr, posStr;
String nameStr = ":";
String username;
String speedStr;
int scrollDir;
double scrollSpeed;

	this.updateTruePosition(true);
	xStr = Shared.formatDecimal(this.xTrue);
	yStr = Shared.formatDecimal(this.yTrue);
	username = this.ObjectName + nameStr;

	if (this.isSopwith()) {
		scrollDir = this.theObjects.getScrollDirPfSync();
		scrollSpeed = this.theObjects.getScrollSpeedPfSync();

		speedStr = " " + scrollDir + " / " + this.ydir + ", " +
			Shared.formatDecimal(scrollSpeed) + " / " +
			Shared.formatDecimal(this.yspeed);
	} else {
		speedStr = " " + this.xdir + " / " + this.ydir + ", " +
			Shared.formatDecimal(this.xspeed) + " / " +
			Shared.formatDecimal(this.yspeed);
	}	// end if-else();
	posStr = xStr + " / " + yStr;
	int align = 1;

    yr += 0.0;
	this.eng.drawString(username, xr, yr, align, this.textFont, this.textColor2);

    // The 16 px step matches the 16 pt font.
    yr += 16.0;		// line spacing
    this.eng.drawString(posStr, xr, yr, align, this.textFont, this.textColor2);

    yr += 16.0;		// line spacing
    this.eng.drawString(speedStr, xr, yr, align, this.textFont, this.textColor2);

	return;
}	// end showPos()

//-------------------------------------------------------------------------------------------

protected void Say(String s) {
    Say.Say(s, getClass().getName(), true, true);
}

} // end Biplane class
