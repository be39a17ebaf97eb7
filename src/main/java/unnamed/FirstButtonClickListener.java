/*
 * Click listener that passes the clicked button to ItemLayer.invokeSelectOption together with the
 * layer's colour list and a true flag.
 */
package unnamed;

import android.view.View;

import com.sellania.advertlib.layout.ItemLayer;

public class FirstButtonClickListener implements View.OnClickListener {
	final ItemLayer layer;

	public FirstButtonClickListener(ItemLayer layer) {
		this.layer = layer;
	}

	@Override
	public void onClick(final View button) {
		ItemLayer.invokeSelectOption(layer, ItemLayer.getColorList(layer), button, true);
	}
}
