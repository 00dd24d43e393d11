/*
 * Holds the constants the rest of the program shares: AI and mission state codes, object type and
 * function codes, sides and owners, screen, playfield, radar and tile geometry, timers, hit
 * points, scores, key bindings, button IDs, sprite sizes and collision IDs. Nearly every field is
 * a public static final primitive or string set from a constant expression, so Java copies its
 * value into each class that uses it at compile time; changing one means recompiling those classes
 * too. Four fields are not final and act as shared mutable settings that any class can read or
 * overwrite.
 */
package ZallaBex;

/**
 * Has only static members, so nothing here needs an instance; callers refer to values as K.NAME.
 */
public class K
{               // Defined Constants

  /**
   * A String literal, so it is also a compile-time constant and is copied into the classes that
   * read it.
   */
  public static final String BIPLANE_BUILD = "7.0";
  public static final boolean DEMO_BUILD = false;
  
  /**
   * Not final: this and the other non-final fields below are shared global state, and the value
   * shown is only the starting value until some code assigns a new one.
   */
  public static int TEST_VAR = 0;

  // COMP AI State Machine
  public static final int INACTIVE = 0;
  /**
   * The AI states run 0 to 4 in the order their names list, with INACTIVE as 0.
   */
  public static final int CENTER_ON_BOMBER = 1;
  public static final int PAN_LEFT_TO_GOAL = 2;
  public static final int BOMBS_DROPPING = 3;
  public static final int COMPLETE = 4;

  /**
   * Function codes are the contiguous values 0 to 4; they are a separate numbering from the TYPE_
   * codes below, so a value of 3 means battery here but flak there.
   */
  public static final int FUNCTION_OBJECT = 0;
  public static final int FUNCTION_PASSIVE = 1;
  public static final int FUNCTION_PROJECTILE = 2;
  public static final int FUNCTION_BATTERY = 3;
  public static final int FUNCTION_VEHICLE = 4;

  /**
   * TYPE_NOTYPE is 0, so a type field left at its int default reads as no type.
   */
  public static final int TYPE_NOTYPE = 0; // Object Types

  public static final int TYPE_RUNWAY = 1;
  public static final int TYPE_TANKFLAG = 2;

  public static final int TYPE_FLAK = 3;
  public static final int TYPE_PUFF = 4;
  public static final int TYPE_EXPLOSION = 5;
  public static final int TYPE_BULLET = 6;
  public static final int TYPE_BOMB = 7;
  public static final int TYPE_SHELL = 8;
  public static final int TYPE_ACKACK = 9;
  public static final int TYPE_HQ = 10;

  /**
   * From here the type codes jump by tens and then hundreds, so they are not contiguous and cannot
   * index a dense array without a mapping.
   */
  public static final int TYPE_DEPOT = 20;
  public static final int TYPE_HANGAR = 30;
  public static final int TYPE_BUILDING = 40;
  public static final int TYPE_BALLOON = 50;
  public static final int TYPE_ACKACKGUN = 60;
  public static final int TYPE_HOWITZER = 70;
  public static final int TYPE_SEARCHLIGHT = 80;
  public static final int TYPE_SECRETPLANE = 90;

  public static final int TYPE_TANK = 100;
  public static final int TYPE_BOMBER = 200;

  public static final int TYPE_PARACHUTE = 400;
  public static final int TYPE_SCORE = 500;

  /**
   * SIDE_N is 0, so an unset side field reads as SIDE_N.
   */
  public static final int SIDE_N = 0; // Biplane sides

  public static final int SIDE_A = 1;
  public static final int SIDE_B = 2;

  // InputStuff
  public static final char MYCOMPU_UP = 'A';
  public static final char MYCOMPU_DN = 'Z';
  public static final char MYCOMPU_LT = ',';
  public static final char MYCOMPU_RT = '.';
  public static final char MYCOMPU_FIRE = '[';
  public static final char MYCOMPU_BOMB = ']';

  public static final boolean SHOW_TRUEPOS = false;

