/*
 * Applies the buy section's background results to its views. Message 1 hides the loading view.
 * Message 2 fills the address area from a list (arg1 0) or marks the load as failed (arg1 1).
 * Message 20 goes to MallBuySection.handleExchangeMessage. The implicit no-argument Handler
 * constructor binds to the looper of the constructing thread, so building this on the UI thread
 * keeps these view changes on that thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sellania.advertlib.layout.MallBuySection;

import golive.common.UIHelper;

import java.util.ArrayList;

public class BuySectionHandler extends Handler {

    final MallBuySection buySection;

    public BuySectionHandler(MallBuySection section) {
        this.buySection = section;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 1: {
                UIHelper.setVisible(MallBuySection.getLoadingView(buySection), false);
                break;
            }

            case 2: {
                if (msg.arg1 == 0) {
                    int itemCount = 0;
                    @SuppressWarnings("unchecked")
                    ArrayList<Address> addrList = (ArrayList<Address>) msg.obj;
                    // A null or empty list leaves the stored address list and the address fields
                    // untouched, and itemCount stays 0.
                    if (addrList != null && !addrList.isEmpty()) {
                        MallBuySection.setAddressList(buySection, addrList);
                        itemCount = addrList.size();
                        // An address is auto-selected only while the address view is shown.
                        // Otherwise, if the empty-address view is visible, it is refreshed through
                        // showEmptyAddress.
                        if (UIHelper.isVisible(MallBuySection.getAddressView(buySection))) {
                            // prefer the default address, else the first one
                            Address addr = addrList.get(0);
                            // With three addresses where only the second has defaultFlag set, the
                            // loop stops at index 1 and selects that one; with no flag set, index
                            // 0 stays.
                            for (int i = 0; i < addrList.size(); ++i) {
                                Address item = addrList.get(i);
                                if (item.defaultFlag) {
                                    addr = item;
                                    break;
                                }
                            }
                            MallBuySection.setSelectedAddress(buySection,addr);
                            MallBuySection.getNameText(buySection).setText(
                                    MallBuySection.getResources(buySection).getString(
                                            StringResIds.item_buy_address_name,
                                            MallBuySection.getSelectedAddress(buySection).name));
                            MallBuySection.getPhoneText(buySection).setText(
                                    MallBuySection.getResources(buySection).getString(
                                            StringResIds.item_buy_address_phone,
                                            MallBuySection.getSelectedAddress(buySection).phone));
                            MallBuySection.getDetailsText(buySection)
                                    .setText(MallBuySection.getSelectedAddress(buySection).details);
                            UIHelper.setVisible(
                                    MallBuySection.getSelectedAddressView(buySection), true);
                        }
                        else if (UIHelper.isVisible(MallBuySection.getEmptyAddressView(buySection))) {
                            MallBuySection.showEmptyAddress(buySection);
                        }
                    }
                    // The label depends on the count: 0 or 1 address gives
                    // item_buy_address_change3, and 2 or more gives item_buy_address_change1, so 3
                    // addresses pick change1.
                    if (UIHelper.isVisible(MallBuySection.getAddressView(buySection))) {
                        UIHelper.setVisible((View) MallBuySection.getChangeButton(buySection), true);
                        MallBuySection.getChangeButton(buySection).setText(
                                itemCount <= 1 ? StringResIds.item_buy_address_change3
                                        : StringResIds.item_buy_address_change1);
                    }

                }
                else if (msg.arg1 == 1) {
                    // A failed load leaves the stored list and the address fields as they were;
                    // only the change button is updated.
                    if (UIHelper.isVisible(MallBuySection.getAddressView(buySection))) {
                        UIHelper.setVisible((View) MallBuySection.getChangeButton(buySection), true);
                        MallBuySection.getChangeButton(buySection).setText(
                                StringResIds.item_buy_address_change2);
                        MallBuySection.getChangeButton(buySection).requestFocus();
                    }
                }
                break;
            }

            case (20): {
                MallBuySection.handleExchangeMessage(buySection, msg);
                break;
            }

            default:
                break;
        }
    }
    
}
