package unnamed;

import java.io.File;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlUtils2
{
	/**
	 * Utility method for getting the name of a node.
	 * @param node the node.
	 * @return The node's name or "" if the node is null.
	 */
	public static String nodeName (Node node) {
		return (node != null) ? node.getNodeName() : "";
	}
	
	/**
	 * Utility method for getting the value of a named attribute.
	 * @param node The node to find the attribute in.
	 * @param name The name of the attribute to search for.
	 * @return The value of the attribute or null if the attribute was not found.
	 */
	public static String getAttribute (Node node, String name) {
		String result = (node != null && node.getAttributes() != null) ? node.
		getAttributes().getNamedItem(name) != null ? node.getAttributes().getNamedItem
		(name).getNodeValue() : null : null;
		return result;
	}
	
	/**
	 * Utility method for getting the value of a named attribute.
	 * @param node The node to find the attribute in.
	 * @param name The name of the attribute to search for.
	 * @param defaultValue A value to be returned if the attribute is not found.	
	 * @return The value of the attribute or defaultValue if the attribute was not found.
	 */
	public static String getAttribute (Node node, String name, String defaultValue) {
		String result = (node != null && node.getAttributes() != null) ?
		
		node.getAttributes().getNamedItem(name) != null ? node.getAttributes()
		.getNamedItem(name).getNodeValue() : defaultValue : defaultValue;		
		return result;
	}
	
	public static boolean saveDocument(Document document, File saveFile) {

		boolean result = false;
		TransformerFactory factory = TransformerFactory.newInstance();
		Transformer transformer;
		try {
			transformer = factory.newTransformer();
			transformer.transform(new DOMSource(document), new StreamResult(saveFile));
			result = true;
		} catch (TransformerConfigurationException e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		return result;
	}

	
	/**
	 * Recursive search through elements of a Node to find a named node with the passed name as an id
	 * @param parentNode - the start point element for the recursive search. 
	 * @param nodeID - the name used as an id
	 * @return the node with the specified id
	 */
	public static Node findNodeById (Node parentNode, String nodeID) {
		
		NodeList nodes = parentNode.getChildNodes();

		String parentName = parentNode.getNodeName();

		if (getAttribute(parentNode, "id", "").equalsIgnoreCase(nodeID)) return parentNode;
		
		// search through all nodes and sub-nodes
		for(int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			final String n = node.getNodeName();

			if(node.getNodeType() == Node.ELEMENT_NODE) {
				if (getAttribute(node, "id", "").equalsIgnoreCase(nodeID))
					return node;
				Node fNode = findNodeById(node, nodeID);	// recurse for sub-nodes
				if (fNode != null) return fNode;
			}
		}
		return null;
	}

	/**
	 * Recursive search through elements of a Node to find a node with the passed name
	 * @param parentNode - the start point element for the recursive search. 
	 * @param nodeName - the name used for the desired node
	 * @return the id of the desired node
	 */
	public static String findIdByNodeName (Node parentNode, String nodeName) {

		String nodeID = null;
		NodeList nodes = parentNode.getChildNodes();

		if (parentNode.getNodeName().equalsIgnoreCase(nodeName))
			return XmlUtils2.getAttribute(parentNode, "id", "");	// return id of this node!!!

		// search through all nodes and sub-nodes
		for(int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);

			if (node.getNodeName().equalsIgnoreCase(nodeName))
				return XmlUtils2.getAttribute(node, "id", "");	// return id of this node!!!

			if(node.getNodeType() == Node.ELEMENT_NODE) {
				nodeID =findIdByNodeName(node, nodeName);	// recurse for sub-nodes
				if (nodeID != null) break;
			}
		}
		return nodeID;
	}

}
