/*
 * Handles each reply to the order status query sent by AliPayHelper.queryPayStatus. On code 0 it
 * reads the "query" elements into an AliPayRecharge and acts on its result code. PAYMENT_SUCCESS
 * reports success and BIZ_CLOSED shows a failure toast. Any other code schedules another query
 * three seconds later without dismissing the progress dialog. Code -3 is ignored, other codes and
 * parse errors show a failure dialog, and every non-polling path dismisses the progress dialog.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.sellania.pay.pojo.AliPayRecharge;
import com.sellania.pay.util.ReturnInfo;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

class AliQueryCallback implements PayReturnListener
{	// 查询回调
	final AliPayHelper helper;
	
	AliQueryCallback(AliPayHelper helper) {
		this.helper = helper;
	}
	
	@Override
	public void onStart(Context context)
	{	// 开始回调
	}
	
	@Override
	public void onReturn(ReturnInfo info)
	{	// 返回数据
		if (0 == info.getCode())
		{	// 请求成功
			try
			{
				AliPayRecharge recharge = new AliPayRecharge();
				NodeList nodeList = DocumentBuilderFactory.newInstance().newDocumentBuilder().
					parse(new InputSource(new StringReader(info.getBody()))).getElementsByTagName("query");
				for (int i = 0; i < nodeList.getLength(); i++)
				{
					ReflectBinder.applyXmlAttributes(nodeList.item(i), recharge);
				}
				// Codes are compared without case; an absent code makes equalsIgnoreCase false and
				// falls into the polling branch.
				if ("PAYMENT_SUCCESS".equalsIgnoreCase(recharge.getAlipay_result_code()))
				{	// 支付成功
					helper.onPaySuccess();
				}
				else if ("BIZ_CLOSED".equalsIgnoreCase(recharge.getAlipay_result_code()))
				{	//该交易对应的业务已关闭
					// The note of the reply, not the parsed body, selects between the two failure
					// messages.
					if ("TARGET_SYSTEM_ERROR".equalsIgnoreCase(info.getNote())) {
						DialogHelper.showToast(helper.activity, helper.activity.getResources().getString(StringRes.payfail2),
								Toast.LENGTH_LONG);
					}
					else {
						DialogHelper.showToast(helper.activity, helper.activity.getResources().getString(StringRes.payfail) +
							recharge.getInfo(), Toast.LENGTH_LONG);
					}
				}
				else
				{	// 继续查询订单状态
					helper.scheduleQuery();
					return ;
				}
			}
			catch (Exception e)
			{
				helper.showFailDialog(helper.activity.getResources().getString(StringRes.callapi_fail));
			}
		}
		else if (-3 == info.getCode())
		{	// 不做额外处理
		}
		else
		{	// 某个环节调用失败
			if ("TARGET_SYSTEM_ERROR".equalsIgnoreCase(info.getNote())) {
				helper.showFailDialog(helper.activity.getResources().getString(StringRes.payfail2));
			}
			else {
				helper.showFailDialog(helper.activity.getResources().getString(StringRes.callapi_fail));
			}
		}
		helper.dismissProgress();
	}
}
