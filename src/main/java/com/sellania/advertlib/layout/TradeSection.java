/*
 * Runs a three-tab order screen in which each tab is a header row over a one-column GTable, with
 * rows placed by an ItemLayoutManager and built by an OrderRowAdapter. onViewReady must run first,
 * because it finds the views, sizes them and creates the per-tab managers and adapters that
 * release, selectTab and onKey read. Each show releases the old rows and selects the current tab,
 * which posts one list request for it; OrderListCallback receives the reply for that tab. Helper
 * classes call back in through the static accessors at the end, which expose fields and open the
 * two dialogs through showGuide, requestDetail and showPackage.
 */
package com.sellania.advertlib.layout;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Handler;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;
import golive.controls.GTable;
import golive.controls.MarqueeLabel;

import java.util.ArrayList;

import unnamed.ApiRequest;
import unnamed.ColorResIds;
import unnamed.DialogConfirmListener;
import unnamed.DialogDismissListener;
import unnamed.DrawableIds;
import unnamed.FocusTagListener;
import unnamed.GoliveViewUtils;
import unnamed.HttpRequests;
import unnamed.HttpTask;
import unnamed.ItemLayoutManager;
import unnamed.LayoutRes;
import unnamed.LogisticsCallback;
import unnamed.MarqueeFocusListener;
import unnamed.OrderItem;
import unnamed.OrderItemClickListener;
import unnamed.OrderListCallback;
import unnamed.OrderRowAdapter;
import unnamed.ResetStateTask;
import unnamed.StringResIds;
import unnamed.StringUtils;
import unnamed.TradeSectionHandler;
import unnamed.TradeSectionNoopTask;
import unnamed.ViewIds2;

/**
 * User centre orders: tab 1 mall orders, tab 2 gold records, tab 3 welfare codes. Each tab has its
 * own header row and one-column table; the rows are built by OrderRowAdapter. The usage note or
 * the logistics text opens in a dialog over the section, a welfare package in a dialog of its own.
 */
public final class TradeSection extends Layer2 implements View.OnClickListener, View.OnFocusChangeListener {
	/**
	 * Constant returned by getLayerId.
	 */
	public static final int layerId = 206;
	/**
	 * Shared by all instances. orderListCode tags the list requests and is bumped on every show and
	 * every release; requestSeq tags the usage/logistics requests and is bumped by each request and
	 * by closing the dialog, so an older reply no longer matches.
	 */
	private static int orderListCode = 0;
	private static int requestSeq = 0;
	/**
	 * The handler is handed to helper classes through getHandler; lint's leak warning for a
	 * Handler field is silenced here.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new TradeSectionHandler(this);
	/**
	 * Tab shown now, 1 to 3. setParam can set it before a show, and selectTab sets it on each
	 * switch.
	 */
	private int currentType = 1;
	/**
	 * Read and written only through isGiftPrompted and setGiftPrompted; no method of this class
	 * reads it.
	 */
	private boolean giftPrompted = false;
	private ImageView backgroundImage;
	private View lineImage;
	/**
	 * The six maps below are keyed by tab type 1 to 3, the same numbers as currentType and the
	 * request type.
	 */
	private SparseArray tabButtons = new SparseArray();
	private SparseArray heads = new SparseArray();
	private SparseArray tables = new SparseArray();
	private SparseArray listManagers = new SparseArray();
	private SparseArray rowAdapters = new SparseArray();
	/**
	 * Holds an entry only for tabs whose list request was posted since the last release, whether
	 * or not it has replied yet.
	 */
	private SparseArray pendingRequests = new SparseArray();
	/**
	 * Tab button text colours, unselected and selected, loaded in onViewReady.
	 */
	private ColorStateList navColorNormal;
	private ColorStateList navColorSelected;
	/**
	 * Zoomed pixel sizes computed in layoutViews and layoutColumns and read by the helpers through
	 * the static getters; titleHeight and titleMargin are written from outside instead, through
	 * setTitleHeight and setTitleMargin.
	 */
	private int listWidth;
	private int listHeight;
	private int listGap;
	private int textTop;
	private int titleHeight;
	private int titleMargin;
	private int dividerWidth;
	private int buttonWidth;
	private int buttonHeight;
	/**
	 * Filled by layoutColumns, which onViewReady calls after layoutViews has already built the
	 * adapters.
	 */
	private int col1, col2, col3, col4, col5, col6;
	private int col7, col8, col9, col10, col11;
	private int col12, col13, col14, col15;
	/** dialog with the usage note or logistics text, shown over packageDialog */
	private Dialog guideDialog;
	/**
	 * Welfare package dialog; guideDialog may open over it from a code's note button.
	 */
	private Dialog packageDialog;
	/**
	 * The open guide dialog's text and spinner. setStatusText writes the first and hides the
	 * second, and activeView is null when showGuide was given a note.
	 */
	private TextView activeLabel;
	private View activeView;

