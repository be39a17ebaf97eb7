/*
 * Confirms and redeems a prepaid recharge card. The page lists the card fields passed in its
 * arguments. A click on the next button goes through KaPayConfirmClickListener to requestUseCard,
 * which posts the card XML to the server, and KaPayConfirmResultCallback answers through
 * setGoldAmount and showFinishPage. showFinish swaps the whole layout for a result page. On
 * success it marks the payment finished and reports code 1 to the pay manager, after which Back
 * closes the activity instead of going back.
 */
package com.sellania.pay.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import unnamed.HttpHelper;
import unnamed.IdRes;
import unnamed.KaPayConfirmClickListener;
import unnamed.KaPayConfirmResultCallback;
import unnamed.LayoutRes2;
import unnamed.LiveRequestXml;
import unnamed.StringRes;

/**
 * 充值卡支付: 显示卡片信息, 确认后使用卡片, 成功后显示结果页
 * 参数: number, password, type, amount, expdate, status
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class KaPayConfirmFragment extends BaseFragment {

	// data
	private String goldAmount = "";
	/**
	 * Set only when the finish page shows success; while true, Back finishes the activity rather
	 * than returning to the previous page.
	 */
	private boolean finished = false;

	/**********************************************************
	 **********************  Private methods ********************
	 ***********************************************************/
	/**
	 * 使用充值卡
	 */
	private void useCard(String accountId, String number, String password) {
		try {
			// The progress dialog is shown before the request is built, so the catch below can
			// close it; any exception while building or starting the request only dismisses the
			// dialog and shows no error.
			showProgress(getResources().getString(StringRes.prompt_text),
					getResources().getString(StringRes.main_submiting));
			LiveRequestXml xmlHelper = new LiveRequestXml(activity);
			String url = (String) payManager.getExtras().get("URL_USECARD");
			String body = xmlHelper.buildCardXml(accountId, number, password);
			// The request task is kept in requestTask and the reply goes to
			// KaPayConfirmResultCallback, which is given this fragment.
			requestTask = HttpHelper.newRequestWithFlag(activity, url, body, false,
					new KaPayConfirmResultCallback(this));
		} catch (Exception ex) {
			dismissProgress();
		}
	}

	/**
	 * 显示结果页, 成功时通知支付成功
	 */
	private void showFinish(boolean success) {
		// The fragment's root view is emptied and refilled with the finish layout, so the card
		// fields and the next button are gone after this call.
		ViewGroup root = (ViewGroup) getView();
		root.removeAllViews();
		View finishView = LayoutInflater.from(activity).inflate(LayoutRes2.pay_fragment_kapayfinish, root, false);
		root.addView(finishView);
		TextView successText = (TextView) finishView.findViewById(IdRes.successText);
		TextView failText = (TextView) finishView.findViewById(IdRes.failText);
		if (success) {
			successText.setText(getResources().getString(StringRes.kapay_success) + "\n"
					+ getResources().getString(StringRes.paysuccess_gold).replace("$s", goldAmount));
			failText.setVisibility(View.GONE);
			finished = true;
			// The manager is marked in progress before the success callback; by the CallBack
			// contract, code 1 means payment success.
			payManager.setInProgress(true);
			payManager.callback(1, getResources().getString(StringRes.paysuccess_context));
		} else {
			successText.setVisibility(View.GONE);
			failText.setText(getResources().getString(StringRes.kapay_fail));
		}
	}

	/**********************************************************
	 **********************  Public methods **************************
	 ***********************************************************/
	public static void requestUseCard(KaPayConfirmFragment fragment, String accountId, String number,
			String password) {
		fragment.useCard(accountId, number, password);
	}

	public static void setGoldAmount(KaPayConfirmFragment fragment, String amount) {
		fragment.goldAmount = amount;
	}

	public static void showFinishPage(KaPayConfirmFragment fragment, boolean success) {
		fragment.showFinish(success);
	}

	@Override
	public boolean handleKeyEvent(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && finished) {
			// 已充值成功, 直接关闭支付页面
			activity.finish();
			return true;
		}
		// Any other key, or Back before a successful finish, gets the base fragment's handling.
		return super.handleKeyEvent(keyCode, event);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle args = getArguments();
		// The params token is shown after the amount as its currency label.
		String currency = payManager.getParams().getToken();
		TextView cardnoText = (TextView) getView().findViewById(IdRes.cardnoText);
		cardnoText.setText(getResources().getString(StringRes.kapay_no_title) + ": " + args.getString("number"));
		TextView cardpwdText = (TextView) getView().findViewById(IdRes.cardpwdText);
		cardpwdText.setText(getResources().getString(StringRes.kapay_pwd_title) + ": "
				+ args.getString("password").replaceAll(".", "*"));
		TextView amountText = (TextView) getView().findViewById(IdRes.amountText);
		amountText.setText(getResources().getString(StringRes.kapay_amount_title) + ": " + args.getString("amount")
				+ " " + currency);
		TextView expdateText = (TextView) getView().findViewById(IdRes.expdateText);
		expdateText.setText(getResources().getString(StringRes.kapay_expdate_title) + ": " + args.getString("expdate"));
		Button nextButton = (Button) getView().findViewById(IdRes.nextButton);
		nextButton.setOnClickListener(new KaPayConfirmClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutRes2.pay_fragment_kapayconfirm, container, false);
	}
}
