/*
 * Ignores both the clicked view and its stored layout. Each click sends empty messages 4 and then
 * 27 via HandlerUtil with a null handler.
 */
package unnamed;

import android.view.View;

import com.sellania.advertlib.layout.GoldEggLayout;

public class GoldEggClickListener implements View.OnClickListener
{
    final GoldEggLayout layout;

    public GoldEggClickListener(GoldEggLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public void onClick(View view)
    {
        HandlerUtil.sendEmpty(null, 4);
        HandlerUtil.sendEmpty(null, 27);
    }
}
