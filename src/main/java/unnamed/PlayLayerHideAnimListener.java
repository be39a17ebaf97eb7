/*
 * Listens for the end of the hint label's hide animation. It then clears the animation from the
 * label and hides it.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.sellania.advertlib.layout.PlayLayer;

import golive.common.UIHelper;

public class PlayLayerHideAnimListener extends AnimationListenerAdapter {

    final PlayLayer playLayer;

    public PlayLayerHideAnimListener(PlayLayer layer) {
        this.playLayer = layer;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The animation is cleared first, so the finished animation no longer applies to the label
        // before its visibility is set.
        GoliveViewUtils.clearAnimation(PlayLayer.getHintLabel(playLayer));
        UIHelper.setVisible((View) PlayLayer.getHintLabel(playLayer), false);
    }
}
