/*
 * Click handler that starts WeChat payment on the fragment unless the fragment reports itself
 * authorized.
 */
package unnamed;

import android.view.View;

import com.sellania.pay.fragment.SelectPayFragment;

public class WeixinClickListener implements View.OnClickListener {
    final SelectPayFragment fragment;

    public WeixinClickListener(SelectPayFragment aliPayFragment) {
        this.fragment = aliPayFragment;
    }

    @Override
    public void onClick(View view) {
        // When isAuthorized returns true the click does nothing; otherwise the focus id is stored,
        // WeChat pay is shown, then payment starts with code 2.
        if (!SelectPayFragment.isAuthorized(this.fragment)) {
            SelectPayFragment.setFocusId(IdRes.weixinLayout);
            SelectPayFragment.showWechatPay(this.fragment);
            SelectPayFragment.startPayment(this.fragment, 2);
        }
    }
}
