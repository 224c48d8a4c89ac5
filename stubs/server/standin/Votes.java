/*
 * Stand-in for the content server's votes (see StandIn): the list, one vote with its options, their
 * counts and the signed-in user's choice, and the sending of a vote, one per user, which is
 * counted. Seeded from stubs/data/votes.json.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Votes {
    private static final JsonObject SEED = StandIn.seed("votes.json").getAsJsonObject();
    /** Vote id -> "domain/username" -> the option id chosen. */
    private static final Map<Integer, Map<String, Integer>> BALLOTS = new LinkedHashMap<>();

    private Votes() {
    }

    static void register() {
        ContentServer.serve("v1/vote/list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement element : SEED.getAsJsonArray("votes")) {
                JsonObject vote = element.getAsJsonObject();
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", vote.get("id").getAsInt());
                item.put("title", vote.get("title").getAsString());
                item.put("interval", vote.get("interval").getAsString());
                item.put("image", Events.file(r, vote.get("image").getAsString()));
                list.add(item);
            }
            return ContentServer.ok(list);
        });
        ContentServer.serve("v1/vote/info", r -> {
            JsonObject vote = vote(r.get("id"));
            if (vote == null) {
                return ContentServer.fail("查無此投票");
            }
            String voter = ContentServer.owner(r);
            synchronized (BALLOTS) {
                Map<String, Integer> ballots = ballots(vote);
                List<Map<String, Object>> options = new ArrayList<>();
                for (JsonElement element : vote.getAsJsonArray("options")) {
                    JsonObject option = element.getAsJsonObject();
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", option.get("id").getAsInt());
                    row.put("content", option.get("content").getAsString());
                    row.put("num", option.get("num").getAsInt()
                            + ballots.values().stream().filter(o -> o == option.get("id").getAsInt()).count());
                    options.add(row);
                }
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("title", vote.get("title").getAsString());
                info.put("image", Events.file(r, vote.get("image").getAsString()));
                info.put("interval", vote.get("interval").getAsString());
                info.put("content", vote.get("content").getAsString());
                info.put("options", options);
                info.put("voted", voter != null && ballots.containsKey(voter) ? ballots.get(voter) : -1);
                return ContentServer.ok(info);
            }
        });
        ContentServer.serve("v1/vote/send", r -> {
            String voter = ContentServer.owner(r);
            if (voter == null) {
                return ContentServer.fail("請先登入");
            }
            JsonObject vote = vote(r.get("id"));
            if (vote == null) {
                return ContentServer.fail("查無此投票");
            }
            boolean known = false;
            for (JsonElement option : vote.getAsJsonArray("options")) {
                known |= option.getAsJsonObject().get("id").getAsString().equals(r.get("option"));
            }
            if (!known) {
                return ContentServer.fail("查無此選項");
            }
            synchronized (BALLOTS) {
                if (ballots(vote).putIfAbsent(voter, Integer.parseInt(r.get("option"))) != null) {
                    return ContentServer.fail("您已投過票");
                }
            }
            return ContentServer.ok("");
        });
    }

    /** The signed-in user of the token, as "domain/username", or null for a guest. */

    private static JsonObject vote(String id) {
        for (JsonElement element : SEED.getAsJsonArray("votes")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static Map<String, Integer> ballots(JsonObject vote) {
        return BALLOTS.computeIfAbsent(vote.get("id").getAsInt(), id -> new LinkedHashMap<>());
    }
}
