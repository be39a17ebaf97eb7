/*
 * Shows a full-screen upgrade prompt as one shared DialogFragment, held in the static sInstance,
 * which other threads drive through static methods. showDialog creates the instance on first use
 * and passes an integer code through dispatchCode to showCode. showCode stores the code and either
 * shows the fragment or re-lays out the open view. postState sends short-lived result codes to
 * handleCode, which shows a hint and schedules a delayed dismissal. Calls made off the main looper
 * are re-posted on the handler given at creation, and onDismiss clears the singleton and reports
 * the last code and the user's choice to the ChoiceListener.
 */
package com.sellania.advertsdk.customview;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;

import unnamed.ChoiceListener;
import unnamed.DismissRunnable;
import unnamed.DrawableIds3;
import unnamed.GoliveViewUtils;
import unnamed.ImageCache2;
import unnamed.LayoutIds4;
import unnamed.LocalizedStrings;
import unnamed.SafeDismissRunnable;
import unnamed.SetProgressRunnable;
import unnamed.SetTextRunnable;
import unnamed.ShowMessageRunnable;
import unnamed.ShowProgressRunnable;
import unnamed.StringResourceIds;
import unnamed.UpgradeManager;
import unnamed.ViewIds3;

public class UpgradeHintDialog extends DialogFragment implements
		OnClickListener, OnFocusChangeListener, OnKeyListener {

	/**
	 * Negative codes mark no state, progress or failure. applyLayoutForCode has a layout for every
	 * code here except CODE_NONE and CODE_INSTALL.
	 */
	public final static int CODE_NONE = -1;
	public final static int CODE_INTERFACE_FAILED = -2;
	public final static int CODE_GETTING_INFO = -3;
	public final static int CODE_INFO_FAILED = -4;
	public final static int CODE_ERROR_MESSAGE = -6;
	public final static int CODE_DOWNLOADING = -5;
	public final static int CODE_NO_SAVE_PATH = -7;
	public final static int CODE_DOWNLOAD_FAILED = -8;
	public final static int CODE_NEWEST_VERSION = 2;
	public final static int CODE_INSTALL = 3;
	/**
	 * The four update codes show the choice panel. Both optional codes set the same text, and so
	 * do both forced codes. The forced codes differ from the optional ones only in hiding cancel
	 * when UpgradeManager.autoCheckUpgrade is set.
	 */
	public final static int CODE_OPTIONAL_UPDATE = 31;
	public final static int CODE_FORCE_UPDATE = 32;
	public final static int CODE_OPTIONAL_NOSTORE = 6;
	public final static int CODE_FORCE_NOSTORE = 7;
	
	/**
	 * All view fields stay null until onCreateView. A non-null rootView is what lets
	 * applyLayoutForCode touch the others.
	 */
	private View rootView;
	private ImageView bgImageView;
	private ImageView planeImageView;
	private TextView hintView;

	private FrameLayout chooseLayout;
	private TextView contentView;
	private LinearLayout buttonsLayout;
	private TextView cancelButton;
	private TextView sureButton;

	private RelativeLayout downloadLayout;
	private TextView downloadTipView;
	/**
	 * These are null before onCreateView. The static setters check for null, so updates sent
	 * before the view exists are dropped, not queued.
	 */
	public TextView downloadPercentView;
	public ProgressBar downloadProgressBar;

	/**
	 * Set by handleCode for CODE_ERROR_MESSAGE and read by applyLayoutForCode as the hint text, so
	 * it must be stored before that layout runs.
	 */
	private String errorMessage;
	private Context context;
	/**
	 * Reported to the listener on each click and on dismiss. handleCode does not change it once
	 * the view exists.
	 */
	private int currentCode = CODE_NONE;
	public static final String FRAGMENT_TAG = "UpgradeHintDialog";
	/**
	 * -1 means no choice, 0 means cancel was pressed and 1 means sure was pressed.
	 * applyLayoutForCode resets it to -1 on every new layout.
	 */
	private int userChoice = -1;
	private int lastState = -1;

	/**
	 * These static entry points reach the private showCode, handleCode and busy field for code
	 * that holds a dialog reference. Unlike the singleton methods below, they act on the given
	 * dialog and do no thread check.
	 */
	public static void applyCode(UpgradeHintDialog dialog, int code) {
		dialog.showCode(code);
	}
	
	public static void applyStateWithMessage(UpgradeHintDialog dialog, int
			state, String message) {
		dialog.handleCode(state, message);
	}
	
	public static void setBusy(UpgradeHintDialog dialog, boolean busy) {
		dialog.busy = busy;
	}
	
	/**
	 * Does nothing when no dialog exists. The thread switch happens inside setPercentText.
	 */
	public static void setHintMessage(String message) {
		if (sInstance != null) {
			sInstance.setPercentText(message);
		}
	}
	
	public static void setDialogCancelable(boolean cancelable) {
		if (sInstance != null) {
			sInstance.setCancelable(cancelable);
		}
	}
	
	/**
	 * Counts only a resumed dialog. It is false between show() and onResume and after onPause,
	 * even while the fragment is added.
	 */
	public static boolean isShowing() {
		return sInstance != null && sInstance.isResumed();
	}
	
	/**
	 * Returns CODE_NONE when no dialog exists, so a missing dialog looks the same as a dialog
	 * holding CODE_NONE.
	 */
	public static int getCurrentCode() {
		return sInstance != null ? sInstance.currentCode : CODE_NONE;
	}
	
	public static void setProgress(int progress) {
		if (sInstance != null) {
			sInstance.setProgressInternal(progress);
		}
	}
	
	/**
	 * Unlike setProgress, this calls setMax directly on the calling thread. It has no effect
	 * before onCreateView, which starts the bar at a max of 100.
	 */
	public static void setDownloadMax(int max) {
		if (sInstance != null && sInstance.downloadProgressBar != null) {
			sInstance.downloadProgressBar.setMax(max);
		}
	}
	
	public static UpgradeHintDialog getCurrentInstance() {
		return sInstance;
	}
	
	/**
	 * Returns -1 when no dialog exists or when no button was pressed since the last layout.
	 */
	public static int getUserChoice() {
		return sInstance != null ? sInstance.userChoice : -1;
	}

	/**
	 * With no dialog the call is dropped, so a state cannot open the dialog; only showDialog can.
	 * Off the main looper, a ShowMessageRunnable carrying the code and message is posted to the
	 * dialog's handler.
	 */
	public static void postState(int code, String message) {
		if (sInstance != null) {
			if (Looper.getMainLooper().equals(Looper.myLooper())) {
				sInstance.handleCode(code, message);
			} else {
				sInstance.handler.post(new ShowMessageRunnable(code, message));
			}
		}
	}

	/**
	 * Only code is used when a dialog already exists; the singleton keeps its own handler, manager
	 * and listener. Example: a second showDialog with a new listener while a dialog is open only
	 * changes the code.
	 */
	public static void showDialog(Context context, Handler handler, FragmentManager manager,
			ChoiceListener listener, int code) {
		if (sInstance == null) {
			sInstance = getInstance(context, handler, manager, listener);
		}
		sInstance.dispatchCode(code);
	}
	
	/**
	 * The handler runs calls made off the main looper and the delayed dismissals. Only the private
	 * constructor sets it, together with listener and fragmentManager.
	 */
	private Handler handler = null;
    private ChoiceListener listener;
    private FragmentManager fragmentManager;

    /** For the framework, which creates the dialog again when its activity is recreated. */
    public UpgradeHintDialog() {
    }

    /**
     * Only getInstance calls this. context is later replaced by the activity in onAttach.
     */
    private UpgradeHintDialog(Context context, Handler handler, FragmentManager manager, ChoiceListener listener) {
        this.context = context;
        this.fragmentManager = manager;
		this.handler = handler;
        this.listener = listener;
	}

    /**
     * Set by getInstance and cleared only in onDismiss. After a dismissal, the next showDialog
     * builds a fresh instance.
     */
    private static UpgradeHintDialog sInstance;

    /**
     * synchronized makes the null check and the creation atomic among getInstance callers.
     * showDialog does its own unsynchronized check before calling here.
     */
    public static synchronized UpgradeHintDialog getInstance(Context context, Handler handler, FragmentManager
            manager, ChoiceListener listener) {
        if (sInstance == null) {
            sInstance = new UpgradeHintDialog(context, handler, manager, listener);
        }

        return sInstance;
    }
    
    private void setVisibilityIfChanged(View view, int visibility) {
    	if (view.getVisibility() != visibility) {
    		view.setVisibility(visibility);
    	}
    }

    /**
     * While true, CODE_NONE and an empty CODE_ERROR_MESSAGE do not dismiss. handleCode only raises
     * it in effect; setBusy is the way to lower it.
     */
    private boolean busy = false;
    /**
     * Once the view exists, this changes only the visible panel and not currentCode, so the
     * listener still receives the code that showCode set. Codes without a case are ignored.
     */
    private void handleCode(int code, String message) {
    	switch (code) {
    		case CODE_NONE: {
    			if (!busy) {
    				dismiss();
    			}
    		} break;
    		case CODE_ERROR_MESSAGE: {
    			errorMessage = message;
    			if (TextUtils.isEmpty(message)) {
    				if (!busy) {
    					busy = false;
    					dismiss();
    				}
    			} else {
    				// busy is raised before the layout, so a CODE_NONE arriving while the message
    				// is up cannot close it early.
    				busy = true;
    				sInstance.applyLayoutForCode(code);
    				// Example: the installing message stays up for 15000 ms, and any other
    				// non-empty text stays up for 2000 ms.
    				handler.postDelayed(new SafeDismissRunnable(this), 
    						LocalizedStrings.installingMessage().equals(message) ? 15000 : 2000);
    			}
    		} break;
    		case CODE_NO_SAVE_PATH:
    		case CODE_DOWNLOAD_FAILED:
    		case CODE_NEWEST_VERSION:
    		case CODE_INFO_FAILED:
    		// Each of these results shows a fixed hint for 2000 ms before a DismissRunnable runs.
    		case CODE_INTERFACE_FAILED: {
    			busy = true;
    			sInstance.applyLayoutForCode(code);
    			handler.postDelayed(new DismissRunnable(this), 2000);
    		} break;
    		default: break;
    	}
    }
    
    /**
     * Views may only be changed on the main thread, so other threads post a SetTextRunnable
     * instead. The null check runs on the calling thread.
     */
    private void setPercentText(String text) {
    	if (downloadPercentView != null) {
    		if (Looper.getMainLooper().equals(Looper.myLooper())) {
    			downloadPercentView.setText(text);
    		} else {
				handler.post(new SetTextRunnable(this, text));
    		}
    	}
    }
    
    /**
     * After the bar update, each call sends sendUpgradeMessageArg1(0) when autoCheckUpgrade is
     * set, even with no view. Any exception from that step is swallowed.
     */
    private void setProgressInternal(int progress) {
		if (downloadProgressBar != null) {
			if (Looper.getMainLooper().equals(Looper.myLooper())) {
				downloadProgressBar.setProgress(progress);
			} else {
				handler.post(new SetProgressRunnable(this, progress));
			}
		}
		
		try {
			if (UpgradeManager.autoCheckUpgrade) {
				UpgradeManager.sendUpgradeMessageArg1(0);
			}
		} catch (Exception ex) {}
	}
    
    /**
     * Every call first sends sendUpgradeMessageArg2(1). onDismiss later sends -1 as its
     * counterpart.
     */
    private void showCode(int code) {
    	UpgradeManager.sendUpgradeMessageArg2(1);
    	// If the dialog is already resumed, a new code only re-lays out the open view. Otherwise
    	// the code is stored so onCreateView lays out for it, and show() runs if not yet added.
    	if (sInstance.isResumed() 
    			&& sInstance.currentCode != code) {
    		currentCode = code;
			applyLayoutForCode(code);
    	} else {
        	currentCode = code;
        	if (!isAdded()) {
        		show(fragmentManager, FRAGMENT_TAG);
        	}
    	}
    }
    
    /**
     * Every layout starts from the same baseline: no choice made (-1), cancel button visible,
     * dialog cancelable. The forced-update cases may then hide cancel again. Exactly one of hint,
     * choice or download panel is left visible. Codes without a case, such as CODE_NONE or
     * CODE_INSTALL, still reset that baseline but keep the panels as they were. Before the view
     * exists, the code is only stored, for onCreateView.
     */
    private void applyLayoutForCode(int code) {
    	if (rootView == null) {
    		currentCode = code;
    		return;
    	}
    	userChoice = -1;
		setVisibilityIfChanged(cancelButton, View.VISIBLE);
		setCancelable(true);
    	switch (code) {
    		case CODE_GETTING_INFO: {
    			setVisibilityIfChanged(hintView, View.VISIBLE);
    			setVisibilityIfChanged(chooseLayout, View.INVISIBLE);
    			setVisibilityIfChanged(downloadLayout, View.INVISIBLE);
    			hintView.setText(getString(
    					StringResourceIds.gettingupgradeinfo));
    			// hintView and downloadTipView are made focusable in onCreateView, so focus can
    			// move into the visible panel.
    			hintView.requestFocus();
    		} break;
    		case CODE_DOWNLOADING: {
    			setVisibilityIfChanged(hintView, View.INVISIBLE);
    			setVisibilityIfChanged(chooseLayout, View.INVISIBLE);
    			setVisibilityIfChanged(downloadLayout, View.VISIBLE);
    			downloadTipView.requestFocus();
    		} break;
    		case CODE_ERROR_MESSAGE: {
    			setVisibilityIfChanged(hintView, View.VISIBLE);
    			setVisibilityIfChanged(chooseLayout, View.INVISIBLE);
    			setVisibilityIfChanged(downloadLayout, View.INVISIBLE);
    			hintView.setText(errorMessage);
    			hintView.requestFocus();
    		} break;
    		case CODE_INFO_FAILED: {
    			setVisibilityIfChanged(hintView, View.VISIBLE);
    			setVisibilityIfChanged(chooseLayout, View.INVISIBLE);
    			setVisibilityIfChanged(downloadLayout, View.INVISIBLE);
    			hintView.setText(getString(
    					StringResourceIds.gettingupgradeinfo_fail));
    			hintView.requestFocus();
    		} break;
    		case CODE_OPTIONAL_UPDATE: {
    			setVisibilityIfChanged(hintView, View.INVISIBLE);
    			setVisibilityIfChanged(chooseLayout, View.VISIBLE);
    			setVisibilityIfChanged(downloadLayout, View.INVISIBLE);
    			sureButton.requestFocus();
    			contentView.setText(getString(
    					StringResourceIds.upgrade_optional_nostore));
    		} break;
    		case CODE_FORCE_UPDATE: {
    			setVisibilityIfChanged(hintView, View.INVISIBLE);
    			setVisibilityIfChanged(chooseLayout, View.VISIBLE);
    			setVisibilityIfChanged(downloadLayout, View.INVISIBLE);
    			// The dialog stays cancelable here, because the baseline setCancelable(true) is
    			// not undone.
    			if (UpgradeManager.autoCheckUpgrade) {
        			setVisibilityIfChanged(cancelButton, View.GONE);
    			}
    			sureButton.requestFocus();
    			contentView.setText(getString(
    					StringResourceIds.upgrade_force_nostore));
    		} break;
    		case CODE_DOWNLOAD_FAILED: {
    			setVisibilityIfChanged(hintView, View.VISIBLE);
    			setVisibilityIfChanged(chooseLayout, View.INVISIBLE);
    			setVisibilityIfChanged(downloadLayout, View.INVISIBLE);
    			hintView.setText(getString(
    					StringResourceIds.upgradefailbydownload));
    			hintView.requestFocus();
    		} break;
    		case CODE_NO_SAVE_PATH: {
    			setVisibilityIfChanged(hintView, View.VISIBLE);
    			setVisibilityIfChanged(chooseLayout, View.INVISIBLE);
    			setVisibilityIfChanged(downloadLayout, View.INVISIBLE);
    			hintView.setText(getString(
    					StringResourceIds.novalidsavepath));
    			hintView.requestFocus();
    		} break;
    		case CODE_INTERFACE_FAILED: {
    			setVisibilityIfChanged(hintView, View.VISIBLE);
    			setVisibilityIfChanged(chooseLayout, View.INVISIBLE);
    			setVisibilityIfChanged(downloadLayout, View.INVISIBLE);
    			hintView.setText(getString(
    					StringResourceIds.failto_accessinterface));
    			hintView.requestFocus();
    		} break;
    		case CODE_OPTIONAL_NOSTORE: {
    			setVisibilityIfChanged(hintView, View.INVISIBLE);
    			setVisibilityIfChanged(chooseLayout, View.VISIBLE);
    			setVisibilityIfChanged(downloadLayout, View.INVISIBLE);
    			sureButton.requestFocus();
    			contentView.setText(getString(
    					StringResourceIds.upgrade_optional_nostore));
    		} break;
    		case CODE_FORCE_NOSTORE: {
    			setVisibilityIfChanged(hintView, View.INVISIBLE);
    			setVisibilityIfChanged(chooseLayout, View.VISIBLE);
    			setVisibilityIfChanged(downloadLayout, View.INVISIBLE);
    			if (UpgradeManager.autoCheckUpgrade) {
        			setVisibilityIfChanged(cancelButton, View.GONE);
    			}
    			sureButton.requestFocus();
    			contentView.setText(getString(
    					StringResourceIds.upgrade_force_nostore));
    		} break;
    		case CODE_NEWEST_VERSION: {
    			setVisibilityIfChanged(hintView, View.VISIBLE);
    			setVisibilityIfChanged(chooseLayout, View.INVISIBLE);
    			setVisibilityIfChanged(downloadLayout, View.INVISIBLE);
    			hintView.setText(getString(
    					StringResourceIds.newest_version));
    			hintView.requestFocus();
    		} break;
    		default: break;
    	}
    }
    
    /**
     * Acts on sInstance, not this. Off the main looper, a ShowProgressRunnable built from this
     * dialog and the code is posted instead.
     */
    public void dispatchCode(int code) {
    	if (Looper.getMainLooper().equals(Looper.myLooper())) {
    		sInstance.showCode(code);
    	} else {
    		handler.post(new ShowProgressRunnable(this, code));
    	}
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// onCreateView loads its background bitmaps with this activity context.
		context = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
	}

	/**
	 * Reports the choice at once without dismissing. onDismiss later calls the listener again with
	 * the same values, so a press followed by a dismissal gives two calls.
	 */
	@Override
	public void onClick(View v) {
		if (v.equals(cancelButton)) {
			userChoice = 0;
			if (listener != null) {
				listener.onChoice(currentCode, userChoice);
			}
		} else if (v.equals(sureButton)) {
			userChoice = 1;
			if (listener != null) {
				listener.onChoice(currentCode, userChoice);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return super.onCreateDialog(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A window feature must be requested before the dialog's content view is set, so this runs
		// before inflation.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The background is transparent here; onStart later replaces it with a translucent dim.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		
		rootView = inflater.inflate(LayoutIds4.dialog_upgradehint, container);
		
		//center dialog background
		bgImageView = (ImageView) rootView.findViewById(ViewIds3.iv_bg);
		planeImageView = (ImageView) rootView.findViewById(ViewIds3.iv_bg_plane);
		bgImageView.setBackgroundDrawable(new BitmapDrawable(ImageCache2.loadRawBitmap(context, 
				DrawableIds3.pic_update_dialogbg)));
		UIHelper.zoomAndApplyRect2(bgImageView, 189, 114, 1541, 852, ZoomMode.KeepHV);
		planeImageView.setBackgroundDrawable(new BitmapDrawable(ImageCache2.loadRawBitmap(context, 
				DrawableIds3.pic_update_plane)));
		UIHelper.zoomSize2(planeImageView, 933, 738,  ZoomMode.KeepHV);
		
		//hint text
		hintView = (TextView) rootView.findViewById(ViewIds3.tv_hint);
		UIHelper.zoomSize2(hintView, 850, 450, ZoomMode.KeepHV);
		hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				UIHelper.scaleMinAsFloat(60));
		hintView.setFocusable(true);
		
		chooseLayout = (FrameLayout) rootView.findViewById(ViewIds3.fl_choose);
		contentView = (TextView) rootView.findViewById(ViewIds3.tv_content);
		contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				UIHelper.scaleMinAsFloat(50));
		FrameLayout.LayoutParams contentLps = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// New FrameLayout params replace those from the layout file, so this margin and horizontal
		// centering alone place contentView and buttonsLayout inside chooseLayout.
		contentLps.topMargin = UIHelper.scaleToMin(330);
		contentLps.gravity = Gravity.CENTER_HORIZONTAL;
		contentView.setLayoutParams(contentLps);
		contentView.setFocusable(true);
		
		buttonsLayout = (LinearLayout) rootView.findViewById(ViewIds3.ll_btns);
		FrameLayout.LayoutParams buttonsLayoutLps = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		buttonsLayoutLps.topMargin = UIHelper.scaleToMin(600);
		buttonsLayoutLps.gravity = Gravity.CENTER_HORIZONTAL;
		buttonsLayout.setLayoutParams(buttonsLayoutLps);
		cancelButton = (TextView) rootView.findViewById(ViewIds3.btn_cancel);
		sureButton = (TextView) rootView.findViewById(ViewIds3.btn_sure);
		UIHelper.zoomSize3(sureButton, 271, 95, ZoomMode.KeepHV);
		UIHelper.zoomSize3(cancelButton, 271, 95, ZoomMode.KeepHV);
		// cancelButton keeps its LinearLayout params from the layout; only its left margin is
		// changed.
		LinearLayout.LayoutParams cancelLps = (LinearLayout.LayoutParams) cancelButton.getLayoutParams();
		cancelLps.leftMargin = UIHelper.scaleToMin(170);
		cancelButton.setLayoutParams(cancelLps);
		// Both buttons get the same pair of drawables through UIHelper.createStateList. The focus
		// listener registered below does nothing.
		GoliveViewUtils.setBackgroundCompat(sureButton, UIHelper.createStateList(getResources().getDrawable(DrawableIds3.pic_update_btunfocus), 
				getResources().getDrawable(DrawableIds3.pic_update_btfocus)));
		GoliveViewUtils.setBackgroundCompat(cancelButton, UIHelper.createStateList(getResources().getDrawable(DrawableIds3.pic_update_btunfocus), 
				getResources().getDrawable(DrawableIds3.pic_update_btfocus)));
		cancelButton.setFocusable(true);
		sureButton.setFocusable(true);
		cancelButton.setOnFocusChangeListener(this);
		sureButton.setOnFocusChangeListener(this);
		cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				UIHelper.scaleMinAsFloat(48));
		sureButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				UIHelper.scaleMinAsFloat(48));
		cancelButton.setGravity(Gravity.CENTER);
		sureButton.setGravity(Gravity.CENTER);
		cancelButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		
		downloadLayout = (RelativeLayout) rootView.findViewById(ViewIds3.rl_downprogress);
		UIHelper.zoomSize2(downloadLayout, 800, 300, ZoomMode.KeepHV);
		downloadTipView = (TextView) rootView.findViewById(ViewIds3.tv_downtip);
		downloadTipView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				UIHelper.scaleMinAsFloat(40));
		downloadTipView.setFocusable(true);
		downloadPercentView = (TextView) rootView.findViewById(ViewIds3.tv_downpercent);
		downloadPercentView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				UIHelper.scaleMinAsFloat(40));
		downloadProgressBar = (ProgressBar) rootView.findViewById(ViewIds3.pb_downprogress);
		// Progress is out of 100 unless setDownloadMax changes the max later.
		downloadProgressBar.setMax(100);
		UIHelper.zoomSize(downloadProgressBar, -1, 50, ZoomMode.KeepHV);
		
		// Applies the code that showCode stored while the view did not exist yet.
		applyLayoutForCode(currentCode);
		
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Clearing sInstance makes the static API do nothing until the next showDialog. The
		// listener receives userChoice -1 if no button was pressed since the last layout.
		super.onDismiss(dialog);
		sInstance = null;
		UpgradeManager.sendUpgradeMessageArg2(-1);
		if (listener != null) {
			listener.onChoice(currentCode, userChoice);
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Focus is requested again on resume for the four choice codes, but only when the button
		// row and sureButton are visible.
		if ((currentCode == CODE_OPTIONAL_UPDATE
				|| currentCode == CODE_FORCE_UPDATE
				|| currentCode == CODE_FORCE_NOSTORE
				|| currentCode == CODE_OPTIONAL_NOSTORE)
				&& buttonsLayout != null
				&& buttonsLayout.getVisibility() == View.VISIBLE
				&& sureButton != null
				&& sureButton.getVisibility() == View.VISIBLE) {
			sureButton.requestFocus();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// The window is resized to the display's pixel size with a partly transparent black
		// background. Assigning flags, rather than combining them, leaves FLAG_FULLSCREEN as the
		// only window flag.
		Window window = getDialog().getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#88000000")));
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.MATCH_PARENT;
		params.gravity = Gravity.CENTER;
		params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		window.setAttributes(params);
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		window.setLayout(metrics.widthPixels, metrics.heightPixels);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
