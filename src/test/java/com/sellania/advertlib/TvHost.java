package com.sellania.advertlib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ralsadex.tvmanager.stub.TvServiceStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.Assert;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowSurfaceView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;
import unnamed.AdvertConfig;

/** The host's part for runs and tests: the stand-in backend, the TV service, the remote and the screen. */
public final class TvHost {
	private static BackendStandIn backend;
	/** Length of every video the stand-in serves, as the TV's player reads it. */
	public static final int VIDEO_MS = 4000;
	private static Activity shown;
	private static final WeakHashMap<SurfaceView, Boolean> surfaces = new WeakHashMap<>();

	private TvHost() {
	}

	/** Starts the backend stand-in once per JVM, registers the TV service and selects environment 2. */
	public static BackendStandIn prepare() {
		if (backend == null) {
			backend = BackendStandIn.start(8080);
		}
		TvServiceStandIn.register();
		shown = null;
		surfaces.clear();
		// The player plays the stand-in's video addresses (its /media/ files) for VIDEO_MS.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(VIDEO_MS, 200));
		RuntimeEnvironment.getApplication().getSharedPreferences(AdvertConfig.ADVERT_PREF_NAME, Context.MODE_PRIVATE)
				.edit().putInt(AdvertConfig.ENVIRONMENT_KEY, 2).commit();
		return backend;
	}

	public static AdvertActivity launch() {
		prepare();
		ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
		// Frames follow the clock instead of moving it on by a frame each.
		ShadowChoreographer.setPaused(true);
		AdvertActivity activity = Robolectric.buildActivity(AdvertActivity.class).setup().get();
		shown = activity;
		idle(500);
		return activity;
	}

