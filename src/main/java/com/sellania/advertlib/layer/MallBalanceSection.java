/*
 * A purchase section shown when the balance falls short: a hint with the missing amount, plus
 * top-up and home buttons. Only the (type, context) constructor inflates section_mallbalance
 * through MallSection and lays out and wires the buttons. setAction stores the two callbacks that
 * onClick dispatches to. setDifference formats the shortfall into the hint, and the same text is
 * later handed to the top-up callback.
 */
package com.sellania.advertlib.layer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;

import java.text.DecimalFormat;

import unnamed.AccountManager;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.PayCallback;
import unnamed.StringIds;
import unnamed.ViewHelper;

// 支付余额分区
public final class MallBalanceSection extends MallSection implements
		View.OnClickListener {
	// 充值和返回按钮
	private Button cashTopupButton;

	private Button cashHomeButton;

	// 提示文本
	private TextView hintText;

	// 提示布局
	private View hintLayout;

	// 通知图标
	private View noticeLogo;

	// 差额文本
	private String differenceText = "0";

	// 构造函数
	public MallBalanceSection(Context context) {
		super(context);
	}

	// 构造函数
	public MallBalanceSection(int type, Context context) {
		super(LayoutIds.section_mallbalance, type, context);
		// Must run after the super constructor has inflated the layout, since it looks up views by
		// id.
		showPhoneHint();
	}

	// 回调接口
	private PayCallback topupCallback;

	private Runnable homeCallback;

	// 初始化视图
	private void showPhoneHint() {
		setTitle(StringIds.mallbalance_title);

		ZoomMode kmode = ZoomMode.KeepHV;
		Resources resources = getContext().getResources();
		cashTopupButton = findButton(IdRes.btnCashTopup);
		cashHomeButton = findButton(IdRes.btnCashHome);
		// Positions and sizes are in design units scaled with KeepHV: both buttons are 366 by 100
		// on the same row, at x 515 and x 1040.
		UIHelper.setBounds(cashTopupButton, 515, 450, 366, 100, kmode);
		UIHelper.setBounds(cashHomeButton, 1040, 450, 366, 100, kmode);
		UIHelper.setTextSize(cashTopupButton, 60, kmode);
		UIHelper.setTextSize(cashHomeButton, 60, kmode);
		cashTopupButton.setOnClickListener(this);
		cashHomeButton.setOnClickListener(this);

		float r = UIHelper.scaleRadius(8.0F);
		// Each button gets a selector built from a white and a blue rounded rectangle sharing the
		// scaled 8-unit radius.
		ViewHelper.setBackground(cashTopupButton, ViewHelper.createSelector(resources, UIHelper
				.createRoundRect(Color.WHITE, r), UIHelper.createRoundRect(0xff6c84c2, r)));
		ViewHelper.setBackground(cashHomeButton, ViewHelper.createSelector(resources, UIHelper
				.createRoundRect(Color.WHITE, r), UIHelper.createRoundRect(0xff6c84c2, r)));

		hintLayout = findView(IdRes.hintLayout);
		noticeLogo = findView(IdRes.noticeLogo);
		hintText = findTextView(IdRes.lblHint);

		UIHelper.setLeft(hintLayout, UIHelper.scaleX(740, kmode));
		UIHelper.setTop(hintLayout, UIHelper.scaleHeight(140, kmode));

		UIHelper.setSize(noticeLogo, 36, 36, ZoomMode.Minimum);
		// A 36-unit square with an 18-unit corner radius, scaled, which renders as a round badge.
		ViewHelper.setBackground(noticeLogo,
				UIHelper.createRoundRect(0xfff37173, (float) UIHelper.scale(18)));

		UIHelper.setPaddingLeft(hintText, UIHelper.scale(30, kmode));
		UIHelper.setTextSize(hintText, 48, kmode);
	}

	@Override
	public void onClick(View view) {
		// A click whose callback is null does nothing. The top-up callback receives the last
		// formatted difference, which is "0" if setDifference was never called.
		if (view == cashTopupButton) {
			if (null != topupCallback) {
				topupCallback.onTopup(differenceText);
			}
		} else if (view == cashHomeButton) {
			if (null != homeCallback) {
				homeCallback.run();
			}
		}
	}

	/**
	 * 设置回调函数
	 * 
	 * topupCallback 充值按钮回调函数，点击充值按钮时触发该函数 homeCallback 返回按钮回调函数，点击返回按钮 时触发该函数
	 */
	public void setAction(PayCallback topupCallback, Runnable homeCallback) {
		this.topupCallback = topupCallback;
		this.homeCallback = homeCallback;
	}

	// 设置差价
	public void setDifference(float difference) {
		// Always two decimals, e.g. 12.5 becomes "12.50" and 3 becomes "3.00". This string is both
		// displayed and passed to the top-up callback.
		DecimalFormat df = new DecimalFormat("0.00");
		differenceText = df.format(difference);
		ViewHelper.setText(
				hintText,
				getResources().getString(StringIds.product_cash_hint,
						differenceText, AccountManager.currency));
	}
}
