/*
 * Builds the category list adapter from the layer's classify list and attaches it to the category
 * view, then hides the arrow icons when there is nothing to scroll between.
 */
package unnamed;

import com.sellania.advertlib.layout.MoneyLayer;

import golive.common.UIHelper;

public class AdapterSetupRunnable implements Runnable {
	final MoneyLayer layer;
	
	public AdapterSetupRunnable(MoneyLayer layer) {
		this.layer = layer;
	}

	@Override
	public void run() {
		MoneyTypeAdapter adapter = new MoneyTypeAdapter(layer, MoneyLayer.getClassifyList(layer));
		// The adapter is attached first. The check below only ever hides the arrows and never
		// shows them, so a list with two or more entries leaves them as they were.
		MoneyLayer.getOkTypesList(layer).setAdapter(adapter);

		// With at most one category, all four category arrows are hidden.
		if (MoneyLayer.getClassifyList(layer).size() <= 1) {
			UIHelper.setVisible( MoneyLayer.getOkTypesUpIcon(layer), false);
			UIHelper.setVisible( MoneyLayer.getOkTypesDownFocusIcon(layer), false);
			UIHelper.setVisible( MoneyLayer.getOkTypesDownIcon(layer), false);
			UIHelper.setVisible( MoneyLayer.getOkTypesUpFocusIcon(layer), false);
		}
	}
}
