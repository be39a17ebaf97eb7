package unnamed;

import android.util.Log;
import android.webkit.ValueCallback;

import com.sellania.pay.util.AliQrcodePay;

class CaptureCallback implements ValueCallback<String> {
	final QrcodeCaptureTask2 owner;
	
	CaptureCallback(QrcodeCaptureTask2 owner) {
		this.owner = owner;
	}

	/**
	 * Both capture paths end in showQrCode with the canvas PNG data URL.
	 */
	public void handleValue(String dataUrl) {
		Log.i("pay", "onReceiveValue(), value=" + dataUrl);
		AliQrcodePay.showQrCode(owner.pay, dataUrl);
	}

	@Override
	public void onReceiveValue(String value) {
		handleValue(value);
	}
}
