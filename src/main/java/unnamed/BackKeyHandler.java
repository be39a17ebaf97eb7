/*
 * Handles the back key and a cleanup action for an ItemLayer. As a Runnable it closes the layer's
 * sections and then refreshes its buy button.
 */
package unnamed;

import android.view.KeyEvent;

import com.sellania.advertlib.layout.ItemLayer;

import golive.common.UIHelper;

public class BackKeyHandler implements KeyHandler {

	final ItemLayer layer;
	public BackKeyHandler(ItemLayer layer) {
		this.layer = layer;
	}

	@Override
	public boolean handleKey(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is consumed only when dialog slot 1 is showing, the login section
			// exists and that section's onBackPressed returns true. Any other key or case returns
			// false.
			if (UIHelper.isDialogShowing(ItemLayer.getSectionDialogs(layer)[1])) {
				if (ItemLayer.getLoginSection(layer) != null && ItemLayer.getLoginSection(layer).onBackPressed()) {
					return true;
				}
			}
		}

		return false;
	}


	@Override
	public void run() {
		// Sections are dismissed before the buy button is refreshed.
		ItemLayer.invokeDismissSections(layer);

		ItemLayer.invokeRefreshBuyButton(layer);
	}

}
