/*
 * Handles any message by clearing the view's queued messages, restarting its redraw timing window
 * from now and redrawing the view.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sellania.advertlib.widget.MyLuckyView;

public class LuckyViewHandler extends Handler {
    final MyLuckyView view;

    public LuckyViewHandler(MyLuckyView view) {
        super();
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        MyLuckyView.getHandler(view).removeCallbacksAndMessages(null);
        MyLuckyView.setStartTime(view, System.currentTimeMillis());
        view.invalidate();
    }
}
