package unnamed;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * One parsed row for any of the three tabs. Fields that a tab's parser does not read stay null.
 */
public class OrderItem {

    public String name;
    public String date;
    public String totalPrice;
    public String payMoney;
    public String code;
    public String quantity;
    public String orderId;
    public String status;
    public String note;
    public ArrayList packageItems;

    private OrderItem() {
    }

    /**
     * The type selects the element names. Any type outside 1 to 3 returns an item with every field
     * null.
     */
    public static OrderItem parse(int type, Node node) {
        OrderItem item = new OrderItem();
        if (type == 1) {
            item.name = XmlUtils.getText(node, "name");
            item.date = XmlUtils.getText(node, "date");
            item.totalPrice = XmlUtils.getText(node, "goods_total_price");
            item.payMoney = XmlUtils.getText(node, "pay_money");
            item.code = XmlUtils.getText(node, "code");
            item.quantity = XmlUtils.getText(node, "quantity");
            item.orderId = XmlUtils.getText(node, "order_id");
            // status comes from the type element for tabs 1 and 2. Tab 3 never sets it.
            item.status = XmlUtils.getText(node, "type");
        } else if (type == 2) {
            item.orderId = XmlUtils.getText(node, "id");
            item.name = XmlUtils.getText(node, "name");
            item.date = XmlUtils.getText(node, "date");
            item.totalPrice = XmlUtils.getText(node, "golds");
            item.code = XmlUtils.getText(node, "code");
            item.note = XmlUtils.getText(node, "guide");
            item.status = XmlUtils.getText(node, "type");
        } else if (type == 3) {
            item.orderId = XmlUtils.getText(node, "id");
            item.name = XmlUtils.getText(node, "name");
            item.date = XmlUtils.getText(node, "date");
            item.code = XmlUtils.getText(node, "code");
            item.note = XmlUtils.getText(node, "note");
            // packageItems is non-null only when is_package is "1". It stays empty if there are no
            // code_package children, and the adapter still treats it as a package.
            if ("1".equalsIgnoreCase(XmlUtils.getText(node, "is_package"))) {
                item.packageItems = new ArrayList();
                NodeList packages = XmlUtils.selectNodes(node, "code_package");
                if (packages != null) {
                    int count = packages.getLength();
                    for (int index = 0; index < count; ++index) {
                        Node packageNode = packages.item(index);
                        // Package entries reuse OrderItem but fill only name, code and note.
                        OrderItem packageItem = new OrderItem();
                        packageItem.name = XmlUtils.getText(packageNode, "code_name");
                        packageItem.code = XmlUtils.getText(packageNode, "code_value");
                        packageItem.note = XmlUtils.getText(packageNode, "code_note");
                        item.packageItems.add(packageItem);
                    }
                }
            }
        }
        return item;
    }
}
