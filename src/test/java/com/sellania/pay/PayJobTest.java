/*
 * Drives each payment route the way TopupSection starts it and checks what reaches the caller's
 * CallBack and the backend. startPay builds the order string, sets the app type and extras on the
 * PayFacade singleton, calls pay or payByPayActivity, then builds PayActivity from the intent the
 * host started. The tests then click through fragments looked up by tag. Results are kept as
 * "code|message" strings, so "[1|Payment completed]", "[3|Payment cancelled]" or an empty list
 * show paid, cancelled or still open. The backend changes an order only when a test calls setPaid,
 * failOrder, registerCard or bindAlipay, so the unpaid states can be checked first.
 */
package com.sellania.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellania.advertlib.AdvertActivity;
import com.sellania.advertlib.TvHost;
import com.sellania.advertlib.layout.ItemLayer;
import com.sellania.advertlib.layout.MallBuyPaySection;
import com.sellania.advertlib.layout.MallBuySection;
import com.sellania.advertlib.layout.TopupSection;
import com.sellania.pay.activity.PayActivity;
import com.sellania.pay.aidl.CallBack;
import com.sellania.pay.fragment.AliQrcodeFragment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.sellania.pay.fragment.BaseFragment;
import com.sellania.pay.fragment.SelectPayFragment;
import com.sellania.pay.fragment.WechatPayFragment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiRequest;
import unnamed.DeviceInfo2;
import unnamed.Goods;
import unnamed.HandlerUtil;
import unnamed.IdRes;
import standin.backend.BackendStandIn;
import unnamed.PayFacade;
import unnamed.PayManager;
import unnamed.StringRes;
import unnamed.StringResIds;
import unnamed.UserSession;
import unnamed.ViewIds2;
import unnamed.ViewIds4;

/**
 * The payment jobs as TopupSection starts them (PayFacade with its order string and the URL extras
 * of the main config), followed into PayActivity, against the backend stand-in, which pays, binds or
 * issues only when the test calls it to.
 */
@RunWith(RobolectricTestRunner.class)
public class PayJobTest {
	/** What the CallBack got, as "code|message". */
	private final List<String> results = new ArrayList<>();
	/**
	 * Records every call in order, so comparing results.toString() to a one-element list also
	 * proves the CallBack fired exactly once; serialVersionUID is kept because CallBack is
	 * declared with it as a serializable type.
	 */
	private final CallBack callback = new CallBack() {
		private static final long serialVersionUID = 1L;

		public void callback(int retCode, String retMsg) {
			results.add(retCode + "|" + retMsg);
		}
	};

	/**
	 * A field initializer, so each test method gets the handle from a fresh TvHost.prepare() call
	 * before its body runs.
	 */
	private final BackendStandIn backend = TvHost.prepare();

	/** TopupSection's startCashOrder (cash) or startBindOrder (card): PayFacade, then the PayActivity it starts. */
	private PayActivity startPay(boolean card) {
		return startPay(card, false);
	}

	/** With store set, the vendor store route (pref_pay_type "2"): no PayActivity, null. */
	private PayActivity startPay(boolean card, boolean store) {
		// The card route defaults to the price "0.00" and cash to "5"; for example,
		// startPay(false) sends productPrice=5.
		return startPay(card, store, card ? "0.00" : "5");
	}

