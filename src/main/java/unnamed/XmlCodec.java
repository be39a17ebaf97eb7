/*
 * Converts between XML and XmlEnvelope: parse reads a stream into an envelope, and toXml writes an
 * envelope back to a string.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;

import org.xml.sax.SAXException;

public interface XmlCodec {
	public XmlEnvelope parse(InputStream xmlStream) 
			throws IOException, ParserConfigurationException, SAXException;
	
	public String toXml(XmlEnvelope envelope) throws TransformerConfigurationException, SAXException;
}
