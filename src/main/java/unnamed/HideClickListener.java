package unnamed;

import android.view.View;

import com.sellania.advertlib.layout.MoneyLayer;

public class HideClickListener implements View.OnClickListener {

	final MoneyLayer layer;

	public HideClickListener(MoneyLayer layer) {
		this.layer = layer;
	}

	@Override
	public void onClick(View v) {
		// Hides via message 14, which sets the layer's visible state to false.
		MessageUtil.sendEmpty( MoneyLayer.getHandler( layer ) ,14);
	}

}
