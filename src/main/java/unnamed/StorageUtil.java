package unnamed;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Storage helpers for downloads: free space, the external storage root and file removal.
 */
public final class StorageUtil {
	/**
	 * Deletes the file or empty directory at path; a missing file, a blank path or a non-empty
	 * directory is left as it is.
	 */
	public static void deleteFile(String path) {
		if (!StringUtils.isBlank(path)) {
			new File(path).delete();
		}
	}

	/**
	 * External storage root, ending with a separator.
	 */
	public static String getBasePath() {
		return Environment.getExternalStorageDirectory().getPath() + File.separator;
	}

	public static boolean isExternalMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static long getInternalAvailableBytes() {
		return getAvailableBytes(Environment.getDataDirectory());
	}

	/**
	 * 0 when external storage is not mounted.
	 */
	public static long getExternalAvailableBytes() {
		if (!isExternalMounted()) {
			return 0;
		}
		return getAvailableBytes(Environment.getExternalStorageDirectory());
	}

	private static long getAvailableBytes(File dir) {
		try {
			StatFs stat = new StatFs(dir.getPath());
			return stat.getAvailableBytes();
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}
}
