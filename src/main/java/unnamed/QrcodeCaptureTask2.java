/*
 * Reads the QR image out of the first canvas of the pay's WebView as a PNG data URL. On KitKat and
 * later it evaluates the script and receives the value through CaptureCallback; on older versions
 * it loads a javascript: URL that calls window.android.callAndroid, the QrcodeJsBridge that
 * QrcodeTimeoutTask registers under the name android.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Log;

import com.sellania.pay.util.AliQrcodePay;

public class QrcodeCaptureTask2 implements Runnable {
	final AliQrcodePay pay;
	
	public QrcodeCaptureTask2(AliQrcodePay pay) {
		this.pay = pay;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void run() {
		//截取webView中的图片内容
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Log.i("pay", "Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT");
			AliQrcodePay.getWebView(pay).evaluateJavascript("javascript:document.getElementsByTagName('canvas')[0].toDataURL('image/png');", 
					new CaptureCallback(this));
		} else {
			try {
				AliQrcodePay.getWebView(pay).loadUrl("javascript:window.android.callAndroid(document.getElementsByTagName('canvas')[0].toDataURL('image/png'));");	
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
