package unnamed;

import java.io.File;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * DOM/XPath helpers for the server's XML: parse a response, select nodes by XPath and read field
 * values.
 */
public class XmlUtil {
	/**
	 * Returns null for null, blank or malformed text.
	 */
	public static Document parse(String xml) {
		if (xml == null || xml.trim().length() == 0) {
			return null;
		}
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			} catch (ParserConfigurationException e) {
				// Android's own parser knows none of these features and loads no external entities.
			}
			return factory.newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The path may be absolute ("/response/data") or relative to node ("covers/cover[@shape='3']").
	 * Returns null when nothing matches or node is null.
	 */
	public static Node selectNode(Node node, String xpath) {
		if (node == null) {
			return null;
		}
		try {
			return (Node) XPathFactory.newInstance().newXPath().evaluate(xpath, node, XPathConstants.NODE);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Same paths as selectNode. Returns an empty list when nothing matches, null when node is null.
	 */
	public static NodeList selectNodes(Node node, String xpath) {
		if (node == null) {
			return null;
		}
		try {
			return (NodeList) XPathFactory.newInstance().newXPath().evaluate(xpath, node, XPathConstants.NODESET);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Value of a field of node: the attribute of that name if node has one (as on
	 * <error type="false" code="" note=""/>), otherwise the text of the first child element of
	 * that name. Returns "" for a null node or a missing field, never null.
	 */
	public static String getValue(Node node, String name) {
		if (node == null) {
			return "";
		}
		if (node instanceof Element && ((Element) node).hasAttribute(name)) {
			return ((Element) node).getAttribute(name);
		}
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE && name.equals(child.getNodeName())) {
				return child.getTextContent();
			}
		}
		return "";
	}

	public static String nodeNameOf(Node node) {
		return node != null ? node.getNodeName() : "";
	}
	
	public static String getAttributeValue(Node node, String name) {
		String attrValue = null;
		
		if (node != null && node.getAttributes() != null) {
			Node targetNode = node.getAttributes().getNamedItem(name);

			if (targetNode != null) {
				attrValue = targetNode.getNodeValue();
			}
		}
		
		return attrValue;
	}
	
	public static String getAttributeValueOrDefault(Node node, String name, String defaultValue) {
		String attrValue = defaultValue;
		
		if (node != null && node.getAttributes() != null) {
			Node targetNode = node.getAttributes().getNamedItem(name);

			if (targetNode != null) {
				attrValue = targetNode.getNodeValue();
			}
		}
		
		return attrValue;
	}

	public static boolean writeDocument(Document doc, File file) {
		boolean bOk = false;
		TransformerFactory tFactory = TransformerFactory.newInstance();
		try {
			Transformer transformer = tFactory.newTransformer();
			DOMSource source = new DOMSource(doc);
			StreamResult result = new StreamResult(file);
			transformer.transform(source, result);
			bOk = true;
		} catch (TransformerConfigurationException e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		return bOk;
	}
	
	public static Node findNodeById(Node root, String id) {
		// logic: try to query attribute named "id"
		//        if it matches, return root element
		//        otherwise search children recursively, until return or null
		
		NodeList nodeList = root.getChildNodes();
		Node targetNode = null;
		String nodeId = getAttributeValueOrDefault(root, "id", "");
		if (nodeId.equalsIgnoreCase(id)) {
			// root node should be the target node
			targetNode = root;
		} else {
			// search children from 0 to N-1
	        for (int i = 0; i < nodeList.getLength(); i++) {
	        	Node currentNode = nodeList.item(i);
	        	
	        	if (currentNode.getNodeType() == Node.ELEMENT_NODE) {
	        		nodeId = getAttributeValueOrDefault(currentNode, "id", "");
	        		if (nodeId.equalsIgnoreCase(id)) {
		        		targetNode = currentNode;
		        		break;	
		        	} else {
		        		targetNode = findNodeById(currentNode, id);
		        		if (targetNode != null) {
		        			break;
		        		}
		        	}
	        	}	        	
	        }			
		}
		
        return targetNode;
	}
	
	public static String findIdByTagName(Node root, String tagName) {
		// logic: if the node's tag name matches, return its "id" attribute ("" if absent)
		//        otherwise search children recursively, until return or null
		NodeList nodeList = root.getChildNodes();
		String targetId = null;
		
		if (root.getNodeName().equalsIgnoreCase(tagName)) {
			// root node should be the target node
			targetId = getAttributeValueOrDefault(root, "id", "");
		} else {
			// search children from 0 to N-1
	        for (int i = 0; i < nodeList.getLength(); i++) {
	        	Node currentNode = nodeList.item(i);
	        	
	        	if (currentNode.getNodeName().equalsIgnoreCase(tagName)) {
	        		targetId = getAttributeValueOrDefault(currentNode, "id", "");
	        		break;				
	        	} else {
	        		if (currentNode.getNodeType() == Node.ELEMENT_NODE) {
	        			targetId = findIdByTagName(currentNode, tagName);
		        		if (targetId != null) {
		        			break;
		        		}
		        	}
	        	}	        	
	        }			
		}
		
        return targetId;
	}
}
