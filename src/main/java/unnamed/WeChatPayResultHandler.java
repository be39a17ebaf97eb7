/*
 * Handles each reply to a WeChat payment-status query. Code -3 returns silently, and any other
 * failed result or parse error restarts polling. Otherwise the attributes of each order element
 * are bound into a WechatResult. If its product id matches the QR-code data's, case ignored, and
 * pay_result_code is PAYMENT_SUCCESS, the pay type is saved and the pay parameters' callback
 * fires; otherwise polling restarts.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.sellania.pay.pojo.WechatResult;
import com.sellania.pay.util.ReturnInfo;
import com.sellania.pay.util.WeChatCodePay;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class WeChatPayResultHandler implements PayReturnListener {
    private final WeChatCodePay pay;

    public WeChatPayResultHandler(WeChatCodePay pay) {
        this.pay = pay;
    }

    @Override
    public void onStart(Context context) {

    }

    @Override
    public void onReturn(ReturnInfo result) {
        Log.i("GoLivePay", "ResultString=" + (result == null ? null : result.getBody()));
        if (result == null || 0L != result.getCode()) {
            // 返回指定值,不再显示错误提示
            if (result != null && -3L == result.getCode()) {
                return;
            }
            // No error is shown for a failed query; startPolling is simply called again.
            WeChatCodePay.startPolling(pay);
            return;
        }
        try {
            WechatResult wechatResult = new WechatResult();
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document document = db.parse(new InputSource(new StringReader(result.getBody())));
            NodeList qrcodeNodeList = document.getElementsByTagName("order");
            for (int i = 0; i < qrcodeNodeList.getLength(); i++) {
                Node pNode = qrcodeNodeList.item(i);
                ReflectBinder.applyXmlAttributes(pNode, wechatResult);
            }

            String _productid = wechatResult.getProductid();
            String _orderResultCode = wechatResult.getPay_result_code();

            // The QR-code data's id is the receiver, so a null productid from the reply compares
            // unequal and polling continues. "A1" against "a1" counts as a match.
            if (!WeChatCodePay.getQrCodeData(pay).getProductid().equalsIgnoreCase(_productid)
                    || !"PAYMENT_SUCCESS".equalsIgnoreCase(_orderResultCode)) {
                WeChatCodePay.startPolling(pay);
            } else {
                // 保存支付类型
                PrefsHelper2 prefs = PrefsHelper2.getInstance(pay.getContext());
                // The pay type is stored before the pay parameters are marked in progress and
                // before the callback fires.
                prefs.putString("Paytype", "wechat");
                WeChatCodePay.getPayParams(pay).setInProgress(true);
                // The callback receives 1 and the text of paysuccess_context.
                WeChatCodePay.getPayParams(pay).callback(1, pay.getContext().getString(StringRes.paysuccess_context));
            }
        } catch (Exception e) {
            // parse failures keep polling
            WeChatCodePay.startPolling(pay);
        }
    }
}
