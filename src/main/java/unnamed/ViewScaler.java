/*
 * Walks a dialog's view tree, giving text views one pixel text size and progress bars one square
 * size.
 */
package unnamed;

import android.app.Dialog;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ViewScaler {
	public static void scaleDialogText(Dialog dialog, int textSize,
			int iconSize) {
		View contentView = dialog.getWindow().getDecorView();
		scaleViewsRecursively(contentView, textSize, iconSize);
	}

	/**
	 * Containers are only recursed into, never resized; leaf views are matched by type, and any
	 * other view is left unchanged.
	 */
	public static void scaleViewsRecursively(View view, int textSize,
			int iconSize) {
		if (view instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) view;
			int count = viewGroup.getChildCount();
			for (int i = 0; i < count; i++) {
				scaleViewsRecursively(viewGroup.getChildAt(i), textSize,
						iconSize);
			}
		} else if (view instanceof TextView) {
			TextView textView = (TextView) view;
			// COMPLEX_UNIT_PX takes the value as raw pixels, matching the pixel dimension the
			// caller reads.
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSize);
		} else if (view instanceof Button) {
			Button button = (Button) view;
			button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSize);
		} else if (view instanceof ProgressBar) {
			ProgressBar progressBar = (ProgressBar) view;
			ViewGroup.LayoutParams params = progressBar.getLayoutParams();
			// Edits the bar's own layout params, then reassigns them so that setLayoutParams
			// requests a new layout pass.
			params.width = iconSize;
			params.height = iconSize;
			progressBar.setLayoutParams(params);
		}
	}
}
