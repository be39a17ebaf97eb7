/*
 * Reacts to focus changes on one view by handing the fragment, an icon view and three weixin
 * drawables to the static SelectPayFragment.setIcon helper.
 */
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
        // The focus, normal and disable drawables are passed in that order; hasFocus is forwarded
        // unchanged on every change.
        SelectPayFragment.setIcon(this.fragment, this.iconView, DrawableIds2.weixin_focus, DrawableIds2.weixin_normal, DrawableIds2.weixin_disable, hasFocus);
    }
}
