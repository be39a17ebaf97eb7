// Stand-in for the app's backend server: the answer to each action, computed from the request, the data set (stubs/backend/data) and the in-memory state the requests change.
package standin.backend;

import java.io.StringReader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Bodies are the app's request envelope (&lt;request&gt;&lt;parameter&gt; with &lt;device&gt;, &lt;user&gt;&lt;userid&gt;
 * and one element per parameter); answers are &lt;response&gt;&lt;error type="false" .../&gt;&lt;data&gt;...&lt;/data&gt;
 * written without whitespace, every field an attribute (XmlUtil.getValue reads attributes first).
 * A request without a user id belongs to the user derived from its device (mac and device id).
 */
final class Actions {
	private interface Action {
		String answer(Req r) throws Exception;
	}

	private static final class Req {
		final Map<String, String> p = new HashMap<>();
		final List<String[]> answers = new ArrayList<>();
		String userId = "", device = "", query = "", clientIp = "";

		String p(String name) {
			String v = p.get(name);
			return v == null ? "" : v;
		}
	}

	private static final class User {
		final String id, livekey, cs;
		String token = "", head = "", phone = "", luckyDay = "", alipay = ""; // no head until the avatar is chosen
		int gold, rewards, luckyDraws, luckyUsed, addressSeq;
		final TreeSet<String> signDays = new TreeSet<>();
		final Map<String, String> rewardedAds = new HashMap<>();
		final Map<String, Integer> bought = new HashMap<>(); // goods id -> pieces ordered
		final List<String[]> ledger = new ArrayList<>(); // name, date, golds
		final List<String[]> addresses = new ArrayList<>(); // id, name, phone, details, default flag
		final Map<String, List<String[]>> welfare = new LinkedHashMap<>(); // welfare id -> date, then code, name
		final List<String[]> prizes = new ArrayList<>(); // id, name, date, golds, code, guide, type
		final List<String> achieved = new ArrayList<>();
		String goldDay = ""; // the day dayGolds counts: advert gold earned that day
		int dayGolds;

		User(String id, int gold) {
			this.id = id;
			this.gold = gold;
			livekey = Integer.toHexString(id.hashCode() | 0x10000000);
			cs = UUID.randomUUID().toString().replace("-", "");
		}
	}

	private static final class Order {
		String id, serial, userId, kind, name, date, amount, total = "", goodsId = "";
		int quantity = 1, credit;
		boolean paid;
		String failure; // set by failOrder: the order failed with this info
	}

	final String base;
	private final BackendStandIn server;
	private final Element data;
	private final Map<String, Action> actions = new LinkedHashMap<>();
	private final Map<String, User> users = new HashMap<>();
	private final Map<String, Order> orders = new LinkedHashMap<>(); // by id, serial and the app's trade numbers
	private final Map<String, Integer> sold = new HashMap<>();
	private final Map<String, String> smsCodes = new HashMap<>();
	private final Map<String, String[]> cards = new HashMap<>(); // number -> password, amount, "used" once used
	private final List<String[]> luckers = new ArrayList<>(); // prize_name, userid, type, icon_img
	private final Random random = new Random();
	private int seq = 1000;

	Actions(BackendStandIn server, Element data, String base) {
		this.server = server;
		this.data = data;
		this.base = base;
		session();
		earnGold();
		homeGiftsGames();
		cinemaMallOrders();
		addressAndPhone();
		payments();
	}

	// ---------------------------------------------------------------- hooks

	synchronized int gold(String userId) {
		return user(userId).gold;
	}

	synchronized void setGold(String userId, int gold) {
		user(userId).gold = gold;
	}

	synchronized boolean setPaid(String orderId) {
		Order o = orders.get(orderId);
		if (o == null) {
			return false;
		}
		if (!o.paid) {
			o.paid = true;
			if (o.credit > 0) {
				add(user(o.userId), o.credit, "Top-up " + o.serial);
			}
		}
		return true;
	}

	synchronized boolean failOrder(String orderId, String info) {
		Order o = orders.get(orderId);
		if (o != null && !o.paid) {
			o.failure = info;
		}
		return o != null && !o.paid;
	}

	synchronized void registerCard(String number, String password, int amount) {
		cards.put(number, new String[] {password, String.valueOf(amount), ""});
	}

	synchronized void bindAlipay(String userId, String logonId) {
		user(userId).alipay = logonId;
	}

	synchronized String amount(String orderId) {
		Order o = orders.get(orderId);
		return o == null ? null : o.amount;
	}

	synchronized String smsCode(String mobile) {
		return smsCodes.get(mobile);
	}

	synchronized void bindPhone(String userId, String phone) {
		user(userId).phone = phone;
	}

	synchronized String answer(String path, String query, String body, String clientIp) throws Exception {
		Action action = actions.get(path);
		if (action == null) {
			return null;
		}
		Req r = parse(body);
		r.query = query == null ? "" : query;
		r.clientIp = clientIp;
		return action.answer(r);
	}

	// ---------------------------------------------------------------- actions

