package ZallaBex.GameMissions;

import ZallaBex.GameObjects.MEnemy;
import ZallaBex.GameObjects.MFriendly;
import ZallaBex.GameObjects.MTarget;
import ZallaBex.GameObjects.Vehicle;
import ZallaBex.GameStates.Mission;
import ZallaBex.Misc.GameTime;
import ZallaBex.Players.CompuSopwith;
import ZallaBex.Say;
import ZallaBex.Shared;

import ZenvaLin.src_base.zenvalin.JGPoint;
import ZenvaLin.src_base.zenvalin.JGRectangle;
import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

import java.util.ArrayList;
import java.util.Iterator;

/*
******* MISSION OBJECTIVES CLASS ********************************************
*
*   This class is the master mission methods class. It should control all
*   of the mission's vital components. When a mission is loaded, it is
*   established here.
*
***************************************************************************
*/

public class MissionObjectives {

    //==========================================
    //**  JGE & 'MISSION' CLASS REFERENCES
    //==========================================
    JGEngine jgEngine;
    Mission theMission;
    ImageDefinitions imageDefs;

    //==========================================
    //**  MISSION OBJECTIVES IMAGE DEFINITIONS
    //==========================================
    //defined by imageDefs

    //==========================================
    //**  MISSION OBJECTIVES ARRAYS & VARIABLES
    //==========================================
    public ArrayList<MissionAsset> AssetList = null; //list of all mission assets
    public ArrayList<MTarget> TargetList = null;    //list records all of mission targets
    public ArrayList<MFriendly> FriendlyList = null; //list records all of the mission wingmen
    
    //** The following 2 vars used only when synching still objects to parallax playfield speeds
    public int ScrollDirPfSync;
    public double ScrollSpeedPfSync;

    //** Reference pointers to important mission types
    public int CurrentMissionNumber = -1;
    public MissionManifest CurrentMissionManifest = null;
    /**
     * Created once in the constructor. Nothing in this class replaces it between missions, so
     * score and counts carry over unless another class assigns a new one.
     */
    public MissionStats TempMissionStats = null;

    //==========================================
    //**  MISSION MANIFEST ARRAYS
    //==========================================
    //** Note:
    //      The intent is to completely define all of the missions in one
    //      place. Definitions can be accessed through this list.
    public ArrayList<MissionManifest> MissionManifestList = null;
    public ArrayList<MissionStats> MissionResultList = null;

    //==========================================
    //**  MISSION OBJECTIVES OBJECTS
    //==========================================
    public MissionBuild missionBuild;

    //==========================================
    //** MISSION VARIABLES
    //==========================================
    public int timeStart = 9;
    /**
     * getNumTargetsRemaining subtracts targets won from this. It stays 0 unless set from outside
     * this class, and at 0 missions 1 to 4 count as finished at once.
     */
    public int NumberOfMissionTargets;
    public int NumberOfMissionAllies;

    /*********************************************************/

    public MissionObjectives(JGEngine theEngine, Mission theParent){
        //** Establish local game objects

        //** local objects
        jgEngine = theEngine;
        theMission = theParent;
        // Built once here and reused by every initObjectives call.
        imageDefs = new ImageDefinitions(jgEngine, theMission);
        
        //** Make a dummy entry to fill the list
        MissionManifestList = new ArrayList<MissionManifest>();
        // The placeholder manifest fills index 0, and both of its point arguments share this one
        // point object. Missions read their manifest from index 1, so another entry must be added
        // before initObjectives runs.
        JGPoint temp1 = new JGPoint(42,42);
        //Instantiate MANIFEST item with BOGUS values
        MissionManifest temp = new MissionManifest("Dummy Manifest",
                "Dummy Manifest Description",
                timeStart, temp1, temp1,
                0,0,0.0,0.0,0,0,0,0);

        //** Now place the manifest in the array
        try{
           MissionManifestList.add(temp);
        }catch(Exception e){
            Say("Error starting mission - Manifest List or new manifest is null and this item cannot be added to list");
        }
        //** Now create the first mission stats object
        TempMissionStats = new MissionStats();

    }

    /*********************************************************/

