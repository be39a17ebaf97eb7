/*
 * Handles the reply to a reward claim for the achievement at the layer's reward index. Replies
 * whose id differs from the layer's request count, or that arrive when the layer has no handler,
 * are dropped. A successful reply with a /response/data node becomes an Achievement sent as
 * message 2. Every other outcome hides the row's spinner via a runnable posted to the handler and
 * removes the achievement's id from the pending set. Failures and server errors also send message
 * 3 with the text to show.
 */
package unnamed;

import android.widget.ProgressBar;

import com.sellania.advertlib.layout.AchievementLayer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class AchievementStatusCallback extends ResultCallback {
    final AchievementLayer layer;
    /**
     * Spinner of the claimed row; it is hidden by posting a runnable to the handler, so the view
     * is changed on the handler's thread.
     */
    private final ProgressBar progressBar;

    public AchievementStatusCallback(AchievementLayer layer, Object callbackTag, ProgressBar progressBar) {
        super(callbackTag);
        this.layer = layer;
        this.progressBar = progressBar;
    }

    @Override
    public void onResult(boolean success, int requestId, String message, String response) {
        // 检查 requestId，放弃不是针对我的请求回调
        if (requestId != AchievementLayer.getRequestCount(layer)) {
            return;
        }
        DebugLog.info("response=" + response);
        // Every later step posts or sends through this handler, so nothing is done without it.
        if (AchievementLayer.getHandler(layer) == null) {
            return;
        }

        if (!success) {
            AchievementLayer.getHandler(layer).post(new HideProgressOnFailure(this, progressBar));

            //移除出正在领奖成就id列表
            if (AchievementLayer.getPendingIds(layer) != null && AchievementLayer.getAchievements(layer) != null) {
                // Removing the id makes the adapter hide the spinner the next time this row is
                // bound.
                AchievementLayer.getPendingIds(layer).remove(((AchievementItem) AchievementLayer.getAchievements(layer).get(AchievementLayer.getRewardIndex(layer))).achievementId);
            }
            // Message 3 carries arguments 0 and 80 plus the failure text as its object.
            HandlerUtil.sendArgsObj(null, 3, 0, 80,
                    AchievementLayer.getResources(layer).getString(StringResIds.http_call_failnew2, AchievementLayer.getResources(layer).getString(StringResIds.gift_achievement)));
            return;
        }

        try {
            final Document responseDoc = XmlUtil.parse(response);
            final boolean isSuccess = ResponseError.isSuccess(responseDoc);
            if (isSuccess) {
                final Node rewardItem = XmlUtil.selectNode(responseDoc, "/response/data");
                if (rewardItem != null) {
                    Achievement reward = Achievement.fromNode(rewardItem);
                    HandlerUtil.sendObj(AchievementLayer.getHandler(layer), 2, reward);
                    // Returns before the cleanup below, so the pending id and the spinner are left
                    // as they are.
                    return;
                }
            }
            // Reached for a server error or for a success whose reply lacks a data node.
            AchievementLayer.getHandler(layer).post(new HideProgressOnError(this, progressBar));

            if (AchievementLayer.getPendingIds(layer) != null) {
                AchievementLayer.getPendingIds(layer).remove(((AchievementItem) AchievementLayer.getAchievements(layer).get(AchievementLayer.getRewardIndex(layer))).achievementId);
            }

            // A success without a data node hides the spinner and clears the pending id but sends
            // no message.
            if (!isSuccess) {
                final String errorMessage = ResponseError.getErrorMessage(responseDoc);
                HandlerUtil.sendArgsObj(null, 3, 0, 80,
                        AchievementLayer.getResources(layer).getString(StringResIds.http_call_errornew,
                                AchievementLayer.getResources(layer).getString(StringResIds.gift_achievement),
                                errorMessage)
                );
            }
        } catch (final Exception e) {
            // A parse exception hides the progress bar, clears the pending id and reports the failure.
            e.printStackTrace();
            AchievementLayer.getHandler(layer).post(new HideProgressOnFailure(this, progressBar));
            if (AchievementLayer.getPendingIds(layer) != null && AchievementLayer.getAchievements(layer) != null) {
                AchievementLayer.getPendingIds(layer).remove(((AchievementItem) AchievementLayer.getAchievements(layer).get(AchievementLayer.getRewardIndex(layer))).achievementId);
            }
            HandlerUtil.sendArgsObj(null, 3, 0, 80,
                    AchievementLayer.getResources(layer).getString(StringResIds.http_call_failnew2, AchievementLayer.getResources(layer).getString(StringResIds.gift_achievement)));
        }
    }

}
