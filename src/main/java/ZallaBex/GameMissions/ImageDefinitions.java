package ZallaBex.GameMissions;

import ZallaBex.GameStates.Mission;
import ZallaBex.Say;

import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

/**
 * Registers the target sprite images with the engine. The names given here are the keys the images
 * are stored under, so renaming one means renaming every place that asks for it.
 */
public class ImageDefinitions
{
    // -----------------------------------
    // This is a helper class that just defines certain sprite image definitions
    // to reduce the size of MissionBuild class (for convenience)
    // -----------------------------------

    // ----------------------------------------
    // Objects that are visible/used by class
    // ----------------------------------------
    JGEngine jgEngine;
    Mission theMission;

    
    //--------------------------------------------------------------------------
    // CONSTRUCTOR - Called first time object instance is created
    //--------------------------------------------------------------------------
    public ImageDefinitions(JGEngine theEngine, Mission theMyMission)
    {
        super();
        this.jgEngine = theEngine;
        this.theMission = theMyMission;
    }


    public boolean defineAllTargetImages()
    {
        int theMissionNumber = theMission.PtrToOptions.theMissionNumber;

        
        // ------------ TARGETS ------------
        // Hq bldg
        jgEngine.defineImage("B-target-hq", "-", 0, "Art/Targets/aerodrome-tower.png", "-");


        // Ballon sprite effect...
        final String BALLOON_GERMAN = "Art/Targets/german-caquot-balloon.gif";  // german version
        final String BALLOON_ENGLISH = "Art/Targets/british-caquot-balloon.gif";  // english version
        String BalloonImage;

        // The player sees the opponent's balloon. A British player gets the German image, and any
        // other player gets the British one.
        if (theMission.PtrToOptions.Option_BritishPlayer == true)
            BalloonImage = BALLOON_GERMAN;      // german icon and vice versa...
        else
            BalloonImage = BALLOON_ENGLISH;

        // The four trailing numbers set a bounding box inside the image instead of using the whole
        // picture.
        jgEngine.defineImage("B-target-balloon", "-", 0, BalloonImage, "-", 24, 22, 160, 47);    // Full image


        // Hangar / Shed target(s)...
        final String HANGAR_GERMAN = "Art/Targets/german-hangar.gif";
        final String HANGAR_ENGLISH = "Art/Targets/british-hangar.gif";
        String hangarImage;

        // Missions other than 1 and 8 always get the German hangar. Mission 1 shows the opponent's
        // hangar, and mission 8 shows the player's own.
        hangarImage = HANGAR_GERMAN;    // Default to German Hangar

        if (theMissionNumber == 1)
        {
            if (theMission.PtrToOptions.Option_BritishPlayer == true)
                hangarImage = HANGAR_GERMAN;
            else
                hangarImage = HANGAR_ENGLISH;
        }
        else if (theMissionNumber == 8)
        {
            if (theMission.PtrToOptions.Option_BritishPlayer == true)
                hangarImage = HANGAR_ENGLISH;
            else
                hangarImage = HANGAR_GERMAN;
        }

        jgEngine.defineImage("B-target-hangar", "-", 0, hangarImage, "-", 12, 29, 345, 60);      // As trimmed


        // Stone Bldg bitmap
        jgEngine.defineImage("B-target-building", "-", 0, "Art/Targets/stone-bldg-small.png", "-", 14, 22, 130, 47);


        // Secret plane
        jgEngine.defineImage("z-secret-aircraft", "-", 0, "Art/Planes/secret-static.png", "-");


        // Artillery images
        jgEngine.defineImage("C-target-gun-howitzer", "-", 0, "Art/Targets/howitzer1.gif", "-");
        jgEngine.defineImage("C-target-gun-ackack", "-", 0, "Art/Targets/breda-20mm-anim.gif", "-");   // animated AA gun
        jgEngine.defineImage("B-target-depot", "-", 0, "Art/Targets/fuel-depot.gif", "-");
        jgEngine.defineImage("B-target-searchlight", "-", 0, "Art/Targets/searchlight-anim3.gif", "-");   // anim image...

        // Always returns true.
        return true;
    }

    // -----------------------
    // My Print Wrapper Statement
    // -----------------------
    private void Say(String txt)
    {
        Say.Say(txt, getClass().getName(), true, true);
    }


} // end class
