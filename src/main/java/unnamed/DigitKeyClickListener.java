/*
 * Handles taps on the digit keypad's buttons by editing the EditText kept in each button's tag.
 * The remove key deletes the selection or the character before the cursor. '.' is inserted only
 * when the field carries the dot tag, has text and has no dot yet. Any other key's text replaces
 * the selection.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

class DigitKeyClickListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {

		final Button btn = (Button) view;
		final EditText edittext = (EditText) view.getTag();

		final String keyText = btn.getText().toString();

		final String oldText = edittext.getText().toString();
		final String cancleText = view.getContext().getString(StringResourceIds.softinput_remove);

		final int selectionStart = edittext.getSelectionStart();
		final int selectionEnd = edittext.getSelectionEnd();

		// Negative selection indices, as when there is no cursor, are clamped to 0 so the
		// substrings below stay in range.
		final int start = Math.max(Math.min(selectionStart, selectionEnd), 0);
		final int end = Math.max(Math.max(selectionStart, selectionEnd), 0);

		try {
			if (cancleText.equalsIgnoreCase(keyText)) {

				if (start > 0 || end > 0) {
					if (end != start) {
						edittext.setText(oldText.substring(0, start) + oldText.substring(end));
						edittext.setSelection(start);
					}
					else {
						// A collapsed cursor deletes the character before it: "123" with the
						// cursor at 2 becomes "13" with the cursor at 1.
						edittext.setText(oldText.substring(0, start - 1) + oldText.substring(end));
						edittext.setSelection(start - 1);
					}
				}
			}
			else if (".".equalsIgnoreCase(keyText)) {

				final Object tag = edittext.getTag(ViewIds3.tag_digit_enable_dot);

				if (tag != null) {
					if (!StringUtils.isBlank(oldText) && oldText.indexOf('.') < 0) {
						edittext.setText(oldText.substring(0, start) + keyText
								+ oldText.substring(end));
						edittext.setSelection(start + 1);
					}
				}
			}
			else {
				edittext.setText(oldText.substring(0, start) + keyText + oldText.substring(end));
				edittext.setSelection(start + 1);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
