package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 服务器返回数据的文件缓存: the last good response of a screen is saved as a text file (under
 * ImageCacheManager's directories) and shown before the network answers. Files are UTF-8.
 */
public final class AdvertCache {
	public static boolean exists(String path) {
		return !StringUtils.isBlank(path) && new File(path).isFile();
	}

	/**
	 * Returns null when the file is missing or cannot be read.
	 */
	public static String read(String path) {
		if (!exists(path)) {
			return null;
		}
		InputStream in = null;
		try {
			File file = new File(path);
			byte[] data = new byte[(int) file.length()];
			in = new FileInputStream(file);
			int count = 0;
			while (count < data.length) {
				int n = in.read(data, count, data.length - count);
				if (n < 0) {
					break;
				}
				count += n;
			}
			return new String(data, 0, count, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Replaces the file, creating its directory when needed. A failure is only printed.
	 */
	public static void write(String path, String text) {
		if (StringUtils.isBlank(path) || text == null) {
			return;
		}
		OutputStream out = null;
		try {
			File file = new File(path);
			File dir = file.getParentFile();
			if (dir != null && !dir.exists()) {
				dir.mkdirs();
			}
			out = new FileOutputStream(file);
			out.write(text.getBytes("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
