/*
 * Handles each reply of the authorisation poll. On code 0 it parses the query elements into an
 * AliPayAuthResult. A non-empty user id shows a success toast and pops the back stack. Any other
 * reply, including error codes and parse failures, schedules another poll, so the loop runs until
 * success, cancel or the fragment leaves its activity.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.sellania.pay.fragment.AliAuthFragment;
import com.sellania.pay.pojo.AliPayAuthResult;
import com.sellania.pay.util.ReturnInfo;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * 授权查询的返回: <query auth_alipay_user_id>. 授权成功后回到支付方式页面, 否则3秒后再查询
 */
public class AliAuthQueryCallback implements PayReturnListener
{
	final AliAuthFragment fragment;

	public AliAuthQueryCallback(AliAuthFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onStart(Context context)
	{
	}

	@Override
	public void onReturn(ReturnInfo returnInfo)
	{
		// Returning here ends the poll loop, because no further query is scheduled once the reply
		// is -3 or the fragment has no activity.
		if (-3L == returnInfo.getCode() || fragment.getActivity() == null)
		{	// 已取消或页面已关闭
			return;
		}
		if (0L == returnInfo.getCode())
		{
			try
			{
				AliPayAuthResult authResult = new AliPayAuthResult();
				NodeList nodeList = DocumentBuilderFactory.newInstance().newDocumentBuilder()
						.parse(new InputSource(new StringReader(returnInfo.getBody()))).getElementsByTagName("query");
				for (int i = 0; i < nodeList.getLength(); i++)
				{
					ReflectBinder.applyXmlAttributes(nodeList.item(i), authResult);
				}
				if (!authResult.getAuth_alipay_user_id().isEmpty())
				{	// 授权成功
					DialogHelper.showToast(fragment.activity,
							fragment.activity.getResources().getString(StringRes.aliauth_successtips), Toast.LENGTH_LONG);
					// Popping the back stack ends the loop without scheduling another query.
					fragment.getFragmentManager().popBackStack();
					return;
				}
			}
			catch (Exception e)
			{
			}
		}
		// Error codes, parse failures and an empty user id all land here and try again.
		AliAuthFragment.invokeSchedulePoll(fragment);
	}
}
