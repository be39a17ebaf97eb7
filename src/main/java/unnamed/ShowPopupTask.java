package unnamed;

import android.view.View;

import com.sellania.advertlib.layout.Layer2;

/**
 * The Class ShowPopupTask.
 */
public class ShowPopupTask implements Runnable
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
        // Same call as ShowDialogTask, despite the name. The returned dialog is not stored, so,
        // unlike with ReplaceDialogTask, an earlier dialog stays open.
        GoliveViewUtils.showOkDialog(Layer2.contextOf(this.layer), this.text, this.listener, null);
    }
    
    /**
     * Instantiates a new show popup task.
     *
     * @param layer2 the layer2
     * @param text the text
     * @param listener the listener
     */
    public ShowPopupTask(Layer2 layer2,String text, View.OnClickListener listener)
    {
        this.layer = layer2;
        this.text = text;
        this.listener = listener;
    }
    
}
