/*
 * Shows a product footer bar for a video advert with a name, an original price, a current price,
 * an optional gold-deduction price and a play button. Each showing hides the footer, marks the
 * advert visible and non-skippable, and posts an async goods-detail request for the Goods held as
 * layer data. VideoProductLoadListener receives the response. refreshContent fills the footer and
 * schedules a VideoStatReporter. A shared counter is passed as the request id and bumped again on
 * detach.
 */
package com.sellania.advertlib.layout;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;
import golive.controls.MarqueeLabel;

import unnamed.AdvertController;
import unnamed.CountdownTask;
import unnamed.Goods;
import unnamed.HandlerUtil;
import unnamed.HttpRequests;
import unnamed.HttpTask;
import unnamed.LayoutRes;
import unnamed.Task;
import unnamed.UserSession;
import unnamed.GoliveViewUtils;
import unnamed.ApiRequest;
import unnamed.NoopTask;
import unnamed.StringUtils;
import unnamed.VideoHandler;
import unnamed.VideoProductLoadListener;
import unnamed.VideoStartTask;
import unnamed.VideoStatReporter;
import unnamed.ViewIds2;

public final class ItemVideoLayer extends Layer2 implements View.OnClickListener {

	/**
	 * Set from getData on each load; refreshContent does nothing while it is null.
	 */
	private Goods item;
	private String videoUrl;
	/**
	 * True only when the goods report buy type one; it gates showing the footer and handling play
	 * clicks.
	 */
	private boolean itemReady;

	private View footLayout;
	private View lineView;
	private TextView nameLabel;
	private View arrowView;
	private View priceLayout;
	private TextView price0HintView;
	private MarqueeLabel price0ValueView;
	private View space1View;
	private View space2View;
	private TextView price1HintView;
	private MarqueeLabel price1ValueView;
	private TextView priceLineView;
	private View goldIconView;
	private TextView goldHintView;
	private MarqueeLabel goldValueView;
	private Button playButton;

	/**
	 * Maximum marquee widths, derived in onViewReady from design widths 86, 160 and 130 by
	 * UIHelper.scaleToMin.
	 */
	private int price0Width;
	private int price1Width;
	private int goldWidth;

	private HttpTask loadTask;

	/**
	 * Static, so it is shared by all instances; it is incremented for every detail request and
	 * every detach.
	 */
	private static int instanceCount = 0;

	private Task videoStartTask = new VideoStartTask(this);

	private Task countdownTask = new CountdownTask(this);

	private Task noopTask = new NoopTask(this);

	@SuppressLint("HandlerLeak")
	private Handler handler = new VideoHandler(this);
	
	public static final int LAYER_ID = 0x1F6;

	public ItemVideoLayer() {
	}

	/**
	 * Posts a VideoStatReporter after 200 ms, but only when a video URL is set.
	 */
	private void scheduleRefresh() {
		if (!StringUtils.isBlank(videoUrl)) {
			handler.postDelayed(new VideoStatReporter(this), 200L);
		}
	}

	/**
	 * Sizes a price label by its length after the currency symbol. More than four further
	 * characters gives a fixed maxW width and a focused marquee; for example, a one-character
	 * symbol plus "12345" gives 5. Four or fewer gives WRAP_CONTENT with no marquee. Blank text,
	 * or text no longer than the symbol, is left as it is.
	 */
	private void fitLabel(MarqueeLabel label, int maxW) {
		if (label == null) {
			return;
		}

		String leadingHint = UserSession.currencySymbol;
		String labelText = label.getText().toString();

		if (StringUtils.isBlank(labelText)
				|| labelText.length() <= leadingHint.length()) {
			return;
		}

		boolean focus = labelText.length() - leadingHint.length() > 4;

		UIHelper.setWidth2(label, focus ? maxW : LayoutParams.WRAP_CONTENT);

		label.setFocused(focus);
	}

	/**
	 * True marks the advert visible and disables skipping; false does the reverse.
	 */
	private void setFootVisible(boolean flag) {
		AdvertController.setAdvertVisibleFlag(flag);
		AdvertController.setAdvertAllowSkip(!flag);
	}

