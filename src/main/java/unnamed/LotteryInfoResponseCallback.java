/*
 * Handles the reply to a LotteryLayer2 lottery-info request, ignoring replies whose token is not
 * the layer's current request token. A successful reply is handed to the layer's parser. A failure
 * either shows a retry dialog or posts message 11 to the layer's handler.
 */
package unnamed;

import com.sellania.advertlib.layout.LotteryLayer2;

/**
 * The callback for receiving lottery information in response.
 */
public class LotteryInfoResponseCallback extends ResultCallback {
    
    /**
     * The layer.
     */
    final LotteryLayer2 layer;

    /**
     * Instantiates a new lottery info response callback.
     *
     * @param layer2 the layer2
     */
    public LotteryInfoResponseCallback(LotteryLayer2 layer2) {
        super();
        this.layer = layer2;
    }

    /* (non-Javadoc)
     * @see unnamed.ResultCallback#onResult(boolean, int, java.lang.String, java.lang.String)
     */
    @Override
    public void onResult(boolean success, int token, String responseCode, String outputs) {
        if (token == LotteryLayer2.getRequestToken()) {
            if (!success) {
                // The flag is cleared right after the dialog is shown, so later failures post
                // message 11 until the flag is set again.
                if (LotteryLayer2.getShowErrorToast(this.layer)) {
                    this.layer.showDialog(
                        this.layer.getResourcesOf().getString(StringResIds.http_call_failnew,
                            this.layer.getResourcesOf().getString(StringResIds.home_lottery)), LotteryLayer2.getClickListener(this.layer), LotteryLayer2.getRetryRunnable(this.layer));
                    LotteryLayer2.setShowErrorToast(this.layer, false);
                } else {
                    HandlerUtil.sendEmpty(LotteryLayer2.getHandler(this.layer),
                        11);
                }
            } else {
                LotteryLayer2.callParseLotteryData(this.layer, outputs);
            }
        }
    }
}
