/*
 * Shows two tabbed lists, selected by btnBuy and btnExchange, each backed by a GTable that is
 * filled from an ApiRequests.tradeList request. It also shows two overlay panels: useLayout with a
 * note, and wuliuLayout, whose rows come from a tagged ApiRequests.logistics request. Tables are
 * keyed as tab*10 + slot (11–13, 21–23). The same key links tableViews, tableAdapters,
 * tableHandlers, pendingRequests and tableStates. Lifecycle callbacks reset or refresh the
 * selected table. Focus changes on the tab buttons act as clicks, which lets D-pad navigation
 * switch tabs.
 */
package com.sellania.advertlib.layer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import golive.common.UIHelper;
import golive.controls.GTable;

import java.util.ArrayList;

import unnamed.AdvertColorRes;
import unnamed.AdvertGridAdapter;
import unnamed.AdvertLoader;
import unnamed.ApiRequests;
import unnamed.DrawableRes;
import unnamed.IdRes;
import unnamed.InputModeHelper;
import unnamed.LayoutIds;
import unnamed.RequestHandle;
import unnamed.StringIds;
import unnamed.TableHandler;
import unnamed.TableRequestCallback;
import unnamed.TableView;
import unnamed.TradeHandler;
import unnamed.ViewHelper;
import unnamed.ViewUtil;
import unnamed.WuliuBackgroundLoadCallback;
import unnamed.WuliuEntry;
import unnamed.WuliuRequestCallback;
import unnamed.BackgroundLoadCallback;

@SuppressLint("UseSparseArrays")
public final class UserTradeLayer extends Layer implements View.OnClickListener, View.OnFocusChangeListener {

	/**
	 * Static, so every instance shares it. It is handed to each TableRequestCallback and bumped on
	 * resume and reset, so callbacks created earlier carry an older value.
	 */
	private static int refreshCount = 0;
	/**
	 * Static. Tags each logistics request. Bumping it makes the tag of any in-flight request
	 * differ from the current counter.
	 */
	private static int requestCounter = 0;

	public static final int layerIndex = 13;

	public final int loadDelay = 500;
	
	/**
	 * Selected tab: 1 for the btnBuy list, 2 for the btnExchange list. Combined with lastSlot, it
	 * picks the table key, e.g. 1 → 13.
	 */
	private int selectedTab = 1;
	
	/**
	 * Slot of the table that is shown, focused and loaded for the selected tab.
	 */
	private final int lastSlot = 3;
	private final int msgRequestCode = 10000;
	private final int msgRefreshCode = 10001;
	
	private View bgView;
	private View bgTagLine;
	private Button btnBuy;
	private Button btnExchange;
	private TextView lblBuy;
	private TextView lblExchange;
	
	private View headBuy;
	private TextView lblGoods1;
	private int goodsX1;
	
	private TextView lblDate1;
	private int dateX1;
	
	private TextView lblPrice1;
	private int priceX1;
	
	private TextView lblCode1;
	private int codeX1;
	
	private TextView lblDetail1;
	private int detailX1;

	private View headExchange;
	private TextView lblGoods2;
	private int goodsX2;
	
	private TextView lblDate2;
	private int dateX2;
	
	private TextView lblPrice2;
	private int priceX2;
	
	private TextView lblCode2;
	private int codeX2;
	
	private TextView lblDetail2;
	private int detailX2;
	
	private View headLine;
	
	private View useLayout;
	private ImageView useBackground;
	private TextView lblUseTitle;
	private ScrollView scrollUseNote;
	private TextView lblUseNote;
	private Button btnUseNote;
	
	private View wuliuLayout;
	private ImageView wuliuBackground;
	private TextView lblWuliuTitle;
	private ScrollView scrollWuliu;
	private LinearLayout wuliuItems;
	private Button btnWuliu;
	
	private ColorStateList navColorNormal;
	private ColorStateList navColorSelected;
	
	@SuppressLint("HandlerLeak")
	private Handler uiHandler = new TradeHandler(this);
	
	private RequestHandle wuliuRequest;
	
