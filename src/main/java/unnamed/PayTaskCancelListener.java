/*
 * Cancels the owning PayHttpTask when the dialog it is attached to is cancelled, for example with
 * the back key.
 */
package unnamed;

import android.content.DialogInterface;

class PayTaskCancelListener implements DialogInterface.OnCancelListener {
    private final PayHttpTask  owner;

    PayTaskCancelListener(PayHttpTask this_) {
        owner = this_;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.cancel();
    }
}
