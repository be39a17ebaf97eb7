/*
 * Consumes the server reply for one order list and fills the list manager selected by the
 * callback's code. Code 2 reads record nodes, code 3 reads welfare nodes and any other code reads
 * order nodes. Replies are ignored unless their sequence equals the section's order list code.
 * Parsed rows are added, the manager is laid out and the section handler gets what code*10 with
 * the sequence. Failure and empty messages, and clearing the loading flag, happen only when the
 * code matches the type currently shown.
 */
package unnamed;

import com.sellania.advertlib.layout.TradeSection;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class OrderListCallback extends ResultCallback {


    final TradeSection section;

    public OrderListCallback(TradeSection section, int code) {
        super(code);
        this.section = section;
    }

    @Override
    public void onResult(boolean success, int requestSeq, String method, String content) {
        if (requestSeq == TradeSection.getOrderListCode()) {
            int code = getCode();
            // Read once, so every check below, including the finally block, uses the type that was
            // current when the reply arrived.
            int currentType = TradeSection.getCurrentType(section);
            if (!success) {
                // Transport failures for a list that is not shown are silent and leave that list's
                // loading state alone.
                if (code == currentType) {
                    section.setLoading(false);
                    HandlerUtil.sendArgs(null, 3, StringResIds.http_call_fail, 80);
                }
            } else {
                try {
                    Document doc = XmlUtil.parse(content);
                    if (ResponseError.isSuccess(doc)) {
                        String xpath = code == 2 ? "/response/data/record" : code == 3 ? "/response/data/welfare" : "/response/data/order";
                        ItemLayoutManager manager = (ItemLayoutManager) TradeSection.getListManagers(section).get(code);
                        NodeList items = XmlUtil.selectNodes(doc, xpath);
                        if (items != null) {
                            // at most 501 rows; the row at index 500 becomes the count-limit notice
                            int rows = Math.min(items.getLength(), 501);
                            // With 730 nodes, rows is 501; with 12 nodes, all 12 are added.
                            for (int row = 0; row < rows; row++) {
                                OrderItem item = OrderItem.parse(code, items.item(row));
                                manager.addItem(item);
                            }
                        }
                        // Layout runs even when no nodes matched, so an empty list is laid out
                        // before the message is posted.
                        manager.layout(TradeSection.getListWidth(section), TradeSection.getListHeight(section));
                        // The what value identifies the list, for example 20 for code 2 and 30 for
                        // code 3, and arg1 carries the request sequence.
                        HandlerUtil.sendArg1(TradeSection.getHandler(section), code * 10, requestSeq);
                        if (manager.isEmpty() && code == currentType) {
                            HandlerUtil.sendArgs(null, 3, StringResIds.http_call_empty, 80);
                        }
                    } else if (code == currentType) {
                        HandlerUtil.sendArgs(null, 3, StringResIds.http_call_fail, 80);
                    }
                } catch (Exception e) {
                    // Parse errors are only printed and no failure message is sent, but the
                    // finally block still clears loading for the visible type.
                    e.printStackTrace();
                } finally {
                    if (code == currentType) {
                        section.setLoading(false);
                    }
                }
            }
        }
    }
}
