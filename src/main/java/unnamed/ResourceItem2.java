/*
 * Parses a resource item from XML, keeping it when its type is "1" or when both id and name are
 * present, and returning null otherwise.
 */
package unnamed;

import android.text.TextUtils;

import org.w3c.dom.Node;

/**
 * <p>功能描述：照片item</p>
 */
public class ResourceItem2 {
    public String id;
    public String name;
    public String url;
    public String urlMd5;
    public String type;
    public int timestamp;

    public static ResourceItem2 parseResource(Node nodeOfResource) {

        if (nodeOfResource == null) return null;

        ResourceItem2 ri = new ResourceItem2();
        ri.id = XmlUtil.getValue(nodeOfResource, "id");
        ri.name = XmlUtil.getValue(nodeOfResource, "name");
        ri.url = XmlUtil.getValue(nodeOfResource, "url");
        ri.urlMd5 = XmlUtil.getValue(nodeOfResource, "url_md5");
        ri.type = XmlUtil.getValue(nodeOfResource, "type");
        // 如果资源类型不是"1"，id和name就不应该为空
        if ("1".equals(ri.type) || !TextUtils.isEmpty(ri.id) && !TextUtils.isEmpty(ri.name)) {
            // Kept items get timestamp from GoliveViewUtils.generateViewId(); a type "1" item is
            // kept even with an empty id and name.
            ri.timestamp = GoliveViewUtils.generateViewId();
        } else {
            ri = null;
        }

        return ri;
    }
}
