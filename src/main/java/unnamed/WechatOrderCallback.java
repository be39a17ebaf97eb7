package unnamed;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.sellania.pay.fragment.WechatPayFragment;
import com.sellania.pay.pojo.WechatResult;
import com.sellania.pay.util.ReturnInfo;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class WechatOrderCallback implements PayReturnListener {
    final WechatPayFragment fragment;

    public WechatOrderCallback(WechatPayFragment wechatPayFragment) {
        this.fragment = wechatPayFragment;
    }

    @Override
    public void onStart(Context context) {
    }

    @Override
    public void onReturn(ReturnInfo returnInfo) {
        Log.i("GoLivePay", "ResultString=" + (returnInfo == null ? null : returnInfo.getBody()));
        if (returnInfo == null || 0 != returnInfo.getCode().longValue()) {
            // A null reply restarts polling too. Only -3 breaks the cycle.
            if (returnInfo == null || -3 != returnInfo.getCode().longValue()) {
                WechatPayFragment.startStatusPoll(this.fragment);
            }
            return;
        }
        try {
            WechatResult wechatResult = new WechatResult();
            DocumentBuilderFactory newInstance = DocumentBuilderFactory.newInstance();
            InputSource inputSource = new InputSource(new StringReader(returnInfo.getBody()));
            NodeList elementsByTagName = newInstance.newDocumentBuilder().parse(inputSource).getElementsByTagName("order");
            for (int i = 0; i < elementsByTagName.getLength(); i++) {
                ReflectBinder.applyXmlAttributes(elementsByTagName.item(i), wechatResult);
            }
            String productid = wechatResult.getProductid();
            String pay_result_code = wechatResult.getPay_result_code();
            // WechatQrCallback bound this productid onto the QR code object, so a reply for
            // another product keeps polling. A null stored productid throws and is caught, which
            // also polls.
            if (WechatPayFragment.getQrCode(this.fragment).getProductid().equalsIgnoreCase(productid)) {
                if ("PAYMENT_SUCCESS".equalsIgnoreCase(pay_result_code)) {
                    this.fragment.payManager.getHandler().sendMessage(Message.obtain(this.fragment.payManager.getHandler(), 1, "wechat"));
                    return;
                }
            }
            WechatPayFragment.startStatusPoll(this.fragment);
        } catch (Exception e) {
            Log.e("GoLivePay", "Order status parse failed", e);
            WechatPayFragment.startStatusPoll(this.fragment);
        }
    }
}
