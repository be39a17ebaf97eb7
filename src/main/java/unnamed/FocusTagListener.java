/*
 * Shows the view stored as the focused view's tag while it has focus and hides it when focus
 * leaves.
 */
package unnamed;

import android.view.View;

import com.sellania.advertlib.layout.TradeSection;

import golive.common.UIHelper;

public class FocusTagListener implements View.OnFocusChangeListener {


    final TradeSection section;

    public FocusTagListener(TradeSection section) {
        this.section = section;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        v = (View) v.getTag();
        UIHelper.setVisible(v, hasFocus);
    }
}
