// Stand-in for the app's backend server (mifi-uc / mifi-app), run on this machine for tests and the start command.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import javax.crypto.Cipher;

import standin.StandIn.Req;
import standin.StandIn.Res;

import static standin.StandIn.m;

/** The app's backend (mifi-uc / mifi-app): accounts, devices, flow offers, orders, gold coins, products, music. */
public final class Backend {

    interface Route {
        Object on(Req r, User u);
    }

    /** One account, found by mobile. */
    public static final class User {
        public final String userId, mobile;
        public String password, userType, plate, head;

        /** The avatar address the server holds, or null. */
        public String head() {
            return head;
        }
        final List<Map<String, Object>> coins = new ArrayList<>();

        User(String userId, String mobile) {
            this.userId = userId;
            this.mobile = mobile;
        }
    }

    /** One MiFi device; the gateway stand-in works on the same objects. */
    public static final class Device {
        public final String gmac, ssid;
        final JsonObject d;
        volatile String wifikey, owner, umac = "", frequency, volume, cloudId, cloudSource, cloudValue;
        final Set<String> authed = ConcurrentHashMap.newKeySet();
        final List<String> cards = new ArrayList<>();

        Device(JsonObject d) {
            this.d = d;
            gmac = d.get("gmac").getAsString().toLowerCase(Locale.ROOT);
            ssid = d.get("ssid").getAsString();
            wifikey = d.get("wifikey").getAsString();
            frequency = str(d, "frequency");
            volume = str(d, "volume");
        }

        public String wifikey() {
            return wifikey;
        }

        public String owner() {
            return owner;
        }

        boolean hasFlow() {
            return new BigDecimal(str(d, "monthAllSurplusFlow")).signum() > 0;
        }
    }

    private final StandIn s;
    final JsonObject cat, music;
    private final Map<String, Route> routes = new HashMap<>();
    private final SecureRandom rnd = new SecureRandom();
    private final AtomicLong seq = new AtomicLong(1000);
    /**
     * Accounts, login tokens, SMS codes, orders, feedback, exchanged cards, awards and music
     * favourites all live only in these in-memory maps and sets, so unlike a server with storage
     * they are all gone when the process stops. Devices and offers are read fresh from
     * catalogue.json each time the backend is built.
     */
    final Map<String, User> users = new ConcurrentHashMap<>(), usersById = new ConcurrentHashMap<>(), tokens = new ConcurrentHashMap<>();
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    private final Map<String, String> usedCards = new HashMap<>();
    private final Set<String> awarded = new LinkedHashSet<>(), insured = new LinkedHashSet<>();
    private final Map<String, Set<String>> subscribed = new ConcurrentHashMap<>(), collected = new ConcurrentHashMap<>();
    private PrivateKey rsaKey;

    Backend(StandIn s) {
        this.s = s;
        cat = StandIn.data("catalogue.json");
        music = StandIn.data("music.json");
        for (JsonElement e : cat.getAsJsonArray("devices")) {
            Device d = new Device(e.getAsJsonObject());
            devices.put(d.gmac, d);
        }
        routes();
    }

    // ---------------------------------------------------------------- test-facing API

    /** False: the server has no service phone to give out. */
    public volatile boolean hasServicePhone = true;

    /** The next this many version checks fail with an error code, as while the release service is down. */
    public volatile int versionErrors;

    /** The last SMS code sent to this mobile (also written to the log), or null. */
    public String lastSmsCode(String mobile) {
        String[] c = codes.get(mobile);
        return c == null ? null : c[0];
    }

    public User user(String mobile) {
        return users.get(mobile);
    }

    public Device device(String gmac) {
        return gmac == null ? null : devices.get(gmac.toLowerCase(Locale.ROOT));
    }

    /** The user's orders as the server keeps them (deleted ones included, flagged "deleted"). */
    public List<Map<String, Object>> orders(String mobile) {
        List<Map<String, Object>> l = new ArrayList<>();
        synchronized (orders) {
            for (Map<String, Object> o : orders.values()) if (mobile.equals(o.get("mobile"))) l.add(new LinkedHashMap<>(o));
        }
        return l;
    }

    public List<Map<String, Object>> feedback() {
        synchronized (feedback) {
            return new ArrayList<>(feedback);
        }
    }

    /** The albums (sourcevalue) this user has subscribed and the programs (psrcvalue) collected. */
    public Set<String> subscribed(String uid) {
        return new LinkedHashSet<>(set(subscribed, uid));
    }

    public Set<String> collected(String uid) {
        return new LinkedHashSet<>(set(collected, uid));
    }

    // ---------------------------------------------------------------- dispatch

    Res handle(Req r) {
        String p = r.path;
        for (String root : new String[]{"mifi-uc/", "mifi-app/", "portal/"}) {
            int i = p.indexOf(root);
            if (i >= 0) {
                p = p.substring(i);
                break;
            }
        }
        Route route = routes.get(p);
        if (route == null) return s.qiniu.files(r);
        String token = r.header("token");
        User u = token == null ? null : tokens.get(token);
        boolean open = p.startsWith("mifi-uc/rest/login/") || p.equals("mifi-uc/rest/getLoginToken")
                || p.equals("mifi-uc/rest/uc/heartbeat") || p.endsWith("/qrcode") || p.equals("mifi-app/rest/version")
                || p.equals("mifi-app/rest/servicePhone") || p.equals("mifi-app/rest/poster") || p.equals("mifi-app/rest/queryBanner")
                || p.startsWith("mifi-app/rest/fm/") || p.startsWith("mifi-app/rest/cloud/") || p.startsWith("portal/");
        if (u == null && !open) return Res.json(err("601", "登录已失效，请重新登录"));
        Object o;
        synchronized (this) {
            o = route.on(r, u);
        }
        return o instanceof Res ? (Res) o : Res.json(o);
    }

