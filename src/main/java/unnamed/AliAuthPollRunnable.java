/*
 * Runnable that, when run, asks the fragment to query the authorised Alipay account for the pay
 * manager's current user name.
 */
package unnamed;

import com.sellania.pay.fragment.AliAuthFragment;

/**
 * 查询支付宝授权账号
 */
public class AliAuthPollRunnable implements Runnable
{
	final AliAuthFragment fragment;

	public AliAuthPollRunnable(AliAuthFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		AliAuthFragment.invokeQueryAuthUser(fragment, fragment.payManager.getParams().getUserName());
	}
}
