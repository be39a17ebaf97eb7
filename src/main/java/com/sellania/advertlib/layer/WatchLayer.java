/*
 * Adds a reward step to the advert layer. When a click load is cancelled for the current playSeq
 * with a start-to-end span of at most 5000, one harvest request is sent per advert element.
 * handleMessage routes MSG_HARVEST to showHarvestResult, which fades in a result panel and
 * schedules a timeout to fade it out. resultToken marks which timeout is still current, and
 * playSeq lets stale results be dropped. onElementChanged resets the per-element state. A back
 * press saves a watch record when no harvest request was sent.
 */
package com.sellania.advertlib.layer;

import android.content.Context;
import android.content.res.Resources;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;

import unnamed.StringUtils;
import unnamed.ViewUtil;
import unnamed.RequestHandle;
import unnamed.AdvertLoader;
import unnamed.InputModeHelper;
import unnamed.ImageOptions;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.StringIds;
import unnamed.ClickLoadTask;
import unnamed.AdManager;
import unnamed.AccountManager;
import unnamed.AdvertMessenger;
import unnamed.AudioController;
import unnamed.ViewHelper;
import unnamed.ApiRequests;
import unnamed.HarvestCallback;
import unnamed.FadeInListener;
import unnamed.FadeOutListener;
import unnamed.AdElement;

/**
 * Watch layer
 */
public final class WatchLayer extends AdvertLayer
{
	/**
	 * the layout resource.
	 */
	public static final int LAYOUT_RESOURCE = LayoutIds.layer_watch;

	/**
	 * The layer index.
	 */
	public static final int LAYER_INDEX_WATCH = 2;

	/**
	 * debug tag.
	 */
	private final String tag = "WatchLayer";

	/**
	 * system messages.
	 */
	private final int MSG_HARVEST = 1000;
	/**
	 * Both message codes are also removed from uiHandler in onDetach.
	 */
	private final int MSG_RESULT_TIMEOUT = 1001;

	/**
	 * last request status while requesting harvest gift
	 */
	private int harvestState = 0;

	/**
	 * request sequence used for avoid unnecessary request maybe invoked.
	 */
	private int requestCounter2 = 0;

	/**
	 * token for the result hide timeout.
	 */
	private int resultToken = 0;

	/**
	 * indicate that harvest request has been sent.
	 */
	private boolean requestSent = false;

	/**
	 * pre-play gold hint pending
	 */
	private boolean preGoldPending;

	/**
	 * advert object
	 */
	private AdElement advertData;

	/**
	 * harvest request handle.
	 */
	private RequestHandle pendingRequest;

	/**
	 * components
	 */
	private View resultLayout, goodImage;
	private TextView thanksLabel, harvestLabel;
	private String harvestFormat;

	/**
	 * Reads the harvest format once; showHarvestResult replaces each "$" in it with the gold
	 * amount.
	 */
	public WatchLayer(Context context)
	{
		super(context);

		Resources resources = context.getResources();
		this.harvestFormat = resources.getString(StringIds.watch_harvest);
	}

	// region Common Utilities:
	private void layoutHint()
	{
		UIHelper.layoutScaled(this.goodImage, 560, 850, 225, 164,
				ZoomMode.KeepHV);

		UIHelper.layoutScaled(this.thanksLabel, 831, 882, 1000, 80,
				ZoomMode.KeepHV);

		UIHelper.layoutScaled(this.harvestLabel, 831, 952, 1000, 40,
				ZoomMode.KeepHV);

		UIHelper.setVisible(this.thanksLabel, true);

		UIHelper.setTextSize(this.thanksLabel, 48, ZoomMode.Minimum);
		UIHelper.setTextSize(this.harvestLabel, 32, ZoomMode.Minimum);
	}

	/**
	 * Returns without sending when requestId is empty, advert is null or advert.id is empty.
	 * requestSent then stays false, so the back key still saves a watch record. The handle is kept
	 * so that a later element change or detach can cancel the request.
	 */
	private void requestHarvest(int playSeq, final AdElement advert)
	{
		if (StringUtils.isEmpty(WatchLayer.this.requestId) || advert == null
				|| StringUtils.isEmpty(advert.id))
			return;

		this.requestSent = true;

		// setup request:
		final ApiRequests request = ApiRequests.harvest(
				advert.type, advert.id, advert.token,
				this.requestId);

		this.pendingRequest = AdvertLoader.loadWithSeq(++this.requestCounter2, request
				.getUrl(), request.getParams(), new HarvestCallback(this, playSeq));
	}

