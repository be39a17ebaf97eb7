/*
 * Builds the shipping-address form of the mall screen. It has a QR code drawn from a URL that the
 * server returns, receiver and phone inputs, province and city buttons, a details input and a
 * submit button. Clicking the province or city button loads the province list once, caches it in
 * regionList and shows it as an eight-column grid dialog. Choosing a province opens a popup
 * anchored to its grid button; the popup shows a spinner until city buttons replace it. Network
 * replies and button clicks are handled by separate callback and listener classes, which reach
 * this section's private state through the static accessors. Submitting checks each field in turn
 * and posts the address, with the province and city codes taken from the button tags.
 */
package com.sellania.advertlib.layout;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sellania.advertlib.widget.MarqueeButton;

import golive.common.UIHelper;

import java.util.ArrayList;

import unnamed.StringUtils;
import unnamed.HttpRequests;
import unnamed.DrawableIds;
import unnamed.ViewIds2;
import unnamed.LayoutRes;
import unnamed.StringResIds;
import unnamed.DigitKeypadHelper;
import unnamed.ResultCallback2;
import unnamed.UserSession;
import unnamed.Pair;
import unnamed.HandlerUtil;
import unnamed.GoliveViewUtils;
import unnamed.ApiRequest;
import unnamed.TipsResourceStore;
import unnamed.AddressMessageHandler;
import unnamed.AddressSubmitCallback2;
import unnamed.AreaClickListener;
import unnamed.AreaSelectListener;
import unnamed.AddressUrlCallback;
import unnamed.AddressCancelListener;
import unnamed.ProvinceListCallback;
import unnamed.CityListCallback;
import unnamed.ScrollToBottomTask;
import unnamed.ZoneCancelListener;

public final class MallAddressSection extends MallSection implements View.OnClickListener {

    /**
     * Request counters shared by every instance, since they are static. Each one is incremented
     * before its request, and the new value is passed to postAsync as the request id, so a larger
     * value always belongs to a later request of that kind.
     */
    private static int qrRequestId = 0;
    private static int provinceRequestId = 0;
    private static int areaRequestId = 0;
    private static int submitRequestId = 0;
    /**
     * 省市列表
     */
    private ArrayList regionList;
    /**
     * 选中的省市代码
     */
    private String selectedCode;
    // 选中的省市代码名称
    private String selectedName;
    /**
     * Scroll view inside the current city popup. populatePopupList fills it only while it is set
     * and the popup dialog is showing, and a blank parent code sets it back to null.
     */
    private ScrollView popupScrollView;
    /**
     * 当前显示的列表对话框
     */
    private Dialog popupDialog;
    /**
     * Cancelable dialog shown while the province list loads; any earlier one is dismissed before a
     * new one replaces it.
     */
    private ProgressDialog provinceProgressDialog;
    // 省市列表弹出对话框
    private Dialog regionDialog;
    // 地址提交进度对话框
    private ProgressDialog submitProgressDialog;

    /**
     * Each listener is shared by every button built in showRegionGrid or populatePopupList
     * respectively; every such button carries its Pair as its plain tag.
     */
    private View.OnClickListener regionClickListener = new AreaClickListener(this);
    private View.OnClickListener areaSelectListener = new AreaSelectListener(this);
    @SuppressLint("HandlerLeak")
    private Handler handler = new AddressMessageHandler(this);

    // 二维码内容
    private String qrCodeUrl = "";

    /**
     * 回调接口
     */
    private ResultCallback2 action;

    /**
     * 资源
     */
    private Resources resources = null;

    private ImageView backgroundImage;

    private View coverView;

    private ImageView rightBackgroundImage;

    private View contentLayout;
    private TextView titleLabel;
    private View itemOneBackground;
    private TextView itemOneTitleLabel;
    private TextView itemOneHintLabel;
    private View qrBackground;
    private ImageView qrImage;
    private View qrLoadingView;
    private View itemTwoBackground;
    private TextView itemTwoTitleLabel;
    private TextView itemTwoHintLabel;
    private View itemThreeBackground;
    private TextView itemThreeTitleLabel;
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

    /**
     * Inflates the address layout and caches Resources for the later string lookups in loadRegions
     * and submitAddress. It then binds, lays out and wires the views.
     */
    public MallAddressSection(Context context) {
        super(LayoutRes.mall_address, LAYOUT_NORMAL, context);

        resources = this.getResources();

        // 初始化View
        bindViews();
    }

    // 供外部回调使用的访问方法

    public static void setProvinceRequestId(int id) {
        provinceRequestId = id;
    }

