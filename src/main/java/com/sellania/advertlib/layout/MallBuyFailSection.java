/*
 * Shows the purchase-failure page: a fixed-position caption row with a logo and large text, under
 * a title taken from a string resource.
 */
package com.sellania.advertlib.layout;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import golive.common.UIHelper;

import unnamed.StringUtils;
import unnamed.ViewIds2;
import unnamed.LayoutRes;
import unnamed.StringResIds;

/**
 * 购买失败页面
 */
public final class MallBuyFailSection extends MallSection {

    private LinearLayout captionLayout;
    private View captionLogo;
    private TextView captionText;

    public MallBuyFailSection(Context context) {
        super(LayoutRes.mall_buyfail, LAYOUT_NORMAL, context);

        setTitle(StringResIds.item_buy_fail_title);

        bindViews();
    }

    private void bindViews() {

        final UIHelper.ZoomMode mode = UIHelper.ZoomMode.KeepHV;

        captionLayout = (LinearLayout) findView(ViewIds2.svCaptionLayout);
        captionLogo = (View) findView(ViewIds2.svCaptionLogo);
        captionText = (TextView) findTextView(ViewIds2.svCaptionText);

        // The caption box is placed and sized from design coordinates, and the text sits a scaled
        // 37 units right of the 79-unit logo.
        UIHelper.zoomAndApplyRect2(captionLayout, 150, 270, 1620, 700, mode);
        UIHelper.zoomSize3(captionLogo, 79, 79, mode);
        UIHelper.setLeftMargin(captionText, UIHelper.zoomHorizontal(37, mode));

        UIHelper.zoomTextSize(captionText, 60, mode);
    }

    public void setMessage(String text) {

        // A blank message shows the default failure hint instead; if the caption view was not
        // found, the call does nothing.
        if(captionText != null) {
            if (!StringUtils.isBlank(text)) {
                captionText.setText(text);
            } else {
                captionText.setText(StringResIds.item_buy_fail_hint);
            }
        }
    }
}
