package ZenvaLin.src_base.zenvalin;

/**
 * A rectangle given by two corners (x,y) and (x2,y2), or a line between them, with an optional
 * colour.
 */
public class JGRectangleDbl {
	public double x, y, x2, y2;
	public JGColor color = null;

	public JGRectangleDbl(double x, double y, double x2, double y2) {
		this.x = x;
		this.y = y;
		this.x2 = x2;
		this.y2 = y2;
	}

	public JGRectangleDbl(double x, double y, double x2, double y2, JGColor color) {
		this(x, y, x2, y2);
		this.color = color;
	}
}
