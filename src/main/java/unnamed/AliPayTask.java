/*
 * Runs on a worker thread and calls the Alipay SDK's pay with the order string, then parses the
 * returned result with PayResultParser. Only on status "9000" does it send message what=1 with
 * object "ali" to the pay manager's handler; any other status sends nothing.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

class AliPayTask implements Runnable
{
	private final String orderString;
	final AliPayQueryCallback callback;

	AliPayTask(AliPayQueryCallback callback2, String string) {
		callback = callback2;
		orderString = string;
	}

	@Override
	public void run() 
	{
		// 构造PayTask 对象
		PayTask alipay = new PayTask(callback.fragment.activity);
		// 调用支付接口，获取支付结果
		final String result = alipay.pay(orderString);
		PayResultParser parser = new PayResultParser(result);
		final String resultStatus = parser.getResultStatus();
		if (TextUtils.equals(resultStatus, "9000")) 
		{
			callback.fragment.payManager.getHandler().sendMessage(
					Message.obtain(callback.fragment.payManager.getHandler(), 1, "ali"));
			
		}
	}
}
