/*
 * Handles a click in two steps: the View.OnClickListener stored as the view's tag runs first, then
 * the Dialog that UIHelper.findTaggedAncestor finds for the view is dismissed.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import golive.common.UIHelper;

class DelegatingDismissListener implements View.OnClickListener
{
    @Override
    public void onClick(View view)
    {
    	
        if (view.getTag() != null)
        {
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
