/*
 * Dispatches messages posted to the advert activity's handler, switching on what and reading arg1,
 * arg2, obj and the data bundle as resource ids, layer ids, text or counters. It reads and writes
 * the activity's state only through AdvertActivity's static accessors and invoke methods. Some
 * cases feed others: a failed load in case 1 queues case 5 to show an error dialog, and a
 * successful one queues case 11 to switch layers. Case 1 also hands 1003/1004 and 1006/1007 to the
 * cloud mask and guide helpers, and this handler processes 1003, 1004 and 1007. Cases 1005 and
 * 1008 act only while their counters still match the activity.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.sellania.advertlib.AdvertActivity;
import com.sellania.advertlib.layout.Layer2;

import golive.common.UIHelper;

public class AdvertActivityHandler extends Handler {
	/**
	 * Held for the handler's lifetime and passed to AdvertActivity's static helpers in every case;
	 * the toast cases also take its application context.
	 */
	final AdvertActivity activity;
	
	public AdvertActivityHandler(AdvertActivity activity) {
		// The no-argument Handler constructor binds to the current thread's Looper, so this must
		// be built on a thread that has one, and every message is then handled on that thread,
		// which the view updates below rely on.
		super();
		this.activity = activity;
	}
	
	@SuppressLint("ShowToast")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// A result of 0 stops the keep-loading state and reports the server failure through
			// case 5, which turns the resource id in arg1 into an error dialog; 1 runs the success
			// setup; any other arg1 is ignored.
			if (msg.arg1 == 0) {
				AdvertActivity.setKeepLoading(activity, false);
				HandlerUtil.sendArg1(AdvertActivity.getHandler(activity), 5, StringResIds.http_fail_server);
			} else if (msg.arg1 == 1) {
				AdvertActivity.setKeepLoading(activity, true);
				CloudMaskHelper.getInstance().start(1003, 1004);
				GuideManager.getInstance().start(1006, 1007);
				UserSession userSession = UserSession.getInstance();
				AdvertActivity.getUserIdText(activity).setText(AdvertActivity.getActivityResources(activity).getString(StringResIds.top_userid,
								DeviceInfo2.getInstance().getUserId()));
				AdvertActivity.getWalletText(activity).setText(AdvertActivity.getActivityResources(activity).getString(StringResIds.top_wallet,
								String.valueOf(UserSession.currencySymbol) + userSession.getGold()));
				UIHelper.setVisible((View) AdvertActivity.getLineText(activity), true);
				AdvertActivity.invokeUpdateFromConfig(activity);
				// When signing is disabled and the gold egg hint is anything but N
				// (case-insensitive), queues what 11 with 209 after 100 ms, so case 11 performs
				// the layer switch after this setup has finished.
				if (!UserSession.getInstance().isSignEnabled() && !"N".equalsIgnoreCase(TipsResourceStore.getGoldEggHint())) {
					HandlerUtil.sendArg1Delayed(AdvertActivity.getHandler(activity), 11, 209, 100L);
				}
				// A non-blank start mode marks a refresh as pending and fires a report with that
				// mode; the null listener means its result is not handled here.
				if (!StringUtils.isBlank(AdvertActivity.getStartMode(activity))) {
					AdvertActivity.setRefreshPending(activity, true);
					ApiRequest request = ApiRequest.buildReportCinimaLog("1", "", AdvertActivity.getStartMode(activity));
					HttpRequests.postAsync(request.getAction(), request.getBody(), null);
				}
			}
			break;
		case 3: {
			// An arg2 of 0 means no gravity was given, so the toast is centred.
			int gravity = msg.arg2 != 0 ? msg.arg2 : Gravity.CENTER;
			Toast toast;
			// A positive arg1 is a string resource id; otherwise obj must hold the text as a
			// String.
			if (msg.arg1 > 0) {
				toast = Toast.makeText(activity.getApplicationContext(), msg.arg1, Toast.LENGTH_SHORT);
			} else {
				toast = Toast.makeText(activity.getApplicationContext(), (String) msg.obj, Toast.LENGTH_SHORT);
			}
			toast.setGravity(gravity, 0, 0);
			toast.show();
		}
			break;
		case 5:
			// Errors arriving while the back dialog is up are dropped, not queued.
			if (!UIHelper.isDialogShowing(AdvertActivity.getBackDialog(activity))) {
				// The text comes from the resource id in arg1 when positive, else from obj when it
				// is a String; a blank result shows nothing.
				String message = "";
				if (msg.arg1 > 0) {
					message = AdvertActivity.getActivityResources(activity).getString(msg.arg1);
				} else if ((msg.obj != null) && (msg.obj instanceof String)) {
					message = (String) msg.obj;
				}
				if (!StringUtils.isBlank(message)) {
					// The first error creates the dialog and keeps it. Later errors close that
					// dialog and show a new one with the new caption.
					if (AdvertActivity.getConfigErrorDialog(activity) == null) {
						AdvertActivity.setConfigErrorDialog(activity, GoliveViewUtils.showOkDialog
								(AdvertActivity.getActivityLayout(activity).getContext(), 
										message, AdvertActivity.getRootClickListener(activity),
										AdvertActivity.getHideRunnable(activity)
								));
					} else {
						GoliveViewUtils.setDialogCaption(AdvertActivity.getConfigErrorDialog(activity), message);
						GoliveViewUtils.dismissDialog(AdvertActivity.getConfigErrorDialog(activity));
						AdvertActivity.setConfigErrorDialog(activity, GoliveViewUtils.showOkDialog
								(AdvertActivity.getActivityLayout(activity).getContext(), 
										message, AdvertActivity.getRootClickListener(activity),
										AdvertActivity.getHideRunnable(activity)
								));
					}
				}
			}
			break;
		case 7: 
			// Refreshes only the wallet line, with the same format as the success path in case 1.
			UserSession userSession = UserSession.getInstance();
			AdvertActivity.getWalletText(activity).setText
				(AdvertActivity.getActivityResources(activity).getString(StringResIds.top_wallet,
						String.valueOf(UserSession.currencySymbol) + userSession.getGold()));
			break;
		case 11: 
			AdvertActivity.invokeSwitchToLayer(activity, msg.arg1, msg.arg2, msg.getData(), msg.obj);
			break;
		case 4: 
			// A positive arg1 is a navigation target; zero or negative acts as a back press.
			if (msg.arg1 > 0) {
				AdvertActivity.invokeNavigateTo(activity, msg.arg1);
			} else {
				AdvertActivity.invokeHandleBackPress(activity);
			}
			break;
		case 21:
			// A message without the isHint flag is treated as a hint.
			boolean isHint = msg.getData().getBoolean("isHint", true);
			AdvertActivity.invokeForwardPlayLayerEvent(activity, msg.arg1, msg.arg2, (String) msg.obj, isHint);
			break;
		case 22:
			AdvertActivity.invokeSetPlayLayerFlag(activity, true);
			break;
		case 23: 
			// Only arg1 equal to 1 passes false; every other value, including 0, passes true.
			AdvertActivity.invokeOnSplashFinished(activity, msg.arg1 != 1);
			break;
		case 25:
			UIHelper.setVisible(AdvertActivity.getBgSplash(activity), false);
			UIHelper.setVisible(AdvertActivity.getBgImageView(activity), true);
			UIHelper.setVisible(AdvertActivity.getBgImageViewCloud(activity), true);
			UIHelper.getMarginRect(AdvertActivity.getBgSplash(activity));
			// The load-done flag makes the notify text start at most once, and it is set only when
			// that view exists, so a later message can still start it.
			if (!AdvertActivity.isLoadDone(activity) && AdvertActivity.getNotifyTextView(activity) != null) {
				AdvertActivity.setLoadDone(activity, true);
				AdvertActivity.getNotifyTextView(activity).start();
			}
			break;
		case 26: 
			int layerId = msg.arg1;
			// Ignored while the fragment scroll is hidden or when no layer id is given; a positive
			// arg2 is converted to a place index, otherwise place 0 is used.
			if (UIHelper.isVisible(AdvertActivity.getFragmentScroll(activity)) && (layerId != 0)) {
				int place = 0;
				if (msg.arg2 > 0) place = AdvertActivity.invokeToPlaceIndex(activity, msg.arg2);
				AdvertActivity.invokeShowLayer(activity, layerId, msg.getData(), msg.obj);
				AdvertActivity.invokeUpdateFocusDirection(activity, layerId, place, false);
			}
			break;
		case 27: 
			AdvertActivity.invokeFocusCurrentNav(activity);
			break;
		case 15: 
			// Same arg1, arg2 and obj rules as case 3, but shown through the custom toast layout.
			if (msg.arg1 > 0) {
				ToastUtil.showResource(LayoutRes.toastex, activity.getApplicationContext(), msg.arg1, Toast.LENGTH_SHORT, msg.arg2 != 0 ? msg.arg2 : Gravity.CENTER);
			} else {
				ToastUtil.showText(LayoutRes.toastex, activity.getApplicationContext(), (String) msg.obj, Toast.LENGTH_SHORT, msg.arg2 != 0 ? msg.arg2 : Gravity.CENTER);
			}
			break;
		case 17: 
			AdvertActivity.invokeGoHome(activity);
			break;
		case 1003:
			CloudMaskHelper.getInstance().downloadMask((String) msg.obj);
			break;
		case 1004:
			// The current layer hears about the cover change only if the guide manager had nothing
			// pending to show for arg2 and keys are not blocked; case 1007 below notifies the
			// layer without these checks.
			if (!GuideManager.getInstance().tryShowPending(msg.arg2)) {
				if (!AdvertActivity.isKeyBlocked(activity)) {
					Layer2 layer = AdvertActivity.getCurrentLayer(activity);
					if (layer != null) layer.onCoverChanged(msg.arg2);
				}
			}
			break;
		case 1007: 
			Layer2 layer = AdvertActivity.getCurrentLayer(activity);
			if (layer != null) layer.onCoverChanged(msg.arg2);
			break;
		case 1016:	
			// arg1 of 0 or 1 turns fullscreen off or on and other values leave it; arg2 of 1 marks
			// the advert shown, -1 marks it hidden and lets the guide manager show anything
			// pending, other values change nothing.
			if (msg.arg1 == 0) {
				AdvertController.setAdvertFullscreen(false);
			} else if (msg.arg1 == 1) {
				AdvertController.setAdvertFullscreen(true);
			}
			if (msg.arg2 == 1) {
				AdvertController.setAdvertShown(true);
			} else if (msg.arg2 == -1) {
				AdvertController.setAdvertShown(false);
				GuideManager.getInstance().tryShowPending(msg.arg2);
			}
			break;
		case 1002: {
			AdvertActivity.invokeUpdateDateText(activity);
		}
			break;
		case 1005: {
			// Runs only if arg1 still equals the transition count and arg2 the current place, so a
			// message queued before another transition, e.g. carrying count 3 when the activity is
			// now at 4, is dropped.
			if (msg.arg1 == AdvertActivity.getTransitionCount(activity)
					&& msg.arg2 == AdvertActivity.getCurrentPlace(activity)) {
				AdvertActivity.invokeEnsureCurrentLayer(activity);
			}
		}
			break;
		case 1001:
			AdvertActivity.invokeLoadWebPictures(activity, msg.arg1, msg.arg2, msg.obj);
			break;
		case 1008:
			// Same staleness check as 1005 but against the refresh tick, so only a message from
			// the latest refresh removes the other layers.
			if (msg.arg1 == AdvertActivity.getRefreshTick(activity)
					&& msg.arg2 == AdvertActivity.getCurrentPlace(activity)) {
				AdvertActivity.invokeRemoveOtherLayers(activity);
			}
			break;
		}
	}

}
