/*
 * Forwards a click to the View.OnClickListener stored as the view's tag, when there is one, and
 * then closes the Dialog located by UIHelper.findTaggedAncestor; when no such dialog is found,
 * nothing is dismissed.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import golive.common.UIHelper;

/**
 * 用于对话框点击事件的处理
 */
class TaggedClickDismissListener implements View.OnClickListener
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
