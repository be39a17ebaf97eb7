/*
 * Performs the same end step as HideAnimationEndListener: it clears the harvest hint text's
 * animation and sets the text INVISIBLE, so it still holds its place in the layout.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.sellania.advertlib.layout.MoneyLayer;

public class HideOnEndListener extends AnimationListenerAdapter {
	final MoneyLayer layer;

	public HideOnEndListener(MoneyLayer layer) {
		this.layer = layer;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		GoliveViewUtils.clearAnimation( MoneyLayer.getHarvestHintText(layer) );
		MoneyLayer.getHarvestHintText(layer).setVisibility(View.INVISIBLE);
	}
}
