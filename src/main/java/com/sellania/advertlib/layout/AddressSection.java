/*
 * Runs the shipping-address screen: it shows the default address above a one-column list of all
 * addresses, or it swaps to an entry form with a QR code, province and city pickers and a submit
 * button. Each server call goes through HttpRequests.postAsync with a freshly incremented static
 * counter as its id and a callback or cancel listener built with this section. Those classes reach
 * back in through the static accessors near the end of the class. onViewReady must run first,
 * because it finds the views and calls layoutViews, which builds tableAdapter. onShow2 then
 * requests the list, and refreshAddressList fills the default view and the table from the reply.
 */
package com.sellania.advertlib.layout;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sellania.advertlib.widget.MarqueeButton;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;
import golive.controls.GTable;

import java.util.ArrayList;

import unnamed.AddressItemAdapter;
import unnamed.AddressItemView;
import unnamed.AddressListCallback;
import unnamed.AddressSectionHandler;
import unnamed.AddressSubmitCallback;
import unnamed.Address;
import unnamed.ApiRequest;
import unnamed.TipsResourceStore;
import unnamed.CityCallback;
import unnamed.DeleteCallback;
import unnamed.DeleteCancelListener;
import unnamed.DigitKeypadHelper;
import unnamed.DrawableIds;
import unnamed.HandlerUtil;
import unnamed.HttpRequests;
import unnamed.ImageCacheManager;
import unnamed.ItemClickListener;
import unnamed.ItemLayoutManager;
import unnamed.LayoutRes;
import unnamed.Pair;
import unnamed.ProvinceCallback;
import unnamed.ProvinceCancelListener;
import unnamed.RegionClickListener;
import unnamed.ScrollResetTask;
import unnamed.SetDefaultCallback;
import unnamed.SetDefaultCancelListener;
import unnamed.StringResIds;
import unnamed.StringUtils;
import unnamed.SubmitCancelListener;
import unnamed.GoliveViewUtils;
import unnamed.UrlCallback;
import unnamed.UserSession;
import unnamed.ViewIds2;

/**
 * 地址管理界面
 *
 */
public final class AddressSection extends Layer2 implements View.OnClickListener {

	/**
	 * Returned by getLayerId as this layer's fixed id.
	 */
	public static final int LAYER_ID = 205;

	/**
	 * The request counters are static, so all instances share them. Each request type
	 * pre-increments its own counter and passes the new value to postAsync as the request id.
	 * Other classes can read or overwrite the counters through the static getters and setters
	 * below.
	 */
	private static int loadIndex = 0;
	private static int defaultIndex = 0;
	private static int deleteIndex = 0;
	private static int qrIndex = 0;
	private static int provinceIndex = 0;
	private static int cityIndex = 0;
	private static int submitIndex = 0;

	/**
	 * Holds Address objects. It is null until the first refresh. Null or empty means the user has
	 * no saved address, and that case drives onKey, onDestroy, fillSavedContact and the loading
	 * mode in loadData3.
	 */
	private ArrayList addressList = null;
	/**
	 * Holds Pair items, with the code in first and the display name in second, as
	 * showProvincePicker casts them. It is filled through setProvinceList, and while it is
	 * non-empty loadProvinces reuses it instead of fetching again.
	 */
	private ArrayList provinceList; // 省份列表

	/** 刷新地址列表后是否重新请求焦点 */
	private boolean focusOnList = false;

	/** 用于处理消息的handler */
	private Handler messageHandler = new AddressSectionHandler(this);
	private SparseArray tagMap = new SparseArray();

	/**
	 * Starts empty and is set through setQrContent. loadQrCode only sends a request while this is
	 * blank, so a QR text is fetched at most once per instance unless it is reset.
	 */
	private String qrContent = "";

	/**
	 * Both are set by showCityPopup from the tapped province's Pair and are read only through the
	 * static getters.
	 */
	private String selectedRegionCode; // 用户选中的区域代码
	private String selectedRegionName; // 用户选中的区域名字

	/** 省份按钮的点击事件 */
	private View.OnClickListener provinceClickListener = new ItemClickListener(this);
	/** 城市按钮的点击事件 */
	private View.OnClickListener cityClickListener = new RegionClickListener(this);

	// ///////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Views

	private ImageView backgroundImage;
	/**
	 * addressLayout and newAddressLayout are shown alternately by setEditMode. Exactly one of them
	 * is visible outside onDestroy's empty-list case.
	 */
	private FrameLayout addressLayout;
	private AddressItemView addressSelector;
	private View listBackground;
	private GTable addressTable;
	private ItemLayoutManager tableAdapter;
	private AddressItemAdapter tableCallback;
	/**
	 * These are computed once in layoutViews from design units. They are reused in
	 * refreshAddressList when the table is laid out again.
	 */
	private int itemWidth ;
	private int itemHeight ;
	private int itemGap ;

	private TextView defaultLabel;
	private TextView manageLabel;
	private Button newAddressButton;

	private View newAddressLayout;
	private TextView titleLabel;
	private View item1Background;
	private TextView itemTitle1Label;
	private TextView itemHint1Label;
	private View qrBackground;
	private ImageView qrImage;
	private View qrLoading;
	private View item2Background;
	private TextView itemTitle2Label;
	private TextView itemHint2Label;
	private View item3Background;
	private TextView itemTitle3Label;
	private TextView receiverLabel;
	private EditText receiverInput;
	private TextView phoneLabel;
	private EditText phoneInput;
	private TextView areaLabel;
	private Button provinceButton;
	private MarqueeButton cityButton;
	private TextView detailsLabel;
	private EditText detailsInput;
	private Button submitButton;

	// ///////////////////////////////////////////////////////////////////////////////////////////////////////
	// Dialogs

	private ProgressDialog setDefaultDialog;
	/**
	 * Each progress dialog is dismissed before it is replaced, so repeated taps never stack two
	 * dialogs of the same kind.
	 */
	private ProgressDialog deleteDialog;
	private ProgressDialog provinceDialog;
	private ProgressDialog submitDialog;

