/*
 * Shared plumbing for the payment fragments. It sets the activity and PayManager references once
 * the activity exists, and keeps one progress dialog shown in a cancelable or non-cancelable form.
 * A back-key hook defaults to not consuming the key, and any request stored in requestTask is
 * cancelled when the view is destroyed. Subclasses must call super.onActivityCreated before using
 * activity or payManager.
 */
package com.sellania.pay.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import unnamed.DimenRes2;
import unnamed.FragmentCancelListener;
import unnamed.FragmentCancelListenerAlt;
import unnamed.PayHttpTask;
import unnamed.PayManager;
import unnamed.ViewScaler;

public class BaseFragment extends Fragment {

	public static final boolean DEBUG = true;
	public static final String LOG_TAG = "pay";

	/**********************************************************
	 **********************  Member **************************
	 ***********************************************************/
	public Activity activity = null;
	/**
	 * Null until onActivityCreated.
	 */
	public PayManager payManager = null;
	
	protected  ProgressDialog progressDialog = null;

	public PayHttpTask requestTask = null;

	/**********************************************************
	 **********************  Protected Methods **************************
	 ***********************************************************/
	protected void showProgress(String title, String message) {
		// A dialog that is not showing is replaced, so the null check below always passes.
		if (progressDialog == null || progressDialog.isShowing() == false)
		{
			progressDialog = new ProgressDialog(getActivity());
		}
		if (progressDialog != null) {
			progressDialog.setTitle(title);
			progressDialog.setMessage(message);
			// Back and outside touches cannot dismiss this form, so FragmentCancelListener runs
			// only when the dialog is cancelled from code.
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
			progressDialog.setOnCancelListener(new FragmentCancelListener(this));
			ViewScaler.scaleDialogText(progressDialog, (int)this.getResources().getDimension(DimenRes2.progress_dialog_textsize), 
					(int)this.getResources().getDimension(DimenRes2.dialog_prompt_icon_size));
		}
	}

	/**********************************************************
	 **********************  Public Methods **************************
	 ***********************************************************/
	public void showProgressCancelable(String title, String message, boolean cancelable) {
		if (progressDialog == null || progressDialog.isShowing() == false)
		{
			progressDialog = new ProgressDialog(getActivity());
		}
		if (progressDialog != null) {
			progressDialog.setTitle(title);
			progressDialog.setMessage(message);
			// This form can be dismissed with back or an outside touch, and either runs
			// FragmentCancelListenerAlt with this fragment.
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(true);
			progressDialog.show();
			progressDialog.setOnCancelListener(new FragmentCancelListenerAlt(this));
			ViewScaler.scaleDialogText(progressDialog, (int)this.getResources().getDimension(DimenRes2.progress_dialog_textsize), 
					(int)this.getResources().getDimension(DimenRes2.dialog_prompt_icon_size));
		}
	}
	
	public void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	/*
	 * 默认的返回事件处理方式.
	 */
	public boolean handleKeyEvent(int keyCode, KeyEvent event) {
		// false tells PayActivity the key was not consumed, so its default dispatch runs.
		return false;
	}
	
	/**
	 * Empty hook for subclasses to override.
	 */
	public void onAborted() {
	}
	
	/**********************************************************
	 **********************  Override Methods **************************
	 ***********************************************************/
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Set only here, so both fields are null in callbacks that run before this one.
		activity = getActivity();
		payManager = PayManager.getInstance((Context) activity);
	}

	@Override
	public void onDestroyView() {
		// Cancels and drops any request a subclass stored in requestTask when the view goes away.
		if (requestTask != null) {
			requestTask.cancel();
			requestTask = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Gives the fragment's root view focus on each resume.
		getView().requestFocus();
	}

}
