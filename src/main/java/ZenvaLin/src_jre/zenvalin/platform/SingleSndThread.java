/*
 * Plays one sound clip on its own thread through a SinglePlay built in the constructor, then keeps
 * the thread alive until stopMe is called. run starts playback, marks the player loaded and spins
 * while the volatile reference still names the running thread; stopMe stops the sound and clears
 * that reference. setThreadSafety must be given the running thread before start, or run returns
 * right after playback.
 */
package ZenvaLin.src_jre.zenvalin.platform;

import ZallaBex.Say;

import java.applet.Applet;

public class SingleSndThread extends Thread {
   private volatile Thread thisVeryThread;
   private SinglePlay singlePlay;
   private boolean loaded = false;

   public SingleSndThread (JGSound pSound, Applet applet, String channel, 
                           String clipid, boolean loop, boolean withMute, 
                           float pan, float vol) {
      singlePlay = new SinglePlay(pSound, applet, channel, clipid, 
                                  loop, withMute, pan, vol);
   }

   public void setThreadSafety(Thread thisVeryThread) {
      this.thisVeryThread = thisVeryThread;
   }

   public void run() {
      Say (" -- Now in thread run() for: "+getName());
      Thread thisThread = Thread.currentThread();
      singlePlay.playTheSound();
      loaded = true;
      // Keep the thread alive until stopMe() clears the reference
      while (thisVeryThread == thisThread) {
         ;
      }
   }
   public void stopMe() {
      Say ("Stopping SingleSnd thread");
      singlePlay.stopSound();
      singlePlay = null;
      thisVeryThread = null;
   }

   /**
    * Gives null until run has started playback, and again after stopMe has cleared the player.
    */
   public SinglePlay getSinglePlay() { return loaded ? singlePlay : null; }

   private void Say (String str) { Say.Say(str, getClass().getName(), true, true); }

}