	/**
	 * The host must have the QueryOrder URL cached and a logged-in user id before the order string
	 * can name the account; the store route returns before any activity is looked for.
	 */
	private PayActivity startPay(boolean card, boolean store, String price) {
		AdvertActivity host = TvHost.launch();
		assertTrue("main config and login", TvHost.waitFor(() -> !ApiRequest.getCachedValue("QueryOrder").isEmpty()
				&& !DeviceInfo2.getInstance().getUserId().isEmpty(), 15000));
		PayFacade pay = PayFacade.getInstance(host);
		String accountId = DeviceInfo2.getInstance().getUserId();
		// With user 42 and price 5 this yields "accountID=42&mainTitle=<cash
		// title>&productName=<to-label>42&productPrice=5&orderType=RMB".
		String orderInfo = "accountID=" + accountId + "&mainTitle=" + host.getString(StringResIds.usertopup_cash2)
				+ "&productName=" + host.getString(StringResIds.usertopup_to) + accountId + "&productPrice="
				+ price + "&orderType=RMB";
		pay.setAppType("4");
		pay.setExtras(TopupSection.addLoadingSpinner());
		if (store) {
			// pref_pay_type "2" is written and committed before pay() reads it, which sends the
			// order down the store route instead of to PayActivity.
			host.getSharedPreferences("GolivePref", 0).edit().putString("pref_pay_type", "2").commit();
			pay.pay(orderInfo, callback);
			return null;
		}
		if (card) {
			pay.payByPayActivity(orderInfo, callback);
		} else {
			pay.pay(orderInfo, callback);
		}
		// Robolectric only records started intents; the recorded one is replayed into a real
		// PayActivity so it receives exactly the extras PayFacade put in.
		Intent next = shadowOf(host).getNextStartedActivity();
		assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
		PayActivity activity = Robolectric.buildActivity(PayActivity.class, next).setup().get();
		// Lets the first fragment transaction and its view setup run before callers look fragments
		// up.
		TvHost.idle(200);
		return activity;
	}

	private static BaseFragment fragment(PayActivity activity, String tag) {
		// Returns null when no fragment with that tag is attached, which several waits rely on to
		// detect a page appearing or going.
		return (BaseFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
	}

	private static void back(PayActivity activity) {
		// Both the down and the up event are sent so the back press completes whichever of the two
		// the activity acts on.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		TvHost.idle(200);
	}

	/** The pay dialog in front (ErrorDialog): its message. */
	private static String dialogMessage() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Returns "" rather than null when no dialog is showing or it lacks the detail view, so
		// waitFor conditions can compare with equals before any dialog exists.
		TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(IdRes.tv_user_topup_dlg_detail);
		return message == null ? "" : message.getText().toString();
	}

	/** Runs the pay page's 3-second polls (a second at a time) until the condition holds. */
	private static boolean polling(BooleanSupplier condition, long ms) {
		return TvHost.waitFor(() -> {
			// Each check moves the main looper clock forward one second, so a 3-second poll timer
			// fires after about three checks; ms bounds the wait as in TvHost.waitFor.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			return condition.getAsBoolean();
		}, ms);
	}

