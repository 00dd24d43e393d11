package ZenvaLin.src_base.zenvalin;

/**
 * A rectangle in whole pixels: top-left corner and size.
 */
public class JGRectangle {
	public int x, y, width, height;

	public JGRectangle(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** True if the two rectangles overlap; touching edges do not count. */
	public boolean intersects(JGRectangle r) {
		return x < r.x + r.width && r.x < x + width
			&& y < r.y + r.height && r.y < y + height;
	}
}
