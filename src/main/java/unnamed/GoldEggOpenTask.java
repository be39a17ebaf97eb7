/*
 * When run, sends empty codes 4 and 27 in that order through HandlerUtil without a handler. Its
 * layout field is never read.
 */
package unnamed;

import com.sellania.advertlib.layout.GoldEggLayout;

public class GoldEggOpenTask implements Runnable
{
    final GoldEggLayout layout;

    public GoldEggOpenTask(GoldEggLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public void run()
    {
        HandlerUtil.sendEmpty(null, 4);
        HandlerUtil.sendEmpty(null, 27);
    }
}
