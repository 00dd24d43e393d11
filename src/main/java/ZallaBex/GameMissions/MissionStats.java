/*
 * Accumulates one mission's score, target, kill, loss, ammo, bomb, fuel and time figures in public
 * fields that callers write through these methods and can also read directly. Score flows through
 * addScore, which each kill method also calls, so the points total and its fraction of
 * TotalScorePossible move together. Target counts feed computeTargetsMissed. Start and end times,
 * set by either pair of setters, feed computeTimeUsed, which needs both set first.
 */
package ZallaBex.GameMissions;

import ZallaBex.Misc.GameTime;
import ZallaBex.Say;

/*
** MISSION STATS class **
*   - to keep track of useful mission stats
**/


public class MissionStats {

    //** MISSION STATS ====================================
    public boolean Total_MissionWasSuccessful = false;
    public String Total_OldRank = "Not set";
    public String Total_NewRank = "Not set";
    public int Total_MissionNumber = 0;
    /**
     * No method here assigns TotalScorePossible, so it stays 0 unless set from outside, and it is
     * the divisor of TotalScoreInPercent.
     */
    public int TotalScorePossible = 0;
    public int TotalScoreInPoints = 0;
    public double TotalScoreInPercent = 0.0;
    public int TotalTargetsPossible = 0;
    public int TotalTargetsWon = 0;
    public int TotalTargetsMissed =0;
    public int TotalAerialKills = 0;
    public int TotalGroundKills = 0;
    public int TotalWaterKills = 0;
    public int TotalAmmoUsed = 0;
    public int TotalBombsUsed = 0;
    public double TotalFuelUsed = 0.0;
    public GameTime TotalStartTime = null;
    public GameTime TotalEndTime = null;
    public GameTime TotalTimeUsed = null;
    public int TotalSelfDamage = 0;
    public int TotalTeamDamage = 0;
    public int TotalPlanesLost = 0;
    public int TotalBalloonsLost = 0;
    public int TotalGroundVehiclesLost = 0;

    
/******************************************************************/

    public void setStartTime(int minutes){

        // The argument is multiplied by 3600 before GameTime receives it, so 2 becomes 7200; this
        // replaces any GameTime stored earlier by setStart.
        this.TotalStartTime = new GameTime(minutes*60*60);
    }



/******************************************************************/

    public void setEndTime(int minutes){

        this.TotalEndTime = new GameTime(minutes*60*60);
    }


/******************************************************************/


    public void incrementTargetsPossible(){

        this.TotalTargetsPossible += 1;
    }


/******************************************************************/


    public void incrementTargetsWon(){

        this.TotalTargetsWon += 1;
    }


/******************************************************************/


    public int computeTargetsMissed(){

        // The result is stored as well as returned, so the field keeps the last computed value; 5
        // possible and 3 won gives 2, and it goes negative if more are won than possible.
        this.TotalTargetsMissed = (this.TotalTargetsPossible - this.TotalTargetsWon);
        return this.TotalTargetsMissed;
    }


/******************************************************************/


    public void incrementPlanesLost(){

        this.TotalPlanesLost += 1;
    }


/******************************************************************/


    public void incrementBalloonsLost(){

        this.TotalBalloonsLost += 1;
    }


/******************************************************************/


    public void incrementGroundVehiclesLost(){

        this.TotalGroundVehiclesLost += 1;
    }


/******************************************************************/


    public String computeTimeUsed(){
        // Without both times, the message is logged, TotalTimeUsed keeps its previous value, and
        // the text "Not set yet" is returned instead of a duration.
        if((TotalStartTime == null)||(TotalEndTime == null)){
            Say("Error - mission start and end time have not been added to stats yet");
            return "Not set yet";
        }

        int tempStart = TotalStartTime.getGameElapsedTime();
        int tempEnd = TotalEndTime.getGameElapsedTime();

        // The span is the end's elapsed time minus the start's, for example 9000 minus 7200 gives
        // 1800, before it is formatted as minutes.
        this.TotalTimeUsed = new GameTime((tempEnd-tempStart), 0);

        return this.TotalTimeUsed.toStringMinutes();
    }


/******************************************************************/


    public void addScore(int addPoints){

        this.TotalScoreInPoints += addPoints;

        try{
        // Recomputed on every addition as a fraction, not a percentage: 30 points of 120 possible
        // gives 0.25.
        this.TotalScoreInPercent = ((double)this.TotalScoreInPoints/this.TotalScorePossible);
        }catch(Exception e){
            Say("ERROR - division by zero error in MISSION OBJECTIVES - UPDATEOBJECTIVESTATUS");
        }

    }


/******************************************************************/


    public int getScore(){

        return TotalScoreInPoints;

    }


/******************************************************************/


    public void addAerialKill(String objectName, int addPoints){

        // Points pass through addScore so the fraction stays current; the kill count still rises
        // by one when addPoints is 0, as MissionObjectives passes for asset kills.
        this.addScore(addPoints);
        this.TotalAerialKills += 1;

    }


/******************************************************************/


    public void addGroundKill(String objectName, int addPoints){

        this.addScore(addPoints);
        this.TotalGroundKills += 1;

    }


/******************************************************************/


    public void addWaterKill(String objectName, int addPoints){

        this.addScore(addPoints);
        this.TotalWaterKills += 1;

    }


/******************************************************************/


    public void addAmmoUsed(int addAmmo){

        this.TotalAmmoUsed += addAmmo;

    }


/******************************************************************/


    public void addBombsUsed(int addBombs){

        this.TotalBombsUsed += addBombs;

    }


/******************************************************************/


    public void addFuelUsed(int addFuel){

        // The whole-number amount is widened into the double total.
        this.TotalFuelUsed += addFuel;
    }


/******************************************************************/


    public void setStart(GameTime startTime) {
        // Keeps the passed GameTime itself rather than building a new one, and satisfies
        // computeTimeUsed just as setStartTime does.
        this.TotalStartTime = startTime;
    }

/******************************************************************/


    public void setEnd(GameTime endTime) {
        this.TotalEndTime = endTime;
    }

/******************************************************************/


    public void setMissionNumber(int missionNumber) {
        this.Total_MissionNumber = missionNumber;
    }


/******************************************************************/


    public int getNumTargetsDestroyed() {
        return this.TotalTargetsWon;
    }


/******************************************************************/


    public int getNumPlanesDestroyed() {
        // Counts every kill recorded through addAerialKill, whatever object name was passed.
        return this.TotalAerialKills;
    }


/******************************************************************/




/******************************************************************/
/******************************************************************/
/******************************************************************/

    /* The next items are for misc methods */

    private void Say(String Message){
        Say.Say(Message, this.getClass().getName(), true, true);
    }

}
