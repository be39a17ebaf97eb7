package unnamed;

import android.view.View;

import com.sellania.advertlib.layout.Layer2;

/**
 * The Class ShowDialogTask.
 */
public class ShowDialogTask implements Runnable
{
    
    /**
     * The listener.
     */
    private final View.OnClickListener listener;
    
    /**
     * The layer.
     */
    final Layer2 layer;
    
    /**
     * The text.
     */
    private final String text;
    
    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run()
    {
        // Uses the layer's own context and passes null as the last argument. The returned dialog
        // is not kept, so it cannot be dismissed from here later.
        GoliveViewUtils.showOkDialog(Layer2.contextOf(this.layer), this.text, this.listener, null);
    }
    
    /**
     * Instantiates a new show dialog task.
     *
     * @param layer2 the layer2
     * @param text the text
     * @param listener the listener
     */
    public ShowDialogTask(Layer2 layer2,String text, View.OnClickListener listener)
    {
        this.layer = layer2;
        this.text = text;
        this.listener = listener;
    }
    
    

}
