package ZenvaLin.src_base.zenvalin;

/**
 * A point in whole pixels.
 */
public class JGPoint {
	public int x, y;

	public JGPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public JGPoint(JGPoint p) {
		this(p.x, p.y);
	}
}
