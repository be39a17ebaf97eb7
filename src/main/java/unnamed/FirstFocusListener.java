/*
 * Focus listener for an ItemLayer's colour options that tracks the focused view and scrolls its
 * colour scroll view to it.
 */
package unnamed;

import android.view.View;

import com.sellania.advertlib.layout.ItemLayer;

public class FirstFocusListener implements View.OnFocusChangeListener {


	final ItemLayer layer;

	public FirstFocusListener(ItemLayer layer) {
		this.layer = layer;
	}

	@Override
	public void onFocusChange(final View v, boolean hasFocus) {
		// The view is stored as last focused when it gains focus and cleared to null when it loses
		// focus. Scrolling is requested in both cases.
		ItemLayer.setLastFocused(layer, hasFocus? v : null);
		ItemLayer.invokeScrollSelect(layer, ItemLayer.getColorScroll(layer), v, true);
	}
}