  /**
   * Not final, like DELTA_VOL and DELTA_FREQ below; any class can change these at run time.
   */
  public static int GAME_WAIT = 0;

  public static float DELTA_VOL = 1.0f;
  public static int DELTA_FREQ = 4;


  public static final double NORMAL_GAMESPEED = 1.0;


  public static final int NORMAL_FRAMERATE = 60;
  public static final int SLOW_FRAMERATE = 2;

  public static final int MAX_SIMUL_SINGLES = 8;
  public static final int MAX_SIMUL_LOOPIES = 8;

  /**
   * Both cursor sentinels are negative, so they cannot be mistaken for a zero or positive cursor
   * value.
   */
  public static final int NOT_SET_CURSOR = -2;
  public static final int NO_MOUSE_CURSOR = -1;

  public static final int IMG_BRIEFING = 1;
  public static final int IMG_DEBRIEFING = 2;
  public static final int IMG_MENU = 3;
  public static final int IMG_OPTIONS = 4;
  public static final int IMG_LOST = 5;
  public static final int IMG_HELP = 6;

  public static final int PLANE_SOPWITH = 10;
  public static final int PLANE_BARON = 20;
  public static final int PLANE_COMPU_SOPWITH = 30;
  public static final int PLANE_COMPU_BARON = 40;

  /**
   * The screen is 800 by 600; SCREENS_WIDE and SCREENS_HIGH multiply it into the playfield size.
   */
  public static final int SCRN_WIDTH = 800;
  public static final int SCRN_HEIGHT = 600;
  // four by three aspect
  public static final int SCREENS_WIDE = 12;
  public static final int SCREENS_HIGH = 1;
  /**
   * HALF_WIDTH is a literal 400, half of SCRN_WIDTH, and is not derived from it, so it stays 400
   * if SCRN_WIDTH changes.
   */
  public static final int HALF_WIDTH = 400;
  public static final int HELP_WIDTH = 760;
  public static final int HELP_HEIGHT = 600;
  /**
   * 800 * 12 = 9600 wide and 600 * 1 = 600 high.
   */
  public static final int PLAYFIELD_WIDTH = SCRN_WIDTH * SCREENS_WIDE;
  public static final int PLAYFIELD_HEIGHT = SCRN_HEIGHT * SCREENS_HIGH;
  /**
   * The edges are literals and are not derived from PLAYFIELD_WIDTH or PLAYFIELD_HEIGHT.
   */
  public static final int PLAYFIELD_TOP_EDGE = 0;
  public static final int PLAYFIELD_BTM_EDGE = 500;
  public static final int PLAYFIELD_LEFT_EDGE = 0;
  public static final int PLAYFIELD_RIGHT_EDGE = 10400;

  public static final int RADAR_WIDTH = 320;
  public static final int RADAR_HEIGHT = 30;
  public static final int RADAR_TOP = 7;
  public static final int RADAR_LEFT = 227;
  /**
   * Bottom and right are inclusive pixel coordinates, hence the minus one: 7 + 30 - 1 = 36 and 227
   * + 320 - 1 = 546.
   */
  public static final int RADAR_BTM = RADAR_TOP + RADAR_HEIGHT - 1;
  public static final int RADAR_RIGHT = RADAR_LEFT + RADAR_WIDTH - 1;
  /**
   * A fixed literal near one thirtieth; 9600 * 0.03333 is about 319.97, close to the 320-pixel
   * RADAR_WIDTH, but it is not recomputed if the playfield width changes.
   */
  public static final double RADAR_XSCALE = 0.03333;
  /**
   * The cast makes this floating-point division, 30 / 600.0 = 0.05; int division would give 0.
   */
  public static final double RADAR_YSCALE = (RADAR_HEIGHT / (double) PLAYFIELD_HEIGHT);

  public static final int PUFF_HALF = 15;
  public static final int EXPL_HALF = 50;

