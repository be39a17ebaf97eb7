/*
 * Runnable that sets the ItemLayer's up-arrow view to the item_poster_up_1 drawable.
 */
package unnamed;

import com.sellania.advertlib.layout.ItemLayer;

public class PosterUpRunnable implements Runnable {
	final ItemLayer layer;
	public PosterUpRunnable(ItemLayer layer) {
		this.layer = layer;
	}
	@Override
	public void run() {
		GoliveViewUtils.setImageBitmapResource(ItemLayer.getUpArrow(layer), DrawableIds.item_poster_up_1);
	}
}
