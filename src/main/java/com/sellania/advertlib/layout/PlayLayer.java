/*
 * Plays one advert at a time in a layer, either as a streamed video in a VideoView or as a picture
 * shown for a fixed time, and reports progress, errors and completion through the AdvertListener
 * icons. playVideo starts a run: it resets the progress state, advances the tokens and hands the
 * advert title to setAdvertPath2, which picks the picture branch or the video branch. A
 * self-rescheduling handler message (what 20) then drives handlePlayerMessage every half second to
 * track position, near-end and completion. Integer tokens carried in message arg1 (messageToken,
 * sessionToken, loadingToken, hintCount) mark which run or request a delayed message belongs to.
 * onViewReady must run before the other methods, because it binds the views and resources they
 * use.
 */
package com.sellania.advertlib.layout;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellania.advertlib.widget.VideoView;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;

import unnamed.DebugLog;
import unnamed.StringUtils;
import unnamed.TextViewUtils;
import unnamed.ImageCacheManager;
import unnamed.ColorResIds;
import unnamed.ViewIds2;
import unnamed.LayoutRes;
import unnamed.StringResIds;
import unnamed.UserSession;
import unnamed.HandlerUtil;
import unnamed.GoliveViewUtils;
import unnamed.AdvertListener;
import unnamed.PlayLayerHandler;
import unnamed.PlayLayerClickListener;
import unnamed.PlayLayerResetTask;
import unnamed.PlayLayerShowAnimListener;
import unnamed.PlayLayerHideAnimListener;
import unnamed.PlayLayerImageListener;
import unnamed.VideoViewSource;

