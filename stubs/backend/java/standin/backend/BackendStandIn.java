// Stand-in for the app's backend server (ad, billing and sign-in service): plain HTTP on 127.0.0.1 answering the main config, login and every action the app posts (Actions), and serving the media it names.
package standin.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The app finds this server through environment 2 of AdvertConfig (host {@link #HOST}, port 8080),
 * whose name the JVM setting -Djdk.net.hosts.file maps to 127.0.0.1. The main config hands out this
 * server's own URLs: /api/&lt;action name&gt; for every action, /media/&lt;file&gt; for pictures
 * (solid-colour PNGs made here), package archives (this app at the data set's version, written by
 * aapt from the project's manifest and resources) and other files (a few bytes), /web/... for the pages the QR codes
 * and the Alipay pay page point to, /log/... for the advert logs. Payments stay unpaid unless a
 * caller of {@link #setPaid(String)} makes an order paid.
 */
public final class BackendStandIn {
	public static final String HOST = "api3.test.tvpay.example";
	public static final String MAIN_CONFIG_PATH = "/tvpayAPI2/api2/getMainConfig-getMainConfig.action";
	/** Data folder relative to the working directory /work/main; -Dstandin.backend.data overrides it. */
	public static final String DATA_DIR = "stubs/backend/data";

	private final HttpServer server;
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final Actions actions;
	private final Map<String, byte[]> media = new HashMap<>();
	private volatile boolean verbose;

	private BackendStandIn(int port, File dataDir) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		factory.setIgnoringComments(true);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), port), 0);
		actions = new Actions(this, factory.newDocumentBuilder().parse(new File(dataDir, "backend.xml")).getDocumentElement(),
				"http://" + HOST + ":" + server.getAddress().getPort());
		server.createContext("/", this::handle);
		server.setExecutor(executor);
		server.start();
	}

	/** Listens on 127.0.0.1:port (0 picks a free port, see {@link #port()}) with the data in {@link #DATA_DIR}. */
	public static BackendStandIn start(int port) {
		return start(port, new File(System.getProperty("standin.backend.data", DATA_DIR)));
	}

	public static BackendStandIn start(int port, File dataDir) {
		try {
			return new BackendStandIn(port, dataDir);
		} catch (Exception e) {
			throw new IllegalStateException("stand-in backend could not start on port " + port + " with " + dataDir, e);
		}
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** http://api3.test.tvpay.example:port, the prefix of every URL this server hands out. */
	public String baseUrl() {
		return actions.base;
	}

	/** Gold balance of the user (a user the server has not seen yet has the starting balance). */
	public int gold(String userId) {
		return actions.gold(userId);
	}

	/** Sets the user's gold balance, as a test's own call (the app sees it at its next answer). */
	public void setGold(String userId, int gold) {
		actions.setGold(userId, gold);
	}

	/** Makes the order paid (by order id, serial or a trade number the app sent); false if unknown. */
	public boolean setPaid(String orderId) {
		return actions.setPaid(orderId);
	}

	/** What the shop does when an order fails (e.g. the goods can't be delivered): PayState then answers 4 with info; false if unknown or paid. */
	public boolean failOrder(String orderId, String info) {
		return actions.failOrder(orderId, info);
	}

	/** Issues a top-up card: Querycard then answers it as usable and Usecard adds its amount to the user's gold once. */
	public void registerCard(String number, String password, int amount) {
		actions.registerCard(number, password, amount);
	}

	/** The amount the order was made for, as the server recorded it (Alipay top-ups: the cents sent, in yuan), or null if unknown. */
	public String amount(String orderId) {
		return actions.amount(orderId);
	}

	/** What a phone scanning the Alipay authorisation QR code does: binds that Alipay account to the user. */
	public void bindAlipay(String userId, String alipayLogonId) {
		actions.bindAlipay(userId, alipayLogonId);
	}

	/** The code the last SendCode "texted" to this phone number, or null. */
	public String smsCode(String mobile) {
		return actions.smsCode(mobile);
	}

	/** Sets an attribute of the data set's first element with that tag, as an edit of backend.xml would (e.g. lottery _open_minutes). */
	public void setData(String tag, String attribute, String value) {
		actions.setData(tag, attribute, value);
	}

	/** What a phone scanning the bind QR code does: binds the phone number to the user. */
	public void bindPhone(String userId, String phone) {
		actions.bindPhone(userId, phone);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		int status = 200;
		String type = "text/xml; charset=UTF-8";
		byte[] out;
		try {
			byte[] in = exchange.getRequestBody().readAllBytes();
			if (path.startsWith("/media/")) {
				out = media(path.substring(7));
				type = path.endsWith(".png") ? "image/png" : "application/octet-stream";
			} else {
				String text = actions.answer(path, exchange.getRequestURI().getRawQuery(), new String(in, StandardCharsets.UTF_8),
						exchange.getRemoteAddress().getAddress().getHostAddress());
				if (text == null) {
					status = 404;
					text = "The stand-in backend has no action " + path;
					type = "text/plain; charset=UTF-8";
				} else if (path.startsWith("/web/")) {
					type = "text/html; charset=UTF-8";
				}
				out = text.getBytes(StandardCharsets.UTF_8);
			}
			if (verbose) {
				System.out.println(exchange.getRequestMethod() + " " + path + " -> " + status + (in.length > 0 ? "\n  < " + new String(in, StandardCharsets.UTF_8) : "")
						+ (type.startsWith("text") ? "\n  > " + new String(out, StandardCharsets.UTF_8) : ""));
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			type = "text/plain; charset=UTF-8";
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		exchange.getResponseBody().write(out);
		exchange.close();
	}

	/**
	 * The file under /media/: a 64x64 PNG of one colour, a package archive, or a few bytes of text. As
	 * the app's own placeholders: orange when the name tells a focused or selected state, else a dark
	 * slate shade taken from the name.
	 */
	synchronized byte[] media(String name) {
		return media.computeIfAbsent(name, n -> n.endsWith(".png")
				? png(n.toLowerCase().matches(".*(focus|select).*") ? 0xFB8C00 : 0x28323A + (n.hashCode() & 0x3F3F3F))
				: n.endsWith(".apk") ? packageArchive()
				: ("Stand-in backend placeholder file " + n + "\n").getBytes(StandardCharsets.UTF_8));
	}

	/** This app's package at the data set's version_code and version_name: aapt writes it from the manifest and resources under the working directory. */
	private byte[] packageArchive() {
		try {
			File apk = File.createTempFile("standin-upgrade", ".apk");
			Process aapt = new ProcessBuilder("aapt", "package", "-f", "--replace-version", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
					"-I", "/usr/share/android-framework-res/framework-res.apk", "--version-code", actions.setting("version_code"),
					"--version-name", actions.setting("version_name"), "-F", apk.getPath()).redirectErrorStream(true)
					.redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
			if (aapt.waitFor() != 0) {
				throw new IllegalStateException("aapt could not write the package archive");
			}
			byte[] bytes = java.nio.file.Files.readAllBytes(apk.toPath());
			apk.delete();
			return bytes;
		} catch (IOException | InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	String md5(String mediaName) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(media(mediaName))) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] png(int rgb) {
		int size = 64;
		byte[] raw = new byte[size * (1 + 3 * size)];
		for (int i = 0; i < raw.length; i++) {
			int x = i % (1 + 3 * size);
			raw[i] = x == 0 ? 0 : (byte) (rgb >> (8 * (2 - (x - 1) % 3)));
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw);
		deflater.finish();
		byte[] buf = new byte[raw.length + 64];
		byte[] idat = java.util.Arrays.copyOf(buf, deflater.deflate(buf));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes(new byte[] {(byte) 137, 80, 78, 71, 13, 10, 26, 10});
		chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[] {8, 2, 0, 0, 0}).array());
		chunk(out, "IDAT", idat);
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
		byte[] name = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(name);
		crc.update(data);
		out.writeBytes(ByteBuffer.allocate(8).putInt(data.length).put(name).array());
		out.writeBytes(data);
		out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}

	/** java ... standin.backend.BackendStandIn [port, default 8080] [data folder]: runs until killed, printing each request. */
	public static void main(String[] args) {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		BackendStandIn backend = args.length > 1 ? start(port, new File(args[1])) : start(port);
		backend.verbose = true;
		System.out.println("Stand-in backend on 127.0.0.1:" + backend.port() + ", main config " + backend.baseUrl() + MAIN_CONFIG_PATH);
	}
}
