/*
 * Handles the reply to a prepaid card lookup for the card input screen, hiding the progress
 * indicator first. On code 0 each card element of the XML body is checked by its status attribute.
 * Statuses 1, 3 and 4 show the not-available, used and expired messages and stop. Any other status
 * opens KaPayConfirmFragment with the constructor's card number and password plus the card's type,
 * amount, expiration and status. Code -3 shows nothing, and other codes show the note, or the
 * generic failure text when the note is empty.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.sellania.pay.fragment.KaPayConfirmFragment;
import com.sellania.pay.fragment.KaPayInputFragment;
import com.sellania.pay.util.ReturnInfo;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * 处理响应
 */
public class KaPayCardQueryCallback implements PayReturnListener
{
	final KaPayInputFragment fragment;
	/**
	 * The number and password are kept only to pass them into the confirm screen's arguments.
	 */
	private final String cardNumber;
	private final String cardPassword;
		
	public KaPayCardQueryCallback(KaPayInputFragment fragment, final String number, final String password)
	{
		this.fragment = fragment;
		this.cardNumber = number;
		this.cardPassword = password;
	}

	@Override
	public void onStart(Context context) {
		
	}

	@Override
	public void onReturn(ReturnInfo returnInfo) 
	{
		fragment.dismissProgress();
		
		if( 0L == returnInfo.getCode() )
		{
			//Here, we use the DOM parser.
			try 
			{
				DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
				InputSource is = new InputSource();
				is.setCharacterStream(new StringReader(returnInfo.getBody()));
			    Document doc = db.parse(is); 
			    NodeList attachs = doc.getElementsByTagName("card");
			    for( int index = 0; index < attachs.getLength(); ++index )
			    {
			    	Node attach = attachs.item(index);
			    	// Example: status "3" shows the used-card message and returns, so later card
			    	// elements are never examined.
			    	String cstatus = XmlUtil.getAttributeValue(attach,"status");
			    	if( "1".equalsIgnoreCase(cstatus) )
			    	{
			    		//不可用
			    		DialogHelper.showFragmentDialog(fragment, 
		    				fragment.activity.getResources().getString(StringRes.kapay_notavailable), false);
			    		return;
			    	}
			    	else if( "3".equalsIgnoreCase(cstatus) )
			    	{
			    		//已使用
			    		DialogHelper.showFragmentDialog(fragment, 
		    				fragment.activity.getResources().getString(StringRes.kapay_used), false);
			    		return;
			    	}
			    	else if( "4".equalsIgnoreCase(cstatus) )
			    	{
			    		//已过期
			    		DialogHelper.showFragmentDialog(fragment, 
		    				fragment.activity.getResources().getString(StringRes.kapay_expired), false);
			    		return;
			    	}
			    	else
			    	{
			    		String type = XmlUtil.getAttributeValue(attach,"type");
			    		// Type "1" sets the pay parameters' token to the pay_rmb string before the
			    		// confirm screen opens; other types leave the token unchanged.
			    		if( "1".equalsIgnoreCase(type) )
			    		{
			    			fragment.payManager.getParams().setToken(fragment.getActivity().getResources().getString(StringRes.pay_rmb));
			    		}
						
			    		KaPayConfirmFragment confirmFragment = new KaPayConfirmFragment();
				    	Bundle args = new Bundle();
				    	args.putString("number",cardNumber);
				    	args.putString("password",cardPassword);
				    	args.putString("type",type);
				    	args.putString("amount",XmlUtil.getAttributeValue(attach,"amount"));
				    	args.putString("expdate",XmlUtil.getAttributeValue(attach,"expiration"));
				    	args.putString("status",cstatus);
				    	confirmFragment.setArguments(args);
				    	
				    	//switch to new fragment
				    	FragmentManager fragmentManager = fragment.getFragmentManager();
						FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
						fragmentTransaction.replace(IdRes.fragment_container, confirmFragment, "KaPayConfirmFragment");
						fragmentTransaction.addToBackStack(null);
						fragmentTransaction.commit();
			    	}
			    }
			} 
			catch (Exception e) 
			{
		    	// A parse failure ends here with no dialog.
		    	;
		    }
		}
		else if( -3 == returnInfo.getCode() )
		{
			//-3时不提示
		}
		else 
		{
			if( false == returnInfo.getNote().isEmpty() )
			{
				DialogHelper.showFragmentDialog(fragment, returnInfo.getNote(), false);
			}
			else
			{
				DialogHelper.showFragmentDialog(fragment, 
					fragment.activity.getResources().getString(StringRes.callapi_fail), false);
			}
		}
	}
}
