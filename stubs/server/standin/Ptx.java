/*
 * Stand-in for the Taipei bus data of PTX (ptx.transportdata.tw, over https and http) and for
 * Google's geocoding (maps.googleapis.com), as traffic_standard/PtxApi reads them (see StandIn).
 * PTX: the stops within a distance of a point ($spatialFilter=nearby(StopPosition, lat, lng,
 * metres)), every route's stops by direction (DisplayStopOfRoute) or one route's, a route's
 * departure and destination (Route/.../<name>) and when its next buses reach its stops
 * (EstimatedTimeOfArrival/.../<name>, EstimateTime in seconds, on CampusBus's timetable); each
 * request must carry PTX's signature, the HMAC-SHA1 of "x-date: <x-date>" keyed by the app's key,
 * with an x-date within 15 minutes. Geocoding: the address of the seeded place nearest to latlng.
 * Seeded from stubs/data/ptx.json: the apps (id -> key), places, stops and routes.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Ptx {
    private static final JsonObject SEED = StandIn.seed("ptx.json").getAsJsonObject();
    private static final String HOST = "ptx.transportdata.tw";
    private static final String BUS = "MOTC/v2/Bus/";
    private static final Pattern NEARBY = Pattern.compile("nearby\\(StopPosition,\\s*([-\\d.]+),\\s*([-\\d.]+),\\s*(\\d+)\\)");
    private static final Pattern SIGNATURE = Pattern.compile("username=\"([^\"]*)\".*signature=\"([^\"]*)\"");

    private Ptx() {
    }

    static void register() {
        StandIn.serve("maps/api/geocode/json", Ptx::geocode, "maps.googleapis.com");
        serve("Stop/City/Taipei", r -> {
            Matcher nearby = NEARBY.matcher(r.get("$spatialFilter"));
            List<Object> stops = new ArrayList<>();
            for (JsonElement element : SEED.getAsJsonArray("stops")) {
                JsonObject stop = element.getAsJsonObject();
                if (!(nearby.matches() && metres(stop, Double.parseDouble(nearby.group(1)),
                        Double.parseDouble(nearby.group(2))) <= Double.parseDouble(nearby.group(3)))) {
                    continue;
                }
                Map<String, Object> position = new LinkedHashMap<>();
                position.put("PositionLat", stop.get("lat").getAsDouble());
                position.put("PositionLon", stop.get("lng").getAsDouble());
                Map<String, Object> row = stopName(stop);
                row.put("StopPosition", position);
                stops.add(row);
            }
            return top(r, stops);
        });
        serve("DisplayStopOfRoute/City/Taipei", r -> routes(r, "", Ptx::stopsOfRoute));
        serve("DisplayStopOfRoute/City/Taipei/*", r -> routes(r, name(r), Ptx::stopsOfRoute));
        serve("Route/City/Taipei/*", r -> routes(r, name(r), route -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("RouteUID", route.get("uid").getAsString());
            row.put("RouteName", Collections.singletonMap("Zh_tw", route.get("name").getAsString()));
            row.put("DepartureStopNameZh", route.get("departure").getAsString());
            row.put("DestinationStopNameZh", route.get("destination").getAsString());
            return Collections.singletonList(row);
        }));
        serve("EstimatedTimeOfArrival/City/Taipei/*", r -> routes(r, name(r), route -> {
            List<Object> rows = new ArrayList<>();
            for (int direction = 0; direction < 2; direction++) {
                for (JsonElement element : route.getAsJsonArray("directions").get(direction).getAsJsonArray()) {
                    JsonObject at = element.getAsJsonObject();
                    Map<String, Object> row = stopName(stop(at.get("stop").getAsString()));
                    row.put("RouteName", Collections.singletonMap("Zh_tw", route.get("name").getAsString()));
                    row.put("Direction", direction);
                    row.put("EstimateTime", CampusBus.secondsToNext(at.get("eta").getAsInt(), route.get("headway").getAsInt()));
                    rows.add(row);
                }
            }
            return rows;
        }));
    }

    /** Serves a PTX bus path on both ports, to requests that carry a valid signature only. */
    private static void serve(String path, StandIn.Endpoint endpoint) {
        StandIn.serve(BUS + path, r -> signed(r) ? endpoint.handle(r)
                : new StandIn.Reply(401, "application/json", "{\"message\":\"HMAC signature cannot be verified\"}".getBytes(StandardCharsets.UTF_8)), HOST);
    }

    private static boolean signed(StandIn.Request r) throws Exception {
        Matcher authorization = SIGNATURE.matcher(r.headers.getOrDefault("authorization", ""));
        if (!authorization.find() || !SEED.getAsJsonObject("apps").has(authorization.group(1))) {
            return false;
        }
        String date = r.headers.getOrDefault("x-date", "");
        try {
            if (Math.abs(ZonedDateTime.parse(date, DateTimeFormatter.RFC_1123_DATE_TIME).toEpochSecond() * 1000 - System.currentTimeMillis()) > 15 * 60 * 1000) {
                return false;
            }
        } catch (java.time.format.DateTimeParseException e) {
            return false;
        }
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(SEED.getAsJsonObject("apps").get(authorization.group(1)).getAsString().getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String expected = Base64.getEncoder().encodeToString(mac.doFinal(("x-date: " + date).getBytes(StandardCharsets.UTF_8)));
        return expected.equals(authorization.group(2));
    }

    /** The route name at the end of the path. */
    private static String name(StandIn.Request r) {
        return r.path.substring(r.path.lastIndexOf('/') + 1);
    }

    /** What each route of the name ("" for all) gives, joined, at most $top of it. */
    private static List<Object> routes(StandIn.Request r, String name, Function<JsonObject, List<Object>> rows) {
        List<Object> all = new ArrayList<>();
        for (JsonElement element : SEED.getAsJsonArray("routes")) {
            if (name.isEmpty() || name.equals(element.getAsJsonObject().get("name").getAsString())) {
                all.addAll(rows.apply(element.getAsJsonObject()));
            }
        }
        return top(r, all);
    }

    /** A route's two directions, each with its stops in order. */
    private static List<Object> stopsOfRoute(JsonObject route) {
        List<Object> directions = new ArrayList<>();
        for (int direction = 0; direction < 2; direction++) {
            List<Object> stops = new ArrayList<>();
            for (JsonElement element : route.getAsJsonArray("directions").get(direction).getAsJsonArray()) {
                Map<String, Object> stop = stopName(stop(element.getAsJsonObject().get("stop").getAsString()));
                stop.put("StopSequence", stops.size() + 1);
                stops.add(stop);
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("RouteUID", route.get("uid").getAsString());
            row.put("RouteName", Collections.singletonMap("Zh_tw", route.get("name").getAsString()));
            row.put("Direction", direction);
            row.put("Stops", stops);
            directions.add(row);
        }
        return directions;
    }

    private static JsonObject stop(String uid) {
        for (JsonElement element : SEED.getAsJsonArray("stops")) {
            if (element.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                return element.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no stop " + uid);
    }

    /** StopUID and StopName (Zh_tw, En) of a stop. */
    private static Map<String, Object> stopName(JsonObject stop) {
        Map<String, Object> name = new LinkedHashMap<>();
        name.put("Zh_tw", stop.get("name").getAsString());
        name.put("En", stop.get("en").getAsString());
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("StopUID", stop.get("uid").getAsString());
        row.put("StopName", name);
        return row;
    }

    private static List<Object> top(StandIn.Request r, List<Object> rows) {
        return rows.subList(0, Math.min(rows.size(), Integer.parseInt(r.get("$top"))));
    }

    /** Metres between a seeded point (lat, lng) and another, on the sphere. */
    private static double metres(JsonObject point, double lat, double lng) {
        double dLat = Math.toRadians(lat - point.get("lat").getAsDouble());
        double dLng = Math.toRadians(lng - point.get("lng").getAsDouble());
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(point.get("lat").getAsDouble())) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** Google's reverse geocoding: the nearest place's address, none beyond 1 km; no key is refused. */
    private static Object geocode(StandIn.Request r) {
        Map<String, Object> answer = new LinkedHashMap<>();
        String[] latlng = r.get("latlng").split(",");
        double lat = Double.parseDouble(latlng[0]);
        double lng = Double.parseDouble(latlng[1]);
        JsonObject nearest = null;
        for (JsonElement element : SEED.getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            if (nearest == null || metres(place, lat, lng) < metres(nearest, lat, lng)) {
                nearest = place;
            }
        }
        String status = r.get("key").isEmpty() ? "REQUEST_DENIED" : metres(nearest, lat, lng) > 1000 ? "ZERO_RESULTS" : "OK";
        answer.put("results", "OK".equals(status)
                ? Collections.singletonList(Collections.singletonMap("formatted_address", nearest.get("address").getAsString()))
                : new ArrayList<>());
        answer.put("status", status);
        return answer;
    }
}
