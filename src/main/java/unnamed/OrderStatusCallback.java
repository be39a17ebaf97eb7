/*
 * Processes each order status poll for the QR code screen and decides whether to poll again, doing
 * nothing once the fragment reports itself destroyed. On code 0 the status attribute of the first
 * order element decides the outcome. Status 0 schedules refreshTask after 3000 ms, status 1 or 2
 * sends message what=1 with "wechat" to the pay manager's handler, and any other value shows the
 * payfail2 dialog. A parse error, a null returnInfo or any nonzero code except -3 also retries
 * after 3000 ms.
 */
package unnamed;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.sellania.pay.fragment.AliQrcodeFragment;
import com.sellania.pay.util.ReturnInfo;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class OrderStatusCallback implements PayReturnListener
{
	final AliQrcodeFragment fragment;
	
	public OrderStatusCallback(AliQrcodeFragment fragment)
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
		Log.i("GoLivePay","ResultString=" + (null != returnInfo ? returnInfo.getBody() : null));
		
		if( false == AliQrcodeFragment.getDestroyed(fragment) )
		{
			if( null != returnInfo && 0L == returnInfo.getCode() )
			{
				try 
				{
					DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
					InputSource is = new InputSource();
					is.setCharacterStream(new StringReader(returnInfo.getBody()));
				    Document doc = db.parse(is); 
				    NodeList orders = doc.getElementsByTagName("order");
				    // If the body has no order element, no retry is scheduled and polling stops.
				    if( orders.getLength() > 0 )
				    {
				    	Node order = orders.item(0);
				    	String status = XmlUtil.getAttributeValue(order,"status");
				    	
				    	if( "0".equalsIgnoreCase(status) )
				    	{
				    		//交易未完成
				    		fragment.handler.postDelayed(fragment.refreshTask, 3000);
				    	}
				    	else if( "1".equalsIgnoreCase(status) || "2".equalsIgnoreCase(status))
				    	{
				    		//交易成功
				    		fragment.payManager.getHandler().sendMessage(
									Message.obtain(fragment.payManager.getHandler(), 1, "wechat"));
				    	}
				    	else
				    	{
				    		//交易失败
				    		DialogHelper.showFragmentDialog(fragment, 
				    				fragment.activity.getResources().getString(StringRes.payfail2), true);
				    	}
				    }
				} 
				catch (Exception e) 
				{
					Log.e("GoLivePay", "parse order status failed", e);
					fragment.handler.postDelayed(fragment.refreshTask, 3000);
				}
			}
			else if( null == returnInfo || -3 != returnInfo.getCode() )
			{
				//查询失败，3秒后再查询一次
				fragment.handler.postDelayed(fragment.refreshTask, 3000);
			}
		}
	}
}
