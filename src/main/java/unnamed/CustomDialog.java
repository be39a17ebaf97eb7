/*
 * Dialog subclass plus static helpers that place and size a dialog's window in zoomed coordinates
 * from UIHelper. It also overrides the back key so it can end the process during an automatic
 * upgrade check. DialogBuilder creates instances and writes the shared parentPanel field.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import golive.common.UIHelper;

public class CustomDialog extends Dialog {

	/**
	 * Shared by every instance: each DialogBuilder.create call overwrites it, so it refers only to
	 * the panel of the most recently built layout.
	 */
	public static LinearLayout parentPanel;

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public CustomDialog(Context context) {
		super(context);
	}

	/**
	 * Inputs are in design units, and UIHelper scales them according to zoomMode before they reach
	 * the window.
	 */
	public static void setBounds(CustomDialog dialog,
			int x,
			int y,
			int width,
			int height,
			UIHelper.ZoomMode zoomMode) {
		final Window window = dialog.getWindow();
		final WindowManager.LayoutParams params = window.getAttributes();
		// TOP|LEFT gravity makes params.x and params.y offsets from the screen's top-left edge,
		// not from the default centered position.
		window.setGravity(Gravity.TOP | Gravity.LEFT);
		params.x = UIHelper.zoomHorizontal(x, zoomMode);
		params.y = UIHelper.zoomVertical(y, zoomMode);
		params.width = UIHelper.zoomPositiveWidth(width, zoomMode);
		params.height = UIHelper.zoomPositiveHeight(height, zoomMode);
		// Changes to the attributes object take effect only once they are passed back through
		// setAttributes.
		window.setAttributes(params);
	}

	public static void setBoundsWithAlpha(CustomDialog dialog,
			int x,
			int y,
			int width,
			int height,
			float alpha,
			UIHelper.ZoomMode zoomMode) {
		final Window window = dialog.getWindow();
		final WindowManager.LayoutParams params = window.getAttributes();
		window.setGravity(Gravity.TOP | Gravity.LEFT);
		params.x = UIHelper.zoomHorizontal(x, zoomMode);
		params.y = UIHelper.zoomVertical(y, zoomMode);
		params.width = UIHelper.zoomPositiveWidth(width, zoomMode);
		params.height = UIHelper.zoomPositiveHeight(height, zoomMode);
		// Window opacity, from 0 (fully transparent) to 1 (opaque), applied along with the zoomed
		// bounds.
		params.alpha = alpha;
		window.setAttributes(params);
	}

	/**
	 * Moves the window only; width and height keep their current values.
	 */
	public static void setPosition(CustomDialog dialog,
			int x,
			int y,
			UIHelper.ZoomMode zoomMode) {
		final Window window = dialog.getWindow();
		final WindowManager.LayoutParams params = window.getAttributes();
		window.setGravity(Gravity.TOP | Gravity.LEFT);
		params.x = UIHelper.zoomHorizontal(x, zoomMode);
		params.y = UIHelper.zoomVertical(y, zoomMode);
		window.setAttributes(params);
	}

	/**
	 * Resizes the window only; params.x and params.y are left as they are, though gravity is still
	 * reset to TOP|LEFT.
	 */
	public static void setSize(CustomDialog dialog,
			int width,
			int height,
			UIHelper.ZoomMode zoomMode) {
		final Window window = dialog.getWindow();
		final WindowManager.LayoutParams params = window.getAttributes();
		window.setGravity(Gravity.TOP | Gravity.LEFT);
		params.width = UIHelper.zoomPositiveWidth(width, zoomMode);
		params.height = UIHelper.zoomPositiveHeight(height, zoomMode);
		window.setAttributes(params);
	}

	/**
	 * A first back press (repeat count 0) while autoCheckUpgrade is set and retryCount equals 1
	 * ends the whole process with System.exit(0). Every other key, repeat or state goes to normal
	 * Dialog handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean keyret = true;
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			if (UpgradeManager.autoCheckUpgrade) {
				if (UpgradeManager.retryCount == 1) {
					System.exit(0);
				} else {
					keyret = super.onKeyDown(keyCode, event);
				}
			} else {
				keyret = super.onKeyDown(keyCode, event);
			}
		} else {
			keyret = super.onKeyDown(keyCode, event);
		}

		return keyret;

	}


}
