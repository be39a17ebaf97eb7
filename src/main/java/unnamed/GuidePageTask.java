/*
 * Runnable bound to a GuideDialog; run looks up the page ImageView at the dialog's currentIndex
 * when that index is within the scroll layout's children.
 */
package unnamed;

import android.widget.ImageView;

class GuidePageTask implements Runnable
{
    final GuideDialog owner;

    GuidePageTask(GuideDialog owner)
    {
        this.owner = owner;
    }
    
    public void run()
    {
        ImageView image = null;
        if (this.owner.currentIndex >= 0 && this.owner.currentIndex < this.owner.scrollLayout.getChildCount())
            image = (ImageView) this.owner.scrollLayout.getChildAt(this.owner.currentIndex);
    }
}
