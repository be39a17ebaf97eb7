/*
 * Each time it runs, sends empty messages 4 then 27 via HandlerUtil with a null handler. The
 * layout goes unused.
 */
package unnamed;

import com.sellania.advertlib.layout.GoldEggLayout;

public class GoldEggCloseTask implements Runnable
{
    final GoldEggLayout layout;

    public GoldEggCloseTask(GoldEggLayout layout)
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
