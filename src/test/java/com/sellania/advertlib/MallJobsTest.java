/*
 * Walks the mall with remote keys and OK presses through TvHost's static helpers, checking goods
 * lists, detail choices, orders and the goods video. goods opens the mall, one class and one goods
 * item. confirmOrder builds on it: it goes through Buy and the login section, binds a phone on the
 * backend, and waits until the order's confirmation shows. The order tests read the user's gold
 * from the backend after confirmation and compare it once the order is placed.
 */
package com.sellania.advertlib;

import static com.sellania.advertlib.TvHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.backend.BackendStandIn;
import unnamed.DeviceInfo2;
import unnamed.R;
import unnamed.ViewIds2;
import unnamed.ViewIds3;

/** The mall (500), the goods detail (501) with its buying sections, and the goods video (502), driven by the remote. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class MallJobsTest {
	/**
	 * Short names for the three key codes, so key sequences read as plain arrays.
	 */
	private static final int UP = KeyEvent.KEYCODE_DPAD_UP, RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT, OK = KeyEvent.KEYCODE_DPAD_CENTER;

	/** The mall from the nav bar, OK on the named class on the left, then on its goods: the goods' detail or video. */
	private static AdvertActivity goods(String className, String goods) {
		AdvertActivity activity = start(false);
		ok(activity, activity.findViewById(ViewIds3.g_nav_mall));
		// Waits for both layer 500 and the class name, since OK on a class that is not yet drawn
		// would find no view.
		assertTrue(waitFor(() -> layerId(activity) == 500 && view(activity, className) != null, 5000));
		ok(activity, view(activity, className));
		assertTrue(shows(activity, goods));
		ok(activity, view(activity, goods));
		return activity;
	}

	/**
	 * Reads the current text colour of the child at index in the list with that id; the cast fails
	 * if that child is not a Button.
	 */
	private static int textColor(AdvertActivity activity, int listId, int index) {
		return ((Button) ((ViewGroup) activity.findViewById(listId)).getChildAt(index)).getCurrentTextColor();
	}

	@Test
	public void aClassShowsItsGoodsAndTheDetailTakesColourSizeAndQuantity() {
		AdvertActivity activity = start(false);
		ok(activity, activity.findViewById(ViewIds3.g_nav_mall));
		assertTrue(waitFor(() -> layerId(activity) == 500 && view(activity, "Digital") != null, 5000));
		ok(activity, view(activity, "Digital"));
		assertTrue(shows(activity, "Cinema voucher") && shows(activity, "Phone X"));
		// Tea set belongs to another class, so it must not be among the Digital class's texts.
		assertFalse(texts(activity).contains("Tea set"));

		ok(activity, view(activity, "Phone X"));
		assertTrue(waitFor(() -> layerId(activity) == 501 && texts(activity).contains("128 GB"), 5000));
		for (int key : new int[] {UP, OK, UP, OK, UP, OK, RIGHT, OK}) { // from Buy: 128 GB, White, the quantity picker's 2
			press(activity, key);
		}
		assertEquals("2", ((Button) activity.findViewById(ViewIds2.btnSelectQuantity)).getText().toString());
		// In each choice list, the chosen entry, index 1, turns amber 0xFFFBB700, while the entry
		// left unchosen stays white.
		int amber = 0xFFFBB700;
		assertEquals(Color.WHITE, textColor(activity, ViewIds2.lsSelectColor, 0));
		assertEquals(amber, textColor(activity, ViewIds2.lsSelectColor, 1));
		assertEquals(Color.WHITE, textColor(activity, ViewIds2.lsSelectSize, 0));
		assertEquals(amber, textColor(activity, ViewIds2.lsSelectSize, 1));
	}

	/** The goods' Buy: the login section, where a phone scanning its code logs in; then the order's confirmation. */
	private static AdvertActivity confirmOrder(BackendStandIn backend, String goods) {
		AdvertActivity activity = goods("Digital", goods);
		// A Stock text shows the detail has loaded before OK presses Buy.
		assertTrue(waitFor(() -> texts(activity).stream().anyMatch(t -> t.startsWith("Stock ")), 5000));
		press(activity, OK);
		// Buy first shows the login section with btnGetCode; binding a phone on the backend is
		// what a scan would do, and the confirmation then has up to 25 seconds to appear.
		assertTrue(waitFor(() -> shown(activity, R.id.btnGetCode), 5000));
		backend.bindPhone(DeviceInfo2.getInstance().getUserId(), "13900000001");
		assertTrue(waitFor(() -> texts(activity).contains("Confirm order"), 25000));
		return activity;
	}

	@Test
	public void anOrderPaidFullyByGoldFinishesAndLowersTheGold() {
		BackendStandIn backend = prepare();
		AdvertActivity activity = confirmOrder(backend, "Cinema voucher");
		// Gold is read after confirmation, so the check covers only the purchase: the 30-gold
		// voucher paid fully by gold turns 100 into 70, in the backend and in the wallet text
		// after its ￥ sign.
		int gold = backend.gold(DeviceInfo2.getInstance().getUserId());
		assertTrue(texts(activity).contains("Cash to pay:￥0.00"));
		ok(activity, byId(activity, ViewIds2.btnBuy));
		assertTrue(shows(activity, "Your order Cinema voucher has been placed"));
		assertEquals(gold - 30, backend.gold(DeviceInfo2.getInstance().getUserId()));
		assertTrue(AdvertActivity.getWalletText(activity).getText().toString().endsWith("￥" + (gold - 30)));
	}

	/** No gold typed into the order, the cash is paid by scanning the WeChat code: the order the code names is paid. */
	@Test
	public void aCashOrderStaysUnpaidUntilPaidThenShowsTheSuccessSection() throws Exception {
		BackendStandIn backend = prepare();
		AdvertActivity activity = confirmOrder(backend, "Cinema voucher");
		// btnChangeGold gives the gold field the focus; clearing it means no gold is used, so the
		// whole ￥30.0 is due in cash.
		ok(activity, byId(activity, ViewIds2.btnChangeGold));
		((EditText) frontDialog().getCurrentFocus()).setText(""); // what the user types into the gold field
		ok(activity, byId(activity, ViewIds2.btnBuy));
		assertTrue(shows(activity, "Scan either code to pay ￥30.0"));
		idle(3500); // a pay state poll
		assertTrue(shown(activity, ViewIds2.svWeixinImage));

		// The QR image's ARGB pixels are copied into an int array and decoded with ZXing; the text
		// after "pr=" is the order serial.
		Bitmap code = ((BitmapDrawable) ((ImageView) frontDialog().findViewById(ViewIds2.svWeixinImage)).getDrawable()).getBitmap();
		int[] pixels = new int[code.getWidth() * code.getHeight()];
		code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
		String scanned = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
		String serial = scanned.substring(scanned.indexOf("pr=") + 3);
		// setPaid must find that serial, and the app must then show the success section with the
		// same transaction number.
		assertTrue(backend.setPaid(serial));
		assertTrue(shows(activity, "Transaction no.: " + serial));
		assertTrue(texts(activity).contains("Your order Cinema voucher has been placed"));
	}

	@Test
	public void buyOnTheGoodsVideoOpensTheGoodsDetail() {
		AdvertActivity activity = goods("Home", "Tea set");
		// Tea set opens the goods video, layer 502, with the focus on btnPlay; OK there must open
		// detail 501 for the same goods.
		assertTrue(waitFor(() -> layerId(activity) == 502 && activity.getWindow().getDecorView().findFocus().getId() == ViewIds2.btnPlay, 5000));
		press(activity, OK);
		assertTrue(waitFor(() -> layerId(activity) == 501, 3000));
		assertTrue(shows(activity, "Stock 5, sold 1"));
		assertTrue(texts(activity).contains("Tea set"));
	}
}
