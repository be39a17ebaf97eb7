/*
 * Image loading listener for a LotteryLayer2 image. When a load fails or is cancelled, it writes a
 * status string into the TextView placed directly before the image view in the same parent. That
 * TextView is found on first need and kept in a field, so later calls reuse it. Start and
 * completion events do nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sellania.advertlib.layout.LotteryLayer2;
import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * The Class LotteryImageLoadingListener.
 */
public class LotteryImageLoadingListener implements ImageLoadingListener
{
    
    
    /** The view. */
    private ImageView imageView;
    
    /** The txt. */
    private TextView textView;
    
    /** The layer. */
    final LotteryLayer2 layer;
    
    /**
     * Instantiates a new lottery image loading listener.
     *
     * @param lottery the lottery
     * @param imageView the image view
     */
    public LotteryImageLoadingListener(LotteryLayer2 lottery, ImageView imageView)
    {
        this.layer = lottery;
        this.imageView = imageView;
    }
    
    /**
     * Sets the status text on the text view placed just before the image view.
     *
     * @param statusId the new status text
     */
    private void setStatusText(int statusId)
    {
        // The sibling lookup runs only while no TextView is cached, so a failed lookup is retried
        // on each call.
        if(this.textView == null)
        {
            if(this.imageView != null)
            {
                ViewParent localViewParent = this.imageView.getParent();
                if(localViewParent != null)
                {
                    if(localViewParent instanceof ViewGroup)
                    {
                        ViewGroup localViewGroup = (ViewGroup)localViewParent;
                        if(localViewGroup != null)
                        {
                            // The status view must be the child just before the image. For
                            // example, an image at index 2 uses the child at index 1. An image at
                            // index 0 gives -1, and one not found (-1) gives -2, so neither yields
                            // a text view.
                            int i = localViewGroup.indexOfChild(this.imageView) - 1;
                            if(i >= 0)
                            {
                                if((localViewGroup.getChildAt(i) instanceof TextView))
                                {
                                    this.textView = ((TextView)localViewGroup.getChildAt(i));
                                }
                            }
                        }
                    }
                }
            }
        }
        
        // With no sibling TextView, the status text is dropped.
        if(this.textView != null)
        {
            this.textView.setText(statusId);
        }
    }
    
    @Override
    public void onLoadingStarted(String imageUrl, View view)
    {
        
    }
    
    @Override
    public void onLoadingComplete(String imageUrl, View view, Bitmap bitmap)
    {
        
    }
    
    @Override
    public void onLoadingFailed(String imageUrl, View view, FailReason failReason)
    {
        // A failed load shows the StringResIds.loading text.
        setStatusText(StringResIds.loading);
    }
    
    @Override
    public void onLoadingCancelled(String imageUrl, View view)
    {
        // A cancelled load shows the StringResIds.empty text.
        setStatusText(StringResIds.empty);
    }
}
