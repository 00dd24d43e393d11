/*
 * Holds a JGSound built from the given engine and logic, and runs a loop until stopped;
 * setThreadSafety must be given this thread before start, or run returns at once.
 */
package ZenvaLin.src_jre.zenvalin.platform;

import ZallaBex.Say;

import ZenvaLin.src_base.zenvalin.impl.EngineLogic;
import ZenvaLin.src_base.zenvalin.impl.JGEngineInterface;

public class JGSoundThread extends Thread {
	
	public JGSound jgs = null;
	
	private volatile Thread thisVeryThread;
	private EngineLogic el = null;
	
	public JGSoundThread(JGEngineInterface e, EngineLogic l) {
		jgs = new JGSound(e, l);
		el = l;
	}
	
	public void setThreadSafety(Thread t) { thisVeryThread = t; }
	
	public void run() {
		Say("Started JGSound thread");
		Thread myThread = Thread.currentThread();
		// Exits once stopMe clears the volatile field, which makes that change visible to this
		// thread.
		while(thisVeryThread == myThread) {
			
			
		}
	}
	
	public void stopMe() {
		Say("Stopping JGSound thread");
		thisVeryThread = null;
	}
	
	private void Say(String s) {
		ZallaBex.Say.Say(s,this.getClass().getName(),true,true);
	}
}