	private void session() {
		on(BackendStandIn.MAIN_CONFIG_PATH, r -> {
			StringBuilder items = new StringBuilder();
			for (String path : actions.keySet()) {
				String name = path.substring(path.lastIndexOf('/') + 1);
				if (path.startsWith("/api/") && !name.equals("login") && !name.equals("querywallet") && !name.equals("applypay")) {
					items.append(el("item", "name", name, "url", base + path));
				}
			}
			Element s = first("settings");
			return ok("<data><mainconfig login=\"" + base + "/api/login\" querywallet=\"" + base + "/api/querywallet\" applypay=\""
					+ base + "/api/applypay\">" + items + "</mainconfig>" + el("image", "bg", base + "/media/advert_bg.png")
					+ el("setting", "upgrade_switch", s.getAttribute("upgrade_switch"), "flash_val", s.getAttribute("flash_val"),
							"fun_switch", s.getAttribute("fun_switch"), "zhifubao_javascript", s.getAttribute("zhifubao_javascript"))
					+ "</data>");
		});
		// The old login, also the onlinepay login (mainconfig@login).
		on("/api/login", r -> {
			User u = user(r);
			return ok(data("", "status", "1", "livekey", u.livekey, "userid", u.id, "region", "CN", "manufacturercode", "standin",
					"remoteip", r.clientIp, "linkkey", u.cs));
		});
		on("/api/NewLogin", r -> {
			User u = user(r);
			u.token = UUID.randomUUID().toString().replace("-", "");
			String bound = u.phone.isEmpty() ? "0" : "1";
			return ok(data(el("userdata", "userid", u.id, "livekey", u.livekey, "apk_logout", "3", "loginid", "L" + u.id, "token", u.token,
					"headimg", u.head, "golds", String.valueOf(u.gold), "phone", u.phone, "username", "User " + u.id,
					"sign_flag", u.signDays.contains(day(0)) ? "1" : "0", "cs", u.cs, "clientip", r.clientIp,
					"monitor_flag", setting("monitor_flag"), "currency_unit", "", "currency_char", "", "uc_login_flag", bound)
					+ copy(first("statictext"), null, false)
					+ el("plateupdate", "mall_new", "0", "customerservice_new", "0", "about_new", "0", "userguide_new", "0",
							"feedback_new", "0", "agreement_new", "0")));
		});
		on("/api/ReferUserMsg", r -> {
			user(r).head = r.p("type");
			return ok("<data/>");
		});
		on("/api/EventsMaterialInfo", r -> {
			Element m = find("material", "_key", r.p("key"));
			return ok(m == null ? "<data/>" : copy(m, "data", false));
		});
		on("/api/UserGuide", r -> ok(data(copyAll("guide") + copyAll("guide_material"))));
		on("/api/TipsResource", r -> ok(data(copyAll("tipsresource"))));
		// Upgrade mode "0" (none) unless the data set's version is newer than the app's versionCode.
		on("/api/CheckVersion", r -> {
			boolean newer = Integer.parseInt(setting("version_code")) > Integer.parseInt(r.p("versionCode").isEmpty() ? "0" : r.p("versionCode"));
			return ok(data("", "apk_uri", url(setting("apk_uri")), "upgrade_mode", newer ? setting("upgrade_mode") : "0",
					"version_code", setting("version_code"), "version_name", setting("version_name"), "channel", "0"));
		});
		for (String report : new String[] {"ReportException", "ReportStayTime", "ReportCinimaLog", "Reportmemberoperate"}) {
			on("/api/" + report, r -> ok("<data/>"));
		}
		on("/api/UserAgreement", r -> ok(copy(first("agreement"), "data", false)));
		on("/api/CustomerServiceInfo", r -> ok(copy(first("service"), "data", false)));
	}

	private void earnGold() {
		on("/api/AdMakeMoneyList", r -> {
			StringBuilder sb = new StringBuilder("<data>");
			for (Element c : children(data, "classify")) {
				List<Element> ads = children(c, "ad");
				sb.append(el("classify", "name", c.getAttribute("name"), "code", c.getAttribute("code"), "order", c.getAttribute("order"),
						"total", String.valueOf(ads.size())).replace("/>", ">"));
				for (Element ad : ads) {
					Element a = (Element) ad.cloneNode(true);
					a.setAttribute("clsCode", c.getAttribute("code"));
					a.setAttribute("clsName", c.getAttribute("name"));
					sb.append(copy(a, null, true));
				}
				sb.append("</classify>");
			}
			return ok(sb + "</data>");
		});
		on("/api/AdQuestionList", r -> {
			StringBuilder sb = new StringBuilder();
			for (Element q : children(data, "question")) {
				if (q.getAttribute("_ad").equals(r.p("adId"))) {
					sb.append(copy(q, null, false));
				}
			}
			return ok(data(sb.toString()));
		});
		on("/api/JudgeAdQuestionAnswer", r -> {
			Element q = find("question", "id", r.p("questionId"));
			if (q == null) {
				return fail("2001", "No such question");
			}
			String want = q.getAttribute("_answer");
			boolean right = want.isEmpty() || want.equals(letters(r.p("explain")));
			return ok(data("", "is_right", right ? "1" : "0", "info", right ? "Right" : "Wrong, the answer is " + want));
		});
		on("/api/RenderAdReward", r -> {
			User u = user(r);
			Element ad = find("ad", "id", r.p("adId"));
			if (ad == null) {
				return fail("2001", "No such advert");
			}
			int got = 0;
			String info = "Play logged";
			if ("Y".equalsIgnoreCase(r.p("questionId"))) {
				if (day(0).equals(u.rewardedAds.get(r.p("adId")))) {
					info = "This advert has already paid its gold today";
				} else if (dayGolds(u) >= dayLimit()) {
					info = "Daily gold limit reached";
				} else {
					got = Math.min(reward(ad, r), dayLimit() - dayGolds(u));
					u.dayGolds += got;
					u.rewardedAds.put(r.p("adId"), day(0));
					u.rewards++;
					add(u, got, "Advert: " + ad.getAttribute("name"));
					info = "You earned " + got + " gold";
				}
			}
			return ok(data("", "total_golds", String.valueOf(u.gold), "get_golds", String.valueOf(got), "is_max", isMax(u), "info", info));
		});
		// The advert's pv_log_url and ot_pv_log_url: logs only.
		on("/log/pv", r -> ok(data("", "total_golds", String.valueOf(user(r).gold), "is_max", isMax(user(r)))));
		on("/log/ot", r -> ok("<data/>"));
	}

