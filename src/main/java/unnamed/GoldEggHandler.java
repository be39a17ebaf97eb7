/*
 * Handles two codes for a GoldEggLayout. Code 1 ends the playing state and, while a result is
 * still pending and the layout is resumed, shows loading. Code 2 reads a "reward" string from the
 * message bundle and shows thanks for it when it is non-blank and the layout is resumed. Other
 * codes do nothing beyond the base Handler.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.sellania.advertlib.layout.GoldEggLayout;

public class GoldEggHandler extends Handler
{
    final GoldEggLayout layout;

    public GoldEggHandler(GoldEggLayout layout)
    {
        super();
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);

        switch (message.what)
        {
            case 1:
                // Playing is cleared before the pending check, so it ends up false even when no
                // result is pending.
                GoldEggLayout.setPlaying(this.layout, false);

                if (GoldEggLayout.isResultPending(this.layout))
                {
                    // Any exception from isResumed or setLoading is swallowed, leaving the loading
                    // state unchanged.
                    try
                    {
                        if (this.layout.isResumed())
                        {
                            this.layout.setLoading(true);
                        }

                        return;
                    }
                    catch (Exception e)
                    {
                        return;
                    }
                }

                return;
            case 2:
                Bundle data = message.getData();

                // A message without a bundle, or with a blank reward, shows nothing.
                if (data != null)
                {
                    String reward = data.getString("reward");

                    if (!StringUtils.isBlank(reward) && this.layout.isResumed())
                    {
                        GoldEggLayout.showThanksFor(this.layout, reward);
                    }
                }

                return;
            default:
        }
    }
}
