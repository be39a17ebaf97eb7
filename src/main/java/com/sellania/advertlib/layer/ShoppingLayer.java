/*
 * Shows the shopping cart held by the user session as a four-column goods grid with count and
 * price totals, and runs checkout through a row of modal panels: clear cart, single-item actions,
 * receiving phone, quantity picker, exchange confirmation, login prompt and low-balance prompt.
 * showPanel keeps at most one of these panels visible, and the int field state records which
 * checkout step is active. Listener and handler classes outside this type reach its private fields
 * and methods through the static bridge methods. onViewReady binds and lays out the views, onShow
 * and onResume rebuild the grid from the cart, onPause recycles grid items, and onDetach drops
 * queued messages and images. Focus changes are recorded so that closing a panel can return focus
 * to the button that opened it.
 */
package com.sellania.advertlib.layer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import golive.common.UIHelper;
import golive.controls.GTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.AccountManager;
import unnamed.AdvertGridAdapter;
import unnamed.AdvertLoader;
import unnamed.AdvertMessenger;
import unnamed.ApiRequests;
import unnamed.CartTableListener;
import unnamed.CashBackgroundLoadListener;
import unnamed.CashClickListener;
import unnamed.DrawableRes;
import unnamed.ExchangeBackgroundLoadListener;
import unnamed.ExchangeOkClickListener;
import unnamed.ExchangeRequestCallback;
import unnamed.GoodsItem;
import unnamed.IdRes;
import unnamed.InputModeHelper;
import unnamed.LayoutIds;
import unnamed.LoginBackgroundLoadListener;
import unnamed.LoginClickListener;
import unnamed.NumberClickListener;
import unnamed.OperateBackgroundLoadListener;
import unnamed.OperateClickListener;
import unnamed.ReceiveBackgroundLoadListener;
import unnamed.ReceiveClickListener;
import unnamed.RegionItem;
import unnamed.RemoveBackgroundLoadListener;
import unnamed.RemoveClickListener;
import unnamed.SelectBackgroundLoadListener;
import unnamed.ShoppingHandler;
import unnamed.StringIds;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserSession;
import unnamed.ViewHelper;
import unnamed.ViewUtil;

/**
 * A single layer that is also the click listener of the three cart buttons and the focus listener
 * of those buttons, the operate-panel buttons and the generated number buttons. All flow and panel
 * state lives in plain fields, and collaborator classes change those fields through the static
 * bridges.
 */
