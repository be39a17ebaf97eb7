/*
 * Counterpart of HideAnimationEndListener: when the animation ends, it clears the animation from
 * the harvest hint text and makes that text VISIBLE. The index goes to the superclass and is not
 * read here.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.sellania.advertlib.layout.MoneyLayer;

public class ShowAnimationEndListener extends AnimationListenerAdapter {
	final MoneyLayer layer;

	public ShowAnimationEndListener(MoneyLayer layer, int index) {
		super(index);
		this.layer = layer;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		GoliveViewUtils.clearAnimation( MoneyLayer.getHarvestHintText(layer) );
		MoneyLayer.getHarvestHintText(layer).setVisibility(View.VISIBLE);
	}
}