  /**
   * FIXED_YSPD and MOVING_YSPD, like EXACT_SPEED and DELTA_SPEED, WRAP and NO_WRAP, SHOW_COORDS
   * and HIDE_COORDS, and HUMAN_BARON and COMPU_BARON, name the two values of a boolean flag so
   * call sites read clearly.
   */
  public static final boolean FIXED_YSPD = false;
  public static final boolean MOVING_YSPD = true;

  public static final int TILE_WIDTH = 40;
  public static final int TILE_HEIGHT = 40;
  /**
   * Integer division: 800 / 40 = 20 tiles across and 600 / 40 = 15 down; a tile size that does not
   * divide the screen evenly drops the partial tile.
   */
  public static final int TILES_WIDE = (SCRN_WIDTH / TILE_WIDTH);
  public static final int TILES_HIGH = (SCRN_HEIGHT / TILE_HEIGHT);

  /**
   * Owner codes run 1 to 4 with no zero, so a field left at 0 matches no owner.
   */
  public static final int OWNER_SOPWITH = 1;
  public static final int OWNER_BARON = 2;
  public static final int OWNER_COMPUSOPWITH = 3;
  public static final int OWNER_COMPUBARON = 4;

  public static final int DIFFICULT_BARON_FREQUENCY = 300;
  public static final int NORMAL_BARON_FREQUENCY = 200;
  public static final int EASY_BARON_FREQUENCY = 100;
  public static final int MAX_COMPUBARONS = 3;
  public static final int GAMESTATE_CHANGE_INTERVAL = 2;

  public static final int BIG_EXPL_EXPIRATION = 80;
  
  public static final int BALLOON_EXPL_EXPIRATION = 160;
  public static final int SMALL_PUFF_EXPIRATION = 40;
  
  public static final int FLAK_EXPIRATION = 50; 
  public static final int AI_STEP_TIMEOUT = 100; // delta time before AI changes

  
  public static final int  TANK_X_GOAL = 8800;
  public static final int  BOMBER_X_GOAL = 1200;
  
  /**
   * 3 * 60 = 180 frames.
   */
  public static final int MISSION8_TIME_COMPLETE = 3 * NORMAL_FRAMERATE;   // 3 secs at the normal frame rate
  
  /**
   * Integer arithmetic: 800 / 2 = 400, and 800 * 3 / 2 = 2400 / 2 = 1200; the multiply runs first,
   * so nothing is truncated.
   */
  public static final int STD_MISSION_X = SCRN_WIDTH / 2;
  public static final int SKY_MISSION_X = SCRN_WIDTH * 3 / 2;
  
  // Collided element
  public static final int ELEMENT_NONE = 0;
  public static final int ELEMENT_GROUND = 1;
  public static final int ELEMENT_AIR = 2;
  public static final int ELEMENT_WATER = 3;
  
  public static final boolean SHOW_COORDS = true;
  public static final boolean HIDE_COORDS = false;
  // HUD values
  public static final int MAX_AMMO_CARRIED = 300;
  public static final int MAX_BOMBS_CARRIED = 100;
  public static final int MAX_FUEL_CARRIED = 100;
  public static final int MAX_DAMAGE = 4;
  public static final int MAX_LIVES = 3;
  public static final int MAX_BONUS_LIVES = 5;

  /**
   * Only TANK_HITPOINTS below is tied to this value; BOMBER_HITPOINTS is a separate literal of 30.
   */
  public static final int MAX_HITPOINTS = 10;
  // allies first
  public static final int BIPLANE_HITPOINTS = 8;
  public static final int BARON_HITPOINTS = 8;
  /**
   * Aliases BARON_HITPOINTS, so changing the baron's value also changes the sopwith's.
   */
  public static final int SOPWITH_HITPOINTS = BARON_HITPOINTS;
  // enemies
  public static final int COMPUBARON_HITPOINTS = 7;
  // allies&enemies
  public static final int COMPUSOPWITH_HITPOINTS = 5;
  public static final int SECRET_HITPOINTS = 6;
  // non-flying
  public static final int OBJECT_HITPOINTS = 3;

