/*
 * Stops the pay page's running network request when the dialog is cancelled; the task is reached
 * through PayActivity's static accessor and is left alone when none is set.
 */
package unnamed;

import android.content.DialogInterface;

import com.sellania.pay.activity.PayActivity;

public class PayCancelListener2 implements DialogInterface.OnCancelListener
{
	final PayActivity activity;

	public PayCancelListener2(PayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		// 停止网络请求
		if (PayActivity.getRequestTask(activity) != null)
		{
			PayActivity.getRequestTask(activity).cancel();
		}
	}
}
