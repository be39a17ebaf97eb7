package unnamed;

import android.view.animation.Animation;

import com.sellania.advertlib.layout.MoneyLayer;

import golive.common.UIHelper;

/**
 * 动画结束后清除动画内容，并将广告控件设为可见
 * 
 */
public class ClearAndShowAnimationListener extends AnimationListenerAdapter {
	final MoneyLayer layer;
	
	public ClearAndShowAnimationListener(MoneyLayer layer) {
		this.layer = layer;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		GoliveViewUtils.clearAnimation( MoneyLayer.getAskRoot(layer) );
		// Mirror of ClearAndHideAnimationListener: the question panel ends visible, with no
		// follow-up message.
		UIHelper.setVisible( MoneyLayer.getAskRoot(layer), true);
	}
}
