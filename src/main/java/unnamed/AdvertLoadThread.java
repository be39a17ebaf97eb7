/*
 * Runs off the UI thread: it reads the cached advert XML for key k and hands it to the layer's
 * parse step with the flag set to true, where the network reply handler passes false.
 */
package unnamed;

import com.sellania.advertlib.layout.MoneyLayer;

public class AdvertLoadThread extends Thread {
	final MoneyLayer layer;
	private final String k;
	private final ApiRequest listener;
	
	public AdvertLoadThread(MoneyLayer layer, String k, ApiRequest listener) {
		this.layer = layer;
		this.k = k;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		String cachedXml = AdvertCache.read(k);
		MoneyLayer.callParseAdvertList(layer, true, cachedXml, k, listener);
	}
}
