/*
 * Click listener that first runs a View.OnClickListener stored as the clicked view's tag. It then
 * dismisses the enclosing PopupWindow or, failing that, the enclosing Dialog, both located through
 * UIHelper.findTaggedAncestor.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import golive.common.UIHelper;

public class DismissTagClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		if (null != v.getTag()) {
			// The tag must be a View.OnClickListener or null. Any other tag type throws
			// ClassCastException here.
			View.OnClickListener listener = (View.OnClickListener) v.getTag();
			if (null != listener) {
				listener.onClick(v);
			}
		}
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