	/**
	 * Each price gets the currency symbol in front. Without gold buying, every label's maximum
	 * width is doubled, for example 2 × price0Width. The gold text is filled only when gold buying
	 * is enabled and the deduction text is non-blank.
	 */
	private void bindItemPrices(boolean goldBuyEnabled) {
		String leadingHint = UserSession.currencySymbol;

		String p0 = item.originalPrice;
		String p1 = item.currentPriceText;

		String goldPrice = "";

		if (goldBuyEnabled) {
			goldPrice = item.deductionPriceText;
		}

		p0 = leadingHint + p0;
		p1 = leadingHint + p1;
		goldPrice = leadingHint + goldPrice;

		// Blankness is tested on the raw field, not on p0, because p0 always holds at least the
		// symbol.
		if (!StringUtils.isBlank(item.originalPrice)) {
			UIHelper.setVisibilityIfChanged(price0HintView, View.VISIBLE);
			UIHelper.setVisibilityIfChanged(price0ValueView, View.VISIBLE);
			UIHelper.setVisible(space2View, true);

			price0ValueView.setText(p0);
			fitLabel(price0ValueView, goldBuyEnabled ? price0Width : price0Width
					+ (price0Width));

		} else {
			UIHelper.setVisibilityIfChanged(price0HintView, View.INVISIBLE);
			UIHelper.setVisibilityIfChanged(price0ValueView, View.INVISIBLE);
			UIHelper.setVisible(space2View, false);

			price0ValueView.setText("");
		}

		if (!StringUtils.isBlank(item.currentPriceText)) {
			price1ValueView.setText(p1);
			fitLabel(price1ValueView, goldBuyEnabled ? price1Width : price1Width
					+ (price1Width));

		} else {
			price1ValueView.setText("");
		}

		if (goldBuyEnabled && !StringUtils.isBlank(item.deductionPriceText)) {
			goldValueView.setText(goldPrice);
			fitLabel(goldValueView, goldBuyEnabled ? goldWidth : goldWidth + goldWidth);
		} else {
			goldValueView.setText("");
		}

		// The price line copies the current price's text and takes its laid-out width; it is shown
		// only when gold buying is enabled.
		UIHelper.setVisible((View) priceLineView, goldBuyEnabled);

		if (goldBuyEnabled) {
			Rect p1rect = UIHelper.getLayoutRect(price1ValueView);
			priceLineView.setText(price1ValueView.getText());
			UIHelper.setWidth2(priceLineView, p1rect.width());
		}
	}

	private void refreshContent() {
		if (item == null) {
			return;
		}
		// The footer is filled only for buy type one; otherwise it stays hidden from onShow2.
		itemReady = item.isBuyTypeOne();

		videoUrl = item.videoUrl;

		if (itemReady) {
			UIHelper.setVisible(footLayout, itemReady);
			if (nameLabel != null) {
				nameLabel.setText(item.name);
			}
			if (nameLabel != null) {
				HandlerUtil.sendEmpty(handler, 2);
			}

			// Any deduction above zero turns on the gold parts and narrows the spacers from 75 and
			// 55 design pixels to 27 and 25 to make room.
			boolean allowGoldBuy = item.deductionPrice > 0f;

			UIHelper.zoomWidth2(space1View,
					allowGoldBuy ? 27 : 75,
					UIHelper.ZoomMode.KeepHV);
			UIHelper.zoomWidth2(space2View,
					allowGoldBuy ? 25 : 55,
					UIHelper.ZoomMode.KeepHV);

			UIHelper.setVisible(goldIconView, allowGoldBuy);

			UIHelper.setVisible((View) goldHintView, allowGoldBuy);
			UIHelper.setVisible((View) goldValueView, allowGoldBuy);

			bindItemPrices(allowGoldBuy);

			if (playButton != null) {
				playButton.requestFocus();
			}

		}

		// Runs even when the footer is not shown, so the stats post depends only on the video URL.
		scheduleRefresh();
	}

	/**
	 * Returns early if the layer is detached or has no Goods data. Any earlier load is cancelled
	 * before the new one is posted, so a single detail request is in flight. The request id is the
	 * pre-incremented shared counter.
	 */
	private void getHostView() {
		if (isDetached()) {
			return;
		}

		Goods goods = (Goods) getData();
		if (goods == null) {
			return;
		}

		item = goods;
		itemReady = goods.isBuyTypeOne();

		if (loadTask != null) {
			loadTask.cancel();
			loadTask = null;
		}

		setLoadingVisible(true);

		ApiRequest apiRequest = ApiRequest.buildGoodsDetailNew(goods.id);
		loadTask = HttpRequests.postAsync(++instanceCount,
				apiRequest.getAction(), apiRequest.getBody(),
				new VideoProductLoadListener(this));
	}

