/*
 * Handles the address-list response and ignores any result whose id is not the section's current
 * load index. Each /response/data/address node is parsed into an Address, and the whole list is
 * posted to the section handler with code 1.
 */
package unnamed;

import com.sellania.advertlib.layout.AddressSection;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * 查询地址列表回调
 */
public class AddressListCallback extends ResultCallback {
	final AddressSection section;

	public AddressListCallback(AddressSection section, int code) {
		super(code);
		this.section = section;
	}

	@Override
	public void onResult(boolean success, int id, String url, String value) {
		if (id == AddressSection.getLoadIndex()) {
			// code为1时，结束后需要取消加载状态
			final boolean isRefresh = this.getCode() == 1;
			if (!success) {
				if (isRefresh) {
					section.setLoading(false);
					// A failure message appears only for a refresh; a failed non-refresh load
					// stays silent.
					HandlerUtil.sendArg1(null, 3, StringResIds.http_call_fail);
				}
				return;
			}
			ArrayList<Address> addresses = new ArrayList<Address>();
			try {
				Document doc = XmlUtil.parse(value);
				String msg = ResponseError.getErrorMessage(doc);
				// A server error message is reported and no list is posted; finally still clears
				// the loading state on a refresh.
				if (msg != null) {
					HandlerUtil.sendObj(null, 3, section.getAppContext().getString(StringResIds.http_call_error, msg));
					return;
				}
				
				NodeList nodes = XmlUtil.selectNodes(doc, "/response/data/address");
				if (nodes != null) {
					for (int i = 0, len = nodes.getLength(); i < len; i++) {
						Address addr = Address.parseAddress(nodes.item(i));
						addresses.add(addr);
					}
				}

				// An empty list is posted as well, and the handler turns it into edit mode.
				HandlerUtil.sendObj(AddressSection.getMessageHandler(section), 1, addresses);
			} catch (Exception e) {
				// A parse exception is only logged, and no list is posted.
				e.printStackTrace();
			} finally {
				if (isRefresh) {
					section.setLoading(false);
				}
			}
		}
	}
}
