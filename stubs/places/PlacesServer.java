package places;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the Google Places web service, a server that can't be had here. It serves the two
 * endpoints that the app's ApiInterface calls, place/nearbysearch/json and place/details/json, on
 * 127.0.0.1 at an ephemeral port, from the places in stubs/places.json.
 * Start it with: mvn -q compile exec:java -Dexec.mainClass=places.PlacesServer
 */
public class PlacesServer {
    private static final String[] DETAIL_ONLY = {"formatted_address", "website", "formatted_phone_number"};
    private static final double MAX_RANK_DISTANCE_M = 50000;
    private final JsonArray places;
    private final HttpServer server;

    public PlacesServer(String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            places = new JsonParser().parse(reader).getAsJsonArray();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/place/nearbysearch/json", exchange -> reply(exchange, nearbySearch(query(exchange))));
        server.createContext("/place/details/json", exchange -> reply(exchange, details(query(exchange))));
        server.start();
    }

    /** The base URL to give the app as the system property places.api.url. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    JsonObject nearbySearch(Map<String, String> q) {
        JsonObject response = new JsonObject();
        JsonArray results = new JsonArray();
        response.add("results", results);
        boolean byDistance = "distance".equals(q.get("rankby"));
        String[] location = q.getOrDefault("location", "").split(",");
        // Any key value passes here because only its presence is checked, whereas the real service
        // answers an invalid key with REQUEST_DENIED.
        if (!q.containsKey("key")) {
            return status(response, "REQUEST_DENIED");
        }
        if (location.length != 2 || (byDistance ? q.containsKey("radius") || !(q.containsKey("keyword")
                || q.containsKey("name") || q.containsKey("type")) : !q.containsKey("radius"))) {
            return status(response, "INVALID_REQUEST");
        }
        double lat = Double.parseDouble(location[0]);
        double lng = Double.parseDouble(location[1]);
        // This stub puts no cap on radius, while the real service allows at most 50,000 metres.
        double limit = byDistance ? MAX_RANK_DISTANCE_M : Double.parseDouble(q.get("radius"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : places) {
            JsonObject place = element.getAsJsonObject();
            if (distance(lat, lng, place) <= limit && matches(place, q.get("keyword")) && matches(place, q.get("name"))
                    && (!q.containsKey("type") || types(place).contains(q.get("type")))) {
                found.add(place);
            }
        }
        // Without rankby=distance, matches keep the order of the data file, whereas the real
        // service ranks them by prominence.
        if (byDistance) {
            found.sort(Comparator.comparingDouble(place -> distance(lat, lng, place)));
        }
        // All matches come back in one response, while the real service returns at most 20 per
        // page and gives a next_page_token for the rest.
        for (JsonObject place : found) {
            JsonObject copy = place.deepCopy();
            for (String field : DETAIL_ONLY) {
                copy.remove(field);
            }
            results.add(copy);
        }
        return status(response, found.isEmpty() ? "ZERO_RESULTS" : "OK");
    }

    JsonObject details(Map<String, String> q) {
        JsonObject response = new JsonObject();
        if (!q.containsKey("key")) {
            return status(response, "REQUEST_DENIED");
        }
        if (!q.containsKey("placeid")) {
            return status(response, "INVALID_REQUEST");
        }
        for (JsonElement element : places) {
            if (q.get("placeid").equals(element.getAsJsonObject().get("place_id").getAsString())) {
                response.add("result", element.deepCopy());
                return status(response, "OK");
            }
        }
        return status(response, "NOT_FOUND");
    }

    /** A missing term matches; else the term must stand in the name or one of the types. */
    private static boolean matches(JsonObject place, String term) {
        if (term == null) {
            return true;
        }
        String t = term.toLowerCase(Locale.ROOT).trim();
        if (place.get("name").getAsString().toLowerCase(Locale.ROOT).contains(t)) {
            return true;
        }
        for (String type : types(place)) {
            if (type.replace('_', ' ').contains(t.replace('_', ' '))) {
                return true;
            }
        }
        return false;
    }

    private static List<String> types(JsonObject place) {
        List<String> types = new ArrayList<>();
        for (JsonElement type : place.getAsJsonArray("types")) {
            types.add(type.getAsString());
        }
        return types;
    }

    /** Great-circle distance in metres (haversine). */
    static double distance(double lat, double lng, JsonObject place) {
        JsonObject at = place.getAsJsonObject("geometry").getAsJsonObject("location");
        double dLat = Math.toRadians(at.get("lat").getAsDouble() - lat);
        double dLng = Math.toRadians(at.get("lng").getAsDouble() - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(at.get("lat").getAsDouble())) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static JsonObject status(JsonObject response, String status) {
        response.addProperty("status", status);
        return response;
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && eq < pair.length() - 1) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    private static void reply(HttpExchange exchange, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        PlacesServer server = new PlacesServer(args.length > 0 ? args[0] : "stubs/places.json");
        System.out.println("Places stand-in at " + server.baseUrl() + " (run with -Dplaces.api.url=" + server.baseUrl() + ")");
    }
}
