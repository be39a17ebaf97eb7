/*
 * Holds one calendar day parsed from a response node: its date, sign flag and message text.
 */
package unnamed;

import org.w3c.dom.Node;

public class TrackCalendarItem {

    public String date;

    public String signFlag;

    public String message;

    private TrackCalendarItem() {
    }

    public static TrackCalendarItem parse(Node node) {
        TrackCalendarItem item = new TrackCalendarItem();
        // Every "-0" becomes "-", so zero-padded month and day parts lose their leading zero. The
        // result is the key TrackCalendarCallback groups entries by.
        item.date = XmlUtil.getValue(node, "date").replace("-0", "-");
        item.signFlag = XmlUtil.getValue(node, "sign_flag");
        item.message = XmlUtil.getValue(node, "message");
        return item;
    }

    public boolean isSigned() {
        // A day counts as signed only when sign_flag is "1". Any other value, including null, is
        // unsigned.
        return "1".equalsIgnoreCase(this.signFlag);
    }

    public boolean hasMessage() {
        return !StringUtils.isBlank(this.message);
    }
}
