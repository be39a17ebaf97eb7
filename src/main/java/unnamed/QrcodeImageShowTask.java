/*
 * Turns a PNG data URL into a bitmap and shows it: the data URL prefix is stripped and the rest is
 * Base64-decoded into a bitmap. On success the image is shown, the progress bar hidden, the order
 * flagged as paid and refreshTask scheduled after 3000 ms. If decoding yields null, nothing
 * changes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;

import com.sellania.pay.fragment.AliQrcodeFragment;

/**
 * 网页显示的二维码地址解析，然后生成二维码图片显示在屏幕上。
 */
public class QrcodeImageShowTask implements Runnable
{
	final AliQrcodeFragment fragment;
	final private String dataUrl;
	
	public QrcodeImageShowTask(AliQrcodeFragment fragment, String dataUrl)
	{
		this.fragment = fragment;
		this.dataUrl = dataUrl;
	}
	
	@Override
	public void run() 
	{
		final String base64Data = dataUrl.replace("data:image/png;base64,","");
		final byte[] imageDataBytes = Base64.decode(base64Data, Base64.DEFAULT);
		final Bitmap bitmap = BitmapFactory.decodeByteArray(imageDataBytes, 0, imageDataBytes.length);
		if( null != bitmap )
		{
			AliQrcodeFragment.getQrCodeImage(fragment).setImageBitmap(bitmap);
			AliQrcodeFragment.getQrCodeImage(fragment).setVisibility(View.VISIBLE);
			AliQrcodeFragment.getProgressBar(fragment).setVisibility(View.GONE);
			
			AliQrcodeFragment.setOrderPaid(fragment, true);

			//延时3秒执行刷新
			fragment.handler.postDelayed(fragment.refreshTask, 3000);
		}
	}
}
