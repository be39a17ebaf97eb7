/*
 * Wraps an AlertDialog whose window content is replaced by a custom layout holding a message text
 * and three buttons. The dialog is shown from the constructor, so callers fill in the message and
 * buttons afterwards. Each button setter makes its button visible and gives it a label and click
 * listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class MessageBox {
	private AlertDialog alertDialog;
	private TextView messageText;
	private Button negativeButton, neutralButton, positiveButton;
	public MessageBox(Context context) {
		alertDialog = new AlertDialog.Builder(context).create();
		// show() runs before setContentView because an AlertDialog installs its own content when
		// first shown, which would replace a custom layout set earlier.
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(LayoutIds3.widget_msgbox);
		messageText = (TextView) window.findViewById(ViewIds4.messageText);
		positiveButton = (Button) window.findViewById(ViewIds4.positiveBtn);
		negativeButton = (Button) window.findViewById(ViewIds4.negativeBtn);
		neutralButton = (Button) window.findViewById(ViewIds4.neutralBtn);
	}
	
	public void dismiss() {
		// Dismissing only while showing makes repeated calls harmless.
		if (alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
	}
	
	public void setMessage(int resid) {
		messageText.setText(resid);
	}
	
	public void setMessage(String message) {
		messageText.setText(message);
	}
	
	public void setPositiveButton(String str, View.OnClickListener listener) {
		positiveButton.setVisibility(View.VISIBLE);
		positiveButton.setText(str);
		positiveButton.setOnClickListener(listener);
	}
	
	public void setCancelable(boolean cancelable) {
		alertDialog.setCancelable(cancelable);
	}
	
	public void setNegativeButton(String str, View.OnClickListener listener) {
		negativeButton.setVisibility(View.VISIBLE);
		negativeButton.setText(str);
		negativeButton.setOnClickListener(listener);
	}
	
	public void setNeutralButton(String str, View.OnClickListener listener) {
		neutralButton.setVisibility(View.VISIBLE);
		neutralButton.setText(str);
		neutralButton.setOnClickListener(listener);
	}
}
