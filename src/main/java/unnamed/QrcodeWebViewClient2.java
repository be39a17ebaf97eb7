/*
 * WebView client for the QR page that cancels any load hitting a certificate error and otherwise
 * lets the WebView load pages itself.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sellania.pay.util.AliQrcodePay;

public class QrcodeWebViewClient2 extends WebViewClient {
	final AliQrcodePay pay;
	
	public QrcodeWebViewClient2(AliQrcodePay pay) {
		super();
		this.pay = pay;
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Cancelling stops the load, so a page with a certificate error never shows and no QR
		// image can be captured from it.
		handler.cancel();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning false lets the WebView load every link itself instead of handing it to another
		// app.
		return false;
	}

}
