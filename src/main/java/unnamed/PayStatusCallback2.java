/*
 * Handles one reply of the order status poll: with a zero code it reads the status attribute of
 * the first order element, re-posting the pay's poll runnable after 3 s for 0, recording a success
 * for 1 or 2, and showing a failure dialog for anything else. A null reply or a non-zero code
 * other than -3 also retries after 3 s.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.sellania.pay.util.AliQrcodePay;
import com.sellania.pay.util.ReturnInfo;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class PayStatusCallback2 implements PayReturnListener {
	final AliQrcodePay pay;
	
	public PayStatusCallback2(AliQrcodePay pay) {
		this.pay = pay;
	}
	
	@Override
	public void onStart(Context context) {
	}

	@Override
	public void onReturn(ReturnInfo init) {
		Log.i("TvPay", "ResultString=" + (init != null ? init.getBody() : null));
		if (init != null && 0L == init.getCode().longValue()) {
			// A parse failure is swallowed and, like an empty order list, schedules no further
			// poll, so polling ends there.
			try {
				DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
				try {
					dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				} catch (ParserConfigurationException ignored) {
					// parser does not support this feature
				}
				DocumentBuilder dBuilder = null;
				NodeList nodeList = null;
				Document doc = null;
				dBuilder = dbFactory.newDocumentBuilder();
				doc = dBuilder.parse(new InputSource(new StringReader(init.getBody())));
				nodeList = doc.getElementsByTagName("order");
				if (0 < nodeList.getLength()) {
					String status = XmlUtil.getAttributeValue(nodeList.item(0), "status");
					// Status 0 keeps polling; 1 and 2 both store wechat as the Paytype preference,
					// mark the pay context in progress and report code 1 with the success text.
					if ("0".equalsIgnoreCase(status)) {
						pay.handler.postDelayed(pay.pollRunnable, 3000L);
					} else {
						if ("1".equalsIgnoreCase(status) || "2".equalsIgnoreCase(status)) {
							PrefsHelper2.getInstance(pay.getContext()).putString("Paytype", "wechat");
							AliQrcodePay.getPayContext(pay).setInProgress(true);
							AliQrcodePay.getPayContext(pay).callback(1, pay.getContext().getString(StringRes.paysuccess_context));
						} else {
							DialogHelper.showActivityDialog(PayFacade.activity, PayFacade.activity.getResources().getString(StringRes.payfail2), true);
						}
					}
				}
			} catch (Exception e) {
			}
		} else {
			if (init == null || -3L != init.getCode().longValue()) {
				pay.handler.postDelayed(pay.pollRunnable, 3000L);
			}
		}
	}
}
