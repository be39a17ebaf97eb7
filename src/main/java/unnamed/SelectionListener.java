package unnamed;

/**
 * Told by ItemLayoutManager whenever the selected index is set.
 */
public interface SelectionListener {
	void onSelectionChanged(int previousIndex, int newIndex);
}
