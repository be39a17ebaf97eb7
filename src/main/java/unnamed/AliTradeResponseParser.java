/*
 * Parses an order response stream into an AliTradeResponse. The first error element fills the
 * header's status and message from its type and note attributes. The first trade element fills
 * body.trade.orderString.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads the header from &lt;error type note/&gt; and the trade from &lt;trade orderString/&gt;. A
 * missing element leaves its part null.
 */
public class AliTradeResponseParser {
	public AliTradeResponse parse(InputStream inputStream)
			throws IOException, ParserConfigurationException, SAXException {
		// Malformed XML throws SAXException to the caller instead of returning a partial response.
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputStream);
		AliTradeResponse response = new AliTradeResponse();
		NodeList errors = doc.getElementsByTagName("error");
		if (errors.getLength() > 0) {
			// Only the first error element is read; any later ones are ignored.
			Node error = errors.item(0);
			response.header = new ResponseHeader();
			response.header.status = XmlUtil.getAttributeValue(error, "type");
			response.header.message = XmlUtil.getAttributeValue(error, "note");
		}
		NodeList trades = doc.getElementsByTagName("trade");
		if (trades.getLength() > 0) {
			response.body = new ResponseBody();
			// Body and trade are created together, so a non-null body always has a non-null trade.
			response.body.trade = new TradeInfo();
			response.body.trade.orderString = XmlUtil.getAttributeValue(trades.item(0), "orderString");
		}
		return response;
	}
}
