/*
 * Runs on the fragment's handler to poll the order status. It calls invokeQueryOrder with the user
 * name only while the fragment is not destroyed.
 */
package unnamed;

import com.sellania.pay.fragment.AliQrcodeFragment;

/**
 * 查询订单状态
 */
public class QrcodeRefreshTask implements Runnable
{
	final AliQrcodeFragment fragment;
	
	public QrcodeRefreshTask(AliQrcodeFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void run() 
	{
		if( false == AliQrcodeFragment.getDestroyed(fragment) )
		{
			AliQrcodeFragment.invokeQueryOrder(fragment, fragment.payManager.getParams().getUserName());
		}
	}
}
