/*
 * Stand-in for the content server's speakers, sponsors, e-posters, stamp rally and news (see
 * StandIn), seeded from stubs/data/posters.json and the files of stubs/data/files/posters/. Each
 * list comes in the single (tjcc) form, or per conference by its id, or for the staff (news).
 * Members with their profiles and the sessions and speeches they are in (Conference's agenda);
 * sponsors by category with their sessions (Conference's), the views and website taps that the
 * app logs kept in memory; posters with their types and
 * associations and their files (a PDF, an image) for download; the point event whose booths each
 * signed-in user collects stamps from (a booth's QR code names its sid), with the exchange code
 * once every stall has its stamps; news by category with pictures, link and files. Seeded paths
 * ("files/...") are made absolute on the host asked.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public final class Posters {
    private static final JsonObject SEED = StandIn.seed("posters.json").getAsJsonObject();
    /** The sponsor views and website taps logged: user, sponsor id, advertise, link. */
    private static final List<Map<String, String>> SPONSOR_LOG = Collections.synchronizedList(new ArrayList<>());
    /** "domain/username/event/sid" -> when the user collected that booth's stamp. */
    private static final Map<String, String> STAMPS = new LinkedHashMap<>();
    /** "domain/username/event" -> the user's exchange code, given once every stall is complete. */
    private static final Map<String, String> EXCHANGE_CODES = new LinkedHashMap<>();

    private Posters() {
    }

    /** The sponsor logs the app sent for the sponsor, each as "advertise,link" ("1,0" a view, "0,1" a website tap). */
    public static List<String> sponsorLog(int sponsorId) {
        List<String> logs = new ArrayList<>();
        synchronized (SPONSOR_LOG) {
            for (Map<String, String> log : SPONSOR_LOG) {
                if (log.get("id").equals(String.valueOf(sponsorId))) {
                    logs.add(log.get("advertise") + "," + log.get("link"));
                }
            }
        }
        return logs;
    }

    static void register() {
        ContentServer.serve("v1/tjcc/member-category/", r -> ContentServer.ok(categories("memberCategories", c -> in(c, ""))));
        ContentServer.serve("v1/conference/member-category", r -> ContentServer.ok(categories("memberCategories", c -> in(c, r.get("id")))));
        ContentServer.serve("v1/tjcc/member", r -> members(r, ""));
        ContentServer.serve("v1/conference/member", r -> members(r, r.get("id")));
        ContentServer.serve("v1/tjcc/memberinfo/*", Posters::profile);
        ContentServer.serve("v1/conference/memberinfo/*", Posters::profile);

        ContentServer.serve("v1/tjcc/sponsor-category", r -> ContentServer.ok(categories("sponsorCategories", c -> in(c, ""))));
        ContentServer.serve("v1/conference/sponsor-category", r -> ContentServer.ok(categories("sponsorCategories", c -> in(c, r.get("id")))));
        ContentServer.serve("v1/tjcc/sponsor", Posters::sponsors);
        ContentServer.serve("v1/conference/sponsor", Posters::sponsors);
        ContentServer.serve("v1/conference/sponsor-log/", r -> {
            if (select("sponsors", s -> s.get("sponsorId").getAsString().equals(r.get("id"))).isEmpty()) {
                return ContentServer.fail("查無此贊助商");
            }
            Map<String, String> log = new LinkedHashMap<>();
            log.put("user", ContentServer.owner(r) == null ? "guest" : ContentServer.owner(r));
            log.put("id", r.get("id"));
            log.put("advertise", r.get("advertise"));
            log.put("link", r.get("link"));
            SPONSOR_LOG.add(log);
            return ContentServer.ok("");
        });

        ContentServer.serve("v1/tjcc/poster", r -> posters(r, ""));
        ContentServer.serve("v1/conference/poster", r -> posters(r, r.get("id")));
        ContentServer.serve("v1/poster/download", r -> StandIn.file("posters/" + r.get("file")));

        ContentServer.serve("v1/point-event/info", Posters::pointEvent);
        ContentServer.serve("v1/point-event/join-point", Posters::joinPoint);

        ContentServer.serve("v1/tjcc/news-category", r -> ContentServer.ok(categories("newsCategories", c -> in(c, "") && !c.get("staff").getAsBoolean())));
        ContentServer.serve("v1/conference/news-category", r -> ContentServer.ok(categories("newsCategories", c -> in(c, r.get("id")))));
        ContentServer.serve("v1/news/category", r -> ContentServer.ok(categories("newsCategories", c -> c.get("staff").getAsBoolean() == "staff".equals(r.get("type")))));
        ContentServer.serve("v1/tjcc/news", Posters::news);
        ContentServer.serve("v1/conference/news", Posters::news);
        ContentServer.serve("v1/news/list", Posters::news);
    }

    /** The seeded objects of the array that the test accepts. */
    private static List<JsonObject> select(String array, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : SEED.getAsJsonArray(array)) {
            if (test.test(element.getAsJsonObject())) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    /** Whether the seeded item belongs to the conference ("" the single form). */
    private static boolean in(JsonObject item, String conference) {
        return item.get("conference").getAsString().equals(conference);
    }

    /** The categories (id and name) of the array that the test accepts. */
    private static List<Map<String, Object>> categories(String array, Predicate<JsonObject> test) {
        List<Map<String, Object>> categories = new ArrayList<>();
        for (JsonObject category : select(array, test)) {
            Map<String, Object> shown = new LinkedHashMap<>();
            shown.put("id", category.get("id"));
            shown.put("name", category.get("name").getAsString());
            categories.add(shown);
        }
        return categories;
    }

    /** The element with each seeded path ("files/...") made absolute on the host asked. */
    private static JsonElement absolute(JsonElement element, StandIn.Request r) {
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString() && element.getAsString().startsWith("files/")) {
            return new JsonPrimitive(ContentServer.url(r, element.getAsString()));
        } else if (element.isJsonArray()) {
            JsonArray array = new JsonArray();
            element.getAsJsonArray().forEach(e -> array.add(absolute(e, r)));
            return array;
        } else if (element.isJsonObject()) {
            JsonObject object = new JsonObject();
            element.getAsJsonObject().entrySet().forEach(e -> object.add(e.getKey(), absolute(e.getValue(), r)));
            return object;
        }
        return element;
    }



    /**
     * The members of a category, or those whose name or title holds the keyword among the
     * conference's (or the single form's) members, as speakers.
     */
    private static Object members(StandIn.Request r, String conference) {
        List<Integer> categories = new ArrayList<>();
        if (r.params.containsKey("keyword")) {
            for (JsonObject category : select("memberCategories", c -> in(c, conference))) {
                categories.add(category.get("id").getAsInt());
            }
        } else {
            categories.add(Integer.parseInt(r.get("category")));
        }
        String keyword = r.get("keyword").toLowerCase();
        JsonArray speakers = new JsonArray();
        for (JsonObject member : select("members", m -> {
            for (JsonElement category : m.getAsJsonArray("categories")) {
                if (categories.contains(category.getAsInt())) {
                    return (m.get("name").getAsString() + " " + m.get("title").getAsString()).toLowerCase().contains(keyword);
                }
            }
            return false;
        })) {
            JsonObject speaker = new JsonObject();
            for (String field : new String[] {"uid", "name", "title", "picture"}) {
                speaker.add(field, absolute(member.get(field), r));
            }
            speakers.add(speaker);
        }
        JsonObject answer = new JsonObject();
        answer.add("speakers", speakers);
        return ContentServer.ok(answer);
    }

    private static Object profile(StandIn.Request r) {
        String uid = r.path.substring(r.path.lastIndexOf('/') + 1);
        for (JsonObject member : select("members", m -> m.get("uid").getAsString().equals(uid))) {
            JsonObject profile = absolute(member, r).getAsJsonObject();
            profile.remove("categories");
            Conference.roles(r, uid).forEach((name, list) -> profile.add(name, StandIn.GSON.toJsonTree(list)));
            return ContentServer.ok(profile);
        }
        return ContentServer.fail("查無此講者");
    }

    private static Object sponsors(StandIn.Request r) {
        JsonArray sponsors = new JsonArray();
        for (JsonObject seeded : select("sponsors", s -> s.get("category").getAsString().equals(r.get("category")))) {
            JsonObject sponsor = absolute(seeded, r).getAsJsonObject();
            JsonArray sessions = new JsonArray();
            sponsor.remove("sessions").getAsJsonArray().forEach(id -> sessions.add(StandIn.GSON.toJsonTree(Conference.sessionOf(r, id.getAsString()))));
            sponsor.add("session", sessions);
            sponsors.add(sponsor);
        }
        return ContentServer.ok(sponsors);
    }

    /** The poster list as EposterAPI parses it: posterList (with each file's download url) and the associations. */
    private static Object posters(StandIn.Request r, String conference) {
        JsonArray list = new JsonArray();
        for (JsonObject seeded : select("posters", p -> in(p, conference))) {
            JsonObject poster = absolute(seeded, r).getAsJsonObject();
            poster.addProperty("url", ContentServer.url(r, "v1/poster/download?file=" + poster.remove("file").getAsString()));
            poster.remove("conference");
            list.add(poster);
        }
        JsonObject data = new JsonObject();
        data.add("posterList", list);
        data.add("association", SEED.get("associations"));
        return ContentServer.ok(data);
    }

    /** A refusal of the point event's endpoints, which the app reads from errorMessage. */

    /** The event with each stall's booths, those the user has collected with the time. */
    private static Object pointEvent(StandIn.Request r) {
        List<JsonObject> events = select("pointEvents", e -> e.get("id").getAsString().equals(r.get("id")));
        if (events.isEmpty()) {
            return ContentServer.refuse("查無此集點活動");
        }
        String owner = ContentServer.owner(r);
        String key = owner + "/" + r.get("id");
        JsonObject event = absolute(events.get(0), r).getAsJsonObject();
        boolean complete = owner != null;
        synchronized (STAMPS) {
            for (JsonElement stall : event.getAsJsonArray("stall")) {
                int stamps = 0;
                for (JsonElement item : stall.getAsJsonObject().getAsJsonArray("item")) {
                    String joined = STAMPS.getOrDefault(key + "/" + item.getAsJsonObject().get("id").getAsString(), "");
                    item.getAsJsonObject().addProperty("joined_at", joined);
                    stamps += joined.isEmpty() ? 0 : 1;
                }
                complete &= stamps >= stall.getAsJsonObject().get("required_count").getAsInt();
            }
            event.addProperty("active_exchange", complete);
            if (complete) {
                String code = EXCHANGE_CODES.computeIfAbsent(key, k -> UUID.randomUUID().toString().substring(0, 8).toUpperCase());
                event.addProperty("exchange_qrcode", code);
            }
        }
        return ContentServer.ok(event);
    }

    /** Collects the stamp of the booth sid of the event lid for the signed-in user. */
    private static Object joinPoint(StandIn.Request r) {
        String owner = ContentServer.owner(r);
        if (owner == null) {
            return ContentServer.refuse("請先登入");
        }
        List<JsonObject> events = select("pointEvents", e -> e.get("id").getAsString().equals(r.get("lid")));
        if (events.isEmpty()) {
            return ContentServer.refuse("查無此集點活動");
        }
        boolean booth = false;
        for (JsonElement stall : events.get(0).getAsJsonArray("stall")) {
            for (JsonElement item : stall.getAsJsonObject().getAsJsonArray("item")) {
                booth |= item.getAsJsonObject().get("id").getAsString().equals(r.get("sid"));
            }
        }
        if (!booth) {
            return ContentServer.refuse("查無此攤位");
        }
        synchronized (STAMPS) {
            String stamp = owner + "/" + r.get("lid") + "/" + r.get("sid");
            if (STAMPS.containsKey(stamp)) {
                return ContentServer.refuse("already join");
            }
            STAMPS.put(stamp, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        }
        return ContentServer.ok("");
    }

    /** The news of the category id, each with its category's name. */
    private static Object news(StandIn.Request r) {
        List<JsonObject> categories = select("newsCategories", c -> c.get("id").getAsString().equals(r.get("id")));
        if (categories.isEmpty()) {
            return ContentServer.fail("查無此分類");
        }
        JsonArray news = new JsonArray();
        for (JsonObject seeded : select("news", n -> n.get("category").getAsString().equals(r.get("id")))) {
            JsonObject item = absolute(seeded, r).getAsJsonObject();
            item.remove("category");
            item.add("Catege", categories.get(0).get("name"));
            news.add(item);
        }
        return ContentServer.ok(news);
    }
}
