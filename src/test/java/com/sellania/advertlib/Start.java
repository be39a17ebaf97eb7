/*
 * Launches the app, then presses each key named in -Dkeys through TvHost; after the launch and
 * after each key it idles so network answers and animations settle, then logs the screen state and
 * saves screenshots numbered by step.
 */
package com.sellania.advertlib;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: the app on a 1920x1080 TV against the stand-in backend. Presses the
 * keys of -Dkeys (KeyEvent names without KEYCODE_, comma-separated) and after the start and each key
 * prints the visible texts and the focused view and writes target/screens/NN-KEY.png (and
 * NN-KEY-dialog.png for the dialog in front).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void run() throws Exception {
		AdvertActivity activity = TvHost.launch();
		TvHost.idle(3000);
		show(activity, 0, "START");
		// With no property only the START snapshot is taken; a blank entry, as in "UP,,OK", is
		// skipped and uses up no step number.
		String keys = System.getProperty("keys", "");
		int step = 1;
		for (String key : keys.split(",")) {
			key = key.trim();
			if (key.isEmpty()) {
				continue;
			}
			TvHost.press(activity, KeyEvent.keyCodeFromString("KEYCODE_" + key));
			TvHost.idle(1500);
			show(activity, step++, key);
		}
	}

	private static void show(AdvertActivity activity, int step, String key) throws Exception {
		// The zero-padded step keeps files in press order: the launch is 00-START.png, the first
		// key 01-<key>.png.
		File file = new File(String.format("target/screens/%02d-%s.png", step, key));
		System.out.println("== " + key + " -> " + file);
		for (String text : TvHost.texts(activity)) {
			System.out.println("  " + text);
		}
		Dialog dialog = TvHost.frontDialog();
		View focus = (dialog != null ? dialog.getWindow() : activity.getWindow()).getDecorView().findFocus();
		// Layer 0 means no layer has come yet; only ids above 0x7f000000 are looked up by name, so
		// unset and generated ids print just the class.
		System.out.println("  [layer " + (AdvertActivity.getCurrentLayer(activity) == null ? 0 : AdvertActivity.getCurrentLayer(activity).getLayerId())
				+ ", focus: " + (focus == null ? "none" : focus.getClass().getSimpleName()
				+ (focus.getId() > 0x7f000000 ? " " + activity.getResources().getResourceEntryName(focus.getId()) : "")
				+ (focus instanceof TextView ? " '" + ((TextView) focus).getText() + "'" : "")) + "]");
		TvHost.screenshot(activity, file);
		if (dialog != null) {
			View root = dialog.getWindow().getDecorView();
			// createBitmap rejects a zero size, so a dialog not yet laid out still gives a 1x1
			// image.
			Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			// Written after screenshot(), which has created target/screens; 03-OK.png becomes
			// 03-OK-dialog.png.
			try (FileOutputStream out = new FileOutputStream(file.getPath().replace(".png", "-dialog.png"))) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}
}
