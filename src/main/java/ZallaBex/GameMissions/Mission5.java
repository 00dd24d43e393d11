package ZallaBex.GameMissions;

import ZallaBex.GameObjects.MTarget;
import ZallaBex.GameObjects.Vehicle;
import ZallaBex.GameStates.Mission;
import ZallaBex.Say;

import ZenvaLin.src_base.zenvalin.JGPoint;
import ZenvaLin.src_base.zenvalin.JGRectangle;
import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

import java.util.ArrayList;

/**
 * Builds the fifth mission: two allied tanks starting near the mission start, plus randomly placed
 * artillery and buildings.
 */
public class Mission5 extends MissionBuild{

	public Mission5(JGEngine ptrToEngine, Mission ptrToMission) {
		super(ptrToEngine, ptrToMission);
		
	}


	@Override
	public boolean buildOutMission() {
		int x; //generic integer
		int y; //generic integer
		int missionAssetNumber;
		int width;int height;
		
		//////build artillery mission targets
		MTarget theTarget;int targetNumber;int theScore;String s1;MissionAsset mA1;
		//////Allied Tank offensive
		MissionStats mS = theMission.ourMission.TempMissionStats;
		mS.TotalScoreInPoints =0;
		mS.TotalScoreInPercent = 0.0;
		mS.TotalScorePossible =0;
		
		MissionGoal = 20;

		
		
		//////set up the MissionManifest structure
		//set up the spawn coord
		JGPoint spawnCoords = new JGPoint(-900,550);
		JGPoint missionStartCoord= new JGPoint(0,494);
		int missionNumber = theMission.PtrToOptions.theMissionNumber;
		String missionName = theMission.theMenu.getMissionNumberDescription(missionNumber);
		MissionManifest MM = new MissionManifest("Mission 5",missionName,0,spawnCoords,
				missionStartCoord,xdir,ydir,xspd,yspd,300,100,4,3);
		
		//////set up the MissionAssetList
		theMission.ourMission.AssetList = new ArrayList<MissionAsset>();
		missionAssetNumber=0;

		//build out 2 allied tanks
		int groupFacing=2;
		// The tanks start at x 300 and 470, which is 170 apart, with y at 0.
		x=missionStartCoord.x+300; y=0; width=151; height=49; //width mod 2
		JGRectangle theTargetCoords = new JGRectangle(x,y,width,height);
		theTarget = makeTank(theTargetCoords, groupFacing, 8800);
		missionAssetNumber++;
		//add it to the mission
		Vehicle thisTank;
		s1="TANK-1";
		// Tanks are allies worth -250. They lower TotalScorePossible and count toward
		// NumberOfMissionAllies, not the target counts.
		mA1 = new MissionAsset(theTarget,null,null,s1, missionAssetNumber,-250,theTargetCoords.x,theTargetCoords.y,0);
		theMission.ourMission.AssetList.add(mA1);
		theMission.ourMission.TempMissionStats.TotalScorePossible -=250;
		// This cast assumes makeTank returns a Vehicle; any other type throws ClassCastException
		// here.
		thisTank = (Vehicle)theTarget;
		thisTank.setVehicleSpeedAndDirection(1, 0,1d,0d);
		//say statistic - bean counter....
		theMission.ourMission.NumberOfMissionAllies++;
		Tank1 = thisTank;

		groupFacing=2;
		x=missionStartCoord.x+300+170; y=0; width=151; height=49; //width mod 2
		JGRectangle theTargetCoords2 = new JGRectangle(x,y,width,height);
		theTarget = makeTank(theTargetCoords2, groupFacing, 8800);
		missionAssetNumber++;
		//add it to the mission
		s1="TANK-2";
		mA1 = new MissionAsset(theTarget,null,null,s1, missionAssetNumber,-250,theTargetCoords2.x,theTargetCoords2.y,0);
		theMission.ourMission.AssetList.add(mA1);
		theMission.ourMission.TempMissionStats.TotalScorePossible -=250;
		thisTank = (Vehicle)theTarget;
		thisTank.setVehicleSpeedAndDirection(1, 0,1d,0d);
		//say statistic - bean counter....
		theMission.ourMission.NumberOfMissionAllies++;
		Tank2 = thisTank;

		//build out some artillery to shoot at the enemy fighterplanes and shells - random spread away from the main battery farther down the field
		int enemyRandomArtilleryDistance = 0;
		int enemyRandomNumberLower =6;
		int enemyRandomNumber = enemyRandomNumberLower;
		// Six artillery pieces, numbered 3 to 8, with x in steps of 700 from 1800 up to the
		// playfield width. Only their 100 points each are counted, not the pieces themselves.
		for (int i = 0;i  <enemyRandomNumber; i++){
			enemyRandomArtilleryDistance = jgEngine.random(1800,jgEngine.pfWidth(),700);
			enemyRandomNumberLower = jgEngine.random(0,25,1);
			targetNumber = i+3;
			x=enemyRandomArtilleryDistance; y=0; width=100; height=46; //should have an even number width 
			JGRectangle theTargetCoords3 = new JGRectangle(x,y,width,height);
			theTarget = makeArtillery(theTargetCoords3, targetNumber);
			theScore=100;mS.TotalScorePossible += theScore;
		}
		
		//put down some buildings
		enemyRandomArtilleryDistance = 0;
		enemyRandomNumber = 6;
		// Six buildings, numbered 13 to 18, with x in steps of 600 from 1870. Each is worth 50.
		for (int i = 0;i  <enemyRandomNumber; i++){
			enemyRandomArtilleryDistance = jgEngine.random(1870,jgEngine.pfWidth(),600);
			enemyRandomNumberLower = jgEngine.random(0,25,1);
			targetNumber = i+13;
			x=enemyRandomArtilleryDistance; y=0; width=150; height=69; //should have an even number width 
			JGRectangle theTargetCoords3 = new JGRectangle(x,y,width,height);
			theTarget = makeStoneBuilding(theTargetCoords3, targetNumber);
			theScore=50;mS.TotalScorePossible += theScore;
		}
		

		//add the manifest to the MissionFolio
		try{theMission.ourMission.MissionManifestList.add(MM);}
		catch(Exception e){Say("Error starting mission - Manifest List is null and this item cannot be added to list");}

		
		// TotalScorePossible ends at -500 + 600 + 300 = 400. The method returns true even if the
		// manifest add threw.
		return true;
	}

	
	private void Say(String s){
		Say.Say(s, getClass().getName(), true,true);
	}


}
