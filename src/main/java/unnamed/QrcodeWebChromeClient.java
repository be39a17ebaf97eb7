/*
 * Watches the QR page load. Each time progress reaches 100 while the progress bar is still shown,
 * the retry count goes up by one, and the first such time also schedules queryTimeoutTask after
 * 1000 ms. JavaScript alerts are confirmed at once and never displayed, so the page does not wait
 * on a dialog.
 */
package unnamed;

import android.util.Log;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.sellania.pay.fragment.AliQrcodeFragment;

/**
 * 使用WebView加载二维码页面和回调WebChromeClient定制一些操作
 */
public final class QrcodeWebChromeClient extends WebChromeClient
{
	final AliQrcodeFragment fragment;
	
	public QrcodeWebChromeClient(AliQrcodeFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onProgressChanged(WebView webView, int newProgress) 
	{
		if( 100 == newProgress )
		{
			//加载完成且进度条仍在显示时, 查询二维码图片
			if( AliQrcodeFragment.getProgressBar(fragment).isShown() )
			{
				//第一次时, 1秒后执行取值函数
				if( AliQrcodeFragment.getRetryCount(fragment) == 0 )
				{
					fragment.handler.postDelayed(fragment.queryTimeoutTask, 1000);
				}
				AliQrcodeFragment.setRetryCount(fragment,AliQrcodeFragment.getRetryCount(fragment)+1);	
			}
		}
		Log.i("pay","onProgressChanged=" + newProgress);
		super.onProgressChanged(webView, newProgress);
	}
	
	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) 
	{
		result.confirm();
		return true;
	}	
}
