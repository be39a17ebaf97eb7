/*
 * Handles the result of an Alipay authorization query for the payment selection screen. On code 0
 * it parses the XML body and feeds every query element into one AliPayAuthResult through
 * ReflectBinder. If no user id comes back it reopens authorization; otherwise it requests a
 * recharge with the user name, device id and device model from the pay manager's parameters. Code
 * -2 also reopens authorization, and -1 shows the generic failure dialog.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.sellania.pay.fragment.SelectPayFragment;
import com.sellania.pay.pojo.AliPayAuthResult;
import com.sellania.pay.util.ReturnInfo;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class AliPayAuthCallback implements PayReturnListener 
{
	public AliPayAuthCallback(SelectPayFragment fragment)
	{
		this.fragment = fragment;
	}
	
	final SelectPayFragment fragment;

	@Override
	public void onStart(Context context) {
	}

	@Override
	@SuppressLint("NewApi")
	public void onReturn(ReturnInfo returnInfo) 
	{
		Log.d("pay", "returnInfo:" + returnInfo.getCode());
		Log.d("pay", "returnInfo:" + returnInfo.getNote());
		
		// Only the two success paths and -2 return early. Every other outcome falls through to
		// dismissProgress at the end, including a parse exception on code 0 and codes other than
		// -1 and -2.
		if( 0L == returnInfo.getCode() )
		{
			//Here, we use the DOM parser.
			try 
			{
				AliPayAuthResult aliPayAuthResult = new AliPayAuthResult();
				DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
				InputSource is = new InputSource();
				is.setCharacterStream(new StringReader(returnInfo.getBody()));
			    Document doc = db.parse(is);
			    NodeList queries = doc.getElementsByTagName("query");
			    // All query nodes are applied to the same result object.
			    for( int index = 0; index < queries.getLength(); ++index )
			    {
			    	Node att = queries.item(index);
			    	ReflectBinder.applyXmlAttributes(att, aliPayAuthResult);
			    }
			    
			    // An empty user id means authorization is still needed. If the getter returns
			    // null, isEmpty throws, the catch takes it, and the method ends with the progress
			    // dismissed.
			    if( aliPayAuthResult.getAuth_alipay_user_id().isEmpty() )
			    {
			    	//没有授权，需要重新授权
			    	SelectPayFragment.showAliAuth(fragment);
			    	return;
			    }
			    
	    		SelectPayFragment.requestAliPayRecharge(
	    				fragment, 
	    				fragment.payManager.getParams().getUserName(),
	    				fragment.payManager.getParams().getDeviceId(),
	    				fragment.payManager.getParams().getDeviceModel());
	    		return;
			    	
			} 
			catch (Exception e) 
			{
		    	;
		    }
		}
		else 
		{
			if( -2L == returnInfo.getCode() )
			{
				//需要重新授权
				SelectPayFragment.showAliAuth(fragment);
				return;
			}
			else if( -1L == returnInfo.getCode() )
			{
				DialogHelper.showFragmentDialog(fragment, 
						fragment.activity.getResources().getString(StringRes.callapi_fail), false);
			}
		}
		
		fragment.dismissProgress();
	}
}
