/*
 * Plain holder for one category's name, code, sort order and item total, filled from an XML node
 * by fromXml; OrderComparator sorts these items by code and order.
 */
package unnamed;

import org.w3c.dom.Node;

/**
 * 分类数据
 *
 */
public final class CategoryItem {
	/**
	 * Starts as "0" only when built with no arguments; fromXml overwrites it with whatever the
	 * node holds.
	 */
	public String total = "0";
	public String name;
	public String code;
	public String order;

	public CategoryItem() {}

	public CategoryItem(String name, String code, String order, String total) {
		super();
		this.name = name;
		this.code = code;
		this.order = order;
		this.total = total;
	}

	public static CategoryItem fromXml(Node node) {
		if (null == node) return null;
		CategoryItem category = new CategoryItem();
		category.name = XmlUtil.getValue(node, "name");
		category.code = XmlUtil.getValue(node, "code");
		category.order = XmlUtil.getValue(node, "order");
		category.total = XmlUtil.getValue(node, "total");
		return category;
	}

}
