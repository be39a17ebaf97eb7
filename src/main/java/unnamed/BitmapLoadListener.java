package unnamed;

/**
 * Told by PrizeItem when its icon bitmap has been loaded.
 */
public interface BitmapLoadListener {
	void onBitmapLoaded();
}
