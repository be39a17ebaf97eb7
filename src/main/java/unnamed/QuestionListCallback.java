/*
 * Handles the reply to a question request for one ad. On success it parses every
 * /response/data/question node into a Question tagged with the ad passed as payload, then appends
 * it to the layer's question list. Replies whose reqId differs from the layer's current advert
 * sequence are ignored. A server-reported error shows an error dialog with the server's message. A
 * failed call raises a retry counter and shows a failure dialog on the third failure.
 */
package unnamed;

import com.sellania.advertlib.layout.Layer2;
import com.sellania.advertlib.layout.MoneyLayer;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class QuestionListCallback extends ResultCallback {
    final MoneyLayer layer;

    public QuestionListCallback(MoneyLayer layer, Object obj) {
        super(obj);
        this.layer = layer;
    }

    @Override
    public void onResult(boolean success, int reqId, String xmlString,
                         String localData) {
        DebugLog.debug("getQuestions.response=" + localData);
        // Only the reply to the latest request is used, so a late reply to an older request
        // changes nothing.
        if (reqId == MoneyLayer.getAdvertSeq(this.layer)) {
            if (success) {
                Document doc = XmlUtil.parse(localData);
                // Success is judged from the parsed document, not the transport. A successful
                // reply with no question nodes adds nothing and shows no dialog.
                if (ResponseError.isSuccess(doc)) {
                    NodeList questionNodes = XmlUtil.selectNodes(doc,
                            "/response/data/question");
                    if (questionNodes != null && questionNodes.getLength() > 0) {
                        int itemCount = questionNodes.getLength();
                        for (int i = 0; i < itemCount; i++) {
                            Question q = Question.parseQuestion(questionNodes
                                    .item(i));
                            // Every parsed question gets the constructor's payload, cast to
                            // AdItem, as its ad.
                            q.ad = (AdItem) getPayload();
                            MoneyLayer.getQuestions(this.layer).add(q);
                        }
                    }
                } else if (!MoneyLayer.isLayerHidden(this.layer)) {
                    // The error dialog appears only while the layer is visible. The ask click
                    // listener and ask timeout runnable are passed along with the message.
                    String errorMessage = ResponseError
                            .getErrorMessage(doc);
                    this.layer
                            .showDialog(
                                    Layer2.contextOf(this.layer)
                                            .getString(
                                                    StringResIds.http_call_errornew,
                                                    Layer2.contextOf(this.layer)
                                                            .getString(StringResIds.g_nav_money),
                                                    errorMessage),
                                    MoneyLayer.getAskClickListener(this.layer),
                                    MoneyLayer.getAskTimeoutRunnable(this.layer));
                }
            } else {
                // Each failed call asks for the questions again and raises the retry count. When the
                // count reaches 3, the reload stops and the failure dialog is shown.
                MoneyLayer.setNeedLoadQuestions(this.layer, true);
                MoneyLayer.setQuestionIndex(this.layer, MoneyLayer.getQuestionIndex(this.layer) + 1);
                // For example, the question index goes 0→1 and then 1→2 on the first two failures,
                // and each time the reload flag stays set. The third failure reaches 3, clears the
                // flag and shows the dialog. The counter is the layer's question index field
                // itself.
                if (MoneyLayer.getQuestionIndex(this.layer) >= 3) {
                    MoneyLayer.setNeedLoadQuestions(this.layer, false);
                    if (!MoneyLayer.isLayerHidden(this.layer)) {
                        this.layer
                                .showDialog(
                                        Layer2.contextOf(this.layer)
                                                .getString(
                                                        StringResIds.http_call_failnew,
                                                        Layer2.contextOf(this.layer)
                                                                .getString(StringResIds.g_nav_money)),
                                        MoneyLayer.getAskClickListener(this.layer),
                                        MoneyLayer.getAskTimeoutRunnable(this.layer));
                    }
                }
            }
        }
    }
}
