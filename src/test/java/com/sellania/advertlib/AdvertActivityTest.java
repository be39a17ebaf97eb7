/*
 * Drives AdvertActivity with remote key presses and checks the login user and gold, the moves
 * between places, and what Back does in each state. Each test starts the activity with
 * TvHost.start or TvHost.launch and presses keys with TvHost.press. It reads the result through
 * AdvertActivity's static getters and view focus, and compares layer ids such as 200 for home and
 * 300 for the cinema through layerId. TvHost.waitFor takes a timeout in milliseconds, so asserting
 * a false result checks that something did not happen within that time.
 */
package com.sellania.advertlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.sellania.advertlib.layout.SettingLayer2;

import standin.backend.BackendStandIn;
import unnamed.ChannelConfig;
import unnamed.DeviceInfo2;
import unnamed.PrefsHelper;
import unnamed.StringResIds;
import unnamed.ViewIds2;
import unnamed.ViewIds3;

/** The program's start against the stand-in backend, its places and its Back rules, driven by the remote. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class AdvertActivityTest {

	/**
	 * Gives the id of the layer now on screen, which every place check in these tests compares.
	 */
	private static int layerId(AdvertActivity activity) {
		return AdvertActivity.getCurrentLayer(activity).getLayerId();
	}

	@Test
	public void startShowsTheLoginUserAndItsGoldAndNavKeysSwitchPlaces() {
		// The backend handle is kept so the wallet text can be compared with the gold the backend
		// holds for the same user.
		BackendStandIn backend = TvHost.prepare();
		AdvertActivity activity = TvHost.start(false);
		String userId = DeviceInfo2.getInstance().getUserId();
		// An empty id would make the endsWith checks below pass for any text, so it is ruled out
		// first.
		assertFalse(userId.isEmpty());
		assertTrue(AdvertActivity.getUserIdText(activity).getText().toString().endsWith(userId));
		assertTrue(AdvertActivity.getWalletText(activity).getText().toString().endsWith(String.valueOf(backend.gold(userId))));
		// The shipped deviceConfig.xml asset names the device type (the loader's own default is "").
		assertEquals("1", ChannelConfig.loadConfig(activity).getDeviceType());

		// One Right from the start place goes to place 3, layer 300, with the focus on the cinema
		// nav button.
		TvHost.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(3, AdvertActivity.getCurrentPlace(activity));
		assertEquals(300, layerId(activity));
		assertTrue(activity.findViewById(ViewIds3.g_nav_cinema).isFocused());
	}

	@Test
	public void theEggHasTheFocusBackLeavesItForHomeAndArrowKeysTakeTheFocusIntoTheNextPlace() {
		// After launch, the test waits up to 15 seconds for the egg's centre button to exist and
		// hold the focus.
		AdvertActivity activity = TvHost.launch();
		assertTrue(TvHost.waitFor(() -> activity.findViewById(ViewIds3.bt_ge_center) != null
				&& activity.findViewById(ViewIds3.bt_ge_center).isFocused(), 15000));
		// The thanks string is formatted with an empty argument, so its fixed prefix can be
		// matched with startsWith whatever amount the shown message carries.
		String thanks = activity.getString(StringResIds.top_throw_thanks, "");
		TvHost.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(TvHost.waitFor(() -> TvHost.texts(activity).stream().anyMatch(t -> t.startsWith(thanks)), 8000));
		TvHost.press(activity, KeyEvent.KEYCODE_BACK);
		assertEquals(200, layerId(activity));
		// The smash closes the egg by itself a little later: that must not ask to leave.
		assertFalse(TvHost.waitFor(() -> AdvertActivity.getBackDialog(activity) != null, 6000));
		// Up to four Backs close any dialogs still in front; the bound keeps the loop finite if
		// one stays open.
		for (int i = 0; i < 4 && TvHost.frontDialog() != null; i++) {
			TvHost.press(activity, KeyEvent.KEYCODE_BACK);
		}
		TvHost.press(activity, KeyEvent.KEYCODE_DPAD_UP);
		// Right is pressed at most six times until the layer leaves 200, so the test does not
		// depend on which nav button Up focused.
		for (int i = 0; i < 6 && layerId(activity) == 200; i++) {
			TvHost.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
		}
		assertEquals(300, layerId(activity));
		assertTrue(TvHost.waitFor(() -> activity.findViewById(ViewIds3.cinemaLayout).hasFocus(), 3000));
	}

	@Test
	public void settingsOkWithoutAChangeKeepsTheSavedDefinition() {
		AdvertActivity activity = TvHost.start(false);
		// The saved definition is written before the settings layer opens, so the layer shows HD
		// for it; OK with no change must leave "2" stored.
		PrefsHelper.putStringPref(SettingLayer2.KEY_DEFAULT_DEFINITION, "2");
		// Four Rights reach place 600, where Up focuses btnSetting and Center opens layer 601.
		for (int i = 0; i < 4; i++) {
			TvHost.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
		}
		TvHost.press(activity, KeyEvent.KEYCODE_DPAD_UP);
		TvHost.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		TvHost.idle(500);
		assertEquals(601, layerId(activity));
		assertTrue(TvHost.texts(activity).contains("HD"));
		TvHost.ok(activity, activity.findViewById(ViewIds2.bt_setting_sure));
		assertEquals("2", PrefsHelper.getStringPref(SettingLayer2.KEY_DEFAULT_DEFINITION));
	}

	@Test
	public void backClosesTheOpenedLayerThenGoesToTheStartPlaceThenAsksBeforeLeaving() {
		AdvertActivity activity = TvHost.start(false);
		// Back unwinds in three steps: 601 back to 600 with btnSetting focused again, then home
		// 200 with its nav button focused, and only then the leave dialog.
		for (int i = 0; i < 4; i++) {
			TvHost.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
		}
		assertEquals(600, layerId(activity));
		TvHost.press(activity, KeyEvent.KEYCODE_DPAD_UP);
		assertTrue(activity.findViewById(ViewIds3.btnSetting).isFocused());
		TvHost.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		TvHost.idle(500);
		assertEquals(601, layerId(activity));

		TvHost.press(activity, KeyEvent.KEYCODE_BACK);
		assertEquals(600, layerId(activity));
		assertTrue(activity.findViewById(ViewIds3.btnSetting).isFocused());

		TvHost.press(activity, KeyEvent.KEYCODE_BACK);
		assertEquals(200, layerId(activity));
		assertTrue(activity.findViewById(ViewIds3.g_nav_home).isFocused());

		TvHost.press(activity, KeyEvent.KEYCODE_BACK);
		assertTrue(AdvertActivity.getBackDialog(activity).isShowing());
	}
}