	/**
	 * Tab to show first: 1 orders, 2 gold records, 3 welfare codes. Any other value keeps tab 1.
	 */
	public void setParam(int param) {
		// Values such as 0, 4 or negatives leave currentType unchanged.
		if (param >= 1 && param <= 3) {
			this.currentType = param;
		}
	}

	@Override
	protected String getLayerName() {
		return "TradeSection";
	}

	@Override
	public int getLayerId() {
		return layerId;
	}

	@Override
	public int getLayoutResId() {
		// Layout whose views onViewReady looks up.
		return LayoutRes.section_trade;
	}

	@Override
	public void onViewReady() {
		backgroundImage = findImageView(ViewIds2.imgBackground);
		lineImage = findView(ViewIds2.imgLine);
		// The map keys match the tab types, so tabButtons.get(currentType) is the selected tab's
		// button.
		tabButtons.put(1, findButton(ViewIds2.btnUserOrderMall));
		tabButtons.put(2, findButton(ViewIds2.btnHit));
		tabButtons.put(3, findButton(ViewIds2.btnFuli));
		heads.put(1, findView(ViewIds2.headMall));
		heads.put(2, findView(ViewIds2.headHit));
		heads.put(3, findView(ViewIds2.headFuli));
		tables.put(1, (GTable) findView(ViewIds2.gTable1));
		tables.put(2, (GTable) findView(ViewIds2.gTable2));
		tables.put(3, (GTable) findView(ViewIds2.gTable3));
		navColorNormal = getResourcesOf().getColorStateList(ColorResIds.usertrade_nav1);
		navColorSelected = getResourcesOf().getColorStateList(ColorResIds.usertrade_nav2);
		// Both listeners go to this class, so moving focus onto a tab switches to it just as a
		// click would.
		for (int type = 1; type <= 3; type++) {
			Button button = (Button) tabButtons.get(type);
			button.setOnClickListener(this);
			button.setOnFocusChangeListener(this);
		}
		// layoutViews also creates the managers and adapters, so it must run before any release or
		// selectTab that should find them.
		layoutViews();
		layoutColumns();
		GoliveViewUtils.setBackgroundCompatResource((View) backgroundImage, getResources(), DrawableIds.t_user_right_bg_small);
	}

