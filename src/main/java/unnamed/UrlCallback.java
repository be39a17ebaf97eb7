/*
 * Reads the url value under /response/data for the current QR index into the section's QR content,
 * then posts code 3 so the handler shows the QR code.
 */
package unnamed;

import com.sellania.advertlib.layout.AddressSection;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * 查询地址相关url回调
 */
public class UrlCallback extends ResultCallback {
	final AddressSection section;

	public UrlCallback(AddressSection section) {
		this.section = section;
	}

	@Override
	public void onResult(boolean success, int id, String url, String value) {
		if (id == AddressSection.getQrIndex()) {
			if (!success) {
				HandlerUtil.sendEmpty(AddressSection.getMessageHandler(section), 3);
				return;
			}

			try {
				Document doc = XmlUtil.parse(value);
				if (!ResponseError.isSuccess(doc)) {
					// A server error skips setQrContent, but finally still posts code 3, so the QR
					// step runs with whatever content was set earlier.
					return;
				}
				Node node = XmlUtil.selectNode(doc, "/response/data");
				AddressSection.setQrContent(section, XmlUtil.getValue(node, "url"));
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				HandlerUtil.sendEmpty(AddressSection.getMessageHandler(section), 3);
			}
		}
	}
}
