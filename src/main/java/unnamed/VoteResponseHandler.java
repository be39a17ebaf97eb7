/*
 * Handles the reply to one answer submission, matched to the layer's answer sequence. It clears
 * the pending flag and decrements the submit count before looking at the result, then posts
 * message 7 with the item view from the payload. Failed calls and error replies show a dialog
 * while the layer is visible and post message 6. A failed call posts 6 only when the layer is
 * visible, while an error reply posts it either way.
 */
package unnamed;

import android.view.View;

import com.sellania.advertlib.layout.MoneyLayer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class VoteResponseHandler extends ResultCallback {

	final MoneyLayer layer;

	public VoteResponseHandler(MoneyLayer layer, Object obj) {
		super(obj);
		this.layer = layer;
	}

	@Override
	public void onResult(boolean success, int requestId, String url, String xmldata) {
		if (requestId != MoneyLayer.getAnswerSeq(layer)) {
			return;
		}

		MoneyLayer.setQuestionPending(layer, false);
		// The count is decremented for every matching reply, whatever its outcome.
		MoneyLayer.setSubmitCount(layer, MoneyLayer.getSubmitCount(layer) - 1);

		// The payload is the item view whose answer was submitted. It travels on as message 7's
		// obj so that callMarkAnswer can mark it.
		View itemView = (View) getPayload();

		// 请求失败
		if (!success) {
			// 确保布局没有销毁
			if (!MoneyLayer.isLayerHidden(layer)) {
				layer.showDialog(
						layer.resources.getString(R.string.http_call_failnew,
								layer.resources.getString(R.string.g_nav_money)),
						MoneyLayer.getAskClickListener(layer),
						MoneyLayer.getAskTimeoutRunnable(layer));

				HandlerUtil.sendEmpty( MoneyLayer.getUiHandler(layer),
						6);
			}
			return;
		}

		// 请求成功
		Document doc = XmlUtil.parse(xmldata);
		boolean bSuccess = ResponseError.isSuccess(doc);
		if (bSuccess) {
			Node node = XmlUtil.selectNode(doc, "/response/data");

			// 是否正确
			String isRight = XmlUtil.getValue(node, "is_right");
			// 提示信息
			XmlUtil.getValue(node, "info");

			// 答案是否正确
			boolean resultIsOK = "1".equalsIgnoreCase(isRight);
			// Inside this branch bSuccess is always true, so arg1 is only 1 or 0. For example,
			// is_right "1" (in any case) gives 1, and any other value, including an absent one,
			// gives 0.
			HandlerUtil.sendArg1Obj( MoneyLayer.getUiHandler(layer),
					7, (bSuccess ? (resultIsOK ? 1
							: 0) : -1), itemView);
		} else {
			if (!MoneyLayer.isLayerHidden(layer)) {
				String errorMsg = ResponseError.getErrorMessage(doc);
				layer.showDialog(layer.resources.getString(
						R.string.http_call_errornew,
						layer.resources.getString(R.string.g_nav_money),
						errorMsg), MoneyLayer.getAskClickListener(layer),
						MoneyLayer.getAskTimeoutRunnable(layer));

			}

			HandlerUtil.sendEmpty( MoneyLayer.getUiHandler(layer),
					6);
		}
	}
}
