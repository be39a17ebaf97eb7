/*
 * Pairs a LotteryCashView with integer x and y offsets set at construction; the view reference is
 * final while the offsets stay mutable.
 */
package unnamed;

import com.sellania.advertlib.widget.LotteryCashView;

/**
 * 抽奖剩余总金额布局view及其偏移量
 *
 */
public class LotteryCashHolder {
    public LotteryCashHolder(LotteryCashView view, int offsetX,
            int offsetY) {
        this.view = view;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    final LotteryCashView view;

    public int offsetX;
    public int offsetY;
}
