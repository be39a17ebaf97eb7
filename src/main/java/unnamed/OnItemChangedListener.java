package unnamed;

/**
 * listens for item changes
 */
public interface OnItemChangedListener {
	void onItemChanged(int itemNumber, int groupNumber);
}
