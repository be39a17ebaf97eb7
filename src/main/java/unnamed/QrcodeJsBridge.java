/*
 * Exposes callAndroid to page script, so a captured canvas data URL reaches
 * AliQrcodePay.showQrCode on devices without evaluateJavascript.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.sellania.pay.util.AliQrcodePay;

public class QrcodeJsBridge {
	final AliQrcodePay pay;
	
	public QrcodeJsBridge(AliQrcodePay pay) {
		this.pay = pay;
	}

	@JavascriptInterface
	public void callAndroid(String dataUrl) {
		AliQrcodePay.showQrCode(pay, dataUrl);
	}
}