	private void layoutViews() {
		ZoomMode zoomMode = ZoomMode.KeepHV;
		UIHelper.zoomAndApplyRect2(backgroundImage, 450, 236, 1399, 792, zoomMode);
		for (int type = 1; type <= 3; type++) {
			Button button = (Button) tabButtons.get(type);
			// Tabs step 260 units to the right: tab 1 at 490, tab 2 at 750, tab 3 at 1010, each
			// 240 wide with a 20-unit gap between them.
			UIHelper.zoomAndApplyRect2(button, 490 + (type - 1) * 260, 262, 240, 72, zoomMode);
			UIHelper.zoomTextSize(button, 36, zoomMode);
			GoliveViewUtils.setBackgroundWithBlueButton(button);
		}
		// The divider spans the same 490 left edge and 1320 width as the tables below it.
		UIHelper.zoomAndApplyRect2(lineImage, 490, 344, 1320, 2, zoomMode);
		listWidth = UIHelper.zoomPositiveWidth(1320, zoomMode);
		listHeight = UIHelper.zoomPositiveHeight(580, zoomMode);
		// Five rows fit the table; a row must hold the 109 high package button.
		listGap = listHeight / 5;
		// Top offset for the row text, read by the adapters through getTextTop.
		textTop = UIHelper.zoomPositiveHeight(30, zoomMode);
		for (int type = 1; type <= 3; type++) {
			GTable table = (GTable) tables.get(type);
			table.setScrollViewLayout(LayoutRes.scrollview_order);
			// The adapter writes titleHeight and titleMargin, which place the header and the table
			// below.
			OrderRowAdapter adapter = new OrderRowAdapter(this, type);
			ItemLayoutManager manager = new ItemLayoutManager(table, false);
			// The adapter fills both loader roles for its own tab.
			manager.setItemLoader(adapter, adapter);
			manager.setItemWidth(listWidth);
			// With one column, each item is a full-width row of listGap height.
			manager.setItemHeight(listGap);
			manager.setColumns(1);
			rowAdapters.put(type, adapter);
			listManagers.put(type, manager);
		}
		// titleHeight and titleMargin are set by this point because the three adapter constructors
		// above have run. All three headers and tables share one place, and only the selected
		// tab's pair is visible.
		int headTop = UIHelper.zoomVertical(358, zoomMode);
		int left = UIHelper.zoomHorizontal(490, zoomMode);
		for (int type = 1; type <= 3; type++) {
			UIHelper.setMarginsAndSize2((View) heads.get(type), left, headTop, listWidth, titleHeight);
			UIHelper.setMarginsAndSize2((View) tables.get(type), left, headTop + titleHeight + titleMargin, listWidth, listHeight);
		}
	}

	/**
	 * Column starts are relative to the table's left edge and shared by the header labels and the
	 * rows. Tab 1 uses col1 to col6, tab 2 col7 to col11, tab 3 col12 to col15; the last column of
	 * each tab holds the row button.
	 */
	private void layoutColumns() {
		ZoomMode zoomMode = ZoomMode.KeepHV;
		// The button size is shared by the row buttons and the note buttons in showPackage.
		dividerWidth = UIHelper.zoomPositiveWidth(20, zoomMode);
		buttonWidth = UIHelper.zoomPositiveWidth(151, zoomMode);
		buttonHeight = UIHelper.zoomPositiveHeight(60, zoomMode);
		// Tab 1 columns start at 20, 330, 640, 800, 950 and 1150 design units in a 1320-wide
		// table, which leaves 170 for the 151-wide button column.
		col1 = UIHelper.zoomPositiveWidth(20, zoomMode);
		col2 = UIHelper.zoomPositiveWidth(330, zoomMode);
		col3 = UIHelper.zoomPositiveWidth(640, zoomMode);
		col4 = UIHelper.zoomPositiveWidth(800, zoomMode);
		col5 = UIHelper.zoomPositiveWidth(950, zoomMode);
		col6 = UIHelper.zoomPositiveWidth(1150, zoomMode);
		col7 = UIHelper.zoomPositiveWidth(20, zoomMode);
		col8 = UIHelper.zoomPositiveWidth(400, zoomMode);
		col9 = UIHelper.zoomPositiveWidth(710, zoomMode);
		col10 = UIHelper.zoomPositiveWidth(880, zoomMode);
		col11 = UIHelper.zoomPositiveWidth(1150, zoomMode);
		col12 = UIHelper.zoomPositiveWidth(20, zoomMode);
		col13 = UIHelper.zoomPositiveWidth(460, zoomMode);
		col14 = UIHelper.zoomPositiveWidth(770, zoomMode);
		col15 = UIHelper.zoomPositiveWidth(1100, zoomMode);
		// ids and cols must keep the same length and order, because label i gets column i; both
		// hold 15 entries.
		int[] ids = new int[] {ViewIds2.lblGoods1, ViewIds2.lblDate1, ViewIds2.lblPrice1, ViewIds2.lblRmb1, ViewIds2.lblCode1, ViewIds2.lblDetail1,
				ViewIds2.lblGoods2, ViewIds2.lblDate2, ViewIds2.lblPrice2, ViewIds2.lblCode2, ViewIds2.lblDetail2,
				ViewIds2.lblName3, ViewIds2.lblDate3, ViewIds2.lblCode3, ViewIds2.lblDetail3};
		int[] cols = new int[] {col1, col2, col3, col4, col5, col6, col7, col8, col9, col10, col11, col12, col13, col14, col15};
		for (int i = 0; i < ids.length; i++) {
			TextView label = findTextView(ids[i]);
			UIHelper.setLeftMargin2(label, cols[i]);
			UIHelper.zoomTextSize(label, 30, zoomMode);
		}
	}

