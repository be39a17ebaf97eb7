/*
 * Handles the create-trade reply for PayFlow and always hides the progress dialog first. On status
 * 0 it parses the XML body and either toasts the server error, toasts a params error when the
 * trade id or app code is empty, or stores the trade id and starts the purchase. Any other status
 * toasts a call failure.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import java.io.ByteArrayInputStream;

class PayResponseHandler implements ResponseListener {

	final PayFlow owner;

	PayResponseHandler(PayFlow payFlow) {
		owner = payFlow;
	}

	@Override
	public void onResponse(ProtoResponse response) {
		String sContent = null;
		owner.hideProgress();
		if (response.status == 0) {
			sContent = (String) response.data;
			XmlResponseCodec xmlCodec = new XmlResponseCodec();
			try {
				OrderResponse orderResponse2 = xmlCodec
						.parse(new ByteArrayInputStream(sContent.getBytes()));
				// Only an error type of exactly "true" marks a server-side failure.
				if (orderResponse2.error.type.equals("true")) {
					Toast.makeText(owner.activity,
							orderResponse2.error.note, Toast.LENGTH_LONG)
							.show();
				} else if (TextUtils.isEmpty(orderResponse2.data.tradeId.value)
						|| TextUtils.isEmpty(orderResponse2.data.appCode.value)) {
					Toast.makeText(
							owner.activity,
							owner.activity.getResources().getString(
									StringRes.params_error),
							Toast.LENGTH_LONG).show();
				} else {
					owner.payController.setProductTag(
							orderResponse2.data.tradeId.value);
					owner.startPurchase(orderResponse2.data.tradeId.value,
							orderResponse2.data.appCode.value);
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		} else {
			Toast.makeText(owner.activity,
					owner.activity.getResources().getString(
							StringRes.callapi_fail), Toast.LENGTH_LONG)
					.show();
		}
	}
}