    public boolean initObjectives(int missionNumber) {
        
        //*** Initialization methods

        CurrentMissionManifest = null;
        
        //**  Objects that establish targets location
        FriendlyList = new ArrayList<MFriendly>();
        // Both lists are replaced, not cleared. References handed out earlier by getMissionTargets
        // or getMissionFriendlies keep pointing at the previous mission's lists.
        TargetList = new ArrayList<MTarget>();

        //**  Common mission objective variables setup
        imageDefs.defineAllTargetImages();
        
        
        //**  Establish variables pertaining to Parallax sync
        updatePlayfieldScrollSync();
        
        //MISSION-SPECIFIC STUFF
        switch(missionNumber){

                // buildOutMission runs while CurrentMissionManifest is still null, so anything
                // called during the build must not read it (getMissionStartTime would throw).
                // Every mission takes manifest index 1, and get(1) throws
                // IndexOutOfBoundsException if the list holds fewer than two entries.
                case 1:
                        missionBuild = new Mission1(jgEngine, theMission);
                        missionBuild.buildOutMission();
                        CurrentMissionNumber = missionNumber;
                        CurrentMissionManifest = MissionManifestList.get(1);
                        break;
                case 2:
                        missionBuild = new Mission2(jgEngine, theMission);
                        missionBuild.buildOutMission();
                        CurrentMissionNumber = missionNumber;
                        CurrentMissionManifest = MissionManifestList.get(1);
                        break;
                case 3:
                        missionBuild = new Mission3(jgEngine, theMission);
                        missionBuild.buildOutMission();
                        CurrentMissionNumber = missionNumber;
                        CurrentMissionManifest = MissionManifestList.get(1);
                        break;
                case 4:
                        missionBuild = new Mission4(jgEngine, theMission);
                        missionBuild.buildOutMission();
                        CurrentMissionNumber = missionNumber;
                        CurrentMissionManifest = MissionManifestList.get(1);
                        break;
                case 5:
                        missionBuild = new Mission5(jgEngine, theMission);
                        missionBuild.buildOutMission();
                        CurrentMissionNumber = missionNumber;
                        CurrentMissionManifest = MissionManifestList.get(1);
                        break;
                case 6:
                        missionBuild = new Mission6(jgEngine, theMission);
                        missionBuild.buildOutMission();
                        CurrentMissionNumber = missionNumber;
                        CurrentMissionManifest = MissionManifestList.get(1);
                        break;
                case 7:
                        missionBuild = new Mission7(jgEngine, theMission);
                        missionBuild.buildOutMission();
                        CurrentMissionNumber = missionNumber;
                        CurrentMissionManifest = MissionManifestList.get(1);
                        break;
                case 8:
                        missionBuild = new Mission8(jgEngine, theMission);
                        missionBuild.buildOutMission();
                        CurrentMissionNumber = missionNumber;
                        CurrentMissionManifest = MissionManifestList.get(1);
                        break;
                // For 9, 10 and unknown numbers no mission is built. CurrentMissionManifest stays
                // null, while CurrentMissionNumber and missionBuild keep their previous values.
                case 9:
                        Say("MISSION 9 not added yet");
                        break;
                case 10:
                        Say("MISSION 10 not added yet");
                        break;
                default:

        }
        // This is true for every number, so the result does not tell whether a mission was built.
        return true;

    }


    /*********************************************************/


    public void changeTargetsSpeed(double speed){

        //** Every target moves at the pivot playfield's scroll speed

        updatePlayfieldScrollSync();

        for(MTarget eachTarget: TargetList){

            // The sync values were refreshed just above, so every target gets the pivot
            // playfield's current speed.
            eachTarget.xspeed = ScrollSpeedPfSync;

        }

    }

    /*********************************************************/


    public void snapTargetsTo(int initX, int initY){

        //** Shift every target horizontally by initX

        updatePlayfieldScrollSync();

        for(MTarget eachTarget: TargetList){

            // The shift is relative to each target's current x, so repeated calls add up.
            eachTarget.x += initX;

        }

    }

    /*********************************************************/


    public void targetsLeft(){

        //** Every target takes the pivot playfield's scroll direction

        updatePlayfieldScrollSync();

        for(MTarget eachTarget: TargetList){

            eachTarget.xdir = ScrollDirPfSync;

        }

    }

    /*********************************************************/


    public void targetsRight(){

        //** Every target takes the pivot playfield's scroll direction

        updatePlayfieldScrollSync();

        for(MTarget eachTarget: TargetList){

            eachTarget.xdir = ScrollDirPfSync;

        }

    }

    /*********************************************************/


    public ArrayList<MTarget> getMissionTargets() {
        return TargetList;
    }

    /*****8**********************************************8**/


    public ArrayList<MFriendly> getMissionFriendlies() {
        return FriendlyList;
    }

    /****8**********************************************8****/


