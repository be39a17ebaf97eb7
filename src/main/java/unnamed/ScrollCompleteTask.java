/*
 * Runnable run when a layer scroll finishes in an AdvertActivity. If the scroll fragment is
 * visible and invokeIsPlaceLayer accepts the current layer's id, that layer's onLoadFinished runs.
 * Unless the current place is 1, invokePlayLayer is called with false. The tick refresh and
 * auto-switch steps then run in every case.
 */
package unnamed;

import android.util.Log;

import com.sellania.advertlib.AdvertActivity;
import com.sellania.advertlib.layout.Layer2;

import golive.common.UIHelper;

public class ScrollCompleteTask implements Runnable {
    final AdvertActivity activity;


    public ScrollCompleteTask(AdvertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.v("AdvertActivity", "onScrollLayerComplete");
        if (UIHelper.isVisible(AdvertActivity.getFragmentScroll(activity))) {
            Layer2 fragment = AdvertActivity.getCurrentLayer(activity);
            if (fragment != null && AdvertActivity.invokeIsPlaceLayer(activity, fragment.getLayerId())) {
                fragment.onLoadFinished();
            }
        }
        if (AdvertActivity.getCurrentPlace(activity) != 1) {
            AdvertActivity.invokePlayLayer(activity, false);
        }
        AdvertActivity.invokeRefreshTick(activity);
        AdvertActivity.invokeAutoSwitch(activity);
    }
}