public final class PlayLayer extends Layer2
        implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener,
        VideoViewSource {
    /**
     * Layer id returned by getLayerId.
     */
    public static final int LAYER_ID = 1001;
    /**
     * Static, so it is shared by every PlayLayer. It counts video (not picture) plays and is
     * cleared only in onLayerRefresh; zncStartVideo schedules the window scale only while it is 2
     * or less.
     */
    public static int playAttempts = 0;
    private final boolean videoEnabled;
    /**
     * Handler message ids for this layer, set in the constructor as 1000 to 1004. The literal ids
     * 19 to 22 used elsewhere stay clear of this range.
     */
    private final int MSG_STATE_SYNC;
    private final int MSG_LOADING_HIDE;
    private final int MSG_PREPARE_CHECK;
    private final int MSG_RETRY_VIDEO;
    private final int MSG_SCALE_VIDEO;
    private View rootView;
    private VideoView videoView;
    private View coverView;
    private ImageView advertImage;
    private ProgressBar loadingBar2;
    private String videoSource;
    private boolean stopped = false;
    private boolean errorPending = false;
    @SuppressLint("HandlerLeak")
    private Handler handler = new PlayLayerHandler(this);
    private Uri advertUri;
    private String advertPath;
    /**
     * How many times in a row setVideoUri has seen the same URI; getPlaybackState returns it.
     */
    private int advertClicks;
    private Dialog errorDialog;
    private TextView durationLabel;
    private TextView hintLabel;
    private int hintCount = 0;
    private long playStartTime;
    private AdvertListener advertData;
    /**
     * Advanced by bumpMessageToken. A progress tick whose arg1 differs from it is dropped, which
     * ends that tick loop.
     */
    private int messageToken = 0;
    private Resources resources13;
    /**
     * Advanced on every updateLoading call, so each delayed hide message carries the value current
     * when it was scheduled.
     */
    private int loadingToken = 0;
    /**
     * Advanced on each stop, suspend, completion, refresh and new play. Its value rides in the
     * near-end message (what 19).
     */
    private int sessionToken = 0;
    private boolean completed = false;
    /**
     * Position seen on the previous tick; -1 after playVideo, so the first real position always
     * counts as progress.
     */
    private int lastPosition = -1;
    /**
     * Total length in ms, captured once per run (picture duration or player duration) and passed
     * to pressedIcon on completion.
     */
    private int totalDuration = 0;
    /**
     * Set in onPause when the video was visible. handlePlayerMessage clears it and hides the
     * loading bar once the position moves again.
     */
    private boolean resumeVideo = false;
    /**
     * True while playback should not start on its own: after setPlaying(false), stopPlayback, or a
     * picture advert. The buffering and prepared callbacks check it.
     */
    private boolean userPaused = false;
    private int retryCount;
    private View.OnClickListener retryClickListener = new PlayLayerClickListener(this);
    private Runnable retryRunnable = new PlayLayerResetTask(this);
    private int goldenColor;
    public final int layerMode;

    /**
     * Fixes the message ids and the layer mode; all view fields stay null until onViewReady.
     */
    public PlayLayer() {
        retryCount = 0;
        advertClicks = 0;
        videoEnabled = true;
        MSG_STATE_SYNC = 1000;
        MSG_LOADING_HIDE = 1001;
        MSG_PREPARE_CHECK = 1002;
        MSG_RETRY_VIDEO = 1003;
        MSG_SCALE_VIDEO = 1004;
        layerMode = 2;
    }

    /**
     * Places the duration label, the hint label and the loading bar using design-space values that
     * UIHelper scales to the real screen. The loading bar keeps its size by the smaller scale
     * factor.
     */
    private void applyZoomLayout() {
        ZoomMode keepMode = ZoomMode.KeepHV;
        UIHelper.zoomAndApplyRect2(this.durationLabel, 1620, 42, 250, 83, keepMode);
        UIHelper.zoomTextSize(this.durationLabel, 36, keepMode);
        UIHelper.zoomAndApplyRect2(this.hintLabel, 0, 768, 732 + 6, 264 + 48, keepMode);
        UIHelper.setZoomedTextSizeBold(this.hintLabel, 30, keepMode, true);
        UIHelper.zoomSize2(this.loadingBar2, 120, 120, ZoomMode.KeepXYSizeMin);
    }

    private boolean canPlay() {
        return true;
    }

    /**
     * Starts the player and hides the cover view. The 100 ms window rescale is scheduled only for
     * the first few plays counted in playAttempts.
     */
    private void zncStartVideo() {
        if (this.canPlay()) {
            if (this.videoView != null) {
                this.videoView.start();
            }
            UIHelper.setVisible(this.coverView, false);
            if (playAttempts <= 2) {
                this.scheduleScaleVideo(100);
            }
        }
    }

    /**
     * Clears the URI repeat count, the video source and the retry count. handlePlayerMessage calls
     * it whenever the video position advances, so these counters only build up while playback is
     * stuck.
     */
    private void resetPlaybackState() {
        this.advertUri = null;
        this.advertClicks = 0;
        this.videoSource = null;
        this.retryCount = 0;
    }

    /**
     * retry to play video when the previous one is failed.
     */
    private void retryVideoView() {
        if (this.canPlay()) {
            this.log("tryNewVideoView()");
            this.rebuildVideoView(true);
        }
    }

    private void dismissErrorDialog() {
        this.errorPending = false;
        if (UIHelper.isDialogShowing(this.errorDialog)) {
            UIHelper.dismissDialog(this.errorDialog);
        }
    }

    /**
     * 清除因网络原因展示的对话框消息
     */
    private void clearErrorState() {
        this.dismissErrorIfPending(false);
    }

    /**
     * 播放出错上报信号
     */
    private void reportError() {
        // Sends the same normalIcon report as onError, with the advert type as status and its
        // content as payload.
        if (this.advertData != null && this.advertData.normalIcon != null) {
            this.advertData.normalIcon.setStatus(this.advertData.type);
            this.advertData.normalIcon.setPayload(this.advertData.content);
            this.advertData.normalIcon.execute();
        }
    }

    private void resetPlayAttempts() {
        playAttempts = 0;
    }

    /**
     * Resizes the video window to the full screen size, but only while the layer is not stopped
     * and the VideoView exists and is visible. It runs from the delayed MSG_SCALE_VIDEO message.
     */
    private void scaleVideoRect() {
        if (!this.stopped && this.videoView != null && this.canPlay() && this.isVideoReady()) {
            this.log("callScaleVideoRect()");

            GoliveViewUtils.scaleVideoWindow(this.getAppContext(), 0, 0,
                    UIHelper.getScreenWidth(), UIHelper.getScreenHeight());
        }
    }

    private void fullScreenVideo() {
        log("fullScreenPlayer()");
        GoliveViewUtils.scaleVideoWindow(this.getAppContext(),
                0xffff,
                0xffff,
                0xffff,
                0xffff);
        UIHelper.setMarginsAndSize2(this.videoView, 0, 0, UIHelper.getScreenWidth(), UIHelper.getScreenHeight());
    }

    /**
     * Static bridges below expose private state and methods to code outside this class that holds
     * a PlayLayer reference.
     */
    public static int getSessionToken(PlayLayer layer) {
        return layer.sessionToken;
    }

    /**
     * One progress tick. Picture adverts use wall-clock time against duration*1000, and video
     * adverts use the player position. Any change in position clears pending network errors,
     * updates extraIcon, and arms the near-end message once. The tick re-posts itself every 500 ms
     * while adverts are enabled.
     */
    private void handlePlayerMessage(Message msg) {
        // A tick from an earlier run (before bumpMessageToken) is ignored and not re-posted.
        if (msg.arg1 != this.messageToken) {
            return;
        }
        boolean isAdvertSegment = false;
        boolean hasValidTotal = false;
        int totalTime = 0;
        int progress = 0;
        // picture adverts are timed by the clock instead of the player
        if (this.advertData != null && this.advertData.content != null &&
                this.advertData.content.isType2() && this.advertImage != null) {
            // Example: content.duration 15 gives totalTime 15000; after 16000 ms elapsed, progress
            // > totalTime, so onCompletion fires and the return stops the tick loop.
            progress = (int) (System.currentTimeMillis() - this.playStartTime);
            totalTime = this.advertData.content.duration * 1000;
            isAdvertSegment = true;
            hasValidTotal = true;
            if (this.totalDuration <= 0) {
                this.totalDuration = totalTime;
            }
            if (progress > totalTime) {
                this.onCompletion(null);
                return;
            }
        }
        // Position is read only while the player is playing, so a paused or buffering video leaves
        // progress 0 and hasValidTotal false, and the tick just re-posts.
        if (!isAdvertSegment && this.videoView != null && this.videoView.isPlaying()) {
            try {
                progress = this.videoView.getCurrentPosition();
                totalTime = this.videoView.getDuration();
                hasValidTotal = totalTime > 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // After a resume, the loading bar is hidden (with the one-second delay) only once the
            // position actually moves.
            if (hasValidTotal && lastPosition != progress && this.resumeVideo) {
                this.updateLoading(false, true);
                this.resumeVideo = false;
            }
        }
        if (hasValidTotal && !isAdvertSegment && this.videoView != null
                && (this.lastPosition != progress)) {
            this.resetPlaybackState();
            // With more than one second left, speed checking continues. Within the last second it
            // is cleared, for example at total 30000 and progress 29200.
            if ((totalTime - progress) > 1000) {
                this.videoView.checkSpeed(1);
            } else {
                this.videoView.clearSpeedChanged();
            }
        }
        if (hasValidTotal && (this.lastPosition != progress)) {
            this.clearErrorState();
            this.lastPosition = progress;
            if (this.totalDuration <= 0) {
                this.totalDuration = totalTime;
            }
            if (ImageCacheManager.advertEnabled
                    && (msg.arg1 == this.messageToken)
                    && this.advertData != null
                    && this.advertData.extraIcon != null) {
                this.advertData.extraIcon.setStatus(this.advertData.type);
                this.advertData.extraIcon.setProgress(progress);
                this.advertData.extraIcon.setRetryCount(totalTime);
                this.advertData.extraIcon.setPayload(this.advertData.content);
                this.advertData.extraIcon.execute();
            }
            if (!isAdvertSegment && !this.completed) {
                // Example: total 30000 and progress 29600 leaves 400 ms, so completed is set and
                // message 19 is posted one second later with the current sessionToken. The
                // completed flag stops it from being posted again in this run.
                if ((totalTime - progress) <= 500) { // 0.5s
                    this.completed = true;
                    HandlerUtil.sendArg1Delayed(handler,
                            19,
                            this.sessionToken,
                            1000L); // one second
                }
            }
        }
        // Re-posting with msg.arg1 keeps the loop tied to this run's token.
        if (ImageCacheManager.advertEnabled && (msg.arg1 == this.messageToken)) {
            HandlerUtil.sendArg1Delayed(handler,
                    20,
                    msg.arg1,
                    500L); // half second
        }
    }

    public static void dispatchDisconnect(PlayLayer layer, int state) {
        layer.handleDisconnect(state);
    }

    public static void dispatchPlayerMessage(PlayLayer layer, Message message) {
        layer.handlePlayerMessage(message);
    }

    public static void setVideoSource(PlayLayer layer, String videoSource) {
        layer.videoSource = videoSource;
    }

    public static void applyLoadingState(PlayLayer layer, boolean showLoading) {
        layer.setLoadingState(showLoading);
    }

    /**
     * 更新界面中的loading状态
     */
    private void updateLoading(boolean show, boolean short_delay) {
        this.loadingToken++;
        if (show || !short_delay) {
            UIHelper.setVisible(this.loadingBar2, show);
        } else {
            HandlerUtil.sendArg1Delayed(this.handler,
                    MSG_LOADING_HIDE,
                    this.loadingToken,
                    1000); // one second
        }
    }

    public static int getHintCount(PlayLayer layer) {
        return layer.hintCount;
    }

    public static void setRetryCount(PlayLayer layer, int retryCount) {
        layer.retryCount = retryCount;
    }

    public static int getLoadingToken(PlayLayer layer) {
        return layer.loadingToken;
    }

    public static String getVideoSource(PlayLayer layer) {
        return layer.videoSource;
    }

    public static int getRetryCount(PlayLayer layer) {
        return layer.retryCount;
    }

    /**
     * Handles a connection state reported for the video. Nothing happens when the VideoView is
     * hidden or the state is above 3. State 3 rebuilds the VideoView and replays it. States 2 and
     * below replay the last video path, unless the user paused, there is no view, or no path was
     * set.
     */
    private void handleDisconnect(int state) {
        if (!this.isVideoReady() || !this.canPlay()) {
            return;
        }
        if (state > 3) {
            return;
        }
        this.log("进入 doVideoDisconnect():" + state);
        if (state == 3) {
            this.retryVideoView();
            return;
        }
        this.log("执行 doVideoDisconnect()");
        boolean needPlay = false;
        boolean needError = false;
        try {
            // The conditions are chained so each later one is evaluated only if the earlier ones
            // held; needError can only become true when a replay is also going ahead.
            needPlay = !this.userPaused && this.videoView != null;
            if (needPlay) {
                needPlay = this.advertPath != null;
            }
            if (needPlay) {
                needPlay = (state <= 2);
                needError = (state == 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            needPlay = false;
        }
        if (needPlay) {
            this.log("doVideoDisconnect: try to play video again");
            this.setAdvertPath2(this.advertPath);
        }
        // State 2 also shows the network error dialog. It is built once and re-shown afterwards,
        // and errorPending marks it as raised here, so clearErrorState may dismiss it when
        // progress resumes.
        if (needError && this.isVideoReady()) {
            if (!UIHelper.isDialogShowing(this.errorDialog)) {
                this.errorPending = true;
                if (this.errorDialog == null) {
                    this.errorDialog = GoliveViewUtils.showOkDialog(
                            this.rootView.getContext(),
                            this.resources13.getString(StringResIds.netstate_error),
                            this.retryClickListener,
                            this.retryRunnable);
                } else {
                    this.errorDialog.show();
                }
            }
        }
    }

    /**
     * 单位是毫秒
     */
    private void scheduleScaleVideo(int time) {
        // Only one scale request is pending at a time, because the earlier one is removed first. A
        // time of 0 or less becomes 1000 ms.
        this.log("delayScaleVideoRect():time=" + time);
        GoliveViewUtils.removeMessage(handler, MSG_SCALE_VIDEO);
        if (this.handler != null
                && this.videoView != null
                && this.canPlay()
                && this.isVideoReady()) {
            HandlerUtil.sendEmptyDelayed(handler, MSG_SCALE_VIDEO, time <= 0
                    ? 1000
                    : (long) time);
        }
    }

    public static void dispatchRetryVideoView(PlayLayer layer) {
        layer.retryVideoView();
    }

    public static void dispatchScaleVideoRect(PlayLayer layer) {
        layer.scaleVideoRect();
    }

    public static void dispatchReportError(PlayLayer layer) {
        layer.reportError();
    }

    public static void dispatchDismissErrorDialog(PlayLayer layer) {
        layer.dismissErrorDialog();
    }

    public static TextView getHintLabel(PlayLayer layer) {
        return layer.hintLabel;
    }

    /**
     * Shows or hides both the VideoView and its cover view. Hiding the VideoView also makes
     * isVideoReady false, which mutes most player callbacks.
     */
    private void setVideoVisible(boolean visible) {
        this.log("showVideo:" + visible);

        UIHelper.setVisible((View) this.videoView, visible);
        UIHelper.setVisible(this.coverView, visible);
    }

    private void setLoadingState(boolean showLoading) {
        this.updateLoading(showLoading, false);
    }

    /**
     * Without forced, only a dialog raised by handleDisconnect (errorPending) is dismissed.
     * playVideo passes true to dismiss any showing dialog.
     */
    private void dismissErrorIfPending(boolean forced) {
        if (forced || this.errorPending) {
            if (UIHelper.isDialogShowing(this.errorDialog)) {
                this.dismissErrorDialog();
            }
            this.errorPending = false;
        }
    }

    /**
     * Marks playback as user-paused, invalidates the session, drops any queued retry and resets
     * the VideoView. Exceptions are swallowed, so the method always returns normally.
     */
    public void stopPlayback() {
        try {
            this.userPaused = true;
            this.sessionToken++;
            GoliveViewUtils.removeMessage(handler, MSG_RETRY_VIDEO);
            this.resetPlaybackState();
            if (this.videoView != null) {
                this.videoView.stopAndReset();
            }
        } catch (Exception e) {
        }
    }

    public void interruptVideo() {
        if (this.videoView == null) {
            return;
        }

        try {
            this.sessionToken++;
            this.videoView.suspend();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Advancing the token and removing queued what-20 messages together end the current progress
     * loop.
     */
    public void bumpMessageToken() {
        this.messageToken++;
        GoliveViewUtils.removeMessage(handler, 20);
    }

    /**
     * Visibility of the VideoView is the readiness test used throughout; picture adverts hide the
     * view, so this is false for them.
     */
    public boolean isVideoReady() {
        return UIHelper.isVisible(this.videoView);
    }

    public boolean isCoverOrReady() {
        return UIHelper.isVisible(this.coverView) || this.isVideoReady();
    }

    @Override
    public int getPlaybackState() {
        // Implements VideoViewSource by returning how many times in a row the current URI was set.
        return this.advertClicks;
    }

    public boolean isDialogShowing() {
        return UIHelper.isDialogShowing(this.errorDialog);
    }

    public void onVideoIdle() {
    }

    /**
     * Reports focusIcon when the video connects, but only while the VideoView is visible and the
     * layer is not stopped.
     */
    public void onVideoConnected() {
        if (this.isVideoReady() && !this.stopped) {
            this.log("VideoView:onConnect");
            if (this.advertData != null && this.advertData.focusIcon != null) {
                this.advertData.focusIcon.setStatus(this.advertData.type);
                this.advertData.focusIcon.setPayload(this.advertData.content);
                this.advertData.focusIcon.execute();
            }
        }
    }

    public boolean canShowAdvert() {
        return true;
    }

    @Override
    public void onViewReady() {
        // resources13, the views and the listeners are bound here; handleDisconnect,
        // setDurationText and the zoom layout rely on them.
        resources13 = this.getResourcesOf();
        goldenColor = getResourcesOf().getColor(ColorResIds.advert_golden);
        rootView = this.findView(ViewIds2.layout);
        videoView = (VideoView) this.findView(ViewIds2.videoView);
        coverView = this.findView(ViewIds2.videoCover);
        advertImage = (ImageView) this.findView(ViewIds2.pictureAdvert);
        loadingBar2 = (ProgressBar) this.findView(ViewIds2.loadingVideo);
        videoView.setCounter(this);
        // The handler and message ids are set before disableFocus, and listeners follow, as repeated
        // in rebuildVideoView.
        videoView.setMessage(handler, MSG_PREPARE_CHECK, MSG_RETRY_VIDEO);
        videoView.setCheckSpeedMode(1);
        durationLabel = (TextView) this.findTextView(ViewIds2.lblVideoDurationValueNew);
        hintLabel = (TextView) this.findView(ViewIds2.lblHarvestHint);
        videoView.disableFocus();
        videoView.setOnErrorListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnCompletionListener(this);
        this.applyZoomLayout();
    }

    /**
     * Posts message 21 carrying rewardType in arg1, credit in arg2, the nickname as obj and isBot
     * under the "isHint" key. The handler is expected to turn it into a showHintText call.
     */
    public void showHintMessage(int rewardType, int credit, String nickname, boolean isBot) {
        if (handler != null) {
            Bundle data = new Bundle();
            data.putBoolean("isHint", isBot);
            Message message = Message.obtain(handler);
            message.what = 21;
            message.arg1 = rewardType;
            message.arg2 = credit;
            message.obj = nickname;
            message.setData(data);
            handler.sendMessage(message);
        }
    }

    /**
     * advertData is cleared first, so a detached layer ends up with no advert. The advert title
     * doubles as the media URL passed to setAdvertPath2; a null advert or a blank title stops the
     * method before anything is reset.
     */
    public void playVideo(int source, AdvertListener data) {
        this.advertData = null;
        this.playStartTime = System.currentTimeMillis();
        if (!this.isDetached()) {
            this.advertData = data;
            this.playStartTime = System.currentTimeMillis();
            if (this.advertData == null || StringUtils.isBlank(this.advertData.title)) {
                return;
            }
            this.log("playVideo:" + this.advertData.title);
            DebugLog.info("playlayer.playVideo");
            this.setLoadingState(true);
            if (this.advertData.content != null && this.advertData.content.isNotType2()) {
                // Only non-picture content counts toward playAttempts.
                playAttempts++;
            }
            // Progress state is reset before the token bump and the immediate what-20 post, so the
            // first tick of the new run starts from a clean state.
            this.lastPosition = -1;
            this.totalDuration = 0;
            this.bumpMessageToken();
            this.dismissErrorIfPending(true);
            this.sessionToken++;
            this.completed = false;
            HandlerUtil.sendArg1(handler, 20, this.messageToken);
            this.setAdvertPath2(this.advertData.title);
        }
    }

    @Override
    public void setVideoUri(Uri cause) {
        if (cause != null) {
            boolean isChanged = false;
            if (advertUri == null) {
                isChanged = true;
            } else {
                isChanged = (cause.compareTo(this.advertUri) != 0);
            }
            if (isChanged) {
                this.advertUri = cause;
                this.advertClicks = 0;
            }
        }
        this.advertClicks++;
    }

    public void reportVideoEvent(String status, String url) {
    }

    public void reportVideoEventDetail(String field1, String field3, String field2) {

    }

    @Override
    public int getLayerId() {
        return LAYER_ID;
    }

    /**
     * Shows a hint only if index matches hintCount, so a request made before a later hint change
     * is dropped. With a nickname, the string resource token is formatted with the currency
     * symbol, the nickname is appended, and the symbol-plus-nickname part is highlighted in the
     * golden colour. The label fades in over 800 ms, and message 22 is posted three seconds later
     * with the incremented count.
     */
    public void showHintText(int index, int token, String nickname, boolean isBot) {
        if (index != hintCount) {
            return;
        }

        if (!StringUtils.isBlank(nickname)) {
            hintLabel.setText(getString(token, UserSession.currencySymbol) + nickname);
            TextViewUtils.highlightSubstrings(hintLabel, goldenColor, new String[]{UserSession.currencySymbol + nickname});
        } else {
            hintLabel.setText(token);
        }
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        alphaAnimation.setFillEnabled(false);
        alphaAnimation.setDuration(800L);
        alphaAnimation.setAnimationListener(new PlayLayerShowAnimListener(this, index));
        hintLabel.startAnimation(alphaAnimation);
        hintCount++;
        HandlerUtil.sendArg1Delayed(handler, 22, hintCount, 3 * 1000);
    }

    /**
     * Hiding also resets the label to the duration string formatted with an empty time.
     */
    public void setDurationVisible(boolean isShow) {
        if (this.durationLabel != null) {
            UIHelper.setVisible((View) this.durationLabel, isShow);
        }
        if (!isShow && this.durationLabel != null) {
            GoliveViewUtils.setHtmlText(this.durationLabel, this.resources13.getString(StringResIds.advert_duration_new, ""));
        }
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes.layer_play;
    }

    public void setDurationText(String time) {
        if (this.durationLabel != null) {
            GoliveViewUtils.setHtmlText(this.durationLabel, this.resources13.getString(StringResIds.advert_duration_new, time));
        }
    }

    @Override
    protected String getLayerName() {
        return "PlayLayer";
    }

    public void seekVideo(int position) {
        if (this.videoView != null && this.isVideoReady()) {
            this.videoView.seekTo(position);
        }
    }

    public void setAdvertLink(String url) {
    }

    /**
     * Picture content (type 2 with an image view) hides and stops the video. It reloads the image
     * only when none is shown or its tag differs from url, ignoring case, and marks playback
     * paused. Any other content shows the cover, drops the image, stores url as advertPath for
     * later replays and hands it to the VideoView.
     */
    public void setAdvertPath2(String url) {
        if (url == null || StringUtils.isBlank(url)) {
            return;
        }
        log("setAdvertPath():" + url);
        boolean invalidPath = true;
        if (this.advertData != null && this.advertData.content != null && this.advertData.content.isType2() && this.advertImage != null) {
            invalidPath = false;
            this.setVideoVisible(false);
            this.setLoadingState(false);
            this.stopPlayback();
            UIHelper.setVisible(this.advertImage, true);
            if (!GoliveViewUtils.hasBitmap(this.advertImage) || !url.equalsIgnoreCase((String) this.advertImage.getTag())) {
                UIHelper.recycleImage(this.advertImage);
                this.advertImage.setTag(url);
                this.setLoadingState(true);
                ImageLoader.getInstance().displayImage(url, this.advertImage, ImageCacheManager.getAdvertDisplayOptions(), new PlayLayerImageListener(this));
            }
            this.userPaused = true;
        }
        if (invalidPath) {
            UIHelper.setVisible((View) this.coverView, true);
            UIHelper.setVisible(this.advertImage, false);
            UIHelper.recycleImage(this.advertImage);
            this.userPaused = false;
            this.setLoadingState(true);
            Uri play_uri = Uri.parse(url);
            this.advertPath = url;
            if (this.videoView != null) {
                this.videoView.setVideoURI(play_uri);
            }
        }
    }

    public void setHintVisible(boolean isVisible) {
        if (this.hintLabel != null) {
            UIHelper.setVisible((View) this.hintLabel, isVisible);
        }
    }

    /**
     * Advancing hintCount first makes any index handed to showHintText earlier stale. Showing
     * fades out a label that is already visible over 800 ms; a label that is not visible is left
     * alone. Hiding clears the animation and hides at once.
     */
    public void setHintAnimated(boolean isShow) {
        hintCount++;
        if (!isShow) {
            GoliveViewUtils.clearAnimation(this.hintLabel);
            UIHelper.setVisible((View) this.hintLabel, false);
        } else if (this.hintLabel.getVisibility() == View.VISIBLE) {
            GoliveViewUtils.clearAnimation(this.hintLabel);
            AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
            localAlphaAnimation.setFillEnabled(false);
            localAlphaAnimation.setDuration(800L);
            localAlphaAnimation.setAnimationListener(new PlayLayerHideAnimListener(this));
            this.hintLabel.startAnimation(localAlphaAnimation);
        }
    }

    /**
     * Resuming starts the player only if it is not already playing. Pausing sets userPaused, so
     * buffering end and onPrepared do not restart it.
     */
    public void setPlaying(boolean isPlaying) {
        if (this.videoView != null) {
            try {
                if (isPlaying) {
                    this.userPaused = false;
                    if (!this.videoView.isPlaying()) {
                        this.zncStartVideo();
                    }
                } else {
                    this.userPaused = true;
                    this.videoView.pause();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 静音：音频
     */
    public void muteAudio(boolean isMute) {
        // Mutes or unmutes the whole music stream through the activity's AudioManager, not just
        // this player. Failures such as a missing activity are printed and ignored.
        AudioManager audioManager;
        try {
            audioManager = (AudioManager) ImageCacheManager.getActivity()
                    .getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, isMute);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新创建 VideoView
     */
    public void rebuildVideoView(boolean isReplay) {
        // Swaps in a fresh VideoView at the same child index of the same FrameLayout parent, so it
        // keeps its stacking order. It does nothing when adverts are disabled or the current view
        // has no parent. The new view gets the same handler, message ids and listeners as in
        // onViewReady; with isReplay true it plays advertPath again.
        if (!ImageCacheManager.advertEnabled) {
            return;
        }
        FrameLayout parent = null;
        if (this.videoView != null) {
            parent = (FrameLayout) this.videoView.getParent();
        }
        if (this.videoView == null || parent == null) {
            return;
        }
        this.log("newVideoView1");
        int index = parent.indexOfChild(this.videoView);
        this.videoView.release();
        parent.removeView(this.videoView);
        this.videoView = new VideoView(this.getAppContext());
        this.videoView.setCounter(this);
        this.videoView.setMessage(handler, MSG_PREPARE_CHECK, MSG_RETRY_VIDEO);
        this.videoView.setCheckSpeedMode(1);
        this.videoView.disableFocus();
        this.videoView.setOnErrorListener(this);
        this.videoView.setOnPreparedListener(this);
        this.videoView.setOnInfoListener(this);
        this.videoView.setOnCompletionListener(this);
        UIHelper.setMarginsAndSize2((View) this.videoView, 0, 0,
                -1,
                -1);
        parent.addView(this.videoView, index);
        if (isReplay) {
            this.setAdvertPath2(this.advertPath);
        }
        this.log("newVideoView2");
    }

    /**
     * Advances hintCount, making any earlier hint index stale; getHostView returns the current
     * count.
     */
    public void addLoadingSpinner() {
        this.hintCount++;
    }

    public int getHostView() {
        return hintCount;
    }

    public void onVideoRelease() {
    }

    /**
     * Called by the player, or with null by the picture timer. Setting completed and removing
     * message 19 stops the near-end message from firing after real completion. pressedIcon then
     * receives the run's total duration.
     */
    @Override
    public void onCompletion(MediaPlayer arg0) {
        this.completed = true;
        this.sessionToken++;
        GoliveViewUtils.removeMessage(handler, 19);
        this.log("VideoView--->onCompletion");
        if (this.advertData != null && this.advertData.pressedIcon != null) {
            this.advertData.pressedIcon.setStatus(this.advertData.type);
            this.advertData.pressedIcon.setRetryCount(this.totalDuration);
            this.advertData.pressedIcon.setPayload(this.advertData.content);
            this.advertData.pressedIcon.execute();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Queued messages are removed before release, so no tick or retry touches the released
        // player.
        GoliveViewUtils.removeMessages(handler);
        if (this.videoView != null) {
            this.videoView.release();
        }
    }

    @Override
    public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
        if (this.isVideoReady()) {
            this.log("VideoView:onError");
            if (this.advertData != null && this.advertData.normalIcon != null) {
                this.advertData.normalIcon.setStatus(this.advertData.type);
                this.advertData.normalIcon.setPayload(this.advertData.content);
                this.advertData.normalIcon.execute();
            }
        }
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer arg0, int arg1, int arg2) {
        // Buffering start shows the loading bar unless the user paused. Buffering end hides it
        // after a second and restarts playback unless paused.
        switch (arg1) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (!this.userPaused) {
                    this.setLoadingState(true);
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                this.updateLoading(false, true);
                if (!this.userPaused) {
                    this.zncStartVideo();
                }
                break;
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only remembers whether video was on screen; onResume and the progress tick act on it.
        this.resumeVideo = this.isVideoReady();
    }

    @Override
    public void onPrepared(MediaPlayer arg0) {
        // Starts playback unless paused, schedules the loading bar to hide, and hands the
        // VideoView itself to disabledIcon.
        if (!ImageCacheManager.advertEnabled || this.videoView == null) {
            return;
        }
        if (!this.userPaused) {
            this.zncStartVideo();
        }
        this.updateLoading(false, true);
        if (this.advertData != null && this.advertData.disabledIcon != null) {
            this.advertData.disabledIcon.setStatus(this.advertData.type);
            this.advertData.disabledIcon.setPayload(this.videoView);
            this.advertData.disabledIcon.execute();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!this.resumeVideo) {
            return;
        }
        this.setLoadingState(true);
    }

    @Override
    public void onLayerRefresh() {
        this.log("onHomeKey()");
        this.resetPlayAttempts();
        this.sessionToken++;
        if (this.videoView != null) {
            try {
                this.videoView.stopPlayback(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
