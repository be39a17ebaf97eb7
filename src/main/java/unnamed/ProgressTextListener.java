/*
 * Writes image download progress into the TextView placed directly before an ImageView in the same
 * parent. The constructor shows the plain loading text at once, and each progress update formats
 * StringResourceIds.loading_pic with a percentage.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * 该类用于在图片加载的时候，显示图片已经加载百分比
 */
public final class ProgressTextListener implements ImageLoadingProgressListener {
    private ImageView imageView;
    private TextView textView;

    public ProgressTextListener(ImageView imageView) {
        this.imageView = imageView;
        setProgressText(StringResourceIds.loading, -1);
    }

    private void setProgressText(int resourceId, int progress) {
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
            // A negative progress selects the plain string; otherwise the resource is formatted
            // with the percentage as its argument.
            if (progress < 0) {
                textView.setText(resourceId);
            } else {
                textView.setText(textView.getContext().getString(resourceId, progress));
            }
        }
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        // The percentage is truncated toward zero: 512 of 2048 bytes gives 25. Current at or above
        // total, including 0 of 0, gives 100 and avoids dividing by zero.
        int progress = current >= total ? 100 : (int)(100.0 * current/total);
        setProgressText(StringResourceIds.loading_pic, progress);
    }
}
