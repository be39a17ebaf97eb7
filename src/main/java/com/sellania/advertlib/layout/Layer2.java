/*
 * Supplies the base Fragment for layers: subclasses name a layout and a layer id, and onCreateView
 * wraps the content in a full-screen FrameLayout kept in rootLayout. With the default MODE_NONE,
 * the layout is inflated at once and onViewReady is called. Other load modes inflate on a worker
 * thread through run, and loadState, guarded by the object's lock, records whether the worker or
 * onLoadFinished arrives first so the view is attached only after both. Dialogs, popups, messages
 * and the loading spinner are posted to the UI thread of the activity from ImageCacheManager.
 * Helper task classes reach private fields through the static accessors.
 */
package com.sellania.advertlib.layout;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import golive.common.UIHelper;

import org.w3c.dom.Document;

import unnamed.AdvertController;
import unnamed.ResponseError;
import unnamed.AttachViewTask;
import unnamed.DrawableIds;
import unnamed.GoliveViewUtils;
import unnamed.HandlerUtil;
import unnamed.ImageCacheManager;
import unnamed.Layer2ClickListener;
import unnamed.Layer2ClickListener2;
import unnamed.ReplaceDialogTask;
import unnamed.SetFlagTask;
import unnamed.ShowDialogTask;
import unnamed.ShowPopupTask;
import unnamed.StringResIds;

public abstract class Layer2 extends Fragment implements Runnable {


    /**
     * These values double as loadState steps for deferred loading and as message codes sent
     * through HandlerUtil, e.g. STATE_RETRY for reported events.
     */
    public static final int STATE_DEFAULT = 0;
    public static final int STATE_CONFIRM = 1;
    public static final int STATE_CANCEL = 2;
    public static final int STATE_RETRY = 3;
    public static final int STATE_CLOSE = 4;
    public static final int STATE_BACK = 5;
    public static final int STATE_EXIT = 6;
    public static final int STATE_TIMEOUT = 10;


    public static final int TYPE_TOAST = 1;
    public static final int TYPE_DIALOG = 2;
    public static final int TYPE_TIP = 3;

    public static final int PRIORITY_LOW = 1;
    public static final int PRIORITY_MEDIUM = 2;
    public static final int PRIORITY_HIGH = 3;
    public static final int PRIORITY_URGENT = 4;
    public static final int PRIORITY_CRITICAL = 5;

    public static final int TIMEOUT_MS = 100;

    public static final int ALIGN_START = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_END = 2;

    /**
     * These are instance fields but still constant expressions, so isReady can switch on them.
     * Subclasses override getLoadMode to move away from MODE_NONE.
     */
    public final int MODE_NONE = 0;
    public final int MODE_FIRST = 1;
    public final int MODE_SECOND = 2;

    /**
     * Created once in onCreateView and reused on later calls. It is the parent of the inflated
     * layout and of the loading spinner.
     */
    public FrameLayout rootLayout;
    protected String TAG = "Layer2";

    /**
     * loadStarted keeps the worker thread from starting more than once. loadState is read and
     * written by both the UI thread and the worker.
     */
    private boolean loadStarted = false;
    private int loadState = STATE_DEFAULT;

    /**
     * Stays -1 until setIndex is called.
     */
    private int index = -1;
    private Bundle arguments;
    private Object data;
    private Context context = null;
    /**
     * Set only by run in deferred modes. When it is non-null, getHostView searches it instead of
     * rootLayout.
     */
    private View contentView;
    private Resources resources = null;
    public Dialog dialog;
    private FrameLayout loadingContainer;
    private ProgressBar loadingBar;
    private View.OnClickListener confirmListener = new Layer2ClickListener(this);
    private View.OnClickListener cancelListener = new Layer2ClickListener2(this);


    /**
     * An activity must exist when the layer is constructed, since its resources are fetched here
     * and used later for message strings.
     */
    public Layer2() {
        super();
        context = ImageCacheManager.getActivity();
        resources = context.getResources();
    }

    // accessors used by the helper classes
    public static View contentViewOf(Layer2 layer) {
        return layer.contentView;
    }

    public static void setLoadState(Layer2 layer, int state) {
        layer.loadState = state;
    }

    public static Context contextOf(Layer2 layer) {
        return layer.context;
    }

    public int getLoadMode() {
        return MODE_NONE;
    }

    public abstract int getLayerId();

    public abstract int getLayoutResId();


