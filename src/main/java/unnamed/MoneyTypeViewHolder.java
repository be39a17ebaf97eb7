/*
 * Holds the marquee name view for one MoneyTypeAdapter row, stored in that row's tag for reuse.
 */
package unnamed;

import com.sellania.advertlib.widget.MarqueeTextViewTwo;

class MoneyTypeViewHolder {

    MarqueeTextViewTwo nameView;

    final MoneyTypeAdapter adapter;

    MoneyTypeViewHolder(MoneyTypeAdapter moneyTypeAdapter) {
        this.adapter = moneyTypeAdapter;
    }
}
