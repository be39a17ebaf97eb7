/*
 * Loads the scrolling list of lucky winners for LuckyLayer. Each valid lucker node gets the
 * localized id and prize prefixes, is added to the layer's scroll list, ellipsized and shown in
 * the scroll text. Other outcomes wait five seconds, clear the loading flag and call
 * loadScrollList again: a failed call, an error or empty reply, or a parse exception. The list
 * thus keeps retrying until it loads.
 */
package unnamed;

import com.sellania.advertlib.layout.LuckyLayer;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * 加载幸运儿滚动名单
 */
public class LuckersListCallback extends ResultCallback {
    final LuckyLayer layer;

    public LuckersListCallback(LuckyLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onResult(boolean called, int requestCode, String message, String data) {
        // Stale replies, and replies that arrive after the layer is hidden, are dropped. This also
        // ends the retry loop.
        if (requestCode != LuckyLayer.getScrollSerial(layer))
            return;
        if (!LuckyLayer.isVisible(layer))
            return;

        if (!called) {
            try {
                // Blocks the delivering thread for five seconds before the retry.
                Thread.sleep(5000);
            } catch (Exception e) {
            }
            DebugLog.infoWithTag("zzz", "called=false.getLuckersList");
            LuckyLayer.setListLoading(layer, false);
            LuckyLayer.loadScrollList(layer); // retry
        } else {
            try {
                Document doc = XmlUtil.parse(data);
                if (ResponseError.isSuccess(doc)) {
                    NodeList items = XmlUtil.selectNodes(doc, "/response/data/lucker");
                    if (items != null && items.getLength() > 0) {
                        int size = items.getLength();
                        for (int i = 0; i < size; i++) {
                            LuckerEntry entry = LuckerEntry.fromNode(items.item(i));
                            if (entry != null) {
                                // Example: a userid of 123 becomes the gift_lucky_luckeridhead
                                // string followed by 123. The prize name gets its own prefix the
                                // same way.
                                entry.userId = LuckyLayer.getResources(layer).getString(
                                        StringResIds.gift_lucky_luckeridhead)
                                        + entry.userId;
                                entry.prizeName = LuckyLayer.getResources(layer).getString(
                                        StringResIds.gift_lucky_luckerprizehead)
                                        + entry.prizeName;
                                LuckyLayer.getScrollList(layer).add(entry);
                            }
                        }

                        // Runs over the whole scroll list, including entries added by earlier
                        // loads, since the list is not cleared here.
                        layer.ellipsizeLuckers(LuckyLayer.getScrollList(layer));

                        // Only a list with entries ends the loop. Nodes that all fail the
                        // LuckerEntry checks fall through to the retry below.
                        if (LuckyLayer.getScrollList(layer) != null
                                && LuckyLayer.getScrollList(layer).size() > 0) {
                            LuckyLayer.getScrollText(layer).setItems(LuckyLayer.getScrollList(layer));

                            LuckyLayer.setListLoading(layer, false);
                            return;
                        } // 数据
                    } // 幸运儿
                } // 响应成功

                try {
                    Thread.sleep(5000);
                } catch (Exception e) {
                }
                DebugLog.infoWithTag("zzz", "(called=true && (data=0 || API error)).getLuckersList");
                LuckyLayer.setListLoading(layer, false);
                LuckyLayer.loadScrollList(layer); // retry
            } catch (Exception e) {
                // A parse exception waits and retries as a failed call does.
                e.printStackTrace();
                try {
                    Thread.sleep(5000);
                } catch (Exception ignored) {
                }
                LuckyLayer.setListLoading(layer, false);
                LuckyLayer.loadScrollList(layer); // retry
            }
        }
    }
}
