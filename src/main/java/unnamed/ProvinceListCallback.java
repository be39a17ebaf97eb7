/*
 * Parses the province list into id/name Pairs, stores it as the section's region list and sends
 * message 5 with the callback's code as arg1. An empty result sends message 4 and the
 * province-failure string instead. AddressMessageHandler opens the region grid for message 5 and
 * only closes the progress dialog for message 4.
 */
package unnamed;

import com.sellania.advertlib.layout.MallAddressSection;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 解析省份列表数据
 */
public class ProvinceListCallback extends ResultCallback {
    final MallAddressSection section;

    /**
     * The code given here comes back through getCode() as message 5's arg1.
     */
    public ProvinceListCallback(MallAddressSection section2, int code) {
        super(code);
        section = section2;
    }

    @Override
    public void onResult(boolean called, int requestCode, String message, String data) {
        // AddressCancelListener increments this id, so a reply arriving after the dialog is
        // cancelled is dropped.
        if (requestCode != MallAddressSection.getProvinceRequestId())
            return;

        if (!called) {
            HandlerUtil.sendEmpty(MallAddressSection.getHandler(section), 4);
            HandlerUtil.sendArgs(null, 3, StringResIds.userinfo_fail_province, 80);
        } else {
            ArrayList<Pair> provinces = new ArrayList<Pair>();
            try {
                Document doc = XmlUtil.parse(data);
                if (!ResponseError.isSuccess(doc)) {
                    // Failure is reported in finally, since the list stays empty.
                } else {
                    NodeList items = XmlUtil.selectNodes(doc, "/response/data/province");
                    if (items != null && items.getLength() > 0) {
                        int size = items.getLength();
                        for (int i = 0; i < size; i++) {
                            Node node = items.item(i);
                            String id = XmlUtil.getValue(node, "id");
                            String name = XmlUtil.getValue(node, "name");
                            provinces.add(new Pair(id, name));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Empty covers a parse exception, an error response and a reply with no province
                // nodes alike.
                if (provinces.isEmpty()) {
                    HandlerUtil.sendEmpty(MallAddressSection.getHandler(section), 4);
                    HandlerUtil.sendArgs(null, 3, StringResIds.userinfo_fail_province, 80);
                } else {
                    // The list is stored before message 5 is sent, since handling message 5 reads
                    // it back through getRegionList.
                    MallAddressSection.setRegionList(section, provinces);
                    HandlerUtil.sendArg1(MallAddressSection.getHandler(section), 5, getCode());
                }
            }
        }
    }
}
