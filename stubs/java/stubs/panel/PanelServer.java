// STAND-IN: the outside hosts the app talks to, served from one local program for runs and tests.
// It plays an Xtream-codes IPTV panel (player_api.php, xmltv.php, get.php M3U, live/movie/series/timeshift
// streams), the app's config host (dns.json, ads.json, SubTitle/<id>.json), the SRT subtitle service
// (get-srt.php), TMDB (3/person/<id>, 3/tv/<id>) and a speed-test server (speedtest-config.php,
// speedtest-servers-static.php, speedtest/random*.jpg, speedtest/upload.php, speedtest/latency.txt).
// Its records come from stubs/panel/panel-data.json (system property panel.data overrides the path); every
// answer is computed from those records and the request (user, password, action, ids, dates, the clock).
// Plain JDK (com.sun.net.httpserver) plus Gson; no Android API.
//
// The app keeps the hosts it names. Point it here with settings only:
//   - a profile's server URL (the panel base URL): http://127.0.0.1:<port>/
//   - for the hosts named in the code: the JVM's standard proxy properties
//     http.proxyHost=127.0.0.1 http.proxyPort=<port>       (plain requests in absolute form are served here)
//     https.proxyHost=127.0.0.1 https.proxyPort=<port + 1>  (CONNECT, then TLS with a throw-away certificate)
// Start: java -cp <classes + gson jar> stubs.panel.PanelServer [port]   (default 8480); tests: PanelServer.start(0).
package stubs.panel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class PanelServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Programmes of every channel are laid end to end from this instant (2024-01-01 00:00 UTC). */
    private static final long EPG_ANCHOR = 1704067200L;
    private static final Pattern STREAM = Pattern.compile("^/(live|movie|series)/([^/]+)/([^/]+)/(\\d+)(\\.[A-Za-z0-9]+)?$");
    private static final Pattern LIVE_PLAIN = Pattern.compile("^/([^/]+)/([^/]+)/(\\d+)$");
    private static final Pattern TIMESHIFT =
            Pattern.compile("^/timeshift/([^/]+)/([^/]+)/(\\d+)/(\\d{4}-\\d{2}-\\d{2}:\\d{2}-\\d{2})/(\\d+)(\\.[A-Za-z0-9]+)?$");

    private final JsonObject data;
    private final HttpServer server;
    private HttpsServer tlsServer;
    private ServerSocket tunnel;
    private final String host;

    private PanelServer(JsonObject data, int port) throws IOException {
        this.data = data;
        this.host = System.getProperty("panel.host", "127.0.0.1");
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(PanelServer::daemon));
        server.start();
    }

    /** Starts the stand-in on {@code port} (0: any free port) with the default data file. */
    public static PanelServer start(int port) throws IOException {
        String path = System.getProperty("panel.data", "stubs/panel/panel-data.json");
        File file = new File(path);
        if (!file.exists()) file = new File("../" + path);
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return new PanelServer(JsonParser.parseReader(reader).getAsJsonObject(), port);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8480;
        PanelServer panel = start(port);
        panel.startTunnel(port + 1);
        System.out.println("panel stand-in: " + panel.baseUrl() + " (https tunnel on port " + (port + 1) + ")");
        Thread.currentThread().join();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The panel base URL a profile points at, with its trailing slash. */
    public String baseUrl() {
        return "http://" + host + ":" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        if (tlsServer != null) tlsServer.stop(0);
        try {
            if (tunnel != null) tunnel.close();
        } catch (IOException ignored) {
        }
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "panel-stand-in");
        t.setDaemon(true);
        return t;
    }

    // ---------------------------------------------------------------- routing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String rawQuery = ex.getRequestURI().getRawQuery();
            for (Map.Entry<String, JsonElement> r : data.getAsJsonObject("redirects").entrySet()) {
                if (path.startsWith(r.getKey())) {
                    String target = baseUrl() + (r.getValue().getAsString() + path.substring(r.getKey().length())).substring(1)
                            + (rawQuery == null ? "" : "?" + rawQuery);
                    ex.getResponseHeaders().set("Location", target);
                    send(ex, 302, "text/plain", new byte[0]);
                    return;
                }
            }
            Map<String, String> q = params(ex);
            Matcher m;
            if (path.endsWith("/player_api.php")) {
                playerApi(ex, q);
            } else if (path.endsWith("/xmltv.php")) {
                xmltv(ex, q);
            } else if (path.endsWith("/get.php")) {
                m3u(ex, q);
            } else if (path.endsWith("/dns.json") || path.endsWith("/ads.json")) {
                config(ex);
            } else if ((m = Pattern.compile("^/(?:SubTitle/)?(\\d+)\\.json$").matcher(path)).find()) {
                subtitleList(ex, m.group(1));
            } else if ((m = Pattern.compile("^/subtitles/(\\d+)/([a-z]+)\\.srt$").matcher(path)).find()) {
                srt(ex, m.group(1), m.group(2));
            } else if (path.endsWith("/get-srt.php")) {
                srtSearch(ex, q);
            } else if ((m = Pattern.compile("/3/person/(\\d+)$").matcher(path)).find()) {
                person(ex, q, Integer.parseInt(m.group(1)));
            } else if ((m = Pattern.compile("/3/tv/(\\d+)$").matcher(path)).find()) {
                tv(ex, q, m.group(1));
            } else if (path.endsWith("/speedtest-config.php")) {
                speedConfig(ex);
            } else if (path.endsWith("/speedtest-servers-static.php") || path.endsWith("/speedtest-servers.php")) {
                speedServers(ex);
            } else if ((m = Pattern.compile("/speedtest/random(\\d+)x(\\d+)\\.jpg$").matcher(path)).find()) {
                // A random<w>x<h>.jpg answer is 2·w·h bytes capped at 8 MiB (random350x350 gives 2
                // × 350 × 350 = 245000) of MPEG-TS null packets sent as image/jpeg; the real
                // speed-test files are actual JPEG pictures.
                long n = Math.min(8L << 20, 2L * Long.parseLong(m.group(1)) * Long.parseLong(m.group(2)));
                sendStream(ex, "image/jpeg", n);
            } else if (path.endsWith("/speedtest/upload.php")) {
                long size = ex.getRequestBody().transferTo(OutputStream.nullOutputStream());
                send(ex, 200, "text/plain", ("size=" + size).getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/speedtest/latency.txt")) {
                send(ex, 200, "text/plain", "test=test".getBytes(StandardCharsets.UTF_8));
            } else if ((m = Pattern.compile("^/images/([A-Za-z0-9_.-]+)\\.(png|jpg)$").matcher(path)).find()) {
                // A .jpg path also gets this PNG, typed image/png: one flat 160x90 colour taken
                // from the name's hash, where the real hosts serve artwork.
                send(ex, 200, "image/png", png(m.group(1)));
            } else if ((m = TIMESHIFT.matcher(path)).find()) {
                timeshift(ex, m);
            } else if ((m = STREAM.matcher(path)).find()) {
                stream(ex, m.group(1), m.group(2), m.group(3), Long.parseLong(m.group(4)), m.group(5));
            } else if ((m = LIVE_PLAIN.matcher(path)).find()) {
                stream(ex, "live", m.group(1), m.group(2), Long.parseLong(m.group(3)), null);
            } else {
                send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> out = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), out);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if ("POST".equalsIgnoreCase(ex.getRequestMethod()) && ex.getRequestURI().getRawPath().endsWith("/player_api.php") && type != null
                && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), out);
        }
        return out;
    }

    private static void parseForm(String form, Map<String, String> out) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- accounts

    private JsonObject user(Map<String, String> q) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("username").getAsString().equals(q.get("username"))
                    && u.get("password").getAsString().equals(q.get("password"))) {
                return u;
            }
        }
        return null;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    private static boolean active(JsonObject user) {
        return user != null && user.get("exp_date").getAsLong() > now();
    }

    private void playerApi(HttpExchange ex, Map<String, String> q) throws IOException {
        JsonObject user = user(q);
        String action = q.get("action");
        if (user == null || (action != null && !active(user))) {
            // What Xtream panels answer for unknown credentials, and for content asked by a lapsed account.
            JsonObject denied = new JsonObject();
            JsonObject info = new JsonObject();
            info.addProperty("auth", 0);
            denied.add("user_info", info);
            json(ex, 200, denied);
            return;
        }
        if (action == null || action.isEmpty()) {
            json(ex, 200, auth(user));
            return;
        }
        String categoryId = q.get("category_id");
        switch (action) {
            case "get_vod_categories": json(ex, 200, categories("movie")); break;
            case "get_series_categories": json(ex, 200, categories("series")); break;
            case "get_live_categories": json(ex, 200, categories("live")); break;
            case "get_vod_streams": json(ex, 200, movies(categoryId)); break;
            case "get_live_streams": json(ex, 200, liveStreams(categoryId)); break;
            case "get_series": json(ex, 200, seriesList(categoryId)); break;
            case "get_vod_info": json(ex, 200, vodInfo(q.get("vod_id"))); break;
            case "get_series_info": json(ex, 200, seriesInfo(q.get("series_id"))); break;
            case "get_short_epg": {
                String limit = q.get("limit");
                json(ex, 200, epg(q.get("stream_id"), false, limit == null ? 4 : Integer.parseInt(limit)));
                break;
            }
            case "get_simple_data_table": json(ex, 200, epg(q.get("stream_id"), true, 0)); break;
            default: json(ex, 200, new JsonArray());
        }
    }

    private JsonObject auth(JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("username", user.get("username").getAsString());
        info.addProperty("password", user.get("password").getAsString());
        info.addProperty("message", "");
        info.addProperty("auth", 1);
        info.addProperty("status", active(user) ? "Active" : "Expired");
        info.addProperty("exp_date", user.get("exp_date").getAsString());
        info.addProperty("is_trial", user.get("is_trial").getAsString());
        // active_cons is always "0" and the output formats are always m3u8 and ts, where a real
        // panel reports the account's open connections and the formats set for it.
        info.addProperty("active_cons", "0");
        info.addProperty("created_at", user.get("created_at").getAsString());
        info.addProperty("max_connections", user.get("max_connections").getAsString());
        JsonArray formats = new JsonArray();
        formats.add("m3u8");
        formats.add("ts");
        info.add("allowed_output_formats", formats);
        JsonObject server = new JsonObject();
        // url and port name this server's plain port and the protocol is always http with empty
        // https and rtmp ports, even when the request came through the TLS tunnel.
        server.addProperty("url", host);
        server.addProperty("port", String.valueOf(port()));
        server.addProperty("https_port", "");
        server.addProperty("server_protocol", "http");
        server.addProperty("rtmp_port", "");
        server.addProperty("timezone", data.getAsJsonObject("server").get("timezone").getAsString());
        server.addProperty("timestamp_now", now());
        server.addProperty("time_now", format("yyyy-MM-dd HH:mm:ss", now()));
        JsonObject out = new JsonObject();
        out.add("user_info", info);
        out.add("server_info", server);
        return out;
    }

    // ---------------------------------------------------------------- catalogue

    private JsonArray categories(String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonObject("categories").getAsJsonArray(type)) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("parent_id", 0);
            out.add(c);
        }
        return out;
    }

    private static boolean inCategory(JsonObject o, String categoryId) {
        return categoryId == null || categoryId.isEmpty() || o.get("category_id").getAsString().equals(categoryId);
    }

    private String image(String name) {
        return baseUrl() + "images/" + name + ".png";
    }

    private static String slug(String s) {
        return s.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-");
    }

    private JsonArray movies(String categoryId) {
        JsonArray out = new JsonArray();
        int num = 0;
        for (JsonElement e : data.getAsJsonArray("movies")) {
            JsonObject m = e.getAsJsonObject();
            num++;
            if (!inCategory(m, categoryId)) continue;
            JsonObject s = new JsonObject();
            s.addProperty("num", num);
            s.addProperty("name", m.get("name").getAsString());
            s.addProperty("stream_type", "movie");
            s.addProperty("stream_id", m.get("stream_id").getAsLong());
            s.addProperty("stream_icon", image(slug(m.get("name").getAsString())));
            s.addProperty("rating", m.get("rating").getAsString());
            s.addProperty("rating_5based", Double.parseDouble(m.get("rating").getAsString()) / 2);
            s.addProperty("tmdb", m.get("tmdb_id").getAsString());
            s.addProperty("added", m.get("added").getAsString());
            s.addProperty("category_id", m.get("category_id").getAsString());
            s.addProperty("container_extension", m.get("container_extension").getAsString());
            s.addProperty("custom_sid", "");
            s.addProperty("direct_source", "");
            out.add(s);
        }
        return out;
    }

    private JsonArray liveStreams(String categoryId) {
        JsonArray out = new JsonArray();
        int num = 0;
        for (JsonElement e : data.getAsJsonArray("live")) {
            JsonObject c = e.getAsJsonObject();
            num++;
            if (!inCategory(c, categoryId)) continue;
            JsonObject s = new JsonObject();
            s.addProperty("num", num);
            s.addProperty("name", c.get("name").getAsString());
            s.addProperty("stream_type", "live");
            s.addProperty("stream_id", c.get("stream_id").getAsLong());
            s.addProperty("stream_icon", image(slug(c.get("name").getAsString())));
            s.addProperty("epg_channel_id", c.get("epg_channel_id").getAsString());
            s.addProperty("added", c.get("added").getAsString());
            s.addProperty("category_id", c.get("category_id").getAsString());
            s.addProperty("custom_sid", "");
            s.addProperty("tv_archive", c.get("tv_archive").getAsInt());
            s.addProperty("direct_source", "");
            s.addProperty("tv_archive_duration", c.get("tv_archive_duration").getAsInt());
            out.add(s);
        }
        return out;
    }

    private JsonArray backdrops(JsonObject o) {
        JsonArray out = new JsonArray();
        for (JsonElement b : o.getAsJsonArray("backdrops")) out.add(image(b.getAsString()));
        return out;
    }

    private JsonArray seriesList(String categoryId) {
        JsonArray out = new JsonArray();
        int num = 0;
        for (JsonElement e : data.getAsJsonArray("series")) {
            JsonObject sr = e.getAsJsonObject();
            num++;
            if (!inCategory(sr, categoryId)) continue;
            JsonObject s = seriesDetails(sr);
            s.addProperty("num", num);
            s.addProperty("series_id", sr.get("series_id").getAsLong());
            s.addProperty("stream_type", "series");
            s.addProperty("last_modified", sr.get("last_modified").getAsString());
            out.add(s);
        }
        return out;
    }

    private JsonObject seriesDetails(JsonObject sr) {
        JsonObject s = new JsonObject();
        s.addProperty("name", sr.get("name").getAsString());
        s.addProperty("cover", image(slug(sr.get("name").getAsString())));
        for (String k : new String[] {"plot", "cast", "director", "genre", "releaseDate", "rating", "youtube_trailer",
                "episode_run_time", "category_id", "tmdb_id"}) {
            s.addProperty(k, sr.get(k).getAsString());
        }
        s.addProperty("rating_5based", Double.parseDouble(sr.get("rating").getAsString()) / 2);
        s.add("backdrop_path", backdrops(sr));
        return s;
    }

    private JsonObject find(String array, String idKey, String id) {
        if (id == null) return null;
        for (JsonElement e : data.getAsJsonArray(array)) {
            if (e.getAsJsonObject().get(idKey).getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject vodInfo(String vodId) {
        JsonObject m = find("movies", "stream_id", vodId);
        JsonObject out = new JsonObject();
        if (m == null) {
            // What a panel answers for an unknown id.
            out.add("info", new JsonArray());
            out.add("movie_data", new JsonArray());
            return out;
        }
        JsonObject info = new JsonObject();
        String name = m.get("name").getAsString();
        int secs = m.get("duration_secs").getAsInt();
        info.addProperty("movie_image", image(slug(name)));
        info.addProperty("cover_big", image(slug(name)));
        info.addProperty("tmdb_id", m.get("tmdb_id").getAsString());
        info.addProperty("name", name);
        info.addProperty("o_name", name);
        for (String k : new String[] {"plot", "cast", "director", "genre", "releasedate", "rating", "youtube_trailer"}) {
            info.addProperty(k, m.get(k).getAsString());
        }
        info.addProperty("description", m.get("plot").getAsString());
        info.addProperty("actors", m.get("cast").getAsString());
        info.addProperty("duration_secs", secs);
        info.addProperty("duration", String.format(Locale.US, "%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60));
        info.add("backdrop_path", backdrops(m));
        JsonObject movie = new JsonObject();
        movie.addProperty("stream_id", m.get("stream_id").getAsLong());
        movie.addProperty("name", name);
        movie.addProperty("added", m.get("added").getAsString());
        movie.addProperty("category_id", m.get("category_id").getAsString());
        movie.addProperty("container_extension", m.get("container_extension").getAsString());
        out.add("info", info);
        out.add("movie_data", movie);
        return out;
    }

    private JsonObject seriesInfo(String seriesId) {
        JsonObject sr = find("series", "series_id", seriesId);
        JsonObject out = new JsonObject();
        if (sr == null) {
            out.add("seasons", new JsonArray());
            out.add("info", new JsonArray());
            out.add("episodes", new JsonArray());
            return out;
        }
        JsonArray seasons = new JsonArray();
        JsonObject episodes = new JsonObject();
        for (JsonElement se : sr.getAsJsonArray("seasons")) {
            JsonObject season = se.getAsJsonObject();
            int number = season.get("season_number").getAsInt();
            JsonArray eps = new JsonArray();
            int n = 0;
            for (JsonElement ee : season.getAsJsonArray("episodes")) {
                JsonObject e = ee.getAsJsonObject();
                n++;
                int secs = e.get("duration_secs").getAsInt();
                JsonObject ep = new JsonObject();
                ep.addProperty("id", e.get("id").getAsString());
                ep.addProperty("episode_num", n);
                ep.addProperty("title", sr.get("name").getAsString() + " - S" + two(number) + "E" + two(n) + " - "
                        + e.get("title").getAsString());
                ep.addProperty("container_extension", e.get("container_extension").getAsString());
                JsonObject info = new JsonObject();
                info.addProperty("movie_image", image(slug(sr.get("name").getAsString()) + "-s" + number + "e" + n));
                info.addProperty("plot", e.get("plot").getAsString());
                info.addProperty("releasedate", format("yyyy-MM-dd", e.get("added").getAsLong()));
                info.addProperty("rating", sr.get("rating").getAsString());
                info.addProperty("name", e.get("title").getAsString());
                info.addProperty("duration_secs", secs);
                info.addProperty("duration", String.format(Locale.US, "%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60));
                ep.add("info", info);
                ep.addProperty("custom_sid", "");
                ep.addProperty("added", e.get("added").getAsString());
                ep.addProperty("season", number);
                ep.addProperty("direct_source", "");
                eps.add(ep);
            }
            JsonObject s = new JsonObject();
            s.addProperty("air_date", season.get("air_date").getAsString());
            s.addProperty("episode_count", n);
            s.addProperty("id", number);
            s.addProperty("name", "Season " + number);
            s.addProperty("overview", "");
            s.addProperty("season_number", number);
            s.addProperty("cover", image(slug(sr.get("name").getAsString()) + "-s" + number));
            seasons.add(s);
            episodes.add(String.valueOf(number), eps);
        }
        out.add("seasons", seasons);
        out.add("info", seriesDetails(sr));
        out.add("episodes", episodes);
        return out;
    }

    private static String two(int n) {
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    // ---------------------------------------------------------------- EPG

    /** One programme of a channel's day-less cycle, placed on the clock. */
    private static final class Programme {
        final String title, description;
        final long start, stop;

        Programme(String title, String description, long start, long stop) {
            this.title = title;
            this.description = description;
            this.start = start;
            this.stop = stop;
        }
    }

    /** The channel's programmes overlapping [from, to): its cycle repeats end to end from EPG_ANCHOR. */
    private static List<Programme> schedule(JsonObject channel, long from, long to) {
        List<Programme> out = new ArrayList<>();
        JsonArray cycle = channel.getAsJsonArray("programmes");
        long period = 0;
        for (JsonElement p : cycle) period += p.getAsJsonObject().get("minutes").getAsLong() * 60;
        if (period == 0) return out;
        long t = EPG_ANCHOR + Math.floorDiv(from - EPG_ANCHOR, period) * period;
        while (t < to) {
            for (JsonElement e : cycle) {
                JsonObject p = e.getAsJsonObject();
                long stop = t + p.get("minutes").getAsLong() * 60;
                if (stop > from && t < to) {
                    out.add(new Programme(p.get("title").getAsString(), p.get("description").getAsString(), t, stop));
                }
                t = stop;
            }
        }
        return out;
    }

    private static boolean archived(JsonObject channel, Programme p, long now) {
        return channel.get("tv_archive").getAsInt() == 1 && p.stop <= now
                && p.start >= now - channel.get("tv_archive_duration").getAsLong() * 86400;
    }

    /**
     * get_short_epg: the programme on air and the ones after it ({@code limit} of them, 0 for all of the next day);
     * get_simple_data_table: the archive window (or the last day) up to the end of the next day, with has_archive.
     */
    private JsonObject epg(String streamId, boolean table, int limit) {
        JsonObject out = new JsonObject();
        JsonArray listings = new JsonArray();
        out.add("epg_listings", listings);
        JsonObject channel = find("live", "stream_id", streamId);
        if (channel == null) return out;
        long now = now();
        long days = Math.max(1, channel.get("tv_archive_duration").getAsLong());
        long from = table ? now - days * 86400 : now;
        for (Programme p : schedule(channel, from, now + 86400)) {
            if (!table && limit > 0 && listings.size() >= limit) break;
            JsonObject l = new JsonObject();
            l.addProperty("id", String.valueOf(p.start / 60 * 1000 + channel.get("stream_id").getAsLong() % 1000));
            l.addProperty("epg_id", "1");
            l.addProperty("title", b64(p.title));
            l.addProperty("lang", "en");
            l.addProperty("start", format("yyyy-MM-dd HH:mm:ss", p.start));
            l.addProperty("end", format("yyyy-MM-dd HH:mm:ss", p.stop));
            l.addProperty("description", b64(p.description));
            l.addProperty("channel_id", channel.get("epg_channel_id").getAsString());
            l.addProperty("start_timestamp", String.valueOf(p.start));
            l.addProperty("stop_timestamp", String.valueOf(p.stop));
            if (table) {
                l.addProperty("now_playing", p.start <= now && now < p.stop ? 1 : 0);
                l.addProperty("has_archive", archived(channel, p, now) ? 1 : 0);
            }
            listings.add(l);
        }
        return out;
    }

    private void xmltv(HttpExchange ex, Map<String, String> q) throws IOException {
        if (!active(user(q))) {
            send(ex, 401, "text/plain", new byte[0]);
            return;
        }
        long now = now();
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv generator-info-name=\"panel stand-in\">\n");
        for (JsonElement e : data.getAsJsonArray("live")) {
            JsonObject c = e.getAsJsonObject();
            String id = c.get("epg_channel_id").getAsString();
            if (id.isEmpty()) continue;
            sb.append("  <channel id=\"").append(xml(id)).append("\"><display-name>").append(xml(c.get("name").getAsString()))
                    .append("</display-name><icon src=\"").append(xml(image(slug(c.get("name").getAsString())))).append("\"/></channel>\n");
        }
        for (JsonElement e : data.getAsJsonArray("live")) {
            JsonObject c = e.getAsJsonObject();
            String id = c.get("epg_channel_id").getAsString();
            if (id.isEmpty()) continue;
            for (Programme p : schedule(c, now - 86400, now + 86400)) {
                sb.append("  <programme start=\"").append(format("yyyyMMddHHmmss", p.start)).append(" +0000\" stop=\"")
                        .append(format("yyyyMMddHHmmss", p.stop)).append(" +0000\" channel=\"").append(xml(id)).append("\"><title>")
                        .append(xml(p.title)).append("</title><desc>").append(xml(p.description)).append("</desc></programme>\n");
            }
        }
        sb.append("</tv>\n");
        send(ex, 200, "application/xml", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- M3U and streams

    private void m3u(HttpExchange ex, Map<String, String> q) throws IOException {
        JsonObject user = user(q);
        if (!active(user)) {
            send(ex, 401, "text/plain", new byte[0]);
            return;
        }
        String u = enc(q.get("username")), p = enc(q.get("password"));
        boolean plus = !"m3u".equals(q.get("type"));
        String output = q.getOrDefault("output", "ts");
        String liveExt = output.equals("m3u8") || output.equals("hls") ? ".m3u8" : ".ts";
        StringBuilder sb = new StringBuilder("#EXTM3U");
        if (plus) sb.append(" url-tvg=\"").append(baseUrl()).append("xmltv.php?username=").append(u).append("&password=").append(p).append('"');
        sb.append('\n');
        for (JsonElement e : data.getAsJsonArray("live")) {
            JsonObject c = e.getAsJsonObject();
            entry(sb, plus, c.get("epg_channel_id").getAsString(), c.get("name").getAsString(), slug(c.get("name").getAsString()),
                    categoryName("live", c), baseUrl() + "live/" + u + "/" + p + "/" + c.get("stream_id").getAsString() + liveExt);
        }
        for (JsonElement e : data.getAsJsonArray("movies")) {
            JsonObject m = e.getAsJsonObject();
            entry(sb, plus, "", m.get("name").getAsString(), slug(m.get("name").getAsString()), categoryName("movie", m),
                    baseUrl() + "movie/" + u + "/" + p + "/" + m.get("stream_id").getAsString() + "." + m.get("container_extension").getAsString());
        }
        for (JsonElement e : data.getAsJsonArray("series")) {
            JsonObject sr = e.getAsJsonObject();
            for (JsonElement se : sr.getAsJsonArray("seasons")) {
                int number = se.getAsJsonObject().get("season_number").getAsInt();
                int n = 0;
                for (JsonElement ee : se.getAsJsonObject().getAsJsonArray("episodes")) {
                    JsonObject ep = ee.getAsJsonObject();
                    n++;
                    entry(sb, plus, "", sr.get("name").getAsString() + " S" + two(number) + " E" + two(n), slug(sr.get("name").getAsString()),
                            categoryName("series", sr), baseUrl() + "series/" + u + "/" + p + "/" + ep.get("id").getAsString() + "."
                                    + ep.get("container_extension").getAsString());
                }
            }
        }
        send(ex, 200, "audio/x-mpegurl", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void entry(StringBuilder sb, boolean plus, String tvgId, String name, String logo, String group, String url) {
        sb.append("#EXTINF:-1");
        if (plus) {
            sb.append(" tvg-id=\"").append(tvgId).append("\" tvg-name=\"").append(name).append("\" tvg-logo=\"")
                    .append(image(logo)).append("\" group-title=\"").append(group).append('"');
        }
        sb.append(',').append(name).append('\n').append(url).append('\n');
    }

    private String categoryName(String type, JsonObject item) {
        for (JsonElement e : data.getAsJsonObject("categories").getAsJsonArray(type)) {
            if (e.getAsJsonObject().get("category_id").getAsString().equals(item.get("category_id").getAsString())) {
                return e.getAsJsonObject().get("category_name").getAsString();
            }
        }
        return "";
    }

    private void stream(HttpExchange ex, String kind, String u, String p, long id, String ext) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        q.put("username", URLDecoder.decode(u, StandardCharsets.UTF_8));
        q.put("password", URLDecoder.decode(p, StandardCharsets.UTF_8));
        if (!active(user(q))) {
            send(ex, 403, "text/plain", new byte[0]);
            return;
        }
        String sid = String.valueOf(id);
        boolean known;
        if (kind.equals("live")) {
            known = find("live", "stream_id", sid) != null;
        } else if (kind.equals("movie")) {
            known = find("movies", "stream_id", sid) != null;
        } else {
            known = false;
            for (JsonElement e : data.getAsJsonArray("series")) {
                for (JsonElement se : e.getAsJsonObject().getAsJsonArray("seasons")) {
                    for (JsonElement ee : se.getAsJsonObject().getAsJsonArray("episodes")) {
                        known |= ee.getAsJsonObject().get("id").getAsString().equals(sid);
                    }
                }
            }
        }
        if (!known) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        media(ex, ext);
    }

    /** timeshift/<user>/<pass>/<minutes>/<yyyy-MM-dd:HH-mm>/<id><ext>: served when a programme of an archived channel ran then. */
    private void timeshift(HttpExchange ex, Matcher m) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        q.put("username", URLDecoder.decode(m.group(1), StandardCharsets.UTF_8));
        q.put("password", URLDecoder.decode(m.group(2), StandardCharsets.UTF_8));
        if (!active(user(q))) {
            send(ex, 403, "text/plain", new byte[0]);
            return;
        }
        JsonObject channel = find("live", "stream_id", m.group(5));
        long start;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            start = f.parse(m.group(4)).getTime() / 1000L;
        } catch (java.text.ParseException e) {
            send(ex, 400, "text/plain", new byte[0]);
            return;
        }
        long stop = start + Long.parseLong(m.group(3)) * 60;
        boolean found = false;
        if (channel != null) {
            for (Programme p : schedule(channel, start, stop)) {
                found |= p.start / 60 == start / 60 && archived(channel, p, now());
            }
        }
        if (!found) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        media(ex, m.group(6));
    }

    private void media(HttpExchange ex, String ext) throws IOException {
        if (".m3u8".equals(ext)) {
            String path = ex.getRequestURI().getRawPath();
            String seg = baseUrl() + path.substring(1, path.length() - ".m3u8".length()) + ".ts";
            // The playlist holds a single 10-second segment numbered now / 10, whose URL is the
            // same path ending in .ts, so the segment is the same null-packet body as any file
            // rather than a piece of a live stream.
            String list = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:" + now() / 10 + "\n"
                    + "#EXTINF:10.0,\n" + seg + "?seq=" + now() / 10 + "\n";
            send(ex, 200, "application/vnd.apple.mpegurl", list.getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = ".mp4".equals(ext) ? "video/mp4" : ".mkv".equals(ext) ? "video/x-matroska" : "video/mp2t";
        // Every file, live or VOD, is 2048 MPEG-TS null packets, 188 × 2048 = 385024 bytes,
        // carrying no picture or sound; .mp4 and .mkv change only the Content-Type, so no real MP4
        // or Matroska container is ever sent.
        sendStream(ex, type, 188L * 2048);
    }

    // ---------------------------------------------------------------- config host, subtitles, TMDB

    private void config(HttpExchange ex) throws IOException {
        JsonObject c = data.getAsJsonObject("config");
        JsonObject out = new JsonObject();
        out.addProperty("adPoster", image(c.get("adPoster").getAsString()));
        // The panels this host lists: this stand-in, and its redirecting entry.
        StringBuilder dns = new StringBuilder(baseUrl());
        for (String r : data.getAsJsonObject("redirects").keySet()) dns.append(',').append(baseUrl()).append(r.substring(1));
        out.addProperty("dns", dns.toString());
        for (String k : new String[] {"apkUrl", "versionName", "validateP", "vpnUsername", "vpnPassword"}) {
            out.addProperty(k, c.get(k).getAsString());
        }
        out.addProperty("versionCode", c.get("versionCode").getAsInt());
        out.addProperty("isAppUpdate", c.get("isAppUpdate").getAsBoolean());
        json(ex, 200, out);
    }

    private void subtitleList(HttpExchange ex, String streamId) throws IOException {
        JsonObject m = find("movies", "stream_id", streamId);
        if (m == null || m.getAsJsonArray("subtitles").size() == 0) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        JsonArray out = new JsonArray();
        for (JsonElement l : m.getAsJsonArray("subtitles")) {
            String lang = l.getAsString();
            String langName = data.getAsJsonObject("languages").get(lang).getAsString();
            JsonObject s = new JsonObject();
            s.addProperty("name", m.get("name").getAsString() + " (" + langName + ")");
            s.addProperty("url", baseUrl() + "subtitles/" + streamId + "/" + lang + ".srt");
            s.addProperty("langName", langName);
            out.add(s);
        }
        json(ex, 200, out);
    }

    private void srtSearch(HttpExchange ex, Map<String, String> q) throws IOException {
        String lang = q.getOrDefault("language", "en");
        JsonObject out = new JsonObject();
        out.addProperty("language", lang);
        JsonArray paths = new JsonArray();
        JsonObject m = find("movies", "tmdb_id", q.get("tmdb_id"));
        if (m != null && q.get("tmdb_id").length() > 0) {
            for (JsonElement l : m.getAsJsonArray("subtitles")) {
                if (l.getAsString().equals(lang)) paths.add(baseUrl() + "subtitles/" + m.get("stream_id").getAsString() + "/" + lang + ".srt");
            }
        }
        out.add("paths", paths);
        json(ex, 200, out);
    }

    /** An SRT file for a movie in one of its languages: the plot's sentences spread over the running time. */
    private void srt(HttpExchange ex, String streamId, String lang) throws IOException {
        JsonObject m = find("movies", "stream_id", streamId);
        boolean has = false;
        if (m != null) for (JsonElement l : m.getAsJsonArray("subtitles")) has |= l.getAsString().equals(lang);
        if (!has) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        List<String> lines = new ArrayList<>();
        lines.add(m.get("name").getAsString() + " [" + lang + "]");
        for (String s : m.get("plot").getAsString().split("(?<=\\.)\\s+")) lines.add(s);
        long step = m.get("duration_secs").getAsLong() / (lines.size() + 1);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lines.size(); i++) {
            long a = step * (i + 1), b = a + Math.min(step, 5);
            sb.append(i + 1).append('\n').append(srtTime(a)).append(" --> ").append(srtTime(b)).append('\n')
                    .append(lines.get(i)).append("\n\n");
        }
        send(ex, 200, "application/x-subrip", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String srtTime(long s) {
        return String.format(Locale.US, "%02d:%02d:%02d,000", s / 3600, s / 60 % 60, s % 60);
    }

    /** TMDB's refusals: without a key (401) or for an unknown id (404); true when one was sent. */
    private boolean tmdbRefused(HttpExchange ex, Map<String, String> q, JsonObject found) throws IOException {
        // Any non-empty api_key is accepted and only the query parameter is read, whereas TMDB
        // refuses a key it did not issue and also takes a bearer token in the Authorization
        // header.
        boolean noKey = q.getOrDefault("api_key", "").isEmpty();
        if (!noKey && found != null) return false;
        JsonObject out = new JsonObject();
        out.addProperty("status_code", noKey ? 7 : 34);
        out.addProperty("status_message", noKey ? "Invalid API key: You must be granted a valid key."
                : "The resource you requested could not be found.");
        out.addProperty("success", false);
        json(ex, noKey ? 401 : 404, out);
        return true;
    }

    private void person(HttpExchange ex, Map<String, String> q, int id) throws IOException {
        JsonObject out = new JsonObject();
        JsonObject p = find("people", "id", String.valueOf(id));
        if (tmdbRefused(ex, q, p)) return;
        for (String k : new String[] {"id", "name", "birthday", "place_of_birth", "known_for_department", "gender", "popularity", "biography"}) {
            out.add(k, p.get(k));
        }
        JsonArray profiles = p.getAsJsonArray("profiles");
        out.addProperty("profile_path", profiles.size() > 0 ? "/" + profiles.get(0).getAsString() + ".jpg" : null);
        if (q.getOrDefault("append_to_response", "").contains("images")) {
            JsonArray list = new JsonArray();
            for (JsonElement e : profiles) {
                JsonObject img = new JsonObject();
                img.addProperty("file_path", "/" + e.getAsString() + ".jpg");
                // Each picture is reported as 500 × 750 with ratio 0.667 whatever its file; TMDB
                // gives every image its own size.
                img.addProperty("width", 500);
                img.addProperty("height", 750);
                img.addProperty("aspect_ratio", 0.667);
                list.add(img);
            }
            JsonObject images = new JsonObject();
            images.add("profiles", list);
            out.add("images", images);
        }
        json(ex, 200, out);
    }

    /**
     * TMDB's TV details of the series with this tmdb_id; with append_to_response=credits, its cast names
     * as people (ids and pictures from "people") and its director as crew.
     */
    private void tv(HttpExchange ex, Map<String, String> q, String tmdbId) throws IOException {
        JsonObject sr = find("series", "tmdb_id", tmdbId);
        if (tmdbRefused(ex, q, sr)) return;
        JsonObject out = new JsonObject();
        out.addProperty("id", Integer.parseInt(tmdbId));
        out.addProperty("name", sr.get("name").getAsString());
        out.addProperty("overview", sr.get("plot").getAsString());
        out.addProperty("first_air_date", sr.get("releaseDate").getAsString());
        out.addProperty("vote_average", Double.parseDouble(sr.get("rating").getAsString()));
        JsonArray backdrops = sr.getAsJsonArray("backdrops");
        out.addProperty("backdrop_path", backdrops.size() > 0 ? "/" + backdrops.get(0).getAsString() + ".jpg" : null);
        JsonArray genres = new JsonArray();
        for (String g : sr.get("genre").getAsString().split(",\\s*")) {
            JsonObject genre = new JsonObject();
            // Genre ids are positions, 1, 2, 3 in the order the record lists them, so the same
            // genre can get different ids in two series; TMDB keeps one fixed id per genre.
            genre.addProperty("id", genres.size() + 1);
            genre.addProperty("name", g);
            genres.add(genre);
        }
        out.add("genres", genres);
        if (q.getOrDefault("append_to_response", "").contains("credits")) {
            JsonArray cast = new JsonArray();
            for (String name : sr.get("cast").getAsString().split(",\\s*")) {
                JsonObject p = find("people", "name", name);
                JsonObject c = new JsonObject();
                // A cast name missing from people gets no id and no picture, while every TMDB cast
                // entry has an id.
                if (p != null) c.add("id", p.get("id"));
                c.addProperty("name", name);
                c.addProperty("order", cast.size());
                JsonArray profiles = p == null ? new JsonArray() : p.getAsJsonArray("profiles");
                c.addProperty("profile_path", profiles.size() > 0 ? "/" + profiles.get(0).getAsString() + ".jpg" : null);
                cast.add(c);
            }
            // Crew is the director alone, with name and job only; TMDB lists the whole crew, each
            // member with an id and department.
            JsonObject director = new JsonObject();
            director.addProperty("name", sr.get("director").getAsString());
            director.addProperty("job", "Director");
            JsonArray crew = new JsonArray();
            crew.add(director);
            JsonObject credits = new JsonObject();
            credits.add("cast", cast);
            credits.add("crew", crew);
            out.add("credits", credits);
        }
        json(ex, 200, out);
    }

    // ---------------------------------------------------------------- speed test

    private void speedConfig(HttpExchange ex) throws IOException {
        JsonObject c = data.getAsJsonObject("speedtest").getAsJsonObject("client");
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<settings>\n<client ip=\"" + c.get("ip").getAsString()
                + "\" lat=\"" + c.get("lat").getAsString() + "\" lon=\"" + c.get("lon").getAsString() + "\" isp=\""
                + xml(c.get("isp").getAsString()) + "\" country=\"FR\"/>\n</settings>\n";
        send(ex, 200, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    private void speedServers(HttpExchange ex) throws IOException {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<settings>\n<servers>\n");
        for (JsonElement e : data.getAsJsonObject("speedtest").getAsJsonArray("servers")) {
            JsonObject s = e.getAsJsonObject();
            // Each server, whatever its name and position, points its url and host at this one
            // server, while the real list gives each entry its own host.
            sb.append("<server url=\"").append(baseUrl()).append("speedtest/upload.php\" lat=\"").append(s.get("lat").getAsString())
                    .append("\" lon=\"").append(s.get("lon").getAsString()).append("\" name=\"").append(xml(s.get("name").getAsString()))
                    .append("\" country=\"").append(xml(s.get("country").getAsString())).append("\" cc=\"").append(s.get("cc").getAsString())
                    .append("\" sponsor=\"").append(xml(s.get("sponsor").getAsString())).append("\" id=\"").append(s.get("id").getAsString())
                    .append("\" host=\"").append(host).append(':').append(port()).append("\"/>\n");
        }
        sb.append("</servers>\n</settings>\n");
        send(ex, 200, "application/xml", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- output helpers

    private static String format(String pattern, long epochSeconds) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(epochSeconds * 1000L));
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void json(HttpExchange ex, int code, JsonElement body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    /** {@code size} bytes of MPEG-TS null packets (sync byte 0x47, PID 0x1FFF), written as they go. */
    private static void sendStream(HttpExchange ex, String type, long size) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equalsIgnoreCase(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(size));
            ex.sendResponseHeaders(200, -1);
            return;
        }
        ex.sendResponseHeaders(200, size);
        byte[] packet = new byte[188];
        packet[0] = 0x47;
        packet[1] = 0x1F;
        packet[2] = (byte) 0xFF;
        packet[3] = 0x10;
        byte[] chunk = new byte[188 * 64];
        for (int i = 0; i < chunk.length; i += 188) System.arraycopy(packet, 0, chunk, i, 188);
        try (OutputStream os = ex.getResponseBody()) {
            for (long left = size; left > 0; left -= chunk.length) os.write(chunk, 0, (int) Math.min(chunk.length, left));
        }
    }

    /** A 160x90 PNG of one colour taken from the name. */
    private static byte[] png(String name) throws IOException {
        int w = 160, h = 90, rgb = name.hashCode() & 0xFFFFFF | 0x404040;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + w * 3];
            for (int x = 0; x < w; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            for (int y = 0; y < h; y++) z.write(row);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[] {(byte) (body.length >>> 24), (byte) (body.length >>> 16), (byte) (body.length >>> 8), (byte) body.length});
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        long c = crc.getValue();
        out.write(new byte[] {(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }

    // ---------------------------------------------------------------- proxy tunnel for https hosts

    /**
     * A proxy port for the https hosts the code names: it answers CONNECT, then speaks TLS (a throw-away
     * self-signed certificate, made with the JDK's keytool) and serves the same paths. A request in plain
     * absolute form is passed on to the plain port. Port 0 takes a free port; the port taken is returned.
     */
    public int startTunnel(int port) throws Exception {
        // keytool makes a new self-signed key pair on every start, so a client that checks the
        // certificate against its trusted authorities or the host name refuses it; the real hosts
        // present certificates that pass those checks.
        File store = File.createTempFile("panel-stand-in", ".p12");
        store.delete();
        store.deleteOnExit();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "panel",
                "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=panel stand-in", "-validity", "3650", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", "stand-in", "-keypass", "stand-in").redirectErrorStream(true).start();
        keytool.getInputStream().transferTo(OutputStream.nullOutputStream());
        if (keytool.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            ks.load(in, "stand-in".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "stand-in".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        tlsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tlsServer.setHttpsConfigurator(new HttpsConfigurator(ssl));
        tlsServer.createContext("/", this::handle);
        tlsServer.setExecutor(Executors.newCachedThreadPool(PanelServer::daemon));
        tlsServer.start();
        tunnel = new ServerSocket(port);
        Thread acceptor = daemon(() -> {
            while (!tunnel.isClosed()) {
                try {
                    Socket client = tunnel.accept();
                    daemon(() -> tunnelOne(client)).start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        acceptor.start();
        return tunnel.getLocalPort();
    }

    private void tunnelOne(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b, state = 0;
            while (state < 4 && (b = in.read()) != -1) {
                head.write(b);
                state = (b == '\r' && (state == 0 || state == 2)) || (b == '\n' && (state == 1 || state == 3)) ? state + 1 : 0;
            }
            String request = head.toString(StandardCharsets.ISO_8859_1);
            boolean connect = request.startsWith("CONNECT ");
            // The CONNECT target is never read: every tunnel ends at this server's TLS port and is
            // told 200 at once, and a plain request goes to the plain port whatever host it names,
            // where a real proxy connects to the host asked for.
            try (Socket upstream = new Socket("127.0.0.1", connect ? tlsServer.getAddress().getPort() : port())) {
                if (connect) {
                    c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    upstream.getOutputStream().write(head.toByteArray());
                }
                Thread up = daemon(() -> pipe(in, upstream));
                up.start();
                pipe(upstream.getInputStream(), c);
                up.join(1000);
            }
        } catch (Exception ignored) {
        }
    }

    private static void pipe(InputStream from, Socket to) {
        try {
            from.transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }

}
