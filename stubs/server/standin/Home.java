/*
 * Stand-in for the content server's home (see StandIn): the tiles of the home and employee grids
 * (one of each kind the app routes), the ads, the marquees, and the static files (pages, images)
 * under files/. The employee grid and marquee go to the domain's employees only. Seeded from
 * stubs/data/home.json and stubs/data/files/.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class Home {
    private static final JsonObject SEED = StandIn.seed("home.json").getAsJsonObject();

    private Home() {
    }

    static void register() {
        ContentServer.serve("api/content/contentlist", r ->
                "staff".equals(r.get("type")) ? staffOnly(r, "staffTiles") : SEED.get("tiles"));
        ContentServer.serve("v1/advertise/advertiselist", r -> SEED.get("ads"));
        ContentServer.serve("v1/marquee/marqueelist", r ->
                "staff".equals(r.get("type")) ? staffOnly(r, "staffMarquee") : SEED.get("marquee"));
        ContentServer.serve("files/*", r -> StandIn.file(r.path.substring((ContentServer.BASE + "files/").length())));
    }

    /** The staff list of the seed for an employee (category 員工) of the domain asked, else an empty list. */
    private static JsonElement staffOnly(StandIn.Request r, String key) {
        Map<String, String> account = ContentServer.account(r, r.get("username"));
        return account != null && "員工".equals(account.get("category")) ? SEED.get(key) : new JsonArray();
    }
}
