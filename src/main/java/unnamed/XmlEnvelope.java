/*
 * Pairs an XmlHeader with an XmlBody, the unit that XmlCodec parses and writes.
 */
package unnamed;

public class XmlEnvelope {
    public XmlHeader header;
    public XmlBody body;

}
