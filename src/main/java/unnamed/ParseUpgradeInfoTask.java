/*
 * Parses an XML upgrade response into an AppUpdateInfo off the UI thread, then routes on the
 * numeric upgrade mode in onPostExecute. Modes 2 and 3 start a CheckNetworkUpgradeTask. Modes 6
 * and 7 show UpgradeHintDialog, unless forced handling sends them to the network check. A null
 * result posts state -4, and so does any other mode when no automatic check is running.
 * owner.upgradeInfo and owner.upgradeInfoTask are shared with the owning UpgradeManager.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.sellania.advertsdk.customview.UpgradeHintDialog;

import java.util.concurrent.Executors;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

class ParseUpgradeInfoTask extends
			AsyncTask<String, Void, AppUpdateInfo> {
		final UpgradeManager owner;
		
		ParseUpgradeInfoTask(UpgradeManager owner) {
			this.owner = owner;
		}
		
		@Override
		protected AppUpdateInfo doInBackground(String... params) {
			// 解析是否有更新
			DebugLog.info("解析服务器返回的更新信息" + "doInBackground");
			AppUpdateInfo upgradeInfo = null;
			// A null or empty response skips parsing and yields null, so onPostExecute posts -4.
			if (!TextUtils.isEmpty(params[0])) {
				Document document = XmlUtil.parse(params[0]);
				// The data node is read only when owner.isMissingInfo returns true for the
				// document; otherwise the result stays null.
				if (owner.isMissingInfo(document)) {
					Node dataNode = XmlUtil.selectNode(document, "/response/data");
					if (dataNode != null)
					{
						upgradeInfo = AppUpdateInfo.fromNode(dataNode);
					}
				}
			}
			return upgradeInfo;
		}
		
		@Override
		protected void onPostExecute(AppUpdateInfo result) {
			// Stored before branching, so a null result also replaces any earlier info.
			owner.upgradeInfo = result;
			if (result == null) {
				UpgradeHintDialog.postState(-4, null);
			} else {

				DebugLog.debug("解析完成onPostExecute.result=" + result.apkUri
						+ ",mode=" + result.upgradeMode + ",code="
						+ result.versionCode + ",name=" + result.versionName);
				// upgradeMode is a string; an empty or non-numeric value is handled by the default branch.
				int mode;
				try {
					mode = Integer.parseInt(result.upgradeMode);
				} catch (NumberFormatException e) {
					// -1 matches no case, so the default branch handles it.
					mode = -1;
				}
				switch (mode) {
				case 2:
				case 3:
					// 访问欢网，比较是否有更新
					if (owner.upgradeInfoTask != null) {
						DebugLog.error("mGetUpgradeInfoByHuanWang在onPostExecute被执行了取消操作");
						owner.upgradeInfoTask.cancel(true);
					}
					DebugLog.info("异步任务异常-GetUpgradeInfoByHuanWang." + "运行线程="
							+ Thread.currentThread().getName());

					owner.upgradeInfoTask = new CheckNetworkUpgradeTask(owner);
					owner.upgradeInfoTask.executeOnExecutor(Executors.newCachedThreadPool());
					break;
				case 6:
				case 7:
					// Ends up true only for a forced upgrade whose named package is installed.
					// getApplicationInfo throws for a missing package, and the catch leaves the
					// value false.
					owner.showResultHint = false;
					if (result.forced) {
						try {
							ApplicationInfo appInfo = owner.context.getPackageManager()
								.getApplicationInfo(
										"com.ralsadex.packageinstaller.service.renew",
										0);
							owner.showResultHint = (appInfo == null) ? false : true;
						} catch (Exception e) {
						}
					}
					// Reduces to forced && !showResultHint. For example, a forced upgrade without
					// that package runs the network check and returns without showing a dialog.
					if (result.forced && (!result.forced || !owner.showResultHint)) {
						if (owner.upgradeInfoTask != null) {
							DebugLog.error("mGetUpgradeInfoByHuanWang在onPostExecute被执行了取消操作");
							owner.upgradeInfoTask.cancel(true);
						}
						DebugLog.info("异步任务异常-GetUpgradeInfoByHuanWang." + "运行线程="
								+ Thread.currentThread().getName());
						owner.upgradeInfoTask = new CheckNetworkUpgradeTask(owner);
						owner.upgradeInfoTask.executeOnExecutor(Executors.newCachedThreadPool());
						return;
					}
					// Cannot throw here, because upgradeMode already parsed as 6 or 7.
					switch (Integer.parseInt(result.upgradeMode)) {
					case 6:
						// Mode 6 breaks without a dialog when auto-checking and isHintShownToday
						// is true; otherwise it falls through into case 7 and the dialog is shown.
						if (UpgradeManager.autoCheckUpgrade 
								&& owner.isHintShownToday(result.versionCode, "6")) {
							DebugLog.error("已结提示过升级了不提示了");
							break;
						}
					case 7:
						UpgradeHintDialog.showDialog(owner.context,
								UpgradeManager.handler, owner.fragmentManager,
								owner, Integer.parseInt(result.upgradeMode));

						// Sent after the dialog is shown; ReplayVideoRunnable sends 1 through the
						// same method.
						UpgradeManager.sendUpgradeMessageArg1(0);
						break;
					}
					break;
				default:
					// While autoCheckUpgrade is set, an unknown mode ends silently.
					if (!UpgradeManager.autoCheckUpgrade) {
						UpgradeHintDialog.postState(-4, null);
					}
					break;
				}
			}
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			DebugLog.debug("解析开始onPreExecute");
		}
	}
