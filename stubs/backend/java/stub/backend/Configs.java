// Stand-in for the app's backend: VPN configs (AmneziaWG text, Xray JSON), countries, FAQ and Remote Config values.
package stub.backend;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

final class Configs {
    /** Country list served by /countries: {iso, label}. */
    static final String[][] COUNTRIES = {
            {"NL", "Netherlands"}, {"DE", "Germany"}, {"FI", "Finland"},
            {"SE", "Sweden"}, {"TR", "Turkey"}, {"KZ", "Kazakhstan"},
    };

    private final SecureRandom random = new SecureRandom();
    /** Server key and AmneziaWG obfuscation values, fixed for one server start. */
    final String serverPublicKey = newKeyPair()[1];
    private final int jc = 3 + random.nextInt(8);
    private final int jmin = 40 + random.nextInt(20);
    private final int jmax = jmin + 20 + random.nextInt(60);
    private final int s1 = 15 + random.nextInt(100);
    private final int s2 = pickS2();
    private final long[] h = distinctHeaders();

    private int pickS2() {
        int v;
        do {
            v = 15 + random.nextInt(100);
        } while (v == s1 + 56);
        return v;
    }

    private long[] distinctHeaders() {
        long[] v = new long[4];
        for (int k = 0; k < 4; k++) {
            long x;
            do {
                x = 5 + (random.nextLong() & 0x7fffffffL) % (Integer.MAX_VALUE - 5L);
            } while (contains(v, k, x));
            v[k] = x;
        }
        return v;
    }

    private static boolean contains(long[] v, int n, long x) {
        for (int k = 0; k < n; k++) if (v[k] == x) return true;
        return false;
    }

