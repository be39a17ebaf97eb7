/*
 * Touch listener that returns true for every event, so the view it is attached to consumes all
 * touches.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.sellania.advertlib.layout.MoneyLayer;

public class TouchConsumer implements View.OnTouchListener {

	final MoneyLayer layer;

	public TouchConsumer(MoneyLayer layer) {
		this.layer = layer;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