public final class ShoppingLayer extends Layer implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Same value that getLayerIndex returns.
     */
    public static final int LAYER_INDEX = 9;
    private final String TAG = "ShoppingLayer";
    // 状态
    private final int stateIdle = 0;
    private final int stateReceive = 1;
    private final int stateSelectNum = 2;
    private final int stateExchange = 3;
    private final int stateExchanging = 4;
    private final int stateExchangeFailed = 5;
    private final int stateExchangeDone = 6;
    private final int stateLogin = 7;
    private final int stateCash = 8;
    /**
     * Holds one of the state constants above. It is set here by the show methods and
     * submitExchange, and from outside through setState. While it equals stateExchanging,
     * onBackKey ignores every key.
     */
    private int state = 0;
    private final int maxCartRows = 3;
    private final boolean defaultFocusable = true;
    // 消息
    private final int msgRefresh = 1;
    /**
     * What codes posted to handler, either directly or through AdvertMessenger and the grid
     * adapter. onDetach purges all six so no queued message reaches a detached layer.
     */
    private final int msgCartLoaded = 20;
    private final int msgLoginDone = 21;
    private final int msgCashDone = 22;
    private final int msgItemRemoved = 23;
    private final int msgPayResult = 30;
    /**
     * Created at field initialization with a reference to this layer. refreshCart and
     * removeSelectedItem pass it along, and outside classes get it through getMessageHandler.
     */
    private Handler handler = new ShoppingHandler(this);
    /**
     * distinctCount, totalCount and totalPrice are recomputed only by updateTotals when the cart
     * is non-empty. An empty or null cart leaves them as they were.
     */
    private int distinctCount = 0;
    private int totalCount = 0;
    private float totalPrice = 0.0F;
    private Resources resources;

    // 购物车
    private TextView shoppingLabel;
    private View lineView;
    private View backgroundView;
    private View backgroundLineView;
    private GTable goodsTable;
    private AdvertGridAdapter goodsGrid;
    private CartTableListener tableListener;
    private TextView goodsNumLabel1;
    private TextView goodsNumLabel2;
    private TextView buyNumLabel1;
    private TextView buyNumLabel2;
    private TextView totalPriceLabel1;
    private TextView totalPriceLabel2;
    private Button exchangeButton;
    private Button continueButton;
    private Button removeButton;

    // 清空购物车
    private View removeLayout;
    private ImageView removeBackground;
    private TextView removeTitleLabel;
    private Button removeOkButton;
    private Button removeCancelButton;
    /**
     * Each xxxBgLoaded flag starts false and is only switched from outside through its setter.
     * Until then, every opening of that panel starts the background image load again.
     */
    private boolean removeBgLoaded = false;
    private View.OnClickListener removeClickListener = new RemoveClickListener(this);

    // 单品操作
    private View operateLayout;
    private ImageView operateBackground;
    private TextView goodsTitleLabel;
    private TextView singlePriceLabel1;
    private TextView singlePriceLabel2;
    private TextView singleBuyNumLabel1;
    private TextView singleBuyNumLabel2;
    private TextView singleTotalPriceLabel1;
    private TextView singleTotalPriceLabel2;
    private Button exchangeButton2;
    private Button resetNumButton;
    private Button removeButton2;
    private boolean operateBgLoaded = false;
    /**
     * The cart entry being acted on. first holds the GoodsItem and second holds the Integer
     * quantity, as the casts in this class show. It is set by showOperateLayout and read by
     * single-item checkout, so single mode must not run before an item has been chosen.
     */
    private RegionItem selectedItem;
    /**
     * When true, limit checks, balance checks, the confirm panel and submitExchange use
     * selectedItem alone instead of the whole cart. onClick on exchangeButton sets it to false;
     * other code sets it through setSingleMode.
     */
    private boolean singleMode = false;
    private View.OnClickListener operateClickListener = new OperateClickListener(this);

    // 收货手机
    private FrameLayout receiveLayout;
    private ImageView receiveBackground;
    private TextView receiveTitleLabel;
    private TextView receivePhoneLabel;
    private EditText receivePhoneEdit;
    private TextView receivePhoneHintLabel;
    private Button receiveButton;
    private boolean receiveBgLoaded = false;
    private View.OnClickListener receiveClickListener = new ReceiveClickListener(this);

    // 选择数量
    private View selectLayout;
    private ImageView selectBackground;
    private TextView selectTitleLabel;
    private FrameLayout numLayout;
    private boolean selectBgLoaded = false;
    /**
     * Written from outside through setSelectedNumber and read back through getSelectedNumber; this
     * class itself never reads it.
     */
    private int selectedNumber;
    /**
     * Index of the number button that takes focus when the picker opens. Index 0 is the button
     * labelled 1.
     */
    private int defaultNumIndex = 0;
    private View.OnClickListener numClickListener = new NumberClickListener(this);

    // 确定兑换
    private View exchangeLayout;
    private ImageView exchangeBackground;
    private TextView exchangeTitleLabel;
    private TextView exchangeItem11Label;
    private TextView exchangeItem12Label;
    private TextView exchangeItem21Label;
    private TextView exchangeItem22Label;
    private TextView exchangeItem31Label;
    private TextView exchangeItem32Label;
    private TextView exchangeItemFullLabel;
    private ProgressBar exchangeProgress;
    private TextView exchangingLabel;
    private Button okButton;
    private boolean exchangeBgLoaded = false;
    /**
     * Pre-incremented for each exchange request, so every call to AdvertLoader.request gets a
     * fresh sequence number. Outside code reads it through getRequestSeq.
     */
    private int requestSeq = 0;
    private View.OnClickListener exchangeOkListener = new ExchangeOkClickListener(this);

    // 登录提示
    private View loginLayout;
    private ImageView loginBackground;
    private Button loginOkButton;
    private Button loginCancelButton;
    private boolean loginBgLoaded = false;
    private View.OnClickListener loginClickListener = new LoginClickListener(this);

    // 余额不足
    private View cashLayout;
    private ImageView cashBackground;
    private Button cashTopupButton;
    private Button cashHomeButton;
    private TextView cashHintLabel;
    private boolean cashBgLoaded = false;
    private View.OnClickListener cashClickListener = new CashClickListener(this);

    // 焦点
    private View savedFocus;
    /**
     * The last view that reported focus gain to onFocusChange. onLoad copies it into savedFocus,
     * and onStart focuses that copy again.
     */
    private View lastFocused;
    /**
     * The last of the three main cart buttons to gain focus. Closing a panel falls back to it when
     * preferredFocus is null.
     */
    private View lastActionFocus;
    /**
     * A focus target set from outside through setPreferredFocus. It takes priority over
     * lastActionFocus when a panel closes, and gaining focus on a main cart button clears it.
     */
    private View preferredFocus;

    /**
     * Caches the Resources used for every formatted label string.
     */
    public ShoppingLayer(Context context) {
        super(context);
        resources = context.getResources();
    }

    // 供外部监听器与处理器访问
    public static Button getRemoveButton2(ShoppingLayer layer) {
        return layer.removeButton2;
    }

    public static void removeSelectedItem(ShoppingLayer layer) {
        layer.removeSelectedItem();
    }

    public static EditText getReceivePhoneEdit(ShoppingLayer layer) {
        return layer.receivePhoneEdit;
    }

    public static TextView getReceivePhoneHintLabel(ShoppingLayer layer) {
        return layer.receivePhoneHintLabel;
    }

    public static FrameLayout getReceiveLayout(ShoppingLayer layer) {
        return layer.receiveLayout;
    }

    public static void showExchangeLayout(ShoppingLayer layer) {
        layer.showExchangeLayout();
    }

    public static RegionItem getSelectedItem(ShoppingLayer layer) {
        return layer.selectedItem;
    }

    public static View getSelectLayout(ShoppingLayer layer) {
        return layer.selectLayout;
    }

    public static CartTableListener getTableListener(ShoppingLayer layer) {
        return layer.tableListener;
    }

    public static View getPreferredFocus(ShoppingLayer layer) {
        return layer.preferredFocus;
    }

    public static View getLastActionFocus(ShoppingLayer layer) {
        return layer.lastActionFocus;
    }

    public static int getState(ShoppingLayer layer) {
        return layer.state;
    }

    public static void submitExchange(ShoppingLayer layer) {
        layer.submitExchange();
    }

    public static View getExchangeLayout(ShoppingLayer layer) {
        return layer.exchangeLayout;
    }

    public static boolean isSingleMode(ShoppingLayer layer) {
        return layer.singleMode;
    }

    public static Button getLoginOkButton(ShoppingLayer layer) {
        return layer.loginOkButton;
    }

    public static Button getLoginCancelButton(ShoppingLayer layer) {
        return layer.loginCancelButton;
    }

    public static View getLoginLayout(ShoppingLayer layer) {
        return layer.loginLayout;
    }

    public static Button getCashTopupButton(ShoppingLayer layer) {
        return layer.cashTopupButton;
    }

    public static Button getCashHomeButton(ShoppingLayer layer) {
        return layer.cashHomeButton;
    }

    public static Handler getMessageHandler(ShoppingLayer layer) {
        return layer.handler;
    }

    public static int getSelectedNumber(ShoppingLayer layer) {
        return layer.selectedNumber;
    }

    public static ImageView getRemoveBackground(ShoppingLayer layer) {
        return layer.removeBackground;
    }

    public static boolean isRemoveBgLoaded(ShoppingLayer layer) {
        return layer.removeBgLoaded;
    }

    public static ImageView getOperateBackground(ShoppingLayer layer) {
        return layer.operateBackground;
    }

    public static boolean isOperateBgLoaded(ShoppingLayer layer) {
        return layer.operateBgLoaded;
    }

    public static GTable getGoodsTable(ShoppingLayer layer) {
        return layer.goodsTable;
    }

    /**
     * Stores any int without validation. Callers should pass one of the state constants or
     * canInteract and onBackKey will misjudge the step.
     */
    public static void setState(ShoppingLayer layer, int state) {
        layer.state = state;
    }

    public static void setPreferredFocus(ShoppingLayer layer, View preferredFocus) {
        layer.preferredFocus = preferredFocus;
    }

    public static void showOperateLayout(ShoppingLayer layer, RegionItem item) {
        layer.showOperateLayout(item);
    }

    public static void showExchangedNames(ShoppingLayer layer, String ids) {
        layer.showExchangedNames(ids);
    }

    /**
     * Passing true appends each cart entry to the grid again, so callers that do not clear the
     * grid first will duplicate items. resetCart is the usual first step.
     */
    public static boolean updateTotals(ShoppingLayer layer, boolean addToTable) {
        return layer.updateTotals(addToTable);
    }

    public static ImageView getReceiveBackground(ShoppingLayer layer) {
        return layer.receiveBackground;
    }

    public static boolean isReceiveBgLoaded(ShoppingLayer layer) {
        return layer.receiveBgLoaded;
    }

    public static ImageView getSelectBackground(ShoppingLayer layer) {
        return layer.selectBackground;
    }

    public static boolean isSelectBgLoaded(ShoppingLayer layer) {
        return layer.selectBgLoaded;
    }

    public static ImageView getExchangeBackground(ShoppingLayer layer) {
        return layer.exchangeBackground;
    }

    public static boolean isExchangeBgLoaded(ShoppingLayer layer) {
        return layer.exchangeBgLoaded;
    }

    public static int getRequestSeq(ShoppingLayer layer) {
        return layer.requestSeq;
    }

    public static ImageView getLoginBackground(ShoppingLayer layer) {
        return layer.loginBackground;
    }

    public static boolean isLoginBgLoaded(ShoppingLayer layer) {
        return layer.loginBgLoaded;
    }

    public static ImageView getCashBackground(ShoppingLayer layer) {
        return layer.cashBackground;
    }

    public static boolean isCashBgLoaded(ShoppingLayer layer) {
        return layer.cashBgLoaded;
    }

    public static void updateScrollBar(ShoppingLayer layer) {
        layer.updateScrollBar();
    }

    public static void setSelectedNumber(ShoppingLayer layer, int selectedNumber) {
        layer.selectedNumber = selectedNumber;
    }

    public static void setSingleMode(ShoppingLayer layer, boolean singleMode) {
        layer.singleMode = singleMode;
    }

    public static AdvertGridAdapter getGoodsGrid(ShoppingLayer layer) {
        return layer.goodsGrid;
    }

    public static void setRemoveBgLoaded(ShoppingLayer layer, boolean loaded) {
        layer.removeBgLoaded = loaded;
    }

    public static void resetCart(ShoppingLayer layer) {
        layer.resetCart();
    }

    public static void setOperateBgLoaded(ShoppingLayer layer, boolean loaded) {
        layer.operateBgLoaded = loaded;
    }

    public static void showEmptyCartMessage(ShoppingLayer layer) {
        layer.showEmptyCartMessage();
    }

    public static void setReceiveBgLoaded(ShoppingLayer layer, boolean loaded) {
        layer.receiveBgLoaded = loaded;
    }

    public static ProgressBar getExchangeProgress(ShoppingLayer layer) {
        return layer.exchangeProgress;
    }

    public static void setSelectBgLoaded(ShoppingLayer layer, boolean loaded) {
        layer.selectBgLoaded = loaded;
    }

    public static TextView getExchangingLabel(ShoppingLayer layer) {
        return layer.exchangingLabel;
    }

    public static void setExchangeBgLoaded(ShoppingLayer layer, boolean loaded) {
        layer.exchangeBgLoaded = loaded;
    }

    public static Button getOkButton(ShoppingLayer layer) {
        return layer.okButton;
    }

    public static void setLoginBgLoaded(ShoppingLayer layer, boolean loaded) {
        layer.loginBgLoaded = loaded;
    }

    public static TextView getExchangeItem11Label(ShoppingLayer layer) {
        return layer.exchangeItem11Label;
    }

    public static void setCashBgLoaded(ShoppingLayer layer, boolean loaded) {
        layer.cashBgLoaded = loaded;
    }

    public static TextView getExchangeItem12Label(ShoppingLayer layer) {
        return layer.exchangeItem12Label;
    }

    public static TextView getExchangeItem21Label(ShoppingLayer layer) {
        return layer.exchangeItem21Label;
    }

    public static TextView getExchangeItem22Label(ShoppingLayer layer) {
        return layer.exchangeItem22Label;
    }

    public static TextView getExchangeItem31Label(ShoppingLayer layer) {
        return layer.exchangeItem31Label;
    }

    public static TextView getExchangeItem32Label(ShoppingLayer layer) {
        return layer.exchangeItem32Label;
    }

    public static TextView getExchangeItemFullLabel(ShoppingLayer layer) {
        return layer.exchangeItemFullLabel;
    }

    public static TextView getExchangeTitleLabel(ShoppingLayer layer) {
        return layer.exchangeTitleLabel;
    }

    public static Resources getLayerResources(ShoppingLayer layer) {
        return layer.resources;
    }

    public static Button getRemoveOkButton(ShoppingLayer layer) {
        return layer.removeOkButton;
    }

    public static void clearCartAndRefresh(ShoppingLayer layer) {
        layer.clearCartAndRefresh();
    }

    public static void hideRemoveLayout(ShoppingLayer layer) {
        layer.hideRemoveLayout();
    }

    public static Button getExchangeButton2(ShoppingLayer layer) {
        return layer.exchangeButton2;
    }

    public static void showLoginLayout(ShoppingLayer layer) {
        layer.showLoginLayout();
    }

    public static void showReceiveLayout(ShoppingLayer layer) {
        layer.showReceiveLayout();
    }

    public static Button getResetNumButton(ShoppingLayer layer) {
        return layer.resetNumButton;
    }

    public static void hideOperateLayout(ShoppingLayer layer) {
        layer.hideOperateLayout();
    }

    public static void showSelectNumLayout(ShoppingLayer layer) {
        layer.showSelectNumLayout();
    }

    /**
     * Binds every view first and only then runs the layout methods, because those methods read the
     * fields filled here. Running them first would pass nulls to UIHelper.
     */
    @Override
    protected void onViewReady() {
        shoppingLabel = findTextView(IdRes.lblShopping);
        lineView = findView(IdRes.imageViewLine);
        backgroundView = findView(IdRes.imageViewBackground);
        backgroundLineView = findView(IdRes.imageViewBackgroundLine);
        goodsTable = (GTable) findView(IdRes.gTable);
        goodsNumLabel1 = findTextView(IdRes.lblGoodsNum1);
        goodsNumLabel2 = findTextView(IdRes.lblGoodsNum2);
        buyNumLabel1 = findTextView(IdRes.lblBuyNum1);
        buyNumLabel2 = findTextView(IdRes.lblBuyNum2);
        totalPriceLabel1 = findTextView(IdRes.lblTotalPrice1);
        totalPriceLabel2 = findTextView(IdRes.lblTotalPrice2);
        exchangeButton = findButton(IdRes.btnExchange);
        continueButton = findButton(IdRes.btnContinue);
        removeButton = findButton(IdRes.btnRemove);
        removeLayout = findView(IdRes.removeLayout);
        removeBackground = findImageView(IdRes.imageRemoveBackground);
        removeTitleLabel = findTextView(IdRes.lblRemoveTitle);
        removeOkButton = findButton(IdRes.btnRemoveOK);
        removeCancelButton = findButton(IdRes.btnRemoveCancel);
        operateLayout = findView(IdRes.operateLayout);
        operateBackground = findImageView(IdRes.imageOperateBackground);
        goodsTitleLabel = findTextView(IdRes.lblGoodsTitle);
        singlePriceLabel1 = findTextView(IdRes.lblSinglePrice1);
        singlePriceLabel2 = findTextView(IdRes.lblSinglePrice2);
        singleBuyNumLabel1 = findTextView(IdRes.lblSingleBuyNum1);
        singleBuyNumLabel2 = findTextView(IdRes.lblSingleBuyNum2);
        singleTotalPriceLabel1 = findTextView(IdRes.lblSingleTotalPrice1);
        singleTotalPriceLabel2 = findTextView(IdRes.lblSingleTotalPrice2);
        exchangeButton2 = findButton(IdRes.btnExchange2);
        resetNumButton = findButton(IdRes.btnResetNum);
        removeButton2 = findButton(IdRes.btnRemove2);
        receiveLayout = findFrameLayout(IdRes.receiveLayout);
        receiveBackground = findImageView(IdRes.imageReceiveBackground);
        receiveTitleLabel = findTextView(IdRes.lblReceiveTitle);
        receivePhoneLabel = findTextView(IdRes.lblReceivePhone);
        receivePhoneHintLabel = findTextView(IdRes.lblReceivePhoneHint);
        receiveButton = findButton(IdRes.btnReceive);
        selectLayout = findView(IdRes.selectLayout);
        selectBackground = findImageView(IdRes.imageSelectBackground);
        selectTitleLabel = findTextView(IdRes.lblSelectTitle);
        numLayout = findFrameLayout(IdRes.numLayout);
        exchangeLayout = findView(IdRes.exchangeLayout);
        exchangeBackground = findImageView(IdRes.imageExchangeBackground);
        exchangeTitleLabel = findTextView(IdRes.lblExchangeTitle);
        exchangeItem11Label = findTextView(IdRes.lblExchangeItem11);
        exchangeItem12Label = findTextView(IdRes.lblExchangeItem12);
        exchangeItem21Label = findTextView(IdRes.lblExchangeItem21);
        exchangeItem22Label = findTextView(IdRes.lblExchangeItem22);
        exchangeItem31Label = findTextView(IdRes.lblExchangeItem31);
        exchangeItem32Label = findTextView(IdRes.lblExchangeItem32);
        exchangeItemFullLabel = findTextView(IdRes.lblExchangeItemFull);
        exchangeProgress = (ProgressBar) findView(IdRes.pbExchange);
        exchangingLabel = findTextView(IdRes.lblExchanging);
        okButton = findButton(IdRes.btnOK);
        loginLayout = findView(IdRes.loginLayout);
        loginBackground = findImageView(IdRes.bgLogin);
        loginOkButton = findButton(IdRes.btnLoginOK);
        loginCancelButton = findButton(IdRes.btnLoginCancel);
        cashLayout = findView(IdRes.cashLayout);
        cashBackground = findImageView(IdRes.bgCash);
        cashTopupButton = findButton(IdRes.btnCashTopup);
        cashHomeButton = findButton(IdRes.btnCashHome);
        cashHintLabel = findTextView(IdRes.lblCashHint);
        // Each layoutXxx call also attaches that panel's listeners, so the panels respond to
        // clicks only after onViewReady has completed.
        layoutGoodsView();
        layoutRemoveView();
        layoutOperateView();
        layoutReceiveView();
        layoutSelectNumView();
        layoutExchangeView();
        layoutLoginView();
        layoutCashView();
    }

    /**
     * Positions and sizes are given in unscaled design units and converted through UIHelper with
     * KeepHV. Widths measured from text are already pixels and are used without scaling.
     */
    private void layoutGoodsView() {
        UIHelper.ZoomMode mode = UIHelper.ZoomMode.KeepHV;
        UIHelper.setPosition(shoppingLabel, 112, 102, mode);
        UIHelper.setTextSize(shoppingLabel, 40, mode);
        UIHelper.setLayout(lineView, 94, 158, 1732, 7, mode);
        UIHelper.setLayout(backgroundView, 94, 200, 1732, 822, mode);
        UIHelper.setLayout(backgroundLineView, 1470, 256, 2, 714, mode);
        UIHelper.setLayout(goodsTable, 94, 200, 1378, 822, mode);
        // One CartTableListener serves as both listeners of the grid adapter, and onPause later
        // uses it to recycle items.
        tableListener = new CartTableListener(this);
        goodsGrid = new AdvertGridAdapter(goodsTable, false);
        goodsGrid.setListeners(tableListener, tableListener);
        // At design scale, the four columns take 40 + 4×289 + 3×40 + 40 = 1356 units of the
        // 1378-wide table. Two 355-high rows with 30 spacing and 40 padding take 780 of the 822
        // height.
        goodsGrid.setCellWidth(UIHelper.scaleWidth(289, mode));
        goodsGrid.setCellHeight(UIHelper.scaleHeight(355, mode));
        goodsGrid.setHorizontalSpacing(UIHelper.scaleX(40, mode));
        goodsGrid.setVerticalSpacing(UIHelper.scaleY(30, mode));
        goodsGrid.setPaddingX(UIHelper.scaleX(40, mode));
        goodsGrid.setPaddingY(UIHelper.scaleY(40, mode));
        // updateScrollBar relies on this column count when it decides whether more than two rows
        // exist.
        goodsGrid.setColumnCount(4);
        UIHelper.setTextSize(goodsNumLabel1, 34, mode);
        UIHelper.setTextSize(goodsNumLabel2, 34, mode);
        UIHelper.setTextSize(buyNumLabel1, 34, mode);
        UIHelper.setTextSize(buyNumLabel2, 34, mode);
        UIHelper.setTextSize(totalPriceLabel1, 34, mode);
        UIHelper.setTextSize(totalPriceLabel2, 34, mode);
        // 标题列按最宽的对齐
        int maxWidth = Math.max(ViewUtil.measureTextWidth(goodsNumLabel1),
                Math.max(ViewUtil.measureTextWidth(buyNumLabel1), ViewUtil.measureTextWidth(totalPriceLabel1)));
        // All three title labels share the widest title width, so the value labels moved right by
        // that width line up in one column.
        UIHelper.setWidth(goodsNumLabel1, maxWidth);
        UIHelper.setWidth(buyNumLabel1, maxWidth);
        UIHelper.setWidth(totalPriceLabel1, maxWidth);
        UIHelper.setPosition(goodsNumLabel1, 1526, 296, mode);
        UIHelper.setPosition(goodsNumLabel2, 1526, 296, mode);
        UIHelper.setPosition(buyNumLabel1, 1526, 336, mode);
        UIHelper.setPosition(buyNumLabel2, 1526, 336, mode);
        UIHelper.setPosition(totalPriceLabel1, 1526, 376, mode);
        UIHelper.setPosition(totalPriceLabel2, 1526, 376, mode);
        // 超出右边界时整体左移
        int right = UIHelper.scaleX(1638, mode);
        // If the title column would run past the design edge at 1638, the whole block shifts left.
        // At scale 1 with maxWidth 150, 1526 + 150 = 1676 > 1638, so every label's left becomes
        // 1638 − 150 = 1488.
        if (UIHelper.scaleX(1526, mode) + maxWidth > right) {
            int left = right - maxWidth;
            UIHelper.setLeft(goodsNumLabel1, left);
            UIHelper.setLeft(goodsNumLabel2, left);
            UIHelper.setLeft(buyNumLabel1, left);
            UIHelper.setLeft(buyNumLabel2, left);
            UIHelper.setLeft(totalPriceLabel1, left);
            UIHelper.setLeft(totalPriceLabel2, left);
        }
        // Runs after the optional shift so each value label sits just right of the shared title
        // column, wherever that column ended up.
        UIHelper.moveRight(goodsNumLabel2, maxWidth);
        UIHelper.moveRight(buyNumLabel2, maxWidth);
        UIHelper.moveRight(totalPriceLabel2, maxWidth);
        UIHelper.setLayout(exchangeButton, 1526, 616, 224, 106, mode);
        UIHelper.setLayout(continueButton, 1526, 754, 224, 106, mode);
        UIHelper.setLayout(removeButton, 1526, 892, 224, 106, mode);
        UIHelper.setTextSize(exchangeButton, 38, mode);
        UIHelper.setTextSize(continueButton, 38, mode);
        UIHelper.setTextSize(removeButton, 38, mode);
        // The three main buttons use this layer for both click and focus events. onFocusChange
        // depends on that to track lastActionFocus.
        exchangeButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        removeButton.setOnClickListener(this);
        exchangeButton.setOnFocusChangeListener(this);
        continueButton.setOnFocusChangeListener(this);
        removeButton.setOnFocusChangeListener(this);
    }

    private void layoutRemoveView() {
        UIHelper.ZoomMode mode = UIHelper.ZoomMode.KeepHV;
        // The shift binds looser than the minus, so x is half of what remains after subtracting
        // the panel width. For a width of 1920 that gives (1920 − 1074) / 2 = 423.
        UIHelper.setLayout(removeBackground, UIHelper.getScreenWidth() - 1074 >> 1, 245, 1074, 531, mode);
        UIHelper.setLayout(removeTitleLabel, 710, 400, 620, 120, mode);
        UIHelper.setTextSize(removeTitleLabel, 38, mode);
        UIHelper.setLayout(removeOkButton, 740, 616, 204, 70, mode);
        UIHelper.setTextSize(removeOkButton, 32, mode);
        UIHelper.setLayout(removeCancelButton, 1090, 616, 204, 70, mode);
        UIHelper.setTextSize(removeCancelButton, 32, mode);
        removeOkButton.setOnClickListener(removeClickListener);
        removeCancelButton.setOnClickListener(removeClickListener);
    }

    /**
     * Builds the two-column price, quantity and total block in the same way as layoutGoodsView,
     * with a shared title width and value labels moved right by it, but with no right-edge shift.
     */
    private void layoutOperateView() {
        UIHelper.ZoomMode mode = UIHelper.ZoomMode.KeepHV;
        UIHelper.setLayout(operateBackground, 300, 174, 1212, 740, mode);
        UIHelper.setLayout(goodsTitleLabel, 544, 290, 820, 90, mode);
        UIHelper.setTextSize(goodsTitleLabel, 38, mode);
        UIHelper.setSingleLine(goodsTitleLabel, true);
        UIHelper.setTextSize(singlePriceLabel1, 32, mode);
        UIHelper.setTextSize(singlePriceLabel2, 32, mode);
        UIHelper.setTextSize(singleBuyNumLabel1, 32, mode);
        UIHelper.setTextSize(singleBuyNumLabel2, 32, mode);
        UIHelper.setTextSize(singleTotalPriceLabel1, 32, mode);
        UIHelper.setTextSize(singleTotalPriceLabel2, 32, mode);
        int maxWidth = Math.max(ViewUtil.measureTextWidth(singlePriceLabel1),
                Math.max(ViewUtil.measureTextWidth(singleBuyNumLabel1), ViewUtil.measureTextWidth(singleTotalPriceLabel1)));
        UIHelper.setWidth(singlePriceLabel1, maxWidth);
        UIHelper.setWidth(singleBuyNumLabel1, maxWidth);
        UIHelper.setWidth(singleTotalPriceLabel1, maxWidth);
        UIHelper.setPosition(singlePriceLabel1, 860, 430, mode);
        UIHelper.setPosition(singlePriceLabel2, 860, 430, mode);
        UIHelper.setPosition(singleBuyNumLabel1, 860, 470, mode);
        UIHelper.setPosition(singleBuyNumLabel2, 860, 470, mode);
        UIHelper.setPosition(singleTotalPriceLabel1, 860, 510, mode);
        UIHelper.setPosition(singleTotalPriceLabel2, 860, 510, mode);
        UIHelper.moveRight(singlePriceLabel2, maxWidth);
        UIHelper.moveRight(singleBuyNumLabel2, maxWidth);
        UIHelper.moveRight(singleTotalPriceLabel2, maxWidth);
        // The three operate buttons sit 226 units apart. Their clicks go to operateClickListener,
        // while their focus changes come here and update lastFocused.
        UIHelper.setLayout(exchangeButton2, 632, 616, 204, 106, mode);
        UIHelper.setLayout(resetNumButton, 858, 616, 204, 106, mode);
        UIHelper.setLayout(removeButton2, 1084, 616, 204, 106, mode);
        UIHelper.setTextSize(exchangeButton2, 32, mode);
        UIHelper.setTextSize(resetNumButton, 28, mode);
        UIHelper.setTextSize(removeButton2, 32, mode);
        exchangeButton2.setOnClickListener(operateClickListener);
        resetNumButton.setOnClickListener(operateClickListener);
        removeButton2.setOnClickListener(operateClickListener);
        exchangeButton2.setOnFocusChangeListener(this);
        resetNumButton.setOnFocusChangeListener(this);
        removeButton2.setOnFocusChangeListener(this);
    }

    /**
     * Only static views are placed here. The phone EditText is added later by
     * createReceivePhoneEdit, at 820,500 next to the phone title.
     */
    private void layoutReceiveView() {
        UIHelper.ZoomMode mode = UIHelper.ZoomMode.KeepHV;
        UIHelper.setLayout(receiveBackground, 300, 174, 1212, 740, mode);
        UIHelper.setLayout(receiveTitleLabel, 544, 290, 820, 90, mode);
        UIHelper.setTextSize(receiveTitleLabel, 38, mode);
        UIHelper.setLayout(receivePhoneLabel, 544, 500, 270, 60, mode);
        UIHelper.setTextSize(receivePhoneLabel, 32, mode);
        UIHelper.setLayout(receivePhoneHintLabel, 820, 564, 480, 60, mode);
        UIHelper.setTextSize(receivePhoneHintLabel, 24, mode);
        // This is the only listener on the panel; receiving logic lives in ReceiveClickListener.
        UIHelper.setLayout(receiveButton, 830, 650, 204, 80, mode);
        UIHelper.setTextSize(receiveButton, 38, mode);
        receiveButton.setOnClickListener(receiveClickListener);
    }

    /**
     * Only the frame is set here. The ten number buttons are rebuilt inside numLayout every time
     * showSelectNumLayout runs.
     */
    private void layoutSelectNumView() {
        UIHelper.ZoomMode mode = UIHelper.ZoomMode.KeepHV;
        UIHelper.setLayout(selectBackground, UIHelper.getScreenWidth() - 1055 >> 1, 240, 1055, 483, mode);
        UIHelper.setLayout(selectTitleLabel, 754, 320, 500, 50, mode);
        UIHelper.setTextSize(selectTitleLabel, 38, mode);
        UIHelper.setLayout(numLayout, 754, 394, 500, 240, mode);
    }

    /**
     * The panel is centered with the same shift rule as the remove panel. It holds a three-row
     * table: titles in a 230-wide column at 754 and values at 980, with rows 44 units apart.
     */
    private void layoutExchangeView() {
        UIHelper.ZoomMode mode = UIHelper.ZoomMode.KeepHV;
        UIHelper.setLayout(exchangeBackground, UIHelper.getScreenWidth() - 1074 >> 1, 245, 1074, 531, mode);
        UIHelper.setLayout(exchangeTitleLabel, 754, 350, 500, 100, mode);
        UIHelper.setTextSize(exchangeTitleLabel, 38, mode);
        UIHelper.setLayout(exchangeItem11Label, 754, 416, 230, 50, mode);
        UIHelper.setLayout(exchangeItem12Label, 980, 416, 300, 50, mode);
        UIHelper.setLayout(exchangeItem21Label, 754, 460, 230, 50, mode);
        UIHelper.setLayout(exchangeItem22Label, 980, 460, 300, 50, mode);
        UIHelper.setLayout(exchangeItem31Label, 754, 504, 230, 50, mode);
        UIHelper.setLayout(exchangeItem32Label, 980, 504, 300, 50, mode);
        // The full-width label covers the table area and holds the exchanged goods names written
        // by showExchangedNames.
        UIHelper.setLayout(exchangeItemFullLabel, 770, 416, 480, 150, mode);
        UIHelper.setTextSize(exchangeItem11Label, 32, mode);
        UIHelper.setTextSize(exchangeItem12Label, 32, mode);
        UIHelper.setTextSize(exchangeItem21Label, 32, mode);
        UIHelper.setTextSize(exchangeItem22Label, 32, mode);
        UIHelper.setTextSize(exchangeItem31Label, 32, mode);
        UIHelper.setTextSize(exchangeItem32Label, 32, mode);
        UIHelper.setTextSize(exchangeItemFullLabel, 32, mode);
        // The spinner and its label share one 90×90 square under KeepXYSizeMin, so the text draws
        // over the spinner; both are shown and hidden together.
        UIHelper.setLayout(exchangeProgress, 1140, 610, 90, 90, UIHelper.ZoomMode.KeepXYSizeMin);
        UIHelper.setLayout(exchangingLabel, 1140, 610, 90, 90, UIHelper.ZoomMode.KeepXYSizeMin);
        UIHelper.setTextSize(exchangingLabel, 20, mode);
        // Confirm clicks go to exchangeOkListener, which onBackKey also calls with a null view
        // once the exchange is done.
        UIHelper.setLayout(okButton, 920, 610, 193, 70, mode);
        UIHelper.setTextSize(okButton, 32, mode);
        okButton.setOnClickListener(exchangeOkListener);
    }

    /**
     * The login prompt has no text views of its own here; only the background and the two buttons
     * are placed.
     */
    private void layoutLoginView() {
        UIHelper.ZoomMode mode = UIHelper.ZoomMode.KeepHV;
        UIHelper.setLayout(loginBackground, 300, 174, 1212, 740, mode);
        UIHelper.setLayout(loginOkButton, 700, 510, 193, 70, mode);
        UIHelper.setLayout(loginCancelButton, 1050, 510, 193, 70, mode);
        UIHelper.setTextSize(loginOkButton, 32, mode);
        UIHelper.setTextSize(loginCancelButton, 32, mode);
        loginOkButton.setOnClickListener(loginClickListener);
        loginCancelButton.setOnClickListener(loginClickListener);
    }

    /**
     * The cash prompt uses the same large background frame as the login and operate panels, with
     * its hint label placed below the two buttons.
     */
    private void layoutCashView() {
        UIHelper.ZoomMode mode = UIHelper.ZoomMode.KeepHV;
        UIHelper.setLayout(cashBackground, 300, 174, 1212, 740, mode);
        UIHelper.setLayout(cashTopupButton, 700, 450, 193, 70, mode);
        UIHelper.setLayout(cashHomeButton, 1050, 450, 193, 70, mode);
        UIHelper.setTextSize(cashTopupButton, 36, mode);
        UIHelper.setTextSize(cashHomeButton, 36, mode);
        UIHelper.setLayout(cashHintLabel, 554, 700, 820, -2, mode);
        UIHelper.setTextSize(cashHintLabel, 30, mode);
        cashTopupButton.setOnClickListener(cashClickListener);
        cashHomeButton.setOnClickListener(cashClickListener);
    }

    /**
     * Creates the phone field only once: it is skipped when the field already exists or the hint
     * label is missing. This makes repeated onShow calls harmless, but receivePhoneEdit stays null
     * until the first onShow.
     */
    private void createReceivePhoneEdit() {
        if (receivePhoneHintLabel != null && receivePhoneEdit == null) {
            receivePhoneEdit = new EditText(getContext());
            receivePhoneEdit.setId(IdRes.txtReceivePhone);
            // The phone input class brings up a numeric dial-pad style keyboard on Android.
            receivePhoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
            receivePhoneEdit.setGravity(Gravity.CENTER_VERTICAL);
            receivePhoneEdit.setTextColor(-14935012);
            receivePhoneEdit.setBackgroundResource(DrawableRes.product_text_bg);
            // 焦点
            receivePhoneEdit.setNextFocusLeftId(IdRes.txtReceivePhone);
            receivePhoneEdit.setNextFocusUpId(IdRes.txtReceivePhone);
            receivePhoneEdit.setNextFocusRightId(IdRes.txtReceivePhone);
            // Left, up and right point back at the field itself, so the D-pad can leave it only
            // downward, to the receive button.
            receivePhoneEdit.setNextFocusDownId(IdRes.btnReceive);
            // 放在提示文字之前
            int index = receiveLayout.indexOfChild(receivePhoneHintLabel);
            // Inserting at the hint label's index puts the field just before the hint in the
            // frame's child order, so the hint is drawn above it.
            receiveLayout.addView(receivePhoneEdit, index);
            UIHelper.ZoomMode mode = UIHelper.ZoomMode.KeepHV;
            UIHelper.setLayout(receivePhoneEdit, 820, 500, 480, 60, mode);
            UIHelper.setTextSize(receivePhoneEdit, 32, mode);
            // Horizontal padding keeps the typed digits clear of the rounded background edges;
            // vertical padding is zero so gravity centers the text.
            receivePhoneEdit.setPadding(UIHelper.scaleX(24, mode), 0, UIHelper.scaleX(20, mode), 0);
        }
    }

    /**
     * Rebuilds the grid from the session cart. It clears everything first, then re-adds items
     * through updateTotals(true). It sizes the grid and posts msgCartLoaded only when the cart has
     * items; an empty cart leaves the empty message showing instead.
     */
    private void refreshCart() {
        resetCart();
        if (updateTotals(true)) {
            Rect rect = UIHelper.getBounds(goodsTable);
            goodsGrid.setSize(rect.width(), rect.height());
            // The cart-loaded message goes through AdvertMessenger to this layer's handler, so
            // follow-up work runs later on the handler's thread rather than inside this call.
            AdvertMessenger.sendMessage(handler, msgCartLoaded);
        }
    }

    /**
     * Returns the cart area to its blank look: the grid is emptied, the quantity and price titles
     * are hidden, their values are blanked, and any hint from the base layer is hidden.
     * goodsNumLabel2 is not touched here.
     */
    private void resetCart() {
        goodsGrid.clear();
        UIHelper.setVisible(buyNumLabel1, false);
        UIHelper.setVisible(totalPriceLabel1, false);
        buyNumLabel2.setText("");
        totalPriceLabel2.setText("");
        hideHint();
    }

    private void showEmptyCartMessage() {
        setHintFromResource(StringIds.shopping_cart_empty);
    }

    /**
     * Sums the session cart in one pass. Each entry maps a GoodsItem to an Integer count, and is
     * wrapped into a RegionItem and optionally added to the grid. Returns false and shows the
     * empty-cart hint for a null or empty cart.
     */
    private boolean updateTotals(boolean addToTable) {
        HashMap cart = UserSession.getInstance().getCart();
        if (cart != null && cart.size() != 0) {
            distinctCount = cart.size();
            totalCount = 0;
            totalPrice = 0.0F;
            for (Map.Entry entry : (Set<Map.Entry>) cart.entrySet()) {
                // A new RegionItem is made for every entry, so grid items are not the same objects
                // as any earlier selectedItem.
                RegionItem item = new RegionItem((GoodsItem) entry.getKey(), (Integer) entry.getValue());
                if (addToTable) {
                    goodsGrid.addItem(item);
                }
                totalCount += ((Integer) item.second).intValue();
                float count = ((Integer) item.second).intValue();
                // Price is a float multiplied by the count. For a cart of one item at 2.5 with
                // count 2 and another at 10 with count 1, this gives totalCount 3 and totalPrice
                // 15.0, while distinctCount is 2.
                totalPrice = ((GoodsItem) item.first).price * count + totalPrice;
            }
            UIHelper.setVisible(buyNumLabel1, true);
            UIHelper.setVisible(totalPriceLabel1, true);
            goodsNumLabel2.setText(String.valueOf(distinctCount));
            // Count and price are formatted through string resources, and
            // AccountManager.CURRENCY_UNIT is appended to the price text.
            buyNumLabel2.setText(resources.getString(StringIds.shopping_exchange_num2, Integer.valueOf(totalCount)));
            totalPriceLabel2.setText(new StringBuilder(String.valueOf(resources.getString(StringIds.shopping_total_price2,
                    Float.valueOf(totalPrice)))).append(AccountManager.CURRENCY_UNIT).toString());
            return true;
        }
        // The counters keep their previous values on this path, so code that reads totalCount or
        // totalPrice later sees old numbers until a non-empty cart is summed.
        showEmptyCartMessage();
        return false;
    }

    /**
     * Expects the GTable's first child to be a ScrollView. The scroll bar is enabled only when the
     * items exceed two full rows: with four columns, 9 items show it and 8 do not.
     */
    private void updateScrollBar() {
        int itemCount = goodsGrid.getCount();
        if (goodsTable.getChildCount() > 0) {
            ScrollView scrollView = (ScrollView) goodsTable.getChildAt(0);
            if (scrollView != null) {
                scrollView.setVerticalScrollBarEnabled(itemCount > goodsGrid.getColumnCount() * 2);
                if (scrollView.getChildCount() > 0) {
                    FrameLayout content = (FrameLayout) scrollView.getChildAt(0);
                }
            }
        }
    }

    /**
     * Runs on pause. Every grid item is handed back to the table listener before the grid is
     * cleared, and the method does nothing if onViewReady never created the grid.
     */
    private void restoreCartItems() {
        if (goodsGrid != null && tableListener != null) {
            int count = goodsGrid.getCount();
            for (int index = 0; index < count; index++) {
                tableListener.recycleItem(goodsGrid.getItem(index));
            }
            goodsGrid.clear();
        }
    }

    /**
     * Removes selectedItem from the session cart first, then briefly locks keys through
     * InputModeHelper so no second press can act during the grid's removal. The grid gets the
     * handler and msgItemRemoved to report when removal ends. selectedItem must be non-null.
     */
    private void removeSelectedItem() {
        UserSession.getInstance().removeGoods((GoodsItem) selectedItem.first);
        InputModeHelper.lockKeys(100);
        goodsGrid.removeItem(selectedItem, handler, msgItemRemoved);
    }

    /**
     * Empties the session cart, locks keys briefly as removeSelectedItem does, then rebuilds the
     * grid. With an empty cart, refreshCart ends by showing the empty-cart hint.
     */
    private void clearCartAndRefresh() {
        UserSession.getInstance().clearCart();
        InputModeHelper.lockKeys(100);
        refreshCart();
    }

    /**
     * Does nothing when the grid has no items. Otherwise it starts the background load if it has
     * not yet been marked loaded, shows the confirmation alone, and focuses its OK button.
     */
    private void showRemoveLayout() {
        if (goodsGrid.getCount() != 0) {
            if (!removeBgLoaded && removeBackground != null) {
                ViewHelper.loadImage("drawable://" + DrawableRes.product_pay_bg2, removeBackground, 3,
                        new RemoveBackgroundLoadListener(this));
            }
            showPanel(removeLayout);
            if (removeOkButton != null) {
                removeOkButton.requestFocus();
            }
        }
    }

    /**
     * Returns focus to the remove button that opened this panel, not to preferredFocus as the
     * other hide methods do.
     */
    private void hideRemoveLayout() {
        UIHelper.setVisible(removeLayout, false);
        if (removeButton != null) {
            removeButton.requestFocus();
        }
    }

    /**
     * Focus goes to preferredFocus when one was set from outside; otherwise it goes to the last
     * main cart button that had focus.
     */
    private void hideOperateLayout() {
        UIHelper.setVisible(operateLayout, false);
        if (preferredFocus != null) {
            preferredFocus.requestFocus();
        } else if (lastActionFocus != null) {
            lastActionFocus.requestFocus();
        }
    }

    /**
     * Gatekeeper for checkout. With an empty grid it only shows a toast. Otherwise it rejects any
     * quantity above its goods' limit and any total above the account balance, opening the cash
     * panel in the latter case, and only then shows the phone panel. It dereferences
     * receivePhoneEdit, so onShow must have run first.
     */
    private void showReceiveLayout() {
        if (goodsGrid.isEmpty()) {
            ToastUtil.show(LayoutIds.toastex, getContext(), StringIds.shopping_cart_empty, 0, 80, 0, -100);
        } else {
            // 是否超过限购数量
            if (!singleMode) {
                // In cart mode every entry is checked, and the first entry over its limit stops
                // the flow with that goods' name in the toast.
                for (Map.Entry entry : (Set<Map.Entry>) UserSession.getInstance().getCart().entrySet()) {
                    RegionItem item = new RegionItem((GoodsItem) entry.getKey(), (Integer) entry.getValue());
                    if (((Integer) item.second).intValue() > ((GoodsItem) item.first).limit) {
                        ToastUtil.show(LayoutIds.toastex, getContext(),
                                resources.getString(StringIds.product_no_more2, ((GoodsItem) item.first).name), 0);
                        return;
                    }
                }
            } else if (((Integer) selectedItem.second).intValue() > ((GoodsItem) selectedItem.first).limit) {
                // In single mode only the chosen item's own quantity is checked against its limit.
                ToastUtil.show(LayoutIds.toastex, getContext(),
                        resources.getString(StringIds.product_no_more2, ((GoodsItem) selectedItem.first).name), 0);
                return;
            }
            // 是否余额不足
            if (singleMode) {
                float count = ((Integer) selectedItem.second).intValue();
                // The single-item cost is price times quantity, for example 3 × 4.0 = 12.0,
                // compared against the balance. Cart mode compares the cached totalPrice instead,
                // which is only as fresh as the last updateTotals.
                if (((GoodsItem) selectedItem.first).price * count > AccountManager.getInstance().getBalance()) {
                    ToastUtil.show(LayoutIds.toastex, getContext(), StringIds.product_no_gold, 0, 80);
                    showCashLayout();
                    return;
                }
            } else if (totalPrice > AccountManager.getInstance().getBalance()) {
                ToastUtil.show(LayoutIds.toastex, getContext(), StringIds.product_no_gold, 0, 80);
                showCashLayout();
                return;
            }
            if (!receiveBgLoaded && receiveBackground != null) {
                ViewHelper.loadImage("drawable://" + DrawableRes.product_pay_bg3, receiveBackground, 3,
                        new ReceiveBackgroundLoadListener(this));
            }
            // The state changes only after every check has passed, so a rejected attempt leaves
            // the previous state in place.
            state = stateReceive;
            showPanel(receiveLayout);
            UIHelper.setVisible(receivePhoneHintLabel, false);
            String phone = UserSession.getInstance().getPhone();
            // The field is prefilled with the session's phone each time. Focus goes to the field
            // when no phone is stored, so the user can type at once; otherwise it goes straight to
            // the receive button.
            receivePhoneEdit.setText(phone);
            if (StringUtils.isEmpty(phone)) {
                receivePhoneEdit.requestFocus();
            } else {
                receiveButton.requestFocus();
            }
        }
    }

    /**
     * Same focus fallback as hideOperateLayout: preferredFocus first, then lastActionFocus.
     */
    private void hideReceiveLayout() {
        UIHelper.setVisible(receiveLayout, false);
        if (preferredFocus != null) {
            preferredFocus.requestFocus();
        } else if (lastActionFocus != null) {
            lastActionFocus.requestFocus();
        }
    }

    /**
     * The ten number buttons are rebuilt from scratch on every opening. removeAllViews drops the
     * previous set, so listeners and focus ids are never duplicated.
     */
    private void showSelectNumLayout() {
        if (!selectBgLoaded && selectBackground != null) {
            ViewHelper.loadImage("drawable://" + DrawableRes.product_pay_bg, selectBackground, 3,
                    new SelectBackgroundLoadListener(this));
        }
        state = stateSelectNum;
        showPanel(selectLayout);
        if (numLayout != null) {
            numLayout.removeAllViews();
            UIHelper.ZoomMode mode = UIHelper.ZoomMode.KeepHV;
            Context context = getContext();
            Rect rect = UIHelper.getBounds(numLayout);
            int width = UIHelper.scaleWidth(95, mode);
            // The button height is scaled with the width scale factor (scaleWidth), the same call
            // used for the button width.
            int height = UIHelper.scaleWidth(87, mode);
            // 每行5个，共2行
            int gap = rect.width() - width * 5 >> 2;
            // The gap computed above splits the spare width over the four spaces between five
            // buttons. With a 500 width and 95-wide buttons, (500 − 475) >> 2 = 6, so columns
            // start at 0, 101, 202, 303 and 404.
            int textSize = UIHelper.scaleTextSize(36, mode);
            for (int index = 0; index < 10; index++) {
                int row = index / 5;
                int col = index % 5;
                Button button = UIHelper.createButton(context, DrawableRes.product_pay_button_bg, -16711423, textSize,
                        numClickListener);
                // Rows use the same gap vertically, so row 1 starts at height + gap.
                UIHelper.setRect(button, col * (width + gap), (height + gap) * row, width, height);
                button.setText(String.valueOf(index + 1));
                button.setTag(Integer.valueOf(index + 1));
                // Ids 1 to 10 match the labels and tags. The next-focus links below depend on
                // these ids being unique only within numLayout.
                button.setId(index + 1);
                button.setOnFocusChangeListener(this);
                // Left and right wrap across the whole sequence: left from 1 goes to 10, right
                // from 10 goes to 1, and right from 5 goes to 6 on the next row.
                button.setNextFocusLeftId(index == 0 ? 10 : index);
                button.setNextFocusRightId(index == 9 ? 1 : index + 2);
                // Up from the top row and down from the bottom row stay on the same button, so the
                // D-pad cannot leave the picker vertically.
                if (row == 0) {
                    button.setNextFocusUpId(button.getId());
                    button.setNextFocusDownId(button.getId() + 5);
                } else if (row == 1) {
                    button.setNextFocusUpId(button.getId() - 5);
                    button.setNextFocusDownId(button.getId());
                }
                numLayout.addView(button);
                // Focus lands on the button at defaultNumIndex, which is 1 with the default value
                // of 0.
                if (index == defaultNumIndex) {
                    button.requestFocus();
                }
            }
        }
    }

    /**
     * Fills the confirmation panel from either selectedItem or the cart totals depending on
     * singleMode. It clears the name and title texts and hides the progress views left from any
     * earlier attempt, then sets state to stateExchange before the user can confirm.
     */
    private void showExchangeLayout() {
        if (!exchangeBgLoaded && exchangeBackground != null) {
            ViewHelper.loadImage("drawable://" + DrawableRes.product_pay_bg2, exchangeBackground, 3,
                    new ExchangeBackgroundLoadListener(this));
        }
        state = stateExchange;
        showPanel(exchangeLayout);
        // 提交兑换的进度条
        UIHelper.setVisible(exchangeProgress, false);
        UIHelper.setVisible(exchangingLabel, false);
        // The title shows the goods name only in single mode, and the full-name label is blanked
        // so showExchangedNames can fill it after the request.
        if (exchangeTitleLabel != null) {
            exchangeTitleLabel.setText(singleMode ? ((GoodsItem) selectedItem.first).name : "");
        }
        if (exchangeItemFullLabel != null) {
            exchangeItemFullLabel.setText("");
        }
        if (exchangeItem11Label != null) {
            exchangeItem11Label.setText("");
        }
        if (exchangeItem12Label != null) {
            exchangeItem12Label.setText("");
        }
        if (exchangeItem21Label != null) {
            exchangeItem21Label.setText(StringIds.product_exchange_num);
        }
        // The quantity is the chosen item's count in single mode or totalCount for the whole cart.
        if (exchangeItem22Label != null) {
            exchangeItem22Label.setText(resources.getString(StringIds.product_exchange_num_2,
                    Integer.valueOf(singleMode ? ((Integer) selectedItem.second).intValue() : totalCount)));
        }
        if (exchangeItem31Label != null) {
            exchangeItem31Label.setText(StringIds.product_exchange_sum);
        }
        if (exchangeItem32Label != null) {
            exchangeItem32Label.setTextColor(-2547393);
            float sum;
            // The single-mode sum is recomputed from price and count. Cart mode reuses totalPrice
            // from the last updateTotals.
            if (singleMode) {
                float price = ((GoodsItem) selectedItem.first).price;
                sum = ((Integer) selectedItem.second).intValue() * price;
            } else {
                sum = totalPrice;
            }
            String text = String.valueOf(resources.getString(StringIds.product_exchange_sum_2, sum));
            exchangeItem32Label.setText(new StringBuilder(text).append(AccountManager.CURRENCY_UNIT).toString());
        }
        // The button text is reset on every opening, so a label changed during an earlier exchange
        // does not carry over.
        if (okButton != null) {
            okButton.setText(StringIds.product_exchange1);
            okButton.requestFocus();
        }
    }

    /**
     * Sends the exchange request. It switches state to stateExchanging, which makes onBackKey
     * swallow keys, shows the spinner, and builds two parallel lists where position i of the
     * counts belongs to position i of the goods. Nothing happens when totalCount is 0.
     */
    private void submitExchange() {
        // The guard reads the cart-wide totalCount even in single mode, so a stale or zero total
        // blocks a single-item exchange as well.
        if (totalCount > 0) {
            state = stateExchanging;
            UIHelper.setVisible(exchangeProgress, true);
            UIHelper.setVisible(exchangingLabel, true);
            // In cart mode both lists are filled from the same entrySet iteration, which keeps
            // goods and counts paired by index.
            ArrayList goodsList = new ArrayList<>();
            ArrayList countList = new ArrayList<>();
            if (singleMode) {
                goodsList.add((GoodsItem) selectedItem.first);
                countList.add((Integer) selectedItem.second);
            } else {
                for (Map.Entry entry : (Set<Map.Entry>) UserSession.getInstance().getCart().entrySet()) {
                    goodsList.add((GoodsItem) entry.getKey());
                    countList.add((Integer) entry.getValue());
                }
            }
            // The receiving phone comes from the EditText as typed; the remaining parameters are
            // passed as empty strings.
            ApiRequests request = ApiRequests.create(goodsList, countList, receivePhoneEdit.getText().toString(), "", "",
                    "", "", "");
            // The callback gets this layer and 0. Each call uses a sequence number one higher than
            // the last, which outside code can compare through getRequestSeq.
            AdvertLoader.request(++requestSeq, request.getUrl(), request.getParams(),
                    new ExchangeRequestCallback(this, 0));
        }
    }

    /**
     * Only stateExchanging blocks interaction; every other state allows it.
     */
    private boolean canInteract() {
        return state != stateExchanging;
    }

    // 只显示指定的弹出层
    private void showPanel(View panel) {
        // Covers all seven overlay panels. Passing null hides every one, which onResume uses to
        // start from the bare cart.
        View[] views = {operateLayout, receiveLayout, selectLayout, exchangeLayout, removeLayout, loginLayout, cashLayout};
        for (int index = 0; index < views.length; index++) {
            UIHelper.setVisible(views[index], views[index] == panel);
        }
    }

    /**
     * Opens the single-item panel for a grid item, and does nothing when the grid is empty. The
     * item becomes selectedItem, its price, count and sum are written into the two-column block,
     * and focus goes to the exchange button.
     */
    private void showOperateLayout(RegionItem item) {
        if (goodsGrid.getCount() != 0) {
            if (!operateBgLoaded && operateBackground != null) {
                ViewHelper.loadImage("drawable://" + DrawableRes.product_pay_bg3, operateBackground, 3,
                        new OperateBackgroundLoadListener(this));
            }
            // Stored before any label is filled, so the operate buttons and the single-mode checks
            // see the item now on screen.
            selectedItem = item;
            GoodsItem goods = (GoodsItem) item.first;
            int count = (Integer) item.second;
            showPanel(operateLayout);
            float sum = goods.price * count;
            goodsTitleLabel.setText(goods.name);
            singlePriceLabel2.setText(new StringBuilder(String.valueOf(resources.getString(StringIds.shopping_price2,
                    Float.valueOf(goods.price)))).append(AccountManager.CURRENCY_UNIT).toString());
            singleBuyNumLabel2.setText(resources.getString(StringIds.shopping_exchange_num2, Integer.valueOf(count)));
            singleTotalPriceLabel2.setText(new StringBuilder(String.valueOf(resources.getString(StringIds.shopping_sum2,
                    Float.valueOf(sum)))).append(AccountManager.CURRENCY_UNIT).toString());
            // Colours the sum inside the total text by matching a string built as G plus two
            // decimals. A sum of 7.5 is matched as G7.50, so the highlight works only when the
            // resource format writes the sum the same way.
            ViewUtil.highlight(singleTotalPriceLabel2, -2547393, new String[]{String.format("G%.2f", Float.valueOf(sum))});
            if (exchangeButton2 != null) {
                exchangeButton2.requestFocus();
            }
        }
    }

    /**
     * Button backgrounds and the background image are applied only while loginBgLoaded is false.
     * The flag changes only through setLoginBgLoaded, so until then every opening repeats that
     * work.
     */
    private void showLoginLayout() {
        if (!loginBgLoaded) {
            ViewHelper.setBackgroundWithBlueButton(loginOkButton);
            ViewHelper.setBackgroundWithBlueButton(loginCancelButton);
            if (loginBackground != null) {
                ViewHelper.loadImage("drawable://" + DrawableRes.product_pay_bg3, loginBackground, 3,
                        new LoginBackgroundLoadListener(this));
            }
        }
        state = stateLogin;
        showPanel(loginLayout);
        if (loginOkButton != null) {
            loginOkButton.requestFocus();
        }
    }

    /**
     * Mirrors showLoginLayout for the low-balance panel. showReceiveLayout calls it after a failed
     * balance check, and focus goes to the top-up button.
     */
    private void showCashLayout() {
        if (!cashBgLoaded) {
            ViewHelper.setBackgroundWithBlueButton(cashTopupButton);
            ViewHelper.setBackgroundWithBlueButton(cashHomeButton);
            if (cashBackground != null) {
                ViewHelper.loadImage("drawable://" + DrawableRes.product_pay_bg3, cashBackground, 3,
                        new CashBackgroundLoadListener(this));
            }
        }
        state = stateCash;
        showPanel(cashLayout);
        if (cashTopupButton != null) {
            cashTopupButton.requestFocus();
        }
    }

    // 按逗号分隔的商品id显示已兑换的商品名称
    private void showExchangedNames(String ids) {
        if (exchangeItemFullLabel != null && !StringUtils.isEmpty(ids)) {
            // Commas are added at both ends so ids match whole entries only. For ids 12,5 the
            // search text is ,12,5, so goods id 5 matches while goods id 2 does not.
            String wrappedIds = "," + ids + ",";
            String names = "";
            for (Map.Entry entry : (Set<Map.Entry>) UserSession.getInstance().getCart().entrySet()) {
                GoodsItem goods = (GoodsItem) entry.getKey();
                if (wrappedIds.indexOf("," + goods.id + ",") >= 0) {
                    names = new StringBuilder(String.valueOf(names)).append(goods.name).append(", ").toString();
                }
            }
            // The trailing separator is cut off. When no cart goods matched, names stays empty and
            // the label keeps its previous text.
            if (names.endsWith(", ")) {
                exchangeItemFullLabel.setText(names.substring(0, names.length() - 2));
            }
        }
    }

    @Override
    public boolean onBackKey(int keyCode) {
        // handled starts true, so when canInteract is false the method returns true without
        // acting, and every key is swallowed while an exchange request is running.
        boolean handled = true;
        if (canInteract()) {
            // 4 is Android's back key code. Back closes the first visible panel in this fixed
            // order, and only one close happens per press.
            if (keyCode == 4) {
                if (UIHelper.isVisible(removeLayout)) {
                    hideRemoveLayout();
                    return handled;
                }
                if (UIHelper.isVisible(operateLayout)) {
                    hideOperateLayout();
                    return handled;
                }
                if (UIHelper.isVisible(receiveLayout)) {
                    hideReceiveLayout();
                    return handled;
                }
                if (UIHelper.isVisible(selectLayout)) {
                    UIHelper.setVisible(selectLayout, false);
                    if (preferredFocus != null) {
                        preferredFocus.requestFocus();
                    } else if (lastActionFocus != null) {
                        lastActionFocus.requestFocus();
                    }
                    return handled;
                }
                if (UIHelper.isVisible(exchangeLayout)) {
                    UIHelper.setVisible(exchangeLayout, false);
                    if (preferredFocus != null) {
                        preferredFocus.requestFocus();
                    } else if (lastActionFocus != null) {
                        lastActionFocus.requestFocus();
                    }
                    // Closing the confirmation panel after the exchange has finished runs the OK
                    // listener with a null view, so that listener must accept null.
                    if (state == stateExchangeDone) {
                        exchangeOkListener.onClick(null);
                    }
                    return handled;
                }
                if (UIHelper.isVisible(loginLayout)) {
                    UIHelper.setVisible(loginLayout, false);
                    if (preferredFocus != null) {
                        preferredFocus.requestFocus();
                    } else if (lastActionFocus != null) {
                        lastActionFocus.requestFocus();
                    }
                    return handled;
                }
                if (UIHelper.isVisible(cashLayout)) {
                    UIHelper.setVisible(cashLayout, false);
                    if (preferredFocus != null) {
                        preferredFocus.requestFocus();
                    } else if (lastActionFocus != null) {
                        lastActionFocus.requestFocus();
                    }
                    return handled;
                }
            }
            // Reached when no panel was open or for keys other than back, so the base layer
            // decides those cases.
            handled = super.onBackKey(keyCode);
        }
        return handled;
    }

    /**
     * Skips all work until the base class marks the layer ready. Otherwise it gives focus to the
     * exchange button in non-touch mode, hides every panel and rebuilds the grid.
     */
    @Override
    public void onResume() {
        super.onResume();
        InputModeHelper.setKeyEnabled(false);
        if (ready) {
            if (!InputModeHelper.isTouchMode() && exchangeButton != null) {
                exchangeButton.requestFocus();
            }
            // Clearing the panels before refreshCart means a return to this layer never shows a
            // panel left open from an earlier visit.
            showPanel(null);
            refreshCart();
        }
    }

    /**
     * Keeps the currently focused view so that onStart can focus it again.
     */
    @Override
    public void onLoad() {
        savedFocus = lastFocused;
    }

    /**
     * Restyles the buttons, creates the phone field if it does not exist yet, and rebuilds the
     * cart. showReceiveLayout and submitExchange rely on the phone field created here.
     */
    @Override
    public void onShow() {
        super.onShow();
        InputModeHelper.setKeyEnabled(false);
        ViewHelper.setBackgroundWithBlueButton(receiveButton);
        ViewHelper.setBackgroundWithBlueButton(exchangeButton);
        ViewHelper.setBackgroundWithBlueButton(continueButton);
        ViewHelper.setBackgroundWithBlueButton(removeButton);
        ViewHelper.setBackgroundWithBlueButton(removeOkButton);
        ViewHelper.setBackgroundWithBlueButton(removeCancelButton);
        ViewHelper.setBackgroundWithBlueButton(exchangeButton2);
        ViewHelper.setBackgroundWithBlueButton(resetNumButton);
        ViewHelper.setBackgroundWithBlueButton(removeButton2);
        ViewHelper.setBackgroundWithBlueButton(exchangeButton);
        createReceivePhoneEdit();
        if (!InputModeHelper.isTouchMode() && exchangeButton != null) {
            exchangeButton.requestFocus();
        }
        // This rebuild and the one in onResume each begin with resetCart, so running both does not
        // duplicate grid items.
        refreshCart();
    }

    /**
     * Hands grid items back through restoreCartItems before re-enabling keys, so the grid is empty
     * while the layer is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        restoreCartItems();
        InputModeHelper.setKeyEnabled(true);
    }

    /**
     * Purges queued messages first, so no handler callback runs against views whose backgrounds
     * and images are released in the lines below.
     */
    @Override
    public void onDetach() {
        // 清除等待中的消息
        ViewHelper.removeMessages(handler, msgRefresh, msgCartLoaded, msgLoginDone, msgCashDone, msgItemRemoved,
                msgPayResult);
        ViewHelper.zeroBackground(lineView);
        ViewHelper.zeroBackground(backgroundView);
        ViewHelper.zeroBackground(backgroundLineView);
        ViewHelper.zeroBackground(exchangeButton);
        ViewHelper.zeroBackground(continueButton);
        ViewHelper.zeroBackground(removeButton);
        ViewHelper.zeroBackground(removeLayout);
        UIHelper.releaseImage(removeBackground);
        ViewHelper.zeroBackground(removeOkButton);
        ViewHelper.zeroBackground(removeCancelButton);
        ViewHelper.zeroBackground(operateLayout);
        UIHelper.releaseImage(operateBackground);
        ViewHelper.zeroBackground(exchangeButton2);
        ViewHelper.zeroBackground(resetNumButton);
        ViewHelper.zeroBackground(removeButton2);
        ViewHelper.zeroBackground(receiveLayout);
        UIHelper.releaseImage(receiveBackground);
        ViewHelper.zeroBackground(receiveButton);
        ViewHelper.zeroBackground(selectLayout);
        UIHelper.releaseImage(selectBackground);
        ViewHelper.zeroBackground(exchangeLayout);
        UIHelper.releaseImage(exchangeBackground);
        ViewHelper.zeroBackground(okButton);
        UIHelper.releaseImage(loginBackground);
        UIHelper.releaseImage(cashBackground);
    }

    /**
     * Restores the focus saved by onLoad; a null savedFocus leaves focus where it is.
     */
    @Override
    public void onStart() {
        if (savedFocus != null) {
            savedFocus.requestFocus();
        }
    }

    /**
     * Returns the same value as LAYER_INDEX.
     */
    @Override
    public int getLayerIndex() {
        return 9;
    }

    @Override
    public int getLayoutResource() {
        return LayoutIds.layer_shopping;
    }

    /**
     * Handles the three main cart buttons. Exchange opens the login prompt when the account is not
     * logged in, plus a toast if a login hint is set; otherwise it starts cart checkout with
     * singleMode reset to false. Continue posts message 4 with a null handler, and Remove asks to
     * clear the cart.
     */
    @Override
    public void onClick(View view) {
        if (view == exchangeButton) {
            AccountManager account = AccountManager.getInstance();
            if (!account.isLoggedIn()) {
                showLoginLayout();
                if (!StringUtils.isEmpty(account.getLoginHint())) {
                    ToastUtil.show(LayoutIds.toastex, getContext(), account.getLoginHint(), 0, 80);
                }
            } else {
                singleMode = false;
                showReceiveLayout();
            }
        } else if (view == continueButton) {
            AdvertMessenger.sendMessage(null, 4);
        } else if (view == removeButton) {
            showRemoveLayout();
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            lastFocused = view;
            // Every registered view updates lastFocused, but only the three main buttons become
            // lastActionFocus and clear preferredFocus. Focus moving among number or operate
            // buttons therefore keeps the last main button as the fallback.
            if (view == exchangeButton || view == continueButton || view == removeButton) {
                preferredFocus = null;
                lastActionFocus = view;
            }
        }
    }
}
