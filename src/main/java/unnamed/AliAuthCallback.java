/*
 * Reacts to the reply of the Alipay authorized-account query that AliPayHelper.queryAuthUser
 * sends. On code 0 it reads the "query" elements of the XML body into an AliPayAuthResult. It then
 * opens the pay screen when no authorized user id came back, or places an order through
 * submitRecharge when one did. Code -2 also opens the pay screen, code -1 shows a failure dialog,
 * and every remaining path ends by dismissing the progress dialog.
 */
package unnamed;

import android.content.Context;

import com.sellania.pay.pojo.AliPayAuthResult;
import com.sellania.pay.util.ReturnInfo;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

class AliAuthCallback implements PayReturnListener
{	// 授权查询回调
	final AliPayHelper helper;
	
	AliAuthCallback(AliPayHelper helper) {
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
			// Any exception while parsing or acting on the result lands in the empty catch and
			// falls through to dismissProgress alone.
			try
			{
				AliPayAuthResult authInfo = new AliPayAuthResult();
				NodeList nodeList = DocumentBuilderFactory.newInstance().newDocumentBuilder().
					parse(new InputSource(new StringReader(info.getBody()))).getElementsByTagName("query");
				for (int i = 0; i < nodeList.getLength(); i++)
				{
					ReflectBinder.applyXmlAttributes(nodeList.item(i), authInfo);
				}
				if (authInfo.getAuth_alipay_user_id().isEmpty())
				{	// 显示支付页面
					helper.openPayActivity();
				}
				else
				{
					// The three arguments are the values PayManager.parseParams stored from the
					// accountID, productName and productPrice keys, so the order amount is the
					// product price.
					helper.submitRecharge(helper.payConfig.getParams().getUserName(),
							helper.payConfig.getParams().getUserId(), helper.payConfig.getParams().getDeviceModel());
				}
				// Returning skips dismissProgress: openPayActivity dismisses it itself, and the
				// recharge path keeps it showing until AliRechargeCallback answers.
				return ;
			}
			catch (Exception e)
			{
			}
		}
		else if (-2 == info.getCode())
		{
			helper.openPayActivity();
			return ;
		}
		else if (-1 == info.getCode())
		{	// 某个环节调用失败
			helper.showFailDialog(helper.activity.getResources().getString(StringRes.callapi_fail));
		}
		helper.dismissProgress();
	}
}
