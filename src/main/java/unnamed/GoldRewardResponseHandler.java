/*
 * Handles the reply that grants gold for watching an ad, matched against the layer's give-gold
 * sequence. On success it updates the user session's gold and VIP mark and posts the reward Bundle
 * as message 4. Failed calls, error replies and exceptions show a dialog only while the layer is
 * visible. Unlike GoldPurchaseResponseHandler, it leaves the pending flag alone and never posts
 * message 6.
 */
package unnamed;

import android.os.Bundle;

import com.sellania.advertlib.layout.MoneyLayer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class GoldRewardResponseHandler extends ResultCallback {

	final MoneyLayer layer;
	private final AdItem adInfo;

	/**
	 * The code is kept by the superclass and read back through getCode() as the Bundle's index.
	 */
	public GoldRewardResponseHandler(MoneyLayer layer, int code, AdItem adInfo) {
		super(code);
		this.layer = layer;
		this.adInfo = adInfo;
	}

	@Override
	public void onResult(boolean success, int requestId, String url,
			String xmldata) {
		// Replies to give-gold requests that have been superseded fall through silently, with
		// nothing logged.
		if (requestId == MoneyLayer.getGiveGoldSeq(layer)) {
			DebugLog.info("giveGoldWithWatch1");
			if (!success) {
				// 操作失败
				if (!MoneyLayer.isLayerHidden(layer)) {
					layer.showDialog(layer.resources.getString(
							R.string.http_call_failnew,
							layer.resources.getString(R.string.g_nav_money)),
							MoneyLayer.getAskClickListener(layer),
							MoneyLayer.getAskTimeoutRunnable(layer));
				}
				return;
			}

			// 操作成功
			try {
				Document doc = XmlUtil.parse(xmldata);
				if (ResponseError.isSuccess(doc)) {
					
					Node node = XmlUtil.selectNode(doc, "/response/data");
					
					// 总金猪
					String totalGolds = XmlUtil.getValue(node, "total_golds");
					// 获得金猪数
					String getGolds = XmlUtil.getValue(node, "get_golds");
					String isMax = XmlUtil.getValue(node, "is_max");
					String info = XmlUtil.getValue(node, "info");
					UserSession userSession = UserSession.getInstance();
					userSession.markVip(isMax );
					userSession.updateGold(totalGolds);
					userSession.notifyGoldLimit();
				
					Bundle extras = new Bundle();
					extras.putInt("index", getCode());
					extras.putString("golds", getGolds);
					extras.putString("info", info);
					extras.putString("adtype", adInfo.adType);
					// The ad type also fills "resultstyle" here, so both keys carry the same
					// value. GoldPurchaseResponseHandler sends a separate style instead.
					extras.putString("resultstyle", adInfo.adType);
					HandlerUtil.sendBundle( MoneyLayer.getUiHandler(layer),
							4, extras);
					// Message 7 is posted after the reward Bundle here, while
					// GoldPurchaseResponseHandler posts it before.
					HandlerUtil.sendEmpty(null, 7);
					
				} else if (!MoneyLayer.isLayerHidden(layer)) {
					String errorMsg = ResponseError.getErrorMessage(doc);
					layer.showDialog(layer.resources.getString(
							R.string.http_call_errornew,
							layer.resources.getString(R.string.g_nav_money),
							errorMsg), MoneyLayer.getAskClickListener(layer),
							MoneyLayer.getAskTimeoutRunnable(layer));
				}
			} catch (Exception e) {
				// Parse or field errors are logged first and then shown as the generic failure
				// dialog.
				DebugLog.info("giveGoldWithWatch parse: " + e);
				if (!MoneyLayer.isLayerHidden(layer)) {
					layer.showDialog(layer.resources.getString(
							R.string.http_call_failnew,
							layer.resources.getString(R.string.g_nav_money)),
							MoneyLayer.getAskClickListener(layer),
							MoneyLayer.getAskTimeoutRunnable(layer));
				}
			}
		}
	}
}
