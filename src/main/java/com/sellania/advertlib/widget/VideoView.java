/*
 * Plays one video URI through a MediaPlayer drawn on this SurfaceView, and implements
 * MediaController.MediaPlayerControl so a standard controller can drive it. Two fields carry the
 * life cycle: currentState is what the player has reached, and targetState is what callers asked
 * for, so a play or stop request made while preparing can be applied later through
 * resumeFromTarget. The external listener, handler, surface callback and thread classes are built
 * around this view and use the static accessors to read and change its private state. An optional
 * progress check compares playback position or buffer percentage under a shared lock, and a
 * polling loop reports through the handler and codes given to setMessage.
 */
package com.sellania.advertlib.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.MediaController;

import java.io.IOException;
import java.util.Map;

import unnamed.GoliveViewUtils;
import unnamed.HandlerUtil;
import unnamed.ImageCacheManager;
import unnamed.VideoCompletionListener;
import unnamed.VideoPreparedListener;
import unnamed.VideoSizeListener;
import unnamed.VideoSurfaceCallback;
import unnamed.VideoViewBufferingListener;
import unnamed.VideoViewErrorListener;
import unnamed.VideoViewHandler;
import unnamed.VideoViewInfoListener;
import unnamed.VideoViewLog;
import unnamed.VideoViewPrepareThread;
import unnamed.VideoViewSource;

public class VideoView extends SurfaceView implements MediaController.MediaPlayerControl {
    public static final int ASPECT_FILL = 1;
    public static final int ASPECT_FIT = 0;
    public static final int CHECK_SPEED_BUFFER = 2;
    public static final int CHECK_SPEED_OFF = 0;
    public static final int CHECK_SPEED_POSITION = 1;
    public static final int LAYOUT_LARGE = 2;
    public static final int LAYOUT_NONE = 0;
    public static final int LAYOUT_SMALL = 1;
    private static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PREPARING = 1;
    private static final int TARGET_5 = 5;
    private static final int TARGET_6 = 6;
    private static final int TARGET_7 = 7;
    private static final int TARGET_IDLE = 0;
    private static final int TARGET_PAUSED = 4;
    private static final int TARGET_PENDING_STOP = 9;
    private static final int TARGET_PLAYING = 3;
    private static final int TARGET_PREPARED = 2;
    private static final int TARGET_PREPARING = 1;
    private static final int TARGET_SUSPENDED = 8;
    /**
     * Volatile because the polling loop reads it on another thread; release() sets it false, which
     * ends that loop and stops progress reports.
     */
    private volatile boolean running = true;
    private int videoWidth;
    private int videoHeight;
    /**
     * Holds the STATE_* values, plus -1 after an open failure and 8 after suspend().
     */
    private int currentState = STATE_IDLE;
    /**
     * Holds TARGET_* values; 9 means stopPlayback() was called while preparing and the stop is
     * still waiting.
     */
    private int targetState = TARGET_IDLE;
    private int scaleMode;
    private int layoutMode;
    private float volume = 0.0f;
    private int surfaceFormat = 1;
    private SurfaceHolder surfaceHolder = null;
    private MediaPlayer mediaPlayer = null;
    private boolean hardwareDecoder = false;
    /**
     * 0 selects holder format 4 and any other value selects 1; openVideo applies it again to each
     * new player.
     */
    private int chroma = 1;
    private MediaController mediaController;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnErrorListener errorListener;
    private MediaPlayer.OnInfoListener infoListener;
    private MediaPlayer.OnBufferingUpdateListener bufferingListener;
    private View bufferingView;
    private int duration;
    /**
     * A seek requested when no player could take it; it is set back to 0 when seekTo reaches a
     * live player or a new URI is set.
     */
    private int seekPosition;
    private int bufferPercentage;
    /**
     * Last value seen by checkSpeed; resetSpeedCheck sets both caches to -1 so the next reading
     * always differs and counts as a change.
     */
    private int cachedPosition;
    private int cachedBuffer;
    private boolean surfaceReady = false;
    private int checkSpeedMode = CHECK_SPEED_OFF;
    private final int minCheckLevel = 1;
    /**
     * Wall-clock milliseconds of the last observed change or report; it is guarded by lock like
     * the other progress-check fields.
     */
    private long lastCheckTime;
    /**
     * A value of 0 turns off progress reports; a positive errorMessageWhat also changes which
     * branch openVideo takes.
     */
    private int messageWhat;
    private int errorMessageWhat;
    private Handler messageHandler;
    private Uri videoUri;
    private Map headers;
    @SuppressLint("HandlerLeak")
    private Handler handler;
    /**
     * Guards the progress-check fields shared between the caller's thread and the polling loop.
     */
    private final Object lock;
    private Context context;
    private VideoViewSource counter;
    /**
     * Created by the first checkSpeed call that passes its mode test, and never replaced in this
     * class, so at most one is started per view.
     */
    private Thread checkSpeedThread;
    private boolean speedChanged;
    private final int stallTimeout;
    /**
     * Delay in milliseconds for the what-1 message that openVideo posts when preparation begins.
     */
    private final int prepareTimeout;
    private SurfaceHolder.Callback surfaceCallback;
    private MediaPlayer.OnVideoSizeChangedListener videoSizeListener;
    private MediaPlayer.OnPreparedListener videoPreparedListener;
    private MediaPlayer.OnCompletionListener videoCompletionListener;
    private MediaPlayer.OnErrorListener videoErrorListener;
    private MediaPlayer.OnBufferingUpdateListener videoBufferingListener;
    private MediaPlayer.OnInfoListener videoInfoListener;

