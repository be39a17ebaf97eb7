/*
 * Image-load listener for an ItemLayer poster. When a load that is still current completes, it
 * resizes the view's height to the bitmap's aspect ratio at the view's width, then posts message 5
 * to the UI handler after 20 ms.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sellania.advertlib.layout.ItemLayer;
import com.nostra13.universalimageloader.core.assist.FailReason;

import golive.common.UIHelper;

public class PosterImageLoadListener extends SimpleImageLoadingListener {

	final ItemLayer layer;
	/**
	 * Serial captured when the load starts. It is compared with ItemLayer.getImageRequestSerial()
	 * so that a finished load from an older request is ignored.
	 */
	private int requestId;
	
	public PosterImageLoadListener(ItemLayer layer, int requestId) {
		this.layer = layer;
		this.requestId = requestId;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The view is resized only for the current request and when both the view and the bitmap
		// are non-null.
		if (requestId == ItemLayer.getImageRequestSerial() && view != null && loadedImage != null) {
			Rect rect = UIHelper.getLayoutRect(view);
			// With a layout width of 0 the computed height would be 0, so the view is left alone.
			if (rect.width() > 0) {
				// keep the image's aspect ratio for the view's current width
				int height = loadedImage.getHeight() * rect.width() / loadedImage.getWidth();
				// For example, a 400x300 bitmap in an 800-wide view gives 300*800/400 = 600.
				UIHelper.setHeight3(view, height);

				// Message 5 is posted only after a resize, with a 20 ms delay.
				HandlerUtil.sendEmptyDelayed(ItemLayer.getUiHandler(layer), 5, 20L);
			}
		}
	}
	
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

}
