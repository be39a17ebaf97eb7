/*
 * Runnable that calls WechatPayFragment.requestPayStatus for its fragment, reading the user name
 * from payManager's params when run.
 */
package unnamed;

import com.sellania.pay.fragment.WechatPayFragment;

public class WechatTradeTask implements Runnable {
    final WechatPayFragment fragment;

    public WechatTradeTask(WechatPayFragment wechatPayFragment) {
        this.fragment = wechatPayFragment;
    }

    @Override
    public void run() {
        WechatPayFragment.requestPayStatus(this.fragment, this.fragment.payManager.getParams().getUserName());
    }
}
