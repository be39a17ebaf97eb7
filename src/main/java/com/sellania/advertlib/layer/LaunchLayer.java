/*
 * A launch-ad layer: when it is shown or resumed, it reads an ad id and launch type from its layer
 * params Bundle and sends a launch request. It later plays the stored ad element through
 * InputModeHelper and reports playback and dismissal through AccountManager. Callbacks, tasks and
 * its LaunchHandler reach the private state through the static accessor methods: pending ad id,
 * position, ad data and the ready flag. launchCounter is shared by every instance. It is bumped
 * for each launch request and on every dismiss. onPause restores the InputModeHelper enabled state
 * that onResume saved and turned off.
 */
package com.sellania.advertlib.layer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import unnamed.AccountManager;
import unnamed.ActionPayload;
import unnamed.AdElement;
import unnamed.AdvertLoader;
import unnamed.AdvertMessenger;
import unnamed.ApiRequests;
import unnamed.ClickLoadTask;
import unnamed.ImageOptions;
import unnamed.InputModeHelper;
import unnamed.LayoutIds;
import unnamed.LaunchAdCallback;
import unnamed.LaunchClickTask;
import unnamed.LaunchCloseTask;
import unnamed.LaunchHandler;
import unnamed.LaunchHideTask;
import unnamed.LaunchLoadCallback;
import unnamed.LaunchPlayCallback;
import unnamed.LaunchShowTask;
import unnamed.PlayParams;
import unnamed.RequestHandle;
import unnamed.StringIds;
import unnamed.StringUtils;
import unnamed.ViewHelper;

/**
 * launchCounter is static, so all LaunchLayer instances share one sequence. savedFlag only holds a
 * value between onResume and the next onPause.
 */
public final class LaunchLayer extends Layer {
	// 背景页的位置
	public static final int LAYER_INDEX = 20;

	// 广告的运行次数
	private static int launchCounter = 0;

	// 当前挂起的请求
	private RequestHandle pendingRequest;

	// 暂存的播放器状态，暂停时恢复
	private boolean savedFlag = false;

	// 要启动的dom类型
	private String launchType = "";

	// UI线程的消息处理器
	private Handler handler = new LaunchHandler(this);

	// 广告数据
	private AdElement adData = null;

	// 来源编号
	private int sourceIndex = 0;

	// 暂存的广告id
	private String pendingAdId;

	// 暂存的广告索引
	private int pendingPosition;

	// 准备好标志
	private boolean readyFlag = false;

	// 播放器的点击、关闭、显示、隐藏时各有一个任务
	private ClickLoadTask clickListener = new LaunchClickTask(this);

	/**
	 * Each task wraps this layer and is passed to the player through PlayParams in showAd.
	 */
	private ClickLoadTask closeListener = new LaunchCloseTask(this);

	private ClickLoadTask showListener = new LaunchShowTask(this);

	private ClickLoadTask hideListener = new LaunchHideTask(this);

	public LaunchLayer(Context context) {
		super(context);
	}

	@Override
	protected void onViewReady() {
	}

	/**
	 * Reports the stashed ad id with the current position and ad data only when an id is present,
	 * then clears it. A second call, or a call after showAd has taken the id, reports nothing.
	 */
	private void sendPendingAd() {
		if (!StringUtils.isEmpty(pendingAdId)) {
			AccountManager.getInstance().report(
					1,
					true,
					pendingAdId,
					pendingPosition,
					0,
					adData,
					null);
			pendingAdId = "";
		}
	}

