/*
 * When the harvest hint animation ends, the animation is cleared from the hint text and the text
 * is set to INVISIBLE, so it keeps its layout space instead of collapsing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.sellania.advertlib.layout.MoneyLayer;

public class HideAnimationEndListener extends AnimationListenerAdapter {
	final MoneyLayer layer;

	public HideAnimationEndListener(MoneyLayer layer) {
		this.layer = layer;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		GoliveViewUtils.clearAnimation( MoneyLayer.getHarvestHintText(layer));
		MoneyLayer.getHarvestHintText(layer).setVisibility(View.INVISIBLE);
	}

}
