/*
 * Click listener that ignores its view and layer and sends an empty message with code 4 through
 * HandlerUtil with a null handler.
 */
package unnamed;

import android.view.View;

import com.sellania.advertlib.layout.AchievementLayer;

public class AchievementClickListener implements View.OnClickListener {
    final AchievementLayer layer;

    public AchievementClickListener(final AchievementLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onClick(final View v) {
        HandlerUtil.sendEmpty(null, 4);
    }
}
