/*
 * Consumes every touch event, so the view it is attached to never handles touches itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.sellania.pay.util.AliQrcodePay;

public class QrcodeTouchBlocker implements View.OnTouchListener {
	final AliQrcodePay pay;
	
	public QrcodeTouchBlocker(AliQrcodePay pay) {
		this.pay = pay;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true; // consume every touch
	}
}
