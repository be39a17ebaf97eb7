/*
 * Aborts the payment through PayActivity.forceAbort only when the clicked view is the dialog's yes
 * button; clicks from other views do nothing.
 */
package unnamed;

import android.view.View;

import com.sellania.pay.activity.PayActivity;

/**
 * 确认取消支付
 */
public class PayConfirmClickListener implements View.OnClickListener
{
	final PayActivity activity;

	public PayConfirmClickListener(PayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (IdRes.pay_diglog_btn_yes == v.getId())
		{
			PayActivity.forceAbort(activity);
		}
	}
}