	private SparseArray<GTable> tableViews;
	private SparseArray<AdvertGridAdapter> tableAdapters;
	private SparseArray<TableHandler> tableHandlers;
	private SparseArray<RequestHandle> pendingRequests;
	
	/**
	 * Per-table load state, read by refreshTables. The constructor and resetTables put all six
	 * keys, so the unboxing get in refreshTables never sees null for them.
	 */
	private SparseArray<Integer> tableStates;
	private boolean useBgLoaded = false;
	private boolean wuliuBgLoaded = false;
	
	private int tabWidth;
	private int tabHeightSmall;
	
	private final int layoutMode = 2;
	
	private Resources resources;
	
	private int pendingFocusIndex;
	private int focusIndex;
	
	private int tabFrameWidth;
	private int tabHeight;
	private int tabRowWidth;
	private int tabRowHeight;
	
	public UserTradeLayer(Context context) {
		super(context);
		
		resources = context.getResources();
		
		// Shows the loading indicator before any views are bound, until refreshTables decides the
		// table state.
		setLoadingVisible(true);
		
		tableViews = new SparseArray<GTable>();
		tableAdapters = new SparseArray<AdvertGridAdapter>();
		tableHandlers = new SparseArray<TableHandler>();
		pendingRequests = new SparseArray<RequestHandle>();
		
		tableStates = new SparseArray<Integer>();
		
		tableStates.put(11, 0);
		tableStates.put(12, 0);
		tableStates.put(13, 0);
		
		tableStates.put(21, 0);
		tableStates.put(22, 0);
		tableStates.put(23, 0);
	}

	@Override
	protected void onViewReady() {
		
		//标题控件
		bgView = findView(IdRes.bgView);
		bgTagLine = findView(IdRes.bgTagLine);
		
		btnBuy = findButton(IdRes.btnGoumai);
		btnExchange = findButton(IdRes.btnDuihuan);
		
		lblBuy = findTextView(IdRes.lblGoumai);
		lblExchange = findTextView(IdRes.lblDuihuan);
		
		//购买列表的标题控件
		headBuy = findView(IdRes.headGoumai);
		lblGoods1 = findTextView(IdRes.lblGoods1);
		lblDate1 = findTextView(IdRes.lblDate1);
		lblPrice1 = findTextView(IdRes.lblPrice1);
		
		lblCode1 = findTextView(IdRes.lblCode1);
		lblDetail1 = findTextView(IdRes.lblDetail1);
		
		//兑换列表的标题控件
		headExchange = findView(IdRes.headDuihuan);
		lblGoods2 = findTextView(IdRes.lblGoods2);
		lblDate2 = findTextView(IdRes.lblDate2);
		lblPrice2 = findTextView(IdRes.lblPrice2);
		
		lblCode2 = findTextView(IdRes.lblCode2);
		lblDetail2 = findTextView(IdRes.lblDetail2);
		
		headLine = findView(IdRes.headLine);
		
		//购买及兑换的表格控件
		tableViews.put(11, (GTable) findView(IdRes.gTable11));
		tableViews.put(12, (GTable) findView(IdRes.gTable12));
		tableViews.put(13, (GTable) findView(IdRes.gTable13));
		tableViews.put(21, (GTable) findView(IdRes.gTable21));
		tableViews.put(22, (GTable) findView(IdRes.gTable22));
		tableViews.put(23, (GTable) findView(IdRes.gTable23));
		
		//使用说明控件
		useLayout = findView(IdRes.xuniUseLayout);

		useBackground = findImageView(IdRes.useBackground);
		lblUseTitle = findTextView(IdRes.lblUseTitle);
		
		scrollUseNote = (ScrollView) findView(IdRes.scrollUseNote);
		lblUseNote = findTextView(IdRes.lblUseNote);
		btnUseNote = findButton(IdRes.btnUseNote);

		//物流信息的遮罩系列控件
		wuliuLayout = findView(IdRes.wuliuLayout);
		
		wuliuBackground = findImageView(IdRes.wuliuBackground);
		lblWuliuTitle = findTextView(IdRes.lblWuliuTitle);

		scrollWuliu = (ScrollView) findView(IdRes.scrollWuliu);
		wuliuItems = (LinearLayout) findView(IdRes.wuliuItems);
		btnWuliu = findButton(IdRes.btnWuliu);
		
		//绑定事件
		btnBuy.setOnClickListener(this);
		btnExchange.setOnClickListener(this);
		btnUseNote.setOnClickListener(this);
		btnWuliu.setOnClickListener(this);
		
		btnBuy.setOnFocusChangeListener(this);
		btnExchange.setOnFocusChangeListener(this);
		btnUseNote.setOnFocusChangeListener(this);
		btnWuliu.setOnFocusChangeListener(this);
		
		// Layout must run after every view above is found, because it positions and sizes those
		// fields directly.
		layoutTables();
		layoutUseLabels();
		layoutExchangeLabels();
	}
	
