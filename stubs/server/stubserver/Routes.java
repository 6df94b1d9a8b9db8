// Stand-in for the app's server: its routes (m, a of index.php) and its state, in memory.
// Every reply has the fields the app's parsing code reads; failures are {"done":false,"msg":..}.
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

final class Routes {

	static final class Req {
		final Map<String, String> params = new HashMap<String, String>();
		final Map<String, byte[]> files = new HashMap<String, byte[]>();

		String p(String name) {
			String v = params.get(name);
			return v == null ? "" : v.trim();
		}
	}

	static final class Reply {
		final int code;
		final String type;
		final byte[] body;

		Reply(int code, String type, byte[] body) {
			this.code = code;
			this.type = type;
			this.body = body;
		}
	}

	static final class User {
		String id, phone, nick = "", portrait = "", invitationCode;
		int sex = 2, points = 20;
		boolean invited;
		final List<Map<String, Object>> invitees = new ArrayList<Map<String, Object>>();
		final List<Map<String, Object>> pointLog = new ArrayList<Map<String, Object>>();
	}

	private static final int PAGE_SIZE = 10;

	// Seed: cities, and per city its districts as name, pinyin initial pairs (ids city + 3 digits).
	private static final String[][] CITIES = { { "1", "北京" }, { "2", "上海" }, { "3", "广州" } };
	private static final String[][] REGIONS = {
			{ "朝阳区", "C", "海淀区", "H", "东城区", "D", "西城区", "X", "丰台区", "F", "石景山区", "S",
					"通州区", "T", "昌平区", "C", "大兴区", "D", "顺义区", "S", "房山区", "F", "门头沟区", "M" },
			{ "浦东新区", "P", "黄浦区", "H", "徐汇区", "X", "长宁区", "C", "静安区", "J", "普陀区", "P",
					"虹口区", "H", "杨浦区", "Y", "闵行区", "M", "宝山区", "B", "嘉定区", "J", "松江区", "S" },
			{ "天河区", "T", "越秀区", "Y", "海珠区", "H", "荔湾区", "L", "白云区", "B", "黄埔区", "H",
					"番禺区", "P", "花都区", "H", "南沙区", "N", "从化区", "C", "增城区", "Z" } };
	// Laundry: goods1 is the bag (m=Order&a=add_order), goods2 the pieces; water goods per bucket.
	private static final Map<String, Object> BAG = Json.obj("goods_id", "1", "goods_name", "洗衣袋（装满为止）", "price", "39");
	private static final List<Object> PIECES = list(Json.obj("goods_id", "2", "goods_name", "衬衫", "price", "8"),
			Json.obj("goods_id", "3", "goods_name", "西装", "price", "25"));
	private static final List<Object> WATER = list(
			Json.obj("goods_id", "11", "goods_name", "农夫山泉 18.9L桶装水", "price", "15", "type", "1",
					"goods_point", "1", "need_point", "10"),
			Json.obj("goods_id", "12", "goods_name", "怡宝 18.9L桶装水", "price", "18", "type", "1",
					"goods_point", "1", "need_point", "12"));
	private static final byte[] UPDATE = update();

	final Map<String, User> users = new HashMap<String, User>();
	final Map<String, User> tokens = new HashMap<String, User>();
	final Map<String, String> codes = new HashMap<String, String>();
	final List<Map<String, Object>> addresses = new ArrayList<Map<String, Object>>();
	final List<Map<String, Object>> waterAddresses = new ArrayList<Map<String, Object>>();
	final Map<String, String> defaultWater = new HashMap<String, String>();
	final List<Map<String, Object>> orders = new ArrayList<Map<String, Object>>();
	final List<Map<String, Object>> waterOrders = new ArrayList<Map<String, Object>>();
	final List<Map<String, Object>> bills = new ArrayList<Map<String, Object>>();
	final List<Map<String, Object>> words = new ArrayList<Map<String, Object>>();
	final List<Map<String, Object>> feedback = new ArrayList<Map<String, Object>>();
	final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
	final Random random = new Random();
	double version = 1.0;
	private int nextId = 1001;

	void reset() {
		users.clear();
		tokens.clear();
		codes.clear();
		addresses.clear();
		waterAddresses.clear();
		defaultWater.clear();
		orders.clear();
		waterOrders.clear();
		bills.clear();
		words.clear();
		feedback.clear();
		uploads.clear();
		version = 1.0;
		nextId = 1001;
	}

