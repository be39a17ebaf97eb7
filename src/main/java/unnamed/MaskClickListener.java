/*
 * Handles clicks on the invisible mask button. It dismisses the dialog it finds for the view, maps
 * the key tag to the type used by showMask (for example "12" gives 500, and unknown keys give 0),
 * and sends that type with argument 0 to channelId.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import golive.common.UIHelper;

class MaskClickListener implements View.OnClickListener {
  final CloudMaskHelper owner;
  
  MaskClickListener(CloudMaskHelper helper) {
    this.owner=helper;
  }
  
  @Override
  public void onClick(View view) {
    Dialog dialog = (Dialog) UIHelper.findTaggedAncestor(view, Dialog.class);
    if (dialog != null) dialog.dismiss();
    String str = (String) view.getTag(ViewIds2.tag_1);
    int i = 0;
    if ("11".equalsIgnoreCase(str)) i = 100;
    if ("10".equalsIgnoreCase(str)) i = 200;
    if ("13".equalsIgnoreCase(str)) i = 400;
    if ("12".equalsIgnoreCase(str)) i = 500;
    HandlerUtil.sendArgs(null, owner.channelId, i, 0);
  }
}
