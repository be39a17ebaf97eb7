/*
 * Handler whose handleMessage only calls Handler's empty base method, so messages reaching it have
 * no effect.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class UpgradeMessageHandler extends Handler {
    UpgradeMessageHandler() {
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