	private Dialog regionPicker;
	private Dialog cityPicker;
	/**
	 * This is the city popup's scroll container. It is non-null while a popup waits for city data.
	 * showCityList refuses to build when it is null, and loadCities clears it when there is no
	 * region code.
	 */
	private ScrollView scrollView;

	/**
	 * It is cached in onViewReady and used for dialog texts, so every path that shows a progress
	 * dialog requires onViewReady to have run.
	 */
	private Resources sectionResources;

	// ///////////////////////////////////////////////////////////////////////////////////////////////////////
	// Callbacks

	@Override
	protected String getLayerName() {
		return "AddressSection";
	}

	@Override
	public int getLayerId() {
		return LAYER_ID;
	}

	@Override
	public int getLayoutResId() {
		return LayoutRes.section_address;
	}

	@Override
	public void onViewReady() {
		// Resources are cached before anything else, because later helpers read sectionResources.
		sectionResources = getResourcesOf();
		backgroundImage = findImageView(ViewIds2.imgBackground);
		addressLayout = (FrameLayout) findView(ViewIds2.addressLayout);
		defaultLabel = findTextView(ViewIds2.lblDefault);
		// The default-address view is built in code rather than taken from the layout and is
		// placed inside addressLayout. refreshAddressList binds the chosen default Address to it.
		addressSelector = new AddressItemView(getAppContext(), UIHelper.scaleMinAsFloat(36), 0xffffffff);
		addressLayout.addView(addressSelector);
		listBackground = findView(ViewIds2.bgList);
		addressTable = (GTable) findView(ViewIds2.gTable);
		manageLabel = findTextView(ViewIds2.lblManage);
		newAddressButton = findButton(ViewIds2.btnGoNew);
		newAddressLayout = findView(ViewIds2.newLayout);
		titleLabel = findTextView(ViewIds2.lblTitle);
		item1Background = findView(ViewIds2.bgItem1);
		itemTitle1Label = findTextView(ViewIds2.lblItemTitle1);
		itemHint1Label = findTextView(ViewIds2.lblItemHint1);
		qrBackground = findView(ViewIds2.qrBackground);
		qrImage = findImageView(ViewIds2.qrImage);
		qrLoading = findView(ViewIds2.qrLoading);
		item2Background = findView(ViewIds2.bgItem2);
		itemTitle2Label = findTextView(ViewIds2.lblItemTitle2);
		itemHint2Label = findTextView(ViewIds2.lblItemHint2);
		item3Background = findView(ViewIds2.bgItem3);
		itemTitle3Label = findTextView(ViewIds2.lblItemTitle3);
		receiverLabel = findTextView(ViewIds2.lblShoujianren);
		receiverInput = (EditText) findView(ViewIds2.txtShoujianren);
		phoneLabel = findTextView(ViewIds2.lblPhone);
		phoneInput = (EditText) findView(ViewIds2.txtPhone);
		areaLabel = findTextView(ViewIds2.lblArea);
		provinceButton = findButton(ViewIds2.btnProvince);
		cityButton = (MarqueeButton) findButton(ViewIds2.btnCity);
		detailsLabel = findTextView(ViewIds2.lblDetails);
		detailsInput = (EditText) findView(ViewIds2.txtDetails);
		submitButton = findButton(ViewIds2.btnSumbit);

		// 注册按钮的事件处理程序
		newAddressButton.setOnClickListener(this);
		provinceButton.setOnClickListener(this);
		cityButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		DigitKeypadHelper.attachKeyListener(phoneInput);

		// layoutViews dereferences every view field found above, so it must come after all the
		// lookups.
		layoutViews();

		if (cityButton != null) {
			Drawable drawable = getResources().getDrawable(DrawableIds.t_user_address_area_1);
			cityButton.setNormalDrawable(drawable);
			GoliveViewUtils.setBackgroundCompat(cityButton, drawable);
		}

		GoliveViewUtils.setBackgroundCompatResource((View) backgroundImage, getResources(), DrawableIds.t_user_right_bg_small);
	}

