/*
 * Builds a grid cell description from an XML node. Text fields are copied from child values, and
 * the spans are derived from inclusive start and end row and column values. fromNode is the only
 * way to create an instance.
 */
package unnamed;

import org.w3c.dom.Node;

public class MallItemInfo {
	private MallItemInfo() {
	}

	public static MallItemInfo fromNode(int position, int type,
			String backgroundUrl, int width, Node source) {
		MallItemInfo item = new MallItemInfo();
		item.type = type;
		item.requestId = GoliveViewUtils.generateViewId();

		item.itemId = XmlUtil.getValue(source, "id");
		item.name = XmlUtil.getValue(source, "name");
		item.currentPrice = XmlUtil.getValue(source, "current_price");
		item.originalPrice = XmlUtil.getValue(source, "original_price");
		item.buyType = XmlUtil.getValue(source, "buy_type");

		item.post = XmlUtil.getValue(source, "post");
		item.startRow = AppUtils.parseInt(XmlUtil.getValue(source,
				"start_row"));
		item.startCol = AppUtils.parseInt(XmlUtil.getValue(source,
				"start_col"));
		// The end values are inclusive, so start_row 1 and end_row 2 give rowSpan 2.
		item.rowSpan = AppUtils.parseInt(XmlUtil.getValue(source,
				"end_row"))
				- item.startRow + 1;
		item.colSpan = AppUtils.parseInt(XmlUtil.getValue(source,
				"end_col"))
				- item.startCol + 1;
		// The width offset is added after colSpan has been computed, so it shifts the cell's
		// position without changing its span.
		item.startCol += width;

		return item;
	}

	public boolean isFree() {
		// Only the literal strings "0.00", "0.0" and "0" count as free; a value such as "0.000"
		// does not.
		return "0.00".equalsIgnoreCase(currentPrice) || "0.0".equalsIgnoreCase(currentPrice) || "0".equalsIgnoreCase(currentPrice);
	}

	public boolean isBuyable() {
		return "1".equalsIgnoreCase(buyType) || "2".equalsIgnoreCase(buyType);
	}

	public int rowSpan;

	public int colSpan;

	public String post;

	public int type;

	public int requestId;

	public String itemId;

	public String name;

	public String currentPrice;
	public String originalPrice;
	public String buyType;

	public int startRow;
	public int startCol;
}
