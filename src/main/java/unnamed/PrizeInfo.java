package unnamed;

import android.text.TextUtils;

import org.w3c.dom.Node;

public class PrizeInfo {
    public String prizeId;
    public String type;
    public String name;
    public String prizeTag;
    public String freeNum;
    public String icoImg;
    public String cValue;
    public String guide;
    public String code;
    public String totalGolds;
    /**
     * prizeTag and prizeLabel are never set by fromNode.
     */
    public String prizeLabel;

    /**
     * Returns null for a null node, or when type or name is empty. Other fields, including
     * total_golds, may be empty.
     */
    public static PrizeInfo fromNode(Node $node) {
        if ($node != null) {
            PrizeInfo $entry = new PrizeInfo();
            $entry.prizeId = XmlUtil.getValue($node, "prize_id");
            $entry.type = XmlUtil.getValue($node, "type");
            $entry.name = XmlUtil.getValue($node, "name");
            $entry.icoImg = XmlUtil.getValue($node, "ico_img");
            $entry.cValue = XmlUtil.getValue($node, "c_value");
            $entry.guide = XmlUtil.getValue($node, "guide");
            $entry.code = XmlUtil.getValue($node, "code");
            $entry.freeNum = XmlUtil.getValue($node, "free_num");
            $entry.totalGolds = XmlUtil.getValue($node, "total_golds");

            if (!TextUtils.isEmpty($entry.type) && !TextUtils.isEmpty($entry.name))
                return $entry;
        }
        return null;
    }
}
