package com.sellania.advertlib;

import static com.sellania.advertlib.TvHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.KeyEvent;
import android.widget.TextView;

import com.sellania.pay.activity.PayActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;
import unnamed.DeviceInfo2;
import unnamed.TopupSectionHandler;
import unnamed.ViewIds2;
import unnamed.ViewIds3;

/** The user centre (202) and its sections, driven by the remote. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class UserCentreJobsTest {

	private static void type(AdvertActivity activity, String digits) {
		for (char c : digits.toCharArray()) {
			press(activity, KeyEvent.KEYCODE_0 + c - '0');
		}
	}

	/** OK on the login section's agreement once it has come. */
	private static void agree(AdvertActivity activity) {
		assertTrue(waitFor(() -> texts(activity).contains("Version:1"), 5000));
		ok(activity, activity.findViewById(ViewIds3.btnXieyi));
		assertTrue(waitFor(() -> shown(activity, ViewIds3.txtMobile), 5000));
	}

	/** Home's user centre tile, then OK on its agreement: the phone form. */
	private static AdvertActivity userCentre() {
		AdvertActivity activity = start(false);
		ok(activity, view(activity, "User center"));
		agree(activity);
		return activity;
	}

	/** Logged in by a phone that scans the login section's code (and a picture chosen, the first time): the profile shows. */
	private static void scanToLogIn(BackendStandIn backend, AdvertActivity activity) {
		backend.bindPhone(DeviceInfo2.getInstance().getUserId(), "13900000003");
		assertTrue(waitFor(() -> shown(activity, ViewIds3.btnBoy) || shown(activity, ViewIds2.g_user_persion), 25000));
		if (shown(activity, ViewIds3.btnBoy)) {
			ok(activity, byId(activity, ViewIds3.btnBoy));
		}
		assertTrue(waitFor(() -> shown(activity, ViewIds2.g_user_persion), 10000));
	}

	@Test
	public void logInWithPhoneAndCodeRefusesAWrongCode() {
		BackendStandIn backend = prepare();
		AdvertActivity activity = userCentre();
		// The form shows the phone that this run's session already knows, else one is typed.
		String phone = ((TextView) activity.findViewById(ViewIds3.txtMobile)).getText().toString();
		if (phone.isEmpty()) {
			type(activity, phone = "13900000002");
		}
		activity.findViewById(ViewIds3.btnLogin).requestFocus(); // leaving the field checks the number
		assertTrue(waitFor(() -> shown(activity, ViewIds3.imageMobileOK), 5000));
		press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		String code = backend.smsCode(phone);
		assertNotNull(code);

		type(activity, code.equals("0000") ? "1111" : "0000");
		ok(activity, activity.findViewById(ViewIds3.btnLogin));
		assertTrue(waitFor(() -> "Wrong code".equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertFalse(shown(activity, ViewIds2.g_user_persion));

		TextView field = activity.findViewById(ViewIds2.txtCode);
		field.requestFocus();
		while (field.length() > 0) {
			press(activity, KeyEvent.KEYCODE_DEL);
		}
		type(activity, code);
		ok(activity, activity.findViewById(ViewIds3.btnLogin));
		assertTrue(waitFor(() -> shown(activity, ViewIds2.g_user_persion), 5000));
		assertFalse(shown(activity, ViewIds2.g_user_login));
	}

	@Test
	public void anAddressIsAddedAndDeleted() {
		BackendStandIn backend = prepare();
		AdvertActivity activity = userCentre();
		scanToLogIn(backend, activity);
		ok(activity, view(activity, "Addresses"));
		assertTrue(waitFor(() -> shown(activity, ViewIds2.btnProvince), 5000));
		ok(activity, activity.findViewById(ViewIds2.btnProvince));
		press(activity, KeyEvent.KEYCODE_DPAD_CENTER); // the first province
		press(activity, KeyEvent.KEYCODE_DPAD_CENTER); // its first city
		for (int key : new int[] {KeyEvent.KEYCODE_N, KeyEvent.KEYCODE_O, KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_7}) {
			press(activity, key);
		}
		ok(activity, activity.findViewById(ViewIds2.btnSumbit));
		assertTrue(shows(activity, "Beijing Dongcheng no 7"));

		assertTrue(waitFor(() -> shown(activity, ViewIds2.g_id2), 5000)); // the row's buttons come after its text
		ok(activity, activity.findViewById(ViewIds2.g_id2));
		press(activity, KeyEvent.KEYCODE_DPAD_CENTER); // OK on "Delete this address?"
		assertTrue(waitFor(() -> "Address deleted".equals(ShadowToast.getTextOfLatestToast()), 5000));
		// The last address gone, the add form shows, with the focus in it.
		assertTrue(waitFor(() -> shown(activity, ViewIds2.btnSumbit) && !texts(activity).contains("Beijing Dongcheng no 7"), 5000));
		assertTrue(activity.findViewById(ViewIds2.newLayout).hasFocus());
	}

	/** The gift's result sends OK to the records: after logging in there, the bonus codes list the gift. */
	@Test
	public void theRecordsListShowsAClaimedGift() {
		BackendStandIn backend = prepare();
		AdvertActivity activity = start(false);
		ok(activity, view(activity, "Welcome gift"));
		assertTrue(waitFor(() -> frontDialog() != null, 5000));
		press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
		press(activity, KeyEvent.KEYCODE_DPAD_CENTER); // the result's button to the records
		assertEquals(202, layerId(activity));
		agree(activity);
		scanToLogIn(backend, activity);
		assertTrue(shows(activity, "Welcome gift"));
		assertTrue(texts(activity).stream().anyMatch(t -> t.matches("SB\\d{8}")));
	}

	/** Signed in by the gold egg at the start, the wallet lists the sign-in's gold. */
	@Test
	public void theWalletShowsTheEggsGold() {
		BackendStandIn backend = prepare();
		AdvertActivity activity = start(true);
		ok(activity, view(activity, "User center"));
		agree(activity);
		scanToLogIn(backend, activity);
		ok(activity, view(activity, "Wallet"));
		assertTrue(shows(activity, "Daily sign-in"));
		assertTrue(texts(activity).stream().anyMatch(t -> t.matches("\\+\\d+￥")));
	}

	/** The callback's result as posted to the top-up section's handler (what 1), before the handler runs. */
	private static int postedPayResult() throws Exception {
		Field head = MessageQueue.class.getDeclaredField("mMessages"), next = Message.class.getDeclaredField("next");
		head.setAccessible(true);
		next.setAccessible(true);
		for (Message m = (Message) head.get(Looper.getMainLooper().getQueue()); m != null; m = (Message) next.get(m)) {
			if (m.getTarget() instanceof TopupSectionHandler && m.what == 1) {
				return m.arg1;
			}
		}
		return 0;
	}

	/** Top up's cash tile, an amount: the pay screen for it; Back there and OK on "Cancel this payment?" hands 3 back. */
	@Test
	public void anAmountStartsThePayScreenAndACancelReturns3() throws Exception {
		BackendStandIn backend = prepare();
		AdvertActivity activity = userCentre();
		scanToLogIn(backend, activity);
		ok(activity, view(activity, "Top up"));
		press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
		press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		String amount = ((TextView) activity.getWindow().getDecorView().findFocus()).getText().toString().replace("￥", "");
		press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
		PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
		idle(300);
		assertTrue(texts(pay).contains("Price: " + amount + " CNY"));

		press(pay, KeyEvent.KEYCODE_BACK);
		assertTrue(texts(pay).contains("Cancel this payment?"));
		frontDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		frontDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
		assertEquals(3, postedPayResult());
		idle(300);
		assertTrue(pay.isFinishing());
	}
}
