/*
 * Shows a centered splash window for Biplane Baron!, logs platform and JVM details, and lets the
 * player pick a resolution before starting. initLauncher builds the frame and panels, then starts
 * a java.util.Timer whose LauncherTask ticks every 10 ms. Each tick first counts down faderDelay
 * and then lowers faderAlpha, which FaderPanel uses to draw a signature image over the splash. The
 * calling thread polls enableButtons until the task calls buttonsOn, and only then adds the
 * buttons. Pressing Start writes the chosen size into the static window fields and mode flags,
 * sets launcherDoneFlag and hides the frame.
 */
package ZallaBex;

import ZallaBex.Misc.CreditsDialog;
import ZallaBex.Misc.HelpDialog;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Timer;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Launcher for Biplane Baron! Starts the program, more or less an (extended)
 * splash screen.
 */
public class Launcher
{
    //Definitions and instance variables for swing window(s)
    static final int LAUNCHER_WIDTH   = 440;   //Initial size
    static final int LAUNCHER_HEIGHT  = 450;

    static final int MAINPANEL_WIDTH  = 440;   //Initial size, what to show
    static final int MAINPANEL_HEIGHT = 450;

    static final int PANEL1_WIDTH     = 282;   //left side for pic
    static final int PANEL1_HEIGHT    = 350;
    static final int PIC_WIDTH        = 282;   //pic
    static final int PIC_HEIGHT       = 350;

    static final int PANEL2_WIDTH     = 116;   //right side for buttons
    static final int PANEL2_HEIGHT    = 350;

    static final int PANEL3_WIDTH     = 408;   //bottom line for info
    static final int PANEL3_HEIGHT    =  40;

    static final int BUTTON_WIDTH     = 110;
    static final int BUTTON_HEIGHT    =  25;
    static final int BUTTON_LEFT      =   4;
    static final int BUTTON_TOP       =  10;
    static final int BUTTON_SPACING   =  50;

    /**
     * Must match the number of entries createWindows puts in the resolution box; indexes 0 to 4
     * are all filled there.
     */
    static final int NUM_SCREEN_MODES = 5;

    // Global constants
    static int defaultWindowWidth = 800;        //Overridden by the chosen resolution
    static int defaultWindowHeight = 600;

    /**
     * Set to true by the Start action; nothing in this class sets it back to false.
     */
    static boolean launcherDoneFlag = false; 
    /**
     * Set by Start when the Fullscreen entry is chosen; nothing here clears it.
     */
    public static boolean isFullScreen = false;
    /**
     * Set by Start when the second box entry, the first screen's current resolution, is chosen.
     */
    public static boolean isMaxScreen = false;

    //Swing window stuff
    public static JFrame frame;                 //main frame 
    public static HelpDialog appHelp;           //Help dialog
    public static CreditsDialog appCredits;     //Credits dialog


    //Buttons and panels layout
    static JList list;                   // For scrollbox, not implemented yet
    static JButton buttonStart;          // first button        
    static JButton buttonOptions;
    static JButton buttonHelp;                          
    static JButton buttonCredits;                      
    static JButton buttonQuit;                         
    static JComboBox buttonResolution;    
                             
    static JLabel jLabel1;               // For image 
    static JLabel jLabel2;               // For text on first line
    static JLabel jLabel3;               // For text on second line
   
    static JPanel jPanel1;               // Layout panes
    static JPanel jPanel2;
    static JPanel jPanel3;
    static JPanel mainPanel;          //The main (top) container within JFrame
    static FaderPanel jPanelFade;        //The fader panel for good fade in/out

    /**
     * Holds a single entry, filled by getScreenModes from the first screen's current display mode.
     */
    static ScreenMode[] ScreenModes;
    static ScreenMode scrnMode;

    // Platform info
    public static String osName; 
    public static String osVersion;
    public static String javaJDK;
    public static String javaJVM;
    public static String javaJRE;
    public static String jvmBits;
    public static int javaProcessors;
    public static long javaFreeMemory;
    public static long javaMaxMemory;
    public static long javaTotalMemory;

