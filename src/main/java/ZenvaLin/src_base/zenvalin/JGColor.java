/*
 * Holds an RGB colour as three public integer components, with named constants for common colours;
 * the engine turns each into an AWT colour when it draws.
 */
package ZenvaLin.src_base.zenvalin;

/**
 * A colour with red, green and blue components of 0 to 255.
 */
public class JGColor {
	public static final JGColor black   = new JGColor(0, 0, 0);
	public static final JGColor white   = new JGColor(255, 255, 255);
	public static final JGColor red     = new JGColor(255, 0, 0);
	/**
	 * green is half-intensity green; lime is the full 255 green.
	 */
	public static final JGColor green   = new JGColor(0, 128, 0);
	public static final JGColor lime    = new JGColor(0, 255, 0);
	public static final JGColor magenta = new JGColor(255, 0, 255);
	public static final JGColor orange  = new JGColor(255, 165, 0);
	public static final JGColor pink    = new JGColor(255, 192, 203);

	public int r, g, b;

	public JGColor(int r, int g, int b) {
		this.r = r;
		this.g = g;
		this.b = b;
	}
}
