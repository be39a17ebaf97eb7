/*
 * Background task that ParseUpgradeInfoTask starts for upgrade modes 2, 3, 6 and 7. It asks
 * owner.statusManager whether package com.sellania.advert has an update. If so it calls
 * owner.handleOldUpgradeType; if not it posts state 2.
 */
package unnamed;

import android.os.AsyncTask;

import com.sellania.advertsdk.customview.UpgradeHintDialog;

class CheckNetworkUpgradeTask extends AsyncTask<Void, Void, Void> {
		final UpgradeManager owner;
		
		CheckNetworkUpgradeTask(UpgradeManager owner) {
			this.owner = owner;
		}
		
		/*
		 * 访问欢网，比较欢网中版本号，是否有更新
		 */
		@Override
		protected Void doInBackground(Void... params) {
			boolean hasUpdate = owner.statusManager.hasUpdate("com.sellania.advert");
			DebugLog.debug("获取欢网上是否有更新hasUpdate=" + hasUpdate);
			// Cancellation is checked only after the blocking hasUpdate call, so a task cancelled
			// in the meantime neither handles the update nor posts a state.
			if (isCancelled()) {
				DebugLog.error("mGetUpgradeInfoByHuanWang在doInBackground时被取消了");
				return null;
			} else if (hasUpdate) {
				owner.handleOldUpgradeType();
			} else {
				UpgradeHintDialog.postState(2, null);
			}
			return null;
		}
	}
