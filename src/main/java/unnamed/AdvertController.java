/*
 * Routes advert commands and queries to one registered AdvertActivity. setActivity stores the
 * instance, and every other method forwards to it, either through an instance method or through a
 * static AdvertActivity helper that takes the activity as its first argument. While no activity is
 * set, commands do nothing and queries return fixed defaults. Most methods are synchronized on the
 * class, so a forwarded call cannot interleave with a setActivity swap. hasAdvertAt,
 * setAdvertDismissible, setAdvertBanner and setAdvertVisibleFlag are not synchronized and read the
 * field without that lock.
 */
package unnamed;

import com.sellania.advertlib.AdvertActivity;

public class AdvertController {
	/**
	 * The single shared target for all calls. Null means nothing is registered, and each method
	 * checks for null before forwarding.
	 */
	private static AdvertActivity activity;

	/**
	 * Passing null detaches the current activity, so later calls become no-ops until another
	 * activity is set.
	 */
	public static synchronized void setActivity(AdvertActivity activity) {
		AdvertController.activity = activity;
	}

	/**
	 * Forwards the flag to setSwitchBlocked on the activity.
	 */
	public static synchronized void setAdvertShown(boolean isAdvertActivityShown) {
		if (null != activity) {
			activity.setSwitchBlocked(isAdvertActivityShown);
		}
	}

	public static synchronized boolean isAdvertAvailable() {
		// Starts as true, so adverts count as available while no activity is registered.
		boolean isAdvertAvailable = true;
		if (null != activity) {
			isAdvertAvailable = activity.isNotBlocked();
		}
		return isAdvertAvailable;
	}

	/**
	 * Forwards the flag to setLoadingBlocked on the activity.
	 */
	public static synchronized void setAdvertPaused(boolean isAdvertPaused) {
		if (null != activity) {
			activity.setLoadingBlocked(isAdvertPaused);
		}
	}

	public static synchronized void showAdvert(int advertType, int advertId, String posterUrl, boolean isFullScreen) {
		if (null != activity) {
			AdvertActivity.invokeForwardPlayLayerStatus(activity, advertType, advertId, posterUrl, isFullScreen);
		}
	}

	public static synchronized void dismissAdvert(int clickType) {
		if (null != activity) {
			AdvertActivity.invokeSetPlayLayerIndex(activity, clickType);
		}
	}

	public static synchronized int getAdvertState() {
		// Stays 0 when no activity is set.
		int state = 0;
		if (null != activity) {
			state = AdvertActivity.invokeGetPlayLayerValue(activity);
		}
		return state;
	}

	public static synchronized boolean isAdvertFinished() {
		// Stays false with no activity. Otherwise the value is whatever invokeIsPlayLayerBusy
		// reports.
		boolean isAdvertFinished = false;
		if (null != activity) {
			isAdvertFinished = AdvertActivity.invokeIsPlayLayerBusy(activity);
		}
		return isAdvertFinished;
	}

	/**
	 * The type and pageData go to invokeForwardPlayLayerData unchanged.
	 */
	public static synchronized void loadAdvert(int ingressActivityType, AdvertListener pageData) {
		if (null != activity) {
			AdvertActivity.invokeForwardPlayLayerData(activity, ingressActivityType, pageData);
		}
	}

	public static synchronized void showAdvertAt(int targetType, int advertId, String posterUrl, boolean isFullScreen) {
		if (null != activity) {
			AdvertActivity.invokeForwardPlayLayerEvent(activity, targetType, advertId, posterUrl, isFullScreen);
		}
	}

	public static synchronized boolean isAdvertLoaded() {
		// Stays false with no activity. Otherwise invokeIsPlayLayerActive supplies the value.
		boolean isAdvertLoaded = false;
		if (null != activity) {
			isAdvertLoaded = AdvertActivity.invokeIsPlayLayerActive(activity);
		}
		return isAdvertLoaded;
	}

	public static synchronized void stopAdvert() {
		if (null != activity) {
			AdvertActivity.invokeStopPlayLayer(activity);
		}
	}

	public static synchronized void clearAdvert() {
		if (null != activity) {
			AdvertActivity.invokePausePlayLayer(activity);
		}
	}

	public static synchronized void refreshAdvert() {
		if (null != activity) {
			AdvertActivity.invokeResumePlayLayer(activity);
		}
	}

