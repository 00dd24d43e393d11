/*
 * Static helpers reachable from anywhere in the game. initShared stores the running app in both
 * engine and ourApp. Other helpers test the mouse against buttons laid out in 20-pixel blocks,
 * report a clamp value when a sprite passes a screen limit, and format numbers for display. They
 * also show Swing dialogs, detect the operating system, collect live thread names into a reused
 * list, and turn type, function and side codes into names. The only changing state is engine,
 * ourApp and stringList.
 */
package ZallaBex;

import ZallaBex.GameObjects.MTarget;
import ZallaBex.GameStates.Mission;
import ZallaBex.Misc.ListDialog;

import ZenvaLin.src_base.zenvalin.JGObject;
import ZenvaLin.src_base.zenvalin.JGPoint;
import ZenvaLin.src_base.zenvalin.JGRectangle;
import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

import java.awt.Frame;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class Shared
{
    // NOTES: This class and all objects in it are global
    
    // ------------------------------------------------------
    // ------------- Variable Definitions -------------------
    // ------------------------------------------------------

    // Variables
    static final boolean PrintSndMsgEnabled = true;     // flag to turn on/off Printing sound warnings to the terminal
    /**
     * stringList starts null and is set by listAllThreads, and listThreads appends to it.
     * listThreads must therefore run only after listAllThreads has created the list.
     */
    static ArrayList<String> stringList = null;

    // Objects
    public static ZallaBex_2 ourApp = null;         // Note: set in the initShared() method
    
    // ------------------------------------------------------

    @SuppressWarnings("static-access")
    public static JGEngine engine;


    /**
     * On success, engine and ourApp refer to the same object. A null argument leaves both fields
     * unchanged and only logs an error.
     */
    public static void initShared(ZallaBex_2 engine)
    {
        if (engine != null)
        {
            Shared.engine = engine;
            ourApp = engine;   // sets the variable in the static Shared class
        }
        else
        {
            Say.Say("Error in initShared() - app ptr is null", "SHARED", true, true);
        }

    } // end initShared()

    
    // -------------------
    // Debug- standalone print
    // -------------------
    public static void debugPrintAnywhere(String Title, String Msg)
    {
        // showMessageDialog is modal, so the console line prints only after the user closes the
        // dialog. Title and Msg are joined with no separator.
        JOptionPane.showMessageDialog(null, Msg, Title, JOptionPane.INFORMATION_MESSAGE);
        System.out.println("DEBUG MSG: [Title] = " + Title + Msg);
    }
    // -------------------
    // End Debug Print
    // -------------------
    
    

    // ------------------------------------------------
    // Mouse Button Check...
    // All button x/y/w/h data must be in terms of blocks
    // ------------------------------------------------
    public static boolean mouseInButton(JGEngine engine, int X, int Y, int W, int H)
    {
        // X, Y, W and H count 20-pixel blocks. For example, X 2, Y 3, W 4, H 1 becomes a rectangle
        // at 40,60 of size 80 by 20.
        final int BLKSIZE = 20; // use this to offset from grid locations
        
        JGRectangle mouseArea = new JGRectangle(X * BLKSIZE, Y * BLKSIZE, W * BLKSIZE, H * BLKSIZE);
        JGPoint mousePos = new JGPoint(engine.getMouseX(), engine.getMouseY());

        // When the mouse is off the playfield, the result is false. The comparisons are strict, so
        // in the example a mouse exactly at x 40 or x 120 counts as outside.
        if (engine.getMouseInside())    // see if mouse is on the grid
        {
            if ((mousePos.x > mouseArea.x) && (mousePos.x < (mouseArea.x + mouseArea.width)))
            {
                if ((mousePos.y > mouseArea.y) && (mousePos.y < (mouseArea.y + mouseArea.height)))
                    return true;
            }
        }
        
        return false;
    } // end mouseInButton()
    
    
    // --------------------
    // check objects for limits
    // --------------------
    public static int checkUpLimits(Mission gameMission, JGObject sprite, int buffer)
    {
        // Returns the clamp value when the sprite's y is above LIMIT_TOP minus buffer, and 0
        // otherwise. With a limit of 0 and a buffer of 50, y -60 gives -50 and y -40 gives 0.
        int limit = K.LIMIT_TOP;       // normally is 0
        int checkLimit = limit - buffer;     // smaller limit
        
        if (sprite.y < checkLimit)
        {
            return checkLimit;
        }
        
        return 0;
    }
    /**
     * Uses a fixed limit of -200: y -250 gives -200, while y -150 gives 0.
     */
    public static int checkUpLimitsAi(Mission gameMission, JGObject sprite, int buffer)
    {
        int limit = -200;
        
        if (sprite.y < limit)
        {
            return limit;
        }
        
        return 0;
    }


    /**
     * Mirrors the top check downward: y must exceed LIMIT_BOTTOM plus buffer to get that value
     * back.
     */
    public static int checkDownLimits(Mission gameMission, JGObject sprite, int buffer)
    {
        int limit = K.LIMIT_BOTTOM;
        int checkLimit = limit + buffer;
        
        if (sprite.y > checkLimit)
        {
            return (checkLimit);
        }

        return 0;
    }
    
    /**
     * Compares x against LIMIT_LEFT minus buffer. The right check instead adds buffer to
     * LIMIT_RIGHT, and each check returns 0 while the sprite is inside.
     */
    public static int checkLeftLimits(Mission gameMission, JGObject sprite, int buffer)
    {
        int limit = K.LIMIT_LEFT;
        int checkLimit = limit - buffer;
        
        if (sprite.x < checkLimit)
        {
            return checkLimit;
        }
        
        return 0;
    }
    
    public static int checkRightLimits(Mission gameMission, JGObject sprite, int buffer)
    {
        int limit = K.LIMIT_RIGHT;
        int checkLimit = limit + buffer;
        
        if (sprite.x > checkLimit)
        {
            return checkLimit;
        }
        
        return 0;
    }


    // -------------------
    // Abort
    // -------------------
    public static void doProgramAbort(JGEngine engine, int exitCode)
    {
        // The cursor is reset to the arrow before exitEngine is called.
        engine.setMouseCursor(0);        // set mouse cursor back to reg arrow
        engine.exitEngine("Aborting program - non-typical exit...");
    }
    
    
    // -------------------
    // Game debug helper
    // -------------------
    public static void showObjectRect(JGEngine engine, MTarget tg)
    {
        // Show BF object TRUE rect
        engine.dbgPrint("TruePos: " + tg.xTrue + " | " + tg.yTrue + " | " + tg.w + " | " + tg.h);
    }


    // -----------------
    // Format decimal
    // -----------------
    public static String formatDecimal(double inValue)
    {
        // getInstance uses the default locale, so the grouping and decimal marks follow it.
        // Exactly two fraction digits are shown with half-even rounding: 3.14159 becomes 3.14, and
        // 2 becomes 2.00.
        NumberFormat nf = NumberFormat.getInstance();

        nf.setMinimumIntegerDigits(1);
        // At most five integer digits are kept and higher digits are dropped, so 123456.0 prints
        // as 23,456.00 in an English locale.
        nf.setMaximumIntegerDigits(5);
        nf.setMinimumFractionDigits(2);
        nf.setMaximumFractionDigits(2);

        return nf.format(inValue);
    }
    public static String formatInteger(int inValue)
    {
        NumberFormat nf = NumberFormat.getInstance();

        // Forces exactly two integer digits: 7 gives 07, and 123 gives 23.
        nf.setMinimumIntegerDigits(2);
        nf.setMaximumIntegerDigits(2);
        nf.setMinimumFractionDigits(0);
        nf.setMaximumFractionDigits(0);

        return nf.format(inValue);
    }


    // ---------------
    // Load common image
    // ---------------
    public static boolean loadCommonImage(JGEngine engine, int picToDefine)
    {
        // Indexes 1 to 6 pick a background. An index outside 0 to 6 throws
        // ArrayIndexOutOfBoundsException before defineImage runs.
        final String[] commonPicNames = {
            "",
            "Art/Interface/briefing-room.jpg",   // Briefing Room (big)
            "Art/Interface/briefing-room.jpg",   // Briefing Room
            "Art/Interface/main-menu-bg-wood.jpg",   // Wood bcg
            "Art/Interface/options-menu-bg-wood.jpg",   // Dials bcg
            "Art/Interface/game-lost-pic.jpg",  // Lost bcg
            "Art/Interface/help-menu-bg-wood.jpg"   // Wood bcg
        };

        // define the one image and exit
        engine.defineImage("common-pic", "-", 0, commonPicNames[picToDefine], "-");

        return true;
    }


    
    
    // -------------------
    // Msgbox (simple) Dialog
    // -------------------
    public static void MsgBox(String textString)
    {
        // The dialog is parented to Launcher.frame, so it is placed over that window and blocks
        // until the user closes it.
        JOptionPane.showMessageDialog(Launcher.frame, textString);
    }
    
    
    
    // -------------------
    // Error dialog -- JGEngine version
    // -------------------
    public static void displayErrorDlg(JGEngine engine, String msgType, String msg)
    {
        // gameName ends in a space, so a msgType of Sound gives the title Biplane Baron Sound
        // Error.
        final String gameName = "Biplane Baron ";

        // engine must be a ZallaBex_2, or the cast throws ClassCastException.
        JOptionPane.showMessageDialog(((ZallaBex_2)engine).getFrame(), msg, gameName + msgType + " Error", JOptionPane.WARNING_MESSAGE);
    }
    

    // -------------------
    // Linux sleep
    // -------------------
    public static void linuxPause(int millis)
    {
        try 
        {
            // An interruption ends the sleep early and is ignored, so the pause can be shorter
            // than millis.
            Thread.sleep(millis);
        }
        catch (Exception e) {}
    }

    
    // -------------------
    // Mouse Wait Cursor (not implemented)
    // -------------------
    public static void mouseWait(ZallaBex_2 ourApp)
    {
    }
    
    
    // -------------------
    // Mouse Hand Cursor (not implemented)
    // -------------------
    public static void mouseHand(ZallaBex_2 ourApp)
    {
    }
    
    
    // -------------------
    // Mouse No Cursor (not implemented)
    // -------------------
    public static void mouseNone(ZallaBex_2 ourApp)
    {
    }
    
    
    
    // -------------------
    // Returns the name of the OS
    // -------------------
    public static String getOperatingSystemName()
    {
        // The checks run in the order Windows, Mac, Unix, so a name that matches more than one
        // test gets the first label. Each branch also prints its result to standard output.
        if (isWindows()) 
        {
            System.out.println("This is Windows");
            return("Windows");
        } 
        else if (isMac()) 
        {
            System.out.println("This is Mac");
            return("Macintosh");
        } 
        else if (isUnix()) 
        {
            System.out.println("This is Unix or Linux");
            return("Linux");
        } 
        else 
        {
            String OS = System.getProperty("os.name");
            System.out.println("Unsupported operating system: " + OS);
            return("Unsupported");
        }
    } // end getOperatingSystemName()

    public static boolean isWindows() 
    {
        // Each test lower-cases os.name and searches it for a substring. On Linux, for example,
        // the name contains nux.
        return(System.getProperty("os.name").toLowerCase().indexOf("win") >= 0);
    }
    public static boolean isMac() 
    {
        return(System.getProperty("os.name").toLowerCase().indexOf("mac") >= 0);
    }
    public static boolean isUnix() 
    {
        String os = System.getProperty("os.name").toLowerCase();
        return( (os.indexOf("nix") >= 0) || (os.indexOf("nux") >= 0) );
    }
    
    // --------------------------
    // OS helpers - end
    // --------------------------
    
    
    
    // -----------
    // Game Wait
    // -----------
    public static void gameWait(int waitSec)
    {
        try 
        {
            System.out.println("-- Game Wait of " + waitSec + " seconds...");
            // waitSec is turned into milliseconds, so 3 sleeps 3000 ms. An interruption ends the
            // wait early and prints the error line.
            Thread.sleep(1000 * waitSec);
        }
        catch (Exception e) 
        {
            System.out.println("Error encountered pasuing game thread");
        }
    } // end gameWait
    
    
    
    // -----------
    // List all Threads, starting from the root thread group
    // -----------
    public static ArrayList<String> listAllThreads(Frame ourFrame, String TitleText, boolean showAll)
    {
        // A list returned by an earlier call is emptied here, because clear runs on that same
        // object before a new list replaces it.
        if (stringList != null)
            stringList.clear();
        stringList = new ArrayList<String>();
        
        
        // Find the root thread group
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        ThreadGroup parent = null;
        
        // Climbs getParent until it returns null, so the recursion starts at the top group and
        // reaches every thread group.
        while ((parent = root.getParent()) != null)
        {
            root = parent;
        }
        
        listThreads(ourFrame, root, "", showAll);
    
        return stringList;
    } // end listAllThreads

    
    // -----------
    // List all threads - helper to parser list
    // -----------
    public static void listThreads(Frame ourFrame, ThreadGroup group, String indent, boolean showAll)
    {
        boolean ToShowOrNotToShow;      // boolean to override showing or hiding verbosity...
        int threadAns = 0;
        String threadName = "";
        
        System.out.println(indent + "Group[" + group.getName() + ":" + group.getClass() + "]");

        // ***** Enumerate threads *****
        Thread[] threads = new Thread[group.activeCount() * 2 + 10];
        // The array is twice activeCount plus 10 because activeCount is only an estimate and
        // enumerate drops threads that do not fit. Passing false limits enumerate to this group;
        // subgroups are handled by the recursion below.
        int nthreads = group.enumerate(threads, false);

        for (int i = 0 ; i < nthreads; i++) 
        {
            // Every thread is printed to standard output, whether or not it passes the filter
            // below.
            System.out.println("Unclosed: " + threads[i].getName());

            ToShowOrNotToShow = true;       // start off with true
            
            // ------- Here is where we parse the list of threads
            threadName = threads[i].getName();
            
            // Try and override which ones to display here...
            if (threadName.contains("JG"))      // ZenvaLin drivers
                ToShowOrNotToShow = false;
            // Names containing JG or Thread- are left out of the list. Thread- matches the default
            // names of unnamed threads.
            if (threadName.contains("Thread-"))
                ToShowOrNotToShow = false;
            
            
            if (ToShowOrNotToShow == true) 
            {
                threadName = "  [" + threads[i].getName() + ":" + threads[i].getClass() + "]";
                // The list entry always carries a fixed two-space indent, not the group depth.
                stringList.add(threadName);
            }
        } // end for
        
        // Recurse into all subgroups
        ThreadGroup[] groups = new ThreadGroup[group.activeGroupCount() * 2 + 10];
        // Subgroups use the same oversized array. Each is listed with two more spaces of console
        // indent.
        int ngroups = group.enumerate(groups, false);
        for (int i = 0 ; i < ngroups; i += 1) 
        {
            listThreads(ourFrame, groups[i], indent + "  ", showAll);
        }
    } // end listThreads 
    
    
    // ----------------------
    // print statements for sound engine issues...
    // ----------------------

    public static void PrintSndMsg(String msgTxt)
    {
        // PrintSndMsgEnabled is a constant true, so every message is printed.
        if (PrintSndMsgEnabled == true)
        {
            System.out.println(msgTxt);
        }
    }
    
    
    public static void doListDialog(Frame ourFrame, ArrayList<String> threadList, String TitleText)
    {
        JLabel msgTextLabel = new JLabel("Active Threads");

        JButton choiceButton;
        
        choiceButton = new JButton("Pick a new name...");
        // The label's text, Active Threads, is passed as the dialog's default value. The button
        // and root string go to ListDialog as given.
        ListDialog.showDialog(ourFrame,                   // frame
                              choiceButton,               // button
                              TitleText,                  // title
                              "Active Threads",           // text
                              threadList,                 // list
                              msgTextLabel.getText(),     // default
                              "Cosmo  ");                 // root
    }
    

    // ---------------
    // Format a number with ',' grouping separators
    // ---------------
    public static String formatNumber(long uglyNumber)
    {
        DecimalFormat myFormatter = new DecimalFormat();
        
        DecimalFormatSymbols dfSymbols = new DecimalFormatSymbols();
        // Only the grouping character is replaced, so 1234567 formats as 1,234,567 with the
        // pattern's grouping of three.
        dfSymbols.setGroupingSeparator(',');
        myFormatter.setDecimalFormatSymbols(dfSymbols);
        
        return myFormatter.format(uglyNumber);
    }
    
    public static String totalMemoryUsage()
    {
        // totalMemory is the heap currently reserved by the JVM.
        String memStatsRawStr = formatNumber(Runtime.getRuntime().totalMemory());
        // The figure is wrapped in asterisk banner lines with a leading newline so it stands out
        // in console output.
        String memTotalStr = "Memory Used by Java: " + memStatsRawStr; 
        String messageOut =          "\n ******************************************** \n";
               messageOut += " ***** " + memTotalStr + " ***** \n";
               messageOut +=          " ******************************************** \n";

        return messageOut;

    } // end totalMemoryUsage

    
    
    
    // ---------------
    // Speed adjusted time
    // ---------------
    public static int speedAdjustedTime(int gameTime, Mission gameMission)
    {
        // Divides by the game speed and truncates toward zero. At a speed of 1.5, 100 becomes 66,
        // so higher speeds shorten the time.
        return (int)(gameTime / gameMission.getGameSpeed());
    }
    public static int speedAdjustedTime(int gameTime, JGEngine jgEngineRef)
    {
        // Same result, but the speed is read from the engine instead of the mission.
        return (int)(gameTime / jgEngineRef.getGameSpeed());
    }
    

    // ---------------
    // Playfield Offset
    // ---------------
    public static double getPlayfieldOffsetX(Mission gameMission)
    {
        // Only playfield 0 is read, and only its x offset is returned.
        JGPoint pfOffset = gameMission.PtrToPlayfields.getPlayfieldOffset(0);
        
        return pfOffset.x;
    }

    
    // --------------------
    // Enum for function name
    // --------------------
    public static String functionName(final int inValue) 
    {
        String SNameStr;
        final String[] SName =
                {
                    "Object",
                    "Passive",
                    "Projectile",
                    "Battery",
                    "Vehicle"
                };

        // Codes 0 to 4 map to names. Any other value logs and returns an error text instead of
        // throwing.
        if (inValue < 0 || inValue > (SName.length -1))
        {
            Say.Say("Error - function name out of bounds", "SHARED", true, true);
            SNameStr = "Function name out of array bounds";
        }
        else
        {
            SNameStr = SName[inValue];
        }
        
        return SNameStr;

    } // end function name

    
    // ------------------
    // Enum for type name
    // ------------------
    public static String typeName(final int inValue) 
    {
        int validName = 0;
        String pTypeStr = "";
        
        final String[] PTypeNames =
                {
                    "NoType",
                    "Runway",
                    "TankFlag",
                    "Flak",
                    "Puff",
                    "Explosion",
                    "Bullet",
                    "Bomb",
                    "Shell",
                    "AckAck",
                    "HQ",
                    "Depot",
                    "Hangar",
                    "StoneBuilding",
                    "Balloon",
                    "AckAckGun",
                    "Howitzer",
                    "SearchLight",
                    "SecretPlane",
                    "Tank",
                    "Bomber",
                    "Parachute",
                    "Score"
                };

        // PTypeCodes and PTypeNames are parallel arrays, so an entry added to one must go at the
        // same index in the other.
        final int[] PTypeCodes =
                {
                    K.TYPE_NOTYPE,
                    K.TYPE_RUNWAY,
                    K.TYPE_TANKFLAG,
                    K.TYPE_FLAK,
                    K.TYPE_PUFF,
                    K.TYPE_EXPLOSION,
                    K.TYPE_BULLET,
                    K.TYPE_BOMB,
                    K.TYPE_SHELL,
                    K.TYPE_ACKACK,
                    K.TYPE_HQ,
                    K.TYPE_DEPOT,
                    K.TYPE_HANGAR,
                    K.TYPE_BUILDING,
                    K.TYPE_BALLOON,
                    K.TYPE_ACKACKGUN,
                    K.TYPE_HOWITZER,
                    K.TYPE_SEARCHLIGHT,
                    K.TYPE_SECRETPLANE,
                    K.TYPE_TANK,
                    K.TYPE_BOMBER,
                    K.TYPE_PARACHUTE,
                    K.TYPE_SCORE
                };

        // The loop does not stop at a match, so if two constants shared a value the later name
        // would be returned. An unmatched code logs and returns a message that includes it.
        for (int i=0; i < PTypeCodes.length; i++)
        {
            if (PTypeCodes[i] == inValue)
            {
                pTypeStr = PTypeNames[i];
                validName = 1;
            }
        }

        if (validName != 1)
        {
            Say.Say("Error - type name out of bounds: " + inValue, "SHARED", true, true);
            pTypeStr = "ObjectType to ObjectName is out of array bounds: " + inValue;
        }

        return pTypeStr;

    } // end typeName

    
    
    // ---------------
    // Enum for side name
    // ---------------
    public static String sideName(final int inValue) 
    {
        String SideNameStr;
        final String[] sideName =
                {
                    "Neutral",
                    "Friendly",
                    "Enemy",
                };

        // 0 is Neutral, 1 Friendly and 2 Enemy. Any other value logs and returns an error text.
        if (inValue < 0 || inValue > (sideName.length -1))
        {
            Say.Say("Error - side name out of bounds", "SHARED", true, true);
            SideNameStr = "Side name out of array bounds";
        }
        else
            SideNameStr = sideName[inValue];
        
        return SideNameStr;
    }
    
    
    
    
    // -------------------
    // DEBUG - Object / sprite definitions
    // -------------------

    // ----------------- debug methods -----------------

    public static void showPos(JGObject obj)
    {
        // Shows the direction and speed of the passed JGObject via its debug print
        String text = " " + obj.xdir + "/" + obj.ydir + ", " + Shared.formatDecimal(obj.xspeed) + "/" + Shared.formatDecimal(obj.yspeed);
        // The text reads like 1/-1, 2.50/0.00: the directions first, then the x and y speeds with
        // two decimals.
        obj.dbgPrint(text);
    }
    
    // Version for debugging w/ screen off
    public static void showPosStdOut(JGObject obj)
    {
        // Prints the direction and speed of the passed JGObject to standard output
        String text = " " + obj.xdir + "/" + obj.ydir + ", " + Shared.formatDecimal(obj.xspeed) + "/" + Shared.formatDecimal(obj.yspeed);

        Say.oldStdOut(text);
    }

    
}
