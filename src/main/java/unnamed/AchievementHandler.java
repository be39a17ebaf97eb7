/*
 * Dispatches messages for an AchievementLayer on the handler's thread: code 1 refreshes the list
 * adapter, code 2 passes the whole message to the layer's reward handling, and any other code is
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sellania.advertlib.layout.AchievementLayer;

public class AchievementHandler extends Handler {
    final AchievementLayer layer;

    public AchievementHandler(final AchievementLayer layer) {
        this.layer = layer;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1:
                layer.refreshAdapter();
                break;

            case 2:
                layer.handleRewardMessage(msg);
                break;

            default:
                break;
        }
    }
}
