package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.sellania.advertlib.TvHost;
import com.sellania.advertsdk.customview.UpgradeHintDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

/** The self-upgrade against the stand-in backend, the install result and the device identity that login sends. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeManagerTest {

	private Activity activity;
	private UpgradeManager manager;

	@Before
	public void setUp() {
		BackendStandIn backend = TvHost.prepare();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		ImageCacheManager.init(activity);
		// Room for the download (above the 10 MB UpgradeManager asks for, above the 1 GB of a low-memory device).
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 1000000, 1000000);
		ApiRequest.putCachedValue("CheckVersion", backend.baseUrl() + "/api/CheckVersion");
		Handler handler = new Handler(Looper.getMainLooper());
		// A manager another test of this JVM left behind holds another activity.
		UpgradeManager.getInstance(activity, handler).release();
		manager = UpgradeManager.getInstance(activity, handler);
	}

	@After
	public void tearDown() {
		if (UpgradeHintDialog.getCurrentInstance() != null) { // the next test's hint is its own
			UpgradeHintDialog.getCurrentInstance().dismissAllowingStateLoss();
			TvHost.idle(100);
		}
		manager.release(); // its UpdateManager's receiver is registered with this test's application
	}

	@Test
	public void onlyANewerVersionShowsTheHintAndUpgradingInstallsTheServedPackage() throws Exception {
		File apk = new File(activity.getFilesDir(), UpgradeManager.APK_FILE_NAME);
		// The stand-in serves this app at version 2; the installed one is version 1.
		manager.fetchServerUpgradeInfo(true, "2", "0");
		assertTrue(TvHost.waitFor(() -> manager.upgradeInfo != null, 10000));
		assertEquals("0", manager.upgradeInfo.upgradeMode);
		TvHost.idle(300);
		assertFalse(UpgradeHintDialog.isShowing());
		assertFalse(apk.exists());

		manager.fetchServerUpgradeInfo(true, UpgradeManager.getLocalVersionInfo(activity)[0], "0");
		assertTrue(TvHost.waitFor(UpgradeHintDialog::isShowing, 10000));
		assertEquals(UpgradeHintDialog.CODE_OPTIONAL_NOSTORE, UpgradeHintDialog.getCurrentCode());
		UpgradeHintDialog.getCurrentInstance().getView().findViewById(ViewIds3.btn_sure).performClick();
		assertTrue(TvHost.waitFor(apk::exists, 10000));
		byte[] served;
		try (InputStream in = new URL(manager.upgradeInfo.apkUri).openStream()) {
			served = in.readAllBytes();
		}
		assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
		// The download is this app at the served version: the installer is started and the app closes.
		assertTrue(TvHost.waitFor(activity::isFinishing, 5000));
		Intent install = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(Uri.fromFile(apk), install.getData());
	}

	/** The installer's broadcast (Robolectric's manifest receivers match actions only, so not PACKAGE_ADDED's package: data). */
	private void installResult(String error) {
		activity.sendBroadcast(new Intent("com.android.packageinstaller.PackageInstall")
				.putExtra("PackageName", activity.getPackageName()).putExtra("error", error));
		TvHost.idle(100);
	}

	@Test
	public void installResultOfThisPackageIsReportedAndTheDownloadDeleted() throws Exception {
		File apk = new File(activity.getFilesDir(), UpgradeManager.APK_FILE_NAME);
		Files.write(apk.toPath(), new byte[] {1, 2, 3});
		// The package's path as the store's download (ApkDownloader) records it.
		AppUpdater.downloadPath = apk.getAbsolutePath();

		installResult("begin");
		assertNull(ShadowToast.getLatestToast());
		assertTrue(apk.exists());

		installResult("sucessful");
		TextView text = (TextView) ShadowToast.getLatestToast().getView().findViewById(ViewIds3.tv_update_content);
		assertEquals(activity.getString(StringResourceIds.updatesucess), text.getText().toString());
		assertFalse(apk.exists());
		// No UpdateManager (released here, or never made in a process): a package added reaches no receiver that needs one.
		manager.release();
		Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other"));
		assertTrue(activity.getPackageManager().queryBroadcastReceivers(added, 0).isEmpty());
		activity.sendBroadcast(added);
		TvHost.idle(100);
	}

	/** A manual check started twice; the calls of a check that fails before the hint's view exists. */
	@Test
	public void theHintTakesTheSameCodeAgainAndCallsMadeBeforeItsView() {
		Handler handler = new Handler(Looper.getMainLooper());
		UpgradeHintDialog.showDialog(activity, handler, activity.getFragmentManager(), null, UpgradeHintDialog.CODE_GETTING_INFO);
		TvHost.idle(100);
		UpgradeHintDialog.showDialog(activity, handler, activity.getFragmentManager(), null, UpgradeHintDialog.CODE_GETTING_INFO);
		TvHost.idle(100);
		assertTrue(UpgradeHintDialog.isShowing());
		UpgradeHintDialog.postState(UpgradeHintDialog.CODE_NONE, null);
		TvHost.idle(100);
		assertNull(UpgradeHintDialog.getCurrentInstance());

		UpgradeHintDialog.showDialog(activity, handler, activity.getFragmentManager(), null, UpgradeHintDialog.CODE_GETTING_INFO);
		UpgradeHintDialog.setDownloadMax(1024);
		UpgradeHintDialog.postState(UpgradeHintDialog.CODE_INFO_FAILED, null);
		TvHost.idle(100);
		TextView hint = UpgradeHintDialog.getCurrentInstance().getView().findViewById(ViewIds3.tv_hint);
		assertEquals(activity.getString(StringResourceIds.gettingupgradeinfo_fail), hint.getText().toString());
	}

	/** The framework makes the hint again when its activity is recreated (a configuration change, or the process restored). */
	@Test
	public void theHintIsMadeAgainWhenItsActivityIsRecreated() {
		ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
		UpgradeHintDialog.showDialog(controller.get(), new Handler(Looper.getMainLooper()), controller.get().getFragmentManager(),
				null, UpgradeHintDialog.CODE_OPTIONAL_UPDATE);
		TvHost.idle(100);
		controller.recreate();
		TvHost.idle(100);
		assertTrue(controller.get().getFragmentManager().findFragmentByTag(UpgradeHintDialog.FRAGMENT_TAG).isResumed());
	}

	@Test
	public void loginCarriesTheDeviceTokenReadThroughTheProvider() {
		ContentValues values = new ContentValues();
		values.put("token", "tok-login-7");
		activity.getContentResolver().insert(
				Uri.parse("content://com.ralsadex.xian.StartandroidService.MyContentProvider/devicetoken"), values);
		DeviceInfo2.getInstance().init();
		assertTrue(ApiRequest.buildLogin().getBody().contains("<token>tok-login-7</token>"));
	}
}