	Reply serve(String path, Req req) throws IOException {
		if (path.startsWith("/uploads/")) {
			byte[] image = uploads.get(path.substring(1));
			return image == null ? notFound() : new Reply(200, "image/jpeg", image);
		}
		if (path.equals("/update.apk")) {
			return new Reply(200, "application/vnd.android.package-archive", UPDATE);
		}
		if (path.matches("/images/slide[0-9]\\.png")) {
			return new Reply(200, "image/png", slide(path.charAt(13) - '0'));
		}
		if (!path.equals("/") && !path.equals("/index.php")) {
			return notFound();
		}
		String m = req.p("m").toLowerCase();
		String a = req.p("a").toLowerCase();
		if (m.isEmpty()) {
			return page("云朵管家", "云朵管家：上门洗衣，送水到家。");
		}
		Reply later = pending(m, a, req);
		if (later != null) {
			return later;
		}
		if (m.equals("login")) {
			return login(a, req);
		} else if (m.equals("common")) {
			return common(a, req);
		} else if (m.equals("home")) {
			return home(a, req);
		} else if (m.equals("umspay")) {
			return page("在线支付", "在线支付暂未开通，订单未支付。");
		}
		User u = tokens.get(req.p("accessToken"));
		if (u == null) {
			return json(Json.obj("done", false, "msg", "请先登录！", "invitation_code", ""));
		}
		if (m.equals("user")) {
			return user(a, req, u);
		} else if (m.equals("public")) {
			return pub(a, req, u);
		} else if (m.equals("address")) {
			return address(a, req, u);
		} else if (m.equals("order")) {
			return order(a, req, u);
		} else if (m.equals("bill")) {
			int page = page(req);
			List<Map<String, Object>> mine = mine(bills, u);
			if (mine.isEmpty()) {
				return fail("您还没有账单");
			}
			return json(Json.obj("done", true, "now_page", page, "total_page", pages(mine), "orders", slice(mine, page)));
		} else if (m.equals("word")) {
			int page = page(req);
			List<Map<String, Object>> mine = mine(words, u);
			if (mine.isEmpty()) {
				return fail("您还没有留言");
			}
			return json(Json.obj("done", true, "nowpage", "" + page, "allPage", "" + pages(mine), "words", slice(mine, page)));
		} else if (m.equals("waterorder")) {
			return waterOrder(a, req, u);
		} else if (m.equals("wateraddress")) {
			return waterAddress(a, req, u);
		}
		return fail("未知的请求");
	}

	/**
	 * Routes of the points list (WashScore), points exchange (WashExchange) and order remark
	 * (AddOrderRemark). Null when the request is none of them.
	 */
	private Reply pending(String m, String a, Req req) {
		User u = tokens.get(req.p("accessToken"));
		boolean point = m.equals("point"), remark = m.equals("order") && a.equals("add_remark");
		if (!point && !remark) {
			return null;
		}
		if (u == null) {
			return fail("请先登录！");
		}
		if (point && a.equals("exchange")) {
			return json(Json.obj("done", true, "goods", WATER));
		}
		if (point) {
			int page = page(req);
			List<Map<String, Object>> log = reversed(u.pointLog);
			if (log.isEmpty()) {
				return fail("您还没有积分记录");
			}
			return json(Json.obj("done", true, "nowpage", "" + page, "allPage", "" + pages(log),
					"total_point", "" + u.points, "points", slice(log, page)));
		}
		Map<String, Object> order = owned(orders, req.p("order_id"), u);
		if (order == null) {
			return fail("订单不存在");
		}
		if (req.p("content").isEmpty()) {
			return fail("请输入备注内容！");
		}
		order.put("is_praise", "1");
		addWord(u, req.p("content"));
		return ok("备注成功");
	}

	// ---- m=Login

	private Reply login(String a, Req req) {
		if (a.equals("getverify")) {
			String phone = req.p("phone");
			if (phone.isEmpty()) {
				return fail("电话号码不能为空！");
			}
			if (!phone.matches("1[0-9]{10}")) {
				return fail("请输入正确的手机号码");
			}
			StringBuilder code = new StringBuilder();
			for (int i = 4 + random.nextInt(3); i > 0; i--) {
				code.append(random.nextInt(10));
			}
			codes.put(phone, code.toString());
			System.out.println("[SMS] " + phone + " verify code " + code + (req.p("type").equals("2") ? " (voice)" : ""));
			return ok("验证码已发送，请注意查收");
		}
		if (a.equals("do_login")) {
			String phone = req.p("username"), code = req.p("password");
			if (phone.isEmpty() || code.isEmpty()) {
				return fail("手机号码和验证码不能为空！");
			}
			if (!code.equals(codes.get(phone))) {
				return fail("验证码错误");
			}
			codes.remove(phone);
			String token = login(phone);
			return json(Json.obj("done", true, "msg", "登录成功", "accessToken", token, "user_id", users.get(phone).id,
					"user_name", phone));
		}
		return fail("未知的请求");
	}

