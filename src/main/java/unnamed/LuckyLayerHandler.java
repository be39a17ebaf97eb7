/*
 * Main-thread handler for a LuckyLayer. Message 1 drives a self-repeating tick that alternates the
 * dial background, message 2 delivers a LuckyConfig, and message 3 is passed back to the layer.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sellania.advertlib.layout.LuckyLayer;

/**
 * The Class LuckyLayerHandler.
 */
public class LuckyLayerHandler extends Handler
{
    
    /** The layer. */
    final LuckyLayer layer;
    
    /**
     * Instantiates a new lucky layer handler.
     *
     * @param luckyLayer the lucky layer
     */
    public LuckyLayerHandler(LuckyLayer luckyLayer)
    {
        this.layer = luckyLayer;
    }
    
    /* (non-Javadoc)
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public void handleMessage(Message message)
    {
        switch (message.what) {
        case 1:
            // Each tick increments the count and picks the background by parity: count 4 shows
            // pic_lucky_dialbg and count 5 shows pic_lucky_dialbg2. The next tick is posted after
            // the layer's tick interval, so the loop continues as long as these messages are not
            // removed.
            LuckyLayer.setTickCount(this.layer, LuckyLayer.getTickCount(this.layer) + 1);
            GoliveViewUtils.setImageBitmapResource(LuckyLayer.getDialBg(this.layer), 
                (LuckyLayer.getTickCount(this.layer) % 2 == 0)
                ? DrawableIds.pic_lucky_dialbg
                    : DrawableIds.pic_lucky_dialbg2);
            HandlerUtil.sendArg1Delayed(LuckyLayer.getHandler(this.layer),
                1, LuckyLayer.getTickCount(this.layer),
                LuckyLayer.getTickInterval(this.layer));
            break;
        case 2:
            // A message 2 without an object leaves the current lucky info unchanged.
            if(message.obj != null)
            {
                this.layer.setLuckyInfo((LuckyConfig)message.obj);
            }
            break;
        case 3:
            if(message == null)
            {
                break;
            }
            this.layer.handleMessage(message);
            break;
        }
    }
}
