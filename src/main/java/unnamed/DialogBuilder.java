/*
 * Fluent builder for CustomDialog: each setter stores a value and returns this, and create reads
 * all of them at once. Because of that, the order of setter calls does not matter. create inflates
 * the layout, then fills the title, the icon, up to three buttons, the message and an optional
 * custom view, and hides any part left unset. It also writes CustomDialog.parentPanel.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import golive.common.UIHelper;

public class DialogBuilder {

	/**
	 * -1 means no icon; create sets the icon only when this has changed.
	 */
	private int iconRes = -1;
	private View customView;
	private CharSequence title;
	private CharSequence message;
	private CharSequence positiveText;
	private CharSequence negativeText;
	private CharSequence neutralText;
	private DialogInterface.OnCancelListener cancelListener;
	private DialogInterface.OnClickListener positiveListener;
	private DialogInterface.OnClickListener neutralListener;
	private DialogInterface.OnClickListener negativeListener;
	private DialogInterface.OnKeyListener keyListener;
	/**
	 * Defaults to true; create passes it to both setCancelable and setCanceledOnTouchOutside.
	 */
	private boolean cancelable = true;
	private boolean useCustomMargins = false;
	/**
	 * Margins are in design units and are zoomed with KeepHV in create, but only when
	 * useCustomMargins is true.
	 */
	private int customMarginLeft;
	private int customMarginTop;
	private int customMarginRight;
	private int customMarginBottom;

	private Context context;

	public DialogBuilder(Context context) {
		this.context = context;
	}

	public DialogBuilder setIcon(int resId) {
		iconRes = resId;
		return this;
	}

	public DialogBuilder setTitle(CharSequence title) {
		this.title = title;
		return this;
	}

	public DialogBuilder setTitle(int titleId) {
		title = context.getText(titleId);
		return this;
	}

	public DialogBuilder setMessage(CharSequence message) {
		this.message = message;
		return this;
	}

	public DialogBuilder setMessage(int messageId) {
		message = context.getText(messageId);
		return this;
	}

	/**
	 * Null or empty text hides this button in create even if a listener is given. With text but a
	 * null listener, the button cancels the dialog.
	 */
	public DialogBuilder setPositiveButton(String text,
			DialogInterface.OnClickListener buttonListener) {
		positiveText = text;
		positiveListener = buttonListener;
		return this;
	}

	public DialogBuilder setPositiveButton(int textId,
			DialogInterface.OnClickListener buttonListener) {
		positiveText = context.getText(textId);
		positiveListener = buttonListener;
		return this;
	}

	public DialogBuilder setNeutralButton(String text,
			DialogInterface.OnClickListener buttonListener) {
		neutralText = text;
		neutralListener = buttonListener;
		return this;
	}

	public DialogBuilder setNeutralButton(int textId,
			DialogInterface.OnClickListener buttonListener) {
		neutralText = context.getText(textId);
		neutralListener = buttonListener;
		return this;
	}

	public DialogBuilder setNegativeButton(String text,
			DialogInterface.OnClickListener buttonListener) {
		negativeText = text;
		negativeListener = buttonListener;
		return this;
	}

	public DialogBuilder setNegativeButton(int textId,
			DialogInterface.OnClickListener buttonListener) {
		negativeText = context.getText(textId);
		negativeListener = buttonListener;
		return this;
	}

	public DialogBuilder setOnCancelListener(
			DialogInterface.OnCancelListener listener) {
		cancelListener = listener;
		return this;
	}

	public DialogBuilder setOnKeyListener(DialogInterface.OnKeyListener listener) {
		keyListener = listener;
		return this;
	}

	public DialogBuilder setCustomView(View view) {
		this.customView = view;
		// Clears the flag so margins stored by an earlier setCustomViewWithMargins call are no
		// longer applied.
		this.useCustomMargins = false;
		return this;
	}

	public DialogBuilder setCustomViewWithMargins(View view,
			int left,
			int top,
			int right,
			int bottom) {
		this.customView = view;
		customMarginLeft = left;
		customMarginTop = top;
		customMarginRight = right;
		customMarginBottom = bottom;
		this.useCustomMargins = true;
		return this;
	}

	public DialogBuilder setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	/**
	 * Returns true when the button is shown so create can count visible buttons. buttonId must
	 * name a Button in the inflated layout.
	 */
	private boolean bindButton(View view,
			CharSequence text,
			int buttonId,
			Dialog dialog,
			DialogInterface.OnClickListener listener) {
		if (!TextUtils.isEmpty(text)) {
			Button button = (Button) view.findViewById(buttonId);
			button.setText(text);

			if (listener != null) {
				// A listener present means the click goes to it; the dialog stays open unless the
				// listener closes it.
				button.setOnClickListener(new PositiveClickListener(this,
						listener,
						dialog));
			} else {
				button.setOnClickListener(new CancelClickListener(this, dialog));
			}

			return true;
		}

		// GONE removes the button from the layout entirely, and the false result keeps it out of
		// the count.
		view.findViewById(buttonId).setVisibility(View.GONE);
		return false;
	}

	public CustomDialog create() {
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		CustomDialog dialog = new CustomDialog(this.context,
				StyleIds4.CustomDialog);
		dialog.setCancelable(cancelable);
		// An outside touch closes the dialog only when it is cancelable.
		dialog.setCanceledOnTouchOutside(cancelable);

		if (cancelListener != null) {
			dialog.setOnCancelListener(cancelListener);
		}

		if (keyListener != null) {
			dialog.setOnKeyListener(keyListener);
		}

		View layout = inflater.inflate(LayoutIds4.custom_dialog, null);
		// Overwritten on every create, so the static field follows the latest dialog built by any
		// builder.
		CustomDialog.parentPanel = (LinearLayout) layout
				.findViewById(ViewIds3.dialog_parentPanel);

		TextView titleControl = (TextView) layout
				.findViewById(ViewIds3.dialog_alertTitle);
		// A null title shows as empty text, since TextView treats null as empty.
		titleControl.setText(title);

		// The icon is set as the ImageView's background, not its image source.
		if (iconRes != -1) {
			((ImageView) layout.findViewById(ViewIds3.dialog_icon)).setBackgroundResource(
					iconRes);
		}

		// Counts visible buttons; for example, positive and negative texts set with no neutral
		// text gives 2.
		int bpc = 0;

		if (bindButton(layout,
				positiveText,
				ViewIds3.dialog_button1,
				dialog,
				positiveListener))
			bpc++;
		if (bindButton(layout,
				neutralText,
				ViewIds3.dialog_button2,
				dialog,
				neutralListener))
			bpc++;
		if (bindButton(layout,
				negativeText,
				ViewIds3.dialog_button3,
				dialog,
				negativeListener))
			bpc++;

		// Hides the whole button panel when no button has text.
		if (bpc == 0) {
			layout.findViewById(ViewIds3.dialog_buttonPanel).setVisibility(
					View.GONE);
		}

		// With exactly one button the spacers become INVISIBLE, which keeps their space in the
		// layout while hiding them; with two or three they keep their layout defaults.
		if (bpc == 1) {
			layout.findViewById(ViewIds3.dialog_leftSpacer).setVisibility(
					View.INVISIBLE);
			layout.findViewById(ViewIds3.dialog_rightSpacer).setVisibility(
					View.INVISIBLE);
		}

		// A null or empty message hides the whole content panel, not just the text.
		if (!TextUtils.isEmpty(message)) {
			TextView textControl = (TextView) layout
					.findViewById(ViewIds3.dialog_message);
			textControl.setText(message);
		} else {
			((LinearLayout) layout.findViewById(ViewIds3.dialog_contentPanel)).setVisibility(
					View.GONE);
		}

		if (customView != null) {
			UIHelper.ZoomMode zoomMode = UIHelper.ZoomMode.KeepHV;

			FrameLayout panel = (FrameLayout) layout
					.findViewById(ViewIds3.dialog_customPanel);

			if (this.useCustomMargins) {
				UIHelper.setZoomedMargins(panel,
						customMarginLeft,
						customMarginTop,
						customMarginRight,
						customMarginBottom,
						zoomMode);
			}

			// customView is detached from any earlier parent, or addView throws.
			if (customView.getParent() instanceof ViewGroup) {
				((ViewGroup) customView.getParent()).removeView(customView);
			}
			panel.addView(customView);
		} else {
			((FrameLayout) layout.findViewById(ViewIds3.dialog_customPanel)).setVisibility(
					View.GONE);
		}

		// The content view is set only after every part has been filled or hidden.
		dialog.setContentView(layout);

		return dialog;
	}

	/**
	 * Each call builds and shows a new dialog through create.
	 */
	public CustomDialog show() {
		CustomDialog dialog = create();
		dialog.show();
		return dialog;
	}

}
