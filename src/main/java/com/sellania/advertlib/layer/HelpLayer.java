/*
 * Builds a help screen of six menu tiles in a three-by-two grid: check version, customer-service
 * info, about, usage guide, feedback and user agreement. In the limited device mode the agreement
 * tile is hidden and the remaining pair is re-centred. Clicking a tile hides the grid
 * (blockLayout) and shows one panel over the shared backgroundLayout. Every panel is placed from
 * the layoutX/layoutY/layoutWidth/layoutHeight box that computeLayout fills, so computeLayout must
 * run before the layout*Panel calls in onViewReady. Panel data is read from a cache file, or else
 * requested through AdvertLoader, then parsed as XML. Results are posted to uiHandler with the
 * codeOne..codeSix message codes, and the public static accessors give the helper callback
 * classes, each built with this layer, access to private state and setters.
 */
package com.sellania.advertlib.layer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;
import golive.controls.MarqueeLabel;
import golive.controls.PolygonView;
import golive.controls.ScrollFrameLayout;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.ImageLoader;
import unnamed.StringUtils;
import unnamed.AdvertXmlParser;
import unnamed.RequestHandle;
import unnamed.AdvertLoader;
import unnamed.AdvertCacheReader;
import unnamed.DeviceInfo;
import unnamed.ImageOptions;
import unnamed.VersionInfo;
import unnamed.DrawableRes;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.StringIds;
import unnamed.AccountManager;
import unnamed.AdvertMessenger;
import unnamed.AppConfig;
import unnamed.ViewHelper;
import unnamed.ApiRequests;
import unnamed.AdvertHintConfig;
import unnamed.KefuHandler;
import unnamed.FeedbackLoadCallback;
import unnamed.GuideScrollTask;
import unnamed.KefuCheckedListener;
import unnamed.HelpClickListener;
import unnamed.HelpFocusListener;
import unnamed.KefuLoadCallback;
import unnamed.QrCodeLoadCallback;
import unnamed.ZhinanLoadCallback;
import unnamed.AgreementLoadCallback;
import unnamed.FeedbackItem;
import unnamed.GuideImageCallback;
import unnamed.ImageFile;
import unnamed.KefuService;

/**
 * 主菜单二级菜单页面
 */
public final class HelpLayer extends Layer implements View.OnClickListener, View.OnFocusChangeListener {
	/**
	 * Value returned by getLayerIndex to identify this layer.
	 */
	public static final int layerIndex = 19;
	
	/**
	 * Constant true, so every enabled guard in the constructor, onViewReady and onResume lets its
	 * branch run.
	 */
	private final boolean enabled = true;

	/**
	 * The four sequence counters are static, so all HelpLayer instances share them; each load
	 * bumps its counter and hands the number to AdvertLoader or to the load callback.
	 */
	private static int kefuRequestSeq = 0;
	private static int zhinanRequestSeq = 0;
	private static int agreementRequestSeq = 0;
	private static int feedbackRequestSeq = 0;
	
	/**
	 * True unless DeviceInfo.isLimitedMode(); when false, computeLayout hides the agreement tile
	 * and showNewBadges drops its badge.
	 */
	private final boolean compactLayout = DeviceInfo.isLimitedMode() ? false : true;
	/**
	 * Message codes for uiHandler and 1-based slots in the badge flags. Here codeOne carries
	 * customer-service info, codeTwo agreement text, codeThree feedback items, and
	 * codeFive/codeSix the agreement version and date.
	 */
	private final int codeOne = 1, codeTwo = 2, codeThree = 3, codeFour = 4, codeFive = 5, codeSix = 6;
	@SuppressLint("HandlerLeak")
	private Handler uiHandler = new KefuHandler(this);
	/**
	 * Set by whichever of addBackgroundImage or addBackgroundPolygons runs first, so
	 * backgroundLayout gets at most one of the two backgrounds.
	 */
	private boolean layersAdded = false;
	
	// 总布局
	private FrameLayout backgroundLayout;
	
	//=========================================
	
	// 一级菜单
	private View itemCheckVersion, itemKefu, itemAbout, itemZhinan, itemFeedback, itemAgreement;
	/**
	 * Tile captions (help_button_1 background) and tile icons, indexed in the same order as the
	 * arrays in computeLayout and showNewBadges.
	 */
	private TextView txtCheckVersion, txtKefu, txtAbout, txtZhinan, txtFeedback, txtAgreement;
	private ImageView logoCheckVersion, logoKefu, logoAbout, logoZhinan, logoFeedback, logoAgreement;
	/**
	 * Larger clickable overlays drawn over the tiles; only these get the click and focus
	 * listeners, and their tag holds the NEW badge view.
	 */
	private View btnCheckVersion, btnKefu, btnAbout, btnZhinan, btnFeedback, btnAgreement;
	/**
	 * Caption part of each overlay, given help_button_2 and a negative left/top padding in
	 * applyButtonStyles.
	 */
	private TextView btnCheckVersion1, btnKefu1, btnAbout1, btnZhinan1, btnFeedback1, btnAgreement1;
	/**
	 * Icon part of each overlay, placed at its lower right by computeLayout.
	 */
	private View btnCheckVersion2, btnKefu2, btnAbout2, btnZhinan2, btnFeedback2, btnAgreement2;

	// 客服信息
	private int layoutX = 0;
	/**
	 * Panel box shared by every panel, filled by computeLayout: layoutX/layoutY is the top-left
	 * corner, titleY is the title row, and strokeWidth is the border thickness.
	 */
	private int layoutY = 0;
	private int titleY = 0;
	private int layoutWidth = 0;
	private int layoutHeight = 0;
	private int strokeWidth = 0;
	private FrameLayout kefuLayout;
	private TextView lblKefuTitle, lblKefuInfo;
	private ScrollView kefuScroll;
	private Button btnOKKefu;
	/**
	 * Cache file for the customer-service response, built under ImageOptions.getCacheDir(); it is
	 * written only after a data node has been parsed.
	 */
	private final String kefuCachePath = new StringBuilder(String.valueOf(ImageOptions.getCacheDir())).append("/advert_feedback.xml").toString();
	private boolean kefuLoaded = false;

	// 关于
	private FrameLayout aboutLayout;
	private TextView lblAboutTitle;
	/**
	 * The *1 labels are captions and the *2 labels are values; both are laid out in pairs by
	 * layoutAboutPanel.
	 */
	private TextView lblVersion1, lblVersion2, lblJixing1, lblIp1, lblIp2, lblMac1, lblMac2;
	/**
	 * Marquee label for the device model, given a fixed width so long text can scroll.
	 */
	private MarqueeLabel lblJixing2; 
	private TextView lblCopyRight, lblEnvironment;
	private ImageView imageQrCode, imageQrCodeBg;
	private Button btnOKAbout;
	/**
	 * Makes showAboutPanel fill the device info only on the first opening.
	 */
	private boolean aboutLoaded = false;

	// 使用指南
	private FrameLayout zhinanLayout;
	private TextView lblZhinanTitle;
	/**
	 * Horizontal strip of guide images, one ImageView per page, scrolled by guideScroller.
	 */
	private ScrollFrameLayout guideItemLayout = null;
	/**
	 * Row of page dots, one per guide image, shown only when there is more than one page.
	 */
	private LinearLayout dianLayout = null;
	private Button btnOKZhinan;
	private Scroller guideScroller = null;
	/**
	 * Lets showZhinanPanel create and attach the Scroller once.
	 */
	private boolean zhinanLoaded = false;
	/**
	 * guidePage is the current page index; pageWidth is the strip's inner width, so page p sits at
	 * scrollX = p * pageWidth.
	 */
	private int guidePage = 0, pageWidth = 0;
	/**
	 * Posted to the strip by stopGuideScroll after each page change.
	 */
	private Runnable guideScrollRunnable = new GuideScrollTask(this);
	/**
	 * Guide image URLs; showGuidePage casts each entry to String.
	 */
	private ArrayList guideItems = null;
	/**
	 * Dot backgrounds, created on first use in showGuidePage.
	 */
	private Drawable dotNormal = null, dotSelected = null;
	
	// 用户协议
	private FrameLayout agreementLayout;
	/**
	 * lblAgreement stays empty until the agreement loads, and showAgreementPanel uses that
	 * emptiness to decide whether to load.
	 */
	private TextView lblAgreementTitle, lblAgreement;
	private ScrollView agreementScroll;
	private Button btnOKAgreement;
	private View imageAgreementWhite1, imageAgreementWhite2;
	private TextView agreementVersion, agreementDate;
	/**
	 * Cache file for the agreement response, written only when the parsed content is non-empty.
	 */
	private final String agreementCachePath = new StringBuilder(String.valueOf(ImageOptions.getCacheDir())).append("/usersetting_xieyi.xml").toString();
	private boolean agreementLoaded = false;

	// 意见反馈
	private FrameLayout blockLayout, feedbackLayout;
	private TextView lblFeedbackTitle;
	private ScrollView feedbackScroll;
	private LinearLayout feedbackItems;
	private Button btnOKFeedback;
	private View imageFeedbackWhite1, imageFeedbackWhite2;
	/**
	 * Cache file for the feedback options, written only when at least one valid item was parsed.
	 */
	private final String feedbackCachePath = new StringBuilder(String.valueOf(ImageOptions.getCacheDir())).append("/usersetting_feedback.xml").toString();
	private boolean feedbackLoaded = false;
	/**
	 * Handle of the pending network request for customer-service data; loadKefuInfo cancels it
	 * before starting another.
	 */
	private RequestHandle kefuRequest = null;
	/**
	 * Listeners attached to every feedback radio button that setFeedback creates.
	 */
	private CompoundButton.OnCheckedChangeListener checkedListener = new KefuCheckedListener(this);
	private View.OnClickListener clickListener = new HelpClickListener(this);
	private View.OnFocusChangeListener focusListener = new HelpFocusListener(this);
		
	/**
	 * The loading indicator stays up from construction until onViewReady hides it.
	 */
	public HelpLayer(Context context) {
		super(context);
		
		if (enabled) {
			setLoadingVisible(true);
		}
	}

