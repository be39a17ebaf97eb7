package unnamed;

import android.view.View;

import com.sellania.pay.fragment.SelectPayFragment;

public class AliQrClickListener implements View.OnClickListener {
    final SelectPayFragment fragment;

    public AliQrClickListener(SelectPayFragment aliPayFragment) {
        this.fragment = aliPayFragment;
    }

    @Override
    public void onClick(View view) {
        if (!SelectPayFragment.isAuthorized(this.fragment) && !SelectPayFragment.isPayReturned(this.fragment)) {
            // The payReturned flag is set first, so later clicks are ignored until something
            // clears it. This keeps a second QR flow from starting.
            SelectPayFragment.setPayReturned(this.fragment, true);
            SelectPayFragment.setFocusId(IdRes.qrcodeLayout);
            SelectPayFragment.showAliQrcode(this.fragment);
            SelectPayFragment.startPayment(this.fragment, 5);
        }
    }
}
