/*
 * Click listener that passes the clicked button to ItemLayer.invokeSelectOption together with the
 * layer's size list and a false flag.
 */
package unnamed;

import android.view.View;

import com.sellania.advertlib.layout.ItemLayer;

public class SecondButtonClickListener implements View.OnClickListener {

	final ItemLayer layer;

	public SecondButtonClickListener(ItemLayer layer) {
		this.layer = layer;
	}

	@Override
	public void onClick(final View button) {
		ItemLayer.invokeSelectOption(layer, ItemLayer.getSizeList(layer), button, false);
	}

}
