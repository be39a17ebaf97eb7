/*
 * Runnable that queries the payment status for the pay object using the user name from its pay
 * parameters.
 */
package unnamed;

import com.sellania.pay.util.WeChatCodePay;

public class WeChatCodeLoader implements Runnable {
    private final WeChatCodePay pay;

    public WeChatCodeLoader(WeChatCodePay pay) {
        this.pay = pay;
    }

    @Override
    public void run() {
        WeChatCodePay.queryStatusFor(pay, WeChatCodePay.getPayParams(pay).getParams().getUserName());
    }
}
