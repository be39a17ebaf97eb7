/*
 * Downloads the upgrade package with one sequential stream, sends progress once for each new
 * percentage, and returns the byte count so the caller can check it against the size.
 */
package unnamed;

import android.content.Context;

import golive.common.NetStateReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 升级包下载器：文件大小由FileDownloader.fetchContentLength取得，内容经FileDownloader.openStream
 * 写入saveDir下的golive_package，由UpgradeDownloadTask在下载完成后改名为golive_package.apk。
 * FileDownloader只接受完整的200应答，所以不管要求几个线程，都用一条流顺序下载。
 */
public class FileDownloader2 {
	private static final int BUFFER_SIZE = 1024 * 8;
	private Context context;
	private DownloadProgressListener listener;
	private String url;
	private File saveFile;
	private int fileSize;

	public FileDownloader2(Context context, DownloadProgressListener listener, String url, String saveDir,
			int threadNum) {
		this.context = context;
		this.listener = listener;
		this.url = url;
		this.saveFile = new File(saveDir, UpgradeManager.PACKAGE_FILE_NAME);
		// The length is fetched once, when the object is constructed, and stored as an int.
		this.fileSize = (int) FileDownloader.fetchContentLength(url);
	}

	/**
	 * 服务器给出的文件大小，未给出或取不到时为-1
	 */
	public int getFileSize() {
		return fileSize;
	}

	/**
	 * 下载文件，百分比变化时通知监听器。网络断开或任务线程被中断时停止。
	 *
	 * @return 已写入的字节数，与getFileSize相等即下载完整
	 */
	public int download(DownloadProgressListener l) throws IOException {
		if (l != null) {
			// A null argument keeps the listener given to the constructor.
			listener = l;
		}
		int downloaded = 0;
		// Starting at -1 makes the first chunk always report, even when it is still 0%.
		int lastPercent = -1;
		InputStream in = FileDownloader.openStream(url);
		OutputStream out = null;
		try {
			out = new FileOutputStream(saveFile);
			byte[] buffer = new byte[BUFFER_SIZE];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				downloaded += len;
				// The long multiply keeps large byte counts from overflowing, for example 5000 of
				// 20000 bytes gives 25. An unknown size always reports 0.
				int percent = fileSize > 0 ? (int) (downloaded * 100L / fileSize) : 0;
				if (percent != lastPercent && listener != null) {
					lastPercent = percent;
					listener.onProgress(downloaded, percent);
				}
				if (Thread.currentThread().isInterrupted()
						|| !NetStateReceiver.isNetworkAvailable(context)) {
					DebugLog.error("升级包下载中断.downloaded=" + downloaded);
					// Break, not return, so the output is still flushed and closed and the short
					// count reaches the caller, who sees it differ from getFileSize.
					break;
				}
			}
			out.flush();
		} finally {
			if (out != null) {
				out.close();
			}
			in.close();
		}
		return downloaded;
	}
}
