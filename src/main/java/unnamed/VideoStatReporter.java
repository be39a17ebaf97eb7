package unnamed;

import com.sellania.advertlib.layout.ItemVideoLayer;

public class VideoStatReporter implements Runnable {
	final ItemVideoLayer layer;

	public VideoStatReporter(ItemVideoLayer layer) {
		this.layer = layer;
	}

	@Override
	public void run() {
        // A new AdvertListener is built on every run from the layer's current video URL and icons, then
        // passed with 502.
        AdvertListener params = new AdvertListener();
        params.title = ItemVideoLayer.getVideoUrl(layer);
        params.pressedIcon   = ItemVideoLayer.getPressedIcon(layer);
        params.disabledIcon  = ItemVideoLayer.getDisabledIcon(layer);
        params.extraIcon  = ItemVideoLayer.getExtraIcon(layer);
        AdvertController.loadAdvert(502, params);
	}
}
