package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sellania.advertlib.layout.SettingLayer2;

/**
 * Message handler bound to a SettingLayer2 that passes every message to Handler's default
 * handling, which takes no action.
 */
public class SettingLayer2Handler extends Handler {

    final SettingLayer2 settingLayer;

    public SettingLayer2Handler(SettingLayer2 layer) {
        this.settingLayer = layer;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
    }
}
