/*
 * A purchase-failure section. The (type, context) constructor inflates section_mallbuyfail through
 * MallSection, sizes the caption and hint views, and picks title and caption text by whether the
 * section uses the exchange layout. setMessage then fills the hint line. With the one-argument
 * constructor no views are looked up, so setMessage does nothing.
 */
package com.sellania.advertlib.layer;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;

import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.StringIds;
import unnamed.StringUtils;

// 购买失败分区
public final class MallBuyFailSection extends MallSection {
	// 提示信息
	private LinearLayout captionLayout;

	private View captionLogo;

	private TextView captionText;

	// 提示文本
	private TextView hintText;

	public MallBuyFailSection(Context context) {
		super(context);
	}

	public MallBuyFailSection(int type, Context context) {
		super(LayoutIds.section_mallbuyfail, type, context);
		initViews(context);
	}

	// 初始化视图
	private void initViews(Context context) {
		ZoomMode kmode = ZoomMode.KeepHV;
		Rect rc = getContentRect();
		int m = UIHelper.scale(40, kmode);
		// The caption and hint widths leave a scaled 40-unit margin on each side, e.g. a
		// 1000-pixel content rect with m = 40 gives 920.
		int maxWidth = rc.width() - m * 2;

		captionLayout = (LinearLayout) findView(IdRes.svCaptionLayout);
		captionLogo = findView(IdRes.svCaptionLogo);
		captionText = findTextView(IdRes.svCaptionText);
		UIHelper.setMarginTop(captionLayout, UIHelper.scaleX(360, kmode));
		UIHelper.setWidth(captionLayout, maxWidth);
		UIHelper.setSize(captionLogo, 87, 87, kmode);
		UIHelper.setMarginLeft(captionText, UIHelper.scale(27, kmode));
		UIHelper.setTextSize(captionText, 60, kmode);

		hintText = findTextView(IdRes.svHint);
		UIHelper.setMarginTop(hintText, UIHelper.scaleX(560, kmode));
		UIHelper.setWidth(hintText, maxWidth);
		UIHelper.setTextSize(hintText, 48, kmode);
		showPhoneHint();
	}

	// 设置标题和提示
	private void showPhoneHint() {
		// The exchange layout uses its own title and caption strings.
		setTitle(isExchangeLayout() ? StringIds.mallbuyfail_title_exchange
				: StringIds.mallbuyfail_title);
		captionText
				.setText(isExchangeLayout() ? StringIds.mallbuyfail_hint1_exchange
						: StringIds.mallbuyfail_hint1);
	}

	// 设置文本信息
	public void setMessage(String msg) {
		// In the exchange layout the message is shown as given, even when empty. Otherwise an
		// empty message falls back to the mallbuyfail_hint2 string.
		if (null != hintText) {
			if (isExchangeLayout()) {
				hintText.setText(msg);
			} else if (StringUtils.isEmpty(msg)) {
				hintText.setText(StringIds.mallbuyfail_hint2);
			} else {
				hintText.setText(msg);
			}
		}
	}
}
