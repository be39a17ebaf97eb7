/*
 * Handles the submit-address response for the current submit index. It reports failure or success
 * with code 3 and no section handler. On success it also posts code 9, so the handler leaves edit
 * mode and reloads.
 */
package unnamed;

import com.sellania.advertlib.layout.AddressSection;

import org.w3c.dom.Document;

/**
 * 提交地址回调
 */
public class AddressSubmitCallback extends ResultCallback {
	final AddressSection section;

	public AddressSubmitCallback(AddressSection section) {
		this.section = section;
	}

	@Override
	public void onResult(boolean success, int id, String url, String value) {
		if (id == AddressSection.getSubmitIndex()) {
			if (!success) {
				HandlerUtil.sendArgs(null, 3, StringResIds.user_address_submit_fail, 80);
				HandlerUtil.sendEmpty(AddressSection.getMessageHandler(section), 8);
				return;
			}

			try {
				Document doc = XmlUtil.parse(value);
				if (!ResponseError.isSuccess(doc)) {
					HandlerUtil.sendArgs(null, 3, StringResIds.user_address_submit_fail2, 80);
				} else {
					HandlerUtil.sendArgs(null, 3, StringResIds.user_address_submit_success, 80);
					HandlerUtil.sendEmpty(AddressSection.getMessageHandler(section), 9);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Code 8 closes the submit dialog after every response that reaches parsing,
				// including server errors and parse exceptions.
				HandlerUtil.sendEmpty(AddressSection.getMessageHandler(section), 8);
			}
		}
	}
}
