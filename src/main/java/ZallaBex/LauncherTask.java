package ZallaBex;

import java.util.TimerTask;

/**
 * This is the Launcher's timer connected to a JPanel that fades out.
 * The fading overlay is a JPanel drawn with an AlphaComposite; once it has
 * faded far enough the Launcher's buttons are turned on.
 */
public class LauncherTask extends TimerTask {

   Launcher parent;

   LauncherTask(Launcher parent)
   {
      this.parent = parent;
   }


    public void run()
    {
       fadeHandler();

       Launcher.frame.repaint();

    }

    private void fadeHandler() {
        // The first 300 ticks only count the 3.0 delay down; fading starts once it is no longer
        // positive.
        if(Launcher.faderDelay > 0.0)
          Launcher.faderDelay += -0.01f;
        else
        {
           Launcher.faderAlpha += -0.01f;
           if(Launcher.faderAlpha <= 0.9) {
              parent.buttonsOn();
           }
           // Clamp keeps the alpha within AlphaComposite's 0..1 range.
           if(Launcher.faderAlpha <= 0.0f) 
           {
              Launcher.faderAlpha = 0.0f;
              parent.faderOff();
           }
        }
    }
}
