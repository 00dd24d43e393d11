/*
 * Provides the shared state and object factories that each mission's buildOutMission override uses
 * to populate a mission. The constructor stores the mission, its options and the engine, and
 * zeroes the mission's target count. Subclasses then call the make methods, which turn a
 * JGRectangle into a game object, mostly deriving its y from a ground line at 500. Most of them
 * register the object on TargetList; the friendly plane goes on FriendlyList and the enemy plane
 * on neither. The direction and speed fields feed each subclass's MissionManifest.
 */
package ZallaBex.GameMissions;

import ZallaBex.GameObjects.AckAckGun;
import ZallaBex.GameObjects.EnemyPlane;
import ZallaBex.GameObjects.FriendlyPlane;
import ZallaBex.GameObjects.HowitzerGun;
import ZallaBex.GameObjects.MEnemy;
import ZallaBex.GameObjects.MFriendly;
import ZallaBex.GameObjects.MTarget;
import ZallaBex.GameObjects.SecretAircraft;
import ZallaBex.GameObjects.Vehicle;
import ZallaBex.GameStates.Mission;
import ZallaBex.GameStates.Options;
import ZallaBex.Players.CompuBaron;
import ZallaBex.Players.CompuSopwith;
import ZallaBex.K;
import ZallaBex.Say;

import ZenvaLin.src_base.zenvalin.JGPoint;
import ZenvaLin.src_base.zenvalin.JGRectangle;
import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

/**
 * Base class for all of the mission build classes.
 * Holds the mission and options references and the helper methods that place
 * targets, vehicles and planes for a mission.
 */

public class MissionBuild {
	 Mission theMission;		//pointer to the mission calling the build
	 Options theOptions;
	 JGEngine jgEngine;
	
	/**
	 * MissionBuild/Mission Constants.
	 */
	//Coordinates for Player Master Start Locations
	public JGPoint	PlayerMasterStart;

	//Direction Constants
	int	xdir = 1;
	/**
	 * Subclasses pass xdir, ydir, xspd and yspd into their MissionManifest as the player's
	 * direction and speed, so the manifest gets 1,1 and 0.0,0.0 unless a subclass changes them.
	 */
	int ydir = 1;
	double	xspd = 0.0d;
	double  yspd = 0.0d;

	/**
	 * Subclasses set this in buildOutMission, for example 15 in Mission7.
	 */
	public int MissionGoal = 0;
	
	/**
	 * Each makeSecretAircraft call replaces this, so it points at the most recent one; the
	 * constructor clears it.
	 */
	public SecretAircraft secretAircraft = null;
	
	public Vehicle Tank1;
	public Vehicle Tank2;
	
	/**
	 * theMission and its ourMission must be non-null, since both are dereferenced here. Resetting
	 * NumberOfMissionTargets lets each subclass count its targets from zero; the ally count and
	 * scores are not reset here.
	 */
	public MissionBuild (JGEngine jgEngine, Mission theMission) {
    	this.theMission = theMission;
    	theOptions = theMission.PtrToOptions;
    	this.jgEngine = jgEngine;
    	PlayerMasterStart = new JGPoint (0,0);	//Not static
    	theMission.ourMission.NumberOfMissionTargets = 0;
    	secretAircraft = null;
    }
	
	/**
	 * Builds the mission specific items at game start; overridden by each mission.
	 */
	public boolean buildOutMission() {
		// The base build adds nothing and reports success.
		return true;
	}
	
	/* Make a single HQ Gothic HQ (the final objective)
	 */
	public MTarget makeHQ(JGRectangle theMapRect, int targetNum) {
		int theWidth 	= theMapRect.width;
		int theHeight 	= theMapRect.height;
		int x 			= theMapRect.x;
		// The rectangle's y is ignored: height 100 gives 500-100+60 = 460.
		int y			= 500-theHeight+60;	//playfield.y series starts on ground aligned to the nose
		MTarget mTA;
		mTA = new MTarget("B-target-hq", "HQ", "Enemy Headquarters", K.FUNCTION_PASSIVE, K.TYPE_HQ, targetNum, 1000, x, y, theWidth, theHeight, theMission.ourMission.ScrollDirPfSync,0, theMission.ourMission.ScrollSpeedPfSync, 0.0d, theMission);
		theMission.ourMission.TargetList.add(mTA);
		return mTA;
	}
	

