/*
 * Dialog whose two constructors both apply the full-screen style, whatever theme value is passed
 * in.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

public class FullScreenDialog extends Dialog {

    public FullScreenDialog(Context context) {
        this(context, StyleRes.dialog_fullscreen);
    }

    public FullScreenDialog(Context context, int theme) {
        super(context, StyleRes.dialog_fullscreen);
    }

}
