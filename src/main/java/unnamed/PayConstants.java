/*
 * Holds two shared image-loader option sets: QR images skip both caches, so each display fetches a
 * fresh image, while step pictures stay in memory. Both decode as RGB_565.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class PayConstants {
	/** 二维码图片: 每次都重新下载 */
	public static final DisplayImageOptions QR_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
			.cacheInMemory(false).cacheOnDisc(false).bitmapConfig(Bitmap.Config.RGB_565).build();

	/** 步骤图片: 缓存在内存中 */
	public static final DisplayImageOptions PRELOAD_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisc(false).bitmapConfig(Bitmap.Config.RGB_565).build();
}
