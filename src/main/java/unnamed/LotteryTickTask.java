package unnamed;

import com.sellania.advertlib.layout.LotteryLayer2;

/**
 * The Class LotteryTickTask.
 */
public class LotteryTickTask implements Runnable
{
    
    /** The layer. */
    final LotteryLayer2 layer;
    
    /**
     * Instantiates a new lottery tick task.
     *
     * @param layer2 the layer2
     */
    public LotteryTickTask(LotteryLayer2 layer2)
    {
        this.layer = layer2;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run()
    {
        // Clears pending tick and refresh posts before requesting, so posts do not pile up. It
        // then re-posts itself every 5 seconds.
        LotteryLayer2.getHandler(this.layer).removeCallbacks(LotteryLayer2.getTickRunnable(this.layer));
        LotteryLayer2.getHandler(this.layer).removeCallbacks(LotteryLayer2.getRefreshRunnable(this.layer));
        LotteryLayer2.callRequestLotteryData(this.layer);
        LotteryLayer2.getHandler(this.layer).postDelayed(this, 5000L);
    }
    
}
