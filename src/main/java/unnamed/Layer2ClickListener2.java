package unnamed;

import android.view.View;

import com.sellania.advertlib.layout.Layer2;

/**
 * Click listener of a {@link Layer2} that posts message 17.
 */
public class Layer2ClickListener2 implements View.OnClickListener {
    /**
     * The layer.
     */
    final Layer2 layer;

    /**
     * Instantiates a new layer2 click listener2.
     *
     * @param layer2 the layer2
     */
    public Layer2ClickListener2(Layer2 layer2) {
        this.layer = layer2;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Every click posts message 17 with a null handler, whatever view was clicked.
        HandlerUtil.sendEmpty(null, 17);
    }

}
