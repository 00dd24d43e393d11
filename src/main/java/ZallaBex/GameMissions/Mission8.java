package ZallaBex.GameMissions;

import ZallaBex.ZallaBex_2;
import ZallaBex.GameObjects.MEnemy;
import ZallaBex.GameObjects.MTarget;
import ZallaBex.GameStates.Mission;
import ZallaBex.Say;

import ZenvaLin.src_base.zenvalin.JGPoint;
import ZenvaLin.src_base.zenvalin.JGRectangle;
import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

import java.util.ArrayList;

/**
 * Builds mission 8: an aerodrome hangar, two enemy planes, and six each of artillery and stone
 * buildings at random x positions.
 */
public class Mission8 extends MissionBuild {

	public Mission8 (JGEngine jgEngine, Mission theMission) {
    	super(jgEngine, theMission);
    }
	
	@Override
	public boolean buildOutMission()
	{
		MissionStats tMS = theMission.ourMission.TempMissionStats;
		
		//Reset score for the mission
		tMS.TotalScoreInPoints = 0;
		tMS.TotalScoreInPercent = 0.0d;
		tMS.TotalScorePossible = 0;
		
		MissionGoal = 30;

		JGPoint mLocVar = new JGPoint(725,550);
		// The playfield starts 6 pixels above the ground line at y=500, so the ground is in view.
		JGPoint mPFstart = new JGPoint(0,494);		//show the ground (at y=500)
		int mTimeofday	= 9;
		String mDescription = theMission.theMenu.getMissionNumberDescription(theMission.PtrToOptions.theMissionNumber);
		MissionManifest mManifest = new MissionManifest("Mission 8", mDescription, mTimeofday, mLocVar, mPFstart, xdir, ydir, xspd, yspd, 300, 100, 4, 3);

		//Set the aerodrome and tower positions
		int aCoord = 540;
		// The aerodrome is at x 400 and the tower at x 700, both at y 540. The casts below require
		// the engine to be a ZallaBex_2.
		JGPoint tempAD = new JGPoint(mPFstart.x + 400, aCoord);
		JGPoint tempTower = new JGPoint(mPFstart.x + 700, aCoord);
		((ZallaBex_2)jgEngine).globalPlayerAerodromeCoords = tempAD;
		((ZallaBex_2)jgEngine).globalPlayerTowerCoords = tempTower;
		
		//Initiate mission list
		theMission.ourMission.AssetList = new ArrayList<MissionAsset>();
		int assetNum = 0;

		//Insert place for a hangar on the ground
		JGRectangle tR;
		// makeHangar treats y as the bottom edge: 550-89 gives a top at 461.
		tR = new JGRectangle(mPFstart.x + 400, 550, 360, 89);
		MTarget mTA = makeHangar(tR, 1);
		assetNum++;
		MissionAsset mA = new MissionAsset(mTA, null, null, "HQ-OBJECTIVE3", assetNum, 1000, tR.x, tR.y, 0);
		theMission.ourMission.AssetList.add(mA);
		theMission.ourMission.TempMissionStats.TotalScorePossible += 1000;
		theMission.ourMission.NumberOfMissionAllies++;		//This is being used as number of ground objectives for mission 8
		theMission.mission8_aerodrome = true;
		
		//Insert plane
		int planeX = PlayerMasterStart.x + 1200;
		// PlayerMasterStart is not set in this mission and keeps (0,0) from the base constructor.
		// The planes are therefore at x 1200 and 2200.
		MEnemy mPlane2 = makeEnemyPlane(new JGRectangle(planeX, 150, 100, 100), 1, false);
		assetNum++;
		MissionAsset mA3 = new MissionAsset(null, mPlane2, null, "PLANE", assetNum, 250, planeX, 150, 0);
		theMission.ourMission.AssetList.add(mA3);
		theMission.ourMission.TempMissionStats.TotalScorePossible += 250;
		tMS.incrementTargetsPossible();
		// Unlike mission 7, the enemy planes here count as mission targets.
		theMission.ourMission.NumberOfMissionTargets++;
		
		mPlane2 = makeEnemyPlane(new JGRectangle(planeX+1000, PlayerMasterStart.y+150, 100, 100), 1, false);
		assetNum++;
		mA3 = new MissionAsset(null, mPlane2, null, "PLANE", assetNum, 250, planeX+1000, PlayerMasterStart.y+150, 0);
		theMission.ourMission.AssetList.add(mA3);
		theMission.ourMission.TempMissionStats.TotalScorePossible += 250;
		tMS.incrementTargetsPossible();
		theMission.ourMission.NumberOfMissionTargets++;
		
		//insert multiple artillery pieces
		int randomX;
		for (int cc=0; cc < 6; cc++) {
			// Picks x from 1800 up to the playfield width in steps of 700. Several pieces can land
			// on the same x.
			randomX = jgEngine.random(1800, jgEngine.pfWidth(), 700);
			// The result is discarded, but the call still advances the random sequence. Removing
			// it changes every later x.
			jgEngine.random(0, 25, 1);		//CalcThisDirRandomizer	(not used)
			// Target numbers run 3..8 for artillery and 13..18 for buildings.
			makeArtillery(new JGRectangle(randomX, 0, 100, 46), cc+3);	//y value corrected in makeArtillery
			// These pieces are not listed as assets or targets possible. Only their scores are
			// added, giving a total possible of 1000+250+250+600+300 = 2400.
			tMS.TotalScorePossible += 100;
			}
		
		//insert multiple stone bulding targets
		for (int cc=0; cc < 6; cc++) {
			randomX = jgEngine.random(1870, jgEngine.pfWidth(), 600);
			jgEngine.random(0, 25, 1);		//CalcThisDirRandomizer	(not used)
			makeStoneBuilding(new JGRectangle(randomX, 0, 150, 69), cc+13);	//y value corrected in makeStoneBuilding
			tMS.TotalScorePossible += 50;
			}
		
		//Add the mission manifest to the MissionManifestList
		try	{ theMission.ourMission.MissionManifestList.add(mManifest); }
		catch (Exception e) { Say("Error starting mission - Manifest List is null and this item cannot be added to list");
		}
		
		return true;
	}
	
	private void Say (String String){ Say.Say(String, this.getClass().getName(), true, true);	}
}
