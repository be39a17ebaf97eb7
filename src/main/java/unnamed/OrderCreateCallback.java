/*
 * Handles the reply to an AliQrcodePay order creation: on a zero code it parses the XML body,
 * takes the url and orderinfo attributes of the first attach element, stores their concatenation
 * as the QR page URL and the serial value as the order number, then schedules the pay's reload
 * runnable and loads the page in its WebView. A failure in that path, or a non-zero code other
 * than -3, hides the progress bar and shows the failure text.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.View;

import com.sellania.pay.util.AliQrcodePay;
import com.sellania.pay.util.ReturnInfo;

import java.io.StringReader;
import java.net.URLDecoder;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class OrderCreateCallback implements PayReturnListener {
	final AliQrcodePay pay;
	
	public OrderCreateCallback(AliQrcodePay pay) {
		this.pay = pay;
	}
	
	@Override
	public void onStart(Context context) {
	}

	@Override
	@TargetApi(9)
	public void onReturn(ReturnInfo init) {
		if (0L == init.getCode().longValue()) {	// 支付宝二维码生成
			try {
				DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
				try {
					// Asks the parser to reject DOCTYPE declarations; a parser without the feature
					// throws here and parsing continues without it.
					dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				} catch (ParserConfigurationException ignored) {
					// parser does not support this feature
				}
				DocumentBuilder dBuilder = null;
				NodeList nodeList = null;
				Document doc = null;
				dBuilder = dbFactory.newDocumentBuilder();
				doc = dBuilder.parse(new InputSource(new StringReader(init.getBody())));
				nodeList = doc.getElementsByTagName("attach");
				// With no attach element nothing happens: the progress bar stays and no reload is
				// scheduled.
				if (0 < nodeList.getLength()) {
					Node node = nodeList.item(0);
					String url = URLDecoder.decode(XmlUtil.getAttributeValue(node, "url"));
					String orderinfo = URLDecoder.decode(XmlUtil.getAttributeValue(node, "orderinfo"));
					AliQrcodePay.setQrCodeUrl(pay, url + orderinfo);
					
					// For orderinfo a=1&serial=XY9&b=2, start is 4 and end is 14, giving XY9; with
					// no later & the value runs to the end of the string.
					int start = orderinfo.indexOf("serial=");
					int end = orderinfo.indexOf("&", start);
					if (end < 0) {
						end = orderinfo.length();
					}
					AliQrcodePay.setOrderNo(pay, orderinfo.substring(start + "serial=".length(), end));
					
					// The 10 second reload is scheduled before the load starts, so it stays
					// pending even if loadUrl throws.
					pay.handler.postDelayed(pay.reloadRunnable, 10000L);
					try {
						AliQrcodePay.getWebView(pay).loadUrl(AliQrcodePay.getQrCodeUrl(pay));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (AliQrcodePay.getTipsProgressBar(pay) != null) {
					AliQrcodePay.getTipsProgressBar(pay).setVisibility(View.GONE);
					AliQrcodePay.getTipsText(pay).setVisibility(View.VISIBLE);
					AliQrcodePay.getTipsText(pay).setText(PayFacade.activity.getResources().getString(StringRes.wechat_code_fail));
				}
			}
		} else {
			// A code of -3 leaves the tips as they are.
			if (-3L != init.getCode().longValue()) {
				if (AliQrcodePay.getTipsProgressBar(pay) != null) {
					AliQrcodePay.getTipsProgressBar(pay).setVisibility(View.GONE);
					AliQrcodePay.getTipsText(pay).setVisibility(View.VISIBLE);
					AliQrcodePay.getTipsText(pay).setText(PayFacade.activity.getResources().getString(StringRes.wechat_code_fail));
				}
			}
		}
	}
}