    public void updatePlayfieldScrollSync(){

        // Index 0 is the pivot playfield. Its speed is divided by the game speed: game speed 2.0
        // and scroll speed 4.0 give 2.0. The direction below is negated, so targets take the
        // opposite of the playfield's direction value.
        double pv = 1.0/jgEngine.getGameSpeed();

        //** Reference pivot Playfield for simple off-parallax sync
        ScrollDirPfSync = -(int)theMission.getPlayfields().getDirectionOfScroll(0);

        //** Queries the pivot Playfield for its speed to set all speeds off of
        ScrollSpeedPfSync = theMission.getPlayfields().getSpeedOfScroll(0) *pv; 
    }


    /*********************************************************/


    public boolean unbuildMission() {
        //* Remove all objects. Also, remove all object definitions

        Say("MISSION OVER - removing timers ........");
        jgEngine.dbgShowMessagesInPf(false);

        // Timers go first, so none can fire while objects and playfields are being torn down
        // below.
        jgEngine.removeAllTimers();
        
        Say("MISSION OVER - stopping audio ........");
        //** Stop all audio
        theMission.stopMissionSounds();
        theMission.getSounds().StopAllAudio();

        Say("MISSION OVER - removing objects ........");
        //** Remove all objects, including the objects class list
        theMission.getObjects().removeGameObjects();
        // A null prefix and a zero collision mask select every engine object, including ones the
        // game's object list does not track.
        jgEngine.removeObjects(null, 0);

        Say("MISSION OVER - hiding playfields ........");
        //** Clear all playfields
        theMission.getPlayfields().hidePlayfields(true);

        //** Now, get rid of the mission-specific info

        //** Remove asset list, target list, friendly list etc
        if(AssetList != null)
            AssetList.clear();
        // TargetList and FriendlyList are null until initObjectives first runs.
        if(TargetList != null)
            TargetList.clear();
        if(FriendlyList != null)
            FriendlyList.clear();

        //** Remove mission manifest
        if(MissionManifestList != null)
            MissionManifestList.clear();

        //** Kill object classes and manifests
        missionBuild = null;
        // The manifest list was cleared above, placeholder included. It must be refilled before
        // the next initObjectives call reads index 1.
        CurrentMissionManifest = null;

        Say("MISSION OVER - unbuild complete ........");
        
        
        return true;
    }



    /*********************************************************/


    public MissionAsset locateAsset(MTarget t){
        
        //* Search all the missions objectives and return the objective that holds a pointer
        //   to the passed target object
        
        MissionAsset temp = null;
        // A linear scan in list order. The first asset whose target equals t is returned, so a
        // later duplicate is never reached. Null entries are skipped, and assets without a target
        // (enemy planes, allies) never match.
        for(MissionAsset eachAsset: AssetList){
            if((eachAsset != null) && (t.equals(eachAsset.ThisTarget)) ){
                temp = eachAsset;
                break;
            }
        }

        if(temp == null){
            Say("Logic error: mission asset '" + t.ClassName + "' not locatable in mission asset master list");
            return null;
        }else{
            return temp;
        }
    
    }


    /*********************************************************/


    public MissionAsset locateEnemyPlaneAsset(MEnemy e){

        //* Search all the missions objectives and return the objective that holds a pointer
        //   to the passed enemy plane

        MissionAsset temp = null;

        // Assets without an enemy plane are skipped. The first match in list order is returned.
        for(MissionAsset eachAsset: AssetList){

            if((eachAsset != null) &&
                    (eachAsset.ThisEnemy != null) &&
                    (eachAsset.ThisEnemy.equals(e)) ){
                
                temp = eachAsset;
                break;

            }


        }

        if(temp == null){
            Say("Logic error: mission asset '" + e.ClassName + "' not locatable in mission asset master list");
            return null;
        }else{
            return temp;
        }

    }


