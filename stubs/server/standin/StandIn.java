/*
 * Stand-in for the servers the app talks to, which can't be had here: the content server (its
 * host directory at hosts.example and hosts.vendor.example, and https://<domain>/cms-user/ for
 * each domain the directory gives), the market and the bus and geocoding services. Plain Java on
 * the JDK's HTTP server, keeping its data in memory, seeded from the files in stubs/data/. It
 * listens on this machine's ports 443 and 80; stubs/hosts (-Djdk.net.hosts.file) points the fixed
 * host names here, and its certificate (target/stubs.p12, made by the build) is the one the app
 * trusts (-Djavax.net.ssl.trustStore). Tests and the start command call start().
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandIn {
    /** One endpoint: its answer is sent as JSON, or as it is when it is a Reply; null is 404. */
    public interface Endpoint {
        Object handle(Request request) throws Exception;
    }

    public static final class Request {
        public final String host;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> headers;

        Request(String host, String path, Map<String, String> params, Map<String, String> headers) {
            this.host = host;
            this.path = path;
            this.params = params;
            this.headers = headers;
        }

        /** A parameter of the query or form body, "" when absent. */
        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        /** Further headers of the answer (e.g. Content-Disposition). */
        public final Map<String, String> headers = new LinkedHashMap<>();
        /** Sent in chunks, without a Content-Length, as a server that streams its answers sends them. */
        public boolean chunked;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    public static final Gson GSON = new GsonBuilder().create();

    /** Host name -> path (after the host, no leading "/") -> endpoint. */
    private static final Map<String, Map<String, Endpoint>> SITES = new HashMap<>();
    private static boolean started;

    private StandIn() {
    }

    /** Serves path on each of the hosts. */
    public static synchronized void serve(String path, Endpoint endpoint, String... hosts) {
        for (String host : hosts) {
            SITES.computeIfAbsent(host, h -> new LinkedHashMap<>()).put(path, endpoint);
        }
    }

    /** A seed file of stubs/data as JSON. */
    public static JsonElement seed(String name) {
        try {
            return new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/data", name)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the servers once per JVM; later calls do nothing. */
    public static synchronized void start() {
        if (started) {
            return;
        }
        ContentServer.register();
        Home.register();
        HomeContent.register();
        Market.register();
        Conference.register();
        // After Conference: the member paths (v1/conference/member, v1/tjcc/member) are Posters'.
        Posters.register();
        Media.register();
        Questionnaires.register();
        Votes.register();
        Events.register();
        CampusBus.register();
        Ptx.register();
        try {
            InetAddress local = InetAddress.getByName("127.0.0.1");
            HttpsServer https = HttpsServer.create(new InetSocketAddress(local, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            HttpServer http = HttpServer.create(new InetSocketAddress(local, 80), 0);
            for (HttpServer server : new HttpServer[] {https, http}) {
                server.createContext("/", StandIn::exchange);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread thread = new Thread(r, "stand-in");
                    thread.setDaemon(true);
                    return thread;
                }));
                server.start();
            }
        } catch (BindException e) {
            // Already serving from this JVM (another class loader started it); anything else, such
            // as a port this user may not open, is an error.
            if (!String.valueOf(e.getMessage()).contains("in use")) {
                throw new IllegalStateException(e);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        started = true;
    }

    /** The endpoint of the path, or of the longest "prefix/*" that the path starts with. */
    public static synchronized Endpoint find(String host, String path) {
        Map<String, Endpoint> site = SITES.get(host);
        if (site == null) {
            return null;
        }
        for (String prefix = path; ; prefix = prefix.substring(0, prefix.lastIndexOf('/'))) {
            Endpoint endpoint = site.get(prefix.equals(path) ? path : prefix + "/*");
            if (endpoint != null || prefix.indexOf('/') < 0) {
                return endpoint;
            }
        }
    }

    /** A file of stubs/data/files as it is, or null. */
    public static Reply file(String name) throws IOException {
        java.nio.file.Path file = Paths.get("stubs/data/files").resolve(name).normalize();
        if (!file.startsWith(Paths.get("stubs/data/files")) || !Files.isRegularFile(file)) {
            return null;
        }
        String type = Files.probeContentType(file);
        return new Reply(200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "target/stubs.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private static void exchange(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceAll(":\\d+$", "");
            String path = exchange.getRequestURI().getPath().substring(1);
            Map<String, String> params = new LinkedHashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
            Map<String, String> headers = new HashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            Endpoint endpoint = find(host, path);
            Object answer = endpoint == null ? null : endpoint.handle(new Request(host, path, params, headers));
            Reply reply = answer instanceof Reply ? (Reply) answer
                    : answer == null ? new Reply(404, "text/plain", ("no " + host + "/" + path).getBytes(StandardCharsets.UTF_8))
                    : new Reply(200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            reply.headers.forEach(exchange.getResponseHeaders()::set);
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            exchange.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.chunked ? 0 : reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(head ? new byte[0] : reply.body);
            }
        } catch (Exception e) {
            byte[] body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    private static void parse(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty() || !form.contains("=")) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }
}
