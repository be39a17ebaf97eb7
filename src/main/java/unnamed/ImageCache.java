/*
 * Loads, decodes and reshapes Android bitmaps, and builds state-list drawables for buttons from
 * them. Resource bitmaps are decoded once and kept in a process-wide singleton that maps each
 * resource id to a soft reference, so the garbage collector can reclaim them under memory
 * pressure. getBitmap and getNinePatchBitmap fill this map, the builders that take resource ids
 * read through it, and clearCache recycles and empties it. The static download, rounding and plain
 * decode helpers work on their own and never touch the map. Most failures come back as null rather
 * than as an exception.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.SparseArray;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ImageCache {
	public static final int MODE_NONE = 0;
	public static final int MODE_SINGLE = MODE_NONE + 1;
	public static final int MODE_DOUBLE = MODE_SINGLE + 1;
	
	/**
	 * Created lazily by getInstance under the class lock. clearCache reads it without that lock
	 * and does nothing while it is still null.
	 */
	private static ImageCache instance;
	/**
	 * Keyed by resource id, with each value a SoftReference to a Bitmap. Plain and nine-patch
	 * decodes share this one key space, and the sample scale is not part of the key.
	 */
	private SparseArray cache;
	
	private ImageCache() {
		cache = new SparseArray();
	}
	
	/**
	 * Decodes a resource with the caller's options. An Exception from the decoder is printed and
	 * becomes null, while Errors such as running out of memory still propagate.
	 */
	public static Bitmap decodeResourceSafe(Resources resources, int id,
			Options options) {
		Bitmap result = null;

		try {
			result = BitmapFactory.decodeResource(resources, id, options);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * Returns a new ARGB_8888 bitmap of the same size with rounded corners, and leaves the source
	 * bitmap as it is. Null input, a recycled source or any exception gives null.
	 */
	public static Bitmap roundCorners(Bitmap bitmap, float xRadius,
			float yRadius) {
		Bitmap result = null;
		
		if ((bitmap != null) && !bitmap.isRecycled()) {
			try {
				result = Bitmap.createBitmap(bitmap.getWidth(), bitmap
						.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(result);
				Paint paint = new Paint();
				Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap
						.getHeight());
				RectF rectF = new RectF(rect);

				paint.setAntiAlias(true);
				canvas.drawRoundRect(rectF, xRadius, yRadius, paint);
				// The rounded rectangle drawn just before acts as a mask. SRC_IN keeps source
				// pixels only where that mask is opaque, so the corners outside the radius stay
				// transparent.
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
				canvas.drawBitmap(bitmap, rect, rect, paint);
			} catch (Exception e) {
				e.printStackTrace();
				result = null;
			}
		}
		
		return result;
	}
	
	/**
	 * Fetches an image with HTTP GET and decodes it. Any status other than 200, any exception or a
	 * body that cannot be decoded gives null.
	 */
	public static Bitmap downloadBitmap(String url, int sampleSize) {
		InputStream in = null;
		HttpURLConnection httpConn = null;
		
		try {
			URL remote = new URL(url);
            httpConn = (HttpURLConnection)remote.openConnection();
            
            //设置连接属性
            httpConn.setConnectTimeout(10000);//10秒
            httpConn.setReadTimeout(10000);//10秒
            httpConn.setRequestMethod("GET");
             
            //判断请求是否成功
            if(httpConn.getResponseCode() == 200) {
                //获取返回的数据
                in = httpConn.getInputStream();
				final Options opt = new Options();
	
				// A zero or negative size falls back to 1. A sample size of 2 decodes a 400x300
				// image as 200x150.
				opt.inSampleSize = sampleSize <= 0 ? 1 : sampleSize;
				opt.inJustDecodeBounds = false;
	
				// Returning here still runs the finally block, which disconnects and closes the
				// stream after decoding has finished.
				return(BitmapFactory.decodeStream(in, null, opt));                
            }
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if (httpConn != null) {
				httpConn.disconnect();
			}
			if (in != null) {
				try {
					in.close();
				}
				catch (Exception e) {
				}
			}            
		}
		
		return null;
	}
	
	/**
	 * Same as createStateListDrawableEx with no window-focus image, so the window-focus state gets
	 * a null drawable.
	 */
	public static synchronized StateListDrawable createStateListDrawable(Resources resources,
			int baseResId, boolean isBitmap,
			int enabledResId, boolean pressedIsBitmap,
			int pressedResId, boolean focusedIsBitmap,
			int focusedResId) {
		return(createStateListDrawableEx(resources,
				baseResId, isBitmap,
				enabledResId, pressedIsBitmap,
				pressedResId, focusedIsBitmap,
				focusedResId, false, 0));
	}
	
	/**
	 * Builds a state list from resource ids. An id of zero or below leaves that state's drawable
	 * null, and any exception throws away the whole result and returns null.
	 */
	public static synchronized StateListDrawable createStateListDrawableEx(Resources resources,
			int baseResId, boolean isBitmap,
			int enabledResId, boolean pressedIsBitmap,
			int pressedResId, boolean focusedIsBitmap,
			int focusedResId, boolean windowFocusIsBitmap,
			int windowFocusResId) {
		StateListDrawable result = null;
		
		try {
			result = new StateListDrawable();
			
			Drawable enabled = null;
			Drawable pressed = null;
			Drawable focused = null;
			Drawable windowFocus = null;
			
			// isBitmap decides the loading of every state; baseResId and the per-state flags are not used.
			if (enabledResId > 0) {
				// The bitmap path decodes through the cache at full size in RGB_565, so any
				// transparency in the image is lost.
				if (isBitmap) {
					enabled = new BitmapDrawable(resources, ImageCache
							.getInstance().getBitmap(resources, enabledResId));
				}
				else {
					enabled = resources.getDrawable(enabledResId);
				}
			}
			
			if (pressedResId > 0) {
				if (isBitmap) {
					pressed = new BitmapDrawable(resources, ImageCache
							.getInstance().getBitmap(resources, pressedResId));
				}
				else {
					pressed = resources.getDrawable(pressedResId);
				}
			}
			
			if (focusedResId > 0) {
				if (isBitmap) {
					focused = new BitmapDrawable(resources, ImageCache
							.getInstance().getBitmap(resources, focusedResId));
				}
				else {
					focused = resources.getDrawable(focusedResId);
				}
			}
			
			if (windowFocusResId > 0) {
				if (isBitmap) {
					windowFocus = new BitmapDrawable(resources, ImageCache
							.getInstance().getBitmap(resources, windowFocusResId));
				}
				else {
					windowFocus = resources.getDrawable(windowFocusResId);
				}
			}
			
			// Order matters because the first spec whose states all match wins. A pressed, enabled
			// view shows pressed; an enabled, focused one shows focused; any other enabled one
			// shows enabled. Focused without enabled shows focused, then window focus is checked,
			// and the empty spec last is the fallback for everything else.
			result.addState(new int[] {
					android.R.attr.state_pressed,
					android.R.attr.state_enabled
			}, pressed);
			result.addState(new int[] {
					android.R.attr.state_enabled,
					android.R.attr.state_focused
			}, focused);
			result.addState(new int[] {
					android.R.attr.state_enabled
			}, enabled);
			result.addState(new int[] {
					android.R.attr.state_focused
			}, focused);
			result.addState(new int[] {
					android.R.attr.state_window_focused
			}, windowFocus);
			result.addState(new int[] {
			}, enabled);
		}
		catch (Exception e) {
			result = null;
		}
		
		return(result);
	}
	
	/**
	 * Uses the same state order as createStateListDrawableEx, but wraps the bitmaps the caller
	 * passes in directly, without the cache. A null bitmap leaves that state's drawable null.
	 */
	public static synchronized StateListDrawable createStateListDrawableFromBitmaps(Resources resources,
			Bitmap enabled,
			Bitmap pressed,
			Bitmap focused,
			Bitmap windowFocus) {
		StateListDrawable result = null;
		
		try {
			result = new StateListDrawable();

			BitmapDrawable enabledDrawable = null;
			BitmapDrawable pressedDrawable = null;
			BitmapDrawable focusedDrawable = null;
			BitmapDrawable windowFocusDrawable = null;

			if (enabled != null) {
				enabledDrawable = new BitmapDrawable(resources, enabled);
			}
			
			if (pressed != null) {
				pressedDrawable = new BitmapDrawable(resources, pressed);
			}
			
			if (focused != null) {
				focusedDrawable = new BitmapDrawable(resources, focused);
			}
			
			if (windowFocus != null) {
				windowFocusDrawable = new BitmapDrawable(resources, windowFocus);
			}
			
			result.addState(new int[] {
					android.R.attr.state_pressed,
					android.R.attr.state_enabled
			}, pressedDrawable);
			result.addState(new int[] {
					android.R.attr.state_enabled,
					android.R.attr.state_focused
			}, focusedDrawable);
			result.addState(new int[] {
					android.R.attr.state_enabled
			}, enabledDrawable);
			result.addState(new int[] {
					android.R.attr.state_focused
			}, focusedDrawable);
			result.addState(new int[] {
					android.R.attr.state_window_focused
			}, windowFocusDrawable);
			result.addState(new int[] {
			}, enabledDrawable);
		}
		catch (Exception e) {
			result = null;
		}
		
		return(result);
	}
	
	/**
	 * Uses the same state order again and takes the drawables as given; res is never read.
	 */
	public static synchronized StateListDrawable createStateListDrawableFromDrawables(Resources res,
			Drawable enabled,
			Drawable pressed,
			Drawable focused,
			Drawable windowFocused) {
		StateListDrawable result = null;
		
		try {
			result = new StateListDrawable();

			result.addState(new int[] {
					android.R.attr.state_pressed,
					android.R.attr.state_enabled
			}, pressed);
			result.addState(new int[] {
					android.R.attr.state_enabled,
					android.R.attr.state_focused
			}, focused);
			result.addState(new int[] {
					android.R.attr.state_enabled
			}, enabled);
			result.addState(new int[] {
					android.R.attr.state_focused
			}, focused);
			result.addState(new int[] {
					android.R.attr.state_window_focused
			}, windowFocused);
			result.addState(new int[] {
			}, enabled);
		}
		catch (Exception e) {
			result = null;
		}
		
		return(result);
	}
	
	/**
	 * Uses the class-level lock, the same one the static builders hold, so only one instance is
	 * ever created.
	 */
	public static synchronized ImageCache getInstance() {
		if (instance == null) {
			instance = new ImageCache();
		}
		
		return(instance);
	}
	
	/**
	 * Decodes at 1/scale of each dimension in RGB_565, with the purgeable and input-sharing
	 * options set. scale is passed through unchecked, and any exception gives null.
	 */
	public static Bitmap decodeResourceScaled(Resources resources,
			int resourceId,
			int scale) {		
		Bitmap result = null;
		
		try {
			final Options opt = new Options();
			
			opt.inPreferredConfig = Bitmap.Config.RGB_565;
			opt.inPurgeable = true;
			opt.inInputShareable = true;
			opt.inSampleSize = scale;
			opt.inJustDecodeBounds = false;
			result = BitmapFactory.decodeResource(resources, resourceId, opt);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return(result);
	}
	
	/**
	 * Works like createStateListDrawableEx, but each state uses its own flag to choose between a
	 * plain drawable and a cached nine-patch bitmap. The window-focus entry is always null.
	 */
	public static synchronized StateListDrawable createNinePatchStateListDrawable(Resources resources,
			int baseResId, boolean enabledIsNinePatch,
			int enabledResId, boolean pressedIsNinePatch,
			int pressedResId, boolean focusedIsNinePatch,
			int focusedResId) {
		StateListDrawable result = null;
		
		try {
			result = new StateListDrawable();
			
			Drawable enabled = null;
			Drawable pressed = null;
			Drawable focused = null;
			Drawable windowFocus = null;
			
			// baseResId is not used.
			if (enabledResId > 0) {
				if (!enabledIsNinePatch) {
					enabled = resources.getDrawable(enabledResId);
				}
				else {
					Bitmap b = ImageCache.getInstance()
							.getNinePatchBitmap(resources,
							enabledResId);
					
					if (b != null) {
						// An empty Rect gives zero padding. If the nine-patch decode fails, this
						// state stays null.
						enabled = new NinePatchDrawable(resources, b,
								b.getNinePatchChunk(), new Rect(), null);
					}
				}
			}
			
			if (pressedResId > 0) {
				if (!pressedIsNinePatch) {
					pressed = resources.getDrawable(pressedResId);
				}
				else {
					Bitmap b = ImageCache.getInstance()
							.getNinePatchBitmap(resources,
							pressedResId);
					
					if (b != null) {
						pressed = new NinePatchDrawable(resources, b,
								b.getNinePatchChunk(), new Rect(), null);
					}
				}
			}
			
			if (focusedResId > 0) {
				if (!focusedIsNinePatch) {
					focused = resources.getDrawable(focusedResId);
				}
				else {
					Bitmap b = ImageCache.getInstance()
							.getNinePatchBitmap(resources,
							focusedResId);
					
					if (b != null) {
						focused = new NinePatchDrawable(resources, b,
								b.getNinePatchChunk(), new Rect(), null);
					}
				}
			}
			
			result.addState(new int[] {
					android.R.attr.state_pressed,
					android.R.attr.state_enabled
			}, pressed);
			result.addState(new int[] {
					android.R.attr.state_enabled,
					android.R.attr.state_focused
			}, focused);
			result.addState(new int[] {
					android.R.attr.state_enabled
			}, enabled);
			result.addState(new int[] {
					android.R.attr.state_focused
			}, focused);
			result.addState(new int[] {
					android.R.attr.state_window_focused
			}, windowFocus);
			result.addState(new int[] {
			}, enabled);
		}
		catch (Exception e) {
			result = null;
		}
		
		return(result);
	}
	
	/**
	 * Recycles every bitmap the map still holds and then empties it, under the instance lock that
	 * getBitmapSampled and getNinePatchBitmap also hold. Bitmaps handed out earlier become
	 * recycled for whoever holds them, including those inside drawables built from the cache.
	 */
	public static void clearCache() {
		try {
			if (instance != null) {
				synchronized (instance) {
				int count = instance.cache.size();
				
				for (int i = 0; i < count; ++i) {
					SoftReference ref = (SoftReference)(instance.cache
						.valueAt(i));
					
					if (ref != null) {						
						Bitmap b = (Bitmap)(ref.get());
						
						if ((b != null) && !b.isRecycled()) {
							b.recycle();
						}
					}
				}
				
				instance.cache.clear();
				}
			}
		}
		catch (Exception e) {
		}
	}
	
	/**
	 * Wraps the cached full-size bitmap for resId. An id of zero or below returns null.
	 */
	public static synchronized BitmapDrawable createBitmapDrawable(Resources resources,
			int resId) {
		BitmapDrawable drawable = null;
		
		if (resId > 0) {
			drawable = new BitmapDrawable(resources, ImageCache
					.getInstance().getBitmap(resources, resId));
		}
		
		return(drawable);
	}
	
	/**
	 * Decodes without options or cache, and unlike the other decoders it lets exceptions reach the
	 * caller.
	 */
	public static Bitmap decodeResourceSimple(Resources resources, int resId) {
		return(BitmapFactory.decodeResource(resources, resId));
	}
	
	/**
	 * Returns the decoded bitmap only when it carries a valid nine-patch chunk. Otherwise the
	 * decoded bitmap is recycled and null comes back.
	 */
	public static Bitmap decodeNinePatchBitmap(Resources resources,
			int resId) {
		Bitmap bMap = BitmapFactory.decodeResource(resources, resId);
		
		if (bMap != null) {
			if (NinePatch.isNinePatchChunk(bMap.getNinePatchChunk())) {
				return(bMap);
			}
			
			if (!bMap.isRecycled()) {
				bMap.recycle();
			}
		}
		
		return(null);
	}
	
	/**
	 * Full-size cached lookup, done by calling getBitmapSampled with scale 1.
	 */
	public synchronized Bitmap getBitmap(Resources resources, int resourceId) {
		Bitmap result = null;
		
		result = getBitmapSampled(resources, resourceId, 1);
		
		return(result);
	}
	
	/**
	 * Returns the cached bitmap while its soft reference is alive; otherwise it decodes at the
	 * given scale and caches the result. A failed decode is not cached, so it is tried again next
	 * time. Because the key ignores scale, asking for an id at scale 1 and then at scale 4 returns
	 * the full-size bitmap both times.
	 */
	public synchronized Bitmap getBitmapSampled(Resources resources,
			int resourceId,
			int scale) {
		Bitmap result = null;
		SoftReference reference = (SoftReference)cache.get(resourceId);

		if ((reference != null) && (reference.get() != null)) {
			result = (Bitmap)(reference.get());
		}
		else {
			result = decodeResourceScaled(resources, resourceId, scale);
			
			if (result != null) {
				reference = new SoftReference(result);
				cache.put(resourceId, reference);
			}
		}
		
		return(result);
	}
	
	/**
	 * Follows the same cache pattern but decodes with the nine-patch check. Since the keys are
	 * shared, an id first loaded by getBitmap comes back here as that plain bitmap, with no chunk
	 * check.
	 */
	public synchronized Bitmap getNinePatchBitmap(Resources resources,
			int resourceId) {
		Bitmap result = null;
		
		SoftReference reference = (SoftReference)cache.get(resourceId);

		if ((reference != null) && (reference.get() != null)) {
			result = (Bitmap)(reference.get());
		}
		else {
			result = decodeNinePatchBitmap(resources, resourceId);
			
			if (result != null) {
				reference = new SoftReference(result);
				cache.put(resourceId, reference);
			}
		}
		
		return(result);
	}
}
