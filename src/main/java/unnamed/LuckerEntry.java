/*
 * Builds one lucky-winner row from an XML node, reading the user id, prize name, type and icon
 * image values.
 */
package unnamed;

import android.text.TextUtils;

import org.w3c.dom.Node;

public class LuckerEntry {
    public String userId;
    public String prizeName;
    public String type;
    public String iconImg;

    public static LuckerEntry fromNode(Node node) {
        if (node != null) {
            LuckerEntry entry = new LuckerEntry();
            entry.prizeName = XmlUtil.getValue(node, "prize_name");
            entry.userId = XmlUtil.getValue(node, "userid");
            entry.type = XmlUtil.getValue(node, "type");
            entry.iconImg = XmlUtil.getValue(node, "icon_img");
            DebugLog.info("幸运儿奖品图片：" + entry.iconImg);

            // Returns null for a null node or when the user id or prize name is empty. Type and
            // icon may be empty.
            if (!TextUtils.isEmpty(entry.userId)
                    && !TextUtils.isEmpty(entry.prizeName))
                return entry;
        }
        return null;
    }

}
