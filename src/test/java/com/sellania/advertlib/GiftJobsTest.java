/*
 * Tests the rewards place and the layers it opens by pressing OK on named items and checking
 * dialogs, drawn texts and the gold the backend holds. Tests call rewards first: it opens the
 * place from the nav bar and waits until the "Film pass" item exists. They then use dialogButton,
 * which waits for a front dialog and returns its left or right button. The lucky draw test resets
 * the user's gold in a finally block, so a failed assertion does not leave the low balances it
 * sets.
 */
package com.sellania.advertlib;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.sellania.advertlib.layout.GiftLayer2;

import java.net.URL;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.backend.BackendStandIn;
import unnamed.DeviceInfo2;
import unnamed.StateInfo;
import unnamed.ViewIds3;

/** The rewards place (400) and what it opens: gifts, the lottery (401), achievements (402), the lucky draw (403). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class GiftJobsTest {
	/** Gold a lucky draw can win (data: 5, 50, nothing, a cup). */
	private static final List<Integer> PRIZE_GOLD = Arrays.asList(0, 5, 50);

	/**
	 * The flag goes straight to TvHost.start; only the achievement test passes true.
	 */
	private static AdvertActivity rewards(boolean sign) {
		AdvertActivity activity = TvHost.start(sign);
		TvHost.ok(activity, activity.findViewById(ViewIds3.g_nav_gift));
		assertTrue(TvHost.waitFor(() -> TvHost.view(activity, "Film pass") != null, 5000));
		return activity;
	}

	/**
	 * Waits up to 10 seconds for a dialog, then picks bt_wels_hintleft for left and
	 * bt_wels_hintright otherwise; some callers use only the wait and drop the button.
	 */
	private static View dialogButton(boolean left) {
		assertTrue(TvHost.waitFor(() -> TvHost.frontDialog() != null, 10000));
		return TvHost.frontDialog().findViewById(left ? ViewIds3.bt_wels_hintleft : ViewIds3.bt_wels_hintright);
	}

	@Test
	public void claimingAGiftShowsItsCodeAndAgainSaysAlreadyClaimed() {
		AdvertActivity activity = rewards(false);
		TvHost.ok(activity, TvHost.view(activity, "Film pass"));
		dialogButton(true);
		// The dialog's drawn text must hold the gift name, a bar, then SB with eight digits, each
		// drawn piece closed by a bar.
		assertTrue(TvHost.drawn(TvHost.frontDialog().getWindow().getDecorView()).matches("(?s).*Film pass:\\|SB\\d{8}\\|.*"));
		TvHost.press(activity, KeyEvent.KEYCODE_BACK);
		// A second OK on the same gift must give the already-claimed text instead of a new code.
		TvHost.ok(activity, TvHost.view(activity, "Film pass"));
		assertTrue(TvHost.waitFor(() -> TvHost.texts(activity).contains("You have already claimed this bonus"), 5000));
	}

	/** A claim answered with a state that has no layout (the stand-in sends 1 and 3) closes its dialog at once. */
	@Test
	public void aClaimStateWithoutALayoutClosesItsDialog() {
		AdvertActivity activity = rewards(false);
		// State "0" is set by hand and showGiftDialog is called on the current layer cast to
		// GiftLayer2, so no claim request is made; 200 ms later no dialog may remain.
		StateInfo info = new StateInfo();
		info.state = "0";
		((GiftLayer2) AdvertActivity.getCurrentLayer(activity)).showGiftDialog(info);
		TvHost.idle(200);
		assertNull(TvHost.frontDialog());
	}

	/** The balls show the stand-in's last numbers; with the exchange window open the whole period, OK on it opens its goods. */
	@Test
	public void lotteryShowsTheLastDrawAndExchangeOpensTheGoods() throws Exception {
		// The lottery data is set before the activity starts, so the exchange window is already
		// open when the place loads.
		TvHost.prepare().setData("lottery", "_open_minutes", "10");
		AdvertActivity activity = rewards(false);
		TvHost.ok(activity, TvHost.view(activity, "Lottery"));
		// The expected balls come from the same LotteryEntranceInfo answer: the lt_win_number
		// attribute with commas turned into bars and a final bar added, so "3,8,12" becomes
		// "3|8|12|".
		String answer = new String(new URL(TvHost.prepare().baseUrl() + "/api/LotteryEntranceInfo").openStream().readAllBytes(), UTF_8);
		String numbers = answer.replaceAll("(?s).*lt_win_number=\"([^\"]*)\".*", "$1").replace(",", "|") + "|";
		View balls = activity.findViewById(ViewIds3.fl_cbcontainer);
		assertTrue(TvHost.waitFor(() -> TvHost.drawn(balls).equals(numbers), 5000));
		View exchange = activity.findViewById(ViewIds3.tv_cdexchange);
		// OK is sent only once the exchange view is focusable; before that, the key would not
		// reach it.
		assertTrue(TvHost.waitFor(exchange::isFocusable, 5000));
		TvHost.ok(activity, exchange);
		assertTrue(TvHost.waitFor(() -> TvHost.layerId(activity) == 501 && TvHost.texts(activity).contains("Tea set"), 5000));
	}

	@Test
	public void claimingAReachedAchievementRaisesTheGold() {
		BackendStandIn backend = TvHost.prepare();
		AdvertActivity activity = rewards(true);
		String user = DeviceInfo2.getInstance().getUserId();
		int gold = backend.gold(user);
		TvHost.ok(activity, TvHost.view(activity, "Trophies"));
		assertTrue(TvHost.waitFor(() -> TvHost.texts(activity).contains("Sign in once"), 5000));
		// OK on the list claims its focused achievement and the left dialog button confirms; both
		// the wallet text and the backend must then show 10 more gold.
		TvHost.ok(activity, activity.findViewById(ViewIds3.alv_ach_list));
		TvHost.ok(activity, dialogButton(true));
		assertTrue(TvHost.waitFor(() -> AdvertActivity.getWalletText(activity).getText().toString().endsWith(String.valueOf(gold + 10)), 5000));
		assertEquals(gold + 10, backend.gold(user));
	}

	/** The free draw costs nothing, a paid one its 10 gold; with less gold than that, Start offers the top-up (207). */
	@Test
	public void luckyDrawIsFreeThenTakesItsCostAndTooLittleGoldOffersTopUp() {
		BackendStandIn backend = TvHost.prepare();
		AdvertActivity activity = rewards(false);
		String user = DeviceInfo2.getInstance().getUserId();
		int gold = backend.gold(user);
		// The first Start is the free draw: the gain must be one of PRIZE_GOLD, with 0 covering a
		// prize that is not gold.
		try {
			TvHost.ok(activity, TvHost.view(activity, "Lucky wheel"));
			View start = activity.findViewById(ViewIds3.bt_lucky_begin);
			TvHost.ok(activity, start);
			dialogButton(true);
			assertTrue(PRIZE_GOLD.contains(backend.gold(user) - gold));
			// Each round sets the gold to exactly 10, the paid draw's cost, so afterwards the
			// balance equals the prize: 50 repeats the loop, while 5 or 0 ends it with too little
			// gold.
			do {
				TvHost.press(activity, KeyEvent.KEYCODE_BACK);
				backend.setGold(user, 10);
				TvHost.ok(activity, start);
				TvHost.ok(activity, dialogButton(true));
				// Waits until the balance has moved from 10 and the result dialog is up, since the
				// draw's answer comes later than the key.
				assertTrue(TvHost.waitFor(() -> backend.gold(user) != 10 && TvHost.frontDialog() != null, 10000));
				assertTrue(PRIZE_GOLD.contains(backend.gold(user)));
			} while (backend.gold(user) >= 10);
			// With under 10 gold, Start and two confirmations must end on layer 202 showing Top
			// up.
			TvHost.press(activity, KeyEvent.KEYCODE_BACK);
			TvHost.ok(activity, start);
			TvHost.ok(activity, dialogButton(true));
			TvHost.ok(activity, dialogButton(true));
			assertEquals(202, TvHost.layerId(activity));
			assertTrue(TvHost.waitFor(() -> TvHost.texts(activity).contains("Top up"), 5000));
		} finally {
			// Puts back the balance read before the test, whatever the loop left.
			backend.setGold(user, gold);
		}
	}

	/** Down from Trophies to the nav bar's Rewards, then Up: the focus is back on Trophies. */
	@Test
	public void upFromTheNavBarReturnsToTheItemLeftByDown() {
		AdvertActivity activity = rewards(false);
		View trophies = TvHost.view(activity, "Trophies");
		// The focus is set on Trophies by hand, so Up after Down must return to that exact view
		// and not to the first item.
		trophies.requestFocus();
		TvHost.press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
		assertTrue(activity.findViewById(ViewIds3.g_nav_gift).isFocused());
		TvHost.press(activity, KeyEvent.KEYCODE_DPAD_UP);
		assertTrue(trophies.isFocused());
	}
}
