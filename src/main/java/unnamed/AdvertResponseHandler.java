/*
 * Handles the network reply for the advert list. Stale replies are dropped, a failed call shows a
 * retry dialog while the layer is visible, and a good reply is cached before it is parsed like any
 * other reply.
 */
package unnamed;

import com.sellania.advertlib.layout.MoneyLayer;

import org.w3c.dom.Document;

public class AdvertResponseHandler extends ResultCallback {
	final MoneyLayer layer;
	private final String k;
	private final ApiRequest listener;

	public AdvertResponseHandler(MoneyLayer layer, String k, ApiRequest listener) {
		this.layer = layer;
		this.k = k;
		this.listener = listener;
	}

	@Override
	public void onResult(boolean success, int requestId, String url, String xmldata) {
		// Only the reply whose requestId equals the layer's current advert load sequence is used,
		// so starting a newer load turns the replies to older loads into no-ops.
		if (MoneyLayer.getAdvertLoadSeq(layer) != requestId) {
			return;
		}

		// 请求失败
		if (!success) {
			// 确保布局没有销毁
			if (!MoneyLayer.isLayerHidden(layer)) {
				layer.showDialog(layer.resources.getString(R.string.http_call_failnew,
								layer.resources.getString(R.string.g_nav_money)),
						MoneyLayer.getRetryClickListener(layer),
						MoneyLayer.getRetryRunnable(layer));
			}
			return;
		}

		// 操作成功，拷贝广告到数据缓存
		if (!StringUtils.isBlank(xmldata)) {
			// Only a non-blank reply that parses as success and has a /response/data node is
			// written to the cache, so error replies never replace the cached copy.
			Document doc = XmlUtil.parse(xmldata);
			if ( ResponseError.isSuccess(doc)
					&& XmlUtil.selectNode(doc, "/response/data") != null) {
				//写入到xml中
				DebugLog.info("loadAdvert-从网络获取数据成功，把数据先写到xml中去");
				AdvertCache.write(k, xmldata);
				
			}
		}
		
		// Parsing also runs for blank or error replies, with false here against true on the cached
		// path in AdvertLoadThread.
		MoneyLayer.callParseAdvertList(layer, false, xmldata, k, listener);
	}
}
