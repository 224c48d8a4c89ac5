/*
 * Stand-in for the content server's dialer and video channels (see StandIn), seeded from
 * stubs/data/media.json. Dialer: the signed-in user's extension, the smart calls asked for (the
 * switchboard rings the call-back number, then the number dialled) and the service line's
 * call-back requests, kept in memory. Channels: the video categories with their videos and
 * series, the live categories with their streams (play URLs made absolute on the host asked), and
 * the comments of each video (by its file) and each live channel (by its number), stored and
 * listed back newest first.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Media {
    private static final JsonObject SEED = StandIn.seed("media.json").getAsJsonObject();
    private static final String PHONE = "\\+?[0-9#*]{3,20}";
    /** "domain/username" -> the extension and the registered mobile. */
    private static final Map<String, JsonObject> EXTENSIONS = new LinkedHashMap<>();
    /** The smart calls and service call-backs asked for, in order. */
    private static final List<Map<String, String>> DIALS = new ArrayList<>();
    private static final List<Map<String, String>> SERVICE_CALLS = new ArrayList<>();
    /** "domain/cfile" or "domain/cid" -> comments, newest first. */
    private static final Map<String, List<Map<String, Object>>> COMMENTS = new LinkedHashMap<>();
    private static int lastCommentId;

    private Media() {
    }

    static void register() {
        for (JsonElement element : SEED.getAsJsonArray("extensions")) {
            JsonObject extension = element.getAsJsonObject();
            EXTENSIONS.put(extension.get("domain").getAsString() + "/" + extension.get("username").getAsString(), extension);
        }
        for (JsonElement element : SEED.getAsJsonArray("videoComments")) {
            JsonObject c = element.getAsJsonObject();
            comment("video/" + c.get("cfile").getAsString(), c.get("domain").getAsString(), c.get("username").getAsString(),
                    c.get("msg").getAsString(), c.get("createTime").getAsString());
        }
        for (JsonElement element : SEED.getAsJsonArray("liveComments")) {
            JsonObject c = element.getAsJsonObject();
            comment("live/" + c.get("cid").getAsString(), c.get("domain").getAsString(), c.get("username").getAsString(),
                    c.get("msg").getAsString(), c.get("createTime").getAsString());
        }

        ContentServer.serve("v1/dialer/user-info", r -> {
            String owner = ContentServer.owner(r);
            if (owner == null) {
                return ContentServer.fail("尚未登入");
            }
            JsonObject extension = EXTENSIONS.get(owner);
            if (extension == null) {
                return ContentServer.fail("此帳號尚未設定分機");
            }
            Map<String, String> info = new LinkedHashMap<>();
            info.put("extension", extension.get("extension").getAsString());
            info.put("mobile", extension.get("mobile").getAsString());
            return ContentServer.ok(info);
        });
        ContentServer.serve("v1/dialer/dial", r -> {
            String owner = ContentServer.owner(r);
            if (owner == null) {
                return ContentServer.fail("尚未登入");
            }
            if (!EXTENSIONS.containsKey(owner)) {
                return ContentServer.fail("此帳號尚未設定分機");
            }
            if (!r.get("dest").matches(PHONE) || !r.get("callback").matches(PHONE)) {
                return ContentServer.fail("電話號碼格式錯誤");
            }
            Map<String, String> dial = new LinkedHashMap<>();
            dial.put("user", owner);
            dial.put("extension", EXTENSIONS.get(owner).get("extension").getAsString());
            dial.put("dest", r.get("dest"));
            dial.put("callback", r.get("callback"));
            synchronized (DIALS) {
                DIALS.add(dial);
            }
            return ContentServer.ok("系統將撥打 " + r.get("callback") + "，接聽後為您轉接 " + r.get("dest"));
        });
        ContentServer.serve("v1/service/service-line", r -> {
            if (!r.get("number").matches(PHONE)) {
                return ContentServer.fail("電話號碼格式錯誤");
            }
            Map<String, String> request = new LinkedHashMap<>();
            request.put("domain", r.host);
            request.put("number", r.get("number"));
            synchronized (SERVICE_CALLS) {
                SERVICE_CALLS.add(request);
                return ContentServer.ok("客服專線將回撥 " + r.get("number") + "，您是第 " + SERVICE_CALLS.size() + " 位");
            }
        });

        ContentServer.serve("api/uchannel/channel", r -> {
            String base = ContentServer.url(r, "");
            switch (r.get("action")) {
                case "getMchannel":
                    return categories("videoCategories");
                case "getCategory":
                    return categories("liveCategories");
                case "getMchannelContent":
                    return clips(find("videoCategories", "id", r.get("id"), "videos"), "playurl", base);
                case "getSeriesContent":
                    return clips(find("series", "sid", r.get("id"), "episodes"), "playurl", base);
                case "getCategoryContent":
                    return clips(find("liveCategories", "id", r.get("id"), "channels"), "url", base);
                default:
                    return null;
            }
        });
        ContentServer.serve("api/uchannel/video-bb", r -> ContentServer.ok(comments(r.host + "/video/" + r.get("cfile"))));
        ContentServer.serve("api/uchannel/channel-bb", r -> ContentServer.ok(comments(r.host + "/live/" + r.get("cid"))));
        ContentServer.serve("api/uchannel/video-bb-send", r -> send(r, "video/" + r.get("cfile")));
        ContentServer.serve("api/uchannel/channel-bb-send", r -> send(r, "live/" + r.get("cid")));
    }

    /** The categories of the list, without their contents. */
    private static JsonArray categories(String list) {
        JsonArray answer = new JsonArray();
        for (JsonElement element : SEED.getAsJsonArray(list)) {
            JsonObject category = new JsonObject();
            category.add("id", element.getAsJsonObject().get("id"));
            category.add("name", element.getAsJsonObject().get("name"));
            answer.add(category);
        }
        return answer;
    }

    /** The items under the entry of the list whose key is the id; empty when there is none. */
    private static JsonArray find(String list, String key, String id, String items) {
        for (JsonElement element : SEED.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get(key).getAsString().equals(id)) {
                return element.getAsJsonObject().getAsJsonArray(items);
            }
        }
        return new JsonArray();
    }

    /** The clips with their play URLs made absolute on the host asked. */
    private static JsonArray clips(JsonArray items, String urlField, String base) {
        JsonArray answer = new JsonArray();
        for (JsonElement element : items) {
            JsonObject clip = element.getAsJsonObject().deepCopy();
            String url = clip.get(urlField).getAsString();
            clip.addProperty(urlField, url.isEmpty() ? "" : base + url);
            answer.add(clip);
        }
        return answer;
    }

    private static Object send(StandIn.Request r, String key) {
        if (r.get("msg").trim().isEmpty()) {
            return ContentServer.fail("請輸入留言內容");
        }
        if (!ContentServer.accounts(r).containsKey(r.get("username"))) {
            return ContentServer.fail("請先登入");
        }
        comment(key, r.host, r.get("username"), r.get("msg").trim(), String.valueOf(System.currentTimeMillis() / 1000));
        return ContentServer.ok("");
    }

    private static synchronized void comment(String key, String domain, String username, String msg, String createTime) {
        Map<String, String> account = ContentServer.ACCOUNTS.get(domain).get(username);
        Map<String, Object> bb = new LinkedHashMap<>();
        bb.put("bid", ++lastCommentId);
        bb.put("createTime", createTime);
        bb.put("msg", msg);
        bb.put("nickname", account.get("nickname"));
        bb.put("response", new ArrayList<>());
        COMMENTS.computeIfAbsent(domain + "/" + key, k -> new ArrayList<>()).add(0, bb);
    }

    private static synchronized List<Map<String, Object>> comments(String key) {
        return new ArrayList<>(COMMENTS.getOrDefault(key, new ArrayList<>()));
    }
}
