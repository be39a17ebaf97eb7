/*
 * Click listener that runs the View.OnClickListener held in the view's tag first, then dismisses
 * the Dialog that UIHelper.findTaggedAncestor finds for the view.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import golive.common.UIHelper;

class TagActionDismissListener implements View.OnClickListener
{
    @Override
    public void onClick(View view)
    {
        if (view.getTag() != null)
        {
            // A tag of any other type makes this cast throw ClassCastException.
            View.OnClickListener tag = (View.OnClickListener) view.getTag();
            if (tag != null)
            {
                tag.onClick(view);
            }
        }
        
        Dialog dialog = (Dialog) UIHelper.findTaggedAncestor(view, Dialog.class);
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }
}
