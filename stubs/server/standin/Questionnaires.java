/*
 * Stand-in for the content server's questionnaires (see StandIn): the list for a user or a guest's
 * e-mail, a questionnaire's description and questions, the answers sent (checked against the
 * questions and kept), the prize QR page of each respondent, and the staff's prize desk: the scan
 * list of a staff code and the check of a scanned prize code, which hands the prize out once.
 * Seeded from stubs/data/questionnaires.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Questionnaires {
    private static final JsonObject SEED = StandIn.seed("questionnaires.json").getAsJsonObject();

    /** One respondent's answers to one questionnaire, with the prize code they earned. */
    private static final class Answer {
        int qid;
        String respondent;
        String host;
        Map<String, String> answers;
        String qrcode;
        boolean exchanged;
    }

    private static final List<Answer> ANSWERS = new ArrayList<>();

    private Questionnaires() {
    }

    static void register() {
        ContentServer.serve("api/questionnaire/list", r -> {
            String respondent = respondent(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement element : SEED.getAsJsonArray("questionnaires")) {
                JsonObject q = element.getAsJsonObject();
                Map<String, Object> row = state(r, q.get("id").getAsInt(), respondent);
                row.put("id", q.get("id").getAsInt());
                row.put("title", q.get("title").getAsString());
                row.put("respondent", respondent == null ? "" : respondent);
                list.add(row);
            }
            return list;
        });
        ContentServer.serve("api/questionnaire/description", r -> {
            JsonObject q = questionnaire(r.get("qid"));
            if (q == null) {
                return null;
            }
            Map<String, Object> description = state(r, q.get("id").getAsInt(), respondent(r));
            description.put("title", q.get("title").getAsString());
            description.put("total", q.getAsJsonArray("questions").size());
            description.put("display", q.get("display").getAsInt());
            description.put("message", q.get("message").getAsString());
            return description;
        });
        ContentServer.serve("api/questionnaire/questions", r -> {
            JsonObject q = questionnaire(r.get("qid"));
            return q == null ? null : q.getAsJsonArray("questions");
        });
        ContentServer.serve("api/questionnaire/send", Questionnaires::send);
        ContentServer.serve("api/questionnaire/prize", r -> {
            Answer answer = byCode(r.get("code"));
            return answer == null ? null : prizePage(answer);
        });
        ContentServer.serve("v1/questionnaire/scan-list", r -> {
            JsonArray ids = SEED.getAsJsonObject("staffCodes").getAsJsonArray(r.get("code"));
            if (ids == null) {
                return Events.failure("授權碼錯誤");
            }
            List<Map<String, Object>> items = new ArrayList<>();
            for (JsonElement id : ids) {
                JsonObject q = questionnaire(id.getAsString());
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", id.getAsInt());
                item.put("type", "exchange");
                item.put("title", q.get("title").getAsString() + " 獎品兌換");
                item.put("desc", "<p>掃描填答者的兌換 QR Code，兌換<b>" + q.get("prize").getAsString() + "</b>。</p>");
                items.add(item);
            }
            return ContentServer.ok(items);
        });
        ContentServer.serve("v1/questionnaire/check", r -> {
            JsonArray ids = SEED.getAsJsonObject("staffCodes").getAsJsonArray(r.get("code"));
            if (ids == null) {
                return Events.failure("授權碼錯誤");
            }
            if (!ids.contains(new JsonPrimitive(r.get("id").isEmpty() ? -1 : Integer.parseInt(r.get("id"))))) {
                return Events.failure("此授權碼不能兌換這份問卷的獎品");
            }
            Answer answer = byCode(r.get("scanned"));
            if (answer == null || answer.qid != Integer.parseInt(r.get("id"))) {
                return Events.failure("查無此兌換碼");
            }
            synchronized (ANSWERS) {
                if (answer.exchanged) {
                    return Events.failure("此兌換碼已兌換過");
                }
                answer.exchanged = true;
            }
            Map<String, String> message = new LinkedHashMap<>();
            message.put("message", "兌換成功：" + questionnaire(r.get("id")).get("prize").getAsString());
            return ContentServer.ok(message);
        });
    }

    /** A signed-in user is known by name, a guest by the e-mail given; null when neither is. */
    private static String respondent(StandIn.Request r) {
        String usn = r.get("usn");
        if (!usn.isEmpty() && !"guest".equals(usn)) {
            return r.host + "/" + usn;
        }
        return r.get("email").contains("@") ? "mail:" + r.get("email").toLowerCase() : null;
    }

    private static JsonObject questionnaire(String id) {
        for (JsonElement element : SEED.getAsJsonArray("questionnaires")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static Answer find(int qid, String respondent) {
        synchronized (ANSWERS) {
            for (Answer answer : ANSWERS) {
                if (answer.qid == qid && answer.respondent.equals(respondent)) {
                    return answer;
                }
            }
            return null;
        }
    }

    private static Answer byCode(String code) {
        synchronized (ANSWERS) {
            for (Answer answer : ANSWERS) {
                if (answer.qrcode.equals(code)) {
                    return answer;
                }
            }
            return null;
        }
    }

    /** answered, is_exchanged, qrcode and qrcode_url of the respondent for the questionnaire. */
    private static Map<String, Object> state(StandIn.Request r, int qid, String respondent) {
        Answer answer = respondent == null ? null : find(qid, respondent);
        Map<String, Object> state = new LinkedHashMap<>();
        state.put("answered", answer != null);
        state.put("is_exchanged", answer != null && answer.exchanged);
        state.put("qrcode", answer == null ? "" : answer.qrcode);
        state.put("qrcode_url", answer == null ? "" : prizeUrl(answer));
        return state;
    }

    private static String prizeUrl(Answer answer) {
        return "https://" + answer.host + "/" + ContentServer.BASE + "api/questionnaire/prize?code=" + answer.qrcode;
    }

    /** Checks the answers (a JSON map of tid to answer) against the questions, and keeps them. */
    private static Object send(StandIn.Request r) {
        JsonObject q = questionnaire(r.get("qid"));
        if (q == null) {
            return Events.failure("查無此問卷");
        }
        String respondent = respondent(r);
        if (respondent == null) {
            return Events.failure("請輸入 E-mail");
        }
        Map<String, String> answers;
        try {
            answers = StandIn.GSON.fromJson(r.get("answers"), new TypeToken<Map<String, String>>() { }.getType());
        } catch (RuntimeException e) {
            answers = null;
        }
        if (answers == null) {
            return Events.failure("答案格式錯誤");
        }
        for (JsonElement element : q.getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject();
            String answer = answers.get(question.get("tid").getAsString());
            if (answer == null || answer.isEmpty()) {
                if (question.get("require").getAsInt() != 0) {
                    return Events.failure("第 " + question.get("position").getAsInt() + " 題為必填");
                }
            } else if (!valid(question, answer)) {
                return Events.failure("第 " + question.get("position").getAsInt() + " 題的答案不正確");
            }
        }
        Answer answer = new Answer();
        synchronized (ANSWERS) {
            if (find(q.get("id").getAsInt(), respondent) != null) {
                Map<String, Object> answered = Events.failure("您已填寫過問卷");
                answered.put("code", 110131);
                return answered;
            }
            answer.qid = q.get("id").getAsInt();
            answer.respondent = respondent;
            answer.host = r.host;
            answer.answers = answers;
            answer.qrcode = "qrcode@" + UUID.randomUUID().toString().replace("-", "");
            ANSWERS.add(answer);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("is_exchanged", false);
        result.put("qrcode", answer.qrcode);
        result.put("qrcode_url", prizeUrl(answer));
        return ContentServer.ok(result);
    }

    /** An option index, a slider value in its range, any text, or a JSON list of option indexes. */
    private static boolean valid(JsonObject question, String answer) {
        int options = question.getAsJsonArray("options").size();
        try {
            switch (question.get("type").getAsInt()) {
                case 1:
                case 2:
                    return Integer.parseInt(answer) >= 0 && Integer.parseInt(answer) < options;
                case 3:
                    JsonObject setting = question.getAsJsonObject("setting");
                    int value = Integer.parseInt(answer);
                    return value >= setting.get("lft").getAsInt() && value <= setting.get("rgt").getAsInt();
                case 5:
                    List<Integer> boxes = StandIn.GSON.fromJson(answer, new TypeToken<List<Integer>>() { }.getType());
                    return boxes.stream().allMatch(i -> i >= 0 && i < options);
                default:
                    return true;
            }
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The respondent's prize page: the prize code as a QR code (SVG), and whether it was used. */
    private static StandIn.Reply prizePage(Answer answer) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(answer.qrcode, BarcodeFormat.QR_CODE, 0, 0);
        StringBuilder svg = new StringBuilder("<svg xmlns='http://www.w3.org/2000/svg' width='240' height='240' viewBox='0 0 "
                + matrix.getWidth() + " " + matrix.getHeight() + "' shape-rendering='crispEdges'><rect width='100%' height='100%' fill='#fff'/>");
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    svg.append("<rect x='").append(x).append("' y='").append(y).append("' width='1' height='1'/>");
                }
            }
        }
        String html = "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
                + "<title>獎品兌換QR Code</title></head><body style='text-align:center;font-family:sans-serif'>"
                + "<h2>" + questionnaire(String.valueOf(answer.qid)).get("prize").getAsString() + "</h2>"
                + svg + "</svg><p>" + answer.qrcode + "</p><p>" + (answer.exchanged ? "已兌換" : "請出示此 QR Code 兌換獎品") + "</p></body></html>";
        return new StandIn.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