    /**
     * Builds the spinner at most once. It returns early if rootLayout is missing, the spinner
     * already exists, or no context is available. The container is a hidden square of
     * scaleToMin(120), centred on screen; e.g. a width of 120 on a 1920 by 1080 screen gives
     * margins of 900 and 480.
     */
    private void addLoadingSpinner() {
        if ((rootLayout != null) && (loadingContainer == null)) {
            Context context = getAppContext();
            ViewGroup view = rootLayout;
            if (context == null) {
                return;
            }
            int width = UIHelper.scaleToMin(120);

            loadingContainer = new FrameLayout(context);
            UIHelper.setVisible(loadingContainer, false);

            UIHelper.setMarginsAndSize2(loadingContainer, //
                    (UIHelper.getScreenWidth() - width) / 2, //
                    (UIHelper.getScreenHeight() - width) / 2, //
                    width, width);
            view.addView(loadingContainer);


            loadingBar = new ProgressBar(context);
            UIHelper.setSize2(loadingBar, //
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, //
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            loadingContainer.addView(loadingBar);
            Drawable drawable = context.getResources().getDrawable(DrawableIds.loading_large_bg);
            loadingBar.setIndeterminateDrawable(drawable);
        }
    }

    public boolean needsBackgroundLoad() {
        return false;
    }

    public boolean isCacheable() {
        return false;
    }

    public boolean isExclusiveLayer() {
        return false;
    }

    protected void onPrepareLoad() {
    }

    /**
     * MODE_NONE layers are always ready. Other modes are ready only once loadState equals
     * STATE_CLOSE, which in this class can only be set through setLoadState.
     */
    public final boolean isReady() {
        boolean ready = false;

        switch (getLoadMode()) {
            case MODE_NONE:
                ready = true;
                break;
            default:
                ready = (loadState == Layer2.STATE_CLOSE);
                break;
        }
        return ready;
    }

    public final String getLayerIdString() {
        int id = getLayerId();
        // e.g. layer id 603 yields "603".
        return "" + id;
    }

    protected TextView createHintView() {
        Context context = getAppContext();
        int padding2 = UIHelper.scaleWidth(30);
        int paddingV = UIHelper.scaleHeight(40);

        TextView label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIHelper.scaleMinAsFloat(30));
        label.setPadding(padding2, paddingV, padding2, paddingV);
        label.setGravity(Gravity.CENTER);
        int bgRes = DrawableIds.shopping_cart_hint;
        label.setBackgroundResource(bgRes);
        return label;
    }

    /**
     * Keeps at most one dialog per layer. On the main thread, the previous dialog is dismissed
     * before the new one is shown; from any other thread, the same work is posted to the UI thread
     * as a ReplaceDialogTask.
     */
    public void showDialog(String message, View.OnClickListener confirm, Runnable cancel) {
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }

