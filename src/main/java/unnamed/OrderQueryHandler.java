/*
 * SAX handler that gathers element text into a buffer and, when an orderNum or queryCode element
 * ends, copies it into the static fields of XmlResponseParser that parseOrderQuery reads
 * afterwards.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class OrderQueryHandler extends DefaultHandler {
    private StringBuilder buffer;
    final XmlResponseParser owner;

    OrderQueryHandler(XmlResponseParser parser) {
        owner = parser;
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        StringBuilder sKey = buffer;
        sKey.append(ch, start, length);
    }

    @Override
    public void endDocument() {

    }

    @Override
    public void endElement(String uri, String localName, String name) {
        if (localName.equals("orderNum")) {
            XmlResponseParser.orderNum = buffer.toString();
        } else if (localName.equals("queryCode")) {
            XmlResponseParser.queryCode = buffer.toString();
        }
    }

    @Override
    public void startDocument() {
        buffer = new StringBuilder();
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes) {
        // Clearing only at start tags means a parent's end tag sees just the text after its last
        // child.
        buffer.setLength(0);
    }
}
