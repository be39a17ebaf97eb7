/*
 * Parses the province list for the current province index into id/name Pairs. A non-empty list is
 * stored on the section, and then code 5 is posted with this callback's code in arg1 so the
 * handler can open the picker. An empty result closes the province dialog with code 4 and reports
 * failure.
 */
package unnamed;

import com.sellania.advertlib.layout.AddressSection;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 查询省份回调
 */
public class ProvinceCallback extends ResultCallback {
	final AddressSection section;

	public ProvinceCallback(AddressSection section, int code) {
		super(code);
		this.section = section;
	}

	@Override
	public void onResult(boolean success, int id, String url, String value) {
		if (id == AddressSection.getProvinceIndex()) {
			if (!success) {
				// A transport failure takes the same path as an empty list but returns before any
				// parsing.
				HandlerUtil.sendEmpty(AddressSection.getMessageHandler(section), 4);
				HandlerUtil.sendArgs(null, 3, StringResIds.userinfo_fail_province, 80);
				return;
			}

			ArrayList<Pair> provinces = new ArrayList<Pair>();
			try {
				Document doc = XmlUtil.parse(value);
				if (!ResponseError.isSuccess(doc)) {
					// Failure is reported in finally, since the list stays empty.
					return;
				}

				NodeList nodes = XmlUtil.selectNodes(doc, "/response/data/province");
				if (nodes != null && nodes.getLength() > 0) {
					for (int i = 0, len = nodes.getLength(); i < len; i++) {
						Node node = nodes.item(i);
						String id_ = XmlUtil.getValue(node, "id");
						String name = XmlUtil.getValue(node, "name");
						provinces.add(new Pair(id_, name));
					}
				}
			} catch (Exception e) {
				// A parse exception leaves the list empty or partly filled; finally decides from
				// whatever was collected.
				e.printStackTrace();
			} finally {
				if (provinces.isEmpty()) {
					HandlerUtil.sendEmpty(AddressSection.getMessageHandler(section), 4);
					HandlerUtil.sendArgs(null, 3, StringResIds.userinfo_fail_province, 80);
				} else {
					// The list is stored before posting, so the handler's getProvinceList check
					// sees it.
					AddressSection.setProvinceList(section, provinces);
					HandlerUtil.sendArg1(AddressSection.getMessageHandler(section), 5, this.getCode());
				}
			}
		}
	}
}