	/**
	 * 布局修饰里面所有的控件（文字，按钮，表格等等）
	 */
	private void layoutViews() {
		// All coordinates and sizes below are in design units that UIHelper scales with KeepHV.
		// For example, the background is placed at 450,236 with size 1399x792. A size of -2 equals
		// Android's WRAP_CONTENT constant.
		final ZoomMode zoom = ZoomMode.KeepHV;

		// 背景图片
		UIHelper.zoomAndApplyRect2(backgroundImage, 450, 236, 1399, 792, zoom);

		// 默认收货地址标签
		// 收货地址边框
		// 地址列表背景
		// 管理收货地址标签
		// 地址列表
		// 新收货地址按钮
		UIHelper.zoomViewSize3(defaultLabel, 520, 318, zoom);
		UIHelper.zoomAndApplyRect2(addressSelector, 520, 390, 1254, -2, zoom);
		UIHelper.zoomAndApplyRect2(listBackground, 520, 510, 1254, 432, zoom);
		UIHelper.zoomViewSize3(manageLabel, 558, 546, zoom);
		UIHelper.zoomAndApplyRect2(addressTable, 558, 610, 1200, 226, zoom);
		UIHelper.zoomAndApplyRect2(newAddressButton, 1032, 830, 210, 100, zoom);

		// This is the shared body text size for hints, labels, inputs and buttons. Titles use 36
		// or 42.
		int hdf = 32; // 默认文字大小
		UIHelper.zoomTextSize(defaultLabel, 42, zoom);
		UIHelper.zoomTextSize(manageLabel, 32, zoom);
		UIHelper.zoomTextSize(newAddressButton, 32, zoom);

		// The scroll layout is set on the table before the item manager is attached to it.
		addressTable.setScrollViewLayout(LayoutRes.scrollview_address);

		// 构建表格适配器
		tableCallback = new AddressItemAdapter(this, ImageCacheManager.getActivity());
		// Each list row is 1170x220 design units, and rows are 110 apart vertically. With one
		// column, addresses stack top to bottom.
		itemWidth = UIHelper.zoomPositiveWidth(1170, zoom);
		itemHeight = UIHelper.zoomPositiveHeight(220, zoom);
		itemGap = UIHelper.zoomPositiveHeight(110, zoom);
		tableAdapter = new ItemLayoutManager(addressTable, false);
		// The same AddressItemAdapter instance is passed as both loader arguments.
		tableAdapter.setItemLoader(tableCallback, tableCallback);
		tableAdapter.setItemWidth(itemWidth);
		tableAdapter.setItemHeight(itemHeight);
		tableAdapter.setSpacingY(itemGap);
		tableAdapter.setColumns(1);

		// 标题
		// 人物1边框
		// 人物1标题
		// 人物1提示
		// 二维码边框，二维码图片，二维码加载图标
		// 1-1 人物标题
		// 1-1 人物图片
		// 1-1 人物提示
		// 10-1 人物标题
		// 收件人标签
		// 收件人输入框
		// 电话标签
		// 电话输入框
		// 所在地区字样标签
		// 省份按钮
		// 市区按钮
		// 详细地址标签
		// 详细地址输入框
		// 提交按钮
		UIHelper.zoomViewSize3(titleLabel, 506, 290, zoom);
		UIHelper.zoomAndApplyRect2(item1Background, 506, 362, 400, 625, zoom);
		UIHelper.zoomViewSize3(itemTitle1Label, 526, 384, zoom);
		UIHelper.zoomAndApplyRect2(itemHint1Label, 526, 480, 350, -2, zoom);
		UIHelper.zoomAndApplyRect2(qrBackground, 530, 602, 350, 350, zoom);
		UIHelper.zoomAndApplyRect2(qrImage, 550, 622, 310, 310, zoom);
		UIHelper.zoomAndApplyRect2(qrLoading, 570, 642, 270, 270, zoom);
		// This frames the QR area with a rounded, stroked drawable whose corner radius and stroke
		// width are scaled from 10 and 2.
		GoliveViewUtils.setBackgroundCompat(qrBackground, UIHelper.createStrokedRoundDrawable(0xffa4896b, UIHelper.scaleMinAsFloat(10), 0.0F, UIHelper.scaleMinAsFloat(2), 0xffdbcbbb));
		UIHelper.zoomAndApplyRect2(item2Background, 920, 362, 890, 186, zoom);
		UIHelper.zoomViewSize3(itemTitle2Label, 950, 384, zoom);
		UIHelper.zoomAndApplyRect2(itemHint2Label, 950, 448, 830, -2, zoom);
		UIHelper.zoomAndApplyRect2(item3Background, 920, 560, 890, 427, zoom);
		UIHelper.zoomViewSize3(itemTitle3Label, 950, 578, zoom);
		UIHelper.zoomAndApplyRect2(receiverLabel, 936, 620, -2, 100, zoom);
		UIHelper.zoomAndApplyRect2(receiverInput, 1106, 620, 225, 100, zoom);
		UIHelper.zoomAndApplyRect2(phoneLabel, 1358, 620, -2, 100, zoom);
		UIHelper.zoomAndApplyRect2(phoneInput, 1460, 620, 316, 100, zoom);
		UIHelper.zoomAndApplyRect2(areaLabel, 936, 710, -2, 100, zoom);
		UIHelper.zoomAndApplyRect2(provinceButton, 1106, 710, 317, 100, zoom);
		UIHelper.zoomAndApplyRect2(cityButton, 1460, 710, 317, 100, zoom);
		UIHelper.zoomAndApplyRect2(detailsLabel, 936, 820, -2, 74, zoom);
		UIHelper.zoomAndApplyRect2(detailsInput, 1106, 800, 510, 180, zoom);
		UIHelper.zoomAndApplyRect2(submitButton, 1626, 904, 142, 68, zoom);

		// Inputs get a 40-unit horizontal inset. The city button gets 80 on the right, leaving
		// room for its area drawable.
		UIHelper.setZoomedPadding(receiverInput, 40, 0, 40, 0, zoom);
		UIHelper.setZoomedPadding(phoneInput, 40, 0, 40, 0, zoom);
		UIHelper.setZoomedPadding(provinceButton, 40, 0, 0, 0, zoom);
		UIHelper.setZoomedPadding(cityButton, 40, 0, 80, 0, zoom);
		UIHelper.setZoomedPadding(detailsInput, 40, 20, 40, 20, zoom);

		GoliveViewUtils.setButtonBackground(submitButton);

		UIHelper.zoomTextSize(titleLabel, 42, zoom);
		UIHelper.zoomTextSize(itemTitle1Label, 36, zoom);
		UIHelper.zoomTextSize(itemHint1Label, hdf, zoom);
		UIHelper.zoomTextSize(itemTitle2Label, 36, zoom);
		UIHelper.zoomTextSize(itemHint2Label, hdf, zoom);
		UIHelper.zoomTextSize(itemTitle3Label, 36, zoom);
		UIHelper.zoomTextSize(receiverLabel, hdf, zoom);
		UIHelper.zoomTextSize(receiverInput, hdf, zoom);
		UIHelper.zoomTextSize(phoneLabel, hdf, zoom);
		UIHelper.zoomTextSize(phoneInput, hdf, zoom);
		UIHelper.zoomTextSize(areaLabel, hdf, zoom);
		UIHelper.zoomTextSize(provinceButton, hdf, zoom);
		UIHelper.zoomTextSize(cityButton, hdf, zoom);
		UIHelper.zoomTextSize(detailsLabel, hdf, zoom);
		UIHelper.zoomTextSize(detailsInput, hdf, zoom);
		UIHelper.zoomTextSize(submitButton, hdf, zoom);

		// The form hint is loaded as HTML text from the tips store by key.
		GoliveViewUtils.setHtmlText(itemHint2Label, TipsResourceStore.getAdvertText("add_receive_address_tips"));
	}

	@Override
	public void onShow2(int flag) {
		// The list is requested again on every show, not only the first, so it reflects changes
		// made since the last visit.
		super.onShow2(flag);
		loadData3(); // 刷新地址列表
	}

