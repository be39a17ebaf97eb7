/*
 * Handles the reply to creating a pay order, hiding the progress indicator first. On status 0 it
 * parses the string payload with XmlResponseCodec. An error type of "true" shows the error note.
 * Otherwise the order detail fields are copied into a new PayOrderInfo, which becomes the current
 * order and is saved through the OrderStore instance. Status 1 or a parse exception shows the
 * generic failure text.
 */
package unnamed;

import com.sellania.pay.fragment.SelectPayFragment;

import java.io.ByteArrayInputStream;

public class PayOrderCallback implements ResponseListener 
{
	final SelectPayFragment fragment;
	
	public PayOrderCallback(SelectPayFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onResponse(ProtoResponse response) 
	{
		fragment.dismissProgress();
		if( 0 == response.status )
		{
			//OK,保存订单数据
			String result = (String)response.data;
			XmlResponseCodec codec = new XmlResponseCodec();
			try 
			{
				OrderResponse orderResponse = codec.parse(new ByteArrayInputStream(result.getBytes()));
				if(orderResponse.error.type.equals("true"))
				{
					DialogHelper.showFragmentDialog(fragment, orderResponse.error.note, false);
				}
				else
				{
					OrderStore orderManager = OrderStore.getInstance(fragment.activity,null);
					PayOrderInfo orderInfo = new PayOrderInfo();
					orderInfo.orderId = orderResponse.body.detail.orderId;
					orderInfo.amount = orderResponse.body.detail.amount;
					orderInfo.currency = orderResponse.body.detail.currency;
					orderInfo.productName = orderResponse.body.detail.productName;
					orderInfo.productId = orderResponse.body.detail.productId;
					orderInfo.description = orderResponse.body.detail.description;
					orderInfo.status = orderResponse.body.detail.status;

					orderManager.setCurrentOrderId(orderInfo.orderId);
					orderManager.saveOrder(orderInfo);
				}				
			}
			catch (Exception e) 
			{
				e.printStackTrace();
				DialogHelper.showFragmentDialog(fragment, 
					fragment.activity.getResources().getString(StringRes.callapi_fail), false);
			}
		}
		else if( 1 == response.status )
		{
			DialogHelper.showFragmentDialog(fragment, 
				fragment.activity.getResources().getString(StringRes.callapi_fail), false);
		}
		else
		{
			// Statuses other than 0 and 1, including negative ones, show the response's own
			// message as it is.
			DialogHelper.showFragmentDialog(fragment, response.message, false);
		}
	}
}
