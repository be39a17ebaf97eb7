/*
 * Collects a recharge card number and password and asks the server about that card. The next
 * button's KaPayInputSubmitListener calls checkAndSubmit, which validates the trimmed fields and
 * posts them to URL_QUERYCARD together with the user name. The answer goes to
 * KaPayCardQueryCallback, which is also handed the number and password that were sent.
 */
package com.sellania.pay.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import unnamed.DialogHelper;
import unnamed.HttpHelper;
import unnamed.IdRes;
import unnamed.KaPayCardQueryCallback;
import unnamed.KaPayInputSubmitListener;
import unnamed.LayoutRes2;
import unnamed.LiveRequestXml;
import unnamed.StringRes;

/**
 * 充值卡支付: 输入卡号和密码, 查询卡片
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class KaPayInputFragment extends BaseFragment {

	// View Id
	private EditText cardnoEdit = null;
	private EditText cardpwdEdit = null;

	/**********************************************************
	 **********************  Private methods ********************
	 ***********************************************************/
	/**
	 * 检查输入, 卡号和密码都不能为空, 然后查询卡片
	 */
	private void submit() {
		// Both fields are trimmed, so input of only spaces counts as empty. The number is checked
		// first, so when both are empty only the number hint is shown and the number field takes
		// focus.
		String number = cardnoEdit.getText().toString().trim();
		String password = cardpwdEdit.getText().toString().trim();
		if (number.isEmpty()) {
			DialogHelper.showToast(activity, getResources().getString(StringRes.kapay_no_hint), Toast.LENGTH_SHORT);
			cardnoEdit.requestFocus();
			return;
		}
		if (password.isEmpty()) {
			DialogHelper.showToast(activity, getResources().getString(StringRes.kapay_pwd_hint), Toast.LENGTH_SHORT);
			cardpwdEdit.requestFocus();
			return;
		}
		try {
			// The dialog is opened before the request is built so the catch can close it again.
			showProgress(getResources().getString(StringRes.prompt_text),
					getResources().getString(StringRes.kapay_querying));
			LiveRequestXml xmlHelper = new LiveRequestXml(activity);
			String url = (String) payManager.getExtras().get("URL_QUERYCARD");
			String body = xmlHelper.buildCardXml(payManager.getParams().getUserName(), number, password);
			requestTask = HttpHelper.newRequestWithFlag(activity, url, body, false,
					new KaPayCardQueryCallback(this, number, password));
		} catch (Exception ex) {
			// A failure while building or starting the request just closes the progress dialog and
			// leaves the inputs as they were.
			dismissProgress();
		}
	}

	/**********************************************************
	 **********************  Public methods **************************
	 ***********************************************************/
	public static void checkAndSubmit(KaPayInputFragment fragment) {
		fragment.submit();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		cardnoEdit = (EditText) getView().findViewById(IdRes.cardnoEdit);
		cardpwdEdit = (EditText) getView().findViewById(IdRes.cardpwdEdit);
		Button nextButton = (Button) getView().findViewById(IdRes.nextButton);
		nextButton.setOnClickListener(new KaPayInputSubmitListener(this, nextButton));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutRes2.pay_fragment_kapayinput, container, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// cardnoEdit is set in onActivityCreated, which runs before onResume, so the card number
		// field gets focus each time this page comes back.
		cardnoEdit.requestFocus();
	}
}
