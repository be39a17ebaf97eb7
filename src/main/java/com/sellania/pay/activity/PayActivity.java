/*
 * Hosts the payment screen. onCreate fills the background, product and price views from
 * PayManager's parameters, adds either a KaPayInputFragment (when the params are activated) or a
 * SelectPayFragment, and reports an opening operation to the server. Key and touch events are
 * filtered here before they reach the fragments, and back with one fragment left asks the user to
 * confirm cancelling. PayPal results arrive in onActivityResult and are sent for verification over
 * HTTP. The static accessors let the handler, callbacks and listeners, which only hold the
 * activity, reach its private state. finish clears the static instance and the bitmap cache, and
 * abortPayment cancels any stored request before finishing.
 */
package com.sellania.pay.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellania.pay.fragment.BaseFragment;
import com.sellania.pay.fragment.KaPayInputFragment;
import com.sellania.pay.fragment.SelectPayFragment;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import unnamed.FullScreenDialog;
import unnamed.BitmapCache;
import unnamed.DimenRes2;
import unnamed.DrawableRes2;
import unnamed.EmptyPayCallback;
import unnamed.ErrorDialog;
import unnamed.HttpHelper;
import unnamed.IdRes;
import unnamed.LayoutRes2;
import unnamed.LiveRequestXml;
import unnamed.PayCancelListener2;
import unnamed.PayConfirmClickListener;
import unnamed.PayHandler;
import unnamed.PayHttpTask;
import unnamed.PayManager;
import unnamed.PaypalResultCallback;
import unnamed.PaySuccessDialog;
import unnamed.StringRes;
import unnamed.StyleRes2;
import unnamed.ViewScaler;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class PayActivity extends FragmentActivity {

	/**********************************************************
	 **********************  Member **************************
	 ***********************************************************/
	public static PayActivity instance = null;

	private PayManager payManager = null;
	private BitmapCache imageCache = null;
	private ImageView bgImage = null;
	private ImageView prodImage = null;
	private ImageView edgeImage = null;
	private PayHttpTask requestTask = null;

	private ProgressDialog progressDialog = null;
	private SelectPayFragment selectPayFragment = null;

	/**
	 * Built with this activity and handed to PayManager in onCreate, so messages the manager sends
	 * to its handler reach this activity.
	 */
	private Handler handler = new PayHandler(this);

	/**********************************************************
	 **********************  Private methods ********************
	 ***********************************************************/
    private void showConfirmDialog(String message)
    {
    	// Shown when back is pressed with one fragment left. Confirming is handled by
    	// PayConfirmClickListener, which is given this activity.
    	ErrorDialog errDialog = new ErrorDialog(this, StyleRes2.dialog_fullscreen, 3, message);
    	errDialog.setOnConfirmListener(new PayConfirmClickListener(this));
    	errDialog.show();
    }
    
	private void showProgressDialog(String title, String message)
	{
		// Reuses the dialog only while it is still showing, so repeated calls update the title and
		// message in place. A dismissed dialog is replaced by a new instance.
		if (progressDialog == null || progressDialog.isShowing() == false)
		{
			progressDialog = new ProgressDialog(PayActivity.this);
		}
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		progressDialog.show();
		// The listener is attached after show, so cancelling the visible dialog runs
		// PayCancelListener2 with this activity.
		progressDialog.setOnCancelListener(new 
			PayCancelListener2(this)			
			);
		// Scales the dialog's text and icon to dimension resources, truncated to whole pixels by
		// the int casts.
		ViewScaler.scaleDialogText(progressDialog, (int)PayActivity.this.getResources().getDimension(DimenRes2.progress_dialog_textsize), 
				(int)PayActivity.this.getResources().getDimension(DimenRes2.dialog_prompt_icon_size));
	}
	
	/**
	 * Sends the PayPal payment id and state, with the trade number and merchant id, to the verify
	 * URL from PayManager's extras. The task is kept in requestTask so abortPayment can cancel it,
	 * and PaypalResultCallback handles the reply. Any exception while building or starting the
	 * request hides the progress dialog, clears the in-progress flag and shows the result dialog
	 * with paySuccess false.
	 */
	private void verifyPaypalResult(String outTradeNo, String merchId, String paymentId, String paymentState)
	{
		String url = null;
		try
		{
			showProgressDialog(getResources().getString(StringRes.prompt_text), getResources().getString(StringRes.main_submiting));
			LiveRequestXml xmlHelper = new LiveRequestXml(this);
			// A non-String extra throws ClassCastException here, which lands in the catch below.
			url = (String) payManager.getExtras().get("URL_PAYPAL_VERIFYRESULT");
			String body = xmlHelper.buildTxnNotifyXml(outTradeNo, merchId, paymentId, paymentState);
			requestTask = HttpHelper.newRequestWithFlag(this, url, body, false, new PaypalResultCallback(this));
		}
		catch (Exception ex)
		{
			if (progressDialog != null && progressDialog.isShowing())
			{
				progressDialog.dismiss();
			}
			payManager.setInProgress(false);
			showCancelableDialog(false);
		}
	}
	
	/**
	 * Touches outside do not dismiss this dialog, so the user has to act on it.
	 */
	private void showCancelableDialog(boolean paySuccess)
	{
		FullScreenDialog payDialog = new PaySuccessDialog(this, this, paySuccess);
		payDialog.setCanceledOnTouchOutside(false);
		payDialog.show();
	}
	
	/**
	 * Cancels and forgets any stored request. Only when no payment is in progress does it report
	 * the abort message through PayManager's callback. It then finishes the activity in either
	 * case.
	 */
	private void abortPayment()
	{
		if (requestTask != null)
		{
			requestTask.cancel();
			requestTask = null;
		}
		if (payManager.isInProgress() == false)
		{
			payManager.callback(3, getResources().getString(StringRes.payabort_context));
		}
		this.finish();
	}
	
	/**********************************************************
	 **********************  Public methods **************************
	 ***********************************************************/
	public static PayManager getPayManager(PayActivity activity)
	{
		// Static accessors give outside helpers, which hold only the activity, access to its
		// private state.
		return activity.payManager;
	}
	
	public static ProgressDialog getProgressDialog(PayActivity activity)
	{
		return activity.progressDialog;
	}
	
	public static Handler getHandler(PayActivity activity)
	{
		return activity.handler;
	}
	
	public static PayHttpTask getRequestTask(PayActivity activity)
	{
		return activity.requestTask;
	}
	
	/**
	 * Posts an operation report to the report URL from extras. The report is built from the user
	 * name, message, URL and retry count, and the reply goes to EmptyPayCallback. Any exception,
	 * including a missing or non-String URL extra, is swallowed, so a failed report never
	 * interrupts the screen.
	 */
	public void reportOperate(String msg, int retry)
	{
		String url = null;
		try
		{
			LiveRequestXml xmlHelper = new LiveRequestXml(this);
			url = (String) payManager.getExtras().get("URL_REPORTOPERATE");
			String body = xmlHelper.buildReportOperateXml(payManager.getParams().getUserName(), msg, url, retry);
			requestTask = HttpHelper.newRequestWithFlag(this, url, body, false, new EmptyPayCallback(this));
		}
		catch (Exception ex)
		{
			
		}
	}
	
	/**
	 * Static entry point so outside helpers can run the private abortPayment.
	 */
	public static void forceAbort(PayActivity activity) 
	{
		activity.abortPayment();
	}
	
	public static void invokeShowCancelableDialog(PayActivity activity, boolean paySuccess)
	{
		activity.showCancelableDialog(paySuccess);
	}

	/**
	 * Reads the stored device type from the GolivePref preferences, defaulting to "1" when unset.
	 * Types "3" and "4" count as non-desktop; every other value, including the default, counts as
	 * desktop.
	 */
	public boolean isDesktopLayout()
	{
		SharedPreferences sp = this.getSharedPreferences("GolivePref", Context.MODE_PRIVATE);
		String deviceType = sp.getString("pref_device_type", "1");
		return !deviceType.equals("3") && !deviceType.equals("4");
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean bRet = false;
		int keyAction = event.getAction();
		// Only key-down events are examined; key-up and other actions go straight to the default
		// dispatch.
		if (keyAction != KeyEvent.ACTION_DOWN) {
			return super.dispatchKeyEvent(event);
		}
		switch (event.getKeyCode()) 
		{
			case KeyEvent.KEYCODE_BACK:
			{
				// With one back-stack entry left, back shows the cancel confirmation and returns
				// true, so the default back handling never runs.
				if (1 == this.getSupportFragmentManager().getBackStackEntryCount()) //only one fragment in the stack
				{
					showConfirmDialog(getString(StringRes.user_cancel_pay));
					bRet = true;
					break;
				}
				else
				{
					 //将事件分发给fragment自行处理
					BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(IdRes.fragment_container);
					// A fragment that returns false falls through into default, so the activity
					// then applies its normal back handling. BaseFragment and both Alipay
					// fragments here return false after their own cleanup.
					bRet = fragment.handleKeyEvent(event.getKeyCode(), event);
					if (bRet)
					{
						break;
					}
				}
			}
			// Reached directly for every key other than back, and by fall-through when the
			// fragment did not consume back.
			default:
				bRet = super.dispatchKeyEvent(event);
				break;
		}
		return bRet;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent motionEvent)
	{
		// Touch-downs always pass. Every other action is swallowed (returns true undispatched)
		// unless the layout is desktop or the params are activated. Example: device type "3" and
		// not activated, so ACTION_DOWN reaches the views but ACTION_MOVE and ACTION_UP do not.
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
		{
			return super.dispatchTouchEvent(motionEvent);
		}
		if (isDesktopLayout() || payManager.getParams().isActivated())
		{
			return super.dispatchTouchEvent(motionEvent);
		}
		else
		{
			return true;
		}
		
	}
	
	@Override
	public void finish()
	{
		// Clears the static reference whichever activity it points to.
		if (PayActivity.instance != null)
		{
			PayActivity.instance = null;
		}
		
		// imageCache is only set in onCreate, so finish relies on onCreate having run.
		imageCache.clearCache();
		
		super.finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 is handled. An OK result carrying a PayPal confirmation starts
		// server verification, using the user name as trade number and the product tag as merchant
		// id. A cancelled result or result code 2 only clears the in-progress flag; an OK result
		// without a confirmation leaves the flag as it was.
		if (requestCode == 1)
		{
			if (resultCode == Activity.RESULT_OK) 
			{
				PaymentConfirmation confirm =
						data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
				if (confirm != null)
				{
					String paymentId = confirm.getProofOfPayment().getPaymentId();
					String paymentState = confirm.getProofOfPayment().getState();
					
					String merchId = payManager.getProductTag();
					verifyPaypalResult(payManager.getParams().getUserName(), merchId, paymentId, paymentState);
				}
			} 
			else if (resultCode == Activity.RESULT_CANCELED) 
			{
				payManager.setInProgress(false);
			} 
			else if (resultCode == 2)
			{
				payManager.setInProgress(false);
			}
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig); 
		// Landscape gives the second background color 0 (fully transparent) and portrait opaque
		// black. Other orientations leave it unchanged.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){ 
			ImageView mImage = (ImageView)findViewById(IdRes.bgImage2);
			mImage.setBackgroundColor(0);
		}
		else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){ 
			ImageView mImage = (ImageView)findViewById(IdRes.bgImage2);
			mImage.setBackgroundColor(0xff000000);
		} 
	} 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is added, so this precedes
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		
		super.onCreate(savedInstanceState);

		setContentView(LayoutRes2.pay_activity_main);

		if (instance == null)
		{
			instance = this;
		}

		// The manager is obtained with this activity and then given this activity's handler.
		payManager = PayManager.getInstance(this);
		payManager.setHandler(handler);
		imageCache = BitmapCache.getInstance();
		
		//background image
		bgImage = (ImageView) findViewById(IdRes.bgImage);
		// License type -1 takes the background from the file path in the license data, falling
		// back to black when the path is empty or the file does not load. Any other type is passed
		// to the cache as a resource id.
		if (-1 == payManager.getParams().getLicenseType())
		{
			if (!payManager.getParams().getLicenseData().isEmpty())
			{
				Bitmap bgBitmap = imageCache.loadBitmapFile(this, payManager.getParams().getLicenseData());
				if (bgBitmap != null)
				{
					bgImage.setImageBitmap(bgBitmap);
				}
				else
				{
					bgImage.setBackgroundColor(0xff000000);
				}
			}
			else
			{
				bgImage.setBackgroundColor(0xff000000);
			}
		}
		else
		{
			bgImage.setImageBitmap(imageCache.loadBitmapResource(payManager.getParams().getLicenseType(), this));
		}
		
		//product image
		prodImage = (ImageView) findViewById(IdRes.prodImage);
		prodImage.setImageBitmap(imageCache.loadBitmapResource(DrawableRes2.bg_productinfo, this));
		
		//bottom edge image
		edgeImage = (ImageView) findViewById(IdRes.edgeImage);
		edgeImage.setImageBitmap(imageCache.loadBitmapResource(DrawableRes2.edge_bottom, this));
		
		//title text
		TextView titleText = (TextView) findViewById(IdRes.titleText);
		if (isDesktopLayout())
		{
			titleText.setText(getResources().getString(StringRes.main_title));
		}
		else
		{
			titleText.setText(getResources().getString(StringRes.main_title_mobile));
		}
		
		String appTag = payManager.getParams().getSessionKey();
		// A non-empty session key overrides the title chosen just above.
		if (!appTag.isEmpty())
		{
			titleText.setText(appTag);
		}
		
		//tips text
		String SRC = getResources().getString(StringRes.main_tips);
		// Only the literal $s is replaced, then the text is parsed as HTML for display.
		String DST = SRC.replace("$s", payManager.getServicePhone());
		TextView tipsText = (TextView) findViewById(IdRes.tipsText);
		tipsText.setText(Html.fromHtml(DST));
	
		//product text
		TextView proNameV = (TextView) findViewById(IdRes.prodNameText);
		String proName = payManager.getParams().getUserId();
		// The product line uses the user id parameter. When it is empty the view is made
		// INVISIBLE, which still keeps its space in the layout.
		if (!proName.isEmpty())
		{
			String full = getResources().getString(StringRes.main_productname);
			full = full.replace("$s", proName);
			proNameV.setText(full);
		}
		else
		{
			proNameV.setVisibility(View.INVISIBLE);
		}
		
		//price text
		TextView proPriceV = (TextView) findViewById(IdRes.prodPriceText);
		// Fills $s with the device model, then appends a space and the token. Example: template
		// "A$sB", model "x", token "y" gives "AxB y".
		String proPrice = getResources().getString(StringRes.main_productprice);
		proPrice = proPrice.replace("$s", payManager.getParams().getDeviceModel());
		proPrice = proPrice + " " + payManager.getParams().getToken();
		proPriceV.setText(proPrice);
		
		//hide special payinfo
		if (payManager.getParams().isActivated())
		{
			proPriceV.setVisibility(View.GONE);
		}

		// Either branch adds its fragment to the back stack, so the stack starts with one entry,
		// which dispatchKeyEvent treats as the last fragment.
		if (payManager.getParams().isActivated())
		{
			KaPayInputFragment fragment = new KaPayInputFragment();
	  		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
	  		transaction.add(IdRes.fragment_container, fragment, "KaPayInputFragment");
	  		transaction.addToBackStack(null);
	  		transaction.commit();
		}
		else
		{
		  	if (selectPayFragment == null)
		  	{
		  		selectPayFragment = new SelectPayFragment();
		  	}
		  	FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		  	transaction.add(IdRes.fragment_container, selectPayFragment, "SelectPayFragment");
		  	transaction.addToBackStack(null);
		  	transaction.commit();
		}

		// Opening report: "0" followed by device id, device model and did token, comma-separated,
		// sent with retry 0.
		reportOperate("0," + payManager.getParams().getDeviceId() + "," + payManager.getParams().getDeviceModel() + "," + payManager.getParams().getDidToken(), 0);
		
	}
	
	@Override
	public void onDestroy()
	{
		// Releases the three images loaded through the cache in onCreate before the base destroy
		// runs.
		imageCache.clearImage(edgeImage);
		imageCache.clearImage(prodImage);
		imageCache.clearImage(bgImage);
		super.onDestroy();
	}

}
