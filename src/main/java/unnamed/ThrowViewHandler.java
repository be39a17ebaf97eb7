/*
 * Maps message codes to ThrowView actions. Message 1 fades with true when arg1 is 1 and with false
 * when arg1 is -1, and any other arg1 is ignored. Message 2 starts the show, 3 suspends the sound
 * before resetting the tiles, 4 resets the counter and 5 runs a tick. Any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sellania.advertlib.widget.ThrowView;

public class ThrowViewHandler extends Handler {

    final ThrowView view;

    public ThrowViewHandler(ThrowView view) {
        super();
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (msg.arg1 == 1) {
                    ThrowView.fadeView(view, true);
                } else if (msg.arg1 == -1) {
                    ThrowView.fadeView(view, false);
                }
                break;
            case 2:
                ThrowView.startShow(view);
                break;
            case 3:
                ThrowView.suspendSound(view);
                ThrowView.resetTiles(view);
                break;
            case 4:
                ThrowView.resetCounter(view);
                break;
            case 5:
                ThrowView.doTick(view);
                break;
        }
    }
}
