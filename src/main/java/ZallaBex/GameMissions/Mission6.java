package ZallaBex.GameMissions;

import ZallaBex.ZallaBex_2;
import ZallaBex.GameObjects.MTarget;
import ZallaBex.GameStates.Mission;
import ZallaBex.Say;

import ZenvaLin.src_base.zenvalin.JGPoint;
import ZenvaLin.src_base.zenvalin.JGRectangle;
import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

import java.util.ArrayList;

//steal the secret aircraft back from the enemy
public class Mission6 extends MissionBuild{

	public Mission6(JGEngine ptrToEngine, Mission ptrToMission) {
		super(ptrToEngine, ptrToMission);
		
	}

	
	@Override
	public boolean buildOutMission() {


		int x; //generic integer
		int y; //generic integer
		int missionAssetNumber;
		int targetNumber; int theScore;int height; int width;String s1;
		//////build artillery mission targets
		MTarget theTarget;MissionAsset mA1;
		MissionStats mS = theMission.ourMission.TempMissionStats;
		mS.TotalScoreInPoints =0;
		mS.TotalScoreInPercent = 0.0;
		mS.TotalScorePossible =0;
		
		MissionGoal = 25;
		
		//////set up the MissionManifest structure
		//set up the spawn coord
		JGPoint spawnCoords = new JGPoint(-900,550);
		JGPoint missionStartCoord= new JGPoint(0,494);
		// The same point becomes globalEnemyPlaneCoords and the secret aircraft's spawn spot, so
		// both sit at (9550,490). The cast to ZallaBex_2 below throws ClassCastException for
		// any other engine type.
		JGPoint missionEndCoord= new JGPoint(9550,490);
		int missionNumber = theMission.PtrToOptions.theMissionNumber;
		String missionName = theMission.theMenu.getMissionNumberDescription(missionNumber);
		MissionManifest MM = new MissionManifest("Mission 6",missionName,0,spawnCoords,
				missionStartCoord,xdir,ydir,xspd,yspd,300,100,4,3);
		//set Location of the new prototype fighter plane
		((ZallaBex_2) jgEngine).globalEnemyPlaneCoords=missionEndCoord;
		
		
		//////set up the MissionAssetList
		theMission.ourMission.AssetList = new ArrayList<MissionAsset>();
		missionAssetNumber=0;

		//bring along some AA
		//build out the AA targets
		x=8800-210;y=0;width=120;height=102; //width mod 2
		// The AA guns sit at x 8590, 8690 and 8760, each worth 200.
		JGRectangle theTargetCoords2 = new JGRectangle(x,y,width,height);
		theTarget = makeAA20mm(theTargetCoords2, 1);missionAssetNumber++;
		//add it to the mission
		s1="STEAL-ARTILLERY";
		// These AA guns add to TotalScorePossible only. Of the assets here, only the secret
		// aircraft bumps targets possible and NumberOfMissionTargets.
		mA1 = new MissionAsset(theTarget,null,null,s1, missionAssetNumber,200,theTargetCoords2.x,theTargetCoords2.y,0);
		theMission.ourMission.AssetList.add(mA1);
		//say statistic - bean counter....
		theMission.ourMission.TempMissionStats.TotalScorePossible +=200;
		//build out the AA targets
		x=8800-110;y=30;width=120;height=102; //width mod 2
		JGRectangle theTargetCoords3 = new JGRectangle(x,y,width,height);
		theTarget = makeAA20mm(theTargetCoords3, 2);missionAssetNumber++;
		//add it to the mission
		s1="STEAL-ARTILLERY";
		mA1 = new MissionAsset(theTarget,null,null,s1, missionAssetNumber,200,theTargetCoords3.x,theTargetCoords3.y,0);
		theMission.ourMission.AssetList.add(mA1);
		//say statistic - bean counter....
		theMission.ourMission.TempMissionStats.TotalScorePossible +=200;
		//build out the AA targets 
		x=8800-40;y=0;width=120;height=102; //width mod 2
		JGRectangle theTargetCoords4 = new JGRectangle(x,y,width,height);
		theTarget = makeAA20mm(theTargetCoords4, 3);missionAssetNumber++;
		//add it to the mission
		s1="STEAL-ARTILLERY";
		mA1 = new MissionAsset(theTarget,null,null,s1, missionAssetNumber,200,theTargetCoords4.x,theTargetCoords4.y,0);
		theMission.ourMission.AssetList.add(mA1);
		//say statistic - bean counter....
		theMission.ourMission.TempMissionStats.TotalScorePossible +=200;


		//spawn the secret aircraft at the enemy plane coordinates
		x=missionEndCoord.x; y=missionEndCoord.y; width=100;height=100;
		JGRectangle se5RectCoord = new JGRectangle(x,y,width,height);
		MTarget se5;String se5String="STEAL-SECRET";
		// The secret aircraft is worth 300 and is the mission's counted target.
		se5 = makeSecretAircraft(se5RectCoord, 2);missionAssetNumber++;
		//add it to the mission
		mA1 = new MissionAsset(se5,null,null,se5String,missionAssetNumber,300,se5RectCoord.x,se5RectCoord.y,0);
		theMission.ourMission.AssetList.add(mA1);
		//say statistic - bean counter....
		theMission.ourMission.TempMissionStats.TotalScorePossible +=300;
		theMission.ourMission.TempMissionStats.incrementTargetsPossible();
		theMission.ourMission.NumberOfMissionTargets++;
		
		

		
		//build out some artillery to shoot at the enemy fighterplanes and shells - random spread away from the main battery farther down the field
		int enemyRandomArtilleryDistance = 0;
		int enemyRandomNumberLower =6;
		int enemyRandomNumber = enemyRandomNumberLower;
		// Six artillery pieces, numbered 3 to 8, with x in steps of 700 from 1800. Only their 100
		// points each are counted.
		for (int i = 0;i  <enemyRandomNumber; i++){
			enemyRandomArtilleryDistance = jgEngine.random(1800,jgEngine.pfWidth(),700);
			enemyRandomNumberLower = jgEngine.random(0,25,1);
			targetNumber = i+3;
			x=enemyRandomArtilleryDistance; y=0; width=100; height=46; //should have an even number width 
			JGRectangle theTargetCoords = new JGRectangle(x,y,width,height);
			theTarget = makeArtillery(theTargetCoords, targetNumber);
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
			JGRectangle theTargetCoords = new JGRectangle(x,y,width,height);
			theTarget = makeStoneBuilding(theTargetCoords, targetNumber);
			theScore=50;mS.TotalScorePossible += theScore;
		}
		
		//add the manifest to the MissionFolio
		try{theMission.ourMission.MissionManifestList.add(MM);}
		catch(Exception e){Say("Error starting mission - Manifest List is null and this item cannot be added to list");}
		
		// TotalScorePossible ends at 600 + 300 + 900 = 1800. The method returns true even if the
		// manifest add threw.
		return true;
	}

	private void Say(String s){
		Say.Say(s, getClass().getName(), true,true);
	}

}
