/*
 * Runnable that adds a Layer2's content view to its root layout, but only while the
 * ImageCacheManager advert flag is on. A missing root or content view is only logged. The ready,
 * show and load-state calls below still run whenever the flag is set.
 */
package unnamed;

import com.sellania.advertlib.layout.Layer2;

/**
 * The Class AttachViewTask.
 */
public class AttachViewTask implements Runnable
{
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
        if(!ImageCacheManager.advertEnabled)
        {
            return;
        }
        
        if(this.layer.rootLayout != null)
        {
            if(Layer2.contentViewOf(this.layer) != null)
            {
                this.layer.rootLayout.addView(Layer2.contentViewOf(this.layer));
            }
            else
            {
                this.layer.log("attachView(),inView==null");
            }
        }
        else
        {
            this.layer.log("attachView(),rootView==null");
        }
        
        // These calls run even when nothing could be attached; load state 4 is set last.
        this.layer.onViewReady();
        this.layer.onShow2(0);
        Layer2.setLoadState(this.layer, 4);
    }
    
    /**
     * Instantiates a new attach view task.
     *
     * @param layer2 the layer2
     */
    public AttachViewTask(Layer2 layer2)
    {
        this.layer = layer2;
    }
}