	private void homeGiftsGames() {
		on("/api/RecomendResources", r -> ok(data(copyAll("resource") + copyAll("resource_big"))));
		on("/api/GiftPackagePoster", r -> ok(data(copyAll("welfare") + copyAll("welfare_big"))));
		on("/api/GiftPackage", r -> {
			User u = user(r);
			Element w = find("welfare", "id", r.p("id"));
			if (w == null) {
				return fail("3001", "No such gift");
			}
			List<String[]> codes = u.welfare.get(r.p("id"));
			boolean again = codes != null;
			if (!again) {
				codes = new ArrayList<>();
				codes.add(new String[] {now()});
				for (String name : w.getAttribute("_gifts").split(",")) {
					codes.add(new String[] {code(), name});
				}
				u.welfare.put(r.p("id"), codes);
			}
			StringBuilder gifts = new StringBuilder();
			for (String[] c : codes.subList(1, codes.size())) {
				gifts.append(el("gift", "code", c[0], "name", c[1]));
			}
			return ok(data(gifts.toString(), "message", again ? "You have already claimed this gift" : "Gift claimed", "code", codes.get(1)[0],
					"note", w.getAttribute("_note"), "pic_url", url(w.getAttribute("url")), "guide", w.getAttribute("_guide"),
					"state", again ? "1" : "3", "name", w.getAttribute("name")));
		});
		on("/api/UserSign", r -> {
			User u = user(r);
			if (u.signDays.contains(day(0))) {
				return fail("1002", "Already signed in today");
			}
			String[] rewards = setting("egg_rewards").split(",");
			int got = Integer.parseInt(rewards[u.signDays.size() % rewards.length].trim());
			u.signDays.add(day(0));
			add(u, got, "Daily sign-in");
			return ok(data("", "reward", String.valueOf(got), "total_golds", String.valueOf(u.gold), "info", "Signed in: " + got + " gold"));
		});
		on("/api/CalendarData", r -> {
			User u = user(r);
			StringBuilder sb = new StringBuilder();
			Calendar c = Calendar.getInstance();
			for (int d = c.get(Calendar.DAY_OF_MONTH) - 1; d >= 0; d--) {
				String date = day(-d);
				boolean signed = u.signDays.contains(date);
				sb.append(el("calendar", "date", date, "sign_flag", signed ? "1" : "0", "message", signed ? "Signed in" : ""));
			}
			return ok(data(sb.toString()));
		});
		on("/api/LuckyConfig", r -> {
			Element l = (Element) first("lucky").cloneNode(true);
			l.setAttribute("total", String.valueOf(children(l, "luckyconfig").size()));
			l.setAttribute("free_num", String.valueOf(luckyFree(user(r))));
			return ok(copy(l, "data", true));
		});
		on("/api/LuckyDraw", r -> {
			User u = user(r);
			Element l = first("lucky");
			if (!l.getAttribute("sw_id").equals(r.p("swId"))) {
				return fail("4001", "No such lucky wheel");
			}
			int cost = Integer.parseInt(l.getAttribute("cost"));
			if (luckyFree(u) > 0) {
				u.luckyUsed++;
			} else if (u.gold < cost) {
				return fail("1003", "Not enough gold: a draw costs " + cost);
			} else {
				add(u, -cost, "Lucky wheel");
			}
			u.luckyDraws++;
			List<Element> prizes = children(l, "luckyconfig");
			int total = 0;
			for (Element p : prizes) {
				total += Integer.parseInt(p.getAttribute("_weight"));
			}
			int pick = random.nextInt(total);
			Element prize = prizes.get(0);
			for (Element p : prizes) {
				if ((pick -= Integer.parseInt(p.getAttribute("_weight"))) < 0) {
					prize = p;
					break;
				}
			}
			String type = prize.getAttribute("_type"), name = prize.getAttribute("prize_name"), value = prize.getAttribute("_value");
			// type 1 gold (value 0: no prize), 2 a ticket with a code, 3 a thing sent to the user
			String code = type.equals("2") ? code() : "";
			if (type.equals("1")) {
				add(u, Integer.parseInt(value), "Lucky wheel prize: " + name);
			}
			if (!type.equals("1") || Integer.parseInt(value) > 0) {
				u.prizes.add(new String[] {"R" + ++seq, name, now(), type.equals("1") ? value : "0", code,
						prize.getAttribute("_guide"), type});
				luckers.add(0, new String[] {name, u.id, type, url(prize.getAttribute("icon_img"))});
			}
			return ok(data("", "prize_id", prize.getAttribute("prize_id"), "type", type, "name", name, "ico_img", url(prize.getAttribute("icon_img")),
					"c_value", value, "guide", prize.getAttribute("_guide"), "code", code, "free_num", String.valueOf(luckyFree(u)),
					"total_golds", String.valueOf(u.gold)));
		});
		on("/api/LuckerRecord", r -> {
			StringBuilder sb = new StringBuilder();
			for (String[] w : luckers.subList(0, Math.min(20, luckers.size()))) {
				sb.append(el("lucker", "prize_name", w[0], "userid", w[1], "type", w[2], "icon_img", w[3]));
			}
			return ok(data(sb.toString()));
		});
		// One draw every _minutes: the numbers of a period follow from its number; the exchange window
		// is the last _open_minutes before the draw.
		on("/api/LotteryEntranceInfo", r -> {
			Element lo = first("lottery");
			long length = Long.parseLong(lo.getAttribute("_minutes")) * 60000L;
			long period = System.currentTimeMillis() / length, start = period * length;
			Random draw = new Random(period - 1);
			StringBuilder numbers = new StringBuilder();
			for (int i = Integer.parseInt(lo.getAttribute("_balls")); i > 0; i--) {
				numbers.append(draw.nextInt(10)).append(i > 1 ? "," : "");
			}
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			return ok(data("", "lt_time", f.format(new Date(start)), "lt_win_number", numbers.toString(), "lt_no", String.valueOf(period - 1),
					"nt_start_time", f.format(new Date(start + length - Long.parseLong(lo.getAttribute("_open_minutes")) * 60000L)),
					"nt_end_time", f.format(new Date(start + length)),
					"qrcode", url(lo.getAttribute("qrcode")), "instruction", lo.getAttribute("instruction"), "goodsid", lo.getAttribute("goodsid")));
		});
		on("/api/LotteryType", r -> ok(data("", "lottery_type", first("lottery").getAttribute("lottery_type"))));
		on("/api/AchievementRecord", r -> {
			User u = user(r);
			StringBuilder sb = new StringBuilder();
			for (Element a : children(data, "achievement")) {
				String id = a.getAttribute("achievement_id");
				sb.append(el("achievement", "reach_name", a.getAttribute("reach_name"), "reach_times", a.getAttribute("reach_times"),
						"now_times", String.valueOf(progress(u, a)), "achievement_id", id, "is_reward", u.achieved.contains(id) ? "1" : "0"));
			}
			return ok(data(sb.toString()));
		});
		on("/api/AchievementReward", r -> {
			User u = user(r);
			Element a = find("achievement", "achievement_id", r.p("achievementId"));
			if (a == null) {
				return fail("5001", "No such achievement");
			}
			if (u.achieved.contains(r.p("achievementId"))) {
				return fail("5002", "This reward has already been claimed");
			}
			if (progress(u, a) < Integer.parseInt(a.getAttribute("reach_times"))) {
				return fail("5003", "Not reached yet");
			}
			u.achieved.add(r.p("achievementId"));
			add(u, Integer.parseInt(a.getAttribute("_golds")), "Achievement: " + a.getAttribute("reach_name"));
			return ok(data("", "achievement_id", r.p("achievementId"), "type", "1", "message", a.getAttribute("message"),
					"golds", a.getAttribute("_golds"), "times", a.getAttribute("reach_times"), "total_golds", String.valueOf(u.gold)));
		});
	}

