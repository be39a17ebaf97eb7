/*
 * Runnable that shows the layer's loading indicator while the guide image at the current index has
 * no tag; ZhiNanImageListener sets that tag when a load completes or fails. An index outside the
 * guide frame's children does nothing.
 */
package unnamed;

import android.widget.ImageView;

import com.sellania.advertlib.layout.ZhiNanLayer;

public class ZhiNanFocusTask implements Runnable {
	final ZhiNanLayer layer;
	public ZhiNanFocusTask(ZhiNanLayer parent) {
		layer = parent;
	}
	@Override
	public void run() {
		ImageView image = null;
		if (ZhiNanLayer.getCurrentIndex(layer) >= 0 && ZhiNanLayer.getCurrentIndex(layer) < ZhiNanLayer.getGuideFrame(layer).getChildCount()) {
			image = (ImageView) ZhiNanLayer.getGuideFrame(layer).getChildAt(ZhiNanLayer.getCurrentIndex(layer));
		}
		// a null tag means the image has not finished loading yet
		if (image != null && image.getTag() == null) {
			layer.setLoadingVisible(true);
		}
	}

}
