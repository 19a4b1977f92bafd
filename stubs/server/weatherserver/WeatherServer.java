/*
 * Stand-in for the weather server that the face's URLs name, which no machine here reaches. A
 * small HTTP server on 127.0.0.1, on a port the system chooses, that answers the two requests the
 * face makes from a table of cities read from a tab-separated file (cities.tsv beside this file):
 *   GET /locations/v1/cities/geoposition/search.json?q=LAT,LON  -> the nearest city of the table
 *   GET /currentconditions/v1/KEY.json                          -> that city's current conditions
 * Anything else, an unknown key or a malformed q gets 404. The body is gzipped when the request
 * accepts gzip. Callers point the face at it with http.proxyHost and http.proxyPort.
 */
package weatherserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

public class WeatherServer {
    private static final Pattern CURRENT_CONDITIONS = Pattern.compile("/currentconditions/v1/([^/]+)\\.json");

    private final List<String[]> mCities = new ArrayList<String[]>();
    private final HttpServer mServer;

    public WeatherServer(String tablePath) throws IOException {
        for (String line : Files.readAllLines(Paths.get(tablePath), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                mCities.add(line.split("\t"));
            }
        }
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = null;
        try {
            String path = exchange.getRequestURI().getPath();
            Matcher current = CURRENT_CONDITIONS.matcher(path);
            if (path.equals("/locations/v1/cities/geoposition/search.json")) {
                String[] city = nearest(query(exchange, "q"));
                body = city == null ? null : location(city).toString();
            } else if (current.matches()) {
                for (String[] city : mCities) {
                    if (city[0].equals(current.group(1))) {
                        body = new JSONArray().put(conditions(city)).toString();
                    }
                }
            }
        } catch (JSONException e) {
            body = null;
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
        boolean gzip = accept != null && accept.contains("gzip");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (gzip) {
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        exchange.sendResponseHeaders(200, 0);
        OutputStream out = gzip ? new GZIPOutputStream(exchange.getResponseBody())
                : exchange.getResponseBody();
        out.write(body.getBytes(StandardCharsets.UTF_8));
        out.close();
    }

    private static String query(HttpExchange exchange, String name) throws IOException {
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
                }
            }
        }
        return null;
    }

    /** The city of the table nearest to "LAT,LON" on the sphere, or null when q is malformed. */
    private String[] nearest(String q) {
        double lat;
        double lon;
        try {
            String[] parts = q.split(",");
            lat = Math.toRadians(Double.parseDouble(parts[0]));
            lon = Math.toRadians(Double.parseDouble(parts[1]));
        } catch (RuntimeException e) {
            return null;
        }
        String[] best = null;
        double bestAngle = Double.MAX_VALUE;
        for (String[] city : mCities) {
            double cityLat = Math.toRadians(Double.parseDouble(city[3]));
            double cityLon = Math.toRadians(Double.parseDouble(city[4]));
            double angle = Math.acos(Math.min(1, Math.sin(lat) * Math.sin(cityLat)
                    + Math.cos(lat) * Math.cos(cityLat) * Math.cos(lon - cityLon)));
            if (angle < bestAngle) {
                best = city;
                bestAngle = angle;
            }
        }
        return best;
    }

    private static JSONObject location(String[] city) throws JSONException {
        return new JSONObject()
                .put("Key", city[0])
                .put("LocalizedName", city[1])
                .put("EnglishName", city[2])
                .put("GeoPosition", new JSONObject()
                        .put("Latitude", Double.parseDouble(city[3]))
                        .put("Longitude", Double.parseDouble(city[4])))
                .put("TimeZone", new JSONObject()
                        .put("GmtOffset", Double.parseDouble(city[5]))
                        .put("IsDaylightSaving", Boolean.parseBoolean(city[6])))
                .put("AdministrativeArea", new JSONObject()
                        .put("LocalizedName", city[7]).put("EnglishName", city[7]))
                .put("Country", new JSONObject()
                        .put("LocalizedName", city[8]).put("EnglishName", city[8]));
    }

    private static JSONObject conditions(String[] city) throws JSONException {
        // The real service's current conditions carry more fields than these, such as the
        // observation time and whether it is day; only these are given here.
        return new JSONObject()
                .put("WeatherText", city[9])
                .put("WeatherIcon", Integer.parseInt(city[10]))
                .put("RelativeHumidity", Integer.parseInt(city[11]))
                .put("Precip1hr", metric(city[12]))
                .put("MobileLink", "http://localhost/currentconditions/v1/" + city[0] + ".json")
                .put("Temperature", metric(city[13]))
                .put("RealFeelTemperature", metric(city[14]));
    }

    /**
     * Only a Metric value is given here; the real service's measurements also carry an Imperial
     * value and units.
     */
    private static JSONObject metric(String value) throws JSONException {
        return new JSONObject().put("Metric", new JSONObject().put("Value", Double.parseDouble(value)));
    }
}
