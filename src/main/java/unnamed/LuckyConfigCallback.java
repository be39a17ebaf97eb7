/*
 * Handles the reply that sets up the lucky draw. It reads a LuckyConfig from /response/data and
 * one PrizeItem per luckyconfig node. When the item count equals the config total, it starts
 * loading each prize icon at a size fitted to the count and sends the config to the layer's
 * handler as message 2. A failed call, an error response, or anything short of that match shows a
 * dialog built from the gift_lucky label, with the layer's click listener and timeout runnable.
 * The loading flag is cleared on every path that gets past the request id check.
 */
package unnamed;

import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.sellania.advertlib.layout.LuckyLayer;

import golive.common.UIHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 加载可用于抽奖的礼品配置信息
 */
public class LuckyConfigCallback extends ResultCallback {
    final LuckyLayer layer;

    public LuckyConfigCallback(LuckyLayer layer) {
        super();
        this.layer = layer;
    }

    @Override
    public void onResult(boolean called, int requestCode, String message, String data) {
        // A reply whose id no longer matches the layer's load serial is ignored before any loading
        // state changes.
        if (requestCode != LuckyLayer.getLoadSerial(layer))
            return;

        DebugLog.info("response=" + data);
        if (!called) {
            layer.setLoading(false);
            // Failed call: shows the http_call_failnew message with the gift_lucky label as its
            // argument.
            layer.showDialog(LuckyLayer.getResources(layer)
                            .getString(StringResIds.http_call_failnew,
                                    LuckyLayer.getResources(layer)
                                            .getString(StringResIds.gift_lucky)),
                    LuckyLayer.getClickListener(layer),
                    LuckyLayer.getTimeoutRunnable(layer));
        } else {
            try {
                Document doc = XmlUtil.parse(data);
                if (ResponseError.isSuccess(doc)) {
                    Node node = XmlUtil.selectNode(doc, "/response/data");
                    // Set whenever at least one luckyconfig node exists, even if every node fails
                    // to parse into a PrizeItem.
                    boolean hasButtons = false;
                    if (node != null) {
                        LuckyConfig config = LuckyConfig.fromNode(node);
                        if (config != null) {
                            // 抽奖礼品图标
                            NodeList items = XmlUtil.selectNodes(doc,
                                    "/response/data/luckyconfig");
                            if (items != null && items.getLength() > 0) {
                                int size = items.getLength();
                                for (int i = 0; i < size; i++) {
                                    PrizeItem prize = PrizeItem.parsePrize(items.item(i));
                                    // Prizes are appended to the layer's existing lucker list,
                                    // which this callback never clears, so the size check below
                                    // counts earlier entries too.
                                    if (prize != null)
                                        LuckyLayer.getLuckerList(layer).add(prize);
                                }
                                hasButtons = true;
                            } // list
                            // Icons load only if luckyconfig nodes were found and the list size
                            // equals config.total exactly. A non-numeric total makes
                            // Integer.valueOf throw, which goes to the catch and shows the empty-data dialog.
                            if (hasButtons
                                    && LuckyLayer.getLuckerList(layer) != null
                                    && LuckyLayer.getLuckerList(layer).size() == Integer
                                    .valueOf(config.total).intValue()) {
                                int imageSize = 0;
                                // Example: fewer than 8 prizes use scaleToMin(75). With 12 prizes
                                // the size is scaleWidth(522) / 18, so icons shrink as the count
                                // grows.
                                if (LuckyLayer.getLuckerList(layer).size() < 8) {
                                    imageSize = UIHelper.scaleToMin(75);
                                } else {
                                    double proximateSize = UIHelper.scaleWidth(522)
                                            / (LuckyLayer.getLuckerList(layer).size() * 1.5);
                                    imageSize = (int) proximateSize;
                                }

                                // 加载礼品图标
                                for (int i = 0; i < LuckyLayer.getLuckerList(layer).size(); i++) {
                                    if (!TextUtils.isEmpty(LuckyLayer.getLuckerList(layer).get(
                                            i).iconImg)) {
                                        // Each PrizeItem is passed as the loader's listener, so it
                                        // receives its own bitmap. Prizes with an empty icon url
                                        // are skipped.
                                        ImageLoader.getInstance().loadImage(
                                                LuckyLayer.getLuckerList(layer).get(i).iconImg,
                                                new ImageSize(imageSize, imageSize),
                                                ImageCacheManager.getAdvertDisplayOptions(),

                                                LuckyLayer.getLuckerList(layer)
                                                        .get(i));
                                        // Each prize with an icon also gets the layer's lucky view
                                        // as its listener.
                                        LuckyLayer.getLuckerList(layer).get(i)
                                                .setListener(LuckyLayer.getLuckyView(layer));
                                    }
                                }
                                // Message 2 carries the LuckyConfig. Returning here skips the
                                // empty-data dialog, and finally still clears loading.
                                HandlerUtil.sendObj(LuckyLayer.getHandler(layer), 2, config);
                                return;
                            } // buttons
                        }
                    }

                    // Reached on success with no data node, an invalid config, no luckyconfig
                    // nodes or a count mismatch, for example 7 parsed prizes against a total of 8.
                    layer.showDialog(LuckyLayer.getResources(layer)
                                    .getString(StringResIds.http_call_emptynew,
                                            LuckyLayer.getResources(layer)
                                                    .getString(StringResIds.gift_lucky)),
                            LuckyLayer.getClickListener(layer),
                            LuckyLayer.getTimeoutRunnable(layer));
                } else {
                    // Error response: the server's error message fills the second argument of
                    // http_call_errornew.
                    String errorMessage = ResponseError.getErrorMessage(doc);
                    layer.showDialog(LuckyLayer.getResources(layer)
                                    .getString(StringResIds.http_call_errornew,
                                            LuckyLayer.getResources(layer)
                                                    .getString(StringResIds.gift_lucky),
                                            errorMessage),
                            LuckyLayer.getClickListener(layer),
                            LuckyLayer.getTimeoutRunnable(layer));
                }
            } catch (Exception e) {
                // Failures are printed and the empty-data dialog is shown.
                e.printStackTrace();
                layer.showDialog(LuckyLayer.getResources(layer)
                                .getString(StringResIds.http_call_emptynew,
                                        LuckyLayer.getResources(layer)
                                                .getString(StringResIds.gift_lucky)),
                        LuckyLayer.getClickListener(layer),
                        LuckyLayer.getTimeoutRunnable(layer));
            } finally {
                // Clears the loading flag on every parsed, errored or thrown path of a called
                // reply.
                layer.setLoading(false);
            }
        } // called
    }
}
