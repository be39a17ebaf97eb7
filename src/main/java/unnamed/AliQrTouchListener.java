package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.sellania.pay.activity.PayActivity;
import com.sellania.pay.fragment.SelectPayFragment;

public class AliQrTouchListener implements View.OnTouchListener {
    final SelectPayFragment fragment;
    private final LinearLayout layout;

    public AliQrTouchListener(SelectPayFragment aliPayFragment, LinearLayout linearLayout) {
        this.fragment = aliPayFragment;
        this.layout = linearLayout;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == 0) {
            if (!((PayActivity) this.fragment.activity).isDesktopLayout() && "RMB".equalsIgnoreCase(this.fragment.payManager.getParams().getToken())) {
                this.layout.requestFocus();
                // Both focus calls are made because requestFocus alone can fail in touch mode.
                this.layout.requestFocusFromTouch();
                this.fragment.startWeixinPay();
                SelectPayFragment.startPayment(this.fragment, 2);
                return true;
            }
        }
        return false;
    }
}
