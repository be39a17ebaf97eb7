/*
 * Background loop that, every 50 ms, lowers the ScrollTextView's offset by its speed and posts
 * message 1 to the view's handler for drawing. It stops once the state becomes 1 or the request id
 * no longer matches this thread's index, and running is true only while the loop runs.
 */
package unnamed;

import com.sellania.advertlib.widget.ScrollTextView;

public class ScrollTextThread extends Thread implements Runnable {

    final ScrollTextView view;

    public boolean running = false;

    public int index = 0;

    public ScrollTextThread(ScrollTextView view, int index) {
        super();
        this.view = view;
        this.index = index;
    }


    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        running = true;
        while (ScrollTextView.getState(view) != 1 && index == ScrollTextView.getRequestId(
                view)) {
            ScrollTextView.setScrollOffset(
                    view, ScrollTextView.getScrollOffset(view) - ScrollTextView.getSpeed(view));
            ScrollTextView.getHandler(view).sendEmptyMessage(1);

            try {
                // An interrupt during the sleep is swallowed, and only the loop condition can end
                // the thread.
                Thread.sleep(50);
            } catch (Exception e) {
            }

        }
        running = false;
    }
}
