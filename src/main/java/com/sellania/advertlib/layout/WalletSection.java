/*
 * Shows the user's wallet: a balance line and a one-column table of wallet records fetched over
 * HTTP. onViewReady scales the views and wires the table to an ItemLayoutManager fed by a
 * WalletRowAdapter. Each onShow2 refreshes the balance, drops the old rows and any pending
 * request, then starts a new request whose callback is tagged with the static refreshCount. The
 * static accessors let the helper classes built with this section (row adapter, list callback,
 * handler) read its layout values and set its load state.
 */
package com.sellania.advertlib.layout;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;
import golive.controls.GTable;

import unnamed.StringUtils;
import unnamed.ItemLayoutManager;
import unnamed.HttpTask;
import unnamed.HttpRequests;
import unnamed.DrawableIds;
import unnamed.ViewIds2;
import unnamed.LayoutRes;
import unnamed.UserSession;
import unnamed.GoliveViewUtils;
import unnamed.ApiRequest;
import unnamed.WalletHandler;
import unnamed.WalletListCallback;
import unnamed.WalletRowAdapter;

public final class WalletSection extends Layer2 implements View.OnClickListener, View.OnFocusChangeListener {
	public static final int layerId = 208;
	private ImageView backgroundImage;
	private TextView balanceText1;
	private TextView balanceText2;
	private View dividerLine;
	private View columnView;
	private TextView nameText;
	private TextView priceText;
	private TextView dateText;
	private int nameX;
	private int priceX;
	private int dateX;
	private GTable table;
	private ItemLayoutManager tableAdapter;
	private WalletRowAdapter tableListener;
	private HttpTask pendingRequest;
	private Resources resources16;
	private int itemWidth;
	private int itemHeight;
	private int itemSpacing;
	private int columnOffset;
	private int rowOffset;
	public final int delayMillis = 500;
	private static int refreshCount = 0;
	@SuppressLint("HandlerLeak")
	private Handler handler = new WalletHandler(this);
	private int centerX = -1;
	private int centerY = -1;
	private int loadState3 = 0;

	@Override
	public void onViewReady() {
		// The helper lays out the table and creates its adapter, so it must run after all the
		// views above are found.
		resources16 = getResources();
		backgroundImage = findImageView(ViewIds2.imgBackground);
		balanceText1 = findTextView(ViewIds2.lblBlance1);
		balanceText2 = findTextView(ViewIds2.lblBlance2);
		dividerLine = findView(ViewIds2.imgLine);
		columnView = findView(ViewIds2.columnLayout);
		nameText = findTextView(ViewIds2.lblCName);
		priceText = findTextView(ViewIds2.lblCPrice);
		dateText = findTextView(ViewIds2.lblCDate);
		table = (GTable)findView(ViewIds2.gTable);
		getHostView();
		setupLabels();
		GoliveViewUtils.setBackgroundCompatResource((View) backgroundImage, getResources(), DrawableIds.t_user_right_bg_small);
	}

	@Override
	public void onLayerReset() {
		super.onLayerReset();
		release();
	}
	
	private void getHostView(){
		ZoomMode zoomMode = ZoomMode.KeepHV;
		UIHelper.zoomAndApplyRect3(backgroundImage, 450, 236, 1399, 792, zoomMode);
		UIHelper.zoomAndApplyRect3(balanceText1, 500, 530, 200, -2, zoomMode);
		UIHelper.zoomAndApplyRect3(balanceText2, 500, 630, 200, -2, zoomMode);
		UIHelper.zoomAndApplyRect3(dividerLine, 718, 330, 2, 616, zoomMode);
		UIHelper.zoomTextSize(balanceText1, 36, zoomMode);
		UIHelper.zoomTextSize(balanceText2, 36, zoomMode);
		UIHelper.zoomAndApplyRect3(table, 746, 400, 1050, 534, zoomMode);
		itemWidth = UIHelper.zoomPositiveWidth(1050, zoomMode);
		itemHeight = UIHelper.zoomPositiveHeight(530, zoomMode);
		// Each row is one eighth of the table height; at a zoom of 1, 530 / 8 gives 66 px by
		// integer division.
		itemSpacing = itemHeight / 8;
		tableListener = new WalletRowAdapter(this);
		tableAdapter = new ItemLayoutManager(this.table, false);
		tableAdapter.setItemLoader(tableListener, tableListener);
		tableAdapter.setItemWidth(itemWidth);
		// The adapter's item height is the row spacing, not itemHeight, so about eight rows fit in
		// the table.
		tableAdapter.setItemHeight(itemSpacing);
		tableAdapter.setColumns(1);
	}
	
