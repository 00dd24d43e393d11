/*
 * Lists the engine calls that code holding only JGObject.eng can make: keyboard and mouse input,
 * drawing, counting and removing objects, view offsets, random numbers, frame rate and shutdown;
 * JGEngine implements each of them.
 */
package ZenvaLin.src_base.zenvalin.impl;

import ZenvaLin.src_base.zenvalin.JGColor;
import ZenvaLin.src_base.zenvalin.JGFont;

/**
 * The engine members that objects and helpers reach through JGObject.eng.
 */
public interface JGEngineInterface {
	void clearKey(int keycode);
	void clearLastKey();
	void clearMouseButton(int button);
	/**
	 * In JGEngine a null prefix matches any name and a zero mask matches any collision id.
	 */
	int countObjects(String prefix, int cidmask);
	void drawImage(int x, int y, String imgname, boolean pf_relative);
	void drawString(String str, double x, double y, int align, JGFont font, JGColor color);
	void exitEngine(String msg);
	boolean getKey(int keycode);
	int getLastKey();
	char getLastKeyChar();
	int pfWidth();
	int random(int min, int max, int interval);
	void removeObjects(String prefix, int cidmask);
	void setFGColor(JGColor color);
	void setFrameRate(double fps, double maxframeskip);
	void setKey(int keycode);
	int viewXOfs();
	int viewYOfs();
}
