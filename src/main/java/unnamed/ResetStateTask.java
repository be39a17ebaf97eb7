/*
 * Runs the confirm listener's reset without dismissing anything. It increments the request
 * sequence so pending logistics replies are dropped, then clears the section's active label and
 * view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.sellania.advertlib.layout.TradeSection;

public class ResetStateTask implements Runnable {


    final TradeSection section;

    public ResetStateTask(TradeSection section) {
        this.section = section;
    }

    @Override
    public void run() {
        TradeSection.setRequestSeq(TradeSection.getRequestSeq() + 1);
        TradeSection.setActiveLabel(section, (TextView) null);
        TradeSection.setActiveView(section, (View) null);
    }
}
