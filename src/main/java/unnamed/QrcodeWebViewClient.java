/*
 * Keeps QR page navigation inside the WebView by returning false from shouldOverrideUrlLoading. It
 * ignores load errors and page-finished events, and cancels any load that hits an SSL certificate
 * error instead of proceeding.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sellania.pay.fragment.AliQrcodeFragment;

public class QrcodeWebViewClient extends WebViewClient
{
	final AliQrcodeFragment fragment;

	public QrcodeWebViewClient(AliQrcodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		return false;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{

	}

	/**
	 * reject pages with an invalid ssl certificate
	 */
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) 
	{
		// Cancelling aborts the request, so a page with a bad certificate never loads.
		handler.cancel();
	}
}