	/** Back to the method choice, Back again, "Cancel this payment?" Yes: the CallBack gets 3. */
	private void cancel(PayActivity activity) {
		back(activity);
		// The first Back must land on the method choice; only the second Back, from there, asks to
		// cancel.
		assertNotNull(fragment(activity, "SelectPayFragment").getView());
		back(activity);
		assertEquals("Cancel this payment?", dialogMessage());
		ShadowDialog.getLatestDialog().findViewById(IdRes.pay_diglog_btn_yes).performClick();
		// Confirms cancelling reports code 3 once and nothing was reported earlier in the test.
		assertEquals("[3|Payment cancelled]", results.toString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void methodChoiceShows() {
		// A fresh process: no method chosen before (the other tests' choices stay in the static).
		SelectPayFragment.setFocusId(0);
		PayActivity activity = startPay(false);
		BaseFragment choice = fragment(activity, "SelectPayFragment");
		// All four methods must be visible together; any hidden layout fails the loop.
		for (int id : new int[] {IdRes.alipayLayout, IdRes.qrcodeLayout, IdRes.weixinLayout, IdRes.paypalLayout}) {
			assertTrue(choice.getView().findViewById(id).isShown());
		}
		// With focus id reset to 0, Alipay is the entry that takes the initial focus.
		assertTrue(choice.getView().findViewById(IdRes.alipayLayout).hasFocus());
		assertTrue(((TextView) activity.findViewById(IdRes.prodPriceText)).getText().toString().contains("5"));
		// Opening the page alone must not report anything to the caller.
		assertTrue(results.isEmpty());
	}

	@Test
	public void alipayQrCreatesAnOrderAndEndsUnpaid() {
		PayActivity activity = startPay(false);
		fragment(activity, "SelectPayFragment").getView().findViewById(IdRes.qrcodeLayout).performClick();
		TvHost.idle(200);
		AliQrcodeFragment qr = (AliQrcodeFragment) fragment(activity, "AliQrcodeFragment");
		// The URL stays null until the order request is answered, so its presence means an order
		// exists.
		assertTrue(TvHost.waitFor(() -> AliQrcodeFragment.getQrPageUrl(qr) != null, 10000));
		// The stand-in's pay page with the order it made: serial=S<n>.
		assertTrue(AliQrcodeFragment.getQrPageUrl(qr), AliQrcodeFragment.getQrPageUrl(qr).matches(".*/web/pay\\?serial=S\\d+&amount=5&.*"));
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
		// The product id of the WeChat code carries the order number, written as O followed by
		// digits.
		assertTrue(WechatPayFragment.getQrCode(qr).getProductid().matches("O\\d+"));
		// The status poll (3 s after each answer) asks the stand-in and goes on while the order is unpaid.
		for (int poll = 0; poll < 2; poll++) {
			// requestTask is replaced by each new status request, so a changed reference counts
			// one more poll; two rounds prove polling continues while unpaid.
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
	public void wechatPollsStopWhenItsPageGoesWithoutBack() {
		PayActivity activity = startPay(false);
		fragment(activity, "SelectPayFragment").getView().findViewById(IdRes.weixinLayout).performClick();
		TvHost.idle(200);
		WechatPayFragment qr = (WechatPayFragment) fragment(activity, "WechatPayFragment");
		assertTrue(TvHost.waitFor(() -> WechatPayFragment.getQrCodeImage(qr).getDrawable() != null, 10000));
		Object before = qr.requestTask;
		assertTrue(TvHost.waitFor(() -> qr.requestTask != before, 5000));
		// The poll's answer schedules the next poll; then the page goes (not by Back).
		TvHost.idle(1000);
		// The fragment is removed by a transaction, not by Back, so a stop that is only tied to
		// the back key would leave the poll running and fail the assertion.
		activity.getSupportFragmentManager().beginTransaction().remove(qr).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		Object last = qr.requestTask;
		assertFalse("no poll after the page is gone", TvHost.waitFor(() -> qr.requestTask != last, 5000));
	}

	@Test
	public void cardPayRefusesAnEmptyNumberAndAnUnknownCardThenAnIssuedCardAddsItsGold() {
		PayActivity activity = startPay(true);
		BaseFragment input = fragment(activity, "KaPayInputFragment");
		// With both fields empty, the button only shows a toast; requestTask staying null proves
		// no request went out.
		input.getView().findViewById(IdRes.nextButton).performClick();
		TvHost.idle(200);
		assertEquals("Enter the card number", ((TextView) ShadowToast.getLatestToast().getView().findViewById(ViewIds4.textView)).getText().toString());
		assertNull("no request", input.requestTask);

		((EditText) input.getView().findViewById(IdRes.cardnoEdit)).setText("8800123");
		((EditText) input.getView().findViewById(IdRes.cardpwdEdit)).setText("4321");
		input.getView().findViewById(IdRes.nextButton).performClick();
		// An unregistered number and password pair is refused by the backend with this dialog
		// text; confirming closes it and reports nothing.
		assertTrue(TvHost.waitFor(() -> dialogMessage().equals("This card cannot be used"), 10000));
		ShadowDialog.getLatestDialog().findViewById(IdRes.pay_diglog_btn_yes).performClick();
		assertTrue(results.isEmpty());

		String user = DeviceInfo2.getInstance().getUserId();
		int gold = backend.gold(user);
		// The same number and password, now registered with a value of 30, are resubmitted
		// unchanged from the edit fields.
		backend.registerCard("8800123", "4321", 30);
		input.getView().findViewById(IdRes.nextButton).performClick();
		assertTrue(TvHost.waitFor(() -> fragment(activity, "KaPayConfirmFragment") != null, 10000));
		TvHost.idle(200);
		fragment(activity, "KaPayConfirmFragment").getView().findViewById(IdRes.nextButton).performClick();
		assertTrue(TvHost.waitFor(() -> !results.isEmpty(), 10000));
		assertEquals("[1|Payment completed]", results.toString());
		// Gold rises by exactly the card's value, e.g. 100 before gives 130 after.
		assertEquals(gold + 30, backend.gold(user));
	}

	@Test
	public void paypalConfirmationOfAnUnpaidOrderIsNoSuccess() {
		PayActivity activity = startPay(false);
		fragment(activity, "SelectPayFragment").getView().findViewById(IdRes.paypalLayout).performClick();
		// Choosing PayPal starts PaymentActivity once the order exists; the wait covers the order
		// request.
		assertTrue(TvHost.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000));
		Intent paypal = shadowOf(activity).getNextStartedActivity();
		assertEquals(PaymentActivity.class.getName(), paypal.getComponent().getClassName());
		// What the PayPal app hands back for an approved payment; the order stays unpaid at the backend.
		Parcel proof = Parcel.obtain();
		proof.writeString("PAY-1");
		proof.writeString("approved");
		// Rewinds the parcel so createFromParcel reads the two strings from the beginning.
		proof.setDataPosition(0);
		shadowOf(activity).receiveResult(paypal, Activity.RESULT_OK,
				new Intent().putExtra("com.paypal.android.sdk.paymentConfirmation", PaymentConfirmation.CREATOR.createFromParcel(proof)));
		// A confirmation alone is not success: the page asks the backend, which still holds the
		// order unpaid, and shows the failure dialog without calling back.
		assertTrue(TvHost.waitFor(() -> dialogMessage().equals("Payment failed. Please try again."), 10000));
		assertTrue(results.isEmpty());
	}

	@Test
	public void alipayBindingThenDirectRechargeEndsPaidOnlyAfterSetPaid() {
		PayActivity activity = startPay(false);
		fragment(activity, "SelectPayFragment").getView().findViewById(IdRes.alipayLayout).performClick();
		// No Alipay account bound yet: the authorisation QR code, polled until a phone scans it.
		assertTrue(TvHost.waitFor(() -> fragment(activity, "AliAuthFragment") != null, 10000));
		backend.bindAlipay(DeviceInfo2.getInstance().getUserId(), "buyer@example.com");
		SelectPayFragment choice = (SelectPayFragment) fragment(activity, "SelectPayFragment");
		// After binding, the authorisation poll must close its page and return to a visible method
		// choice.
		assertTrue(polling(() -> choice.isVisible() && fragment(activity, "AliAuthFragment") == null, 10000));
		// The second choice of Alipay, now bound, creates a direct recharge whose info holds the
		// trade number.
		choice.getView().findViewById(IdRes.alipayLayout).performClick();
		assertTrue(polling(() -> SelectPayFragment.getRechargeInfo(choice) != null, 10000));
		// Three simulated seconds cover one status poll; an unpaid answer must not report
		// anything.
		assertFalse("unpaid: the polls go on", polling(() -> !results.isEmpty(), 3000));
		// Only marking this trade number paid lets the next poll report code 1.
		backend.setPaid(SelectPayFragment.getRechargeInfo(choice).getAlipay_trade_no());
		assertTrue(polling(() -> !results.isEmpty(), 10000));
		assertEquals("[1|Payment completed]", results.toString());
	}

	/** A cash top-up of 4.99 with Alipay bound: the order the server makes is for 4.99, not a cent less. */
	@Test
	public void alipayDirectRechargeAsksTheServerForThePriceToTheCent() {
		PayActivity activity = startPay(false, false, "4.99");
		String user = DeviceInfo2.getInstance().getUserId();
		backend.bindAlipay(user, "buyer@example.com");
		try {
			SelectPayFragment choice = (SelectPayFragment) fragment(activity, "SelectPayFragment");
			choice.getView().findViewById(IdRes.alipayLayout).performClick();
			assertTrue(polling(() -> SelectPayFragment.getRechargeInfo(choice) != null, 10000));
			// The backend keeps the amount of the order it created; "4.99" must arrive unchanged,
			// not rounded or truncated to "4.98" or "4".
			assertEquals("4.99", backend.amount(SelectPayFragment.getRechargeInfo(choice).getAlipay_trade_no()));
		} finally {
			// Unbinds with an empty account even when an assertion fails, so the binding does not
			// outlast this test.
			backend.bindAlipay(user, "");
		}
	}

	@Test
	public void storeRouteEndsPaidOnlyAfterSetPaid() {
		startPay(false, true);
		// The store route runs through the PayManager of the activity PayFacade holds; its product
		// tag is the order id once the order is made.
		PayManager order = PayManager.getInstance(PayFacade.activity);
		assertTrue(TvHost.waitFor(() -> !order.getProductTag().isEmpty(), 10000));
		// Two and a half seconds of waiting while unpaid must produce no result.
		TvHost.idle(2500);
		assertTrue(results.isEmpty());
		backend.setPaid(order.getProductTag());
		assertTrue(TvHost.waitFor(() -> !results.isEmpty(), 5000));
		assertEquals("[1|Payment completed]", results.toString());
	}

	/** The store route when the caller set no URL extras: the failure reaches it, and the progress goes. */
	@Test
	public void storeRouteWithoutItsUrlsReportsTheFailure() {
		AdvertActivity host = TvHost.launch();
		PayFacade pay = PayFacade.getInstance(host);
		// Null extras mean the store route has no URLs to call.
		pay.setExtras(null);
		host.getSharedPreferences("GolivePref", 0).edit().putString("pref_pay_type", "2").commit();
		pay.pay("accountID=1&productName=Gold&productPrice=5&orderType=RMB", callback);
		// Asserted right after pay() with no idling, so the failure code 2 with callapi_fail's
		// text is delivered before pay() returns.
		assertEquals("[2|" + host.getString(StringRes.callapi_fail) + "]", results.toString());
		// The progress dialog opened for the request is dismissed again on failure.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** A mall goods bought with cash (HomeLayer2's message 11 opens it), the pay page polling PayState, and the order failing. */
	@Test
	public void failedMallOrderShowsTheFailSection() throws Exception {
		AdvertActivity host = TvHost.launch();
		// The day's gold egg comes up first: Back closes it.
		assertTrue(TvHost.waitFor(() -> AdvertActivity.getCurrentLayer(host) != null && AdvertActivity.getCurrentLayer(host).getLayerId() == 209, 15000));
		TvHost.press(host, KeyEvent.KEYCODE_BACK);
		Goods voucher = new Goods();
		voucher.id = "5003";
		// Message 11 addressed to ItemLayer.layerId with goods id 5003 opens that item page.
		HandlerUtil.sendArg1Obj(null, 11, ItemLayer.layerId, voucher);
		// Buying is only tried once the item's stock is loaded and positive.
		assertTrue(TvHost.waitFor(() -> AdvertActivity.getCurrentLayer(host) instanceof ItemLayer
				&& ItemLayer.getCurrentItem((ItemLayer) AdvertActivity.getCurrentLayer(host)).stock > 0, 10000));
		ItemLayer item = (ItemLayer) AdvertActivity.getCurrentLayer(host);
		// Not logged in: the login section's QR code, polled until the phone scans it.
		ItemLayer.invokeOnBuyClicked(item);
		backend.bindPhone(DeviceInfo2.getInstance().getUserId(), "13800001111");
		assertTrue(polling(() -> UserSession.getInstance().needsLogin(), 30000));
		ItemLayer.invokeOnBuyClicked(item);
		MallBuySection buy = ItemLayer.getBuySection(item);
		((EditText) buy.findViewById(ViewIds2.txtGold)).setText("0");
		buy.findViewById(ViewIds2.btnBuy).performClick();
		assertTrue(TvHost.waitFor(() -> ItemLayer.getBuyPaySection(item) != null, 10000));
		// orderId is private in MallBuyPaySection, so it is read by reflection to tell the backend
		// which order to fail.
		Field order = MallBuyPaySection.class.getDeclaredField("orderId");
		order.setAccessible(true);
		assertTrue(backend.failOrder((String) order.get(ItemLayer.getBuyPaySection(item)), "The voucher could not be issued"));
		// The pay section's PayState poll must switch to the fail section and show the backend's
		// message as its caption.
		assertTrue(polling(() -> ItemLayer.getBuyFailSection(item) != null && ItemLayer.getBuyFailSection(item).isShown(), 10000));
		assertEquals("The voucher could not be issued", ((TextView) ItemLayer.getBuyFailSection(item).findViewById(ViewIds2.svCaptionText)).getText().toString());
	}
}