	/* Make a single balloon Object
	 */
	public MTarget makeBalloon(JGRectangle theMapRect, int targetNum) {
		int theWidth 	= theMapRect.width;
		int theHeight 	= theMapRect.height;
		int x 			= theMapRect.x;
		// The balloon's bottom is fixed at y 180 whatever the rectangle's y, so height 80 gives y
		// 100.
		int y			= 180-theHeight;
		MTarget mTA;
		mTA = new MTarget("B-target-balloon", "Balloon", "Enemy Observation Balloon", K.FUNCTION_PASSIVE, K.TYPE_BALLOON, targetNum, 400, x, y, theWidth, theHeight, theMission.ourMission.ScrollDirPfSync,0, theMission.ourMission.ScrollSpeedPfSync, 0.0d, theMission);
		theMission.ourMission.TargetList.add(mTA);
		return mTA;
	}
	
	/* Make a single hangar Object
	 * Note playfield.y series starts on ground aligned to the nose
	 */
	public MTarget makeHangar(JGRectangle theMapRect, int targetNum) {
		int theWidth 	= theMapRect.width;
		int theHeight 	= theMapRect.height;
		int x 			= theMapRect.x;
		// Here the rectangle's y is the bottom edge: Mission8 passes y 550 and height 89, giving
		// 461.
		int y			= theMapRect.y-theHeight;
		MTarget mTA;
		mTA = new MTarget("B-target-hangar", "Hangar", "Enemy Hangar", K.FUNCTION_PASSIVE, K.TYPE_HANGAR, targetNum, 1000, x, y, theWidth, theHeight, theMission.ourMission.ScrollDirPfSync,0, theMission.ourMission.ScrollSpeedPfSync, 0.0d, theMission);
		theMission.ourMission.TargetList.add(mTA);
		return mTA;
	}
	
	/* Make a single stone building
	 * Note playfield.y series starts on ground aligned to the nose
	 */
	public MTarget makeStoneBuilding(JGRectangle theMapRect, int targetNum) {
		int theWidth 	= theMapRect.width;
		int theHeight 	= theMapRect.height;
		int x 			= theMapRect.x;
		// The rectangle's y is ignored; Mission8's height 69 gives 500-69+20 = 451.
		int y			= 500-theHeight+20;
		MTarget mTA;
		mTA = new MTarget("B-target-building", "Building", "Enemy Building", K.FUNCTION_PASSIVE, K.TYPE_BUILDING, targetNum, 50, x, y, theWidth, theHeight, theMission.ourMission.ScrollDirPfSync,0, theMission.ourMission.ScrollSpeedPfSync, 0.0d, theMission);
		theMission.ourMission.TargetList.add(mTA);
		return mTA;
	}

	/* Make a single secret FLYING aircraft
	 */
	public MTarget makeSecretAircraft(JGRectangle theMapRect, int targetNum) {
		int theWidth 	= theMapRect.width;
		int theHeight 	= theMapRect.height;
		int x 			= theMapRect.x;
		int y			= theMapRect.y;
		// The aircraft is placed at the rectangle's x and y unchanged and kept in secretAircraft
		// as well as on TargetList.
		secretAircraft = new SecretAircraft(theMission, "z-secret-aircraft", "Secret Enemy Aircraft", "Test target2 only", targetNum, 300, x, y, theMission.ourMission.ScrollDirPfSync,0, theMission.ourMission.ScrollSpeedPfSync, 0.0d);
		theMission.ourMission.TargetList.add(secretAircraft);
		return secretAircraft;
	}