	String login(String phone) {
		User u = users.get(phone);
		if (u == null) {
			u = new User();
			u.id = id();
			u.phone = phone;
			u.invitationCode = "YD" + u.id;
			users.put(phone, u);
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, u);
		return token;
	}

	// ---- m=Common: version, regions, and the pages the WebViews show

	private Reply common(String a, Req req) {
		if (a.equals("checkversion")) {
			return json(Json.obj("done", true, "android", Json.obj("version", version, "url", "https://laundry.example/update.apk")));
		}
		if (a.equals("region")) {
			String cityId = req.p("city_id");
			List<Object> regions = new ArrayList<Object>();
			for (int c = 0; c < CITIES.length; c++) {
				for (int i = 0; CITIES[c][0].equals(cityId) && i < REGIONS[c].length; i += 2) {
					regions.add(Json.obj("id", regionId(c, i), "region_name", REGIONS[c][i], "city_id", cityId,
							"letter", REGIONS[c][i + 1]));
				}
			}
			if (regions.isEmpty()) {
				return fail("暂无该城市的区域");
			}
			return json(Json.obj("done", true, "city_id", cityId, "regions", regions));
		}
		String[] pages = { "prices2", "服务价格表", "洗衣袋（装满为止）39元/袋；衬衫8元/件；西装25元/件。",
				"help", "常见问题", "下单后快递员将在约定时间上门收件，洗好后送回。",
				"policy", "洗衣须知", "贵重物品请勿放入洗衣袋；特殊面料请在备注中说明。",
				"xiyiploicy", "用户协议", "使用云朵管家即表示您同意本协议。",
				"agreement", "服务协议", "本协议约定洗衣与送水服务的双方权利义务。",
				"address", "门店地址", "门店营业时间 08:00-18:00。",
				"water_car", "送水车辆", "专车配送，准时送达。",
				"water_point", "积分规则", "每购买一桶水得1积分，积分可抵扣水费。",
				"water_price", "收费说明", "水费按桶计价，配送免费。",
				"water_way", "配送方式", "首次送水可指定数量，余量可随时预约再送。",
				"article", "活动详情", "新用户首单减免5元。" };
		for (int i = 0; i < pages.length; i += 3) {
			if (pages[i].equals(a)) {
				return page(pages[i + 1], pages[i + 2]);
			}
		}
		return fail("未知的请求");
	}

	// ---- m=Home: home data and order status

	private Reply home(String a, Req req) {
		User u = tokens.get(req.p("accessToken"));
		int status = 100;
		for (Map<String, Object> o : u == null ? new ArrayList<Map<String, Object>>() : mine(orders, u)) {
			int s = Integer.parseInt((String) o.get("status"));
			if (s >= 0 && s <= 4) {
				status = s;
				break;
			}
		}
		if (a.equals("checkstatus")) {
			return json(Json.obj("done", true, "status", status));
		}
		int city = 0;
		String name = req.p("city_name");
		for (int c = 0; c < CITIES.length && !name.isEmpty(); c++) {
			if (name.startsWith(CITIES[c][1])) {
				city = c;
			}
			for (int i = 0; i < REGIONS[c].length; i += 2) {
				if (name.equals(REGIONS[c][i])) {
					city = c;
				}
			}
		}
		List<Object> cities = new ArrayList<Object>();
		for (String[] c : CITIES) {
			cities.add(Json.obj("id", c[0], "city_name", c[1]));
		}
		return json(Json.obj("done", true,
				"stores", list(Json.obj("store_id", "10" + CITIES[city][0], "type_id", "1", "store_name", CITIES[city][1] + "洗衣店"),
						Json.obj("store_id", "20" + CITIES[city][0], "type_id", "2", "store_name", CITIES[city][1] + "送水站")),
				"status", status,
				"current_city", Json.obj("id", CITIES[city][0], "city_name", CITIES[city][1]),
				"slides", list(Json.obj("content", "新用户首单减免5元", "is_click", true,
						"url", "https://app.example/index.php?m=Common&a=article&id=1"),
						Json.obj("content", "每日16:00前下单，当天上门收件", "is_click", false, "url", "")),
				"goods", Json.obj("price", BAG.get("price")),
				"citys", cities));
	}

	// ---- m=User

