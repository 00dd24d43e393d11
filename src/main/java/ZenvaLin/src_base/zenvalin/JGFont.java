package ZenvaLin.src_base.zenvalin;

/**
 * A font by name, style and point size.
 */
public class JGFont {
	public static final int PLAIN = 0;

	public String name;
	public int style;
	public double size;

	public JGFont(String name, int style, double size) {
		this.name = name;
		this.style = style;
		this.size = size;
	}
}
