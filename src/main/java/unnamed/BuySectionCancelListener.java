/*
 * Passes each cancel of the dialog it is attached to on to MallBuySection.cancelDialog, for the
 * section given at construction.
 */
package unnamed;

import android.content.DialogInterface;

import com.sellania.advertlib.layout.MallBuySection;

public class BuySectionCancelListener implements DialogInterface.OnCancelListener {
    
    final MallBuySection buySection;
    
    public BuySectionCancelListener(MallBuySection section) {
        buySection = section;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        MallBuySection.cancelDialog(buySection);

    }
    
}
