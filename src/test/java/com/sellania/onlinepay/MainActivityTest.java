package com.sellania.onlinepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.StrictMode;
import android.widget.TextView;

import com.sellania.advertlib.TvHost;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;
import unnamed.ViewIds4;

/**
 * The checkout as a calling app starts it (extra "parameter"), against the backend stand-in; the
 * calling app's listener for the result "code|message" is a socket on 127.0.0.1:9900.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * %s takes the amount; the notify_url ending in "/n&" is where one test inserts a query
	 * holding '='.
	 */
	private static final String ORDER = "partner=P1&trade_no=T100&subject=Movie&amount=%s&currency=GOLD&body=desc&notify_url=http://127.0.0.1/n&appstore=s";

	private BackendStandIn backend;
	private ServerSocket listener;

	@Before
	public void setUp() throws Exception {
		// onCreate turns on StrictMode's death on leaked closables: finalize what earlier tests in this
		// JVM left open (their content providers' databases) before it does, and turn it off after.
		System.gc();
		System.runFinalization();
		backend = TvHost.prepare();
		// Backlog 1 on loopback only: one result connection at a time, and setUp fails if 9900 is
		// taken.
		listener = new ServerSocket(9900, 1, InetAddress.getByName("127.0.0.1"));
	}

	@After
	public void tearDown() throws Exception {
		// Undoes the VM policy that the activity's onCreate set, so later tests are not killed for
		// leaked closables.
		StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
		listener.close();
	}

	/** The next result the checkout sends to 9900, or null if none comes within ms. */
	private CompletableFuture<String> result(int ms) {
		// accept runs on the common pool so the test thread can click meanwhile; one connection is
		// read to its end.
		return CompletableFuture.supplyAsync(() -> {
			try {
				listener.setSoTimeout(ms);
				try (Socket s = listener.accept(); InputStream in = s.getInputStream()) {
					return new String(in.readAllBytes(), StandardCharsets.UTF_8);
				}
			} catch (SocketTimeoutException e) {
				// A timeout means nothing was sent; tests assert null for that.
				return null;
			} catch (Exception e) {
				// Other failures complete the future exceptionally, so get() throws.
				throw new IllegalStateException(e);
			}
		});
	}

	private static MainActivity start(String parameter) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		if (parameter != null) {
			intent.putExtra("parameter", parameter);
		}
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	/** Starts the checkout and waits for the balance: returns the logged-in user's id. */
	private static String startAndWaitForBalance(MainActivity activity) {
		// Waits up to 10 s; the account text is read only once the balance has come.
		assertTrue("pay button enabled", TvHost.waitFor(() -> activity.findViewById(ViewIds4.payButton).isEnabled(), 10000));
		return text(activity, ViewIds4.accountText);
	}

	private static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/** The message of the message box in front ("" while the request's loading dialog is in front). */
	private static String dialogMessage() {
		TextView message = dialog().findViewById(ViewIds4.messageText);
		// The loading dialog has no messageText, so polling sees "" until the message box is in
		// front.
		return message == null ? "" : message.getText().toString();
	}

	@Test
	public void paysTheOrderWithGoldAndSendsTheResult() throws Exception {
		MainActivity activity = start(String.format(ORDER, "12"));
		String userId = startAndWaitForBalance(activity);
		int gold = backend.gold(userId);
		// Gold shows as a float followed by a space: 50 gold reads "50.0 ...".
		assertTrue(text(activity, ViewIds4.accountmoneyText), text(activity, ViewIds4.accountmoneyText).startsWith((float) gold + " "));

		activity.findViewById(ViewIds4.payButton).performClick();
		assertTrue(TvHost.waitFor(() -> dialogMessage().equals("Payment successful"), 10000));
		assertEquals(gold - 12, backend.gold(userId));

		// Listening starts before the OK click that sends "1|...".
		CompletableFuture<String> sent = result(5000);
		dialog().findViewById(ViewIds4.positiveBtn).performClick();
		assertEquals("1|Payment successful", sent.get(10, TimeUnit.SECONDS));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void refusesAnOrderLargerThanTheBalance() throws Exception {
		MainActivity activity = start(String.format(ORDER, "100000"));
		String userId = startAndWaitForBalance(activity);
		int gold = backend.gold(userId);

		CompletableFuture<String> sent = result(1500);
		activity.findViewById(ViewIds4.payButton).performClick();
		assertTrue(TvHost.waitFor(() -> dialogMessage().startsWith("Not enough gold"), 10000));
		// The shortfall is the order's amount less the balance: with 300 gold, 99700 more are
		// needed.
		assertEquals("Not enough gold. " + (100000 - gold) + " more needed.", dialogMessage());
		dialog().findViewById(ViewIds4.positiveBtn).performClick();
		assertEquals(gold, backend.gold(userId));
		// The refusal sends nothing within 1.5 s, and the activity stays open.
		assertNull(sent.get(10, TimeUnit.SECONDS));
		assertFalse(activity.isFinishing());

		// The user leaves: Back asks, OK sends the abort.
		sent = result(5000);
		TvHost.press(activity, android.view.KeyEvent.KEYCODE_BACK);
		dialog().findViewById(ViewIds4.positiveBtn).performClick();
		assertEquals("2|Payment cancelled", sent.get(10, TimeUnit.SECONDS));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void takesAParameterValueHoldingAnEqualsSign() throws Exception {
		MainActivity activity = start(String.format(ORDER, "12").replace("/n&", "/n?order=T100&"));
		startAndWaitForBalance(activity);
		// The value keeps everything after its first '=', including the inserted query.
		assertEquals("http://127.0.0.1/n?order=T100", MainActivity.getOrder(activity).getNotifyUrl());
	}

	@Test
	public void missingParameterEndsWithInvalidParameters() throws Exception {
		MainActivity activity = start(null);
		TvHost.idle(300);
		assertEquals("Invalid parameters", dialogMessage());
		assertNull("no request", MainActivity.getPayTask(activity));

		CompletableFuture<String> sent = result(5000);
		dialog().findViewById(ViewIds4.positiveBtn).performClick();
		// Invalid parameters ends with code 2, the same code as a user's cancel.
		assertEquals("2|Invalid parameters", sent.get(10, TimeUnit.SECONDS));
		assertTrue(activity.isFinishing());
	}
}
