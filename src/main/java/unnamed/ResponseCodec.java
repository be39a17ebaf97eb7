/*
 * Defines the two-way XML mapping for OrderResponse: parse reads a stream and can fail with I/O,
 * parser-setup or SAX errors, and serialize turns a response back into a string.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;

import org.xml.sax.SAXException;

/**
 * Reads and writes the XML order response that ProtoClient receives.
 */
public interface ResponseCodec {
	public OrderResponse parse(InputStream inputStream)
			throws IOException, ParserConfigurationException, SAXException;

	public String serialize(OrderResponse orderResponse) throws TransformerConfigurationException, SAXException;
}