	@Override
	public void onShow2(int stackArgs) {
		super.onShow2(stackArgs);
		// The bump and release drop any earlier reply and clear the old rows, so every show asks
		// for the current tab again.
		orderListCode++;
		release();
		// After release, pendingRequests is empty, so selectTab always starts a fresh load for
		// currentType.
		selectTab(currentType);
	}

	@Override
	public void onLayerReset() {
		super.onLayerReset();
		// Drops rows and requests but keeps currentType, so the next show returns to the same tab.
		release();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels requests and empties the rows first, then closes whichever dialogs were opened.
		release();
		UIHelper.dismissDialog(guideDialog);
		UIHelper.dismissDialog(packageDialog);
	}

	/**
	 * Shows the tab's header and table and asks for its list once after each release. A tab whose
	 * list was already asked for only hides the loading spinner.
	 */
	private void selectTab(int type) {
		currentType = type;
		// Loops over all three tabs, so exactly one header and table stays visible and one button
		// keeps the selected colour.
		for (int i = 1; i <= 3; i++) {
			UIHelper.setVisible((View) heads.get(i), i == type);
			UIHelper.setVisible((View) tables.get(i), i == type);
			((Button) tabButtons.get(i)).setTextColor(i == type ? navColorSelected : navColorNormal);
		}
		// A present entry means the tab was already asked for since the last release, and its
		// table still holds what arrived.
		if (pendingRequests.get(type) == null) {
			startLoad(type);
		} else {
			setLoadingVisible(false);
		}
	}

	private void startLoad(int type) {
		Rect rect = UIHelper.getLayoutRect((View) tables.get(type));
		// The spinner is centred on the table's current layout rect.
		updateLoading(true, rect.centerX(), rect.centerY());
		ApiRequest request = ApiRequest.buildTradeList(type, 501);
		// All tabs share orderListCode, so one bump drops the replies of every tab.
		HttpTask task = HttpRequests.postAsync(orderListCode, request.getAction(), request.getBody(), new OrderListCallback(this, type));
		// Stored so that release can cancel the request and selectTab does not load the tab a
		// second time.
		pendingRequests.put(type, task);
	}

	/**
	 * Cancels the list requests and empties the three tables. Works before the tables are built.
	 */
	private void release() {
		// Bumped first, so any reply tagged with the previous code no longer matches.
		orderListCode++;
		for (int i = 0; i < pendingRequests.size(); i++) {
			((HttpTask) pendingRequests.valueAt(i)).cancel();
		}
		pendingRequests.clear();
		for (int type = 1; type <= 3; type++) {
			ItemLayoutManager manager = (ItemLayoutManager) listManagers.get(type);
			OrderRowAdapter adapter = (OrderRowAdapter) rowAdapters.get(type);
			// The maps are empty before onViewReady, for example when onLayerReset comes first.
			if (manager == null || adapter == null) continue;
			int count = manager.getItemCount();
			// Every item goes through onRecycle before manager.clear drops them.
			for (int i = 0; i < count; i++) {
				adapter.onRecycle(manager.getItemsAt(i));
			}
			manager.clear();
			// Forgets the remembered row, so onKey cannot send focus to a row that is no longer
			// shown.
			adapter.clearFocusedView();
		}
	}

	@Override
	public void onClick(View view) {
		// A click on the tab already shown does nothing, so focus returning to it does not reload
		// the list.
		for (int type = 1; type <= 3; type++) {
			if (view == tabButtons.get(type) && type != currentType) {
				selectTab(type);
			}
		}
	}

