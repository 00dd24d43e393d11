/*
 * Builds mission 7's content. It zeroes the temporary score stats, sets a goal of 15 and a player
 * start of (725,300), then creates two bombers, one allied plane and two enemy planes, wraps each
 * in a numbered MissionAsset on a fresh AssetList, and appends a MissionManifest. Each asset moves
 * TotalScorePossible by its unit score, giving 300+300-250+250+250 = 850 in total.
 */
package ZallaBex.GameMissions;

import ZallaBex.GameObjects.MEnemy;
import ZallaBex.GameObjects.MFriendly;
import ZallaBex.GameObjects.MTarget;
import ZallaBex.GameObjects.Vehicle;
import ZallaBex.GameStates.Mission;
import ZallaBex.Say;

import ZenvaLin.src_base.zenvalin.JGPoint;
import ZenvaLin.src_base.zenvalin.JGRectangle;
import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

import java.util.ArrayList;

public class Mission7 extends MissionBuild {

	public Mission7 (JGEngine jgEngine, Mission theMission) {
    	super(jgEngine, theMission);
    }
	
	@Override
	public boolean buildOutMission()
	{
		// tMS and theMission.ourMission.TempMissionStats are the same object, so the later updates
		// through either name hit the stats reset here.
		MissionStats tMS = theMission.ourMission.TempMissionStats;
		
		//Reset score for the mission
		tMS.TotalScoreInPoints = 0;
		tMS.TotalScoreInPercent = 0.0d;
		tMS.TotalScorePossible = 0;
		
		MissionGoal = 15;

		PlayerMasterStart.x = 725; PlayerMasterStart.y = 300;

		JGPoint mLocVar = new JGPoint(725,300);
		JGPoint mPFstart = new JGPoint(0,300);
		int mTimeofday	= 6;
		String mDescription = theMission.theMenu.getMissionNumberDescription(theMission.PtrToOptions.theMissionNumber);
		// By constructor position, mLocVar becomes the manifest's PlayfieldStart and mPFstart its
		// PlayerStart.
		MissionManifest mManifest = new MissionManifest("Mission 7", mDescription, mTimeofday, mLocVar, mPFstart, xdir, ydir, xspd, yspd, 300, 100, 4, 3);
		
		//Add Multiple Bombers to the mission
		int assetNum = 0;
		theMission.ourMission.AssetList = new ArrayList<MissionAsset>();
		
		// makeBomber adds 500-97+14 to the rectangle's y, so this bomber sits at y 117 and the
		// next at 217. The asset's StartPos keeps the raw rectangle y of -300.
		JGRectangle tR = new JGRectangle(3600, -300,300,97);
		MTarget mPlane = makeBomber(tR, 2, 1200);	//starts off higher
		assetNum++;
		// assetNum numbers the assets in the order they are added, starting at 1.
		MissionAsset mA = new MissionAsset(mPlane, null, null, "BOMBER-1", assetNum, 300, tR.x, tR.y, 0);
		theMission.ourMission.AssetList.add(mA);
		theMission.ourMission.TempMissionStats.TotalScorePossible += 300;
		tMS.incrementTargetsPossible();
		((Vehicle)mPlane).setVehicleSpeedAndDirection(-1, 0, 1.0d, 0.0d);
		// Only the two bombers count toward NumberOfMissionTargets, which the MissionBuild
		// constructor reset to zero, so it ends at 2. incrementTargetsPossible is called four
		// times, for the bombers and the enemy planes.
		theMission.ourMission.NumberOfMissionTargets++;			//also number of mission targets

		JGRectangle tR2 = new JGRectangle(3700, -200,300,97);	//slightly lower
		mPlane = makeBomber(tR2, 2, 1200);
		assetNum++;
		mA = new MissionAsset(mPlane, null, null, "BOMBER-2", assetNum, 300, tR2.x, tR2.y, 0);
		theMission.ourMission.AssetList.add(mA);
		theMission.ourMission.TempMissionStats.TotalScorePossible += 300;
		tMS.incrementTargetsPossible();
		((Vehicle)mPlane).setVehicleSpeedAndDirection(-1, 0, 1.0d, 0.0d);
		theMission.ourMission.NumberOfMissionTargets++;
		
		//Add friendly plane to the mission
		JGRectangle allyR = new JGRectangle(PlayerMasterStart.x-100, PlayerMasterStart.y+150, 151, 49);
		MFriendly mFP = makeFriendlyPlane(allyR, 1);
		assetNum++;
		MissionAsset mA2 = new MissionAsset(null, null, mFP, "ALLY-PLANE-1", assetNum, -250, allyR.x, allyR.y, 0);
		theMission.ourMission.AssetList.add(mA2);
		// The ally's unit score is negative, so it lowers TotalScorePossible instead of raising
		// it.
		theMission.ourMission.TempMissionStats.TotalScorePossible -= 250;
		theMission.ourMission.NumberOfMissionAllies++;
		
		//Place 2 enemy planes to the mission
		tR2.x += -100;
		// Shifting tR2 is harmless because the second bomber's asset already copied its x and y.
		// makeEnemyPlane uses the rectangle y unchanged, so this plane starts at (3600,-200) and
		// the next at (3500,-100).
		MEnemy mPlane2 = makeEnemyPlane(tR2, 1, true);
		assetNum++;
		MissionAsset mA3 = new MissionAsset(null, mPlane2, null, "ENEMY-PLANE-1", assetNum, 250, tR2.x, tR2.y, 0);
		theMission.ourMission.AssetList.add(mA3);
		theMission.ourMission.TempMissionStats.TotalScorePossible += 250;
		tMS.incrementTargetsPossible();
		
		tR2.x += -100;
		tR2.y += 100;
		mPlane2 = makeEnemyPlane(tR2, 1, true);
		assetNum++;
		mA3 = new MissionAsset(null, mPlane2, null, "ENEMY-PLANE-2", assetNum, 250, tR2.x, tR2.y, 0);
		theMission.ourMission.AssetList.add(mA3);
		theMission.ourMission.TempMissionStats.TotalScorePossible += 250;
		tMS.incrementTargetsPossible();
				
		//Add the mission manifest to the MissionManifestList
		try	{ theMission.ourMission.MissionManifestList.add(mManifest); }
		catch (Exception e) { Say("Error starting mission - Manifest List is null and this item cannot be added to list");
		}
		
		// Returns true even when adding the manifest threw; that case is only reported through
		// Say.
		return true;
	}
	
	private void Say (String String){ Say.Say(String, this.getClass().getName(), true, true);	}
}
