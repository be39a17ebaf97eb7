/*
 * Unless the fragment is destroyed, reads the QR code from the page's first canvas element as a
 * PNG data URL. From KitKat onward the script runs through evaluateJavascript and its result goes
 * to QrcodeValueCallback. On older versions a javascript: URL calls window.android.callAndroid,
 * the method JsBridge provides.
 */
package unnamed;

import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import com.sellania.pay.fragment.AliQrcodeFragment;

/**
 * 截取网页显示的二维码的URL
 */
public class QrcodeCaptureTask implements Runnable {
	final AliQrcodeFragment fragment;

	public QrcodeCaptureTask(AliQrcodeFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		if( false == AliQrcodeFragment.getDestroyed(fragment) )
		{
			// The split exists because evaluateJavascript is available only from API 19.
			if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT )
			{
				Log.i("pay","Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT");
				final WebView webView = AliQrcodeFragment.getWebView(fragment);
				StringBuilder script = new StringBuilder();
				script.append("javascript:");
				script.append("document.getElementsByTagName('canvas')[0].toDataURL('image/png');");
				webView.evaluateJavascript(script.toString(), new QrcodeValueCallback(this));
			}
			else
			{
				final WebView webView = AliQrcodeFragment.getWebView(fragment);
				StringBuilder script = new StringBuilder();
				script.append("javascript:");
				script.append("window.android.callAndroid(document.getElementsByTagName('canvas')[0].toDataURL('image/png'));");
				webView.loadUrl(script.toString());
			}
		}
	}
}
