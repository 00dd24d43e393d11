/*
 * Moves a clip's master gain step by step to a target level on its own thread. run reads the
 * current gain as the start and calls shiftVolume in a loop until stopMe clears the volatile
 * reference. shiftVolume sleeps between steps and calls stopMe itself once the target is reached.
 */
package ZenvaLin.src_jre.zenvalin.platform;

import ZallaBex.ZallaBex_2;
import ZallaBex.K;
import ZallaBex.Say;

import javax.sound.sampled.Clip;
import javax.sound.sampled.FloatControl;

// Shifts a clip's volume towards a target level in increments

public class SndVolShiftThread extends Thread {

   private volatile Thread thisVeryThread;
   private JGEngine eng;
   private ZallaBex_2 app;
   private String channel;
   private Clip clip;

   private float fromVol, toVol, curVol, deltaVol;
   private FloatControl gainControl;

   public SndVolShiftThread (JGEngine eng, String channel, Clip clip,
                             float toVol) {
      this.eng = eng;
      // The engine must also be a ZallaBex_2, or this cast throws ClassCastException.
      app = (ZallaBex_2)this.eng;
      this.channel = channel;
      this.clip = clip;
      this.toVol = toVol;
      // The reference is this object, so the loop in run only turns when the thread is started
      // with start(); calling run directly makes the current thread differ from it, and no step is
      // taken.
      setThreadSafety(this);
   }

   private void setThreadSafety(Thread thisVeryThread) {
      this.thisVeryThread = thisVeryThread;
   }

   public void run() {
      Thread thisThread = Thread.currentThread();
      gainControl = (FloatControl)clip.getControl(FloatControl.Type.MASTER_GAIN);
      // A null control ends the thread here before any change in volume.
      if (gainControl == null) {
         Say (" - Volume control not obtained for clip: "+channel);
         return;
      }
      curVol = gainControl.getValue();
      fromVol = curVol;
      // The number of steps is the gain distance divided by DELTA_VOL, rounded up. Each step that
      // does not reach the target sleeps DELTA_FREQ milliseconds, so -20 to -15 with a step of 2
      // takes three steps and two sleeps.
      deltaVol = K.DELTA_VOL;
      Say ("Starting SndVolShift thread: "+channel+
           " ref: "+thisVeryThread.toString()+
           " from: "+fromVol+" to: "+toVol);

      while (thisVeryThread == thisThread) {
         shiftVolume();
      }
   }

   public void stopMe() {
      Say ("Stopping SndVolShift thread: "+channel+" ref: "+
              thisVeryThread.toString());
      thisVeryThread = null;
   }

   public void shiftVolume() {
      // Direction is fixed by the starting gain. Equal levels take the upward branch and stop
      // after one step. The last step stops at the target: with a step of 2, going from -20 to -15
      // sets -18, -16, -15.
      if (fromVol > toVol) {
         curVol = Math.max(curVol - deltaVol, toVol);
         gainControl.setValue(curVol);
         Say ("-> "+curVol);
         if (curVol <= toVol) {
            stopMe(); return;
         }
      } else {
         curVol = Math.min(curVol + deltaVol, toVol);
         gainControl.setValue(curVol);
         Say ("-> "+curVol);
         if (curVol >= toVol) {
            stopMe(); return;
         }
      }
      try{Thread.sleep(K.DELTA_FREQ);}catch(Exception e){}
   } // end: shiftVolume()


  private void Say (String str) { Say.Say(str, getClass().getName(), true, true); }

}
