/*
 * Decodes a drawable resource off the UI thread, caches the bitmap in ImageCache2 under its
 * resource id, then shows it in the ImageView. doInBackground and onPostExecute only cast the raw
 * AsyncTask types and forward to decodeInBackground and showResult. After showing, it posts
 * message 7 through MessageSender's static handler, with arg1 1 on success or 2 on failure.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * 异步图片加载模式
 */
public class BitmapLoadTask extends AsyncTask
{
	/** 
	 * 外部类ImageCache2的实例.
	 */
	final ImageCache2 owner;
	/**
	 * 资源对象
	 */
	private Resources resources;
	/**
	 * Imageview对象
	 */
	private ImageView imageView;
	
	/**
     * 根据参数创建BitmapLoadTask对象
	 * @param outer 图片缓存类
     * @param resources 资源对象
	 * @param imageView 显示位图的Imageview对象
     */
    public BitmapLoadTask(ImageCache2 outer, Resources resources, ImageView imageView)
    {
        super();
        
        this.owner = outer;
		this.resources = resources;
		this.imageView = imageView;
    }

    /**
     * 从后台加载图片<br>
     * 4个参数时用decodeBitmapSampled方式加载<br>
	 * 3个参数时用decodeBitmapScaled方式加载<br>
     * 用第一个参数(资源Id)作为缓存键
     * @param params 参数
     * @return 位图对象
     */
    protected Bitmap decodeInBackground(Integer ... params)
    {
        Bitmap bitmap = null;
        // The argument count picks the decoder: three values (id, config, sample size) decode at a
        // fixed sample size, and four (id, config, width, height) sample to fit the requested
        // size; any other count leaves bitmap null.
        if (params.length == 3)
        {
        	bitmap = ImageCache2.decodeBitmapScaled(resources, params[0].intValue(), params[1].intValue(), params[2].intValue());
        }
        else if (params.length == 4)
        {
			bitmap = owner.decodeBitmapSampled(resources, params[0].intValue(), params[1].intValue(), params[2].intValue(), params[3].intValue());
        }

        // 将加载完成的图片加入缓存
        owner.putBitmap(String.valueOf(params[0]), bitmap);

        return bitmap;
    }

    /**
     * 显示图片
     * @param bitmap 位图对象
     */
    protected void showResult(Bitmap bitmap)
    {
        super.onPostExecute(bitmap);

    	if (bitmap != null)
    	{
			imageView.setImageBitmap(bitmap);
            MessageSender.sendMessageWithArg(null, 7, 1);
    	}
    	else
    	{
			imageView.setBackgroundResource(R.drawable.translucence);
            MessageSender.sendMessageWithArg(null, 7, 2);
    	}
    }

    @Override
    protected Object doInBackground(Object... params)
    {
        return decodeInBackground((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        showResult((Bitmap) result);
    }
}
