/*
 * Holds one row of an order list parsed from an XML node, mapping different element names onto the
 * same public fields for each type. Type 1 fills prices, payment, quantity and reads the id from
 * order_id. Types 2 and 3 read the id from id and fill note instead, and type 3 may also nest
 * package entries. Any other type yields an item whose fields are all null.
 */
package unnamed;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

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
    /**
     * Stays null unless type is 3 and is_package is "1". In that case it holds OrderItem entries
     * with only name, code and note set, and the list may be empty.
     */
    public ArrayList packageItems;

    /**
     * Instances come only from parse, including the nested package entries.
     */
    private OrderItem() {
    }

    public static OrderItem parse(int type, Node node) {
        OrderItem item = new OrderItem();
        if (type == 1) {
            item.name = XmlUtil.getValue(node, "name");
            item.date = XmlUtil.getValue(node, "date");
            item.totalPrice = XmlUtil.getValue(node, "goods_total_price");
            item.payMoney = XmlUtil.getValue(node, "pay_money");
            item.code = XmlUtil.getValue(node, "code");
            item.quantity = XmlUtil.getValue(node, "quantity");
            item.orderId = XmlUtil.getValue(node, "order_id");
            item.status = XmlUtil.getValue(node, "type");
        } else if (type == 2) {
            item.orderId = XmlUtil.getValue(node, "id");
            item.name = XmlUtil.getValue(node, "name");
            item.date = XmlUtil.getValue(node, "date");
            // For type 2 the golds value is stored in totalPrice, and payMoney and quantity stay
            // null.
            item.totalPrice = XmlUtil.getValue(node, "golds");
            item.code = XmlUtil.getValue(node, "code");
            item.note = XmlUtil.getValue(node, "guide");
            item.status = XmlUtil.getValue(node, "type");
        } else if (type == 3) {
            item.orderId = XmlUtil.getValue(node, "id");
            item.name = XmlUtil.getValue(node, "name");
            item.date = XmlUtil.getValue(node, "date");
            item.code = XmlUtil.getValue(node, "code");
            item.note = XmlUtil.getValue(node, "note");
            // A missing is_package value compares unequal, so packageItems stays null.
            if ("1".equalsIgnoreCase(XmlUtil.getValue(node, "is_package"))) {
                item.packageItems = new ArrayList();
                NodeList packages = XmlUtil.selectNodes(node, "code_package");
                // If no code_package nodes are returned, packageItems is still a non-null empty
                // list, which OrderRowAdapter treats as a package row.
                if (packages != null) {
                    int count = packages.getLength();
                    for (int index = 0; index < count; ++index) {
                        Node packageNode = packages.item(index);
                        OrderItem packageItem = new OrderItem();
                        packageItem.name = XmlUtil.getValue(packageNode, "code_name");
                        packageItem.code = XmlUtil.getValue(packageNode, "code_value");
                        packageItem.note = XmlUtil.getValue(packageNode, "code_note");
                        item.packageItems.add(packageItem);
                    }
                }
            }
        }
        return item;
    }
}