	/**
	 * 准备好了自定义Layout，可以做一些初始化工作
	 */
	@Override
	protected void onViewReady() {
		// Looks up every view first, then sizes the panels, then wires the listeners; the
		// layout*Panel calls depend on values computed by computeLayout.
		if(!enabled) return;

		// Requests the menu bitmaps before the layout is built.
		recycleDrawables();

		blockLayout = findFrameLayout(IdRes.blockLayout);

		itemCheckVersion = findView(IdRes.itemCheckVersion);
		txtCheckVersion = findTextView(IdRes.txtCheckVersion);
		logoCheckVersion = findImageView(IdRes.logoCheckVersion);

		itemKefu = findView(IdRes.itemKefuxinxi);
		txtKefu = findTextView(IdRes.txtKefuxinxi);
		logoKefu = findImageView(IdRes.logoKefuxinxi);

		itemAbout = findView(IdRes.itemAbout);
		txtAbout = findTextView(IdRes.txtAbout);
		logoAbout = findImageView(IdRes.logoAbout);

		itemZhinan = findView(IdRes.itemZhinan);
		txtZhinan = findTextView(IdRes.txtZhinan);
		logoZhinan = findImageView(IdRes.logoZhinan);

		itemFeedback = findView(IdRes.itemFeedback);
		txtFeedback = findTextView(IdRes.txtFeedback);
		logoFeedback = findImageView(IdRes.logoFeedback);
		
		itemAgreement = findView(IdRes.itemAgreement);
		txtAgreement = findTextView(IdRes.txtAgreement);
		logoAgreement = findImageView(IdRes.logoAgreement);

		btnCheckVersion = findView(IdRes.btnCheckVersion);
		btnCheckVersion1 = findTextView(IdRes.btnCheckVersion1);
		btnCheckVersion2 = findView(IdRes.btnCheckVersion2);

		btnKefu = findView(IdRes.btnKefuxinxi);
		btnKefu1 = findTextView(IdRes.btnKefuxinxi1);
		btnKefu2 = findView(IdRes.btnKefuxinxi2);

		btnAbout = findView(IdRes.btnAbout);
		btnAbout1 = findTextView(IdRes.btnAbout1);
		btnAbout2 = findView(IdRes.btnAbout2);

		btnZhinan = findView(IdRes.btnZhinan);
		btnZhinan1 = findTextView(IdRes.btnZhinan1);
		btnZhinan2 = findView(IdRes.btnZhinan2);

		btnFeedback = findView(IdRes.btnFeedback);
		btnFeedback1 = findTextView(IdRes.btnFeedback1);
		btnFeedback2 = findView(IdRes.btnFeedback2);
		
		btnAgreement = findView(IdRes.btnAgreement);
		btnAgreement1 = findTextView(IdRes.btnAgreement1);
		btnAgreement2 = findView(IdRes.btnAgreement2);
		
		backgroundLayout = findFrameLayout(IdRes.backgroundLayout);

		kefuLayout = findFrameLayout(IdRes.kefuLayout);
		lblKefuTitle = findTextView(IdRes.lblKefuTitle);
		kefuScroll = (ScrollView) findView(IdRes.kefuScroll);
		lblKefuInfo = findTextView(IdRes.lblTheKefu);
		btnOKKefu = findButton(IdRes.btnOKKefu);

		aboutLayout = findFrameLayout(IdRes.aboutLayout);
		lblAboutTitle = findTextView(IdRes.lblAboutTitle);
		lblVersion1 = findTextView(IdRes.lblVersion1);
		lblVersion2 = findTextView(IdRes.lblVersion2);
		lblJixing1 = findTextView(IdRes.lblJixing1);
		lblJixing2 = (MarqueeLabel)findTextView(IdRes.lblJixing2);
		lblIp1 = findTextView(IdRes.lblIp1);
		lblIp2 = findTextView(IdRes.lblIp2);
		lblMac1 = findTextView(IdRes.lblMac1);
		lblMac2 = findTextView(IdRes.lblMac2);
		lblCopyRight = findTextView(IdRes.lblCopyRight);
		imageQrCode = findImageView(IdRes.imageQrCode);
		imageQrCodeBg = findImageView(IdRes.imageQrCodeBg);
		lblEnvironment = findTextView(IdRes.lblEnvironment);
		btnOKAbout = findButton(IdRes.btnOKAbout);

		zhinanLayout = findFrameLayout(IdRes.zhinanLayout);
		lblZhinanTitle = findTextView(IdRes.lblZhinanTitle);
		guideItemLayout = (ScrollFrameLayout) findView(IdRes.guideitemLayout);
		dianLayout = (LinearLayout) findView(IdRes.dianLayout);
		btnOKZhinan = findButton(IdRes.btnOKZhinan);
		
		agreementLayout = findFrameLayout(IdRes.agreementLayout);
		lblAgreementTitle = findTextView(IdRes.lblAgreementTitle);
		agreementScroll = (ScrollView) findView(IdRes.agreementScroll);
		lblAgreement = findTextView(IdRes.lblAgreement);
		btnOKAgreement = findButton(IdRes.btnOKAgreement);
		imageAgreementWhite1 = findImageView(IdRes.imageAgreementWhite1);
		imageAgreementWhite2 = findImageView(IdRes.imageAgreementWhite2);
		agreementVersion = findTextView(IdRes.agreement_version);
		agreementDate = findTextView(IdRes.agreement_date);

		feedbackLayout = findFrameLayout(IdRes.feedbackLayout);
		lblFeedbackTitle = findTextView(IdRes.lblFeedbackTitle);
		feedbackScroll = (ScrollView) findView(IdRes.feedbackScroll);
		feedbackItems = (LinearLayout) findView(IdRes.feedbackItems);
		btnOKFeedback = findButton(IdRes.btnOKFeedback);
		imageFeedbackWhite1 = findView(IdRes.imageFeedbackWhite1);
		imageFeedbackWhite2 = findView(IdRes.imageFeedbackWhite2);
		
		// Must come before the layout*Panel calls, which all read layoutX, layoutY, layoutWidth,
		// layoutHeight, titleY and strokeWidth.
		computeLayout();
		
		layoutKefuPanel();
		
		layoutAboutPanel();
		
		layoutZhinanPanel();
		
		layoutAgreementPanel();
		
		layoutFeedbackPanel();

		if (enabled) {
			// Only the overlay buttons and the five OK buttons are clickable here; onClick tells
			// them apart by identity.
			btnCheckVersion.setOnClickListener(this);
			btnKefu.setOnClickListener(this);
			btnAbout.setOnClickListener(this);
			btnZhinan.setOnClickListener(this);
			btnFeedback.setOnClickListener(this);
			btnAgreement.setOnClickListener(this);
			
			// The focus listener shows or hides each overlay's NEW badge.
			btnCheckVersion.setOnFocusChangeListener(this);
			btnKefu.setOnFocusChangeListener(this);
			btnAbout.setOnFocusChangeListener(this);
			btnZhinan.setOnFocusChangeListener(this);
			btnFeedback.setOnFocusChangeListener(this);
			btnAgreement.setOnFocusChangeListener(this);

			btnOKKefu.setOnClickListener(this);
			btnOKAbout.setOnClickListener(this);
			btnOKZhinan.setOnClickListener(this);
			btnOKAgreement.setOnClickListener(this);
			btnOKFeedback.setOnClickListener(this);
		}
		
		// Clears the indicator that the constructor turned on.
		setLoadingVisibleAsync(false);
	}

	/**
	 * 预先加载用到的图片
	 */
	private void recycleDrawables() {
		// The returned bitmaps are discarded; only the request matters here.
		ViewHelper.getBitmap(DrawableRes.help_new);
		ViewHelper.getBitmap(DrawableRes.help_button_1);
		ViewHelper.getBitmap(DrawableRes.help_button_2);

		ViewHelper.getBitmap(DrawableRes.help_check_version);
		ViewHelper.getBitmap(DrawableRes.help_kefu);
		ViewHelper.getBitmap(DrawableRes.help_about);
		ViewHelper.getBitmap(DrawableRes.help_zhinan);
		ViewHelper.getBitmap(DrawableRes.help_feedback);
		ViewHelper.getBitmap(DrawableRes.help_agreement);
	}
	