	private void setupLabels() {
		ZoomMode zoomMode = ZoomMode.KeepHV;
		// These zoomed x offsets place the column headers and are also exposed through getNameX,
		// getPriceX and getDateX.
		this.nameX = UIHelper.zoomHorizontal(20, zoomMode);
		this.priceX = UIHelper.zoomHorizontal(630, zoomMode);
		this.dateX = UIHelper.zoomHorizontal(850, zoomMode);
		UIHelper.zoomViewSize3(this.columnView, 746, 330, zoomMode);
		UIHelper.setLeftMargin2(this.nameText, this.nameX);
		UIHelper.setLeftMargin2(this.priceText, this.priceX);
		UIHelper.setLeftMargin2(this.dateText, this.dateX);
		UIHelper.zoomTextSize(this.nameText, 36, zoomMode);
		UIHelper.zoomTextSize(this.priceText, 36, zoomMode);
		UIHelper.zoomTextSize(this.dateText, 36, zoomMode);
	}

	@Override
	public void onShow2(int stackArgs) {
		super.onShow2(stackArgs);
		// Together with the increment in release, each show moves refreshCount on by two before
		// the new request takes it as its tag.
		refreshCount++;
		updateBalance();
		release();
		startLoad();
	}
	
	/**
	 * Leaves the previous text in place when the view is missing or the session has no gold value.
	 */
	private void updateBalance() {
		if (this.balanceText2 == null) return;
		String gold = UserSession.getInstance().getGold();
		if (StringUtils.isBlank(gold)) return;
		gold = new StringBuilder(String.valueOf(UserSession.currencySymbol)).append(":").append(gold).toString();
		this.balanceText2.setText(gold);
	}
	
	private void startLoad() {
		// The state is read before anything else; 1 means a request is already running, 2 ends the
		// method without showing the loading indicator.
		int stateLocal = this.loadState3;
		// The table's centre is measured once and cached, since -1 marks it as not yet computed.
		if (centerY == -1) {
			Rect rect = UIHelper.getLayoutRect(this.table);
			this.centerX = rect.centerX();
			this.centerY = rect.centerY();
		}
		this.setLoadingVisible(false);
		if (stateLocal == 1) {
			updateLoading(true, centerX, centerY);
			return;
		}
		if (stateLocal == 2) return;
		updateLoading(true, centerX, centerY);
		this.loadState3 = 1;
		ApiRequest request = ApiRequest.buildWalletRecord(501);
		// The tag is the count at request time; addLoadingSpinner returns the current count, so
		// the two can be compared to tell whether a later show or release has happened since.
		int tag = refreshCount;
		WalletListCallback cb = new WalletListCallback(this,  tag);
		this.pendingRequest = HttpRequests.postAsync(request.getAction(), request.getBody(), cb);
	}
	
	/**
	 * Called on show and on layer reset; resets the load state to 0 so startLoad will issue a
	 * fresh request.
	 */
	private void release() {
		// Bumping the count makes the tag held by any earlier callback differ from the current
		// value.
		refreshCount++;
		this.loadState3 = 0;
		if (pendingRequest != null) {
			this.pendingRequest.cancel();
			pendingRequest = null;
		}
		// Before onViewReady has run there is no adapter, so only the request part is cleared.
		if ((tableAdapter == null) || (tableListener == null)) return;
		int count = this.tableAdapter.getItemCount();
		// Each row is handed back to the row adapter for recycling before the adapter is emptied.
		for (int i = 0; i < count; i++) {
			this.tableListener.onRecycle(tableAdapter.getItemsAt(i));
		}
		this.tableAdapter.clear();
	}
	
	@Override
    public int getLayerId() {
         return layerId; 
    } 

	@Override
	public int getLayoutResId() {
		return LayoutRes.section_wallet;
	}

	@Override
	public void onClick(View view) {
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
	}

	@Override
	public boolean onKey(int keyCode) {
		return super.onKey(keyCode);
	}
	
	public static GTable getTable(WalletSection section) {
		return section.table;
	}

	public static int getItemWidth(WalletSection section) {
		return section.itemWidth;

	}

	public static int getItemHeight(WalletSection section) {
		return section.itemHeight;
	}

	public static int getItemSpacing(WalletSection section) {
		return section.itemSpacing;
	}

	public static void setColumnOffset(WalletSection section, int offset) {
		section.columnOffset = offset;
	}

	public static void setRowOffset(WalletSection section, int offset) {
		section.rowOffset = offset;

	}

	public static ItemLayoutManager getTableAdapter(WalletSection section) {
		return section.tableAdapter;
	}

	public static Resources getResources2(WalletSection section) {
		return section.resources16;
	}

	/**
	 * Lets the list callback move the section between the 0, 1 and 2 states that startLoad checks.
	 */
	public static void setLoadState(WalletSection section, int loadState) {
		section.loadState3 = loadState;
	}

	public static int addLoadingSpinner() {
		return refreshCount;
	}

	public static int getDateX(WalletSection section) {
		return section.dateX;
	}

	public static Handler getHandler(WalletSection section) {
		return section.handler;
	}

	public static int getColumnOffset(WalletSection section) {
		return section.columnOffset;
	}

	public static int getNameX(WalletSection section) {
		return section.nameX;
	}

	public static int getPriceX(WalletSection section) {
		return section.priceX;
	}

	public static int getRowOffset(WalletSection section) {
		return section.rowOffset;
	}
}
