/*
 * Builds a category from an XML node's code and name children. Its kind is not read from the node
 * but comes from GoliveViewUtils.generateViewId(), and the private constructor leaves fromNode as
 * the only way to create one.
 */
package unnamed;

import org.w3c.dom.Node;

public class MallCategory {

    public String code;
    public String name;
    public int    kind;

    private MallCategory() {

    }

    public static MallCategory fromNode(Node node) {
        final MallCategory category = new MallCategory();
        category.code = XmlUtil.getValue(node, "code");
        category.name = XmlUtil.getValue(node, "name");
        category.kind = GoliveViewUtils.generateViewId();
        return category;
    }
}