	private void layoutTables() {

		UIHelper.ZoomMode mode = UIHelper.ZoomMode.KeepHV;
		
		// Design-space values that scaleX/scaleY convert to screen pixels under KeepHV.
		int nDefMarginLeft = 83, nDefMarginTop = 100;
		int nDefSpace = 100;
		
		
		//布局左上角两个按钮的位置
		UIHelper.setTextSize(btnBuy, 40, mode);
		UIHelper.setTextSize(btnExchange, 40, mode);
		
		int nLeft = UIHelper.scaleX(nDefMarginLeft, mode);
		int nTop = UIHelper.scaleY(nDefMarginTop, mode);
		
		int w1 = ViewUtil.measureWidth(btnBuy);
		int w2 = ViewUtil.measureWidth(btnExchange);
		
		// Measures the button height with room 100 px wider than its width, so the underline
		// labels sit directly under the button text.
		int h1 = ViewUtil.measureHeight(btnBuy, w1 + 100);
		int h2 = UIHelper.scaleHeight(15, mode);
		int h3 = UIHelper.scaleHeight(2, mode);
		
		int labelSpace = UIHelper.scaleWidth(nDefSpace, mode);
		
		UIHelper.setPosition(btnBuy, nLeft, nTop);
		// Places btnExchange one measured button width plus a scaled gap to the right of btnBuy,
		// so the gap holds whatever the text length.
		UIHelper.setPosition(btnExchange, nLeft + w1 + labelSpace, nTop);
		
		UIHelper.setBounds(lblBuy, nLeft, nTop + h1, w1, h2);
		UIHelper.setBounds(lblExchange, nLeft + w1 + labelSpace, nTop + h1, w2, h2);
		
		// Spans the screen width minus both side margins. The line overlaps the bottom h3 pixels
		// of the underline band: at scale 1 with h1 = 60 it sits at y = 100+60+15-2 = 173.
		UIHelper.setBounds(bgTagLine, nLeft, nTop + h1 + h2 - h3, UIHelper.getScreenWidth() - nLeft - nLeft, h3);
		
		
		//布局表格
		int nTableTop = UIHelper.scaleY(200, mode);
		// Table area runs from scaled y 200 down to 50 scaled units above the screen bottom.
		int nTableHeight = UIHelper.getScreenHeight() - nTableTop - UIHelper.scaleHeight(50, mode);
		
		UIHelper.setBounds(bgView, nLeft, nTableTop, UIHelper.getScreenWidth() - nLeft - nLeft, nTableHeight);
		UIHelper.setScaledBounds(headLine, 123, 306, 1640, 2, mode);
		
		//表格尺寸
		tabRowWidth = UIHelper.scaleWidth(1670, mode);
		tabHeight = UIHelper.scaleHeight(687, mode);
		
		tabFrameWidth = UIHelper.scaleWidth(1640, mode);
		// Three rows fill the table height: 687/3 = 229 px at scale 1.
		tabRowHeight = tabHeight / 3;
		
		for (int ny = 1; ny <= 2; ny++) {
			
			for (int nx = 1; nx <= 3; nx++) {
				
				// Builds keys 11, 12, 13, 21, 22, 23, matching the tableStates keys set in the
				// constructor.
				int nTableIndex = ny * 10 + nx;
				
				TableHandler handler = new TableHandler(this, nTableIndex);
				
				AdvertGridAdapter adapter = new AdvertGridAdapter((TableView) tableViews.get(nTableIndex), false);
				
				// All six tables share one set of bounds. refreshTables shows only one at a time.
				UIHelper.setScaledBounds(tableViews.get(nTableIndex), 123, 310, 1670, 687, mode);
				
				tableHandlers.put(nTableIndex, handler);
				tableAdapters.put(nTableIndex, adapter);
				
				// The same TableHandler serves as both listeners for its table's adapter.
				adapter.setListeners(handler, handler);
				adapter.setItemWidth(tabRowWidth);
				adapter.setItemHeight(tabRowHeight);
				adapter.setColumnCount(1);
			}
		}
		
		//布局使用说明框
		UIHelper.setScaledBounds(useBackground, 300, 124, 1212, 902, mode);
		UIHelper.setScaledBounds(lblUseTitle, 600, 250, 740, -2, mode);
		UIHelper.setScaledBounds(scrollUseNote, 600, 330, 730, 420, mode);
		// Centers a 240-wide button in design width. With a design width of 1920, x = (1920-240)/2
		// = 840.
		UIHelper.setScaledBounds(btnUseNote, (UIHelper.getDesignWidth() - 240) / 2, 800, 240, 80, mode);
		
		UIHelper.setTextSize(lblUseTitle, 48, mode);
		UIHelper.setTextSize(lblUseNote, 36, mode);
		UIHelper.setTextSize(btnUseNote, 36, mode);
		
		UIHelper.setScaledPadding(scrollUseNote, 20, 20, 20, 20, mode);
		
		//布局物流信息框
		UIHelper.setScaledBounds(wuliuBackground, 300, 124, 1212, 902, mode);
		UIHelper.setScaledBounds(lblWuliuTitle, 600, 250, 740, -2, mode);
		UIHelper.setScaledBounds(scrollWuliu, 600, 330, 730, 420, mode);
		UIHelper.setScaledBounds(btnWuliu, (UIHelper.getDesignWidth() - 240) / 2, 800, 240, 80, mode);

		UIHelper.setTextSize(lblWuliuTitle, 48, mode);
		UIHelper.setTextSize(btnWuliu, 36, mode);
		
		UIHelper.setScaledPadding(scrollWuliu, 20, 20, 20, 20, mode);
	}
	