    /** A fresh X25519 key pair as {private, public}, raw 32-byte keys in Base64 like wg. */
    static String[] newKeyPair() {
        try {
            KeyPair kp = KeyPairGenerator.getInstance("X25519").generateKeyPair();
            byte[] priv = kp.getPrivate().getEncoded();
            byte[] pub = kp.getPublic().getEncoded();
            Base64.Encoder b64 = Base64.getEncoder();
            return new String[]{
                    b64.encodeToString(Arrays.copyOfRange(priv, priv.length - 32, priv.length)),
                    b64.encodeToString(Arrays.copyOfRange(pub, pub.length - 32, pub.length)),
            };
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An AmneziaWG (wg-quick) config for the given interface key and address. */
    String awgConfig(String privateKey, String address) {
        return "[Interface]\n"
                + "PrivateKey = " + privateKey + "\n"
                + "Address = " + address + "\n"
                + "DNS = 1.1.1.1, 8.8.8.8\n"
                + "MTU = 1280\n"
                + "Jc = " + jc + "\n"
                + "Jmin = " + jmin + "\n"
                + "Jmax = " + jmax + "\n"
                + "S1 = " + s1 + "\n"
                + "S2 = " + s2 + "\n"
                + "H1 = " + h[0] + "\n"
                + "H2 = " + h[1] + "\n"
                + "H3 = " + h[2] + "\n"
                + "H4 = " + h[3] + "\n"
                + "\n[Peer]\n"
                + "PublicKey = " + serverPublicKey + "\n"
                + "AllowedIPs = 0.0.0.0/0\n"
                + "Endpoint = 127.0.0.1:51820\n"
                + "PersistentKeepalive = 25\n";
    }

    /** An Xray config: a local SOCKS inbound and a VLESS outbound with a fresh user id. */
    static Map<String, Object> xrayConfig() {
        Map<String, Object> user = Json.obj("id", UUID.randomUUID().toString(), "encryption", "none", "flow", "");
        Map<String, Object> vnext = Json.obj("address", "127.0.0.1", "port", 443, "users", List.of(user));
        return Json.obj(
                "log", Json.obj("loglevel", "warning"),
                "inbounds", List.of(Json.obj("tag", "socks-in", "listen", "127.0.0.1", "port", 10808,
                        "protocol", "socks", "settings", Json.obj("auth", "noauth", "udp", true))),
                "outbounds", List.of(
                        Json.obj("tag", "proxy", "protocol", "vless", "settings", Json.obj("vnext", List.of(vnext)),
                                "streamSettings", Json.obj("network", "tcp", "security", "none")),
                        Json.obj("tag", "direct", "protocol", "freedom")));
    }

    static boolean knownCountry(String iso) {
        for (String[] c : COUNTRIES) if (c[0].equalsIgnoreCase(iso)) return true;
        return false;
    }

    /** No geo database here: every address maps to one of the served countries, always the same one. */
    static String countryOf(byte[] address) {
        int sum = 0;
        for (byte b : address) sum += b & 255;
        return COUNTRIES[sum % COUNTRIES.length][0];
    }

    // ---- Remote Config ----

    /** Reads <entry><key>..</key><value>..</value></entry> pairs; an absent file gives the two keys the backend needs. */
    static Map<String, String> remoteConfigDefaults(Path xml, String apiBaseUrl) {
        Map<String, String> values = new LinkedHashMap<>();
        if (xml != null && Files.exists(xml)) {
            try {
                DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                f.setExpandEntityReferences(false);
                Document doc = f.newDocumentBuilder().parse(xml.toFile());
                NodeList entries = doc.getElementsByTagName("entry");
                for (int k = 0; k < entries.getLength(); k++) {
                    Element e = (Element) entries.item(k);
                    NodeList key = e.getElementsByTagName("key");
                    NodeList value = e.getElementsByTagName("value");
                    if (key.getLength() == 0) continue;
                    values.put(key.item(0).getTextContent().trim(),
                            value.getLength() == 0 ? "" : value.item(0).getTextContent());
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot read " + xml, e);
            }
        }
        values.putIfAbsent("vpn_connections_android", Json.write(List.of(Json.obj(
                "title", "AmneziaWG",
                "relative_path", "client-api/v1/download-awg-config",
                "anonymous_path", "client-api/v1/download-anonymous-awg-config",
                "relative_path_vless", "client-api/v1/download-vless-config",
                "anonymous_relative_path_vless", "client-api/v1/download-anonymous-vless-config",
                "type_key", "awg"))));
        values.put("api_base_url", apiBaseUrl);
        return values;
    }

    // ---- FAQ ----

    private static Map<String, Object> q(String id, String title, String text) {
        return Json.obj("id", id, "title", title, "type", "text", "text", text, "link", null);
    }

    private static Map<String, Object> link(String id, String title, String url) {
        return Json.obj("id", id, "title", title, "type", "link", "text", null, "link", url);
    }

    /** The FAQ in Russian ("ru") or English (anything else). */
    static Map<String, Object> faq(String lang, String baseUrl) {
        boolean ru = "ru".equals(lang);
        List<Object> topics = ru ? List.of(
                Json.obj("id", "login", "title", "Вход", "questions", List.of(
                        q("login-1", "Как войти?", "Введите e-mail, получите шестизначный код и введите его в приложении."),
                        q("login-2", "Код не пришёл", "Проверьте папку «Спам» и запросите код ещё раз через минуту."),
                        q("login-3", "Вход на телевизоре", "Откройте код быстрого входа на экране ТВ и подтвердите его на сайте."))),
                Json.obj("id", "connection", "title", "Подключение", "questions", List.of(
                        q("conn-1", "VPN не подключается", "Смените сервер или протокол в настройках и попробуйте снова."),
                        q("conn-2", "Низкая скорость", "Выберите другую страну: ближний сервер обычно быстрее."))),
                Json.obj("id", "payment", "title", "Оплата", "questions", List.of(
                        q("pay-1", "Сколько длится пробный период?", "Три дня с момента первого входа."),
                        link("pay-2", "Условия использования", baseUrl + "/terms"))))
                : List.of(
                Json.obj("id", "login", "title", "Signing in", "questions", List.of(
                        q("login-1", "How do I sign in?", "Enter your e-mail, get a six-digit code and type it into the app."),
                        q("login-2", "The code did not arrive", "Check your spam folder and ask for a new code after a minute."),
                        q("login-3", "Signing in on a TV", "Show the quick login code on the TV and confirm it on the website."))),
                Json.obj("id", "connection", "title", "Connection", "questions", List.of(
                        q("conn-1", "The VPN does not connect", "Change the server or the protocol in the settings and try again."),
                        q("conn-2", "The speed is low", "Choose another country: a nearer server is usually faster."))),
                Json.obj("id", "payment", "title", "Payment", "questions", List.of(
                        q("pay-1", "How long is the trial?", "Three days from the first sign-in."),
                        link("pay-2", "Terms of use", baseUrl + "/terms"))));
        String description = ru ? "Ответы на частые вопросы" : "Answers to common questions";
        return Json.obj("main_description", description, "topics", topics);
    }
}
