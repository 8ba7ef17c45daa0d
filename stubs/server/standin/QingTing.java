// Stand-in for the QingTing open API and its audio host, run on this machine for tests and the start command.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import standin.StandIn.Req;
import standin.StandIn.Res;

import static standin.Backend.str;
import static standin.StandIn.m;

/**
 * The QingTing open API (api.open.qingting.fm, paths as fm/qingting/RequestPathTable builds them) over the
 * backend's music catalogue, and the audio host the media-center list names (this stand-in).
 */
public final class QingTing {
    static final String HOST = "api.open.qingting.fm";

    private final StandIn s;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Map<String, byte[]> audio = new ConcurrentHashMap<>();

    QingTing(StandIn s) {
        this.s = s;
    }

    /** The host[:port] the media-center list gives for audio files: this stand-in. */
    public String audioDomain() {
        return "127.0.0.1:" + s.port;
    }

    Res handle(Req r) {
        String[] g = r.segments();
        if (r.path.equals("access")) {
            if (r.s("client_id") == null || r.s("client_id").isEmpty()) return Res.text(400, "application/json", "{\"errorno\":400,\"errormsg\":\"client_id required\"}");
            String t = s.backend.hex(16);
            tokens.add(t);
            return Res.json(m("access_token", t, "token_type", "bearer", "expires_in", 7200));
        }
        if (g.length >= 2 && g[0].equals("v6") && g[1].equals("media")) {
            String t = r.query.get("access_token");
            if (t == null || !tokens.contains(t)) {
                return Res.json(m("errorno", 401, "errormsg", "invalid access_token"));
            }
            synchronized (s.backend) {
                return Res.json(api(g));
            }
        }
        if (r.method.equals("GET") || r.method.equals("HEAD")) return file(r, g);
        return Res.text(404, "text/plain", "not found");
    }

    /** Audio of the catalogue's programs (audio/<channel>/<n>.wav) and live streams (/live/<channel>/...). */
    private Res file(Req r, String[] g) {
        String key = null;
        if (g.length == 3 && g[0].equals("audio")) {
            JsonObject c = s.backend.channelData(g[1]);
            try {
                int n = Integer.parseInt(g[2].replace(".wav", ""));
                if (c != null && n >= 1 && n <= c.getAsJsonArray("programs").size() && g[2].endsWith(".wav")) key = r.path;
            } catch (NumberFormatException ignored) {
                // not a program file
            }
        } else if (g.length >= 3 && g[0].equals("live") && s.backend.channelData(g[1]) != null) {
            key = "live/" + g[1];
        }
        if (key == null) return Res.text(404, "text/plain", "no such audio");
        // The audio served here is made by StandIn.wav and cached per path, so every program and
        // live stream plays generated sound rather than recorded programme audio from a media
        // host.
        return Res.bytes("audio/wav", audio.computeIfAbsent(key, k -> StandIn.wav(k, 1500)));
    }

