/*
 * Applies a city chosen in the popup list. The province button takes the section's selected code
 * and name, and the city button takes the clicked view's Pair. Both dialogs then close and focus
 * moves to the details input.
 */
package unnamed;

import android.view.View;

import com.sellania.advertlib.layout.MallAddressSection;

import golive.common.UIHelper;

public class AreaSelectListener implements View.OnClickListener {
    final MallAddressSection section;

    public AreaSelectListener(MallAddressSection section2) {
        section = section2;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a non-null Pair whose second is a String, or the cast or the pair.first
        // access throws.
        Pair pair = (Pair) v.getTag();
        MallAddressSection.getProvinceButton(section).setTag(MallAddressSection.getSelectedCode(section));
        MallAddressSection.getProvinceButton(section).setText(MallAddressSection.getSelectedName(section));
        MallAddressSection.getCityButton(section).setTag(pair.first);
        MallAddressSection.getCityButton(section).setText((String) pair.second);
        UIHelper.dismissDialog(MallAddressSection.getPopupDialog(section));
        UIHelper.dismissDialog(MallAddressSection.getRegionDialog(section));
        MallAddressSection.getDetailsInput(section).requestFocus();
    }
}
