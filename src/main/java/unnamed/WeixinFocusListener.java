package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.sellania.pay.fragment.SelectPayFragment;

public class WeixinFocusListener implements View.OnFocusChangeListener {
    final SelectPayFragment fragment;
    private final ImageView iconView;

    public WeixinFocusListener(SelectPayFragment aliPayFragment, ImageView imageView) {
        this.fragment = aliPayFragment;
        this.iconView = imageView;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        SelectPayFragment.setIcon(this.fragment, this.iconView, DrawableRes.weixin_focus, DrawableRes.weixin_normal, DrawableRes.weixin_disable, hasFocus);
    }
}
