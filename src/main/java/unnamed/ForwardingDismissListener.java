/*
 * Runs the View.OnClickListener kept in the clicked view's tag, if any, and then dismisses the
 * Dialog that UIHelper.findTaggedAncestor returns for the view, so the tag's action runs before
 * the dialog closes.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import golive.common.UIHelper;

/**
 * 用于对话框通用点击事件的处理
 */
class ForwardingDismissListener implements View.OnClickListener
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
        
        Dialog dia = (Dialog) UIHelper.findTaggedAncestor(view, Dialog.class);
        if (dia != null)
        {
            dia.dismiss();
        }
        
        
    }
    
}
