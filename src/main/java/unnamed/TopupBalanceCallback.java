/*
 * Reads the balance from a successful top-up balance response, stores it in the user session and
 * then posts message 7.
 */
package unnamed;

import com.sellania.advertlib.layout.TopupSection;

import org.w3c.dom.Document;

public class TopupBalanceCallback extends ResultCallback {

    final TopupSection section;

    public TopupBalanceCallback(TopupSection section) {
        this.section = section;
    }

    @Override
    public void onResult(boolean z, int i, String str, String str2) {
        // Failed calls and error responses change nothing. Parse exceptions are printed and
        // swallowed.
        if (z) {
            try {
                Document parseDocument = XmlUtil.parse(str2);
                if (ResponseError.isSuccess(parseDocument)) {
                    // The balance text is taken from the data node as is and passed to updateGold
                    // without a check here.
                    String nodeText = XmlUtil.getValue(XmlUtil.selectNode(parseDocument, "/response/data"), "balance");
                    UserSession.getInstance().updateGold(nodeText);
                    HandlerUtil.sendEmpty(null, 7);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