	/**
	 * Drops results whose playSeq is no longer current. On success, a gold value of "20" replaces
	 * "$" with "20" plus goldUnit, and the number is highlighted. On failure, the max-limit text
	 * is shown instead.
	 */
	private void showHarvestResult(int playSeq, boolean success, String gold)
	{
		if (playSeq != this.playSeq)
			return;

		// update harvest hint.
		if (success)
		{
			InputModeHelper.refresh(null);

			String summary = this.harvestFormat.replace("$", gold
					+ AccountManager.goldUnit);

			this.harvestLabel.setText(summary);
			// update harvestLabel text to mark gold pigments.
			ViewUtil.highlightWords(harvestLabel, this.goldenColor,
					new String[] { gold });
		}
		else
		{
			this.harvestLabel
					.setText(StringIds.gold_max_limit_harvest);
		}

		// show the hint with fade in animation.
		AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
		alpha.setFillEnabled(false);
		alpha.setDuration(800);
		alpha.setAnimationListener(new FadeInListener(this));
		this.resultLayout.startAnimation(alpha);

		// A fresh token goes into arg1 and playSeq into arg2. For example, the token goes from 4
		// to 5 and the message carries 5. If updateRightArrows runs before the 3000 ms delay ends,
		// the token becomes 6 and the message is ignored.
		this.resultToken++;

		// 开启一个定时任务，在3秒后隐藏
		AdvertMessenger.sendMessageDelayed(this.uiHandler, this.MSG_RESULT_TIMEOUT, this.resultToken,
				playSeq, 3000L);
	}

	/**
	 * 处理常规的消息
	 * 
	 * @param message
	 */
	@Override
	protected void handleMessage(Message message)
	{
		// For MSG_HARVEST, arg1 is the playSeq, arg2 equal to 1 means success, and obj is the gold
		// text.
		switch (message.what)
		{
			case MSG_HARVEST:
				showHarvestResult(message.arg1, (message.arg2 == 1),
						(String) message.obj);
				break;

			case MSG_RESULT_TIMEOUT:
				// fade out the result when the token is still current.
				if (message.arg1 == this.resultToken)
					this.updateRightArrows(true);
				break;

			default:
				break;
			}
	}

	/**
	 * Bumps the token first so that any scheduled timeout goes stale. When not animated, the panel
	 * is hidden at once. When animated, a fade-out starts only if the panel is visible; otherwise
	 * only the animation is cleared.
	 */
	private void updateRightArrows(boolean animated)
	{
		// Invalidate pending timeout messages.
		this.resultToken++;

		if (!animated)
		{
			// do not show animation.
			ViewHelper.clearAnimation(this.resultLayout);
			UIHelper.setVisible(this.resultLayout, false);
		}
		else
		{
			ViewHelper.clearAnimation(this.resultLayout);
			if (this.resultLayout.getVisibility() == View.VISIBLE)
			{
				AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
				alpha.setFillEnabled(false);
				alpha.setDuration(800);
				alpha.setAnimationListener(new FadeOutListener(this));
				this.resultLayout.startAnimation(alpha);
			}
		}
	}

	// endregion

	@Override
	public int getLayoutResource()
	{
		return LAYOUT_RESOURCE;
	}

	@Override
	public int getLayerIndex()
	{
		return LAYER_INDEX_WATCH;
	}

	@Override
	protected void onViewReady()
	{
		super.onViewReady();

		// keep result hint.
		this.resultLayout = this.findView(IdRes.resultLayout);
		this.goodImage = this.findView(IdRes.imageGood);

		// hint views.
		this.thanksLabel = this.findTextView(IdRes.lblThanks);
		this.harvestLabel = this.findTextView(IdRes.lblHarvest);

		this.layoutHint();
	}

	// region Load Advertisements

