/*
 * Stand-in for the app's content server (see StandIn): the host directory (v1/host), each vendor's
 * settings (v1/sys/config) and its accounts: login and logout, sign-up, password change and reset
 * request, the member's info with a QR code image, and the devices registered for push. Its data
 * lives in memory, seeded from stubs/data/content.json and files/account/; each domain of the
 * directory is a vendor with its own accounts and settings. The endpoints of the other parts of the
 * app are registered by their own classes beside this one, on the same hosts (hosts()).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public final class ContentServer {
    static final String BASE = "cms-user/";
    private static final JsonObject SEED = StandIn.seed("content.json").getAsJsonObject();
    /** Domain -> username -> account (username, password, nickname, email, category). */
    static final Map<String, Map<String, Map<String, String>>> ACCOUNTS = new LinkedHashMap<>();
    /** Token -> "domain/username" of the signed-in user. */
    static final Map<String, String> TOKENS = new LinkedHashMap<>();
    /** Device key -> username, as the app registered it. */
    static final Map<String, String> DEVICES = new LinkedHashMap<>();

    private ContentServer() {
    }

    /** Every host name of the content server: the directory's two and each vendor's domain. */
    static String[] hosts() {
        List<String> hosts = new ArrayList<>();
        hosts.add("hosts.example");
        hosts.add("hosts.vendor.example");
        for (JsonElement host : SEED.getAsJsonArray("hosts")) {
            hosts.add(host.getAsJsonObject().get("domain").getAsString());
        }
        return hosts.toArray(new String[0]);
    }

    static void serve(String path, StandIn.Endpoint endpoint) {
        StandIn.serve(BASE + path, endpoint, hosts());
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", true);
        answer.put("data", data);
        return answer;
    }

    static Map<String, Object> fail(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", false);
        answer.put("message", message);
        return answer;
    }

    /** A refusal, its reason in errorMessage, where the screens read it. */
    static Map<String, Object> refuse(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", false);
        answer.put("errorMessage", message);
        return answer;
    }

    /** The address of a path under cms-user/ on the host asked. */
    static String url(StandIn.Request r, String path) {
        return "https://" + r.host + "/" + BASE + path;
    }

    /** "domain/username" of the signed-in user of the request's token, or null for a guest. */
    static String owner(StandIn.Request r) {
        return TOKENS.get(r.get("token"));
    }

    /** The account that the token was given to, or null. */
    static Map<String, String> user(String token) {
        String owner = TOKENS.get(token);
        if (owner == null) {
            return null;
        }
        String[] domainAndName = owner.split("/", 2);
        return ACCOUNTS.get(domainAndName[0]).get(domainAndName[1]);
    }

    static Map<String, Map<String, String>> accounts(StandIn.Request request) {
        return ACCOUNTS.computeIfAbsent(request.host, h -> new LinkedHashMap<>());
    }

    static void register() {
        for (JsonElement element : SEED.getAsJsonArray("accounts")) {
            Map<String, String> account = new LinkedHashMap<>();
            element.getAsJsonObject().entrySet().forEach(e -> account.put(e.getKey(), e.getValue().getAsString()));
            ACCOUNTS.computeIfAbsent(account.remove("domain"), d -> new LinkedHashMap<>()).put(account.get("username"), account);
        }

        serve("v1/host/get", r -> {
            for (JsonElement host : SEED.getAsJsonArray("hosts")) {
                if (host.getAsJsonObject().get("serial").getAsString().equalsIgnoreCase(r.get("serial"))) {
                    return ok(host);
                }
            }
            return fail("查無此主機");
        });
        // The vendors of the type and tags asked for (those of the current host).
        serve("v1/host/list", r -> {
            JsonArray vendors = new JsonArray();
            for (JsonElement host : SEED.getAsJsonArray("hosts")) {
                JsonObject vendor = host.getAsJsonObject();
                if (vendor.get("type").getAsString().equals(r.get("type")) && vendor.get("tags").getAsString().equals(r.get("tags"))) {
                    vendors.add(vendor);
                }
            }
            return ok(vendors);
        });
        serve("v1/sys/config", r -> config(r) == null ? fail("查無此主機") : ok(config(r)));
        serve("v1/user/allowregister", r -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("status", "success");
            answer.put("code", config(r) != null && config(r).getAsJsonObject().get("registerEnable").getAsBoolean() ? 1 : 0);
            return answer;
        });
        serve("v1/user/login", r -> {
            Map<String, String> account = account(r, r.get("username"));
            if (account == null || !account.get("password").equals(r.get("password"))) {
                // code 1: no such account on this vendor; code 2: the password is wrong.
                Map<String, Object> answer = fail("帳號或密碼錯誤");
                answer.put("code", account == null ? 1 : 2);
                return answer;
            }
            String token = UUID.randomUUID().toString();
            TOKENS.put(token, r.host + "/" + account.get("username"));
            Map<String, String> info = new LinkedHashMap<>(account);
            info.remove("password");
            info.put("token", token);
            info.put("appToken", token);
            info.put("liveToken", token);
            return ok(info);
        });
        serve("v1/user/logout", r -> TOKENS.remove(r.get("token")) != null ? ok("") : fail("尚未登入"));
        serve("v1/user/create", r -> {
            String name = r.get("account").trim().toLowerCase();
            if (name.isEmpty() || !r.get("email").contains("@") || r.get("password").length() < 6) {
                return fail("註冊資料不完整");
            }
            if (account(r, name) != null || account(r, r.get("email")) != null) {
                return fail("帳號或電子郵件已被使用");
            }
            Map<String, String> account = new LinkedHashMap<>();
            account.put("username", name);
            account.put("password", r.get("password"));
            account.put("nickname", r.get("account").trim());
            account.put("email", r.get("email"));
            account.put("category", "一般會員");
            accounts(r).put(name, account);
            return ok("");
        });
        // The mail with the reset link goes to an address that has an account here.
        serve("v1/user/requestReset", r -> {
            for (Map<String, String> account : accounts(r).values()) {
                if (account.get("email").equalsIgnoreCase(r.get("email"))) {
                    return ok("");
                }
            }
            return fail("查無此電子郵件");
        });
        serve("v1/user/pwreset", r -> {
            Map<String, String> account = accounts(r).get(r.get("username"));
            if (account == null || !account.get("password").equals(r.get("oldPassword"))) {
                return fail("原密碼錯誤");
            }
            if (r.get("newPassword").isEmpty()) {
                return fail("新密碼不可空白");
            }
            account.put("password", r.get("newPassword"));
            return ok("");
        });
        serve("v1/user/info", r -> {
            Map<String, String> account = user(r.get("token"));
            if (account == null) {
                return fail("尚未登入");
            }
            String base = url(r, "");
            Map<String, String> info = new LinkedHashMap<>(account);
            info.remove("password");
            info.put("avatar", base + "files/account/avatar.png");
            info.put("company_logo", base + "files/account/logo.png");
            info.put("company_banner", base + "files/account/banner.png");
            info.put("qrcode_content", account.get("username"));
            info.put("qrcode_photo", base + "v1/user/qrcode?username=" + account.get("username"));
            return ok(info);
        });
        // The member's QR code as a PNG image: the code of qrcode_content.
        serve("v1/user/qrcode", r -> accounts(r).containsKey(r.get("username")) ? qrCode(r.get("username")) : null);
        serve("api/gcm/setdevice", r -> {
            DEVICES.put(r.get("hashKey"), r.get("username"));
            return ok("");
        });
        serve("api/gcm/deldevice", r -> {
            DEVICES.remove(r.get("hashKey"));
            return ok("");
        });
    }

    /** The account of this vendor whose username or e-mail is the name given (any case), or null. */
    static Map<String, String> account(StandIn.Request request, String name) {
        for (Map<String, String> account : accounts(request).values()) {
            if (account.get("username").equalsIgnoreCase(name) || account.get("email").equalsIgnoreCase(name)) {
                return account;
            }
        }
        return null;
    }

    /** The vendor's settings (sysConfig of the seed, by domain), or null on the directory's hosts. */
    private static JsonElement config(StandIn.Request request) {
        return SEED.getAsJsonObject("sysConfig").get(request.host);
    }

    private static StandIn.Reply qrCode(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new StandIn.Reply(200, "image/png", png.toByteArray());
    }
}
