/*
 * Stand-in for the content server's home content (see StandIn), seeded from
 * stubs/data/homecontent.json and the files under stubs/data/files/homecontent/: the sub lists of
 * the icon, list and tab tiles (by the id a tile carries in its content), the web address of a
 * "type=transformurl" tile (a one-time ticket into the course page for the signed-in user), the
 * download categories and files (served with their file name in Content-Disposition, several at
 * once as one zip), the push notifications of each user and device with what was read, the
 * receipts of push messages, and the class check-ins made by scanning a class's QR code.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class HomeContent {
    private static final JsonObject SEED = StandIn.seed("homecontent.json").getAsJsonObject();
    /** Ticket of the course page -> "domain/username" it was given to. */
    private static final Map<String, String> TICKETS = new LinkedHashMap<>();
    /** "domain/username/deviceKey/sn" of each notification read. */
    private static final Set<String> READ = new HashSet<>();
    /** "domain/deviceKey" -> the ids of the push messages that the device confirmed. */
    private static final Map<String, List<Integer>> RECEIPTS = new LinkedHashMap<>();
    /** "domain/username" -> the codes of the classes the user checked in to. */
    private static final Map<String, Set<String>> CHECK_INS = new LinkedHashMap<>();

    private HomeContent() {
    }

    /** The push messages that the device confirmed on the domain, in order (the push console's record). */
    public static synchronized List<Integer> receipts(String domain, String deviceKey) {
        return new ArrayList<>(RECEIPTS.getOrDefault(domain + "/" + deviceKey, Collections.emptyList()));
    }

    static void register() {
        ContentServer.serve("api/content/subcontentlist", r -> {
            JsonElement list = SEED.getAsJsonObject("subLists").get(r.get("id"));
            return list == null ? ContentServer.fail("查無此內容") : ContentServer.ok(list);
        });

        ContentServer.serve("api/content/get-webview-url", r -> {
            String owner = ContentServer.owner(r);
            if (owner == null) {
                return ContentServer.fail("請先登入");
            }
            if (!r.get("url").startsWith("type=transformurl")) {
                return ContentServer.fail("無法開啟此網址");
            }
            String ticket = UUID.randomUUID().toString();
            synchronized (HomeContent.class) {
                TICKETS.put(ticket, owner);
            }
            return ContentServer.ok(Collections.singletonMap("url", ContentServer.url(r, "v1/course/enter?ticket=" + ticket)));
        });
        ContentServer.serve("v1/course/enter", r -> {
            String owner;
            synchronized (HomeContent.class) {
                owner = TICKETS.remove(r.get("ticket"));
            }
            Map<String, String> account = owner == null ? null
                    : ContentServer.ACCOUNTS.get(owner.split("/", 2)[0]).get(owner.split("/", 2)[1]);
            String body = account == null ? "連結已失效，請由 App 重新開啟課程平台。"
                    : account.get("nickname") + "，歡迎進入課程平台。";
            return new StandIn.Reply(account == null ? 403 : 200, "text/html; charset=utf-8",
                    ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>課程平台</title></head><body><p>"
                            + body + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        });

        ContentServer.serve("v1/download/category", r -> ContentServer.ok(categories("")));
        ContentServer.serve("v1/conference/download-category", r -> ContentServer.ok(categories(r.get("id"))));
        ContentServer.serve("v1/download/list", r -> files(r, false));
        ContentServer.serve("v1/conference/download-list", r -> files(r, true));
        ContentServer.serve("v1/download/file", r -> {
            JsonObject file = download(r.get("id"));
            StandIn.Reply reply = file == null ? null : StandIn.file("homecontent/" + file.get("file").getAsString());
            if (reply != null) {
                reply.headers.put("Content-Disposition", "attachment; filename=\"" + file.get("file").getAsString() + "\"");
            }
            return reply;
        });
        ContentServer.serve("v1/download/download-multi", r -> {
            String[] ids = r.get("data").replaceAll("[\\[\\]\\s]", "").split(",");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                for (String id : ids) {
                    JsonObject file = download(id);
                    StandIn.Reply content = file == null ? null : StandIn.file("homecontent/" + file.get("file").getAsString());
                    if (content == null) {
                        return null;
                    }
                    zip.putNextEntry(new ZipEntry(file.get("file").getAsString()));
                    zip.write(content.body);
                    zip.closeEntry();
                }
            }
            StandIn.Reply reply = new StandIn.Reply(200, "application/zip", bytes.toByteArray());
            reply.headers.put("Content-Disposition", "attachment; filename=\"download.zip\"");
            return reply;
        });

        ContentServer.serve("api/gcm/notificationlist", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement element : SEED.getAsJsonArray("notifications")) {
                JsonObject seed = element.getAsJsonObject();
                String to = seed.get("to").getAsString();
                if (to.equals("*") || to.equalsIgnoreCase(r.get("username"))) {
                    Map<String, Object> item = StandIn.GSON.fromJson(seed, Map.class);
                    item.remove("to");
                    item.put("uid", r.get("username"));
                    item.put("sn", seed.get("sn").getAsInt());
                    item.put("readed", isRead(r, seed.get("sn").getAsString()) ? 1 : 0);
                    list.add(item);
                }
            }
            list.sort((a, b) -> String.valueOf(b.get("createDate")).compareTo(String.valueOf(a.get("createDate"))));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("status", "success");
            answer.put("notificationList", list);
            return answer;
        });
        ContentServer.serve("api/gcm/setread", r -> {
            for (JsonElement element : SEED.getAsJsonArray("notifications")) {
                if (element.getAsJsonObject().get("sn").getAsString().equals(r.get("sn"))) {
                    synchronized (HomeContent.class) {
                        READ.add(readKey(r, r.get("sn")));
                    }
                    return ContentServer.ok("");
                }
            }
            return ContentServer.fail("查無此通知");
        });
        ContentServer.serve("api/gcm/receivemsg", r -> {
            if (!ContentServer.DEVICES.containsKey(r.get("hashKey"))) {
                return ContentServer.fail("裝置尚未註冊");
            }
            synchronized (HomeContent.class) {
                RECEIPTS.computeIfAbsent(r.host + "/" + r.get("hashKey"), k -> new ArrayList<>())
                        .add(Integer.parseInt(r.get("msgId")));
            }
            return ContentServer.ok("");
        });

        ContentServer.serve("v1/cute/class-check-in", r -> {
            String owner = ContentServer.owner(r);
            if (owner == null) {
                return ContentServer.fail("請先登入");
            }
            for (JsonElement element : SEED.getAsJsonArray("classes")) {
                JsonObject course = element.getAsJsonObject();
                if (course.get("code").getAsString().equals(r.get("url"))) {
                    synchronized (HomeContent.class) {
                        if (!CHECK_INS.computeIfAbsent(owner, k -> new HashSet<>()).add(r.get("url"))) {
                            return ContentServer.fail("您已完成「" + course.get("title").getAsString() + "」的簽到");
                        }
                    }
                    String page = course.get("page").getAsString();
                    return ContentServer.ok(Collections.singletonMap("url", page.isEmpty() ? "" : ContentServer.url(r, page)));
                }
            }
            return ContentServer.fail("查無此課程");
        });
    }

    /** https://<host>/cms-user/ of the request. */

    private static List<Map<String, Object>> categories(String conference) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement element : SEED.getAsJsonArray("downloadCategories")) {
            JsonObject category = element.getAsJsonObject();
            if (category.get("conference").getAsString().equals(conference)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", category.get("id").getAsInt());
                item.put("name", category.get("name").getAsString());
                list.add(item);
            }
        }
        return list;
    }

    /** The files of a category of the single (or the conference) form, each with its address. */
    private static Object files(StandIn.Request r, boolean conference) {
        boolean found = false;
        for (JsonElement element : SEED.getAsJsonArray("downloadCategories")) {
            JsonObject category = element.getAsJsonObject();
            found |= category.get("id").getAsString().equals(r.get("category"))
                    && category.get("conference").getAsString().isEmpty() != conference;
        }
        if (!found) {
            return ContentServer.fail("查無此分類");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement element : SEED.getAsJsonArray("downloads")) {
            JsonObject file = element.getAsJsonObject();
            if (file.get("category").getAsString().equals(r.get("category"))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", file.get("id").getAsInt());
                item.put("name", file.get("name").getAsString());
                item.put("url", ContentServer.url(r, "v1/download/file?id=") + file.get("id").getAsInt());
                list.add(item);
            }
        }
        return ContentServer.ok(list);
    }

    private static JsonObject download(String id) {
        for (JsonElement element : SEED.getAsJsonArray("downloads")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String readKey(StandIn.Request r, String sn) {
        return r.host + "/" + r.get("username").toLowerCase() + "/" + r.get("hashKey") + "/" + sn;
    }

    private static synchronized boolean isRead(StandIn.Request r, String sn) {
        return READ.contains(readKey(r, sn));
    }
}