	private void cinemaMallOrders() {
		on("/api/CinemaFilmList", r -> ok(data(copyAll("movie"))));
		on("/api/Balance", r -> ok(data("", "balance", String.valueOf(user(r).gold))));
		on("/api/WalletRecord", r -> {
			User u = user(r);
			StringBuilder sb = new StringBuilder();
			int count = r.p("count").isEmpty() ? 50 : Integer.parseInt(r.p("count"));
			for (int i = u.ledger.size() - 1; i >= 0 && count-- > 0; i--) {
				String[] e = u.ledger.get(i);
				sb.append(el("record", "name", e[0], "date", e[1], "golds", e[2]));
			}
			return ok(data(sb.toString()));
		});
		on("/api/MallClassifyList", r -> ok(data(copyAll("classifing"))));
		// Grids of two rows by four columns, one cell a goods.
		on("/api/MallClassifyProductListNew", r -> {
			StringBuilder sb = new StringBuilder();
			int i = 0;
			for (Element g : children(data, "goods")) {
				if (g.getAttribute("_class").equals(r.p("code"))) {
					String row = String.valueOf(i % 8 / 4), col = String.valueOf(i % 4);
					sb.append(i % 8 == 0 ? (i > 0 ? "</grid>" : "") + "<grid>" : "").append(el("goods", "id", g.getAttribute("id"),
							"name", g.getAttribute("name"), "current_price", g.getAttribute("current_price"),
							"original_price", g.getAttribute("original_price"), "buy_type", g.getAttribute("buy_type"),
							"post", url(g.getAttribute("post")), "start_row", row, "start_col", col, "end_row", row, "end_col", col));
					i++;
				}
			}
			return ok(data(sb + (i > 0 ? "</grid>" : "")));
		});
		on("/api/GoodsDetailNew", r -> {
			Element g = find("goods", "id", r.p("id"));
			if (g == null) {
				return fail("6001", "No such goods");
			}
			g = (Element) g.cloneNode(true);
			int n = sold.getOrDefault(r.p("id"), 0), limit = Integer.parseInt(g.getAttribute("buy_limit"));
			if (limit > 0) { // the pieces this user may still order
				g.setAttribute("buy_limit", String.valueOf(Math.max(0, limit - user(r).bought.getOrDefault(r.p("id"), 0))));
			}
			g.setAttribute("stock", String.valueOf(Integer.parseInt(g.getAttribute("stock")) - n));
			g.setAttribute("saled_count", String.valueOf(Integer.parseInt(g.getAttribute("saled_count")) + n));
			return ok(data(copy(g, null, true)));
		});
		// Order of a goods (MallBuySection): the chosen gold (at most deduction_price a piece) pays part of
		// the price one to one, the rest stays to pay by Alipay or WeChat; model 1 goods go to a phone,
		// others to one of the user's addresses.
		on("/api/Exchange", r -> {
			User u = user(r);
			Element g = find("goods", "id", r.p("goodsId"));
			if (g == null) {
				return fail("6001", "No such goods");
			}
			int q = Math.max(1, r.p("quantity").isEmpty() ? 1 : Integer.parseInt(r.p("quantity")));
			int limit = Integer.parseInt(g.getAttribute("buy_limit"));
			if (limit > 0 && q > limit - u.bought.getOrDefault(g.getAttribute("id"), 0)) {
				return fail("6002", g.getAttribute("over_allow_tip"));
			}
			if (Integer.parseInt(g.getAttribute("stock")) - sold.getOrDefault(g.getAttribute("id"), 0) < q) {
				return fail("6003", "Sold out");
			}
			if (g.getAttribute("model").equals("1") ? r.p("phone").isEmpty() : address(u, r.p("addressId")) == null) {
				return fail("6005", g.getAttribute("model").equals("1") ? "A phone number is needed" : "Choose a delivery address");
			}
			int price = Integer.parseInt(g.getAttribute("current_price")) * q, deduction = Integer.parseInt(g.getAttribute("deduction_price")) * q;
			int golds = Math.min(price, Math.max(0, r.p("gold").isEmpty() ? 0 : Integer.parseInt(r.p("gold"))));
			if (golds > u.gold || golds > deduction) {
				return fail("1001", golds > u.gold ? "Not enough gold" : "At most " + deduction + " gold for this order");
			}
			int cash = price - golds;
			Order o = newOrder(u, "mall", g.getAttribute("name"), String.valueOf(cash));
			o.goodsId = g.getAttribute("id");
			o.total = String.valueOf(price);
			o.quantity = q;
			o.paid = cash == 0;
			sold.merge(o.goodsId, q, Integer::sum);
			u.bought.merge(o.goodsId, q, Integer::sum);
			if (golds > 0) {
				add(u, -golds, "Mall: " + o.name);
			}
			return ok(data(el("pay", "type", "1", "url", enc(base + "/web/pay?"), "param_string", enc("serial=" + o.serial + "&amount=" + o.amount))
					+ el("pay", "type", "2", "url", base + "/media/qr_wx_" + o.id + ".png", "param_string", enc(wechatText(o))),
					"is_finished", o.paid ? "1" : "0", "orderid", o.id, "order_serial", o.serial, "wallet", String.valueOf(u.gold)));
		});
		on("/api/PayState", r -> {
			Order o = order(r);
			if (o == null) {
				return fail("6004", "No such order");
			}
			return ok(data("", "orderid", o.id, "wallet", String.valueOf(user(o.userId).gold), "pay_state", o.paid ? "1" : o.failure != null ? "4" : "0",
					"info", o.paid ? "Paid" : o.failure != null ? o.failure : "Waiting for payment"));
		});
		// type 1 orders (row type 2: a code sent to the phone, 1: goods to deliver), 2 prize records, 3 welfare
		// codes; newest first, at most count rows
		on("/api/TradeList", r -> {
			User u = user(r);
			List<String> rows = new ArrayList<>();
			if (r.p("type").equals("1")) {
				for (Order o : new java.util.LinkedHashSet<>(orders.values())) {
					if (o.userId.equals(u.id) && o.kind.equals("mall")) {
						rows.add(0, el("order", "name", o.name, "date", o.date, "goods_total_price", o.total, "pay_money", o.paid ? o.amount : "0",
								"code", o.serial, "quantity", String.valueOf(o.quantity), "order_id", o.id,
								"type", find("goods", "id", o.goodsId).getAttribute("model").equals("1") ? "2" : "1"));
					}
				}
			} else if (r.p("type").equals("2")) {
				for (String[] p : u.prizes) {
					rows.add(0, el("record", "id", p[0], "name", p[1], "date", p[2], "golds", p[3], "code", p[4], "guide", p[5], "type", p[6]));
				}
			} else {
				for (Map.Entry<String, List<String[]>> w : u.welfare.entrySet()) {
					Element e = find("welfare", "id", w.getKey());
					StringBuilder codes = new StringBuilder();
					for (String[] c : w.getValue().subList(1, w.getValue().size())) {
						codes.append(el("code_package", "code_name", c[1], "code_value", c[0], "code_note", e.getAttribute("_guide")));
					}
					rows.add(0, el("welfare", "id", w.getKey(), "name", e.getAttribute("name"), "date", w.getValue().get(0)[0],
							"code", w.getValue().get(1)[0], "note", e.getAttribute("_note"), "is_package", "1").replace("/>", ">") + codes + "</welfare>");
				}
			}
			int count = r.p("count").isEmpty() ? rows.size() : Math.min(rows.size(), Integer.parseInt(r.p("count")));
			return ok(data(String.join("", rows.subList(0, count))));
		});
		// type 1: the state of the order id, type 2: how to use the prize record id
		on("/api/Logistics", r -> {
			if (r.p("type").equals("2")) {
				for (String[] p : user(r).prizes) {
					if (p[0].equals(r.p("id"))) {
						return ok(data("", "message", (p[5] + " " + p[4]).trim()));
					}
				}
				return fail("6006", "No such record");
			}
			Order o = orders.get(r.p("id"));
			return o == null ? fail("6004", "No such order")
					: ok(data("", "message", o.paid ? "Order " + o.serial + " is paid and waits for dispatch" : "Order " + o.serial + " waits for payment"));
		});
	}

