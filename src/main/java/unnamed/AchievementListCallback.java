/*
 * Handles the reply to an achievement list request. Replies whose request id differs from the
 * layer's page number are dropped untouched. Otherwise the XML is parsed, each parsed achievement
 * is appended to the layer's list and message 1 is sent so the adapter refreshes. Transport
 * failure, an empty list, a server error or a parse exception each show a dialog instead. Loading
 * is cleared on every path that passes the id check.
 */
package unnamed;

import com.sellania.advertlib.layout.AchievementLayer;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class AchievementListCallback extends ResultCallback {
    final AchievementLayer layer;

    public AchievementListCallback(final AchievementLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onResult(final boolean success, final int requestId, final String message, final String response) {
        // The page number acts as the id of the current request, so replies to older requests
        // return here without changing loading or showing a dialog.
        if (requestId != AchievementLayer.getPageNum(layer)) {
            return;
        }

        DebugLog.info("response=" + response);

        // This path returns before the try block, so loading has to be cleared here rather than by
        // the finally.
        if (!success) {
            layer.setLoading(false);
            layer.showDialog(
                    AchievementLayer.getResources(layer).getString(StringResIds.http_call_failnew, AchievementLayer.getResources(layer).getString(StringResIds.gift_achievement)),
                    AchievementLayer.getClickListener(layer),
                    AchievementLayer.getPollTask(layer));
            return;
        }
        try {
            final Document responseDoc = XmlUtil.parse(response);
            if (ResponseError.isSuccess(responseDoc)) {
                // Only /response/data/achievement elements become items; none at all counts as an
                // empty response and shows the empty dialog.
                final NodeList results = XmlUtil.selectNodes(responseDoc, "/response/data/achievement");
                if (results != null && results.getLength() > 0) {
                    for (int i = 0, n = results.getLength(); i < n; i++) {
                        final AchievementItem item = AchievementItem.fromXml(results.item(i));
                        // Items that fromXml returns null for are skipped, and nothing is added
                        // when the layer's list is null.
                        if (item != null && AchievementLayer.getAchievements(layer) != null) {
                            AchievementLayer.getAchievements(layer).add(item);
                        }
                    }
                    // Sent once after the loop, even if every item was skipped.
                    HandlerUtil.sendEmpty(AchievementLayer.getHandler(layer), 1);
                } else {
                    layer.showDialog(
                            AchievementLayer.getResources(layer).getString(StringResIds.http_call_emptynew,
                                    AchievementLayer.getResources(layer).getString(StringResIds.gift_achievement)),
                            AchievementLayer.getClickListener(layer),
                            AchievementLayer.getPollTask(layer));
                }
            } else {
                // The server's error text is embedded in the error dialog next to the achievement
                // label.
                final String errorMessage = ResponseError.getErrorMessage(responseDoc);
                layer.showDialog(
                        AchievementLayer.getResources(layer).getString(StringResIds.http_call_errornew,
                                AchievementLayer.getResources(layer).getString(StringResIds.gift_achievement),
                                errorMessage),
                        AchievementLayer.getClickListener(layer),
                        AchievementLayer.getPollTask(layer)
                );
            }
        } catch (final Exception e) {
            // Parse errors show the failure dialog; the finally still clears loading.
            e.printStackTrace();
            layer.showDialog(
                    AchievementLayer.getResources(layer).getString(StringResIds.http_call_failnew, AchievementLayer.getResources(layer).getString(StringResIds.gift_achievement)),
                    AchievementLayer.getClickListener(layer),
                    AchievementLayer.getPollTask(layer));
        } finally {
            layer.setLoading(false);
        }
    }
}