  public static final int HANGAR_HITPOINTS = 14;
  public static final int ACKACK_HITPOINTS = 6;
  public static final int HOWITZER_HITPOINTS = 4;
  public static final int BALLOON_HITPOINTS = 10;
  public static final int DEPOT_HITPOINTS = 10;
  public static final int SEARCHLIGHT_HITPOINTS = 4;
  public static final int STONE_BLDG_HITPOINTS = 3;
  public static final int TOWER_HITPOINTS = 8;
  public static final int TANK_HITPOINTS = MAX_HITPOINTS;
  public static final int BOMBER_HITPOINTS = 30;

  // Score Values
  public static final int BUILDING_SCORE = 50;
  public static final int HOWITZER_SCORE = 100;
  public static final int COMPUBARON_SCORE = 150;
  public static final int COMPUSOPWITH_SCORE = 150;
  public static final int ACKACK_SCORE = 200;
  public static final int SEARCHLIGHT_SCORE = 200;
  public static final int ENEMY_PLANE_SCORE = 250;
  public static final int VEHICLE_SCORE = 250;
  public static final int ALLY_PLANE_SCORE = -250;
  public static final int TANK_SCORE = -250;
  public static final int BOMBER_SCORE = 300;
  public static final int SECRET_PLANE_SCORE = 300;
  public static final int BALLOON_SCORE = 400;
  public static final int BARON_SCORE = 500;
  public static final int HQ_SCORE = 1000;
  public static final int HANGAR_SCORE = 1000;
  public static final int DEPOT_SCORE = 1000;

  /**
   * The three scroll directions are the sign values 1, 0 and -1, with left positive and right
   * negative.
   */
  public static final double SCROLL_LEFT = 1.00;
  public static final double SCROLL_STOP = 0.00;
  public static final double SCROLL_RIGHT = -1.00;
  public static final double HI_MAX_SCROLL_SPEED = 15.00;
  public static final double MAX_SCROLL_SPEED = 5.00;
  public static final double INTRO_SCROLL_SPEED = 8.00;
  public static final double MIN_SCROLL_SPEED = 0.00;

  public static final boolean EXACT_SPEED = true;
  public static final boolean DELTA_SPEED = false;

  /**
   * The cast truncates: 5.0 / 1.5 = 3.333, stored as 3.
   */
  public static final int STALL_THRESHHOLD = (int) (MAX_SCROLL_SPEED / 1.5);
  public static final double STALL_SPEED_NORMAL = 0.1;
  public static final double STALL_DIVISOR_NORMAL = 5.0;
  /**
   * The sky values derive from the normal ones: 0.1 / 4.0 = 0.025 and 5.0 * 1.6 = 8.0.
   */
  public static final double STALL_SPEED_SKY = (STALL_SPEED_NORMAL / 4.0);
  public static final double STALL_DIVISOR_SKY = STALL_DIVISOR_NORMAL * 1.6;

  public static final int ENEMY_TURN_CIRCLE = 400;
  public static final int AVOIDANCE_RADIUS = 120;

  public static final int TURN_TIME = 100; // clock units until a plane turns
  public static final int AI_TURN_TIME = 10;
  public static final int AI_COLLISION_WAIT_TIME = 30;
  public static final int BOMBER_AUTOFIRE_TIME = 20;
  public static final int SHELL_TIME = 90;
  public static final int HP_DISPLAY_TIME = 30;
  public static final int COMPU_HIT_DELAY_TIME = 30; // time after a hit to resume
  /**
   * 30 / 3 = 10.
   */
  public static final int COMPU_EASIER_DELAY_TIME = (COMPU_HIT_DELAY_TIME / 3);
  public static final int HIT_DELAY_TIME = 50; // collisions
  public static final int FIRE_DELAY_TIME = 10; // time after firing a bullet until
  // fired
  // again
  public static final int BOMB_DELAY_TIME = 10;
  public static final int BULLET_TIME = 2;