    /**
     * Runs LauncherTask on the timer's own background thread, separate from the Swing event
     * thread.
     */
    public Timer faderTimer = new Timer();
    /**
     * LauncherTask lowers this by 0.01 per 10 ms tick, so 3.0 lasts about 300 ticks, roughly three
     * seconds, before the alpha starts to drop.
     */
    public static float faderDelay;
    /**
     * Overlay opacity read by FaderPanel; lowered by 0.01 per tick once faderDelay has run out,
     * and clamped at 0 by LauncherTask.
     */
    public static float faderAlpha; 
    private static long timerStart;
    private static long timerPeriod;
    /**
     * Written by the timer thread through buttonsOn and polled by the wait loop in initLauncher.
     */
    private static boolean enableButtons;
    private static LauncherTask launcherTask;

   public static Launcher ourLauncher;
   
   /**
    * System info is logged before the launcher is built; initLauncher then blocks until the fade
    * lets the buttons be added.
    */
   public static void main2(String[] args)
   {
       showSystemInfo();
       ourLauncher = new Launcher();  //Show splash
       ourLauncher.initLauncher();
   }

   /** Initialize what we can then setup timer for subsequent part. 
    * E.g. do the rest AFTER display of splash screen after a few seconds.
    */
   public void initLauncher()
   {
      // Obtain info about the platform we're running on

      getOSandVersion();
      getJVMinfo();

        // With a 10 ms period and 0.01 steps, the buttons appear after about 3.1 s (300 delay
        // ticks plus 10 alpha ticks to reach 0.9), and the overlay is gone after about 4 s.
        timerPeriod = 10;               //Timer interval regarding fader and buttons show / hide 
        faderDelay = 3.0f;     // Delay before fading starts
        faderAlpha = 1.0f;     // 1.0 =  opaque state
        timerStart = 0;
        enableButtons = false;

        Launcher.createWindowFrame();        //Launcher window
        Launcher.createWindows();

        Launcher.frame.setVisible(true);
        Launcher.frame.setContentPane(mainPanel);

        launcherTask = new LauncherTask(this);
        // A start delay of 0 runs the first tick at once; ticks then repeat every timerPeriod
        // milliseconds until faderOff cancels the timer.
        faderTimer.schedule(launcherTask, timerStart, timerPeriod);
        Launcher.frame.setVisible(true);
        // The buttons are added only after the fade has begun, so they do not appear while the
        // overlay is still fully opaque.
        while(enableButtons == false)
        {  
           try {
              Thread.sleep(10);
           } catch (Exception e) {};//Allow painting the splash screen and start the fade out. 
        };
        Launcher.addButtons();

        // Repaint so the buttons just added to jPanel2 are drawn.
        Launcher.frame.repaint();

   }
    
   //This will, of course, grab first graphics device only (and what if something weird).
   //If no error pops up, then OK.
   static int getScreenModes() {
      // Returns 1 when at least one screen device exists, else 0. The loop breaks after storing
      // the first device's current mode, so the one-slot array is never overrun. For example, a
      // 1920x1080 display yields resolution "1920x1080", which createWindows reads from
      // ScreenModes[0] for the second box entry.
      int curmodes = 0;
      GraphicsDevice[] gdev = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
      curmodes = 0; 
      ScreenModes = new ScreenMode[1]; //Array of screen modes
      for (GraphicsDevice gd: gdev) {
        int width =       gd.getDisplayMode().getWidth();
        int height =      gd.getDisplayMode().getHeight();
        int refreshRate = gd.getDisplayMode().getRefreshRate();
        int bitDepth =    gd.getDisplayMode().getBitDepth(); //Just save this, maybe some day we need it.
        ScreenMode mode = new ScreenMode(width, height, refreshRate, bitDepth);
        ScreenModes[curmodes++] = mode;
        if(curmodes > 0)     //Working with only 1 screen
            break;
      }
      return curmodes;
   }

