/*
 * Turns a remote payment result into what MainActivity shows. Code 0 records result code 1 and
 * shows the success dialog. Code -3 goes to the abort handler. Any other code has its body parsed
 * as XML: a single "attach" element gives a not-enough message, and otherwise the result's note is
 * shown. A null result or a parse failure sends message 8 to the activity's handler.
 */
package unnamed;

import android.content.Context;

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

// 处理远程支付调用的返回结果。
public class PayResultHandler implements PayReturnListener {
	final MainActivity activity;
	
	public PayResultHandler(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onStart(Context context) {
	}

	@Override
	public void onReturn(ReturnInfo result) {
		if (null != result) {
			// The codes are compared as long values, so 0L and -3L are the only codes with their
			// own branches.
			if (0L == result.getCode()) {
				MainActivity.setResultCode(activity, 1);	// 支付成功。
				MainActivity.showDialogFor(activity, activity.getResources().getString(StringIds2.main_paysuccess), true);
				return;
			}
			
			if (-3L == result.getCode()) {
				MainActivity.handlePayAbort(activity);
				return;
			}
			
			// 订单支付失败，分析失败原因，并显示客户。
			try {
				DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
				Document doc = builder.parse(new InputSource(new StringReader(result.getBody())));
				NodeList nl = doc.getElementsByTagName("attach");
				
				// 比较特殊的格式，单独处理。
				if ( null != nl && 1 == nl.getLength() ) {
					Node node = nl.item(0);
					String needed = XmlUtil.getAttributeValue(node, "needed");
					String notEnough = activity.getResources().getString(StringIds2.main_notenough);
					// replace changes every "$d" in the text: if needed is "50", each "$d" becomes
					// "50".
					notEnough = notEnough.replace("$d", needed);
					MainActivity.showDialogFor(activity, notEnough, false);
					return;
				}
				
				// 通常的处理方式，显示返回的提示信息。
				MainActivity.showDialogFor(activity, result.getNote(), false);
				return;
			} catch (SAXException e) {
				// Just ignored.
			} catch (IOException e) {
				// Just ignored.
			} catch (ParserConfigurationException e) {
				// Just ignored.
			}
		}
		
		// Reached for a null result and after any of the three caught parse exceptions, because
		// their catch blocks fall through to here.
		MainActivity.getHandler(activity).sendEmptyMessage(8);	// 返回值不正确。
	}
}
