package com.sellania.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellania.advertlib.AdvertActivity;
import com.sellania.advertlib.TvHost;
import com.sellania.advertlib.layout.TopupSection;
import com.sellania.pay.activity.PayActivity;
import com.sellania.pay.aidl.CallBack;
import com.sellania.pay.fragment.AliQrcodeFragment;
import com.sellania.pay.fragment.BaseFragment;
import com.sellania.pay.fragment.SelectPayFragment;
import com.sellania.pay.fragment.WechatPayFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiRequest;
import unnamed.DeviceInfo2;
import unnamed.IdRes;
import unnamed.PayFacade;
import unnamed.StringResIds;
import unnamed.ViewIds4;

/**
 * The payment jobs as TopupSection starts them (PayFacade with its order string and the URL extras
 * of the main config), followed into PayActivity, against the backend stand-in, which never pays.
 */
@RunWith(RobolectricTestRunner.class)
public class PayJobTest {
	/** What the CallBack got, as "code|message". */
	private final List<String> results = new ArrayList<>();
	private final CallBack callback = new CallBack() {
		private static final long serialVersionUID = 1L;

		public void callback(int retCode, String retMsg) {
			results.add(retCode + "|" + retMsg);
		}
	};

	/** TopupSection's startCashOrder (cash) or startBindOrder (card): PayFacade, then the PayActivity it starts. */
	private PayActivity startPay(boolean card) {
		AdvertActivity host = TvHost.launch();
		assertTrue("main config and login", TvHost.waitFor(() -> !ApiRequest.getCachedValue("QueryOrder").isEmpty()
				&& !DeviceInfo2.getInstance().getUserId().isEmpty(), 15000));
		PayFacade pay = PayFacade.getInstance(host);
		String accountId = DeviceInfo2.getInstance().getUserId();
		String orderInfo = "accountID=" + accountId + "&mainTitle=" + host.getString(StringResIds.usertopup_cash2)
				+ "&productName=" + host.getString(StringResIds.usertopup_to) + accountId + "&productPrice="
				+ (card ? "0.00" : "5") + "&orderType=RMB";
		pay.setAppType("4");
		pay.setExtras(TopupSection.addLoadingSpinner());
		if (card) {
			pay.payByPayActivity(orderInfo, callback);
		} else {
			pay.pay(orderInfo, callback);
		}
		Intent next = shadowOf(host).getNextStartedActivity();
		assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
		PayActivity activity = Robolectric.buildActivity(PayActivity.class, next).setup().get();
		TvHost.idle(200);
		return activity;
	}

	private static BaseFragment fragment(PayActivity activity, String tag) {
		return (BaseFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
	}

	private static void back(PayActivity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		TvHost.idle(200);
	}

	/** The pay dialog in front (ErrorDialog): its message. */
	private static String dialogMessage() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(IdRes.tv_user_topup_dlg_detail);
		return message == null ? "" : message.getText().toString();
	}

	/** Back to the method choice, Back again, "Cancel this payment?" Yes: the CallBack gets 3. */
	private void cancel(PayActivity activity) {
		back(activity);
		assertNotNull(fragment(activity, "SelectPayFragment").getView());
		back(activity);
		assertEquals("Cancel this payment?", dialogMessage());
		ShadowDialog.getLatestDialog().findViewById(IdRes.pay_diglog_btn_yes).performClick();
		assertEquals("[3|Payment cancelled]", results.toString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void methodChoiceShows() {
		// A fresh process: no method chosen before (the other tests' choices stay in the static).
		SelectPayFragment.setFocusId(0);
		PayActivity activity = startPay(false);
		BaseFragment choice = fragment(activity, "SelectPayFragment");
		for (int id : new int[] {IdRes.alipayLayout, IdRes.qrcodeLayout, IdRes.weixinLayout, IdRes.paypalLayout}) {
			assertTrue(choice.getView().findViewById(id).isShown());
		}
		assertTrue(choice.getView().findViewById(IdRes.alipayLayout).hasFocus());
		assertTrue(((TextView) activity.findViewById(IdRes.prodPriceText)).getText().toString().contains("5"));
		assertTrue(results.isEmpty());
	}

	@Test
	public void alipayQrCreatesAnOrderAndEndsUnpaid() {
		PayActivity activity = startPay(false);
		fragment(activity, "SelectPayFragment").getView().findViewById(IdRes.qrcodeLayout).performClick();
		TvHost.idle(200);
		AliQrcodeFragment qr = (AliQrcodeFragment) fragment(activity, "AliQrcodeFragment");
		assertTrue(TvHost.waitFor(() -> AliQrcodeFragment.getOrderNo(qr) != null, 10000));
		// The stand-in's pay page with the order it made: serial=S<n>.
		assertTrue(AliQrcodeFragment.getOrderNo(qr), AliQrcodeFragment.getOrderNo(qr).matches(".*/web/pay\\?serial=S\\d+&amount=5&.*"));
		assertTrue(results.isEmpty());
		cancel(activity);
	}

	@Test
	public void wechatQrCreatesAnOrderPollsAndEndsUnpaid() {
		PayActivity activity = startPay(false);
		fragment(activity, "SelectPayFragment").getView().findViewById(IdRes.weixinLayout).performClick();
		TvHost.idle(200);
		WechatPayFragment qr = (WechatPayFragment) fragment(activity, "WechatPayFragment");
		assertTrue(TvHost.waitFor(() -> WechatPayFragment.getQrCodeImage(qr).getDrawable() != null, 10000));
		assertTrue(WechatPayFragment.getQrCode(qr).getProductid().matches("O\\d+"));
		// The status poll (3 s after each answer) asks the stand-in and goes on while the order is unpaid.
		for (int poll = 0; poll < 2; poll++) {
			Object before = qr.requestTask;
			assertTrue(TvHost.waitFor(() -> {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
				return qr.requestTask != before;
			}, 5000));
		}
		assertTrue(results.isEmpty());
		cancel(activity);
	}

	@Test
	public void cardPayRefusesAnEmptyNumberThenEndsUnpaid() {
		PayActivity activity = startPay(true);
		BaseFragment input = fragment(activity, "KaPayInputFragment");
		input.getView().findViewById(IdRes.nextButton).performClick();
		TvHost.idle(200);
		assertEquals("Enter the card number", ((TextView) ShadowToast.getLatestToast().getView().findViewById(ViewIds4.textView)).getText().toString());
		assertNull("no request", input.requestTask);

		((EditText) input.getView().findViewById(IdRes.cardnoEdit)).setText("8800123");
		((EditText) input.getView().findViewById(IdRes.cardpwdEdit)).setText("4321");
		input.getView().findViewById(IdRes.nextButton).performClick();
		assertTrue(TvHost.waitFor(() -> dialogMessage().equals("This card cannot be used"), 10000));
		ShadowDialog.getLatestDialog().findViewById(IdRes.pay_diglog_btn_yes).performClick();
		assertTrue(results.isEmpty());

		back(activity);
		assertEquals("Cancel this payment?", dialogMessage());
		ShadowDialog.getLatestDialog().findViewById(IdRes.pay_diglog_btn_yes).performClick();
		assertEquals("[3|Payment cancelled]", results.toString());
		assertTrue(activity.isFinishing());
	}
}
