/*
 * Runnable that hides the network-state dialog of the advert activity it was built with, each time
 * it runs.
 */
package unnamed;

import com.sellania.advertlib.AdvertActivity;

public class AdvertTask
    implements Runnable
{

    public AdvertTask(AdvertActivity advertActivity)
    {
        activity = advertActivity;
    }

    @Override
    public void run()
    {
        AdvertActivity.invokeHideNetStateDialog(activity);
    }

    final AdvertActivity activity;
}
