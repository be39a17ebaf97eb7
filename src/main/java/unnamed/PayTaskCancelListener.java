package unnamed;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    private final PayHttpTask  owner;

    DialogCancelListener(PayHttpTask this_) {
        owner = this_;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.cancel();
    }
}
