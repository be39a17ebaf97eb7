/*
 * Parses notice messages from XML and keeps the most recently parsed notice of each type in the
 * static fields typeOneInstance and typeTwoInstance, which clearInstances resets to null. Those
 * static fields are shared by all callers, so each parse of a type 1 or type 2 notice replaces the
 * previous one.
 */
package unnamed;

import org.w3c.dom.Node;

/**
 * <p>功能描述：消息提示</p>
 */
public final class NoticeItem {
    /** 类型为1的提示消息，底部变灰的那种, **/
    public static final int TYPE_1 = 1;
    /** 类型为2的提示消息，悬浮滚动的那种**/
    public static final int TYPE_2 = 2;


    /** 提示内容id **/
    public String id;
    /** 提示信息名称，用于区分相同ID的提示, **/
    public String name;
    /** 提示内容 **/
    public String content;
    /** 提示信息是否被计算次数，1计算次数，0不计算次数，1类型的消息，只有计算次数才有用 **/
    public boolean recount;
    /** 每次显示提示消息的时间, **/
    public int displayTime;
    /** 显示提示消息的次数，1类型的消息，只有计算次数才有用**/
    public int displayTimes;
    /** 提示消息的类型, 1类型的通知（底部变灰那种），2,类型的通知（悬浮滚动，带照片）**/
    public int type;


    public static NoticeItem typeOneInstance;
    public static NoticeItem typeTwoInstance;

    public static NoticeItem parseNotice(Node nodeOfNotice) {
        if (nodeOfNotice == null) return null;

        NoticeItem notice = new NoticeItem();

        String recount = XmlUtil.getValue(nodeOfNotice, "recount");

        notice.id = XmlUtil.getValue(nodeOfNotice, "id");
        notice.name = XmlUtil.getValue(nodeOfNotice, "name");
        notice.content = XmlUtil.getValue(nodeOfNotice, "content");
        // A missing or blank recount counts as true, so only an explicit value other than "1"
        // turns counting off.
        notice.recount = (StringUtils.isBlank(recount) || "1".equalsIgnoreCase(recount));
        notice.displayTime = AppUtils.parseInt(XmlUtil.getValue(nodeOfNotice, "displaytime"), 0);
        notice.displayTimes = AppUtils.parseInt(XmlUtil.getValue(nodeOfNotice, "displaytimes"), 0);
        // The type is parsed with TYPE_2 as the fallback argument; a parsed type other than 1 or 2
        // is returned but stored in neither static field.
        notice.type = AppUtils.parseInt(XmlUtil.getValue(nodeOfNotice, "type"), TYPE_2);
        if (notice.type == TYPE_1) {
            typeOneInstance = notice;
        }
        if (notice.type == TYPE_2) {
            typeTwoInstance = notice;
        }
        return notice;
    }

    public static void clearInstances() {
        typeOneInstance = null;
        typeTwoInstance = null;
    }


    public boolean hasContent() {
        return !StringUtils.isBlank(this.content);
    }
}
