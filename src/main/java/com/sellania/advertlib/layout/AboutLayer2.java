/*
 * Shows an About panel inside a layer. onViewReady looks up every child view from rootLayout and
 * then calls addLoadingSpinner. That method places the views on a scaled design grid, paints
 * gradient-stroked backgrounds and fills in the version, client type, IP and MAC values. Each time
 * the layer is shown, the OK button takes focus. Clicking that button posts message 4 through
 * HandlerUtil.
 */
package com.sellania.advertlib.layout;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;
import golive.controls.MarqueeLabel;

import unnamed.AppEnvironment;
import unnamed.DeviceInfo2;
import unnamed.DrawableIds;
import unnamed.GoliveViewUtils;
import unnamed.HandlerUtil;
import unnamed.LayoutRes;
import unnamed.StringResIds;
import unnamed.StringUtils;
import unnamed.UserSession;
import unnamed.ViewIds2;

public class AboutLayer2 extends Layer2
	implements View.OnClickListener, View.OnFocusChangeListener {

	/**
	 * Layer identifier returned by getLayerId; the achievement layer uses 402.
	 */
	public static final int LAYER_ID = 602;
	
	private TextView titleView;
	private TextView environmentView;
	private TextView versionLabel;
	private TextView versionValue;
	private TextView jixingLabel;
	private MarqueeLabel jixingValue;
	private TextView ipLabel;
	private TextView ipValue;
	private TextView macLabel;
	private TextView macValue;
	private Button okButton;
	
	private View bgRootView;
	private View bgContentView;
	private LinearLayout versionLayout;
	private LinearLayout jixingLayout;
	private LinearLayout ipLayout;
	private LinearLayout macLayout;
	private Resources resources2;
	private FrameLayout rootFrame;
	
	/**
	 * Must run after onViewReady has assigned resources2 and every view field, since each step
	 * dereferences them; all coordinates are design pixels passed through UIHelper's zoom and
	 * scale helpers.
	 */
	private void addLoadingSpinner() {
		
		ZoomMode mode = ZoomMode.KeepHV;
		
		// The outer background's drawable is built at the same 1510 by 900 size, scaled the same
		// way, so the stroked outline matches the view.
		UIHelper.zoomAndApplyRect3(bgRootView, 205, 130, 1510, 900,mode);
		// The five stroke colors are symmetric around the middle stop, so both ends of the outline
		// share the same color.
		ShapeDrawable d = UIHelper.createStrokedGradientDrawable(
				0, UIHelper.scaleToMin(30), UIHelper.scaleToMin(0), UIHelper.scaleToMin(4), 
				UIHelper.scaleWidth(0), UIHelper.scaleHeight(0), 
				UIHelper.scaleWidth(1510), UIHelper.scaleHeight(900),
				new int[]{
						Color.parseColor("#946DC5"),
						Color.parseColor("#4488EF"),
						Color.parseColor("#33224C74"),
						Color.parseColor("#4488EF"),
						Color.parseColor("#946DC5")
				});
		GoliveViewUtils.setBackgroundCompat(bgRootView, d);
		
		UIHelper.zoomAndApplyRect3(bgContentView, 358, 340, 1204, 482, mode);
		// The inner content box follows the same pattern: 1204 by 482, with a dark fill and a
		// four-stop stroke.
		d = UIHelper.createStrokedGradientDrawable(
				Color.parseColor("#262424"), UIHelper.scaleToMin(30), UIHelper.scaleToMin(0), UIHelper.scaleToMin(2), 
				UIHelper.scaleWidth(0), UIHelper.scaleHeight(0), 
				UIHelper.scaleWidth(1204), UIHelper.scaleHeight(482),
				new int[]{
						Color.parseColor("#b8d1e7"),
						Color.parseColor("#444444"),
						Color.parseColor("#444444"),
						Color.parseColor("#a6c4f1")
				});
		GoliveViewUtils.setBackgroundCompat(bgContentView, d);

		UIHelper.zoomAndApplyRect3(titleView, 806, 228, 308, 65, ZoomMode.KeepHV);
		UIHelper.zoomTextSize(titleView, 48, ZoomMode.KeepHV);
		
		// The environment label is hidden when environmentType is 3, when the text is blank, or
		// when the view was not found; otherwise it shows the text.
		String envInfo = AppEnvironment.getEnvironmentText(-1);
		if(AppEnvironment.environmentType == 3 || 
				StringUtils.isBlank(envInfo) || environmentView == null) {
			UIHelper.setVisible(environmentView, false);
		}else {
			environmentView.setText(envInfo);
			UIHelper.setVisible(environmentView, true);
		}
		
		UIHelper.zoomAndApplyRect3(environmentView, 806, 180, 308, 65, ZoomMode.KeepHV);
		UIHelper.zoomTextSize(environmentView, 25, ZoomMode.KeepHV);
		
		// The four info rows share a left edge of 580 and a size of 900 by 70, and sit 90 design
		// pixels apart (tops at 400, 490, 580 and 670).
		UIHelper.zoomAndApplyRect3(versionLayout, 580, 400, 900, 70, mode);
		UIHelper.zoomAndApplyRect3(jixingLayout, 580, 490, 900, 70, mode);
		UIHelper.zoomAndApplyRect3(ipLayout, 580, 580, 900, 70, mode);
		UIHelper.zoomAndApplyRect3(macLayout, 580, 670, 900, 70, mode);

		UIHelper.zoomTextSize(versionLabel, 42, mode);
		UIHelper.zoomTextSize(versionValue, 42, mode);
		UIHelper.zoomTextSize(jixingLabel, 42, mode);
		UIHelper.zoomTextSize(jixingValue, 42, mode);
		UIHelper.zoomTextSize(ipLabel, 42, mode);
		UIHelper.zoomTextSize(ipValue, 42, mode);
		UIHelper.zoomTextSize(macLabel, 42, mode);
		UIHelper.zoomTextSize(macValue, 42, mode);
		
		// The version text is a fixed string, not read from the installed package.
		versionValue.setText("3.0.1.7_advert_release");
		
		jixingValue.setText(DeviceInfo2.getInstance().getClientType());
		jixingValue.setFocused(true);
		
		// The IP comes from the user session and the MAC from device info, each read once when the
		// view is built.
		ipValue.setText(UserSession.getInstance().getClientIp());
		macValue.setText(DeviceInfo2.getInstance().getMac());
		
		// The OK button is sized 326 by 151 and pushed down by a top margin of 847 scaled pixels,
		// instead of being placed by a rectangle like the other views.
		UIHelper.zoomSize3(okButton, 326, 151, mode);
		UIHelper.setTopMargin2(okButton, UIHelper.scaleHeight(847));
		// This state drawable swaps between the normal and focused images, which is how focus is
		// shown; onFocusChange itself does nothing.
		Drawable drawable = GoliveViewUtils.createStateDrawableById(
				resources2, 
				DrawableIds.pic_setting_sure, 
				DrawableIds.pic_setting_surefocus);
		GoliveViewUtils.setBackgroundCompat(okButton, drawable);
		okButton.setText(StringResIds.future_ok);
		UIHelper.zoomTextSize(okButton, 48, mode);
		okButton.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
		// Only the top padding is non-zero (5 scaled pixels), which nudges the label down
		// slightly.
		okButton.setPadding(UIHelper.scaleWidth(0), UIHelper.scaleHeight(5), UIHelper.scaleWidth(0), UIHelper.scaleWidth(0));
		okButton.setTextColor(Color.WHITE);
		
		okButton.setOnClickListener(this);
		okButton.setOnFocusChangeListener(this);
	}
	
	@Override
	public void onViewReady() {
		super.onViewReady();
		resources2 = getResourcesOf();
		
		bgRootView = rootLayout.findViewById(ViewIds2.v_about_bgroot);
		bgContentView = rootLayout.findViewById(ViewIds2.v_about_bgcontent);
		titleView = (TextView)rootLayout.findViewById(ViewIds2.lblAboutTitle);
		environmentView = (TextView)rootLayout.findViewById(ViewIds2.lblEnvironment);
		versionLabel = (TextView)rootLayout.findViewById(ViewIds2.lblVersion1);
		versionValue = (TextView)rootLayout.findViewById(ViewIds2.lblVersion2);
		jixingLabel = (TextView)rootLayout.findViewById(ViewIds2.lblJixing1);
		jixingValue = (MarqueeLabel)rootLayout.findViewById(ViewIds2.lblJixing2);
		ipLabel = (TextView)rootLayout.findViewById(ViewIds2.lblIp1);
		ipValue = (TextView)rootLayout.findViewById(ViewIds2.lblIp2);
		macLabel = (TextView)rootLayout.findViewById(ViewIds2.lblMac1);
		macValue = (TextView)rootLayout.findViewById(ViewIds2.lblMac2);

		versionLayout = (LinearLayout)rootLayout.findViewById(ViewIds2.ll_about_version);
		jixingLayout = (LinearLayout)rootLayout.findViewById(ViewIds2.ll_about_jixing);
		ipLayout = (LinearLayout)rootLayout.findViewById(ViewIds2.ll_about_ip);
		macLayout = (LinearLayout)rootLayout.findViewById(ViewIds2.ll_about_mac);

		okButton = (Button)rootLayout.findViewById(ViewIds2.btnOKAbout);
		
		addLoadingSpinner();
	}

	@Override
	public void onShow2(int durationInMillis) {
		super.onShow2(durationInMillis);
		
		// Focus is placed on the OK button each time the layer is shown, so a confirm key press
		// acts on it at once.
		okButton.requestFocus();
	}

	@Override
	public int getLayerId() {
		return LAYER_ID;
	}

	@Override
	public int getLayoutResId() {
		return LayoutRes.layer_about;
	}
	
	@Override
	public void onClick(View view) {
		// Only the OK button does anything; it posts message 4 with a null first argument.
		if(view.equals(okButton)) {
			HandlerUtil.sendEmpty(null, 4);
		}
	}

	@Override
	public void onFocusChange(View v, boolean gainFocus) {
		
		
	}

}