    /*********************************************************/


   
    public void updateStats(MTarget t, MEnemy e){

        //*  These updates will be per target.
        //*  An enemy plane is passed with a null target.

        boolean isAnAsset = false;
        MissionAsset temp = null;
        //||||||||||||||||||||||||||||||||||||||||

        try{
            // A null t selects the enemy-plane lookup. Any exception during the lookup, such as a
            // null AssetList, goes to the program abort.
            if(t != null){
                temp = locateAsset(t);
            }else{
                temp = locateEnemyPlaneAsset(e);
            }
            
        }catch(Exception ex){
            Shared.doProgramAbort(jgEngine, -1);
        }


        //** DETECT ASSET VS NON-ASSET
        //   WE WANT TO VERIFY IF THIS IS A TARGET - ASSET OR NOT
        if(temp != null){

             // An asset still alive at this point counts as successful, and a dead one counts as
             // destroyed. The enemy's flag is read only when t is null.
             if((t != null)?t.isAlive:e.isAlive){

                temp.Successful = true;
                Say("Item: mission objective '" +
                        ((t != null)?t.ClassName:e.ClassName) + "' marked as successful!");

            }else{

                temp.Destroyed = true;
                Say("Item: mission objective '" +
                        ((t != null)?t.ClassName:e.ClassName) + "' marked as destroyed!");

            }


            // Every located asset adds its UnitScore and one target won, whether it succeeded or
            // was destroyed. Targets won drive getNumTargetsRemaining.
            TempMissionStats.addScore(temp.UnitScore);
            isAnAsset = true;
            TempMissionStats.incrementTargetsWon();


            Say("Asset: " + ((t != null)?t.ClassName:e.ClassName) + " destroyed... " +
                ((t != null)?t.Score:e.Score) + " points added");

        }else{

            Say("Non-asset: " + ((t != null)?t.ClassName:e.ClassName) + " destroyed... " +
                ((t != null)?t.Score:e.Score) + " points added");

            TempMissionStats.addScore((t != null)?t.Score:e.Score);

        }


        //** Assets already had their unit score added, so the kill adds nothing more
        int score = ((t != null)?t.Score:e.Score);
        // With UnitScore 200 and Score 50, an asset adds 200 above and its kill record adds 0.
        int killPoints = ((isAnAsset == true)?0:score);

        //** Now that we have moved to this section, we also need to classify the kill as whether
        //   it was a ground, aerial or waterborne unit.
        if(t != null){
            // 1 is ground, 2 is aerial and 3 is water. 0 or any other value only logs, and no kill
            // count is updated.
            switch(t.NaturalElement){

                case 0: Say("Updating Stats, but object's natural element not specified");
                        break;
                case 1:
                        TempMissionStats.addGroundKill(t.ObjectName, killPoints);
                        break;
                case 2:
                        TempMissionStats.addAerialKill(t.ObjectName, killPoints);
                        break;
                case 3:
                        TempMissionStats.addWaterKill(t.ObjectName, killPoints);
                        break;
                default:
                        Say("Updating Stats, but object's natural element not specified");
                        break;
            }
        }else if(e != null){

            // Enemy planes are always recorded as aerial kills.
            TempMissionStats.addAerialKill(e.ObjectName, killPoints);

        }//end t/e

    } //end updateStats

    /****************************************************************/


    public int getPlayerScore(){

        return TempMissionStats.getScore();

    }


    /*********************************************************/


    public void assessMissionCompletion(){

        //** Checks the current mission's goals and sets the mission state
        //   and exit type flags once the mission is over

        int counter=0;
        
        //** If mission has ended, no need to assess it
        if(theMission.MissionStateFlag != 0)
            return;
        
        // A MissionStateFlag of 0 means the mission is still running. Each case sets the state and
        // exit-type flags once its end condition is met.
        switch(CurrentMissionNumber){

            case 1:
            case 2:
            case 3:
            case 4:
                // The check is <= 0, so a negative remaining count also ends the mission. Mission
                // 4 sets a different state value from 1 to 3.
                if(getNumTargetsRemaining() <= 0){
                    if(CurrentMissionNumber == 4){
                        theMission.MissionStateFlag = 2;
                    }else{
                        theMission.MissionStateFlag = 1;
                    }
                    theMission.MissionExitTypeFlag = 10;
                }
                break;

            // Every asset target here must be a Vehicle, or the cast throws. The loss count is
            // checked after the success test in each pass, so two lost targets override an earlier
            // success.
            case 5:
                //** Ends when a target reaches its goal or two targets are lost
                
                for(MissionAsset thisAsset: AssetList){
                    if(thisAsset.ThisTarget != null){
                        if(((Vehicle)thisAsset.ThisTarget).successful){

                            theMission.MissionStateFlag = 1;
                            theMission.MissionExitTypeFlag = 10;

                        }else if(!((Vehicle)thisAsset.ThisTarget).isAlive){

                            counter++;
                        }
                    }
                    if(counter == 2){
                        theMission.MissionStateFlag = 2;
                        theMission.MissionExitTypeFlag = 20;
                    }
                }

                break;

            // The first loop skips assets without a target (enemy planes, the ally). Any success
            // found in the second loop runs last and overrides the bomber-count result.
            case 7:
                for(MissionAsset eachAsset: AssetList){
                    if(
                            (eachAsset.Destroyed) && (eachAsset.ThisTarget != null) &&
                            (eachAsset.ThisTarget.ObjectName.equals("BomberObject"))
                      ){
                        
                        counter++;
                    }

                }

                if(counter >=2){
                    theMission.MissionStateFlag = 2;
                    theMission.MissionExitTypeFlag = 10;
                }

                for(MissionAsset eachAsset: AssetList){
                    if((eachAsset.ThisTarget != null) &&
                            (((Vehicle)eachAsset.ThisTarget).successful)){

                        theMission.MissionStateFlag = 2;
                        theMission.MissionExitTypeFlag = 20;

                    }
                }

                break;

            case 8:

                // The time limit is checked first, so it wins when both conditions hold in the
                // same call.
                if(theMission.checkMissionTimeComplete()){
                    theMission.MissionStateFlag = 2;
                    theMission.MissionExitTypeFlag = 10;
                }else if(theMission.mission8_aerodrome == false){

                    theMission.MissionStateFlag = 2;
                    theMission.MissionExitTypeFlag = 20;

                }

                break;

            // Missions 6, 9, 10 and other numbers are not assessed here, and their flags are left
            // unchanged.
            default:

                break;
        }


    } //end


