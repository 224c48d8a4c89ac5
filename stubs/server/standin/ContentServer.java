/*
 * Stand-in for the app's content server (see StandIn): the host directory and the accounts. Its
 * data lives in memory, seeded from stubs/data/content.json; each domain of the directory is a
 * vendor with its own accounts. The endpoints of the other parts of the app are registered by
 * their own classes beside this one, on the same hosts (hosts()).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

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
        serve("v1/host/list", r -> ok(SEED.getAsJsonArray("hosts")));
        serve("v1/sys/config", r -> ok(SEED.get("sysConfig")));
        serve("v1/user/allowregister", r -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("status", "success");
            answer.put("code", SEED.getAsJsonObject("sysConfig").get("registerEnable").getAsBoolean() ? 1 : 0);
            return answer;
        });
        serve("v1/user/login", r -> {
            Map<String, String> account = accounts(r).get(r.get("username").toLowerCase());
            if (account == null || !account.get("password").equals(r.get("password"))) {
                return fail("帳號或密碼錯誤");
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
        serve("api/gcm/setdevice", r -> {
            DEVICES.put(r.get("hashKey"), r.get("username"));
            return ok("");
        });
    }
}
