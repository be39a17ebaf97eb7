/*
 * Runnable bound to a TradeSection whose run method does nothing, so posting it has no effect.
 */
package unnamed;

import com.sellania.advertlib.layout.TradeSection;

public class TradeSectionNoopTask implements Runnable {

    final TradeSection section;

    public TradeSectionNoopTask(TradeSection tradeSection) {
        this.section = tradeSection;
    }

    @Override
    public void run() {
    }
}
