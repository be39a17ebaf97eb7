/*
 * Lays out a wallet screen with a left panel that shows the balance and two buttons, and a right
 * panel of three stacked virtual tables keyed 1 to 3. Only table 3 is made visible and loaded.
 * onViewReady finds the views and wires listeners, then runs layoutTables and layoutColumns, which
 * create one adapter and one item callback per table key. onShow and onResume update the balance
 * and call refreshData, which starts a records request for table 3. The request is tracked in
 * loadStates and requests. onResume, onPause and onDetach call resetTables, which cancels the
 * requests and empties the adapters; the static refreshCount is passed to each load callback as a
 * reset token.
 */
package com.sellania.advertlib.layer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.TextView;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;
import golive.controls.GTable;

import unnamed.StringUtils;
import unnamed.ViewUtil;
import unnamed.AdvertGridAdapter;
import unnamed.TableView;
import unnamed.RequestHandle;
import unnamed.AdvertLoader;
import unnamed.InputModeHelper;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.StringIds;
import unnamed.AccountManager;
import unnamed.AdvertMessenger;
import unnamed.ViewHelper;
import unnamed.ApiRequests;
import unnamed.WalletHandler;
import unnamed.TableLoadCallback;
import unnamed.TableItemCallback;

/**
 * User wallet layer
 */
