/*
 * Handles the reply to the authorisation QR code request. On code 0 it parses the XML body and
 * copies the attributes of the attach elements into an AliPayQrCode; a non-empty URL shows the QR
 * image and starts polling for the result. Code -3 shows nothing, and every other outcome shows a
 * dialog with the server's note or the generic failure text.
 */
package unnamed;

import android.content.Context;

import com.sellania.pay.fragment.AliAuthFragment;
import com.sellania.pay.pojo.AliPayQrCode;
import com.sellania.pay.util.ReturnInfo;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * 授权二维码的返回: <attach qrcode_url auth_type push_success>
 */
public class AliAuthQrCodeCallback implements PayReturnListener
{
	final AliAuthFragment fragment;

	public AliAuthQrCodeCallback(AliAuthFragment fragment)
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
		if (0L == returnInfo.getCode())
		{
			try
			{
				AliPayQrCode qrCode = new AliPayQrCode();
				NodeList nodeList = DocumentBuilderFactory.newInstance().newDocumentBuilder()
						.parse(new InputSource(new StringReader(returnInfo.getBody()))).getElementsByTagName("attach");
				// Each attach element is applied in turn to the same AliPayQrCode object.
				for (int i = 0; i < nodeList.getLength(); i++)
				{
					ReflectBinder.applyXmlAttributes(nodeList.item(i), qrCode);
				}
				if (!qrCode.getQrcode_url().isEmpty())
				{	// 显示二维码, 开始查询授权结果
					AliAuthFragment.invokeLoadQrImage(fragment, qrCode.getQrcode_url());
					// Polling starts only after the image load is requested, and the early return
					// skips the failure dialog below.
					AliAuthFragment.invokeSchedulePoll(fragment);
					return;
				}
			}
			catch (Exception e)
			{
			}
			// Reached when parsing throws or the URL is empty, so a malformed success body also
			// ends with the generic failure text.
			DialogHelper.showFragmentDialog(fragment,
					fragment.activity.getResources().getString(StringRes.callapi_fail), true);
		}
		else if (-3L == returnInfo.getCode())
		{	// -3时不提示
		}
		else if (!returnInfo.getNote().isEmpty())
		{
			// A non-empty server note is preferred over the generic failure text.
			DialogHelper.showFragmentDialog(fragment, returnInfo.getNote(), true);
		}
		else
		{
			DialogHelper.showFragmentDialog(fragment,
					fragment.activity.getResources().getString(StringRes.callapi_fail), true);
		}
	}
}
