/*
 * Handler for an ItemVideoLayer that resizes the name text on message 2 and refreshes the layer on
 * message 1.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sellania.advertlib.layout.ItemVideoLayer;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;

public class VideoHandler extends Handler {

	final ItemVideoLayer layer;
	public VideoHandler(ItemVideoLayer layer) {
		this.layer = layer;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			if (ItemVideoLayer.getNameView(layer) != null) {
				// Uses size 40 when the name fits on one line or fewer (including 0 before layout)
				// and 36 otherwise.
				int size = ItemVideoLayer.getNameView(layer).getLineCount() <= 1 ? 40 : 36;
				UIHelper.zoomTextSize(ItemVideoLayer.getNameView(layer), size, ZoomMode.KeepHV);
			}
			break;
		case 1:
			// VideoProductLoadListener posts message 1 with its serial as arg1. The layer
			// refreshes only if that serial still equals the value from addLoadingSpinner() and
			// item info is non-null.
			if (ItemVideoLayer.getItemInfo(layer) != null && msg.arg1 == ItemVideoLayer.addLoadingSpinner()) {
				ItemVideoLayer.refreshLayer(layer);
			}
			break;
		}
	}
}
