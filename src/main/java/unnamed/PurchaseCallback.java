/*
 * Maps purchase API result codes to PayFlow outcomes: 0 is success, 1 reports code 2 with the
 * abort text, and any other code is only logged.
 */
package unnamed;

import android.util.Log;

import com.selsarix.ccapi.CcApi;

class PurchaseCallback implements CcApi.PurchaseCallBack {

	final PayFlow owner;

	PurchaseCallback(PayFlow payFlow) {
		owner = payFlow;
	}

	@Override
	public void pBack(int resultCode, String tradeId, String productName, String productType,
			double amount, String specialType) {
		String resultText;
		if (resultCode == 0) {
			resultText = "";
			owner.onPaySuccess();
		} else if (resultCode == 1) {
			resultText = "";
			owner.payController.callback(2,
					owner.activity.getResources().getString(
							StringRes.payabort_failure));
		} else {
			resultText = "";
		}
		// Logs the result text with the echoed order fields on one line.
		Log.d("SelsarixPay",
				"" + resultText + "" + tradeId + "" + productType
						+ "" + productName + "" + amount
						+ "" + specialType);
	}
}
