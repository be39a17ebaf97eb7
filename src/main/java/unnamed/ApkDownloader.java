/*
 * Streams an install package into a file, reporting percent progress and stopping early when the
 * network is lost.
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
 * 商店流程的安装包下载：经FileDownloader.openStream写入saveDir/fileName，
 * 下载路径记入AppUpdater.downloadPath，进度以状态1和百分比通知UpdateListener
 */
public class ApkDownloader {
	private static final int BUFFER_SIZE = 1024 * 8;
	private Context context;
	private UpdateListener listener;

	public ApkDownloader(Context context, UpdateListener listener) {
		this.context = context;
		this.listener = listener;
	}

	/**
	 * @return 文件完整下载时为true（服务器未给出大小时，读到流结束即算完整）
	 */
	public boolean downloadFile(String url, String saveDir, String fileName) throws IOException {
		File file = new File(saveDir, fileName);
		// The path is set before any bytes arrive, so it is recorded even if the download fails or
		// stops partway.
		AppUpdater.downloadPath = file.getAbsolutePath();
		long total = FileDownloader.fetchContentLength(url);
		long count = 0;
		InputStream in = FileDownloader.openStream(url);
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			byte[] buffer = new byte[BUFFER_SIZE];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				count += len;
				// A total of zero or less means the size is unknown, so no percentage is sent,
				// which also avoids dividing by zero.
				if (listener != null && total > 0) {
					// The percentage is truncated by integer division, for example 40960 of 81920
					// bytes gives "50%".
					listener.onStatus(1, (count * 100 / total) + "%");
				}
				// On network loss it returns false at once; the finally block still closes both
				// streams, and the partly written file stays on disk.
				if (!NetStateReceiver.isNetworkAvailable(context)) {
					return false;
				}
			}
			out.flush();
		} finally {
			if (out != null) {
				out.close();
			}
			in.close();
		}
		// With an unknown size, reaching the end of the stream counts as complete; otherwise the
		// byte count must equal the reported total.
		return total <= 0 || count == total;
	}
}
