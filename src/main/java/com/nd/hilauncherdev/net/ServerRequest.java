/*
 * addCommonParams fills a map that post then sends as request headers, so callers build the map
 * first and pass the same body string to both calls. post blocks the calling thread and returns
 * the status together with the body text for any HTTP response, error statuses included.
 */
package com.nd.hilauncherdev.net;

import android.content.Context;
import android.os.Build;

import com.nd.hilauncherdev.kitset.util.NetworkUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;

/**
 * A synchronous JSON POST to one of the app's servers. The common parameters travel as request
 * headers, the JSON as the body.
 */
public class ServerRequest {

    private final String url;

    public ServerRequest(String url) {
        this.url = url;
    }

    /** Who is asking (app version, device, system, language) and the body's MD5 as "Sign". */
    public static void addCommonParams(Map<String, String> params, Context context, String body) {
        params.put("PID", context.getPackageName());
        params.put("DivideVersion", NetworkUtils.getVersionName(context));
        params.put("SupPhone", NetworkUtils.getMachineName());
        params.put("SupFirm", Build.VERSION.RELEASE);
        params.put("Language", NetworkUtils.getLanguage());
        try {
            // A null body hashes as an empty string, matching what post sends for null.
            byte[] md5 = MessageDigest.getInstance("MD5").digest((body == null ? "" : body).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : md5) {
                // %02x pads each byte and prints it unsigned: 0x0a gives "0a" and -1 gives "ff",
                // so Sign is always 32 lowercase hex characters.
                hex.append(String.format("%02x", b));
            }
            params.put("Sign", hex.toString());
        } catch (Exception e) {
            // MD5 and UTF-8 are always there.
        }
    }

    /** Runs on the calling thread; null when the server cannot be reached. */
    public ServerResultHeader post(Map<String, String> params, String body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            for (Map.Entry<String, String> e : params.entrySet()) {
                conn.setRequestProperty(e.getKey(), e.getValue());
            }
            OutputStream out = conn.getOutputStream();
            out.write((body == null ? "" : body).getBytes("UTF-8"));
            out.close();
            int status = conn.getResponseCode();
            // From status 400 on, the error stream is read so that the server's error body is
            // still returned; that stream may be null, hence the check below.
            InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (in != null) {
                byte[] b = new byte[4096];
                int n;
                while ((n = in.read(b)) > 0) {
                    buf.write(b, 0, n);
                }
                in.close();
            }
            // The body is decoded as UTF-8 whatever charset the response declares.
            return new ServerResultHeader(status, buf.toString("UTF-8"));
        } catch (Exception e) {
            // Any connection, timeout or I/O failure yields null rather than a result.
            return null;
        } finally {
            // Runs on success and failure alike, releasing the connection.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
