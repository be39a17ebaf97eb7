/*
 * Starts PayPal payment on a finger press when the activity is not in desktop layout. It runs the
 * same steps as PayPalClickListener: start PayPalService once under the shared ready flag, record
 * the focus id, create the trade and start payment with code 4.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.sellania.pay.activity.PayActivity;
import com.sellania.pay.fragment.SelectPayFragment;
import com.paypal.android.sdk.payments.PayPalService;

public class PayPalTouchListener implements View.OnTouchListener
{
	final SelectPayFragment fragment;
	
	public PayPalTouchListener(SelectPayFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public boolean onTouch(View arg0, MotionEvent event) 
	{
		boolean onTouch = false;
		// Only ACTION_DOWN outside desktop layout is consumed. Every other event, including all
		// touches in desktop layout, returns false, so normal click handling still runs.
		if( event.getAction() == MotionEvent.ACTION_DOWN && !((PayActivity)fragment.activity).isDesktopLayout() )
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
			
			onTouch = true;
		}	
		return onTouch;
	}
}