  /**
   * NO_FIRING and NO_TURNS are both 0, and the turn directions run 1 to 4.
   */
  public static final int NO_FIRING = 0;
  public static final int NO_TURNS = 0;
  public static final int TURN_UP = 1;
  public static final int TURN_DOWN = 2;
  public static final int TURN_LEFT = 3;
  public static final int TURN_RIGHT = 4;
  public static final boolean WRAP = true;
  public static final boolean NO_WRAP = false;

  // Different playfields
  public static final int PLAYFIELD_SKY = 2;
  public static final int PLAYFIELD_MTNS = 1;
  public static final int PLAYFIELD_GRASS = 0;
  // Mission kinds
  public static final int NORMAL_MISSION = 1;
  public static final int SKY_MISSION = 2;
  public static final int NIGHT_MISSION = 3;
  public static final int BONUS_MISSION = 4;

  // Mission types
  public static final int MISSION_TYPE_DESTROY_TARGETS = 10;
  public static final int MISSION_TYPE_PREVENT_TARGETS = 15;
  public static final int MISSION_TYPE_HELP_ALLIES = 20;
  public static final int MISSION_TYPE_STEAL_PLANE = 25;
  public static final int MISSION_TYPE_PREVENT_AERODROME = 30;
  public static final int MISSION_TYPE_CHANNEL_CROSSING = 35;

  // GAMEPLAY STATE CONSTANTS
  public static final int NUM_STARS = 100;
  /**
   * Progress states are 0 to 3 with MISSION_ABORT as -1, while outcome codes are 10 to 50 in steps
   * of 10, so the two groups never share a value.
   */
  public static final int MISSION_RUNNING = 0;
  public static final int MISSION_RETURNING = 1;
  public static final int MISSION_EXITING = 2;
  public static final int MISSION_EXITNOW = 3;
  public static final int MISSION_ABORT = -1;

  public static final int MISSION_SUCCESS = 10;
  public static final int MISSION_FAILED = 20;
  public static final int MISSION_PYR1_CRASHED = 30;
  public static final int MISSION_PLYR1_BAILED = 40;
  public static final int MISSION_PLYR2_WON = 50;
  
  public static final int NUM_MISSIONS = 8;
  public static final int NUM_OPTIONS = 15;

  // Drawable Widths and Heights
  // Planes
  public static final int PLANE_WIDTH = 100;
  public static final int PLANE_HEIGHT = 100;
  // HiddenBiplane
  public static final int SECRETPLANE_WIDTH = 80;
  public static final int SECRETPLANE_HEIGHT = 60;
  // Bomber
  public static final int BOMBER_WIDTH = 300;
  public static final int BOMBER_HEIGHT = 97;
  // Vehicle
  public static final int VEHICLE_WIDTH = 151;
  public static final int VEHICLE_HEIGHT = 49;
  // HQ - Headquarters
  public static final int HQ_WIDTH = 80;
  public static final int HQ_HEIGHT = 103;
  // Depot
  public static final int DEPOT_WIDTH = 215;
  public static final int DEPOT_HEIGHT = 58;
  // Hangar
  public static final int HANGAR_WIDTH = 360;
  public static final int HANGAR_HEIGHT = 89;

  // Stone Bldg
  public static final int STONE_WIDTH = 150;
  public static final int STONE_HEIGHT = 69;
  // Ack Ack  Gun
  public static final int GUN_WIDTH = 100;
  public static final int GUN_HEIGHT = 46;
  // Ack Ack Balloon + Basket
  public static final int BALLOON1_WIDTH = 197;
  public static final int BALLOON1_HEIGHT = 148;
  // Searchlight
  public static final int SEARCHLIGHT_WIDTH = 320;
  public static final int SEARCHLIGHT_HEIGHT = 500;
  // Runway
  public static final int RUNWAY_WIDTH = 500;
  public static final int RUNWAY_HEIGHT = 21;
  // Ack Ack gun platform definiton
  public static final int ACKACK_WIDTH = 120;
  public static final int ACKACK_HEIGHT = 102;
  // Score Images
  public static final int SCORE_WIDTH = 70;
  public static final int SCORE_HEIGHT = 30;

