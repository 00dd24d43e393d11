package ZallaBex.GameMissions;

import ZallaBex.Say;

/**
 * Holds completion flags for each mission. Slot 0 is unused so that mission numbers index the
 * array directly.
 */
public class MissionTotals{

    //** flags to tell us which missions are complete
    public boolean[] MissionsCompleted = new boolean[9]; //indexed by mission number 1 to 8
    
    //***************************************************************
    
    public MissionTotals(int StartingMissionNumber){

        for(int i=0; i<9; i++){
            MissionsCompleted[i] = false;
        }


    }//end constructor
    
    
    /**********************************************************/
    
    
    public void markMissionComplete(int missionNumber){
        // Numbers outside 1 to 8 are ignored without logging.
        if((missionNumber < 1) || (missionNumber > 8))
            return;

        MissionsCompleted[missionNumber] = true;
    }


    /**********************************************************/
    /**********************************************************/
    /**********************************************************/

    /* The next items are for misc methods */

       private void Say(String Message){
        Say.Say(Message, this.getClass().getName(), true, true);
    }






}
