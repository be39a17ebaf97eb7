/*
 * Sends one order query for the pay context's user name and counts it; the log shows the count
 * before the increment, so a first run from 0 logs 0 and stores 1.
 */
package unnamed;

import android.util.Log;

import com.sellania.pay.util.AliQrcodePay;

public class QrcodeRefreshTask2 implements Runnable {
	final AliQrcodePay pay;
	
	public QrcodeRefreshTask2(AliQrcodePay pay) {
		this.pay = pay;
	}
	
	@Override
	public void run() {
		AliQrcodePay.queryOrder(pay, AliQrcodePay.getPayContext(pay).getParams().getUserName());
		int n = AliQrcodePay.getPollCount(pay);
		AliQrcodePay.setPollCount(pay, n + 1);
		Log.d("pay", "AliQrcodePay:" + n);
	}
}
