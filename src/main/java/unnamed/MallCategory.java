package unnamed;

import org.w3c.dom.Node;

public class MallCategory {

    public String code;
    public String name;
    public int    kind;

    /**
     * Instances come only from fromNode.
     */
    private MallCategory() {

    }

    public static MallCategory fromNode(Node node) {
        final MallCategory category = new MallCategory();
        category.code = XmlUtils.getNodeText(node, "code");
        category.name = XmlUtils.getNodeText(node, "name");
        // kind is a freshly generated view ID, not read from the node, so parsing the same node
        // twice gives different kinds.
        category.kind = ViewUtils.generateViewId();
        return category;
    }
}
