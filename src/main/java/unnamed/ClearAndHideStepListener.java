package unnamed;

import android.view.animation.Animation;

import com.sellania.advertlib.layout.MoneyLayer;

import golive.common.UIHelper;

/**
 * 动画结束后清除动画内容，并将广告控件设为不可见
 * 
 */
public class ClearAndHideStepListener extends AnimationEndAdapter {
	final MoneyLayer layer;
	
	public ClearAndHideStepListener(MoneyLayer layer, int index) {
		super(index);
		this.layer = layer;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		SavedPhone.clearAnimation( MoneyLayer.getAdView( layer ));
		UIHelper.setVisible( MoneyLayer.getAdView(layer), false);
		// Only the listener built with index 1 also hides the whole layer via message 14.
		if (getIndex() == 1) {
			MessageUtil.sendEmpty( MoneyLayer.getHandler(layer), 14);
		}
	}
}
