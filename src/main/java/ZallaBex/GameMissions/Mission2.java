/*
 * Builds mission 2. It zeroes the shared score totals, builds a manifest that starts at x -900 and
 * hour 13, then places two balloons, three 20 mm AA guns and an enemy plane around x 8800, plus
 * six random artillery pieces and six stone buildings. Only the balloons and the plane enter the
 * fresh AssetList, but every piece adds its points to TotalScorePossible. The manifest is appended
 * to MissionManifestList after all assets exist.
 */
package ZallaBex.GameMissions;

import ZallaBex.GameObjects.MEnemy;
import ZallaBex.GameObjects.MTarget;
import ZallaBex.GameStates.Mission;
import ZallaBex.Say;

import ZenvaLin.src_base.zenvalin.JGPoint;
import ZenvaLin.src_base.zenvalin.JGRectangle;
import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

import java.util.ArrayList;

// ===========================================================
// ======== -------------------------- Mission 2 -------------------------- ========
// ======== ---------------------------------------------------------- ========
// ===========================================================

public class Mission2 extends MissionBuild
{

    //--------------------------------------------------------------------------
    // CONSTRUCTOR - Called first time object instance is created
    //--------------------------------------------------------------------------
    public Mission2(JGEngine theEngine, Mission theMyMission)
    {
        super(theEngine, theMyMission);
    }

    

    // =============================================================
    // ---------- BUILD OUT MISSION ----------
    // =============================================================
    @Override
    public boolean buildOutMission()
    {
        MTarget gameTargetTemp;
        MEnemy gameEnemyTemp;

        // missionStats and theMission.ourMission.TempMissionStats name one object, so the lines
        // below add to the same totals whichever name they use.
        MissionStats missionStats = theMission.ourMission.TempMissionStats;
        missionStats.TotalScoreInPoints= 0;
        missionStats.TotalScoreInPercent=0.00;
        missionStats.TotalScorePossible=0;

        MissionGoal = 10;

        // ------------ create list of all mission assets ------------
        
        final JGPoint startPos2 = new JGPoint(-900, 550);
        final JGPoint startViewOffset = new JGPoint(0, 494);
        // The manifest starts the mission at hour 13, while the description uses the options mission
        // number.
        final int initialTimeOfDay = 13;
        final String missionName = theMission.theMenu.getMissionNumberDescription(theMission.PtrToOptions.theMissionNumber);
        
        MissionManifest missionToAdd = null;
        // The manifest matches mission 1 except for the start x of -900 and hour 13. The direction
        // and speed values come from fields inherited from MissionBuild.
        missionToAdd = new MissionManifest("Mission 2",                  // game name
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
        // assetNum numbers the listed assets as balloon 1, balloon 2 and the plane 3.
        int assetNum = 0;
        final int allignPos = 8800;

        // --------------------------------------------------------------
        // --- create the balloons ---
        // --------------------------------------------------------------
        JGRectangle rectAllign = new JGRectangle(allignPos, 200, 197, 148);       // x,y,w,h
        // Both balloons call makeBalloon with id 1 and are worth 400 each. The second one sits 320
        // to the right at y 90 instead of 200.
        gameTargetTemp = makeBalloon(rectAllign, 1);      // new method
        assetNum++;
        MissionAsset ma = new MissionAsset(gameTargetTemp, null, null, "BALLOON-OBJECTIVE1", assetNum, 400, rectAllign.x, rectAllign.y, 0);
        theMission.ourMission.AssetList.add(ma);
        
        theMission.ourMission.TempMissionStats.TotalScorePossible += 400;
        missionStats.incrementTargetsPossible();
        theMission.ourMission.NumberOfMissionTargets++;
        
        rectAllign = new JGRectangle(allignPos + 320, 90, 215, 58);       // x,y,w,h
        gameTargetTemp = makeBalloon(rectAllign, 1);      // new method
        assetNum++;
        ma = new MissionAsset(gameTargetTemp, null, null, "BALLOON-OBJECTIVE2", assetNum, 400, rectAllign.x, rectAllign.y, 0);
        theMission.ourMission.AssetList.add(ma);
        
        theMission.ourMission.TempMissionStats.TotalScorePossible += 400;
        missionStats.incrementTargetsPossible();
        theMission.ourMission.NumberOfMissionTargets++;

        
        // Aa-20mm guns
        makeAA20mm(new JGRectangle(allignPos - 210, 0, 120, 102), 1);      // new method
        missionStats.TotalScorePossible += 200;

        makeAA20mm(new JGRectangle(allignPos - 110, 30, 120, 102), 2);      // new method
        missionStats.TotalScorePossible += 200;
        
        makeAA20mm(new JGRectangle(allignPos - 40, 0, 120, 102), 3);      // new method
        missionStats.TotalScorePossible += 200;

        
        // Plane
        rectAllign = new JGRectangle(allignPos + 320, 190, 100, 100 );
        // The plane is stored in the MissionAsset's second slot, and the target slot is left null.
        gameEnemyTemp = makeEnemyPlane(rectAllign, 1, false);
        assetNum++;
        ma = new MissionAsset(null, gameEnemyTemp, null, "PLANE", assetNum, 250, rectAllign.x, rectAllign.y, 0);
        theMission.ourMission.AssetList.add(ma);
        
        theMission.ourMission.TempMissionStats.TotalScorePossible += 250;
        missionStats.incrementTargetsPossible();
        // The plane adds 250 and then another 150, 400 in all, to the possible total while
        // counting as one target.
        missionStats.TotalScorePossible += 150;
        theMission.ourMission.NumberOfMissionTargets++;
        // ThisIsTarget is cleared after the add and still takes effect, because AssetList holds
        // this same MissionAsset reference.
        ma.ThisIsTarget = false;



        // ----- create artillery
        for (int i = 0; i < 6; i++)
        {
            // As in mission 1, six artillery pieces with ids 3 to 8 and six buildings with ids 13
            // to 18 get random x and stay off AssetList. With them the possible total is 800 + 600
            // + 400 + 600 + 300 = 2700.
            int randomX = jgEngine.random(1800, jgEngine.pfWidth(), 700);
            int randomY = jgEngine.random(0, 25, 1);
            rectAllign = new JGRectangle(randomX, 0, 100, 46);       // x,y,w,h
            gameTargetTemp = makeArtillery(rectAllign, i + 3);
            missionStats.TotalScorePossible += 100;
        }

        // ----- create Buildings
        for (int i = 0; i < 6; i++)
        {
            int randomX = jgEngine.random(1870, jgEngine.pfWidth(), 600);
            int randomY = jgEngine.random(0, 25, 1);
            rectAllign = new JGRectangle(randomX, 0, 150, 69);       // x,y,w,h
            gameTargetTemp = makeStoneBuilding(rectAllign, i + 13);
            missionStats.TotalScorePossible += 50;
        }

        // ----- add manifest to list -----
        try
        {
            // If MissionManifestList is null, add throws and the error is logged. True is still
            // returned, with every asset already built.
            theMission.ourMission.MissionManifestList.add(missionToAdd);
        }
        catch(Exception e)
        {
            Say("Error starting mission - Manifest List is null and this item cannot be added to list");
        }

        return true;

    } // end buildOutMission M2



    // -----------------------
    // My Print Wrapper Statement
    // -----------------------
    private void Say(String txt)
    {
        Say.Say(txt, getClass().getName(), true, true);
    }


} // end class
