/*
 * Holds process-wide static state for the advert screens: the host Activity, the app-private
 * directory paths, the image loader setup and cached DisplayImageOptions. init must run first. It
 * stores the Activity that createDirectories, initImageLoader and other classes read through
 * getActivity. initImageLoader also creates the SparseArrays that the two option getters cache
 * into. Later init calls replace the Activity and language but skip directory and loader setup.
 * closeAdvert ends the screen by setting a result code on that Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.SparseArray;

import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import golive.common.UIHelper;

import java.io.File;
import java.util.Locale;

public final class ImageCacheManager {
	public static final long DISK_CACHE_SIZE = 50 * 1024 * 1024; // 50MB
	/**
	 * 4 MiB, or 4194304 bytes. It is used both as the LRU cache limit and as the loader's memory
	 * cache size.
	 */
	public static final int MAX_MEMORY_CACHE_SIZE = 4 * 1024 * 1024; // 4MB
	private static DisplayImageOptions displayOptions;
	private static DisplayImageOptions advertDisplayOptions;
	private static SparseArray scaledImageCache;
	private static SparseArray sampledImageCache;
	private static Activity activity;
	private static String rootDir;
	private static String cacheDir;
	private static String dataDir;
	private static String webpicDir;
	private static boolean lowMemoryDevice = false;
	private static boolean cacheInitialized = false;
	// 是否允许显示广告
	public static boolean advertEnabled = true;

	public static int loaderThreadPoolSize = 3;

	// apk_logout mode 1..3 from the login response
	public static int apkLogoutMode;

	public static DisplayImageOptions getDisplayOptions() {
		return displayOptions;
	}

	/**
	 * Builds the options once per value and reuses them after that. The corner radius comes from
	 * value scaled by UIHelper.zoomHorizontal. It throws a NullPointerException if called before
	 * init has created the cache.
	 */
	public static synchronized DisplayImageOptions getScaledDisplayOptions(int value) {
		DisplayImageOptions result = (DisplayImageOptions) scaledImageCache.get(value, null);
		if (result == null) {
			result = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
					.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
					.displayer(new RoundedBitmapDisplayer(UIHelper.zoomHorizontal(value, UIHelper.ZoomMode.Minimum))).build();
			scaledImageCache.put(value, result);
		}
		return result;
	}

	public static synchronized void init(Activity ctx) {
		activity = ctx;
		advertEnabled = true;
		updateLanguage(ctx,
				PrefsHelper.getStringPrefIn("GolivePref", "language", ""));
		// Directories and the loader are set up only on the first call. lowMemoryDevice is set
		// only when getAvailableSpace reports a positive figure under 1 GiB.
		if (!cacheInitialized) {
			createDirectories();
			initImageLoader(ctx);
			cacheInitialized = true;
			long freeSpace = getAvailableSpace(ctx);
			if (freeSpace > 0 && freeSpace < 1024 * 1024 * 1024) {
				lowMemoryDevice = true;
			}
		}
		// StorageUtil.deleteFile is applied to the cache directory on every init. That includes
		// the first one, just after createDirectories made it.
		StorageUtil.deleteFile(cacheDir);
	}

	/**
	 * Maps "" to the system default locale, "en" to English and "zh" to Chinese (China). Any other
	 * code leaves the current locale as it is but still pushes the configuration.
	 */
	public static void updateLanguage(Activity ctx, String language) {
		Resources resources = ctx.getResources();
		Configuration configuration = resources.getConfiguration();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		final String lang = language;
		if ("".equals(lang)) {
			configuration.locale = Locale.getDefault();
		} else if ("en".equals(lang)) {
			configuration.locale = Locale.ENGLISH;
		} else if ("zh".equals(lang)) {
			configuration.locale = Locale.CHINA;
		}
		resources.updateConfiguration(configuration, metrics);
	}

	private static void initImageLoader(Context ctx) {
		// Disk-cached images live under the context's cache dir in imageloader/advert_cache. The
		// disk cache below expires entries after 86400 seconds, which is one day.
		File cacheFile = new File(ctx.getCacheDir().getAbsolutePath() + File.separator + "imageloader" + File.separator
				+ "advert_cache");
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.build();
		// Advert images decode as ARGB_8888, which keeps alpha at 4 bytes per pixel. The default
		// options use RGB_565 at 2 bytes per pixel.
		advertDisplayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.ARGB_8888).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(ctx).threadPoolSize(3)
				.threadPriority(4)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LRULimitedMemoryCache(MAX_MEMORY_CACHE_SIZE))
				.memoryCacheSize(MAX_MEMORY_CACHE_SIZE)
				.discCache(new LimitedAgeDiskCache(cacheFile, new File(cacheFile, "reserve"), new Md5FileNameGenerator(),
						86400L))
				.defaultDisplayImageOptions(displayOptions).build();
		ImageLoader.getInstance().init(config);

		// 如果APK更新时间发生变化，清空缓存
		try {
			long lastUpdateTime = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).lastUpdateTime;
			String apkVersion = lastUpdateTime + "";
			// Clears both caches whenever the package's lastUpdateTime differs from the stored
			// value, including the first run when nothing is stored. This reads the activity
			// field, so init must have set it first.
			if (!apkVersion.equalsIgnoreCase(PrefsHelper.getStringPref("imageloader_cache_clear"))) {
				PrefsHelper.putStringPref("imageloader_cache_clear", apkVersion);
				ImageLoader.getInstance().clearDiscCache();
				ImageLoader.getInstance().clearMemoryCache();
				System.out.println("apk.lastUpdateTime:"+apkVersion);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		scaledImageCache = new SparseArray();
		sampledImageCache = new SparseArray();
	}

	public static void closeAdvert(boolean done) {
		try {
			advertEnabled = false;
			TabUsageTracker.getInstance().reportSession();
			if (activity != null) {
				// 检查金币数量
				boolean goldChanged = UserSession.getInstance().consumeGoldChanged();
				// Result codes work as follows. Finished with a gold change gives 10, and finished
				// without one sets no result. Not finished gives 12 with a gold change and 11
				// without.
				if (done) {
					// 仅当金币变化时
					if (goldChanged) {
						activity.setResult(10);
					}
				} else {
					activity.setResult(goldChanged ? 12 : 11);
				}
				activity.finish();
			}
		}
		catch (Exception e) {
		}
	}

	/**
	 * Always returns 0. The check in init treats that as unknown, so it never marks the device as
	 * low on memory.
	 */
	public static long getAvailableSpace(Activity ctx) {
		return 0L;
	}

	public static DisplayImageOptions getAdvertDisplayOptions() {
		return advertDisplayOptions;
	}

	/**
	 * 根据inSampleSize来进行采集
	 */
	public static synchronized DisplayImageOptions getSampledDisplayOptions(int inSampleSize) {
		// Options are built once per inSampleSize and then reused. For example, inSampleSize 2
		// decodes at half width and half height, a quarter of the pixels. Requires init to have
		// created the cache first.
		DisplayImageOptions result = (DisplayImageOptions) sampledImageCache.get(inSampleSize, null);
		if (result == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inPurgeable = true;
			options.inInputShareable = true;
			options.inSampleSize = inSampleSize;
			result = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
					.imageScaleType(ImageScaleType.EXACTLY).decodingOptions(options).build();
			sampledImageCache.put(inSampleSize, result);
		}
		return result;
	}

	public static String getRootDir() {
		return rootDir;
	}

	public static String getCacheDir() {
		return cacheDir;
	}

	public static String getDataDir() {
		return dataDir;
	}

	public static String getWebpicDir() {
		return webpicDir;
	}

	public static Activity getActivity() {
		return activity;
	}

	public static boolean isLowMemoryDevice() {
		return lowMemoryDevice;
	}

	private static void createDirectories() {
		// getDir with mode 0 (MODE_PRIVATE) returns the app-private goliveadvert directory,
		// creating it if needed. That gives the single-level mkdir calls below an existing parent.
		File root = activity.getDir("goliveadvert", 0); // 数据根目录默认
		rootDir = root.getPath();
		cacheDir = rootDir + "/cache";
		File sdcardDir = new File(rootDir, "cache");
		if (!sdcardDir.exists()) {
			sdcardDir.mkdir();
		}
		dataDir = rootDir + "/data";
		sdcardDir = new File(rootDir, "data");
		if (!sdcardDir.exists()) {
			sdcardDir.mkdir();
		}
		webpicDir = rootDir + "/webpic";
		sdcardDir = new File(rootDir, "webpic");
		if (!sdcardDir.exists()) {
			sdcardDir.mkdir();
		}
	}
}