	/**
	 * Positions the btnBuy header (headBuy) columns. It also stores tab sizes and column x values
	 * in fields.
	 */
	private void layoutUseLabels() {
		
		UIHelper.ZoomMode mode = UIHelper.ZoomMode.KeepHV;
		
		int nDefTabWidth = 190, nDefTabHeight = 73;
		int nDefColumn1Left = 70, nDefColumn2Left = 520;
		int nDefColumn3Left = 776, nDefColumn4Left = 1000;
		int nDefColumn5Left = 1328;
		
		tabWidth = UIHelper.scaleWidth(nDefTabWidth, mode);
		tabHeightSmall = UIHelper.scaleHeight(nDefTabHeight, mode);
		
		goodsX1 = UIHelper.scaleX(nDefColumn1Left, mode);
		dateX1 = UIHelper.scaleX(nDefColumn2Left, mode);
		priceX1 = UIHelper.scaleX(nDefColumn3Left, mode);
		
		codeX1 = UIHelper.scaleX(nDefColumn4Left, mode);
		detailX1 = UIHelper.scaleX(nDefColumn5Left, mode);
		
		UIHelper.setScaledPosition(headBuy, 123, 240, mode);
		UIHelper.setPositionX(lblGoods1, goodsX1);
		UIHelper.setPositionX(lblDate1, dateX1);
		UIHelper.setPositionX(lblPrice1, priceX1);
		
		UIHelper.setPositionX(lblCode1, codeX1);
		UIHelper.setPositionX(lblDetail1, detailX1);
		
		UIHelper.setTextSize(lblGoods1, 36, mode);
		UIHelper.setTextSize(lblDate1, 36, mode);
		UIHelper.setTextSize(lblPrice1, 36, mode);
		
		UIHelper.setTextSize(lblCode1, 36, mode);
		UIHelper.setTextSize(lblDetail1, 36, mode);

	}
	