	public static synchronized void setAdvertLoop(boolean isLoopModeEnabled) {
		if (null != activity) {
			AdvertActivity.invokeSetPlayLayerEnabled(activity, isLoopModeEnabled);
		}
	}

	/**
	 * Forwards the flag to setKeyBlocked on the activity.
	 */
	public static synchronized void setAdvertMute(boolean isMuted) {
		if (null != activity) {
			activity.setKeyBlocked(isMuted);
		}
	}

	public static synchronized boolean isAdvertPlaying() {
		// Defaults to true with no activity, like isAdvertAvailable. The other boolean queries
		// here default to false.
		boolean isPlaying = true;
		if (null != activity) {
			isPlaying = AdvertActivity.invokeIsPlayLayerPlaying(activity);
		}
		return isPlaying;
	}

	public static synchronized void setAdvertFullscreen(boolean isFullScreenEnabled) {
		if (null != activity) {
			AdvertActivity.invokeSetPlayLayerSync(activity, isFullScreenEnabled);
		}
	}

	/**
	 * Not synchronized, so it does not wait for the class lock. It returns false when no activity
	 * is set.
	 */
	public static boolean hasAdvertAt(int targetType) {
		boolean hasAdvertAt = false;
		if (null != activity) {
			hasAdvertAt = AdvertActivity.invokeIsCurrentLayer(activity, targetType);
		}
		return hasAdvertAt;
	}

	/**
	 * Not synchronized. It forwards the flag to showNavLayout2.
	 */
	public static void setAdvertDismissible(boolean isCloseButtonVisible) {
		if (null != activity) {
			activity.showNavLayout2(isCloseButtonVisible);
		}
	}

	public static synchronized boolean isAdvertMuted() {
		// Stays false with no activity. Otherwise the value comes from invokeIsBgSplashVisible.
		boolean isNavLayer2Visible = false;
		if (null != activity) {
			isNavLayer2Visible = AdvertActivity.invokeIsBgSplashVisible(activity);
		}
		return isNavLayer2Visible;
	}

	public static synchronized void setAdvertTouchable(boolean isTouchable) {
		if (null != activity) {
			AdvertActivity.invokeSetPlayLayerFlag(activity, isTouchable);
		}
	}

	public static synchronized void resumeAdvert() {
		if (null != activity) {
			AdvertActivity.invokeTickPlayLayer(activity);
		}
	}

	/**
	 * Not synchronized. It forwards the flag to setDescendantFocus on the activity.
	 */
	public static void setAdvertBanner(boolean isBannerVisible) {
		if (null != activity) {
			activity.setDescendantFocus(isBannerVisible);
		}
	}

	public static synchronized boolean isAdvertSkippable() {
		// Stays false with no activity. Otherwise invokeIsTopVisible supplies the value.
		boolean isCloseButtonVisible = false;
		if (null != activity) {
			isCloseButtonVisible = AdvertActivity.invokeIsTopVisible(activity);
		}
		return isCloseButtonVisible;
	}

	public static synchronized void setAdvertAutoClose(boolean isCloseButtonVisible) {
		if (null != activity) {
			AdvertActivity.invokeSetTopVisible(activity, isCloseButtonVisible);
		}
	}

	public static synchronized void setAdvertAllowSkip(boolean isSkippable) {
		if (null != activity) {
			AdvertActivity.invokeSetTopVisibleAlt(activity, isSkippable);
		}
	}

	/**
	 * Not synchronized, unlike its neighbours.
	 */
	public static void setAdvertVisibleFlag(boolean isVisible) {
		if (null != activity) {
			AdvertActivity.invokeSwapPlayLayer(activity, isVisible);
		}
	}

	public static synchronized void openAdvertUrl(String url) {
		if (null != activity) {
			AdvertActivity.invokePushPlayLayerText(activity, url);
		}
	}

	public static synchronized void openAdvertPage(String library, String name) {
		if (null != activity) {
			AdvertActivity.invokeForwardPlayLayerPair(activity, library, name);
		}
	}

	public static synchronized void openAdvertLink(String link) {
		if (null != activity) {
			AdvertActivity.invokePushPlayLayerTextAlt(activity, link);
		}
	}

	/**
	 * The three strings are passed to invokeForwardPlayLayerTriple in the same order.
	 */
	public static synchronized void openAdvertAction(String releasePackage, String startPageClass, String controlId) {
		if (null != activity) {
			AdvertActivity.invokeForwardPlayLayerTriple(activity, releasePackage, startPageClass, controlId);
		}
	}

}
