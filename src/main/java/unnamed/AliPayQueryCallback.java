/*
 * Receives the server reply to an Alipay trade request and hides the progress indicator. On status
 * 0 it parses the string payload with AliTradeResponseParser. A header status of "true" shows the
 * header message; otherwise the URL-decoded order string goes to an AliPayTask on a new thread, so
 * the pay call runs off the calling thread. A nonzero status or any thrown exception shows the
 * generic failure dialog.
 */
package unnamed;

import com.sellania.pay.fragment.SelectPayFragment;

import java.io.ByteArrayInputStream;
import java.net.URLDecoder;

public class AliPayQueryCallback implements ResponseListener
{
	final SelectPayFragment fragment;
	
	public AliPayQueryCallback(SelectPayFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onResponse(ProtoResponse paramProtoResponse) {
		fragment.dismissProgress();
		if( 0 == paramProtoResponse.status )
		{
			String response = (String)paramProtoResponse.data;
			AliTradeResponseParser codec = new AliTradeResponseParser();
			try 
			{
				AliTradeResponse orderResponse = codec.parse(new ByteArrayInputStream(response.getBytes()));
				if( orderResponse.header.status.equals("true") )
				{
					DialogHelper.showFragmentDialog(fragment, orderResponse.header.message, false);
				}
				else
				{
					// When the body, trade or order string is absent, the call ends silently with
					// no dialog and no payment.
					if( null != orderResponse && null != orderResponse.body && null != orderResponse.body.trade )
					{
						if( null != orderResponse.body.trade.orderString )
						{
							final String orderInfo = URLDecoder.decode(orderResponse.body.trade.orderString, "UTF-8");
							Runnable payRunnable = new AliPayTask(this, orderInfo); 
						
							// 在新线程中发起支付
							Thread payThread = new Thread(payRunnable);
							payThread.start();
						}
					}
				}				
			}
			catch (Exception e) 
			{
				e.printStackTrace();
				DialogHelper.showFragmentDialog(fragment, 
					fragment.activity.getResources().getString(StringRes.callapi_fail), false);
			}
		}
		else {
			DialogHelper.showFragmentDialog(fragment, 
				fragment.activity.getResources().getString(StringRes.callapi_fail), false);
		}
	}
}