    public static void setAreaRequestId(int id) {
        areaRequestId = id;
    }

    public static void setSubmitRequestId(int id) {
        submitRequestId = id;
    }

    public static int getQrRequestId() {
        return qrRequestId;
    }

    public static int getProvinceRequestId() {
        return provinceRequestId;
    }

    public static int getAreaRequestId() {
        return areaRequestId;
    }

    public static int getSubmitRequestId() {
        return submitRequestId;
    }

    public static void requestQrCodeUpdate(MallAddressSection section) {
        section.updateQrCode();
    }

    public static void openPopupList(MallAddressSection section, View view, Pair pair) {
        section.showPopupList(view, pair);
    }

    public static void setPopupScrollView(MallAddressSection section, ScrollView view) {
        section.popupScrollView = view;
    }

    public static void setQrCodeUrl(MallAddressSection section, String url) {
        section.qrCodeUrl = url;
    }

    public static void fillPopupList(MallAddressSection section, ArrayList list) {
        section.populatePopupList(list);
    }

    public static void openRegionGrid(MallAddressSection section, boolean showCities) {
        section.showRegionGrid(showCities);
    }

    public static ProgressDialog getProvinceProgressDialog(MallAddressSection section) {
        return section.provinceProgressDialog;
    }

    public static void setRegionList(MallAddressSection section, ArrayList list) {
        section.regionList = list;
    }

    public static ArrayList getRegionList(MallAddressSection section) {
        return section.regionList;
    }

    public static Dialog getPopupDialog(MallAddressSection section) {
        return section.popupDialog;
    }

    public static ProgressDialog getSubmitProgressDialog(MallAddressSection section) {
        return section.submitProgressDialog;
    }

    public static ResultCallback2 getAction(MallAddressSection section) {
        return section.action;
    }

    public static Button getProvinceButton(MallAddressSection section) {
        return section.provinceButton;
    }

    public static String getSelectedCode(MallAddressSection section) {
        return section.selectedCode;
    }

    public static String getSelectedName(MallAddressSection section) {
        return section.selectedName;
    }

    public static MarqueeButton getCityButton(MallAddressSection section) {
        return section.cityButton;
    }

    public static Dialog getRegionDialog(MallAddressSection section) {
        return section.regionDialog;
    }

    public static EditText getDetailsInput(MallAddressSection section) {
        return section.detailsInput;
    }

    public static Handler getHandler(MallAddressSection section) {
        return section.handler;
    }

    /**
     * 初始化组件
     */
    private void bindViews() {

        // 查找组件

        backgroundImage = (ImageView) findImageView(ViewIds2.background);
        coverView = findView(ViewIds2.cover);
        rightBackgroundImage = (ImageView) findImageView(ViewIds2.imgBackground);

        contentLayout = findView(ViewIds2.newLayout);
        titleLabel = findTextView(ViewIds2.lblTitle);
        itemOneBackground = findView(ViewIds2.bgItem1);
        itemOneTitleLabel = findTextView(ViewIds2.lblItemTitle1);
        itemOneHintLabel = findTextView(ViewIds2.lblItemHint1);
        qrBackground = findView(ViewIds2.qrBackground);
        qrImage = (ImageView) findImageView(ViewIds2.qrImage);
        qrLoadingView = findView(ViewIds2.qrLoading);
        itemTwoBackground = findView(ViewIds2.bgItem2);
        itemTwoTitleLabel = findTextView(ViewIds2.lblItemTitle2);
        itemTwoHintLabel = findTextView(ViewIds2.lblItemHint2);
        itemThreeBackground = findView(ViewIds2.bgItem3);
        itemThreeTitleLabel = findTextView(ViewIds2.lblItemTitle3);
        receiverLabel = findTextView(ViewIds2.lblShoujianren);
        receiverInput = (EditText) findView(ViewIds2.txtShoujianren);
        phoneLabel = findTextView(ViewIds2.lblPhone);
        phoneInput = (EditText) findView(ViewIds2.txtPhone);
        areaLabel = findTextView(ViewIds2.lblArea);
        provinceButton = findButton(ViewIds2.btnProvince);
        cityButton = (MarqueeButton) findButton(ViewIds2.btnCity);
        detailsLabel = findTextView(ViewIds2.lblDetails);
        detailsInput = (EditText) findView(ViewIds2.txtDetails);
        submitButton = (Button) findButton(ViewIds2.btnSumbit);

        // 添加事件监听器

        provinceButton.setOnClickListener(this);
        // All three buttons route to onClick, which tells them apart by identity.
        cityButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // The phone input gets the helper's key listener; submitAddress later checks its text with
        // isElevenDigits.
        DigitKeypadHelper.attachKeyListener(phoneInput);

        // 布局

        applyLayout();

        // 图片
        if (cityButton != null) {
            // The same drawable serves as the city button's normal-state drawable and as its
            // background.
            Drawable drawable = getResources().getDrawable(DrawableIds.t_user_address_area_1);
            cityButton.setNormalDrawable(drawable);
            GoliveViewUtils.setBackgroundCompat(cityButton, drawable);
        }

        GoliveViewUtils.setBackgroundCompatResource(backgroundImage, getResources(), DrawableIds.t_user_right_bg);
        GoliveViewUtils.setBackgroundCompatResource(rightBackgroundImage, getResources(), DrawableIds.t_user_right_bg_small);
    }

