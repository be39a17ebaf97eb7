package com.sellania.advertlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralsadex.tvmanager.stub.TvServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.backend.BackendStandIn;
import unnamed.DeviceInfo2;
import unnamed.ViewIds2;

/** Earn Gold (layer 100) against the stand-in backend: a question advert answered by keys, then a video advert. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class MoneyLayerTest {

	private static String focused(AdvertActivity activity) {
		View view = activity.getWindow().getDecorView().findFocus();
		return view instanceof TextView ? ((TextView) view).getText().toString() : "";
	}

	@Test
	public void questionAnsweredByKeysRaisesTheTopBarGoldThenAVideoPlaysToItsEndAndItsReward() {
		BackendStandIn backend = TvHost.prepare();
		AdvertActivity activity = TvHost.launch();
		assertTrue(TvHost.waitFor(() -> AdvertActivity.getCurrentLayer(activity) != null, 15000));
		for (int i = 0; i < 6; i++) { // the gold egg and the home guide close by Back
			TvHost.idle(1000);
			if (TvHost.frontDialog() == null && AdvertActivity.getCurrentLayer(activity).getLayerId() == 200) {
				break;
			}
			TvHost.press(activity, KeyEvent.KEYCODE_BACK);
		}
		String userId = DeviceInfo2.getInstance().getUserId();
		int gold = backend.gold(userId);
		TvServiceStandIn tv = TvServiceStandIn.register();
		Object window = tv.getLastVideoWindowRect();
		TvHost.press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
		assertTrue(TvHost.waitFor(() -> AdvertActivity.getCurrentLayer(activity).getLayerId() == 100
				&& TvHost.frontDialog() != null && TvHost.frontDialog().getCurrentFocus() != null, 5000));
		TvHost.press(activity, KeyEvent.KEYCODE_DPAD_CENTER); // the guide, which holds the advert back

		// The picture advert with questions: the first option has the focus; Tea is right.
		assertTrue(TvHost.waitFor(() -> focused(activity).equals("Cars"), 10000));
		TvHost.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
		TvHost.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		TvHost.press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
		TvHost.press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals("Yes", focused(activity));
		TvHost.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(TvHost.waitFor(() -> backend.gold(userId) == gold + 20
				&& AdvertActivity.getWalletText(activity).getText().toString().endsWith(String.valueOf(gold + 20)), 8000));

		// Then the video advert: it plays in the TV's video window, its question comes with its
		// progress, and after its end the answers ask for its reward and the next advert plays.
		// Its multiple-choice options toggle: Red and White (A and C) are right, worth its 30 gold.
		backend.setData("gold_limit", "per_day", "100");
		assertTrue(TvHost.waitFor(() -> tv.getLastVideoWindowRect() != window && focused(activity).equals("Red"), 15000));
		TvHost.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		TvHost.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
		TvHost.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals("White", focused(activity));
		TvHost.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(TvHost.waitFor(() -> backend.gold(userId) == gold + 20 + 30, 8000));
		assertTrue(TvHost.waitFor(() -> activity.findViewById(ViewIds2.pictureAdvert).isShown(), 8000));
	}

	/** The advert list (OK): Right on the last advert of Fun goes to Buy's first advert, not to the category box. */
	@Test
	public void rightOnTheLastAdvertOfACategoryFocusesTheNextCategorysFirstAdvert() {
		AdvertActivity activity = TvHost.start(false);
		TvHost.press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
		assertTrue(TvHost.waitFor(() -> TvHost.frontDialog() != null && TvHost.frontDialog().getCurrentFocus() != null, 5000));
		TvHost.press(activity, KeyEvent.KEYCODE_DPAD_CENTER); // the guide
		assertTrue(TvHost.waitFor(() -> focused(activity).equals("Cars"), 10000));
		TvHost.press(activity, KeyEvent.KEYCODE_BACK); // the questions hide
		TvHost.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		TvHost.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
		TvHost.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertTrue(TvHost.view(activity, "Car advert").isFocused());
		TvHost.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertTrue(TvHost.waitFor(() -> TvHost.view(activity, "Phone advert") != null && TvHost.view(activity, "Phone advert").isFocused(), 3000));
	}
}