	@Override
	protected void onElementChanged(AdElement advert)
	{
		// reset status params.
		this.harvestState = 0;
		// Re-arms the pre-play gold hint and the single harvest allowance for the new element. It
		// also cancels any pending harvest request and fades out the old result.
		this.preGoldPending = true;

		// keep advertisement object.
		this.requestSent = false;
		this.advertData = advert;
		this.requestCounter2++;

		// Invalidate pending timeout messages.
		this.resultToken++;

		if (this.pendingRequest != null)
			this.pendingRequest.cancel();

		// fade out harvest results layout.
		this.updateRightArrows(true);

		// hide navigate menu.
		this.hideMenu(true);
	}

	@Override
	protected void onClickLoadStart(ClickLoadTask task)
	{
		// hide harvest results immediately.
		this.updateRightArrows(false);

		AdvertMessenger.sendMessage(this.uiHandler, 101);
	}

	@Override
	protected void onClickLoadEnd(ClickLoadTask task)
	{
		// The fade-out runs only when there is a task.
		if (task != null)
			this.updateRightArrows(true);

		AdvertMessenger.sendMessage(this.uiHandler, 101);
	}

	@Override
	protected void onClickLoadCancel(ClickLoadTask task)
	{
		if (task == null)
			return;

		// Shows the hint at most once per element, because onElementChanged sets the flag again.
		if (this.preGoldPending)
		{
			// show the pre-play gold hint only once.
			this.preGoldPending = false;

			final AdElement advert = (AdElement) task.getElement();
			InputModeHelper.reset();
			InputModeHelper.showHint(InputModeHelper.current(),
					StringIds.watch_pregold, advert.gold, true);
		}

		int playSeq = task.getPlaySeq();
		if (playSeq == this.playSeq)
		{
			// check duration conditions.
			int start = task.getStart();
			int end = task.getEnd();
			// harvestState 0 allows one request per element. The span limit uses the absolute
			// difference: start 1000 and end 5500 gives 4500 and passes, while end 8000 gives 7000
			// and fails.
			if (this.harvestState == 0 && Math.abs(end - start) <= 5000)
			{
				// send harvest gift request.
				this.harvestState = 1;
				this.requestHarvest(playSeq, (AdElement) task.getElement());
			}
		}
	}

	@Override
	public boolean onBackKey(int keyCode)
	{
		boolean result;
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				result = super.onBackKey(keyCode);
				// A back press that the parent layer does not consume saves requestId and the
				// current element, but only when no harvest request went out.
				if (!result && !this.requestSent)
					AccountManager.getInstance().saveWatchRecord(this.requestId, this.advertData);
				break;
			default:
				result = super.onBackKey(keyCode);
				break;
			}

		return result;
	}

	// endregion

	@Override
	protected void onNoAdData()
	{
		// Passes a cache file path inside the image cache directory, along with the watch list
		// request and the failure and error strings.
		String localFile = ImageOptions.getCachePath() + "/" + "advert_yjb.xml";
		super.loadAdvert(true, localFile, ApiRequests.watchList(),
				StringIds.http_watch_fail,
				StringIds.http_watch_error);
	}

	/**
	 * 在显示的时候调用
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		// Audio channel 1 is enabled here and disabled again in onPause.
		AdManager.getInstance().reset();
		AudioController.getInstance().enable(1);
	}

	@Override
	public void onShow()
	{
		super.onShow();
		this.onNoAdData();
	}

	/**
	 * 当被隐藏时候调用
	 */
	@Override
	public void onPause()
	{
		super.onPause();
		AudioController.getInstance().disable(1);
		InputModeHelper.stretchPlayer(null);
	}

	@Override
	public void onDetach()
	{
		super.onDetach();

		// Cancels the request and removes both message codes, so no harvest result or delayed
		// timeout reaches a detached layer.
		if (this.pendingRequest != null)
			this.pendingRequest.cancel();

		ViewHelper.clearAnimation(this.resultLayout);
		ViewHelper.removeMessages(this.uiHandler, MSG_HARVEST, MSG_RESULT_TIMEOUT);

		ViewHelper.zeroBackground(this.hintText);
		ViewHelper.zeroBackground(this.resultLayout);
		ViewHelper.zeroBackground(this.goodImage);
		ViewHelper.zeroBackground(this.bgAdvertList);
		ViewHelper.zeroBackground(this.menuLayout);
		ViewHelper.zeroBackground(this.goLeftView);
		ViewHelper.zeroBackground(this.goRightView);
	}
}