public final class UserWalletLayer extends Layer implements OnClickListener,
		OnFocusChangeListener
{
	public final int TABLE_COUNT = 500;

	private final int TABLE_COLUMNS = 3;

	/**
	 * layer index
	 */
	public static final int LAYER_INDEX = 14;

	private Handler handler;
	private Resources resources;

	/**
	 * mark tables has been reset
	 */
	private static int refreshCount = 0;

	/**
	 * load state mapping: (tableType, state)
	 */
	private SparseArray loadStates;

	/**
	 * cache request objects from api
	 */
	private SparseArray requests;

	private int selectedIndex, lastIndex;

	/**
	 * last focused view
	 */
	private View focusedView;

	/**
	 * components mapping: (tableType, component)
	 */
	private SparseArray tables;
	private SparseArray tableAdapters;
	private SparseArray tableCallbacks;

	// ----------------------------------
	// UI components.
	// ----------------------------------
	private View tagLineImage;
	private TextView tagBackgroundLabel;
	private TextView userAccountLabel;
	private View background1Image, background2Image, background3Image;
	private TextView balance1Label, balance2Label;

	/**
	 * transfer and pay button
	 */
	private Button transferButton, payButton;

	/**
	 * column layout and labels.
	 */
	private View columnLayout;
	private TextView columnNameLabel, columnPriceLabel, columnDateLabel;

	private View headLineImage;

	/**
	 * column text position.
	 */
	private int columnNameX, columnPriceX, columnDateX;

	/**
	 * table items width, height and table height
	 */
	private int itemWidth, rowHeight, tableHeight;

	/**
	 * The constructor seeds loadStates with 0 for keys 1 to 3. refreshData unboxes the stored
	 * value through an Integer cast, so any key it reads must already have an entry, or the cast
	 * of a missing entry fails.
	 */
	@SuppressLint("UseSparseArrays")
	public UserWalletLayer(Context context)
	{
		super(context);

		this.handler = new WalletHandler(this);
		this.resources = context.getResources();

		this.tables = new SparseArray();
		this.tableAdapters = new SparseArray();
		this.tableCallbacks = new SparseArray();

		this.requests = new SparseArray();
		this.loadStates = new SparseArray();

		// (table type, load state)
		this.loadStates.put(1, 0);
		this.loadStates.put(2, 0);
		this.loadStates.put(3, 0);
	}

	@Override
	public int getLayoutResource()
	{
		return LayoutIds.layer_userwallet;
	}

	@Override
	public int getLayerIndex()
	{
		return LAYER_INDEX;
	}

	// region Utilities.
	private void clearState()
	{

	}

	/**
	 * Leaves the label unchanged when the view is missing or the account balance is empty;
	 * otherwise it shows balancePrefix followed by the balance text.
	 */
	private void updateBalance()
	{
		if (this.balance2Label != null)
		{
			String userBalance = AccountManager.getInstance().getBalance();
			if (!StringUtils.isEmpty(userBalance))
			{
				userBalance = AccountManager.balancePrefix + userBalance;
				this.balance2Label.setText(userBalance);
			}
		}
	}

	/**
	 * Works from table 3's load state. State 1 keeps the loading indicator up, state 2 leaves the
	 * loaded table as it is, and state 3 shows the empty-result hint. Any other value, such as the
	 * 0 set by the constructor or resetTables, starts a new request.
	 */
	private void refreshData()
	{
		int type = 3;

		int state = 0;
		state = (Integer) this.loadStates.get(type);

		// show only the current table.
		int size = this.tables.size();
		for (int i = 0; i < size; i++)
		{
			int id = this.tables.keyAt(i);
			// onViewReady stores only keys 1 to 3, so the visibility loop shows table 3 and hides
			// tables 1 and 2.
			if (id <= 0)
				continue;

			View tableView = (View) this.tables.get(id);
			UIHelper.setVisible(tableView, id == type);
		}

		// Hides the hint and the indicator first, so each branch below starts from a hidden state
		// and turns on only what it needs.
		hideHint();
		setLoadingVisible(false);

		if (state == 1)
		{
			// still loading.
			setLoadingVisible(true);
		}
		else if (state == 2)
		{
			// data already loaded.
		}
		else if (state == 3)
		{
			setHintFromResource(StringIds.http_call_empty);
		}
		else
		{
			// Setting state 1 before the request goes out means a second refreshData during the
			// load only shows the indicator again and does not start a duplicate request.
			setLoadingVisible(true);

			// set loading state for table items.
			this.loadStates.put(type, 1);

			// setup table request.
			ApiRequests request = ApiRequests.walletRecords(3, 501);

			// The handle is stored under the table key so that resetTables can cancel it. The
			// callback gets the key and the refreshCount value at the time of the request.
			RequestHandle handle = AdvertLoader.load(request.getUrl(), request.getParams(),
					new TableLoadCallback(this, type, UserWalletLayer.refreshCount));
			this.requests.put(type, handle);
		}
	}

	/**
	 * reset all tables.
	 */
	private void resetTables()
	{
		// increase reset token.
		UserWalletLayer.refreshCount++;

		// reset loading state.
		this.loadStates.put(1, 0);
		this.loadStates.put(2, 0);
		this.loadStates.put(3, 0);

		// stop current loading operation.
		int size = this.requests.size();
		// Cancels each stored handle and then clears the map. Together with the zeroed states,
		// this makes the next refreshData issue a fresh request. Before layoutTables runs, the
		// adapter maps are empty and the loop below does nothing.
		for (int i = 0; i < size; i++)
		{
			RequestHandle handle = (RequestHandle) this.requests
					.valueAt(i);
			if (handle != null)
				handle.cancel();
		}

		this.requests.clear();

		// Each item is passed to the matching callback's releaseItem while getItem can still reach
		// it, and only then is the adapter cleared. The callback is recycled even when its adapter
		// is missing.
		int adapterSize = this.tableAdapters.size();
		for (int i = 0; i < adapterSize; i++)
		{
			// dispatch batch.
			int type = this.tableAdapters.keyAt(i);

			// remove all items in adapter.
			AdvertGridAdapter adapter = (AdvertGridAdapter) this.tableAdapters.get(type);
			TableItemCallback callback = (TableItemCallback) this.tableCallbacks
					.get(type);

			// release resources.
			if (adapter != null && callback != null)
			{
				int count = adapter.getCount();
				for (int k = 0; k < count; k++)
				{
					Object item = adapter.getItem(k);
					callback.releaseItem(item);
				}

				adapter.clear();
			}

			// recycle callback.
			if (callback != null)
				callback.recycle();
		}
	}

	/**
	 * Positions every panel in design units scaled with KeepHV, then builds the adapters and
	 * callbacks that resetTables and onBackKey read later.
	 */
	private void layoutTables()
	{
		ZoomMode model = ZoomMode.KeepHV;

		// tag line image
		UIHelper.layoutScaled(tagLineImage, 83, 153, UIHelper.designWidth() - 83 - 83, 2,
				model);

		// user account label
		UIHelper.setPositionScaled(userAccountLabel, 83, 100, model);
		UIHelper.layoutScaled(this.tagBackgroundLabel, 83, 148, -2, 7, model);

		UIHelper.setTextSize(userAccountLabel, 42, model);
		UIHelper.setTextSize(tagBackgroundLabel, 42, model);

		// background layout.
		int left = UIHelper.scaleX(83, model);

		// Both side panels get the same fill colour with r as the corner size. The two calls pass
		// mirrored radius patterns, so the panels are rounded on opposite sides.
		float r = (float) UIHelper.scaleWidth(4, model);
		ViewHelper.setBackground(this.background1Image,
				UIHelper.createRoundRectDrawable(0xFF122341, r, r, 0f, 0f, 0f, 0f, r, r));

		ViewHelper.setBackground(this.background3Image,
				UIHelper.createRoundRectDrawable(0xFF122341, 0f, 0f, r, r, r, r, 0f, 0f));

		int top = UIHelper.scaleY(209, model);
		// The panel height runs from a scaled top of 209 down to 50 scaled units above the screen
		// bottom.
		int height = UIHelper.screenHeight() - top - UIHelper.scaleHeight(50, model);

		int deltaHeight = UIHelper.scaleHeight(18, model);
		int gap = UIHelper.scaleHeight(52, model);

		// background1 and background2 start deltaHeight above background3. background2 is
		// deltaHeight taller, so all three bottoms line up, except that background1 stops gap
		// higher. At a 1:1 scale on a 1920-wide screen, w3 = 1920 - 83 - 83 - 340 - 36 = 1378.
		top -= deltaHeight;
		int w1 = UIHelper.scaleWidth(340, model);
		int w2 = UIHelper.scaleWidth(36, model);

		int w3 = UIHelper.screenWidth() - left - left - w1 - w2;

		UIHelper.setBounds(this.background1Image, left, top, w1, height
				+ deltaHeight - gap);

		UIHelper.setBounds(this.background2Image, left + w1, top,
				w2, height + deltaHeight);

		top += deltaHeight;
		UIHelper.setBounds(this.background3Image, left + w1 + w2, top,
				w3, height);

		UIHelper.setBounds(this.balance1Label, left, UIHelper.scaleHeight(300, model), w1, -2);
		UIHelper.setBounds(this.balance2Label, left, UIHelper.scaleHeight(390, model), w1, -2);

		UIHelper.setTextSize(this.balance1Label, 38, model);
		UIHelper.setTextSize(this.balance2Label, 38, model);

		UIHelper.setTextSize(this.transferButton, 38, model);
		UIHelper.setTextSize(this.payButton, 38, model);

		gap = UIHelper.scaleWidth(100, model);
		height = UIHelper.scaleHeight(117, model);

		// auto width
		int buttonWidth = Math.max(
				ViewUtil.measureTextWidth(this.transferButton) + gap,
				gap + ViewUtil.measureTextWidth(this.payButton));

		// center buttons in the left panel.
		int buttonLeft = (w1 - buttonWidth) / 2 + left;
		UIHelper.setBounds(this.transferButton, buttonLeft, UIHelper.scaleHeight(550, model), buttonWidth, height);
		UIHelper.setBounds(this.payButton, buttonLeft, UIHelper.scaleHeight(700, model), buttonWidth, height);

		// head line image.
		UIHelper.layoutScaled(this.headLineImage, 540, 300, 1140, 2, model);

		// calculate properties for virtual table.
		this.itemWidth = UIHelper.scaleWidth(1100, model);
		this.tableHeight = UIHelper.scaleHeight(616, model);
		// Integer division fits seven rows in the table. At a 1:1 scale this is 616 / 7 = 88.
		this.rowHeight = this.tableHeight / 7;

		// setup virtual table container.
		for (int i = 1; i <= 3; i++)
		{
			TableItemCallback callback = new TableItemCallback(this, i);
			AdvertGridAdapter adapter = new AdvertGridAdapter(
					(TableView) this.tables.get(i), false);

			// layout table.
			UIHelper.layoutScaled((View) this.tables.get(i), 560, 310,
					1110, 616, model);

			this.tableCallbacks.put(i, callback);
			this.tableAdapters.put(i, adapter);

			// set key select listener for waterfall table.
			adapter.setListeners(callback, callback);

			// config table items.
			adapter.setItemWidth(this.itemWidth);
			adapter.setItemHeight(this.rowHeight);
			adapter.setColumnCount(1);
		}

	}

	/**
	 * Stores the scaled x offsets of the three column headers and moves each label to its offset;
	 * the header row itself is placed at design point (560, 245).
	 */
	private void layoutColumns()
	{
		ZoomMode model = ZoomMode.KeepHV;

		// column text.
		this.columnNameX = UIHelper.scaleX(20, model);
		this.columnPriceX = UIHelper.scaleX(660, model);
		this.columnDateX = UIHelper.scaleX(880, model);

		// layout column labels.
		UIHelper.setPositionScaled(this.columnLayout, 560, 245, model);
		UIHelper.setLeftPosition(this.columnNameLabel, this.columnNameX);
		UIHelper.setLeftPosition(this.columnPriceLabel, this.columnPriceX);
		UIHelper.setLeftPosition(this.columnDateLabel, this.columnDateX);
		UIHelper.setTextSize(this.columnNameLabel, 36, model);
		UIHelper.setTextSize(this.columnPriceLabel, 36, model);
		UIHelper.setTextSize(this.columnDateLabel, 36, model);
	}
	// endregion

	@Override
	protected void onViewReady()
	{
		// All views must be found before the two layout calls below. layoutTables measures the
		// button texts and casts each stored table to TableView for its adapter.
		this.tagLineImage = this.findView(IdRes.imageTagLine);
		this.tagBackgroundLabel = this.findTextView(IdRes.lblTagBackground);
		this.userAccountLabel = this.findTextView(IdRes.lblUserAccount);

		this.background1Image = this.findView(IdRes.imageBackground1);
		this.background2Image = this.findView(IdRes.imageBackground2);
		this.background3Image = this.findView(IdRes.imageBackground3);

		this.balance1Label = this.findTextView(IdRes.lblBlance1);
		this.balance2Label = this.findTextView(IdRes.lblBlance2);

		this.transferButton = this.findButton(IdRes.btnZhuan);
		this.payButton = this.findButton(IdRes.btnPay);

		this.columnLayout = this.findView(IdRes.columnLayout);
		this.columnNameLabel = this.findTextView(IdRes.lblCName);
		this.columnPriceLabel = this.findTextView(IdRes.lblCPrice);
		this.columnDateLabel = this.findTextView(IdRes.lblCDate);

		this.headLineImage = this.findView(IdRes.imageHeadLine);

		// get virtual table.
		this.tables.put(1, (GTable) this
				.findView(IdRes.gTable1));
		this.tables.put(2, (GTable) this
				.findView(IdRes.gTable2));
		this.tables.put(3, (GTable) this.findView(IdRes.gTable3));

		// add button click listeners.
		this.transferButton.setOnClickListener(this);
		this.payButton.setOnClickListener(this);

		// add button focus listeners.
		this.transferButton.setOnFocusChangeListener(this);
		this.payButton.setOnFocusChangeListener(this);

		// layout view items.
		this.layoutTables();
		this.layoutColumns();
	}

	/**
	 * A right press while either button has focus moves focus to the first view of table 3 and
	 * consumes the key. It falls back to the parent handler when table 3 has no callback or no
	 * first view.
	 */
	@Override
	public boolean onBackKey(int keyCode)
	{
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
		{
			if (this.transferButton != null && this.transferButton.isFocused()
					|| this.payButton != null && this.payButton.isFocused())
			{
				// acquire first view in table.
				TableItemCallback callback = (TableItemCallback) this.tableCallbacks
						.get(3);
				if (callback != null)
				{
					View next = callback.getFirstView();
					if (next != null)
					{
						next.requestFocus();
						return true;
					}
				}
			}
		}

		return super.onBackKey(keyCode);
	}

	/**
	 * Runs only once the views are ready. The layer takes focus when the transfer button is
	 * missing and touch mode is off. The reset before refreshData returns table 3 to state 0, so a
	 * new request is always issued.
	 */
	@Override
	public void onResume()
	{
		super.onResume();

		if (this.ready)
		{
			UserWalletLayer.refreshCount++;
			if (!InputModeHelper.isTouchMode())
			{
				if (this.transferButton != null)
					this.transferButton.requestFocus();
				else
					this.requestFocus();
			}

			this.clearState();
			this.updateBalance();
			this.resetTables();
			this.refreshData();
		}
	}

	/**
	 * Unlike onResume, this does not reset the tables first, so a table that is loading or already
	 * loaded keeps its state.
	 */
	@Override
	public void onShow()
	{
		super.onShow();

		ViewHelper.setBackgroundWithBlueButton(this.transferButton);
		ViewHelper.setButtonColor(this.payButton, 0xFF708A07);

		if (this.transferButton != null)
		{
			this.transferButton.requestFocus();
		}

		this.clearState();
		this.updateBalance();
		this.refreshData();
	}

	@Override
	public void onPause()
	{
		super.onPause();

		this.resetTables();
	}

	/**
	 * Drops the backgrounds of the listed views and then cancels and empties the tables.
	 */
	@Override
	public void onDetach()
	{
		super.onDetach();

		ViewHelper.zeroBackground(this.tagLineImage);
		ViewHelper.zeroBackground(this.tagBackgroundLabel);
		ViewHelper.zeroBackground(this.background1Image);
		ViewHelper.zeroBackground(this.background3Image);
		ViewHelper.zeroBackground(this.background2Image);
		ViewHelper.zeroBackground(this.transferButton);
		ViewHelper.zeroBackground(this.payButton);

		this.resetTables();
	}

	// region Click Listeners
	@Override
	public void onClick(View view)
	{
		// Each button sends a fixed command pair through AdvertMessenger with no target view;
		// clicks from any other view are ignored.
		if (view == this.transferButton)
		{
			AdvertMessenger.sendCommand(null, 4, 1);

		}
		else if (view == this.payButton)
		{
			AdvertMessenger.sendCommand(null, 11, 15);
		}
	}

	/**
	 * Only gaining focus is recorded, so losing focus leaves the previous view in place.
	 */
	@Override
	public void onFocusChange(View view, boolean hasFocus)
	{
		if (hasFocus)
			this.focusedView = view;
	}
	// endregion

}
