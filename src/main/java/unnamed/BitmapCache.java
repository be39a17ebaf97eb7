/*
 * Singleton cache of decoded bitmaps keyed by raw resource id, holding each bitmap through a soft
 * reference so the collector may reclaim it under memory pressure. loadBitmapResource looks the
 * key up, and on a miss it decodes the resource and stores it. Each CacheEntry carries its key, so
 * once it is cleared and enqueued on refQueue, removeClearedEntries can drop the stale map slot
 * before each insert. clearCache recycles every live bitmap and empties the map. File loading and
 * the ImageView helpers work beside the cache without touching it. computeTargetSize derives a
 * decode size that follows the screen orientation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Iterator;

public class BitmapCache {
	/**
	 * Maps an Integer resource id to its CacheEntry soft reference; Hashtable synchronizes each
	 * single put and get.
	 */
	private Hashtable cache = new Hashtable();
	/**
	 * The collector enqueues cleared CacheEntry references here, and removeClearedEntries drains
	 * them.
	 */
	private ReferenceQueue refQueue = new ReferenceQueue();
	private static BitmapCache instance = null;

	private BitmapCache() {
	}

	// Reads a private int limit of ImageView (e.g. mMaxWidth) through reflection
	private int readImageViewLimit(Object target, String fieldName) {
		int limit = 0;
		try {
			Field field = ImageView.class
					.getDeclaredField(fieldName);
			field.setAccessible(true);
			limit = (Integer) field.get(target);
			// Zero, negative and Integer.MAX_VALUE all collapse to 0, the same result as a
			// reflection failure, so callers fall through to their fixed default.
			if (limit <= 0 || limit >= Integer.MAX_VALUE) {
				limit = 0;
			}
		} catch (Exception e) {

		}
		return limit;
	}

	/**
	 * Lazily creates the shared instance on the first call and returns the same one afterwards.
	 */
	public static BitmapCache getInstance() {
		if (instance == null)
			instance = new BitmapCache();
		return instance;
	}

	/**
	 * Purges entries whose bitmaps were already collected before inserting, so dead references do
	 * not build up; a put with an existing key replaces the old entry.
	 */
	private void cacheBitmap(Bitmap bmp, Integer key) {
		removeClearedEntries();
		SoftReference ref = new CacheEntry(this, bmp, refQueue, key);
		cache.put(key, ref);
	}

	/**
	 * Picks the layout params size first, then the view's max-size field, then 1920x1080, then
	 * swaps the sides to match the orientation. For example, params 0x0 with no max on a portrait
	 * screen (orientation 1) gives 1920x1080, which is wider than tall, so it becomes 1080x1920.
	 */
	private TargetSize computeTargetSize(ImageView view) {
		int width = 0;
		int height = 0;
		ViewGroup.LayoutParams params = view.getLayoutParams();
		width = params.width;
		// A check of <= 0 also catches MATCH_PARENT and WRAP_CONTENT, which are negative
		// constants.
		if (width <= 0) {
			width = readImageViewLimit(view, "mMaxWidth");
		}
		if (width <= 0)
			width = 1920;
		height = params.height;
		if (height <= 0) {
			height = readImageViewLimit(view, "mMaxHeight");

		}
		if (height <= 0)
			height = 1080;
		final int orientation = view.getContext().getResources()
				.getConfiguration().orientation;
		// Swap the sides so they follow the screen orientation
		if ((orientation == 1 && width > height)
				|| (orientation == 2 && width < height)) {
			int t = width;
			width = height;
			height = t;
		}
		return new TargetSize(this, width, height);
	}

	/**
	 * Removes the key of every reference the collector has enqueued; poll never blocks, so the
	 * loop ends as soon as the queue is empty.
	 */
	private void removeClearedEntries() {
		do {
			CacheEntry ref = (CacheEntry) refQueue.poll();
			if (ref == null)
				break;
			cache.remove(ref.key);
		} while (true);
	}

	/**
	 * Recycles each bitmap that is still referenced and skips keys whose referent is already gone;
	 * the entries stay in the map.
	 */
	private void recycleAllBitmaps() {
		Iterator iterator = cache.keySet().iterator();
		do {
			if (!iterator.hasNext())
				break;
			int key = ((Integer) iterator.next()).intValue();
			Bitmap bmp = (Bitmap) ((SoftReference) cache.get(Integer
					.valueOf(key))).get();
			if (bmp != null && !bmp.isRecycled()) {
				bmp.recycle();
			}
		} while (true);
	}

	public Bitmap loadBitmapResource(int resId, Context context) {
		Bitmap bitmap = null;
		if (cache.containsKey(Integer.valueOf(resId))) {
			bitmap = (Bitmap) ((SoftReference) cache.get(Integer
					.valueOf(resId))).get();
		}
		// A miss and a collected referent both leave bitmap null, so either case decodes again and
		// replaces the entry.
		if (bitmap == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = android.graphics.Bitmap.Config.ARGB_8888;
			// Purgeable and input-shareable let older platform versions drop pixel memory and
			// decode it again on demand.
			options.inPurgeable = true;
			options.inInputShareable = true;
			InputStream in = context.getResources().openRawResource(resId);
			bitmap = BitmapFactory.decodeStream(in, null, options);
			cacheBitmap(bitmap, Integer.valueOf(resId));
		}
		return bitmap;
	}
	/**
	 * Decodes the file path on every call without reading or filling the cache; a missing file
	 * prints the stack trace and returns null, and the stream is closed in every case.
	 */
	public Bitmap loadBitmapFile(Context context,String fileName){
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		options.inInputShareable = true;
		InputStream in = null;
		try {
			in = new FileInputStream(new File(fileName));
			bitmap = BitmapFactory.decodeStream(in, null, options);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			IoUtils.closeSilently(in);
		}
		return bitmap;
	}
	/**
	 * Detaches the drawable before recycling, so the view never draws a recycled bitmap; the cast
	 * requires the drawable to be a BitmapDrawable.
	 */
	public void recycleImage(ImageView imageView) {
		if (imageView != null && imageView.getDrawable() != null) {
			Bitmap bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
			imageView.setImageDrawable(null);
			if (bmp != null && !bmp.isRecycled()) {
				bmp.recycle();
			}
		}
	}

	/**
	 * Recycles while the map still holds the entries, then drains the queue and clears the map;
	 * the gc and finalization calls only request collection.
	 */
	public void clearCache() {
		recycleAllBitmaps();
		removeClearedEntries();
		cache.clear();
		System.gc();
		System.runFinalization();
	}
	/**
	 * Unlike recycleImage, this only detaches the drawable and leaves its bitmap intact.
	 */
	public void clearImage(ImageView imageView){
		if (imageView != null && imageView.getDrawable() != null) {
			imageView.setImageDrawable(null);
		}
	}

}
