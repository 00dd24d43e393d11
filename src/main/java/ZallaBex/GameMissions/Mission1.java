/*
 * Builds mission 1. It zeroes the shared score totals, builds a manifest with the start position,
 * view offset and starting hour, then places fixed targets around x 8800 and scatters artillery
 * and stone buildings at random x. Fixed targets go into a fresh AssetList with running asset
 * numbers and points, and every placed piece adds its points to TotalScorePossible. The manifest
 * is appended to MissionManifestList last, so the caller must already have created
 * TempMissionStats and that list.
 */
package ZallaBex.GameMissions;

import ZallaBex.GameObjects.MTarget;
import ZallaBex.GameStates.Mission;
import ZallaBex.Say;

import ZenvaLin.src_base.zenvalin.JGPoint;
import ZenvaLin.src_base.zenvalin.JGRectangle;
import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

import java.util.ArrayList;

public class Mission1 extends MissionBuild
{
    // -----------------------------------
    // Mission 1 - specific data
    // -----------------------------------


    //--------------------------------------------------------------------------
    // CONSTRUCTOR - Called first time object instance is created
    //--------------------------------------------------------------------------
    public Mission1(JGEngine theEngine, Mission theMyMission)
    {
        // The engine and mission references are handed to MissionBuild, which supplies the
        // jgEngine and theMission fields used by the make* calls below.
        super(theEngine, theMyMission);

    }




