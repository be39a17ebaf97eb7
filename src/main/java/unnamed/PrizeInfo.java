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
            $entry.prizeId = XmlUtils.getChildText($node, "prize_id");
            $entry.type = XmlUtils.getChildText($node, "type");
            $entry.name = XmlUtils.getChildText($node, "name");
            $entry.icoImg = XmlUtils.getChildText($node, "ico_img");
            $entry.cValue = XmlUtils.getChildText($node, "c_value");
            $entry.guide = XmlUtils.getChildText($node, "guide");
            $entry.code = XmlUtils.getChildText($node, "code");
            $entry.freeNum = XmlUtils.getChildText($node, "free_num");
            $entry.totalGolds = XmlUtils.getChildText($node, "total_golds");

            if (!TextUtils.isEmpty($entry.type) && !TextUtils.isEmpty($entry.name))
                return $entry;
        }
        return null;
    }
}
