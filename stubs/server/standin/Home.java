/*
 * Stand-in for the content server's home (see StandIn): the tiles of the home and employee grids
 * (one of each kind the app routes), the ads, the marquees, and the static files (pages, images)
 * under files/. Seeded from stubs/data/home.json and stubs/data/files/.
 */
package standin;

import com.google.gson.JsonObject;

final class Home {
    private static final JsonObject SEED = StandIn.seed("home.json").getAsJsonObject();

    private Home() {
    }

    static void register() {
        ContentServer.serve("api/content/contentlist", r ->
                SEED.get("staff".equals(r.get("type")) ? "staffTiles" : "tiles"));
        ContentServer.serve("v1/advertise/advertiselist", r -> SEED.get("ads"));
        ContentServer.serve("v1/marquee/marqueelist", r ->
                SEED.get("staff".equals(r.get("type")) ? "staffMarquee" : "marquee"));
        ContentServer.serve("files/*", r -> StandIn.file(r.path.substring((ContentServer.BASE + "files/").length())));
    }
}
