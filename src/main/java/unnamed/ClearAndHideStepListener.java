package unnamed;

import android.view.animation.Animation;

import com.sellania.advertlib.layout.MoneyLayer;

import golive.common.UIHelper;

/**
 * 动画结束后清除动画内容，并将广告控件设为不可见
 * 
 */
public class ClearAndHideStepListener extends AnimationListenerAdapter {
	final MoneyLayer layer;
	
	public ClearAndHideStepListener(MoneyLayer layer, int index) {
		super(index);
		this.layer = layer;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		GoliveViewUtils.clearAnimation( MoneyLayer.getAskRoot( layer ));
		UIHelper.setVisible( MoneyLayer.getAskRoot(layer), false);
		// Only the listener built with index 1 also sends message 14, which plays the next ad.
		if (getFirstValue() == 1) {
			HandlerUtil.sendEmpty( MoneyLayer.getUiHandler(layer), 14);
		}
	}
}
