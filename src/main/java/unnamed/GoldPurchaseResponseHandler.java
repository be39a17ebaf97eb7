/*
 * Handles a gold-awarding reply that is tied to the layer's answer sequence. It clears the
 * pending-question flag first. On success it updates the user session's gold total and VIP mark,
 * then posts the reward Bundle as message 4, which MoneyLayerHandler turns into callShowResult. On
 * failure it shows a dialog while the layer is visible and posts message 6, which
 * MoneyLayerHandler passes to callSetAskVisible.
 */
package unnamed;

import android.os.Bundle;

import com.sellania.advertlib.layout.MoneyLayer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class GoldPurchaseResponseHandler extends ResultCallback {

	final MoneyLayer layer;
	/**
	 * Position that is copied into the reward Bundle under the key "index".
	 */
	private final int index;
	private final AdItem adInfo;
	/**
	 * Sent as "resultstyle" in the Bundle. It is kept apart from the ad's own type, which goes
	 * under "adtype".
	 */
	private final String resultStyle;

	public GoldPurchaseResponseHandler(MoneyLayer layer, int index,
			AdItem adInfo, String resultStyle) {
		this.layer = layer;
		this.index = index;
		this.adInfo = adInfo;
		this.resultStyle = resultStyle;
	}

	@Override
	public void onResult(boolean success, int requestId, String url,
			String xmldata) {
		if (requestId == MoneyLayer.getAnswerSeq(layer)) {
			// Cleared before any outcome is handled, so the pending flag is reset on success, on
			// error replies and on exceptions alike.
			MoneyLayer.setQuestionPending(layer, false);
			if (!success) {
				// On a failed call with the layer hidden, the method returns before message 6 is
				// posted. The error-reply and exception paths below post 6 whether or not the
				// layer is hidden.
				if (MoneyLayer.isLayerHidden(layer)) {
					return;
				}
				layer.showDialog(layer.resources.getString(
						R.string.http_call_failnew,
						layer.resources.getString(R.string.g_nav_money)),
						MoneyLayer.getAskClickListener( layer),
						MoneyLayer.getAskTimeoutRunnable(layer));

				HandlerUtil.sendEmpty(MoneyLayer.getUiHandler(layer),
						6);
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
					userSession.markVip(isMax);
					userSession.updateGold(totalGolds);
					userSession.notifyGoldLimit();
					// Posted only after the session holds the new gold total and VIP mark.
					HandlerUtil.sendEmpty(null, 7);

					Bundle extras = new Bundle();
					extras.putInt("index", index);
					extras.putString("golds", getGolds);
					extras.putString("info", info);
					extras.putString("adtype", adInfo.adType);
					extras.putString("resultstyle", resultStyle);
					// Case 4 of MoneyLayerHandler reads this Bundle back through getData(), so
					// these key names have to match what callShowResult expects.
					HandlerUtil.sendBundle( MoneyLayer.getUiHandler(layer),
							4, extras);

				} else {
					if (!MoneyLayer.isLayerHidden(layer)) {
						String errorMsg = ResponseError.getErrorMessage(doc);
						layer.showDialog(layer.resources.getString(
								R.string.http_call_errornew,
								layer.resources.getString(R.string.g_nav_money),
								errorMsg), MoneyLayer.getAskClickListener(layer),
								MoneyLayer.getAskTimeoutRunnable(layer));
					}

					HandlerUtil.sendEmpty( MoneyLayer.getUiHandler( layer),
							6);
				}
			} catch (Exception e) {
				if (!MoneyLayer.isLayerHidden(layer)) {
					layer.showDialog(layer.resources.getString(
							R.string.http_call_failnew,
							layer.resources.getString(R.string.g_nav_money)),
							MoneyLayer.getAskClickListener(layer),
							MoneyLayer.getAskTimeoutRunnable(layer));
				}
				HandlerUtil.sendEmpty(MoneyLayer.getUiHandler(layer),
						6);
			}
		}
	}
}
