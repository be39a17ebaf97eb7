package unnamed;

import com.sellania.advertlib.layout.LuckyLayer;

/**
 * The Class LuckyCloseTask.
 */
public class LuckyCloseTask implements Runnable
{
    
    /**
     * The layer.
     */
    final LuckyLayer layer;
    
    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run()
    {
        // Runnable form of LuckyCloseClickListener: posts message 4 with a null handler.
        HandlerUtil.sendEmpty(null, 4);
    }
    
    /**
     * Instantiates a new lucky close task.
     *
     * @param luckyLayer the lucky layer
     */
    public LuckyCloseTask(LuckyLayer luckyLayer)
    {
        this.layer = luckyLayer;
    }
}