	/**
	 * 题目、背景的布局
	 */
	private void computeLayout() {
		// KeepHV scaling is used for every size in this method.
		ZoomMode hv = ZoomMode.KeepHV;
		
		// 一级菜单的大小、行间隔和列间隔
		layoutWidth = UIHelper.scaleWidth(1162, hv);
		// Panel box is 1162x652 design units, centred horizontally and pushed 40 units below
		// vertical centre, with the title row 100 units above it.
		layoutHeight = UIHelper.scaleHeight(652, hv);
		strokeWidth = UIHelper.scaleSize(10);
		layoutX = (UIHelper.getScreenWidth() - layoutWidth) / 2;
		layoutY = (UIHelper.getScreenHeight() - layoutHeight) / 2 + UIHelper.scaleHeight(40, hv);
		titleY = layoutY - UIHelper.scaleHeight(100, hv);
		// Tile size, icon size and grid gaps; the six tiles form three columns and two rows.
		int itemWidth = UIHelper.scaleWidth(400, hv);
		int itemHeight = UIHelper.scaleHeight(330, hv);
		int iconWidth = UIHelper.scaleWidth(160, hv);
		int iconHeight = UIHelper.scaleHeight(128, hv);
		int iconRightMargin = UIHelper.scaleWidth(24, hv);
		int menuGapX = UIHelper.scaleWidth(5, hv);
		int menuGapY = UIHelper.scaleHeight(5, hv);
		// Centres the three-column grid: with scaled sizes of 400 and 5 on a 1920-wide screen,
		// (1920 - 1215 + 5) / 2 = 355, which equals (1920 - 1210) / 2.
		int menuLeft = (UIHelper.getScreenWidth() - (itemWidth + menuGapX) * 3 + menuGapX) / 2;
		// Centres the two rows the same way; for example (1080 - 670 + 5) / 2 = 207 with 330-high
		// tiles and a gap of 5.
		int menuTop = (UIHelper.getScreenHeight() - (itemHeight + menuGapY) * 2 + menuGapY) / 2;

		// 背景层的大小跟位置
		int backgroundWidth = UIHelper.scaleWidth(535, hv);
		// Each overlay button is 535x454, larger than its 400x330 tile, and is shifted up and left
		// by the offsets so it surrounds the tile.
		int backgroundHeight = UIHelper.scaleHeight(454, hv);
		int backgroundOffsetX = UIHelper.scaleWidth(50, hv);
		int backgroundOffsetY = UIHelper.scaleHeight(40, hv);
		int newWidth = UIHelper.scaleWidth(200, hv);
		int newHeight = UIHelper.scaleHeight(160, hv);
		int newLeft = UIHelper.scaleWidth(68, hv);
		int newBottom = UIHelper.scaleHeight(49, hv);
		
		// 字体的大小
		int textSize1 = UIHelper.scaleTextSize(44, hv);
		// textSize2 is larger than textSize1, so overlay captions are bigger than tile captions.
		int textSize2 = UIHelper.scaleTextSize(52, hv);
		
		int n = 6;
		
		View[] items = {itemCheckVersion, itemKefu, itemAbout, itemZhinan, itemFeedback, itemAgreement};
		TextView[] labels = { txtCheckVersion, txtKefu, txtAbout, txtZhinan, txtFeedback, txtAgreement };
		View[] icons = { logoCheckVersion, logoKefu, logoAbout, logoZhinan, logoFeedback, logoAgreement };
		View[] btns1 = { btnCheckVersion, btnKefu, btnAbout, btnZhinan, btnFeedback, btnAgreement };
		TextView[] labels1 = { btnCheckVersion1, btnKefu1, btnAbout1, btnZhinan1, btnFeedback1, btnAgreement1 };
		View[] btns2 = { btnCheckVersion2, btnKefu2, btnAbout2, btnZhinan2, btnFeedback2, btnAgreement2 };
		
		int i = 0;
		for (i = 0; i < n; i++) {
			// Row-major placement: i = 4 gives row 1, column 1, the middle tile of the bottom row.
			int row = i / 3;
			int col = i % 3;
			int itemX = menuLeft + col * (itemWidth + menuGapX);
			int itemY = menuTop + row * (itemHeight + menuGapY);
			
			View item = items[i];
			TextView label = labels[i];
			View icon = icons[i];
			View btn1 = btns1[i];
			TextView label1 = labels1[i];
			View btn2 = btns2[i];
			
			// 外框、文字、图标
			UIHelper.setLayout(item, itemX, itemY, itemWidth, itemHeight);
			// Icon sits at the tile's bottom edge, iconRightMargin in from the right.
			UIHelper.setInnerLayout(icon, itemWidth - iconWidth - iconRightMargin, itemHeight - iconHeight, iconWidth, iconHeight);
			// Overlay uses the same grid slot, shifted by backgroundOffsetX/Y.
			UIHelper.setLayout(btn1, itemX - backgroundOffsetX, itemY - backgroundOffsetY, backgroundWidth, backgroundHeight);
			// Overlay icon sits newLeft in from the right and newBottom up from the bottom of the
			// overlay.
			UIHelper.setInnerLayout(btn2, backgroundWidth - newWidth - newLeft, backgroundHeight - newHeight - newBottom, newWidth, newHeight);
			UIHelper.setTextSize(label, textSize1);
			UIHelper.setTextSize(label1, textSize2);
		}
		
		// Limited mode: the agreement tile and its overlay are hidden, and the guide and feedback
		// tiles are re-centred as a two-column row.
		if (!compactLayout) {
			UIHelper.setVisible(itemAgreement, false);
			UIHelper.setVisible(btnAgreement, false);
			// For two columns with width 400 and gap 5 on a 1920 screen: (1920 - 810 + 5) / 2 =
			// 557.
			menuLeft = (UIHelper.getScreenWidth() - (itemWidth + menuGapX) * 2 + menuGapX) / 2;
			UIHelper.setLeftPosition(itemZhinan, menuLeft);
			UIHelper.setLeftPosition(btnZhinan, menuLeft - backgroundOffsetX);
			UIHelper.setLeftPosition(itemFeedback, menuLeft + itemWidth + menuGapX);
			UIHelper.setLeftPosition(btnFeedback, menuLeft + itemWidth + menuGapX - backgroundOffsetX);
		}
	}
	
	/**
	 * 在一级菜单项上加NEW角标
	 */
	private void showNewBadges() {
		AccountManager account = AccountManager.getInstance();
		// Slot k-1 holds the NEW flag for the tile with code k; the order matches the items and
		// btns arrays.
		boolean[] flags = new boolean[6];
		flags[codeOne - 1] = account.hasNewVersion();
		flags[codeTwo - 1] = account.hasNewKefu();
		flags[codeThree - 1] = account.hasNewAbout();
		flags[codeFour - 1] = account.hasNewZhinan();
		flags[codeFive - 1] = account.hasNewFeedback();
		// The agreement badge is suppressed when its tile is hidden.
		flags[codeSix - 1] = account.hasNewAgreement() && compactLayout;
		
		View[] items = {itemCheckVersion, itemKefu, itemAbout, itemZhinan, itemFeedback, itemAgreement};
		View[] btns = { btnCheckVersion, btnKefu, btnAbout, btnZhinan, btnFeedback, btnAgreement };
		
		int n = 6;
		int imgW = UIHelper.scaleWidth(236, ZoomMode.KeepHV);
		int imgH = UIHelper.scaleHeight(240, ZoomMode.KeepHV);
		int mx1 = UIHelper.scaleWidth(10, ZoomMode.KeepHV);
		int my1 = UIHelper.scaleHeight(-10, ZoomMode.KeepHV);
		int mx2 = UIHelper.scaleWidth(-33, ZoomMode.KeepHV);
		int my2 = UIHelper.scaleHeight(-4, ZoomMode.KeepHV);
		Context context = getContext();
		
		int i = 0;
		for (i = 0; i < n; i++) {
			boolean b = flags[i];
			View item = items[i];
			View btn = btns[i];
			
			// 先移除上次显示时添加的角标
			if (item != null && item.getTag() instanceof View) {
				// Badge views from an earlier onShow are kept in the tags and removed here, so
				// repeated shows don't stack badges.
				blockLayout.removeView((View) item.getTag());
				item.setTag(null);
			}
			if (btn != null && btn.getTag() instanceof View) {
				blockLayout.removeView((View) btn.getTag());
				btn.setTag(null);
			}
			
			// No badge for this tile, but the old one has already been removed above.
			if (!b)
				continue;
			
			ImageView tag = null;
			
			// 在外框上添加角标
			int index = 0;
			// Inserting at index + 1 puts the badge just above its tile in drawing order.
			index = blockLayout.indexOfChild(item);
			Rect rect = UIHelper.getBounds(item);
			tag = new ImageView(context);
			tag.setImageBitmap(ViewHelper.getBitmap(DrawableRes.help_new));
			tag.setScaleType(ScaleType.FIT_XY);
			// Aligns the badge's right edge near the tile's top-right corner, offset by mx1/my1.
			UIHelper.setLayout(tag, rect.right - imgW + mx1, rect.top + my1, imgW, imgH);
			blockLayout.addView(tag, index + 1);
			item.setTag(tag);
			
			// 在按钮上添加角标
			index = blockLayout.indexOfChild(btn);
			rect = UIHelper.getBounds(btn);
			tag = new ImageView(context);
			tag.setImageBitmap(ViewHelper.getBitmap(DrawableRes.help_new));
			tag.setScaleType(ScaleType.FIT_XY);
			// The overlay badge uses its own offsets mx2/my2 against the overlay bounds.
			UIHelper.setLayout(tag, rect.right - imgW + mx2, rect.top + my2, imgW, imgH);
			blockLayout.addView(tag, index + 1);
			btn.setTag(tag);
			
			// Only the overlay badge starts hidden; onFocusChange shows it while that overlay has
			// focus, and the tile badge stays visible.
			UIHelper.setVisible(tag, false);
		}
	}

	/**
	 * 应用按钮的各种图片和颜色
	 */
	private void applyButtonStyles() {
		ZoomMode hv = ZoomMode.KeepHV;
		Resources r = getContext().getResources();
		Drawable d = null, d1 = null;
		
		// 一级目录的文字和图标
		ViewHelper.setBackgroundResource(txtCheckVersion, r, DrawableRes.help_button_1);
		ViewHelper.setImage(logoCheckVersion, DrawableRes.help_check_version);

		ViewHelper.setBackgroundResource(txtKefu, r, DrawableRes.help_button_1);
		ViewHelper.setImage(logoKefu, DrawableRes.help_kefu);

		ViewHelper.setBackgroundResource(txtAbout, r, DrawableRes.help_button_1);
		ViewHelper.setImage(logoAbout, DrawableRes.help_about);

		ViewHelper.setBackgroundResource(txtZhinan, r, DrawableRes.help_button_1);
		ViewHelper.setImage(logoZhinan, DrawableRes.help_zhinan);

		ViewHelper.setBackgroundResource(txtFeedback, r, DrawableRes.help_button_1);
		ViewHelper.setImage(logoFeedback, DrawableRes.help_feedback);

		ViewHelper.setBackgroundResource(txtAgreement, r, DrawableRes.help_button_1);
		ViewHelper.setImage(logoAgreement, DrawableRes.help_agreement);
		
		// 一级目录的背景和图标
		d = ViewHelper.createDrawable(r, 0, DrawableRes.help_button_2);
		// A new drawable is created for every view rather than one instance being shared.
		d1 = ViewHelper.createDrawable(r, 0, DrawableRes.help_check_version);
		ViewHelper.setBackground(btnCheckVersion1, d);
		ViewHelper.setBackground(btnCheckVersion2, d1);

		d = ViewHelper.createDrawable(r, 0, DrawableRes.help_button_2);
		d1 = ViewHelper.createDrawable(r, 0, DrawableRes.help_kefu);
		ViewHelper.setBackground(btnKefu1, d);
		ViewHelper.setBackground(btnKefu2, d1);

		d = ViewHelper.createDrawable(r, 0, DrawableRes.help_button_2);
		d1 = ViewHelper.createDrawable(r, 0, DrawableRes.help_about);
		ViewHelper.setBackground(btnAbout1, d);
		ViewHelper.setBackground(btnAbout2, d1);

		d = ViewHelper.createDrawable(r, 0, DrawableRes.help_button_2);
		d1 = ViewHelper.createDrawable(r, 0, DrawableRes.help_zhinan);
		ViewHelper.setBackground(btnZhinan1, d);
		ViewHelper.setBackground(btnZhinan2, d1);

		d = ViewHelper.createDrawable(r, 0, DrawableRes.help_button_2);
		d1 = ViewHelper.createDrawable(r, 0, DrawableRes.help_feedback);
		ViewHelper.setBackground(btnFeedback1, d);
		ViewHelper.setBackground(btnFeedback2, d1);

		d = ViewHelper.createDrawable(r, 0, DrawableRes.help_button_2);
		d1 = ViewHelper.createDrawable(r, 0, DrawableRes.help_agreement);
		ViewHelper.setBackground(btnAgreement1, d);
		ViewHelper.setBackground(btnAgreement2, d1);
	
		// 调整一级目录的按钮内边距
		int h = UIHelper.scaleWidth(-40, hv);
		// Negative left and top padding moves the overlay caption text up and left; right and
		// bottom padding are kept.
		int v = UIHelper.scaleHeight(-50, hv);
		View[] btns1 = { btnCheckVersion1, btnKefu1, btnAbout1, btnZhinan1, btnFeedback1, btnAgreement1 };
		
		for (View btn1 : btns1) {
			if(btn1 == null) continue;
			btn1.setPadding(h, v, btn1.getPaddingRight(), btn1.getPaddingBottom());
		}
	}
	
