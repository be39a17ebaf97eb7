/*
 * On click, starts PayPalService with the PayPal configuration only while the shared ready flag is
 * false, setting the flag first so later clicks skip the start. It then records paypalLayout as
 * the focus id, creates a trade for the user name and starts payment with code 4.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sellania.pay.fragment.SelectPayFragment;
import com.paypal.android.sdk.payments.PayPalService;

public class PayPalClickListener implements View.OnClickListener
{
	final SelectPayFragment fragment;
	
	public PayPalClickListener(SelectPayFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) 
	{
		//paypal支付
		if( false == SelectPayFragment.isSdkReady() )
		{
			SelectPayFragment.setSdkReady(true);
			Intent intent = new Intent(fragment.activity, PayPalService.class);
			intent.putExtra("com.paypal.android.sdk.paypalConfiguration", SelectPayFragment.getPayPalConfig());
			fragment.activity.startService(intent);
		}
		
		SelectPayFragment.setFocusId(IdRes.paypalLayout);
		SelectPayFragment.createTrade(fragment, fragment.payManager.getParams().getUserName());
		SelectPayFragment.startPayment(fragment, 4);
	}
}
