package ZallaBex.GameMissions;

import ZallaBex.GameObjects.MTarget;
import ZallaBex.GameStates.Mission;
import ZallaBex.Say;

import ZenvaLin.src_base.zenvalin.JGPoint;
import ZenvaLin.src_base.zenvalin.JGRectangle;
import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

import java.util.ArrayList;

/**
 * Builds the third mission: two artillery pieces and three AA guns clustered near x 8800, two
 * searchlights short of the cluster, and randomly placed artillery and buildings.
 */
public class Mission3 extends MissionBuild {

	public Mission3(JGEngine ptrToEngine, Mission ptrToMission) {
		super(ptrToEngine, ptrToMission);
	}

	@Override
	public boolean buildOutMission() {

		int offscreenArtilleryDistance = 0;
		int x; //generic integer
		int y; //generic integer
		int missionAssetNumber;
		int height;int width;String s1;MissionAsset mA1;

		////build artillery mission targets
		MTarget theTarget;
		
		//////Gauntlet of artillery and AA guns mixed for the mission - mostly offscreen start up
		MissionStats mS = theMission.ourMission.TempMissionStats;
		// The stats object is reused between builds, and every step below only adds to it, so it
		// is zeroed first or totals would carry over from the last mission.
		mS.TotalScoreInPoints =0;
		mS.TotalScoreInPercent = 0.0;
		mS.TotalScorePossible =0;
		
		MissionGoal = 10;
		int targetNumber;
		int theScore;

		//////set up the MissionManifest structure
		//set up the spawn coord
		JGPoint spawnCoords = new JGPoint(-900,550);
		JGPoint missionStartCoord= new JGPoint(0,494);
		int missionNumber = theMission.PtrToOptions.theMissionNumber;
		String missionName = theMission.theMenu.getMissionNumberDescription(missionNumber);
		MissionManifest MM = new MissionManifest("Mission 3",missionName,0,spawnCoords,
				missionStartCoord,xdir,ydir,xspd,yspd,300,100,4,3);
		
		//////set up the MissionAssetList
		theMission.ourMission.AssetList = new ArrayList<MissionAsset>();
		// Asset numbers start at 1 because each is incremented just before its MissionAsset is
		// made.
		missionAssetNumber=0;
		
		//set up a single cluster of artillery mission targets and some AA
		offscreenArtilleryDistance = 8800;
		//build out the artillery mission target
		x=offscreenArtilleryDistance-140;y=0;width=100;height=46; //width mod 2
		// With offscreenArtilleryDistance at 8800 the artillery sits at x 8660 and 8620 and the AA
		// guns at 8590, 8690 and 8760.
		JGRectangle theTargetCoords = new JGRectangle(x,y,width,height);
		theTarget = makeArtillery(theTargetCoords, 1);missionAssetNumber++;
		//add it to the mission
		s1="ARTILLERY-OBJECTIVE1";
		// Each fixed asset follows the same four steps: add to AssetList, add its score to
		// TotalScorePossible, bump targets possible, and bump NumberOfMissionTargets. Keep them
		// together so the counts agree.
		mA1 = new MissionAsset(theTarget,null,null,s1, missionAssetNumber,100,theTargetCoords.x,theTargetCoords.y,0);
		theMission.ourMission.AssetList.add(mA1);
		//say statistic - bean counter....
		theMission.ourMission.TempMissionStats.TotalScorePossible +=100;
		theMission.ourMission.TempMissionStats.incrementTargetsPossible();
		theMission.ourMission.NumberOfMissionTargets++;
		//build out the artillery mission target
		x=offscreenArtilleryDistance-180;y=30;width=100;height=46; //width mod 2
		JGRectangle theTargetCoords1 = new JGRectangle(x,y,width,height);
		theTarget = makeArtillery(theTargetCoords1, 1);missionAssetNumber++;
		//add it to the mission
		s1="ARTILLERY-OBJECTIVE1";
		mA1 = new MissionAsset(theTarget,null,null,s1, missionAssetNumber,100,theTargetCoords1.x,theTargetCoords1.y,0);
		theMission.ourMission.AssetList.add(mA1);
		//say statistic - bean counter....
		theMission.ourMission.TempMissionStats.TotalScorePossible +=100;
		theMission.ourMission.TempMissionStats.incrementTargetsPossible();
		theMission.ourMission.NumberOfMissionTargets++;
		//build out the AA targets
		x=offscreenArtilleryDistance-210;y=0;width=120;height=102; //width mod 2
		JGRectangle theTargetCoords2 = new JGRectangle(x,y,width,height);
		theTarget = makeAA20mm(theTargetCoords2, 1);missionAssetNumber++;
		//add it to the mission
		s1="BALLOON-ARTILLERY";
		mA1 = new MissionAsset(theTarget,null,null,s1, missionAssetNumber,200,theTargetCoords2.x,theTargetCoords2.y,0);
		theMission.ourMission.AssetList.add(mA1);
		//say statistic - bean counter....
		theMission.ourMission.TempMissionStats.TotalScorePossible +=200;
		theMission.ourMission.TempMissionStats.incrementTargetsPossible();
		theMission.ourMission.NumberOfMissionTargets++;
		//build out the AA targets
		x=offscreenArtilleryDistance-110;y=30;width=120;height=102; //width mod 2
		JGRectangle theTargetCoords3 = new JGRectangle(x,y,width,height);
		theTarget = makeAA20mm(theTargetCoords3, 2);missionAssetNumber++;
		//add it to the mission
		s1="BALLOON-ARTILLERY";
		mA1 = new MissionAsset(theTarget,null,null,s1, missionAssetNumber,200,theTargetCoords3.x,theTargetCoords3.y,0);
		theMission.ourMission.AssetList.add(mA1);
		//say statistic - bean counter....
		theMission.ourMission.TempMissionStats.TotalScorePossible +=200;
		theMission.ourMission.TempMissionStats.incrementTargetsPossible();
		theMission.ourMission.NumberOfMissionTargets++;
		//build out the AA targets 
		x=offscreenArtilleryDistance-40;y=0;width=120;height=102; //width mod 2
		JGRectangle theTargetCoords4 = new JGRectangle(x,y,width,height);
		theTarget = makeAA20mm(theTargetCoords4, 3);missionAssetNumber++;
		//add it to the mission
		s1="BALLOON-ARTILLERY";
		mA1 = new MissionAsset(theTarget,null,null,s1, missionAssetNumber,200,theTargetCoords4.x,theTargetCoords4.y,0);
		theMission.ourMission.AssetList.add(mA1);
		//say statistic - bean counter....
		theMission.ourMission.TempMissionStats.TotalScorePossible +=200;
		theMission.ourMission.TempMissionStats.incrementTargetsPossible();
		theMission.ourMission.NumberOfMissionTargets++;

		
		//build out 2 searchlights - pointing in the air
		int searchlightType = 2;
		// The searchlights sit well short of the cluster, at x 8000 and, below, 7600. Each is
		// worth 200.
		x=offscreenArtilleryDistance-800;y=0;width=320;height=500; //width mod 2
		JGRectangle searchlightCoords1 = new JGRectangle(x,y,width,height);
		theTarget = makeSearchlight(searchlightCoords1, searchlightType);missionAssetNumber++;
		//add it to the mission
		s1="SEARCHLIGHT";
		mA1 = new MissionAsset(theTarget,null,null,s1, missionAssetNumber,200,searchlightCoords1.x,searchlightCoords1.y,0);
		theMission.ourMission.AssetList.add(mA1);
		//say statistic - bean counter....
		theMission.ourMission.TempMissionStats.TotalScorePossible +=200;
		theMission.ourMission.TempMissionStats.incrementTargetsPossible();
		theMission.ourMission.NumberOfMissionTargets++;

		searchlightType = 2;
		x=offscreenArtilleryDistance-1200;y=0;width=320;height=500; //width mod 2
		JGRectangle searchlightCoords2 = new JGRectangle(x,y,width,height);
		theTarget = makeSearchlight(searchlightCoords2, searchlightType);missionAssetNumber++;
		//add it to the mission
		s1="SEARCHLIGHT";
		mA1 = new MissionAsset(theTarget,null,null,s1, missionAssetNumber,200,searchlightCoords2.x,searchlightCoords2.y,0);
		theMission.ourMission.AssetList.add(mA1);
		//say statistic - bean counter....
		theMission.ourMission.TempMissionStats.TotalScorePossible +=200;
		theMission.ourMission.TempMissionStats.incrementTargetsPossible();
		theMission.ourMission.NumberOfMissionTargets++;

			
		//build out some artillery to shoot at the enemy fighterplanes and shells - random spread away from the main battery farther down the field
		int enemyRandomArtilleryDistance = 0;
		int enemyRandomNumberLower =6;
		int enemyRandomNumber = enemyRandomNumberLower;
		// Six pieces, numbered 3 to 8. jgEngine.random(1800, pfWidth, 700) picks x from 1800,
		// 2500, 3200 and so on up to the playfield width. These are placed on the field and kept
		// out of AssetList; only their 100 points each are counted.
		for (int i = 0;i  <enemyRandomNumber; i++){
			enemyRandomArtilleryDistance = jgEngine.random(1800,jgEngine.pfWidth(),700);
			enemyRandomNumberLower = jgEngine.random(0,25,1);
			targetNumber = i+3;
			x=enemyRandomArtilleryDistance; y=0; width=100; height=46; //should have an even number width 
			JGRectangle loopTargetCoords = new JGRectangle(x,y,width,height);
			theTarget = makeArtillery(loopTargetCoords, targetNumber);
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
			JGRectangle loopTargetCoords = new JGRectangle(x,y,width,height);
			theTarget = makeStoneBuilding(loopTargetCoords, targetNumber);
			theScore=50;mS.TotalScorePossible += theScore;
		}

		
		//add the manifest to the MissionFolio
		try{theMission.ourMission.MissionManifestList.add(MM);}
		catch(Exception e){Say("Error starting mission - Manifest List is null and this item cannot be added to list");}
		
		// TotalScorePossible ends at 1200 from the fixed assets plus 900 from the loops, 2100. The
		// method returns true even when adding the manifest threw.
		return true;
	}
	
	/**
	 * Logs through Say under this class's name, with both flags set to true.
	 */
	private void Say(String s){
		Say.Say(s, getClass().getName(), true,true);
	}


}
