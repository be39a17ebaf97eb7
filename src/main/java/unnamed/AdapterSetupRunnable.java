package unnamed;

import com.sellania.advertlib.layout.MoneyLayer;

import golive.common.UIHelper;

public class AdapterSetupRunnable implements Runnable {
	final MoneyLayer layer;
	
	public AdapterSetupRunnable(MoneyLayer layer) {
		this.layer = layer;
	}

	@Override
	public void run() {
		MoneyTypeAdapter adapter = new MoneyTypeAdapter(layer, MoneyLayer.getItems(layer));
		MoneyLayer.getListView(layer).setAdapter(adapter);

		// With at most one item, the empty, loading, title and subtitle views are all hidden.
		if (MoneyLayer.getItems(layer).size() <= 1) {
			UIHelper.setVisible( MoneyLayer.getEmptyView(layer), false);
			UIHelper.setVisible( MoneyLayer.getSubtitleView(layer), false);
			UIHelper.setVisible( MoneyLayer.getLoadingView(layer), false);
			UIHelper.setVisible( MoneyLayer.getTitleView(layer), false);
		}
	}
}
