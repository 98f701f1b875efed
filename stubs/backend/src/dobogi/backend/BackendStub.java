package dobogi.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP/1.1 server on this machine
 * that the app reaches through Java's proxy setting, whatever host its URLs name. It answers by
 * path from state kept in memory, seeded from stubs/backend/seed.json, and serves the image host
 * (pic.media.example) too. Request lines carry raw braces and quotes, so it reads them itself.
 *
 * Run by hand: java -cp target/classes:<gson jar> dobogi.backend.BackendStub [port]
 */
public class BackendStub {
    /** A plain placeholder picture: an 8x8 grey-blue PNG. */
    private static final byte[] PLACEHOLDER = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mPYsO8oVsQwtCQA+bKMwSwiYvUAAAAASUVORK5CYII=");

    private final ServerSocket server;
    private final JsonObject seed;
    private final Gson gson = new Gson();

    public BackendStub(int port) throws IOException {
        try (InputStreamReader in = new InputStreamReader(
                BackendStub.class.getResourceAsStream("/dobogi/backend/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "backend-stub");
        accept.setDaemon(true);
        accept.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** Sends every plain-http request of this JVM to this server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
    }

    public void close() throws IOException {
        server.close();
    }

    public static void main(String[] args) throws Exception {
        BackendStub stub = new BackendStub(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("backend stand-in on 127.0.0.1:" + stub.getPort());
        Thread.currentThread().join();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                final Socket s = server.accept();
                Thread t = new Thread(() -> serve(s));
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (Socket socket = s) {
            InputStream in = socket.getInputStream();
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) {
                return;
            }
            int length = 0;
            for (String h; (h = readLine(in)) != null && !h.isEmpty(); ) {
                if (h.toLowerCase().startsWith("content-length:")) {
                    length = Integer.parseInt(h.substring(15).trim());
                }
            }
            byte[] body = new byte[length];
            for (int off = 0; off < length; ) {
                int n = in.read(body, off, length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            String target = requestLine.substring(requestLine.indexOf(' ') + 1, requestLine.lastIndexOf(' '));
            Response r = handle(target, new String(body, StandardCharsets.UTF_8));
            OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.1 " + r.code + " OK\r\nContent-Type: " + r.type + "\r\nContent-Length: "
                    + r.body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(r.body);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != -1 && c != '\n'; ) {
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString("UTF-8");
    }

    static final class Response {
        final int code;
        final String type;
        final byte[] body;

        Response(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    /** Answers one request: target is the URL of the request line, form the posted body. */
    Response handle(String target, String form) {
        String url = target.replaceFirst("^https?://", "");
        String host = url.contains("/") ? url.substring(0, url.indexOf('/')) : "";
        String pathAndQuery = url.substring(host.length());
        int q = pathAndQuery.indexOf('?');
        String path = q < 0 ? pathAndQuery : pathAndQuery.substring(0, q);
        if (host.startsWith("pic.")) {
            return new Response(200, "image/png", PLACEHOLDER);
        }
        Map<String, String> fields = new HashMap<>();
        if (q >= 0) {
            fields.putAll(split(pathAndQuery.substring(q + 1)));
        }
        fields.putAll(split(form));
        JsonObject p1 = parse(fields.get("p1"));
        JsonObject p2 = parse(fields.get("p2"));
        Object answer = answer(path, p1, p2);
        if (answer == null) {
            return new Response(404, "text/plain", "no such path".getBytes(StandardCharsets.UTF_8));
        }
        return new Response(200, "application/json; charset=UTF-8",
                gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> split(String text) {
        Map<String, String> m = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return m;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String v = pair.substring(eq + 1);
                try {
                    v = URLDecoder.decode(v, "UTF-8");
                } catch (IllegalArgumentException | IOException e) {
                    // raw text with a stray '%': keep it as it came
                }
                m.put(pair.substring(0, eq), v);
            }
        }
        return m;
    }

    /** p1 and p2 are JSON written with single quotes. */
    private static JsonObject parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonReader reader = new JsonReader(new StringReader(text));
        reader.setLenient(true);
        JsonElement e = JsonParser.parseReader(reader);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int num(JsonObject o, String key, int otherwise) {
        try {
            return Integer.parseInt(str(o, key).trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private Object answer(String path, JsonObject p1, JsonObject p2) {
        switch (path) {
            case "/KoreanTvAction/KoreanTv":
                return home("hanju", p2, "renqiList", "zhougengList", "reboList", "wanjieList");
            case "/VarietyAction/variety":
                return home("zongyi", p2, "zhougengList", "reboList", "suijiList", null);
            case "/MovieAction/movie":
                return home("dianying", p2, "tuijinList", "reboList", "tuijianList", "gaofenList");
            case "/MusicAction/music":
                return home("music", p2, "yinyuepaihangList", "zuixinList", "remenList", null);
            case "/TopicAction/getRemenTopic":
                return topics("remenpinglun", false, 3);
            case "/TopicAction/getTodayOfficialTopic":
                return topics("guanfangtaolun", true, 3);
            case "/TopicAction/getTopicByOrderType":
                return topicPage(num(p2, "orderType", 0), num(p2, "pageNo", 1));
            case "/EpisodeAction/getWeek":
                return week(num(p2, "type", 2) == 2 ? "hanju" : "zongyi", num(p2, "week", 1));
            case "/MusicAction/musicRank":
                return home("music", p2, "yinyuepaihangList");
            case "/LuceneAction/search":
                return search(str(p2, "queryName"));
            case "/SubScriptAction/getSubScript":
                return subscriptions(str(p2, "userId"));
            default:
                return null;
        }
    }

    private List<JsonArray> shows(String kind) {
        List<JsonArray> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("shows")) {
            if (e.getAsJsonArray().get(0).getAsString().equals(kind)) {
                list.add(e.getAsJsonArray());
            }
        }
        return list;
    }

    /** A show's row of a home list: the fields every list bean reads. */
    private Map<String, Object> item(JsonArray show) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", show.get(1).getAsString());
        m.put("name", show.get(2).getAsString());
        m.put("thumb", "http://pic.media.example/cover_" + show.get(1).getAsString());
        m.put("performer", show.get(3).getAsString());
        m.put("updateTo", show.get(4).getAsInt());
        m.put("playCountStr", show.get(7).getAsInt());
        m.put("barrageCountStr", show.get(8).getAsInt());
        return m;
    }

    /**
     * A home tab: the banner (the four most played), then each named list cut to its entry of
     * pageSize; the lists rank the shows by play count, newest first, weekly updates and finished
     * ones, in that order.
     */
    private Object home(String kind, JsonObject p2, String... lists) {
        String[] sizes = str(p2, "pageSize").split(",");
        List<JsonArray> all = shows(kind);
        all.sort((a, b) -> b.get(7).getAsInt() - a.get(7).getAsInt());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "success");
        List<Object> banner = new ArrayList<>();
        for (JsonArray show : all.subList(0, Math.min(4, all.size()))) {
            Map<String, Object> b = item(show);
            b.put("imgUrl", "http://pic.media.example/banner_" + show.get(1).getAsString());
            banner.add(b);
        }
        answer.put("bannerList", banner);
        for (int i = 0; i < lists.length && lists[i] != null; i++) {
            List<JsonArray> ranked = new ArrayList<>(all);
            if (i == 1) {
                ranked.sort((a, b) -> b.get(4).getAsInt() - a.get(4).getAsInt());
            } else if (i == 3) {
                ranked.removeIf(s -> s.get(5).getAsInt() == 0 || s.get(4).getAsInt() < s.get(5).getAsInt());
            }
            int size = i < sizes.length && !sizes[i].trim().isEmpty() ? Integer.parseInt(sizes[i].trim()) : ranked.size();
            List<Object> rows = new ArrayList<>();
            for (JsonArray show : ranked.subList(0, Math.min(size, ranked.size()))) {
                rows.add(item(show));
            }
            answer.put(lists[i], rows);
        }
        return answer;
    }

    /** The shows of a kind that air on a weekday, 1 Monday to 7 Sunday. */
    private Object week(String kind, int weekday) {
        List<Object> rows = new ArrayList<>();
        for (JsonArray show : shows(kind)) {
            if (show.get(6).getAsInt() == weekday) {
                Map<String, Object> m = item(show);
                m.put("timeStamp", 0);
                rows.add(m);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "success");
        answer.put("zhougengList", rows);
        return answer;
    }

    private static final List<String> KINDS = java.util.Arrays.asList("", "", "hanju", "zongyi", "dianying", "music");

    /** Shows whose name or cast holds the query; music videos apart. */
    private Object search(String query) {
        List<Object> episodes = new ArrayList<>();
        List<Object> videos = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("shows")) {
            JsonArray show = e.getAsJsonArray();
            String id = show.get(1).getAsString();
            if (query.isEmpty() || !(show.get(2).getAsString() + show.get(3).getAsString()).contains(query)) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("videoName", show.get(2).getAsString());
            m.put("imgUrl", "http://pic.media.example/cover_" + id);
            if (show.get(0).getAsString().equals("music")) {
                m.put("videoId", id);
                videos.add(m);
            } else {
                m.put("episodeId", id);
                m.put("type", KINDS.indexOf(show.get(0).getAsString()));
                m.put("now", show.get(4).getAsInt());
                m.put("perfomer", show.get(3).getAsString());
                episodes.add(m);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "success");
        answer.put("epiCount", episodes.size());
        answer.put("epiList", episodes);
        answer.put("videoList", videos);
        return answer;
    }

    /** A topic; the hot list (oneDep) carries one text and picture instead of a list of parts. */
    private Map<String, Object> topic(JsonArray t, boolean oneDep) {
        String id = t.get(0).getAsString();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("topicId", id);
        m.put("topicName", t.get(1).getAsString());
        int official = t.get(2).getAsInt();
        m.put("topicFrom", official > 0 ? 2 : 1);
        m.put("topicFromNo", official);
        m.put("topicImg", "http://pic.media.example/topic_" + id);
        m.put("userName", "咚播");
        m.put("userHead", "http://pic.media.example/head_" + id);
        m.put("time", "2026-12-01 10:00:00");
        m.put("topicArtCount", 0);
        m.put("topicArtLoveCount", t.get(4).getAsInt());
        Map<String, Object> dep = new LinkedHashMap<>();
        dep.put("text", t.get(3).getAsString());
        dep.put("img", "http://pic.media.example/topic_" + id);
        Map<String, Object> style = new LinkedHashMap<>();
        style.put("height", "300");
        style.put("width", "400");
        dep.put("style", style);
        m.put("topicDep", oneDep ? dep : singletonDep(dep));
        return m;
    }

    private static Map<String, Object> singletonDep(Map<String, Object> dep) {
        Map<String, Object> m = new LinkedHashMap<>();
        List<Object> list = new ArrayList<>();
        list.add(dep);
        m.put("dep", list);
        return m;
    }

    private Object topics(String listName, boolean official, int count) {
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("topics")) {
            JsonArray t = e.getAsJsonArray();
            if ((t.get(2).getAsInt() > 0) == official && rows.size() < count) {
                rows.add(topic(t, !official));
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "success");
        answer.put(listName, rows);
        return answer;
    }

    /** Topics ten a page, pageNo from 1: orderType 0 newest first, 1 most loved first. */
    private Object topicPage(int orderType, int pageNo) {
        List<JsonArray> all = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("topics")) {
            all.add(e.getAsJsonArray());
        }
        if (orderType == 1) {
            all.sort((a, b) -> b.get(4).getAsInt() - a.get(4).getAsInt());
        } else {
            java.util.Collections.reverse(all);
        }
        List<Object> rows = new ArrayList<>();
        for (int i = (pageNo - 1) * 10; i >= 0 && i < Math.min(all.size(), pageNo * 10); i++) {
            rows.add(topic(all.get(i), false));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "success");
        answer.put("huatilist", rows);
        return answer;
    }

    private final Map<String, List<String>> subscribed = new HashMap<>();

    private Object subscriptions(String userId) {
        List<Object> rows = new ArrayList<>();
        for (String id : subscribed.getOrDefault(userId, new ArrayList<>())) {
            for (JsonElement e : seed.getAsJsonArray("shows")) {
                JsonArray show = e.getAsJsonArray();
                if (show.get(1).getAsString().equals(id)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("epiId", id);
                    m.put("episodeName", show.get(2).getAsString());
                    m.put("img", "http://pic.media.example/cover_" + id);
                    m.put("now", show.get(4).getAsInt());
                    m.put("type", show.get(0).getAsString().equals("hanju") ? 2 : 3);
                    m.put("playCountStr", show.get(7).getAsInt());
                    m.put("barrageCountStr", show.get(8).getAsInt());
                    rows.add(m);
                }
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "success");
        answer.put("SubScription", rows);
        return answer;
    }
}
