/*
 * Click handler for the Alipay option that starts an Alipay flow on a SelectPayFragment, unless
 * the fragment already reports itself authorized.
 */
package unnamed;

import android.view.View;

import com.sellania.pay.fragment.SelectPayFragment;

public class AliPayClickListener implements View.OnClickListener {
    final SelectPayFragment fragment;

    public AliPayClickListener(SelectPayFragment aliPayFragment) {
        this.fragment = aliPayFragment;
    }

    @Override
    public void onClick(View view) {
        // Once the fragment is authorized, further clicks do nothing. The user name for the query
        // comes from the pay manager's params.
        if (!SelectPayFragment.isAuthorized(this.fragment)) {
            SelectPayFragment.setFocusId(IdRes.alipayLayout);
            SelectPayFragment.queryAuthUser(this.fragment, this.fragment.payManager.getParams().getUserName());
            SelectPayFragment.startPayment(this.fragment, 1);
        }
    }
}
