/*
 * Holds one draw result read from a data node as strings: prize id, type, name, icon, value,
 * guide, code, free count and total golds.
 */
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
    public String prizeLabel;

    /**
     * Each field set here comes from the child value of the matching name, for example total_golds
     * into totalGolds.
     */
    public static PrizeInfo fromNode(Node node) {
        if (node != null) {
            PrizeInfo info = new PrizeInfo();
            info.prizeId = XmlUtil.getValue(node, "prize_id");
            info.type = XmlUtil.getValue(node, "type");
            info.name = XmlUtil.getValue(node, "name");
            info.icoImg = XmlUtil.getValue(node, "ico_img");
            info.cValue = XmlUtil.getValue(node, "c_value");
            info.guide = XmlUtil.getValue(node, "guide");
            info.code = XmlUtil.getValue(node, "code");
            info.freeNum = XmlUtil.getValue(node, "free_num");
            info.totalGolds = XmlUtil.getValue(node, "total_golds");

            // Only type and name are required. A null node, or either one empty, yields null.
            if (!TextUtils.isEmpty(info.type) && !TextUtils.isEmpty(info.name))
                return info;
        }
        return null;
    }
}
