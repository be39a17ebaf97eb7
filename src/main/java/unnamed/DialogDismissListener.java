/*
 * Dismisses the dialog enclosing the clicked view. Unlike the confirm listener, it leaves the
 * request sequence and the section's active label and view unchanged.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.sellania.advertlib.layout.TradeSection;

import golive.common.UIHelper;

public class DialogDismissListener implements View.OnClickListener {


    final TradeSection section;

    public DialogDismissListener(TradeSection section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = (Dialog) UIHelper.findTaggedAncestor(v, Dialog.class);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
