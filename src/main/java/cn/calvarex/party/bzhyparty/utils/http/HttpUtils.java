/*
 * Sends form posts, multipart uploads and GETs through HttpURLConnection, and all of them share
 * one static cookie store. Each public method builds its request. open then attaches the cookies
 * stored for that URL, and read records the reply's cookies before it returns the body as text.
 * Any exception, or a status outside 200–299, is logged and becomes null, so callers must check
 * for null before they parse.
 */
package cn.calvarex.party.bzhyparty.utils.http;

import android.text.TextUtils;

import cn.calvarex.party.bzhyparty.utils.logs.Logger;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 与服务器的HTTP通讯（表单POST、文件上传、GET）。
 * 登录后服务器下发的会话Cookie保存在本类中，之后的每个请求都会带上。
 * 返回响应内容，失败（网络错误或非2xx）返回null。
 */
public class HttpUtils {

    private static final String CHARSET = "UTF-8";
    /**
     * Both timeouts are in milliseconds: 15 seconds to connect and 30 seconds for each read.
     */
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;

    private static final Logger logger = Logger.getLogger();
    /**
     * With a null store, CookieManager uses its in-memory default, so saved cookies last only as
     * long as the process; ACCEPT_ALL keeps cookies from any host.
     */
    private static final CookieManager cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);

    private HttpUtils() {
    }

    public static String post(String url) {
        // This sends an empty body, but the request is still a POST with the form content type.
        return post(url, Collections.<String, String>emptyMap());
    }

    /**
     * application/x-www-form-urlencoded表单提交，null值按空串发送
     */
    public static String post(String url, Map<String, String> params) {
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // The separator goes before every pair except the first, which gives
                // key=value&key=value.
                if (body.length() > 0) {
                    body.append('&');
                }
                String value = entry.getValue() == null ? "" : entry.getValue();
                // Keys and values are URL-encoded as UTF-8, so a space becomes + and non-ASCII
                // text becomes percent-escaped bytes.
                body.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=')
                        .append(URLEncoder.encode(value, CHARSET));
            }
            HttpURLConnection conn = open(url, "POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
            conn.setDoOutput(true);
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes(CHARSET));
            out.close();
            return read(conn);
        } catch (Exception e) {
            logger.e(e);
            return null;
        }
    }

    /**
     * multipart/form-data上传：先写表单字段，再写每个文件（字段名file）
     */
    public static String post(String url, List<String> filePaths, LinkedHashMap<String, String> params) {
        // The boundary is made from the current time. Every part starts with it, and the closing
        // line adds two trailing dashes.
        String boundary = "----bzhyparty" + System.currentTimeMillis();
        try {
            HttpURLConnection conn = open(url, "POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            conn.setDoOutput(true);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            // Each field becomes its own part, written in the map's insertion order before any
            // file.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String value = entry.getValue() == null ? "" : entry.getValue();
                out.write(("--" + boundary + "\r\n"
                        + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
                        + value + "\r\n").getBytes(CHARSET));
            }
            for (String path : filePaths) {
                File file = new File(path);
                // The content type is guessed from the file name's extension, and an unknown
                // extension falls back to application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                out.write(("--" + boundary + "\r\n"
                        + "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n"
                        + "Content-Type: " + (type == null ? "application/octet-stream" : type) + "\r\n\r\n")
                        .getBytes(CHARSET));
                // A missing or unreadable file throws here, so the whole upload returns null.
                InputStream in = new FileInputStream(file);
                copy(in, out);
                in.close();
                // The line break after the file bytes ends that part before the next boundary.
                out.write("\r\n".getBytes(CHARSET));
            }
            out.write(("--" + boundary + "--\r\n").getBytes(CHARSET));
            out.close();
            return read(conn);
        } catch (Exception e) {
            logger.e(e);
            return null;
        }
    }

    public static String get(String url) {
        try {
            return read(open(url, "GET"));
        } catch (Exception e) {
            logger.e(e);
            return null;
        }
    }

    /**
     * 打开连接并带上已保存的Cookie
     */
    private static HttpURLConnection open(String url, String method) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(CONNECT_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        conn.setUseCaches(false);
        conn.setInstanceFollowRedirects(true);
        // This asks the store for the cookies that match this URL and joins them into one Cookie
        // header, separated by "; ".
        List<String> cookies = cookieManager.get(URI.create(url), Collections.<String, List<String>>emptyMap()).get("Cookie");
        if (cookies != null && !cookies.isEmpty()) {
            conn.setRequestProperty("Cookie", TextUtils.join("; ", cookies));
        }
        return conn;
    }

    /**
     * 保存响应的Set-Cookie，读出响应内容；非2xx返回null
     */
    private static String read(HttpURLConnection conn) throws IOException {
        try {
            // Asking for the status code sends the request and waits for the reply.
            int code = conn.getResponseCode();
            // Cookies are stored before the status check, so a Set-Cookie header on an error reply
            // is still kept.
            cookieManager.put(URI.create(conn.getURL().toString()), conn.getHeaderFields());
            if (code < 200 || code >= 300) {
                logger.e("HTTP " + code + " " + conn.getURL());
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            copy(in, bytes);
            in.close();
            // The whole body is buffered in memory and decoded as UTF-8, whatever charset the
            // server declared.
            return bytes.toString(CHARSET);
        } finally {
            // disconnect runs on every path, including the non-2xx return and a failed read.
            conn.disconnect();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        // This copies in 8 KB chunks until read returns -1, and writes only the bytes actually
        // read.
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