  public static final boolean HUMAN_BARON = false;
  public static final boolean COMPU_BARON = true;

  /**
   * SOPWITH_KEYUP through SOPWITH_KEYRT below are aliases of these four menu codes, so the sopwith
   * steers with the same keys that move through menus.
   */
  public static final char MENU_LT = 0x25;
  public static final char MENU_RT = 0x27;
  public static final char MENU_UP = 0x26;
  public static final char MENU_DN = 0x28;
  public static final char FEATURE_1 = 0x51;
  public static final char FEATURE_2 = 0x5A;
  public static final char FEATURE_3 = 0x47;
  public static final char FEATURE_4 = 0x49;
  public static final char FEATURE_5 = 0x46;
  public static final char FEATURE_6 = 0x54;
  public static final char FEATURE_7 = 0x59;
  public static final char FEATURE_10 = 0x58;
  public static final char FEATURE_11 = 0x2D;
  public static final char FEATURE_12 = 0x3D;
 
  public static final char HUD_KEY = 0x48;
  public static final char CHUTE_KEY = 0x43;
  public static final char PAUSE_KEY = 0x50;
  public static final char MUSIC_KEY = 0x4D;
  public static final char SOUNDFX_KEY = 0x53;
  public static final char SOUNDLOOPS_KEY = 0x4C;

  public static final char KEY_EXIT = 0x1B;
  public static final char KEY_ACCEPT1 = 0x20;
  /**
   * KEY_ACCEPT2 is 0x0A, the same value as KEY_LOOP_DOWN, and KEY_TOGGLE is 0x20, the same as
   * KEY_ACCEPT1; a single switch cannot use both members of either pair as case labels, since Java
   * rejects duplicate constant labels.
   */
  public static final char KEY_ACCEPT2 = 0x0A;
  public static final char KEY_OPTIONS = 0x4F;

  public static final char KEY_TOGGLE = 0x20;
  public static final char KEY_VISIT = 0x56;

  /**
   * Flight actions are the contiguous codes 0x01 to 0x0C.
   */
  public static final char KEY_FLY_UP = 0x01;
  public static final char KEY_FLY_DOWN = 0x02;
  public static final char KEY_FLY_LEFT = 0x03;
  public static final char KEY_FLY_RIGHT = 0x04;
  public static final char KEY_IMMEL_UP_LEFT = 0x05;
  public static final char KEY_IMMEL_UP_RIGHT = 0x06;
  public static final char KEY_IMMEL_DOWN_LEFT = 0x07;
  public static final char KEY_IMMEL_DOWN_RIGHT = 0x08;
  public static final char KEY_LOOP_UP = 0x09;
  public static final char KEY_LOOP_DOWN = 0x0A;
  public static final char KEY_FIRE_GUNS = 0x0B;
  public static final char KEY_BOMB_BOMBS = 0x0C;

  public static final char SOPWITH_KEYUP = MENU_UP;
  public static final char SOPWITH_KEYDN = MENU_DN;
  public static final char SOPWITH_KEYLT = MENU_LT;
  public static final char SOPWITH_KEYRT = MENU_RT;
  /**
   * Aliases KEY_ACCEPT1, so the fire key is the same value as the accept key.
   */
  public static final char SOPWITH_KEYFIRE = KEY_ACCEPT1;
  public static final char SOPWITH_KEYBOMB = 'B';

  /**
   * The baron bindings are lowercase chars, and char comparisons are case-sensitive, so an
   * uppercase key value does not match them.
   */
  public static final char BARON_KEYUP =  'h';
  public static final char BARON_KEYDN =  'b';
  public static final char BARON_KEYLT = 'd';
  public static final char BARON_KEYRT = 'f';

  public static final char BARON_KEYIMMEL_UP_LT ='g';
  public static final char BARON_KEYIMMEL_DN_LT = 'a';
  public static final char BARON_KEYIMMEL_UP_RT = 'i';
  public static final char BARON_KEYIMMEL_DN_RT = 'c';
  