    private void applyLayout() {
        // Sizes and places every view from fixed design coordinates, scaled by UIHelper in KeepHV
        // mode. Labels and their inputs share a row coordinate (for example 620 for receiver and
        // phone), so moving one field means shifting its partner too.
        UIHelper.zoomHeight3(backgroundImage, 950, UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomHeight3(coverView, 950, UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomAndApplyRect2(rightBackgroundImage, 260, 236, 1399, 792, UIHelper.ZoomMode.KeepHV);

        // Shifts the whole content block left by a scaled 190 units.
        UIHelper.setLeftMargin(contentLayout, UIHelper.zoomHorizontal(-190, UIHelper.ZoomMode.KeepHV));

        UIHelper.zoomViewSize3(titleLabel, 506, 290, UIHelper.ZoomMode.KeepHV);

        // 左边二维码

        UIHelper.zoomAndApplyRect2(itemOneBackground, 506, 362, 400, 625, UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomViewSize3(itemOneTitleLabel, 526, 384, UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomAndApplyRect2(itemOneHintLabel, 526, 480, 350, -2, UIHelper.ZoomMode.KeepHV);

        UIHelper.zoomAndApplyRect2(qrBackground, 530, 602, 350, 350, UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomAndApplyRect2(qrImage, 550, 622, 310, 310, UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomAndApplyRect2(qrLoadingView, 570 - 20 + 20, 642 - 20 + 20, 270, 270, UIHelper.ZoomMode.KeepHV);
        // Gives the QR card a rounded, stroked background whose radius and stroke width go through
        // scaleMinAsFloat.
        GoliveViewUtils.setBackgroundCompat(qrBackground, UIHelper.createStrokedRoundDrawable(-5994133,
                UIHelper.scaleMinAsFloat(10), 0.f, UIHelper.scaleMinAsFloat(2), -2372677));

        // 中间提示信息

        UIHelper.zoomAndApplyRect2(itemTwoBackground, 920, 362, 890, 186, UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomViewSize3(itemTwoTitleLabel, 950, 384, UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomAndApplyRect2(itemTwoHintLabel, 950, 448, 830, -2, UIHelper.ZoomMode.KeepHV);

        // 底部信息填写

        UIHelper.zoomAndApplyRect2(itemThreeBackground, 920, 560, 890, 427, UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomViewSize3(itemThreeTitleLabel, 950, 578, UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomAndApplyRect2(receiverLabel, 936, 620, -2, 100, UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomAndApplyRect2(receiverInput, 1106, 620, 225, 100, UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomAndApplyRect2(phoneLabel, 1358, 620, -2, 100, UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomAndApplyRect2(phoneInput, 1460, 620, 316, 100, UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomAndApplyRect2(areaLabel, 936, 710, -2, 100, UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomAndApplyRect2(provinceButton, 1106, 710, 317, 100, UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomAndApplyRect2(cityButton, 1460, 710, 317, 100, UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomAndApplyRect2(detailsLabel, 936, 820, -2, 74, UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomAndApplyRect2(detailsInput, 1106, 800, 510, 180, UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomAndApplyRect2(submitButton, 1626, 904, 142, 68, UIHelper.ZoomMode.KeepHV);

        UIHelper.setZoomedPadding(receiverInput, 40, 0, 40, 0, UIHelper.ZoomMode.KeepHV);
        UIHelper.setZoomedPadding(phoneInput, 40, 0, 40, 0, UIHelper.ZoomMode.KeepHV);
        UIHelper.setZoomedPadding(provinceButton, 40, 0, 0, 0, UIHelper.ZoomMode.KeepHV);
        UIHelper.setZoomedPadding(cityButton, 40, 0, 80, 0, UIHelper.ZoomMode.KeepHV);
        UIHelper.setZoomedPadding(detailsInput, 40, 20, 40, 20, UIHelper.ZoomMode.KeepHV);

        GoliveViewUtils.setButtonBackground(submitButton);

        UIHelper.zoomTextSize(titleLabel, 42, UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomTextSize(itemOneTitleLabel, 36, UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomTextSize(itemOneHintLabel, 32, UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomTextSize(itemTwoTitleLabel, 36, UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomTextSize(itemTwoHintLabel, 32, UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomTextSize(itemThreeTitleLabel, 36, UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomTextSize(receiverLabel, 32, UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomTextSize(receiverInput, 32, UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomTextSize(phoneLabel, 32, UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomTextSize(phoneInput, 32, UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomTextSize(areaLabel, 32, UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomTextSize(provinceButton, 32, UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomTextSize(cityButton, 32, UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomTextSize(detailsLabel, 32, UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomTextSize(detailsInput, 32, UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomTextSize(submitButton, 32, UIHelper.ZoomMode.KeepHV);

        // The middle hint comes from the advert text store under a fixed key and is set as HTML
        // text.
        GoliveViewUtils.setHtmlText(itemTwoHintLabel, TipsResourceStore.getAdvertText("add_receive_address_tips"));
    }

    /**
     * 加载二维码
     */
    private void loadQrCode() {
        // Asks the server only when no URL is cached yet, so clearInputs can call this every time
        // without repeating the request once the URL is known. The reply goes to
        // AddressUrlCallback.
        if (StringUtils.isBlank(qrCodeUrl)) {
            qrRequestId++;
            ApiRequest data = ApiRequest.buildAddMsg("2");
            HttpRequests.postAsync(qrRequestId, data.getAction(), data.getBody(), new AddressUrlCallback(this));
        }
    }

    /**
     * 加载所有的顶级区域列表
     * 
     * @param showCities 为 true 时，显示省份网格后直接弹出所选省份的城市列表
     */
    private void loadRegions(boolean showCities) {
        // A cached, non-empty list is shown at once. Otherwise the list is requested, and the
        // showCities flag travels to the callback as 1 or 0.
        if (this.regionList != null && !this.regionList.isEmpty()) {
            showRegionGrid(showCities);
        } else {
            // Dismissing the old progress dialog first keeps repeated clicks from stacking
            // dialogs.
            UIHelper.dismissDialog(this.provinceProgressDialog);
            this.provinceProgressDialog = GoliveViewUtils.showProgressDialog(
                    this.getContext(),
                    resources.getString(StringResIds.userinfo_load_priovince),
                    UIHelper.scaleMinFloat(40.0f),
                    true, new AddressCancelListener(this));
            // 请求省市列表
            provinceRequestId++;
            ApiRequest data = ApiRequest.buildProvinces();
            HttpRequests.postAsync(provinceRequestId, data.getAction(), data.getBody(),
                    new ProvinceListCallback(this, showCities ? 1 : 0));
        }
    }

    /**
     * 更新二维码
     */
    private void updateQrCode() {
        // The loading view is hidden even when nothing can be drawn, so a blank URL or an image
        // without a layout rect leaves the QR area empty.
        UIHelper.setVisible(qrLoadingView, false);

        Rect bound = UIHelper.getLayoutRect(qrImage);
        // getLayoutRect may return null, and a blank URL has nothing to encode; in either case the
        // previous bitmap stays. When drawn, the bitmap matches the image's layout size exactly.
        if (bound != null && !StringUtils.isBlank(qrCodeUrl)) {
            Bitmap bitmap = GoliveViewUtils.createQRCode(qrCodeUrl, UIHelper.scaleToMin(10), bound.width(), bound.height());
            qrImage.setImageBitmap(bitmap);
        }
    }

    /**
     * 显示所有的区域网格控件
     */
    private void showRegionGrid(boolean showCities) {
        // Does nothing until regionList holds entries. It builds a full-screen frame with a dark
        // backdrop and one button per province, then replaces any earlier grid dialog with it.
        if (this.regionList != null && !this.regionList.isEmpty()) {
            // The province button's current text decides which grid button is highlighted and
            // focused. Only an entry whose name equals that text, ignoring case, matches.
            final String selectedProvince = this.provinceButton.getText().toString();

            final int COLS = 8;

            UIHelper.ZoomMode mode = UIHelper.ZoomMode.KeepHV;

            Context context = this.getContext();

            FrameLayout layout = new FrameLayout(context);
            UIHelper.setSize2(layout, -1, -1);

            // 半透明背景
            View background = new View(context);
            // Near-opaque black backdrop, placed over the same rectangle as backgroundImage.
            background.setBackgroundColor(0xF6000000);
            UIHelper.applyRect2(background, UIHelper.getLayoutRect(backgroundImage));
            UIHelper.setGravity(background, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

            layout.addView(background);

            // Layout params

            final int BUTTON_WIDTH = UIHelper.zoomPositiveWidth(150, mode);
            final int BUTTON_HEIGHT = UIHelper.zoomPositiveHeight(98, mode);

            final int BUTTON_CELL_SPACING_X = UIHelper.zoomPositiveWidth(4, mode);// 左右按钮之间的间距
            final int BUTTON_CELL_SPACING_Y = UIHelper.zoomPositiveHeight(4, mode);// 上下按钮之间的间距

            // Centres the grid horizontally; its total width is eight cells minus one trailing
            // gap. For example, with a zoomed width of 150 and spacing of 4 on a 1920-pixel
            // screen, the grid is 8 × 154 − 4 = 1228 wide and starts at (1920 − 1228) / 2 = 346.
            final int BUTTON_START_X = (UIHelper.getScreenWidth() - (BUTTON_WIDTH + BUTTON_CELL_SPACING_X) * COLS + BUTTON_CELL_SPACING_X) / 2;

            final int BUTTON_START_Y = UIHelper.zoomVertical(340, mode);

            // UI params

            final int FONTSIZE_PROVINCE = UIHelper.zoomMin(32, mode);

            final float RADIUS = UIHelper.scaleMinAsFloat(20);
            final float STROKE = UIHelper.scaleMinAsFloat(3);
            final float SHADOW = UIHelper.scaleMinAsFloat(7);

            final int COLOR_BACKGROUND = 0xFFDDDDDD;
            final int COLOR_FOCUSED_BACKGROUND = 0xFFFFCF34;
            final int COLOR_TEXT = 0xFF70291B;
            final int COLOR_HIGHLIGHT = 0xFFFFB91B;

            Pair currentProvince = null;
            View currentView = null;
            Resources resources = this.getResources();

            int cell = 0;
            int row = 0;
            int col = 0;
            // Entries are laid out row by row. The ninth province (i = 8) lands at column 0 of row
            // 1, and the tenth at column 1.
            for (int i = 0, c = regionList.size(); i < c; ++i) {
                Pair pair = (Pair) regionList.get(i);

                col = cell % COLS;
                row = cell / COLS;
                cell++;

                Button button = new Button(context);
                button.setText((CharSequence) pair.second);
                button.setTextColor(COLOR_TEXT);
                button.setTag(pair);

                // The column index is stored under tag_1 so that showPopupList can choose which
                // side to anchor the city popup on.
                button.setTag(ViewIds2.tag_1, col);

                button.setOnClickListener(this.regionClickListener);

                // Layout
                UIHelper.applyTextSize(button, FONTSIZE_PROVINCE);
                UIHelper.setMarginsAndSize2(button,
                        BUTTON_START_X + col * (BUTTON_WIDTH + BUTTON_CELL_SPACING_X),
                        BUTTON_START_Y + row * (BUTTON_HEIGHT + BUTTON_CELL_SPACING_Y),
                        BUTTON_WIDTH, BUTTON_HEIGHT);

                layout.addView(button);
                GoliveViewUtils.setBackgroundWithBlueButton(button);

                boolean focusable = false;
                // A name match, ignoring case, gets the yellow background instead of the grey one.
                if (selectedProvince != null && selectedProvince.equalsIgnoreCase((String) pair.second)) {
                    focusable = true;
                }

                if (focusable) {
                    GoliveViewUtils.setBackgroundCompat(button, GoliveViewUtils.createStateDrawable(resources,
                            UIHelper.createStrokedRoundDrawable(COLOR_FOCUSED_BACKGROUND, RADIUS, STROKE, SHADOW, 0),
                            UIHelper.createStrokedRoundDrawable(COLOR_FOCUSED_BACKGROUND, RADIUS, STROKE, SHADOW, COLOR_HIGHLIGHT)));
                } else {
                    GoliveViewUtils
                            .setBackgroundCompat(button, GoliveViewUtils.createStateDrawable(resources,
                                    UIHelper.createStrokedRoundDrawable(COLOR_BACKGROUND, RADIUS, STROKE, SHADOW, 0),
                                    UIHelper.createStrokedRoundDrawable(COLOR_BACKGROUND, RADIUS, STROKE, SHADOW, COLOR_HIGHLIGHT)));
                }

                // cell is already incremented here, so cell == 1 means the first button, and it
                // always takes focus. A matching button later in the loop takes focus over, and
                // only the last match is remembered for showCities.
                if (cell == 1 || focusable) {
                    if (focusable) {
                        currentView = button;
                        currentProvince = pair;
                    }
                    button.requestFocus();
                }
            }

            // The old grid dialog is dismissed before its replacement is created, so the field
            // always points at the newest grid.
            UIHelper.dismissDialog(this.regionDialog);
            this.regionDialog = UIHelper.createDialogForView(layout, 1, (Runnable) null);

            // When opened from the city button, the matching province's city popup is shown
            // straight away over the grid. With no match, only the grid appears.
            if (showCities && currentProvince != null && currentView != null) {
                showPopupList(currentView, currentProvince);
            }
        }
    }

    /**
     * 加载子级区域
     * 
     * @param parentCode， 父级区域代码
     */
    private void loadSubRegions(String parentCode) {
        // A blank parent code cancels the city popup. Bumping the counter makes it differ from any
        // city request still pending. The popup is closed and its scroll view reference cleared,
        // so populatePopupList ignores any list that arrives late.
        if (StringUtils.isBlank(parentCode)) {
            areaRequestId++;
            this.popupScrollView = null;
            UIHelper.dismissDialog(this.popupDialog);
        } else {
            // Pre-increments the shared counter so this request carries the newest area id;
            // CityListCallback receives the reply.
            ApiRequest data = ApiRequest.buildCitys(parentCode);
            HttpRequests.postAsync(++areaRequestId, data.getAction(), data.getBody(), new CityListCallback(this));
        }
    }

    /**
     * 显示子区域列表
     */
    private void populatePopupList(ArrayList list) {
        // Fills the popup only while it is still open and holds a scroll view; otherwise the list
        // is dropped. The scroll view is emptied first, which also removes the spinner added by
        // showPopupList.
        if (this.popupDialog != null && UIHelper.isDialogShowing(this.popupDialog) && this.popupScrollView != null) {
            final String selectedCity = cityButton.getText().toString();
            Context context = this.getContext();

            UIHelper.ZoomMode mode = UIHelper.ZoomMode.KeepHV;

            // Reuse the scroll-view
            ScrollView scrollView = this.popupScrollView;

            scrollView.removeAllViews();

            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            UIHelper.setSize2(layout, -2, -2);
            scrollView.addView(layout);

            // Layout Params

            final int BUTTON_WIDTH = UIHelper.zoomPositiveWidth(140, mode);

            final int BUTTON_FONTSIZE = UIHelper.zoomMin(32, mode);

            final int BUTTON_SPACING = UIHelper.zoomPositiveWidth(20, mode);
            final int LINE_SPACING = UIHelper.zoomPositiveHeight(20, mode);

            // Buttons go into horizontal rows of four. A new row starts before items 0, 4, 8 and
            // so on, and every row after the first gets LINE_SPACING above it. Six cities give
            // rows of four and two; an empty list leaves an empty vertical layout.
            boolean newLine = true;
            LinearLayout horizontalLayout = null;
            for (int i = 0; i < list.size(); ++i) {
                if (newLine) {
                    horizontalLayout = new LinearLayout(context);
                    horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);

                    layout.addView(horizontalLayout);
                    UIHelper.setTopMargin(horizontalLayout, i == 0 ? 0 : LINE_SPACING);

                    newLine = false;
                }

                final int COLUMN = i % 4;

                Pair pair = (Pair) list.get(i);

                Button button = new Button(context);

                button.setText((CharSequence) pair.second);
                button.setTextColor(0xFF001230);

                button.setTag(pair);
                button.setOnClickListener(this.areaSelectListener);

                final int SELECT_BACKGROUND_COLOR = 0xFFFECD32;

                Resources resources = this.getResources();
                // One state has no drawable and the other a solid yellow rounded rectangle.
                GoliveViewUtils.setBackgroundCompat(button, GoliveViewUtils.createStateDrawable(resources, null,
                        UIHelper.createSolidRoundDrawable(SELECT_BACKGROUND_COLOR, UIHelper.scaleMinAsFloat(4))));

                UIHelper.applyTextSize(button, BUTTON_FONTSIZE);

                // The first button in a row has no left gap; each of the others sits
                // BUTTON_SPACING from its neighbour.
                UIHelper.setMarginsAndSize3(button, COLUMN == 0 ? 0 : BUTTON_SPACING, 0, BUTTON_WIDTH, -2);

                UIHelper.setZoomedPadding(button, 10, 10, 10, 10, mode);

                horizontalLayout.addView(button);

                boolean focusable = selectedCity != null && selectedCity.equalsIgnoreCase((String) pair.second);

                // Focus goes to the first city, then to any city whose name matches the city
                // button text, ignoring case. The last such request wins.
                if (i == 0 || focusable) {
                    button.requestFocus();
                }

                if (COLUMN + 1 == 4) {
                    newLine = true;
                }
            }
        }
    }

    /**
     * 显示对应的列表网格
     * 
     * @param targetView， 所点击的按钮
     */
    private void showPopupList(View targetView, Pair pair) {
        // level is the grid column stored under tag_1, so targetView must carry an Integer there;
        // a missing tag would fail when unboxed. Columns 0 to 4 align the popup to the button's
        // left edge. Columns 5 to 7 align it to the right edge, so the popup grows leftwards.
        final int level = (Integer) targetView.getTag(ViewIds2.tag_1);

        // The chosen province is recorded here, before its cities arrive.
        selectedCode = (String) pair.first;
        selectedName = (String) pair.second;

        Context context = this.getContext();
        FrameLayout layout = new FrameLayout(context);
        UIHelper.setSize2(layout, -1, -1);

        // Anchor rectangle
        Rect anchor = UIHelper.getLayoutRect(targetView);
        final int MARGIN = UIHelper.zoomVertical(10, UIHelper.ZoomMode.KeepHV);

        final ScrollView scrollView = new ScrollView(context);
        UIHelper.setSize2(scrollView, -2, -2);

        if (level < 5) {
            UIHelper.setMargins2(scrollView, anchor.left, anchor.bottom + MARGIN);
        } else {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
            // -2 is WRAP_CONTENT. The right margin is the distance from the button's right edge to
            // the screen's right edge, so with Gravity.RIGHT the popup's right edge lines up with
            // the button's.
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(-2, -2);
            frameLayoutParams.rightMargin = UIHelper.getScreenWidth() - anchor.right;
            frameLayoutParams.topMargin = anchor.bottom + MARGIN;
            frameLayoutParams.gravity = Gravity.RIGHT;
            scrollView.setLayoutParams(frameLayoutParams);
        }

        UIHelper.setZoomedPadding(scrollView, 30, 30, 30, 30, UIHelper.ZoomMode.KeepHV);

        final int BG = 0xFFDDDDDD;
        final int SHADOW = 0xFFFFB91B;
        final float R = UIHelper.scaleMinAsFloat(20);
        final float S = UIHelper.scaleMinAsFloat(3);
        final float D = UIHelper.scaleMinAsFloat(7);

        // The popup gets the same grey rounded style as the province buttons.
        GoliveViewUtils.setBackgroundCompat(scrollView, UIHelper.createStrokedRoundDrawable(BG, R, S, D, SHADOW));
        layout.addView(scrollView);

        // Loading indicator

        ProgressBar progress = new ProgressBar(context);
        // A spinner fills the scroll view until populatePopupList replaces it.
        progress.setIndeterminateDrawable(this.getResources().getDrawable(DrawableIds.loading_large_bg));
        UIHelper.zoomSize2(progress, 240, 240, UIHelper.ZoomMode.KeepXYSizeMin);

        scrollView.addView(progress);

        // Dismisses the previous popup, shows the new one and keeps its scroll view. Both fields
        // are set before loadSubRegions, because populatePopupList checks them when the city list
        // comes back.
        UIHelper.dismissDialog(popupDialog);
        this.popupDialog = UIHelper.createDialogForView(layout, 1, new ScrollToBottomTask(this));
        this.popupScrollView = scrollView;

        loadSubRegions((String) pair.first);
    }

    /**
     * 释放所有组件
     */
    @Override
    public void release() {
        super.release();
    }

    /**
     * 清除所有输入
     */
    @Override
    public void clearInputs() {
        // Starts the QR request if no URL is cached yet, then resets every input.
        loadQrCode();

        if (receiverInput != null) {
            receiverInput.setText("");
        }
        if (phoneInput != null) {
            phoneInput.setText("");
        }
        if (provinceButton != null) {
            // The buttons go back to their placeholder strings and lose their code tags.
            // submitAddress treats the placeholder text as nothing chosen.
            provinceButton.setText(StringResIds.user_address_province);
            provinceButton.setTag(null);
        }
        if (cityButton != null) {
            cityButton.setText(StringResIds.user_address_city);
            cityButton.setTag(null);
        }
        if (detailsInput != null) {
            detailsInput.setText("");
        }

        // 设置焦点
        if (receiverInput != null) {
            receiverInput.requestFocus();
        }
    }

    /**
     * 检查输入并提交到服务器
     */
    private void submitAddress() {
        // The codes are read from the button tags, not from selectedCode, and must be Strings or
        // null for the casts to succeed.
        String receiver = receiverInput.getText().toString();
        String phone = phoneInput.getText().toString();
        String province = provinceButton.getText().toString();
        String provinceCode = (String) provinceButton.getTag();
        String city = cityButton.getText().toString();
        String cityCode = (String) cityButton.getTag();
        String details = detailsInput.getText().toString();

        // Checks run in field order, and only the first failure is reported, each through
        // HandlerUtil.sendArgs with its own string resource. Nothing is sent until every check
        // passes.
        if (StringUtils.isBlank(receiver)) {
            HandlerUtil.sendArgs(null, 3,
                    StringResIds.user_address_toast_shoujianren, 80);
        } else if (StringUtils.isBlank(phone)) {
            HandlerUtil.sendArgs(null, 3,
                    StringResIds.user_address_toast_phone, 80);
        } else if (!GoliveViewUtils.isElevenDigits(phone)) {
            HandlerUtil.sendArgs(null, 3,
                    StringResIds.user_address_toast_phone_wrong, 80);
        } else if (StringUtils.isBlank(province) || province.equalsIgnoreCase(resources.getString(StringResIds.user_address_province))) {
            // A province or city that still equals its placeholder, ignoring case, counts as
            // missing, just like blank text.
            HandlerUtil.sendArgs(null, 3,
                    StringResIds.user_address_toast_province, 80);
        } else if (StringUtils.isBlank(city) || city.equalsIgnoreCase(resources.getString(StringResIds.user_address_city))) {
            HandlerUtil.sendArgs(null, 3,
                    StringResIds.user_address_toast_city, 80);
        } else if (StringUtils.isBlank(details)) {
            HandlerUtil.sendArgs(null, 3,
                    StringResIds.user_address_toast_details, 80);
        } else {
            // A cancelable progress dialog covers the submit, and any earlier one is dismissed
            // first.
            UIHelper.dismissDialog(submitProgressDialog);
            submitProgressDialog = GoliveViewUtils.showProgressDialog(
                    getContext(),
                    resources.getString(StringResIds.user_address_submitting),
                    UIHelper.scaleMinFloat(40.0f), true,
                    new ZoneCancelListener(this));
            ApiRequest data = ApiRequest.buildAddAddress(receiver, phone,
                    provinceCode, province, cityCode,
                    city, details);

            // The counter is pre-incremented so this submit carries the newest id;
            // AddressSubmitCallback2 receives the reply.
            HttpRequests.postAsync(++submitRequestId, data.getAction(), data.getBody(), new AddressSubmitCallback2(this));
        }
    }

    public void setAction(ResultCallback2 action) {
        this.action = action;
    }

    /**
     * 设置是否用户已经登录
     * 
     * @param logged 是否已登录
     */
    public void setUser(boolean logged) {
        // When logged in, both inputs are filled from UserSession. Focus goes to the name input if
        // the name is blank, otherwise to the phone input if the phone is blank, otherwise to the
        // province button. When logged out, both inputs are cleared and the receiver input is
        // focused.
        if (logged) {
            // 姓名
            this.receiverInput.setText(UserSession.getInstance().getUserName());
            // 电话
            this.phoneInput.setText(UserSession.getInstance().getPhoneNumber());

            if (StringUtils.isBlank(UserSession.getInstance().getUserName())) {
                this.receiverInput.requestFocus();
            } else if (StringUtils.isBlank(UserSession.getInstance().getPhoneNumber())) {
                this.phoneInput.requestFocus();
            } else {
                this.provinceButton.requestFocus();
            }
        } else { // 清除
            this.receiverInput.setText("");
            this.phoneInput.setText("");
            this.receiverInput.requestFocus();
        }
    }

    @Override
    public void onClick(View v) {
        // The province button shows only the grid. The city button also opens the selected
        // province's city popup when the province text matches a grid entry.
        if (v == provinceButton) {
            loadRegions(false);
        } else if (v == cityButton) {
            loadRegions(true);
        } else if (v == submitButton) {
            submitAddress();
        }
    }
}