	private void addressAndPhone() {
		on("/api/Address", r -> {
			StringBuilder sb = new StringBuilder();
			for (String[] a : user(r).addresses) {
				sb.append(el("address", "id", a[0], "name", a[1], "phone", a[2], "details", a[3], "default_flag", a[4]));
			}
			return ok(data(sb.toString()));
		});
		on("/api/AddAddress", r -> {
			User u = user(r);
			if (r.p("receiver").isEmpty() || r.p("phone").isEmpty() || r.p("details").isEmpty()) {
				return fail("7001", "Receiver, phone and address are required");
			}
			u.addresses.add(new String[] {"ad" + u.id + "-" + ++u.addressSeq, r.p("receiver"), r.p("phone"),
					(r.p("province") + " " + r.p("city") + " " + r.p("details")).trim().replaceAll(" +", " "), u.addresses.isEmpty() ? "1" : "0"});
			return ok("<data/>");
		});
		on("/api/DelAddress", r -> {
			User u = user(r);
			String[] a = address(u, r.p("id"));
			if (a == null) {
				return fail("7002", "No such address");
			}
			u.addresses.remove(a);
			if (a[4].equals("1") && !u.addresses.isEmpty()) {
				u.addresses.get(0)[4] = "1";
			}
			return ok("<data/>");
		});
		on("/api/SetDefaultAddress", r -> {
			User u = user(r);
			String[] a = address(u, r.p("id"));
			if (a == null) {
				return fail("7002", "No such address");
			}
			for (String[] other : u.addresses) {
				other[4] = other == a ? "1" : "0";
			}
			return ok("<data/>");
		});
		on("/api/AddMsg", r -> ok(data("", "url", base + (r.p("type").equals("1") ? "/web/bind" : "/web/address") + "?userid=" + user(r).id)));
		on("/api/Provinces", r -> {
			StringBuilder sb = new StringBuilder();
			for (Element p : children(data, "province")) {
				sb.append(copy(p, null, false));
			}
			return ok(data(sb.toString()));
		});
		on("/api/Citys", r -> {
			Element p = find("province", "id", r.p("regionCode"));
			StringBuilder sb = new StringBuilder();
			for (Element c : p == null ? new ArrayList<Element>() : children(p, "city")) {
				sb.append(copy(c, null, false));
			}
			return ok(data(sb.toString()));
		});
		on("/api/VerifyPhone", r -> {
			boolean valid = r.p("mobile").matches("1\\d{10}");
			return ok(data("", "state", valid ? "1" : "0", "errormsg", valid ? "" : "Not a mobile number: " + r.p("mobile")));
		});
		// The code is not texted anywhere: smsCode(mobile) reads it.
		on("/api/SendCode", r -> {
			if (!r.p("mobile").matches("1\\d{10}")) {
				return "no";
			}
			smsCodes.put(r.p("mobile"), String.format("%04d", random.nextInt(10000)));
			return "yes";
		});
		on("/api/UserCenterLogin", r -> {
			User u = user(r);
			boolean right = !r.p("code").isEmpty() && r.p("code").equals(smsCodes.get(r.p("mobile")));
			if (right) {
				u.phone = r.p("mobile");
				smsCodes.remove(r.p("mobile"));
			}
			return ok(data("", "userid", u.id, "state", right ? "1" : "0", "errormsg", right ? "" : "Wrong code"));
		});
		on("/api/BindPhone", r -> {
			User u = user(r);
			return ok(data("", "userid", u.id, "phone", u.phone, "head_img", u.head));
		});
		on("/web/bind", r -> page("Stand-in backend: scanning this binds a phone to the TV's user (" + r.query + ")"));
		on("/web/address", r -> page("Stand-in backend: the address form for the TV's user (" + r.query + ")"));
		// The Alipay pay page: the app reads the QR picture from its first canvas, drawn white with the
		// order's serial as dark QR modules (zxing, 4 pixels a module).
		on("/web/pay", r -> {
			String serial = r.query.replaceFirst("^(?:.*&)?serial=([^&]*).*$", "$1");
			com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(serial.isEmpty() ? "-" : serial,
					com.google.zxing.BarcodeFormat.QR_CODE, 0, 0);
			StringBuilder bits = new StringBuilder();
			for (int i = 0; i < m.getWidth() * m.getHeight(); i++) {
				bits.append(m.get(i % m.getWidth(), i / m.getWidth()) ? '1' : '0');
			}
			int n = m.getWidth(), size = 4 * n;
			return "<html><body><canvas width=\"" + size + "\" height=\"" + size + "\"></canvas><script>var c=document.getElementsByTagName('canvas')[0]"
					+ ".getContext('2d'),m='" + bits + "';c.fillStyle='#fff';c.fillRect(0,0," + size + "," + size + ");c.fillStyle='#000';"
					+ "for(var i=0;i<m.length;i++)if(m[i]=='1')c.fillRect(i%" + n + "*4,Math.floor(i/" + n + ")*4,4,4);</script>"
					+ "<p>Stand-in pay page (" + esc(r.query) + "): the order stays unpaid.</p></body></html>";
		});
	}

