/*
 * Receives the login reply, turns it into a LoginResult and moves the activity on when the login
 * succeeded. A code of 0 is parsed as XML, and the attributes of the first data element are
 * applied to the result by ReflectBinder.applyXmlAttributes. A status of "1" hands the result to
 * the PayHelper, sets the order's user id, shows it in accountText and posts message 2. Code -3
 * posts 20 for a user cancel, and anything else logs the request and reply and posts 4.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.sellania.onlinepay.MainActivity;
import com.sellania.onlinepay.pojo.LoginResult;
import com.sellania.pay.util.ReturnInfo;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * 登录查询Callback
 */
public class LoginCallback implements PayReturnListener
{
    /**
     * Activity
     */
    final MainActivity owner;
	/**
	 * 登录结果返回接口
	 */
	private final PayHelper callback;
	/**
	 * 登录请求
	 */
    private final String loginRequest;
    /**
     * 调用接口地址
     */
    private final String url;
	
	/**
	 * 构造函数
     * @param acitivity 实例控制UI类
	 * @param callback 登录结果返回接口
     * @param req 登录请求
     * @param url 调用接口地址
	 */
	public LoginCallback(MainActivity acitivity, PayHelper callback, String req, String url)
	{
		this.owner = acitivity;
		this.callback = callback;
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
			if ((rt != null) && (0L == rt.getCode()))
			{
				// 解析返回的XML登录结果
				LoginResult result = new LoginResult();
			    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			    DocumentBuilder db = factory.newDocumentBuilder();
			    InputSource is = new InputSource(new StringReader(rt.getBody()));
			    Document document = db.parse(is);
			    
			    NodeList list = document.getElementsByTagName("data");
			    // With no data element nothing is applied, and the status check below runs on a
			    // freshly created LoginResult.
			    if (list.getLength() > 0)
			    {
			    	ReflectBinder.applyXmlAttributes(list.item(0), result);
			    }
			    
			    // Any other status, for example "0", drops out of this block and reaches the error
			    // tail, which posts message 4.
			    if ("1".equalsIgnoreCase(result.getStatus()))  // 登陆成功
			    {
	                this.callback.setLoginResult(result);  // 输出到UI Listener
	                
					// 设置用户id
					MainActivity.getOrder(owner).setUserId(result.getUserid());
					TextView tv = (TextView) owner.findViewById(R.id.accountText);
					tv.setText(result.getUserid());
					// Message 2 makes MainHandler call requestRechargeFor; it is sent only after
					// the user id has been stored on the order and shown.
					MainActivity.getHandler(owner).sendEmptyMessage(2);  // 登录成功
			
                    return;
			    }
			    // 登陆不成功，发送错误消息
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
