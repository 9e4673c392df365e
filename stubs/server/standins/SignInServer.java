package standins;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the account SDK's sign-in service (not rebuilt): accounts by mobile number or e-mail,
 * SMS codes, image captchas and tokens, kept in memory, in the envelope the SDK's parsers read:
 * {"status":1|0,"errorCode":n,"message":"..","bean":{..}}. No SMS is sent: the code it would carry
 * is kept, and {@link #codeSentTo} gives it. HTTPS with the certificate in stubs/standins.p12.
 */
public final class SignInServer {
    public static final int TOKEN_INVALID = 1014;
    public static final int CAPTCHA_DUE = 1037;
    public static final int WRONG_CODE = 1020;
    public static final int ACCOUNT_EXISTS = 1021;
    public static final int WRONG_PASSWORD = 1022;
    public static final int WEAK_PASSWORD = 1050;

    private static final List<String> WEAK = Arrays.asList("123456", "12345678", "111111", "000000", "123123", "password", "qwerty", "abc123");
    private static final SecureRandom RANDOM = new SecureRandom();

    static final class Account {
        String uid, mobile = "", email = "", password = "", nickname = "", birthday = "", province = "", city = "", picture = "";
        int gender;
    }

    private static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<>();
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final Map<String, String> CAPTCHAS = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> AVATARS = new ConcurrentHashMap<>();
    private static int sNextUid = 100001;
    private static boolean sStarted;
    private static volatile String sLastCaptcha;

    private SignInServer() {
    }

    public static synchronized void start() throws Exception {
        if (sStarted) {
            return;
        }
        SSLContext tls = tls();
        serve(HttpsServer.create(new InetSocketAddress("127.0.5.1", 443), 0), tls);   // LetvLoginSdkManager.domainName
        serve(HttpsServer.create(new InetSocketAddress("127.0.5.2", 443), 0), tls);   // sso.account.example
        serve(HttpServer.create(new InetSocketAddress("127.0.5.3", 80), 0), null);    // img.login.example
        sStarted = true;
    }

    /** The code last sent to this mobile number or e-mail, as its SMS or mail would carry it. */
    public static String codeSentTo(String account) {
        return CODES.get(account);
    }

    /** The text of the captcha image issued last, as a user would read it. */
    public static String lastCaptchaText() {
        return sLastCaptcha;
    }

    private static SSLContext tls() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standins.keystore", "stubs/standins.p12"))) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        return tls;
    }

    private static void serve(HttpServer server, SSLContext tls) {
        if (tls != null) {
            ((HttpsServer) server).setHttpsConfigurator(new HttpsConfigurator(tls));
        }
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                Http.reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "sign-in stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = Http.params(ex);
        String[] seg = path.split("/");
        String op = seg.length > 2 ? seg[2] : "";
        if (path.startsWith("/avatar/")) {
            byte[] image = AVATARS.get(path.substring(8).replace(".png", ""));
            Http.reply(ex, image == null ? 404 : 200, "image/png", image == null ? new byte[0] : image);
        } else if (path.equals("/user/modifyPassword")) {
            changePassword(ex, p);
        } else if (path.startsWith("/flags/")) {
            Http.reply(ex, 200, "image/png", png(new Color(0x2d7be0), 48, 32, null));
        } else if (path.startsWith("/agreement")) {
            Http.reply(ex, 200, "text/html;charset=utf-8", "<html><body><h3>Service agreement</h3><p>The terms of the account service.</p></body></html>".getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/open/time")) {
            ok(ex, "{\"time\":" + System.currentTimeMillis() / 1000 + "}");
        } else if (op.equals("getCurCountryInfo")) {
            String c = p.getOrDefault("country", "CN");
            ok(ex, "{\"countryID\":\"" + c + "\",\"countrySsoUrl\":\"https://" + ex.getRequestHeaders().getFirst("Host") + "\",\"countryCode\":\"" + callingCode(c) + "\",\"countryName\":\"" + c + "\",\"countryImage\":\"http://img.login.example/flags/" + c + ".png\"}");
        } else if (op.equals("getCountry")) {
            ok(ex, "[{\"continent\":\"Asia\",\"contries\":[" + country("CN") + "," + country("HK") + "," + country("TW") + "," + country("SG") + "," + country("TH") + "," + country("IN") + "]},"
                    + "{\"continent\":\"America\",\"contries\":[" + country("US") + "," + country("CA") + "]}]");
        } else if (op.equals("getCaptcha")) {
            String id = UUID.randomUUID().toString();
            String text = String.valueOf(1000 + RANDOM.nextInt(9000));
            CAPTCHAS.put(id, text);
            sLastCaptcha = text;
            ex.getResponseHeaders().add("Set-Cookie", "captchaId=" + id + "; Path=/");
            Http.reply(ex, 200, "image/png", png(Color.WHITE, 120, 48, text));
        } else if (op.equals("checkMobileExists") || op.equals("checkEmailExists")) {
            boolean taken = find(seg.length > 4 ? seg[4] : "") != null;
            reply(ex, 1, 0, taken ? "This account is already registered" : "", "{\"result\":\"" + (taken ? "1" : "0") + "\"}");
        } else if (op.equals("clientSendCode") || op.equals("sendEmailCode")) {
            sendCode(ex, p, op.equals("clientSendCode") ? p.get("mobile") : p.get("email"));
        } else if (op.equals("mobileShortRegAndLogin")) {
            String mobile = p.get("mobile");
            if (!codeMatches(mobile, p.get("code"))) {
                fail(ex, WRONG_CODE, "The verification code is wrong");
                return;
            }
            Account a = find(mobile);
            boolean isNew = a == null;
            if (isNew) {
                a = create(mobile, "");
            }
            signedIn(ex, a, isNew);
        } else if (op.equals("regUser")) {
            String name = p.get("loginname");
            if (find(name) != null) {
                fail(ex, ACCOUNT_EXISTS, "This account is already registered");
            } else if (!codeMatches(name, p.get("code"))) {
                fail(ex, WRONG_CODE, "The verification code is wrong");
            } else {
                signedIn(ex, create(name, p.get("password")), true);
            }
        } else if (op.equals("login")) {
            Account a = find(p.get("loginname"));
            if (a == null || a.password.isEmpty() || !a.password.equals(p.get("password"))) {
                fail(ex, WRONG_PASSWORD, "The account or password is wrong");
            } else {
                signedIn(ex, a, false);
            }
        } else if (op.equals("checkTk")) {
            Account a = byToken(p.get("tk"));
            if (a == null) {
                fail(ex, TOKEN_INVALID, "Please sign in again");
            } else {
                ok(ex, "{\"uid\":\"" + a.uid + "\",\"sso_tk\":\"" + p.get("tk") + "\"}");
            }
        } else if (op.equals("getUserByID")) {
            Account a = ACCOUNTS.get(seg.length > 4 ? seg[4] : "");
            if (a == null) {
                fail(ex, 1004, "No such user");
            } else {
                ok(ex, profile(a));
            }
        } else if (op.equals("updateUserInfo")) {
            Account a = byToken(p.get("tk"));
            if (a == null || !a.uid.equals(p.get("uid"))) {
                fail(ex, TOKEN_INVALID, "Please sign in again");
                return;
            }
            a.nickname = p.getOrDefault("nickname", "").isEmpty() ? a.nickname : p.get("nickname");
            a.birthday = p.getOrDefault("birthday", "").isEmpty() ? a.birthday : p.get("birthday");
            a.province = p.getOrDefault("province", "").isEmpty() ? a.province : p.get("province");
            a.city = p.getOrDefault("city", "").isEmpty() ? a.city : p.get("city");
            a.gender = p.getOrDefault("gender", "").isEmpty() ? a.gender : Integer.parseInt(p.get("gender"));
            ok(ex, profile(a));
        } else if (op.equals("IsweakPwd")) {
            String md5 = p.getOrDefault("password", "");
            for (String weak : WEAK) {
                if (md5(weak).equals(md5)) {
                    reply(ex, 0, WEAK_PASSWORD, "This password is too common", "{}");
                    return;
                }
            }
            ok(ex, "{\"pwdMD5\":\"" + md5 + "\"}");
        } else if (op.equals("verifyPwd")) {
            Account a = byToken(p.get("ssotk"));
            if (a == null) {
                reply(ex, 0, TOKEN_INVALID, "Please sign in again", "{}");
            } else if (!a.password.equals(p.get("password"))) {
                reply(ex, 0, WRONG_PASSWORD, "The password is wrong", "{}");
            } else {
                ok(ex, "{}");
            }
        } else if (op.equals("getProtocol")) {
            ok(ex, "{\"url\":\"https://" + ex.getRequestHeaders().getFirst("Host") + "/agreement\"}");
        } else if (op.equals("uploadAvatar")) {
            Account a = byToken(p.get("tk"));
            if (a == null) {
                fail(ex, TOKEN_INVALID, "Please sign in again");
                return;
            }
            AVATARS.put(a.uid, filePart(ex));
            String url = "http://img.login.example/avatar/" + a.uid + ".png";
            a.picture = url + "," + url + "," + url + "," + url;
            ok(ex, "{\"size298\":\"" + url + "\",\"size200\":\"" + url + "\",\"size70\":\"" + url + "\",\"size50\":\"" + url + "\"}");
        } else if (op.equals("getArea")) {
            ok(ex, "{\"Beijing\":[\"Beijing\"],\"Guangdong\":[\"Guangzhou\",\"Shenzhen\"],\"Shanghai\":[\"Shanghai\"]}");
        } else {
            fail(ex, 404, "Unknown request " + path);
        }
    }

    private static void sendCode(HttpExchange ex, Map<String, String> p, String account) throws IOException {
        if (account == null || account.isEmpty()) {
            fail(ex, 1001, "Enter a mobile number or e-mail");
            return;
        }
        // The first code needs no captcha; another one for the same account does.
        if (CODES.containsKey(account)) {
            String expected = CAPTCHAS.remove(p.getOrDefault("captchaId", ""));
            if (expected == null || !expected.equals(p.get("captchaValue"))) {
                fail(ex, CAPTCHA_DUE, "Enter the characters in the picture");
                return;
            }
        }
        CODES.put(account, String.format("%06d", RANDOM.nextInt(1000000)));
        ok(ex, "{}");
    }

    /** The account web page's password form (ModifyPasswordActivity), with the token in SSOTK. */
    private static void changePassword(HttpExchange ex, Map<String, String> p) throws IOException {
        String tk = ex.getRequestHeaders().getFirst("SSOTK");
        Account a = byToken(tk != null ? tk : p.get("tk"));
        String page;
        if (a == null) {
            page = "<p>Please sign in again.</p>";
        } else if (p.containsKey("password")) {
            a.password = p.get("password");
            page = "<p>The password has been changed.</p>";
        } else {
            page = "<form method=\"post\"><input type=\"hidden\" name=\"tk\" value=\"" + tk + "\"/>"
                    + "<input type=\"password\" name=\"password\"/><input type=\"submit\" value=\"Change password\"/></form>";
        }
        Http.reply(ex, 200, "text/html;charset=utf-8", ("<html><body>" + page + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** The first file of a multipart body. */
    private static byte[] filePart(HttpExchange ex) throws IOException {
        byte[] body = Http.body(ex);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + ex.getRequestHeaders().getFirst("Content-Type").replaceAll(".*boundary=", "");
        int start = text.indexOf("\r\n\r\n", text.indexOf(boundary)) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        return Arrays.copyOfRange(body, start, end);
    }

    private static boolean codeMatches(String account, String code) {
        return account != null && code != null && code.equals(CODES.get(account));
    }

    private static synchronized Account create(String name, String password) {
        Account a = new Account();
        a.uid = String.valueOf(sNextUid++);
        if (name.contains("@")) {
            a.email = name;
        } else {
            a.mobile = name;
        }
        a.password = password == null ? "" : password;
        a.nickname = "user" + a.uid;
        ACCOUNTS.put(a.uid, a);
        return a;
    }

    private static Account find(String name) {
        for (Account a : ACCOUNTS.values()) {
            if (name != null && !name.isEmpty() && (name.equals(a.mobile) || name.equals(a.email))) {
                return a;
            }
        }
        return null;
    }

    private static Account byToken(String tk) {
        String uid = tk == null ? null : TOKENS.get(tk);
        return uid == null ? null : ACCOUNTS.get(uid);
    }

    private static void signedIn(HttpExchange ex, Account a, boolean isNew) throws IOException {
        String tk = new BigInteger(130, RANDOM).toString(32);
        TOKENS.put(tk, a.uid);
        String bean = "{\"uid\":\"" + a.uid + "\",\"username\":\"" + (a.mobile.isEmpty() ? a.email : a.mobile) + "\",\"nickname\":\"" + a.nickname
                + "\",\"picture\":\"" + a.picture + "\",\"email\":\"" + a.email + "\",\"mobile\":\"" + a.mobile + "\",\"isReg\":" + (isNew ? 1 : 0) + ",\"sso_tk\":\"" + tk + "\"}";
        Http.json(ex, "{\"status\":1,\"errorCode\":0,\"message\":\"\",\"sso_tk\":\"" + tk + "\",\"bean\":" + bean + "}");
    }

    private static String profile(Account a) {
        return "{\"uid\":\"" + a.uid + "\",\"username\":\"" + (a.mobile.isEmpty() ? a.email : a.mobile) + "\",\"nickname\":\"" + a.nickname
                + "\",\"picture\":\"" + a.picture + "\",\"mobile\":\"" + a.mobile + "\",\"email\":\"" + a.email + "\",\"gender\":" + a.gender
                + ",\"birthday\":\"" + a.birthday + "\",\"province\":\"" + a.province + "\",\"city\":\"" + a.city + "\"}";
    }

    private static String country(String id) {
        return "{\"countryId\":\"" + id + "\",\"code\":\"" + callingCode(id) + "\",\"name\":\"" + id + "\",\"flag_url\":\"http://img.login.example/flags/" + id + ".png\"}";
    }

    private static String callingCode(String id) {
        switch (id) {
            case "HK": return "00852";
            case "TW": return "00886";
            case "SG": return "0065";
            case "TH": return "0066";
            case "IN": return "0091";
            case "US":
            case "CA": return "001";
            default: return "0086";
        }
    }

    private static void ok(HttpExchange ex, String bean) throws IOException {
        reply(ex, 1, 0, "", bean);
    }

    private static void fail(HttpExchange ex, int errorCode, String message) throws IOException {
        reply(ex, 0, errorCode, message, null);
    }

    private static void reply(HttpExchange ex, int status, int errorCode, String message, String bean) throws IOException {
        Http.json(ex, "{\"status\":" + status + ",\"errorCode\":" + errorCode + ",\"message\":\"" + message + "\"" + (bean == null ? "" : ",\"bean\":" + bean) + "}");
    }

    private static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] png(Color background, int w, int h, String text) throws IOException {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(background);
        g.fillRect(0, 0, w, h);
        if (text != null) {
            g.setColor(Color.BLACK);
            g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
            g.drawString(text, 20, 34);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
