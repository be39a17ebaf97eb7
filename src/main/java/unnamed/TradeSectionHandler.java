/*
 * Dispatches TradeSection's UI messages. Panel dismissals advance a request sequence that status
 * updates must match. Low codes scroll a list manager, and higher codes scroll a table chosen by
 * what / 10. Focus and scroll actions are skipped once the section is detached.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sellania.advertlib.layout.TradeSection;

import golive.common.UIHelper;
import golive.controls.GTable;

public class TradeSectionHandler extends Handler {

    final TradeSection section;

    public TradeSectionHandler(TradeSection section) {
        this.section = section;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Both dismissal codes bump the sequence first. Example: with the sequence at 4, a
            // status queued with arg1 4 is dropped after a dismissal raises it to 5.
            case 1000:
                TradeSection.setRequestSeq(TradeSection.getRequestSeq() + 1);
                UIHelper.dismissDialog(TradeSection.getTopPanel(section));
                break;
            case 1001:
                TradeSection.setRequestSeq(TradeSection.getRequestSeq() + 1);
                UIHelper.dismissDialog(TradeSection.getBottomPanel(section));
                break;
            case 2000:
                if (message.arg1 == TradeSection.getRequestSeq()) {
                    String text = (String) message.obj;
                    TradeSection.setStatusText(section, text);
                }
                break;
            case 2001:
                // Code 2001 is handled and takes no action.
                break;
            case 3000:
                // Focus is requested only while the section is attached and the message carries a
                // view.
                if (!section.isDetached()) {
                    View view = (View) message.obj;
                    if (view != null) {
                        view.requestFocus();
                    }
                }
                break;
            default: {
                // Values below 10 address a list manager, larger ones the table at what / 10.
                int what = message.what;
                // Example: what 3 scrolls list manager 3 to arg1, while what 25 picks table 2.
                if (what < 10) {
                    ItemLayoutManager itemLayoutManager = (ItemLayoutManager) TradeSection.getListManagers(section).get(what);
                    if (itemLayoutManager != null && !section.isDetached()) {
                        itemLayoutManager.scrollTo(message.arg1);
                    }
                    break;
                }
                int tableIndex = what / 10;
                GTable table = (GTable) TradeSection.getTables(section).get(tableIndex);
                // Only scrolls when arg1 matches getOrderListCode(), which is separate from the
                // request token.
                if (table != null && !section.isDetached() && message.arg1 == TradeSection.getOrderListCode()) {
                    table.scrollToStart();
                }
                break;
            }
        }
    }
}
