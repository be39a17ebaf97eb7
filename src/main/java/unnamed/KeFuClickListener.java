/*
 * Click listener that, on any click, calls HandlerUtil.sendEmpty with a null handler and code 4.
 * It ignores the clicked view.
 */
package unnamed;

import android.view.View;

import com.sellania.advertlib.layout.KeFuLayer2;

public class KeFuClickListener implements View.OnClickListener {
	final KeFuLayer2 layer;

	public KeFuClickListener(KeFuLayer2 layer) {
		this.layer = layer;
	}

	@Override
	public void onClick(View v) {
		HandlerUtil.sendEmpty(null, 4);
	} 
}
