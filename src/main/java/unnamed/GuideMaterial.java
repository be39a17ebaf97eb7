/*
 * One guide image entry read from an XML node: its type, url, an md5 taken from url_md5, and a seq
 * value.
 */
package unnamed;

import android.text.TextUtils;

import org.w3c.dom.Node;

public class GuideMaterial
{
    String type;
    String md5;
    String url;
    private String seq;

	/**
	 * Returns null for a null node or when url or type is empty; md5 may still be empty.
	 */
	public static GuideMaterial parse(Node node)
	{
	    GuideMaterial obj = null;
	    if (node != null)
	    {
	        GuideMaterial material = new GuideMaterial();
	        material.url = XmlUtil.getValue(node, "url");
	        material.md5 = XmlUtil.getValue(node, "url_md5");
	        material.type = XmlUtil.getValue(node, "type");
	        material.seq = XmlUtil.getValue(node, "seq");
	        if (!TextUtils.isEmpty(material.url) && !TextUtils.isEmpty(material.type))
	        {
	            obj = material;
	            return obj;
	        }
	    }
	    
	    return obj;
	}

}
