/*
 * Presents a dom4j Element through the XPP XmlStartTag interface, so a pull parser can build and
 * query start tags as dom4j elements. startElement creates a fresh element from the current
 * DocumentFactory, and the add methods then attach attributes or namespaces to it. getElement
 * hands the result out. Lookup methods return null, 0 or false while no element is held. getName,
 * getNamespaceUri, getNamespacePrefix, getQualifiedName and the add methods use the element
 * directly, so startElement or the constructor must have supplied one first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import org.dom4j.Attribute;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.dom4j.QName;
import org.dom4j.tree.AbstractElement;
import org.gjt.xpp.XmlStartTag;

public class DomStartTagAdapter implements XmlStartTag {
	/**
	 * Defaults to dom4j's shared factory. setDocumentFactory affects only elements created by
	 * later startElement calls.
	 */
	private DocumentFactory documentFactory = DocumentFactory.getInstance();
	private Element element;

	public DomStartTagAdapter() {
	}

	public DomStartTagAdapter(Element element) {
		this.element = element;
	}

	public String getAttributeNamespaceUri(int position) {
		if (this.element != null) {
			Attribute attribute = this.element.attribute(position);
			if (attribute != null) {
				return attribute.getNamespaceURI();
			}
		}
		return null;
	}

	/**
	 * Matches on the qualified name, e.g. "p:id" rather than "id", and returns the value of the
	 * first match.
	 */
	public String getAttributeValue(String name) {
		if (this.element != null) {
			Iterator localIterator = this.element.attributeIterator();
			while (localIterator.hasNext()) {
				Attribute localAttribute = (Attribute) localIterator.next();
				if (name.equals(localAttribute.getQualifiedName())) {
					return localAttribute.getValue();
				}
			}
		}
		return null;
	}

	/**
	 * Matches namespace URI and local name together. Both arguments must be non-null, because
	 * equals is called on them.
	 */
	public String getAttributeValueNs(String namespaceUri, String localName) {
		if (this.element != null) {
			Iterator localIterator = this.element.attributeIterator();
			while (localIterator.hasNext()) {
				Attribute localAttribute = (Attribute) localIterator.next();
				if (namespaceUri.equals(localAttribute.getNamespaceURI())
						&& localName.equals(localAttribute.getName())) {
					return localAttribute.getValue();
				}
			}
		}
		return null;
	}

	/**
	 * Drops the element reference but keeps the factory, exactly as release does.
	 */
	public void detach() {
		this.element = null;
	}

	/**
	 * The local name argument is not used. The element is built from the qualified name and
	 * namespace URI, replacing any element held before.
	 */
	public void startElement(String namespaceUri, String name,
			String qualifiedName) {
		this.element = this.documentFactory.createElement(qualifiedName,
				namespaceUri);
	}

	public void addAttribute(String namespaceUri, String name,
			String qualifiedName, String value) {
		QName qname = QName.get(qualifiedName, namespaceUri);
		this.element.addAttribute(qname, value);
	}

	/**
	 * For a namespace declaration, the prefix is the text before the first colon, e.g. "p:x" gives
	 * "p". A name with no colon, or with a leading colon, gives "". In that branch value is not
	 * read and namespaceUri is bound instead. Otherwise it behaves like addAttribute.
	 */
	public void addAttributeOrNamespace(String namespaceUri, String name,
			String qualifiedName, String value, boolean isNamespace) {
		if (isNamespace) {
			int k = qualifiedName.indexOf(':');
			String str = "";
			if (k > 0) {
				str = qualifiedName.substring(0, k);
			}
			this.element.addNamespace(str, namespaceUri);
		} else {
			QName qname = QName.get(qualifiedName, namespaceUri);
			this.element.addAttribute(qname, value);
		}
	}

	public void setDocumentFactory(DocumentFactory documentFactory) {
		this.documentFactory = documentFactory;
	}

	public int getAttributeCount() {
		return this.element != null ? this.element.attributeCount() : 0;
	}

	public String getAttributeName(int index) {
		if (this.element != null) {
			Attribute attribute = this.element.attribute(index);
			if (attribute != null) {
				return attribute.getName();
			}
		}
		return null;
	}

	/**
	 * Removes only the first attribute whose qualified name equals name, and returns what the
	 * element's remove reports.
	 */
	public boolean removeAttribute(String name) {
		if (this.element != null) {
			Iterator localIterator = this.element.attributeIterator();
			Attribute localAttribute = null;
			while (localIterator.hasNext()) {
				Attribute candidate = (Attribute) localIterator.next();
				if (candidate.getQualifiedName().equals(name)) {
					localAttribute = candidate;
					break;
				}
			}
			return this.element.remove(localAttribute);
		}
		return false;
	}

	public boolean removeAttributeNs(String namespaceUri, String localName) {
		boolean flag = false;
		if (this.element != null) {
			QName qName = QName.get(localName, namespaceUri);
			Attribute localAttribute = this.element.attribute(qName);
			flag = this.element.remove(localAttribute);
		}
		return flag;
	}

	/**
	 * Maps an empty prefix to null. Callers therefore see null both for unprefixed attributes and
	 * for an index with no attribute.
	 */
	public String getAttributePrefix(int index) {
		if (this.element != null) {
			Attribute attribute = this.element.attribute(index);
			if (attribute != null) {
				String str = attribute.getNamespacePrefix();
				if ((str != null) && (str.length() > 0)) {
					return str;
				} else {
					return null;
				}
			}
		}
		return null;
	}

	public void resetAttributes() {
		clearAttributes();
	}

	public String getAttributeQName(int index) {
		if (this.element != null) {
			Attribute attribute = this.element.attribute(index);
			if (attribute != null) {
				return attribute.getQualifiedName();
			}
		}
		return null;
	}

	/**
	 * Replaces the attribute list with a new empty one rather than removing entries one by one.
	 */
	public void clearAttributes() {
		if (this.element != null)
			this.element.setAttributes(new ArrayList());
	}

	public String getName() {
		return this.element.getName();
	}

	public String getAttributeValueAt(int index) {
		if (this.element != null) {
			Attribute attribute = this.element.attribute(index);
			if (attribute != null) {
				return attribute.getValue();
			}
		}
		return null;
	}

	public String getNamespaceUri() {
		return this.element.getNamespaceURI();
	}

	/**
	 * True only when the attribute's prefix is exactly "xmlns", as for a qualified name like
	 * "xmlns:p".
	 */
	public boolean isXmlnsAttribute(int position) {
		if (this.element != null) {
			Attribute attribute = this.element.attribute(position);
			if (attribute != null) {
				return "xmlns".equals(attribute.getNamespacePrefix());
			}
		}
		return false;
	}

	public String getNamespacePrefix() {
		return this.element.getNamespacePrefix();
	}

	/**
	 * Only dom4j's AbstractElement offers a capacity hint, so for other Element types the call
	 * does nothing.
	 */
	public void ensureAttributesCapacity2(int n) {
		if ((this.element instanceof AbstractElement))
			((AbstractElement) this.element).ensureAttributesCapacity(n);
	}

	public String getQualifiedName() {
		return this.element.getQualifiedName();
	}

	public void release() {
		this.element = null;
	}

	public DocumentFactory getDocumentFactory() {
		return this.documentFactory;
	}

	public Element getElement() {
		return this.element;
	}
}
