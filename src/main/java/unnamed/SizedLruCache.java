package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class SizedLruCache extends LruCache
{
	/**
	 * Outer class instance.
	 */
	final ImageCache2 owner;

	/**
	 * Constructor.
	 * @param outer Outer class instance.
	 * @param maxSize Max cache size.
	 */
	SizedLruCache(ImageCache2 outer, int maxSize)
	{
		super(maxSize);
		this.owner = outer;
	}
	
	/**
	 * 返回bitmap资源的大小(KB)
	 * @param path 缓存键
	 * @param bitmap 资源对象
	 * @return 返回资源的大小
	 */
	protected int sizeOfBitmap(String path, Bitmap bitmap)
	{
		return bitmap.getByteCount() / 1024;
	}

	@Override
	protected int sizeOf(Object key, Object value)
	{
		return sizeOfBitmap((String)key, (Bitmap)value);
	}
}
