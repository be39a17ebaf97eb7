package unnamed;

import com.sellania.advertlib.layout.LotteryLayer2;

/**
 * The Class LotteryCloseTask.
 */
public class LotteryCloseTask implements Runnable {

    /** The layer. */
    final LotteryLayer2 layer;
    
    /** The runnable method. */
    @Override
    public void run() {
        // Posts the same message 4 as LotteryClickListener, for places that need a Runnable.
        HandlerUtil.sendEmpty(null, 4);
    }

    /**
     * Instantiates a new lottery close task.
     *
     * @param layer2 the layer2
     */
    public LotteryCloseTask(LotteryLayer2 layer2) {
        this.layer = layer2;
    }
    
}
