/*
 * Runnable that, when run, sends an empty message with code 4 through HandlerUtil with a null
 * handler, as the click listener does.
 */
package unnamed;

import com.sellania.advertlib.layout.AchievementLayer;

public class AchievementRefreshTask implements Runnable {
    final AchievementLayer layer;

    public AchievementRefreshTask(final AchievementLayer layer) {
        this.layer = layer;
    }

    @Override
    public void run() {
        HandlerUtil.sendEmpty(null, 4);
    }
}
