package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片缓存类
 */
public final class ImageCache2
{
    /**
     * 缓存对象
     */
    private static ImageCache2 instance;
    /**
     * 缓存
     */
    private LruCache cache;
    /**
     * Context对象
     */
    private Context context;

    /**
     * 私有构造函数
     */
    private ImageCache2()
    {
        super();

        // 使用最大可用内存(KB)的1/8作为缓存
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        this.cache = new SizedLruCache(this, maxMemory / 8);
    }
    
	/**
	 * 读取资源图片位图(为了减少内存,建议使用decodeResourceWithOptions方法取代)
	 * @param targetView 上下文
     * @param res 图片资源Id
	 * @return 位图
	 */
    public static Bitmap loadRawBitmap(Context targetView, int res)
    {
		Bitmap bm = null;
		try{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inPurgeable = true;
			options.inInputShareable = true;//当系统内存不足时可以回收
			InputStream is = targetView.getResources().openRawResource(res);
			bm = BitmapFactory.decodeStream(is, null, options);
			is.close();
		}catch(IOException e){
			e.printStackTrace();
			bm = null;
		}
		return bm;
	}
    
    /**
     * 读取资源图片位图(为了减少内存,建议使用decodeResourceWithOptions方法取代)
     * @param resource 资源
     * @param id 资源ID
	 * @return 位图
     */
    public static Bitmap decodeResourceBitmap(Resources resource, int id)
    {
    	return BitmapFactory.decodeResource(resource, id);
    }
    
	/**
	 * 读取资源图片位图(为了减少内存,建议使用decodeResourceWithOptions方法取代)
	 * @param resource 资源
	 * @param id 资源ID
	 * @param config 色彩配置值: 0-RGB_565, 1-ARGB_8888
	 * @param scale 缩放比例
     * @return 位图
	 */
    public static Bitmap decodeBitmapScaled(Resources resource, int id, int config, int scale)
    {
    	Bitmap bm = null;

    	try
    	{
	    	BitmapFactory.Options options = new BitmapFactory.Options();
			
			if (config == 0)
			{
				options.inPreferredConfig = Bitmap.Config.RGB_565;
			}
			else if (config == 1)
			{
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			}
			
			options.inPurgeable = true;
			options.inInputShareable = true;
			
			options.inSampleSize = scale;			// 缩放
			options.inJustDecodeBounds = false;		// 不是只解析Options的量度
	
			// 读取资源图片
			bm = BitmapFactory.decodeResource(resource, id, options);
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    		bm = null;
    	}

		return bm;
    }
    
    /**
     * 根据Options参数使用资源生成位图对象
     * @param resource 资源
     * @param id 资源ID
     * @param options 参数
     * @return 位图对象
     */
    public static Bitmap decodeResourceWithOptions(Resources resource, int id, BitmapFactory.Options options)
    {
    	Bitmap bitmap = null;
    	
    	try
    	{
    		bitmap = BitmapFactory.decodeResource(resource, id, options);
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    		bitmap = null;
    	}
    	
    	return bitmap;
    }
    
    /**
     * 按比例缩放位图
     * @param bitmap 位图对象
     * @param fWidth 指定宽度
     * @param fHeight 指定高度
     * @param type 0-指定长宽缩放, 1-按指定宽度进行缩放, 2-按指定高度进行缩放, 其他值不缩放
     * @return 新的位图
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float fWidth, float fHeight, int type)
    {
        int iWidth = bitmap.getWidth();
        int iHeight= bitmap.getHeight();
 
        float scaleWidth = 1;
        float scaleHeight = 1;
 
        // 创建操作图片matrix对象
        Matrix matrix = new Matrix();
        switch (type)
        {
	        case 0:
	        	// 计算缩放比例
	            scaleWidth = fWidth / iWidth;
	            scaleHeight = fHeight / iHeight;
	            matrix.setScale(scaleWidth, scaleHeight);
	            break;
	        case 1:
	        	// 计算缩放比例
	        	scaleWidth = fWidth / iWidth;
	            matrix.setScale(scaleWidth, scaleWidth);
	            break;
	        case 2:
	        	// 计算缩放比例
	        	scaleHeight = fHeight / iHeight;
	            matrix.setScale(scaleHeight, scaleHeight);
	            break;
        }
 
        int width = (int) iWidth;
        int height = (int) iHeight;
        // 使用原图和Matrix创建新的图片
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
 
        return bitmap; 
    }
    
	/**
	 * 读取多状态图片
	 * @param resource 资源
	 * @param stateId 状态Id
	 * @param config 色彩配置值: 0-RGB_565, 1-ARGB_8888
	 * @param scale 缩放比例
     * @return 多状态图片
	 */
    public static synchronized StateListDrawable createStateListDrawable(Resources resource, int stateId, 
    		int config, int scale, 
    		boolean f1, int v1,
    		boolean f2, int v2,
    		boolean f3, int v3)
    {
    	return createStateListDrawableFull(resource, stateId, config, scale,
        								f1, v1, f2, v2, f3, v3,
        								false, 0);
    }

