/*
 * Pairs a LotteryExplainBannerView with float x and y offsets; the view reference is final while
 * the offsets stay public and mutable.
 */
package unnamed;

import com.sellania.advertlib.widget.LotteryExplainBannerView;

public class LotteryExplainHolder {
    public LotteryExplainHolder(LotteryExplainBannerView view,
            float offsetX, float offsetY) {
        this.view = view;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    final LotteryExplainBannerView view;

    public float offsetX = 0.0f;
    public float offsetY = 0.0f;
}
