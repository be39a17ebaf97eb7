/*
 * Handles the reply to using a card, hiding the progress indicator first. On code 0 it parses the
 * XML body, and for each attach element it stores the added attribute as the gold amount and shows
 * the finish page. Code -3 is silent; other codes show the note or, when the note is empty, the
 * generic failure text.
 */
package unnamed;

import android.content.Context;

import com.sellania.pay.fragment.KaPayConfirmFragment;
import com.sellania.pay.util.ReturnInfo;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class KaPayConfirmResultCallback implements PayReturnListener
{
	final KaPayConfirmFragment fragment;
	
	public KaPayConfirmResultCallback(KaPayConfirmFragment fragment)
	{
		this.fragment = fragment;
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
			    NodeList attachs = doc.getElementsByTagName("attach");
			    // With several attach elements, the amount is set and the finish page shown once
			    // per element. With none, or on a parse error, no dialog appears and the screen is
			    // left as it is.
			    for( int index = 0; index < attachs.getLength(); ++index )
			    {
			    	Node attach = attachs.item(index);
			    	KaPayConfirmFragment.setGoldAmount(fragment, XmlUtil.getAttributeValue(attach,"added"));
			    	KaPayConfirmFragment.showFinishPage(fragment, true);
			    }
			} 
			catch (Exception e) 
			{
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
					fragment.getActivity().getResources().getString(StringRes.callapi_fail), false);
			}
		}
	}
}
