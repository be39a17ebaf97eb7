/*
 * Pay listener whose callbacks do nothing, for replies that need no handling; neither callback
 * reads the stored activity.
 */
package unnamed;

import android.content.Context;

import com.sellania.pay.activity.PayActivity;
import com.sellania.pay.util.ReturnInfo;

/**
 * 上报操作的返回不做处理
 */
public class EmptyPayCallback implements PayReturnListener
{
	final PayActivity activity;

	public EmptyPayCallback(PayActivity activity)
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
	}
}
