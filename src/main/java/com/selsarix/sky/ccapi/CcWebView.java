package com.selsarix.sky.ccapi;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;

//redefine some keypress events as JavaScript key events for the page
public class CcWebView extends WebView {

	static String TAG = "CCWEBVIEW";
	
	/**
	 * Constructor for {@code CcWebView}.
	 */
	public CcWebView(Context context) {
		super(context);
	}

	/**
	 * Constructor for {@code CcWebView} connected to a layout as defined in {@code attrs}.
	 */
	public CcWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Constructor for {@code CcWebView} connected to a layout as defined in {@code attrs}.
	 */
	public CcWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Simulate key press event.
	 * @param type Only used for logging.
	 * @param keyCode The keyCode to simulate key press event.
	 * @param keyDown {@code true} to send a keydown event, {@code false} for keyup.
	 */
	private void simulateKeyEvent(String type, int keyCode, boolean keyDown) {
		Log.d(TAG, "simulateKeyEvent('"+type+"', "+keyCode+", "+keyDown+")");
		// The event bubbles and is cancelable. Both which and keyCode are set, so handlers reading
		// either one see the code.
		loadUrl("javascript:(function(){"
				// create the event
				+ "var ev=document.createEvent('HTMLEvents');"
				// set the key code
				+ "ev.which=ev.keyCode="+keyCode+";"
				+ "ev.initEvent('"+(keyDown?"keydown":"keyup")+"',true, true);"
				+ "document.body.dispatchEvent(ev);"
				+ "})()");

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// JavaScript keyCode sent to the page, -99 if the key isn't mapped
		int convertedKeycode=-99;
		switch(keyCode) {
		// These keys never reach the page. They get only WebView's default handling.
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_NUM:
			// dont process the event, return to super
			return super.onKeyDown(keyCode, event);

		case KeyEvent.KEYCODE_BACK:
			convertedKeycode = 27; // Escape
			break;

		case KeyEvent.KEYCODE_0:
		case KeyEvent.KEYCODE_1:
		case KeyEvent.KEYCODE_2:
		case KeyEvent.KEYCODE_3:
		case KeyEvent.KEYCODE_4:
		case KeyEvent.KEYCODE_5:
		case KeyEvent.KEYCODE_6:
		case KeyEvent.KEYCODE_7:
		case KeyEvent.KEYCODE_8:
		case KeyEvent.KEYCODE_9:
			// KEYCODE_5 is 5 steps past KEYCODE_0, so 48+5 = 53, the code of '5'.
			convertedKeycode = keyCode+48-KeyEvent.KEYCODE_0; // '0'..'9'
			break;

		case KeyEvent.KEYCODE_DPAD_UP:
			convertedKeycode = 38;
			break;

		case KeyEvent.KEYCODE_DPAD_DOWN:
			convertedKeycode = 40;
			break;

		case KeyEvent.KEYCODE_DPAD_LEFT:
			convertedKeycode = 37;
			break;

		case KeyEvent.KEYCODE_DPAD_RIGHT:
			convertedKeycode = 39;
			break;

		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			convertedKeycode = 13; // Enter
			break;

		case KeyEvent.KEYCODE_DEL:
			convertedKeycode = 8; // Backspace
			break;

		case KeyEvent.KEYCODE_NUMPAD_0:
		case KeyEvent.KEYCODE_NUMPAD_1:
		case KeyEvent.KEYCODE_NUMPAD_2:
		case KeyEvent.KEYCODE_NUMPAD_3:
		case KeyEvent.KEYCODE_NUMPAD_4:
		case KeyEvent.KEYCODE_NUMPAD_5:
		case KeyEvent.KEYCODE_NUMPAD_6:
		case KeyEvent.KEYCODE_NUMPAD_7:
		case KeyEvent.KEYCODE_NUMPAD_8:
		case KeyEvent.KEYCODE_NUMPAD_9:
			// KEYCODE_NUMPAD_3 gives 96+3 = 99, the page's numpad-3 code.
			convertedKeycode = keyCode+96-KeyEvent.KEYCODE_NUMPAD_0; // JavaScript numpad keycodes
		}


		boolean result = false;

		// Only a keydown is sent here, dispatched on document rather than on body as in
		// simulateKeyEvent.
		String func = "javascript:(function d(el, type) {var evt = document.createEvent('Event');evt.initEvent(type,true,true);evt.keyCode = "+convertedKeycode+";el.dispatchEvent(evt);} )(document, 'keydown');";
		
		// Only mapped keys reach the page. Unlisted keys return false without WebView's default
		// handling.
		if (convertedKeycode!=-99) {
			loadUrl(func);
			
			// When bnetconnect is false, the key also gets WebView's default handling after the
			// page sees it. Otherwise it is consumed here.
			if(MActivity.bnetconnect == false)
				result = super.onKeyDown(keyCode, event);
			else
				result = true;
		}
		return result;
	}
}
