/*
 * Handles a delete response for the current delete index. Success posts code 13 to reload the
 * list, and every matching response sends code 12 to close the delete dialog.
 */
package unnamed;

import com.sellania.advertlib.layout.AddressSection;

import org.w3c.dom.Document;

/**
 * 删除地址回调
 */
public class DeleteCallback extends ResultCallback {
	final AddressSection section;

	public DeleteCallback(AddressSection section) {
		this.section = section;
	}

	@Override
	public void onResult(boolean success, int id, String url, String value) {
		if (id == AddressSection.getDeleteIndex()) {
			if (!success) {
				HandlerUtil.sendEmpty(AddressSection.getMessageHandler(section), 12);
				HandlerUtil.sendArgs(null, 3, StringResIds.user_address_delete_fail, 80);
				return;
			}

			try {
				Document doc = XmlUtil.parse(value);
				if (!ResponseError.isSuccess(doc)) {
					// A server error reports failure and then falls through to finally, which
					// closes the dialog.
					HandlerUtil.sendArgs(null, 3, StringResIds.user_address_delete_fail, 80);
				} else {
					HandlerUtil.sendEmpty(AddressSection.getMessageHandler(section), 13);
					HandlerUtil.sendArgs(null, 3, StringResIds.user_address_delete_success, 80);
				}
			} catch (Exception e) {
				// A parse exception is only logged, so the user sees no message.
				e.printStackTrace();
			} finally {
				HandlerUtil.sendEmpty(AddressSection.getMessageHandler(section), 12);
			}
		}
	}
}