    private void routes() {
        // ---- login, session, account
        routes.put("mifi-uc/rest/login/sendCheckCode", (r, u) -> {
            String mobile = r.s("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) return err("201", "请输入正确的手机号码");
            String code = String.format("%04d", rnd.nextInt(10000));
            codes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis())});
            // No SMS goes out. The code is only written to the log, and tests read it back through
            // lastSmsCode.
            StandIn.log("SMS to " + mobile + ": 验证码 " + code + " (deviceId " + r.s("deviceId") + ")");
            return ok("msg", "验证码已发送");
        });
        routes.put("mifi-uc/rest/login/registerOrLogin", (r, u) -> {
            String mobile = r.s("mobile"), code = r.s("verificationCode");
            String[] sent = mobile == null ? null : codes.get(mobile);
            if (sent == null || !sent[0].equals(code)) return err("202", "验证码错误");
            if (System.currentTimeMillis() - Long.parseLong(sent[1]) > 10 * 60_000L) return err("203", "验证码已过期，请重新获取");
            codes.remove(mobile);
            User user = users.computeIfAbsent(mobile, k -> newUser(k));
            String token = hex(16);
            tokens.put(token, user);
            return ok("msg", "登录成功", "data", m("token", token, "mobile", mobile, "userId", user.userId));
        });
        routes.put("mifi-uc/rest/uc/heartbeat", (r, u) -> tokens.containsKey(String.valueOf(r.s("loginToken")))
                ? ok("loginToken", r.s("loginToken")) : err("601", "登录已失效"));
        // a live session token serves as the access token: it buys a new login token for the same user
        routes.put("mifi-uc/rest/getLoginToken", (r, u) -> {
            User owner = tokens.get(String.valueOf(r.s("accessToken")));
            if (owner == null) return err("201", "accessToken无效");
            String token = hex(16);
            tokens.put(token, owner);
            return ok("loginToken", token, "accessToken", r.s("accessToken"));
        });
        routes.put("mifi-uc/rest/uc/loginout", (r, u) -> {
            tokens.remove(r.header("token"));
            return ok("msg", "已退出登录");
        });
        routes.put("mifi-uc/rest/uc/userType", (r, u) -> {
            String type = r.s("userType");
            if (!"0".equals(type) && !"1".equals(type)) return err("201", "请选择身份");
            u.userType = type;
            if (r.s("licensePlateNo") != null) u.plate = r.s("licensePlateNo");
            return ok("msg", "信息已完善");
        });
        Route idea = (r, u) -> {
            String text = r.s("ideaDetails");
            if (text == null || text.trim().isEmpty()) return err("201", "请输入反馈内容");
            synchronized (feedback) {
                feedback.add(m("userId", u.userId, "mobile", u.mobile, "ideaDetails", text, "time", now()));
            }
            StandIn.log("feedback from " + u.mobile + ": " + text);
            return ok("msg", "提交成功，感谢您的反馈");
        };
        routes.put("mifi-app/rest/uc/userIdea", idea);
        routes.put("mifi-uc/rest/uc/userIdea", idea);
        routes.put("mifi-uc/rest/uc/modifyPassword", (r, u) -> {
            String old, pw;
            try {
                old = decrypt(r.s("oldPassword"));
                pw = decrypt(r.s("password"));
            } catch (Exception e) {
                StandIn.log("password decrypt failed: " + e);
                return err("500", "密码解析失败");
            }
            if (u.password != null && !u.password.equals(old)) return err("201", "原密码错误");
            if (pw.isEmpty()) return err("202", "新密码不能为空");
            u.password = pw;
            return ok("msg", "密码修改成功");
        });
        routes.put("mifi-uc/rest/uc/userInfo", (r, u) -> {
            String plate = r.s("licensePlateNo");
            if (plate == null || plate.trim().isEmpty()) return err("201", "请输入车牌号");
            u.plate = plate;
            return ok("msg", "车牌号修改成功");
        });
        routes.put("mifi-app/rest/uc/qiniu/uptoken", (r, u) -> ok("data", m("token", s.qiniu.newToken(), "tokenTime", "3600")));
        routes.put("mifi-uc/rest/uc/qiniu/userPicture", (r, u) -> {
            String img = r.s("imgPath");
            if (img == null || !s.qiniu.has(img)) return err("201", "头像地址无效");
            u.head = img;
            return ok("msg", "头像已更新");
        });

        // ---- app
        routes.put("mifi-app/rest/version", (r, u) -> {
            if (versionErrors > 0) {
                versionErrors--;
                return err("500", "版本服务暂不可用");
            }
            JsonObject v = cat.getAsJsonObject("app").getAsJsonObject("version");
            String cur = r.s("currentVersion") == null ? "0" : r.s("currentVersion");
            String flag = cmpVersion(cur, str(v, "version")) >= 0 ? "01" : cmpVersion(cur, str(v, "minVersion")) < 0 ? "02" : "03";
            return ok("data", m("versionId", str(v, "versionId"), "title", str(v, "title"), "upgradeUrl", str(v, "upgradeUrl"),
                    "upgradeFlag", flag, "upgradeInfo", str(v, "upgradeInfo")));
        });
        routes.put("mifi-app/rest/servicePhone", (r, u) -> hasServicePhone
                ? ok("servicePhone", cat.getAsJsonObject("app").get("servicePhone")) : err("201", "暂无客服电话"));
        routes.put("mifi-app/rest/poster", (r, u) -> ok("data", m("G", cat.getAsJsonObject("app").get("posters"),
                "S", cat.getAsJsonObject("app").get("splash"))));
        routes.put("mifi-app/rest/queryBanner", (r, u) -> {
            String ch = r.s("channelName") == null ? "" : r.s("channelName");
            JsonElement pick = null;
            for (JsonElement e : cat.getAsJsonObject("app").getAsJsonArray("startBanners")) {
                String c = str(e.getAsJsonObject(), "channel");
                if (c.equals(ch) || (pick == null && c.isEmpty())) pick = e;
            }
            return pick == null ? ok() : ok("data", m("start_banner", pick));
        });

        // ---- devices (cloud side)
        routes.put("mifi-uc/rest/portal/mifiauth/devicelt", (r, u) -> {
            List<Object> l = new ArrayList<>();
            for (Device d : devices.values()) {
                if (u.userId.equals(d.owner)) {
                    l.add(m("wifikey", d.wifikey, "channelType", str(d.d, "channelType"), "ssid", d.ssid, "umac", d.umac,
                            "gmac", d.gmac, "flowPacketRule", str(d.d, "flowPacketRule")));
                }
            }
            return ok("data", l);
        });
        routes.put("mifi-uc/rest/portal/mifiauth/devicestatus", (r, u) -> {
            Device d = device(r.s("gw_mac"));
            if (d == null) return err("201", "未识别的车载WiFi设备");
            if (r.s("umac") != null) d.umac = r.s("umac");
            s.gateway.connect(d.gmac); // the phone asks about the device whose Wi-Fi it is on
            String bd = u.userId.equals(d.owner) ? "1" : d.owner == null ? "3" : "2";
            boolean known = u.userId.equals(d.owner) || d.authed.contains(u.userId);
            return ok("data", m("mifiFlow", d.hasFlow() ? "1" : "0", "bd", bd, "wifikey", known ? d.wifikey : "",
                    "userFlow", str(d.d, "monthAllSurplusFlow"), "authsrc", r.s("src")));
        });
        routes.put("mifi-uc/rest/portal/mifiauth/unbind", (r, u) -> {
            Device d = device(r.s("gw_mac"));
            if (d == null || !u.userId.equals(d.owner)) return err("201", "该设备未绑定在您的账号下");
            d.owner = null;
            d.authed.remove(u.userId);
            return ok("msg", "解绑成功");
        });
        routes.put("mifi-uc/rest/portal/mifiauth/pbmodwifikey", (r, u) -> {
            Device d = device(r.s("gw_mac"));
            if (d == null || !u.userId.equals(d.owner)) return err("201", "该设备未绑定在您的账号下");
            String key = r.s("wifikey");
            if (key == null || !key.matches("\\d{4}")) return err("202", "WiFi KEY须为4位数字");
            d.wifikey = key;
            d.authed.clear();
            d.authed.add(u.userId);
            return ok("msg", "修改成功");
        });
        routes.put("mifi-uc/rest/portal/mifiauth/qrcode", (r, u) -> {
            Device d = device(r.s("gw_mac"));
            if (d == null || r.s("userid") == null || !r.s("userid").equals(d.owner)) return Res.text(404, "text/plain", "no such device");
            return Res.bytes("image/png", StandIn.png(d.ssid, 160, 160, ("WIFI:S:" + d.ssid + ";K:" + d.wifikey).getBytes(StandardCharsets.UTF_8)));
        });

        // ---- flow offers
        routes.put("mifi-uc/rest/flow/queryKindFlowPackage", (r, u) -> kinds("packageKinds", "flowPackage", r));
        routes.put("mifi-uc/rest/flow/queryKindFlowPacket", (r, u) -> kinds("comboKinds", "flowPacketList", r));
        routes.put("mifi-uc/rest/flow/queryFlowPacketDetail", (r, u) -> {
            JsonObject p = offer("comboKinds", "flowPacketList", r.s("packetId"));
            return p == null ? err("201", "套餐不存在") : ok("data", p, "monthGap", monthGap(device(r.s("mac"))));
        });
        routes.put("mifi-uc/rest/flow/querySingleFlowPackage", (r, u) -> {
            JsonObject p = offer("packageKinds", "flowPackage", r.s("id"));
            return p == null ? err("201", "流量包不存在") : ok("flowPackage", p, "monthGap", monthGap(device(r.s("mac"))));
        });
        routes.put("mifi-uc/rest/flow/queryDiscountFlowPackageList", (r, u) -> {
            JsonObject dsc = cat.getAsJsonObject("discount");
            return ok("flowPackagelist", dsc.get("flowPackagelist"), "flowPacketlist", dsc.get("flowPacketlist"));
        });
        routes.put("mifi-uc/rest/uc/checkUserBuyAuthority", (r, u) -> {
            Device d = device(r.s("mac"));
            if (d == null || !u.userId.equals(d.owner)) return err("201", "请先绑定车载WiFi设备");
            JsonArray combos = combos(d);
            if ("D".equals(r.s("productType"))) {
                return combos.size() == 0 ? err("209", "请先购买流量套餐") : ok("msg", "可以购买");
            }
            if (combos.size() >= 2) return err("210", "您已有两个流量套餐，暂不能购买");
            if (combos.size() == 1) {
                JsonObject c = combos.get(0).getAsJsonObject();
                Map<String, Object> o = err("300", "您当前已有流量套餐");
                o.put("data", m("productPrice", str(c, "productPrice"), "suffix", str(c, "suffix"), "expiryDate", c.get("expiryDate").getAsString(),
                        "validPeriod", str(c, "validPeriod"), "flow", str(c, "flow"), "effectiveDate", c.get("effectiveDate").getAsString()));
                return o;
            }
            return ok("msg", "可以购买");
        });

        // ---- orders and payment (every order stays unpaid)
        routes.put("mifi-uc/rest/uc/createOrder", (r, u) -> createOrder(r, u));
        routes.put("mifi-uc/rest/uc/queryOrderDetail", (r, u) -> {
            Map<String, Object> o = order(r.s("orderNum"), u);
            if (o == null) return err("201", "订单不存在");
            Map<String, Object> d = new LinkedHashMap<>(o);
            d.remove("deleted");
            d.remove("userId");
            d.remove("mobile");
            return ok("data", d);
        });
        routes.put("mifi-uc/rest/uc/queryOrderInfo", (r, u) -> {
            String q = r.s("queryStatus") == null ? "1" : r.s("queryStatus");
            List<Object> l = new ArrayList<>();
            synchronized (orders) {
                for (Map<String, Object> o : orders.values()) {
                    if (!u.mobile.equals(o.get("mobile")) || Boolean.TRUE.equals(o.get("deleted"))) continue;
                    String st = (String) o.get("payStatus");
                    boolean in = "1".equals(q) || ("2".equals(q) && "1".equals(st)) || ("3".equals(q) && ("0".equals(st) || "4".equals(st)))
                            || ("4".equals(q) && "2".equals(st));
                    if (!in) continue;
                    l.add(0, m("id", o.get("id"), "productName", o.get("productName"), "suffix", o.get("suffix"), "money", o.get("realityMoney"),
                            "orderNum", o.get("orderNum"), "effectiveDate", o.get("effectiveDate"), "expiryDate", o.get("expiryDate"),
                            "flow", intOrNull(o.get("flow")), "mac", o.get("mac"), "headlerName", o.get("headlerName"), "productId", o.get("productId"),
                            "productType", o.get("productType"), "productTypeName", o.get("productTypeName"), "flowCode", o.get("flowCode"),
                            "orderStatus", st, "effectiveType", o.get("effectiveType"), "h5Image", o.get("h5Image")));
                }
            }
            return l.isEmpty() ? with(err("201", "暂无订单"), "data", l) : ok("data", l);
        });
        routes.put("mifi-uc/rest/uc/deleteByIdOrder", (r, u) -> {
            int n = 0;
            synchronized (orders) {
                for (String id : String.valueOf(r.s("ids")).split(",")) {
                    for (Map<String, Object> o : orders.values()) {
                        if (id.trim().equals(o.get("id")) && u.mobile.equals(o.get("mobile")) && !Boolean.TRUE.equals(o.get("deleted"))) {
                            o.put("deleted", true);
                            n++;
                        }
                    }
                }
            }
            return n == 0 ? err("201", "订单不存在或已删除") : ok("msg", "删除成功");
        });
        routes.put("mifi-uc/rest/uc/alipay/getAlipaySign", (r, u) -> {
            Map<String, Object> o = order(r.s("orderNum"), u);
            if (o == null) return err("201", "订单不存在");
            String spell = "partner=\"2088000000000000\"&out_trade_no=\"" + o.get("orderNum") + "\"&subject=\"" + o.get("productName")
                    + "\"&total_fee=\"" + o.get("realityMoney") + "\"&notify_url=\"http://api.mifi.example/mifi-uc/rest/uc/alipay/notify\"";
            // The sign here is a Base64 SHA-256 digest of spellData made without any key (see
            // sign), so Alipay could not check it as a merchant signature.
            return ok("data", m("partner", "2088000000000000", "orderNum", o.get("orderNum"), "sign", sign(spell), "spellData", spell,
                    "totalFee", o.get("realityMoney"), "notifyUrl", "http://api.mifi.example/mifi-uc/rest/uc/alipay/notify",
                    "subject", o.get("productName"), "body", o.get("productName")));
        });
        routes.put("mifi-uc/rest/uc/weChat/orders", (r, u) -> {
            Map<String, Object> o = order(r.s("orderNum"), u);
            if (o == null) return err("201", "订单不存在");
            // The prepay id is made from the order number rather than obtained from WeChat Pay's
            // ordering service. Its sign is a keyless digest of that id alone, whereas WeChat Pay
            // signs all the request parameters with the merchant key.
            String prepay = "wx" + o.get("orderNum");
            return ok("data", m("noncestr", hex(8), "partnerid", "1900000000", "prepayid", prepay, "sign", sign(prepay),
                    "timestamp", System.currentTimeMillis() / 1000));
        });
        routes.put("mifi-uc/rest/uc/weChat/orderquery", (r, u) -> {
            Map<String, Object> o = order(r.s("orderNum"), u);
            if (o == null) return err("201", "订单不存在");
            // No payment notice is ever handled, so only orders covered wholly by gold coins reach
            // payStatus "1". An order paid through WeChat Pay or Alipay still reads as unpaid
            // here.
            if (!"1".equals(o.get("payStatus"))) return err("201", "订单未支付");
            return ok("data", m("flow", o.get("flow"), "realityMoney", o.get("realityMoney"), "headlerName", o.get("headlerName"),
                    "productType", o.get("productType"), "productName", o.get("productName"), "suffix", o.get("suffix"),
                    "effectiveDate", o.get("effectiveDate"), "expiryDate", o.get("expiryDate")));
        });

        // ---- flow of a device
        Route single = (r, u) -> {
            Device d = device(r.s("mac"));
            return d == null ? err("201", "设备不存在") : ok("monthAllSurplusFlow", str(d.d, "monthAllSurplusFlow"), "monthAllFlow", str(d.d, "monthAllFlow"));
        };
        routes.put("mifi-uc/rest/flow/queryWifiFlow", single);
        routes.put("mifi-uc/rest/flow/queryWifiFlowOfNew", single);
        routes.put("mifi-uc/rest/flow/queryMyInfo", (r, u) -> {
            Device d = device(r.s("mac"));
            JsonObject app = cat.getAsJsonObject("app");
            return ok("allBackGold", gold(u).toPlainString(), "monthAllSurplusFlow", d == null ? "" : str(d.d, "monthAllSurplusFlow"),
                    "storeUrl", str(app, "storeUrl"), "inviteData", app.get("invite"));
        });
        routes.put("mifi-uc/rest/flow/queryPackageFlowList", (r, u) -> {
            Device d = device(r.s("mac"));
            if (d == null) return err("201", "设备不存在");
            return ok("monthAllFlow", str(d.d, "monthAllFlow"), "monthAllSurplusFlow", str(d.d, "monthAllSurplusFlow"),
                    "PacketFlow", dated(d.d.get("packetFlow")), "packageFlowlist", withCards(d), "unusedpfvList", dated(d.d.get("unusedpfvList")));
        });
        routes.put("mifi-uc/rest/flow/queryOverallSurplusPackageList", (r, u) -> {
            Device d = device(r.s("mac"));
            if (d == null) return err("201", "设备不存在");
            return ok("allFlow", str(d.d, "allFlow"), "allSurplusFlow", str(d.d, "allSurplusFlow"),
                    "PacketFlow", dated(d.d.get("packetFlow")), "packageFlowlist", withCards(d));
        });
        routes.put("mifi-uc/rest/flow/queryExpiredPackageList", (r, u) -> {
            Device d = device(r.s("mac"));
            return d == null ? err("201", "设备不存在") : ok("packageFlowlist", dated(d.d.get("expired")));
        });
        routes.put("mifi-uc/rest/flow/queryWifiFlowList", (r, u) -> {
            List<Object> l = new ArrayList<>();
            for (Device d : devices.values()) {
                if (!u.userId.equals(d.owner)) continue;
                l.add(m("ssid", d.ssid, "mac", d.gmac, "totalFlow", str(d.d, "monthAllFlow"),
                        "usedFlow", new BigDecimal(str(d.d, "monthAllFlow")).subtract(new BigDecimal(str(d.d, "monthAllSurplusFlow"))).toPlainString(),
                        "surplusFlow", str(d.d, "monthAllSurplusFlow"), "inactivedFlow", str(d.d, "inactivedFlow"), "overallSurplusFlow", str(d.d, "allSurplusFlow")));
            }
            return ok("wifiFlowList", l);
        });
        routes.put("mifi-uc/rest/uc/queryMyFlowPacket", (r, u) -> {
            Device d = device(r.s("mac"));
            if (d == null) return err("201", "设备不存在");
            JsonArray c = combos(d);
            Map<String, Object> data = m("alivedPakFlow", c.size() > 0 ? packet(d, c.get(0).getAsJsonObject()) : null,
                    "unusedPakFlow", c.size() > 1 ? packet(d, c.get(1).getAsJsonObject()) : null);
            return ok("status", str(d.d, "comboStatus"), "data", c.size() == 0 ? null : data);
        });
        Route exchange = (r, u) -> exchange(r, u, r.path.endsWith("NoPass"));
        routes.put("mifi-uc/rest/flow/exchangeFlow", exchange);
        routes.put("mifi-uc/rest/flow/exchangeFlowNoPass", exchange);
        routes.put("mifi-uc/rest/flow/queryCardPackageFlowList", (r, u) -> {
            Device d = device(r.s("mac"));
            String num = r.s("cardNum");
            JsonObject card = card(num);
            if (d == null || card == null || !d.gmac.equals(usedCards.get(num))) return err("201", "未找到该卡的兑换记录");
            int months = Integer.parseInt(str(card, "monthly"));
            List<Object> l = new ArrayList<>();
            int first = "2".equals(str(card, "validateStyle")) ? 1 : 0;
            for (int i = 0; i < months; i++) {
                // "1" the running month, "2" not yet active
                l.add(m("id", num + "-" + (i + 1), "totalFlow", str(card, "monthFlow"), "usedMonth", month(first + i),
                        "usedFlow", "0", "surplusFlow", str(card, "monthFlow"), "status", first + i == 0 ? "1" : "2"));
            }
            return ok("cardPackageDetiallist", l, "flowCardPackage", cardPackage(card, d));
        });

        // ---- gold coins, partner products
        routes.put("mifi-uc/rest/uc/pkt/queryRedPacketBalance", (r, u) -> {
            List<Object> valid = new ArrayList<>(), expiring = new ArrayList<>();
            String today = day(0), soon = day(15);
            for (Map<String, Object> c : u.coins) {
                BigDecimal left = new BigDecimal((String) c.get("amount")).subtract(new BigDecimal((String) c.get("usedamount")));
                String until = (String) c.get("validdata");
                if (left.signum() <= 0 || until.compareTo(today) < 0) continue;
                Map<String, Object> t = m("redMoney", left.setScale(2, RoundingMode.HALF_UP).toPlainString(), "redPeriod", until);
                valid.add(t);
                if (until.compareTo(soon) <= 0) expiring.add(t);
            }
            if (valid.isEmpty()) return err("201", "暂无可用金币");
            return ok("data", m("allRedpkgMoney", gold(u).toPlainString(), "redpkgType", valid, "expireRed", expiring));
        });
        routes.put("mifi-uc/rest/uc/pkt/queryRedPacketDetail", (r, u) -> {
            int months = r.s("month") == null ? 3 : Integer.parseInt(r.s("month"));
            String from = day(-31 * months);
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> c : u.coins) {
                if (((String) c.get("gotdata")).compareTo(from) >= 0) {
                    l.add(m("validdata", c.get("validdata"), "amount", c.get("amount"), "usedamount", c.get("usedamount"),
                            "useddata", c.get("useddata"), "source", c.get("source")));
                }
            }
            return l.isEmpty() ? err("201", "暂无明细") : ok("data", l);
        });
        routes.put("mifi-uc/rest/uc/queryCanBuy", (r, u) -> {
            JsonObject p = find(cat.getAsJsonArray("policies"), "policyNum", r.s("policyNum"));
            if (p == null) return err("201", "未查询到保单");
            if (!str(p, "name").equals(r.s("name"))) return err("202", "投保人姓名与保单不符");
            return ok("data", m("policyNum", str(p, "policyNum"), "name", str(p, "name"), "address", str(p, "address"), "mobile", str(p, "mobile")));
        });
        routes.put("mifi-uc/rest/uc/cfAward", (r, u) -> {
            JsonObject p = find(cat.getAsJsonArray("policies"), "policyNum", r.s("policyNum"));
            if (p == null) return err("201", "未查询到保单");
            if (!awarded.add(str(p, "policyNum"))) return err("202", "奖励已领取");
            addCoin(u, str(p, "awardGold"), 90, "四叶草保险奖励");
            return ok("msg", "领取成功");
        });
        routes.put("mifi-uc/rest/uc/insured", (r, u) -> {
            Device d = ownDevice(u.userId);
            if (d == null) return err("201", "请先绑定车载WiFi设备");
            JsonObject prod = product(r.s("id"));
            if (prod == null) return err("203", "产品不存在");
            if (!insured.add(d.gmac + "/" + str(prod, "id"))) return err("202", "该设备已领取过金币");
            String gold = str(prod, "cashBackGold");
            if (!gold.isEmpty() && new BigDecimal(gold).signum() > 0) addCoin(u, gold, 90, str(prod, "name"));
            return ok("msg", "提交成功");
        });
        routes.put("mifi-uc/rest/cfb/queryUserInfo", (r, u) -> {
            if (r.s("sign") == null || r.s("sign").isEmpty()) return err("201", "签名无效");
            String enc = Base64.getEncoder().encodeToString((u.userId + ":" + u.mobile).getBytes(StandardCharsets.UTF_8));
            return ok("userInfo", m("rsaValue", sign(enc), "encValue", enc, "sysId", "MIFI"));
        });
        routes.put("mifi-uc/rest/exproduct/queryExternalProductList", (r, u) -> ok("productCategoryList", cat.get("productCategories")));
        routes.put("mifi-uc/rest/exproduct/queryExternalProductForBanner", (r, u) -> {
            List<Object> l = new ArrayList<>();
            for (JsonObject p : products()) if (!str(p, "bannerImgUrl").isEmpty()) l.add(p);
            return ok("externalProductList", l);
        });
        routes.put("mifi-uc/rest/exproduct/queryExternalProductForHome", (r, u) -> {
            for (JsonObject p : products()) if (!str(p, "homeImgUrl").isEmpty()) return ok("externalProduct", p);
            return err("201", "暂无推荐产品");
        });

        // ---- device play notice (the backend side of portal/Jc/ping)
        routes.put("portal/Jc/ping", (r, u) -> s.gateway.ping(r, null));

        // ---- music
        routes.put("mifi-app/rest/fm/category", (r, u) -> {
            List<Object> l = new ArrayList<>();
            for (JsonElement e : music.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                l.add(m("id", str(c, "id"), "name", str(c, "name"), "num", String.valueOf(c.getAsJsonArray("subcategories").size()),
                        "status", "1", "imgpath", str(c, "imgpath")));
            }
            return ok("data", l);
        });
        routes.put("mifi-app/rest/fm/subcategory", (r, u) -> {
            JsonObject c = find(music.getAsJsonArray("categories"), "id", r.s("categoryid"));
            if (c == null) return err("201", "分类不存在");
            List<Object> l = new ArrayList<>();
            for (JsonElement e : c.getAsJsonArray("subcategories")) {
                JsonObject sc = e.getAsJsonObject();
                l.add(m("id", str(sc, "id"), "name", str(sc, "name"), "parentId", str(c, "id"), "kind", "1",
                        "num", String.valueOf(sc.getAsJsonArray("channels").size()), "status", "1", "imgpath", str(sc, "imgpath")));
            }
            return ok("data", l);
        });
        routes.put("mifi-app/rest/fm/subcategorychannel", (r, u) -> {
            JsonObject c = find(music.getAsJsonArray("categories"), "id", r.s("categoryid"));
            JsonObject sc = c == null ? null : find(c.getAsJsonArray("subcategories"), "id", r.s("subcategoryid"));
            if (sc == null) return err("201", "分类不存在");
            List<Object> all = new ArrayList<>();
            for (JsonElement e : sc.getAsJsonArray("channels")) all.add(channel(e.getAsString(), uid(r, u)));
            List<Object> page = page(all, r, 20);
            return page.isEmpty() ? err("210", "没有更多了") : ok("data", page, "total", String.valueOf(all.size()));
        });
        routes.put("mifi-app/rest/fm/homepage", (r, u) -> {
            List<Object> zones = new ArrayList<>();
            for (JsonElement e : music.getAsJsonArray("homepage")) zones.add(zone(e.getAsJsonObject(), uid(r, u)));
            List<Object> page = page(zones, r, 30);
            return page.isEmpty() ? err("210", "没有更多了") : ok("data", page);
        });
        routes.put("mifi-app/rest/fm/program", (r, u) -> {
            JsonObject ch = channelData(r.s("sourcevalue"));
            if (ch == null) return err("201", "专辑不存在");
            List<Object> all = programs(ch, uid(r, u));
            List<Object> page = page(all, r, 30);
            if (page.isEmpty()) return err("210", "没有更多了");
            return ok("data", m("total", String.valueOf(all.size()), "channel", channel(str(ch, "sourcevalue"), uid(r, u)), "program", page));
        });
        routes.put("mifi-app/rest/fm/programinfo", (r, u) -> {
            Map<String, Object> p = program(r.s("psrcvalue"), uid(r, u));
            return p == null || !String.valueOf(p.get("sourcevalue")).equals(r.s("sourcevalue")) ? err("201", "节目不存在") : ok("program", p);
        });
        routes.put("mifi-app/rest/fm/search", (r, u) -> search(r));
        routes.put("mifi-app/rest/fm/collectchannellist", (r, u) -> {
            List<Object> l = new ArrayList<>();
            for (String sv : set(subscribed, uid(r, u))) l.add(channel(sv, uid(r, u)));
            return ok("channel", l);
        });
        routes.put("mifi-app/rest/fm/collectprogramlist", (r, u) -> {
            List<Object> l = new ArrayList<>();
            for (String id : set(collected, uid(r, u))) l.add(program(id, uid(r, u)));
            return ok("program", l);
        });
        routes.put("mifi-app/rest/fm/myfavourite", (r, u) -> ok("channel", String.valueOf(set(subscribed, uid(r, u)).size()),
                "program", String.valueOf(set(collected, uid(r, u)).size())));
        routes.put("mifi-app/rest/fm/collectchannel", (r, u) -> {
            if (channelData(r.s("sourcevalue")) == null) return err("201", "专辑不存在");
            Set<String> set = set(subscribed, uid(r, u));
            if ("cancel".equals(r.s("action"))) set.remove(r.s("sourcevalue"));
            else set.add(r.s("sourcevalue"));
            return ok("sourcevalue", r.s("sourcevalue"), "total", String.valueOf(set.size()));
        });
        routes.put("mifi-app/rest/fm/collectprogram", (r, u) -> {
            if (program(r.s("psrcvalue"), "") == null) return err("201", "节目不存在");
            Set<String> set = set(collected, uid(r, u));
            if ("cancel".equals(r.s("action"))) set.remove(r.s("psrcvalue"));
            else set.add(r.s("psrcvalue"));
            return ok("sourcevalue", r.s("sourcevalue"), "psrcvalue", r.s("psrcvalue"), "total", String.valueOf(set.size()));
        });
        routes.put("mifi-app/rest/cloud/getcloudplay", (r, u) -> {
            Device d = ownDevice(uid(r, u));
            List<Object> l = new ArrayList<>();
            JsonArray list = music.getAsJsonArray("cloudPlayList");
            String def = d != null && d.cloudId != null ? d.cloudId : str(list.get(0).getAsJsonObject(), "id");
            for (JsonElement e : list) {
                JsonObject c = e.getAsJsonObject();
                l.add(m("id", str(c, "id"), "name", str(c, "name"), "channelpic", str(c, "channelpic"),
                        "isdefault", def.equals(str(c, "id")) ? "1" : "0", "memo", str(c, "memo")));
            }
            return ok("cloudPlayList", l);
        });
        routes.put("mifi-app/rest/cloud/cloudplay", (r, u) -> {
            Device d = device(r.s("gw_mac"));
            JsonObject c = find(music.getAsJsonArray("cloudPlayList"), "id", r.s("cloudid"));
            if (d == null || !String.valueOf(r.s("userid")).equals(d.owner)) return err("201", "请先绑定车载WiFi设备");
            if (c == null) return err("202", "电台不存在");
            d.cloudId = str(c, "id");
            d.cloudSource = "QtChannel";
            d.cloudValue = str(c, "sourcevalue");
            return ok("msg", "已通知设备播放");
        });
        routes.put("mifi-app/rest/cloud/deviceStatus", (r, u) -> {
            Device d = device(r.s("mac"));
            if (d == null) return err("201", "设备不存在");
            boolean playing = d.cloudId != null;
            return ok("deviceStatus", m("kind", playing ? "2" : "1", "source", d.cloudSource, "programid", null,
                    "sourcevalue", d.cloudValue, "action", playing ? "play" : "stop", "num", playing ? "1" : "0"));
        });
    }

    // ---------------------------------------------------------------- accounts, coins

    private User newUser(String mobile) {
        User u = new User(String.valueOf(seq.incrementAndGet() * 7 + 100000), mobile);
        usersById.put(u.userId, u);
        for (JsonElement e : cat.getAsJsonObject("app").getAsJsonArray("welcomeGold")) {
            JsonObject g = e.getAsJsonObject();
            addCoin(u, str(g, "amount"), g.get("days").getAsInt(), str(g, "source"));
        }
        StandIn.log("new user " + mobile + " -> userId " + u.userId);
        return u;
    }

    private void addCoin(User u, String amount, int days, String source) {
        u.coins.add(m("amount", new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).toPlainString(), "usedamount", "0.00",
                "validdata", day(days), "useddata", "", "gotdata", day(0), "source", source));
    }

    private BigDecimal gold(User u) {
        BigDecimal sum = BigDecimal.ZERO;
        String today = day(0);
        for (Map<String, Object> c : u.coins) {
            if (((String) c.get("validdata")).compareTo(today) >= 0) {
                sum = sum.add(new BigDecimal((String) c.get("amount")).subtract(new BigDecimal((String) c.get("usedamount"))));
            }
        }
        return sum.setScale(2, RoundingMode.HALF_UP);
    }

    /** Decrypts an RSAUtils.encryptedCode output with the private key in server-data/rsa_private_key.txt. */
    String decrypt(String b64) throws Exception {
        if (rsaKey == null) {
            java.io.InputStream in = StandIn.class.getClassLoader().getResourceAsStream("rsa_private_key.txt");
            if (in == null) throw new IllegalStateException("rsa_private_key.txt is not on the class path");
            String pem = new String(in.readAllBytes(), StandardCharsets.US_ASCII).replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
            rsaKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
        }
        // RSAUtils: RSA/ECB/PKCS1Padding, Base64 (NO_WRAP) of the cipher text
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.DECRYPT_MODE, rsaKey);
        return new String(c.doFinal(Base64.getMimeDecoder().decode(b64)), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- offers, orders

    private Object kinds(String key, String listKey, Req r) {
        Device d = device(r.s("mac"));
        if (d == null) return err("201", "设备不存在");
        List<Object> l = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray(key)) {
            JsonObject k = e.getAsJsonObject().deepCopy();
            if (k.getAsJsonArray(listKey).size() > 0) l.add(k);
        }
        return ok("gmac", d.gmac, "ssid", d.ssid, "data", l);
    }

    private JsonObject offer(String key, String listKey, String id) {
        for (JsonElement e : cat.getAsJsonArray(key)) {
            JsonObject p = find(e.getAsJsonObject().getAsJsonArray(listKey), "id", id);
            if (p != null) return p;
        }
        // the red-packet offers (queryDiscountFlowPackageList) are bought through the same lookups
        return find(cat.getAsJsonObject("discount").getAsJsonArray("packageKinds".equals(key) ? "flowPackagelist" : "flowPacketlist"), "id", id);
    }

    private int monthGap(Device d) {
        if (d == null) return 0;
        JsonArray c = combos(d);
        if (c.size() == 0) return 0;
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(c.get(c.size() - 1).getAsJsonObject().get("expiryDate").getAsLong());
        Calendar now = Calendar.getInstance();
        return Math.max(0, (end.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12 + end.get(Calendar.MONTH) - now.get(Calendar.MONTH) + 1);
    }

    /** The device's current combos, first the running one, with epoch-ms dates from their month offsets. */
    private JsonArray combos(Device d) {
        JsonArray out = new JsonArray();
        for (JsonElement e : d.d.getAsJsonArray("combos")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            int start = c.get("startMonth").getAsInt(), months = Integer.parseInt(str(c, "validPeriod"));
            c.addProperty("effectiveDate", String.valueOf(monthStart(start)));
            c.addProperty("expiryDate", String.valueOf(monthStart(start + months) - 1000));
            out.add(c);
        }
        return out;
    }

    private Map<String, Object> packet(Device d, JsonObject c) {
        return m("flow", Integer.parseInt(str(c, "flow")), "ssid", d.ssid, "productName", str(c, "productName"), "productPrice", str(c, "productPrice"),
                "validPeriod", str(c, "validPeriod"), "suffix", str(c, "suffix"), "effectiveDate", c.get("effectiveDate").getAsLong(),
                "expiryDate", c.get("expiryDate").getAsLong(), "minFlow", str(c, "minFlow"));
    }

    private Object createOrder(Req r, User u) {
        BigDecimal fee, red;
        try {
            fee = new BigDecimal(r.s("totalFee"));
            red = r.s("redpktAmount") == null || r.s("redpktAmount").isEmpty() ? BigDecimal.ZERO : new BigDecimal(r.s("redpktAmount"));
        } catch (Exception e) {
            return err("201", "订单金额有误");
        }
        if (fee.signum() < 0 || red.signum() < 0) return err("201", "订单金额有误");
        if (red.compareTo(gold(u)) > 0) return err("202", "金币余额不足");
        String type = r.s("productType") == null ? "" : r.s("productType");
        String code = r.s("flowCode");
        JsonObject prod = "W".equals(type) ? product(code) : offer("D".equals(type) ? "packageKinds" : "comboKinds",
                "D".equals(type) ? "flowPackage" : "flowPacketList", code);
        if (prod == null && r.s("productName") == null) return err("203", "产品不存在");
        Device d = device(r.s("appMac"));
        String id = String.valueOf(seq.incrementAndGet());
        String orderNum = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id;
        // the app sends totalFee with the gold coins already taken off; when the coins cover it all, nothing is left to pay
        BigDecimal real = fee.setScale(2, RoundingMode.HALF_UP);
        boolean byCoins = real.signum() == 0;
        int months = 1;
        try {
            months = Integer.parseInt(r.s("validPeriod"));
        } catch (Exception ignored) {
            // third-party products have no period
        }
        int start = "2".equals(r.s("effectiveType")) ? 1 : 0;
        Map<String, Object> o = m("id", id, "orderNum", orderNum, "userId", u.userId, "mobile", u.mobile,
                "productName", r.s("productName") != null ? r.s("productName") : str(prod, "name"), "productType", type,
                "productTypeName", r.s("productTypeName"), "flow", r.s("flow"), "suffix", r.s("suffix"),
                "money", fee.add(red).setScale(2, RoundingMode.HALF_UP).toPlainString(), "realityMoney", real.toPlainString(),
                "useRedPackageMoney", red.setScale(2, RoundingMode.HALF_UP).toPlainString(), "effectiveType", r.s("effectiveType"),
                "validPeriod", r.s("validPeriod"), "flowCode", code, "mac", d != null ? d.gmac : r.s("appMac"),
                "headlerName", r.s("headlerName") != null ? r.s("headlerName") : d != null ? d.ssid : null,
                "productId", "W".equals(type) && prod != null ? str(prod, "productId") : code,
                "title", prod != null ? str(prod, "name") : r.s("productName"), "descrition", prod != null ? str(prod, "description") : null,
                "productDescription", prod != null ? str(prod, "description") : null, "h5Image", prod != null ? str(prod, "h5Image") : null,
                "cashBackGold", prod != null ? str(prod, "cashBackGold") : "0.00", "exteriorProduct", new JsonArray(),
                "buyTime", now(), "payTime", byCoins ? now() : "", "payStatus", byCoins ? "1" : "0",
                "effectiveDate", "W".equals(type) ? day(0) : dayOf(monthStart(start)),
                "expiryDate", "W".equals(type) ? day(365) : dayOf(monthStart(start + months) - 1000));
        synchronized (orders) {
            orders.put(orderNum, o);
        }
        if (byCoins) spend(u, red);
        StandIn.log("order " + orderNum + " created for " + u.mobile + ": " + o.get("productName") + " " + real + (byCoins ? " (paid by coins)" : " (unpaid)"));
        return ok("msg", "订单已创建", "data", m("orderNum", orderNum, "status", byCoins ? "1" : "0", "totalFee", real.toPlainString()));
    }

    /** Takes the amount off the user's coins, those that expire first first. */
    private void spend(User u, BigDecimal amount) {
        List<Map<String, Object>> l = new ArrayList<>(u.coins);
        l.sort((x, y) -> ((String) x.get("validdata")).compareTo((String) y.get("validdata")));
        for (Map<String, Object> c : l) {
            BigDecimal used = new BigDecimal((String) c.get("usedamount"));
            BigDecimal take = new BigDecimal((String) c.get("amount")).subtract(used).min(amount);
            if (take.signum() <= 0 || ((String) c.get("validdata")).compareTo(day(0)) < 0) continue;
            c.put("usedamount", used.add(take).setScale(2, RoundingMode.HALF_UP).toPlainString());
            c.put("useddata", day(0));
            amount = amount.subtract(take);
        }
    }

    private Map<String, Object> order(String orderNum, User u) {
        synchronized (orders) {
            Map<String, Object> o = orderNum == null ? null : orders.get(orderNum);
            return o == null || !u.mobile.equals(o.get("mobile")) || Boolean.TRUE.equals(o.get("deleted")) ? null : o;
        }
    }

    private Object exchange(Req r, User u, boolean noPass) {
        Device d = device(r.s("mac"));
        if (d == null) return err("201", "设备不存在");
        String num = r.s("cardNum");
        JsonObject card = card(num);
        if (card == null || (!noPass && !str(card, "cardPwd").equals(r.s("cardPwd")))) return err("202", "卡号或密码错误");
        if (usedCards.containsKey(num)) return err("203", "该卡已兑换");
        usedCards.put(num, d.gmac);
        d.cards.add(num);
        StandIn.log("card " + num + " exchanged onto " + d.ssid + " by " + u.mobile);
        return ok("msg", "兑换成功", "ssid", d.ssid, "flowCardPackage", cardPackage(card, d));
    }

    /** The device's packages, then each flow card exchanged onto it as a card package (type "0", instanceId = card number). */
    private JsonElement withCards(Device d) {
        JsonArray l = dated(d.d.get("packageFlowlist")).getAsJsonArray();
        for (String num : d.cards) {
            JsonObject c = card(num);
            l.add(StandIn.GSON.toJsonTree(m("id", num, "instanceId", num, "name", str(c, "name"), "description", str(c, "description"),
                    "totalFlow", str(c, "monthFlow"), "usedFlow", "0", "surplusFlow", str(c, "monthFlow"), "type", "0", "period", str(c, "period"),
                    "startTime", day(0), "endTime", dayOf(monthStart(Integer.parseInt(str(c, "monthly"))) - 1000))));
        }
        return l;
    }

    private JsonObject card(String num) {
        return find(cat.getAsJsonArray("flowCards"), "cardNum", num);
    }

    private Map<String, Object> cardPackage(JsonObject card, Device d) {
        int months = Integer.parseInt(str(card, "monthly")) + ("2".equals(str(card, "validateStyle")) ? 1 : 0);
        return m("money", str(card, "money"), "validateStyle", str(card, "validateStyle"), "id", str(card, "id"), "validTime", day(0),
                "name", str(card, "name"), "description", str(card, "description"), "flow", str(card, "flow"), "ssid", d.ssid,
                "invalidTime", dayOf(monthStart(months) - 1000), "gmac", d.gmac, "monthFlow", str(card, "monthFlow"), "utime", now(),
                "cardNum", str(card, "cardNum"), "monthly", str(card, "monthly"), "period", str(card, "period"));
    }

    private List<JsonObject> products() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement c : cat.getAsJsonArray("productCategories")) {
            for (JsonElement p : c.getAsJsonObject().getAsJsonArray("externalProductList")) l.add(p.getAsJsonObject());
        }
        return l;
    }

    private JsonObject product(String id) {
        for (JsonObject p : products()) if (str(p, "id").equals(id) || str(p, "productId").equals(id)) return p;
        return null;
    }

    // ---------------------------------------------------------------- music

    private String uid(Req r, User u) {
        String id = r.s("userid");
        return id != null ? id : u != null ? u.userId : "";
    }

    private Set<String> set(Map<String, Set<String>> m, String uid) {
        return m.computeIfAbsent(uid, k -> java.util.Collections.synchronizedSet(new LinkedHashSet<>()));
    }

    private Device ownDevice(String uid) {
        for (Device d : devices.values()) if (uid.equals(d.owner)) return d;
        return null;
    }

    JsonObject channelData(String sv) {
        return find(music.getAsJsonArray("channels"), "sourcevalue", sv);
    }

    private Map<String, Object> channel(String sv, String uid) {
        JsonObject c = channelData(sv);
        if (c == null) return null;
        String t = str(c, "thumb");
        return m("source", "QtChannel", "sourcevalue", sv, "title", str(c, "title"), "description", str(c, "description"),
                "host", str(c, "host"), "thumbs", m("small_thumb", t, "medium_thumb", t, "large_thumb", t), "is_subscribe", "1",
                "isorder", set(subscribed, uid).contains(sv) ? "1" : "0", "update_time", str(c, "update_time"), "type", "channel_ondemand",
                "num", String.valueOf(c.getAsJsonArray("programs").size()), "category_id", str(c, "category_id"), "auto_play", "0",
                "record_enabled", "0", "latest_program", latest(c), "weburl", "");
    }

    private String latest(JsonObject c) {
        JsonArray p = c.getAsJsonArray("programs");
        return p.size() == 0 ? "" : str(p.get(p.size() - 1).getAsJsonObject(), "title");
    }

    /** A channel's programs, numbered 1.. in order; psrcvalue = sourcevalue * 1000 + sequence. */
    private List<Object> programs(JsonObject c, String uid) {
        List<Object> l = new ArrayList<>();
        JsonArray ps = c.getAsJsonArray("programs");
        for (int i = 0; i < ps.size(); i++) l.add(programOf(c, i + 1, uid));
        return l;
    }

    private Map<String, Object> program(String psrcvalue, String uid) {
        long id;
        try {
            id = Long.parseLong(psrcvalue);
        } catch (Exception e) {
            return null;
        }
        JsonObject c = channelData(String.valueOf(id / 1000));
        int n = (int) (id % 1000);
        return c == null || n < 1 || n > c.getAsJsonArray("programs").size() ? null : programOf(c, n, uid);
    }

    private Map<String, Object> programOf(JsonObject c, int n, String uid) {
        JsonObject p = c.getAsJsonArray("programs").get(n - 1).getAsJsonObject();
        long id = Long.parseLong(str(c, "sourcevalue")) * 1000 + n;
        String dur = str(p, "duration");
        return m("psrcvalue", id, "sourcevalue", str(c, "sourcevalue"), "source", "QtChannel", "psrc", "QtProgram", "title", str(p, "title"),
                "duration", Long.parseLong(dur) * 1000, "update_time", str(c, "update_time"), "sequence", n,
                "isorder", set(collected, uid).contains(String.valueOf(id)) ? "1" : "0", "description", str(p, "description"),
                "channelpic", str(c, "thumb"), "channleTitle", str(c, "title"), "type", "program_ondemand",
                "mediainfo", m("id", String.valueOf(id), "duration", dur,
                        "bitrates_url", new Object[]{m("bitrate", "24", "file_path", audioPath(str(c, "sourcevalue"), n), "qetag", "")}));
    }

    static String audioPath(String sv, int n) {
        return "audio/" + sv + "/" + n + ".wav";
    }

    private Map<String, Object> zone(JsonObject z, String uid) {
        String kind = str(z, "kind");
        Object data;
        int num;
        if ("banner".equals(kind)) {
            List<Object> subs = new ArrayList<>();
            for (JsonElement e : z.getAsJsonArray("banners")) {
                JsonObject b = e.getAsJsonObject();
                subs.add(m("id", str(b, "sourcevalue"), "source", "QtChannel", "parentid", str(z, "zoneid"), "sourcevalue", str(b, "sourcevalue"),
                        "num", String.valueOf(subs.size() + 1), "general", str(b, "image")));
            }
            num = subs.size();
            data = m("id", str(z, "zoneid"), "name", str(z, "zonename"), "num", String.valueOf(num), "refreshTime", str(z, "refreshTime"), "subBannerInfo", subs);
        } else if ("news".equals(kind)) {
            JsonObject c = channelData(str(z, "sourcevalue"));
            List<Object> ps = programs(c, uid);
            ps = ps.subList(0, Math.min(ps.size(), z.get("count").getAsInt()));
            num = ps.size();
            data = m("id", str(z, "zoneid"), "total", String.valueOf(num), "source", "QtChannel", "sourcevalue", str(c, "sourcevalue"),
                    "host", str(c, "host"), "imgpath", str(c, "thumb"), "name", str(c, "title"), "num", String.valueOf(num), "programinfo", ps);
        } else {
            List<Object> chs = new ArrayList<>();
            for (JsonElement e : z.getAsJsonArray("channels")) chs.add(channel(e.getAsString(), uid));
            num = chs.size();
            data = m("id", str(z, "zoneid"), "name", str(z, "zonename"), "num", String.valueOf(num), "showrow", "1",
                    "showcol", str(z, "showcol"), "subChannellnfo", chs);
        }
        return m("id", str(z, "zoneid"), "zoneid", str(z, "zoneid"), "zonename", str(z, "zonename"), "kind", kind,
                "num", String.valueOf(num), "icon", z.has("icon") ? str(z, "icon") : null, "zoneData", StandIn.GSON.toJsonTree(data));
    }

    private Object search(Req r) {
        String kw = r.s("keywords") == null ? "" : r.s("keywords");
        boolean channels = !"program".equals(r.s("kind"));
        List<Object> hits = new ArrayList<>();
        for (JsonElement e : music.getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject();
            long cat = Long.parseLong(str(c, "category_id"));
            String catName = categoryName(str(c, "category_id"));
            if (channels) {
                if (!kw.isEmpty() && str(c, "title").contains(kw)) {
                    hits.add(m("idx_id", "channel_ondemand_" + str(c, "sourcevalue"), "type", "channel_ondemand", "category_id", cat,
                            "category_name", catName, "cover", str(c, "thumb"), "id", Long.parseLong(str(c, "sourcevalue")), "score", 1.0,
                            "title", str(c, "title"), "totalscore", 1.0, "updatetime", epoch(str(c, "update_time")), "rank", hits.size() + 1L, "star", 5L,
                            "keywords", str(c, "title"), "description", str(c, "description")));
                }
            } else {
                JsonArray ps = c.getAsJsonArray("programs");
                for (int i = 0; i < ps.size(); i++) {
                    String t = str(ps.get(i).getAsJsonObject(), "title");
                    if (!kw.isEmpty() && t.contains(kw)) {
                        hits.add(m("type", "program_ondemand", "parent_type", "channel_ondemand", "category_id", cat,
                                "parent_id", Long.parseLong(str(c, "sourcevalue")), "category_name", catName, "cover", str(c, "thumb"),
                                "id", Long.parseLong(str(c, "sourcevalue")) * 1000 + i + 1, "score", 1.0, "updatetime", epoch(str(c, "update_time")), "title", t));
                    }
                }
            }
        }
        List<Object> page = page(hits, r, 20);
        if (page.isEmpty()) return err("210", "没有找到相关内容");
        int pageSize = intOr(r.s("pagesize"), 20), cur = intOr(r.s("curpage"), 1);
        Map<String, Object> block = m("numFound", String.valueOf(hits.size()), "start", String.valueOf((cur - 1) * pageSize), "maxScore", "1.0", "docs", page);
        return channels ? ok("channel", block) : ok("program", block);
    }

    private String categoryName(String id) {
        JsonObject c = find(music.getAsJsonArray("categories"), "id", id);
        return c == null ? "" : str(c, "name");
    }

    // ---------------------------------------------------------------- small helpers

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> o = m("code", "200", "msg", "成功");
        o.putAll(m(kv));
        return o;
    }

    static Map<String, Object> err(String code, String msg) {
        return m("code", code, "msg", msg);
    }

    static Map<String, Object> with(Map<String, Object> o, Object... kv) {
        o.putAll(m(kv));
        return o;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject find(JsonArray a, String k, String v) {
        if (a == null || v == null) return null;
        for (JsonElement e : a) if (v.equals(str(e.getAsJsonObject(), k))) return e.getAsJsonObject();
        return null;
    }

    private static List<Object> page(List<Object> all, Req r, int defSize) {
        int size = intOr(r.s("pagesize"), defSize), cur = Math.max(1, intOr(r.s("curpage"), 1));
        int from = (cur - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static int intOr(String s, int d) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return d;
        }
    }

    private static Integer intOrNull(Object s) {
        try {
            return Integer.valueOf(String.valueOf(s));
        } catch (Exception e) {
            return null;
        }
    }

    /** Fills startTime/endTime of package entries from their month offsets ("startMonth", "period"), recursively. */
    private static JsonElement dated(JsonElement e) {
        if (e == null) return null;
        JsonElement c = e.deepCopy();
        fill(c);
        return c;
    }

    private static void fill(JsonElement e) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) fill(x);
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        if (o.has("startMonth")) {
            int start = o.remove("startMonth").getAsInt(), months = Integer.parseInt(str(o, "period"));
            o.addProperty("startTime", dayOf(monthStart(start)));
            o.addProperty("endTime", dayOf(monthStart(start + months) - 1000));
            if (o.has("flowExpiryDate")) o.addProperty("flowExpiryDate", dayOf(monthStart(start + months) - 1000));
        }
        for (Map.Entry<String, JsonElement> x : o.entrySet()) fill(x.getValue());
    }

    /** Epoch ms of the first day of the month, offset months from this one. */
    private static long monthStart(int offset) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.MONTH, offset);
        return c.getTimeInMillis();
    }

    private static String month(int offset) {
        return new SimpleDateFormat("yyyy-MM").format(new Date(monthStart(offset)));
    }

    private static String dayOf(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    static String day(int offsetDays) {
        return dayOf(System.currentTimeMillis() + offsetDays * 86_400_000L);
    }

    private static long epoch(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static int cmpVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? intOr(x[i].replaceAll("\\D", ""), 0) : 0, q = i < y.length ? intOr(y[i].replaceAll("\\D", ""), 0) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String sign(String s) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(d);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
