// Stand-in for the MiFi device's local gateway (192.168.1.1:2060), run on this machine for tests and the start command.
package standin;

import java.util.HashMap;
import java.util.Map;

import standin.Backend.Device;
import standin.Backend.User;
import standin.StandIn.Req;
import standin.StandIn.Res;

import static standin.Backend.err;
import static standin.Backend.ok;

/**
 * The MiFi device's local gateway (http://192.168.1.1:2060): portal/mifiauth/* and portal/Jc/ping. It is the
 * gateway of one device of the catalogue at a time (the first, or the one given to {@link #connect}); its
 * state is the backend's, so a device bound here shows in the backend's device list.
 */
public final class Gateway {

    interface Route {
        Object on(Req r, Device d);
    }

    private final StandIn s;
    private final Map<String, Route> routes = new HashMap<>();
    private volatile Device current;

    Gateway(StandIn s) {
        this.s = s;
        current = s.backend.devices.values().iterator().next();
        routes();
    }

    /** Makes the gateway the one of the device with this BSSID (gmac), as when the phone joins its Wi-Fi. */
    public Device connect(String gmac) {
        Device d = s.backend.device(gmac);
        if (d == null) throw new IllegalArgumentException("no device " + gmac + " in the catalogue");
        current = d;
        return d;
    }

    public Device current() {
        return current;
    }

    Res handle(Req r) {
        Route route = routes.get(r.path);
        if (route == null) return Res.text(404, "text/plain", "not found");
        synchronized (s.backend) {
            return Res.json(route.on(r, current));
        }
    }

    private User user(String userid) {
        return userid == null ? null : s.backend.usersById.get(userid);
    }

    private void routes() {
        routes.put("portal/mifiauth/checklink", (r, d) -> ok("downspeed", "512", "umac", d.umac, "uip", "192.168.1.100",
                "upspeed", "128", "gw_mac", d.gmac, "checklink", r.s("checklink")));
        routes.put("portal/mifiauth/checkbind", (r, d) -> {
            String uid = r.s("userid");
            boolean owner = uid != null && uid.equals(d.owner);
            if (user(uid) == null) return err("214", "非法访问");
            if (!owner && !d.authed.contains(uid)) return err("210", "请输入WiFi KEY");
            return Backend.with(err("209", "设备已认证"), "isLinked", true, "bd", owner ? "1" : "0", "wifikey", d.wifikey);
        });
        routes.put("portal/mifiauth/appauth", (r, d) -> {
            String uid = r.s("userid");
            User u = s.backend.tokens.get(String.valueOf(r.s("token")));
            if (u == null || !u.userId.equals(uid)) return err("214", "非法访问");
            if (!d.wifikey.equals(r.s("wifikey"))) return err("201", "WiFi KEY错误");
            d.authed.add(uid);
            String bd = uid.equals(d.owner) ? "1" : "0";
            StandIn.log("gateway " + d.ssid + ": user " + uid + " authenticated");
            return d.hasFlow() ? ok("bd", bd) : Backend.with(err("202", "流量不足"), "bd", bd);
        });
        routes.put("portal/mifiauth/bind", (r, d) -> {
            String uid = r.s("userid");
            User u = user(uid);
            if (u == null) return err("214", "非法访问");
            if (!d.wifikey.equals(r.s("wifikey"))) return err("201", "WiFi KEY错误");
            if (d.owner != null && !d.owner.equals(uid)) return err("211", "该设备已被其他账号绑定");
            d.owner = uid;
            d.authed.add(uid);
            StandIn.log("gateway " + d.ssid + ": bound to user " + uid + " (" + u.mobile + ")");
            return ok("msg", "绑定成功", "bindid", d.gmac.replace(":", "") + "-" + uid, "auth_timeout", "86400", "username", u.mobile);
        });
        routes.put("portal/mifiauth/modwifikey", (r, d) -> {
            String uid = r.s("userid"), key = r.s("wifikey");
            if (uid == null || !uid.equals(d.owner)) return err("201", "只有绑定用户可以修改WiFi KEY");
            if (key == null || !key.matches("\\d{4}")) return err("202", "WiFi KEY须为4位数字");
            d.wifikey = key;
            d.authed.clear();
            d.authed.add(uid);
            StandIn.log("gateway " + d.ssid + ": wifi key changed to " + key);
            return ok("msg", "修改成功");
        });
        routes.put("portal/Jc/ping", this::ping);
    }

    /** The device's command channel: kind 101 play notice, 105 set volume (else query), 107 set / 108 query FM frequency. */
    Object ping(Req r, Device d) {
        String kind = r.s("kind") == null ? "" : r.s("kind");
        if (d == null) {
            // reached through the backend: the device bound to the user
            for (Device x : s.backend.devices.values()) if (x.owner != null && x.owner.equals(r.s("userid"))) d = x;
            if (d == null) return err("201", "请先绑定车载WiFi设备");
        }
        switch (kind) {
            case "101":
                // The play notice is only acknowledged here: nothing is sent to any device, and
                // the device's state is left unchanged.
                return ok("msg", "已通知设备");
            case "107": {
                String f = r.s("frequency");
                double v;
                try {
                    v = Double.parseDouble(f);
                } catch (Exception e) {
                    return err("201", "频率无效");
                }
                if (v < 87.5 || v > 108.0) return err("201", "频率须在87.5~108.0之间");
                d.frequency = f;
                return ok("msg", "调频成功", "frequency", d.frequency);
            }
            case "108":
                return ok("frequency", d.frequency);
            case "105": {
                String v = r.s("volume");
                int n;
                try {
                    n = Integer.parseInt(v);
                } catch (Exception e) {
                    return err("201", "音量无效");
                }
                if (n < 0 || n > 10) return err("201", "音量须在0~10之间");
                d.volume = String.valueOf(n);
                return ok("volume", d.volume);
            }
            default:
                if (r.s("volume") != null || kind.startsWith("10")) return ok("volume", d.volume);
                return ok();
        }
    }
}
