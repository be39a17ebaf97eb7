/*
 * Receives the configuration reply, stores the addresses it returns and moves the activity on to
 * the wallet query. A code of 0 is parsed as XML, and the first mainconfig element supplies the
 * login and querywallet attributes, plus applypay when present, which are saved in AdvertConfig.
 * Success posts message 1 to the activity's handler, code -3 posts 20 for a user cancel, and every
 * other outcome logs the request and reply and posts 4.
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
 * 查询配置Callback
 */
public class ConfigLoginCallback implements PayReturnListener
{
    /**
     * Activity
     */
    final MainActivity owner;
    /**
     * 命令(请求登陆)
     */
	private final String loginRequest;
    /**
     * 调用接口地址
     */
    private final String url;
	
	/**
	 * 构造函数
     * @param activity 实例控制UI类
     * @param req 命令(请求登陆)
     * @param url 调用接口地址
	 */
	public ConfigLoginCallback(MainActivity activity, String req, String url)
	{
		this.owner = activity;
		this.loginRequest = req;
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
			// A null rt, any code other than 0 or -3, a reply with no mainconfig element, or a
			// parse failure all fall through to the error tail below.
			if ((rt != null) && (0L == rt.getCode()))
			{
				// 解析返回的XML配置
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				DocumentBuilder db = factory.newDocumentBuilder();
				InputSource is = new InputSource(new StringReader(rt.getBody()));
				Document document = db.parse(is);
				
				NodeList list = document.getElementsByTagName("mainconfig");
				if (list.getLength() > 0)
				{
					// 解析返回值
					Node node = list.item(0);
					String s1 = node.getAttributes().getNamedItem("login").getNodeValue();
					AdvertConfig.getInstance(owner.getApplicationContext()).setAdvertUrl(s1);  // 更新登录地址
					String s2 = node.getAttributes().getNamedItem("querywallet").getNodeValue();
					AdvertConfig.getInstance(owner.getApplicationContext()).setAdvertName(s2);  // 更新钱包地址
					String s3 = null;
					// applypay is optional, so its stored value is only replaced when the
					// attribute exists.
					if (node.getAttributes().getNamedItem("applypay") != null)
					{
						s3 = node.getAttributes().getNamedItem("applypay").getNodeValue();
						AdvertConfig.getInstance(owner.getApplicationContext()).setAdvertKey(s3);  // 更新申请支付地址
					}
					
					MainActivity.getHandler(owner).sendEmptyMessage(1);  // 开始查询钱包
					
					// Returning here keeps the success path from also reaching the error message 4
					// below.
					return;
				}
			}
			else if ((rt != null) && (-3L == rt.getCode()))
			{
				MainActivity.getHandler(owner).sendEmptyMessage(20);  // 用户取消
				return;
			}
		}
		catch (ParserConfigurationException e)
		{
		}
		catch (SAXException e)
		{
		}
		catch (IOException e)
		{
		}
		
		Log.i("GoLivePayManager", "userLogin, req=" + loginRequest);
        Log.e("GoLivePayManager", "userLogin, ret=" + (rt != null ? rt.getBody() : null) + ", url=" + url);
        MainActivity.getHandler(owner).sendEmptyMessage(4);  // 登录返回值错误
	}
}
