/*
 * Handles the reply to the order placed by AliPayHelper.submitRecharge. On code 0 it parses the
 * "pay" elements into a fresh AliPayRecharge stored on the helper, so a later queryPayStatus can
 * send its trade and order numbers. PAYMENT_SUCCESS reports success, and PAYMENT_FAIL and
 * BUYER_ACCOUNT_BLOCK show failure dialogs. Any other code switches the progress dialog to a
 * waiting message and starts status polling. Code -3 is ignored; other codes and parse errors show
 * a failure dialog.
 */
package unnamed;

import android.content.Context;

import com.sellania.pay.pojo.AliPayRecharge;
import com.sellania.pay.util.ReturnInfo;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

class AliRechargeCallback implements PayReturnListener
{	// 下单回调
	final AliPayHelper helper;
	
	AliRechargeCallback(AliPayHelper helper) {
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
				// Replaced before parsing, so a failed parse leaves the helper with an empty order
				// rather than the previous one.
				helper.rechargeInfo = new AliPayRecharge();
				NodeList nodeList = DocumentBuilderFactory.newInstance().newDocumentBuilder().
					parse(new InputSource(new StringReader(info.getBody()))).getElementsByTagName("pay");
				for (int i = 0; i < nodeList.getLength(); i++)
				{
					ReflectBinder.applyXmlAttributes(nodeList.item(i), helper.rechargeInfo);
				}
				if ("PAYMENT_SUCCESS".equalsIgnoreCase(helper.rechargeInfo.getAlipay_result_code()))
				{	// 支付成功
					helper.onPaySuccess();
				}
				else if ("PAYMENT_FAIL".equalsIgnoreCase(helper.rechargeInfo.getAlipay_result_code()))
				{	// 支付失败
					helper.showFailDialog(helper.activity.getResources().getString(StringRes.payfail) +
						helper.rechargeInfo.getInfo());
				}
				else if ("BUYER_ACCOUNT_BLOCK".equalsIgnoreCase(helper.rechargeInfo.getAlipay_result_code()))
				{	// 付款帐号被冻结
					helper.showFailDialog(helper.activity.getResources().getString(StringRes.payaccount_freeze));
				}
				else
				{	// 继续查询订单状态
					helper.showProgress(helper.activity.getResources().getString(StringRes.prompt_text),
							helper.activity.getResources().getString(StringRes.main_waitpay));
					helper.scheduleQuery();
					// Returning keeps the progress dialog up while polling; cancelling it stops
					// the flow through PayCancelListener.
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
			helper.showFailDialog(helper.activity.getResources().getString(StringRes.callapi_fail));
		}
		helper.dismissProgress();
	}
}
