// Stand-in for the app's server (not the real one): a small HTTPS server on 127.0.0.1:443 that
// answers the app's API and pages (Api) and the other hosts the app names (H5 pages, files, Qiniu),
// from in-memory state seeded from stubs/server/seed.json.
package partyserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Tests call {@link #start()} (once per JVM; key store -Dpartyserver.keystore, default
 * target/stub.p12; seed -Dpartyserver.seed, default stubs/server/seed.json) and read the model
 * with {@link #state()} (lock it while reading), {@link #table}, {@link #user}, {@link #smsCode};
 * {@link #reset()} reloads the seed. A copy loaded by another class loader (Robolectric's sandbox)
 * hands on to the one in the system class loader, so there is one server and one state.
 */
public final class StubServer {
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .disableHtmlEscaping().create();
    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILE = Pattern.compile("filename=\"([^\"]*)\"");
    private static HttpsServer server;

    private StubServer() {
    }

    public static synchronized void start() {
        Class<?> home = home();
        if (home != null) {
            delegate(home, "start");
            return;
        }
        if (server != null) {
            return;
        }
        try {
            reset();
            char[] pw = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("partyserver.keystore", "target/stub.p12"))) {
                ks.load(in, pw);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pw);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 443), 50);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            s.createContext("/", StubServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "party-stub-server");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    /** The whole model: the seed's tables plus sessions, smsCodes, orders, uploads and files (path to bytes). */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> state() {
        Class<?> home = home();
        return home != null ? (Map<String, Object>) delegate(home, "state") : Api.ST;
    }

    /** Reloads the seed and forgets sessions, codes, orders and uploads. */
    @SuppressWarnings("unchecked")
    public static void reset() {
        Class<?> home = home();
        if (home != null) {
            delegate(home, "reset");
            return;
        }
        try (Reader in = new InputStreamReader(new FileInputStream(
                System.getProperty("partyserver.seed", "stubs/server/seed.json")), StandardCharsets.UTF_8)) {
            Map<String, Object> seed = GSON.fromJson(in, Map.class);
            synchronized (Api.ST) {
                Api.ST.clear();
                Api.ST.putAll(seed);
                for (String k : new String[]{"sessions", "smsCodes", "files"}) {
                    Api.ST.put(k, new LinkedHashMap<String, Object>());
                }
                Api.ST.put("orders", new ArrayList<Object>());
                Api.ST.put("uploads", new ArrayList<Object>());
            }
        } catch (IOException e) {
            throw new IllegalStateException("stub server seed not read", e);
        }
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> table(String name) {
        return (List<Map<String, Object>>) state().get(name);
    }

    public static Map<String, Object> user(String userId) {
        for (Map<String, Object> u : table("users")) {
            if (userId.equals(u.get("userId"))) {
                return u;
            }
        }
        return null;
    }

    /** The last SMS code sent to this phone (forgotten once used). */
    public static String smsCode(String phone) {
        Object code = ((Map<?, ?>) state().get("smsCodes")).get(phone);
        return code == null ? null : code.toString();
    }

    private static Class<?> home() {
        ClassLoader sys = ClassLoader.getSystemClassLoader();
        if (StubServer.class.getClassLoader() == sys) {
            return null;
        }
        try {
            return Class.forName(StubServer.class.getName(), true, sys);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    private static Object delegate(Class<?> home, String method) {
        try {
            return home.getMethod(method).invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One request: query and form fields in p, the uploaded file if any, the session's user. */
    static final class Req {
        String method, host, path, sid, user, fileName, setCookie;
        byte[] file;
        final Map<String, String> p = new LinkedHashMap<>();

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            Req r = read(ex);
            String type = "application/json;charset=UTF-8";
            byte[] body;
            int code = 200;
            synchronized (Api.ST) {
                Object sid = r.sid == null ? null : Api.map(Api.ST, "sessions").get(r.sid);
                r.user = sid == null ? null : sid.toString();
                if (r.host.equals("uc.qbox.me")) {
                    body = json(qiniuZone());
                } else if (r.host.endsWith("qiniup.com")) {
                    body = json(qiniuUpload(r));
                    ex.getResponseHeaders().set("X-Reqid", "stub" + System.nanoTime());
                } else if (r.host.equals("uplog.qbox.me")) {
                    body = json(Api.o());
                } else if (r.path.startsWith("/files/") || r.host.equals("media.example")) {
                    String ext = r.path.substring(r.path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
                    type = ext.equals("png") || ext.equals("jpg") ? "image/png" : ext.equals("apk")
                            ? "application/vnd.android.package-archive" : ext.equals("pdf") ? "application/pdf"
                            : ext.equals("m3u8") ? "application/vnd.apple.mpegurl" : "video/mp4";
                    body = file(r.path);
                } else if (r.host.equals("party-api.example") && r.path.startsWith("/bzhyAppServer/")) {
                    String path = r.path.substring("/bzhyAppServer/".length());
                    String html = r.method.equals("GET") ? Api.page(path, r) : null;
                    Object answer = html == null ? Api.call(path, r) : null;
                    if (html != null) {
                        type = "text/html;charset=UTF-8";
                        body = html.getBytes(StandardCharsets.UTF_8);
                    } else {
                        code = answer == null ? 404 : 200;
                        body = json(answer == null ? Api.o("nRes", 0, "vcRes", "接口不存在") : answer);
                    }
                } else {
                    type = "text/html;charset=UTF-8";
                    body = Api.hostPage(r).getBytes(StandardCharsets.UTF_8);
                }
            }
            if (r.setCookie != null) {
                ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + r.setCookie + "; Path=/; HttpOnly");
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static byte[] json(Object o) {
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
        r.path = ex.getRequestURI().getPath();
        form(r.p, ex.getRequestURI().getRawQuery());
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/") && type.contains("boundary=")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
            multipart(r, buf.toByteArray(), boundary);
        } else {
            form(r.p, new String(buf.toByteArray(), StandardCharsets.UTF_8));
        }
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        Matcher m = Pattern.compile("JSESSIONID=([^;\\s]+)").matcher(cookies == null ? "" : String.join(";", cookies));
        r.sid = m.find() ? m.group(1) : null;
        return r;
    }

    private static void form(Map<String, String> into, String raw) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            if (!k.isEmpty()) {
                into.put(URLDecoder.decode(k, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static void multipart(Req r, byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = part.substring(0, end);
            String data = part.substring(end + 4);
            if (data.endsWith("\r\n")) {
                data = data.substring(0, data.length() - 2);
            }
            Matcher name = NAME.matcher(head);
            Matcher file = FILE.matcher(head);
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                r.file = bytes;
                r.fileName = new String(file.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            } else if (name.find()) {
                r.p.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    /** An uploaded file, or placeholder bytes made for the path (png/jpg image, apk, pdf, stream). */
    private static byte[] file(String path) throws IOException {
        Object uploaded = Api.map(Api.ST, "files").get(path);
        if (uploaded instanceof byte[]) {
            return (byte[]) uploaded;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (path.endsWith(".png") || path.endsWith(".jpg")) {
            BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
            int rgb = path.hashCode() | 0x404040;
            for (int y = 0; y < 90; y++) {
                for (int x = 0; x < 160; x++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ImageIO.write(img, "png", out);
        } else if (path.endsWith(".apk")) {
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("placeholder.txt"));
                zip.write(("placeholder package " + path).getBytes(StandardCharsets.UTF_8));
            }
        } else if (path.endsWith(".pdf")) {
            out.write(("%PDF-1.4\n% placeholder document " + path + "\n%%EOF\n").getBytes(StandardCharsets.UTF_8));
        } else if (path.endsWith(".m3u8")) {
            out.write("#EXTM3U\n#EXT-X-ENDLIST\n".getBytes(StandardCharsets.UTF_8));
        } else {
            out.write(("placeholder media " + path).getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    /** Answer to Qiniu's AutoZone query (uc.qbox.me/v2/query): upload to upload.qiniup.com. */
    private static Map<String, Object> qiniuZone() {
        // The answer is the same for every query: the access key and bucket that Qiniu's zone
        // query takes are ignored here, while the real service answers with the zone of the bucket
        // that was named.
        Map<String, Object> up = new LinkedHashMap<>();
        for (String k : new String[]{"acc", "src", "old_acc", "old_src"}) {
            up.put(k, Api.o("main", new String[]{"upload.qiniup.com"}, "backup", new String[]{"up.qiniup.com"}));
        }
        return Api.o("ttl", 86400, "up", up);
    }

    /** Qiniu form upload (fields token, key, file): keeps the file under /files/qiniu/<key>, noting the token. */
    private static Map<String, Object> qiniuUpload(Req r) {
        if (r.file == null) {
            return Api.o("error", "file is empty");
        }
        CRC32 crc = new CRC32();
        crc.update(r.file);
        // Without a key field the key becomes "stub-" plus the CRC32 of the file, where Qiniu
        // would use the file's content hash as the key.
        String key = r.p.containsKey("key") ? r.s("key") : "stub-" + Long.toHexString(crc.getValue());
        Api.map(Api.ST, "files").put("/files/qiniu/" + key, r.file);
        // The token is only recorded for tests to read and is never checked, unlike Qiniu, which
        // refuses an upload whose token is missing or invalid.
        Api.list(Api.ST, "uploads").add(Api.o("kind", "qiniu", "key", key, "token", r.s("token"), "name", r.fileName, "size", r.file.length,
                "url", "https://party-api.example/files/qiniu/" + key));
        // The returned hash is "Fstub" plus the file's CRC32 in hex, not the content hash that
        // Qiniu computes.
        return Api.o("hash", "Fstub" + Long.toHexString(crc.getValue()), "key", key);
    }
}
