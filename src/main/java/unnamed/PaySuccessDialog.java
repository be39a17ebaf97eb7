/*
 * Shows a full-screen result dialog whose text and button action both depend on the paySuccess
 * flag given at construction. On success the OK button only finishes PayActivity, because success
 * has already been reported; on failure it runs PayActivity.forceAbort.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sellania.pay.activity.PayActivity;

/**
 * 支付结果对话框: 确认后关闭支付页面
 */
public class PaySuccessDialog extends FullScreenDialog implements View.OnClickListener
{
	final PayActivity activity;
	private final boolean paySuccess;

	public PaySuccessDialog(Context context, PayActivity activity, boolean paySuccess)
	{
		super(context);
		this.activity = activity;
		this.paySuccess = paySuccess;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes2.pay_dialog_success);
		TextView goldText = (TextView) findViewById(IdRes.goldText);
		if (paySuccess)
		{
			goldText.setText(getContext().getString(StringRes.paysuccess_context));
		}
		else
		{
			goldText.setText(getContext().getString(StringRes.payabort_failure));
		}
		Button okButton = (Button) findViewById(IdRes.okButton);
		okButton.setOnClickListener(this);
		// Focus goes to the OK button so that the first confirm key press lands on it.
		okButton.requestFocus();
	}

	@Override
	public void onClick(View v)
	{
		// The dialog is dismissed first, so it is closed whichever branch runs next.
		dismiss();
		if (paySuccess)
		{	// 已通知支付成功
			activity.finish();
		}
		else
		{
			PayActivity.forceAbort(activity);
		}
	}
}