	@Override
	public boolean onKey(int keyCode) {
		// Back only leaves the form when the user already has addresses. With none, the key goes
		// to super and the form stays as the only view. Focus moves to newAddressButton before the
		// form is hidden, so focus does not stay on a hidden input. loadData3 runs after
		// setEditMode, because it skips while the form is visible.
		if (keyCode == KeyEvent.KEYCODE_BACK && UIHelper.isVisible(newAddressLayout) && addressList != null && !addressList.isEmpty()) {
			newAddressButton.requestFocus();
			setEditMode(false);
			loadData3();
			return true;
		} else {
			return super.onKey(keyCode);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The counter is bumped so that the id of a list reply still in flight no longer equals
		// the current loadIndex.
		loadIndex++; // 抛弃未返回的请求

		// With no addresses, both panels are hidden, so the next show starts blank until
		// loadData3's reply decides what to display.
		if (addressList == null || addressList.isEmpty()) {
			UIHelper.setVisible(newAddressLayout, false);
			UIHelper.setVisible(addressLayout, false);
		}
	}

	@Override
	public void onClick(View view) {
		// "New address" focuses the receiver field, shows the form and fetches the QR text if it
		// is not yet known. The province button opens only the picker. The city button opens the
		// picker and also asks for the selected province's city popup.
		if (view == newAddressButton) {
			receiverInput.requestFocus();
			setEditMode(true);
			loadQrCode();
		} else if (view == provinceButton) {
			loadProvinces(false);
		} else if (view == cityButton) {
			loadProvinces(true);
		} else if (view == submitButton) {
			submitAddress();
		}
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * 向服务器请求地址列表数据
	 */
	private void loadData3() {
		// Nothing is requested while the entry form is visible, so a reload never disturbs an edit
		// in progress.
		if (!UIHelper.isVisible(newAddressLayout)) {
			log("loadData(), loadindex=" + loadIndex);
			// loadFail is true when there is nothing on screen yet. For example, on the first show
			// addressList is null, so the callback receives 1, and updateLoading gets true plus
			// the centre of the list background, or -1,-1 when that rect is unavailable.
			boolean loadFail = addressList == null || addressList.isEmpty();
			Rect rect = UIHelper.getLayoutRect(listBackground);
			updateLoading(loadFail, rect != null ? rect.centerX() : -1, rect != null ? rect.centerY() : -1);
			// 请求数据
			ApiRequest request = ApiRequest.buildAddress();
			// The pre-increment makes this request's id equal to the new loadIndex value.
			HttpRequests.postAsync(++loadIndex, request.getAction(), request.getBody(), new AddressListCallback(this, loadFail ? 1 : 0));
		}
	}

	/**
	 * 加载二维码图片
	 */
	private void loadQrCode() {
		// The request only goes out while qrContent is blank. UrlCallback receives the reply.
		if (StringUtils.isBlank(qrContent)) {
			ApiRequest request = ApiRequest.buildAddMsg("2");
			HttpRequests.postAsync(++qrIndex, request.getAction(), request.getBody(), new UrlCallback(this));
		}
	}

	/**
	 * 显示新地址二维码
	 */
	private void showQrCode() {
		// The loading view is hidden in every case. A bitmap is drawn only when qrImage has a
		// layout rect and there is QR text, and it is sized to that rect's width and height with a
		// margin of scaleToMin(10).
		UIHelper.setVisible(qrLoading, false);
		Rect rect = UIHelper.getLayoutRect(qrImage);
		if (rect != null && !StringUtils.isBlank(qrContent)) {
			Bitmap qrBitmap = GoliveViewUtils.createQRCode(qrContent, UIHelper.scaleToMin(10), rect.width(), rect.height());
			qrImage.setImageBitmap(qrBitmap);
		}
	}

	/**
	 * 提交地址数据
	 */
	private void submitAddress() {
		// The codes come from the buttons' tags. setEditMode(false) resets those tags to null.
		String receiver = receiverInput.getText().toString();
		String phone = phoneInput.getText().toString();

		String province = provinceButton.getText().toString();
		String provinceCode = (String) provinceButton.getTag();
		String city = cityButton.getText().toString();
		String cityCode = (String) cityButton.getTag();
		String details = detailsInput.getText().toString();

		// Checks run in order: receiver blank, phone blank, phone not eleven digits, province
		// unset, city unset, details blank. The first failure posts a toast with
		// HandlerUtil.sendArgs (what 3, bottom gravity) and stops. For example, phone "1380013800"
		// has ten digits and gets the "wrong phone" toast.
		if (StringUtils.isBlank(receiver)) {
			HandlerUtil.sendArgs(null, 3, StringResIds.user_address_toast_shoujianren, Gravity.BOTTOM);
		} else if (StringUtils.isBlank(phone)) {
			HandlerUtil.sendArgs(null, 3, StringResIds.user_address_toast_phone, Gravity.BOTTOM);
		} else if (!GoliveViewUtils.isElevenDigits(phone)) {
			HandlerUtil.sendArgs(null, 3, StringResIds.user_address_toast_phone_wrong, Gravity.BOTTOM);
		} else if (StringUtils.isBlank(province) || province.equalsIgnoreCase(getString(StringResIds.user_address_province))) {
			HandlerUtil.sendArgs(null, 3, StringResIds.user_address_toast_province, Gravity.BOTTOM);
		} else if (StringUtils.isBlank(city) || city.equalsIgnoreCase(getString(StringResIds.user_address_city))) {
			HandlerUtil.sendArgs(null, 3, StringResIds.user_address_toast_city, Gravity.BOTTOM);
		} else if (StringUtils.isBlank(details)) {
			HandlerUtil.sendArgs(null, 3, StringResIds.user_address_toast_details, Gravity.BOTTOM);
		} else {
			// A previous submit dialog is dismissed first. The new one can be cancelled, and
			// SubmitCancelListener handles that.
			UIHelper.dismissDialog(submitDialog);
			submitDialog = GoliveViewUtils.showProgressDialog(getAppContext(), sectionResources.getString(StringResIds.user_address_submitting),
					UIHelper.scaleMinFloat(40.0F), true, new SubmitCancelListener(this));
			ApiRequest request = ApiRequest.buildAddAddress(receiver, phone, provinceCode, province, cityCode, city, details);
			HttpRequests.postAsync(++submitIndex, request.getAction(), request.getBody(), new AddressSubmitCallback(this));
		}
	}

	/**
	 * 加载省份数据，并弹出省份选择框
	 * 
	 * @param showPicker 是否同时弹出城市选择框
	 */
	private void loadProvinces(boolean showPicker) {
		// A cached non-empty list opens the picker at once. Otherwise a cancellable progress
		// dialog is shown and ProvinceCallback gets flag 1 when a city popup should follow and 0
		// when not.
		if (provinceList != null && !provinceList.isEmpty()) {
			showProvincePicker(showPicker);
		} else {
			UIHelper.dismissDialog(provinceDialog);
			provinceDialog = GoliveViewUtils.showProgressDialog(getAppContext(), sectionResources.getString(StringResIds.userinfo_load_priovince),
					UIHelper.scaleMinFloat(40.0F), true, new ProvinceCancelListener(this));
			// 请求数据
			ApiRequest request = ApiRequest.buildProvinces();
			HttpRequests.postAsync(++provinceIndex, request.getAction(), request.getBody(), new ProvinceCallback(this, showPicker ? 1 : 0));
		}
	}

	/**
	 * 弹出省份选择框
	 * 
	 * @param autoShowCities 是否自动弹出已选省份的城市选择框
	 */
	private void showProvincePicker(boolean autoShowCities) {
		// This returns without a dialog when there are no provinces to show.
		if (provinceList == null || provinceList.isEmpty()) return; // 未加载数据

		// The current province button text is matched against each name to mark the selected
		// province.
		String regionName = provinceButton.getText().toString();
		final ZoomMode zoom = ZoomMode.KeepHV;
		// 构建对话框
		Context context = getAppContext();
		FrameLayout frameLayout = new FrameLayout(context);
		UIHelper.setSize2(frameLayout, -1, -1);
		// 右侧背景

		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ScaleType.FIT_XY);
		UIHelper.zoomSize2(imageView, 1533, 890, zoom);
		UIHelper.setGravity(imageView, Gravity.RIGHT | Gravity.BOTTOM);
		GoliveViewUtils.setBackgroundCompatResource((View) imageView, getResources(), DrawableIds.t_user_right_bg);
		frameLayout.addView(imageView);// background

		View coverView = new View(context);
		coverView.setBackgroundColor(0x99000000);
		UIHelper.zoomSize2(coverView, 1533, 890, zoom);
		UIHelper.setGravity(coverView, Gravity.RIGHT | Gravity.BOTTOM);
		frameLayout.addView(coverView);


		// Grid cells are 150x98 design units with a 4-unit gap, starting at 520,340.
		int region_width = UIHelper.zoomPositiveWidth(150, zoom);



		int region_height = UIHelper.zoomPositiveHeight(98, zoom);

		// 各地区按钮之间的横向间隔
		int hGap = UIHelper.zoomPositiveWidth(4, zoom);
		// 各地区按钮之间的纵向间隔
		int vGap = UIHelper.zoomPositiveHeight(4, zoom);

		// 按钮区域的起点
		int xBase = UIHelper.zoomHorizontal(520, zoom);
		int yBase = UIHelper.zoomVertical(340, zoom);
		// 构建选择项
		int provinceTextSize = UIHelper.zoomMin(32, zoom);
		int provinceLongTextSize = UIHelper.zoomMin(28, zoom);
		float radius = UIHelper.scaleMinAsFloat(20);
		float borderSize = UIHelper.scaleMinAsFloat(3);
		float shadowSize = UIHelper.scaleMinAsFloat(7);
		Resources resources = getResources();
		Button selectedButton = null;
		Pair selectedPair = null;
		int regionCount = provinceList.size();
		// Provinces fill an 8-column grid in list order. For example, i=13 gives row 1 and col 5,
		// so x = xBase + (region_width+hGap)*5 and y = yBase + (region_height+vGap).
		for (int i = 0; i < regionCount; i++) {
			int row = i / 8;
			int col = i % 8;
			// 获取地区信息
			Pair item = (Pair) provinceList.get(i);
			// 构建地区按钮
			Button button = new Button(context);
			button.setText((CharSequence) item.second);
			button.setTextColor(0xff70291b);
			button.setTag(item);
			// The column is stored under tag_1 because showCityPopup reads it to choose which side
			// to anchor the popup on.
			button.setTag(ViewIds2.tag_1, Integer.valueOf(col));
			button.setOnClickListener(provinceClickListener);

			// Names of three characters or fewer use size 32. Longer names use 28 so they fit the
			// fixed cell width.
			UIHelper.applyTextSize(button, (((String) item.second).length() <= 3) ? provinceTextSize : provinceLongTextSize);
			UIHelper.setMarginsAndSize2(button, xBase + (region_width + hGap) * col, yBase + row * (region_height + vGap), region_width, region_height);
			frameLayout.addView(button);

			GoliveViewUtils.setBackgroundWithBlueButton(button);
			// The matching province gets a gold rounded background, and the others get grey. Both
			// variants share the same stroke, radius, shadow and focused colour.
			boolean selected = regionName != null && regionName.equalsIgnoreCase((String) item.second);
			if (selected) {
				GoliveViewUtils.setBackgroundCompat(
						button,
						GoliveViewUtils.createStateDrawable(resources, UIHelper.createStrokedRoundDrawable(0xffffcf34, radius, borderSize, shadowSize, 0),
								UIHelper.createStrokedRoundDrawable(0xffffcf34, radius, borderSize, shadowSize, 0xffffb91b)));
			} else {
				GoliveViewUtils.setBackgroundCompat(
						button,
						GoliveViewUtils.createStateDrawable(resources, UIHelper.createStrokedRoundDrawable(0xffdddddd, radius, borderSize, shadowSize, 0),
								UIHelper.createStrokedRoundDrawable(0xffdddddd, radius, borderSize, shadowSize, 0xffffb91b)));
			}

			// The first button takes focus, and a later matching button takes it over.
			// selectedButton is set only on a real match, so the city popup opens automatically
			// only when the button text names a listed province. The placeholder text matches
			// nothing, so no popup opens.
			if (i == 0 || selected) {
				if (selected) selectedButton = button;
				selectedPair = item;
				button.requestFocus();
			}
		}
		// Any earlier picker is dismissed before the new dialog is built from the frame.
		UIHelper.dismissDialog(regionPicker);
		regionPicker = UIHelper.createDialogForView((View) frameLayout, 1, (Runnable) null);

		if (autoShowCities && selectedPair != null && selectedButton != null) {
			showCityPopup(selectedButton, selectedPair);
		}
	}

	/**
	 * 点击省份按钮后，弹出城市按钮
	 */
	private void showCityPopup(View button, Pair pair) {
		// The button must carry tag_1 as set by showProvincePicker. Without it, unboxing null
		// throws a NullPointerException.
		int col = (Integer) button.getTag(ViewIds2.tag_1);
		selectedRegionCode = (String) pair.first;
		selectedRegionName = (String) pair.second;

		Context context = getAppContext();
		FrameLayout frameLayout = new FrameLayout(context);
		UIHelper.setSize2(frameLayout, -1, -1);

		// 城市菜单
		Rect popupRect = UIHelper.getLayoutRect(button);
		int popupGap = UIHelper.zoomVertical(10, ZoomMode.KeepHV);
		ScrollView scrollView = new ScrollView(context);
		UIHelper.setSize2(scrollView, -2, -2);
		// Columns 0 to 4 hang the popup from the button's left edge. Columns 5 to 7 pin its right
		// edge with a right margin of screenWidth - button.right and RIGHT gravity, so it grows
		// leftward. For example, a 1920-wide screen and a right edge of 1800 give rightMargin 120.
		if (col < 5) {
			UIHelper.setMargins2(scrollView, popupRect.left, popupRect.bottom + popupGap);
		} else {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
			params = new FrameLayout.LayoutParams(-2, -2);
			params.rightMargin = UIHelper.getScreenWidth() - popupRect.right;
			params.topMargin = popupRect.bottom + popupGap;
			params.gravity = Gravity.RIGHT;
			scrollView.setLayoutParams(params);
		}
		UIHelper.setZoomedPadding(scrollView, 30, 30, 30, 30, ZoomMode.KeepHV);
		GoliveViewUtils.setBackgroundCompat(scrollView,
				UIHelper.createStrokedRoundDrawable(0xffdddddd, UIHelper.scaleMinAsFloat(20), UIHelper.scaleMinAsFloat(3), UIHelper.scaleMinAsFloat(7), 0xffffb91b));

		frameLayout.addView(scrollView);
		// 进度图标
		ProgressBar progressBar = new ProgressBar(context);
		progressBar.setIndeterminateDrawable(getResources().getDrawable(DrawableIds.loading_large_bg));
		UIHelper.zoomSize2(progressBar, 240, 240, ZoomMode.KeepXYSizeMin);
		scrollView.addView(progressBar);

		// 显示对话框
		UIHelper.dismissDialog(cityPicker);
		// ScrollResetTask is handed to the dialog. The field is stored afterwards so that
		// showCityList can find the container.
		cityPicker = UIHelper.createDialogForView(frameLayout, 1, new ScrollResetTask(this));
		this.scrollView = scrollView;

		// 加载城市数据
		loadCities((String) pair.first);
	}

	/**
	 * 根据省份代码，请求城市列表
	 * 
	 * @param regionCode
	 */
	private void loadCities(String regionCode) {
		// With no code, cityIndex is bumped so that an outstanding city reply's id no longer
		// matches. The container is then cleared and the popup closed.
		if (StringUtils.isBlank(regionCode)) {
			// 用户还没有选择省份，不请求城市数据
			cityIndex++;
			scrollView = null;
			UIHelper.dismissDialog(cityPicker);
		} else {
			// 发送请求
			ApiRequest request = ApiRequest.buildCitys(regionCode);
			HttpRequests.postAsync(++cityIndex, request.getAction(), request.getBody(), new CityCallback(this));
		}
	}

	/**
	 * 从服务器加载了城市列表之后，在弹出显示
	 * 
	 * @param cities 城市列表
	 */
	private void showCityList(ArrayList cities) {
		// The list is only built while the popup is still showing and its container is set. A
		// reply that arrives after dismissal is ignored.
		if (cityPicker != null && UIHelper.isDialogShowing(cityPicker) && scrollView != null) {
			String cityName = cityButton.getText().toString();
			Context context = getAppContext();

			final ZoomMode zoom = ZoomMode.KeepHV;
			// This local copy shadows the field for the rest of the method.
			ScrollView scrollView = this.scrollView;
			// 清空进度图标
			scrollView.removeAllViews();
			// 构建城市列表
			LinearLayout linear = new LinearLayout(context);
			linear.setOrientation(LinearLayout.VERTICAL);
			UIHelper.setSize2(linear, -2, -2);
			scrollView.addView(linear);
			// Cities are laid out four per horizontal row. Ten cities give rows of 4, 4 and 2. The
			// first row has no top margin, and column 0 has no left margin.
			int cityCount = cities.size();

			int area_width = UIHelper.zoomPositiveWidth(140, zoom);
			// area_height is used as the buttons' text size, not as their height, which is -2.
			int area_height = UIHelper.zoomMin(32, zoom);

			int gap_width = UIHelper.zoomPositiveWidth(20, zoom);
			int gap_height = UIHelper.zoomPositiveHeight(20, zoom);

			boolean newLine = true;
			LinearLayout lhLinear = null;
			for (int i = 0; i < cityCount; i++) {
				if (newLine) {
					newLine = false;
					lhLinear = new LinearLayout(context);
					lhLinear.setOrientation(LinearLayout.HORIZONTAL);
					UIHelper.setTopMargin(lhLinear, i == 0 ? 0 : gap_height);
					linear.addView(lhLinear);
				}

				int col = i % 4;
				// 获取城市
				Pair pair = (Pair) cities.get(i);
				// 构建按钮
				Button button = new Button(context);
				button.setText((CharSequence) pair.second);
				button.setTextColor(0xff001230);
				button.setTag(pair);
				button.setOnClickListener(cityClickListener);

				GoliveViewUtils.setBackgroundCompat(button, GoliveViewUtils.createStateDrawable(getResources(),
								null, UIHelper.createSolidRoundDrawable(0xfffecd32, UIHelper.scaleMinAsFloat(4))));
				UIHelper.applyTextSize(button, area_height);

				UIHelper.setMarginsAndSize(button, col == 0 ? 0 : gap_width, 0, area_width, -2);
				UIHelper.setZoomedPadding(button, 10, 10, 10, 10, ZoomMode.KeepHV);
				lhLinear.addView(button);

				// The first city takes focus, and one matching the city button's current text
				// takes it over.
				boolean selected = cityName != null && cityName.equalsIgnoreCase((String) pair.second);
				if (i == 0 || selected) {
					button.requestFocus();
				}

				if (col + 1 == 4) {
					newLine = true;
				}
			}
		}
	}

	/**
	 * 删除指定的收货地址
	 * 
	 * @param address 被删除的地址
	 */
	private void deleteAddress(Address address) {
		// A null address does nothing. Otherwise the previous dialog is replaced with a
		// cancellable one, and the delete request is sent with the address id.
		if (address != null) {
			UIHelper.dismissDialog(deleteDialog);
			deleteDialog = GoliveViewUtils.showProgressDialog(getAppContext(), sectionResources.getString(StringResIds.user_address_delete_doing),
					UIHelper.scaleMinFloat(40.0F), true, new DeleteCancelListener(this));
			ApiRequest apiRequest = ApiRequest.buildDelAddress(address.id);
			HttpRequests.postAsync(++deleteIndex, apiRequest.getAction(), apiRequest.getBody(), new DeleteCallback(this));
		}
	}

	/**
	 * 将指定的地址设置为默认
	 * 
	 * @param address 要设置为默认的地址
	 */
	private void setDefaultAddress(Address address) {
		// This follows the same pattern as deleteAddress, using the set-default counter and
		// dialog.
		if (address != null) {
			UIHelper.dismissDialog(setDefaultDialog);
			setDefaultDialog = GoliveViewUtils.showProgressDialog(getAppContext(), sectionResources.getString(StringResIds.user_address_setdefault_doing),
					UIHelper.scaleMinFloat(40.0F), true, new SetDefaultCancelListener(this));
			// 发送消息到服务器
			ApiRequest apiRequest = ApiRequest.buildSetDefaultAddress(address.id);
			HttpRequests.postAsync(++defaultIndex, apiRequest.getAction(), apiRequest.getBody(), new SetDefaultCallback(this));
		}
	}

	/**
	 * 切换至添加新地址的编辑模式，或者显示默认地址
	 */
	private void setEditMode(boolean editMode) {
		// The two panels are always set to opposite visibility.
		UIHelper.setVisible(addressLayout, !editMode);
		UIHelper.setVisible(newAddressLayout, editMode);

		// Leaving the form clears the inputs and resets both area buttons to their placeholder
		// text with null tags, which is exactly the state submitAddress treats as unselected.
		if (!editMode) {
			// 清空输入
			if (receiverInput != null) receiverInput.setText("");
			if (phoneInput != null) phoneInput.setText("");
			if (provinceButton != null) {
				provinceButton.setText(StringResIds.user_address_province);
				provinceButton.setTag(null);
			}
			if (cityButton != null) {
				cityButton.setText(StringResIds.user_address_city);
				cityButton.setTag(null);
			}
			if (detailsInput != null) detailsInput.setText("");
		} else {
			// 填入用户数据
			fillSavedContact();
		}

		// 更改菜单的跳转目标
		View menuView = ImageCacheManager.getActivity().findViewById(ViewIds2.g_user_address);
		if (menuView != null) {
			menuView.setNextFocusRightId(editMode ? -1 : ViewIds2.btnGoNew);
		}
	}

	/**
	 * 将用户的姓名，手机号填写到输入框中
	 */
	private void fillSavedContact() {
		// Saved contact details are prefilled only for a user with no addresses yet.
		if (addressList == null || addressList.isEmpty()) {
			if (receiverInput != null) receiverInput.setText(UserSession.getInstance().getUserName());
			if (phoneInput != null) phoneInput.setText(UserSession.getInstance().getPhoneNumber());
		}
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Callbacks


	/**
	 * 获取地址列表的表格适配器
	 * @return the tableAdapter
	 */
	public static ItemLayoutManager getTableAdapter(AddressSection s) {
		// These static accessors expose private fields and methods to the callback and listener
		// classes created with this section. They do no checks of their own.
		return s.tableAdapter;
	}

	public static void setDefaultIndex(int setDefaultIndex2) {
		// The counter setters overwrite the shared value directly, which changes what id the next
		// request gets.
		defaultIndex = setDefaultIndex2;
	}

	public static void setDeleteIndex(int deleteIndex) {
		AddressSection.deleteIndex = deleteIndex;
	}

	public static int getDeleteIndex() {
		return deleteIndex;
	}

	public static Button getProvinceButton(AddressSection section) {
		return section.provinceButton;
	}

	public static void setProvinceList(AddressSection section, ArrayList provinceList) {
		section.provinceList = provinceList;
	}

	public static void loadQrCode(AddressSection section) {
		section.loadQrCode();
	}

	public static void showQrCode(AddressSection section) {
		section.showQrCode();
	}

	public static FrameLayout getAddressLayout(AddressSection section) {
		return section.addressLayout;
	}

	/** 设置二维码内容 */
	public static void setQrContent(AddressSection section, String qrContent) {
		section.qrContent = qrContent;
	}

	public static Resources getSectionResources(AddressSection section) {
		return section.sectionResources;
	}

	public static void setAddressList(AddressSection section, ArrayList addressList) {
		section.addressList = addressList;
	}

	/**
	 * 将指定的地址设置为默认收货地址
	 * 
	 * @param addressSection
	 * @param address the address to set
	 */
	public static void setDefaultAddress(AddressSection addressSection, Address address) {
		addressSection.setDefaultAddress(address);
	}

	public static void setEditMode(AddressSection addressSection, boolean editMode) {
		addressSection.setEditMode(editMode);
	}

	public static void loadData2(AddressSection section) {
		section.loadData3();
	}

	/**
	 * 获取收货人输入框
	 */
	public static EditText getReceiverInput(AddressSection section) {
		// 收货人
		return section.receiverInput;
	}

	/**
	 * 获取用户输入的手机号码的文本控件
	 */
	public static EditText getPhoneInput(AddressSection section) {
		return section.phoneInput;
	}

	public static ProgressDialog getProvinceDialog(AddressSection section) {
		return section.provinceDialog;
	}

	public static ProgressDialog getSubmitDialog(AddressSection section) {
		return section.submitDialog;
	}

	public static int getSubmitIndex() {
		return submitIndex;
	}

	public static void setSubmitIndex(int submitIndex) {
		AddressSection.submitIndex = submitIndex;
	}

	public static ArrayList getProvinceList(AddressSection section) {
		return section.provinceList;
	}

	public static int getProvinceIndex() {
		return provinceIndex;
	}

	public static void setProvinceIndex(int provinceIndex) {
		AddressSection.provinceIndex = provinceIndex;
	}

	public static int getCityIndex() {
		return cityIndex;
	}

	public static void setCityIndex(int cityIndex) {
		AddressSection.cityIndex = cityIndex;
	}

	public static int getQrIndex() {
		return qrIndex;
	}

	public static ProgressDialog getSetDefaultDialog(AddressSection section) {
		return section.setDefaultDialog;
	}

	public static void setScrollView(AddressSection section, ScrollView scrollView) {
		section.scrollView = scrollView;
	}

	public static void showCityPopup(AddressSection section, View v, Pair pair) {
		section.showCityPopup(v, pair);
	}

	public static Dialog getCityPicker(AddressSection section) {
		return section.cityPicker;
	}

	public static Dialog getRegionPicker(AddressSection section) {
		return section.regionPicker;
	}

	public static void showCityList(AddressSection section, ArrayList cities) {
		section.showCityList(cities);
	}

	public static String getSelectedRegionCode(AddressSection section) {
		return section.selectedRegionCode;
	}

	public static String getSelectedRegionName(AddressSection section) {
		return section.selectedRegionName;
	}

	/**
	 * @return the cityButton
	 */
	public static MarqueeButton getCityButton(AddressSection section) {
		return section.cityButton;
	}

	public static Button getNewAddressButton(AddressSection section) {
		return section.newAddressButton;
	}

	/**
	 * 获取详细地址输入框
	 */
	public static EditText getDetailsInput(AddressSection section) {
		// 详细地址
		return section.detailsInput;
	}

	public static View getNewAddressLayout(AddressSection section) {
		return section.newAddressLayout;
	}

	public static SparseArray getTagMap(AddressSection section) {
		return section.tagMap;
	}

	/**
	 * @return the messageHandler
	 */
	public static Handler getMessageHandler(AddressSection section) {
		return section.messageHandler;
	}

	public static void deleteAddress(AddressSection section, Address address) {
		section.deleteAddress(address);
	}

	public static void setFocusOnList(AddressSection section, boolean focusOnList) {
		section.focusOnList = focusOnList;
	}

	public static void showProvincePicker(AddressSection section, boolean showCityPopup) {
		section.showProvincePicker(showCityPopup);
	}

	public static void refreshAddressList(AddressSection section, ArrayList addressList) {
		section.refreshAddressList(addressList);
	}

	public static int getLoadIndex() {
		return loadIndex;
	}

	public static int getDefaultIndex() {
		return defaultIndex;
	}

	public static ProgressDialog getDeleteDialog(AddressSection section) {
		return section.deleteDialog;
	}

	public static int getItemGap(AddressSection section) {
		return section.itemGap;
	}

	public static int getItemWidth(AddressSection section) {
		return section.itemWidth;
	}

	public static int getItemHeight(AddressSection section) {
		return section.itemHeight;
	}

	/**
	 * 将服务器返回的地址列表保存至列表中，并刷新地址列表的内容，不弹出对话框
	 * 
	 * @param addresses
	 */
	private void refreshAddressList(ArrayList addresses) {
		// Null or empty input changes nothing. The list, the default view and the table keep their
		// previous state.
		if (addresses != null && !addresses.isEmpty()) {
			// A same-sized list is compared element by element with Address.equals, and &= keeps
			// the loop going over every item. If all match, the method returns early, so an
			// identical reply neither rebuilds nor scrolls the table.
			if (addressList != null && addressList.size() == addresses.size()) {
				boolean consistent = true;
				for (int i = 0; i < addresses.size(); i++) {
					consistent &= ((Address) addressList.get(i)).equals((Address) addresses.get(i));
				}

				if (consistent) return;
			}

			// 重新加载收货地址列表
			addressList = addresses;
			// 查找默认地址项
			Address defaultAddress = (Address) addresses.get(0);
			for (int i = 0; i < addresses.size(); i++) {
				Address a = (Address) addresses.get(i);
				if (a.defaultFlag) {
					defaultAddress = a;
					break;
				}
			}

			// 刷新地址布局
			addressSelector.bind(defaultAddress);
			addressSelector.addressValue.setFocused(true);
			View addressLayout = getAddressLayout(this);
			// Focus moves to the new-address button only when the address panel is visible, the
			// button is not already focused and focusOnList was set.
			if (UIHelper.isVisible(addressLayout) && !newAddressButton.isFocused() && focusOnList) {
				newAddressButton.requestFocus();
			}

			// 刷新收货地址列表
			tableAdapter.clear();
			Address a;
			for (int i = 0; i < addresses.size(); i++) {
				a = (Address) addresses.get(i);
				a.defaultFlag = a == defaultAddress;
				tableAdapter.addItem(a);
			}

			// The items are laid out with the stored row size, and the list returns to its start.
			tableAdapter.layout(itemWidth, itemHeight);
			addressTable.scrollToStart();
		}
	}
}
