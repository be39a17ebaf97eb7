/*
 * Opens or defers the guide dialog for a finished GuideMaterial list; the loader and the download
 * callback post it to the UI thread.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 显示引导界面的类
 */
class GuideShowTask implements Runnable
{
    final GuideManager owner;
    private ArrayList items;

    
    public GuideShowTask(GuideManager owner, ArrayList items)
    {
        this.owner = owner;
        this.items = items;
    }
    
    public void run()
    {
        if (this.items != null && this.items.size() > 0)
        {
            String code = ((GuideMaterial) this.items.get(0)).type;
            if (this.owner.canShowType(code))
            {
                // With adverts available the dialog opens now and any pending list is cleared;
                // otherwise the list waits in owner.pendingList. An empty list, or a type
                // canShowType rejects, is dropped.
                if (AdvertController.isAdvertAvailable())
                {
                    this.owner.pendingList = null;
                    this.owner.showGuideDialog(this.items);
                }
                else
                {
                    this.owner.pendingList = this.items;
                }
            }
        }
        
        return;
    }
}
