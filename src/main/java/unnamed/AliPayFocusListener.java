package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.sellania.pay.fragment.SelectPayFragment;

public class AliPayFocusListener implements View.OnFocusChangeListener {
    final SelectPayFragment fragment;
    private final ImageView iconView;

    public AliPayFocusListener(SelectPayFragment aliPayFragment, ImageView imageView) {
        this.fragment = aliPayFragment;
        this.iconView = imageView;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // setIcon chooses among the three drawables. This listener keeps no state beyond the
        // fragment and the icon view.
        SelectPayFragment.setIcon(this.fragment, this.iconView, DrawableIds2.alipay_focus, DrawableIds2.alipay_normal, DrawableIds2.alipay_disable, hasFocus);
    }
}
