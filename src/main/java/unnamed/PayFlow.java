/*
 * Drives a payment in two stages. startPay shows a progress dialog, builds an XML order from the
 * PayManager params and posts it to the create-trade URL. PayResponseHandler receives the reply,
 * and when the trade id and app code are valid it calls startPurchase, which hands an order to the
 * purchase API with a PurchaseCallback. That callback reports back through onPaySuccess or a
 * failure callback on the PayManager. showProgress and hideProgress share the progressDialog
 * field.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.selsarix.ccapi.CcApi;
import com.selsarix.ccapi.OrderData;

import org.json.JSONException;
import org.json.JSONObject;

public class PayFlow {
	Activity activity;
	PayManager payController;
	private ProgressDialog progressDialog = null;

	public PayFlow(Context context, PayManager payParamsManager) {
		// The context must be an Activity, or the cast throws.
		activity = (Activity) context;
		payController = payParamsManager;
	}

	/**
	 * The notify URL travels inside the order's special-type field as a JSON string.
	 */
	final void startPurchase(String tradeId, String appCode) throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put(
				"notify_url",
				payController.getExtras().get("URL_PAYNOTIFY"));
		CcApi ccApi = new CcApi(activity);
		OrderData orderData = new OrderData();
		orderData.setappcode(appCode);
		orderData.setProductName(payController.getParams().getUserId());
		// The amount is parsed from the params' device-model value, which must be numeric or
		// parseDouble throws NumberFormatException.
		orderData.setamount(Double.parseDouble(payController.getParams().getDeviceModel()));
		orderData.setProductType("");
		orderData.setSpecialType(jsonObject.toString());
		orderData.setTradeId(tradeId);
		Log.d("tag", jsonObject.toString());
		ccApi.purchase(orderData, new PurchaseCallback(
				this));
	}

	/**
	 * Clears the stored pay type, sets the manager's in-progress flag, then reports code 1 with
	 * the success text.
	 */
	final void onPaySuccess() {
		PrefsHelper2.getInstance(activity).putString("Paytype", "");
		payController.setInProgress(true);
		payController.callback(1,
				activity.getString(StringRes.paysuccess_context));
	}


	@TargetApi(9)
	public void startPay() {
		try {
			showProgress(activity.getResources().getString(
					StringRes.prompt_text), activity.getResources()
					.getString(StringRes.main_submiting));
			// Clears any product tag from an earlier attempt; the response handler later stores
			// the new trade id here.
			payController.setProductTag("");
			LiveRequestXml paymanager = new LiveRequestXml(activity);
			String tradeId = payController.getParams().getDeviceId();
			String url = (String) payController
					.getExtras()
					.get("URL_CREATECOOCAAPAY");
			String postData = paymanager.buildAmountXml(
					tradeId,
					payController.getParams().getDeviceModel(), payController.getParams()
							.getToken());
			Log.i("GoLivePay", (new StringBuilder())
					.append("call createTrade, postData=").append(postData)
					.toString());
			// The reply goes to PayResponseHandler, which hides the dialog itself; only exceptions
			// thrown while building the request reach the catch.
			new ProtoClient().startRequest(new PayResponseHandler(this),
					postData, url);
		} catch (Exception exception) {
			// A setup failure closes the dialog and reports code 2 with the call-failed text.
			hideProgress();
			payController.callback(2, activity.getString(StringRes.callapi_fail));
		}
	}

	protected void showProgress(String title, String message) {
		// A new dialog is made only when none is showing, so a visible one is reused and just
		// retitled.
		if (progressDialog == null || !progressDialog.isShowing())
			progressDialog = new ProgressDialog(activity);
		if (progressDialog != null) {
			progressDialog.setTitle(title);
			progressDialog.setMessage(message);
			progressDialog.show();
			// Sizes are applied after show, when the dialog's window views exist.
			ViewScaler.scaleDialogText(progressDialog,
					(int) activity.getResources().getDimension(
							DimenRes2.progress_dialog_textsize),
					(int) activity.getResources().getDimension(
							DimenRes2.dialog_prompt_icon_size));
		}
	}

	protected void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}
}
