package com.sellania.advertlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.sellania.advertlib.layout.HomeLayer2$ItemView;

import unnamed.MallCategory;
import unnamed.MallItemInfo;

/** The remote as the job tests use it: the start, and moving the focus to a named view with keys. */
final class Keys {
	static final int UP = KeyEvent.KEYCODE_DPAD_UP, DOWN = KeyEvent.KEYCODE_DPAD_DOWN, LEFT = KeyEvent.KEYCODE_DPAD_LEFT,
			RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT, OK = KeyEvent.KEYCODE_DPAD_CENTER, BACK = KeyEvent.KEYCODE_BACK;

	private Keys() {
	}

	static int layerId(AdvertActivity activity) {
		return AdvertActivity.getCurrentLayer(activity).getLayerId();
	}

	/** Started: the first layer shows (the gold egg when not signed in today, else home). */
	static AdvertActivity launch() {
		AdvertActivity activity = TvHost.launch();
		assertTrue(TvHost.waitFor(() -> AdvertActivity.getCurrentLayer(activity) != null, 15000));
		TvHost.idle(500);
		return activity;
	}

	/** Started, with the gold egg, the mask and the first-run guides closed by Back: home (200). */
	static AdvertActivity start() {
		return home(launch());
	}

	/** Back closes the gold egg and each dialog the start puts up (the cloud mask, the first-use guide) until none comes for a while. */
	static AdvertActivity home(AdvertActivity activity) {
		for (int i = 0; i < 6 && TvHost.waitFor(() -> TvHost.frontDialog() != null || layerId(activity) == 209, 1500); i++) {
			TvHost.press(activity, BACK);
		}
		assertEquals(200, layerId(activity));
		return activity;
	}

	static void press(AdvertActivity activity, int... keyCodes) {
		for (int keyCode : keyCodes) {
			TvHost.press(activity, keyCode);
		}
	}

	/** The focused view, in the dialog in front if there is one. */
	static View focusedView(AdvertActivity activity) {
		return (TvHost.frontDialog() != null ? TvHost.frontDialog().getWindow() : activity.getWindow()).getDecorView().findFocus();
	}

	/** The focused view's name: the goods, class or home tile it stands for, else its text. */
	static String focused(AdvertActivity activity) {
		View view = focusedView(activity);
		Object tag = view == null ? null : view.getTag();
		if (tag instanceof MallItemInfo || tag instanceof MallCategory) {
			return tag instanceof MallItemInfo ? ((MallItemInfo) tag).name : ((MallCategory) tag).name;
		}
		if (view != null && view.getParent() instanceof HomeLayer2$ItemView && ((HomeLayer2$ItemView) view.getParent()).data != null) {
			return ((HomeLayer2$ItemView) view.getParent()).data.name;
		}
		return view instanceof TextView ? ((TextView) view).getText().toString() : String.valueOf(view);
	}

	/** Presses the key until the named view has the focus (at most max presses). */
	static void seek(AdvertActivity activity, int keyCode, String name, int max) {
		for (int i = 0; i < max && !name.equals(focused(activity)); i++) {
			TvHost.press(activity, keyCode);
		}
		assertEquals(name, focused(activity));
	}

	/** Presses the key until the view with that id has the focus (at most max presses). */
	static void seek(AdvertActivity activity, int keyCode, int id, int max) {
		for (int i = 0; i < max && (focusedView(activity) == null || focusedView(activity).getId() != id); i++) {
			TvHost.press(activity, keyCode);
		}
		assertEquals(id, focusedView(activity).getId());
	}

	/** Home's tile of that name (the user centre tile is named by its title): Up from the nav bar, then Right. */
	static void homeTile(AdvertActivity activity, String name) {
		seek(activity, DOWN, unnamed.ViewIds3.g_nav_home, 3);
		seek(activity, UP, "User center", 1);
		if (!name.equals("User center")) {
			TvHost.press(activity, UP);
			seek(activity, RIGHT, name, 6);
		}
	}

	/** The view shows, in the dialog in front if there is one, within a few seconds. */
	static boolean showsView(AdvertActivity activity, int id, long ms) {
		return TvHost.waitFor(() -> {
			View view = TvHost.frontDialog() != null ? TvHost.frontDialog().findViewById(id) : activity.findViewById(id);
			return view != null && view.isShown();
		}, ms);
	}

	/** The texts on screen include the text within a few seconds. */
	static boolean shows(AdvertActivity activity, String text) {
		return TvHost.waitFor(() -> TvHost.texts(activity).contains(text), 5000);
	}
}
