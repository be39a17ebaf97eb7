/*
 * Receives the evaluateJavascript result from QrcodeCaptureTask, logs it and passes it to
 * invokeDrawQrcode on the task's fragment. Because it is a raw ValueCallback, onReceiveValue casts
 * the Object to String.
 */
package unnamed;

import android.util.Log;
import android.webkit.ValueCallback;

import com.sellania.pay.fragment.AliQrcodeFragment;

/**
 * 收到二维码URL并显示二维码图片
 */
class QrcodeValueCallback implements ValueCallback
{
	final QrcodeCaptureTask owner;

	QrcodeValueCallback(QrcodeCaptureTask task_qrcodecapture) {
		owner = task_qrcodecapture;
	}
	
	public void handleCapturedValue(String value)
	{
		Log.i("pay", "onReceiveValue(), value=" + value);
		AliQrcodeFragment.invokeDrawQrcode(owner.fragment, value);
	}
	
	@Override
	public void onReceiveValue(Object paramT) {
		handleCapturedValue((String) paramT);
	}
}
