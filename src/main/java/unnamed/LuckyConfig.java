package unnamed;

import android.text.TextUtils;

import org.w3c.dom.Node;

public class LuckyConfig {
    public String total;
    public String luckyName;
    public String rules;
    public String startTime;
    public String endTime;
    public String cImg;
    public String bImg;
    public String freeNum;
    public String cost;
    public String swId;
    public String taskNote;

    /**
     * Returns null unless total, cost and sw_id are all non-empty. Total is only checked for
     * emptiness, so a non-numeric value passes here and fails later in the caller.
     */
    public static LuckyConfig fromNode(Node $node) {
        if ($node != null) {
            LuckyConfig $entry = new LuckyConfig();
            $entry.total = XmlUtils.getChildText($node, "total");
            $entry.luckyName = XmlUtils.getChildText($node, "lucky_name");
            $entry.rules = XmlUtils.getChildText($node, "rules");
            $entry.startTime = XmlUtils.getChildText($node, "start_time");
            $entry.endTime = XmlUtils.getChildText($node, "end_time");
            $entry.cImg = XmlUtils.getChildText($node, "c_img");
            $entry.bImg = XmlUtils.getChildText($node, "b_img");
            $entry.freeNum = XmlUtils.getChildText($node, "free_num");
            $entry.cost = XmlUtils.getChildText($node, "cost");
            $entry.swId = XmlUtils.getChildText($node, "sw_id");
            $entry.taskNote = XmlUtils.getChildText($node, "task_note");

            if (!TextUtils.isEmpty($entry.total) && !TextUtils.isEmpty($entry.cost)
                    && !TextUtils.isEmpty($entry.swId))
                return $entry;
        }
        return null;
    }
}
