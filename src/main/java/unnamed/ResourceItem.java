/*
 * Holds one resource entry read from the reply XML, with a fresh view id for each instance.
 */
package unnamed;

import org.w3c.dom.Node;

public class ResourceItem {
    private ResourceItem() {
    }

    /**
     * Reads each field from the node's child values. is_show is false only when it equals "0" in
     * any case; any other value, or none, leaves the item shown. A new view id is generated on
     * every call, so parsing the same node twice gives two different ids.
     */
    public static ResourceItem fromNode(Node node) {
        final ResourceItem instance = new ResourceItem();
        instance.id = XmlUtil.getValue(node, "id");
        instance.name = XmlUtil.getValue(node, "name");

        instance.type = XmlUtil.getValue(node, "type");
        instance.coverUrl = XmlUtil.getValue(node, "cover_url");
        instance.externalUrl = XmlUtil.getValue(node, "external_url");

        instance.goodsType = XmlUtil.getValue(node, "goods_type");
        instance.show = !"0".equalsIgnoreCase(XmlUtil.getValue(node, "is_show"));

        instance.viewId = GoliveViewUtils.generateViewId();
        return instance;
    }

    /**
     * Accepts the type strings "1" to "9"; null or any other type is unsupported.
     */
    public boolean isSupportedType() {
        return "1".equalsIgnoreCase(type) || "2".equalsIgnoreCase(type)
            || "3".equalsIgnoreCase(type) || "4".equalsIgnoreCase(type)
            || "5".equalsIgnoreCase(type) || "6".equalsIgnoreCase(type)
            || "7".equalsIgnoreCase(type)
            || "8".equalsIgnoreCase(type)
            || "9".equalsIgnoreCase(type);
    }

    /**
     * True only for type "1" with goods_type "2".
     */
    public boolean isSpecialGoods() {
        return "1".equalsIgnoreCase(type) && "2".equalsIgnoreCase(goodsType);
    }

    public String		id; // 资源的id
    public String		name; // 资源的名称
    public String		type; // 资源的类型
    public String		coverUrl; // 封面图片的地址
    public String		externalUrl; // 外部链接地址
    public String       goodsType; // 商品类型
    public int			viewId;
    public boolean      show; // 资源是否被显示
}
