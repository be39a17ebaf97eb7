package unnamed;

import com.sellania.advertlib.layout.Layer2;

/**
 * The Class SetFlagTask.
 */
public class SetFlagTask implements Runnable
{
    
    /**
     * The flag.
     */
    private final boolean flag;
    
    /**
     * The layer.
     */
    final Layer2 layer;
    
    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run()
    {
        // Shows or hides the loading indicator from a posted task, using the flag fixed when the
        // task was built.
        this.layer.setLoadingVisible(this.flag);
    }
    
    /**
     * Instantiates a new sets the flag task.
     *
     * @param layer2 the layer2
     * @param flag the flag
     */
    public SetFlagTask(Layer2 layer2, boolean flag)
    {
        this.layer = layer2;
        this.flag = flag;
    }

}
