/*
 * A full-screen prompt dialog that shows a message under a fixed title and passes any button click
 * to one optional listener.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 支付提示对话框: type 为 3 时有确认和取消两个按钮, 其它只有确认按钮.
 * 两个按钮都关闭对话框并通知监听者, 由监听者按按钮 id 区分.
 */
public class ErrorDialog extends FullScreenDialog implements View.OnClickListener
{
	private final int type;
	private final String message;
	/**
	 * Stays null until setOnConfirmListener is called, and then a click only dismisses the dialog.
	 */
	private View.OnClickListener confirmListener = null;

	public ErrorDialog(Context context, int theme, int type, String message)
	{
		super(context, theme);
		this.type = type;
		this.message = message;
	}

	public void setOnConfirmListener(View.OnClickListener listener)
	{
		this.confirmListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes2.pay_user_dialog_ok_cancel);
		TextView titleText = (TextView) findViewById(IdRes.tv_user_topup_dlg_detail_all);
		// The title is always the prompt string; the message passed to the constructor goes into
		// the detail view.
		titleText.setText(getContext().getString(StringRes.prompt_text));
		TextView messageText = (TextView) findViewById(IdRes.tv_user_topup_dlg_detail);
		messageText.setText(message);
		Button yesButton = (Button) findViewById(IdRes.pay_diglog_btn_yes);
		Button noButton = (Button) findViewById(IdRes.pay_diglog_btn_no);
		yesButton.setOnClickListener(this);
		noButton.setOnClickListener(this);
		if (3 != type)
		{
			// Both buttons get the click handler, and hiding the cancel button for types other
			// than 3 only removes it from view.
			noButton.setVisibility(View.GONE);
		}
		// Focus starts on the confirm button, so key input reaches it first.
		yesButton.requestFocus();
	}

	@Override
	public void onClick(View v)
	{
		// The dialog is dismissed before the listener runs, so the listener always sees it closed
		// and tells the buttons apart by the view's id.
		dismiss();
		if (confirmListener != null)
		{
			confirmListener.onClick(v);
		}
	}
}
