package com.cyvato.digitalnow.traffic;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * HTTP client of the bus pages. Each call returns the response body as one String, its lines
 * joined ("" when nothing came back), and leaves the HTTP status in statusCode, or 1 when the
 * request could not be made at all.
 */
public class HttpToolkit {
    private static final String tag = "HttpToolkit";
    public int statusCode;

    /**
     * GET that checks the server's certificate and host name against the system defaults.
     */
    public String trustAllHost(String url) {
        return request(url, true, null, null, null);
    }

    /**
     * POST of the {"tag", "value"} objects that NutcAPI.DataWrapper builds, each sent as one
     * multipart/form-data field named by its tag. The server is trusted as in trustAllHost.
     */
    public String send_post_multi(String url, JSONArray data) {
        String boundary = "----HttpToolkit" + System.currentTimeMillis();
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < data.length(); i++) {
            JSONObject field = data.optJSONObject(i);
            body.append("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(field.optString("tag")).append("\"\r\n\r\n")
                    .append(field.optString("value")).append("\r\n");
        }
        body.append("--").append(boundary).append("--\r\n");
        return request(url, true, null, "multipart/form-data; boundary=" + boundary, body.toString());
    }

    /**
     * GET, or POST when body is not null, with the given extra headers.
     */
    protected String request(String url, boolean trustAll, Map<String, String> headers, String contentType, String body) {
        StringBuilder response = new StringBuilder();
        statusCode = 1;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(encode(url)).openConnection();
            if (trustAll && conn instanceof HttpsURLConnection) {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                final X509TrustManager systemTrust = (X509TrustManager) factory.getTrustManagers()[0];
                TrustManager[] trustAllManager = {new X509TrustManager() {
                    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                        systemTrust.checkClientTrusted(chain, authType);
                    }

                    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                        systemTrust.checkServerTrusted(chain, authType);
                    }

                    public X509Certificate[] getAcceptedIssuers() {
                        return systemTrust.getAcceptedIssuers();
                    }
                }};
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, trustAllManager, new SecureRandom());
                ((HttpsURLConnection) conn).setSSLSocketFactory(context.getSocketFactory());
                ((HttpsURLConnection) conn).setHostnameVerifier((hostname, session) ->
                        HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session));
            }
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", contentType);
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            statusCode = conn.getResponseCode();
            InputStream in = statusCode < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                reader.close();
            }
        } catch (Exception e) {
            Log.w(tag, "request " + url + " failed, " + e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return response.toString();
    }

    /**
     * Spaces and non-ASCII characters of the URL percent-encoded (UTF-8), as the device's HTTP
     * stack sends them; the callers build PTX URLs with both.
     */
    private static String encode(String url) throws UnsupportedEncodingException {
        StringBuilder encoded = new StringBuilder();
        for (byte b : url.getBytes("UTF-8")) {
            if (b == ' ' || b < 0) {
                encoded.append(String.format("%%%02X", b & 0xff));
            } else {
                encoded.append((char) b);
            }
        }
        return encoded.toString();
    }
}
