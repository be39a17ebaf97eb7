/*
 * Turns a PNG data URL into a bitmap and shows it in the pay's tips image.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;

import com.sellania.pay.util.AliQrcodePay;

public class QrcodeImageLoader implements Runnable {
	final AliQrcodePay pay;
	private final String dataUrl;
	
	public QrcodeImageLoader(AliQrcodePay pay, String dataUrl) {
		this.pay = pay;
		this.dataUrl = dataUrl;
	}
	
	@Override
	public void run() {
		// Strips the data URL prefix before Base64 decoding; malformed Base64 throws here, while
		// bytes that are not an image make decodeByteArray return null and leave the view
		// unchanged.
		byte[] bytes = Base64.decode(dataUrl.replace("data:image/png;base64,", ""), Base64.DEFAULT);
		Bitmap qrcode = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		if (qrcode != null) {
			AliQrcodePay.getTipsImage(pay).setImageBitmap(qrcode);
			AliQrcodePay.getTipsImage(pay).setVisibility(View.VISIBLE);
			AliQrcodePay.getTipsProgressBar(pay).setVisibility(View.GONE);
			// Setting shouldPoll stops QrcodeTimeoutTask from reloading the page, and the first
			// status poll follows 3 s later.
			AliQrcodePay.setShouldPoll(pay, true);

			pay.handler.postDelayed(pay.pollRunnable, 3000L);
		}
	}
}
