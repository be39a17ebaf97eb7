/*
 * When a clicked view carries an OrderItem as its tag, opens the section's guide with that item's
 * note; untagged views are ignored.
 */
package unnamed;

import android.view.View;

import com.sellania.advertlib.layout.TradeSection;

public class OrderItemClickListener implements View.OnClickListener {


    final TradeSection section;

    public OrderItemClickListener(TradeSection section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            OrderItem item = (OrderItem) v.getTag();
            TradeSection.showGuide(section, true, item.note);
        }
    }
}
