package unnamed;

import android.os.Bundle;

import com.sellania.advertlib.layout.MoneyLayer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class GoldRewardResponseHandler extends ResponseCallback {

	final MoneyLayer layer;
	private final AdInfo adInfo;

	public GoldRewardResponseHandler(MoneyLayer layer, int code, AdInfo adInfo) {
		// The code passed to the base is read back by getCode() as the bundle's index.
		super(code);
		this.layer = layer;
		this.adInfo = adInfo;
	}

	@Override
	public void onResult(boolean success, int requestId, String url,
			String xmldata) {
		// Responses to any request but the current gold reward request are ignored entirely.
		if (requestId == MoneyLayer.getGoldRewardId(layer)) {
			DebugLog.info("giveGoldWithWatch1");
			if (!success) {
				// 操作失败
				if (!MoneyLayer.isDestroyed(layer)) {
					layer.showError(layer.resources.getString(
							R.string.http_call_failnew,
							layer.resources.getString(R.string.g_nav_money)),
							MoneyLayer.getRetryAction(layer),
							MoneyLayer.getCloseAction(layer));
				}
				return;
			}

			// 操作成功
			try {
				Document doc = XmlUtil.parse(xmldata);
				if (ResponseChecker.isErrorTypeFalse(doc)) {
					
					Node node = XmlUtil.selectNode(doc, "/response/data");
					
					// 总金猪
					String totalGolds = XmlUtil.getText(node, "total_golds");
					// 获得金猪数
					String getGolds = XmlUtil.getText(node, "get_golds");
					String isMax = XmlUtil.getText(node, "is_max");
					String info = XmlUtil.getText(node, "info");
					UserSession userSession = UserSession.getInstance();
					// Session is updated before the bundle goes out; here message 4 precedes
					// message 7, the purchase handler's reverse.
					userSession.markVip(isMax );
					userSession.updateGold(totalGolds);
					userSession.notifyGoldLimit();
				
					Bundle extras = new Bundle();
					extras.putInt("index", getCode());
					extras.putString("golds", getGolds);
					extras.putString("info", info);
					extras.putString("adtype", adInfo.adType);
					// resultstyle reuses adType here, while the purchase handler takes a separate
					// value.
					extras.putString("resultstyle", adInfo.adType);
					MessageUtil.sendBundle( MoneyLayer.getHandler(layer),
							4, extras);
					MessageUtil.sendEmpty(null, 7);
					
				} else if (!MoneyLayer.isDestroyed(layer)) {
					// Server errors show the dialog only while the layer is alive; no message 6 is
					// sent here.
					String errorMsg = ResponseChecker.getErrorMessage(doc);
					layer.showError(layer.resources.getString(
							R.string.http_call_errornew,
							layer.resources.getString(R.string.g_nav_money),
							errorMsg), MoneyLayer.getRetryAction(layer),
							MoneyLayer.getCloseAction(layer));
				}
			} catch (Exception e) {
			}
		}
	}
}
