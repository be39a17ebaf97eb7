package unnamed;

/**
 * Position, size and Y rotation of one StoreRotateLayout slot.
 */
public class StoreRotateSlot {
	public int leftMargin;
	public int topMargin;
	public int width;
	public int height;
	public int rotation;

	public StoreRotateSlot(int leftMargin, int topMargin, int width, int height, int rotation) {
		this.leftMargin = leftMargin;
		this.topMargin = topMargin;
		this.width = width;
		this.height = height;
		this.rotation = rotation;
	}
}
