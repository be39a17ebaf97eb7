/*
 * Handles a tap on an address entry. The view's tag becomes the selected address, and its name,
 * phone and details fill the section's text fields. The selected-address and address views are
 * shown, the empty-address view is hidden, and focus moves to the change button.
 */
package unnamed;

import android.view.View;

import com.sellania.advertlib.layout.MallBuySection;

import golive.common.UIHelper;

public class BuySectionAddressClickListener implements View.OnClickListener {
    
    final MallBuySection buySection;
    
    public BuySectionAddressClickListener(MallBuySection section) {
        buySection = section;
        
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Address; any other type throws ClassCastException here.
        Address addr = (Address) v.getTag();
        MallBuySection.setSelectedAddress(buySection,addr);
        // Name and phone go through format string resources, the same way as in
        // BuySectionHandler's default-address path.
        MallBuySection.getNameText(buySection).setText(
                MallBuySection.getResources(buySection).getString(
                        StringResIds.item_buy_address_name,
                        MallBuySection.getSelectedAddress(buySection).name));
        MallBuySection.getPhoneText(buySection).setText(
                MallBuySection.getResources(buySection).getString(
                        StringResIds.item_buy_address_phone,
                        MallBuySection.getSelectedAddress(buySection).phone));
        MallBuySection.getDetailsText(buySection).setText(MallBuySection.getSelectedAddress(buySection).details);
        UIHelper.setVisible(MallBuySection.getSelectedAddressView(buySection),true);
        UIHelper.setVisible(MallBuySection.getAddressView(buySection),true);
        UIHelper.setVisible(MallBuySection.getEmptyAddressView(buySection),false);
        MallBuySection.getChangeButton(buySection).requestFocus();
    }
}
