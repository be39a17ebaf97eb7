/*
 * Polls the payment state. When the reply's pay_state is 1 or 4, pending query messages are
 * removed and message 4 is sent with the order id, pay state, wallet and info values. Any other
 * state, a failed call, an error response or a parse exception does nothing here.
 */
package unnamed;

import com.sellania.advertlib.layout.MallBuyPaySection;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * 返回支付结果
 */
public class PayStateCallback extends ResultCallback {
    final MallBuyPaySection section;

    public PayStateCallback(MallBuyPaySection section) {
        super();
        this.section = section;
    }

    @Override
    public void onResult(boolean called, int requestCode, String message, String data) {
        // Only the reply for the section's current request serial is acted on.
        if (requestCode != MallBuyPaySection.getRequestSerial(section))
            return;

        if (called) {
            try {
                Document doc = XmlUtil.parse(data);
                if (ResponseError.isSuccess(doc)) {
                    Node order = XmlUtil.selectNode(doc, "/response/data");
                    String orderId = XmlUtil.getValue(order, "orderid");
                    String wallet = XmlUtil.getValue(order, "wallet");
                    String payState = XmlUtil.getValue(order, "pay_state");
                    String payInfo = XmlUtil.getValue(order, "info");
                    if ("1".equalsIgnoreCase(payState) || "4".equalsIgnoreCase(payState)) {
                        // 交易完成不继续查询
                        GoliveViewUtils.removeMessage(MallBuyPaySection.getUiHandler(section), 3);

                        // Sent as key/value pairs. BuyPayHandler forwards message 4's data bundle
                        // to callHandlePayState.
                        HandlerUtil.sendVarargs(MallBuyPaySection.getUiHandler(section), 4,
                                "orderid", orderId, "pay_state", payState,
                                "wallet", wallet, "info", payInfo);
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
