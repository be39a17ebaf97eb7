/*
 * Background task that fetches and installs an upgrade package. doInBackground first deletes
 * leftover package files, then asks AppUpdater for download info. It then streams the file with
 * downloadFile, pushing percentage progress straight to UpgradeHintDialog. On success it hands the
 * file to an installer service by broadcast if that service's package exists, otherwise to the
 * system installer activity. The running flag is true from onPreExecute until onPostExecute or
 * onCancelled.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.nostra13.universalimageloader.utils.IoUtils;
import com.sellania.advertsdk.customview.UpgradeHintDialog;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

// 下载apk文件
public class LegacyDownloadTask extends AsyncTask<Void, Integer, Integer> {
	/**
	 * Read by outside code to see whether the task is active. It is set and cleared only by the
	 * lifecycle callbacks below.
	 */
	public boolean running = false;
	private String saveDir = "";
	/**
	 * Result codes of downloadFile. Only SUCCESS is positive, and each negative code selects one
	 * failure branch in downloadAndInstall.
	 */
	public static final int SUCCESS = 1;
	public static final int CANCELLED = -1;
	public static final int FILE_SIZE_ERROR = -2; // 从服务器无法获取文件大小
	public static final int NO_SPACE = -3; // 无下载空间
	public static final int EXCEPTION = -4;

	private Context context;
	private UpgradeManager config;

	public LegacyDownloadTask(Context context, UpgradeManager config, String saveDir) {
		this.context = context;
		this.config = config;
		this.saveDir = saveDir;
	}

	// 根据url下载指定文件
	protected int downloadFile(String downLoadUrl, String saveDir, String saveFileName) {
		int result;
		InputStream inputStream = null;
		FileOutputStream output = null;
		try {
			URL url = new URL(downLoadUrl);
			URLConnection conn = url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setReadTimeout(8 * 1000);
			conn.connect();
			// 设置InputStream
			inputStream = new BufferedInputStream(conn.getInputStream());
			// getContentLength gives -1 when the server sends no length, so an unknown size and a
			// zero size both end as FILE_SIZE_ERROR.
			long fileSize = conn.getContentLength();// 根据响应获取文件大小
			if (fileSize <= 0) {
				// 服务器未返回文件大小
				result = FILE_SIZE_ERROR;
			} else {
				// The space check uses the task's own directory to pick internal or external
				// storage, while the file is written under the saveDir parameter.
				if (this.saveDir.equals(config.internalPath)) {
					if (fileSize >= StorageUtil.getInternalAvailableBytes()) {
						// 无可用存储空间
						result = NO_SPACE;
						return result;
					}
				} else {
					// For external storage, NO_SPACE needs all three conditions: storage is
					// mounted, more than 10 MB is free, and the file is at least as large as the
					// free space. For example, with 8 MB free the check is skipped and the
					// download goes ahead.
					if (StorageUtil.isExternalMounted() && StorageUtil.getExternalAvailableBytes() > 10 * 1024 * 1024
							&& fileSize >= StorageUtil.getExternalAvailableBytes()) {
						// 无可用存储空间
						result = NO_SPACE;
						return result;
					}
				}
				output = new FileOutputStream(saveDir + "/" + saveFileName);
				// 开始读取
				byte[] buffer = new byte[1024];
				int len;
				long downLoadFileSize = 0;
				while ((len = (inputStream.read(buffer))) != -1) {
					// Cancellation is checked after each 1024-byte read. The partial file is left
					// on disk, and the caller deletes it.
					if(isCancelled()){
						result = CANCELLED;
						DebugLog.error("DownloadAsyncTaskForOld终止下载了");
						return result;
					}else{
						output.write(buffer, 0, len);
						downLoadFileSize += len;
						// Long arithmetic keeps the percentage from overflowing. For example, 512
						// of 2048 bytes gives 51200 / 2048 = 25.
						UpgradeHintDialog.setProgress((int) ((downLoadFileSize * 100) / fileSize));
						UpgradeHintDialog.setHintMessage((int) ((downLoadFileSize * 100) / fileSize) + "%");
					}
				}
				System.out.println("downLoadFileSize " + downLoadFileSize);
				output.flush();
				// Closing here as well as in finally is harmless, because closeSilently ignores a
				// second close.
				output.close();
				inputStream.close();
				result = SUCCESS;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = EXCEPTION;
		} finally {
			IoUtils.closeSilently(output);
			IoUtils.closeSilently(inputStream);
		}
		return result;
	}
	
	/**
	 * Returns 1 only when an install was handed off; every other path returns -1.
	 */
	protected Integer downloadAndInstall(Void... params) {// 这个方法是在子线程中执行
		// 下载前先删除可能存在的升级包
		DebugLog.error("删除升级包-商城-下载前删除升级包");
		// Both the final name and the name without the extension are removed, so an old file can't
		// be mistaken for this download.
		StorageUtil.deleteFile(saveDir + "/" + "golive_package.apk");
		StorageUtil.deleteFile(saveDir + "/" + "golive_package");
				
				AdvertInfo info = AppUpdater.requestDownloadInfo(context, "com.sellania.advert");
				// Requires a non-null info whose state is exactly "0000". Anything else stops
				// before any network download.
				if (info == null || !info.state.equals("0000")) {
					// url获取失败
					UpgradeHintDialog.postState(-6, LocalizedStrings.urlFailedMessage());
					return -1;
				}
				
				int result = downloadFile(info.fileUrl, saveDir, "golive_package.apk");
				if (result == SUCCESS) {
					try {
						// A cancel that arrives after a complete download still discards the files
						// instead of installing.
						if (isCancelled()) {
							DebugLog.error("删除升级包-DownloadAsyncTaskForOld取消安装了");
							StorageUtil.deleteFile(saveDir + "/" + "golive_package.apk");
							StorageUtil.deleteFile(saveDir + "/" + "golive_package");
							return -1;
						} else {
							UpgradeHintDialog.postState(-6, LocalizedStrings.installingMessage());
							// 检查安装服务是否存在，不存在时走标准安装
							context.getPackageManager().getPackageInfo(
									"com.ralsadex.packageinstaller.service",
									PackageManager.GET_SERVICES);
							// Reached only if the package lookup above did not throw. Mode 644
							// makes the file readable by other users' processes, such as the
							// installer.
							AppUpdater.runCommand(new String[] { "chmod", "644",
									saveDir + "/" + "golive_package.apk" });
							AppStoreHelper.sendInstallBroadcast(context, info.appId,
									"com.sellania.advert", info.apkVerName, saveDir + "/"
											+ "golive_package.apk", "桌面", info.title);

							return 1;
						}
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
						DebugLog.error("不存在 或者其它错误(com.ralsadex.packageinstaller.service)");
						// 调用系统的标准安装
						try {
							AppUpdater
									.runCommand(new String[] { "chmod", "644",
											saveDir + "/" + "golive_package.apk" });
							// Fallback: opens the file with the package-archive MIME type. The
							// context must be an Activity, because the cast below throws
							// otherwise, and that exception is caught as an install failure.
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(
									Uri.parse("file://" + saveDir + "/" + "golive_package.apk"),
									"application/vnd.android.package-archive");
							context.startActivity(intent);
							((Activity) context).finish();
							UpgradeHintDialog.postState(-1, null);
							return 1;
						} catch (Exception e2) {
							e2.printStackTrace();
							Log.e("AdvertUpdateManager", "标准安装也失败");
							UpgradeHintDialog.postState(-6, LocalizedStrings.downloadFailedMessage());
						}
					}
				} else if (result == CANCELLED) { // 主动取消下载
					// A user cancel posts state -1 with no message, unlike the error branches,
					// which post state -6 with text.
					UpgradeHintDialog.postState(-1, null);
					DebugLog.error("删除升级包-DownloadAsyncTaskForOld.Error_Cancel");
					StorageUtil.deleteFile(saveDir  + "/" + "golive_package.apk");  	//下载失败删除安装包
					StorageUtil.deleteFile(saveDir + "/" + "golive_package");
				} else if (result == FILE_SIZE_ERROR) { // 无法获取文件大小
					UpgradeHintDialog.postState(-6,
							LocalizedStrings.fileSizeFailedMessage());
					DebugLog.error("删除升级包-DownloadAsyncTaskForOld.Error_FileSizeError");
					StorageUtil.deleteFile(saveDir  + "/" + "golive_package.apk");  	//下载失败删除安装包
					StorageUtil.deleteFile(saveDir + "/" + "golive_package");
				} else if (result == NO_SPACE) { // 可能磁盘空间不够
					UpgradeHintDialog.postState(-6,
							LocalizedStrings.insufficientSpaceMessage());
					DebugLog.error("删除升级包-DownloadAsyncTaskForOld.Error_NoSpace");
					StorageUtil.deleteFile(saveDir  + "/" + "golive_package.apk");  	//下载失败删除安装包
					StorageUtil.deleteFile(saveDir + "/" + "golive_package");
				} else if (result == EXCEPTION) { // 下载过程出现异常
					UpgradeHintDialog.postState(-6,
							LocalizedStrings.downloadFailedMessage());
					DebugLog.error("删除升级包-DownloadAsyncTaskForOld.Error_Exception");
					StorageUtil.deleteFile(saveDir + "/" + "golive_package.apk");  	//下载失败删除安装包
					StorageUtil.deleteFile(saveDir + "/" + "golive_package");
				}
			// Shared exit for every failure branch, including a failed fallback install.
			return -1;
	}

	/**
	 * Clears running without telling any listener; results go to the user only through
	 * UpgradeHintDialog.
	 */
	protected void onResult(Integer result) {
		super.onPostExecute(result);
		running = false;
	}

	protected void onProgressValues(Integer... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return downloadAndInstall(params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		// Called instead of onPostExecute after a cancel, so running is cleared on either ending.
		running = false;
	}

	@Override
	protected void onPostExecute(Integer result) {
		onResult(result);
	}

	/**
	 * Runs on the UI thread before doInBackground, so running is already true when the work
	 * starts.
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		running = true;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		onProgressValues(values);
	}
}
