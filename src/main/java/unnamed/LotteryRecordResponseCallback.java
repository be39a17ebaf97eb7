package unnamed;

import com.sellania.advertlib.layout.LotteryLayer2;

/**
 * The Class LotteryRecordResponseCallback.
 */
public class LotteryRecordResponseCallback extends ResultCallback {
    
    /**
     * The layer.
     */
    final LotteryLayer2 layer;

    /**
     * Instantiates a new lottery record response callback.
     *
     * @param layer2 the layer2
     */
    public LotteryRecordResponseCallback(LotteryLayer2 layer2) {
        super();
        this.layer = layer2;
    }

    /* (non-Javadoc)
     * @see unnamed.ResultCallback#onResult(boolean, int, java.lang.String, java.lang.String)
     */
    @Override
    public void onResult(boolean success, int token, String responseCode, String outputs) {
        // Uses the result token, which is separate from the info request token. Failure goes to
        // handler case 20, which stops loading and shows the http fail string.
        if (token == LotteryLayer2.getResultToken()) {
            if (!success) {
                HandlerUtil.sendArg1(LotteryLayer2.getHandler(this.layer),
                    20, StringResIds.http_call_fail);
            } else {
                LotteryLayer2.callParseTypeData(this.layer, outputs);
            }
        }
    }

}
