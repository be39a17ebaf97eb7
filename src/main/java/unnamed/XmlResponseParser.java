/*
 * Singleton that parses server XML with one shared SAX XMLReader built in the private constructor.
 * parseUpgrade fills a new AdvertInfo through UpgradeXmlHandler; parseOrderQuery lets
 * OrderQueryHandler write the static orderNum and queryCode, then formats them as a query string.
 * Both methods swap the reader's content handler, so calls sharing the instance must not overlap.
 */
package unnamed;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * @brief Parser for xml-based server response.
 */
public class XmlResponseParser {
    /**
     * Defaults used when a response lacks the element; being static and never reset between calls,
     * a value from an earlier parse carries over to later results.
     */
    static String queryCode = "9999";
    static String orderNum = "";

    private SAXParserFactory factory;
    private SAXParser parser;
    private XMLReader reader;

    private static XmlResponseParser instance;

    /**
     * @return The singleton instance of this class.
     */
    public static synchronized XmlResponseParser getInstance() {
        if (null == instance) {
            instance = new XmlResponseParser();
        }
        return instance;
    }

    public AdvertInfo parseUpgrade(InputSource in) throws IOException, ParserConfigurationException, SAXException {
        if (null == factory) {
            parser = factory.newSAXParser();
        }
        if (null == reader) {
            reader = parser.getXMLReader();
        }
        final AdvertInfo info = new AdvertInfo();
        UpgradeXmlHandler handler = new UpgradeXmlHandler(this, info);
        reader.setContentHandler(handler);
        reader.parse(in);
        return info;
    }

    public String parseOrderQuery(InputSource in) throws IOException, ParserConfigurationException, SAXException {
        if (null == factory) {
            parser = factory.newSAXParser();
        }
        if (null == reader) {
            reader = parser.getXMLReader();
        }
        OrderQueryHandler handler = new OrderQueryHandler(this);
        reader.setContentHandler(handler);
        reader.parse(in);
        // Example: orderNum 12 and queryCode 0 give "orderNum=12&queryCode=0"; the values are not
        // URL-encoded.
        return "orderNum=" + orderNum + "&" + "queryCode=" + queryCode;
    }

    private XmlResponseParser() {
        factory = SAXParserFactory.newInstance();
        try {
            parser = factory.newSAXParser();
            reader = parser.getXMLReader();
            // Server responses must not pull in external entities
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

}
