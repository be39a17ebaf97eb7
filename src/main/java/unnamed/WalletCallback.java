/*
 * Receives the wallet query reply and shows the balance on the activity. A code of 0 is parsed as
 * XML, and exactly one wallet element must be present; its currency and value attributes are read
 * and passed to updateBalanceFor. Code -3 posts message 20 for a user cancel. Any other outcome
 * logs the request, reply and address and posts 5, which MainHandler shows as the login-failure
 * dialog.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.sellania.onlinepay.MainActivity;
import com.sellania.pay.util.ReturnInfo;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * 查询钱包Callback
 */
public class WalletCallback implements PayReturnListener
{
    /**
     * Activity
     */
    final MainActivity owner;
    /**
     * 查询钱包请求
     */
    private final String walletRequest;
    /**
     * 调用接口地址
     */
    private final String url;
	
	/**
	 * 构造函数
     * @param acitivity 实例控制UI类
     * @param req 查询钱包请求
     * @param url 调用接口地址
	 */
	public WalletCallback(MainActivity acitivity, String req, String url)
	{
		this.owner = acitivity;
		this.walletRequest = req;
		this.url = url;
	}

	@Override
	public void onStart(Context cxt)
	{
	}

	@Override
	public void onReturn(ReturnInfo rt)
	{
        try
        {
			if ((rt != null) && (0L == rt.getCode()))
			{
				// 解析用XML返回的钱包
			    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			    DocumentBuilder db = factory.newDocumentBuilder();
			    InputSource is = new InputSource(new StringReader(rt.getBody()));
			    Document document = db.parse(is);
			    
			    NodeList list = document.getElementsByTagName("wallet");	// 查询wallet
			    // Zero wallet elements and several wallet elements are both treated as an error
			    // and fall through to message 5.
			    if ((list != null) && 1 == list.getLength())
			    {
			    	Node node = list.item(0);
			    	String currency = XmlUtils2.getAttribute(node, "currency");
			    	float value = Float.parseFloat(XmlUtils2.getAttribute(node, "value"));
			    	// 未返回货币类型时默认为RMB，数值除以100
			    	if (currency == null || "null".equalsIgnoreCase(currency))
			    	{
			    		// For example, value "1250" with no currency is shown as RMB 12.5, while a
			    		// value that comes with a currency is passed on unchanged.
			    		currency = "RMB";
			    		value = value / 100;
			    	}
			    	
			    	MainActivity.updateBalanceFor(owner, currency, value);  // 显示钱包
			    	// Returning skips the error tail, which would otherwise post message 5 after
			    	// the balance is shown.
			    	return;
			    }
			}
			else if ((rt != null) && (-3L == rt.getCode()))
			{
				MainActivity.getHandler(owner).sendEmptyMessage(20);  // 用户取消
				return;
			}
		}
		catch (SAXException e)
		{
		}
		catch (IOException e)
		{
		}
		catch (ParserConfigurationException e)
		{
		}
	    
        Log.e("GoLivePayManager", "queryWallet, req=" + walletRequest + ", ret=" + (rt != null ? rt.getBody() : null) + ", url=" + url);
        MainActivity.getHandler(owner).sendEmptyMessage(5);  // 查询钱包返回值错误
	}
}
