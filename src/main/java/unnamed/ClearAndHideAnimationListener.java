package unnamed;

import android.view.animation.Animation;

import com.sellania.advertlib.layout.MoneyLayer;

import golive.common.UIHelper;

/**
 * 动画结束后清除动画内容，并将广告控件设为不可见
 * 
 */
public class ClearAndHideAnimationListener extends AnimationEndAdapter {
	final MoneyLayer layer;
	
	public ClearAndHideAnimationListener(MoneyLayer layer) {
		this.layer = layer;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		SavedPhone.clearAnimation( MoneyLayer.getAdView( layer ));
		UIHelper.setVisible( MoneyLayer.getAdView( layer ), false);
		
		// When finishing on end, message 14 hides the layer; otherwise advert fullscreen is
		// switched on.
		if (MoneyLayer.isFinishOnEnd( layer )) {
			MessageUtil.sendEmpty( MoneyLayer.getHandler(layer), 14);
		} else {
			AdvertController.setAdvertFullscreen(true);
		}
	}
}
