package unnamed;

/**
 * Asked by ScrollTextView for more rows when its text is about to run out.
 */
public interface DataLoader {
	void loadMore();
}
