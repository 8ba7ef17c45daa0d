// Stand-in for the Qiniu upload and CDN hosts and the static files the data names, run on this machine.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import standin.StandIn.Req;
import standin.StandIn.Res;

import static standin.StandIn.m;

/**
 * Qiniu form upload (the zone hosts of qiniu-android-sdk 7.2.3), the CDN the app reads uploads back from
 * (QiniuUtils.DOMAIN), and the static files any other named URL points at: images, H5 pages, the APK.
 */
public final class Qiniu {
    static final List<String> UPLOAD_HOSTS = Arrays.asList("upload.qiniu.com", "up.qiniu.com", "upload-z1.qiniu.com", "up-z1.qiniu.com",
            "183.136.139.10", "115.231.182.136", "106.38.227.27", "106.38.227.28");
    static final String CDN_HOST = "upload-cdn.example";

    private final StandIn s;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    Qiniu(StandIn s) {
        this.s = s;
    }

    /** The keys uploaded so far. */
    public Set<String> keys() {
        return files.keySet();
    }

    public byte[] file(String key) {
        return files.get(key);
    }

    String newToken() {
        // the SDK takes only a well-formed upload token: access key, signature, URL-safe Base64 of the put policy
        String policy = "{\"scope\":\"mifi-head\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        String t = "standin:" + s.backend.hex(12) + ":"
                + java.util.Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        tokens.add(t);
        return t;
    }

    /** True when url is the CDN address of an uploaded file. */
    boolean has(String url) {
        String prefix = "http://" + CDN_HOST + "/";
        return url.startsWith(prefix) && files.containsKey(url.substring(prefix.length()));
    }

    /** POST multipart/form-data with token, key and file; reply {hash, key} and the X-Reqid header the SDK requires. */
    Res upload(Req r) {
        Res res;
        Map<String, byte[]> parts = multipart(r);
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null;
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : null;
        byte[] file = parts.get("file");
        if (!"POST".equals(r.method) || token == null || !tokens.contains(token)) {
            res = Res.text(401, "application/json", "{\"error\":\"bad token\"}");
        } else if (file == null || file.length == 0) {
            res = Res.text(400, "application/json", "{\"error\":\"file is empty\"}");
        } else if (parts.containsKey("crc32") && !new String(parts.get("crc32"), StandardCharsets.UTF_8).equals(String.valueOf(crc32(file)))) {
            res = Res.text(406, "application/json", "{\"error\":\"crc32 not match\"}");
        } else {
            if (key == null) key = s.backend.hex(8);
            files.put(key, file);
            StandIn.log("qiniu: stored " + key + " (" + file.length + " bytes)");
            res = Res.json(m("hash", Integer.toHexString(Arrays.hashCode(file)), "key", key));
            res.type = "application/json"; // the SDK parses the body only for exactly this type
        }
        res.headers.put("X-Reqid", s.backend.hex(8));
        res.headers.put("X-Log", "standin");
        return res;
    }

    Res cdn(Req r) {
        byte[] b = files.get(Req.dec(r.path));
        return b == null ? Res.text(404, "text/plain", "no such key") : Res.bytes(type(b), b);
    }

    /** Images by extension, the app's APK, an H5 page for anything else asked with GET. */
    Res files(Req r) {
        if (!"GET".equals(r.method) && !"HEAD".equals(r.method)) return Res.text(404, "application/json", "{\"code\":\"404\",\"msg\":\"not found\"}");
        String p = r.path.toLowerCase();
        String url = r.host + "/" + r.path;
        if (p.matches(".*\\.(png|jpg|jpeg|gif|webp|bmp)$")) return Res.bytes("image/png", StandIn.png(url, 96, 96, null));
        if (p.endsWith(".apk")) return Res.bytes("application/vnd.android.package-archive", emptyZip());
        String title = r.path.isEmpty() ? r.host : r.path.replaceAll("\\.html?$", "");
        return Res.html(title, "stand-in page for http://" + url);
    }

    private static byte[] emptyZip() {
        byte[] z = new byte[22];
        z[0] = 'P';
        z[1] = 'K';
        z[2] = 5;
        z[3] = 6;
        return z;
    }

    private static long crc32(byte[] b) {
        java.util.zip.CRC32 c = new java.util.zip.CRC32();
        c.update(b);
        return c.getValue();
    }

    private static String type(byte[] b) {
        return b.length > 3 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G' ? "image/png" : "application/octet-stream";
    }

    private static Map<String, byte[]> multipart(Req r) {
        Map<String, byte[]> parts = new HashMap<>();
        String type = r.header("Content-Type");
        int bi = type == null ? -1 : type.indexOf("boundary=");
        if (bi < 0) return parts;
        byte[] sep = ("--" + type.substring(bi + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] b = r.body;
        int pos = indexOf(b, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            int next = indexOf(b, sep, start);
            if (next < 0) break;
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
                int ni = head.indexOf("name=\"");
                if (ni >= 0) {
                    String name = head.substring(ni + 6, head.indexOf('"', ni + 6));
                    int end = next - 2; // the CRLF before the boundary
                    parts.put(name, Arrays.copyOfRange(b, headEnd + 4, Math.max(headEnd + 4, end)));
                }
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = from; i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }
}
