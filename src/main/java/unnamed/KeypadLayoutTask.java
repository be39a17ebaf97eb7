/*
 * Runnable that keeps an EditText and a container and, when run, passes them to
 * DigitKeypadHelper.computePopupPosition, without keeping the resulting point.
 */
package unnamed;

import android.widget.EditText;
import android.widget.FrameLayout;

class KeypadLayoutTask implements Runnable {
	private EditText editText;
	private FrameLayout container;

	public KeypadLayoutTask(EditText editText, FrameLayout container) {
		this.editText = editText;
		this.container = container;
	}

	@Override
	public void run() {
		DigitKeypadHelper.computePopupPosition(editText, container);
	}

}
