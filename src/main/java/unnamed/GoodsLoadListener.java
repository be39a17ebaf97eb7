/*
 * Handles the stock reply for an ItemLayer. It parses the goods XML into the current item and
 * posts message 3 to the UI handler, with 1 on success or 0 on failure, plus the serial.
 */
package unnamed;

import com.sellania.advertlib.layout.ItemLayer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class GoodsLoadListener extends ResultCallback {

	final ItemLayer layer;
	public GoodsLoadListener(ItemLayer layer) {
		this.layer = layer;
	}

	@Override
	public void onResult(boolean result, int serial, String code, String xml) {
		// Only the reply whose serial matches getStockRequestSerial() is handled.
		if (serial == ItemLayer.getStockRequestSerial()) {
			if (!result) {
				// A failed request posts message 3 with 0 and the serial.
				HandlerUtil.sendArgs(ItemLayer.getUiHandler(layer), 3, 0, serial);
			}
			else {
				try {
					Document dom = XmlUtil.parse(xml);
					// A non-success response, or a null current item, posts no message at all.
					if (ResponseError.isSuccess(dom)) {
						Node goods = XmlUtil.selectNode(dom, "/response/data/goods");
						if (ItemLayer.getCurrentItem(layer) != null) {
							ItemLayer.getCurrentItem(layer).parseGoods(goods);
							HandlerUtil.sendArgs(ItemLayer.getUiHandler(layer), 3, 1, serial);
						}
					}
				}
				catch (Exception e) {
					e.printStackTrace();
					HandlerUtil.sendArgs(ItemLayer.getUiHandler(layer), 3, 0, serial);
				}
			}
		}

	}
}
