package unnamed;

import com.sellania.advertlib.layout.LotteryLayer2;

/**
 * The Class LotteryRefreshTask.
 */
public class LotteryRefreshTask implements Runnable
{
    
    /** The layer. */
    final LotteryLayer2 layer;
    
    /**
     * Instantiates a new lottery refresh task.
     *
     * @param layer2 the layer2
     */
    public LotteryRefreshTask(LotteryLayer2 layer2)
    {
        this.layer = layer2;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run()
    {
        // Only redraws the countdown from the remaining seconds. It does not re-post itself.
        LotteryLayer2.callUpdateCountdown(this.layer, LotteryLayer2.callGetRemainingSeconds(this.layer));
    }
    
}