	/**
	 * Pay package (URLs from PayManager's extras) and onlinepay. Each order starts unpaid and only
	 * setPaid makes it paid; a paid top-up adds its amount to the gold.
	 */
	private void payments() {
		on("/api/GetAlipayInfo4Qrcode", r -> {
			Order o = payOrder(r, "alipay", r.p("productName"), r.p("price"));
			return ok(data(alipayAttach(o)));
		});
		on("/api/QueryOrder", r -> {
			Order o = order(r);
			return o == null ? fail("8001", "No such order") : ok(data(el("order", "status", o.paid ? "1" : "0")));
		});
		on("/api/Applyauth", r -> ok(data(el("attach", "qrcode_url", base + "/media/qr_auth_" + user(r).id + ".png", "auth_type", "1", "push_success", "0"))));
		// The Alipay account bindAlipay bound to the user (what scanning the Applyauth QR code does), else none.
		on("/api/Queryauthuser", r -> {
			String logon = user(r).alipay;
			return ok(data(el("query", "auth_alipay_user_id", logon.isEmpty() ? "" : "2088" + Integer.toHexString(logon.hashCode()),
					"auth_alipay_user_logon_id", logon)));
		});
		on("/api/Payalipay", r -> {
			int cents = r.p("totalFee").isEmpty() ? 0 : Integer.parseInt(r.p("totalFee"));
			Order o = payOrder(r, "alipay", "Top-up", java.math.BigDecimal.valueOf(cents, 2).stripTrailingZeros().toPlainString());
			return ok(data(el("pay", "alipay_result_code", o.paid ? "PAYMENT_SUCCESS" : "WAIT_BUYER_PAY", "info", o.paid ? "" : "Waiting for payment",
					"golive_order_no", o.id, "alipay_trade_no", o.serial)));
		});
		on("/api/Queryalipay", r -> {
			Order o = order(r);
			return o == null ? fail("8001", "No such order")
					: ok(data(el("query", "alipay_result_code", o.paid ? "PAYMENT_SUCCESS" : "WAIT_BUYER_PAY", "info", "")));
		});
		on("/api/QueryWeixinPayUrl", r -> ok(data(wechatPay(payOrder(r, "wechat", r.p("productName"), r.p("price"))))));
		on("/api/QueryWeixinPayStatus", r -> {
			Order o = order(r);
			return o == null ? fail("8001", "No such order")
					: ok(data(el("order", "productid", o.id, "pay_result_code", o.paid ? "PAYMENT_SUCCESS" : "NOTPAY", "golive_order_no", o.id)));
		});
		// PayPal's own result is not checked with PayPal: the order merchId names stays as setPaid left it.
		on("/api/VerifyPayResult", r -> {
			Order o = orders.get(r.p("merchId"));
			return o == null ? fail("8001", "No such order") : ok(data(el("order", "serial", o.serial, "status", o.paid ? "1" : "0")));
		});
		// Cards registerCard made: status 2 usable, 3 used; any other number or password 1 (not usable).
		on("/api/Querycard", r -> {
			String[] c = cards.get(r.p("cardNo"));
			String status = c == null || !c[0].equals(r.p("cardPwd")) ? "1" : c[2].isEmpty() ? "2" : "3";
			return ok(data(el("card", "status", status, "type", "", "amount", status.equals("1") ? "0" : c[1], "expiration", "2099-12-31")));
		});
		on("/api/Usecard", r -> {
			String[] c = cards.get(r.p("cardNo"));
			if (c == null || !c[0].equals(r.p("cardPwd")) || !c[2].isEmpty()) {
				return fail("8002", "This card cannot be used");
			}
			c[2] = "used";
			User u = user(r);
			add(u, Integer.parseInt(c[1]), "Card " + r.p("cardNo"));
			return ok(data(el("attach", "added", c[1], "total_golds", String.valueOf(u.gold))));
		});
		// The vendor pay service (the CcApi stand-in) asks at the order's notify_url whether the order tradeId names is paid.
		on("/api/selsarixPayNotify", r -> {
			Order o = orders.get(r.p("tradeId"));
			return o == null ? fail("8001", "No such order") : ok(data(el("order", "serial", o.serial, "status", o.paid ? "1" : "0")));
		});
		on("/api/Createcoocaapay", r -> {
			Order o = payOrder(r, "vendor", r.p("productId"), r.p("amount"));
			return ok(data(el("order", "serial", o.serial, "status", o.paid ? "1" : "0"), "language", "zh", "region", "CN", "tradeId", o.id, "appCode", "standin"));
		});
		// Orders of the pay selector (its callers are not in the tree): the order and both ways to pay it.
		for (String name : new String[] {"createPayOrder", "CreateTopupOrder", "CreateSJWeixinPay", "Getalipayinfo", "getPayNO", "PayTransAndBind_A", "PayTransForBind_A"}) {
			on("/api/" + name, r -> {
				String amount = r.p("price").isEmpty() ? r.p("amount") : r.p("price");
				Order o = payOrder(r, name, r.p("productName"), amount.isEmpty() ? "0" : amount);
				return ok(data(el("order", "orderid", o.id, "serial", o.serial, "status", o.paid ? "1" : "0") + wechatPay(o) + alipayAttach(o)));
			});
		}
		on("/api/querywallet", r -> ok(data(el("wallet", "currency", "RMB", "value", String.valueOf(user(r).gold)))));
		// onlinepay pays with the gold balance.
		on("/api/applypay", r -> {
			User u = user(r);
			int amount = (int) Math.ceil(Double.parseDouble(r.p("amount").isEmpty() ? "0" : r.p("amount")));
			if (u.gold < amount) {
				return envelope("true", "8003", "Not enough gold", data(el("attach", "needed", String.valueOf(amount - u.gold))));
			}
			add(u, -amount, "Pay: " + r.p("subject"));
			return ok("<data/>");
		});
	}

