/*
 * Click listener for a Layer2 that, on any click, calls HandlerUtil.sendEmpty with a null handler
 * and code 4.
 */
package unnamed;

import android.view.View;

import com.sellania.advertlib.layout.Layer2;

public class Layer2ClickListener implements View.OnClickListener {

	final Layer2 layer;

	public Layer2ClickListener(Layer2 layer) {
		this.layer = layer;
	}

	@Override
	public void onClick(View v) {
		HandlerUtil.sendEmpty(null, 4);
	}
}