  public static final char BARON_KEYLOOP_UP = 'm';
  public static final char BARON_KEYLOOP_DN =  'k';

  public static final char BARON_KEYFIRE = 'o';
  public static final char BARON_KEYBOMB = 'j';

  public static final int FONT_WIDTH = 14;
  public static final int FONT_HEIGHT = 20;
  public static final int TXT_SIZE = 20;
  /**
   * 20 / 2 = 10.
   */
  public static final int TXT_HALF = TXT_SIZE / 2;


  public static final int BTN_TYPE_BUTTON = 1;
  public static final int BTN_TYPE_CHECK = 2;
  public static final int BTN_TYPE_RADIO = 3;

  /**
   * TIME_SCALE_MIN is 24 + 75 = 99, the largest of the three values.
   */
  public static final int TIME_SCALE_FAST = 1;
  public static final int TIME_SCALE_SLOW = 24;
  public static final int TIME_SCALE_MIN = TIME_SCALE_SLOW + 75;

  public static final int  HUD_HEIGHT = 80;
  public static final int TERRAIN_HEIGHT = 100;

  public static final int GROUND_Y = 500;
  public static final int AIR_Y = 180;
  public static final int RUNWAY_Y = 550;
  public static final int RUNWAY_PLANE_Y = 494;
  public static final int MAX_COMPUBARON_Y = 436;
  public static final int ENEMY_RUNWAY_X = 9200;
  /**
   * Tied to RUNWAY_Y (550), just as TANK_FLAG_X and TANK_FLAG_Y below follow TANK_X_GOAL and
   * RUNWAY_Y.
   */
  public static final int ENEMY_RUNWAY_Y = K.RUNWAY_Y;
  public static final int ENEMY_RUNWAY_PLANE_X = 9550;
  public static final int ENEMY_RUNWAY_PLANE_Y = 490;
  public static final int PARACHUTE_WIDTH = 56;
  public static final int PARACHUTE_HEIGHT = 89;
  public static final int TANK_FLAG_X = TANK_X_GOAL;
  public static final int TANK_FLAG_Y = RUNWAY_Y;

  public static final int LIMIT_LEFT = 0;
  public static final int LIMIT_TOP = 0;
  public static final int LIMIT_RIGHT = 800;
  public static final int LIMIT_BOTTOM = 500;
  
  public static final double MAX_DIVE_SPEED = 4.00;

  /**
   * SND_NONE is 0, and each code from 1 to 7 has a TXT_ string below with the same suffix.
   */
  public static final int SND_NONE = 0;
  public static final int SND_FLYING = 1;
  public static final int SND_CLIMBING = 2;
  public static final int SND_DIVING = 3;
  public static final int SND_SPUTTERING = 4;
  public static final int SND_FALLING = 5;
  public static final int SND_STARTUP = 6;
  public static final int SND_SHUTOFF = 7;

  public static final String TXT_FLYING = "FlyingBiplane";
  public static final String TXT_CLIMBING = "ClimbingBiplane";
  public static final String TXT_DIVING = "DivingBiplane";
  public static final String TXT_SPUTTERING = "SputteringBiplane";
  public static final String TXT_FALLING = "FallingBiplane";
  public static final String TXT_STARTUP = "StartupBiplane";
  public static final String TXT_SHUTOFF = "ShutoffBiplane";

  public static final int TEN_PERCENT = 20;

  // Button IDs
  public static final int TITLE_BTN_OKAY = 1;
  public static final int TITLE_BTN_CANCEL = 2;
  public static final int TITLE_BTN_QUIT = 15;

  public static final int OPTIONS_BTN_OKAY = 16;
  public static final int OPTIONS_BTN_CANCEL = 31;

  public static final int MENU_BTN_OKAY = 32;
  public static final int MENU_BTN_OPTIONS = 33;
  public static final int MENU_GAME_COMPLETE = 36;
  public static final int MENU_GAME_LOST = 37;
  public static final int MENU_BTN_CANCEL = 47;

