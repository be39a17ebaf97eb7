/*
 * Handles the server's verification of a payment. It first closes the pay page's progress dialog,
 * then on code 0 reads the status of /response/data/order and sends message 1 with "paypal" to the
 * page's handler when that status is 1 or 2. Any other status, or a nonzero code other than -3,
 * clears the in-progress flag and shows a dialog; code -3 shows nothing and leaves the flag
 * unchanged.
 */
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
		{	// 校验返回订单状态 order/@status, 与 OrderStatusCallback 相同: 1 或 2 为支付成功
			String status = XmlUtil.getValue(XmlUtil.selectNode(XmlUtil.parse(returnInfo.getBody()), "/response/data/order"), "status");
			if ("1".equalsIgnoreCase(status) || "2".equalsIgnoreCase(status))
			{
				PayActivity.getHandler(activity).sendMessage(Message.obtain(PayActivity.getHandler(activity), 1, "paypal"));
			}
			else
			{	// 订单未支付
				PayActivity.getPayManager(activity).setInProgress(false);
				DialogHelper.showActivityDialog(activity, activity.getResources().getString(StringRes.payfail2), false);
			}
		}
		else if (-3L != returnInfo.getCode())
		{	// 校验失败
			PayActivity.getPayManager(activity).setInProgress(false);
			// A non-empty server note is shown as is; otherwise the generic call-failure text is
			// used.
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
