/*
 * Sets how the pay section's WebView reacts to loading events. Load errors and page finish are
 * ignored, and page start keeps the default behaviour. Every link is loaded by the WebView itself
 * because shouldOverrideUrlLoading returns false, and any SSL certificate error cancels the load.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sellania.advertlib.layout.MallBuyPaySection;

public class PaySectionWebViewClient extends WebViewClient {

    final MallBuyPaySection paySection;

    public PaySectionWebViewClient(MallBuyPaySection section) {
        this.paySection = section;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
            SslError error) {
        // Cancelling stops the request rather than proceeding past the certificate error.
        handler.cancel();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

}