	/* Make a single Depot
	 * Note playfield.y series starts on ground aligned to the nose
	 */
	public MTarget makeDepot(JGRectangle theMapRect, int targetNum) {
		int theWidth 	= theMapRect.width;
		int theHeight 	= theMapRect.height;
		int x 			= theMapRect.x;
		// The rectangle's y is ignored; height 50 gives 465.
		int y			= 500-theHeight+15;
		MTarget mTA;
		mTA = new MTarget("B-target-depot", "Depot", "Enemy Fuel Depot", K.FUNCTION_PASSIVE, K.TYPE_DEPOT, targetNum, 1000, x, y, theWidth, theHeight, theMission.ourMission.ScrollDirPfSync,0, theMission.ourMission.ScrollSpeedPfSync, 0.0d, theMission);
		theMission.ourMission.TargetList.add(mTA);
		return mTA;
	}


	/* Make a single Ground Vehicle with Artillery
	 */
	public MTarget makeArtillery(JGRectangle theMapRect, int targetNum) {
		int theWidth 	= theMapRect.width;
		int theHeight 	= theMapRect.height;
		int x 			= theMapRect.x;
		// The rectangle's y is an offset added to the ground placement: Mission8 passes y 0 and
		// height 46, so the howitzer sits at 478.
		int y			= theMapRect.y+(500-theHeight+24);
		MTarget mG;

		int unitScore = 100;
	
		Say("Artillery at: "+x+" "+y);
		mG = new HowitzerGun	(theMission, "C-target-gun-howitzer", "howitzer", "Ground Artillery - Howitzer", targetNum, unitScore, x, y, theMission.ourMission.ScrollDirPfSync,0, theMission.ourMission.ScrollSpeedPfSync, 0.0d);
		theMission.ourMission.TargetList.add(mG);
		return mG;
	}


	/* Make a single Ground Vehicle with Tank
	 */
	public MTarget makeTank(JGRectangle theMapRect, int targetNum, int expirationTime) {
		int theWidth 	= theMapRect.width;
		int theHeight 	= theMapRect.height;
		int x 			= theMapRect.x;
		int y			= theMapRect.y+(500-theHeight+14);
		// The tank moves in +x at speed 2 with no vertical motion, and it carries the same
		// negative unit score as the friendly plane.
		int xD			= 1;	//direction
		int yD			= 0;
		double xS		= 2;
		double yS		= 0;
		int unitScore	= -250;
		String templateName	="britishtank";

		// A British player gets the britishtank template, any other the germantank.
		if(theMission.PtrToOptions.Option_BritishPlayer == false) templateName = "germantank";
		
		Say("Vehicle at: "+x+" "+y);
		Vehicle mV = new Vehicle(theMission, templateName, "btank", "Friendly Ground Vehicle - British Tank", targetNum, unitScore, x, y, xD, yD, xS, yS, expirationTime);
		theMission.ourMission.TargetList.add(mV);
		// Besides TargetList, the tank is registered as a scrolling mission object.
		theMission.getObjects().addThisToScrollingMissionObjects(mV, false, false, false);
		return mV;
	}

	/* Make a single Motherplane (Allied Aircraft)
	 */
	public MFriendly makeFriendlyPlane(JGRectangle theMapRect, int targetNum) {
		int theWidth 	= theMapRect.width;
		int theHeight 	= theMapRect.height;
		int x 			= theMapRect.x;
		int y			= theMapRect.y;
		int unitScore	= -250;
		
		Say("Plane at: "+x+" "+y);
		
		CompuSopwith mCS = theMission.getObjects().makeCompuSopwith(x, y);
		// If no CompuSopwith is made, null is returned before anything is added to FriendlyList. A
		// MissionAsset given only that null reports an error through Say.
		if (mCS == null)
			return null;
		
		FriendlyPlane mFP = new FriendlyPlane(mCS, theMission, "CompuSopwith", "plane", "Friendly Air Vehicle - British Plane", targetNum, unitScore, x, y, theMission.ourMission.ScrollDirPfSync,0, theMission.ourMission.ScrollSpeedPfSync, 0.0d);
		theMission.ourMission.FriendlyList.add(mFP);
		return mFP;
	}

