/*
 * Advances a ScrollTextView's offset by its speed, redraws it and re-posts the same message 50 ms
 * later, for as long as the state is not 1.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sellania.advertlib.widget.ScrollTextView;

public class ScrollTextHandler   extends Handler{

    final ScrollTextView view;

    public ScrollTextHandler(ScrollTextView view) {
        super();
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (ScrollTextView.getState(view) != 1) {
            // A message carrying an older request id is dropped. A new request id therefore ends
            // the previous loop, because that loop's message is never re-posted.
            if (msg.arg1 == ScrollTextView.getRequestId(view)) {
                ScrollTextView.setScrollOffset(
                        view, ScrollTextView.getScrollOffset(view) - ScrollTextView.getSpeed(view));
                view.invalidate();
                HandlerUtil
                        .sendArg1Delayed(ScrollTextView.getHandler(view), 1, msg.arg1, 50);
            }
        }

    }
}
