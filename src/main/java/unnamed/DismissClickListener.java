/*
 * Click listener that closes the PopupWindow found from the clicked view by
 * UIHelper.findTaggedAncestor. Only when no popup is found does it look for a Dialog the same way
 * and close that.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import golive.common.UIHelper;

public class DismissClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		PopupWindow popupWindow = (PopupWindow) UIHelper.findTaggedAncestor(v, PopupWindow.class);
		if (null != popupWindow) {
			popupWindow.dismiss();
		} else {
			Dialog dialog = (Dialog) UIHelper.findTaggedAncestor(v, Dialog.class);
			if (null != dialog) {
				dialog.dismiss();
			}
		}
	}

}
