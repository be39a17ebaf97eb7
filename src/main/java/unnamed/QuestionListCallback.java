package unnamed;

import com.sellania.advertlib.layout.MoneyLayer;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Handles the question list response for a MoneyLayer. Errors and repeated failures are reported
 * through the layer's dialog with its confirm and cancel listeners.
 */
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
        // A response whose request id no longer matches the layer's current one is ignored
        // entirely, so a superseded request cannot append questions.
        if (reqId == MoneyLayer.getRequestId(this.layer)) {
            if (success) {
                Document doc = XmlUtils.parse(localData);
                // Only a response whose error type is false is parsed. Each parsed question gets
                // the constructor's payload as its ad item.
                if (ApiRequest.isErrorTypeFalse(doc)) {
                    NodeList questionNodes = XmlUtils.selectNodes(doc,
                            "/response/data/question");
                    if (questionNodes != null && questionNodes.getLength() > 0) {
                        int itemCount = questionNodes.getLength();
                        for (int i = 0; i < itemCount; i++) {
                            Question q = Question.parseQuestion(questionNodes
                                    .item(i));
                            q.ad = (AdItem) getPayload();
                            MoneyLayer.getQuestionList(this.layer).add(q);
                        }
                    }
                } else if (!MoneyLayer.isDestroyed(this.layer)) {
                    String errorMessage = ApiRequest
                            .getErrorMessage(doc);
                    this.layer
                            .showDialog(
                                    this.layer.context
                                            .getString(
                                                    StringResIds.http_call_errornew,
                                                    this.layer.context
                                                            .getString(StringResIds.g_nav_money),
                                                    errorMessage),
                                    MoneyLayer.getConfirmListener(this.layer),
                                    MoneyLayer.getCancelListener(this.layer));
                }
            } else {
                // Each failed call raises the retry count. When the count reaches 3, loading is
                // cleared and the failure dialog is shown.
                MoneyLayer.setLoading(this.layer, true);
                MoneyLayer.setRetryCount(this.layer, MoneyLayer.getRetryCount(this.layer) + 1);
                if (MoneyLayer.getRetryCount(this.layer) >= 3) {
                    MoneyLayer.setLoading(this.layer, false);
                    if (!MoneyLayer.isDestroyed(this.layer)) {
                        this.layer
                                .showDialog(
                                        this.layer.context
                                                .getString(
                                                        StringResIds.http_call_failnew,
                                                        this.layer.context
                                                                .getString(StringResIds.g_nav_money)),
                                        MoneyLayer.getConfirmListener(this.layer),
                                        MoneyLayer.getCancelListener(this.layer));
                    }
                }
            }
        }
    }
}