	private Reply user(String a, Req req, User u) {
		if (a.isEmpty() || a.equals("index")) {
			return json(Json.obj("done", true, "user_info", Json.obj("user_id", u.id, "user_name", u.phone,
					"portrait", u.portrait, "nick_name", u.nick, "sex", u.sex, "point", "" + u.points,
					"invitation_code", u.invitationCode), "is_invitation", u.invited));
		}
		if (a.equals("edit")) {
			if (!req.params.containsKey("nick_name") && !req.params.containsKey("sex")) {
				return fail("您没做任何修改！");
			}
			if (req.params.containsKey("nick_name")) {
				if (req.p("nick_name").isEmpty()) {
					return fail("昵称不能为空！");
				}
				u.nick = req.p("nick_name");
			}
			if (req.params.containsKey("sex")) {
				if (!req.p("sex").matches("[012]")) {
					return fail("性别不正确");
				}
				u.sex = Integer.parseInt(req.p("sex"));
			}
			return ok("修改成功");
		}
		if (a.equals("editportrait")) {
			byte[] image = req.files.get("portrait");
			if (image == null || image.length == 0) {
				return fail("请选择头像");
			}
			u.portrait = "uploads/portrait_" + u.id + "_" + id() + ".jpg";
			uploads.put(u.portrait, image);
			return json(Json.obj("done", true, "msg", "头像上传成功", "portrait", u.portrait));
		}
		if (a.equals("logout")) {
			tokens.remove(req.p("accessToken"));
			return ok("退出成功");
		}
		return fail("未知的请求");
	}

	// ---- m=Public: feedback and invitations

	private Reply pub(String a, Req req, User u) {
		if (a.equals("feedback")) {
			if (req.p("content").isEmpty()) {
				return fail("请输入反馈信息！");
			}
			feedback.add(Json.obj("id", id(), "content", req.p("content"), "contact", req.p("contact"), "add_time", now(), "_user", u));
			return ok("感谢您的反馈！");
		}
		if (a.equals("invitation")) {
			String code = req.p("invitation_code");
			User inviter = null;
			for (User other : users.values()) {
				if (other.invitationCode.equalsIgnoreCase(code)) {
					inviter = other;
				}
			}
			if (code.isEmpty()) {
				return fail("邀请码不能为空！");
			} else if (u.invited) {
				return fail("您已经填写过邀请码");
			} else if (inviter == null) {
				return fail("邀请码不存在");
			} else if (inviter == u) {
				return fail("不能填写自己的邀请码");
			}
			u.invited = true;
			inviter.invitees.add(Json.obj("id", id(), "point", "10", "add_time", now(), "_user", u));
			addPoints(inviter, 10, "邀请好友");
			return ok("邀请码提交成功");
		}
		if (a.equals("invite_users")) {
			int page = page(req);
			List<Object> friends = new ArrayList<Object>();
			for (Object o : slice(reversed(u.invitees), page)) {
				Map<String, Object> item = new LinkedHashMap<String, Object>(map(o));
				User friend = (User) item.get("_user");
				item.put("user", Json.obj("portrait", friend.portrait, "user_name", friend.phone));
				friends.add(item);
			}
			return json(Json.obj("invitation_code", u.invitationCode, "done", true, "total_page", pages(u.invitees),
					"now_page", page, "users", friends));
		}
		return fail("未知的请求");
	}

	// ---- m=Address: laundry addresses (city and region)

	private Reply address(String a, Req req, User u) {
		if (a.isEmpty() || a.equals("index")) {
			String cityId = req.p("city_id");
			List<Object> list = new ArrayList<Object>();
			for (Map<String, Object> ad : mine(addresses, u)) {
				if (cityName(cityId) == null || cityId.equals(ad.get("city_id"))) {
					list.add(ad);
				}
			}
			Map<String, Object> tip = Json.obj("content", "请选择收件地址，快递员将按时上门收件", "is_tip", true);
			if (list.isEmpty()) {
				return json(Json.obj("done", false, "msg", "您还没有添加地址", "tip", tip));
			}
			return json(Json.obj("done", true, "tip", tip, "address", list));
		}
		if (a.equals("del")) {
			Map<String, Object> ad = owned(addresses, req.p("address_id"), u);
			if (ad == null) {
				return fail("地址不存在");
			}
			addresses.remove(ad);
			return ok("删除成功");
		}
		Map<String, Object> ad = a.equals("add") ? Json.obj("id", id(), "add_time", now(), "_user", u)
				: a.equals("edit") ? owned(addresses, req.p("address_id"), u) : null;
		if (ad == null) {
			return a.equals("edit") ? fail("地址不存在") : fail("未知的请求");
		}
		String region = req.p("region_id");
		String city = region.length() > 3 ? region.substring(0, region.length() - 3) : "";
		String regionName = null;
		for (int c = 0; c < CITIES.length; c++) {
			for (int i = 0; i < REGIONS[c].length; i += 2) {
				if (regionId(c, i).equals(region)) {
					regionName = REGIONS[c][i];
				}
			}
		}
		String missing = need(req, "real_name", "请输入姓名", "tel", "请输入电话", "address", "请输入街道地址");
		if (missing != null) {
			return fail(missing);
		} else if (regionName == null) {
			return fail("请选择所在区域");
		}
		ad.put("real_name", req.p("real_name"));
		ad.put("address", req.p("address"));
		ad.put("tel", req.p("tel"));
		ad.put("city_id", city);
		ad.put("region_id", region);
		ad.put("city_name", cityName(city));
		ad.put("region_name", regionName);
		if (a.equals("add")) {
			addresses.add(ad);
			return json(Json.obj("done", true, "msg", "添加成功", "address_id", ad.get("id")));
		}
		return ok("修改成功");
	}

