/*
 * Background task that removes old package files and downloads a new one with FileDownloader2 into
 * saveDir. If the byte count returned equals the reported file size, it renames the downloaded
 * file to the .apk name. Progress from the downloader is forwarded to an UpgradeListener, and each
 * run ends with one onResult call: 1 on success, FAILURE otherwise, including on cancel.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;

/**
 * 下载升级包异步任务
 */
public class UpgradeDownloadTask extends AsyncTask<Void, Integer, Integer> implements
		DownloadProgressListener {
	public static final int FAILURE = -1;
	public boolean downloading = false;
	/**
	 * Both stay at -1 until the download fills them in, so a failed size lookup can't match a
	 * finished download by accident.
	 */
	private int downloadSize = -1;
	private int fileSize = -1;
	private Context context;
	private FileDownloader2 downloader;
	private UpgradeListener listener;
	private String url;
	private String saveDir = "";
	/**
	 * Opaque number from the caller, handed back unchanged by getRequestIndex.
	 */
	private int requestIndex;

	public UpgradeDownloadTask(Context context, UpgradeListener l, String url, String saveDir,
			int requestIndex) {
		this.context = context;
		this.listener = l;
		this.saveDir = saveDir;
		this.requestIndex = requestIndex;
		this.url = url;
	}

	public int getRequestIndex() {
		return requestIndex;
	}

	protected Integer download(Void... params) {
		try {
			DebugLog.info("开始下载doInBackground.downloadUrl=" + url);
			DebugLog.error("删除升级包-执行下载前删除升级包.");
			StorageUtil.deleteFile(saveDir + File.separatorChar + "golive_package.apk");
			StorageUtil.deleteFile(saveDir + File.separatorChar + "golive_package");

			downloader = new FileDownloader2(context, this, url, saveDir, 5);

			fileSize = downloader.getFileSize();
			DebugLog.info("开始下载doInBackground.mFileSize=" + fileSize);
			downloadSize = downloader.download(this);
			DebugLog.info("开始下载doInBackground.mDownloadSize=" + downloadSize);
			// A short download, or a size of -1 from either side that doesn't match, skips the
			// rename and returns FAILURE at the end.
			if (downloadSize == fileSize) {
				DebugLog.error("删除升级包-下载完成，尝试删除可能存在的带apk的包，为重命名做准备.");
				StorageUtil.deleteFile(saveDir + File.separatorChar + "golive_package.apk");

				boolean result = new File(
						saveDir + File.separatorChar + "golive_package")
						.renameTo(new File(saveDir + File.separatorChar
								+ "golive_package.apk"));
				DebugLog.debug("下载完成，重新命名升级包名字result=" + result);
				return result ? 1 : FAILURE;
			}
		} catch (Exception e) {
			Log.i("bcz", "doInBackground发生异常");
			return FAILURE;
		}
		return FAILURE;
	}

	@Override
	public void onProgress(int progress, int size) {
		if (listener != null) {
			listener.onProgress(progress, size);
		}

	}

	protected void onResult(Integer result) {
		super.onPostExecute(result);
		downloading = false;
		if (listener != null) {
			listener.onResult(result);
		}
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return download(params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		downloading = false;
		if (listener != null) {
			listener.onResult(FAILURE);
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		onResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		downloading = true;
	}
}
