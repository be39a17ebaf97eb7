/*
 * Watches page progress in the QR WebView: each time loading reaches 100 while the progress bar is
 * still shown, the poll index goes up by one, and only at index 0 is the status runnable scheduled
 * 1 s later; QrcodeTimeoutTask resets the index to 0 before each reload.
 */
package unnamed;

import android.util.Log;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.sellania.pay.util.AliQrcodePay;

public final class QrcodeChromeClient extends WebChromeClient {
	final AliQrcodePay pay;
	
	public QrcodeChromeClient(AliQrcodePay pay) {
		super();
		this.pay = pay;
	}
	
	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		// Confirming at once and returning true means no alert dialog is shown.
		result.confirm();
		return true;
	}
	
	@Override
	public void onProgressChanged(WebView cef, int n) {
		if (100 == n && AliQrcodePay.getTipsProgressBar(pay).isShown()) {
			if (AliQrcodePay.getPollIndex(pay) == 0) {
				pay.handler.postDelayed(pay.statusRunnable, 1000L);
			}
			AliQrcodePay.setPollIndex(pay, AliQrcodePay.getPollIndex(pay) + 1);
		}
		Log.i("pay", "onProgressChanged=" + n);
		super.onProgressChanged(cef, n);
	}
}