    // =============================================================
    // -------- BUILD OUT MISSION ------------
    // =============================================================
    @Override
    public boolean buildOutMission()
    {
        MTarget gameTargetTemp;

        // missionStats is the same object as theMission.ourMission.TempMissionStats. The three
        // totals are zeroed first so a rebuilt mission does not add to earlier sums.
        MissionStats missionStats = theMission.ourMission.TempMissionStats;
        missionStats.TotalScoreInPoints= 0;
        missionStats.TotalScoreInPercent=0.00;
        missionStats.TotalScorePossible=0;

        MissionGoal = 10;


        // ------------ create list of all mission assets ------------
        
        final JGPoint startPos2 = new JGPoint(725, 550);
        final JGPoint startViewOffset = new JGPoint(0, 494);
        // The manifest starts the mission at hour 9, while the description text is looked up with the
        // options mission number.
        final int initialTimeOfDay = 9;
        final String missionName = theMission.theMenu.getMissionNumberDescription(theMission.PtrToOptions.theMissionNumber);
        
        MissionManifest missionToAdd = null;
        // xdir, ydir, xspd and yspd are inherited from MissionBuild, so the start direction and
        // speed are whatever that class holds at this point.
        missionToAdd = new MissionManifest("Mission 1",                  // game name
                                            missionName,             // mission name, from Options
                                            initialTimeOfDay,                 // initial time of day
                                            startPos2,                  // start pos
                                            startViewOffset,               // start view offset
                                            xdir,                   // start xdir
                                            ydir,                   // start ydir
                                            xspd,                   // start xspd
                                            yspd,                   // start yspd
                                            300,
                                            100,
                                            4,
                                            3);


        // ---------------- create all mission assets ----------------
        theMission.ourMission.AssetList = new ArrayList<MissionAsset>();
        // assetNum counts up from 1 for each listed asset: HQ 1, depot 2, hangar 3, and the two
        // artillery guns 4 and 5.
        int assetNum = 0;
        // Fixed targets are placed relative to x 8800: the HQ at 8800, the depot at 8920 and y 20,
        // the hangar at 8490 and y 520, and the artillery at 8660 and 8620.
        final int allignPos = 8800;

        // --------------------------------------------------------------
        // --- create a single HQ, depot, and Hangar icon's ---
        // --------------------------------------------------------------
        JGRectangle rectAllign = new JGRectangle(allignPos, 0, 80, 103);       // x,y,w,h   note 103 seems to be right
        
        gameTargetTemp = makeHQ(rectAllign, 1);      // new method
        assetNum++;
        // Each fixed target follows the same steps: build the sprite, bump assetNum, wrap it in a
        // MissionAsset with its points and rectangle corner, and add it to AssetList. The stats
        // lines after each one must add the same points the asset carries.
        MissionAsset ma = new MissionAsset(gameTargetTemp, null, null, "HQ-OBJECTIVE1", assetNum, 1000, rectAllign.x, rectAllign.y, 0);
        theMission.ourMission.AssetList.add(ma);
        
        // Each objective adds 1000 points to the possible total and counts once in both target
        // counters.
        missionStats.TotalScorePossible += 1000;
        missionStats.incrementTargetsPossible();
        theMission.ourMission.NumberOfMissionTargets++;
        
        rectAllign = new JGRectangle(allignPos + 120, 20, 215, 58);       // x,y,w,h
        
        gameTargetTemp = makeDepot(rectAllign, 1);      // new method
        assetNum++;
        ma = new MissionAsset(gameTargetTemp, null, null, "HQ-OBJECTIVE2", assetNum, 1000, rectAllign.x, rectAllign.y, 0);
        theMission.ourMission.AssetList.add(ma);
        
        missionStats.TotalScorePossible += 1000;
        missionStats.incrementTargetsPossible();
        theMission.ourMission.NumberOfMissionTargets++;

        rectAllign = new JGRectangle(allignPos - 310, 520, 360, 89);       // x,y,w,h
        
        gameTargetTemp = makeHangar(rectAllign, 1);
        assetNum++;
        ma = new MissionAsset(gameTargetTemp, null, null, "HQ-OBJECTIVE3", assetNum, 1000, rectAllign.x, rectAllign.y, 0);
        theMission.ourMission.AssetList.add(ma);
        
        missionStats.TotalScorePossible += 1000;
        missionStats.incrementTargetsPossible();
        theMission.ourMission.NumberOfMissionTargets++;

        // ----- create artillery
        rectAllign = new JGRectangle(allignPos - 140, 0, 100, 46);       // x,y,w,h
        // Artillery pieces are worth 100 each. Ids 1 and 2 are used here, so the loop below starts
        // its ids at 3.
        gameTargetTemp = makeArtillery(rectAllign, 1);
        assetNum++;
        ma = new MissionAsset(gameTargetTemp, null, null, "HQ-ARTILLERY", assetNum, 100, rectAllign.x, rectAllign.y, 0);
        theMission.ourMission.AssetList.add(ma);
        
        missionStats.TotalScorePossible += 100;
        missionStats.incrementTargetsPossible();
        theMission.ourMission.NumberOfMissionTargets++;


        // ----- create ARTILLERY2 -----
        rectAllign = new JGRectangle(allignPos - 180, 0, 100, 46);       // x,y,w,h
        gameTargetTemp = makeArtillery(rectAllign, 2);
        assetNum++;
        ma = new MissionAsset(gameTargetTemp, null, null, "HQ-ARTILLERY", assetNum, 100, rectAllign.x, rectAllign.y, 0);
        theMission.ourMission.AssetList.add(ma);
        
        missionStats.TotalScorePossible += 100;
        missionStats.incrementTargetsPossible();
        theMission.ourMission.NumberOfMissionTargets++;


        // ----- create artillery
        for (int i = 0; i < 6; i++)
        {
            // The six random guns get ids 3 to 8 and an x from the engine's random call, with 1800
            // and the playfield width as the bounds and 700 as the third argument. They are not
            // added to AssetList or the target counters; each adds only 100 to TotalScorePossible.
            int randomX = jgEngine.random(1800, jgEngine.pfWidth(), 700);
            int randomY = jgEngine.random(0, 25, 1);
            rectAllign = new JGRectangle(randomX, 0, 100, 46);       // x,y,w,h
            gameTargetTemp = makeArtillery(rectAllign, i + 3);
            missionStats.TotalScorePossible += 100;
        }

        // ----- create Buildings
        for (int i = 0; i < 6; i++)
        {
            // The six stone buildings get ids 13 to 18 and 50 points each. This brings the
            // possible total to 3000 + 200 + 600 + 300 = 4100.
            int randomX = jgEngine.random(1870, jgEngine.pfWidth(), 600);
            int randomY = jgEngine.random(0, 25, 1);
            rectAllign = new JGRectangle(randomX, 0, 150, 69);       // x,y,w,h
            gameTargetTemp = makeStoneBuilding(rectAllign, i + 13);
            missionStats.TotalScorePossible += 50;
        }



        // ----- add manifest to list -----
        try
        {
            // If MissionManifestList is null, add throws and the error is logged. The method still
            // returns true, and the assets built above stay in place.
            theMission.ourMission.MissionManifestList.add(missionToAdd);
        }
        catch(Exception e)
        {
            Say("Error starting mission - Manifest List is null and this item cannot be added to list");
        }

        return true;

    } // end buildOutMission





    // -----------------------
    // My Print Wrapper Statement
    // -----------------------
    private void Say(String txt)
    {
        Say.Say(txt, getClass().getName(), true, true);
    }

    
    
}
