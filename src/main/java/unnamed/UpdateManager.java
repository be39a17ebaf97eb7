/*
 * Keeps one process-wide instance that, while it exists, has AppInstalledReceiver registered for
 * package added and replaced broadcasts and for the package installer action. hasUpdate asks
 * AppUpdater for the store's record, saves the upgrade type and version values to PrefsHelper2 and
 * compares the version code with the installed one. reportResult shows a centered custom toast,
 * and reportOutcome passes a replaced package on to UpgradeManager. release unregisters the
 * receiver and clears the instance, after which getInstance builds a new one.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sellania.advertsdk.install.AppInstalledReceiver;

/**
 * 升级的状态管理：查询应用商店是否有新版本，提示安装结果。
 * 由UpgradeManager创建和释放，AppInstalledReceiver通过peekInstance取得。
 * AppInstalledReceiver只在本实例存在期间注册，收到广播时实例总在。
 */
public class UpdateManager {
	private static UpdateManager sInstance = null;
	private Context context;
	private UpgradeManager upgradeManager;
	private AppInstalledReceiver installedReceiver = new AppInstalledReceiver();

	private UpdateManager(Context context, UpgradeManager upgradeManager) {
		this.context = context;
		this.upgradeManager = upgradeManager;
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
		filter.addDataScheme("package");
		// Both registrations use the application context, and release unregisters from that same
		// context.
		context.getApplicationContext().registerReceiver(installedReceiver, filter);
		context.getApplicationContext().registerReceiver(installedReceiver, new IntentFilter("com.android.packageinstaller.PackageInstall"));
	}

	public static synchronized UpdateManager getInstance(Context context, UpgradeManager upgradeManager) {
		if (sInstance == null) {
			// A later call with a different context or manager returns the first instance
			// unchanged.
			sInstance = new UpdateManager(context, upgradeManager);
		}
		return sInstance;
	}

	/**
	 * 当前实例，未创建或已释放时为null
	 */
	public static UpdateManager peekInstance() {
		return sInstance;
	}

	/**
	 * 要升级的包，即本应用
	 */
	public String getPackageName() {
		return context.getPackageName();
	}

	/**
	 * 向应用商店查询该包有没有比已安装版本更新的版本，并把商店给出的升级类型、版本号和版本名
	 * 记下，供老式流程(UpgradeManager.handleOldUpgradeType)使用
	 */
	public boolean hasUpdate(String packageName) {
		AdvertInfo info = AppUpdater.requestDownloadInfo(context, packageName);
		// A missing record, or a state other than "0000", means no update and leaves the stored
		// values untouched.
		if (info == null || !"0000".equals(info.state)) {
			return false;
		}
		PrefsHelper2 prefs = PrefsHelper2.getInstance(context);
		// Null fields are stored as "0" for the type and "" for the versions, so later readers
		// never get null.
		prefs.putString(UpgradeManager.UPDATE_TYPE_KEY, info.upgradeType == null ? "0" : info.upgradeType);
		prefs.putString(UpgradeManager.NEW_VERSION_CODE_KEY, info.apkVerCode == null ? "" : info.apkVerCode);
		prefs.putString(UpgradeManager.NEW_VERSION_NAME_KEY, info.apkVerName == null ? "" : info.apkVerName);
		try {
			int installed = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
			// A stored code of 105 against an installed 104 returns true; an empty or non-numeric
			// code throws and the method returns false.
			return Integer.parseInt(info.apkVerCode) > installed;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 安装器报来的安装结果：提示升级成功或失败
	 */
	public void reportResult(boolean success) {
		DebugLog.info("安装结果reportResult.success=" + success);
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(LayoutIds4.update_resulthint, null);
		TextView content = (TextView) layout.findViewById(ViewIds3.tv_update_content);
		content.setText(context.getString(success ? StringResourceIds.updatesucess : StringResourceIds.updatefailed));
		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER, 0, 250);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

	/**
	 * 包已被替换：按安装前的记录核对已安装的版本，未升级成功时删除安装包
	 */
	public void reportOutcome(boolean replaced) {
		DebugLog.info("安装结果reportOutcome.replaced=" + replaced);
		if (replaced && upgradeManager != null) {
			upgradeManager.checkInstalledUpgradeResult();
		}
	}

	public void release() {
		context.getApplicationContext().unregisterReceiver(installedReceiver);
		// Once sInstance is cleared, peekInstance returns null and the next getInstance registers
		// the receiver again.
		upgradeManager = null;
		sInstance = null;
	}
}
