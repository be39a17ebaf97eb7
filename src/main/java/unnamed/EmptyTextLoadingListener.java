/*
 * Image loading listener that, once an ImageView's load completes, fails or is cancelled, sets the
 * TextView placed directly before it in the same parent to the StringResourceIds.empty text. The
 * TextView is looked up lazily through the ImageView's parent and cached in textView for later
 * callbacks.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 该类用于在图片加载完成、失败或取消的时候，把该图片前面的TextView文字设为 empty 字符串资源
 */
public final class EmptyTextLoadingListener implements ImageLoadingListener {
    private ImageView imageView;
    private TextView textView;

    public EmptyTextLoadingListener(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Only the sibling at the ImageView's index minus one is considered. If the image is the first
     * child the index is -1 and nothing happens. If that sibling is not a TextView, textView stays
     * null and the lookup is retried on the next callback.
     */
    private void setTextFromRes(int resourceId) {
        if (this.textView == null && imageView != null) {
            ViewParent parentView = imageView.getParent();
            if (parentView != null && parentView instanceof ViewGroup) {
                ViewGroup parentViewGroup = (ViewGroup) parentView;
                if (parentViewGroup != null) {
                    int indexOfTextView = parentViewGroup.indexOfChild(imageView) - 1;
                    if (indexOfTextView >= 0 && (parentViewGroup.getChildAt(indexOfTextView) instanceof TextView)) {
                        this.textView = (TextView) parentViewGroup.getChildAt(indexOfTextView);
                    }
                }
            }
        }
        if (this.textView != null) {
            textView.setText(resourceId);
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        setTextFromRes(StringResourceIds.empty);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
        setTextFromRes(StringResourceIds.empty);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        setTextFromRes(StringResourceIds.empty);
    }
}
