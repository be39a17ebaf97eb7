/*
 * Dispatches the money layer's UI-thread messages by what code. Cases 3, 5, 8 and 11 compare arg1
 * with a current counter on the layer (show count, answer count or refresh sequence) and act only
 * while it still matches, so a late message from an earlier round does nothing. Case 4 is skipped
 * while the layer is hidden. Cases 1, 6, 7, 12, 13 and 14 forward straight to MoneyLayer's static
 * call methods, and unknown codes are ignored.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellania.advertlib.layout.MoneyLayer;

public class MoneyLayerHandler extends Handler {
	final MoneyLayer layer;

	public MoneyLayerHandler(MoneyLayer layer) {
		this.layer = layer;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

		case 1:
			// Case 1 expects a SparseArray that holds the XML at key 0 and the ApiRequest at key
			// 1.
			SparseArray<Object> array = (SparseArray<Object>) msg.obj;
			String xml = (String) array.get(0);
			final ApiRequest listener = (ApiRequest) array.get(1);
			MoneyLayer.callLoadAdvert(layer, false, xml, listener);
			break;
		case 3:
			if (msg.arg1 == MoneyLayer.getShowCount(layer)) {
				layer.setAskShown(false);
			}
			break;
		case 4:
			// Code 4 carries the reward Bundle built by the gold handlers; it is dropped while
			// the layer is hidden.
			if (!MoneyLayer.isLayerHidden(layer)) {
				Bundle extras = msg.getData();
				MoneyLayer.callShowResult(layer, extras);
			}
			break;
		case 5:
			if (msg.arg1 == MoneyLayer.getShowCount(layer)) {
				MoneyLayer.callHideVideoHarvest(layer, true);
			}
			break;
		case 6:
			MoneyLayer.callSetAskVisible(layer, false, true, false);
			break;
		case 7:
			View newAdView = (View) msg.obj;
			MoneyLayer.callMarkAnswer(layer, msg.arg1, newAdView);
			break;
		case 8:
			if (msg.arg1 == MoneyLayer.getAnswerCount(layer)) {
				View curAdView = (View) msg.obj;
				// Case 8 reads a Question from the view's default tag. A null Question skips the
				// submission, and when one is present, tag_6 must hold the Integer index.
				Question aq = (Question) curAdView.getTag();
				if (aq != null) {
					AdItem curAd = aq.ad;
					int tmpIndex = (Integer) curAdView.getTag(R.id.tag_6);
					MoneyLayer.callSubmitAllAnswers( layer, curAd, 
							tmpIndex, curAd.adType);
				}
			}
			break;
		// 加载图片
		case 9:
			ImageView ivLoader = (ImageView) msg.obj;
			// Case 9 takes the URL from the ImageView's own tag, and a blank tag leaves the image
			// untouched.
			String tempUrl = (String) ivLoader.getTag();
			if (!StringUtils.isBlank(tempUrl)) {
				ImageLoader.getInstance().displayImage(
						tempUrl, ivLoader,
						ImageCacheManager.getScaledDisplayOptions(15),
						new EmptyTextLoadingListener(ivLoader),
						new ProgressTextListener(ivLoader));
			}
			break;
		case 10:
			if (msg.obj != null) {
				View pig = (View) msg.obj;
				pig.requestFocus();
			}
			break;
		case 11:
			if (msg.arg1 == MoneyLayer.getRefreshSeq(layer)) {
				MoneyLayer.callHideOkPanel(layer, true);
			}
			break;
		case 12:
			// arg1 is used directly as the target position for the ads adapter.
			MoneyLayer.getAdsAdapter(layer).scrollTo(msg.arg1);
			break;
		case 13:
			MoneyLayer.callHideHarvestHint(layer, true);
			break;
		case 14:
			MoneyLayer.callPlayNext(layer, false);
			break;
		default:
			break;
		}
	}
}
