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
		// Hides only the title and subtitle; other layer views keep their visibility.
		UIHelper.setVisible( MoneyLayer.getTitleView( layer ), false);
		UIHelper.setVisible( MoneyLayer.getSubtitleView( layer), false);
	}
	
}
