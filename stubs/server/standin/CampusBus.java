/*
 * Stand-in for the campus bus server apps.nutc.edu.tw (see StandIn), as traffic/NutcAPI reads it:
 * the stops of a route in both directions (bin/bus/getStatic.php?action=Stop, GoBack "1" towards
 * the route's destination, "2" back) and when the next bus reaches each of them
 * (bin/bus/getDynaDB.php?action=EstimateTime, Value in minutes). Seeded from
 * stubs/data/campusbus.json: each route's stops in order with their timetable, a bus reaching a
 * stop at its eta minutes after the stand-in starts and every headway minutes before and after.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CampusBus {
    private static final JsonObject SEED = StandIn.seed("campusbus.json").getAsJsonObject();
    private static final long START = System.currentTimeMillis();
    /** Fields of the server's answers that the stand-in keeps no data for, answered empty. */
    private static final String[] STOP_UNKEPT = {"pgp", "terminal", "districtId", "latitude", "longitude", "EXTVoiceNO", "SID"};
    private static final String[] ESTIMATE_UNKEPT = {"SID", "IVRNO", "EXTVoiceNo", "comeCarid", "schId", "carId"};

    private CampusBus() {
    }

    static void register() {
        StandIn.serve("bin/bus/getStatic.php", r -> "Stop".equals(r.get("action")) ? stops(r, false) : null, "apps.nutc.edu.tw");
        StandIn.serve("bin/bus/getDynaDB.php", r -> "EstimateTime".equals(r.get("action")) ? stops(r, true) : null, "apps.nutc.edu.tw");
    }

    /** Seconds until the next bus of the timetable reaches a stop (see the top). */
    static int secondsToNext(int eta, int headway) {
        return (int) Math.floorMod(eta * 60L - (System.currentTimeMillis() - START) / 1000, headway * 60L);
    }

    /** The stops of the routes asked for (routeIds, comma-separated), or their estimates. */
    private static List<Map<String, Object>> stops(StandIn.Request r, boolean estimates) {
        List<String> ids = Arrays.asList(r.get("routeIds").split(","));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement element : SEED.getAsJsonArray("routes")) {
            JsonObject route = element.getAsJsonObject();
            if (!ids.contains(route.get("id").getAsString())) {
                continue;
            }
            for (Map.Entry<String, JsonElement> direction : route.getAsJsonObject("directions").entrySet()) {
                int seqNo = 0;
                for (JsonElement stopElement : direction.getValue().getAsJsonArray()) {
                    JsonObject stop = stopElement.getAsJsonObject();
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put(estimates ? "StopID" : "Id", stop.get("id").getAsString());
                    row.put(estimates ? "StopName" : "nameZh", stop.get("name").getAsString());
                    row.put("routeId", route.get("id").getAsString());
                    row.put("GoBack", direction.getKey());
                    row.put("seqNo", String.valueOf(++seqNo));
                    for (String key : estimates ? ESTIMATE_UNKEPT : STOP_UNKEPT) {
                        row.put(key, "");
                    }
                    if (estimates) {
                        // Whole minutes, rounded up: 0 is a bus at the stop; comeTime is its clock time.
                        int seconds = secondsToNext(stop.get("eta").getAsInt(), route.get("headway").getAsInt());
                        row.put("Value", String.valueOf((seconds + 59) / 60));
                        row.put("comeTime", LocalTime.now().plusSeconds(seconds).format(DateTimeFormatter.ofPattern("HH:mm")));
                    }
                    rows.add(row);
                }
            }
        }
        return rows;
    }
}
