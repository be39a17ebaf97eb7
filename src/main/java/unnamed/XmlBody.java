/*
 * Data holder for an XML body: type and value strings plus an XmlText extra.
 */
package unnamed;

public class XmlBody {
    public String type;
    public String value;
    public XmlText extra;

}
