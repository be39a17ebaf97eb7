/*
 * Result callback for an ItemLayer that closes dialog slot 7 and the buy section. onResult casts
 * its argument to String, so any other type throws ClassCastException.
 */
package unnamed;

import com.sellania.advertlib.layout.ItemLayer;

import golive.common.UIHelper;

public class DialogDismissCallback extends ResultCallback2 {
	final ItemLayer layer;
	public DialogDismissCallback(ItemLayer layer) {
		this.layer = layer;
	}

	@Override
	public void onResult(Object args) {
		processRetryCount((String) args);
	}

    public void processRetryCount(String arg) {
        // Each step runs on its own. The dialog is dismissed only if it is non-null and showing,
        // and the buy section is closed only if it exists.
        if (ItemLayer.getSectionDialogs(layer)[7] != null && ItemLayer.getSectionDialogs(layer)[7].isShowing()) {
            UIHelper.dismissDialog(ItemLayer.getSectionDialogs(layer)[7]);
        }

        if (ItemLayer.getBuySection(layer) != null) {
            ItemLayer.getBuySection(layer).close();
        }
    }
}
