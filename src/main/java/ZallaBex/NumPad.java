package ZallaBex;

/**
 * Values equal java.awt.event.KeyEvent codes (VK_NUMPAD0 = 96 to VK_NUMPAD9 = 105, VK_MULTIPLY =
 * 106, VK_DIVIDE = 111), so they compare directly with getKeyCode(). Home, End, Page up, Page
 * down, Insert and Delete share their codes with the main-block keys; only getKeyLocation() tells
 * them apart.
 */
public class NumPad
{

    /** Key codes for the numpad keys, so numpad events can be read
    *    independently of the other keys.
    */

   /** NumPad 0 independent key. */
   public static final int NUM_0 = 96;
   /** NumPad 1 independent key. */
   public static final int NUM_1 = 97;
   /** NumPad 2 independent key. */
   public static final int NUM_2 = 98;
   /** NumPad 3 independent key. */
   public static final int NUM_3 = 99;
   /** NumPad 4 independent key. */
   public static final int NUM_4 = 100;
   /** NumPad 5 independent key. */
   public static final int NUM_5 = 101;
   /** NumPad 6 independent key. */
   public static final int NUM_6 = 102;
   /** NumPad 7 independent key. */
   public static final int NUM_7 = 103;
   /** NumPad 8 independent key. */
   public static final int NUM_8 = 104;
   /** NumPad 9 independent key. */
   public static final int NUM_9 = 105;
   
   /** NumPad '/' independent key. */
   public static final int NUM_SLASH = 111;
   /** NumPad '*' independent key. */
   public static final int NUM_STAR = 106;
   /** NumPad 'Insert' independent key. */
   public static final int NUM_INSERT = 155;
   /** NumPad 'Delete' independent key. */
   public static final int NUM_DELETE = 127;
   /** NumPad 'Home' independent key. */
   public static final int NUM_HOME = 36;
   /** NumPad 'End' independent key. */
   public static final int NUM_END = 35;
   /** NumPad 'Page up' independent key. */
   public static final int NUM_PAGEUP = 33;
   /** NumPad 'PageDown' independent key. */
   public static final int NUM_PAGEDOWN = 34;
    
   /** NumPad '+' independent key. */
   public static final int NUM_PLUS = 107;
   /** NumPad '-' independent key. */
   public static final int NUM_MINUS = 109;

   /** NumPad '.' independent key. */
   public static final int NUM_PERIOD = 110;
   /** NumPad 'Num Lock' independent key. */
   public static final int NUM_LOCK = 144;
    
}
