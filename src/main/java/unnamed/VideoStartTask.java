/*
 * Task that, when executed, calls ItemVideoLayer.refreshDelayed for its layer.
 */
package unnamed;

import com.sellania.advertlib.layout.ItemVideoLayer;

public class VideoStartTask extends Task {

	final ItemVideoLayer layer;
	public VideoStartTask(ItemVideoLayer layer) {
		this.layer = layer;
	}

	@Override
	public void execute() {
		ItemVideoLayer.refreshDelayed(layer);
	}
}
