/*
 * When an animation ends, clears any animation still attached to the layer's OK root and oper-hint
 * root and then hides both, so the panels end up invisible.
 */
package unnamed;

import android.view.animation.Animation;

import com.sellania.advertlib.layout.MoneyLayer;

import golive.common.UIHelper;

public class ClearAnimationListener extends AnimationListenerAdapter {
    final MoneyLayer layer;

    public ClearAnimationListener(MoneyLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        GoliveViewUtils.clearAnimation(MoneyLayer.getOkRoot(layer));
        UIHelper.setVisible(MoneyLayer.getOkRoot(layer), false);
        GoliveViewUtils.clearAnimation(MoneyLayer.getOperHintRoot(layer));
        UIHelper.setVisible(MoneyLayer.getOperHintRoot(layer), false);
    }
}