	/**
	 * Focus on a tab button switches to that tab, as a click does.
	 */
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			onClick(view);
		}
	}

	/**
	 * Down from a tab button returns to the row that had focus last in the shown table.
	 */
	@Override
	public boolean onKey(int keyCode) {
		Button button = (Button) tabButtons.get(currentType);
		OrderRowAdapter adapter = (OrderRowAdapter) rowAdapters.get(currentType);
		// All four checks must pass; otherwise the key goes to the base class.
		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && button != null && button.isFocused() && adapter != null && adapter.getFocusedView() != null) {
			adapter.getFocusedView().requestFocus();
			return true;
		}
		return super.onKey(keyCode);
	}

	/**
	 * Opens the usage (isUse) or logistics dialog. A note is shown at once; without one the dialog
	 * shows a spinner until requestDetail's reply arrives through setStatusText.
	 */
	private void showGuide(boolean isUse, String note) {
		ZoomMode zoomMode = ZoomMode.KeepHV;
		Context context = getAppContext();
		FrameLayout frameLayout = new FrameLayout(context);
		UIHelper.setSize2(frameLayout, -1, -1);
		ImageView background = new ImageView(context);
		background.setScaleType(ScaleType.FIT_XY);
		// Uses the same panel rect as showPackage, so a guide opened over the package dialog
		// covers it exactly.
		UIHelper.zoomAndApplyRect2(background, 354, 89, 1212, 902, zoomMode);
		GoliveViewUtils.setBackgroundCompatResource((View) background, getResources(), isUse ? DrawableIds.t_user_order_use_bg : DrawableIds.t_user_order_wuliu_bg);
		frameLayout.addView(background);
		TextView title = new TextView(context);
		title.setText(isUse ? StringResIds.usertrade_xuni_use : StringResIds.usertrade_shiwu_wuliu);
		// The colour int -1 is 0xFFFFFFFF, opaque white.
		title.setTextColor(-1);
		title.setGravity(Gravity.CENTER);
		UIHelper.zoomTextSize(title, 48, zoomMode);
		UIHelper.zoomAndApplyRect2(title, 354, 200, 1212, -2, zoomMode);
		frameLayout.addView(title);
		// The frame shows while the text has focus, so long texts can be scrolled with the keys.
		View focusFrame = new View(context);
		UIHelper.zoomAndApplyRect2(focusFrame, 584, 290, 752, 460, zoomMode);
		GoliveViewUtils.setBackgroundCompat(focusFrame, UIHelper.createStrokedRoundDrawable(0, UIHelper.scaleMinAsFloat(10), 0.0F, UIHelper.scaleMinAsFloat(3), 0xffffb91b));
		UIHelper.setVisible(focusFrame, false);
		frameLayout.addView(focusFrame);
		ScrollView scrollView = new ScrollView(context);
		scrollView.setFocusable(true);
		// The scroll view carries its frame in the tag for the focus listener.
		scrollView.setTag(focusFrame);
		scrollView.setOnFocusChangeListener(new FocusTagListener(this));
		// The scroll view sits 10 units inside the frame on each side: 584 + 10 = 594, and 752 -
		// 20 = 732 wide.
		UIHelper.zoomAndApplyRect2(scrollView, 594, 300, 732, 440, zoomMode);
		UIHelper.setZoomedPadding(scrollView, 20, 20, 20, 20, zoomMode);
		frameLayout.addView(scrollView);
		TextView label = new TextView(context);
		label.setTextColor(-1);
		label.setLineSpacing(0, 1.2f);
		UIHelper.zoomTextSize(label, 36, zoomMode);
		scrollView.addView(label);
		ProgressBar progressBar = null;
		// A null note means the text still has to be fetched, while a blank one such as "" shows
		// the empty message.
		if (note != null) {
			label.setText(StringUtils.isBlank(note) ? getString(isUse ? StringResIds.user_order_use_empty : StringResIds.user_order_wuliu_empty) : note);
		} else {
			progressBar = new ProgressBar(context);
			progressBar.setIndeterminateDrawable(getResources().getDrawable(DrawableIds.loading_large_bg));
			UIHelper.zoomAndApplyRect2(progressBar, 900, 460, 120, 120, zoomMode);
			frameLayout.addView(progressBar);
		}
		Button okButton = new Button(context);
		okButton.setText(StringResIds.ok);
		okButton.setTextColor(getResources().getColorStateList(isUse ? ColorResIds.user_order_use : ColorResIds.user_order_wuliu));
		okButton.setPadding(0, 0, 0, 0);
		okButton.setBackgroundResource(isUse ? DrawableIds.t_user_order_use_button_bg : DrawableIds.t_user_order_wuliu_button_bg);
		UIHelper.zoomTextSize(okButton, 36, zoomMode);
		UIHelper.zoomAndApplyRect2(okButton, 840, 800, 240, 80, zoomMode);
		okButton.setOnClickListener(new DialogConfirmListener(this));
		frameLayout.addView(okButton);
		// Set before the dialog is created, so setStatusText writes into this dialog rather than
		// an earlier one.
		this.activeLabel = label;
		this.activeView = progressBar;
		// Only one guide dialog exists at a time; any earlier one is dismissed and replaced.
		UIHelper.dismissDialog(guideDialog);
		guideDialog = UIHelper.createDialogForView(frameLayout, -671088640, new ResetStateTask(this));
		// OK takes the focus once the dialog shows it.
		okButton.requestFocus();
	}

	/**
	 * type 1 asks for an order, type 2 for a gold record. The reply goes to the dialog that
	 * showGuide opened just before.
	 */
	private void requestDetail(boolean isUse, int type, OrderItem item) {
		ApiRequest request = ApiRequest.buildLogistics(item.orderId, type);
		// Each request takes a new requestSeq. The callback gets 1 for the usage dialog and 2 for
		// logistics.
		HttpRequests.postAsync(++requestSeq, request.getAction(), request.getBody(), new LogisticsCallback(this, isUse ? 1 : 2));
	}

	private void setStatusText(String text) {
		// Guarded because activeLabel is null before any guide dialog has opened.
		if (activeLabel != null) {
			activeLabel.setText(text);
		}
		UIHelper.setVisible(activeView, false);
	}

	/**
	 * Lists the codes of a welfare package. OK on a code opens its usage note over this dialog.
	 */
	private void showPackage(OrderItem item) {
		ZoomMode zoomMode = ZoomMode.KeepHV;
		Context context = getAppContext();
		FrameLayout frameLayout = new FrameLayout(context);
		UIHelper.setSize2(frameLayout, -1, -1);
		ImageView background = new ImageView(context);
		background.setScaleType(ScaleType.FIT_XY);
		UIHelper.zoomAndApplyRect2(background, 354, 89, 1212, 902, zoomMode);
		GoliveViewUtils.setBackgroundCompatResource((View) background, getResources(), DrawableIds.t_user_order_libao_bg);
		frameLayout.addView(background);
		TextView title = new TextView(context);
		// A blank package name falls back to the generic details title.
		title.setText(StringUtils.isBlank(item.name) ? getString(StringResIds.user_order_libao_details) : item.name);
		title.setTextColor(-1);
		title.setGravity(Gravity.CENTER);
		UIHelper.zoomTextSize(title, 48, zoomMode);
		UIHelper.zoomAndApplyRect2(title, 354, 200, 1212, -2, zoomMode);
		frameLayout.addView(title);
		ScrollView scrollView = new ScrollView(context);
		UIHelper.zoomAndApplyRect2(scrollView, 454, 290, 1012, 470, zoomMode);
		frameLayout.addView(scrollView);
		LinearLayout rows = new LinearLayout(context);
		rows.setOrientation(LinearLayout.VERTICAL);
		UIHelper.setSize2(rows, -1, -2);
		scrollView.addView(rows);
		int textSize = UIHelper.zoomMin(30, zoomMode);
		int rowHeight = UIHelper.zoomPositiveHeight(100, zoomMode);
		View firstButton = null;
		// item.packageItems must not be null; an empty list takes the count == 0 branch below.
		ArrayList packageItems = item.packageItems;
		int count = packageItems.size();
		for (int i = 0; i < count; i++) {
			OrderItem packageItem = (OrderItem) packageItems.get(i);
			FrameLayout row = new FrameLayout(context);
			UIHelper.setSize2(row, -1, rowHeight);
			rows.addView(row);
			TextView nameLabel = new MarqueeLabel(context);
			nameLabel.setText(packageItem.name);
			nameLabel.setTextColor(-1);
			UIHelper.applyTextSize(nameLabel, textSize);
			// The name starts at 20 and is 360 wide, the code starts at 400 and is 380 wide, and
			// the button sits at 800, so 380 < 400 and 780 < 800 keep them apart.
			UIHelper.setMarginsAndSize2(nameLabel, UIHelper.zoomPositiveWidth(20, zoomMode), 0, UIHelper.zoomPositiveWidth(360, zoomMode), -2);
			UIHelper.setGravity(nameLabel, Gravity.CENTER_VERTICAL);
			row.addView(nameLabel);
			TextView codeLabel = new MarqueeLabel(context);
			codeLabel.setText(packageItem.code);
			codeLabel.setTextColor(-1);
			UIHelper.applyTextSize(codeLabel, textSize);
			UIHelper.setMarginsAndSize2(codeLabel, UIHelper.zoomPositiveWidth(400, zoomMode), 0, UIHelper.zoomPositiveWidth(380, zoomMode), -2);
			UIHelper.setGravity(codeLabel, Gravity.CENTER_VERTICAL);
			row.addView(codeLabel);
			Button noteButton = new Button(context);
			noteButton.setText(StringResIds.usertrade_exchange_note);
			noteButton.setTextColor(-1);
			noteButton.setPadding(0, 0, 0, 0);
			noteButton.setSingleLine();
			UIHelper.zoomTextSize(noteButton, 28, zoomMode);
			noteButton.setBackgroundResource(DrawableIds.t_user_order_libao_item_button_bg);
			// Uses the same button size as the table rows, taken from layoutColumns.
			UIHelper.setMarginsAndSize2(noteButton, UIHelper.zoomPositiveWidth(800, zoomMode), 0, buttonWidth, buttonHeight);
			UIHelper.setGravity(noteButton, Gravity.CENTER_VERTICAL);
			// The item and its two labels travel in tags, because both listeners receive only the
			// section.
			noteButton.setTag(packageItem);
			noteButton.setTag(ViewIds2.tag_3, nameLabel);
			noteButton.setTag(ViewIds2.tag_4, codeLabel);
			noteButton.setOnClickListener(new OrderItemClickListener(this));
			noteButton.setOnFocusChangeListener(new MarqueeFocusListener(this));
			row.addView(noteButton);
			// Remembers the first note button for the initial focus.
			if (firstButton == null) {
				firstButton = noteButton;
			}
		}
		// With no codes, a message row takes the list's place.
		if (count == 0) {
			TextView emptyLabel = new TextView(context);
			emptyLabel.setText(StringResIds.user_order_libao_fail);
			emptyLabel.setTextColor(-1);
			emptyLabel.setGravity(Gravity.CENTER);
			UIHelper.zoomTextSize(emptyLabel, 36, zoomMode);
			UIHelper.setSize2(emptyLabel, -1, rowHeight);
			rows.addView(emptyLabel);
		}
		Button closeButton = new Button(context);
		closeButton.setText(StringResIds.ok);
		closeButton.setTextColor(-1);
		closeButton.setPadding(0, 0, 0, 0);
		UIHelper.zoomTextSize(closeButton, 36, zoomMode);
		UIHelper.zoomAndApplyRect2(closeButton, 840, 800, 240, 80, zoomMode);
		GoliveViewUtils.setButtonBackground(closeButton);
		closeButton.setOnClickListener(new DialogDismissListener(this));
		frameLayout.addView(closeButton);
		// Focuses the first code's button when one exists, otherwise OK.
		if (firstButton != null) {
			firstButton.requestFocus();
		} else {
			closeButton.requestFocus();
		}
		// Replaces any earlier package dialog.
		UIHelper.dismissDialog(packageDialog);
		packageDialog = UIHelper.createDialogForView(frameLayout, -671088640, new TradeSectionNoopTask(this));
	}

	/**
	 * Static accessors used by the helper classes. Each throws NullPointerException for a null
	 * section.
	 */
	public static int getOrderListCode() {
		return orderListCode;
	}

	public static int getRequestSeq() {
		return requestSeq;
	}

	/**
	 * Lets code outside this class move the shared tag, which makes a pending detail reply stale.
	 */
	public static void setRequestSeq(int seq) {
		requestSeq = seq;
	}

	public static Handler getHandler(TradeSection section) {
		return section.handler;
	}

	public static int getCurrentType(TradeSection section) {
		return section.currentType;
	}

	public static boolean isGiftPrompted(TradeSection section) {
		return section.giftPrompted;
	}

	public static void setGiftPrompted(TradeSection section, boolean prompted) {
		section.giftPrompted = prompted;
	}

	public static SparseArray getTables(TradeSection section) {
		return section.tables;
	}

	public static SparseArray getListManagers(TradeSection section) {
		return section.listManagers;
	}

	/**
	 * The "top" panel is the guide dialog, which opens over the package dialog returned by
	 * getBottomPanel.
	 */
	public static Dialog getTopPanel(TradeSection section) {
		return section.guideDialog;
	}

	public static Dialog getBottomPanel(TradeSection section) {
		return section.packageDialog;
	}

	public static void showGuide(TradeSection section, boolean isUse, String note) {
		section.showGuide(isUse, note);
	}

	public static void requestDetail(TradeSection section, boolean isUse, int type, OrderItem item) {
		section.requestDetail(isUse, type, item);
	}

	public static void showPackage(TradeSection section, OrderItem item) {
		section.showPackage(item);
	}

	public static void setStatusText(TradeSection section, String text) {
		section.setStatusText(text);
	}

	/**
	 * Set together with setActiveView to point setStatusText at another text and spinner.
	 */
	public static void setActiveLabel(TradeSection section, TextView label) {
		section.activeLabel = label;
	}

	public static void setActiveView(TradeSection section, View view) {
		section.activeView = view;
	}

	public static int getListWidth(TradeSection section) {
		return section.listWidth;
	}

	public static int getListHeight(TradeSection section) {
		return section.listHeight;
	}

	public static int getListGap(TradeSection section) {
		return section.listGap;
	}

	public static int getTextTop(TradeSection section) {
		return section.textTop;
	}

	/**
	 * Only takes effect during the adapter constructors in layoutViews, before the headers and
	 * tables are placed; a later call moves nothing.
	 */
	public static void setTitleHeight(TradeSection section, int height) {
		section.titleHeight = height;
	}

	public static void setTitleMargin(TradeSection section, int margin) {
		section.titleMargin = margin;
	}

	public static int getDividerWidth(TradeSection section) {
		return section.dividerWidth;
	}

	public static int getButtonWidth(TradeSection section) {
		return section.buttonWidth;
	}

	public static int getButtonHeight(TradeSection section) {
		return section.buttonHeight;
	}

	/**
	 * Raw column offsets, still zero until layoutColumns has run.
	 */
	public static int getCol1(TradeSection section) {
		return section.col1;
	}

	public static int getCol2(TradeSection section) {
		return section.col2;
	}

	public static int getCol3(TradeSection section) {
		return section.col3;
	}

	public static int getCol4(TradeSection section) {
		return section.col4;
	}

	public static int getCol5(TradeSection section) {
		return section.col5;
	}

	public static int getCol6(TradeSection section) {
		return section.col6;
	}

	public static int getCol7(TradeSection section) {
		return section.col7;
	}

	public static int getCol8(TradeSection section) {
		return section.col8;
	}

	public static int getCol9(TradeSection section) {
		return section.col9;
	}

	public static int getCol10(TradeSection section) {
		return section.col10;
	}

	public static int getCol11(TradeSection section) {
		return section.col11;
	}

	public static int getCol12(TradeSection section) {
		return section.col12;
	}

	public static int getCol13(TradeSection section) {
		return section.col13;
	}

	public static int getCol14(TradeSection section) {
		return section.col14;
	}

	public static int getCol15(TradeSection section) {
		return section.col15;
	}
}
