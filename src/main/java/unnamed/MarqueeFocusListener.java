/*
 * Toggles the marquee state of the labels a row button keeps under tag_3 and tag_4 as the button
 * gains or loses focus.
 */
package unnamed;

import android.view.View;

import com.sellania.advertlib.layout.TradeSection;

import golive.controls.MarqueeLabel;

public class MarqueeFocusListener implements View.OnFocusChangeListener {


    final TradeSection section;

    public MarqueeFocusListener(TradeSection section) {
        this.section = section;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        MarqueeLabel label = (MarqueeLabel) v.getTag(ViewIds3.tag_3);
        if (label != null) {
            label.setFocused(hasFocus);
        }
        // The tag_4 label is left alone when its text is blank.
        label = (MarqueeLabel) v.getTag(ViewIds3.tag_4);
        if (label != null && !StringUtils.isBlank(label.getText().toString())) {
            label.setFocused(hasFocus);
        }
    }
}