    /*********************************************************/


    public void initSpecial(int newmission) {
        
        // Every mission other than 4 and 7 shows both layers again, so this resets any visibility
        // left by the previous mission.
        switch(newmission){

            case 4:
            case 7:
                theMission.PtrToPlayfields.MiddleMtns.hidePlayfield(true);
                theMission.PtrToPlayfields.ForeGrass.hidePlayfield(true);
                break;
            default:
                theMission.PtrToPlayfields.MiddleMtns.hidePlayfield(false);
                theMission.PtrToPlayfields.ForeGrass.hidePlayfield(false);
                break;


        }



    }

    /*********************************************************/


    public MFriendly checkFriendlyListProximity(CompuSopwith passedPlane){

        MFriendly result = null;
        // FriendlyList must already be set by initObjectives, or this throws.
        Iterator friendlyListIterator = this.FriendlyList.iterator();
        
        //** This friendly will be "backwards" in terms of allies. It will be checking to
        //   see if the treated plane is too close to the omnipotent comp-owned sopwiths
        if(passedPlane == null){
            return null;
        }

        // A 100 by 100 box anchored at the plane's x, y. The same size is used for each friendly.
        JGRectangle passedPlaneRect = new JGRectangle((int)passedPlane.x, (int)passedPlane.y,
                                                      100, 100);

        while (friendlyListIterator.hasNext()){//cycle through list to check for proximity
            MFriendly current = (MFriendly) friendlyListIterator.next();
            
            // The passed plane is skipped by wingmanNumber, so any friendly sharing that number is
            // skipped too.
            if((current.compuSopwith != null) &&
                    (current.compuSopwith.wingmanNumber != passedPlane.wingmanNumber) &&
                    (current != null) &&
                    (current.isAlive)){
                
                JGRectangle friendlySopwithRect = new JGRectangle((int)current.compuSopwith.x,
                        (int)current.compuSopwith.y, 100, 100);

                // The fallback matches on height alone, whatever the horizontal distance. The
                // bounds are strict: y 300 against 315 matches, but 300 against 320 does not.
                if(passedPlaneRect.intersects(friendlySopwithRect)){
                    result = current;
                    break;
                }else{
                    //** Backup method!
                    if((friendlySopwithRect.y > (passedPlaneRect.y-20)) &&
                            (friendlySopwithRect.y < (passedPlaneRect.y+20))){

                        result = current;
                        break;
                    }
                }

            }
        }
        
        // This is the first match in list order, or null if none matched.
        return result;
    }

    /*********************************************************/

    public int getMissionStartTime() {
        // Throws if no mission manifest is current, which is the case before a mission is built
        // and after unbuildMission.
        int tempH = this.CurrentMissionManifest.InitialTimeOfDay;
        GameTime tempGT = new GameTime(0);
        return tempGT.hrsToTicks(tempH);
    }


    /*********************************************************/

    public int getNumTargets() {
        return NumberOfMissionTargets;
    }

    /*********************************************************/

    public int getNumAllies() {
        return NumberOfMissionAllies;
    }

    /*********************************************************/

    public int getNumTargetsRemaining() {
        // This goes negative if more targets were won than NumberOfMissionTargets counts.
        return (NumberOfMissionTargets - TempMissionStats.TotalTargetsWon);
    }

    /*********************************************************/

    public int getNumAlliesRemaining() {
        // Only planes and ground vehicles lost count against allies; balloon losses do not.
        return (NumberOfMissionAllies - (TempMissionStats.TotalPlanesLost + TempMissionStats.TotalGroundVehiclesLost));
    }

    /************* MISC METHODS **********************/
    
    private void Say(String Message){
        Say.Say(Message, this.getClass().getName(), true, true);
    }


}//end class
