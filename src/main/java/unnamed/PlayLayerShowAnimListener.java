/*
 * Ends a hint label's show animation for the hint at the index passed to the constructor. It makes
 * the label visible only if that hint is still the latest one.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.sellania.advertlib.layout.PlayLayer;

import golive.common.UIHelper;

public class PlayLayerShowAnimListener extends AnimationListenerAdapter {

    final PlayLayer playLayer;

    public PlayLayerShowAnimListener(PlayLayer layer, int index) {
        super(index);
        this.playLayer = layer;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        GoliveViewUtils.clearAnimation(PlayLayer.getHintLabel(playLayer));
        // Example with a hint count of 3: the listener built with index 2 shows the label, while
        // one built with index 1 only clears the animation.
        if (getFirstValue() + 1 == PlayLayer.getHintCount(playLayer)) {
            UIHelper.setVisible((View) PlayLayer.getHintLabel(playLayer), true);
        }
    }
}
