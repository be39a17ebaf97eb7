package unnamed;

import android.view.View;

import com.sellania.advertlib.layout.LotteryLayer2;

/**
 * Click listener of a {@link LotteryLayer2} that posts message 4.
 */
public class LotteryClickListener implements View.OnClickListener {
    
    /**
     * The layer.
     */
    final LotteryLayer2 layer;
    
    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        // Every click posts message 4 with a null handler, whatever view was clicked.
        HandlerUtil.sendEmpty(null, 4);
    }

    /**
     * Instantiates a new lottery click listener.
     *
     * @param layer2 the layer2
     */
    public LotteryClickListener(LotteryLayer2 layer2) {
        this.layer = layer2;
    }
    
}
