package ZenvaLin.src_base.zenvalin;

/**
 * A point in fractional pixels.
 */
public class JGPointDbl {
	public double x, y;

	public JGPointDbl(double x, double y) {
		this.x = x;
		this.y = y;
	}
}
