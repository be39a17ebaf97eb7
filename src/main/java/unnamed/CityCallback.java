/*
 * Parses the city list for the current city index into id/name Pairs and posts it with code 7. An
 * empty result instead closes the city picker with code 6 and reports failure.
 */
package unnamed;

import com.sellania.advertlib.layout.AddressSection;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 查询地市回调
 */
public class CityCallback extends ResultCallback {
	final AddressSection section;

	public CityCallback(AddressSection section) {
		this.section = section;
	}

	@Override
	public void onResult(boolean success, int id, String url, String value) {
		if (id == AddressSection.getCityIndex()) {
			if (!success) {
				HandlerUtil.sendEmpty(AddressSection.getMessageHandler(section), 6);
				HandlerUtil.sendArgs(null, 3, StringResIds.user_address_fail_city, 80);
				return;
			}

			ArrayList<Pair> cities = new ArrayList<Pair>();
			try {
				Document doc = XmlUtil.parse(value);
				if (!ResponseError.isSuccess(doc)) {
					// Returning here leaves the list empty, so finally takes the failure path.
					return;
				}

				NodeList nodes = XmlUtil.selectNodes(doc, "/response/data/city");
				if (nodes != null && nodes.getLength() > 0) {
					for (int i = 0, len = nodes.getLength(); i < len; i++) {
						Node node = nodes.item(i);
						String id_ = XmlUtil.getValue(node, "id");
						String name = XmlUtil.getValue(node, "name");
						cities.add(new Pair(id_, name));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// A server error, a response with no city nodes and a parse exception all end with
				// an empty list and the same failure handling.
				if (cities.isEmpty()) {
					HandlerUtil.sendEmpty(AddressSection.getMessageHandler(section), 6);
					HandlerUtil.sendArgs(null, 3, StringResIds.user_address_fail_city, 80);
				} else {
					HandlerUtil.sendObj(AddressSection.getMessageHandler(section), 7, cities);
				}
			}
		}
	}
}
