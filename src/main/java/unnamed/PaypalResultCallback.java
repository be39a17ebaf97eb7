package unnamed;

import android.content.Context;
import android.os.Message;

import com.sellania.pay.activity.PayActivity;
import com.sellania.pay.util.ReturnInfo;

/**
 * PayPal 支付结果校验的返回
 */
public class PaypalResultCallback implements PayReturnListener
{
	final PayActivity activity;

	public PaypalResultCallback(PayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onStart(Context context)
	{
	}

	@Override
	public void onReturn(ReturnInfo returnInfo)
	{
		if (PayActivity.getProgressDialog(activity) != null && PayActivity.getProgressDialog(activity).isShowing())
		{
			PayActivity.getProgressDialog(activity).dismiss();
		}
		if (0L == returnInfo.getCode())
		{	// 校验通过, 支付成功
			PayActivity.getHandler(activity).sendMessage(Message.obtain(PayActivity.getHandler(activity), 1, "paypal"));
		}
		else if (-3L != returnInfo.getCode())
		{	// 校验失败
			PayActivity.getPayManager(activity).setInProgress(false);
			if (!returnInfo.getNote().isEmpty())
			{
				DialogHelper.showActivityDialog(activity, returnInfo.getNote(), false);
			}
			else
			{
				DialogHelper.showActivityDialog(activity, activity.getResources().getString(StringRes.callapi_fail), false);
			}
		}
	}
}
