/*
 * Handles the upgrade-info request result. On failure it reports on the UI thread unless an
 * automatic check is running; on success it hands the response text to ParseInfoRunnable through
 * UpgradeManager.handler.
 */
package unnamed;

import android.app.Activity;

class UpgradeRequestCallback extends ResultCallback {
	final UpgradeManager owner;

	UpgradeRequestCallback(UpgradeManager owner) {
		this.owner = owner;
	}

	/**
	 * 请求新接口返回通知
	 */
	@Override
	public void onResult(boolean retryCount, int what, String responseCode,
			String responseText) {
		DebugLog.debug("onCompleteWithAsync.requestNum_getSUI="
				+ UpgradeManager.requestNum + ",requestindex=" + what);
			// Only a result whose what equals the current UpgradeManager.requestNum is handled;
			// any other index is dropped.
			if (what == UpgradeManager.requestNum) {
				// false takes the failure path; true means responseText holds the server reply.
				if (!retryCount) {
					// 失败如果不是自动检查升级，发送失败消息
					if (!UpgradeManager.autoCheckUpgrade) {
						// owner.context must be an Activity here, or the cast throws
						// ClassCastException.
						Activity topasActivity = (Activity) owner.context;
						topasActivity.runOnUiThread(new UpgradeFailedRunnable(this));
					}
				} else {
					String result = responseText;
					DebugLog.error("访问新接口，返回的数据：" + result);
					UpgradeManager.handler.post(new ParseInfoRunnable(this, result));
				}
			}
	}
}
