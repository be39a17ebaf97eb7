/*
 * Handles the product-info reply for an ItemLayer. It clears loading, parses the goods into the
 * current item, enables input, and posts message 2 with the serial to the UI handler.
 */
package unnamed;

import com.sellania.advertlib.layout.ItemLayer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class ProductLoadListener extends ResultCallback {
	final ItemLayer layer;

	public ProductLoadListener(ItemLayer layer) {
		this.layer = layer;
	}

	@Override
	public void onResult(boolean result, int serial, String extra, String xml) {  
		// Replies whose serial differs from getInfoRequestSerial() are ignored and leave the loading
		// flag untouched.
		if (serial == ItemLayer.getInfoRequestSerial()) {
			// Loading is cleared for every matching reply, success or failure, before any parsing.
			layer.setLoading(false);
			if (!result) {
				// A failed request shows the http_product_fail message with 1.
				layer.showMessage(StringResIds.http_product_fail, 1);
			}
			else {
				try {
					Document dom = XmlUtil.parse(xml);
					// When checkResponse returns false the method stops here, without parsing
					// goods or enabling input.
					if (layer.checkResponse(dom, StringResIds.http_product_error, 1)) {
						if (ItemLayer.getCurrentItem(layer) != null) {
							Node goods = XmlUtil.selectNode(dom, "/response/data/goods");
							ItemLayer.getCurrentItem(layer).parseGoods(goods);

							// Input is enabled only after the goods have been parsed into a
							// non-null current item.
							ItemLayer.setInputEnabled(layer, true);
							HandlerUtil.sendArg1(ItemLayer.getUiHandler(layer), 2, serial);
						}
					}
				}
				catch (Exception e) {
					// Any exception from parsing shows the same message as a failed request. Input
					// stays as it was.
					e.printStackTrace();
					layer.showMessage(StringResIds.http_product_fail, 1);
				}
			}
		}
	}
}
