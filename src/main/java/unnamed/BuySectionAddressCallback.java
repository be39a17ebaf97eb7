/*
 * Turns the address-list reply into messages for the buy section's handler. Message 2 carries
 * either the parsed Address list or a failure flag in arg1 1, and message 1 hides the loader.
 * Message 3, sent without the section's handler, carries the error text or its resource id.
 * Replies are dropped unless their sequence number matches the section's current address request
 * serial.
 */
package unnamed;

import com.sellania.advertlib.layout.MallBuySection;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BuySectionAddressCallback extends ResultCallback {

    final MallBuySection buySection;
    
    public BuySectionAddressCallback(MallBuySection section) {
        this.buySection = section;
    }
    
    @Override
    public void onResult(boolean state, int seq, String url, String response) {
        // A stale reply from an earlier request is ignored, so it cannot overwrite addresses from
        // a newer one.
        if (seq != MallBuySection.getAddressRequestSerial())
            return;

        // The return here comes before the try, so the finally block is never reached and message
        // 1 has to be sent by hand.
        if (!state) {
            HandlerUtil.sendEmpty(MallBuySection.getHandler(buySection), 1);
            HandlerUtil.sendArg1(MallBuySection.getHandler(buySection), 2, 1);
            HandlerUtil.sendArg1(null,3, StringResIds.http_call_fail);
            return;
        }

        ArrayList<Address> itemList = new ArrayList<Address>();
        try {
            Document doc = XmlUtil.parse(response);
            String code = ResponseError.getErrorMessage(doc);
            if (code != null) {
                HandlerUtil.sendArg1(MallBuySection.getHandler(buySection), 2, 1);
                HandlerUtil.sendObj(null, 3, MallBuySection.getResources(buySection)
                        .getString(StringResIds.http_call_error, code));
            }
            else {
                // A missing or empty set of address elements still sends an empty list.
                // BuySectionHandler then leaves the stored list unchanged and gives the change
                // button its label for zero or one address.
                NodeList itemNodes = XmlUtil.selectNodes(doc, "/response/data/address");
                if (itemNodes != null) {
                    int nodeNum = itemNodes.getLength();
                    for (int i = 0; i < nodeNum; ++i) {
                        Node node = itemNodes.item(i);
                        Address addr = Address.parseAddress(node);
                        itemList.add(addr);
                    }
                }
                HandlerUtil.sendObj(MallBuySection.getHandler(buySection), 2, itemList);
            }
        } catch (Exception e) {
            e.printStackTrace();
            HandlerUtil.sendArg1(MallBuySection.getHandler(buySection), 2, 1);
        } finally {
            // Message 1 is always sent, so the loader hides even when parsing throws. In that case
            // message 2 reports failure with arg1 1.
            HandlerUtil.sendEmpty(MallBuySection.getHandler(buySection), 1);
        }
    }
    
}
