// Stand-in for the app's backend: the /client-api/v1 API, the static app/help configs, the Firebase Installations and Remote Config endpoints, on 127.0.0.1.
package stub.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class BackendStub {
    /** Host names the app reaches on port 443 for the static files and Firebase. */
    public static final List<String> HOSTS = List.of("raw.githubusercontent.com", "storage.googleapis.com",
            "storage.yandexcloud.net", "firebaseinstallations.googleapis.com", "firebaseremoteconfig.googleapis.com");
    private static final String STORE_PASS = "changeit";
    private static final Set<String> CONFIG_ROUTES = Set.of("download-awg-config", "download-anonymous-awg-config",
            "download-awg-key", "download-vless-config", "download-anonymous-vless-config");
    private static final Pattern HELP = Pattern.compile(".*/mobile/help-config(?:-([a-z]{2}))?\\.json");

    private final Store store = new Store();
    private final Configs configs = new Configs();
    private final SecureRandom random = new SecureRandom();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-stub");
        t.setDaemon(true);
        return t;
    });
    private HttpServer http;
    private HttpsServer https;
    private Path trustStore;
    /** Remote Config values served to Firebase fetches and as app-config-android.json. */
    private final Map<String, String> remoteConfig = new LinkedHashMap<>();
    private int templateVersion = 1;
    /** Firebase installations: fid -> refresh token, and the auth tokens handed out. */
    private final Map<String, String> installations = new HashMap<>();
    private final Set<String> authTokens = new HashSet<>();

    private BackendStub() {
    }

    /** Starts the plain HTTP server on 127.0.0.1 (port 0 picks a free port). */
    public static BackendStub start(int httpPort) throws IOException {
        BackendStub s = new BackendStub();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
        s.http.createContext("/", s::handle);
        s.http.setExecutor(s.executor);
        s.remoteConfig.putAll(Configs.remoteConfigDefaults(
                Path.of(System.getProperty("stub.backend.defaults", "src/main/res/xml/remote_config_defaults.xml")), s.url()));
        s.http.start();
        return s;
    }

    /** Serves the same routes over HTTPS with the key in a PKCS12 keystore, made with keytool if absent. */
    public BackendStub startTls(int httpsPort, Path keystore) throws Exception {
        trustStore = ensureKeystore(keystore);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore)) {
            ks.load(in, STORE_PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASS.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this::handle);
        https.setExecutor(executor);
        https.start();
        // In-process HttpsURLConnection users (Firebase Installations and Remote Config) trust the certificate
        // too: under Robolectric, Conscrypt keeps the default trust manager it built before the trustStore
        // properties were set, so a client that relies on it would reject this server.
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(trustStore)) {
            trusted.load(in, STORE_PASS.toCharArray());
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trusted);
        SSLContext client = SSLContext.getInstance("TLS");
        client.init(null, tmf.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
        executor.shutdownNow();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The HTTPS port actually bound, or -1 without TLS. */
    public int httpsPort() {
        return https == null ? -1 : https.getAddress().getPort();
    }

    /** PKCS12 truststore (password changeit) holding the server certificate; set by startTls. */
    public Path trustStorePath() {
        return trustStore;
    }

    /** Test-only: the account becomes paid until the given time. */
    public void markPaid(String publicRequestId, Instant until) {
        store.markPaid(publicRequestId, until);
    }

    /** Writes a hosts file (for -Djdk.net.hosts.file) that maps HOSTS and localhost to 127.0.0.1. */
    public static void writeHostsFile(Path file) throws IOException {
        StringBuilder b = new StringBuilder("127.0.0.1 localhost\n");
        for (String h : HOSTS) b.append("127.0.0.1 ").append(h).append('\n');
        Files.writeString(file, b.toString());
    }

    public static void main(String[] args) throws Exception {
        BackendStub s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("backend stub at " + s.url());
        if (args.length > 2) {
            s.startTls(Integer.parseInt(args[1]), Path.of(args[2]));
            System.out.println("https on port " + s.httpsPort() + ", truststore " + s.trustStorePath());
        }
        Thread.currentThread().join();
    }

    // ---- TLS files ----

    private static Path ensureKeystore(Path keystore) throws IOException, InterruptedException {
        String base = keystore.getFileName().toString().replaceFirst("\\.p12$", "");
        Path cert = keystore.resolveSibling(base + ".pem");
        Path trust = keystore.resolveSibling(base + "-trust.p12");
        if (!Files.exists(keystore)) {
            StringBuilder san = new StringBuilder("SAN=dns:localhost");
            for (String h : HOSTS) san.append(",dns:").append(h);
            san.append(",ip:127.0.0.1");
            keytool("-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=stub", "-ext", san.toString(), "-keystore", keystore.toString(),
                    "-storetype", "PKCS12", "-storepass", STORE_PASS);
            Files.deleteIfExists(cert);
            Files.deleteIfExists(trust);
        }
        if (!Files.exists(cert)) {
            keytool("-exportcert", "-rfc", "-alias", "stub", "-keystore", keystore.toString(),
                    "-storetype", "PKCS12", "-storepass", STORE_PASS, "-file", cert.toString());
        }
        if (!Files.exists(trust)) {
            keytool("-importcert", "-noprompt", "-alias", "stub", "-file", cert.toString(), "-keystore", trust.toString(),
                    "-storetype", "PKCS12", "-storepass", STORE_PASS);
        }
        return trust;
    }

    private static void keytool(String... args) throws IOException, InterruptedException {
        List<String> cmd = new ArrayList<>();
        cmd.add(Path.of(System.getProperty("java.home"), "bin", "keytool").toString());
        cmd.addAll(List.of(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
    }

    // ---- request handling ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            String body = body(ex);
            String name = path.substring(path.lastIndexOf('/') + 1);
            Matcher help = HELP.matcher(path);
            if (path.startsWith("/v1/projects/")) {
                firebase(ex, path, body);
            } else if (path.startsWith("/stub/")) {
                stubRoute(ex, path, query, body);
            } else if (path.startsWith("/pay/")) {
                payPage(ex, path.substring("/pay/".length()));
            } else if (path.equals("/terms")) {
                send(ex, 200, "text/html; charset=utf-8", "<html><body><h1>Terms of use</h1>"
                        + "<p>This is a local test backend. It keeps test accounts in memory and takes no payments.</p></body></html>");
            } else if (path.endsWith("/mobile/app-config-android.json")) {
                synchronized (this) {
                    sendJson(ex, 200, new LinkedHashMap<String, Object>(remoteConfig));
                }
            } else if (help.matches()) {
                String lang = help.group(1);
                if (lang != null && !lang.equals("ru") && !lang.equals("en")) {
                    sendJson(ex, 404, Json.obj("error", "no FAQ for language " + lang));
                } else {
                    sendJson(ex, 200, Configs.faq(lang, url()));
                }
            } else if (path.startsWith("/client-api/v1/") || CONFIG_ROUTES.contains(name)) {
                api(ex, name, query, body);
            } else {
                throw Store.error(404, "unknown", "No such route: " + path);
            }
        } catch (Store.ApiError e) {
            sendJson(ex, e.status, Json.obj("data", null,
                    "error", Json.obj("code", e.code, "localized_message", e.getMessage())));
        } catch (IllegalArgumentException e) {
            sendJson(ex, 400, Json.obj("data", null,
                    "error", Json.obj("code", "missing_param", "localized_message", e.getMessage())));
        } catch (Exception e) {
            sendJson(ex, 500, Json.obj("data", null, "error", Json.obj("code", "unknown", "localized_message", String.valueOf(e))));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String route, Map<String, String> q, String rawBody) throws IOException {
        boolean post = ex.getRequestMethod().equals("POST");
        Set<String> posts = Set.of("request-email-verification", "check-email-otp", "create-quick-login",
                "check-quick-login", "change-server", "app-report");
        if (post != posts.contains(route)) throw Store.error(405, "unknown", "Method not allowed");
        Map<String, Object> b = post ? Json.parseObject(rawBody) : Map.of();
        String device = ex.getRequestHeaders().getFirst("X-Device-Id");
        switch (route) {
            case "request-email-verification":
                store.requestEmailCode(str(b, "email"));
                ok(ex, Json.obj());
                break;
            case "check-email-otp": {
                Object[] r = store.checkEmailCode(str(b, "email"), str(b, "code"));
                ok(ex, Json.obj("request", store.json((Store.Account) r[0], (Boolean) r[1], url())));
                break;
            }
            case "get-request": {
                Store.Account a = store.find(q.get("public_request_id"));
                // The account's key is held by another device: this one is a second device.
                if (a.device != null && a.privateKey != null && device != null && !a.device.equals(device)) {
                    throw Store.error(409, "key_limit_exceeded", "The key is already used on another device");
                }
                ok(ex, Json.obj("request", store.json(a, false, url())));
                break;
            }
            case "create-quick-login": {
                String[] c = store.createQuickLogin();
                ok(ex, Json.obj("quick_login", Json.obj("quick_login_code", c[0], "expires_at_datetime", c[1])));
                break;
            }
            case "check-quick-login": {
                Object[] r = store.checkQuickLogin(str(b, "quick_login_code"));
                ok(ex, Json.obj("request", r == null ? null : store.json((Store.Account) r[0], (Boolean) r[1], url())));
                break;
            }
            case "countries": {
                List<Object> list = new ArrayList<>();
                for (String[] c : Configs.COUNTRIES) list.add(Json.obj("country_label", c[1], "iso_country_code", c[0]));
                ok(ex, Json.obj("countries", list));
                break;
            }
            case "get-country": {
                InetAddress a = ex.getRemoteAddress().getAddress();
                String iso = Configs.countryOf(a.getAddress());
                String label = "";
                for (String[] c : Configs.COUNTRIES) if (c[0].equals(iso)) label = c[1];
                ok(ex, Json.obj("ip", a.getHostAddress(), "iso_country_code", iso, "country_label", label));
                break;
            }
            case "download-awg-config":
            case "download-awg-key": {
                checkCountry(q.get("iso_country_code"));
                boolean force = route.equals("download-awg-key") && "true".equals(q.get("force_update_device"));
                String[] key = store.bindKey(q.get("public_request_id"), device, force);
                send(ex, 200, "text/plain; charset=utf-8", configs.awgConfig(key[0], key[1]));
                break;
            }
            case "download-anonymous-awg-config":
                send(ex, 200, "text/plain; charset=utf-8", configs.awgConfig(Configs.newKeyPair()[0], store.nextAddress()));
                break;
            case "download-vless-config":
                store.requireActive(q.get("public_request_id"));
                ok(ex, Json.obj("xray_config", Configs.xrayConfig()));
                break;
            case "download-anonymous-vless-config":
                ok(ex, Json.obj("xray_config", Configs.xrayConfig()));
                break;
            case "check-change-server":
                require(q.get("key_type"), "key_type");
                checkCountry(q.get("iso_country_code"));
                ok(ex, Json.obj("is_change_server_available", store.canChangeServer(q.get("public_request_id"))));
                break;
            case "change-server": {
                String country = str(b, "iso_country_code");
                checkCountry(country);
                boolean done = store.changeServer(str(b, "public_request_id"), require(str(b, "key_type"), "key_type"), country);
                ok(ex, Json.obj("success", done));
                break;
            }
            case "app-report":
                require(str(b, "version"), "version");
                require(str(b, "platform"), "platform");
                ok(ex, Json.obj("app_report_id", store.nextReport()));
                break;
            default:
                throw Store.error(404, "unknown", "No such route: " + route);
        }
    }

    private static String require(String v, String name) {
        if (v == null || v.isBlank()) throw Store.error(400, "missing_param", name + " is required");
        return v;
    }

    private static void checkCountry(String iso) {
        if (iso != null && !iso.isEmpty() && !Configs.knownCountry(iso)) {
            throw Store.error(400, "missing_param", "Unknown iso_country_code " + iso);
        }
    }

    private void stubRoute(HttpExchange ex, String path, Map<String, String> q, String rawBody) throws IOException {
        String method = ex.getRequestMethod();
        if (path.equals("/stub/mailbox") && method.equals("GET")) {
            String email = Store.normalizeEmail(q.get("email"));
            String code = store.lastCode(email);
            sendJson(ex, code == null ? 404 : 200, Json.obj("email", email, "code", code));
        } else if (path.equals("/stub/approve-quick-login") && method.equals("POST")) {
            Map<String, Object> b = Json.parseObject(rawBody);
            Object[] r = store.approveQuickLogin(str(b, "quick_login_code"), str(b, "email"));
            ok(ex, Json.obj("request", store.json((Store.Account) r[0], (Boolean) r[1], url())));
        } else if (path.equals("/stub/remote-config") && method.equals("POST")) {
            Map<String, Object> b = Json.parseObject(rawBody);
            synchronized (this) {
                for (Map.Entry<String, Object> e : b.entrySet()) {
                    Object v = e.getValue();
                    if (v == null) remoteConfig.remove(e.getKey());
                    else remoteConfig.put(e.getKey(), v instanceof String ? (String) v : Json.write(v));
                }
                templateVersion++;
                sendJson(ex, 200, new LinkedHashMap<String, Object>(remoteConfig));
            }
        } else if (path.equals("/stub/remote-config") && method.equals("GET")) {
            synchronized (this) {
                sendJson(ex, 200, new LinkedHashMap<String, Object>(remoteConfig));
            }
        } else {
            throw Store.error(404, "unknown", "No such route: " + method + " " + path);
        }
    }

    private void payPage(HttpExchange ex, String id) throws IOException {
        int status = 200;
        String text = "Payment is not available on this test server. Nothing is charged and account " + escape(id) + " is not changed.";
        try {
            store.find(id);
        } catch (Store.ApiError e) {
            status = 404;
            text = "No such account: " + escape(id);
        }
        send(ex, status, "text/html; charset=utf-8",
                "<html><body><h1>Payment unavailable</h1><p>" + text + "</p></body></html>");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- Firebase Installations and Remote Config ----

    private synchronized void firebase(HttpExchange ex, String path, String rawBody) throws IOException {
        String[] p = path.split("/");
        if (!ex.getRequestMethod().equals("POST") || p.length < 5) {
            sendJson(ex, 404, firebaseError(404, "NOT_FOUND"));
            return;
        }
        // The project segment is only copied into the reply, and no x-goog-api-key header is
        // checked on any Firebase route in this stub, unlike the Firebase Installations and Remote
        // Config services, which reject a request without a valid API key for the project.
        String project = p[3];
        if (p.length == 5 && p[4].equals("installations")) {
            Map<String, Object> b = Json.parseObject(rawBody);
            String fid = b.get("fid") instanceof String ? (String) b.get("fid") : token(16);
            String refresh = "1_" + token(32);
            installations.put(fid, refresh);
            sendJson(ex, 200, Json.obj("name", "projects/" + project + "/installations/" + fid, "fid", fid,
                    "refreshToken", refresh, "authToken", newAuthToken()));
        } else if (p.length == 7 && p[4].equals("installations") && p[6].equals("authTokens:generate")) {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String refresh = installations.get(p[5]);
            if (refresh == null || !("FIS_v2 " + refresh).equals(auth)) {
                sendJson(ex, 401, firebaseError(401, "UNAUTHENTICATED"));
                return;
            }
            sendJson(ex, 200, newAuthToken());
        } else if (p.length == 6 && p[4].equals("namespaces") && p[5].endsWith(":fetch")) {
            String token = ex.getRequestHeaders().getFirst("X-Goog-Firebase-Installations-Auth");
            if (token == null || !authTokens.contains(token)) {
                sendJson(ex, 401, firebaseError(401, "UNAUTHENTICATED"));
                return;
            }
            Map<String, Object> out = new LinkedHashMap<>();
            if (remoteConfig.isEmpty()) {
                out.put("state", "NO_TEMPLATE");
            } else {
                out.put("entries", new LinkedHashMap<String, Object>(remoteConfig));
                out.put("state", "UPDATE");
            }
            out.put("templateVersion", String.valueOf(templateVersion));
            sendJson(ex, 200, out);
        } else {
            sendJson(ex, 404, firebaseError(404, "NOT_FOUND"));
        }
    }

    private Map<String, Object> newAuthToken() {
        String t = token(48);
        // Tokens stay accepted for as long as the stub runs, because nothing enforces the
        // expiresIn it reports, unlike Firebase, whose installation auth tokens stop being
        // accepted once they expire.
        authTokens.add(t);
        return Json.obj("token", t, "expiresIn", "604800s");
    }

    private static Map<String, Object> firebaseError(int code, String status) {
        return Json.obj("error", Json.obj("code", code, "message", status, "status", status));
    }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    // ---- plumbing ----

    private static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? null : String.valueOf(v);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8);
            m.put(k, v);
        }
        return m;
    }

    /** The request body as text; gzip bodies (Firebase Installations sends them) are unpacked. */
    private static String body(HttpExchange ex) throws IOException {
        byte[] raw = ex.getRequestBody().readAllBytes();
        if (raw.length > 2 && (raw[0] & 255) == 0x1f && (raw[1] & 255) == 0x8b) {
            try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(raw))) {
                raw = in.readAllBytes();
            }
        }
        return new String(raw, StandardCharsets.UTF_8);
    }

    private static void ok(HttpExchange ex, Object data) throws IOException {
        sendJson(ex, 200, Json.obj("data", data, "error", null));
    }

    private static void sendJson(HttpExchange ex, int status, Object value) throws IOException {
        send(ex, status, "application/json; charset=utf-8", Json.write(value));
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