	/**
	 * Binds the footer views and scales their design-pixel sizes and text sizes with KeepHV;
	 * playButton is assumed present, since its listener is set without a null check.
	 */
	@Override
	public void onViewReady() {
		footLayout = findView(ViewIds2.footLayout);
		lineView = findView(ViewIds2.line);
		nameLabel = findTextView(ViewIds2.lblName);
		arrowView = findView(ViewIds2.imgArrow);
		priceLayout = findView(ViewIds2.priceLayout);
		price0HintView = findTextView(ViewIds2.lblPrice0Hint);
		price0ValueView = (MarqueeLabel) findView(ViewIds2.lblPrice0Value);
		space1View = findView(ViewIds2.space1);
		space2View = findView(ViewIds2.space2);
		price1HintView = findTextView(ViewIds2.lblPrice1Hint);
		price1ValueView = (MarqueeLabel) findView(ViewIds2.lblPrice1Value);
		priceLineView = findTextView(ViewIds2.linePrice);
		goldIconView = findView(ViewIds2.imgGold);
		goldHintView = findTextView(ViewIds2.lblGoldHint);
		goldValueView = (MarqueeLabel) findView(ViewIds2.lblGoldValue);
		playButton = findButton(ViewIds2.btnPlay);

		UIHelper.ZoomMode mode = UIHelper.ZoomMode.KeepHV;

		UIHelper.zoomHeight3(footLayout, 139, mode);

		UIHelper.zoomHeight3(lineView, 16, mode);

		UIHelper.zoomAndApplyRect2(nameLabel, 57, 0, 424, LayoutParams.MATCH_PARENT, mode);

		UIHelper.zoomTextSize(nameLabel, 36, mode);

		UIHelper.zoomAndApplyRect2(arrowView, 510, 0, 111, 136, mode);

		UIHelper.zoomViewSize3(priceLayout, 616, 0, mode);

		UIHelper.zoomTextSize(price0HintView, 28, mode);
		UIHelper.zoomTextSize(price0ValueView, 32, mode);
		UIHelper.zoomTextSize(price1HintView, 28, mode);
		UIHelper.zoomTextSize(price1ValueView, 60, mode);
		UIHelper.zoomTextSize(priceLineView, 60, mode);
		UIHelper.setZoomedPadding(price1ValueView, 4, 0, 6, 0, mode);
		UIHelper.setZoomedPadding(priceLineView, 4, 0, 6, 0, mode);
		UIHelper.zoomAndApplyRect2((View) priceLineView, 0, 56, LayoutParams.WRAP_CONTENT, 7, mode);

		UIHelper.zoomAndApplyRect2(goldIconView, 1100, 0, 413, 82, mode);
		UIHelper.zoomViewSize3(goldHintView, 1150, 0, mode);
		UIHelper.zoomAndApplyRect2(goldValueView, 1360, 0, 136,
				LayoutParams.WRAP_CONTENT, mode);

		UIHelper.zoomTextSize(goldHintView, 36, mode);
		UIHelper.zoomTextSize(goldValueView, 52, mode);

		UIHelper.zoomAndApplyRect2(playButton, 1532, 0, 338, 104, mode);

		UIHelper.zoomTextSize(playButton, 42, mode);

		price0Width = UIHelper.scaleToMin(86);
		price1Width = UIHelper.scaleToMin(160);
		goldWidth = UIHelper.scaleToMin(130);

		playButton.setOnClickListener(this);
	}

	@Override
	public void onShow2(int parentId) {
		super.onShow2(parentId);

		// Clears the previous item's state so that the footer and stats reflect only the new load.
		itemReady = false;
		videoUrl = "";

		UIHelper.setVisible(footLayout, false);

		setFootVisible(true);
		getHostView();
	}

	@Override
	public void onDetach() {
		super.onDetach();

		GoliveViewUtils.removeMessages(handler, new int[] {});

		// Bumping the counter after detach makes it differ from the id of any request still in
		// flight.
		instanceCount++;

		setFootVisible(false);

		AdvertController.setAdvertAutoClose(false);
	}

	@Override
	public int getLayoutResId() {
		return LayoutRes.layer_itemvideo;
	}

	@Override
	protected String getLayerName() {
		return "ItemVideoLayer";
	}

	@Override
	public int getLayerId() {
		return LAYER_ID;
	}

	@Override
	public void onClick(View v) {
		// Clicks do nothing until the loaded goods are buy type one; the message carries code 11,
		// arguments 501 and -1, and the layer data.
		if (v == playButton && itemReady) {
			HandlerUtil.sendArgsObj(null, 11, 501, -1, getData());
		}
	}

	/**
	 * Returns the shared request counter.
	 */
	public static int addLoadingSpinner() {
		return instanceCount;
	}

	public static Handler getHandler(ItemVideoLayer layer) {
		return layer.handler;
	}

	public static Goods getItemInfo(ItemVideoLayer layer) {
		return layer.item;
	}

	public static TextView getNameView(ItemVideoLayer layer) {
		return layer.nameLabel;
	}

	public static String getVideoUrl(ItemVideoLayer layer) {
		return layer.videoUrl;
	}

	/**
	 * The task accessors return the instance's fixed task objects, each created once when the
	 * layer is built.
	 */
	public static Task getPressedIcon(ItemVideoLayer layer) {
		return layer.videoStartTask;
	}

	public static Task getDisabledIcon(ItemVideoLayer layer) {
		return layer.noopTask;
	}

	public static Task getExtraIcon(ItemVideoLayer layer) {
		return layer.countdownTask;
	}

	public static void refreshLayer(ItemVideoLayer layer) {
		layer.refreshContent();
	}

	public static void refreshDelayed(ItemVideoLayer layer) {
		layer.scheduleRefresh();
	}

}
