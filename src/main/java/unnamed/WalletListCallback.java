/*
 * Handles the reply to a wallet list request for a WalletSection. On success it parses the XML,
 * adds up to 501 records to the table adapter, lays the table out and asks the section's handler
 * to scroll to the start. Network failure, a server error message or an exception posts
 * HandlerUtil message 3 and resets the load state to 0. An empty list sets load state 3, a
 * non-empty one state 2.
 */
package unnamed;

import com.sellania.advertlib.layout.WalletSection;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class WalletListCallback extends ResultCallback {
	final WalletSection section;
	public WalletListCallback(WalletSection s, int rc) {
		super(rc);
		section = s;
	}

	@Override
	public void onResult(boolean success, int rc, String xml, String view) {
		// Only the reply whose stored code equals WalletSection.addLoadingSpinner() is handled;
		// any other reply is dropped without clearing loading.
		if (getCode() == WalletSection.addLoadingSpinner()) {
			if (!success) {
				HandlerUtil.sendArgs(null, 3, StringResIds.http_call_fail, 80);
				section.setLoading(false);
				WalletSection.setLoadState(section, 0);
			} else try {
				Document doc = XmlUtil.parse(view);
                // A non-null message means the server reported an error, and that message is
                // formatted into the http_call_error text.
                String msg = ResponseError.getErrorMessage(doc);
				if (msg != null) {
					HandlerUtil.sendArgsObj(null, 3, 0, 80, WalletSection.getResources2(section).getString(StringResIds.http_call_error, msg));
					WalletSection.setLoadState(section, 0);
				} else {
					NodeList list = XmlUtil.selectNodes(doc, "/response/data/record");
					if (list != null) {
						// Caps the list at 501 records, so a reply with 800 records adds the first
						// 501; the row at position 500 is drawn by WalletRowAdapter as the limit
						// notice, not as a record.
						for (int i = 0, n = Math.min(list.getLength(), 501); i < n; i++) {
							WalletSection.getTableAdapter(section).addItem(WalletRecord.fromXml(list.item(i)));
						}
					}
					// Layout runs once after every item is added; message 1 then makes
					// WalletHandler scroll the table back to its start.
					WalletSection.getTableAdapter(section).layout(WalletSection.getItemWidth(section), WalletSection.getItemHeight(section));
					HandlerUtil.sendEmpty(WalletSection.getHandler(section), 1);
					if (WalletSection.getTableAdapter(section).isEmpty()) {
						HandlerUtil.sendArgs(null, 3, StringResIds.http_call_empty, 80);
					}
					WalletSection.setLoadState(section, WalletSection.getTableAdapter(section).isEmpty() ? 3 : 2);
				}

			} catch (Exception e) {
				e.printStackTrace();
				HandlerUtil.sendArgs(null, 3, StringResIds.http_call_fail, 80);
				WalletSection.setLoadState(section, 0);
			} finally {
				// Loading is cleared even when parsing throws. Exceptions are treated as a failed call.
				section.setLoading(false);
			}
		}
	}
    
}
