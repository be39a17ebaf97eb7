/*
 * Hides the section's image view once an image load ends, whether it completed or failed. The
 * start and cancel callbacks keep the empty defaults of SimpleImageLoadingListener.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sellania.advertlib.layout.MallBuySection;
import com.nostra13.universalimageloader.core.assist.FailReason;

import golive.common.UIHelper;

public class BuySectionImageListener extends SimpleImageLoadingListener {

    final MallBuySection buySection;
    
    public BuySectionImageListener(MallBuySection section) {
        buySection = section;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        UIHelper.setVisible2(MallBuySection.getImageView(buySection),false);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // A failed load hides the view the same way a completed one does.
        UIHelper.setVisible2(MallBuySection.getImageView(buySection),false);
    }

}
