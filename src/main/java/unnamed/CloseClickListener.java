/*
 * Click handler that ignores the clicked view and returns the layer to the main screen through
 * callBackToMain.
 */
package unnamed;

import android.view.View;

import com.sellania.advertlib.layout.MoneyLayer;

/**
 * 点击关闭
 * 
 */
public class CloseClickListener implements View.OnClickListener {
	final MoneyLayer layer;
	
	public CloseClickListener(MoneyLayer layer) {
		this.layer = layer;
	}
	
	@Override
	public void onClick(View v) {
		MoneyLayer.callBackToMain(layer);
	}
	
}
