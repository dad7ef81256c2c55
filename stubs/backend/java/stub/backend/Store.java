// Stand-in for the app's backend: accounts, one-time codes, quick logins and key bindings, in memory.
package stub.backend;

import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

final class Store {
    /** A 4xx answer with one of the app's error reasons. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    static final class Account {
        String id;
        String email;
        Instant paidUntil;
        boolean paid;
        String device;
        String privateKey;
        String address;
        Instant lastChange;
        String keyType;
        String country;
    }

    private static final class Code {
        final String value;
        final Instant expires;
        String accountId;
        boolean brandNew;

        Code(String value, Instant expires) {
            this.value = value;
            this.expires = expires;
        }
    }

    static final Duration TRIAL = Duration.ofDays(3);
    static final Duration OTP_TTL = Duration.ofMinutes(10);
    static final Duration QUICK_LOGIN_TTL = Duration.ofMinutes(5);
    static final Duration CHANGE_COOLDOWN = Duration.ofMinutes(1);
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Pattern ID = Pattern.compile("^[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}$");
    private static final String QUICK_ALPHABET = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Code> mailbox = new LinkedHashMap<>();
    private final Map<String, Code> quickLogins = new LinkedHashMap<>();
    private int nextAddress = 2;
    private int nextReport = 1;

    static ApiError error(int status, String code, String message) {
        return new ApiError(status, code, message);
    }

    static String iso(Instant t) {
        return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(t.truncatedTo(ChronoUnit.SECONDS).atOffset(ZoneOffset.UTC));
    }

    static String normalizeEmail(String email) {
        if (email == null || email.isBlank()) throw error(400, "missing_param", "E-mail is required");
        String e = email.trim().toLowerCase();
        if (!EMAIL.matcher(e).matches()) throw error(400, "invalid_reason_or_email", "E-mail is not valid");
        return e;
    }

    // ---- e-mail one-time codes ----

    synchronized String requestEmailCode(String email) {
        String e = normalizeEmail(email);
        String code = String.format("%06d", random.nextInt(1_000_000));
        mailbox.put(e, new Code(code, Instant.now().plus(OTP_TTL)));
        return code;
    }

    /** The last code sent to the address, or null. */
    synchronized String lastCode(String email) {
        Code c = mailbox.get(normalizeEmail(email));
        return c == null ? null : c.value;
    }

    /** Checks the code and returns {account, isBrandNew}. */
    synchronized Object[] checkEmailCode(String email, String code) {
        String e = normalizeEmail(email);
        if (code == null || code.isBlank()) throw error(400, "missing_param", "Code is required");
        Code c = mailbox.get(e);
        if (c == null || Instant.now().isAfter(c.expires) || !c.value.equals(code.trim())) {
            throw error(400, "invalid_otp", "The code is wrong or has expired");
        }
        mailbox.remove(e);
        return accountFor(e);
    }

    private Object[] accountFor(String email) {
        for (Account a : accounts.values()) {
            if (email.equals(a.email)) return new Object[]{a, false};
        }
        Account a = new Account();
        a.id = UUID.randomUUID().toString();
        a.email = email;
        a.paidUntil = Instant.now().plus(TRIAL);
        accounts.put(a.id, a);
        return new Object[]{a, true};
    }

    // ---- quick login ----

    synchronized String[] createQuickLogin() {
        StringBuilder b = new StringBuilder();
        do {
            b.setLength(0);
            for (int k = 0; k < 6; k++) b.append(QUICK_ALPHABET.charAt(random.nextInt(QUICK_ALPHABET.length())));
        } while (quickLogins.containsKey(b.toString()));
        Instant expires = Instant.now().plus(QUICK_LOGIN_TTL);
        quickLogins.values().removeIf(q -> Instant.now().isAfter(q.expires));
        quickLogins.put(b.toString(), new Code(b.toString(), expires));
        return new String[]{b.toString(), iso(expires)};
    }

