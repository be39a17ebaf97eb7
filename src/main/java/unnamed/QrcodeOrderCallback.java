/*
 * Handles the reply to creating a QR code order. On code 0, the url and orderinfo attributes of
 * the first attach element are URL-decoded and joined into the QR page address. The serial value
 * inside orderinfo becomes the out trade number. It then schedules queryOrderTask after 10000 ms
 * and loads the page into the fragment's WebView. Code -3 is silent, other codes show the note or
 * the generic failure text, and a parse error shows the failure text.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import com.sellania.pay.fragment.AliQrcodeFragment;
import com.sellania.pay.util.ReturnInfo;

import java.io.StringReader;
import java.net.URLDecoder;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * 处理响应
 */
public class QrcodeOrderCallback implements PayReturnListener
{
	final AliQrcodeFragment fragment;
	
	public QrcodeOrderCallback(AliQrcodeFragment fragment)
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
			    if( 0 < attachs.getLength() )
			    {
			    	Node att = attachs.item(0);
			    	// The one-argument decode uses the platform default charset.
			    	String url = URLDecoder.decode( XmlUtil.getAttributeValue(att, "url") );
			    	String orderInfo = URLDecoder.decode( XmlUtil.getAttributeValue(att,"orderinfo") );
			    	AliQrcodeFragment.setQrPageUrl(fragment,url + orderInfo);
			    	Log.d("pay", "mQrcodeUrl:" + AliQrcodeFragment.getQrPageUrl(fragment));
			    	
			    	// Example: for orderinfo "a=1&serial=X9&b=2", i1 is 4 and i2 is 13, giving the
			    	// out trade number "X9". Without a later "&" the value runs to the end of the
			    	// string, and without "serial=" no number is set.
			    	final int i1 = orderInfo.indexOf("serial=");
			    	int i2 = orderInfo.indexOf("&", i1);
			    	if( i2 < 0 )
			    	{
			    		i2 = orderInfo.length();
			    	}
			    	if( i1 >= 0 )
			    	{
			    		AliQrcodeFragment.setOutTradeNo(fragment, orderInfo.substring(i1+"serial=".length(), i2));
			    	}
			    	
			    	//延时10秒发起第一次查询
			    	fragment.handler.postDelayed(fragment.queryOrderTask, 10000);
			    	
			    	//获取并显示二维码地址
			        final WebView webView = AliQrcodeFragment.getWebView(fragment);
					webView.loadUrl(AliQrcodeFragment.getQrPageUrl(fragment));
			    }
			} 
			catch (Exception e) 
			{
		    	Log.e("pay", "order response error", e);
		    	DialogHelper.showFragmentDialog(fragment, 
		    		fragment.getActivity().getResources().getString(StringRes.callapi_fail), false);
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
