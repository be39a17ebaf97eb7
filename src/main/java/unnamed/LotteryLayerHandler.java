/*
 * Main-thread handler for a LotteryLayer2. Message 11 hands lottery data to the layer, and
 * messages 20 and 21 end loading and show the explanation.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sellania.advertlib.layout.LotteryLayer2;

/**
 * The Class LotteryLayerHandler.
 */
public class LotteryLayerHandler extends Handler {

    /** The layer. */
    final LotteryLayer2 layer;

    /**
     * Instantiates a new lottery layer handler.
     *
     * @param layer2 the layer2
     */
    public LotteryLayerHandler(LotteryLayer2 layer2) {
        super();
        this.layer = layer2;
    }

    /* (non-Javadoc)
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        case 11:
            // While the layer is not showing, the same message object is reposted every 100 ms.
            if (LotteryLayer2.isLayerShowing(this.layer)) {
                LotteryLayer2.callHandleLotteryData(this.layer, message);
                // Loading is turned off only when the second root view is absent or not visible.
                if (LotteryLayer2.getRootTwo(this.layer) == null
                    || LotteryLayer2.getRootTwo(this.layer).getVisibility() != View.VISIBLE) {
                    this.layer.setLoading(false);
                }
            } else {
                HandlerUtil.sendObjDelayed(LotteryLayer2.getHandler(layer),
                    11, message.obj, 100L);
            }
            break;
        case 20:
            this.layer.setLoading(false);
            // arg1 holds a string id (the HTTP failure text from LotteryRecordResponseCallback),
            // forwarded as message 15 before the explanation is shown with false.
            HandlerUtil.sendArg1(null, 15, message.arg1);
            LotteryLayer2.callShowExplain(this.layer, false);
            break;
        case 21:
            this.layer.setLoading(false);
            LotteryLayer2.callShowExplain(this.layer, true);
            break;
        }
    }
}
