/*
 * Soft reference to a cached bitmap that remembers its key, letting the cache drop the entry after
 * collection.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

class CacheEntry extends SoftReference {
	
	final BitmapCache owner;
	Integer key = 0;

	public CacheEntry(BitmapCache cache, Bitmap bmp,
			ReferenceQueue queue, int key) {
		super(bmp, queue);
		owner = cache;
		this.key = Integer.valueOf(key);
	}
}
