package unnamed;

import android.view.View;

import com.sellania.advertlib.layout.LuckyLayer;

/**
 * Click listener of a {@link LuckyLayer} that posts message 4.
 */
public class LuckyCloseClickListener implements View.OnClickListener {
    
    /** The layer. */
    final LuckyLayer layer;

    /**
     * Instantiates a new lucky close click listener.
     *
     * @param layer the layer
     */
    public LuckyCloseClickListener(LuckyLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onClick(View v) {
        // Every click posts message 4 with a null handler, the same as LuckyCloseTask.
        HandlerUtil.sendEmpty(null, 4);
    }

}