	// ---- m=Order: laundry goods, orders, cancel/finish

	private Reply order(String a, Req req, User u) {
		if (a.equals("goods_info")) {
			String city = storeCity(req.p("store_id"));
			List<Object> list = new ArrayList<Object>();
			for (Map<String, Object> ad : mine(addresses, u)) {
				if (city == null || city.equals(ad.get("city_id"))) {
					list.add(ad);
				}
			}
			return json(Json.obj("done", true, "msg", list.isEmpty() ? "请先添加收件地址" : "ok", "address", list,
					"tip", Json.obj("content", "每日16:00前下单，当天上门收件", "is_tip", true),
					"goods1", list(BAG), "goods2", PIECES));
		}
		if (a.equals("add_order") || a.equals("add_order_piece")) {
			List<Object> items = new ArrayList<Object>();
			if (a.equals("add_order")) {
				int n = number(req.p("quantity"));
				if (n < 1) {
					return fail("数量不能小于1袋！");
				}
				items.add(Json.obj("goods_id", BAG.get("goods_id"), "goods_name", BAG.get("goods_name"), "goods_num", "" + n));
			} else {
				for (String piece : req.p("goods").split("&")) {
					String[] idNum = piece.split(":");
					Map<String, Object> goods = find(PIECES, "goods_id", idNum[0]);
					if (goods == null && BAG.get("goods_id").equals(idNum[0])) {
						goods = BAG;
					}
					int n = idNum.length > 1 ? number(idNum[1]) : 0;
					if (goods != null && n > 0) {
						items.add(Json.obj("goods_id", goods.get("goods_id"), "goods_name", goods.get("goods_name"), "goods_num", "" + n));
					}
				}
				if (items.isEmpty()) {
					return fail("请选择要洗的衣物");
				}
			}
			Map<String, Object> ad = owned(addresses, req.p("address_id"), u);
			if (ad == null) {
				return fail("请选择地址！");
			} else if (req.p("get_time").isEmpty()) {
				return fail("上门时间不能为空！");
			}
			int amount = 0;
			StringBuilder detail = new StringBuilder();
			for (Object o : items) {
				Map<String, Object> item = map(o);
				Map<String, Object> goods = BAG.get("goods_id").equals(item.get("goods_id")) ? BAG
						: find(PIECES, "goods_id", (String) item.get("goods_id"));
				amount += number((String) goods.get("price")) * number((String) item.get("goods_num"));
				detail.append(detail.length() == 0 ? "" : "，").append(item.get("goods_name")).append("x").append(item.get("goods_num"));
			}
			Map<String, Object> order = Json.obj("id", id(), "user_id", u.id, "amount", "" + amount, "status", "0",
					"add_time", now(), "is_praise", "0", "is_pay", "0", "pay_way", "0",
					"is_first", mine(orders, u).isEmpty() ? "1" : "0", "is_order", 1, "is_order_after", 1,
					"detail", detail.toString(), "get_time", req.p("get_time"), "word", req.p("word"),
					"address", ad.get("city_name") + "" + ad.get("region_name") + ad.get("address"),
					"_user", u, "_items", items);
			orders.add(order);
			if (!req.p("word").isEmpty()) {
				addWord(u, req.p("word"));
			}
			return json(Json.obj("done", true, "msg", "下单成功", "order_id", order.get("id")));
		}
		if (a.equals("cancel_order") || a.equals("finish_order")) {
			Map<String, Object> order = owned(orders, req.p("order_id"), u);
			if (order == null) {
				return fail("订单不存在");
			}
			int s = Integer.parseInt((String) order.get("status"));
			if (a.equals("cancel_order")) {
				if (s > 1) {
					return fail(s < 0 ? "订单已取消" : "订单已在处理，不能取消");
				}
				setStatus(order, "-1");
				return ok("订单已取消");
			}
			if (s < 0 || s > 4) {
				return fail(s < 0 ? "订单已取消" : "订单已完成");
			}
			setStatus(order, "5");
			int amount = number((String) order.get("amount"));
			bills.add(Json.obj("id", id(), "money", "" + amount / 5, "total", "" + amount, "add_time", now(),
					"sub_order", order.get("_items"), "_user", u));
			addPoints(u, amount, "洗衣订单完成");
			return ok("订单已完成");
		}
		if (a.isEmpty() || a.equals("index")) {
			int page = page(req);
			List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> o : mine(orders, u)) {
				if (!"-1".equals(o.get("status"))) {
					mine.add(o);
				}
			}
			if (mine.isEmpty()) {
				return fail("您还没有订单");
			}
			return json(Json.obj("done", true, "tip", Json.obj("content", "订单完成后请及时确认收件", "is_tip", true),
					"now_page", "" + page, "total_page", "" + pages(mine), "orders", slice(mine, page)));
		}
		return fail("未知的请求");
	}

	// ---- m=WaterOrder: water goods, orders, deliveries

	private Reply waterOrder(String a, Req req, User u) {
		String store = req.p("store_id");
		if (a.equals("goods_info")) {
			Map<String, Object> ad = owned(waterAddresses, defaultWater.get(u.id + ":" + store), u);
			return json(Json.obj("done", true, "goods", WATER,
					"pay_way", list(Json.obj("pay_way", "1", "pay_name", "货到付款"), Json.obj("pay_way", "2", "pay_name", "在线支付")),
					"slides_image", list(Json.obj("image", "https://water-shop.example/images/slide1.png"),
							Json.obj("image", "https://water-shop.example/images/slide2.png")),
					"sale_way", list(Json.obj("sale_id", "1", "title", "按次送水", "content", "买多少送多少"),
							Json.obj("sale_id", "2", "title", "预存水票", "content", "一次购买，分次配送")),
					"point", "" + u.points,
					"address", ad != null ? ad : Json.obj("id", "", "real_name", "", "tel", "", "address", "")));
		}
		if (a.equals("add_order")) {
			Map<String, Object> goods = find(WATER, "goods_id", req.p("goods_id"));
			Map<String, Object> ad = owned(waterAddresses, req.p("address_id"), u);
			int paid = number(req.p("quantity")), byPoints = number(req.p("quantity_twice"));
			int first = number(req.p("water_current")), total = paid + byPoints;
			if (goods == null) {
				return fail("请选择送水类型");
			} else if (ad == null) {
				return fail("请选择收货地址");
			} else if (total < 1 || paid < 0 || byPoints < 0) {
				return fail("请输入送水数量");
			} else if (first < 0 || first > total) {
				return fail("首次送水数量不能大于购买数量");
			}
			int points = byPoints * number((String) goods.get("need_point"));
			if (points > u.points) {
				return fail("对不起，积分不足！");
			}
			Map<String, Object> order = Json.obj("id", id(), "user_id", u.id, "status", "0", "quantity", "" + paid,
					"quantity_twice", "" + byPoints, "water_number", "" + (total - first), "water_current", "" + first,
					"amount", "" + paid * number((String) goods.get("price")), "is_pay", "0", "goods_id", goods.get("goods_id"),
					"add_time", now(), "quantity_all", "" + total, "goods_name", goods.get("goods_name"),
					"verify", "" + (1000 + random.nextInt(9000)), "word", req.p("word"), "address_id", ad.get("id"),
					"_user", u, "_store", store.isEmpty() ? ad.get("_store") : store, "_records", new ArrayList<Object>());
			int earned = total * number((String) goods.get("goods_point"));
			order.put("_points", points - earned);
			if (points > 0) {
				addPoints(u, -points, "积分抵扣水费");
			}
			addPoints(u, earned, "购买桶装水");
			if (first > 0) {
				record(order, first);
			}
			waterOrders.add(order);
			return json(Json.obj("done", true, "msg", "下单成功", "order_id", order.get("id")));
		}
		if (a.isEmpty() || a.equals("index")) {
			int page = page(req);
			List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> o : mine(waterOrders, u)) {
				if (!"-1".equals(o.get("status")) && (storeCity(store) == null || store.equals(o.get("_store")))) {
					mine.add(o);
				}
			}
			if (mine.isEmpty()) {
				return fail("您还没有订单");
			}
			return json(Json.obj("done", true, "tip", Json.obj("content", "水票余量可随时预约再送", "is_tip", true),
					"now_page", "" + page, "total_page", "" + pages(mine), "orders", slice(mine, page)));
		}
		Map<String, Object> order = owned(waterOrders, req.p("order_id"), u);
		if (order == null) {
			return fail("订单不存在");
		}
		String status = (String) order.get("status");
		if (a.equals("cancel_order")) {
			if (!status.equals("0")) {
				return fail(status.equals("-1") ? "订单已取消" : "订单已在处理，不能取消");
			}
			setStatus(order, "-1");
			int points = (Integer) order.get("_points");
			if (points != 0) {
				addPoints(u, points, "取消订单退还积分");
			}
			return ok("订单已取消");
		}
		if (a.equals("reduce_order")) {
			int n = number(req.p("water_current")), left = number((String) order.get("water_number"));
			if (n < 1) {
				return fail("请输入再次送水数量");
			} else if (status.equals("-1")) {
				return fail("订单已取消");
			} else if (n > left) {
				return fail("剩余水量不足");
			}
			order.put("water_number", "" + (left - n));
			order.put("water_current", "" + (number((String) order.get("water_current")) + n));
			setStatus(order, left == n ? "5" : "1");
			record(order, n);
			return ok("送水预约成功");
		}
		if (a.equals("order_details")) {
			List<?> records = (List<?>) order.get("_records");
			if (records.isEmpty()) {
				return fail("对不起，您还没有订单详情");
			}
			return json(Json.obj("done", true, "order_details", records));
		}
		return fail("未知的请求");
	}

	private void record(Map<String, Object> order, int n) {
		@SuppressWarnings("unchecked")
		List<Object> records = (List<Object>) order.get("_records");
		records.add(Json.obj("action_time", now(), "quantity_current", "" + n, "status", "待配送", "goods_name", order.get("goods_name")));
	}

	// ---- m=WaterAddress: water addresses per store, and the default one

	private Reply waterAddress(String a, Req req, User u) {
		String store = req.p("store_id");
		if (a.isEmpty() || a.equals("index")) {
			List<Object> list = new ArrayList<Object>();
			for (Map<String, Object> ad : mine(waterAddresses, u)) {
				if (storeCity(store) == null || store.equals(ad.get("_store"))) {
					list.add(ad);
				}
			}
			if (list.isEmpty()) {
				return fail("您还没有添加地址");
			}
			return json(Json.obj("done", true, "address", list));
		}
		if (a.equals("add")) {
			String missing = need(req, "real_name", "请输入姓名", "tel", "请输入电话", "address", "请输入街道地址");
			if (missing != null) {
				return fail(missing);
			}
			String city = storeCity(store);
			Map<String, Object> ad = Json.obj("id", id(), "real_name", req.p("real_name"), "add_time", now(),
					"address", req.p("address"), "tel", req.p("tel"), "city_id", city == null ? "" : city,
					"region_id", "", "city_name", city == null ? "" : cityName(city), "region_name", "",
					"_user", u, "_store", store);
			waterAddresses.add(ad);
			if (!defaultWater.containsKey(u.id + ":" + store)) {
				defaultWater.put(u.id + ":" + store, (String) ad.get("id"));
			}
			return json(Json.obj("done", true, "msg", "添加成功", "address_id", ad.get("id")));
		}
		Map<String, Object> ad = owned(waterAddresses, req.p("address_id"), u);
		if (ad == null) {
			return fail("地址不存在");
		}
		String key = u.id + ":" + ad.get("_store");
		if (a.equals("del")) {
			waterAddresses.remove(ad);
			if (ad.get("id").equals(defaultWater.get(key))) {
				defaultWater.remove(key);
			}
			return ok("删除成功");
		}
		if (a.equals("address_choose")) {
			defaultWater.put(key, (String) ad.get("id"));
			return ok("已设为默认地址");
		}
		return fail("未知的请求");
	}

	// ---- state helpers

	boolean setOrderStatus(String orderId, String status) {
		for (Map<String, Object> o : orders) {
			if (o.get("id").equals(orderId)) {
				setStatus(o, status);
				return true;
			}
		}
		for (Map<String, Object> o : waterOrders) {
			if (o.get("id").equals(orderId)) {
				setStatus(o, status);
				return true;
			}
		}
		return false;
	}

	/** Laundry orders also say whether they can still be cancelled (is_order) or confirmed (is_order_after). */
	private static void setStatus(Map<String, Object> order, String status) {
		order.put("status", status);
		if (order.containsKey("is_order")) {
			int s = Integer.parseInt(status);
			order.put("is_order", s == 0 || s == 1 ? 1 : 0);
			order.put("is_order_after", s >= 0 && s <= 4 ? 1 : 0);
		}
	}

	private void addPoints(User u, int points, String why) {
		u.points += points;
		u.pointLog.add(Json.obj("id", id(), "point", (points > 0 ? "+" : "") + points, "content", why, "add_time", now()));
	}

	private void addWord(User u, String content) {
		words.add(Json.obj("id", id(), "user_id", u.id, "content", content,
				"nick_name", u.nick.isEmpty() ? u.phone : u.nick, "add_time", now(), "is_reply", 0, "_user", u));
	}

	private String id() {
		return String.valueOf(nextId++);
	}

	private static String now() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	/** The user's records, newest first. */
	private static List<Map<String, Object>> mine(List<Map<String, Object>> all, User u) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> o : all) {
			if (o.get("_user") == u) {
				list.add(0, o);
			}
		}
		return list;
	}

	private static Map<String, Object> owned(List<Map<String, Object>> all, String id, User u) {
		for (Map<String, Object> o : all) {
			if (o.get("id").equals(id) && o.get("_user") == u) {
				return o;
			}
		}
		return null;
	}

	private static Map<String, Object> find(List<Object> all, String key, String value) {
		for (Object o : all) {
			if (map(o).get(key).equals(value)) {
				return map(o);
			}
		}
		return null;
	}

	private static String need(Req req, String... fieldMsg) {
		for (int i = 0; i < fieldMsg.length; i += 2) {
			if (req.p(fieldMsg[i]).isEmpty()) {
				return fieldMsg[i + 1];
			}
		}
		return null;
	}

	private static String regionId(int city, int index) {
		return CITIES[city][0] + String.format("%03d", index / 2 + 1);
	}

	private static String cityName(String cityId) {
		for (String[] c : CITIES) {
			if (c[0].equals(cityId)) {
				return c[1];
			}
		}
		return null;
	}

	/** Laundry stores are "10" + city id, water stores "20" + city id; null for an unknown store. */
	private static String storeCity(String storeId) {
		if (storeId.length() == 3 && (storeId.startsWith("10") || storeId.startsWith("20"))) {
			String city = storeId.substring(2);
			return cityName(city) == null ? null : city;
		}
		return null;
	}

	private static int number(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static int page(Req req) {
		return Math.max(1, number(req.p("p")));
	}

	private static int pages(List<?> all) {
		return Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
	}

	private static List<Object> slice(List<?> all, int page) {
		List<Object> list = new ArrayList<Object>();
		for (int i = (page - 1) * PAGE_SIZE; i < all.size() && i < page * PAGE_SIZE; i++) {
			list.add(all.get(i));
		}
		return list;
	}

	private static <T> List<T> reversed(List<T> all) {
		List<T> list = new ArrayList<T>(all);
		Collections.reverse(list);
		return list;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> map(Object o) {
		return (Map<String, Object>) o;
	}

	private static List<Object> list(Object... items) {
		List<Object> list = new ArrayList<Object>();
		for (Object o : items) {
			list.add(o);
		}
		return list;
	}

	// ---- replies

	static Reply json(Map<String, Object> body) {
		return new Reply(200, "application/json; charset=utf-8", Json.write(body).getBytes(StandardCharsets.US_ASCII));
	}

	private static Reply ok(String msg) {
		return json(Json.obj("done", true, "msg", msg));
	}

	private static Reply fail(String msg) {
		return json(Json.obj("done", false, "msg", msg));
	}

	/** A small page with a title; non-ASCII text as character references. */
	private static Reply page(String title, String text) {
		String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
				+ title + "</h3><p>" + text + "</p></body></html>";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < html.length(); i++) {
			char c = html.charAt(i);
			sb.append(c > 0x7e ? "&#" + (int) c + ";" : String.valueOf(c));
		}
		return new Reply(200, "text/html; charset=utf-8", sb.toString().getBytes(StandardCharsets.US_ASCII));
	}

	private static Reply notFound() {
		return new Reply(404, "text/html; charset=utf-8", "<html><head><title>404</title></head><body>Not Found</body></html>"
				.getBytes(StandardCharsets.US_ASCII));
	}

	private static byte[] slide(int n) throws IOException {
		BufferedImage image = new BufferedImage(320, 120, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 320; x++) {
			for (int y = 0; y < 120; y++) {
				image.setRGB(x, y, n == 1 ? 0x3aa0e0 + y : 0x40c080 + x / 4);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/** The file checkVersion points at: not a real package, just bytes to download. */
	private static byte[] update() {
		byte[] bytes = new byte[64 * 1024];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) (i * 31);
		}
		bytes[0] = 'P';
		bytes[1] = 'K';
		return bytes;
	}
}
