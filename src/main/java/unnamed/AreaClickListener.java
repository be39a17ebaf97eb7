package unnamed;

import android.view.View;

import com.sellania.advertlib.layout.MallAddressSection;

/**
 * 显示省份或城市列表
 */
public class AreaClickListener implements View.OnClickListener {
    final MallAddressSection section;

    public AreaClickListener(MallAddressSection section2) {
        section = section2;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must be an Pair or null, or the cast throws.
        Pair pair = (Pair) v.getTag();
        MallAddressSection.openPopupList(section, v, pair);
    }
}
