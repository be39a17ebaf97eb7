/*
 * Parses a status reply node into a StateInfo, returning null for a null node or when state is
 * empty.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.w3c.dom.Node;

/**
 * <p>功能描述：返回状态信息</p>
 */
public class StateInfo {
    public String message;
    public String code;
    public String note;
    public String picUrl;//：照片地址
    public String guide;//：引导信息
    public String state;//：值1、2、3（1：隐藏，2：关注，3：直播）
    public String name;//：主持人名字
    public ArrayList extras;

    public static StateInfo parseStateInfo(Node nodeOfStateInfo) {
        if( nodeOfStateInfo == null) return null;

        StateInfo stateInfo = new StateInfo();
        stateInfo.message = XmlUtil.getValue(nodeOfStateInfo, "message");
        stateInfo.code =  XmlUtil.getValue(nodeOfStateInfo, "code");
        stateInfo.note =  XmlUtil.getValue(nodeOfStateInfo, "note");
        stateInfo.picUrl =  XmlUtil.getValue(nodeOfStateInfo, "pic_url");
        stateInfo.guide =  XmlUtil.getValue(nodeOfStateInfo, "guide");
        stateInfo.state =  XmlUtil.getValue(nodeOfStateInfo, "state");
        stateInfo.name = XmlUtil.getValue(nodeOfStateInfo,"name");

        // state is the only required value: message, code and the other strings may be empty and
        // the item is still returned, while extras is never filled by this parser.
        if(TextUtils.isEmpty(stateInfo.state)){
            stateInfo = null;
        }
        return stateInfo;
    }
}
