package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sellania.pay.fragment.SelectPayFragment;
import com.sellania.pay.util.ReturnInfo;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class PayPalOrderCallback implements PayReturnListener {
    final SelectPayFragment fragment;

    public PayPalOrderCallback(SelectPayFragment paypalFragment) {
        this.fragment = paypalFragment;
    }

    @Override
    public void onStart(Context context) {
    }

    @Override
    public void onReturn(ReturnInfo returnInfo) {
        NodeList elementsByTagName;
        Log.i("GoLivePay", "call createTrade, onTaskComplete=" + (returnInfo != null ? returnInfo.getBody() : null));
        // The null check comes first, so getCode is never called on null. A null reply goes to the
        // else branch and shows the failure dialog.
        if (returnInfo != null && 0 == returnInfo.getCode().longValue()) {
            try {
                elementsByTagName = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(returnInfo.getBody()))).getElementsByTagName("order");
                // Zero or several order elements do nothing at all: no dialog is shown and no
                // payment is launched.
                if (elementsByTagName != null && 1 == elementsByTagName.getLength()) {
                    Node item = elementsByTagName.item(0);
                    // The serial is stored on the pay manager before the payment is built and the
                    // activity launched.
                    this.fragment.payManager.setProductTag(XmlUtil.getAttributeValue(item, "serial"));
                    PayPalPayment buildPayPalPayment = SelectPayFragment.buildPayPalPayment(this.fragment, "sale");
                    Intent intent = new Intent(this.fragment.activity, PaymentActivity.class);
                    intent.putExtra("com.paypal.android.sdk.payment", buildPayPalPayment);
                    // PayPal's outcome comes back to the activity's onActivityResult with request
                    // code 1.
                    this.fragment.activity.startActivityForResult(intent, 1);
                }
            } catch (SAXException e) {
                // A malformed body is logged and reported with the callapi_fail dialog.
                Log.e("GoLivePay", "createTrade response parse failed", e);
                DialogHelper.showFragmentDialog(this.fragment, this.fragment.activity.getResources().getString(StringRes.callapi_fail), false);
            } catch (IOException e) {
            } catch (ParserConfigurationException e) {
            }
        } else if (returnInfo == null || -3 != returnInfo.getCode().longValue()) {
            DialogHelper.showFragmentDialog(this.fragment, this.fragment.activity.getResources().getString(StringRes.callapi_fail), false);
        }
    }
}
