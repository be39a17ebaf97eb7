/*
 * Parses the city list for the chosen province into id/name Pairs and sends them to the section's
 * handler as message 7. An empty result sends message 6 and the city-failure string instead. The
 * result is empty after an error response, no city nodes or a parse exception.
 */
package unnamed;

import com.sellania.advertlib.layout.MallAddressSection;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 解析城市县区名单
 */
public class CityListCallback extends ResultCallback {
    final MallAddressSection section;

    public CityListCallback(MallAddressSection section2) {
        section = section2;
    }

    @Override
    public void onResult(boolean called, int requestCode, String message, String data) {
        // Matches the current area request id. ScrollToBottomTask increments that id, so a reply
        // arriving after it runs is dropped.
        if (requestCode != MallAddressSection.getAreaRequestId())
            return;

        if (!called) {
            HandlerUtil.sendEmpty(MallAddressSection.getHandler(section), 6);
            HandlerUtil.sendArgs(null, 3, StringResIds.user_address_fail_city, 80);
        } else {
            // Created before the try so the finally block can judge success by whether any city
            // was added.
            ArrayList<Pair> cities = new ArrayList<Pair>();
            try {
                Document doc = XmlUtil.parse(data);
                if (!ResponseError.isSuccess(doc)) {
                    // The list stays empty; the finally block reports the failure.
                } else {
                    NodeList items = XmlUtil.selectNodes(doc, "/response/data/city");
                    if (items != null && items.getLength() > 0) {
                        int size = items.getLength();
                        for (int i = 0; i < size; i++) {
                            Node node = items.item(i);
                            String id = XmlUtil.getValue(node, "id");
                            String name = XmlUtil.getValue(node, "name");
                            cities.add(new Pair(id, name));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Example: three city nodes give three Pairs and message 7 with the list. Zero
                // nodes land here and report failure.
                if (cities.isEmpty()) {
                    HandlerUtil.sendEmpty(MallAddressSection.getHandler(section), 6);
                    HandlerUtil.sendArgs(null, 3, StringResIds.user_address_fail_city, 80);
                } else {
                    HandlerUtil.sendObj(MallAddressSection.getHandler(section), 7, cities);
                }
            }
        }
    }
}
