/*
 * Handles a click on a dialog's confirm control. It increments the shared request sequence, so
 * LogisticsCallback drops any reply carrying an older value. It then clears the section's active
 * label and view and dismisses the enclosing dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.sellania.advertlib.layout.TradeSection;

import golive.common.UIHelper;

public class DialogConfirmListener implements View.OnClickListener {


    final TradeSection section;

    public DialogConfirmListener(TradeSection section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        TradeSection.setRequestSeq(TradeSection.getRequestSeq() + 1);
        TradeSection.setActiveLabel(section, (TextView) null);
        TradeSection.setActiveView(section, (View) null);
        // Dismissal is skipped when no Dialog ancestor is found for the clicked view.
        Dialog dialog = (Dialog) UIHelper.findTaggedAncestor(v, Dialog.class);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
