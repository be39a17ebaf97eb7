/*
 * Holds the draw configuration read from the response's data node as raw strings. These are total
 * prize count, name, rules, start and end time, two images, free count, cost, swId and a task
 * note.
 */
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

    public static LuckyConfig fromNode(Node node) {
        if (node != null) {
            LuckyConfig config = new LuckyConfig();
            config.total = XmlUtil.getValue(node, "total");
            config.luckyName = XmlUtil.getValue(node, "lucky_name");
            config.rules = XmlUtil.getValue(node, "rules");
            config.startTime = XmlUtil.getValue(node, "start_time");
            config.endTime = XmlUtil.getValue(node, "end_time");
            config.cImg = XmlUtil.getValue(node, "c_img");
            config.bImg = XmlUtil.getValue(node, "b_img");
            config.freeNum = XmlUtil.getValue(node, "free_num");
            config.cost = XmlUtil.getValue(node, "cost");
            config.swId = XmlUtil.getValue(node, "sw_id");
            config.taskNote = XmlUtil.getValue(node, "task_note");

            // A config without total, cost or swId is rejected as null. LuckyConfigCallback later
            // parses total as an integer, so a non-numeric total passes this check but fails
            // there.
            if (!TextUtils.isEmpty(config.total) && !TextUtils.isEmpty(config.cost)
                    && !TextUtils.isEmpty(config.swId))
                return config;
        }
        return null;
    }
}
