package unnamed;

import android.view.View;

import com.sellania.advertlib.layout.Layer2;

/**
 * The Class ReplaceDialogTask.
 */
public class ReplaceDialogTask implements Runnable
{
    
    /**
     * The action.
     */
    private final Runnable action;
    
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
        // Keeps at most one dialog per layer: the previous one is dismissed and cleared before the
        // new one is shown.
        if(this.layer.dialog != null)
        {
            this.layer.dialog.dismiss();
            this.layer.dialog = null;
        }
        
        // Uses the app context rather than Layer2.contextOf. The result is stored so the next
        // replace can dismiss it.
        this.layer.dialog = GoliveViewUtils.showOkDialog(this.layer.getAppContext(), this.text, this.listener, this.action);
    }
    
    /**
     * Instantiates a new replace dialog task.
     *
     * @param layer2 the layer2
     * @param text the text
     * @param listener the listener
     * @param action the action
     */
    public ReplaceDialogTask(Layer2 layer2,String text, View.OnClickListener listener, Runnable action)
    {
        this.layer = layer2;
        this.text = text;
        this.listener = listener;
        this.action = action;
    }

}
