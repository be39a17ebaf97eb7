package unnamed;

import com.lidroid.xutils.exception.HttpException;

/**
 * Result of a FileDownloader.downloadFile call. onProgress is optional; success and failure must
 * be handled.
 */
public abstract class DownloadCallback {
	public abstract void onSuccess(DownloadResult result);

	public abstract void onFailure(HttpException error, String message);

	/**
	 * total is -1 when the server sent no length.
	 */
	public void onProgress(long total, long current, boolean isUploading) {
	}
}
