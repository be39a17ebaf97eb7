/*
 * Downloads a URL into a file over HttpURLConnection, with progress and result callbacks.
 * openStream builds connections through createConnection, follows redirects, requires HTTP 200 and
 * records the content length in a static field and a thread-local. downloadFile reads that length
 * back through currentTotalSize and skips the transfer when a file of that size already exists.
 * Otherwise it streams through copyStream and compares the bytes written with the expected length.
 * copyStream checks network availability and an elapsed-time limit after each chunk.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.nostra13.universalimageloader.utils.IoUtils;

import golive.common.NetStateReceiver;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {

	/**
	 * Serves as the connect and read timeout, and as the total copy time limit in copyStream.
	 */
	public static final int TIMEOUT_MS = 30000;

	private static final String TAG = FileDownloader.class.getSimpleName();

	private static final int BUFFER_SIZE = 1024 * 8;

	/**
	 * Characters Uri.encode leaves unescaped, so URL structure such as ':', '/', '?', '&', '=' and
	 * existing '%' escapes survives encoding.
	 */
	private static final String URL_SAFE_CHARS = "@#&=*+-_.,:!?()/~'%";

	/**
	 * Last length set by any thread; a fallback for threads that never called openStream.
	 */
	private static long totalSize = 0;

	/** Content length of the response last opened by openStream on the current thread. */
	private static final ThreadLocal<Long> threadTotalSize = new ThreadLocal<Long>();

	/**
	 * Prefers the calling thread's value, so downloads on different threads each see their own
	 * length.
	 */
	private static long currentTotalSize() {
		final Long size = threadTotalSize.get();
		return size != null ? size : totalSize;
	}

	/**
	 * Returns the bytes copied, or -1 without closing anything when either stream is null. The
	 * callback is called after every chunk, so it must be non-null.
	 */
	public static int copyStream(InputStream inputStream, OutputStream outputStream,
			DownloadCallback callback, Context context) throws HttpException, IOException {

		int count = -1;
		long startTime = -1;
		if (inputStream != null && outputStream != null) {
			final byte[] bytes = new byte[BUFFER_SIZE];
			count = 0;
			final BufferedInputStream bis = new BufferedInputStream(inputStream, BUFFER_SIZE);

			try {
				while (true) {
					final int byte_count = bis.read(bytes, 0, BUFFER_SIZE);
					if (byte_count != -1) {
						outputStream.write(bytes, 0, byte_count);
						count += byte_count;

						callback.onProgress(currentTotalSize(), count, true);

						// Determine whether the network is normal
						if (!NetStateReceiver.isNetworkAvailable(context)) {
							throw new HttpException("Network blocked.");
						}
						else {
							// The timer starts at the first chunk and limits total transfer time
							// from then, not the gap between chunks. A copy still running 30 s
							// after its first chunk fails even while data keeps arriving.
							if (startTime <= 0) {
								startTime = System.currentTimeMillis();
							}
							else if (System.currentTimeMillis() - startTime > TIMEOUT_MS) {
								throw new HttpException("connection time out.");
							}
							continue;
						}
					}
					break;
				}
			}
			finally {
				// All three streams are closed whether the copy ends or throws; an IOException
				// from closing is only logged.
				try {
					outputStream.close();
					bis.close();
					inputStream.close();
				}
				catch (final IOException e) {
					e.printStackTrace();
				}
			}

		}
		return count;
	}

	public static InputStream openStream(final String url) throws IOException {
		HttpURLConnection conn = createConnection(url);

		int redirectCount = 0;
		// Follows at most three redirects; any 3xx status such as 301 or 302 opens a new
		// connection to the Location header.
		while (conn.getResponseCode() / 100 == 3 && redirectCount < 3) {
			conn = createConnection(conn.getHeaderField("Location"));
			redirectCount++;
		}

		InputStream imageStream;
		try {
			imageStream = conn.getInputStream();
		}
		catch (final IOException e) {
			// The error stream is closed before rethrowing.
			IoUtils.closeSilently(conn.getErrorStream());
			throw e;
		}
		// Only status 200 is accepted, so a 206 partial response, for example, ends in
		// IOException.
		if (!isResponseOk(conn)) {
			IoUtils.closeSilently((Closeable) imageStream);
			throw new IOException("Image request failed with response code " + conn.getResponseCode());
		}

		// getContentLength gives -1 when the server sends no length.
		final long length = conn.getContentLength();
		totalSize = length;
		threadTotalSize.set(length);
		Log.d(TAG, "totalSize: " + length);

		return imageStream;
	}

	public static void downloadFile(final String urlString, final String filePath,
			final boolean isParallel, final DownloadCallback callback, final Context context) {
		InputStream fis;
		if (callback != null && urlString != null && filePath != null) {

			// Determine whether the network is normal
			if (!NetStateReceiver.isNetworkAvailable(context)) {
				callback.onFailure(new HttpException("Network blocked."), "Network blocked.");
			}
			else {
				try {
					fis = FileDownloader.openStream(urlString);
					final long expectedSize = currentTotalSize();
					// The split is at the last '/': "/data/a/b.apk" gives directory "/data/a" and
					// file name "b.apk".
					final int lastSeparatorIndex = filePath.lastIndexOf("/");

					final String dirPath = filePath.substring(0, lastSeparatorIndex);
					final File dirfile = new File(dirPath);
					if (!dirfile.exists()) {
						// mkdirs creates every missing directory level.
						dirfile.mkdirs();
					}

					final String fileName = filePath.substring(lastSeparatorIndex + 1,
							filePath.length());

					final File file = new File(dirfile, fileName);

					// An existing file of exactly the expected length counts as already
					// downloaded. With an unknown length (-1) this never matches.
					if (file.exists() && expectedSize == file.length()) {
						IoUtils.closeSilently(fis);
						callback.onSuccess(new DownloadResult(null, file, true));
						return;
					}

					final FileOutputStream fos;
					try {
						fos = new FileOutputStream(file);
					}
					catch (final IOException e) {
						IoUtils.closeSilently(fis);
						throw e;
					}
					// copyStream closes both fis and fos.
					int fileSize = copyStream(fis, fos, callback, context);

					// Example: totalSize 5000 with 4096 bytes written gives onFailure. When the
					// length is unknown (-1), the download is reported as a success.
					if (fileSize != expectedSize && expectedSize != -1) {
						callback.onFailure(new HttpException("Download incompleted."),
								"Download completed.");
					}
					else if (fileSize == expectedSize && expectedSize != -1) {
						callback.onSuccess(new DownloadResult(null, file, true));
					}
					else {
						Log.v(TAG, "Download completed successfully.");
						callback.onSuccess(new DownloadResult(null, file, true));
					}

				}
				catch (final IOException e) {
					// The IOException's detail is replaced by a fixed message, while HttpException
					// messages from copyStream are passed on.
					callback.onFailure(new HttpException("IOException"), "IOException");
					e.printStackTrace();
				}
				catch (final HttpException e) {
					callback.onFailure(new HttpException(e.getMessage()), e.getMessage());
					e.printStackTrace();
				}
			}
		}
		else if (callback != null) {
			// Reached when the URL or the path is null; with a null callback nothing is reported.
			callback.onFailure(new HttpException("Download incompleted."), "Download completed.");
		}
	}

	public static boolean isResponseOk(HttpURLConnection conn) throws IOException {
		return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
	}

	/**
	 * Uses the same redirect rule as openStream. Any exception gives -1, as does a missing length.
	 */
	public static long fetchContentLength(String urlString) {
		long result = -1;
		try {
			HttpURLConnection conn = createConnection(urlString);

			int redirectCount = 0;
			while (conn.getResponseCode() / 100 == 3 && redirectCount < 3) {
				conn = createConnection(conn.getHeaderField("Location"));
				redirectCount++;
			}

			result = conn.getContentLength();
		}
		catch (final Exception e) {
		}

		return result;
	}

	private static HttpURLConnection createConnection(final String url) throws IOException {
		// Encoding is applied on every hop, including Location values.
		String encodedUrl = Uri.encode(url, URL_SAFE_CHARS);
		HttpURLConnection conn = (HttpURLConnection) new URL(encodedUrl).openConnection();
		conn.setConnectTimeout(TIMEOUT_MS);
		conn.setReadTimeout(TIMEOUT_MS);
		return conn;
	}
}