    private Code liveQuickLogin(String code) {
        if (code == null || code.isBlank()) throw error(400, "missing_param", "quick_login_code is required");
        Code q = quickLogins.get(code.trim().toUpperCase());
        if (q == null || Instant.now().isAfter(q.expires)) {
            throw error(400, "invalid_otp", "The login code is unknown or has expired");
        }
        return q;
    }

    /** {account, isBrandNew} once approved (the code is then used up), or null while it waits. */
    synchronized Object[] checkQuickLogin(String code) {
        Code q = liveQuickLogin(code);
        if (q.accountId == null) return null;
        quickLogins.remove(q.value);
        return new Object[]{accounts.get(q.accountId), q.brandNew};
    }

    synchronized Object[] approveQuickLogin(String code, String email) {
        Code q = liveQuickLogin(code);
        Object[] r = accountFor(normalizeEmail(email));
        q.accountId = ((Account) r[0]).id;
        q.brandNew = (Boolean) r[1];
        return r;
    }

    // ---- accounts ----

    synchronized Account find(String id) {
        if (id == null || id.isBlank()) throw error(400, "missing_param", "public_request_id is required");
        if (!ID.matcher(id.trim().toLowerCase()).matches()) {
            throw error(400, "invalid_public_request_id", "public_request_id is not valid");
        }
        Account a = accounts.get(id.trim().toLowerCase());
        if (a == null) throw error(404, "request_not_found", "No such request");
        return a;
    }

    /** The account as the app's LoginDTO. */
    synchronized Map<String, Object> json(Account a, boolean brandNew, String baseUrl) {
        return Json.obj("public_request_id", a.id,
                "paid_until", a.paidUntil == null ? null : iso(a.paidUntil),
                "simplified_status", status(a),
                "payment_link", baseUrl + "/pay/" + a.id,
                "user", Json.obj("email", a.email),
                "is_brand_new", brandNew);
    }

    static String status(Account a) {
        if (a.paidUntil != null && a.paidUntil.isAfter(Instant.now())) return a.paid ? "paid" : "trial";
        return "new";
    }

    /** The account, if it may download a VPN config; otherwise the matching error. */
    synchronized Account requireActive(String id) {
        Account a = find(id);
        String s = status(a);
        if (s.equals("new")) throw error(402, "unpaid_status", "The subscription is not paid");
        return a;
    }

    synchronized void markPaid(String id, Instant until) {
        Account a = find(id);
        a.paid = true;
        a.paidUntil = until;
    }

    /**
     * Binds the account's key to the device. A key held by another device moves only when forced;
     * a moved key is a new key pair.
     */
    synchronized String[] bindKey(String id, String device, boolean force) {
        if (device == null || device.isBlank()) throw error(400, "missing_param", "X-Device-Id is required");
        Account a = requireActive(id);
        if (a.device != null && a.privateKey != null && !a.device.equals(device)) {
            if (!force) throw error(409, "key_limit_exceeded", "The key is already used on another device");
            a.privateKey = null;
        }
        a.device = device;
        if (a.privateKey == null) {
            a.privateKey = Configs.newKeyPair()[0];
            a.address = nextAddress();
        }
        return new String[]{a.privateKey, a.address};
    }

    synchronized String nextAddress() {
        if (nextAddress % 256 == 255) nextAddress += 3;
        int n = nextAddress++;
        return "10.8." + ((n >> 8) & 255) + "." + (n & 255) + "/32";
    }

    synchronized boolean canChangeServer(String id) {
        Account a = find(id);
        return a.lastChange == null || Instant.now().isAfter(a.lastChange.plus(CHANGE_COOLDOWN));
    }

    /** Records a server change; the next config download gets a new key. False within the cooldown. */
    synchronized boolean changeServer(String id, String keyType, String country) {
        if (!canChangeServer(id)) return false;
        Account a = find(id);
        a.lastChange = Instant.now();
        a.keyType = keyType;
        a.country = country;
        if (a.privateKey != null) {
            a.privateKey = Configs.newKeyPair()[0];
            a.address = nextAddress();
        }
        return true;
    }

    synchronized int nextReport() {
        return nextReport++;
    }
}
