package com.sellania.advertlib;

import static com.sellania.advertlib.Keys.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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

/** The mall (500), the goods detail (501) with its buying sections, and the goods video (502), driven by the remote. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class MallJobsTest {

	/** The mall through home's class tile (Digital), then the named class on the left, focus on its goods. */
	private static AdvertActivity mall(String className, String goods) {
		AdvertActivity activity = start();
		homeTile(activity, "Digital");
		press(activity, OK);
		assertTrue(TvHost.waitFor(() -> layerId(activity) == 500 && "Digital".equals(focused(activity)), 5000));
		seek(activity, DOWN, className, 2);
		assertTrue(shows(activity, goods));
		TvHost.idle(1000);
		press(activity, RIGHT);
		seek(activity, RIGHT, goods, 2);
		return activity;
	}

	private static int textColor(AdvertActivity activity, int listId, int index) {
		return ((Button) ((ViewGroup) activity.findViewById(listId)).getChildAt(index)).getCurrentTextColor();
	}

	@Test
	public void aClassShowsItsGoodsAndTheDetailTakesColourSizeAndQuantity() {
		AdvertActivity activity = mall("Digital", "Phone X");
		assertTrue(TvHost.texts(activity).contains("Cinema voucher"));
		assertFalse(TvHost.texts(activity).contains("Tea set"));

		press(activity, OK);
		assertEquals(501, layerId(activity));
		assertTrue(shows(activity, "128 GB"));
		press(activity, UP, OK, UP, OK, UP, OK, RIGHT, OK); // from Buy: 128 GB, White, the quantity picker's 2
		assertEquals("2", ((Button) activity.findViewById(ViewIds2.btnSelectQuantity)).getText().toString());
		int amber = 0xFFFBB700;
		assertEquals(Color.WHITE, textColor(activity, ViewIds2.lsSelectColor, 0));
		assertEquals(amber, textColor(activity, ViewIds2.lsSelectColor, 1));
		assertEquals(Color.WHITE, textColor(activity, ViewIds2.lsSelectSize, 0));
		assertEquals(amber, textColor(activity, ViewIds2.lsSelectSize, 1));
	}

	/** The goods' Buy: the login section, where a phone scanning its code logs in; then the order's confirmation. */
	private static AdvertActivity confirmOrder(BackendStandIn backend, String goods) {
		AdvertActivity activity = mall("Digital", goods);
		press(activity, OK);
		assertTrue(TvHost.waitFor(() -> TvHost.texts(activity).stream().anyMatch(t -> t.startsWith("Stock ")), 5000));
		press(activity, OK);
		assertTrue(showsView(activity, R.id.btnGetCode, 5000));
		backend.bindPhone(DeviceInfo2.getInstance().getUserId(), "13900000001");
		assertTrue(showsView(activity, ViewIds2.btnBuy, 15000));
		return activity;
	}

	@Test
	public void anOrderPaidFullyByGoldFinishesAndLowersTheGold() {
		BackendStandIn backend = TvHost.prepare();
		AdvertActivity activity = confirmOrder(backend, "Cinema voucher");
		int gold = backend.gold(DeviceInfo2.getInstance().getUserId());
		assertTrue(TvHost.texts(activity).contains("Cash to pay:￥0.00"));
		seek(activity, DOWN, ViewIds2.btnBuy, 3);
		press(activity, OK);
		assertTrue(shows(activity, "Your order Cinema voucher has been placed"));
		assertEquals(gold - 30, backend.gold(DeviceInfo2.getInstance().getUserId()));
		assertTrue(AdvertActivity.getWalletText(activity).getText().toString().endsWith("￥" + (gold - 30)));
	}

	/** No gold typed into the order, the cash is paid by scanning the WeChat code: the order the code names is paid. */
	@Test
	public void aCashOrderStaysUnpaidUntilPaidThenShowsTheSuccessSection() throws Exception {
		BackendStandIn backend = TvHost.prepare();
		AdvertActivity activity = confirmOrder(backend, "Cinema voucher");
		seek(activity, DOWN, ViewIds2.btnChangeGold, 3);
		press(activity, OK);
		((EditText) focusedView(activity)).setText(""); // what the user types into the gold field
		seek(activity, DOWN, ViewIds2.btnBuy, 3);
		press(activity, OK);
		assertTrue(shows(activity, "Scan either code to pay ￥30.0"));
		TvHost.idle(3500); // a pay state poll
		assertTrue(showsView(activity, ViewIds2.svWeixinImage, 0));

		Bitmap code = ((BitmapDrawable) ((ImageView) TvHost.frontDialog().findViewById(ViewIds2.svWeixinImage)).getDrawable()).getBitmap();
		int[] pixels = new int[code.getWidth() * code.getHeight()];
		code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
		String scanned = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
		String serial = scanned.substring(scanned.indexOf("pr=") + 3);
		assertTrue(backend.setPaid(serial));
		assertTrue(shows(activity, "Transaction no.: " + serial));
		assertTrue(TvHost.texts(activity).contains("Your order Cinema voucher has been placed"));
	}

	@Test
	public void buyOnTheGoodsVideoOpensTheGoodsDetail() {
		AdvertActivity activity = mall("Home", "Tea set");
		press(activity, OK);
		assertTrue(TvHost.waitFor(() -> layerId(activity) == 502 && focusedView(activity).getId() == ViewIds2.btnPlay, 5000));
		press(activity, OK);
		assertTrue(TvHost.waitFor(() -> layerId(activity) == 501, 3000));
		assertTrue(shows(activity, "Stock 5, sold 1"));
		assertTrue(TvHost.texts(activity).contains("Tea set"));
	}
}
