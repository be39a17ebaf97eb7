/*
 * Parses one wallet entry's name, date and gold amount from an XML node and keeps only the part of
 * the date before its first space.
 */
package unnamed;

import org.w3c.dom.Node;

public class WalletRecord {
	public String name;
	public String date;
	public String golds;

	private WalletRecord() {}
	public static WalletRecord fromXml(Node node) {
		WalletRecord bill = new WalletRecord();
		bill.name = XmlUtil.getValue(node, "name");
		bill.date = XmlUtil.getValue(node, "date");
		bill.golds = XmlUtil.getValue(node, "golds");
		if (!StringUtils.isBlank(bill.date)) {
			// 32 is the space character; text after the first space is dropped, while a date with
			// no space, or one whose space is at index 0, is kept whole.
			int i = bill.date.indexOf(32);
			if (i > 0) {
				bill.date = bill.date.substring(0, i);// 只取日期
			}
		}
		return bill;
	}

}
