/*
 * Runs on the handler's looper and refreshes the layer's navigation when a message with what 1
 * arrives; every other what value is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sellania.advertlib.layout.UserLayer;

public class LayerHandler2 extends Handler {


    final UserLayer layer;

    public LayerHandler2(UserLayer layer) {
        this.layer = layer;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                UserLayer.refreshNavOf(layer);
                break;
            default:
                break;
        }
    }
}
