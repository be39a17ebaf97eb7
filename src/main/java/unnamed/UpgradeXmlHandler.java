/*
 * SAX handler that fills a caller-supplied AdvertInfo from an upgrade response: element text
 * accumulates in a buffer and is copied to the matching field when one of eight known elements
 * closes. Other elements are ignored, and fields whose elements never appear keep the values
 * AdvertInfo starts with.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * @brief Handles an upgrade xml returned from server.
 */
class UpgradeXmlHandler extends DefaultHandler {
    private StringBuilder buffer;
    final XmlResponseParser owner;
    private final AdvertInfo result;

    UpgradeXmlHandler(XmlResponseParser parser, AdvertInfo info) {
        owner = parser;
        this.result = info;
    }

    /**
     * SAX may split one element's text across several calls, so chunks are appended rather than
     * assigned.
     */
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
        if (localName.equals("fileurl")) {
            result.fileUrl = buffer.toString();
        } else if (localName.equals("appid")) {
            result.appId = buffer.toString();
        } else if (localName.equals("upgradetype")) {
            result.upgradeType = buffer.toString();
        } else if (localName.equals("title")) {
            result.title = buffer.toString();
        } else if (localName.equals("apkvername")) {
            result.apkVerName = buffer.toString();
        } else if (localName.equals("apkvercode")) {
            result.apkVerCode = buffer.toString();
        } else if (localName.equals("state")) {
            result.state = buffer.toString();
        } else if ("note".equals(localName)) {
            result.note = buffer.toString();
        }
        // Clearing here as well as at start tags keeps text between elements out of the next
        // field's value.
        buffer.setLength(0);
    }

    @Override
    public void startDocument() {
        buffer = new StringBuilder();
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes) {
        buffer.setLength(0);
    }
}
