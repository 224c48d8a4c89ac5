/*
 * Stand-in for the content server's conference part (see StandIn): the conference categories and
 * lists, each conference's home grid, sub-lists and ads, and for each conference and for the
 * host's own event (the "tjcc" paths) its information, floor plans, agenda (days, locations,
 * times), sessions and speeches with their moderators and speakers; the search of speeches; the
 * log of speeches added to a schedule and the speech ratings, both kept per user. The speaker
 * search (v1/conference/member, v1/tjcc/member with a keyword) is Posters'; the people here that
 * are members there (m1 ...) carry the same uid, so their profiles open, and the sessions and
 * speeches of a profile and of a sponsor are those of the agenda here. Seeded from
 * stubs/data/conference.json and the files under stubs/data/files/conference/.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class Conference {
    private static final JsonObject SEED = StandIn.seed("conference.json").getAsJsonObject();
    /** The speeches added to a schedule, as "user speechId" in the order logged. */
    public static final List<String> SPEECH_LOG = Collections.synchronizedList(new ArrayList<>());
    /** "user speechId" -> the score that user gave (a later rating replaces the earlier one). */
    public static final Map<String, Integer> SCORES = Collections.synchronizedMap(new LinkedHashMap<>());

    private Conference() {
    }

    static void register() {
        ContentServer.serve("v1/conference/category", r -> ContentServer.ok(SEED.get("categories")));
        ContentServer.serve("v1/conference/list", r -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (JsonElement element : SEED.getAsJsonArray("conferences")) {
                JsonObject conference = element.getAsJsonObject();
                if (conference.get("category").getAsString().equals(r.get("id"))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", conference.get("id").getAsInt());
                    item.put("name", conference.get("name").getAsString());
                    item.put("secondaryName", conference.get("secondaryName").getAsString());
                    item.put("picture", url(r, conference.get("picture").getAsString()));
                    items.add(item);
                }
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("items", items);
            page.put("page", 1);
            page.put("per_page", items.size());
            page.put("total", items.size());
            return ContentServer.ok(page);
        });
        ContentServer.serve("v1/conference/content-list", r -> part(conference(r.get("id")), "contents"));
        ContentServer.serve("v1/conference/sub-content-list", r -> {
            for (JsonElement conference : SEED.getAsJsonArray("conferences")) {
                JsonObject lists = conference.getAsJsonObject().getAsJsonObject("subContents");
                if (lists != null && lists.has(r.get("id"))) {
                    return ContentServer.ok(lists.get(r.get("id")));
                }
            }
            return ContentServer.fail("查無此內容");
        });
        ContentServer.serve("v1/conference/adv", r -> {
            JsonObject conference = conference(r.get("id"));
            if (conference == null) {
                return ContentServer.fail("查無此研討會");
            }
            JsonObject ads = conference.getAsJsonObject("ads");
            return ContentServer.ok(ads != null && ads.has(r.get("type")) ? ads.get(r.get("type")) : new JsonArray());
        });

        ContentServer.serve("v1/conference/info", r -> part(conference(r.get("id")), "info"));
        ContentServer.serve("v1/tjcc/info", r -> part(single(), "info"));
        ContentServer.serve("v1/conference/map", r -> part(conference(r.get("id")), "maps"));
        ContentServer.serve("v1/tjcc/map", r -> part(single(), "maps"));
        ContentServer.serve("v1/conference/session-category", r -> part(conference(r.get("id")), "days"));
        ContentServer.serve("v1/tjcc/session-category", r -> part(single(), "days"));
        ContentServer.serve("v1/conference/agenda-time", r -> part(conference(r.get("id")), "agendaTimes"));
        ContentServer.serve("v1/tjcc/agenda-time", r -> part(single(), "agendaTimes"));
        // The conference form names no conference: the location (a category id) belongs to one.
        ContentServer.serve("v1/conference/session-list", r -> sessionList(r, allEvents()));
        ContentServer.serve("v1/tjcc/session-list", r -> sessionList(r, Collections.singletonList(single())));
        ContentServer.serve("v1/conference/session", r -> session(r, allEvents()));
        ContentServer.serve("v1/tjcc/session", r -> session(r, Collections.singletonList(single())));
        ContentServer.serve("v1/tjcc/speech", r -> {
            for (JsonElement session : single().getAsJsonArray("sessions")) {
                for (JsonElement speech : session.getAsJsonObject().getAsJsonArray("speeches")) {
                    if (speech.getAsJsonObject().get("id").getAsString().equals(r.get("id"))) {
                        return ContentServer.ok(speech(r, speech.getAsJsonObject(), session.getAsJsonObject(), single()));
                    }
                }
            }
            return ContentServer.fail("查無此演講");
        });
        ContentServer.serve("v1/conference/speech-search", r -> speechSearch(r, conference(r.get("id"))));
        ContentServer.serve("v1/tjcc/speech-search", r -> speechSearch(r, single()));

        ContentServer.serve("v1/conference/speech-custom-log", r -> {
            if (speechEvent(r.get("id")) == null) {
                return ContentServer.fail("查無此演講");
            }
            SPEECH_LOG.add(userOf(r) + " " + r.get("id"));
            return ContentServer.ok("");
        });
        ContentServer.serve("v1/tjcc/speech-score", r -> {
            if (ContentServer.user(r.get("token")) == null) {
                return ContentServer.fail("請先登入後再評分");
            }
            if (speechEvent(r.get("sid")) == null && findSession(r.get("sid"), allEvents()) == null) {
                return ContentServer.fail("查無此議程");
            }
            SCORES.put(userOf(r) + " " + r.get("sid"), Integer.parseInt(r.get("score")));
            return ContentServer.ok("");
        });
    }

    private static JsonObject single() {
        return SEED.getAsJsonObject("single");
    }

    private static JsonObject conference(String id) {
        for (JsonElement conference : SEED.getAsJsonArray("conferences")) {
            if (conference.getAsJsonObject().get("id").getAsString().equals(id)) {
                return conference.getAsJsonObject();
            }
        }
        return null;
    }

    /** The host's own event and every conference. */
    private static List<JsonObject> allEvents() {
        List<JsonObject> events = new ArrayList<>();
        events.add(single());
        for (JsonElement conference : SEED.getAsJsonArray("conferences")) {
            events.add(conference.getAsJsonObject());
        }
        return events;
    }

    /** A part of an event as seeded (an absent list is empty), or a failure when there is no event. */
    private static Map<String, Object> part(JsonObject event, String name) {
        if (event == null) {
            return ContentServer.fail("查無此研討會");
        }
        if (!event.has(name)) {
            return "info".equals(name) ? ContentServer.fail("尚無大會資訊")
                    : ContentServer.ok("days".equals(name) ? new JsonObject() : new JsonArray());
        }
        return ContentServer.ok(event.get(name));
    }

    private static Map<String, Object> sessionList(StandIn.Request r, List<JsonObject> events) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject event : events) {
            if (event.has("sessions")) {
                for (JsonElement session : event.getAsJsonArray("sessions")) {
                    JsonObject s = session.getAsJsonObject();
                    if (s.get("date").getAsString().equals(r.get("date")) && s.get("location").getAsString().equals(r.get("location"))) {
                        list.add(session(r, s, event));
                    }
                }
            }
        }
        return ContentServer.ok(list);
    }

    private static Map<String, Object> session(StandIn.Request r, List<JsonObject> events) {
        JsonObject[] found = findSession(r.get("id"), events);
        return found == null ? ContentServer.fail("查無此議程") : ContentServer.ok(session(r, found[0], found[1]));
    }

    /** The session with the id and its event, or null. */
    private static JsonObject[] findSession(String id, List<JsonObject> events) {
        for (JsonObject event : events) {
            if (event.has("sessions")) {
                for (JsonElement session : event.getAsJsonArray("sessions")) {
                    if (session.getAsJsonObject().get("id").getAsString().equals(id)) {
                        return new JsonObject[] {session.getAsJsonObject(), event};
                    }
                }
            }
        }
        return null;
    }

    /** The session with the id, of any event, as the app reads it. */
    static Map<String, Object> sessionOf(StandIn.Request r, String id) {
        JsonObject[] found = findSession(id, allEvents());
        return session(r, found[0], found[1]);
    }

    /** The sessions that the person moderates and the speeches the person gives, of every event (struct/mProfile). */
    static Map<String, Object> roles(StandIn.Request r, String uid) {
        JsonPrimitive person = new JsonPrimitive(uid);
        List<Map<String, Object>> moderated = new ArrayList<>();
        List<Map<String, Object>> spoken = new ArrayList<>();
        for (JsonObject event : allEvents()) {
            if (event.has("sessions")) {
                for (JsonElement element : event.getAsJsonArray("sessions")) {
                    JsonObject session = element.getAsJsonObject();
                    if (session.getAsJsonArray("moderators").contains(person)) {
                        moderated.add(session(r, session, event));
                    }
                    for (JsonElement speech : session.getAsJsonArray("speeches")) {
                        if (speech.getAsJsonObject().getAsJsonArray("speakers").contains(person)) {
                            spoken.add(speech(r, speech.getAsJsonObject(), session, event));
                        }
                    }
                }
            }
        }
        Map<String, Object> roles = new LinkedHashMap<>();
        roles.put("asModerator", moderated);
        roles.put("asSpeaker", spoken);
        return roles;
    }

    /** The event that holds the speech with the id, or null. */
    private static JsonObject speechEvent(String id) {
        for (JsonObject event : allEvents()) {
            if (event.has("sessions")) {
                for (JsonElement session : event.getAsJsonArray("sessions")) {
                    for (JsonElement speech : session.getAsJsonObject().getAsJsonArray("speeches")) {
                        if (speech.getAsJsonObject().get("id").getAsString().equals(id)) {
                            return event;
                        }
                    }
                }
            }
        }
        return null;
    }

    /** A session as the app reads it (struct/AgendaSession). */
    private static Map<String, Object> session(StandIn.Request r, JsonObject s, JsonObject event) {
        Map<String, Object> session = new LinkedHashMap<>();
        session.put("id", s.get("id").getAsInt());
        session.put("info", s.get("info").getAsString());
        session.put("title", s.get("title").getAsString());
        session.put("time", s.get("time").getAsString());
        session.put("location", location(event, s.get("location").getAsInt()));
        if (s.has("subTitle") && s.get("subTitle").getAsString().length() > 0) {
            session.put("subTitle", s.get("subTitle").getAsString());
        }
        List<Map<String, Object>> speeches = new ArrayList<>();
        for (JsonElement speech : s.getAsJsonArray("speeches")) {
            speeches.add(speech(r, speech.getAsJsonObject(), s, event));
        }
        session.put("speechCounts", speeches.size());
        session.put("speechs", speeches);
        session.put("moderators", people(r, s.getAsJsonArray("moderators")));
        session.put("speakers", people(r, s.getAsJsonArray("speakers")));
        return session;
    }

    /** A speech as the app reads it (struct/mSpeech): start and end in epoch milliseconds. */
    private static Map<String, Object> speech(StandIn.Request r, JsonObject sp, JsonObject session, JsonObject event) {
        String start = sp.get("start").getAsString();
        String end = sp.get("end").getAsString();
        Map<String, Object> speech = new LinkedHashMap<>();
        speech.put("id", sp.get("id").getAsInt());
        speech.put("date", start.substring(0, 10));
        speech.put("time", start.substring(11) + "-" + end.substring(11));
        speech.put("title", sp.get("title").getAsString());
        speech.put("subTitle", sp.get("subTitle").getAsString());
        speech.put("location", location(event, session.get("location").getAsInt()).get("name"));
        speech.put("info", session.get("title").getAsString());
        speech.put("outline", sp.get("outline").getAsString());
        speech.put("startTime", millis(start));
        speech.put("endTime", millis(end));
        speech.put("moderators", people(r, sp.getAsJsonArray("moderators")));
        speech.put("speakers", people(r, sp.getAsJsonArray("speakers")));
        return speech;
    }

    private static Map<String, Object> location(JsonObject event, int id) {
        for (Map.Entry<String, JsonElement> day : event.getAsJsonObject("days").entrySet()) {
            for (JsonElement location : day.getValue().getAsJsonArray()) {
                if (location.getAsJsonObject().get("id").getAsInt() == id) {
                    Map<String, Object> category = new LinkedHashMap<>();
                    category.put("id", id);
                    category.put("name", location.getAsJsonObject().get("name").getAsString());
                    return category;
                }
            }
        }
        throw new IllegalStateException("no location " + id);
    }

    /** The seeded people with the ids, as struct/Speaker; their files as full addresses. */
    private static List<Map<String, String>> people(StandIn.Request r, JsonArray ids) {
        List<Map<String, String>> people = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject person = SEED.getAsJsonObject("people").getAsJsonObject(id.getAsString());
            Map<String, String> speaker = new LinkedHashMap<>();
            speaker.put("uid", id.getAsString());
            speaker.put("name", person.get("name").getAsString());
            speaker.put("title", person.get("title").getAsString());
            speaker.put("picture", url(r, person.get("picture").getAsString()));
            if (person.has("pdf")) {
                speaker.put("pdf", url(r, person.get("pdf").getAsString()));
            }
            people.add(speaker);
        }
        return people;
    }

    /** The speeches of the event whose title, subtitle, outline or people hold the keyword. */
    private static Map<String, Object> speechSearch(StandIn.Request r, JsonObject event) {
        if (event == null) {
            return ContentServer.fail("查無此研討會");
        }
        String keyword = r.get("keyword").trim().toLowerCase(Locale.ROOT);
        if (keyword.isEmpty()) {
            return ContentServer.fail("請輸入關鍵字");
        }
        List<Map<String, Object>> found = new ArrayList<>();
        if (event.has("sessions")) {
            for (JsonElement session : event.getAsJsonArray("sessions")) {
                for (JsonElement element : session.getAsJsonObject().getAsJsonArray("speeches")) {
                    Map<String, Object> speech = speech(r, element.getAsJsonObject(), session.getAsJsonObject(), event);
                    String text = speech.get("title") + " " + speech.get("subTitle") + " " + speech.get("outline") + " "
                            + speech.get("moderators") + " " + speech.get("speakers");
                    if (text.toLowerCase(Locale.ROOT).contains(keyword)) {
                        found.add(speech);
                    }
                }
            }
        }
        return ContentServer.ok(found);
    }

    /** "domain/username" of the signed-in user, or "guest". */
    private static String userOf(StandIn.Request r) {
        Map<String, String> user = ContentServer.user(r.get("token"));
        return user == null ? "guest" : r.host + "/" + user.get("username");
    }

    /** A seeded path under cms-user/ as the full address on the host asked. */
    private static String url(StandIn.Request r, String path) {
        return path.startsWith("http") ? path : ContentServer.url(r, path);
    }

    /** "yyyy-MM-dd HH:mm" at the event's place (Taipei) in epoch milliseconds. */
    private static long millis(String time) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
            format.setTimeZone(TimeZone.getTimeZone("Asia/Taipei"));
            return format.parse(time).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }
}