	// ---------------------------------------------------------------- rules

	private int reward(Element ad, Req r) {
		Map<String, String> given = new HashMap<>();
		for (String[] a : r.answers) {
			given.put(a[0], letters(a[1]));
		}
		boolean answered = false, right = true;
		for (Element q : children(data, "question")) {
			if (q.getAttribute("_ad").equals(ad.getAttribute("id"))) {
				String g = given.getOrDefault(q.getAttribute("id"), "");
				answered |= !g.isEmpty();
				right &= q.getAttribute("_answer").isEmpty() || q.getAttribute("_answer").equals(g);
			}
		}
		return Integer.parseInt(ad.getAttribute(!answered ? "watch_golds" : right ? "max_golds" : "wrong_golds"));
	}

	private int progress(User u, Element achievement) {
		String kind = achievement.getAttribute("_kind");
		return kind.equals("reward") ? u.rewards : kind.equals("sign") ? u.signDays.size() : u.luckyDraws;
	}

	/** Advert gold the user earned today; the count starts over each day. */
	private int dayGolds(User u) {
		if (!u.goldDay.equals(day(0))) {
			u.goldDay = day(0);
			u.dayGolds = 0;
		}
		return u.dayGolds;
	}

	private int dayLimit() {
		return Integer.parseInt(first("gold_limit").getAttribute("per_day"));
	}

	private String isMax(User u) {
		return dayGolds(u) >= dayLimit() ? "1" : "0";
	}

	private int luckyFree(User u) {
		if (!u.luckyDay.equals(day(0))) {
			u.luckyDay = day(0);
			u.luckyUsed = 0;
		}
		return Math.max(0, Integer.parseInt(setting("lucky_free")) - u.luckyUsed);
	}

	private void add(User u, int golds, String what) {
		u.gold += golds;
		u.ledger.add(new String[] {what, now(), (golds > 0 ? "+" : "") + golds});
	}

	private User user(Req r) {
		return user(r.userId.isEmpty() ? String.valueOf(10000000 + Math.floorMod(r.device.hashCode(), 90000000)) : r.userId);
	}

	private User user(String id) {
		return users.computeIfAbsent(id, i -> new User(i, Integer.parseInt(setting("start_golds"))));
	}

	private Order newOrder(User u, String kind, String name, String amount) {
		Order o = new Order();
		seq++;
		o.id = "O" + seq;
		o.serial = "S" + seq;
		o.userId = u.id;
		o.kind = kind;
		o.name = name;
		o.amount = amount;
		o.date = now();
		orders.put(o.id, o);
		orders.put(o.serial, o);
		return o;
	}

	/** The order the app's trade number (outTradeNo / orderNo) names, else a new unpaid top-up order for the amount. */
	/** Every create request makes a new unpaid order; the caller's trade number then names the newest. */
	private Order payOrder(Req r, String kind, String name, String amount) {
		Order o = newOrder(user(r), kind, name, amount);
		o.credit = (int) Double.parseDouble(amount.isEmpty() ? "0" : amount);
		for (String key : new String[] {"outTradeNo", "orderNo"}) {
			if (!r.p(key).isEmpty()) {
				orders.put(r.p(key), o);
			}
		}
		return o;
	}

