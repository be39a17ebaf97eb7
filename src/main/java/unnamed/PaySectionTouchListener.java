/*
 * Consumes every touch on the view it is attached to by returning true, so the view's own touch
 * handling never receives those events.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.sellania.advertlib.layout.MallBuyPaySection;

public class PaySectionTouchListener implements View.OnTouchListener {
    
    final MallBuyPaySection paySection;
    
    public PaySectionTouchListener(MallBuyPaySection section) {
        paySection =  section;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

}
