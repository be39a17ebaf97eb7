/*
 * SAX handler that fills the InfoBean it is given from the attributes of an element named UaInfo,
 * matched ignoring case. Each attribute is copied into a bean setter, and the remark and
 * description fields get fixed texts. The other callbacks only defer to DefaultHandler.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class UaInfoSaxHandler extends DefaultHandler {
	private InfoBean info = null;

	/**
	 * The field is always null at this point, so the check always passes and the given bean is
	 * stored.
	 */
	public UaInfoSaxHandler(InfoBean info) {
		if (this.info == null) {
			this.info = info;
		}
	}

	public InfoBean getInfo() {
		return info;
	}
	public void setInfo(InfoBean info) {
		this.info = info;
	}

	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
	}

	public void endDocument() throws SAXException {
		super.endDocument();
	}

	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);
	}

	public void startDocument() throws SAXException {
		super.startDocument();
	}

	public void startElement(String uri, String localName, String qName, Attributes attributes)
			throws SAXException {

		super.startElement(uri, localName, qName, attributes);
		// Matching uses localName, so the element must come through with a non-empty local name.
		// If several UaInfo elements appear, each later one overwrites the bean, and a missing
		// attribute sets null.
		if (localName.equalsIgnoreCase("UaInfo")) {
			info.setCode(attributes.getValue("ActiveKey"));
			info.setRemark("huan_1");
			info.setName(attributes.getValue("DeviceNum"));
			info.setType(attributes.getValue("Didtoken"));
			info.setStatus(attributes.getValue("HuanId"));
			info.setDate(attributes.getValue("HuanToken"));
			info.setDescription("simulator");
		}

	}

}
