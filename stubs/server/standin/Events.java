/*
 * Stand-in for the content server's meeting sign-up (see StandIn): the open and the ended events,
 * an event's information and sessions (places left, signed or not), the sign-up form of a session
 * with the answers given, the sign-up itself (checked and kept), and the staff's check-in: the
 * event of a staff code and the check-in of an attendee by the app token in their QR code.
 * Dates are kept as days from today, so the seed stays current. Seeded from
 * stubs/data/events.json and stubs/data/files/events/.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Events {
    private static final JsonObject SEED = StandIn.seed("events.json").getAsJsonObject();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** Session id -> signer ("domain/username", or "mail:" and a guest's e-mail) -> answers. */
    private static final Map<Integer, Map<String, JsonObject>> SIGNUPS = new LinkedHashMap<>();
    /** Session id -> the signers checked in. */
    private static final Map<Integer, Set<String>> CHECKINS = new LinkedHashMap<>();

    private Events() {
    }

    static void register() {
        for (JsonElement element : SEED.getAsJsonArray("signups")) {
            JsonObject signup = element.getAsJsonObject();
            signups(signup.get("session").getAsInt()).put(signup.get("signer").getAsString(), signup.getAsJsonObject("answers"));
        }

        ContentServer.serve("v1/meeting-signup/list", r -> {
            boolean history = "1".equals(r.get("history"));
            List<Map<String, Object>> items = new ArrayList<>();
            for (JsonElement element : SEED.getAsJsonArray("events")) {
                JsonObject event = element.getAsJsonObject();
                if (ended(event) == history) {
                    items.add(meeting(r, event));
                }
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("totalItem", items.size());
            page.put("totalPage", 1);
            page.put("page", 1);
            page.put("items", items);
            return ContentServer.ok(page);
        });
        ContentServer.serve("v1/meeting-signup/info", r -> {
            JsonObject event = event(r.get("id"));
            if (event == null) {
                return failure("查無此活動");
            }
            Map<String, Object> info = meeting(r, event);
            for (String field : new String[] {"contact_man", "contact", "email", "website", "content", "remarks"}) {
                info.put(field, event.get(field).getAsString());
            }
            info.put("attached", file(r, event.get("attached").getAsString()));
            info.put("consent", file(r, event.get("consent").getAsString()));
            int quota = 0;
            for (JsonElement session : event.getAsJsonArray("sessions")) {
                quota += session.getAsJsonObject().get("quota").getAsInt();
            }
            info.put("quota", quota);
            info.put("sessions", sessions(r, event));
            return ContentServer.ok(info);
        });
        ContentServer.serve("v1/meeting-signup/session-info", r -> {
            JsonObject event = event(r.get("id"));
            return event == null ? failure("查無此活動") : ContentServer.ok(sessions(r, event));
        });
        ContentServer.serve("v1/meeting-signup/items", r -> {
            JsonObject session = session(r.get("id"));
            if (session == null) {
                return failure("查無此場次");
            }
            String signer = signer(r, null);
            JsonObject answers;
            synchronized (SIGNUPS) {
                answers = signer == null ? null : signups(session.get("id").getAsInt()).get(signer);
            }
            if (answers == null) {
                // Not signed yet: a member's form starts with the name and e-mail of the account.
                Map<String, String> account = ContentServer.user(r.get("token"));
                answers = new JsonObject();
                if (account != null) {
                    answers.addProperty("name", account.get("nickname"));
                    answers.addProperty("email", account.get("email"));
                }
            }
            JsonArray items = new JsonArray();
            for (JsonElement element : eventOf(session).getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject().deepCopy();
                item.add("data", answers.get(item.get("id").getAsString()));
                items.add(item);
            }
            return ContentServer.ok(items);
        });
        ContentServer.serve("v1/meeting-signup/signup", Events::signUp);
        ContentServer.serve("v1/meeting/list", r -> {
            JsonObject code = SEED.getAsJsonObject("staffCodes").getAsJsonObject(r.get("code"));
            if (code == null) {
                return failure("授權碼錯誤");
            }
            JsonObject event = event(code.get("event").getAsString());
            JsonObject session = session(code.get("session").getAsString());
            Map<String, Object> staffSession = new LinkedHashMap<>();
            staffSession.put("id", session.get("id").getAsInt());
            staffSession.put("name", session.get("title").getAsString());
            staffSession.put("meetingtime", interval(session));
            staffSession.put("location", session.get("location").getAsString());
            synchronized (SIGNUPS) {
                staffSession.put("signup", signups(session.get("id").getAsInt()).size());
                staffSession.put("checkin", checkins(session.get("id").getAsInt()).size());
            }
            Map<String, Object> staffEvent = new LinkedHashMap<>();
            staffEvent.put("serial", event.get("serial").getAsString());
            staffEvent.put("name", event.get("title").getAsString());
            staffEvent.put("organizer", event.get("organizer").getAsString());
            staffEvent.put("outline", event.get("content").getAsString());
            staffEvent.put("location", session.get("location").getAsString());
            staffEvent.put("poster", file(r, event.get("poster").getAsString()));
            staffEvent.put("meetingtime", meetingInterval(event));
            staffEvent.put("deadline", signupInterval(event).split(" - ")[1]);
            staffEvent.put("session", staffSession);
            List<Object> list = new ArrayList<>();
            list.add(staffEvent);
            return ContentServer.ok(list);
        });
        ContentServer.serve("v1/meeting/checkin", r -> {
            JsonObject code = SEED.getAsJsonObject("staffCodes").getAsJsonObject(r.get("code"));
            if (code == null) {
                return failure("授權碼錯誤");
            }
            if (!event(code.get("event").getAsString()).get("serial").getAsString().equals(r.get("serial"))
                    || !code.get("session").getAsString().equals(r.get("session"))) {
                return failure("此授權碼不能為這個場次報到");
            }
            String attendee = ContentServer.owner(r);
            if (attendee == null) {
                return failure("無效的 QR Code");
            }
            int session = code.get("session").getAsInt();
            synchronized (SIGNUPS) {
                if (!signups(session).containsKey(attendee)) {
                    return failure("尚未報名此場次");
                }
                checkins(session).add(attendee);
            }
            return ContentServer.ok("");
        });
    }

    /** Checks the answers (a JSON map of item id to answer) against the session's items, and keeps them. */
    private static Object signUp(StandIn.Request r) {
        JsonObject session = session(r.get("id"));
        if (session == null) {
            return failure("查無此場次");
        }
        JsonObject event = eventOf(session);
        if (LocalDateTime.now().isAfter(LocalDateTime.parse(signupInterval(event).split(" - ")[1], TIME))) {
            return failure("報名已截止");
        }
        JsonObject answers;
        try {
            answers = StandIn.GSON.fromJson(r.get("items"), JsonObject.class);
        } catch (RuntimeException e) {
            answers = null;
        }
        if (answers == null) {
            return failure("報名資料格式錯誤");
        }
        for (JsonElement element : event.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            JsonElement answer = answers.get(item.get("id").getAsString());
            if (answer == null) {
                if (item.get("required").getAsBoolean()) {
                    return failure(item.get("topic").getAsString() + "為必填");
                }
            } else if (!valid(item, answer)) {
                return failure(item.get("topic").getAsString() + "的答案不正確");
            }
        }
        String signer = signer(r, answers);
        if (signer == null) {
            return failure("請填寫 E-mail");
        }
        synchronized (SIGNUPS) {
            Map<String, JsonObject> signups = signups(session.get("id").getAsInt());
            if (signups.containsKey(signer)) {
                return failure("您已報名此場次");
            }
            if (signups.size() >= session.get("quota").getAsInt()) {
                return failure("名額已滿");
            }
            signups.put(signer, answers);
        }
        return ContentServer.ok("");
    }

    /** A radio answer is one option key, a checkbox answer a list of option keys as text, a text answer text. */
    private static boolean valid(JsonObject item, JsonElement answer) {
        Set<String> keys = new HashSet<>();
        for (JsonElement option : item.getAsJsonArray("options")) {
            keys.add(option.getAsJsonObject().get("key").getAsString());
        }
        switch (item.get("type").getAsInt()) {
            case 0:
                return answer.isJsonPrimitive() && keys.contains(answer.getAsJsonPrimitive().getAsBigDecimal().toPlainString());
            case 1:
                if (!answer.isJsonArray()) {
                    return false;
                }
                for (JsonElement key : answer.getAsJsonArray()) {
                    if (!keys.contains(key.getAsString())) {
                        return false;
                    }
                }
                return true;
            default:
                return answer.isJsonPrimitive();
        }
    }

    /** A member by the token, else a guest by the e-mail asked or answered; null when none is. */
    private static String signer(StandIn.Request r, JsonObject answers) {
        String member = ContentServer.owner(r);
        if (member != null) {
            return member;
        }
        String email = answers != null && answers.has("email") ? answers.get("email").getAsString() : r.get("email");
        return email.contains("@") ? "mail:" + email.toLowerCase() : null;
    }

    private static List<Map<String, Object>> sessions(StandIn.Request r, JsonObject event) {
        String signer = signer(r, null);
        List<Map<String, Object>> sessions = new ArrayList<>();
        synchronized (SIGNUPS) {
            for (JsonElement element : event.getAsJsonArray("sessions")) {
                JsonObject session = element.getAsJsonObject();
                Map<String, JsonObject> signups = signups(session.get("id").getAsInt());
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", session.get("id").getAsInt());
                row.put("title", session.get("title").getAsString());
                row.put("session_interval", interval(session));
                row.put("remarks", session.get("remarks").getAsString());
                row.put("location", session.get("location").getAsString());
                row.put("quota", session.get("quota").getAsInt());
                row.put("remaining", session.get("quota").getAsInt() - signups.size());
                row.put("signed", signer != null && signups.containsKey(signer));
                sessions.add(row);
            }
        }
        return sessions;
    }

    private static Map<String, Object> meeting(StandIn.Request r, JsonObject event) {
        Map<String, Object> meeting = new LinkedHashMap<>();
        meeting.put("id", event.get("id").getAsInt());
        meeting.put("title", event.get("title").getAsString());
        meeting.put("organizer", event.get("organizer").getAsString());
        meeting.put("poster", file(r, event.get("poster").getAsString()));
        meeting.put("meeting_interval", meetingInterval(event));
        meeting.put("signup_interval", signupInterval(event));
        return meeting;
    }

    private static boolean ended(JsonObject event) {
        return LocalDateTime.now().isAfter(LocalDateTime.parse(meetingInterval(event).split(" - ")[1], TIME));
    }

    private static String meetingInterval(JsonObject event) {
        return span(event.getAsJsonArray("meetingDays"), "09:00", "17:00");
    }

    private static String signupInterval(JsonObject event) {
        return span(event.getAsJsonArray("signupDays"), "00:00", "23:59");
    }

    private static String interval(JsonObject session) {
        JsonArray day = new JsonArray();
        day.add(session.get("day"));
        day.add(session.get("day"));
        return span(day, session.getAsJsonArray("time").get(0).getAsString(), session.getAsJsonArray("time").get(1).getAsString());
    }

    /** "yyyy-MM-dd HH:mm - yyyy-MM-dd HH:mm" from days after today and the times of day. */
    private static String span(JsonArray days, String from, String to) {
        LocalDate today = LocalDate.now();
        return today.plusDays(days.get(0).getAsInt()) + " " + from + " - " + today.plusDays(days.get(1).getAsInt()) + " " + to;
    }

    /** A file of stubs/data/files by its address on the host asked, or "". */
    static String file(StandIn.Request r, String path) {
        return path.isEmpty() ? "" : ContentServer.url(r, path);
    }

    private static JsonObject event(String id) {
        for (JsonElement element : SEED.getAsJsonArray("events")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject session(String id) {
        for (JsonElement event : SEED.getAsJsonArray("events")) {
            for (JsonElement session : event.getAsJsonObject().getAsJsonArray("sessions")) {
                if (session.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return session.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject eventOf(JsonObject session) {
        for (JsonElement event : SEED.getAsJsonArray("events")) {
            if (event.getAsJsonObject().getAsJsonArray("sessions").contains(session)) {
                return event.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no event of session " + session.get("id"));
    }

    private static Map<String, JsonObject> signups(int session) {
        return SIGNUPS.computeIfAbsent(session, s -> new LinkedHashMap<>());
    }

    private static Set<String> checkins(int session) {
        return CHECKINS.computeIfAbsent(session, s -> new HashSet<>());
    }

    /** A failure, with the message also under "errorMessage", where the app's screens read it. */
    static Map<String, Object> failure(String message) {
        Map<String, Object> answer = ContentServer.refuse(message);
        answer.put("message", message);
        return answer;
    }
}
