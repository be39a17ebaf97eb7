/*
 * Base popup panel for the mall sections. The three-argument constructor applies a layout mode and
 * then inflates a shared frame plus the section's own layout into this FrameLayout. The shared
 * frame provides a bordered content area, a title and a footer line with the service phone, and
 * the layout rectangles of these three are recorded once for subclasses. activate and deactivate
 * set the active flag and call the empty hooks reset, clearInputs and stop, which subclasses
 * override.
 */
package com.sellania.advertlib.layout;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;

import unnamed.GoliveViewUtils;
import unnamed.LayoutRes;
import unnamed.PayManager;
import unnamed.R;
import unnamed.StringUtils;
import unnamed.TextViewUtils;
import unnamed.ViewIds2;

public abstract class MallSection extends FrameLayout {
	private TextView titleView;
	private TextView phoneView;

	private View background;

	private Rect contentRect, titleRect,footRect;

	/**
	 * Only LAYOUT_ALTERNATE shrinks the panel and counts as not wide; only LAYOUT_EXCHANGE makes
	 * isExchangeLayout true.
	 */
	public static final int LAYOUT_EXCHANGE = 0;// 兑换时
	public static final int LAYOUT_NORMAL = 1;
	public static final int LAYOUT_ALTERNATE = 2;

	/**
	 * Scale factors applied on each axis in LAYOUT_ALTERNATE.
	 */
	public static final float SCALE_X_SHRUNK = 0.78125F;
	public static final float SCALE_Y_SHRUNK = 0.82222F;

	private int layout = LAYOUT_NORMAL;

	private boolean active = true;

	public final View findView(int id) {
		return this.findViewById(id);
	}

	public final TextView findTextView(int id) {
		return (TextView) this.findViewById(id);
	}

	public final ImageView findImageView(int id) {
		return (ImageView) this.findViewById(id);
	}

	public final Button findButton(int id) {
		return (Button) this.findViewById(id);
	}

	public final FrameLayout findFrameLayout(int id) {
		return (FrameLayout) this.findViewById(id);
	}

	public final boolean isWideLayout() {
		return layout != LAYOUT_ALTERNATE;
	}

	public final boolean isExchangeLayout() {
		return layout == LAYOUT_EXCHANGE;
	}

	public final void setTitle(int resId) {
		this.titleView.setText(resId);
	}

	public void setFocus() {
	}

	/**
	 * Called each time the section is shown: subclasses get reset() and then clearInputs().
	 */
	public void activate() {
		this.active = true;
		this.reset();
		this.clearInputs();
	}

	/**
	 * Called each time the section is hidden; subclasses stop their pending work in stop().
	 */
	public void deactivate() {
		this.active = false;
		this.stop();
	}

	public void reset() {
	}

	public void stop() {
	}

	public void release() {
	}

	public void clearInputs() {
	}

	public final boolean isActive() {
		return this.active;
	}

	public final Rect getContentRect() {
		return contentRect;
	}

	public final Rect getTitleRect() {
		return titleRect;
	}
	
	public final Rect getFootRect() {
		return footRect;
	}

	public final int getLayout() {
		return this.layout;
	}

	/**
	 * Builds an empty panel with the default LAYOUT_NORMAL and nothing inflated, so titleView and
	 * the rectangles stay null.
	 */
	public MallSection(Context context) {
		super(context);
	}

	/**
	 * setLayout runs before inflation, so the scale is set before any child view exists.
	 */
	public MallSection(int resId, int layout, Context context) {
		super(context);
		this.setLayout(layout);
		this.inflateLayout(resId, context);
	}

	/**
	 * The base layout is inflated before the section layout, so the section's views are added
	 * after the shared frame. Each rectangle is read right after its view is sized, so it holds
	 * the zoomed bounds.
	 */
	private void inflateLayout(int resId, Context context) {
		LayoutInflater.from(context).inflate(LayoutRes.mall_base, this, true);
		LayoutInflater.from(context).inflate(resId, this, true);

		ZoomMode mode = ZoomMode.KeepHV;

		this.setBackgroundColor(0xfff0f0f0);

		background = this.findView(ViewIds2.msBackground1);
		UIHelper.zoomAndApplyRect2(background, 90, 166, 1740, 796, mode);
		GoliveViewUtils.setBackgroundCompat(background, UIHelper.createStrokedRoundDrawable(0xffe1e1e1, 0, 0, UIHelper.scaleMinAsFloat(1), 0xffc5c5c5));
		this.contentRect = UIHelper.getLayoutRect(background);

		titleView = this.findTextView(ViewIds2.msTitle);
		UIHelper.zoomTextSize(titleView, 60, mode);
		UIHelper.zoomSize2(titleView, -1, 124, mode);
		titleRect = UIHelper.getLayoutRect(titleView);

		phoneView = this.findTextView(ViewIds2.lblItemHint);
		UIHelper.zoomTextSize(phoneView, 44, mode);
		UIHelper.zoomAndApplyRect2(phoneView, 0, 962, -1, 114, mode);
		footRect = UIHelper.getLayoutRect(phoneView);
		
		this.showPhoneHint();
	}

	/**
	 * The footer text is only replaced when PayManager returns a non-empty phone, and the phone
	 * inside the hint is then highlighted.
	 */
	private void showPhoneHint() {
		String phone = PayManager.getInstance(getContext()).getServicePhone();
		if (!StringUtils.isEmpty(phone)) {
			String hint = this.getContext().getString(R.string.mall_phone, phone);
			phoneView.setText(hint);
			TextViewUtils.highlightSubstrings(phoneView, 0xff2d9fff, new String[] { phone });
		}
	}

	/**
	 * The pivot is the scaled design point 960, 300, so shrinking in LAYOUT_ALTERNATE pulls the
	 * panel toward it; other modes keep scale 1.
	 */
	private void setLayout(int layout) {
		this.layout = layout;
		this.setPivotX(UIHelper.scaleWidthFloat(960));
		this.setPivotY(UIHelper.scaleHeightFloat(300));

		this.setScaleX(this.isWideLayout() ? 1 : SCALE_X_SHRUNK);
		this.setScaleY(this.isWideLayout() ? 1 : SCALE_Y_SHRUNK);
	}
}
