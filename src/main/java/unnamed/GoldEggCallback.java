/*
 * Handles the reply to the gold egg sign request for a GoldEggLayout. onResult first clears the
 * layout's pending flag and waits for its playing flag to drop. It then takes one of three paths:
 * a failure dialog, applying the parsed reward data to UserSession and forwarding it to the
 * layout's handler, or an error dialog chosen by the reply's error code. Each dialog gets a click
 * listener and a runnable from the GoldEggClose or GoldEggRetry classes, each holding this
 * callback.
 */
package unnamed;

import android.os.Bundle;

import com.sellania.advertlib.layout.GoldEggLayout;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class GoldEggCallback extends ResultCallback {
    final GoldEggLayout layout;

    public GoldEggCallback(GoldEggLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public void onResult(boolean success, int id, String url, String result) {
        GoldEggLayout.setResultPending(layout, false);
        // Blocks the calling thread, polling every 50 ms, until the layout reports it is no longer
        // playing; an interrupt is only printed and the loop keeps polling.
        while (GoldEggLayout.isPlaying(layout)) {
            try {
                Thread.sleep(50L);
            } catch (final InterruptedException e) {
                e.printStackTrace();
            }
        }
        GoldEggLayout.setPlaying(layout, false);
        // A failed request shows the http_call_failnew text filled with the goldegg_sign string,
        // and nothing is parsed.
        if (!success) {
            layout.showDialog(layout.getResourcesOf().getString(StringResIds.http_call_failnew,
                    layout.getResourcesOf().getString(StringResIds.goldegg_sign)), new GoldEggCloseClick(this), new GoldEggCloseRunnable(this));
            return;
        }

        try {
            final Document doc = XmlUtil.parse(result);
            if (ResponseError.isSuccess(doc)) {
                final Node data = XmlUtil.selectNode(doc, "/response/data");
                // When the reply succeeds but has no data node, the method ends without a dialog
                // or message.
                if (data != null) {
                    final String reward = XmlUtil.getValue(data, "reward");
                    final String total = XmlUtil.getValue(data, "total_golds");
                    final String infoUrl = XmlUtil.getValue(data, "info");
                    // 更新用户的签到状态及金币总数
                    final UserSession session = UserSession.getInstance();
                    session.markSigned();
                    session.updateGold(total);
                    HandlerUtil.sendEmpty(null, 7);

                    // A non-blank reward sends message 2 with the reward, total and info strings
                    // to the layout's handler, but only if that handler is set; a blank reward
                    // sends message 3 with top_sign_again and 80 instead.
                    if (!StringUtils.isBlank(reward)) {
                        final Bundle bundle = new Bundle();
                        bundle.putString("reward", reward);
                        bundle.putString("total_golds", total);
                        bundle.putString("info", infoUrl);
                        if (GoldEggLayout.getHandler(layout) != null) {
                            HandlerUtil.sendBundle(GoldEggLayout.getHandler(layout), 2, bundle);
                        }
                    } else { // 签到成功但未打赏成功
                        HandlerUtil.sendArgs(null, 3, StringResIds.top_sign_again, 80);
                    }
                    return;
                }
            } else {
                // Error codes 1002 and 1003 map to local strings; any other code uses the message
                // from ResponseError.
                final String errorCode = XmlUtil.getValue(XmlUtil.selectNode(doc, "/response/error"), "code"); // 获取错误码
                String msg = null;
                if ("1002".equals(errorCode)) {
                    msg = layout.getResourcesOf().getString(StringResIds.top_sign_again);
                } else if ("1003".equals(errorCode)) { // 金币达到了上限
                    msg = layout.getResourcesOf().getString(StringResIds.gold_max_limit);
                } else {
                    msg = ResponseError.getErrorMessage(doc);
                }
                layout.showDialog(msg, new GoldEggRetryClick(this), new GoldEggRetryRunnable(this));
                return;
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
