/*
 * Handles the pay page's success message. For what 1 it saves the pay type taken from obj under
 * "Paytype", marks PayManager as in progress, reports code 1 and has PayActivity show its
 * cancelable dialog. Other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sellania.pay.activity.PayActivity;

/**
 * 支付页面的消息处理: what 为 1 表示支付成功, obj 为支付方式 ("ali", "wechat")
 */
public class PayHandler extends Handler
{
	final PayActivity activity;

	public PayHandler(PayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		if (1 == msg.what)
		{	// 支付成功
			PayManager payManager = PayActivity.getPayManager(activity);
			// When obj is null, the stored pay type keeps its earlier value.
			if (msg.obj != null)
			{	// 保存支付类型
				PrefsHelper2.getInstance(activity).putString("Paytype", (String) msg.obj);
			}
			payManager.setInProgress(true);
			payManager.callback(1, activity.getString(StringRes.paysuccess_context));
			PayActivity.invokeShowCancelableDialog(activity, true);
		}
	}
}