	/**
	 * Runs the main looper while the app's network threads answer, for about ms milliseconds; the
	 * app's clock moves with real time and SurfaceViews on screen have their surface.
	 */
	public static void idle(long ms) {
		long start = System.currentTimeMillis();
		long uptime = SystemClock.uptimeMillis();
		do {
			shadowOf(Looper.getMainLooper()).idle();
			surfaces();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			long behind = (System.currentTimeMillis() - start) - (SystemClock.uptimeMillis() - uptime);
			if (behind > 0) {
				SystemClock.sleep(behind);
			}
		} while (System.currentTimeMillis() < start + ms);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** As the window does: a SurfaceView has its surface while shown, and loses it when hidden or removed. */
	private static void surfaces() {
		if (shown == null) {
			return;
		}
		for (SurfaceView view : new ArrayList<>(surfaces.keySet())) {
			ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
			if (!view.isShown() && surfaces.remove(view) != null) {
				new ArrayList<>(holder.getCallbacks()).forEach(callback -> callback.surfaceDestroyed(holder));
			}
		}
		List<SurfaceView> views = new ArrayList<>();
		find(shown.getWindow().getDecorView(), views);
		for (SurfaceView view : views) {
			ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
			if (view.isShown() && surfaces.put(view, true) == null) {
				new ArrayList<>(holder.getCallbacks()).forEach(callback -> callback.surfaceCreated(holder));
				holder.emitSurfaceChanged(holder.getRequestedFormat(), view.getWidth(), view.getHeight());
			}
		}
	}

	private static void find(View view, List<SurfaceView> out) {
		if (view instanceof SurfaceView) {
			out.add((SurfaceView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				find(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/** Idles until the condition holds or the time is up; returns the condition. */
	public static boolean waitFor(BooleanSupplier condition, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			idle(50);
		}
		return condition.getAsBoolean();
	}

	/**
	 * One press of a remote-control key, as the TV delivers it: to the dialog in front, else to the
	 * activity; an arrow key nobody handles moves the focus (or gives it to the default view), as the
	 * window would. Keys reach only views that are laid out, so, as a user waits for the screen to
	 * show, the press waits (up to 3 s) until the focused view is.
	 */
	public static void press(Activity activity, int keyCode) {
		waitFor(() -> {
			Dialog front = frontDialog();
			View focused = (front != null ? front.getWindow() : activity.getWindow()).getDecorView().findFocus();
			return focused == null || focused.isLaidOut();
		}, 3000);
		Dialog dialog = frontDialog();
		Window window = dialog != null ? dialog.getWindow() : activity.getWindow();
		Window.Callback target = dialog != null ? dialog : activity;
		boolean handled = target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		int direction = FOCUS_DIRECTIONS.get(keyCode, 0);
		if (!handled && direction != 0) {
			View focused = window.getDecorView().findFocus();
			View next = focused != null ? focused.focusSearch(direction) : null;
			if (focused == null) {
				window.getDecorView().restoreDefaultFocus();
			} else if (next != null) {
				next.requestFocus();
			}
		}
		idle(300);
	}

	private static final SparseIntArray FOCUS_DIRECTIONS = new SparseIntArray();
	static {
		FOCUS_DIRECTIONS.put(KeyEvent.KEYCODE_DPAD_LEFT, View.FOCUS_LEFT);
		FOCUS_DIRECTIONS.put(KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT);
		FOCUS_DIRECTIONS.put(KeyEvent.KEYCODE_DPAD_UP, View.FOCUS_UP);
		FOCUS_DIRECTIONS.put(KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN);
	}

	/** The texts of the text views on screen, in view-tree order, those of a dialog in front last. */
	public static List<String> texts(Activity activity) {
		List<String> out = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), out);
		Dialog dialog = frontDialog();
		if (dialog != null) {
			collect(dialog.getWindow().getDecorView(), out);
		}
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof TextView) {
			String text = ((TextView) view).getText().toString().trim();
			if (!text.isEmpty()) {
				out.add(text);
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/** The dialog in front: the last shown one that still shows, or null. */
	public static Dialog frontDialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing()) {
				return shown.get(i);
			}
		}
		return null;
	}

	/**
	 * The TV's clock (robolectric.properties): SystemClock.sleep off the main thread sleeps in real
	 * time, as on the TV, instead of moving on the clock all threads share; idle() moves it with
	 * real time.
	 */
	@Implements(SystemClock.class)
	public static class HostClock extends ShadowPausedSystemClock {
		@Implementation
		protected static void sleep(long ms) {
			if (Looper.getMainLooper().isCurrentThread()) {
				ShadowPausedSystemClock.sleep(ms);
				return;
			}
			try {
				Thread.sleep(ms);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	public static void screenshot(Activity activity, File file) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/**
	 * Started and at home (200) with nothing in front: the gold egg (209) smashed if sign, else closed
	 * by Back; the cloud mask and the first-use guide that come up then closed by Back (a guide held
	 * back by the mask shows when Back closes the mask).
	 */
	public static AdvertActivity start(boolean sign) {
		AdvertActivity activity = launch();
		Assert.assertTrue(waitFor(() -> AdvertActivity.getCurrentLayer(activity) != null, 15000));
		idle(500);
		if (layerId(activity) == 209) {
			press(activity, sign ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_BACK);
		}
		if (sign && layerId(activity) == 209) {
			press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
			Assert.assertTrue(waitFor(() -> layerId(activity) == 200, 15000));
		}
		for (int i = 0; i < 5 && waitFor(() -> frontDialog() != null || !activity.isNotBlocked(), 3000); i++) {
			press(activity, KeyEvent.KEYCODE_BACK);
		}
		Assert.assertEquals(200, layerId(activity));
		Assert.assertTrue(activity.isNotBlocked());
		return activity;
	}

	public static int layerId(AdvertActivity activity) {
		return AdvertActivity.getCurrentLayer(activity).getLayerId();
	}

	/** OK on the view, as the remote gives it once the focus is there. */
	public static void ok(Activity activity, View view) {
		Assert.assertNotNull(view);
		waitFor(() -> view.isShown() && view.getWidth() > 0, 5000); // a user presses OK on what is laid out
		view.requestFocus();
		press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
	}

	/** The view of the layer in front (or of the dialog in front) that shows text, or the button of its tile. */
	public static View view(AdvertActivity activity, String text) {
		Dialog dialog = frontDialog();
		View label = find(dialog != null ? dialog.getWindow().getDecorView() : AdvertActivity.getCurrentLayer(activity).getView(),
				v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
		for (View v = label; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			View button = find(v, b -> b.isClickable() && b.isFocusable());
			if (button != null) {
				return button;
			}
		}
		return null;
	}

	/** The view with that id, in the dialog in front if there is one. */
	public static View byId(Activity activity, int id) {
		Dialog dialog = frontDialog();
		return dialog != null ? dialog.findViewById(id) : activity.findViewById(id);
	}

	public static boolean shown(Activity activity, int id) {
		View view = byId(activity, id);
		return view != null && view.isShown();
	}

	/** The texts on screen include the text within a few seconds. */
	public static boolean shows(Activity activity, String text) {
		return waitFor(() -> texts(activity).contains(text), 5000);
	}

	public static View find(View view, Predicate<View> test) {
		if (test.test(view)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), test);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The strings the view draws on its canvas itself (marquees, lottery balls), '|' after each. */
	public static String drawn(View view) {
		StringBuilder out = new StringBuilder();
		view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				out.append(text).append('|');
			}
		});
		return out.toString();
	}
}