   /**
    * Reads the standard os.name and os.version properties; createWindows later compares osName to
    * choose the default box entry.
    */
   static void getOSandVersion() {
      osName = System.getProperty("os.name");
      osVersion = System.getProperty("os.version");
      Say("Operating system: " + osName + " " + osVersion);
   }
   /**
    * Takes a single snapshot of system properties and Runtime memory figures; the values are not
    * refreshed later. A maxMemory of Long.MAX_VALUE means the runtime has no inherent limit, and
    * it is printed as "no limit".
    */
   static void getJVMinfo() {
      javaJDK = System.getProperty("java.vm.version");
      javaJVM = System.getProperty("java.runtime.version");
      javaJRE = System.getProperty("java.version");
      jvmBits = System.getProperty("sun.arch.data.model");
      javaProcessors = Runtime.getRuntime().availableProcessors();
      javaFreeMemory = Runtime.getRuntime().freeMemory();
      javaMaxMemory =  Runtime.getRuntime().maxMemory();
      javaTotalMemory = Runtime.getRuntime().totalMemory();
      final String javaInfoStr = "Java Virtual Machine info:";
      final String JDKstr = "JDK: " + javaJDK;
      final String JREstr = "JVM: " + javaJVM;
      final String JVMstr = "JRE: " + javaJRE;
      final String BITSstr = "JVM Bits:    " + jvmBits;
      final String CPUstr = "Processors:  " + javaProcessors;
      final String FREEstr = "Free memory: " + Shared.formatNumber(javaFreeMemory);
      final String MAXstr = "Max memory:  " + (javaMaxMemory == Long.MAX_VALUE ? "no limit" : Shared.formatNumber(javaMaxMemory));
      final String MEMstr = "Memory Used  " + Shared.formatNumber(javaTotalMemory);
      Say(javaInfoStr + "\n" + JDKstr + "\n" + JREstr + "\n" + JVMstr + "\n" + BITSstr + "\n");
      Say(CPUstr + "\n" + FREEstr + "\n" + MAXstr + "\n" + MEMstr + "\n\n");

   }

   /**
    * Builds and places the frame only; the content pane is set later by initLauncher.
    */
   static boolean createWindowFrame() {
      String windowTitle = "Biplane Baron! Launcher";  

      int x,y;          // cartesian coordinates of JFrame
           // Create and size window
       
      Dimension screenSize =
          Toolkit.getDefaultToolkit().getScreenSize();
      frame = new JFrame(windowTitle);

      frame.setTitle("Biplane Baron!");
       // A relative name resolves against the package of ZallaBex_2, so this loads
       // ZallaBex/Art/corner-icon.gif from the class path.
       Image image = Toolkit.getDefaultToolkit().getImage(ZallaBex_2.class.getResource("Art/corner-icon.gif"));
       frame.setIconImage(image);
       frame.setSize(LAUNCHER_WIDTH, LAUNCHER_HEIGHT);
       // Centers the fixed launcher size on the screen. On a 1920x1080 screen, x = 960 - 220 = 740
       // and y = 540 - 225 = 315.
       x = (screenSize.width / 2) - (LAUNCHER_WIDTH / 2);
       y = (screenSize.height / 2) - (LAUNCHER_HEIGHT / 2);
      //Center the window
      frame.setLocation(x,y);

      // Need to handle window closing event.
       frame.addWindowListener(new WindowAdapter() {
           @Override
           public void windowClosing(WindowEvent e)   //end program
           { 
               // Closing the launcher window ends the whole JVM, not just this frame.
               System.exit(0); 
           } 
       });

      return true;
   }
    
