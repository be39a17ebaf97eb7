/*
 * Fullscreen dialog that routes key-down events first to a KeyHandler, when the callback also
 * implements that interface. It runs the callback on a back-key down. Returning false after the
 * callback still leaves the event to the dialog's own key handling.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

public class KeyBackDialog extends Dialog implements DialogInterface.OnKeyListener {

	private Runnable callback = null;
	private KeyHandler keyHandler = null;

	public KeyBackDialog(Context context, Runnable callback) {
		super(context, StyleIds.advert_Dialog_Fullscreen);
		this.callback = callback;
		setOnKeyListener(this);
		// The same object can act as both the back-press action and the key filter.
		if (null != callback && (callback instanceof KeyHandler)) {
			keyHandler = (KeyHandler) callback;
		}
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean handled = false;
		// A key the handler consumes is not treated as back, even if it is the back key.
		if (event.getAction() == KeyEvent.ACTION_DOWN && null != keyHandler && keyHandler.handleKey(keyCode)) {
			handled = true;
		} else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && null != callback) {
			callback.run();
		}
		return handled;
	}

}
