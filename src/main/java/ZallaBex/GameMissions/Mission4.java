/*
 * Builds an enemy-plane battle mission. buildOutMission zeroes the shared TempMissionStats, moves
 * the player start, then fills a fresh AssetList with a balloon target, six enemy planes and two
 * allied planes, updating score and counts as each one is added. The manifest made near the top is
 * added to MissionManifestList only at the very end, and the method returns true whether or not
 * that add succeeds. The factory calls and the fields written here (theMission, PlayerMasterStart,
 * MissionGoal) are inherited.
 */
package ZallaBex.GameMissions;

import ZallaBex.GameObjects.MEnemy;
import ZallaBex.GameObjects.MFriendly;
import ZallaBex.GameObjects.MTarget;
import ZallaBex.GameStates.Mission;
import ZallaBex.Say;

import ZenvaLin.src_base.zenvalin.JGPoint;
import ZenvaLin.src_base.zenvalin.JGRectangle;
import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

import java.util.ArrayList;

public class Mission4 extends MissionBuild{

	public Mission4(JGEngine ptrToEngine, Mission ptrToMission) {
		super(ptrToEngine, ptrToMission);
		
	}

	final boolean limitPlanesDebug = false;
	
	@Override
	public boolean buildOutMission() {


		int x; //generic integer
		int y; //generic integer
		int width; int height;
		int missionAssetNumber;
		int count = 0;
		
		//////Enemy plane battle
		MissionStats mS = theMission.ourMission.TempMissionStats;
		// Zeroed first, so the totals added below describe only this build and not one left over
		// from a previous mission.
		mS.TotalScoreInPoints =0;
		mS.TotalScoreInPercent = 0.0;
		mS.TotalScorePossible =0;
		
		MissionGoal = 10;
		int initialTimeOfDay=9;
		
		///set up player start spot - drop them in mission related coordinates
		PlayerMasterStart.x=1200;PlayerMasterStart.y=300;
		// Both points are read from PlayerMasterStart after it is set just above, so the player
		// spawns and starts at (1200,300); moving these lines above the assignment would pick up
		// the old start.
		JGPoint spawnCoords = new JGPoint(PlayerMasterStart.x,PlayerMasterStart.y);
		JGPoint missionStartCoord= new JGPoint(PlayerMasterStart.x,PlayerMasterStart.y);

		int missionNumber = theMission.PtrToOptions.theMissionNumber;
		String missionName = theMission.theMenu.getMissionNumberDescription(missionNumber);
		// Nine is passed as the time of day, where the other missions pass 0.
		MissionManifest MM = new MissionManifest("Mission 4",missionName,initialTimeOfDay,spawnCoords,
				missionStartCoord,xdir,ydir,xspd,yspd,300,100,4,3);
		
		//////set up the MissionAssetList
		theMission.ourMission.AssetList = new ArrayList<MissionAsset>();
		// Numbers assets in creation order: the balloon gets 1, the enemy planes 2 to 7 and the
		// allies 8 and 9.
		missionAssetNumber=0;
		String s1; MissionAsset mA1;

		//////a series of enemy planes for the player to shoot down - one group far ahead, one group closer
		MTarget theTarget;int x1,y1,grp,y4;
		// The far group is anchored at x1 = 1200+3200 = 4400 and the near group at grp = 1200+1600
		// = 2800, so both groups shift if the player start changes.
		x1=PlayerMasterStart.x + 3200;y1 = 100;grp = PlayerMasterStart.x+ 1600;y4 = 200;
		
		// Index i of these two arrays gives enemy plane i's start: (4500,100), (4580,300),
		// (4540,500), (2900,200), (2800,400), (3100,600). Each holds six entries, so a seventh
		// plane block would need new entries or the lookup throws ArrayIndexOutOfBoundsException.
		int[] enemyPlaneStartXCoord = 
			{x1+100,x1+180,x1+140,
					 grp+100,grp,grp+300, 		
					 };
		int[] enemyPlaneStartYCoord = 
			{y1,y1+200,y1+400,
					y4,y4+200,y4+400,
					};

		
		//////build the balloon mission target
		int groupFacing=1;
		x=8800; y=400; width=197; height=148; //width mod 2
		JGRectangle theTargetCoords = new JGRectangle(x,y,width,height);
		// The balloon sits at (8800,400), far beyond both plane groups, and is worth 400, the
		// largest single value here.
		theTarget = makeBalloon(theTargetCoords,groupFacing);
		missionAssetNumber++;
		//add it to the mission
		s1="BALLOON-1";
		// The target fills MissionAsset's first slot; enemy planes use the second and allies the
		// third, with the other two left null.
		mA1 = new MissionAsset(theTarget,null,null,s1, missionAssetNumber,400,theTargetCoords.x,theTargetCoords.y,0);
		theMission.ourMission.AssetList.add(mA1);
		//say statistic - bean counter....
		theMission.ourMission.TempMissionStats.TotalScorePossible +=400;
		theMission.ourMission.TempMissionStats.incrementTargetsPossible();
		theMission.ourMission.NumberOfMissionTargets++;

		//00	
		count=0;
		MEnemy TRip1Lead = null;
		// count both picks the array entry and numbers the name, so this plane is ENEMY-PLANE-1 at
		// (4500,100).
		x=enemyPlaneStartXCoord[count];y=enemyPlaneStartYCoord[count];width=100;height=100;
		JGRectangle startupPlaneRectCoords = new JGRectangle(x,y,width,height);
		final boolean reinforcement=true;
		// The three far-group planes are built with reinforcement true; the near group below
		// passes false.
		TRip1Lead = makeEnemyPlane(startupPlaneRectCoords,1,reinforcement);
		missionAssetNumber++;
		//add it to the mission
		s1="ENEMY-PLANE-" + (count+1);
		mA1 = new MissionAsset(null,TRip1Lead,null,s1, missionAssetNumber,250,startupPlaneRectCoords.x,startupPlaneRectCoords.y,0);
		theMission.ourMission.AssetList.add(mA1);
		//say statistic - bean counter....
		theMission.ourMission.TempMissionStats.TotalScorePossible +=250;
		theMission.ourMission.TempMissionStats.incrementTargetsPossible();
		theMission.ourMission.NumberOfMissionTargets++;
		
		//01
		count++;
		x=enemyPlaneStartXCoord[count];y=enemyPlaneStartYCoord[count];width=100;height=100;
		JGRectangle startupPlaneRectCoords2 = new JGRectangle(x,y,width,height);
		MEnemy TRip2 = null;
		final boolean reinforcement2=true;
		TRip2 = makeEnemyPlane(startupPlaneRectCoords2,1,reinforcement2);
		missionAssetNumber++;
		//add it to the mission
		s1="ENEMY-PLANE-" + (count+1);
		mA1 = new MissionAsset(null,TRip2,null,s1, missionAssetNumber,250,startupPlaneRectCoords2.x,startupPlaneRectCoords2.y,0);
		theMission.ourMission.AssetList.add(mA1);
		//say statistic - bean counter....
		theMission.ourMission.TempMissionStats.TotalScorePossible +=250;
		theMission.ourMission.TempMissionStats.incrementTargetsPossible();
		theMission.ourMission.NumberOfMissionTargets++;
		
		//02
		count++;
		x=enemyPlaneStartXCoord[count];y=enemyPlaneStartYCoord[count];width=100;height=100;
		JGRectangle startupPlaneRectCoords3 = new JGRectangle(x,y,width,height);
		MEnemy TRip3 = null;
		final boolean reinforcement3=true;
		TRip3 = makeEnemyPlane(startupPlaneRectCoords3,1,reinforcement3);
		missionAssetNumber++;
		//add it to the mission
		s1="ENEMY-PLANE-" + (count+1);
		mA1 = new MissionAsset(null,TRip3,null,s1, missionAssetNumber,250,startupPlaneRectCoords3.x,startupPlaneRectCoords3.y,0);
		theMission.ourMission.AssetList.add(mA1);
		//say statistic - bean counter....
		theMission.ourMission.TempMissionStats.TotalScorePossible +=250;
		theMission.ourMission.TempMissionStats.incrementTargetsPossible();
		theMission.ourMission.NumberOfMissionTargets++;


		//03
		count++;
		x=enemyPlaneStartXCoord[count];y=enemyPlaneStartYCoord[count];width=100;height=100;
		JGRectangle startupPlaneRectCoords4 = new JGRectangle(x,y,width,height);
		MEnemy TRip4 = null;
		// From this plane on, the near group is built with reinforcement false.
		final boolean reinforcement4=false;
		TRip4 = makeEnemyPlane(startupPlaneRectCoords4,1,reinforcement4);
		missionAssetNumber++;
		//add it to the mission
		s1="ENEMY-PLANE-" + (count+1);
		mA1 = new MissionAsset(null,TRip4,null,s1, missionAssetNumber,250,startupPlaneRectCoords4.x,startupPlaneRectCoords4.y,0);
		theMission.ourMission.AssetList.add(mA1);
		//say statistic - bean counter....
		theMission.ourMission.TempMissionStats.TotalScorePossible +=250;
		theMission.ourMission.TempMissionStats.incrementTargetsPossible();
		theMission.ourMission.NumberOfMissionTargets++;

		//04
		count++;
		x=enemyPlaneStartXCoord[count];y=enemyPlaneStartYCoord[count];width=100;height=100;
		JGRectangle startupPlaneRectCoords5 = new JGRectangle(x,y,width,height);
		MEnemy TRip5 = null;
		final boolean reinforcement5=false;
		TRip5 = makeEnemyPlane(startupPlaneRectCoords5,1,reinforcement5);
		missionAssetNumber++;
		//add it to the mission
		s1="ENEMY-PLANE-" + (count+1);
		mA1 = new MissionAsset(null,TRip5,null,s1, missionAssetNumber,250,startupPlaneRectCoords5.x,startupPlaneRectCoords5.y,0);
		theMission.ourMission.AssetList.add(mA1);
		//say statistic - bean counter....
		theMission.ourMission.TempMissionStats.TotalScorePossible +=250;
		theMission.ourMission.TempMissionStats.incrementTargetsPossible();
		theMission.ourMission.NumberOfMissionTargets++;

		//05
		count++;
		x=enemyPlaneStartXCoord[count];y=enemyPlaneStartYCoord[count];width=100;height=100;
		JGRectangle startupPlaneRectCoords6 = new JGRectangle(x,y,width,height);
		MEnemy TRip6 = null;
		final boolean reinforcement6=false;
		TRip6 = makeEnemyPlane(startupPlaneRectCoords6,1,reinforcement6);
		missionAssetNumber++;
		//add it to the mission
		s1="ENEMY-PLANE-" + (count+1);
		mA1 = new MissionAsset(null,TRip6,null,s1, missionAssetNumber,250,startupPlaneRectCoords6.x,startupPlaneRectCoords6.y,0);
		theMission.ourMission.AssetList.add(mA1);
		//say statistic - bean counter....
		theMission.ourMission.TempMissionStats.TotalScorePossible +=250;
		theMission.ourMission.TempMissionStats.incrementTargetsPossible();
		theMission.ourMission.NumberOfMissionTargets++;

		
		//06
		//build out a Friendly plane wing for the player to protect
		int friendlyPlaneWing = 1;
		// The first ally starts at (600,450), behind the player start and 150 lower in y.
		x=PlayerMasterStart.x -600;y=PlayerMasterStart.y +150;
		width=151;height=49;
		JGRectangle theTargetCoords2 = new JGRectangle(x,y,width,height);
		MFriendly theAlly = makeFriendlyPlane(theTargetCoords2, friendlyPlaneWing);
		missionAssetNumber++;
		s1="ALLIED_PLANE-" + friendlyPlaneWing;
		// The asset value is -250 and TotalScorePossible drops by 250 for each ally, so the
		// possible total ends at 400 + 6×250 - 2×250 = 1400.
		mA1 = new MissionAsset(null,null,theAlly,s1, missionAssetNumber,-250,theTargetCoords2.x,theTargetCoords2.y,0);
		theMission.ourMission.AssetList.add(mA1);
		//say statistic - bean counter....
		theMission.ourMission.TempMissionStats.TotalScorePossible -=250;
		// Allies raise only NumberOfMissionAllies and skip incrementTargetsPossible, so the
		// mission counts seven targets against two allies.
		theMission.ourMission.NumberOfMissionAllies++;

		//07
		//build out a Friendly plane wing for the player to protect
		x=PlayerMasterStart.x -650;y=PlayerMasterStart.y +150;
		width=151;height=49;
		JGRectangle theTargetCoords3 = new JGRectangle(x,y,width,height);
		MFriendly theAlly2 = null;
		// friendlyPlaneWing is still 1 here, but the name is written as ALLIED_PLANE-2; this ally
		// starts 50 behind the first, at (550,450).
		theAlly2 = makeFriendlyPlane(theTargetCoords3, friendlyPlaneWing);
		missionAssetNumber++;
		s1="ALLIED_PLANE-2";
		mA1 = new MissionAsset(null,null,theAlly2,s1, missionAssetNumber,-250,theTargetCoords3.x,theTargetCoords3.y,0);
		theMission.ourMission.AssetList.add(mA1);
		//say statistic - bean counter....
		theMission.ourMission.TempMissionStats.TotalScorePossible -=250;
		theMission.ourMission.NumberOfMissionAllies++;

		//add the manifest to the MissionFolio
		try{theMission.ourMission.MissionManifestList.add(MM);}
		catch(Exception e){Say("Error starting mission - Manifest List is null and this item cannot be added to list");}

		
		// Returns true even when the manifest add above threw and was only logged.
		return true;
	}

	/**
	 * Forwards the message to Say.Say with this class's name and two true flags.
	 */
	private void Say(String s){
		Say.Say(s, getClass().getName(), true,true);
	}


}