	/**
	 * Uses the same design column offsets as the buy header, so both headers line up over the
	 * shared table bounds.
	 */
	private void layoutExchangeLabels() {
		
		UIHelper.ZoomMode mode = UIHelper.ZoomMode.KeepHV;
		
		int nDefColumn1Left = 70, nDefColumn2Left = 520;
		int nDefColumn3Left = 776, nDefColumn4Left = 1000;
		int nDefColumn5Left = 1328;
		
		goodsX2 = UIHelper.scaleX(nDefColumn1Left, mode);
		dateX2 = UIHelper.scaleX(nDefColumn2Left, mode);
		priceX2 = UIHelper.scaleX(nDefColumn3Left, mode);
				
		codeX2 = UIHelper.scaleX(nDefColumn4Left, mode);
		detailX2 = UIHelper.scaleX(nDefColumn5Left, mode);
		
		UIHelper.setScaledPosition(headExchange, 123, 240, mode);
		UIHelper.setPositionX(lblGoods2, goodsX2);
		UIHelper.setPositionX(lblDate2, dateX2);
		UIHelper.setPositionX(lblPrice2, priceX2);
		
		UIHelper.setPositionX(lblCode2, codeX2);
		UIHelper.setPositionX(lblDetail2, detailX2);
		
		UIHelper.setTextSize(lblGoods2, 36, mode);
		UIHelper.setTextSize(lblDate2, 36, mode);
		UIHelper.setTextSize(lblPrice2, 36, mode);
		
		UIHelper.setTextSize(lblCode2, 36, mode);
		UIHelper.setTextSize(lblDetail2, 36, mode);
	}
	