	/**
	 * 读取多状态图片
	 * @param resource 资源
	 * @param stateId 状态Id
	 * @param config 色彩配置值: 0-RGB_565, 1-ARGB_8888
	 * @param scale 缩放比例
     * @return 多状态图片
	 */
    public static synchronized StateListDrawable createStateListDrawableFull(Resources resource, int stateId, 
																    		int config, int scale, 
																    		boolean f1, int v1,
																    		boolean f2, int v2,
																    		boolean f3, int v3,
																    		boolean f4, int v4)
    {
    	Bitmap bitmap1 = null;
    	Bitmap bitmap2 = null;
    	Bitmap bitmap3 = null;
    	Bitmap bitmap4 = null;
    	
    	StateListDrawable sDrawable = null;
    	Drawable drawable1;
    	Drawable drawable2;
    	Drawable drawable3;
    	Drawable drawable4;
    	
    	try
    	{
    		sDrawable = new StateListDrawable();
	    	
	    	if (v1 <= 0)
	    	{
    			drawable1 = null;  // 0认为无效
	    	}
	    	else
	    	{
		    	if (f1 == true)
		    	{
			    	bitmap1 = getInstance().getOrDecodeBitmap(resource, v1, config, scale);
			    	drawable1 = (Drawable)(new BitmapDrawable(bitmap1));
		    	}
		    	else
		    	{
		    		drawable1 = (Drawable)resource.getDrawable(v1);
		    	}
	    	}
	    	
	    	if (v2 <= 0)
	    	{
    			drawable2 = null;  // 0认为无效
	    	}
	    	else
	    	{
		    	if (f2 == true)
		    	{
			    	bitmap2 = getInstance().getOrDecodeBitmap(resource, v2, config, scale);
			    	drawable2 = (Drawable)(new BitmapDrawable(bitmap2));
		    	}
		    	else
		    	{
		    		drawable2 = (Drawable)resource.getDrawable(v2);
		    	}
	    	}
	    	    	
	    	if (v3 <= 0)
	    	{
	    		drawable3 = null;  // 0认为无效
	    	}
	    	else
	    	{
		    	if (f3 == true)
		    	{
			    	bitmap3 = getInstance().getOrDecodeBitmap(resource, v3, config, scale);
			    	drawable3 = (Drawable)(new BitmapDrawable(bitmap3));
		    	}
		    	else
		    	{
		    		drawable3 = (Drawable)resource.getDrawable(v3);
		    	}
	    	}
	    	
	    	if (v4 <= 0)
	    	{
	    		drawable4 = null;  // 0认为无效
	    	}
	    	else
	    	{
		    	if (f4 == true)
		    	{
			    	bitmap4 = getInstance().getOrDecodeBitmap(resource, v4, config, scale);
			    	drawable4 = (Drawable)(new BitmapDrawable(bitmap4));
		    	}
		    	else
		    	{
		    		drawable4 = (Drawable)resource.getDrawable(v4);
		    	}
	    	}
	    	
	    	// 状态按添加顺序匹配
	    	sDrawable.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled}, drawable2);
	    	sDrawable.addState(new int[] { android.R.attr.state_enabled, android.R.attr.state_focused }, drawable3);
	    	sDrawable.addState(new int[] { android.R.attr.state_enabled }, drawable1);
	    	sDrawable.addState(new int[] { android.R.attr.state_focused }, drawable3);
	    	sDrawable.addState(new int[] { android.R.attr.state_window_focused }, drawable4);
	    	sDrawable.addState(new int[] { }, drawable1);
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    		sDrawable = null;
    	}
    	
    	return sDrawable;
    }

    /**
     * 获取可用的缓存方法
     * @return 缓存对象
     */
    public static synchronized ImageCache2 getInstance()
    {
        if (instance == null)
        {
            instance = new ImageCache2();
        }

        return instance;
    }

    /**
     * 清除缓存内所有图片位图
     */
    public static void clearCache()
    {
		if ((instance != null) && (instance.cache != null) && (instance.cache.size() > 0))
		{
			instance.cache.evictAll();
		}
    }
    
    /**
     * 取得缩放比例
     * @param options 图片参数选择
     * @param reqWidth 请求宽度
     * @param reqHeight 请求高度
     * @return 比例参数
     */
    public synchronized int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth)
        {
            // 计算实际的宽、高比例
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // 选择小的比例值
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    /**
     * 按要求尺寸计算取样比例并读取图片位图
     * @param resources 资源对象
     * @param resId 资源Id
     * @param config 色彩配置值: 0-RGB_565, 1-ARGB_8888
     * @param reqWidth 要求宽度
     * @param reqHeight 要求高度
     * @return 取样后的位图
     */
    public synchronized Bitmap decodeBitmapSampled(Resources resources, int resId, int config, int reqWidth, int reqHeight)
    {
        // 首次解析 inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
		
		if (config == 0)
		{
			options.inPreferredConfig = Bitmap.Config.RGB_565;
		}
		else if (config == 1)
		{
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		}

		options.inPurgeable = true;
		options.inInputShareable = true;
		
        BitmapFactory.decodeResource(resources, resId, options);
        
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeResource(resources, resId, options);
    }
	
	/**
	 * 读位图
	 * @param resId 资源id
	 * @return 位图
	 */
	public synchronized Bitmap getBitmap(String resId)
	{
		Bitmap bitmap = null;
		
        if (resId != null)
        {
			bitmap = (Bitmap)this.cache.get(resId);
        }

        return bitmap;
	}
	
	/**
	 * 显示图片
     * @param targetView 资源对象
     * @param res 图片资源ID
     * @param config 色彩配置
     * @param reqWidth 请求宽度
     * @param reqHeight 请求高度
	 * @param imageView 图片控件
     */
    public synchronized void showImage(Resources targetView, int res, int config, int reqWidth, int reqHeight, ImageView imageView)
    {
        Bitmap bitmap = getBitmap(String.valueOf(res));

        if (bitmap != null)
        {
            imageView.setImageBitmap(bitmap);
            MessageSender.sendMessageWithArg(null, 7, 1);
        }
        else
        {
        	// 不在缓存中就生成一个新任务异步加载
            BitmapLoadTask task = new BitmapLoadTask(this, targetView, imageView);
            task.execute(new Integer[]{Integer.valueOf(res), Integer.valueOf(config), Integer.valueOf(reqWidth), Integer.valueOf(reqHeight)});
        }
    }
    
    /**
     * 显示图片
     * @param targetView 资源对象
     * @param res 图片资源ID
     * @param config 色彩配置
     * @param reqWidth 缩放比例
	 * @param imageView 图片控件
     */
    public synchronized void showImageSized(Resources targetView, int res, int config, int reqWidth, ImageView imageView)
    {
        Bitmap bitmap = getBitmap(String.valueOf(res));

        if (bitmap != null)
        {
            imageView.setImageBitmap(bitmap);
            MessageSender.sendMessageWithArg(null, 7, 1);
        }
        else
        {
        	// 不在缓存中就生成一个新任务异步加载
            BitmapLoadTask task = new BitmapLoadTask(this, targetView, imageView);
            task.execute(new Integer[]{Integer.valueOf(res), Integer.valueOf(config), Integer.valueOf(reqWidth)});
        }
    }

    /**
     * 以缩放比例1显示图片
     * @param targetView 资源对象
     * @param res 图片资源ID
     * @param config 色彩配置
     * @param imageView 图片控件
     */
    public synchronized void showImageDefault(Resources targetView, int res, int config, ImageView imageView)
    {
        showImageSized(targetView, res, config, 1, imageView);
    }

	/**
	 * 将位图加入缓存，已存在时不覆盖
	 * @param resId 图片资源id
     * @param bitmap 图片资源位图
     */
    public synchronized void putBitmap(String resId, Bitmap bitmap)
    {
		if ((this.cache.get(resId) == null) && (resId != null) && (bitmap != null))
		{
			this.cache.put(resId, bitmap);
		}
    }

	/**
     * 通过Id取出位图，无则新建并缓存，有之避免重新生成
     * @param rs 资源
	 * @param res 图片资源Id
     * @param config 色彩配置
	 * @param scale 缩放比例
	 * @return 位图
	 */
    public synchronized Bitmap getOrDecodeBitmap(Resources rs, int res, int config, int scale)
    {
		String id = String.valueOf(res);
		Bitmap bitmap = getBitmap(id);
		if (bitmap == null)
		{
			bitmap = ImageCache2.decodeBitmapScaled(rs, res, config, scale);
			putBitmap(id, bitmap);
		}
		
		return bitmap;
    }

	/**
	 * 移除缓存内指定的图片资源Id的句柄
	 * @param resId 图片资源Id
	 */
	public synchronized void removeBitmap(String resId)
	{
		if ((resId != null) && (this.cache != null))
		{
			Bitmap bitmap = (Bitmap)this.cache.remove(resId);
			if (bitmap != null)
			{
				bitmap.recycle();
			}
		}
	}
}
