/*
 * Turns a Back key press on a dialog into a dismissal of the host's success dialog plus a 121
 * failure callback.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

class CancelKeyListener implements DialogInterface.OnKeyListener {
	final PayController host;
	
	CancelKeyListener(PayController host) {
		this.host = host;
	}
	
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			host.dismissSuccessDialog();
			// 点击返回后直接返回
			host.payManager.callback(121, host.activity.getString(StringRes.weixin_app_failure));
		}
		// Returning false leaves the event unconsumed, so default Back handling still runs.
		return false;
	}
}
