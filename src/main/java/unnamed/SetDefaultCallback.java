/*
 * Handles the set-default response for the current default index. Success posts code 11 to reload
 * the list, and every matching response sends code 10 to close the set-default dialog.
 */
package unnamed;

import com.sellania.advertlib.layout.AddressSection;

import org.w3c.dom.Document;

/**
 * 设置默认地址回调
 */
public class SetDefaultCallback extends ResultCallback {
	final AddressSection section;

	public SetDefaultCallback(AddressSection section) {
		this.section = section;
	}

	@Override
	public void onResult(boolean success, int id, String url, String value) {
		if (id == AddressSection.getDefaultIndex()) {
			if (!success) {
				HandlerUtil.sendEmpty(AddressSection.getMessageHandler(section), 10);
				HandlerUtil.sendArgs(null, 3, StringResIds.user_address_setdefault_fail, 80);
				return;
			}

			try {
				Document doc = XmlUtil.parse(value);
				if (!ResponseError.isSuccess(doc)) {
					HandlerUtil.sendArgs(null, 3, StringResIds.user_address_setdefault_fail, 80);
				} else {
					HandlerUtil.sendEmpty(AddressSection.getMessageHandler(section), 11);
					HandlerUtil.sendArgs(null, 3, StringResIds.user_address_setdefault_success, 80);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Unlike the submit and delete callbacks, a parse exception here also reports
				// failure to the user.
				HandlerUtil.sendArgs(null, 3, StringResIds.user_address_setdefault_fail, 80);
			} finally {
				HandlerUtil.sendEmpty(AddressSection.getMessageHandler(section), 10);
			}
		}
	}
}