	/**
	 * Wraps a new CompuBaron in an EnemyPlane at the rectangle's x and y, with facingRight picking
	 * x direction 1 and otherwise -1. It returns null when no CompuBaron is made, and the plane is
	 * returned without being added to TargetList or FriendlyList.
	 */
	public MEnemy makeEnemyPlane(JGRectangle theMapRect, int targetNum, boolean facingRight) {
		int theWidth 	= theMapRect.width;
		int theHeight 	= theMapRect.height;
		int x 			= theMapRect.x;
		int y			= theMapRect.y;
		int unitScore	= 250;
		
		Say("Plane at: "+x+" "+y);
		
		int xD = 1;
		if (!facingRight)	xD = -1;

		CompuBaron mCB = theMission.getObjects().makeCompuBaron(x, y, xD, 0, facingRight);
		if (mCB == null)
			return null;
		
		EnemyPlane mEP = new EnemyPlane(mCB, theMission, "CompuBaron", "plane", "Enemy Air Vehicle - German Plane", targetNum, unitScore, x, y, theMission.ourMission.ScrollDirPfSync,0, theMission.ourMission.ScrollSpeedPfSync, 0.0d, 100, 100);
		return mEP;
	}

	/* Make a single Gotha Bomber
	 */
	public MTarget makeBomber(JGRectangle theMapRect, int targetNum, int expirationTime) {
		int theWidth 	= theMapRect.width;
		int theHeight 	= theMapRect.height;
		int x 			= theMapRect.x;
		// Same offset as the tank: Mission7's y -300 and height 97 give 117.
		int y			= theMapRect.y+(500-theHeight+14);
		int unitScore	= 300;
		String templateName = "handleybomber";
		// The reverse of makeTank's choice: a British player gets gothabomber, any other
		// handleybomber.
		if (theMission.PtrToOptions.Option_BritishPlayer)
			templateName = "gothabomber";
		
		Say("Plane at: "+x+" "+y);
		MTarget mT = new Vehicle(theMission, templateName, "plane", "Enemy Air Vehicle -Gotha Bomber", targetNum, unitScore, x, y, theMission.ourMission.ScrollDirPfSync,0, theMission.ourMission.ScrollSpeedPfSync, 0.0d, expirationTime);
		theMission.ourMission.TargetList.add(mT);
		return mT;
	}

	/* Make a single Breda 20mm Ak-Ak Gun
	 */
	public MTarget makeAA20mm(JGRectangle theMapRect, int targetNum) {
		int theWidth 	= theMapRect.width;
		int theHeight 	= theMapRect.height;
		int x 			= theMapRect.x;
		// Offset 28 from the ground line: y 0 and height 40 give 488.
		int y			= theMapRect.y+(500-theHeight+28);
		MTarget mT;

		int unitScore = 200;
	
		Say("Breda 20mm AA gun at: "+x+" "+y);
		mT = new AckAckGun	(theMission, "C-target-gun-ackack", "ackack gun", "Enemy Anti-Aircraft Gun", targetNum, unitScore, x, y, theMission.ourMission.ScrollDirPfSync,0, theMission.ourMission.ScrollSpeedPfSync, 0.0d);
		theMission.ourMission.TargetList.add(mT);
		return mT;
	}

	/* Make a single Searchlight Mast.
	 * Note playfield.y series starts on ground aligned to the nose
	 */
	public MTarget makeSearchlight(JGRectangle theMapRect, int targetNum) {
		int theWidth 	= theMapRect.width;
		int theHeight 	= theMapRect.height;
		int x 			= theMapRect.x;
		// Offset 36: y 0 and height 60 give 476.
		int y			= theMapRect.y+(500-theHeight+36);
		MTarget mTA;
		int unitScore	= 200;
		
		Say("Searchlight at: "+x+" "+y);
		
		mTA = new MTarget("B-target-searchlight", "Searchlight", "Enemy Searchlight", K.FUNCTION_PASSIVE, K.TYPE_SEARCHLIGHT, targetNum, unitScore, x, y, theWidth, theHeight, theMission.ourMission.ScrollDirPfSync,0, theMission.ourMission.ScrollSpeedPfSync, 0.0d, theMission);
		theMission.ourMission.TargetList.add(mTA);
		return mTA;
	}
		
	
	/**
	 * Passes a message to Say.Say with this class name.
	 */
	private void Say (String String){ Say.Say(String, this.getClass().getName(), true, true);	}
}
