/*
 * Forwards key events on an EditText to DigitKeypadHelper.handleKeyEvent and returns its handled
 * flag.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

class DigitKeyEventListener implements View.OnKeyListener {
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		return DigitKeypadHelper.handleKeyEvent(view, keyCode, event);
	}
}
