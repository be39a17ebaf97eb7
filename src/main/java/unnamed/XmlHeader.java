/*
 * Header fields code, note and server time, all kept as strings.
 */
package unnamed;

public class XmlHeader {
	public String code;
	public String note;
	public String serverTime;
}