    /**
     * Builds one instance of each listener, the handler and the lock, each bound to this view,
     * before init registers the surface callback.
     */
    public VideoView(Context context) {
        super(context);
        this.surfaceCallback = new VideoSurfaceCallback(this);
        this.videoSizeListener = new VideoSizeListener(this);
        this.videoPreparedListener = new VideoPreparedListener(this);
        this.videoCompletionListener = new VideoCompletionListener(this);
        this.videoErrorListener = new VideoViewErrorListener(this);
        this.videoBufferingListener = new VideoViewBufferingListener(this);
        this.videoInfoListener = new VideoViewInfoListener(this);
        this.handler = new VideoViewHandler(this);
        this.lock = new Object();
        this.stallTimeout = 15000;
        this.prepareTimeout = 20000;
        this.speedChanged = false;
        this.lastCheckTime = 0;
        this.messageWhat = 0;
        this.errorMessageWhat = 0;
        this.messageHandler = null;
        init(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        // Passes 0 as defStyle through the STATE_IDLE constant.
        this(context, attrs, STATE_IDLE);
        init(context);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.surfaceCallback = new VideoSurfaceCallback(this);
        this.videoSizeListener = new VideoSizeListener(this);
        this.videoPreparedListener = new VideoPreparedListener(this);
        this.videoCompletionListener = new VideoCompletionListener(this);
        this.videoErrorListener = new VideoViewErrorListener(this);
        this.videoBufferingListener = new VideoViewBufferingListener(this);
        this.videoInfoListener = new VideoViewInfoListener(this);
        this.handler = new VideoViewHandler(this);
        this.lock = new Object();
        this.stallTimeout = 15000;
        this.prepareTimeout = 20000;
        this.speedChanged = false;
        this.lastCheckTime = 0;
        this.messageWhat = 0;
        this.errorMessageWhat = 0;
        this.messageHandler = null;
        init(context);
    }

    // Accessors used by the listener, handler and thread classes.
    public static int getTargetState(VideoView view) {
        return view.targetState;
    }

    /**
     * Clears the video size and both states, registers surfaceCallback so surface events reach the
     * view, and keeps the view out of focus.
     */
    private void init(Context context) {
        this.context = context;
        this.videoWidth = STATE_IDLE;
        this.videoHeight = STATE_IDLE;
        getHolder().setFormat(1);
        getHolder().addCallback(this.surfaceCallback);
        // This holder type is set only below API level 11.
        if (Build.VERSION.SDK_INT < 11) {
            getHolder().setType(3);
        }
        setFocusable(false);
        setFocusableInTouchMode(false);
        this.currentState = STATE_IDLE;
        this.targetState = TARGET_IDLE;
        // Applied only when the context is an Activity; other contexts are left as they are.
        if (context instanceof Activity) {
            ((Activity) context).setVolumeControlStream(3);
        }
    }

    public static void setScaleMode(VideoView view, int scaleMode) {
        view.scaleMode = scaleMode;
    }

    public static void setSurfaceHolder(VideoView view, SurfaceHolder holder) {
        view.surfaceHolder = holder;
    }

    public static void setSurfaceReady(VideoView view, boolean surfaceReady) {
        view.surfaceReady = surfaceReady;
    }

    public static int getVideoWidth(VideoView view) {
        return view.videoWidth;
    }

    /**
     * The lock is released before checkSpeed, which takes it again. Example: with mode 1 and no
     * player, the position reads 0, which differs from -1, so speedChanged becomes true and the
     * 15-second window starts now.
     */
    private void resetSpeedCheck(int checkMode) {
        synchronized (this.lock) {
            this.lastCheckTime = System.currentTimeMillis();
            this.cachedPosition = -1;
            this.cachedBuffer = -1;
        }
        checkSpeed(checkMode);
    }

    public static void setLayoutMode(VideoView view, int layoutMode) {
        view.layoutMode = layoutMode;
    }

    public static void releasePlayer(VideoView view, boolean clearSurface) {
        view.releasePlayer(clearSurface);
    }

    /**
     * Does nothing when there is no player, and then leaves both states alone. With clearSurface
     * false the target is kept, so a pending play request survives the release.
     */
    private void releasePlayer(boolean clearSurface) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
            this.currentState = STATE_IDLE;
            if (clearSurface) {
                this.targetState = TARGET_IDLE;
            }
        }
    }

    public static int getVideoHeight(VideoView view) {
        return view.videoHeight;
    }

    /**
     * Acts only after a change has been seen. Modes 1 and 2 send the same message, whose arg1 is
     * the counter's playback state, or 0 with no counter, and only while running and messageWhat
     * is nonzero.
     */
    private void reportSpeed(int checkMode) {
        if (this.speedChanged) {
            switch (this.checkSpeedMode) {
                case STATE_PREPARING /*1*/:
                    if (this.running && this.messageWhat != 0) {
                        HandlerUtil.sendArg1(this.messageHandler, this.messageWhat, this.counter != null ? this.counter.getPlaybackState() : TARGET_IDLE);
                    }
                    break;
                case CHECK_SPEED_BUFFER /*2*/:
                    if (this.running && this.messageWhat != 0) {
                        HandlerUtil.sendArg1(this.messageHandler, this.messageWhat, this.counter != null ? this.counter.getPlaybackState() : TARGET_IDLE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public static void setVideoWidth(VideoView view, int videoWidth) {
        view.videoWidth = videoWidth;
    }

    public static MediaPlayer getMediaPlayer(VideoView view) {
        return view.mediaPlayer;
    }

    public static void setVideoHeight(VideoView view, int videoHeight) {
        view.videoHeight = videoHeight;
    }

    public static int getSeekPosition(VideoView view) {
        return view.seekPosition;
    }

    public static void setCurrentState(VideoView view, int currentState) {
        view.currentState = currentState;
    }

    public static MediaController getMediaController(VideoView view) {
        return view.mediaController;
    }

    public static void setTargetState(VideoView view, int targetState) {
        view.targetState = targetState;
    }

    public static int getCurrentState(VideoView view) {
        return view.currentState;
    }

    public static void setBufferPercentage(VideoView view, int bufferPercentage) {
        view.bufferPercentage = bufferPercentage;
    }

    public static SurfaceHolder getSurfaceHolder(VideoView view) {
        return view.surfaceHolder;
    }

    public static void openVideo(VideoView view) {
        view.openVideo();
    }

    public static int getSurfaceFormat(VideoView view) {
        return view.surfaceFormat;
    }

    /**
     * Needs a URI and either surfaceReady or a holder, or it returns at once. Any pending what-1
     * timeout is removed first, so a reopen starts a fresh timer.
     */
    private void openVideo() {
        clearSpeedChanged();
        if (this.videoUri != null && (this.surfaceReady || this.surfaceHolder != null)) {
            GoliveViewUtils.removeMessages(this.handler, 1);
            // Example: with errorMessageWhat 0 this test always passes, and the next test then
            // needs a holder. With errorMessageWhat 5 and a player still preparing, control goes
            // to the else branch.
            if ((this.currentState != STATE_PREPARING && this.surfaceHolder != null) || this.errorMessageWhat <= 0) {
                if (this.surfaceHolder != null) {
                    // Broadcasts a pause command to the platform music service before playback
                    // takes over audio.
                    Intent i = new Intent("com.android.music.musicservicecommand");
                    i.putExtra("command", "pause");
                    this.context.sendBroadcast(i);
                    VideoViewLog.logDebug("openVideo():\u6267\u884c");
                    // The old player is freed but the target is kept; the target is then set to
                    // playing so playback starts once preparation ends.
                    releasePlayer(false);
                    this.targetState = TARGET_PLAYING;
                    try {
                        resetSpeedCheck(STATE_IDLE);
                        // -1 makes getDuration query the new player, and the buffer starts again
                        // at 0.
                        this.duration = -1;
                        this.bufferPercentage = STATE_IDLE;
                        this.mediaPlayer = new MediaPlayer();
                        // All listeners are set before setDataSource and prepareAsync, so no
                        // callback from the new player can be missed.
                        this.mediaPlayer.setOnPreparedListener(this.videoPreparedListener);
                        this.mediaPlayer.setOnVideoSizeChangedListener(this.videoSizeListener);
                        this.mediaPlayer.setOnCompletionListener(this.videoCompletionListener);
                        this.mediaPlayer.setOnErrorListener(this.videoErrorListener);
                        this.mediaPlayer.setOnBufferingUpdateListener(this.videoBufferingListener);
                        this.mediaPlayer.setOnInfoListener(this.videoInfoListener);
                        this.mediaPlayer.setDataSource(this.context, this.videoUri, this.headers);
                        this.mediaPlayer.setDisplay(this.surfaceHolder);
                        setVideoChroma(this.chroma);
                        this.mediaPlayer.setScreenOnWhilePlaying(true);
                        // Returns at once; the prepared callback arrives later, and until then the
                        // view stays in STATE_PREPARING and isInPlaybackState is false.
                        this.mediaPlayer.prepareAsync();
                        this.currentState = STATE_PREPARING;
                        VideoViewLog.logDebug("\u8bbe\u7f6e STATE_PREPARING");
                        // If the player has not left preparation within 20000 ms, the handler
                        // receives what 1; the next openVideo or stopPlayback removes it.
                        HandlerUtil.sendEmptyDelayed(this.handler, 1, (long) this.prepareTimeout);
                        attachController();
                    } catch (IOException ex) {
                        VideoViewLog.logException("Unable to open content: " + this.videoUri, ex);
                        // Both states become -1, so isInPlaybackState stays false until the next
                        // open.
                        this.currentState = -1;
                        this.targetState = -1;
                        if (this.errorMessageWhat > 0) {
                            VideoViewLog.logDebug("openVideo():IOException:messageWithBuildView");
                            GoliveViewUtils.removeMessage(this.messageHandler, this.errorMessageWhat);
                            // Any queued copy is removed first, so one notice with the URI string
                            // arrives 1000 ms later.
                            HandlerUtil.sendObjDelayed(this.messageHandler, this.errorMessageWhat, this.videoUri != null ? this.videoUri.toString() : null, 1000);
                        }
                    } catch (IllegalArgumentException ex2) {
                        VideoViewLog.logException("Unable to open content: " + this.videoUri, ex2);
                        this.currentState = -1;
                        this.targetState = -1;
                        // The failure goes through the view's own error listener with what 1 and
                        // extra 0, as a player error would.
                        this.videoErrorListener.onError(this.mediaPlayer, 1, STATE_IDLE);
                    }
                }
            } else {
                // Still preparing or no surface yet: report the uri to the message handler and stop.
                VideoViewLog.logDebug("openVideo():messageWithBuildView,mCurrentState is preparing:" + (this.currentState == STATE_PREPARING) + ",mSurfaceHolder is null:" + (this.surfaceHolder == null));
                GoliveViewUtils.removeMessage(this.messageHandler, this.errorMessageWhat);
                HandlerUtil.sendObjDelayed(this.messageHandler, this.errorMessageWhat, this.videoUri != null ? this.videoUri.toString() : null, 1000);
                // Because the player is still preparing, stopPlayback(false) only sets the target
                // to 9, and the stop is applied later by resumeFromTarget.
                stopPlayback();
            }
        }
    }

    public static float getVolume(VideoView view) {
        return view.volume;
    }

    /**
     * Needs both a player and a controller. The anchor is the parent when the parent is a View,
     * otherwise this view. The controller stays disabled while preparing until this method runs
     * again.
     */
    private void attachController() {
        if (this.mediaPlayer != null && this.mediaController != null) {
            this.mediaController.setMediaPlayer(this);
            this.mediaController.setAnchorView(getParent() instanceof View ? (View) getParent() : this);
            this.mediaController.setEnabled(isInPlaybackState());
        }
    }

    public static Handler getPlaybackHandler(VideoView view) {
        return view.handler;
    }

    /**
     * Assumes a controller is set; every caller checks for one first.
     */
    private void toggleController() {
        if (this.mediaController.isShowing()) {
            this.mediaController.hide();
        } else {
            this.mediaController.show();
        }
    }

    private boolean isPendingStop() {
        return this.targetState == TARGET_PENDING_STOP;
    }

    public static boolean isPendingStop(VideoView view) {
        return view.isPendingStop();
    }

    /**
     * Applies a target that was deferred: 3 starts playback and 9 stops it, and other targets are
     * left unchanged. stopPlayback stops at once here only if currentState has left
     * STATE_PREPARING; otherwise it sets the target to 9 again.
     */
    private void resumeFromTarget() {
        switch (this.targetState) {
            case TARGET_PLAYING /*3*/:
                start();
                break;
            case TARGET_PENDING_STOP /*9*/:
                stopPlayback();
                break;
            default:
                break;
        }
    }

    public static void resumeFromTarget(VideoView view) {
        view.resumeFromTarget();
    }

    public static MediaPlayer.OnPreparedListener getPreparedListener(VideoView view) {
        return view.preparedListener;
    }

    /**
     * Polls every 300 ms and sleeps outside the lock so checkSpeed is not blocked. It reports once
     * 15000 ms pass after the last change or report. Example: a change at t=0 with no later change
     * gives a report at the first poll after 15 s. speedChanged stays set, so reports repeat about
     * every 15 s until clearSpeedChanged runs.
     */
    private void runSpeedCheck() {
        while (ImageCacheManager.advertEnabled && this.running) {
            synchronized (this.lock) {
            if (this.speedChanged) {
                long curTime = System.currentTimeMillis();
                if (curTime - this.lastCheckTime > 15000) {
                    if (this.counter != null) {
                        this.counter.setVideoUri(this.videoUri);
                    }
                    if (this.checkSpeedMode == CHECK_SPEED_POSITION) {
                        reportSpeed(this.cachedPosition);
                    } else if (this.checkSpeedMode == CHECK_SPEED_BUFFER) {
                        reportSpeed(this.cachedBuffer);
                    }
                    this.lastCheckTime = curTime;
                }
            }
            }
            SystemClock.sleep(300);
        }
    }

    public static int getScaleMode(VideoView view) {
        return view.scaleMode;
    }

    public static int getLayoutMode(VideoView view) {
        return view.layoutMode;
    }

    public static MediaPlayer.OnCompletionListener getCompletionListener(VideoView view) {
        return view.completionListener;
    }

    public static MediaPlayer.OnErrorListener getErrorListener(VideoView view) {
        return view.errorListener;
    }

    public static MediaPlayer.OnBufferingUpdateListener getBufferingListener(VideoView view) {
        return view.bufferingListener;
    }

    public static MediaPlayer.OnInfoListener getInfoListener(VideoView view) {
        return view.infoListener;
    }

    public static View getBufferingView(VideoView view) {
        return view.bufferingView;
    }

    public static int getErrorMessageWhat(VideoView view) {
        return view.errorMessageWhat;
    }

    public static Handler getMessageHandler(VideoView view) {
        return view.messageHandler;
    }

    public static Uri getVideoUri(VideoView view) {
        return view.videoUri;
    }

    public static void runSpeedCheck(VideoView view) {
        view.runSpeedCheck();
    }

    /**
     * Skipped when the mode is off. A mode argument of 0 matches any active mode, and any other
     * value must equal the active mode. Example: with mode 2, checkSpeed(1) does nothing, while
     * checkSpeed(0) reads the buffer percentage. Each new value resets lastCheckTime and sets
     * speedChanged.
     */
    public void checkSpeed(int mode) {
        synchronized (this.lock) {
            if (!(this.checkSpeedMode == 0 || (mode != 0 && mode != this.checkSpeedMode))) {
                if (this.lastCheckTime == 0) {
                    this.lastCheckTime = System.currentTimeMillis();
                }
                if (this.checkSpeedMode == CHECK_SPEED_POSITION) {
                    int pos = getCurrentPosition();
                    if (pos != this.cachedPosition) {
                        this.lastCheckTime = System.currentTimeMillis();
                        this.cachedPosition = pos;
                        this.speedChanged = true;
                    }
                } else if (this.checkSpeedMode == CHECK_SPEED_BUFFER) {
                    int bufferPct = getBufferPercentage();
                    if (bufferPct != this.cachedBuffer) {
                        this.lastCheckTime = System.currentTimeMillis();
                        this.cachedBuffer = bufferPct;
                        this.speedChanged = true;
                    }
                }
                if (this.checkSpeedThread == null) {
                    // VideoViewPrepareThread is started only while the field is null.
                    this.checkSpeedThread = new VideoViewPrepareThread(this);
                    this.checkSpeedThread.start();
                }
            }
        }
    }

    /**
     * Clears the change flag and the prepare timeout first. With reset true, or any state other
     * than preparing, the player is stopped and released now and both states become idle.
     * Otherwise only the target is set to 9.
     */
    public void stopPlayback(boolean reset) {
        clearSpeedChanged();
        GoliveViewUtils.removeMessages(this.handler, 1);
        // If stop() throws IllegalStateException, the player is still released and nulled, and both
        // states are set to idle below.
        if (reset || this.currentState != STATE_PREPARING) {
            if (this.mediaPlayer != null) {
                try {
                    this.mediaPlayer.stop();
                    this.mediaPlayer.release();
                    this.mediaPlayer = null;
                    VideoViewLog.logDebug("\u6267\u884c stopPlayback()");
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    this.mediaPlayer.release();
                    this.mediaPlayer = null;
                }
            }
            this.currentState = STATE_IDLE;
            this.targetState = TARGET_IDLE;
            VideoViewLog.logDebug("__\u6267\u884c stopPlayback()");
            return;
        }
        this.targetState = TARGET_PENDING_STOP;
        VideoViewLog.logDebug("\u7b49\u5f85 stopPlayback()");
    }

    public boolean isSurfaceValid() {
        // False when no holder has been stored yet.
        return this.surfaceHolder != null && this.surfaceHolder.getSurface().isValid();
    }

    public void stopPlayback() {
        stopPlayback(false);
    }

    /**
     * Only from a playback state. The player is freed but the target is kept, and currentState 8
     * lets resume() reopen the same URI.
     */
    public void suspend() {
        if (isInPlaybackState()) {
            releasePlayer(false);
            this.currentState = TARGET_SUSPENDED;
            VideoViewLog.logDebug("Unable to suspend video. Release MediaPlayer.");
        }
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    /**
     * With no holder and state 6 the target becomes 7; state 8 reopens the stored URI; any other
     * state does nothing.
     */
    public void resume() {
        if (this.surfaceHolder == null && this.currentState == TARGET_6) {
            this.targetState = TARGET_7;
        } else if (this.currentState == TARGET_SUSPENDED) {
            openVideo();
        }
    }

    protected boolean isInPlaybackState() {
        // True only with a player and a state other than -1, 0 or 1, so position and duration
        // calls never reach a player that is still preparing.
        return (this.mediaPlayer == null || this.currentState == -1 || this.currentState == 0 || this.currentState == STATE_PREPARING) ? false : true;
    }

    /**
     * Stops the polling loop and reports, and removes messages from the internal handler. The
     * MediaPlayer is not touched; stopPlayback frees it.
     */
    public void release() {
        this.running = false;
        GoliveViewUtils.removeMessages(this.handler, new int[0]);
    }

    public void clearSpeedChanged() {
        this.speedChanged = false;
    }

    @Override
    public int getAudioSessionId() {
        return TARGET_IDLE;
    }

    @Override
    public int getBufferPercentage() {
        // Returns the last value stored through setBufferPercentage while a player exists, and 0
        // otherwise.
        return this.mediaPlayer != null ? this.bufferPercentage : TARGET_IDLE;
    }

    @Override
    public int getCurrentPosition() {
        return isInPlaybackState() ? this.mediaPlayer.getCurrentPosition() : TARGET_IDLE;
    }

    @Override
    public int getDuration() {
        if (isInPlaybackState()) {
            if (this.duration > 0) {
                return this.duration;
            }
            this.duration = this.mediaPlayer.getDuration();
            return this.duration;
        }
        this.duration = -1;
        return this.duration;
    }

    public int getVideoHeight() {
        return this.videoHeight;
    }

    public int getVideoWidth() {
        return this.videoWidth;
    }

    public void disableFocus() {
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    public void stopAndReset() {
        clearSpeedChanged();
        stopPlayback();
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && this.mediaPlayer.isPlaying();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Six key codes are excluded and always go to super. Without a controller or outside
        // playback, every key goes to super.
        boolean isKeyCodeSupported = (keyCode == 4 || keyCode == 24 || keyCode == 25 || keyCode == 82 || keyCode == 5 || keyCode == 6) ? false : true;
        if (isInPlaybackState() && isKeyCodeSupported && this.mediaController != null) {
            // This group toggles play and pause, and shows the controller while paused.
            if (keyCode == 79 || keyCode == 85 || keyCode == 62) {
                if (this.mediaPlayer.isPlaying()) {
                    pause();
                    this.mediaController.show();
                } else {
                    start();
                    this.mediaController.hide();
                }
                return true;
            } else if (keyCode == 126) {
                if (this.mediaPlayer.isPlaying()) {
                    return true;
                }
                start();
                this.mediaController.hide();
                return true;
            } else if (keyCode == 86 || keyCode == 127) {
                if (this.mediaPlayer.isPlaying()) {
                    pause();
                    this.mediaController.show();
                }
                return true;
            } else {
                // Any other supported key toggles the controller and is still passed to super.
                toggleController();
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size the parent offers, whatever the video's aspect ratio.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the event unconsumed, so the view does not get the rest of the
        // gesture and each gesture toggles the controller once.
        if (isInPlaybackState() && this.mediaController != null) {
            toggleController();
        }
        return false;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        if (isInPlaybackState() && this.mediaController != null) {
            toggleController();
        }
        return false;
    }

    @Override
    public void pause() {
        // Progress reports are stopped while paused. The target becomes 4 even when nothing is
        // playing, so a player still preparing will not auto-start, since resumeFromTarget only
        // handles 3 and 9.
        clearSpeedChanged();
        if (isInPlaybackState() && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
            this.currentState = STATE_PAUSED;
        }
        this.targetState = STATE_PAUSED;
    }

    @Override
    public void seekTo(int i) {
        // With a live player the seek runs now and any stored position is dropped; otherwise the
        // position is stored.
        if (isInPlaybackState()) {
            this.mediaPlayer.seekTo(i);
            this.seekPosition = TARGET_IDLE;
            return;
        }
        this.seekPosition = i;
    }

    public void setCheckSpeedMode(int checkSpeedMode) {
        // Only 0, 1 and 2 are accepted; any other value keeps the previous mode. A polling thread
        // already running is not stopped.
        switch (checkSpeedMode) {
            case TARGET_IDLE /*0*/:
            case STATE_PREPARING /*1*/:
            case CHECK_SPEED_BUFFER /*2*/:
                this.checkSpeedMode = checkSpeedMode;
            default:
        }
    }

    public void setCounter(VideoViewSource counter) {
        this.counter = counter;
    }

    public void setHardwareDecoder(boolean hardwareDecoder) {
        this.hardwareDecoder = hardwareDecoder;
    }

    public void setMediaBufferingIndicator(View vw) {
        if (this.bufferingView != null) {
            // The previous indicator gets visibility 8 before it is replaced; the new view's
            // visibility is not changed here.
            this.bufferingView.setVisibility(8);
        }
        this.bufferingView = vw;
    }

    public void setMediaController(MediaController controller) {
        if (this.mediaController != null) {
            this.mediaController.hide();
        }
        this.mediaController = controller;
        // With no player yet, attachController does nothing, but openVideo calls it again once a
        // player exists.
        attachController();
    }

    /**
     * A value of 0 turns off that message. A positive errorMessageWhat also makes openVideo report
     * the URI when a new open arrives during preparation or has no holder.
     */
    public void setMessage(Handler messageHandler, int messageWhat, int errorMessageWhat) {
        this.messageHandler = messageHandler;
        this.messageWhat = messageWhat;
        this.errorMessageWhat = errorMessageWhat;
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener bufferingListener) {
        this.bufferingListener = bufferingListener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener preparedListeners) {
        this.preparedListener = preparedListeners;
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener seekCompleteListener) {
    }

    public void setVideoChroma(int chroma) {
        // The choice is stored so openVideo can apply it to each new player.
        getHolder().setFormat(chroma == 0 ? 4 : 1);
        this.chroma = chroma;
    }

    public void setVideoLayout(int layout, float aspectRatio) {
        // The surface buffer is fixed to the last video size stored through setVideoWidth and
        // setVideoHeight.
        getHolder().setFixedSize(this.videoWidth, this.videoHeight);
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        setVideoURI(uri, null);
    }

    /**
     * Clears any stored seek and opens at once. Without surfaceReady or a holder, openVideo
     * returns without effect, and the static openVideo(view) can retry later.
     */
    public void setVideoURI(Uri uri, Map headers) {
        this.videoUri = uri;
        this.headers = headers;
        this.seekPosition = TARGET_IDLE;
        openVideo();
        requestLayout();
        invalidate();
    }

    public void setVolume(float audio, float vol) {
        // Ignored when there is no player; the volume field is not updated here.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setVolume(audio, vol);
        }
    }

    @Override
    public void start() {
        // Before starting, checkSpeed(0) records the position and, with a mode active, starts the
        // polling thread. The target becomes 3 in every case, so a player still preparing starts
        // once resumeFromTarget runs.
        if (isInPlaybackState()) {
            checkSpeed(TARGET_IDLE);
            this.mediaPlayer.start();
            this.currentState = STATE_PLAYING;
        }
        this.targetState = STATE_PLAYING;
    }
}
