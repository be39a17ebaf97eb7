/*
 * A Runnable that, when run, asks SelectPayFragment to query the Alipay result for its fragment.
 */
package unnamed;

import com.sellania.pay.fragment.SelectPayFragment;

public class SelectPayInitTask implements Runnable 
{
	final SelectPayFragment fragment;
	
	public SelectPayInitTask(SelectPayFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void run() 
	{
		SelectPayFragment.queryAliPayResult(fragment);
	}
}
