/*
 * Runs when the progress dialog is cancelled: aborts the pending request, removes any scheduled
 * status query, and reports code 3 with the abort message to the caller.
 */
package unnamed;

import android.content.DialogInterface;

class PayCancelListener implements DialogInterface.OnCancelListener
{
	final AliPayHelper helper;
	
	PayCancelListener(AliPayHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// 取消支付
		if (helper.payRequest != null) {
			helper.payRequest.cancel();
		}
		helper.handler.removeCallbacks(helper.queryRunnable);
		helper.payConfig.callback(3, helper.activity.getResources().getString(StringRes.payabort_context));
	}
}