  public static final int BRIEFING_BTN_OKAY = 48;
  public static final int BRIEFING_BTN_CANCEL = 63;

  public static final int DEBRIEFING_BTN_OKAY = 64;
  public static final int DEBRIEFING_BTN_CANCEL = 79;

  /**
   * The ending IDs reuse the title values 1, 2 and 15, and SIGNATURE_BTN_OKAY is also 1, so these
   * cannot be told apart from the title buttons by value alone.
   */
  public static final int ENDING_BTN_OKAY = 1;
  public static final int ENDING_BTN_CANCEL = 2;
  public static final int ENDING_BTN_QUIT = 15;

  public static final int SIGNATURE_BTN_OKAY = 1;

  /**
   * Equal to the largest per-plane caps below: 12 is MAX_GOTHA_BOMBS, above 4 and 8, and 32 is
   * MAX_COMPU_BULLETS, above 20.
   */
  public static final int MAX_ANY_BOMBS = 12;
  public static final int MAX_ANY_BULLETS = 32;
  
  public static final int MAX_SOPWITH_BOMBS = 4;
  public static final int MAX_BOMBS = 8;
  public static final int MAX_GOTHA_BOMBS = 12;
  public static final int MAX_BULLETS = 20;
  public static final int MAX_COMPU_BULLETS = 32;
  /**
   * Follows MAX_BULLETS, so 20.
   */
  public static final int MAX_SHELLS = MAX_BULLETS;
  public static final int BOMBS_Y_LIMIT = 500;

  /**
   * Muzzle directions are -1, 0 and 1.
   */
  public static final int MUZZLE_LEFT = -1;
  public static final int MUZZLE_UP = 0;
  public static final int MUZZLE_RIGHT = 1;

  /**
   * Player and computer-plane slots run 1 to 4, the same numbers as the OWNER_ codes.
   */
  public static final int LEFT_PLAYER = 1;
  public static final int RIGHT_PLAYER = 2;
  public static final int LEFT_COMPUPLANE = 3;
  public static final int RIGHT_COMPUPLANE = 4;

  // Plane activity movement types
  public static final int PLANE_LEVEL = 0;
  public static final int PLANE_DIVING = 1;
  public static final int PLANE_CLIMBING = 2;
  public static final int PLANE_SPINNING = 3;
  public static final int PLANE_LOOP_UP = 4;
  public static final int PLANE_IMMEL_UP = 5;
  public static final int PLANE_IMMEL_DN = 6;
  /**
   * The activities are the contiguous values 0 to 6, so this count of 7 can size an array indexed
   * by activity.
   */
  public static final int NUM_PLANE_ACTIVITIES = PLANE_IMMEL_DN + 1;

  // Collision IDs
  public static final int ANY_CID = 0;
  public static final int PLYR1_CID = 1;
  public static final int PLYR2_CID = 2;
  /**
   * An alias of PLYR1_CID, so friendly and player-one IDs compare equal.
   */
  public static final int FRIENDLY_CID = PLYR1_CID;
  public static final int ENEMY_CID = 4;
  
  public static final int PLYR1_BULLET_CID = 8;
  public static final int PLYR2_BULLET_CID = 16;

  public static final int PLYR1_BOMB_CID = 32;
  public static final int PLYR2_BOMB_CID = 64;
  public static final int EXLOSION_CID = 128;
  public static final int AIR_GOAL_CID = 256;
  public static final int GRD_GOAL_CID = 512;
  public static final int WTR_GOAL_CID = 1024;
  public static final int TREE_CID = 3;
  public static final int CLOUD_CID = 2048;
  public static final int BARON_BULLET_CID = 4096;

  /**
   * These type tags are Strings, unlike the int TYPE_ codes above, so code must compare them with
   * equals rather than ==.
   */
  public static final String TYPE_SOPWITH = "realSopwith";
  public static final String TYPE_BARON = "realBaron";
  public static final String TYPE_COMPUBARON = "realCompuBar";
  public static final String TYPE_COMPUSOPWITH = "realCompuSop";

};
