/*
 * Runnable that sets the ItemLayer's down-arrow view to the item_poster_down_1 drawable.
 */
package unnamed;

import com.sellania.advertlib.layout.ItemLayer;

public class PosterDownRunnable implements Runnable {
	final ItemLayer layer;

	public PosterDownRunnable(ItemLayer layer) {
		this.layer = layer;
	}

	@Override
	public void run() {
		GoliveViewUtils.setImageBitmapResource(ItemLayer.getDownArrow(layer), DrawableIds.item_poster_down_1);
	}

}