	private Order order(Req r) {
		// the serials first: orderNo carries the account id, which names the account's newest order
		for (String key : new String[] {"orderId", "outTradeNo", "goliveOrderNo", "alipayTradeNo", "productId", "orderNo"}) {
			if (orders.containsKey(r.p(key))) {
				return orders.get(r.p(key));
			}
		}
		return null;
	}

	private String alipayAttach(Order o) {
		return el("attach", "url", enc(base + "/web/pay?"), "orderinfo", enc("serial=" + o.serial + "&amount=" + o.amount + "&subject=" + o.name));
	}

	private String wechatPay(Order o) {
		return el("pay", "pay_url", base + "/media/qr_wx_" + o.id + ".png", "qrtext", enc(wechatText(o)), "productid", o.id);
	}

	private static String wechatText(Order o) {
		return "weixin://wxpay/bizpayurl?pr=" + o.serial;
	}

	private static String[] address(User u, String id) {
		for (String[] a : u.addresses) {
			if (a[0].equals(id)) {
				return a;
			}
		}
		return null;
	}

	private String code() {
		return String.format("SB%08d", random.nextInt(100000000));
	}

	// ---------------------------------------------------------------- XML

	private void on(String path, Action action) {
		actions.put(path, action);
	}

	private static Req parse(String body) throws Exception {
		Req r = new Req();
		if (!body.trim().startsWith("<")) {
			return r;
		}
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Element parameter = child(f.newDocumentBuilder().parse(new InputSource(new StringReader(body))).getDocumentElement(), "parameter");
		if (parameter == null) {
			return r;
		}
		for (Element e : children(parameter, null)) {
			if (children(e, null).isEmpty()) {
				r.p.put(e.getTagName(), e.getTextContent().trim());
			}
		}
		r.userId = text(child(parameter, "user"), "userid");
		r.device = text(child(parameter, "device"), "mac") + "/" + text(child(parameter, "device"), "deviceid");
		for (Element a : children(child(parameter, "answers"), "answer")) {
			r.answers.add(new String[] {text(a, "questionId"), text(a, "explain")});
		}
		return r;
	}

	private static List<Element> children(Element parent, String tag) {
		List<Element> list = new ArrayList<>();
		for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (tag == null || tag.equals(n.getNodeName()))) {
				list.add((Element) n);
			}
		}
		return list;
	}

	private static Element child(Element parent, String tag) {
		List<Element> list = children(parent, tag);
		return list.isEmpty() ? null : list.get(0);
	}

	private static String text(Element parent, String tag) {
		Element e = child(parent, tag);
		return e == null ? "" : e.getTextContent().trim();
	}

	synchronized void setData(String tag, String attribute, String value) {
		first(tag).setAttribute(attribute, value);
	}

	private Element first(String tag) {
		return child(data, tag);
	}

	/** The first element of the data set (at any depth) whose attribute has the value. */
	private Element find(String tag, String attribute, String value) {
		org.w3c.dom.NodeList list = data.getElementsByTagName(tag);
		for (int i = 0; i < list.getLength(); i++) {
			if (((Element) list.item(i)).getAttribute(attribute).equals(value)) {
				return (Element) list.item(i);
			}
		}
		return null;
	}

	String setting(String name) {
		return first("settings").getAttribute(name);
	}

	private String copyAll(String tag) {
		StringBuilder sb = new StringBuilder();
		for (Element e : children(data, tag)) {
			sb.append(copy(e, null, true));
		}
		return sb.toString();
	}

	/** Writes a data-set element (renamed if name is given) as it is sent: see the data file's first line. */
	private String copy(Element e, String name, boolean deep) {
		String tag = name == null ? e.getTagName() : name;
		StringBuilder sb = new StringBuilder("<").append(tag);
		NamedNodeMap attributes = e.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			String n = attributes.item(i).getNodeName(), v = attributes.item(i).getNodeValue();
			if (!n.startsWith("_")) {
				String of = n.endsWith("_md5") ? e.getAttribute(n.substring(0, n.length() - 4)) : "";
				sb.append(' ').append(n).append("=\"").append(esc(v.isEmpty() && of.startsWith("/media/") ? server.md5(of.substring(7)) : url(v))).append('"');
			}
		}
		List<Element> kids = deep ? children(e, null) : new ArrayList<>();
		if (kids.isEmpty()) {
			return sb.append("/>").toString();
		}
		sb.append('>');
		for (Element k : kids) {
			sb.append(copy(k, null, true));
		}
		return sb.append("</").append(tag).append('>').toString();
	}

	private String url(String v) {
		return v.startsWith("/") ? base + v : v;
	}

	private static String el(String tag, String... kv) {
		StringBuilder sb = new StringBuilder("<").append(tag);
		for (int i = 0; i + 1 < kv.length; i += 2) {
			sb.append(' ').append(kv[i]).append("=\"").append(esc(kv[i + 1])).append('"');
		}
		return sb.append("/>").toString();
	}

	private static String data(String children, String... kv) {
		return el("data", kv).replace("/>", ">") + children + "</data>";
	}

	private static String ok(String data) {
		return envelope("false", "0", "", data);
	}

	private static String fail(String code, String note) {
		return envelope("true", code, note, "<data/>");
	}

	private static String envelope(String type, String code, String note, String data) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><response>" + el("error", "type", type, "code", code, "note", note, "servertime", now())
				+ data + "</response>";
	}

	private static String page(String text) {
		return "<html><body><p>" + esc(text) + "</p></body></html>";
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String enc(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	/** Chosen option letters, sorted, without the commas ("C,A" gives "AC"). */
	private static String letters(String explain) {
		char[] c = explain.replace(",", "").trim().toCharArray();
		java.util.Arrays.sort(c);
		return new String(c);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** yyyy-MM-dd of today plus offset days. */
	private static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, offset);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}
}
