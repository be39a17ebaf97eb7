/*
 * Click handler that ignores the clicked view and asks the layer's UI handler to advance.
 * MoneyLayerHandler maps that message to callPlayNext(layer, false).
 */
package unnamed;

import android.view.View;

import com.sellania.advertlib.layout.MoneyLayer;

public class HideClickListener implements View.OnClickListener {

	final MoneyLayer layer;

	public HideClickListener(MoneyLayer layer) {
		this.layer = layer;
	}

	@Override
	public void onClick(View v) {
		// Posts message 14, which plays the next ad.
		HandlerUtil.sendEmpty( MoneyLayer.getUiHandler( layer ) ,14);
	}

}