	// ===============================================================================
	// 供回调类访问的方法

	public static FrameLayout getZhinanLayout(HelpLayer layer) {
		return layer.zhinanLayout;
	}

	public static int getGuidePage(HelpLayer layer) {
		return layer.guidePage;
	}

	public static ScrollFrameLayout getGuideItemLayout(HelpLayer layer) {
		return layer.guideItemLayout;
	}

	public static ScrollView getFeedbackScroll(HelpLayer layer) {
		return layer.feedbackScroll;
	}

	public static int getLayoutHeight(HelpLayer layer) {
		return layer.layoutHeight;
	}

	public static Handler getUiHandler(HelpLayer layer) {
		return layer.uiHandler;
	}

	public static void applyAgreement(HelpLayer layer, String content) {
		layer.setAgreement(content);
	}

	public static void applyAgreementResponse(HelpLayer layer, String text, int reqSeq) {
		layer.parseAgreementResponse(text, reqSeq);
	}

	public static void applyFeedback(HelpLayer layer, ArrayList items) {
		layer.setFeedback(items);
	}

	public static void applyKefuResponse(HelpLayer layer, boolean showHint, String text) {
		layer.parseKefuResponse(showHint, text);
	}

	public static void applyKefu(HelpLayer layer, String[] info) {
		layer.setKefu(info);
	}

	public static void applyFeedbackResponse(HelpLayer layer, String text, int reqSeq) {
		layer.parseFeedbackResponse(text, reqSeq);
	}

	public static void applyZhinan(HelpLayer layer, ArrayList items) {
		layer.setZhinan(items);
	}

	public static void applyQRcode(HelpLayer layer, String[] info) {
		layer.setQRcode(info);
	}

	// ===============================================================================
	// one, 检测版本
	
