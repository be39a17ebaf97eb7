/*
 * Listens to the loading of one guide image. It tags the target ImageView true on success or false
 * on failure, which ZhiNanFocusTask reads to decide whether to show loading. The layer's loading
 * state is cleared only when this image's position equals the layer's current index. A failed load
 * of the current image also posts message 3 with the guide failure text.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sellania.advertlib.layout.ZhiNanLayer;
import com.nostra13.universalimageloader.core.assist.FailReason;

public class ZhiNanImageListener extends SimpleImageLoadingListener {
	final ZhiNanLayer layer;
	private  ImageView target;
	private  int position;
    public ZhiNanImageListener(ZhiNanLayer parent, ImageView v, int i) {
    	layer = parent;
		target = v;
		position = i;
	}
	@Override
	public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
		if (target != null) {
			target.setTag(true);
		}
		if  (position == ZhiNanLayer.getCurrentIndex(layer)) {
			layer.setLoading(false);
		}
	}
	@Override
	public void onLoadingFailed(String uri, View view, FailReason reason) {
		if (target != null) {
			target.setTag(false);
		}
		if  (position == ZhiNanLayer.getCurrentIndex(layer)) {
			layer.setLoading(false);
			HandlerUtil.sendArgs(null, 3, StringResIds.usersetting_fail_guide, 80);
		}
	}
}
