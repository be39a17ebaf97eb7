/*
 * Hides the section's loading image when the product picture load ends, whether it completed or
 * failed, so neither outcome leaves it visible. A cancelled load is not handled here and gets
 * SimpleImageLoadingListener's default, which leaves the loading image as it is.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sellania.advertlib.layout.MallLoginSection;

import golive.common.UIHelper;

/**
 * The product picture of the mall login section: its loading view is hidden once the load ends.
 */
public class ProductImageCallback extends SimpleImageLoadingListener {

    final MallLoginSection section;

    public ProductImageCallback(MallLoginSection section) {
        this.section = section;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        UIHelper.setVisible(MallLoginSection.getLoadImage(section), false);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // A failure hides the same view as a success, leaving the picture view without a bitmap.
        UIHelper.setVisible(MallLoginSection.getLoadImage(section), false);
    }
}