   /**
    * Creates every component, but the buttons are configured and added only later by addButtons.
    * The null layouts mean each child is placed by the explicit setBounds calls below.
    */
   static boolean createWindows()
   {   
         mainPanel = new JPanel();
         jPanelFade = new FaderPanel();
         jPanel1 = new JPanel();
         jPanel2 = new JPanel();
         jPanel3 = new JPanel();
         buttonStart = new JButton();
         buttonOptions = new JButton();
         buttonHelp = new JButton();
         buttonCredits = new JButton();
         buttonQuit = new JButton();
         jLabel1 = new JLabel();
         jLabel2 = new JLabel();
         jLabel3 = new JLabel();
         
         int countModes = getScreenModes(); //Get available screen resolutions
         String[] videoModes = new String[NUM_SCREEN_MODES];
         videoModes[0] = " Fullscreen";
         // Unlike the fixed entries, this one has no leading space; the Start action trims each
         // entry before parsing, so both forms parse the same way.
         videoModes[1] = ScreenModes[0].resolution;   //Current resolution of the first screen
         videoModes[2] = " 800x600";
         videoModes[3] = " 640x480";    //Allow a minimum, which easily works on mediocre desktops
         videoModes[4] = " 320x240";    //Smallest option for very slow machines
         buttonResolution = new JComboBox(videoModes);

         //Check OS and set default OS - based resolution box
         final String osName = Launcher.osName;
         // Only an exact match on this one OS name preselects the current resolution; every other
         // OS starts on Fullscreen.
         if(osName.equals("Windows 7")) {
            buttonResolution.setSelectedIndex(1);      //Select current screen resolution
         } else {
            buttonResolution.setSelectedIndex(0);    //Select full screen
         }

         mainPanel.setBackground(new Color(102, 0, 0));
         mainPanel.setMaximumSize(new Dimension(MAINPANEL_WIDTH, MAINPANEL_HEIGHT));
         mainPanel.setMinimumSize(new Dimension(MAINPANEL_WIDTH, MAINPANEL_HEIGHT));
         mainPanel.setName("mainPanel");
         mainPanel.setLayout(null);
         
         jPanel1.setBackground(new Color(120, 0, 0));
         jPanel1.setMaximumSize(new Dimension(PANEL1_WIDTH, PANEL1_HEIGHT));
         jPanel1.setMinimumSize(new Dimension(PANEL1_WIDTH, PANEL1_HEIGHT));
         jPanel1.setName("jPanel1");
         jPanel1.setPreferredSize(new Dimension(PANEL1_WIDTH, PANEL1_HEIGHT));
         jPanel1.setLayout(null);

         Image image = Toolkit.getDefaultToolkit().getImage(ZallaBex_2.class.getResource("Art/Splash/little-splash.jpg"));
         jLabel1.setIcon(new ImageIcon(image));
         jLabel1.setText("jLabel1");
         jLabel1.setName("jLabel1");
         jPanel1.add(jLabel1);
         jLabel1.setBounds(0, 0, PIC_WIDTH, PIC_HEIGHT);

         // The left panel spans x 10 to 292; the right panel starts at 302, leaving a 10-pixel
         // gap, and ends at 418.
         jPanel1.setBounds(10, 10, PANEL1_WIDTH, PANEL1_HEIGHT);

         jPanel2.setBackground(new Color(120, 0, 0));
         jPanel2.setAlignmentX(0F);
         jPanel2.setAlignmentY(0F);
         jPanel2.setMaximumSize(new Dimension(PANEL2_WIDTH, PANEL2_HEIGHT));
         jPanel2.setMinimumSize(new Dimension(PANEL2_WIDTH, PANEL2_HEIGHT));
         jPanel2.setName("jPanel2");
         jPanel2.setPreferredSize(new Dimension(PANEL2_WIDTH, PANEL2_HEIGHT));
         jPanel2.setLayout(null);

         jPanel2.setBounds(302, 10, PANEL2_WIDTH, PANEL2_HEIGHT);
         
         jLabel2.setFont(new Font("Tahoma", Font.BOLD, 12));//NOI18N
         jLabel2.setForeground(new Color(255, 255, 255));
         jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
         jLabel2.setText("Biplane Baron! (c) 2011 by Example Games");
         jLabel2.setName("jLabel2");
         jLabel2.setBounds(10, 0, 408, 15);

         jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 12));//NOI18N
         jLabel3.setForeground(new Color(255, 255, 255));
         jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
         jLabel3.setText("   Build: 7.0     http://www.examplegames.example/");
         jLabel3.setName("jLabel3");
         jLabel3.setBounds(10, 18, 408, 15);

         jPanel3.setBackground(new Color(140, 0, 0));
         jPanel3.setAlignmentX(0F);
         jPanel3.setAlignmentY(0F);
         jPanel3.setMaximumSize(new Dimension(PANEL3_WIDTH, PANEL3_HEIGHT));
         jPanel3.setMinimumSize(new Dimension(PANEL3_WIDTH, PANEL3_HEIGHT));
         jPanel3.setName("jPanel3");
         jPanel3.setPreferredSize(new Dimension(PANEL3_WIDTH, PANEL3_HEIGHT));
         jPanel3.setLayout(null);

         jPanel3.add(jLabel2);
         jPanel3.add(jLabel3);
         // The bottom strip starts at y 368, 8 pixels below the 350-high upper panels that end at
         // 360, and spans the same 10 to 418 width.
         jPanel3.setBounds(10, 368, PANEL3_WIDTH, PANEL3_HEIGHT);

         createFaderOverlay();
         // Added first so it sits on top: Swing paints a container's children in reverse index
         // order, so the non-opaque overlay is drawn over the splash panels.
         mainPanel.add(jPanelFade);
         mainPanel.add(jPanel1);
         mainPanel.add(jPanel2);
         mainPanel.add(jPanel3);

      return true;
   }

   /**
    * Sizes the overlay to cover all of mainPanel. setOpaque(false) keeps the background colour
    * from being filled, so only the faded image covers what lies beneath.
    */
   static void createFaderOverlay() {
      jPanelFade.setBackground(new Color(120, 0, 120));
      jPanelFade.setAlignmentX(0F);
      jPanelFade.setAlignmentY(0F);
      jPanelFade.setMaximumSize(new Dimension(MAINPANEL_WIDTH, MAINPANEL_HEIGHT));
      jPanelFade.setMinimumSize(new Dimension(MAINPANEL_WIDTH, MAINPANEL_HEIGHT));
      jPanelFade.setName("jPanelFade");
      jPanelFade.setPreferredSize(new Dimension(MAINPANEL_WIDTH, MAINPANEL_HEIGHT));
      jPanelFade.setLayout(null);

      jPanelFade.setBounds(0, 0, MAINPANEL_WIDTH, MAINPANEL_HEIGHT);
      jPanelFade.setOpaque(false);                   

      jPanelFade.setImage();
   }

   /**
    * Runs once, after the fade has begun. The controls stack in jPanel2 at y 10, 60, 110, 160 and
    * 210, each being BUTTON_TOP plus n times BUTTON_SPACING.
    */
   static void addButtons() {

         buttonStart.setFont(new Font("Tahoma", Font.BOLD, 12));
         buttonStart.setText("Start");
         buttonStart.setName("buttonStart");
         buttonStart.setBounds(BUTTON_LEFT, BUTTON_TOP, BUTTON_WIDTH, BUTTON_HEIGHT);
         buttonResolution.setFont(new Font("Tahoma", Font.BOLD, 12));
         buttonResolution.setName("buttonResolution");                   
         buttonResolution.setAlignmentX(30.0f);                   
         buttonResolution.setBounds(BUTTON_LEFT, BUTTON_TOP + (1 * BUTTON_SPACING), BUTTON_WIDTH, BUTTON_HEIGHT);
         buttonHelp.setFont(new Font("Tahoma", Font.BOLD, 12));        
         buttonHelp.setText("How to Play");
         buttonHelp.setName("buttonHelp");
         buttonHelp.setBounds(BUTTON_LEFT, BUTTON_TOP + (2 * BUTTON_SPACING), BUTTON_WIDTH, BUTTON_HEIGHT);
         buttonCredits.setFont(new Font("Tahoma", Font.BOLD, 12));    
         buttonCredits.setText("Credits");
         buttonCredits.setName("buttonCredits");
         buttonCredits.setBounds(BUTTON_LEFT, BUTTON_TOP + (3 * BUTTON_SPACING), BUTTON_WIDTH, BUTTON_HEIGHT);
         buttonQuit.setFont(new Font("Tahoma", Font.BOLD, 12));      
         buttonQuit.setText("Quit");
         buttonQuit.setName("buttonQuit");
         buttonQuit.setBounds(BUTTON_LEFT, BUTTON_TOP + (4 * BUTTON_SPACING), BUTTON_WIDTH, BUTTON_HEIGHT);

         final ActionListener quit = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                  Say("Biplane has exited...");  
                  System.exit(0); 
            }; };
         buttonQuit.addActionListener(quit);
         final ActionListener help = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                  // A new dialog object is created on each click rather than reusing the previous
                  // one.
                  appHelp = new HelpDialog();
                  appHelp.showHelp(frame);
            }; };
         buttonHelp.addActionListener(help);
         final ActionListener credits = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                  appCredits = new CreditsDialog();
                  appCredits.showCredits(frame);
            }; };
         buttonCredits.addActionListener(credits);
         final ActionListener startAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                  int width=0;
                  int height=0;
                  String xres = (String)buttonResolution.getSelectedItem();
                  xres = xres.trim();

                  // Entries other than Fullscreen must read "WIDTHxHEIGHT". For example, "
                  // 640x480" trims to "640x480", 'x' sits at index 3, and this gives width 640 and
                  // height 480.
                  if(!xres.equals("Fullscreen"))
                  {                           //Convert "WWWxHHH" to integers
                     String widthText = xres.substring(0, xres.indexOf("x"));
                     String heightText = xres.substring(xres.indexOf("x")+1);
                     width = Integer.parseInt(widthText);
                     height = Integer.parseInt(heightText);
                     defaultWindowWidth = width;
                     defaultWindowHeight = height;
                     // Index 1 is the detected current resolution: its size is stored like the
                     // others, and isMaxScreen is also raised.
                     if(buttonResolution.getSelectedIndex() == 1) {
                        isMaxScreen = true;   //Current screen resolution chosen
                     }
                  } else {
                     isFullScreen = true;   //Select full screen
                  }
                  // The frame is hidden, not disposed; launcherDoneFlag is the signal left for
                  // other code to read.
                  launcherDoneFlag = true;  //Start game 
                  frame.setVisible(false);
            }; };
         buttonStart.addActionListener(startAction);                   

         jPanel2.add(buttonStart);
         jPanel2.add(buttonResolution);
         jPanel2.add(buttonHelp);
         jPanel2.add(buttonCredits);
         jPanel2.add(buttonQuit);

   }

   /**
    * LauncherTask calls this on every tick once faderAlpha is at or below 0.9; repeated calls just
    * set the flag again.
    */
   public void buttonsOn() {
      enableButtons = true;
   }

   /**
    * Called by LauncherTask once alpha reaches 0. Cancelling the timer stops further ticks, and
    * hiding the overlay stops FaderPanel from painting.
    */
   public void faderOff() {
      faderTimer.cancel();
      jPanelFade.setVisible(false);
   }

   /** Log Java system info: library path, class path and VM bitness.
    *
    * Java LD_LIBRARY_PATH env var used by native libraries and the JRE.
    * Java CLASSPATH is used by JRE as well, but slightly different.
    */
   public static void showSystemInfo()
   {
      Say("   JAVA SYSTEM INFO   ");
      Say("Environment var for LD_LIBRARY_PATH: " + System.getProperty("java.library.path"));
      Say("Environment var for Java class path: " + System.getProperty("java.class.path"));
      Say("Bitness of VM: " + System.getProperty("sun.arch.data.model"));
   }

   /** Anything else to do at the beginning
    */
   public static void anything()
   {
       String[] lines = new String[12+2];     //temp
       String line;

       line = lines[0];
       if(line != null && line.length() >= 4) {
             String prefix = line.substring(0, 4);
             Say(" = " + prefix);
             if(prefix.equals("/* @")) {                   //This is a DEFINE
                Say("   DefineMedia is processing: " + line);
             }
      }
   }

   /**
    * Tags output with source "ZallaBex.Launcher", the string to pass to Say.SayAddFilter to
    * silence it.
    */
   private static void Say(String line) {
      Say.Say(line, "ZallaBex.Launcher", true, true);
   }

    /**
     * Overlay that draws the signature image using the current faderAlpha as its opacity, so each
     * frame repaint triggered by LauncherTask shows the next step of the fade.
     */
    private static class FaderPanel extends JPanel {
        Image theImage = null;

        @Override
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            Graphics2D g2 = (Graphics2D) g;
            // SRC_OVER with alpha 1.0 draws the image fully opaque; at 0.5 it blends half-and-half
            // with what lies below, and at 0 it is invisible.
            AlphaComposite myalpha = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Launcher.faderAlpha);
            g2.setComposite(myalpha);
            g2.drawImage(theImage, 0, 0, null);
            if(Launcher.faderAlpha < 1.0F) {
            }
        }

        /**
         * Toolkit.getImage may finish loading after it returns; drawImage draws whatever part is
         * ready, and the timer's regular repaints pick up the rest.
         */
        public boolean setImage() {
            theImage = Toolkit.getDefaultToolkit().getImage(ZallaBex_2.class.getResource("Art/Splash/signature.gif"));
      return true;
        }
    }
}
