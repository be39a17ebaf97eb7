/*
 * Shows the user's profile as layer 204. onViewReady looks up two images and four labels, places
 * them with fixed rectangles and text sizes and sets the background drawable. onShow2 then runs on
 * every show to fill in the phone number, user id and head picture from the session, device and
 * image config singletons.
 */
package com.sellania.advertlib.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;

import unnamed.DeviceInfo2;
import unnamed.DrawableIds;
import unnamed.GoliveViewUtils;
import unnamed.ImageCacheManager;
import unnamed.ImageConfig;
import unnamed.LayoutRes;
import unnamed.StringUtils;
import unnamed.UserSession;
import unnamed.ViewIds2;

/**
 * User centre profile: the chosen head picture, the bound phone number and the user id.
 */
public final class PersionSection extends Layer2 {
	public static final int layerId = 204;
	private ImageView backgroundImage;
	private ImageView headImage;
	private TextView phoneText1;
	private TextView phoneText2;
	private TextView userIdText1;
	private TextView userIdText2;

	@Override
	protected String getLayerName() {
		return "PersionSection";
	}

	@Override
	public int getLayerId() {
		return layerId;
	}

	@Override
	public int getLayoutResId() {
		return LayoutRes.section_persion;
	}

	@Override
	public void onViewReady() {
		backgroundImage = findImageView(ViewIds2.imgBackground);
		headImage = findImageView(ViewIds2.imgHead);
		phoneText1 = findTextView(ViewIds2.lblPhone1);
		phoneText2 = findTextView(ViewIds2.lblPhone2);
		userIdText1 = findTextView(ViewIds2.lblUserId1);
		userIdText2 = findTextView(ViewIds2.lblUserId2);
		ZoomMode zoomMode = ZoomMode.KeepHV;
		// Labels form two columns at x 920 and 1160, with the phone row at y 440 and the user id
		// row 100 below.
		UIHelper.zoomAndApplyRect2(backgroundImage, 450, 236, 1399, 792, zoomMode);
		UIHelper.zoomAndApplyRect2(headImage, 600, 400, 240, 240, zoomMode);
		UIHelper.zoomAndApplyRect2(phoneText1, 920, 440, -2, -2, zoomMode);
		UIHelper.zoomAndApplyRect2(phoneText2, 1160, 440, -2, -2, zoomMode);
		UIHelper.zoomAndApplyRect2(userIdText1, 920, 540, -2, -2, zoomMode);
		UIHelper.zoomAndApplyRect2(userIdText2, 1160, 540, -2, -2, zoomMode);
		UIHelper.zoomTextSize(phoneText1, 36, zoomMode);
		UIHelper.zoomTextSize(phoneText2, 36, zoomMode);
		UIHelper.zoomTextSize(userIdText1, 36, zoomMode);
		UIHelper.zoomTextSize(userIdText2, 36, zoomMode);
		// The background drawable is set on the background ImageView itself through the compat
		// helper.
		GoliveViewUtils.setBackgroundCompatResource((View) backgroundImage, getResources(), DrawableIds.t_user_right_bg_small);
	}

	@Override
	public void onShow2(int stackArgs) {
		super.onShow2(stackArgs);
		// Read again on every show, so a phone bound in the login section appears here.
		phoneText2.setText(UserSession.getInstance().getPhoneNumber());
		userIdText2.setText(DeviceInfo2.getInstance().getUserId());
		// Without a chosen head the layout's default icon stays.
		String headUrl = ImageConfig.getInstance().getHeadImageUrl();
		if (!StringUtils.isBlank(headUrl)) {
			ImageLoader.getInstance().displayImage(headUrl, headImage, ImageCacheManager.getDisplayOptions());
		}
	}
}
