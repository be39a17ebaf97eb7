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
            $entry.total = XmlUtil.getValue($node, "total");
            $entry.luckyName = XmlUtil.getValue($node, "lucky_name");
            $entry.rules = XmlUtil.getValue($node, "rules");
            $entry.startTime = XmlUtil.getValue($node, "start_time");
            $entry.endTime = XmlUtil.getValue($node, "end_time");
            $entry.cImg = XmlUtil.getValue($node, "c_img");
            $entry.bImg = XmlUtil.getValue($node, "b_img");
            $entry.freeNum = XmlUtil.getValue($node, "free_num");
            $entry.cost = XmlUtil.getValue($node, "cost");
            $entry.swId = XmlUtil.getValue($node, "sw_id");
            $entry.taskNote = XmlUtil.getValue($node, "task_note");

            if (!TextUtils.isEmpty($entry.total) && !TextUtils.isEmpty($entry.cost)
                    && !TextUtils.isEmpty($entry.swId))
                return $entry;
        }
        return null;
    }
}
