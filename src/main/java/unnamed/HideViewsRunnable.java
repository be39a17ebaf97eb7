package unnamed;

import com.sellania.advertlib.layout.MoneyLayer;

import golive.common.UIHelper;

public class HideViewsRunnable implements Runnable {
	
	final MoneyLayer layer;

	public HideViewsRunnable(MoneyLayer layer) {
		this.layer = layer;
	}

	@Override
	public void run() {
		// Hides only the two focused category arrows; other layer views keep their visibility.
		UIHelper.setVisible( MoneyLayer.getOkTypesUpFocusIcon( layer ), false);
		UIHelper.setVisible( MoneyLayer.getOkTypesDownFocusIcon( layer), false);
	}
	
}
