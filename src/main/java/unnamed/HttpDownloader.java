package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;

/**
 * Downloads one file on its own thread (FileDownloader) and hands the outcome to the callback on
 * the main thread, where the callers build their views. The timeout is FileDownloader's own.
 */
public class HttpDownloader {

	public HttpDownloader(int timeoutMs) {
	}

	public void download(final String url, final String path, final boolean resume, final DownloadCallback callback) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				FileDownloader.downloadFile(url, path, resume, new DownloadCallback() {
					@Override
					public void onSuccess(final DownloadResult result) {
						main.post(new Runnable() {
							@Override
							public void run() {
								callback.onSuccess(result);
							}
						});
					}

					@Override
					public void onFailure(final HttpException error, final String message) {
						main.post(new Runnable() {
							@Override
							public void run() {
								callback.onFailure(error, message);
							}
						});
					}
				}, ImageCacheManager.getActivity());
			}
		}).start();
	}
}