	// 检测新版本
	private void checkVersion() {
		// Needs exactly two values to build the request; any other result ends the check silently.
		String[] kefuInfo = KefuService.getVersionParams(getContext());
		
		if(kefuInfo == null || kefuInfo.length != 2)
			return;
		
		ApiRequests req = ApiRequests.createCheckVersion(kefuInfo[0], kefuInfo[1]);
		
		// An empty URL or empty parameters also stop the check without feedback.
		if(StringUtils.isEmpty(req.getUrl()) || StringUtils.isEmpty(req.getParams()))
			return;
		
		try {
			// Failures while getting the service or starting the check are only printed.
			KefuService ks = KefuService.getInstance(ImageOptions.getAppContext(), AdvertMessenger.getDefault());
			ks.checkUpdate(false, req.getUrl(), req.getParams());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// =============================================================================
	// 各面板共用的布局

	/**
	 * 面板的题目和确定按钮的布局
	 */
	private void layoutTitleAndOk(TextView title, Button okButton) {
		ZoomMode hv = ZoomMode.KeepHV;
		
		// Every panel title shares titleY and a 56-unit text size.
		UIHelper.setTopPosition(title, titleY);
		UIHelper.setScaledTextSize(title, 56, hv);
		
		int btnWidth = UIHelper.scaleWidth(320, hv);
		int btnHeight = UIHelper.scaleHeight(130, hv);
		// Centres the OK button on the panel's bottom border: with strokeWidth 10 and height 130,
		// its top is 60 above the panel's bottom edge and its centre is 5 below it.
		UIHelper.setLayout(okButton, (UIHelper.getScreenWidth() - btnWidth) / 2, layoutY + layoutHeight + (strokeWidth - btnHeight) / 2, btnWidth, btnHeight);
		UIHelper.setScaledTextSize(okButton, 44, hv);
	}

	/**
	 * 面板的边框、底色和确定按钮的背景
	 */
	private void addPanelFrame(FrameLayout layout, Button okButton) {
		// Border rectangle extends strokeWidth past the panel on every side.
		ImageView border = new ImageView(getContext());
		ViewHelper.setBackground(border, UIHelper.createRoundDrawable(-4949031, (float) UIHelper.scaleSize(6)));
		UIHelper.setLayout(border, layoutX - strokeWidth, layoutY - strokeWidth, layoutWidth + strokeWidth * 2, layoutHeight + strokeWidth * 2);
		// Indices 0 and 1 place the border, then the fill, behind the panel's existing children.
		layout.addView(border, 0);
		
		ImageView content = new ImageView(getContext());
		ViewHelper.setBackground(content, UIHelper.createRoundDrawable(-11677208, (float) UIHelper.scaleSize(0)));
		UIHelper.setLayout(content, layoutX, layoutY, layoutWidth, layoutHeight);
		layout.addView(content, 1);
		
		// Two-state selector for the OK button, built from two shape drawables with the same
		// corner and stroke sizes.
		ViewHelper.setBackground(okButton,
				ViewHelper.createSelector(getResources(),
						UIHelper.createShapeDrawable(-4949031, UIHelper.scalePixel(8), UIHelper.scalePixel(2), UIHelper.scalePixel(6), 0),
						UIHelper.createShapeDrawable(-6677257, UIHelper.scalePixel(8), UIHelper.scalePixel(2), UIHelper.scalePixel(6), -35982)));
	}

	// =============================================================================
	// two, 客服信息
	
	private void layoutKefuPanel() {
		ZoomMode hv = ZoomMode.KeepHV;
		
		layoutTitleAndOk(lblKefuTitle, btnOKKefu);
		
		// 客服信息
		UIHelper.setLayout(kefuScroll, layoutX, layoutY, layoutWidth, layoutHeight);
		// Panel body text is 42 units with large side padding inside the scroll view.
		UIHelper.setScaledTextSize(lblKefuInfo, 42, hv);
		UIHelper.setScaledPadding(lblKefuInfo, 200, 80, 200, 60, hv);
	}
	
	private void showKefuPanel() {
		// Every show*Panel hides the grid and shows the shared background plus its own panel, and
		// every hide*Panel reverses this.
		UIHelper.setVisible(blockLayout, false);
		UIHelper.setVisible(backgroundLayout, true);
		UIHelper.setVisible(kefuLayout, true);
		hideHint();

		setLoadingVisible(false);
		if (!kefuLoaded) {
			kefuLoaded = true;
		}
		if(btnOKKefu != null)
			btnOKKefu.requestFocus();
		if(kefuScroll != null)
			kefuScroll.smoothScrollTo(0, 0);
		
		// Loads only while the label is empty: after a successful load, reopening shows the same
		// text, and after a failure the next opening retries.
		if(lblKefuInfo != null && StringUtils.isEmpty(lblKefuInfo.getText().toString()))
			loadKefuInfo(true);
	}

	private void hideKefuPanel() {
		UIHelper.setVisible(blockLayout, true);
		UIHelper.setVisible(backgroundLayout, false);
		UIHelper.setVisible(kefuLayout, false);
		hideHint();
		
		setLoadingVisible(false);
		// Focus returns to the overlay that opened the panel.
		if(btnKefu != null)
			btnKefu.requestFocus();
	}
	
	// 加载客服信息
	private void loadKefuInfo(boolean showHint) {
		// Incremented here and again when a network request is issued, so one network load
		// advances the counter by two.
		kefuRequestSeq++;
		
		// Any earlier customer-service request is cancelled, whether it was started from this
		// panel or from the About panel.
		if (kefuRequest != null) {
			kefuRequest.cancel();
			kefuRequest = null;
		}

		// A cached response is parsed at once on the calling thread, with no network request.
		String cache = AdvertCacheReader.read(kefuCachePath);
		
		if(!StringUtils.isEmpty(cache)) {
			parseKefuResponse(showHint, cache);
			return;
		}

		// The indicator appears only for loads the user started from this panel; About-panel loads
		// pass false.
		if(showHint) {
			setLoadingVisible(true);
		}

		ApiRequests req = ApiRequests.createKefu();
		// The callback gets showHint as 1 or 0 and the request id is the just-incremented counter.
		kefuRequest = AdvertLoader.requestWithId(++kefuRequestSeq, req.getUrl(), req.getParams(), new KefuLoadCallback(this, showHint ? 1 : 0));
	}
	
	private void parseKefuResponse(boolean showHint, String text) {
		// Stays false unless a success response with a /response/data node arrives; it decides the
		// error hint in finally.
		boolean requestSuc = false;
		
		try {
			if(!StringUtils.isEmpty(text)) {
				Document doc = AdvertXmlParser.parseDocument(text);
				
				if(ApiRequests.isSuccess(doc)) {
					Node node = AdvertXmlParser.selectNode(doc, "/response/data");
					
					if(node != null) {
						requestSuc = true;
						// The two hotlines, QQ and mail fields are read by child tag name; the
						// values are used as returned.
						String kefu1 = AdvertXmlParser.getChildText(node, "cs_call");
						String kefu2 = AdvertXmlParser.getChildText(node, "cs_call2");
						String kefu3 = AdvertXmlParser.getChildText(node, "cs_qq");
						String kefu4 = AdvertXmlParser.getChildText(node, "cs_mail");
						
						// 二维码
						String qr1 = AdvertXmlParser.getChildText(node, "qr_code");
						String qr2 = AdvertXmlParser.getChildText(node, "qr_code_note");
						
						// Fixed six-slot layout: slots 0-3 are contact fields, and slot 4 is the
						// QR code URL and slot 5 its note. setKefu and setQRcode both reject any
						// other length.
						String[] info = new String[] { kefu1, kefu2, kefu3, kefu4, qr1, qr2 };
						
						// 解析成功后才写入缓存
						AdvertMessenger.sendMessage(uiHandler, codeOne, showHint ? 1 : 0, (Object) info);
						// The cache keeps the raw response text, so a later load re-parses it
						// through this same method.
						AdvertCacheReader.write(kefuCachePath, text);
					}
				}
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		} finally {
			// 失败时提示错误
			if(!requestSuc && showHint) {
				// Quiet loads (showHint false) fail without a message.
				showHintResource(StringIds.top_kefu_fail);
			}
			// Runs on every path, including exceptions, so the indicator from loadKefuInfo is
			// cleared.
			setLoadingVisibleAsync(false);
		}
	}
	
	private void setKefu(String[] info) {
		// Ignores anything but the six-slot array built in parseKefuResponse; the QR slots are not
		// shown here.
		if(info == null || info.length != 6)
			return;
		
		Resources r = getResources();
		// Four lines separated by blank lines; the hotline caption is used for both phone numbers.
		String kefuInfo = new StringBuilder()
			.append(r.getString(StringIds.setting_hotline)).append(info[0])
			.append("\r\n\r\n").append(r.getString(StringIds.setting_hotline)).append(info[1])
			.append("\r\n\r\n").append(r.getString(StringIds.setting_qq)).append(info[2])
			.append("\r\n\r\n").append(r.getString(StringIds.setting_email)).append(info[3])
			.toString();
		
		if(lblKefuInfo != null) {
			lblKefuInfo.setText(kefuInfo);
			
			// 调整焦点
			boolean scrollable = lblKefuInfo.getLineCount() > 8;
			// Text longer than eight lines makes the scroll view focusable and reachable by
			// pressing up from OK; otherwise up from OK points back to OK itself.
			kefuScroll.setFocusable(scrollable);
			btnOKKefu.setNextFocusUpId(scrollable ? IdRes.kefuScroll : IdRes.btnOKKefu);
		}
	}

	// ================================================================================
	// three, 关于
	
	private void layoutAboutPanel() {
		ZoomMode hv = ZoomMode.KeepHV;
		
		layoutTitleAndOk(lblAboutTitle, btnOKAbout);
		
		// 版权
		UIHelper.setTopPosition(lblCopyRight, layoutY + layoutHeight - UIHelper.scaleHeight(110,  hv));
		UIHelper.setScaledTextSize(lblCopyRight, 28,  hv);

		// 二维码
		UIHelper.setScaledLayout(imageQrCodeBg, 860, 580, 206, 206, hv);
		// QR image is inset 10 units on each side of its 206-unit background.
		UIHelper.setScaledLayout(imageQrCode, 870, 590, 186, 186, hv);
		
		// 测试环境
		Rect rect = UIHelper.getBounds(btnOKAbout);
		// Environment label sits directly under the OK button.
		UIHelper.setTopPosition(lblEnvironment, rect.bottom + UIHelper.scaleHeight(0, hv));
		UIHelper.setScaledTextSize(lblEnvironment, 28,  hv);
		
		// 版本信息
		int n = 8;
		// Laid out as four caption/value rows: even indices are captions at x = 0 and odd indices
		// are values at x = width1.
		TextView[] labels = { lblVersion1, lblVersion2, lblJixing1, lblJixing2, lblIp1, lblIp2, lblMac1, lblMac2 };
		int textSize = UIHelper.scaleTextSize(42, hv);
		int itemTop = layoutY + UIHelper.scaleHeight(70, hv);
		int stepY = UIHelper.scaleHeight(50, hv);
		int width1 = UIHelper.scaleWidth(850, hv);
		int width2 = UIHelper.scaleWidth(560, hv);
		
		int i = 0, top = itemTop;
		for(i = 0; i < n; i++) {
			// The model value is the marquee label, so it gets an explicit pixel text size and
			// fixed width width2; it ends row two like any odd index.
			if(i == 3) {
				lblJixing2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				
				UIHelper.setLayout(lblJixing2, width1, top, width2, LayoutParams.WRAP_CONTENT);
				top += stepY;
				continue;
			}
			
			TextView label = labels[i];
			UIHelper.setTextSize(label, textSize);
		
			// Only odd indices advance top, so i = 0 and 1 share a row, as do i = 2 and 3.
			if(i % 2 == 0) {
				UIHelper.setLayout(label, 0, top, width1, LayoutParams.WRAP_CONTENT);
			} else {
				UIHelper.setLayout(label, width1, top, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				top += stepY;
			}
		}
	}

	private void showAboutPanel() {
		UIHelper.setVisible(blockLayout, false);
		UIHelper.setVisible(backgroundLayout, true);
		UIHelper.setVisible(aboutLayout, true);
		hideHint();
		setLoadingVisible(false);
			
		// Device details don't change while the layer lives, so they are filled once.
		if (!aboutLoaded) {
			aboutLoaded = true;

			VersionInfo version = VersionInfo.getInstance();
			
			// Version text is a fixed literal, not read from VersionInfo.
			lblVersion2.setText("2.2.5.11_advert_release");
			lblJixing2.setText(version.getModel());
			lblJixing2.setMarqueeEnabled(true);
			lblIp2.setText(AccountManager.getInstance().getIp());
			lblMac2.setText(version.getMac());
		}

		if(btnOKAbout != null)
			btnOKAbout.requestFocus();
		// Once qrCodeLoaded is true, reopening About does no network work.
		if(qrCodeLoaded || imageQrCode == null)
			return;

		// The QR code arrives with the customer-service data, so this reloads it quietly; the
		// parsed result is what reaches setQRcode.
		loadKefuInfo(false);
	}

	public static void setQrCodeLoaded(HelpLayer layer, boolean qrCodeLoaded) {
		// Lets a callback mark the QR image as shown, which stops showAboutPanel from reloading.
		layer.qrCodeLoaded = qrCodeLoaded;
	}
	
	/**
	 * Only changed through setQrCodeLoaded.
	 */
	private boolean qrCodeLoaded = false;
	
	private void hideAboutPanel() {
		UIHelper.setVisible(blockLayout, true);
		UIHelper.setVisible(backgroundLayout, false);
		UIHelper.setVisible(aboutLayout, false);
		hideHint();
		setLoadingVisible(false);
		
		if(btnAbout != null)
			btnAbout.requestFocus();
	}
	
	private void setQRcode(String[] info) {
		// Slot 4 holds the QR code URL; an empty URL leaves the image as it is.
		if(info == null || info.length != 6 || StringUtils.isEmpty(info[4]))
			return;
		
		final String url = info[4];
		
		if(StringUtils.isEmpty(url)|| imageQrCode == null)
			return;
		
		// Loading is asynchronous; QrCodeLoadCallback is told about the result.
		ImageLoader.getInstance().displayImage(url, imageQrCode, ImageOptions.getDisplayOptions(), new QrCodeLoadCallback(this));
	}
	
	// ============================================================================================
	// four, 使用指南
	
	private void layoutZhinanPanel() {
		layoutTitleAndOk(lblZhinanTitle, btnOKZhinan);
		
		// 点滚动层
		UIHelper.setLayout(guideItemLayout, layoutX, layoutY, layoutWidth, layoutHeight);
		
		// 点
		int top = layoutY + layoutHeight + UIHelper.scaleHeight(70, ZoomMode.KeepHV);
		// Dot row sits 70 units below the panel's bottom edge.
		UIHelper.setTopPosition(dianLayout, top);
	}

	/**
	 * Lets the guide callback read the latest request number.
	 */
	public static int getZhinanRequestSeq() {
		return zhinanRequestSeq;
	}
	
	private void showZhinanPanel() {
		UIHelper.setVisible(blockLayout, false);
		UIHelper.setVisible(backgroundLayout, true);
		UIHelper.setVisible(zhinanLayout, true);
		hideHint();
		setLoadingVisible(false);

		// The Scroller is created and attached only on the first opening and is reused after that.
		if(!zhinanLoaded) {
			zhinanLoaded = true;
	
			guideScroller = new Scroller(getContext());
			guideItemLayout.setScroller(guideScroller);
		} 

		// Each opening while no pages have loaded issues a new request with the next sequence
		// number.
		if(guideItems == null || guideItems.isEmpty()) {
			setLoadingVisible(true);
			ApiRequests req = ApiRequests.createGuide();
			AdvertLoader.requestWithId(++zhinanRequestSeq, req.getUrl(), req.getParams(), new ZhinanLoadCallback(this));
		}

		if(btnOKZhinan != null)
			btnOKZhinan.requestFocus();
	}

	private void hideZhinanPanel() {
		UIHelper.setVisible(blockLayout, true);
		UIHelper.setVisible(backgroundLayout, false);
		UIHelper.setVisible(zhinanLayout, false);
		hideHint();
		setLoadingVisible(false);
		
		if(btnZhinan != null)
			btnZhinan.requestFocus();
	}

	private void stopGuideScroll(boolean keepOld) {
		// A running animation is stopped; with keepOld false the strip's own scroll is also
		// aborted first.
		if (!guideScroller.isFinished()) {
			if (!keepOld) {
				guideItemLayout.abortScroll();
			}
			guideScroller.forceFinished(true);
		}

		// Posted on every call, whether or not an animation was running.
		guideItemLayout.postScrollTask(guideScrollRunnable);
	}

	private void showGuidePage() {
		// Requires one strip child per URL, which setZhinan builds; on any mismatch nothing
		// changes.
		if(guideItemLayout == null || guideScroller == null || 
			guideItems == null || guideItems.isEmpty() ||
			guideItems.size() != guideItemLayout.getChildCount())
			return;
		
		// Dots are round with radius half of the scaled 20 units; selected and normal differ only
		// in colour.
		if (dotNormal == null) {
			float radius = UIHelper.scaleSize(20) / 2.0F;
			dotNormal = UIHelper.createRoundDrawable(-3355444, radius);
			dotSelected = UIHelper.createRoundDrawable(-35982, radius);
		}
		
		if(dianLayout != null) {
			int i = 0, count = dianLayout.getChildCount();
			for(i = 0; i < count; i++) {
				View dian = dianLayout.getChildAt(i);
				// Exactly one dot, the one at guidePage, gets the selected drawable.
				ViewHelper.setBackground(dian, i == guidePage ? dotSelected : dotNormal);
			}
		}
		
		stopGuideScroll(false);
		hideHint();
		
		// Animates from the current scroll to guidePage * pageWidth. Going from page 0 to 1 with
		// pageWidth 1162 gives dx = 1162.
		int currentX = guideItemLayout.getScrollX();
		int dx = pageWidth * guidePage - currentX;
		// Duration equals the distance, one millisecond per pixel, so longer jumps take longer.
		int duration = Math.abs(dx);

		guideScroller.startScroll(currentX, 0, dx, 0, duration);
		guideItemLayout.postInvalidate();
		
		ImageView imageView = null;
		String url = "";
		
		// Bounds check before reading the child and URL for the current page.
		if(guidePage >= 0 && 
			guidePage < guideItems.size() && 
			guidePage < guideItemLayout.getChildCount()) {
			imageView = (ImageView) guideItemLayout.getChildAt(guidePage);
			url = (String) guideItems.get(guidePage);
		}
		
		if(imageView == null || StringUtils.isEmpty(url))
			return;
		
		// Clears the tag before handing the view and page index to GuideImageCallback.
		imageView.setTag(null);
		ImageLoader.getInstance().displayImage(url, imageView, ImageOptions.getDisplayOptions(), new GuideImageCallback(this, imageView, guidePage));
	}

	private void moveGuidePage(boolean right) {
		if(guideItemLayout == null || guideScroller == null || 
		   guideItems == null || guideItems.isEmpty() ||
		   guideItems.size() != guideItemLayout.getChildCount())
			return;
		
		// Moves one page and clamps at the ends: with three pages at page 2, moving right gives 3,
		// which is not below 3, so nothing happens.
		int page = guidePage, count = guideItems.size();
		page += (right ? 1 : -1);
		if(page >= 0 && page < count && page != guidePage) {
			guidePage = page;
			showGuidePage();
		}
	}

	private void setZhinan(ArrayList items) {
		// An empty or null list keeps the existing pages.
		if(items == null || items.isEmpty())
			return;
		
		// Copies the list so later changes by the caller don't affect the pages.
		guideItems = new ArrayList(items);
		// A single page shows no dots.
		UIHelper.setVisible(dianLayout, guideItems.size() > 1);

		if(guideItemLayout != null && dianLayout != null) {
			// Old pages and dots are removed before one of each is built per URL.
			guideItemLayout.removeAllViews();
			dianLayout.removeAllViews();

			// Each page takes the strip's full inner size, and pageWidth is set from it for
			// scrolling.
			Rect rect = UIHelper.getInnerBounds(guideItemLayout);
			int itemWidth = rect.width(), itemHeight = rect.height();
			int dianSize = UIHelper.scaleSize(20);
			Context context = getContext();
			int itemLeft = 0;
			
			// 指南项
			this.pageWidth = itemWidth;
			int i = 0, count = guideItems.size();
			for(i = 0; i < count; i++) {
				ImageView item = new ImageView(context);
				item.setScaleType(ScaleType.FIT_XY);
				// Pages sit side by side: page i starts at x = i * itemWidth.
				UIHelper.setLayout(item, itemLeft, 0, itemWidth, itemHeight);
				guideItemLayout.addView(item);
				
				TextView dian = new TextView(context);
				UIHelper.setSize(dian, dianSize, dianSize);
				UIHelper.setSpacing(dian, dianSize);
				dianLayout.addView(dian);
				
				itemLeft += itemWidth;
			}
		}

		// New data always starts on the first page.
		guidePage = 0;
		showGuidePage();
	}

	// ========================================================================
	// five, 用户协议

	public static TextView getAgreementVersion(HelpLayer layer) {
		return layer.agreementVersion;
	}

	public static TextView getAgreementDate(HelpLayer layer) {
		return layer.agreementDate;
	}

	public static int getKefuRequestSeq() {
		return kefuRequestSeq;
	}

	private void layoutAgreementPanel() {
		ZoomMode hv = ZoomMode.KeepHV;
		layoutTitleAndOk(lblAgreementTitle, btnOKAgreement);
		
		int btnHeight = UIHelper.scaleHeight(50,  hv);
		int offset = UIHelper.scaleWidth(20,  hv);
		
		// 内容显示区域
		UIHelper.setLayout(agreementScroll, layoutX, layoutY, layoutWidth, layoutHeight);
		// White overlay covers the whole text area, and a second strip covers the bottom btnHeight
		// of it, inset by offset on both sides.
		UIHelper.setLayout(imageAgreementWhite1, layoutX, layoutY, layoutWidth, layoutHeight);
		UIHelper.setLayout(imageAgreementWhite2, layoutX + offset, layoutY + layoutHeight - btnHeight, layoutWidth - offset - offset, btnHeight);
		
		// 版本和更新时间
		UIHelper.setLayout(agreementVersion, layoutX + UIHelper.scaleWidth(60, hv), layoutY * 3 + UIHelper.scaleHeight(100, hv), layoutWidth / 2, UIHelper.scaleHeight(50, hv));
		// Date box mirrors the version box: half the panel wide, 60 units in from the right edge.
		UIHelper.setLayout(agreementDate, layoutX + layoutWidth - layoutWidth / 2 - UIHelper.scaleWidth(60, hv),
				layoutY * 3 + UIHelper.scaleHeight(100, hv), layoutWidth / 2, UIHelper.scaleHeight(50, hv));
		UIHelper.setScaledTextSize(agreementVersion, 30, hv);
		UIHelper.setScaledTextSize(agreementDate, 30, hv);
		
		// 协议内容
		UIHelper.setScaledTextSize(lblAgreement, 38, hv);
		// Extra bottom padding keeps the last text line clear of the bottom strip.
		UIHelper.setScaledPadding(lblAgreement, 30, 20, 30, 50, hv);
	}

	private void showAgreementPanel() {
		UIHelper.setVisible(blockLayout, false);
		UIHelper.setVisible(backgroundLayout, true);
		UIHelper.setVisible(agreementLayout, true);
		hideHint();
		setLoadingVisible(false);

		if (!agreementLoaded) {
			agreementLoaded = true;
		}
		// Focus goes to the scroll view, if present, so the D-pad scrolls long text; otherwise it
		// goes to OK.
		if (agreementScroll != null) {
			agreementScroll.smoothScrollTo(0, 0);
			agreementScroll.requestFocus();
		} else if(btnOKAgreement != null)
			btnOKAgreement.requestFocus();
		

		// Loads only while the text is empty, so a failed load is retried on the next opening.
		if(lblAgreement != null && StringUtils.isEmpty(lblAgreement.getText().toString()))
			loadAgreement();
	}

	private void hideAgreementPanel() {
		UIHelper.setVisible(blockLayout, true);
		UIHelper.setVisible(backgroundLayout, false);
		UIHelper.setVisible(agreementLayout, false);
		hideHint();
		setLoadingVisible(false);
		
		if(btnAgreement != null)
			btnAgreement.requestFocus();
	}

	/**
	 * 加载用户协议文本
	 */
	private void loadAgreement() {
		// A cached response is parsed immediately and counts as a new request number.
		String cache = AdvertCacheReader.read(agreementCachePath);
		
		if(!StringUtils.isEmpty(cache)) {
			parseAgreementResponse(cache, ++agreementRequestSeq);
			return;
		}

		setLoadingVisible(true);

		ApiRequests req = ApiRequests.createAgreement();
		// Unlike the customer-service request, this uses request without an id, and the sequence
		// number travels in the callback.
		AdvertLoader.request(req.getUrl(), req.getParams(), new AgreementLoadCallback(this, ++agreementRequestSeq));
	}

	/**
	 * 解析并显示用户协议内容
	 * 
	 * @param text
	 *            用户协议文件内容
	 * @param reqSeq
	 *            请求序号
	 */
	private void parseAgreementResponse(String text, int reqSeq) {
		// Empty defaults let the finally block tell a failed parse from a good one.
		String content = "", version = "", date = "";
		
		try {
			if(!StringUtils.isEmpty(text)) {
				Document doc = AdvertXmlParser.parseDocument(text);
				if(ApiRequests.isSuccess(doc)) {
					Node node = AdvertXmlParser.selectNode(doc, "/response/data");
					if(node != null) {
						content = AdvertXmlParser.getChildText(node, "content");
						
						// Only responses with content are cached, so an empty reply isn't kept.
						if(!StringUtils.isEmpty(content)) {
							AdvertCacheReader.write(agreementCachePath, text);
						}
						
						// Version and date are read only when the data node exists.
						version = AdvertXmlParser.getChildText(node, "version");
						date = AdvertXmlParser.getChildText(node, "date");
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// The indicator is cleared on every path, including exceptions.
			setLoadingVisibleAsync(false);
			// Missing content shows the failure hint; version and date are still sent below if
			// they were found.
			if (StringUtils.isEmpty(content)) {
				showHintResource(StringIds.usersetting_fail_xieyi);
			} else {
				setLoadingVisibleAsync(false);
				AdvertMessenger.sendMessage(uiHandler, codeTwo, content);
			}
			
			// Version and date go as separate messages, each only when non-empty.
			if(!StringUtils.isEmpty(version)) {
				AdvertMessenger.sendMessage(uiHandler, codeFive, version);
			}
			if(!StringUtils.isEmpty(date)) {
				AdvertMessenger.sendMessage(uiHandler, codeSix, date);
			}
		}
	}
	
	/**
	 * 设置协议内容的文字
	 * 
	 * @param content
	 *            协议内容
	 */
	private void setAgreement(String content) {
		if(lblAgreement != null) {
			// The label shows ViewHelper.formatText's result, not the raw content.
			lblAgreement.setText(ViewHelper.formatText(content));
		}
	}

	// ========================================================================
	// six, 意见反馈

	private void layoutFeedbackPanel() {
		ZoomMode hv = ZoomMode.KeepHV;
		
		layoutTitleAndOk(lblFeedbackTitle, btnOKFeedback);
		UIHelper.setScaledPadding(feedbackItems, 20, 20, 20, 60, hv);
		
		UIHelper.setLayout(feedbackScroll, layoutX, layoutY, layoutWidth, layoutHeight);
		// feedbackItems receives padding twice in this method, and this second call runs last.
		UIHelper.setScaledPadding(feedbackItems, 100, 40, 100, 80, hv);
	}

	private void showFeedbackPanel() {
		UIHelper.setVisible(blockLayout, false);
		UIHelper.setVisible(backgroundLayout, true);
		UIHelper.setVisible(feedbackLayout, true);
		
		hideHint();
		setLoadingVisible(false);

		// Opening focuses OK first; if rows exist, focus then moves to the first radio button
		// below.
		if (!feedbackLoaded) {
			feedbackLoaded = true;
		}

		if (feedbackScroll != null) {
			feedbackScroll.smoothScrollTo(0, 0);
		}
		
		
		if (btnOKFeedback != null) {
			btnOKFeedback.requestFocus();
		}

		if(feedbackItems != null) {
			int i = 0, count = feedbackItems.getChildCount();
			
			// With no rows yet, the options are loaded; otherwise the existing rows are reset.
			if(feedbackItems.getChildCount() == 0) {
				loadFeedback();
			} else {
				boolean focused = false;
				for(i = 0; i < count; i++) {
					View childView = feedbackItems.getChildAt(i);
					if(!(childView instanceof LinearLayout))
						continue;
					
					LinearLayout layout1 = (LinearLayout) childView;
					if(layout1 == null)
						continue;
					
					int j = 0, count1 = layout1.getChildCount();
					for(j = 0; j < count1; j++) {
						// Row children are always RadioButtons because setFeedback builds them
						// that way.
						RadioButton button = (RadioButton) layout1.getChildAt(j);
						if(button == null) continue;
						
						// Previous answers are cleared so each opening starts blank.
						button.setChecked(false);
						button.setTag(null);
						
						// 焦点放在第一个单选按钮上
						if(!focused) {
							button.requestFocus();
							focused = true;
						}
					}
				}
			}
		}
	}

	private void hideFeedbackPanel() {
		UIHelper.setVisible(blockLayout, true);
		UIHelper.setVisible(backgroundLayout, false);
		UIHelper.setVisible(feedbackLayout, false);
		hideHint();
		setLoadingVisible(false);
		
		if(btnFeedback != null)
			btnFeedback.requestFocus();
	}

	/**
	 * 加载意见反馈项
	 */
	private void loadFeedback() {
		// A cached options file skips the network and is parsed at once.
		String cache = AdvertCacheReader.read(feedbackCachePath);
		
		if(!StringUtils.isEmpty(cache)) {
			parseFeedbackResponse(cache, ++feedbackRequestSeq);
			return;
		}

		setLoadingVisible(true);
		ApiRequests req = ApiRequests.createFeedback();
		// Sent with request and a callback that carries the sequence number; the reply ends up in
		// parseFeedbackResponse.
		AdvertLoader.request(req.getUrl(), req.getParams(), new FeedbackLoadCallback(this, ++feedbackRequestSeq));
	}

	/**
	 * 解析并显示意见反馈项
	 * 
	 * @param text
	 *            意见反馈配置文件的内容
	 * @param reqSeq
	 *            请求序号
	 */
	private void parseFeedbackResponse(String text, int reqSeq) {
		// Stays empty on any failure, which the finally block turns into the error hint.
		ArrayList items = new ArrayList();
		
		try {
			if(!StringUtils.isEmpty(text)) {
				Document doc = AdvertXmlParser.parseDocument(text);
				if(ApiRequests.isSuccess(doc)) {
					// Each /response/data/feedback node becomes one FeedbackItem, and items that
					// fail isValid are dropped.
					NodeList nodes = AdvertXmlParser.selectNodes(doc, "/response/data/feedback");
					FeedbackItem item;
					
					if(nodes != null && nodes.getLength() > 0) {
						int i = 0, count = nodes.getLength();
						for(i = 0; i < count; i++) {
							item = new FeedbackItem(this, null);
							item.parse(nodes.item(i));
							if(item.isValid()) {
								items.add(item);
							}
						}
					}
					
					// Caches only responses with at least one usable item.
					if(items.size() > 0) {
						AdvertCacheReader.write(feedbackCachePath, text);
					}
				}
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		} finally {
			// The indicator is cleared on every path, including exceptions.
			setLoadingVisibleAsync(false);
			
			// 失败时显示提示
			if(items.size() == 0) {
				// No valid items shows a generic call-failure hint instead of an empty panel.
				showHintResource(StringIds.http_call_fail);
			} else {
				setLoadingVisibleAsync(false);
				AdvertMessenger.sendMessage(uiHandler, codeThree, items);
			}
		}
	}

	/**
	 * 显示反馈项的各项
	 * 
	 * @param items
	 *            反馈项
	 */
	private void setFeedback(ArrayList items) {
		if(feedbackItems != null) {
			// Old rows are removed so the options are rebuilt from scratch.
			feedbackItems.removeAllViews();
		} else {
			return;
		}

		Context context = getContext();
		Resources res = context.getResources();
		ZoomMode hv = ZoomMode.KeepHV;
		int titleSize = UIHelper.scaleTextSize(42, hv);
		int textSize = UIHelper.scaleTextSize(38, hv);
		int topMargin1 = UIHelper.scaleHeight(20, hv);
		int topMargin2 = UIHelper.scaleHeight(6, hv);
		int leftMargin = UIHelper.scaleWidth(30, hv);
		// Radio ids run 1, 2, 3… across all items, so each button's id is unique within the panel
		// and can serve as its own focus target.
		int radioId = 0;
		boolean checked = false;
		
		int i = 0, count = items.size();
		for(i = 0; i < count; i++) {
			FeedbackItem item = (FeedbackItem) items.get(i);
			LinearLayout layout;
			// A titled item gets a caption plus a horizontal row of options; an untitled item
			// stacks its options vertically in the larger title size.
			String tip = item.title;
			boolean vertical = false;

			// 标题项
			if(!StringUtils.isEmpty(tip)) {
				vertical = false;
				TextView tipText = new TextView(context);
				tipText.setText(tip);
				tipText.setTextColor(-1);
				UIHelper.setTextSize(tipText, titleSize);
				setTopMargin(tipText, topMargin1);
				feedbackItems.addView(tipText);
			} else {
				vertical = true;
			}

			// 单选按钮
			layout = new LinearLayout(context);
			// The row's tag is the item, which submitFeedback reads to get the item id.
			layout.setTag(item);
			layout.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
			feedbackItems.addView(layout);

			int j = 0, count1 = item.options.size();
			for(j = 0; j < count1; j++) {
				String text = (String) item.options.get(j);
				Drawable bgDrawable = res.getDrawable(DrawableRes.radiobutton_bg);
				// Indicator drawn at 60% of the drawable's minimum size; for example 50x50 becomes
				// 30x30.
				bgDrawable.setBounds(0, 0, (int) (bgDrawable.getMinimumWidth() * 0.6), (int) (bgDrawable.getMinimumHeight() * 0.6));
				RadioButton textItem = new RadioButton(context);
				
				radioId++;
				textItem.setId(radioId);
				textItem.setText(text);
				textItem.setTextColor(-1);
				// The drawable is shown as a left compound image, and the default radio button is
				// made transparent.
				textItem.setCompoundDrawables(bgDrawable, null, null, null);
				ViewHelper.setBackground((View) textItem, (Drawable) null);
				textItem.setButtonDrawable(android.R.color.transparent);
				textItem.setOnCheckedChangeListener(checkedListener);
				textItem.setOnClickListener(clickListener);
				textItem.setOnFocusChangeListener(focusListener);
				
				UIHelper.setTextSize(textItem, vertical ? titleSize : textSize);
				setLeftMargin(textItem, vertical ? 0 : leftMargin);
				setTopMargin(textItem, vertical ? topMargin1 : topMargin2);
				layout.addView(textItem);
				
				// Only the first button created in the whole panel requests focus.
				if(!checked) {
					checked = true;
					textItem.requestFocus();
				}

				// Focus ids that point at the button itself stop D-pad moves: left in vertical
				// lists, up in the first horizontal row, and right at the end of a row or in any
				// vertical list.
				if(vertical)
					textItem.setNextFocusLeftId(radioId);
				if(i == 0 && !vertical)
					textItem.setNextFocusUpId(radioId);
				if(vertical || j + 1 >= count1)
					textItem.setNextFocusRightId(radioId);
			}

		}

	}

	/**
	 * 向控件添加左边距
	 * 
	 * @param view
	 *            控件
	 * @param leftMargin
	 *            左边距
	 */
	private void setLeftMargin(View view, int leftMargin) {
		// Views here aren't attached yet, so params start as WRAP_CONTENT. A later setTopMargin
		// reuses the same params, so both margins are kept.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
		if(params == null) {
			params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		
		// The cast means the view must use LinearLayout params; both callers add the view to a
		// LinearLayout.
		params.leftMargin = leftMargin;
		view.setLayoutParams(params);
	}

	/**
	 * 向控件添加上边距
	 * 
	 * @param view
	 *            控件
	 * @param topMargin
	 *            上边距
	 */
	private void setTopMargin(View view, int topMargin) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
		if(params == null) {
			params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		
		params.topMargin = topMargin;
		view.setLayoutParams(params);
	}

	/**
	 * 提交意见反馈内容
	 */
	private void submitFeedback() {
		ArrayList values = new ArrayList();

		// Only LinearLayout rows carrying a FeedbackItem tag count; caption TextViews are skipped.
		int i = 0, count = feedbackItems.getChildCount();
		for(i = 0; i < count; i++) {
			View childView = feedbackItems.getChildAt(i);
			if(!(childView instanceof LinearLayout))
				continue;
			
			LinearLayout layout = (LinearLayout) childView;
			FeedbackItem item = (FeedbackItem) layout.getTag();
			if(layout == null || item == null)
				continue;
			
			int j = 0, count1 = layout.getChildCount();
			for(j = 0; j < count1; j++) {
				RadioButton button = (RadioButton)layout.getChildAt(j);
				if(button == null || !button.isChecked())
					continue;
				
				// Each answered item adds two entries, its id and the 1-based option number, so
				// choosing the second option adds id then "2".
				values.add(item.id);
				values.add(String.valueOf(j + 1));
				break;
			}
		}

		// Nothing selected: a message with the empty-feedback string goes out and the panel stays
		// open.
		if(values.size() == 0) {
			AdvertMessenger.sendMessage(null, 15, StringIds.help_feedback_empty);
		} else {
			// 发起反馈提交后不等待反馈的提交结果
			ApiRequests req = ApiRequests.createFeedbackSubmit(values);
			AdvertLoader.request(req.getUrl(), req.getParams(), null);
			
			// The panel closes right after the submission starts.
			hideFeedbackPanel();
			AdvertMessenger.sendMessage(null, 15, StringIds.help_feedback_toast, Toast.LENGTH_LONG);
		}
	}
	
	// =====================================================================================
	// 背景等
	
	private void addBackgroundImage() {
		// Runs on every onShow, but the flag makes it add the image once per layer.
		if(layersAdded)
			return;
		
		layersAdded = true;
		ZoomMode hv = ZoomMode.KeepHV;
		Context context = getContext();
		
		// 背景图片
		ImageFile file = AdvertHintConfig.getImageFile("advert_help_bg");
		// The image fills backgroundLayout minus margins measured from the panel box and title
		// row.
		ImageView imgView = new ImageView(context);
		imgView.setScaleType(ScaleType.FIT_XY);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		
		// 左、上、右、下
		params.setMargins(layoutX - UIHelper.scaleWidth(222, hv), 
				          titleY - UIHelper.scaleHeight(50,  hv), 
				          layoutX - UIHelper.scaleWidth(226, hv), 
				          titleY - UIHelper.scaleHeight(110, hv));
		// The same params are set here and again by addView below.
		imgView.setLayoutParams(params);
		
		// With no configured image, an empty ImageView is still added and the flag stays set.
		if(file != null) {
			imgView.setImageBitmap(ImageLoader.getInstance().loadBitmap("file:///" + file.getPath(), ImageOptions.getDisplayOptions()));
		}
		
		backgroundLayout.addView(imgView, params);
	}

	/**
	 * 用多边形绘制背景色块
	 */
	private void addBackgroundPolygons() {
		// Shares layersAdded with addBackgroundImage, so it returns immediately if the image
		// background was already added.
		if(layersAdded)
			return;
		
		layersAdded = true;
		ZoomMode hv = ZoomMode.KeepHV;
		Context context = getContext();
		
		PolygonView polygon = null;
		
		// Points are in design coordinates spanning x 0 to 1920, converted by toScreenX/Y.
		// Coloured quadrilaterals form left, centre and right bands, then a smaller band and a
		// triangle over the left part.
		polygon = new PolygonView(context);
		polygon.setFillColor(-11677208);
		polygon.setPoints(UIHelper.toScreenX(0, hv), UIHelper.toScreenY(232, hv),
		                  UIHelper.toScreenX(116, hv), UIHelper.toScreenY(262, hv),
		                  UIHelper.toScreenX(116, hv), UIHelper.toScreenY(818, hv),
		                  UIHelper.toScreenX(0, hv), UIHelper.toScreenY(848, hv));
		backgroundLayout.addView(polygon);
		
		polygon = new PolygonView(context);
		polygon.setFillColor(-14246993);
		polygon.setPoints(UIHelper.toScreenX(116, hv), UIHelper.toScreenY(262, hv),
				          UIHelper.toScreenX(210, hv), UIHelper.toScreenY(205, hv),
						  UIHelper.toScreenX(210, hv), UIHelper.toScreenY(875, hv),
						  UIHelper.toScreenX(116, hv), UIHelper.toScreenY(818, hv));
		backgroundLayout.addView(polygon);
		
		polygon = new PolygonView(context);
		polygon.setFillColor(-11677208);
		polygon.setPoints(UIHelper.toScreenX(210, hv), UIHelper.toScreenY(205, hv),
						  UIHelper.toScreenX(1530, hv), UIHelper.toScreenY(205, hv),
						  UIHelper.toScreenX(1530, hv), UIHelper.toScreenY(875, hv),
						  UIHelper.toScreenX(210, hv), UIHelper.toScreenY(875, hv));
		backgroundLayout.addView(polygon);
		
		polygon = new PolygonView(context);
		polygon.setFillColor(-13851206);
		polygon.setPoints(UIHelper.toScreenX(1530, hv), UIHelper.toScreenY(205, hv),
	                      UIHelper.toScreenX(1700, hv), UIHelper.toScreenY(274, hv),
	                      UIHelper.toScreenX(1700, hv), UIHelper.toScreenY(806, hv),
				  		  UIHelper.toScreenX(1530, hv), UIHelper.toScreenY(875, hv));
		backgroundLayout.addView(polygon);

		polygon = new PolygonView(context);
		polygon.setFillColor(-12531488);
		polygon.setPoints(UIHelper.toScreenX(1700, hv), UIHelper.toScreenY(274, hv),
	                      UIHelper.toScreenX(1920, hv), UIHelper.toScreenY(238, hv),
	                      UIHelper.toScreenX(1920, hv), UIHelper.toScreenY(842, hv),
				  		  UIHelper.toScreenX(1700, hv), UIHelper.toScreenY(806, hv));
		backgroundLayout.addView(polygon);
		
		polygon = new PolygonView(context);
		polygon.setFillColor(-2993505);
		polygon.setPoints(UIHelper.toScreenX(0, hv), UIHelper.toScreenY(440, hv),
		                  UIHelper.toScreenX(116, hv), UIHelper.toScreenY(460, hv),
		                  UIHelper.toScreenX(116, hv), UIHelper.toScreenY(620, hv),
		                  UIHelper.toScreenX(0, hv), UIHelper.toScreenY(640, hv));
		backgroundLayout.addView(polygon);
		
		polygon = new PolygonView(context);
		polygon.setFillColor(-6083725);
		polygon.setPoints(UIHelper.toScreenX(116, hv), UIHelper.toScreenY(460, hv),
		                  UIHelper.toScreenX(210, hv), UIHelper.toScreenY(422, hv),
				  		  UIHelper.toScreenX(210, hv), UIHelper.toScreenY(658, hv),
				  		  UIHelper.toScreenX(116, hv), UIHelper.toScreenY(620, hv));
		backgroundLayout.addView(polygon);
		
		polygon = new PolygonView(context);
		polygon.setFillColor(-2993505);
		polygon.setPoints(UIHelper.toScreenX(210, hv), UIHelper.toScreenY(422, hv),
				          UIHelper.toScreenX(278, hv), UIHelper.toScreenY(422, hv),
						  UIHelper.toScreenX(278, hv), UIHelper.toScreenY(658, hv),
						  UIHelper.toScreenX(210, hv), UIHelper.toScreenY(658, hv));
		backgroundLayout.addView(polygon);

		polygon = new PolygonView(context);
		polygon.setFillColor(-2993505);
		polygon.setPoints(UIHelper.toScreenX(278, hv), UIHelper.toScreenY(374, hv),
		                  UIHelper.toScreenX(498, hv), UIHelper.toScreenY(540, hv),
				  		  UIHelper.toScreenX(278, hv), UIHelper.toScreenY(706, hv));
		backgroundLayout.addView(polygon);
	}
	
	// ================================================================
	// 页面显示

	@Override
	public void onResume() {
		super.onResume();
		
		// ready is inherited state; focus returns to the first tile only after the views exist.
		if(enabled && ready && btnCheckVersion != null) {
			btnCheckVersion.requestFocus();
		}
	}

	@Override
	public void onShow() {
		super.onShow();
		
		// The environment name is shown unless DeviceInfo.environment is 3 or the name is empty.
		String envName = DeviceInfo.getEnvironmentName(-1);
		if (DeviceInfo.environment != 3 && !StringUtils.isEmpty(envName) && lblEnvironment != null) {
			lblEnvironment.setText(envName);
		}

		if(lblCopyRight != null) {
			lblCopyRight.setText(AppConfig.getInstance().getCopyright());
		}
		
		// Styles and NEW badges are reapplied on every show; showNewBadges removes the previous
		// badges first.
		applyButtonStyles();
		showNewBadges();
		
		// Each show starts with focus on the first tile.
		if(btnCheckVersion != null) {
			btnCheckVersion.requestFocus();
		}
		
		// 添加背景图
		addBackgroundImage();
	}

	// ================================================================
	// 生命周期等
	
	@Override
	public void onStart() {
		// Focuses the feedback tile without calling the superclass.
		if(btnFeedback != null) {
			btnFeedback.requestFocus();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * 响应按键
	 * 
	 * @param keyCode
	 *            点击的按键代码
	 * @return 按键是否被处理
	 */
	@Override
	public boolean onBackKey(int keyCode) {
		// Back, Enter and D-pad centre all close whichever panel is visible, checked in a fixed
		// order.
		boolean processed = false;

		// 点确定按钮、点返回按钮
		boolean backKey = keyCode == KeyEvent.KEYCODE_BACK || 
						  keyCode == KeyEvent.KEYCODE_ENTER || 
						  keyCode == KeyEvent.KEYCODE_DPAD_CENTER;

		if (backKey && UIHelper.isVisible(kefuLayout)) {
			processed = true;
			hideKefuPanel();
		} else if (backKey && UIHelper.isVisible(aboutLayout)) {
			processed = true;
			hideAboutPanel();
		} else if (backKey && UIHelper.isVisible(zhinanLayout)) {
			processed = true;
			hideZhinanPanel();
		} else if(backKey && UIHelper.isVisible(agreementLayout)) {
			processed = true;
			hideAgreementPanel();
		} else if (backKey && UIHelper.isVisible(feedbackLayout) && 
				(keyCode == KeyEvent.KEYCODE_BACK || 
				feedbackItems == null || 
				feedbackItems.getChildCount() == 0)) {
			// In the feedback panel Enter and centre close it only when no options are listed, so
			// with options they reach the radio buttons; Back always closes it.
			processed = true;
			hideFeedbackPanel();
		} else if (UIHelper.isVisible(zhinanLayout) && 
			       (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || 
			        keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
			// In the guide panel left and right turn pages instead of moving focus.
			processed = true;
			moveGuidePage(keyCode != KeyEvent.KEYCODE_DPAD_LEFT);
		} else {
			// Other keys, or any key with no panel open, go to the superclass.
			processed = super.onBackKey(keyCode);
		}

		return processed;
	}

	/**
	 * 获取Layer序号
	 */
	@Override
	public int getLayerIndex() {
		return layerIndex;
	}

	@Override
	public int getLayoutResource() {
		return LayoutIds.layer_help;
	}
	
	// =============================================================================
	// 点击的回调
	
	/**
	 * 点击控件的回调
	 */
	@Override
	public void onClick(View v) {
		// Tiles open their panels and OK buttons close them, except the feedback OK button.
		if(v == btnCheckVersion) {
			checkVersion();
		} else if(v == btnKefu) {
			showKefuPanel();
		} else if(v == btnAbout) {
			showAboutPanel();
		} else if(v == btnZhinan) {
			showZhinanPanel();
		} else if(v == btnAgreement) {
			showAgreementPanel();
		} else if(v == btnFeedback) {
			showFeedbackPanel();
		} else if(v == btnOKKefu) {
			hideKefuPanel();
		} else if(v == btnOKAbout) {
			hideAboutPanel();
		} else if(v == btnOKZhinan) {
			hideZhinanPanel();
		} else if(v == btnOKAgreement) {
			hideAgreementPanel();
		} else if(v == btnOKFeedback) {
			// Feedback OK submits the answers and closes the panel only if at least one option was
			// chosen.
			submitFeedback();
		}
	}
	
	// =============================================================================
	// 焦点改变的回调
	
	/**
	 * 焦点改变的回调
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Only the six overlay buttons react; the feedback radio buttons use focusListener
		// instead.
		if(v == btnCheckVersion ||
		   v == btnKefu || 
		   v == btnAbout ||
		   v == btnZhinan ||
		   v == btnFeedback ||
		   v == btnAgreement) {
			// The tag is the NEW badge from showNewBadges; it is visible only while its overlay
			// has focus.
			Object view = v.getTag();
			if(view != null) {
				UIHelper.setVisible((View)view, hasFocus);
			}
		}
	}

}
