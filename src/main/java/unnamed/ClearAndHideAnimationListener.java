package unnamed;

import android.view.animation.Animation;

import com.sellania.advertlib.layout.MoneyLayer;

import golive.common.UIHelper;

/**
 * 动画结束后清除动画内容，并将广告控件设为不可见
 * 
 */
public class ClearAndHideAnimationListener extends AnimationListenerAdapter {
	final MoneyLayer layer;
	
	public ClearAndHideAnimationListener(MoneyLayer layer) {
		this.layer = layer;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		GoliveViewUtils.clearAnimation( MoneyLayer.getAskRoot( layer ));
		UIHelper.setVisible( MoneyLayer.getAskRoot( layer ), false);
		
		// When playback has finished, message 14 plays the next ad; otherwise advert fullscreen
		// is switched on.
		if (MoneyLayer.isPlayFinished( layer )) {
			HandlerUtil.sendEmpty( MoneyLayer.getUiHandler(layer), 14);
		} else {
			AdvertController.setAdvertFullscreen(true);
		}
	}
}
