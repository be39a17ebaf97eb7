package unnamed;

import com.sellania.advertlib.layout.LotteryLayer2;

/**
 * The Class LotteryStopTask.
 */
public class LotteryStopTask implements Runnable
{
    
    /** The layer. */
    final LotteryLayer2 layer;
    
    /**
     * Instantiates a new lottery stop task.
     *
     * @param layer2 the layer2
     */
    public LotteryStopTask(LotteryLayer2 layer2)
    {
        this.layer = layer2;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run()
    {
        // Removes both the tick and the refresh callbacks, so nothing scheduled follows, then
        // requests the data once.
        LotteryLayer2.getHandler(this.layer).removeCallbacks(LotteryLayer2.getTickRunnable(this.layer));
        LotteryLayer2.getHandler(this.layer).removeCallbacks(LotteryLayer2.getRefreshRunnable(this.layer));
        LotteryLayer2.callRequestLotteryData(this.layer);
    }
    
}