            dialog = GoliveViewUtils.showOkDialog(//
                    getAppContext(), message, confirm, cancel);
        } else {
            Activity a = ImageCacheManager.getActivity();
            a.runOnUiThread(new ReplaceDialogTask(this, message, confirm, cancel));
        }
    }

    public boolean handleMotion(MotionEvent event) {
        return false;
    }

    public boolean onKey(int keyCode) {
        return false;
    }

    public void onViewReady() {
    }


    // ****************************************************************************
    //
    // interface
    //
    // ****************************************************************************
    public void onFocusItem2(boolean left) {
        log("onFocusItem()," + "left=" + left);
    }

    public void onSwitch(int direction) {
    }

    public void onShow2(int reason) {
        log("onShow(" + reason + "); " + getLayerId());
    }

    public void onHide2(int reason) {
        log("onHide()" + reason);
    }

    public void onLayerShown() {
    }

    public void onLayerHidden() {
    }

    public void onLayerRefresh() {
    }

    public void onLayerReset() {
    }

    /** Overlay (cloud mask or guide) shown (1), dismissed (-1) or clicked (0). */
    public void onCoverChanged(int state) {
    }

    public final boolean isResponseOk(Document doc) {
        return checkResponse(doc, StringResIds.http_call_error, 0);
    }

    /**
     * A null error message from ResponseError means success, and true is returned at once.
     * Otherwise the popup is only posted, so it appears after the caller already has false.
     * TYPE_TOAST picks confirmListener, TYPE_DIALOG picks cancelListener, and any other value,
     * such as the 0 from isResponseOk, leaves no listener. A messageId of zero or less falls back
     * to http_call_error, formatted with the server message.
     */
    public final boolean checkResponse(Document doc, int messageId, int confirmType) {
        String message = ResponseError.getErrorMessage(doc);

        boolean ok = (message == null);
        if (!ok) {
            View.OnClickListener button = null;
            if (confirmType == TYPE_TOAST) {
                button = confirmListener;
            }
            if (confirmType == TYPE_DIALOG) {
                button = cancelListener;
            }

            message = resources.getString((messageId > 0) ? messageId : StringResIds.http_call_error, message);

            Activity a = ImageCacheManager.getActivity();
            if (a != null) {
                a.runOnUiThread(new ShowPopupTask(this, message, button));
            }
        }
        return ok;
    }


    public final boolean isLayerActive() {
        return AdvertController.hasAdvertAt(getLayerId());
    }

    public final Context getAppContext() {
        if (context == null) {
            context = ImageCacheManager.getActivity();
        }
        return context;
    }

    public final Resources getResourcesOf() {
        return resources;
    }

    /**
     * The finders below cast whatever view has the given id, so a view of another type throws
     * ClassCastException, while a missing id gives null.
     */
    public final View findView(int id) {
        View view = getHostView().findViewById(id);
        return view;
    }

    public final LinearLayout findLinearLayout(int id) {
        LinearLayout view = (LinearLayout) getHostView().findViewById(id);
        return view;
    }

    public final RelativeLayout findRelativeLayout(int id) {
        RelativeLayout view = (RelativeLayout) getHostView().findViewById(id);
        return view;
    }

    public final FrameLayout findFrameLayout(int id) {
        FrameLayout view = (FrameLayout) getHostView().findViewById(id);
        return view;
    }

    public final TextView findTextView(int id) {
        TextView view = (TextView) getHostView().findViewById(id);
        return view;
    }

    public final Button findButton(int id) {
        Button view = (Button) getHostView().findViewById(id);
        return view;
    }

    public final ImageView findImageView(int id) {
        ImageView view = (ImageView) getHostView().findViewById(id);
        return view;
    }

    public final void setExtras(Bundle data) {
        arguments = data;
    }

    public final void setData(Object data) {
        this.data = data;
    }

    public final Bundle getExtras() {
        // Without setExtras, a fresh empty Bundle is returned on each call, so values put into it
        // are not kept.
        Bundle data = (arguments != null) ? arguments : (new Bundle());
        return data;
    }

    public final Object getData() {
        return data;
    }

    protected void onLoadBackground() {
    }

    protected String getLayerName() {
        return "Layer";
    }

    /**
     * Second half of the deferred-load handshake, using the same lock as the block in run. If the
     * worker has not finished (STATE_CONFIRM), it only records the call as STATE_CANCEL. If the
     * worker has finished (STATE_RETRY), it posts AttachViewTask, but only while
     * ImageCacheManager.advertEnabled is set and an activity exists. MODE_NONE layers skip all of
     * this.
     */
    public final synchronized void onLoadFinished() {
        if (getLoadMode() != MODE_NONE) {
            if (loadState == STATE_CONFIRM) {
                loadState = STATE_CANCEL;
            } else if (loadState == STATE_RETRY) {
                Activity a = ImageCacheManager.getActivity();
                if (ImageCacheManager.advertEnabled && (a != null)) {
                    AttachViewTask runnable = new AttachViewTask(this);
                    a.runOnUiThread(runnable);
                }
            }
        }
    }

    public final void setIndex(int i) {
        index = i;
    }

    public final int getIndex() {
        return index;
    }

    public void log(String message) {
        // e.g. a layer named "Layer" with id 603 prints "AdvertActivity,
        // Layer(603):onEvent=onResume".
        String l = getLayerName() + "(" + getLayerId() + ")";
        System.out.println("AdvertActivity, " + l + ":" + message);
    }

    public final void reportEvent(int statusId, String message, int priority) {
        // Events are dropped unless AdvertController reports an advert at this layer's id;
        // otherwise they are sent as STATE_RETRY with statusId, priority and message. The wrappers
        // below pass 0 for no status, null for no message, and 80 as the priority in reportInfo
        // and showErrorToast.
        if (isLayerActive()) {
            HandlerUtil.sendArgsObj(null, STATE_RETRY, statusId, priority, message);
        }
    }

    public final void reportMessage(String message, int priority) {
        reportEvent(0, message, priority);
    }

    public final void reportStatus(int statusId, int priority) {
        reportEvent(statusId, null, priority);
    }

    public final void reportInfo(String message) {
        reportEvent(0, message, 80);
    }

    public final void showErrorToast(int statusId) {
        reportEvent(statusId, null, 80);
    }

    public final void showMessage(int messageId, int confirmType) {
        View.OnClickListener confirmAction = null;
        if (confirmType == TYPE_TOAST) {
            confirmAction = confirmListener;
        }
        if (confirmType == TYPE_DIALOG) {
            confirmAction = cancelListener;
        }

        // Ids of zero or less fall back to http_call_fail. The text is used unformatted, and the
        // listener choice follows checkResponse.
        messageId = (messageId > 0) ? messageId : StringResIds.http_call_fail;
        String message = resources.getString(messageId);

        Activity a = ImageCacheManager.getActivity();
        if (a != null) {
            a.runOnUiThread(new ShowDialogTask(this, message, confirmAction));
        }
    }

    public final void showFailure() {
        showMessage(StringResIds.http_call_fail, 0);
    }

    /**
     * Can be called from any thread, since the flag change is posted to the UI thread. It does
     * nothing when the fragment is detached or no activity exists.
     */
    public final void setLoading(boolean loading) {
        SetFlagTask runnable = new SetFlagTask(this, loading);
        if (!isDetached()) {
            Activity a = ImageCacheManager.getActivity();
            if (a != null) {
                a.runOnUiThread(runnable);
            }
        }
    }

    public final void setLoadingVisible(boolean visible) {
        updateLoading(visible, -1, -1);
    }

    /**
     * Negative coordinates centre the spinner on screen, while non-negative ones are taken as its
     * centre point; e.g. x = 500 with a width of 120 gives a left margin of 440. The spinner is
     * created on first use and brought to the front when shown.
     */
    public final void updateLoading(boolean visible, int x, int y) {
        addLoadingSpinner();
        if (visible && loadingContainer != null) {
            FrameLayout view = loadingContainer;
            int width = UIHelper.scaleToMin(120);
            if (x < 0) {
                x = (UIHelper.getScreenWidth() - width) / 2;
            } else {
                x = x - width / 2;
            }

            if (y < 0) {
                y = (UIHelper.getScreenHeight() - width) / 2;
            } else {
                y = y - width / 2;
            }
            UIHelper.setMargins2(view, x, y);
        }
        if (visible && loadingContainer != null) {
            loadingContainer.bringToFront();
        }
        UIHelper.setVisible(loadingContainer, visible);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        log("onEvent=onCreateView");
        // The guard makes a re-created view return the same rootLayout without inflating again or
        // calling onViewReady a second time.
        if (rootLayout == null) {
            log("inflate=" + getLayerId());
            rootLayout = new FrameLayout(getAppContext());
            UIHelper.setSize2(rootLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            if (getLoadMode() == MODE_NONE) {
                View view = inflater.inflate(getLayoutResId(), null, false);
                rootLayout.addView(view);
                onViewReady();
            } else {
                // Sets loadState to STATE_CONFIRM before the worker starts, so run can tell
                // whether onLoadFinished came first.
                if (!loadStarted) {
                    loadStarted = true;
                    loadState = STATE_CONFIRM;
                    onPrepareLoad();
                    Thread thread = new Thread(this);
                    thread.start();
                }
            }
        }

        // onShow2 runs here only for MODE_NONE or once loading has reached STATE_CLOSE, so the
        // first creation of a deferred layer does not call it.
        if (getLoadMode() == MODE_NONE || loadState == Layer2.STATE_CLOSE) {
            onShow2(STATE_DEFAULT);
        }
        return rootLayout;
    }

    /**
     * Runs on the worker thread. It inflates the layout into contentView, which is not added to
     * rootLayout here, and then runs onLoadBackground.
     */
    @Override
    public void run() {
        contentView = LayoutInflater.from(getAppContext()).inflate(getLayoutResId(), null, false);
        onLoadBackground();
        synchronized (this) {
            // Finishing is immediate for MODE_FIRST, or when onLoadFinished already came
            // (STATE_CANCEL); otherwise STATE_RETRY waits for a later onLoadFinished. e.g.
            // MODE_SECOND with onLoadFinished first goes CONFIRM to CANCEL; here done is true, the
            // state becomes RETRY, and the nested call, which re-enters the same lock, posts the
            // attach.
            boolean done = (getLoadMode() == MODE_FIRST || loadState == STATE_CANCEL);
            loadState = STATE_RETRY;
            if (done) {
                onLoadFinished();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        log("onEvent=onAttach");

    }

    @Override
    public void onDetach() {
        super.onDetach();
        log("onEvent=onDetach");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log("onEvent=onCreate");

    }

    @Override
    public void onResume() {
        super.onResume();
        log("onEvent=onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        log("onEvent=onPause");

    }

    @Override
    public void onStop() {
        super.onStop();
        log("onEvent=onStop");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        log("onEvent=onDestroyView");

    }

    @Override
    public void onStart() {
        super.onStart();
        log("onEvent=onStart");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        log("onEvent=onDestroy");

    }

    /**
     * Prefers the worker-inflated contentView, so the finders search rootLayout until the deferred
     * layout exists and that layout afterwards.
     */
    private View getHostView() {
        return (contentView == null) ? rootLayout : contentView;
    }

}
