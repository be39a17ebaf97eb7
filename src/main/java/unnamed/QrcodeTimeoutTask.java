/*
 * Runs every 10 s as a watchdog for the QR page: while shouldPoll is false, meaning no QR image
 * has been shown, it resets the poll index and reloads the page with a cleared cache and the
 * JavaScript bridge added. From a retry count of 0, the first two timeouts reload and raise it to
 * 1 and 2, and the third shows the failure text and stops rescheduling.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.sellania.pay.util.AliQrcodePay;

public class QrcodeTimeoutTask implements Runnable {
	final AliQrcodePay pay;
	
	public QrcodeTimeoutTask(AliQrcodePay pay) {
		this.pay = pay;
	}
	
	@Override
	public void run() {
		try {
			if (!AliQrcodePay.isShouldPoll(pay)) {
				Log.i("pay", "支付宝二维码加载超时，URL=" + AliQrcodePay.getQrCodeUrl(pay));
				AliQrcodePay.setPollIndex(pay, 0);
				if (AliQrcodePay.getRetryCount(pay) == 2) {
					if (AliQrcodePay.getTipsProgressBar(pay) != null) {
						AliQrcodePay.getTipsProgressBar(pay).setVisibility(View.GONE);
						AliQrcodePay.getTipsText(pay).setVisibility(View.VISIBLE);
						AliQrcodePay.getTipsText(pay).setText(PayFacade.activity.getResources().getString(StringRes.wechat_code_fail));
					}
					return;
				}
				AliQrcodePay.setRetryCount(pay, AliQrcodePay.getRetryCount(pay) + 1);
				AliQrcodePay.getWebView(pay).clearCache(true);
				AliQrcodePay.getWebView(pay).addJavascriptInterface(new QrcodeJsBridge(pay), "android");
				AliQrcodePay.getWebView(pay).loadUrl(AliQrcodePay.getQrCodeUrl(pay));
			}
			// Reached both after a reload and once shouldPoll is true, so the task keeps
			// rescheduling itself until the failure return or an exception.
			pay.handler.postDelayed(this, 10000L);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