	@Override
	public boolean onBackKey(int keyCode) {
		
		// Back closes whichever overlay is open first, useLayout before wuliuLayout, and consumes
		// the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			if (UIHelper.isVisible(useLayout)) {
				
				hideUseNote();
				return true;
			} else if (UIHelper.isVisible(wuliuLayout)) {
				
				hideWuliu();
				return true;
			}
		}

		// D-pad down from either tab button moves focus into the selected table's focus view. If
		// the handler has none, the key falls through to the superclass.
		boolean gainFocus = keyCode == KeyEvent.KEYCODE_DPAD_DOWN && ((btnBuy != null && btnBuy.isFocused()) || (btnExchange != null && btnExchange.isFocused()));

		if (gainFocus) {
			int tableIndex = (selectedTab) * 10 + lastSlot;

			TableHandler handler = tableHandlers.get(tableIndex);

			if (handler != null) {

				View tableView = handler.getFocusView();

				if (tableView != null) {
					tableView.requestFocus();
					return true;
				}
			}
		}

		return super.onBackKey(keyCode);
	}
	
	@Override
	public void onResume() {
		super.onResume();

		// Skipped until the layer is ready, since the views this touches are bound in onViewReady.
		if (ready) {
			refreshCount++;
			
			// Focus is moved to the tab button only outside touch mode. That focus also fires
			// onFocusChange, which re-clicks the same tab and does nothing.
			if (!InputModeHelper.isTouchMode()) {
				
				if (selectedTab == 1) {
					btnBuy.requestFocus();
				} else if (selectedTab == 2) {
					btnExchange.requestFocus();
				} else {
					requestFocus();
				}
			}
			
			UIHelper.setVisible(useLayout, false);
			UIHelper.setVisible(wuliuLayout, false);
			
			updateNavState();
			// Resetting before refreshing puts every state back to 0, so the selected table is
			// always requested again on resume.
			resetTables();
			
			refreshTables();
		}
	}
	
	@Override
	public void onShow() {
		super.onShow();

		ViewHelper.setBackgroundWithBlueButton(btnWuliu);
		ViewHelper.setBackgroundWithBlueButton(btnUseNote);

		// Any selectedTab other than 1 focuses btnExchange.
		if (selectedTab == 1) {
			btnBuy.requestFocus();
		} else {
			btnExchange.requestFocus();
		}
		
		updateNavState();
		// No reset here, so a table whose state is already 2 or 3 keeps its contents and is not
		// requested again.
		refreshTables();
	}
	
	private void updateNavState() {

		UIHelper.setVisible(lblBuy, selectedTab == 1);
		UIHelper.setVisible(lblExchange, selectedTab == 2);
		
		UIHelper.setVisible(headBuy, selectedTab == 1);
		UIHelper.setVisible(headExchange, selectedTab == 2);
		
		// Color lists are loaded once and cached for later calls.
		if (navColorNormal == null) {
			navColorNormal = resources.getColorStateList(AdvertColorRes.usertrade_nav1);
		}
		
		if (navColorSelected == null) {
			navColorSelected = resources.getColorStateList(AdvertColorRes.usertrade_nav2);
		}
		
		if (selectedTab == 1) {
			btnBuy.setTextColor(navColorSelected);
			btnExchange.setTextColor(navColorNormal);
		} else {
			btnBuy.setTextColor(navColorNormal);
			btnExchange.setTextColor(navColorSelected);
		}
	}
	
	/**
	 * Shows only the selected tab's table, then acts on its state. State 1 keeps the loader
	 * visible, 2 leaves the data, and 3 shows the empty hint. Any other state marks the table as
	 * loading and sends a request.
	 */
	private void refreshTables() {

		int tableIndex = selectedTab * 10 + lastSlot;
		int state = tableStates.get(tableIndex);
		int nSize = tableViews.size();
		
		for (int i = 0; i < nSize; i++) {
			
			int nTabIndex = tableViews.keyAt(i);
			
			// All keys in tableViews are positive, so this only guards keys outside the
			// tab*10+slot scheme.
			if (nTabIndex <= 0) {
				continue;
			}
			
			UIHelper.setVisible(tableViews.get(nTabIndex), nTabIndex == tableIndex);
		}

		hideHint();
		setLoadingVisible(false);

		// 状态: 1 加载中, 2 已有数据, 3 无数据, 其他 需要请求
		if (state == 1) {

			setLoadingVisible(true);
			return;
		}
		
		if (state == 2) {
			return;
		} else if (state == 3) {
			setHintFromResource(StringIds.http_call_empty);
			return;
		}

		setLoadingVisible(true);

		tableStates.put(tableIndex, 1);
		
		// The first argument is 3 - selectedTab: tab 1 asks for type 2, and tab 2 for type 1.
		ApiRequests request = ApiRequests.tradeList(3 - selectedTab, 501);
		
		RequestHandle get = AdvertLoader.request(request.getUrl(), request.getParams(),
				new TableRequestCallback(this, tableIndex, refreshCount));
		
		// Kept so resetTables can cancel it when the tab or lifecycle changes.
		pendingRequests.put(tableIndex, get);
	}
	
	private void resetTables() {

		// 使进行中的请求回调失效
		refreshCount++;
		
		tableStates.put(11, 0);
		tableStates.put(12, 0);
		tableStates.put(13, 0);
		
		tableStates.put(21, 0);
		tableStates.put(22, 0);
		tableStates.put(23, 0);
		
		int nCount = pendingRequests.size();
		
		// Cancels every pending table request before clearing the map, so no stale handle is kept.
		for (int index = 0; index < nCount; index++) {
			
			RequestHandle request = pendingRequests.valueAt(index);
			
			if (request != null) {
				request.cancel();
			}
		}
		
		pendingRequests.clear();
		
		int nSize = tableAdapters.size();
		
		for (int index = 0; index < nSize; index++) {
			
			int nTableIndex = tableAdapters.keyAt(index);
			
			AdvertGridAdapter adapter = tableAdapters.get(nTableIndex);
			TableHandler handler = tableHandlers.get(nTableIndex);
			
			if (adapter != null && handler != null) {
				
				int nViews = adapter.getItemViewCount();
				
				// Hands each item view back to the handler before clearing the adapter.
				for (int n = 0; n < nViews; n++) {
					handler.recycleItem(adapter.getItemView(n));
				}
				
				adapter.clear();
			}
			
			if (handler != null) {
				handler.reset();
			}
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Pausing drops data and cancels requests, so onResume always loads fresh.
		resetTables();
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		ViewHelper.zeroBackground(bgView);
		ViewHelper.zeroBackground(bgTagLine);
		
		ViewHelper.zeroBackground(lblBuy);
		ViewHelper.zeroBackground(lblExchange);
		
		ViewHelper.zeroBackground(headLine);
		
		ViewHelper.zeroBackground(btnUseNote);
		ViewHelper.zeroBackground(btnWuliu);
		
		UIHelper.releaseImage(useBackground);
		UIHelper.releaseImage(wuliuBackground);
		// Cleared so the next showWuliu loads the released background image again.
		wuliuBgLoaded = false;

		int nCount = tableAdapters.size();
		
		for (int index = 0; index < nCount; index++) {
			
			AdvertGridAdapter adapter = tableAdapters.valueAt(index);
			
			if (adapter != null) {
				
				adapter.release();
				adapter.clear();
			}
		}
	}
	
	@Override
	public int getLayerIndex() {
		return layerIndex;
	}
	
	@Override
	public int getLayoutResource() {
		return LayoutIds.layer_usertrade;
	}
	
	@Override
	public void onClick(View view) {
		
		if (view == btnBuy) {

			// Clicking or focusing the tab that is already selected does nothing, which avoids a
			// needless table refresh.
			if (selectedTab != 1) {
				
				selectedTab = 1;

				updateNavState();
				refreshTables();
			}
		} else if (view == btnExchange) {

			if (selectedTab != 2) {

				selectedTab = 2;

				updateNavState();
				refreshTables();
			}
		} else if (view == btnUseNote) {
			
			hideUseNote();
		} else if (view == btnWuliu) {
			
			hideWuliu();
		} 
	}
	
	private void loadUseBackground() {
		// Skipped once useBgLoaded is true or the view is missing. This method does not set the
		// flag.
		if (!useBgLoaded && useBackground != null) {
			
			ViewHelper.loadImage("drawable://" + DrawableRes.product_pay_bg3,
					useBackground, 2,
					new BackgroundLoadCallback(this));
		}
	}
	
	private void loadWuliuBackground() {
		if (!wuliuBgLoaded && wuliuBackground != null) {
			
			ViewHelper.loadImage("drawable://" + DrawableRes.product_pay_bg3,
					wuliuBackground, 2,
					new WuliuBackgroundLoadCallback(this));
		}
	}
	
	/**
	 * Focus listeners on the tab buttons are detached while focus moves into the table. If a tab
	 * button gains focus on the way, onFocusChange therefore cannot call onClick and switch tabs.
	 */
	private void hideUseNote() {
		if (btnBuy != null) {
			btnBuy.setOnFocusChangeListener(null);
		}
		
		if (btnExchange != null) {
			btnExchange.setOnFocusChangeListener(null);
		}
		
		UIHelper.setVisible(useLayout, false);
		
		focusCurrentTable();
		
		if (btnBuy != null) {
			btnBuy.setOnFocusChangeListener(this);
		}
		if (btnExchange != null) {
			btnExchange.setOnFocusChangeListener(this);
		}
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Only a gain of focus on a tab button counts. It is handled as a click, so D-pad movement
		// between the buttons switches tabs.
		boolean isValid = hasFocus && (v == btnBuy || v == btnExchange);
		
		if (!isValid) {
			return;
		}
		
		onClick(v);
	}
	
	private void focusCurrentTable() {
		int nLast = selectedTab * 10 + lastSlot;
		
		TableHandler handler = tableHandlers.get(nLast);
		
		if (handler != null) {
			
			View view = handler.getFocusView();

			if (view != null) {
				view.requestFocus();
			}
		}
		
		// Bumping the counter and cancelling the request leaves any logistics response still in
		// flight under an older tag.
		requestCounter++;
		
		if (wuliuRequest != null) {
			
			wuliuRequest.cancel();
			wuliuRequest = null;
		}
		
		setLoadingVisible(false);
	}
	
	private void hideWuliu() {
		if (btnBuy != null) {
			btnBuy.setOnFocusChangeListener(null);
		}
		
		if (btnExchange != null) {
			btnExchange.setOnFocusChangeListener(null);
		}
		
		UIHelper.setVisible(wuliuLayout, false);
		focusCurrentTable();
		
		if (btnBuy != null) {
			btnBuy.setOnFocusChangeListener(this);
		}
		
		if (btnExchange != null) {
			btnExchange.setOnFocusChangeListener(this);
		}
	}
	
	/**
	 * A null entry is ignored. Otherwise the use note is hidden so only one overlay shows, and the
	 * close button takes focus so keys act on the overlay.
	 */
	private void showWuliu(WuliuEntry entry) {
		
		if (entry != null) {
			
			UIHelper.setVisible(useLayout, false);
			UIHelper.setVisible(wuliuLayout, true);
			
			scrollWuliu.smoothScrollTo(0, 0);
			
			loadWuliuBackground();
			
			if (btnWuliu != null) {
				btnWuliu.requestFocus();
			}
			
			requestWuliu(entry);
		}
	}
	
	private void requestWuliu(WuliuEntry entry) {
		
		// Old rows are cleared and the loader shown before the new request. Cancelling the
		// previous request and bumping the tag leaves only the latest request current.
		setLoadingVisible(true);
		wuliuItems.removeAllViews();
		
		requestCounter++;
		
		if (wuliuRequest != null) {
			
			wuliuRequest.cancel();
			wuliuRequest = null;
		}
		
		ApiRequests request = ApiRequests.logistics(entry.tradeId);
		
		wuliuRequest = AdvertLoader.requestTagged(requestCounter, request.getUrl(), request.getParams(),
				new WuliuRequestCallback(this));
	}
	
	/**
	 * Each list element must be a String[] with at least two entries: index 0 goes in the left
	 * label, index 1 in the right. A null or empty list shows one red, centered empty message
	 * instead.
	 */
	private void setWuliuItems(ArrayList list) {
		
		if (wuliuItems == null) {
			return;
		}
		
		wuliuItems.removeAllViews();
		// Scrolls to the top, so a new result list is not shown at a previous scroll offset.
		scrollWuliu.smoothScrollTo(0, 0);
		
		Context context = getContext();
		
		int textSize = UIHelper.scaleTextSize(36, UIHelper.ZoomMode.KeepHV);
		int itemSpace = UIHelper.scaleWidth(30, UIHelper.ZoomMode.KeepHV);
		int itemTop = UIHelper.scaleHeight(14, UIHelper.ZoomMode.KeepHV);
		
		if (list != null && list.size() != 0) {
			
			int nSize = list.size();
			
			for (int index = 0; index < nSize; index++) {
				
				// 每项: [0] 时间, [1] 内容
				String[] item = (String[]) list.get(index);
				
				LinearLayout row = new LinearLayout(context);
				LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				rowParams.topMargin = itemTop;
				row.setLayoutParams(rowParams);
				row.setOrientation(LinearLayout.HORIZONTAL);
				
				TextView lblFirst = new TextView(context);
				lblFirst.setText(item[0]);
				lblFirst.setTextColor(Color.BLACK);
				UIHelper.setTextSizePx(lblFirst, textSize);
				row.addView(lblFirst);
				
				TextView lblSecond = new TextView(context);
				lblSecond.setText(item[1]);
				lblSecond.setTextColor(Color.BLACK);
				UIHelper.setTextSizePx(lblSecond, textSize);
				
				LinearLayout.LayoutParams secondParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				secondParams.leftMargin = itemSpace;
				lblSecond.setLayoutParams(secondParams);
				row.addView(lblSecond);
				
				wuliuItems.addView(row);
			}
		} else {
			
			TextView lblEmpty = new TextView(context);
			lblEmpty.setText(StringIds.usertrade_shiwu_wuliu_empty);
			lblEmpty.setTextColor(Color.RED);
			UIHelper.setTextSizePx(lblEmpty, textSize);
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			// Pushes the empty message 100 design units down so it sits within the panel rather
			// than at its top edge.
			params.topMargin = UIHelper.scaleHeight(100, UIHelper.ZoomMode.KeepHV);
			lblEmpty.setLayoutParams(params);
			
			wuliuItems.addView(lblEmpty);
		}
	}
}
