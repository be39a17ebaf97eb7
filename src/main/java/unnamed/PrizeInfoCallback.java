/*
 * Handles the reply to a draw. A valid PrizeInfo goes to the layer's handler as message 3 when the
 * layer is visible and the reply belongs to the current draw page; otherwise only its total golds
 * are recorded. Failures on the current draw page show a dialog without listeners and post a task
 * that resets the lucky view.
 */
package unnamed;

import com.sellania.advertlib.layout.LuckyLayer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class PrizeInfoCallback extends ResultCallback {
    final LuckyLayer layer;

    public PrizeInfoCallback(LuckyLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onResult(boolean called, int requestCode, String message, String data) {

        // No request id filter comes first here; each branch compares requestCode with getDrawPage
        // itself.
        DebugLog.info("response=" + data);
        if (!called) {
            if (requestCode == LuckyLayer.getDrawPage(layer)) {
                layer.setLoading(false);
                layer.showDialog(LuckyLayer.getResources(layer)
                                .getString(StringResIds.http_call_failnew,
                                        LuckyLayer.getResources(layer)
                                                .getString(StringResIds.gift_lucky)), null,
                        null);
                LuckyLayer.getHandler(layer).post(new PrizeErrorRefreshTask(this));
            }
        } else {
            try {
                Document doc = XmlUtil.parse(data);
                if (ResponseError.isSuccess(doc)) {
                    Node node = XmlUtil.selectNode(doc, "/response/data");
                    if (node != null) {
                        PrizeInfo prize = PrizeInfo.fromNode(node);
                        if (prize != null) {
                            // Example: a reply for an older draw page, or one arriving while the
                            // layer is hidden, still updates the golds count through
                            // recordLuckyNumber.
                            if (LuckyLayer.isVisible(layer) && requestCode == LuckyLayer.getDrawPage(layer))
                                HandlerUtil.sendObj(LuckyLayer.getHandler(layer), 3, prize);
                            else LuckyLayer.recordLuckyNumber(layer, prize.totalGolds);
                            return;
                        }
                    }
                }

                // Reached on an error response, a missing data node, or a PrizeInfo lacking type
                // or name.
                if (requestCode == LuckyLayer.getDrawPage(layer)) {
                    layer.setLoading(false);
                    String errorMessage = ResponseError.getErrorMessage(doc);
                    layer.showDialog(LuckyLayer.getResources(layer)
                                    .getString(StringResIds.http_call_errornew,
                                            LuckyLayer.getResources(layer)
                                                    .getString(StringResIds.gift_lucky), errorMessage),
                            null, null);
                    LuckyLayer.getHandler(layer).post(new PrizeFailRefreshTask(this));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A parse exception is treated like a failed call: it shows the failnew dialog and
                // posts the error reset task.
                if (requestCode == LuckyLayer.getDrawPage(layer)) {
                    layer.setLoading(false);
                    layer.showDialog(LuckyLayer.getResources(layer)
                                    .getString(StringResIds.http_call_failnew,
                                            LuckyLayer.getResources(layer)
                                                    .getString(StringResIds.gift_lucky)), null,
                            null);
                    LuckyLayer.getHandler(layer).post(new PrizeErrorRefreshTask(this));
                }
            }
        } // called
    }
}
