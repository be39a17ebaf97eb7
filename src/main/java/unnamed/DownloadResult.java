package unnamed;

import java.io.File;
import java.net.HttpURLConnection;

/**
 * A finished download: the downloaded file, and whether it was already on disk.
 */
public class DownloadResult {
	public final HttpURLConnection connection;
	public final File file;
	public final boolean fromCache;

	public DownloadResult(HttpURLConnection connection, File file, boolean fromCache) {
		this.connection = connection;
		this.file = file;
		this.fromCache = fromCache;
	}
}