	/**
	 * Returns true only when an Activity is available, the home intent resolves and startActivity
	 * was reached. A missing activity, an unresolved intent or an exception gives false.
	 */
	private boolean goHome() {
		boolean ok = false;
		Activity sourceActivity = ImageOptions.getActivity();
		if (null != sourceActivity) {
			try {
				Intent launcher = new Intent();
				launcher.setAction(Intent.ACTION_MAIN);
				launcher.addCategory(Intent.CATEGORY_HOME);
				launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Checking resolveActivity first avoids starting an intent that no installed
				// activity can handle.
				if (null != launcher.resolveActivity(sourceActivity
						.getPackageManager())) {
					sourceActivity.startActivity(launcher);
					ok = true;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return ok;
	}

	// 关闭广告
	public static void dismiss(LaunchLayer launch_AdvertLayer) {
		launch_AdvertLayer.dismissLayer();
	}

	// 设置广告的位置信息
	public static void setPendingPosition(LaunchLayer launch_AdvertLayer,
			int position) {
		launch_AdvertLayer.pendingPosition = position;
	}

	// 设置暂存的广告id
	public static void setPendingAdId(LaunchLayer launch_AdvertLayer,
			String adId) {
		launch_AdvertLayer.pendingAdId = adId;
	}

	// 设置广告数据
	public static void setAdData(LaunchLayer launch_AdvertLayer, AdElement dom) {
		launch_AdvertLayer.adData = dom;
	}

	// 设置准备好标记
	public static void setReadyFlag(LaunchLayer launch_AdvertLayer, boolean b) {
		launch_AdvertLayer.readyFlag = b;
	}

	// 载入广告
	private void loadAd(AdElement dom) {
		// Sends nothing unless a stashed ad id exists and the element is non-null with a non-empty
		// id. The request pairs the element's type, id and code with that stashed id.
		if (!StringUtils.isEmpty(pendingAdId) && dom != null
				&& !StringUtils.isEmpty(dom.id)) {
			// InputModeHelper is reset before its request id is read for the new ad request.
			InputModeHelper.reset();
			ApiRequests request = ApiRequests.buildAdRequest(dom.type,
					dom.id, dom.code, pendingAdId);
			AdvertLoader.request(InputModeHelper.getRequestId(),
					request.getUrl(), request.getParams(),
					new LaunchAdCallback(this));
		}
	}

	// 显示广告
	public static void showAdFor(LaunchLayer launch_AdvertLayer) {
		launch_AdvertLayer.showAd();
	}

	// 请求广告
	public static void requestAd(LaunchLayer launch_AdvertLayer, AdElement dom) {
		launch_AdvertLayer.loadAd(dom);
	}

	// 取得可否显示的参数
	public static boolean isReady(LaunchLayer launch_AdvertLayer) {
		return launch_AdvertLayer.readyFlag;
	}

	// 取得消息处理器
	public static Handler handlerOf(LaunchLayer launch_AdvertLayer) 
	{
		return launch_AdvertLayer.handler;
	}

	// 取得广告来源
	public static int getSourceIndex(LaunchLayer launch_AdvertLayer) {
		return launch_AdvertLayer.sourceIndex;
	}

	// 取得广告的运行次数
	public static int getLaunchCounter() {
		return launchCounter;
	}

	// 请求启动广告
	private void requestLaunch() {
		// Cancelling first keeps at most one launch request outstanding, because onShow and
		// onResume can both call this method.
		if (null != pendingRequest) {
			pendingRequest.cancel();
			pendingRequest = null;
		}

		launchType = "";
		String adid = "";
		ActionPayload dom = getLayerParams();
		// Without a Bundle payload, adid stays empty. Bundle.getString returns null for an absent
		// key, so launchType can end up null.
		if (null != dom && dom.data instanceof Bundle) {
			Bundle b = (Bundle) dom.data;
			adid = b.getString("puton_id");
			launchType = b.getString("puton_launch");
		}

		// No ad id: show a hint and post message 1 to this layer's handler after 3000 ms instead
		// of requesting.
		if (StringUtils.isEmpty(adid)) {
			setHintFromResource(StringIds.launch_empty_adid);
			AdvertMessenger.sendDelayed(handler,
					1, 
					3000L);
		} else {
			setLoadingVisible(true);

			ApiRequests request = ApiRequests.buildLaunchRequest(adid);
			// The pre-incremented counter is the request id, e.g. counter 4 sends id 5 and leaves
			// the counter at 5.
			pendingRequest = AdvertLoader.request(
					++launchCounter, 
					request.getUrl(),
					request.getParams(),
					new LaunchLoadCallback(this));
		}
	}

	// 显示广告
	private void showAd() {
		// Nothing plays while paused or before ad data has been set.
		if (!paused) {
			final AdElement elem = adData;
			if (elem != null) {
				// Taking the id into a local and clearing the field means a later dismiss
				// (sendPendingAd) will not report this ad a second time. readyFlag is also reset
				// until new data arrives.
				final String playAdId = pendingAdId;
				pendingAdId = "";
				readyFlag = false;

				PlayParams params = new PlayParams();
				params.title = elem.title;
				params.element = elem;
				params.clickListener = clickListener;
				params.closeListener = closeListener;
				params.showListener = showListener;
				params.hideListener = hideListener;

				// The layer's rect is registered as zero-size under this layer's index before
				// playback starts at that same index.
				InputModeHelper.setLayerRect(getLayerIndex(), new Rect(0, 0, 0, 0));
				InputModeHelper.setMode(true, false);
				InputModeHelper.setSource(elem.content,
						ViewHelper.parse(elem.layout),
						elem.mode);
				InputModeHelper.play(getLayerIndex(), params);

				AccountManager.getInstance().report(0,
						true,
						playAdId,
						0,
						sourceIndex,
						elem,
						new LaunchPlayCallback(this));
			}
		}
	}

	private void dismissLayer() {
		// Bumping the shared counter here means it no longer equals the id sent with the last
		// launch request.
		++launchCounter;
		if (null != pendingRequest) {
			pendingRequest.cancel();
			pendingRequest = null;
		}

		// Clears this layer's handler messages, such as the delayed message posted when the ad id
		// was empty.
		ViewHelper.removeMessages(handler, new int[0]);
		sendPendingAd();
		AdvertMessenger.send(null, 23);
	}

	@Override
	public boolean onBackKey(int keyCode) {
		boolean ok;
		// Back always dismisses and is consumed. Other keys fall to the base class, which returns
		// false.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			dismissLayer();
			ok = true;
		} else {
			ok = super.onBackKey(keyCode);
		}
		return ok;
	}

	@Override
	public void onResume() {
		super.onResume();

		// The current enabled state is saved so onPause can restore it.
		savedFlag = InputModeHelper.isEnabled();
		InputModeHelper.setEnabled(false);
		InputModeHelper.setMode(false, false);
		hideHint();
		// ready is set by attachView, so a resume before the view has been attached sends no
		// request.
		if (ready) {
			requestLaunch();
		}
	}

	@Override
	public void onShow() {
		super.onShow();

		AdvertMessenger.send(null, 25);
		// attachView sets ready before calling onShow, so the first request comes from here. Later
		// resumes request again.
		requestLaunch();
	}

	@Override
	public void onPause() {
		super.onPause();

		// Restores the state saved in onResume, then stops and clears the player.
		InputModeHelper.setEnabled(savedFlag);
		InputModeHelper.setMode(false, false);
		InputModeHelper.stop();
		InputModeHelper.clear();
		InputModeHelper.setShowing(false);
		InputModeHelper.reset();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public int getLayerIndex() {
		// Also used as the key for this layer's rect and playback in InputModeHelper.
		return LAYER_INDEX;
	}

	@Override
	public int getLayoutResource() {
		return LayoutIds.layer_launch;
	}
}
