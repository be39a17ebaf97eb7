/*
 * Builds and shows a 3-by-4 digit keypad dialog beside an EditText, and lets hardware keys open
 * it. attachKeyListener installs the shared key listener. handleKeyEvent opens the keypad on
 * ENTER, centre or non-digit printing keys. showDigitKeypad scales a background, places it through
 * computePopupPosition and adds twelve buttons. Each button's tag is the EditText, and all buttons
 * share one click listener that edits that field.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;

public final class DigitKeypadHelper {

	/**
	 * Shared by every keypad button; it finds the target field through the button's tag, so one
	 * instance serves every keypad shown.
	 */
	private static View.OnClickListener keyClickListener = new DigitKeyClickListener();

	private static View.OnKeyListener keyListener = new DigitKeyEventListener();

	/**
	 * Puts the keypad to the right of the field, else to its left, else centres it horizontally;
	 * the vertical position ignores the field.
	 */
	public static Point computePopupPosition(EditText parentView, FrameLayout contentView) {

		ZoomMode mode = ZoomMode.KeepHV;

		int width = UIHelper.zoomPositiveWidth(691, mode);
		int height = UIHelper.zoomPositiveHeight(818, mode);

		int parentWidth = parentView.getMeasuredWidth();

		int anchorLocation[] = { 0, 0 };
		parentView.getLocationInWindow(anchorLocation);

		int xOffset = UIHelper.zoomPositiveWidth(30, mode);

		int x;

		// The keypad is always vertically centred on screen, whatever the field's position.
		int y = (UIHelper.getScreenHeight() - height) / 2;

		int screenWidth = UIHelper.getScreenWidth();

		// Place the keypad to the right of the field, or to the left if it does not fit
		x = anchorLocation[0] + parentWidth + xOffset;
		// Example with width 691 and offset 30 on a 1280-wide screen: anchor x 100 and field width
		// 400 give 530, and 530 + 691 = 1221 fits, so the keypad goes to the right.
		x = x + width <= screenWidth ? x : anchorLocation[0] - xOffset - width;

		// The keypad fits on neither side. Anchor x 700 gives 700 - 30 - 691 = -21, so x becomes
		// (1280 - 691) / 2 = 294.
		if (x < 0) {
			x = (screenWidth - width) / 2;
		}

		return new Point(x, y);
	}

	public static void showDigitKeypad(EditText editText) {

		ZoomMode mode = ZoomMode.KeepHV;

		int scaledBgWidth = UIHelper.zoomPositiveWidth(691, mode);
		int scaledBgHeight = UIHelper.zoomPositiveHeight(818, mode);

		int scaledBtnWidth = UIHelper.zoomPositiveWidth(132, mode);
		int scaledBtnHeight = UIHelper.zoomPositiveHeight(111, mode);

		int xDelta = UIHelper.zoomPositiveWidth(60, mode);
		int yDelta = UIHelper.zoomPositiveHeight(50, mode);

		// Margins that centre the 3-column, 4-row grid in the background. With the unscaled sizes,
		// (691 - 3*132 - 2*60) / 2 = 87 and (818 - 4*111 - 3*50) / 2 = 112.
		int xOffset = (scaledBgWidth - scaledBtnWidth * 3 - xDelta * 2) / 2;
		int yOffset = (scaledBgHeight - scaledBtnHeight * 4 - yDelta * 3) / 2;

		// A null field shows nothing.
		if (editText != null) {

			Context view_cx = editText.getContext();

			Resources res = view_cx.getResources();

			final ColorStateList clrStateList = res.getColorStateList(ColorResIds.dialog_digit_item);

			final float normalTextSize = UIHelper.scaleMinAsFloat(60);
			final float bottomTextSize = UIHelper.scaleMinAsFloat(36);

			Point position = computePopupPosition(editText, null);

			int x = position.x;
			int y = position.y;

			FrameLayout parent = new FrameLayout(view_cx);

			UIHelper.setSize2(parent, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

			FrameLayout contentView = new FrameLayout(view_cx);

			GoliveViewUtils.setBackgroundCompatResource(contentView, editText.getResources(), DrawableIds2.dialog_digit_bg);

			UIHelper.setMarginsAndSize2(contentView, x, y, scaledBgWidth, scaledBgHeight);

			parent.addView(contentView);

			final int COUNT = 12;
			// Index i maps to row i / 3 and column i % 3, so '.' (9), '0' (10) and the remove key
			// (11) form the bottom row.
			final String[] TEXTS = { "1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "0",
					view_cx.getString(StringResourceIds.softinput_remove) };

			for (int i = 0; i < COUNT; i++) {

				int row = i / 3;
				int col = i % 3;

				String text = TEXTS[i];

				Button btn = new Button(view_cx);

				btn.setText(text);

				btn.setTextColor(clrStateList);

				// The click listener reads the target EditText back from this tag.
				btn.setTag(editText);
				btn.setOnClickListener(keyClickListener);

				GoliveViewUtils.setBackgroundCompat(btn, GoliveViewUtils.createStateDrawableById(res, DrawableIds2.dialog_digit_num_1,
						DrawableIds2.dialog_digit_num_2));

				UIHelper.applyTextSize(btn, normalTextSize);

				UIHelper.setMarginsAndSize2(btn, col * (scaledBtnWidth + xDelta) + xOffset,
						row * (scaledBtnHeight + yDelta) + yOffset, scaledBtnWidth, scaledBtnHeight);

				contentView.addView(btn);

				// The '.' key gets a zoomed top padding of -30. The remove key (11) gets the
				// delete background, smaller text and left padding instead.
				if (i == 9) {
					UIHelper.setZoomedPadding(btn, 0, -30, 0, 0, ZoomMode.KeepHV);

					UIHelper.setVisible(btn, true);
				}
				else if (i == 11) {
					GoliveViewUtils.setBackgroundCompat(btn, GoliveViewUtils.createStateDrawableById(res, DrawableIds2.dialog_digit_delete_1,
							DrawableIds2.dialog_digit_delete_2));

					UIHelper.applyTextSize(btn, bottomTextSize);

					UIHelper.setZoomedPadding(btn, 20, 0, 0, 0, mode);

				}

				// 第一个按钮
				if (i == 0) {
					// Focus starts on the '1' key.
					btn.requestFocus();
				}
			}
			// The dialog wraps the full-screen parent; the keypad's place on screen comes from the
			// margins set on contentView inside it.
			UIHelper.createDialogForView((View) parent, Gravity.NO_GRAVITY, (Runnable) null);
		}
	}

	/**
	 * Returns true only for keys that open the keypad. Digit keys return false, so the EditText
	 * still types them itself.
	 */
	public static boolean handleKeyEvent(View view, int keyCode, KeyEvent event) {

		boolean handled = false;

		// Only ENTER, DPAD_CENTER and printing keys reach the switch; every other key returns
		// false.
		if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
				|| event.isPrintingKey()) {

			switch (keyCode) {

			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_DPAD_DOWN:
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
			case KeyEvent.KEYCODE_BACK: {
				break;
			}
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
			case KeyEvent.KEYCODE_NUMPAD_0:
			case KeyEvent.KEYCODE_NUMPAD_1:
			case KeyEvent.KEYCODE_NUMPAD_2:
			case KeyEvent.KEYCODE_NUMPAD_3:
			case KeyEvent.KEYCODE_NUMPAD_4:
			case KeyEvent.KEYCODE_NUMPAD_5:
			case KeyEvent.KEYCODE_NUMPAD_6:
			case KeyEvent.KEYCODE_NUMPAD_7:
			case KeyEvent.KEYCODE_NUMPAD_8:
			case KeyEvent.KEYCODE_NUMPAD_9: {
				break;
			}

			// The keypad opens on ACTION_DOWN, but both the down and the up event are marked
			// handled so the field never receives them. For example, a letter key shows the keypad
			// instead of typing the letter.
			default: {
				final int action = event.getAction();

				if (action == KeyEvent.ACTION_DOWN) {
					showDigitKeypad((EditText) view);
				}

				handled = true;

				break;
			}
			}
		}
		return handled;
	}

	/**
	 * A null field is ignored; otherwise this replaces any key listener already set on the field.
	 */
	public static void attachKeyListener(EditText editText) {
		if (editText != null) {
			editText.setOnKeyListener(keyListener);
		}
	}
}
