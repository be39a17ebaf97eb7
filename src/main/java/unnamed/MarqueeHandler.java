/*
 * Runs the MarqueeTextViewTwo scroll loop on the handler's thread. Message 0 moves the text left
 * by the view's speed every 50 ms while the text is wider than the view, and pauses 2000 ms at the
 * start position. In horizontal mode the handler reschedules itself. In vertical mode each step
 * needs an outside send. Message 100 redraws and keeps re-sending itself while more than three
 * vertical lines exist.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sellania.advertlib.widget.MarqueeTextViewTwo;

public class MarqueeHandler extends Handler {

    final MarqueeTextViewTwo view;

    public MarqueeHandler(MarqueeTextViewTwo view) {
        super();
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Text that fits inside the view is neither moved nor rescheduled, which ends the
                // loop.
                if (MarqueeTextViewTwo.getTextWidth(view) > view.getWidth()) {
                    switch (MarqueeTextViewTwo.getHScrollType(view)) {
                        case End:
                            // End mode stops when the text's right edge meets the view's right
                            // edge. With text 500 wide in a view 300 wide, distance is 200, and
                            // the reset happens once the position drops below -200.
                            float distance = MarqueeTextViewTwo.getTextWidth(view)
                                    - view.getWidth();
                            if (MarqueeTextViewTwo.getPositionOf(view) < -distance) {
                                MarqueeTextViewTwo.setPositionOf(
                                        view, MarqueeTextViewTwo.getScrollWidthOf(view));
                                if(!MarqueeTextViewTwo.isVertical(view)){
                                    // Clearing queued ticks first leaves exactly one message 0
                                    // pending through the 2000 ms pause.
                                    removeMessages(0);
                                    sendEmptyMessageDelayed(0, 2000);
                                }
                            } else if (MarqueeTextViewTwo.getPositionOf(view) == MarqueeTextViewTwo.getScrollWidthOf(view)) {
                                MarqueeTextViewTwo.setPositionOf(
                                        view, MarqueeTextViewTwo.getPositionOf(view) - 1);
                                view.invalidate();
                                if(!MarqueeTextViewTwo.isVertical(view)){
                                    removeMessages(0);
                                    sendEmptyMessageDelayed(0, 2000);
                                }
                            } else {
                                MarqueeTextViewTwo.setPositionOf(
                                        view, MarqueeTextViewTwo.getPositionOf(view) - MarqueeTextViewTwo.getSpeedOf(view));
                                view.invalidate();
                                if(!MarqueeTextViewTwo.isVertical(view)) {
                                    sendEmptyMessageDelayed(0, 50);
                                }
                            }
                            break;
                        case All:
                            // All mode keeps scrolling until the whole text has left the view,
                            // that is, until the position is below minus the text width. It then
                            // restarts from the scroll width.
                            if (MarqueeTextViewTwo.getPositionOf(view) < -MarqueeTextViewTwo.getTextWidth(view)) {
                                MarqueeTextViewTwo.setPositionOf(view, MarqueeTextViewTwo.getScrollWidthOf(view));
                                view.invalidate();
                                if(!MarqueeTextViewTwo.isVertical(view)) {
                                    removeMessages(0);
                                    sendEmptyMessageDelayed(0, 2000);
                                }
                            } else {
                                MarqueeTextViewTwo.setPositionOf(view, MarqueeTextViewTwo.getPositionOf(view) - MarqueeTextViewTwo.getSpeedOf(view));
                                view.invalidate();
                                if(!MarqueeTextViewTwo.isVertical(view)) {
                                    sendEmptyMessageDelayed(0, 50);
                                }
                            }
                            break;
                    }
                }
                break;
            case 100:
                view.invalidate();
                // With three lines or fewer, message 100 is not re-sent and the vertical redraws
                // stop. After a finished loop the next redraw waits 3000 ms and the flag is
                // cleared.
                if (MarqueeTextViewTwo.getVerticalLines(view).size() > 3) {
                    if (MarqueeTextViewTwo.isLoopFinished(view)) {
                        sendEmptyMessageDelayed(100, 3000);
                        MarqueeTextViewTwo.setLoopFinishedOf(view, false);
                    } else {
                        sendEmptyMessageDelayed(100, 50);
                    }
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
