package ZallaBex;

import ZallaBex.Misc.LogFormatter;
import ZallaBex.Misc.LoggingOutputStream;
import ZallaBex.Misc.StdOutErrLevel;

import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * Prints tagged messages to the console stream saved at start and to System.out, which
 * redirectStdOut points at the log file.
 */
public class Say
{
   static boolean SayFilterAll = false;

   /**
    * Captured during class initialization, which runs before redirectStdOut can replace
    * System.out, so this keeps the earlier stream.
    */
   static PrintStream stdout = System.out;
   static PrintStream stderr = System.err;
   static Logger logger;
   static LoggingOutputStream los = null;

   /**
    * Filters match the whole source string with equals, not a substring. A duplicate needs one
    * remove per copy, since ArrayList.remove drops only the first match.
    */
   static ArrayList<String> SayFilters = new ArrayList();

   /** Initialize Say variables: clear the filters, or create the filter list.
    */
   public static void SayInit()
   {
      if(SayFilters != null) {
         SayRemoveAllFilters();
      } else {
         SayFilters = new ArrayList();
      }
   }

   /** Add a filter: messages from a source equal to it are discarded.
    * @param source source name to discard
    */
   static public void SayAddFilter(String source)
   {
      if(SayFilters != null)
         SayFilters.add(source);
   }

   /** Remove a filter, so messages from that source are shown again.
    * @param source source name to show again
    */
   public static void SayRemoveFilter(String source)
   {
      if(SayFilters != null)
         SayFilters.remove(source);
   }

   public static void SayRemoveAllFilters()
   {
      if(SayFilters != null)
         SayFilters.clear();
   }

   /** Flush the logging output stream
    */
   public static void SayFlushAll()
   {
      if(los != null) {
         try {
            los.flush();
         } catch (IOException ex) {
            Logger.getLogger(ZallaBex_2.class.getName()).log(Level.SEVERE, null, ex);
         }
      }
   }

   /**
    * Print a message unless all output or its source is filtered.
    *
    * @param message
    * @param source
    * @param logToStdout print to the original stdout
    * @param logToFile print to System.out, which may be redirected to the log
    */
   public static void Say(String message, String source, boolean logToStdout, boolean logToFile)
   {
      if (SayFilterAll) {
         return;
      }
      if(SayFilters != null) {
         for (String filter : SayFilters) {
            if (source.equals(filter)) {
               return;
            }
         }
      }
      // File output goes first. Before redirectStdOut, System.out is the console too, so a message
      // with both flags prints twice.
      if(logToFile)
         System.out.println(message);
      if(logToStdout)
      {
         if(stdout != null) {
            stdout.println(message);
         } else {
            System.out.println("Say() error - stdout is null");
         }
      }

   }

   /**
    * Todo: Say an error message should be using stderr
    *
    * @param stream
    * @param line
    */
   public static void Say(PrintStream stream, String line)
   {
      System.err.println(line);
      stream.println(line);
   }

   /** Print to the original stdout
    */
   public static void oldStdOut(String msg)
   {
      stdout.println(msg);
   }

   /** Replace stdout stream by logger stream
    *
    */
   public static boolean redirectStdOut()
   {
      final String timeStamp;
      final String appID;
      
      String LoggyFileName = "Biplane-LOGGY";
      
      Calendar currentDate = Calendar.getInstance();
      SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      timeStamp = formatter.format(currentDate.getTime());
      appID = "ZallaBexLinux";
      final String startLogging = "Logging " + appID + " build for: " + timeStamp + "  Build: 7.0";

      
      // Redirect stdout.
      LogManager.getLogManager().reset();        // do not log to console
      Handler fh = null;
         try {
            // Limit 500000 bytes, count 2, append false. With no %g in the name the generation is
            // added after a dot, so output rotates between Biplane-LOGGY.0 and Biplane-LOGGY.1 in
            // the working directory. A restart overwrites them.
            fh = new FileHandler(LoggyFileName, 500000, 2, false);
         } catch (IOException ex) {
            Logger.getLogger(ZallaBex_2.class.getName()).log(Level.SEVERE, null, ex);
            return false;
         } catch (SecurityException ex) {
            Logger.getLogger(ZallaBex_2.class.getName()).log(Level.SEVERE, null, ex);
            return false;
         }
      fh.setFormatter(new LogFormatter());
      Logger.getLogger("").addHandler(fh);
      logger = Logger.getLogger("stdout");
      los = new LoggingOutputStream(logger, StdOutErrLevel.STDOUT);
      // Autoflush is on, so each println is flushed into the logging stream.
      System.setOut(new PrintStream(los, true));
      logger = Logger.getLogger("stderr");
      // los now holds the stderr stream, so SayFlushAll flushes only that one.
      los = new LoggingOutputStream(logger, StdOutErrLevel.STDERR);
      System.setErr(new PrintStream(los, true));

      // Written after the redirect, so it reaches the log as well as the saved console.
      Say(startLogging, "MAIN", true, true);
      Say(" ", "MAIN", true, true);
      
      return true;

   }

   /** Let's see what happens when we STILL use stdout (no error if done,
    * but actually it won't be visible in STDOUT as expected)
    *
    */
   private static void testStdOut() {
      Say("Hello world!", "MAIN", true, true);
      
      logger = Logger.getLogger("test");
      logger.info("This is a test log message");
      // Exc on stdout, without explanation
      try {throw new RuntimeException("Test");} catch (Exception exc) 
      {
            exc.printStackTrace();
            stdout.println("Hello on old stdout");
      }  
      
   } 
}
