/*
 * Copies XML attributes onto an object by calling a matching String setter for each one.
 */
package unnamed;

import java.lang.reflect.Method;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class ReflectBinder
{
	/**
	 * Returns true whenever the node has an attribute map, even if no setter matched; a null map
	 * returns false.
	 */
	public static boolean applyXmlAttributes(Node node, Object obj){
		boolean applyFlag = false;
		NamedNodeMap map = node.getAttributes();
		if(map != null){
			applyFlag = true;
			for(int i = 0;i < map.getLength();i++){
				Node attrNode = map.item(i);
				String name = attrNode.getNodeName();
				String value = attrNode.getNodeValue();
				setStringProperty(name,value,obj);
			}
		}	
		return applyFlag;
	}
	
	public static boolean setStringProperty(String property, String value, Object obj){
		boolean isOK = false;
		try{
			Method method = null;
			// Builds the bean setter name, so "tradeId" becomes setTradeId; an empty property
			// throws here and the method returns false.
			String methodName = "set" + property.substring(0, 1).toUpperCase() + property.substring(1);
			Class cls = obj.getClass();
			// Only public methods that take exactly one String match, and any lookup or invoke
			// failure leaves the result false.
			method = cls.getMethod(methodName, String.class);
			method.invoke(obj,value);
			isOK = true;
		}catch(Exception e){
		}
		return isOK;
	}
	
	
}
