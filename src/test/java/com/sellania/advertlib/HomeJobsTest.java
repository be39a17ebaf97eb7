/*
 * Opens home, the calendar, the cinema, the more menu and Earn Gold, and checks the layers, texts,
 * toasts, started intents and saved preferences each action leaves. Most tests begin with
 * TvHost.start(false) and move with TvHost.ok on views found by id or by their text. The
 * start-place and guide tests start a second activity and check that what the first one saved
 * through the settings or PrefsHelper is still in effect there.
 */
package com.sellania.advertlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefsHelper;
import unnamed.ViewIds3;

/** Home (200), the sign-in calendar (201) it opens, the cinema (300), the more menu (600) and the first-use guides. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class HomeJobsTest {

	@Test
	public void okOnAGoodsTileOpensItsDetail() {
		AdvertActivity activity = TvHost.start(false);
		// Phone X is found by its text on home; OK opens detail 501, checked by the layer id and
		// by the name being shown.
		TvHost.ok(activity, TvHost.view(activity, "Phone X"));
		assertTrue(TvHost.waitFor(() -> TvHost.layerId(activity) == 501 && TvHost.texts(activity).contains("Phone X"), 5000));
		// Back: home again, with the focus on the tile that opened the detail.
		TvHost.press(activity, KeyEvent.KEYCODE_BACK);
		assertEquals(200, TvHost.layerId(activity));
		// The tile must have the focus again, not merely be back on screen.
		assertTrue(TvHost.view(activity, "Phone X").isFocused());
	}

	@Test
	public void calendarShowsTheSignedDayAndOkWhenSignedSaysSo() {
		AdvertActivity activity = TvHost.start(true);
		TvHost.ok(activity, TvHost.view(activity, "Calendar"));
		// The expected line is built from today's date with the month counted from 1, so March the
		// fifth gives "3/5: Signed in".
		Calendar today = Calendar.getInstance();
		String signed = (today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.DAY_OF_MONTH) + ": Signed in";
		assertTrue(TvHost.waitFor(() -> TvHost.layerId(activity) == 201 && String.join("\n", TvHost.texts(activity)).contains(signed), 5000));
		// Center when already signed in must only raise the toast and leave the layer at 201.
		TvHost.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals("Already signed in today", ShadowToast.getTextOfLatestToast());
		assertEquals(201, TvHost.layerId(activity));
	}

	/** With the cinema app on the TV and gold for the film's price. */
	@Test
	public void okOnAFilmWithEnoughGoldStartsTheCinemaWithItsId() {
		AdvertActivity activity = TvHost.start(false);
		// A package with this name and a MainActivity is registered on Robolectric's package
		// manager, so the app can find the cinema app and start it.
		PackageInfo cinema = new PackageInfo();
		cinema.packageName = "com.sellania.cinema";
		cinema.versionCode = 48;
		shadowOf(activity.getPackageManager()).installPackage(cinema);
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(new ComponentName(cinema.packageName, "com.sellania.cinema.MainActivity"));
		TvHost.ok(activity, activity.findViewById(ViewIds3.g_nav_cinema));
		assertTrue(TvHost.waitFor(() -> TvHost.view(activity, "Mountain Road") != null, 5000));
		TvHost.ok(activity, TvHost.view(activity, "Mountain Road"));
		// peekNextStartedActivity waits without consuming the intent; getNextStartedActivity then
		// takes it, and its component and startContentKey extra must name the cinema package and
		// the film id m1.
		assertTrue(TvHost.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(cinema.packageName, started.getComponent().getPackageName());
		assertEquals("m1", started.getStringExtra("startContentKey"));
	}

	@Test
	public void startPlaceSavedInSettingsIsThePlaceOfTheNextStart() {
		AdvertActivity activity = TvHost.start(false);
		TvHost.ok(activity, activity.findViewById(ViewIds3.g_nav_more));
		TvHost.ok(activity, activity.findViewById(ViewIds3.btnSetting));
		// The focus is put back on bt_setting_entry before each Right, so three presses step its
		// value three times, ending on Mall.
		for (int i = 0; i < 3; i++) {
			activity.findViewById(ViewIds3.bt_setting_entry).requestFocus();
			TvHost.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
		}
		assertTrue(TvHost.texts(activity).contains("Mall"));
		TvHost.ok(activity, activity.findViewById(ViewIds3.bt_setting_sure));
		// launch builds a new activity, and the saved start place must make it settle on place 5
		// within 15 seconds.
		AdvertActivity next = TvHost.launch();
		assertTrue(TvHost.waitFor(() -> AdvertActivity.getCurrentPlace(next) == 5, 15000));
	}

	@Test
	public void aboutShowsTheVersion() {
		AdvertActivity activity = TvHost.start(false);
		TvHost.ok(activity, activity.findViewById(ViewIds3.g_nav_more));
		TvHost.ok(activity, activity.findViewById(ViewIds3.btnAbout));
		assertTrue(TvHost.waitFor(() -> TvHost.texts(activity).contains("3.0.1.7_advert_release"), 5000));
	}

	/** Earn Gold's guide: it shows the first time, OK closes it and frees the keys, and it doesn't come again. */
	@Test
	public void firstUseGuideShowsOnceAndClosesOnOk() {
		AdvertActivity activity = TvHost.start(false);
		TvHost.ok(activity, activity.findViewById(ViewIds3.g_nav_money));
		// Waits up to 10 seconds for the guide's Got it text.
		assertTrue(TvHost.waitFor(() -> TvHost.texts(activity).contains("Got it"), 10000));
		TvHost.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		// The dialog must be gone and isNotBlocked true, or keys would still be held back after
		// the guide.
		assertTrue(TvHost.frontDialog() == null && activity.isNotBlocked());
		TvHost.ok(activity, activity.findViewById(ViewIds3.g_nav_home));
		TvHost.ok(activity, activity.findViewById(ViewIds3.g_nav_money));
		// On the second visit, no dialog may appear within 3 seconds.
		assertFalse(TvHost.waitFor(() -> TvHost.frontDialog() != null, 3000));
	}

	/** "Don't show again" ticked on Earn Gold's guide (code 4) is still saved after the next start in the same process. */
	@Test
	public void aGuideNotToShowAgainStaysSoAtTheNextStart() {
		AdvertActivity activity = TvHost.start(false);
		TvHost.ok(activity, activity.findViewById(ViewIds3.g_nav_money));
		assertTrue(TvHost.waitFor(() -> TvHost.texts(activity).contains("Don\u2019t show again"), 10000));
		TvHost.press(activity, KeyEvent.KEYCODE_DPAD_UP); // from "Got it" to the tick box
		// Center ticks the box, Down goes back to Got it, and the second Center closes the guide.
		TvHost.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		TvHost.press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
		TvHost.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(TvHost.frontDialog() == null && activity.isNotBlocked());
		// The preference stores guide codes as text; one ticked guide gives "4".
		assertEquals("4", PrefsHelper.getStringPref("UserManual_unShowIndexes"));
		// The second start must neither show the guide again nor rewrite the stored value.
		AdvertActivity next = TvHost.start(false);
		TvHost.ok(next, next.findViewById(ViewIds3.g_nav_money));
		assertFalse(TvHost.waitFor(() -> TvHost.frontDialog() != null, 3000));
		assertEquals("4", PrefsHelper.getStringPref("UserManual_unShowIndexes"));
	}
}
