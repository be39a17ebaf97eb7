package unnamed;

import android.text.TextUtils;

import org.w3c.dom.Node;

public class LuckerEntry {
    public String userId;
    public String prizeName;
    public String type;
    public String iconImg;

    /**
     * Returns null for a null node, or when userid or prize_name is empty. Type and icon_img may
     * be empty.
     */
    public static LuckerEntry fromNode(Node $node) {
        if ($node != null) {
            LuckerEntry $entry = new LuckerEntry();
            $entry.prizeName = XmlUtils.getChildText($node, "prize_name");
            $entry.userId = XmlUtils.getChildText($node, "userid");
            $entry.type = XmlUtils.getChildText($node, "type");
            $entry.iconImg = XmlUtils.getChildText($node, "icon_img");
            DebugLog.info("幸运儿奖品图片：" + $entry.iconImg);

            if (!TextUtils.isEmpty($entry.userId)
                    && !TextUtils.isEmpty($entry.prizeName))
                return $entry;
        }
        return null;
    }

}
