package com.sellania.advertlib;

import static com.sellania.advertlib.Keys.*;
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
			TvHost.press(activity, KeyEvent.KEYCODE_0 + c - '0');
		}
	}

	/** Home's user centre tile, then OK on the login section's agreement: the phone form. */
	private static void agree(AdvertActivity activity) {
		homeTile(activity, "User center");
		press(activity, OK);
		seek(activity, DOWN, ViewIds3.btnXieyi, 2);
		press(activity, OK);
	}

	/** Logged in by a phone that scans the login section's code; the sections' nav is open. */
	private static void scanToLogIn(BackendStandIn backend, AdvertActivity activity) {
		backend.bindPhone(DeviceInfo2.getInstance().getUserId(), "13900000003");
		assertTrue(showsView(activity, ViewIds2.g_user_persion, 15000));
	}

	/** Down the user centre's nav to the section. */
	private static void section(AdvertActivity activity, int navId) {
		seek(activity, DOWN, navId, 5);
		TvHost.idle(500);
	}

	@Test
	public void logInWithPhoneAndCodeRefusesAWrongCode() {
		BackendStandIn backend = TvHost.prepare();
		AdvertActivity activity = start();
		agree(activity);
		// The form shows the phone that this run's session already knows, else one is typed.
		String phone = ((TextView) activity.findViewById(ViewIds3.txtMobile)).getText().toString();
		if (phone.isEmpty()) {
			type(activity, phone = "13900000002");
		}
		seek(activity, DOWN, ViewIds3.btnLogin, 2); // leaving the field checks the number
		assertTrue(showsView(activity, ViewIds3.imageMobileOK, 5000));
		press(activity, OK);
		String code = backend.smsCode(phone);
		assertNotNull(code);

		type(activity, code.equals("0000") ? "1111" : "0000");
		seek(activity, RIGHT, ViewIds3.btnLogin, 1);
		press(activity, OK);
		assertTrue(TvHost.waitFor(() -> "Wrong code".equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertTrue(showsView(activity, ViewIds2.g_user_login, 0));
		assertFalse(showsView(activity, ViewIds2.g_user_persion, 0));

		press(activity, LEFT, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_DEL);
		type(activity, code);
		press(activity, RIGHT, OK);
		assertTrue(showsView(activity, ViewIds2.g_user_persion, 5000));
		assertFalse(showsView(activity, ViewIds2.g_user_login, 0));
	}

	@Test
	public void anAddressIsAddedAndDeleted() {
		BackendStandIn backend = TvHost.prepare();
		AdvertActivity activity = start();
		agree(activity);
		scanToLogIn(backend, activity);
		section(activity, ViewIds2.g_user_address);
		seek(activity, RIGHT, ViewIds2.btnProvince, 2);
		press(activity, OK, OK, OK); // the first province, its first city
		press(activity, KeyEvent.KEYCODE_N, KeyEvent.KEYCODE_O, KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_7);
		seek(activity, DOWN, ViewIds2.btnSumbit, 2);
		press(activity, OK);
		assertTrue(shows(activity, "Beijing Dongcheng no 7"));

		seek(activity, RIGHT, ViewIds2.g_id2, 3);
		press(activity, OK, OK); // Delete, and OK on "Delete this address?"
		assertTrue(TvHost.waitFor(() -> "Address deleted".equals(ShadowToast.getTextOfLatestToast()), 5000));
		section(activity, ViewIds2.g_user_address);
		assertTrue(showsView(activity, ViewIds2.btnSumbit, 0));
		assertFalse(TvHost.texts(activity).contains("Beijing Dongcheng no 7"));
	}

	/** The gift's result sends OK to the records: after logging in there, the bonus codes list the gift. */
	@Test
	public void theRecordsListShowsAClaimedGift() {
		BackendStandIn backend = TvHost.prepare();
		AdvertActivity activity = start();
		homeTile(activity, "Welcome gift");
		press(activity, OK);
		assertTrue(TvHost.waitFor(() -> TvHost.frontDialog() != null, 5000));
		press(activity, DOWN, OK); // the result's button to the records
		assertEquals(202, layerId(activity));
		seek(activity, DOWN, ViewIds3.btnXieyi, 2);
		press(activity, OK);
		scanToLogIn(backend, activity);
		assertTrue(shows(activity, "Welcome gift"));
		assertTrue(TvHost.texts(activity).stream().anyMatch(t -> t.matches("SB\\d{8}")));
	}

	/** The gold egg smashed at the start (unless an earlier start today did), then the wallet lists its gold. */
	@Test
	public void theWalletShowsTheEggsGold() {
		BackendStandIn backend = TvHost.prepare();
		AdvertActivity activity = launch();
		String reward = null;
		if (layerId(activity) == 209) {
			int gold = backend.gold(DeviceInfo2.getInstance().getUserId());
			press(activity, LEFT, OK);
			assertTrue(TvHost.waitFor(() -> backend.gold(DeviceInfo2.getInstance().getUserId()) > gold, 5000));
			reward = "+" + (backend.gold(DeviceInfo2.getInstance().getUserId()) - gold);
			assertTrue(TvHost.waitFor(() -> layerId(activity) == 200, 8000));
		}
		home(activity);
		agree(activity);
		scanToLogIn(backend, activity);
		section(activity, ViewIds2.g_user_wallet);
		assertTrue(shows(activity, "Daily sign-in"));
		if (reward != null) {
			String gold = reward;
			assertTrue(TvHost.texts(activity).stream().anyMatch(t -> t.startsWith(gold)));
		}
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
		BackendStandIn backend = TvHost.prepare();
		AdvertActivity activity = start();
		agree(activity);
		scanToLogIn(backend, activity);
		section(activity, ViewIds2.g_user_topup);
		press(activity, RIGHT, OK);
		String amount = focused(activity).replace("￥", "");
		press(activity, OK);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
		PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
		TvHost.idle(300);
		assertTrue(TvHost.texts(pay).contains("Price: " + amount + " CNY"));

		TvHost.press(pay, BACK);
		assertTrue(TvHost.texts(pay).contains("Cancel this payment?"));
		TvHost.frontDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		TvHost.frontDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
		assertEquals(3, postedPayResult());
		TvHost.idle(300);
		assertTrue(pay.isFinishing());
	}
}
