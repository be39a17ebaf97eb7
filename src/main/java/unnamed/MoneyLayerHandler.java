package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.sellania.advertlib.layout.MoneyLayer;

/**
 * Runs MoneyLayer UI steps chosen by msg.what, sent by the callbacks around it.
 */
public class MoneyLayerHandler extends Handler {
	final MoneyLayer layer;

	public MoneyLayerHandler(MoneyLayer layer) {
		this.layer = layer;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

		case 1:
			// Code 1 expects a SparseArray holding the XML at key 0 and the listener at key 1.
			SparseArray<Object> array = (SparseArray<Object>) msg.obj;
			String xml = (String) array.get(0);
			final ResponseChecker listener = (ResponseChecker) array.get(1);
			MoneyLayer.renderAdvert(layer, false, xml, listener);
			break;
		case 3:
			// Codes 3, 5 and 11 carry an id in arg1 and do nothing once it no longer matches.
			if (msg.arg1 == MoneyLayer.getRequestId(layer)) {
				layer.showBusy(false);
			}
			break;
		case 4:
			// Code 4 carries the reward Bundle built by the gold handlers; it is dropped after
			// destruction.
			if (!MoneyLayer.isDestroyed(layer)) {
				Bundle extras = msg.getData();
				MoneyLayer.applyRewardBundle(layer, extras);
			}
			break;
		case 5:
			if (msg.arg1 == MoneyLayer.getRequestId(layer)) {
				MoneyLayer.setBusy(layer, true);
			}
			break;
		case 6:
			MoneyLayer.updateState(layer, false, true, false);
			break;
		case 7:
			View newAdView = (View) msg.obj;
			MoneyLayer.showItemView(layer, msg.arg1, newAdView);
			break;
		case 8:
			// Only the item at the current index is rebound; its view needs an Integer under
			// tag_6.
			if (msg.arg1 == MoneyLayer.getCurrentIndex(layer)) {
				View curAdView = (View) msg.obj;
				AdQuestion aq = (AdQuestion) curAdView.getTag();
				if (aq != null) {
					AdInfo curAd = aq.ad;
					int tmpIndex = (Integer) curAdView.getTag(R.id.tag_6);
					MoneyLayer.bindItem( layer, curAd, 
							tmpIndex, curAd.adType);
				}
			}
			break;
		// 加载图片
		case 9:
			ImageView ivLoader = (ImageView) msg.obj;
			// The URL comes from the ImageView's tag; a blank tag skips loading.
			String tempUrl = (String) ivLoader.getTag();
			if (!StringUtils.isBlank(tempUrl)) {
				ImageLoader.getInstance().displayImage(
						tempUrl, ivLoader,
						ImageOptions.getScaledDisplayOptions(15),
						new ImageSuccessListener(ivLoader),
						new ImageErrorListener(ivLoader));
			}
			break;
		case 10:
			if (msg.obj != null) {
				View pig = (View) msg.obj;
				pig.requestFocus();
			}
			break;
		case 11:
			if (msg.arg1 == MoneyLayer.getAnimId(layer)) {
				MoneyLayer.setLoadingState(layer, true);
			}
			break;
		case 12:
			MoneyLayer.getPager(layer).selectPage(msg.arg1);
			break;
		case 13:
			MoneyLayer.setPagerVisible(layer, true);
			break;
		case 14:
			MoneyLayer.setVisibleState(layer, false);
			break;
		default:
			break;
		}
	}
}
