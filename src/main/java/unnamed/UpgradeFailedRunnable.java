/*
 * Run on the UI thread by UpgradeRequestCallback after a failed request outside automatic checks;
 * logs and posts state -2.
 */
package unnamed;

import com.sellania.advertsdk.customview.UpgradeHintDialog;

class UpgradeFailedRunnable implements Runnable
	{
		final UpgradeRequestCallback owner;
		
		UpgradeFailedRunnable(UpgradeRequestCallback owner) {
			this.owner = owner;
		}
		
		@Override
		public void run() {
			DebugLog.info("访问新升级接口失败，请检测网络，UpgradeHintDialog显示失败后2秒后关闭.");
			UpgradeHintDialog.postState(-2, null);
		}
	}
