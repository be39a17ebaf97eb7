/*
 * Click listener for an error dialog's confirm button: when the clicked view has the yes-button id
 * and bFinish is true, it finishes the given activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

class ActivityConfirmListener implements View.OnClickListener {
	private final boolean bFinish;
	private final Activity activity;

	ActivityConfirmListener(boolean bFinish, Activity activity) {
		this.bFinish = bFinish;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (IdRes.pay_diglog_btn_yes == v.getId() && bFinish) {
			activity.finish();
		}
	}
}
