/*
 * Runnable posted to the main thread by PayHttpTask. It calls the task's listener with the result,
 * then dismisses the task's loading dialog if it is still showing.
 */
package unnamed;

import com.sellania.pay.util.ReturnInfo;

class ResultDelivery implements Runnable {
    private final PayHttpTask  owner;
    private final ReturnInfo      info;

    ResultDelivery(PayHttpTask this_, final ReturnInfo info) {
        owner = this_;
        this.info = info;
    }

    @Override
    public void run() {
        if (owner.listener != null) {
            owner.listener.onReturn(info);
        }
        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
    }
}