    private Object api(String[] g) {
        String p = String.join("/", java.util.Arrays.copyOfRange(g, 2, g.length));
        JsonObject music = s.backend.music;
        if (p.equals("mediacenterlist")) {
            Map<String, Object> mc = m("name", "standin", "access", "public", "domain", audioDomain(), "backup_ips", "", "codename", "standin",
                    "protocol", "http", "replay", "", "resource_provided", "", "result", "", "slidereplay", "", "test_path", "/speedtest",
                    "type", "m4a", "weight", 1);
            Object group = m("mediacenters", new Object[]{mc});
            return m("errorno", 0, "errormsg", "", "data", m("storedaudio_m4a", group, "radiostations_hls", group,
                    "radiostations_hls_https", group, "radiostations_http", group, "radiostations_download", group));
        }
        if (p.equals("categories")) {
            List<Object> l = new ArrayList<>();
            for (JsonElement e : music.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                l.add(m("id", Integer.parseInt(str(c, "id")), "name", str(c, "name"), "sequence", l.size() + 1, "section_id", Integer.parseInt(str(c, "id")), "type", "category"));
            }
            return data(l);
        }
        if (g.length == 4 && g[2].equals("categories")) {
            JsonObject c = Backend.find(music.getAsJsonArray("categories"), "id", g[3]);
            if (c == null) return data(new ArrayList<>());
            List<Object> values = new ArrayList<>();
            for (JsonElement e : c.getAsJsonArray("subcategories")) {
                values.add(m("id", str(e.getAsJsonObject(), "id"), "name", str(e.getAsJsonObject(), "name"), "sequence", values.size() + 1));
            }
            List<Object> l = new ArrayList<>();
            l.add(m("id", Integer.parseInt(str(c, "id")), "name", str(c, "name"), "values", values));
            return data(l);
        }
        if (g.length >= 9 && g[2].equals("categories") && g[4].equals("channels")) {
            JsonObject c = Backend.find(music.getAsJsonArray("categories"), "id", g[3]);
            List<Object> all = new ArrayList<>();
            if (c != null) {
                for (JsonElement sc : c.getAsJsonArray("subcategories")) {
                    boolean match = !g[5].equals("attr") || str(sc.getAsJsonObject(), "id").equals(g[6]);
                    if (!match) continue;
                    for (JsonElement sv : sc.getAsJsonObject().getAsJsonArray("channels")) all.add(channel(s.backend.channelData(sv.getAsString())));
                }
            }
            int n = g.length;
            return pageOf(all, g[n - 3], g[n - 1]);
        }
        if (g.length == 4 && g[2].equals("channelondemands")) {
            JsonObject c = s.backend.channelData(g[3]);
            return c == null ? m("errorno", 404, "errormsg", "no such channel") : m("data", channel(c));
        }
        if (g.length == 9 && g[2].equals("channelondemands") && g[4].equals("programs")) {
            JsonObject c = s.backend.channelData(g[3]);
            List<Object> all = new ArrayList<>();
            if (c != null) for (int i = 1; i <= c.getAsJsonArray("programs").size(); i++) all.add(program(c, i));
            return pageOf(all, g[6], g[8]);
        }
        if (g.length == 4 && g[2].equals("programs")) {
            long id;
            try {
                id = Long.parseLong(g[3]);
            } catch (NumberFormatException e) {
                return m("errorno", 404, "errormsg", "no such program");
            }
            JsonObject c = s.backend.channelData(String.valueOf(id / 1000));
            int n = (int) (id % 1000);
            if (c == null || n < 1 || n > c.getAsJsonArray("programs").size()) return m("errorno", 404, "errormsg", "no such program");
            return m("data", program(c, n));
        }
        if (g.length == 6 && g[2].equals("search")) {
            String kw = g[3], type = g[5];
            List<Object> ch = new ArrayList<>(), pr = new ArrayList<>();
            for (JsonElement e : music.getAsJsonArray("channels")) {
                JsonObject c = e.getAsJsonObject();
                Map<String, Object> base = m("category_name", "", "category_id", Integer.parseInt(str(c, "category_id")), "cover", str(c, "thumb"), "score", "1.0");
                if (str(c, "title").contains(kw)) {
                    Map<String, Object> d = m("id", Integer.parseInt(str(c, "sourcevalue")), "title", str(c, "title"), "rank", ch.size() + 1,
                            "type", "channel_ondemand", "star", 5, "keywords", str(c, "title"), "updatetime", str(c, "update_time"), "description", str(c, "description"));
                    d.putAll(base);
                    ch.add(d);
                }
                JsonArray ps = c.getAsJsonArray("programs");
                for (int i = 0; i < ps.size(); i++) {
                    String t = str(ps.get(i).getAsJsonObject(), "title");
                    if (!t.contains(kw)) continue;
                    Map<String, Object> d = m("id", Integer.parseInt(str(c, "sourcevalue")) * 1000 + i + 1, "title", t, "rank", pr.size() + 1,
                            "type", "program_ondemand", "parent_id", Integer.parseInt(str(c, "sourcevalue")), "parent_type", "channel_ondemand",
                            "parent_name", str(c, "title"), "updatetime", str(c, "update_time"));
                    d.putAll(base);
                    pr.add(d);
                }
            }
            // a typed search answers with its one group
            if (type.equals("channel_ondemand")) pr.clear();
            if (type.equals("program_ondemand")) ch.clear();
            List<Object> groups = new ArrayList<>();
            if (!ch.isEmpty()) groups.add(m("groupValue", "channel_ondemand", "doclist", m("docs", ch)));
            if (!pr.isEmpty()) groups.add(m("groupValue", "program_ondemand", "doclist", m("docs", pr)));
            return m("total", ch.size() + pr.size(), "data", groups);
        }
        // live channels, billboards, recommendations, activities: this catalogue has none
        return data(new ArrayList<>());
    }

    private static Map<String, Object> data(List<Object> l) {
        return m("total", l.size(), "data", l);
    }

    private static Object pageOf(List<Object> all, String page, String size) {
        int p = Math.max(1, Integer.parseInt(page)), n = Math.max(1, Integer.parseInt(size));
        int from = Math.min(all.size(), (p - 1) * n);
        return m("total", all.size(), "data", new ArrayList<>(all.subList(from, Math.min(all.size(), from + n))));
    }

    private static Map<String, Object> channel(JsonObject c) {
        String t = str(c, "thumb");
        return m("id", Integer.parseInt(str(c, "sourcevalue")), "title", str(c, "title"), "name", str(c, "title"), "description", str(c, "description"),
                "update_time", str(c, "update_time"), "chatgroup_id", 0, "thumbs", m("small_thumb", t, "medium_thumb", t, "large_thumb", t),
                "category_id", Integer.parseInt(str(c, "category_id")), "type", "channel_ondemand", "record_enabled", 0,
                "latest_program", c.getAsJsonArray("programs").size() == 0 ? "" : str(c.getAsJsonArray("programs").get(c.getAsJsonArray("programs").size() - 1).getAsJsonObject(), "title"));
    }

    private static Map<String, Object> program(JsonObject c, int n) {
        JsonObject p = c.getAsJsonArray("programs").get(n - 1).getAsJsonObject();
        int id = Integer.parseInt(str(c, "sourcevalue")) * 1000 + n;
        int dur = Integer.parseInt(str(p, "duration"));
        return m("id", id, "title", str(p, "title"), "name", str(p, "title"), "type", "program_ondemand", "description", str(p, "description"),
                "update_time", str(c, "update_time"), "duration", dur, "chatgroup_id", 0, "sequence", n,
                "mediainfo", m("id", id, "duration", dur, "bitrates_url", new Object[]{m("bitrate", 24, "file_path", Backend.audioPath(str(c, "sourcevalue"), n))}));
    }
}
