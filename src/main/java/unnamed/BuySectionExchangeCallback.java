/*
 * Reads the server's exchange reply and reports it to the buy section's handler as message 20. Its
 * arg1 is 1 for success and 0 for a non-critical server warning. It is -1 for a transport failure,
 * a parse failure or the critical error code. On success the message carries alternating key and
 * value objects: the finish flag, the order id and serial, the wallet value, the Alipay link, and
 * the WeChat link and QR text. Replies whose sequence differs from the section's exchange serial
 * are ignored.
 */
package unnamed;

import android.util.Log;

import com.sellania.advertlib.layout.MallBuySection;

import java.net.URLDecoder;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class BuySectionExchangeCallback extends ResultCallback {

    final MallBuySection buySection;
    
    public BuySectionExchangeCallback(MallBuySection section) {
        this.buySection = section;
    }

    @Override
    public void onResult(boolean state, int seq, String url, String response) {
        // Unlike the address callback, the serial here is read from this section instance.
        if (seq != MallBuySection.getExchangeSerial(buySection))
            return;

        if (!state) {
            HandlerUtil.sendArg1(MallBuySection.getHandler(buySection),20,-1);
        }
        else {
            String isFinished = "";
            String orderId = "";
            String orderSerial = "";
            String aliPayUrl = "";
            String weixinPayUrl = "";
            String weixinQrText = "";
            String walletLeft = "";
            try {
                Document doc = XmlUtil.parse(response);
                String code = ResponseError.getErrorMessage(doc);
                if (code == null) {
                    Node node = XmlUtil.selectNode(doc, "/response/data");
                    isFinished = XmlUtil.getValue(node, "is_finished");
                    orderId = XmlUtil.getValue(node, "orderid");
                    orderSerial = XmlUtil.getValue(node, "order_serial");
                    walletLeft = XmlUtil.getValue(node,"wallet");
                    // Without a data node, the three payment values keep their empty initial
                    // strings because their lookups are skipped.
                    if(node != null){
                        Node tempNode = XmlUtil.selectNode(node, "pay[@type='1']");
                        String tempAliPayUrl = XmlUtil.getValue(tempNode, "url"); 
                        String payString = XmlUtil.getValue(tempNode,"param_string");
                        if(!StringUtils.isBlank(tempAliPayUrl)){
                            // Both parts are percent-decoded and joined: url "a%3D" and
                            // param_string "b%26c" give "a=b&c". The WeChat values below are used
                            // as they arrive, without decoding.
                            aliPayUrl = URLDecoder.decode(tempAliPayUrl,"utf-8")+URLDecoder.decode(payString,"utf-8");
                        }
                        Node tempNode2 = XmlUtil.selectNode(node, "pay[@type='2']");
                        weixinPayUrl = XmlUtil.getValue(tempNode2,"url");
                        weixinQrText = XmlUtil.getValue(tempNode2, "param_string");
                    }
                    HandlerUtil.sendArg1Varargs(MallBuySection.getHandler(buySection),20,1,
                            new Object[]{
                            "is_finished",isFinished,
                            "order_id",orderId,
                            "order_serial",orderSerial,
                            "wallet", walletLeft,
                            "alipay_url", aliPayUrl,
                            "weixin_url", weixinPayUrl,
                            "weixin_qrtext",weixinQrText,
                            "info",""});
                }
                else {
                    String warning = "";
                    Node errorNode = XmlUtil.selectNode(doc, "/response/error"); 
                    String warningCode = XmlUtil.getValue(errorNode, "code");
                    warning = XmlUtil.getValue(errorNode, "note");
                    int val = 0;
                    // Only warning code 1001 counts as critical: it sets arg1 to -1 and replaces
                    // the server note with the formatted error text. Any other code keeps arg1 at
                    // 0 and sends the note as info.
                    boolean critical = "1001".equalsIgnoreCase(warningCode);
                    if(critical){
                        val = -1;
                        warning = MallBuySection.getResources(buySection).getString(StringResIds.http_call_error,code);
                    }
                    HandlerUtil.sendArg1Varargs(MallBuySection.getHandler(buySection),20,val,
                             new Object[]{"info",warning});
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The raw reply is logged under the MallBuySection tag before arg1 -1 is sent.
                Log.v("MallBuySection", "gotoExchange:\r\n" + response);
                HandlerUtil.sendArg1(MallBuySection.getHandler(buySection),20,-1);

            }
        }
    }

}
