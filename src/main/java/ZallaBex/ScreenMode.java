/*
 * Holds one display mode's width, height, refresh rate and bit depth, plus a "WIDTHxHEIGHT" label
 * used by the resolution box.
 */
package ZallaBex;

public class ScreenMode
{
    int width;
    int height;
    int rate;
    int bitDepth;
    String resolution;

    public ScreenMode(int width, int height, int rate, int bitDepth)
    {
        this.width = width;
        this.height = height;
        this.rate = rate; 
        this.bitDepth = bitDepth; 
        this.resolution = new String(""+width+"x"+height);
    }

}
