/*
 * Handles the product reply for an ItemVideoLayer. It clears loading, parses the goods into the
 * item info, and posts message 1 with the serial to the layer's handler.
 */
package unnamed;

import com.sellania.advertlib.layout.ItemVideoLayer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class VideoProductLoadListener extends ResultCallback {
	final ItemVideoLayer layer;

	public VideoProductLoadListener(ItemVideoLayer layer) {
		this.layer = layer;
	}

	@Override
	public void onResult(boolean result, int serial, String extra, String xml) {  
		// Replies whose serial differs from the value returned by addLoadingSpinner() are ignored
		// and leave loading untouched.
		if (serial == ItemVideoLayer.addLoadingSpinner()) {
			layer.setLoading(false);
			if (!result) {
				layer.showMessage(StringResIds.http_product_fail, 1);
			}
			else {
				try {
					Document dom = XmlUtil.parse(xml);
					// When checkResponse returns false, or item info is null, nothing more happens
					// and no message is posted.
					if (layer.checkResponse(dom, StringResIds.http_product_error, 1)) {
						if (ItemVideoLayer.getItemInfo(layer) != null) {
							Node goods = XmlUtil.selectNode(dom, "/response/data/goods");
							ItemVideoLayer.getItemInfo(layer).parseGoods(goods);
							HandlerUtil.sendArg1(ItemVideoLayer.getHandler(layer), 1, serial);
						}
					}
				}
				catch (Exception e) {
					// Any exception from parsing shows the same http_product_fail message as a
					// failed request.
					e.printStackTrace();
					layer.showMessage(StringResIds.http_product_fail, 1);
				}
			}
		}
	}
}
