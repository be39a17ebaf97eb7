/*
 * Handles the sign-in response for a TrackLayer. On success it marks the session as signed and
 * updates its gold. When a reward is present, it shows a message, posts message 7 and asks the
 * layer to reload its data. Failures clear sign loading and show a message chosen by the error
 * code.
 */
package unnamed;

import com.sellania.advertlib.layout.TrackLayer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TrackSignCallback extends ResultCallback {

    final TrackLayer layer;

    public TrackSignCallback(TrackLayer trackLayer) {
        this.layer = trackLayer;
    }

    @Override
    public void onResult(boolean z, int i, String str, String str2) {
        // A failed call clears sign loading and posts message 3 with the top_sign_fail string ID.
        if (!z) {
            TrackLayer.setSignLoading(this.layer, false);
            HandlerUtil.sendArgs(null, 3, StringResIds.top_sign_fail, 80);
            return;
        }
        try {
            Document parseDocument = XmlUtil.parse(str2);
            if (ResponseError.isSuccess(parseDocument)) {
                Node selectNode = XmlUtil.selectNode(parseDocument, "/response/data");
                if (selectNode != null) {
                    String nodeText = XmlUtil.getValue(selectNode, "reward");
                    String nodeText2 = XmlUtil.getValue(selectNode, "total_golds");
                    UserSession instance = UserSession.getInstance();
                    instance.markSigned();
                    // The session is marked signed and its gold set to total_golds even when the
                    // reward is blank.
                    instance.updateGold(nodeText2);
                    if (!StringUtils.isBlank(nodeText)) {
                        // This message carries the formatted text as its object with arg1 set to
                        // 0. The failure messages instead pass a string ID in arg1.
                        HandlerUtil.sendArgsObj(null, 3, 0, 80, TrackLayer.getLayerResources(this.layer).getString(StringResIds.top_signed, UserSession.currencySymbol + nodeText));
                        HandlerUtil.sendEmpty(null, 7);
                        HandlerUtil.sendEmpty(TrackLayer.getHandler(this.layer), 3);
                        return;
                    }
                    return;
                }
                return;
            }
            // Error codes map to messages: 1001 to top_sign_fail, 1002 to top_sign_again and 1003
            // to track_signed. Other codes only clear sign loading.
            String nodeText3 = XmlUtil.getValue(XmlUtil.selectNode(parseDocument, "/response/error"), "code");
            TrackLayer.setSignLoading(this.layer, false);
            if ("1001".equalsIgnoreCase(nodeText3)) {
                HandlerUtil.sendArgs(null, 3, StringResIds.top_sign_fail, 80);
            } else if ("1002".equalsIgnoreCase(nodeText3)) {
                HandlerUtil.sendArgs(null, 3, StringResIds.top_sign_again, 80);
            } else if ("1003".equalsIgnoreCase(nodeText3)) {
                HandlerUtil.sendArgs(null, 3, StringResIds.track_signed, 80);
            }
        } catch (Exception e) {
            // Parse errors are printed, then sign loading is cleared and the sign-fail message shown.
            e.printStackTrace();
            TrackLayer.setSignLoading(this.layer, false);
            HandlerUtil.sendArgs(null, 3, StringResIds.top_sign_fail, 80);
        }
    }
}
