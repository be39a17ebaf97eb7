/*
 * On click, submits the card shown on the confirm screen. It passes requestUseCard the pay
 * parameters' user name and the "number" and "password" values stored in the fragment's arguments.
 */
package unnamed;

import android.view.View;

import com.sellania.pay.fragment.KaPayConfirmFragment;

/**
 * 用卡提交
 */
public class KaPayConfirmClickListener implements View.OnClickListener
{
	final KaPayConfirmFragment fragment;
	
	public KaPayConfirmClickListener(KaPayConfirmFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View arg0) 
	{
		KaPayConfirmFragment.requestUseCard(fragment,fragment.payManager.getParams().getUserName(), 
				fragment.getArguments().getString("number"),
				fragment.getArguments().getString("password"));
	}
}
