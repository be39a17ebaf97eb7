/*
 * Immutable width and height pair that BitmapCache builds when it computes a view's target decode
 * size; owner links back to that cache.
 */
package unnamed;

public class TargetSize {
	private final int width, height;
	final BitmapCache owner;
	private static final String EMPTY_TEXT = "";

	public TargetSize(BitmapCache cache, int width, int height) {
		this.owner = cache;
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	@Override
	public String toString(){
		return String.format(EMPTY_TEXT, width,height);
	}
}
