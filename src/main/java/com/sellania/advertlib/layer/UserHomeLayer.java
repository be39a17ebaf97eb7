/*
 * Member-centre page: a left panel with the user's name, two buttons and two reference labels,
 * then wallet, trade-query and Chengjiu tiles, each a background image with a button and label
 * laid over it. onViewReady looks up the views, registers the layer as click and focus listener on
 * the five buttons, lays everything out and requests the four tile bitmaps. onShow hides the
 * loading view, sets the images and user name and focuses the wallet button. Clicks become
 * AdvertMessenger messages with a null handler, lastFocusedView lets onResume restore focus in
 * non-touch mode, and onDetach clears backgrounds.
 */
package com.sellania.advertlib.layer;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;

import unnamed.InputModeHelper;
import unnamed.AppInfo;
import unnamed.DrawableRes;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.StringIds;
import unnamed.AdvertMessenger;
import unnamed.ViewHelper;

public final class UserHomeLayer extends Layer implements
		View.OnClickListener, View.OnFocusChangeListener {
	
	public static final int INDEX = 11;
	
	private View imageTagLine;
	private TextView lblTagBackground;
	private TextView lblUserHome;
	private ImageView leftBackground;
	private ImageView imageUser;
	private TextView lblUserName;
	private Button btnRechange;
	private Button btnUserInfo;
	private ImageView imageWallet;
	private Button btnWallet;
	private TextView lblWallet;
	private ImageView imageTradeQuery;
	private Button btnTradeQuery;
	private TextView lblTradeQuery;
	private ImageView imageChengjiu;
	private Button btnChengjiu;
	private TextView lblChengjiu;
	private TextView refTopup;
	private TextView refUserInfo;
	/**
	 * Set by onFocusChange whenever a button gains focus and never cleared, so onResume can return
	 * focus to the last focused button.
	 */
	private View lastFocusedView;
	private int tapCount = 0;
	
	public UserHomeLayer(Context context) {
		super(context);
		startSync(context);
		setLoadingVisible(true);
	}
	
	@Override
	protected void onViewReady() {
		imageTagLine = findView(IdRes.imageTagLine);
		lblTagBackground = findTextView(IdRes.lblTagBackground);
		lblUserHome = findTextView(IdRes.lblUserHome);
		leftBackground = findImageView(IdRes.leftBackground);
		imageUser = findImageView(IdRes.imageUser);
		lblUserName = findTextView(IdRes.lblUserName);
		btnRechange = findButton(IdRes.btnRechange);
		btnUserInfo = findButton(IdRes.btnUserInfo);
		refTopup = findTextView(IdRes.refTopup);
		refUserInfo = findTextView(IdRes.refUserInfo);
		imageWallet = findImageView(IdRes.imageWallet);
		btnWallet = findButton(IdRes.btnWallet);
		lblWallet = findTextView(IdRes.lblWallet);
		imageTradeQuery = findImageView(IdRes.imageTradeQuery);
		btnTradeQuery = findButton(IdRes.btnTradeQuery);
		lblTradeQuery = findTextView(IdRes.lblTradeQuery);
		imageChengjiu = findImageView(IdRes.imageChengjiu);
		btnChengjiu = findButton(IdRes.btnChengjiu);
		lblChengjiu = findTextView(IdRes.lblChengjiu);
		// onClick compares these same button objects by identity, and the focus listeners feed
		// lastFocusedView.
		btnRechange.setOnClickListener(this);
		btnUserInfo.setOnClickListener(this);
		btnTradeQuery.setOnClickListener(this);
		btnChengjiu.setOnClickListener(this);
		btnWallet.setOnClickListener(this);
		btnRechange.setOnFocusChangeListener(this);
		btnUserInfo.setOnFocusChangeListener(this);
		btnTradeQuery.setOnFocusChangeListener(this);
		btnChengjiu.setOnFocusChangeListener(this);
		btnWallet.setOnFocusChangeListener(this);
		layoutViews4();
		loadBackgrounds();
	}
	
	private void layoutViews4() {
		final ZoomMode zoomMode = ZoomMode.KeepHV;
		
		// The tag line spans the screen minus 83 units on each side: with a screen width of 1920
		// the width passed is 1920 - 166 = 1754.
		UIHelper.setFrame(imageTagLine, 83, 153, UIHelper.getScreenWidth() - 83 - 83, 2, zoomMode);	//横向标签
		UIHelper.setFrame(lblTagBackground, 83, 148, -2, 7, zoomMode);
		UIHelper.setTextSize(lblTagBackground, 42, zoomMode);
		
		UIHelper.setPosition(lblUserHome, 83, 100, zoomMode);								//会员中心
		UIHelper.setTextSize(lblUserHome, 42, zoomMode);
		
		UIHelper.setFrame(leftBackground, 63, 252, 397, 838, zoomMode);							//左侧背景图
		UIHelper.setFrame(imageUser, 200, 368, 136, 153, zoomMode);							//会员图标
		UIHelper.setFrame(lblUserName, 73, 516, 386, -2, zoomMode);							//会员名称
		UIHelper.setTextSize(lblUserName, 32, zoomMode);
		// Left-panel buttons are stacked 80 units apart (670, 750), and the reference labels
		// follow at 833 and 896.
		UIHelper.setFrame(btnUserInfo, 83, 670, 368, 67, zoomMode);
		UIHelper.setFrame(btnRechange, 83, 750, 368, 67, zoomMode);							//充值
		UIHelper.setTextSize(btnRechange, 32, zoomMode);
		UIHelper.setTextSize(btnUserInfo, 32, zoomMode);
		
		UIHelper.setFrame(refTopup, 83, 833, 368, 67, zoomMode);							//充值
		UIHelper.setFrame(refUserInfo, 83, 896, 368, 67, zoomMode);
		UIHelper.setTextSize(refTopup, 32, zoomMode);
		UIHelper.setTextSize(refUserInfo, 32, zoomMode);
		
		UIHelper.setFrame(imageWallet, 480, 250, 424, 838, zoomMode);		//钱包背景图标
		// Each tile's button and label share one frame, so the text sits on the button, and both
		// are inset from the background image: the wallet image starts at x 480 with width 424,
		// its button at 490 with width 404, 10 units in on each side.
		UIHelper.setFrame(btnWallet, 490, 258, 404, 570, zoomMode);		//钱包按钮
		UIHelper.setFrame(lblWallet, 490, 258, 404, 570, zoomMode);		//钱包文字
		UIHelper.setTextSize(lblWallet, 38, zoomMode);
		
		UIHelper.setFrame(imageTradeQuery, 952, 250, 424, 838, zoomMode);	//交易查询背景
		UIHelper.setFrame(btnTradeQuery, 962, 258, 404, 570, zoomMode);	//交易查询
		UIHelper.setFrame(lblTradeQuery, 962, 258, 404, 570, zoomMode);	//交易查询文字
		UIHelper.setTextSize(lblTradeQuery, 38, zoomMode);
		
		UIHelper.setFrame(imageChengjiu, 1436, 250, 418, 838, zoomMode); 	//成就背景
		UIHelper.setFrame(btnChengjiu, 1441, 258, 404, 570, zoomMode);	//成就
		UIHelper.setFrame(lblChengjiu, 1441, 258, 404, 570, zoomMode);
		UIHelper.setTextSize(lblChengjiu, 38, zoomMode);
	}
	
	private void setupFocus() {
	}
	
	private void loadBackgrounds() {
		// Requests each of the four bitmaps that applyImages later sets, discarding the results
		// here.
		final int[] ids = new int[] {DrawableRes.userhome_left_bg, DrawableRes.userhome_wallet_1, DrawableRes.userhome_trade_1, DrawableRes.userhome_chengjiu_1};
		for (int resId : ids) {
			ViewHelper.getBitmap(resId);
		}
	}
	
	private void applyImages() {
		// Each image view gets the bitmap for the same resource id that loadBackgrounds requested,
		// and each tile button is passed to ViewHelper.setBackgroundLikeBlueButton after its
		// image.
		if (leftBackground != null) {
			leftBackground.setImageBitmap(ViewHelper.getBitmap(DrawableRes.userhome_left_bg));
		}
		if (imageWallet != null) {
			imageWallet.setImageBitmap(ViewHelper.getBitmap(DrawableRes.userhome_wallet_1));
		}
		ViewHelper.setBackgroundLikeBlueButton(btnWallet);
		if (imageTradeQuery != null) {
			imageTradeQuery.setImageBitmap(ViewHelper.getBitmap(DrawableRes.userhome_trade_1));
		}
		ViewHelper.setBackgroundLikeBlueButton(btnTradeQuery);
		if (imageChengjiu != null) {
			imageChengjiu.setImageBitmap(ViewHelper.getBitmap(DrawableRes.userhome_chengjiu_1));
		}
		ViewHelper.setBackgroundLikeBlueButton(btnChengjiu);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Input mode is set on every resume, before the ready check.
		InputModeHelper.setInputMode(false, false);
		if (ready) {
			// Focus is restored only in non-touch mode: to the last focused button if there is
			// one, otherwise to the layer itself.
			if (!InputModeHelper.isTouchMode()) {
				if (lastFocusedView != null) {
					lastFocusedView.requestFocus();
				}
				else {
					this.requestFocus();
				}
			}
			//	更新用户信息
			if (lblUserName != null) {
				AppInfo appInfo = AppInfo.getInstance();
				lblUserName.setText(appInfo.getUserName());
			}
		}
	}
	
	@Override
	public void onShow() {
		super.onShow();
		// The loading view is hidden before the images and name are applied, and the wallet button
		// then takes the initial focus.
		setLoadingVisible(false);
		applyImages();
		//	更新用户信息
		if (lblUserName != null) {
			AppInfo appInfo = AppInfo.getInstance();
			lblUserName.setText(appInfo.getUserName());
		}
		if (btnWallet != null) {
			btnWallet.requestFocus();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		// Clears backgrounds through ViewHelper.zeroBackground on the tag views, the left-panel
		// images and four of the buttons.
		ViewHelper.zeroBackground(imageTagLine);
		ViewHelper.zeroBackground(lblTagBackground);
		ViewHelper.zeroBackground(leftBackground);
		ViewHelper.zeroBackground(imageUser);
		ViewHelper.zeroBackground(btnUserInfo);
		ViewHelper.zeroBackground(btnTradeQuery);
		ViewHelper.zeroBackground(btnChengjiu);
		ViewHelper.zeroBackground(btnWallet);
	}
	
	@Override
	public int getLayerIndex() {
		return INDEX;
	}

	@Override
	public int getLayoutResource() {
		return LayoutIds.layer_userhome;
	}
	
	@Override
	public void onClick(View v) {
		// Each button maps to a fixed argument pair sent with a null handler: btnRechange 11 and
		// 15, btnUserInfo 11 and 12, btnTradeQuery 11 and 13, btnWallet 11 and 14; btnChengjiu
		// sends 15 with the future_text string id. Any other view is ignored.
		if (v == btnRechange) {
			AdvertMessenger.sendArgMessage(null, 11, 15);
		}
		else if (v == btnUserInfo) {
			AdvertMessenger.sendArgMessage(null, 11, 12);
		}
		else if (v == btnTradeQuery) {
			AdvertMessenger.sendArgMessage(null, 11, 13);
		}
		else if (v == btnChengjiu) {
			AdvertMessenger.sendArgMessage(null, 15, StringIds.future_text);
		}
		else if (v == btnWallet) {
			AdvertMessenger.sendArgMessage(null, 11, 14);
		}
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Loss of focus is ignored, so lastFocusedView keeps the previous button until another one
		// gains focus.
		if (hasFocus) {
			this.lastFocusedView = v;
		}
	}
	
	private void countTap() {
		++tapCount;
		if (tapCount == 4) {
			setContentVisible(true);
			setLoadingVisible(false);
			if (btnWallet != null) {
				btnWallet.requestFocus();
			}
		}
	}
	
	private void setContentVisible(boolean isVisible) {
		UIHelper.setVisible(leftBackground, isVisible);
				
		UIHelper.setVisible(imageUser, isVisible);
		
		UIHelper.setVisible(lblUserName, isVisible);
		UIHelper.setVisible(btnRechange, isVisible);
		UIHelper.setVisible(btnUserInfo, isVisible);
		
		UIHelper.setVisible(refUserInfo, isVisible);
		UIHelper.setVisible(refTopup, isVisible);
		
		UIHelper.setVisible(btnWallet, isVisible);
		UIHelper.setVisible(btnTradeQuery, isVisible);
		UIHelper.setVisible(btnChengjiu, isVisible);
	}
}
