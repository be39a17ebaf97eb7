/*
 * Handles the customer-service feedback reply for a KeFuLayer2. On failure it shows an error
 * dialog, and on success it passes the XML to KeFuLayer2.parseFeedback.
 */
package unnamed;

import com.sellania.advertlib.layout.KeFuLayer2;

public class KeFuLoadListener extends ResultCallback {
	final KeFuLayer2 layer;
	public KeFuLoadListener(KeFuLayer2 layer) {
		this.layer = layer;
	}

	@Override
	public void onResult(boolean result, int serial, String apiToken, final String xml) {
		// Replies whose serial differs from requestSeqOf(layer) are dropped.
		if (serial == KeFuLayer2.requestSeqOf(layer)) {
			if (getCode() == 1) {
			}

			try {
				// The failure dialog uses the top_kefu_fail string with the layer's click listener
				// and retry action.
				if (!result) {
					String error = KeFuLayer2.resourcesOf(layer).getString(StringResIds.top_kefu_fail);
					layer.showDialog(error, KeFuLayer2.clickListenerOf(layer), KeFuLayer2.retryActionOf(layer));
				}
				else {
					KeFuLayer2.parseFeedback(layer, xml);
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
