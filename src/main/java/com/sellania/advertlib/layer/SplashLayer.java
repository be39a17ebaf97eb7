/*
 * Full-screen splash layer with one ImageView: each show loads the AppConfig splash image into it,
 * and each pause releases it again.
 */
package com.sellania.advertlib.layer;

import android.content.Context;
import android.widget.ImageView;

import golive.common.UIHelper;

import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.AppConfig;
import unnamed.ViewHelper;

public final class SplashLayer extends Layer {
	
	public static final int INDEX = 21;
	
	private ImageView bgSplash;
	
	public SplashLayer(Context context) {
		super(context);
		this.startSync(context);
	}
	
	@Override
	protected void onViewReady() {
		this.bgSplash = this.findImageView(IdRes.bgSplash);
	}
	
	@Override
	public void onShow() {
		ViewHelper.loadImage(this.bgSplash, AppConfig.getInstance().getSplashImage());
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Released on every pause, so the image is loaded afresh on the next show.
		UIHelper.releaseImage(this.bgSplash);
	}
	
	@Override
	public int getLayerIndex() {
		return INDEX;
	}

	@Override
	public int getLayoutResource() {
		return LayoutIds.layer_splash;
	}
}
