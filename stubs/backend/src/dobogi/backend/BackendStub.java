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
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP/1.1 server on this machine
 * that the app reaches through Java's proxy setting, whatever host its URLs name. It answers by
 * path from state kept in memory, seeded from seed.json beside this file, and also plays the image
 * host (pic.media.example) and Qiniu's upload host. Request lines carry raw braces and quotes, so
 * it reads them itself. It has no SMS or mail gateway: a code it sends is printed and kept, and
 * {@link #lastCode} hands it to a test in place of the phone.
 *
 * Run by hand: java -cp target/classes:<gson jar> dobogi.backend.BackendStub [port]
 */
public class BackendStub {
    /** A plain placeholder picture: an 8x8 grey-blue PNG. */
    private static final byte[] PLACEHOLDER = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mPYsO8oVsQwtCQA+bKMwSwiYvUAAAAASUVORK5CYII=");
    private static final List<String> KINDS = java.util.Arrays.asList("", "", "hanju", "zongyi", "dianying", "music");
    private static final int PAGE = 10;
    private static final int TOPIC_PAGE = 5;

    private final ServerSocket server;
    private final JsonObject seed;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    /** Ids the stand-in makes start above those of the seed. */
    private long nextId = 1000;

    private final Map<String, JsonArray> shows = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Set<String>> subscribed = new HashMap<>();
    private final Map<String, Set<String>> collected = new HashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<Topic> topics = new ArrayList<>();
    private final Set<String> tokens = new LinkedHashSet<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<String> feedback = new ArrayList<>();

    static final class User {
        String openid, phone, email, name, head, invitecode, password;
        int coin, sign, playVideo, friendsDobogi, friendsCount;
    }

    static final class Comment {
        String id, episodeId, uid, toid, text;
        long time;
        Comment parent;
        final List<Comment> replies = new ArrayList<>();
    }

    static final class Topic {
        String id, name, uid, time;
        /** 1 to 3 are the official areas, 4 is the users' own. */
        int area;
        int love;
        JsonArray dep;
        final Set<String> followers = new LinkedHashSet<>();
        final List<Article> articles = new ArrayList<>();
    }

    static final class Article {
        String id, uid, time;
        JsonObject dep;
        final List<String[]> cmts = new ArrayList<>();
    }

    public BackendStub(int port) throws IOException {
        try (InputStreamReader in = new InputStreamReader(
                BackendStub.class.getResourceAsStream("/dobogi/backend/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        for (JsonElement e : seed.getAsJsonArray("shows")) {
            shows.put(e.getAsJsonArray().get(1).getAsString(), e.getAsJsonArray());
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonArray u = e.getAsJsonArray();
            User user = newUser(u.get(0).getAsString(), sha1(u.get(0).getAsString() + u.get(3).getAsString()), u.get(2).getAsString());
            user.email = u.get(1).getAsString();
        }
        for (JsonElement e : seed.getAsJsonArray("topics")) {
            JsonArray t = e.getAsJsonArray();
            Topic topic = new Topic();
            topic.id = t.get(0).getAsString();
            topic.name = t.get(1).getAsString();
            topic.area = t.get(2).getAsInt();
            topic.love = t.get(4).getAsInt();
            topic.time = "2026-12-01 10:00:00";
            JsonObject part = new JsonObject();
            part.addProperty("text", t.get(3).getAsString());
            part.addProperty("img", "http://pic.media.example/topic_" + topic.id);
            JsonObject style = new JsonObject();
            style.addProperty("height", "300");
            style.addProperty("width", "400");
            part.add("style", style);
            topic.dep = new JsonArray();
            topic.dep.add(part);
            topics.add(topic);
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

    /** The last code sent to a phone or mail address, as the phone would show it. */
    public synchronized String lastCode(String phoneOrEmail) {
        return codes.get(phoneOrEmail);
    }

    /** The feedback received, as the service's staff would read it. */
    public synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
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
            String contentType = "";
            for (String h; (h = readLine(in)) != null && !h.isEmpty(); ) {
                String lower = h.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-length:")) {
                    length = Integer.parseInt(h.substring(15).trim());
                } else if (lower.startsWith("content-type:")) {
                    contentType = h.substring(13).trim();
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
            Response r;
            synchronized (this) {
                r = handle(target, contentType, body);
            }
            OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.1 " + r.code + (r.code == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + r.type
                    + "\r\nContent-Length: " + r.body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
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

    /** Answers one request: target is the URL of the request line. */
    Response handle(String target, String contentType, byte[] body) {
        String url = target.replaceFirst("^https?://", "");
        String host = url.contains("/") ? url.substring(0, url.indexOf('/')) : "";
        String pathAndQuery = url.substring(host.length());
        int q = pathAndQuery.indexOf('?');
        String path = q < 0 ? pathAndQuery : pathAndQuery.substring(0, q);
        if (host.startsWith("pic.")) {
            byte[] picture = uploads.get(path.substring(1));
            return new Response(200, "image/png", picture != null ? picture : PLACEHOLDER);
        }
        if (contentType.startsWith("multipart/form-data")) {
            return json(upload(contentType, body));
        }
        if (path.startsWith("/AboutUsAction/")) {
            return page(path.substring(15));
        }
        Map<String, String> fields = new HashMap<>();
        if (q >= 0) {
            fields.putAll(split(pathAndQuery.substring(q + 1)));
        }
        fields.putAll(split(new String(body, StandardCharsets.UTF_8)));
        Object answer = answer(path, parse(fields.get("p1")), parse(fields.get("p2")));
        if (answer == null) {
            return new Response(404, "text/plain", "no such path".getBytes(StandardCharsets.UTF_8));
        }
        return json(answer);
    }

    private Response json(Object answer) {
        return new Response(200, "application/json; charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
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
        try {
            JsonReader reader = new JsonReader(new StringReader(text));
            reader.setLenient(true);
            JsonElement e = JsonParser.parseReader(reader);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString().trim() : "";
    }

    private static int num(JsonObject o, String key, int otherwise) {
        try {
            return Integer.parseInt(str(o, key));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** A JSON object from pairs of name and value. */
    private static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> status(String status, String message) {
        return obj("status", status, "message", message);
    }

    private static final Map<String, Object> SUCCESS = status("success", "");

    static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String newId(String prefix) {
        return prefix + (nextId++);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private Object answer(String path, JsonObject p1, JsonObject p2) {
        String uid = str(p1, "uid");
        switch (path) {
            case "/KoreanTvAction/KoreanTv":
                return home("hanju", p2, "renqiList", "zhougengList", "reboList", "wanjieList");
            case "/VarietyAction/variety":
                return home("zongyi", p2, "zhougengList", "reboList", "suijiList");
            case "/MovieAction/movie":
                return home("dianying", p2, "tuijinList", "reboList", "tuijianList", "gaofenList");
            case "/MusicAction/music":
            case "/MusicAction/musicRank":
                return home("music", p2, "yinyuepaihangList", "zuixinList", "remenList");
            case "/EpisodeAction/getWeek":
                return week(KINDS.get(num(p2, "type", 2) == 2 ? 2 : 3), num(p2, "week", 1));
            case "/LuceneAction/search":
                return search(str(p2, "queryName"));
            case "/EpisodeAction/getEpisodeInfo":
                return episodeInfo(uid, str(p2, "episodeId"));
            case "/PlayAction/getPlayList":
                return playList(uid, str(p2, "videoNo"));
            case "/SubScriptAction/SubScript":
                return toggle(subscribed, uid, str(p2, "episodeId"), num(p2, "subScriptType", 0) == 1);
            case "/SubScriptAction/getSubScript":
                return subscriptions(str(p2, "userId"));
            case "/CollectionAction/Collection":
                return toggle(collected, uid, str(p2, "videoId"), num(p2, "collectionType", 0) == 1);
            case "/CollectionAction/getCollection":
                return collections(str(p2, "userId"));
            case "/CommentAction/Comment":
                return commentPage(str(p2, "episodeId"), str(p2, "timeStamp"));
            case "/CommentAction/toComment":
                return postComment(uid, p2);
            case "/CommentAction/CommentInfo":
                return thread(str(p2, "commentId"));
            case "/CommentAction/MyComment":
                return repliesTo(str(p2, "userId"));
            default:
                return path.startsWith("/TopicAction/") ? topicAnswer(path.substring(13), uid, p2)
                        : accountAnswer(path, uid, p2);
        }
    }

    // ---- catalog ----

    /** A show's row of a home list: the fields every list bean reads. */
    private Map<String, Object> item(JsonArray show) {
        return obj("id", show.get(1).getAsString(), "name", show.get(2).getAsString(),
                "thumb", "http://pic.media.example/cover_" + show.get(1).getAsString(),
                "performer", show.get(3).getAsString(), "updateTo", show.get(4).getAsInt(),
                "playCountStr", show.get(7).getAsInt(), "barrageCountStr", show.get(8).getAsInt());
    }

    private List<JsonArray> showsOf(String kind) {
        List<JsonArray> list = new ArrayList<>();
        for (JsonArray show : shows.values()) {
            if (show.get(0).getAsString().equals(kind)) {
                list.add(show);
            }
        }
        return list;
    }

    /**
     * A home tab: the banner (the four most played), then each named list cut to its entry of
     * pageSize; the lists rank the shows by play count, newest episode, play count again and
     * finished ones, in that order.
     */
    private Object home(String kind, JsonObject p2, String... lists) {
        String[] sizes = str(p2, "pageSize").split(",");
        List<JsonArray> all = showsOf(kind);
        all.sort((a, b) -> b.get(7).getAsInt() - a.get(7).getAsInt());
        Map<String, Object> answer = obj("status", "success");
        List<Object> banner = new ArrayList<>();
        for (JsonArray show : all.subList(0, Math.min(4, all.size()))) {
            Map<String, Object> b = item(show);
            b.put("imgUrl", "http://pic.media.example/banner_" + show.get(1).getAsString());
            banner.add(b);
        }
        answer.put("bannerList", banner);
        for (int i = 0; i < lists.length; i++) {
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
        for (JsonArray show : showsOf(kind)) {
            if (show.get(6).getAsInt() == weekday) {
                Map<String, Object> m = item(show);
                m.put("timeStamp", 0);
                rows.add(m);
            }
        }
        return obj("status", "success", "zhougengList", rows);
    }

    /** Shows whose name or cast holds the query; music videos apart. */
    private Object search(String query) {
        List<Object> episodes = new ArrayList<>();
        List<Object> videos = new ArrayList<>();
        for (JsonArray show : shows.values()) {
            String id = show.get(1).getAsString();
            if (query.isEmpty() || !(show.get(2).getAsString() + show.get(3).getAsString()).contains(query)) {
                continue;
            }
            String img = "http://pic.media.example/cover_" + id;
            if (show.get(0).getAsString().equals("music")) {
                videos.add(obj("videoId", id, "videoName", show.get(2).getAsString(), "imgUrl", img));
            } else {
                episodes.add(obj("episodeId", id, "videoName", show.get(2).getAsString(), "imgUrl", img,
                        "type", KINDS.indexOf(show.get(0).getAsString()), "now", show.get(4).getAsInt(),
                        "perfomer", show.get(3).getAsString()));
            }
        }
        return obj("status", "success", "epiCount", episodes.size(), "epiList", episodes, "videoList", videos);
    }

    /** A show's episodes are its videos, numbered from 1: video n of show k1 is k1v<n>. */
    private Object episodeInfo(String uid, String id) {
        JsonArray show = shows.get(id);
        if (show == null) {
            return status("error", "no such episode");
        }
        boolean collectedByUser = collected.getOrDefault(uid, new LinkedHashSet<>()).contains(id);
        List<Object> videos = new ArrayList<>();
        for (int n = 1; n <= show.get(4).getAsInt(); n++) {
            videos.add(obj("videoId", id + "v" + n, "videoName", "第" + n + "集", "isCollection", collectedByUser ? 1 : 0));
        }
        if (show.get(0).getAsString().equals("music")) {
            return obj("status", "success", "video", obj("videoName", show.get(2).getAsString(),
                    "playCount", show.get(7).getAsInt(), "cmtCount", countComments(id), "videos", videos));
        }
        return obj("status", "success", "episode", obj("episodeName", show.get(2).getAsString(),
                "performer", show.get(3).getAsString(), "dep", show.get(2).getAsString() + "：咚播独家播出。",
                "from", "咚播", "now", show.get(4).getAsInt(),
                "subScript", subscribed.getOrDefault(uid, new LinkedHashSet<>()).contains(id) ? 1 : 0,
                "scorce", String.format(Locale.ROOT, "%.1f", 6 + show.get(7).getAsInt() / 2500.0), "videos", videos));
    }

    /** A video's play list: three segments; a show marked so in the seed wants a user. */
    private Object playList(String uid, String videoNo) {
        int v = videoNo.lastIndexOf('v');
        JsonArray show = v > 0 ? shows.get(videoNo.substring(0, v)) : null;
        if (show == null) {
            return status("error", "no such video");
        }
        if (show.get(9).getAsInt() == 1 && !users.containsKey(uid)) {
            return status("user_null", "");
        }
        int seconds = seed.get("segmentSeconds").getAsInt();
        List<Object> array = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            array.add(obj("url", "http://video.media.example/" + videoNo + "/" + i + ".mp4", "duration", seconds));
        }
        return obj("status", "success", "time", 3 * seconds, "array", array);
    }

    /** Subscribes or collects (on) or undoes it; only a known user may. */
    private Object toggle(Map<String, Set<String>> lists, String uid, String id, boolean on) {
        if (!users.containsKey(uid)) {
            return status("error_id", "");
        }
        Set<String> set = lists.computeIfAbsent(uid, k -> new LinkedHashSet<>());
        if (on) {
            set.add(id);
        } else {
            set.remove(id);
        }
        return SUCCESS;
    }

    private Object subscriptions(String userId) {
        List<Object> rows = new ArrayList<>();
        for (String id : subscribed.getOrDefault(userId, new LinkedHashSet<>())) {
            JsonArray show = shows.get(id);
            if (show != null) {
                rows.add(obj("epiId", id, "episodeName", show.get(2).getAsString(),
                        "img", "http://pic.media.example/cover_" + id, "now", show.get(4).getAsInt(),
                        "type", KINDS.indexOf(show.get(0).getAsString()),
                        "playCountStr", show.get(7).getAsInt(), "barrageCountStr", show.get(8).getAsInt()));
            }
        }
        return obj("status", "success", "SubScription", rows);
    }

    private Object collections(String userId) {
        List<Object> rows = new ArrayList<>();
        for (String id : collected.getOrDefault(userId, new LinkedHashSet<>())) {
            JsonArray show = shows.get(id);
            if (show != null) {
                rows.add(obj("videoName", show.get(2).getAsString(), "img", "http://pic.media.example/cover_" + id,
                        "type", KINDS.indexOf(show.get(0).getAsString())));
            }
        }
        return obj("status", "success", "collections", rows);
    }

    // ---- comments ----

    private int countComments(String episodeId) {
        int n = 0;
        for (Comment c : comments) {
            n += c.episodeId.equals(episodeId) ? 1 : 0;
        }
        return n;
    }

    private Comment findComment(String id) {
        for (Comment c : comments) {
            if (c.id.equals(id)) {
                return c;
            }
            for (Comment r : c.replies) {
                if (r.id.equals(id)) {
                    return r;
                }
            }
        }
        return null;
    }

    private String nameOf(String uid) {
        User u = users.get(uid);
        return u == null ? "" : u.name;
    }

    private String headOf(String uid) {
        User u = users.get(uid);
        return u == null ? "" : u.head;
    }

    /** Comments on an episode, newest first, ten a page after the one whose timeStamp is given. */
    private Object commentPage(String episodeId, String after) {
        List<Object> rows = new ArrayList<>();
        boolean started = after.isEmpty() || after.equals("0");
        for (int i = comments.size() - 1; i >= 0 && rows.size() < PAGE; i--) {
            Comment c = comments.get(i);
            if (!c.episodeId.equals(episodeId)) {
                continue;
            }
            if (!started) {
                started = String.valueOf(c.time).equals(after);
                continue;
            }
            List<Object> ccmt = new ArrayList<>();
            int size = 0;
            for (Comment r : c.replies) {
                size++;
                if (r.parent == c) {
                    List<Object> arr = new ArrayList<>();
                    for (Comment rr : c.replies) {
                        if (rr.parent == r) {
                            arr.add(obj("commentId", rr.id, "uid", rr.uid, "toid", rr.toid, "name", nameOf(rr.uid), "text", rr.text));
                        }
                    }
                    ccmt.add(obj("commentId", r.id, "uid", r.uid, "name", nameOf(r.uid), "text", r.text, "arr", arr));
                }
            }
            rows.add(obj("commentId", c.id, "uid", c.uid, "name", nameOf(c.uid), "text", c.text,
                    "time", now(), "timeStamp", String.valueOf(c.time), "size", size, "lovestatus", 0,
                    "imgurl", headOf(c.uid), "ccmtarray", ccmt));
        }
        return obj("status", "success", "array", rows);
    }

    /**
     * status 0 comments on the episode vid; 1 answers the comment cid; 2 answers the reply cid
     * under the comment firstid. Replies are kept with the comment they belong to.
     */
    private Object postComment(String uid, JsonObject p2) {
        if (!users.containsKey(uid)) {
            return status("error_id", "");
        }
        String text = str(p2, "text");
        if (text.isEmpty()) {
            return status("error", "empty");
        }
        Comment c = new Comment();
        c.id = newId("c");
        c.uid = uid;
        c.toid = str(p2, "toid");
        c.text = text;
        c.time = System.currentTimeMillis() * 1000 + nextId;
        int status = num(p2, "status", 0);
        if (status == 0) {
            c.episodeId = str(p2, "vid");
            comments.add(c);
        } else {
            Comment first = findComment(str(p2, "firstid"));
            Comment to = findComment(str(p2, "cid"));
            if (first == null || to == null) {
                return status("error", "no such comment");
            }
            c.episodeId = first.episodeId;
            c.parent = to;
            first.replies.add(c);
        }
        return SUCCESS;
    }

    /** A comment's whole thread: who answered whom, and what. */
    private Object thread(String commentId) {
        Comment c = findComment(commentId);
        List<Object> arr = new ArrayList<>();
        if (c != null) {
            for (Comment r : c.replies) {
                arr.add(obj("userName", nameOf(r.uid), "toName", nameOf(r.parent.uid), "text", r.text));
            }
        }
        return obj("status", "success", "arr", arr);
    }

    /** Answers to what the user wrote, newest first. */
    private Object repliesTo(String userId) {
        List<Object> arr = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            for (Comment r : comments.get(i).replies) {
                if (r.parent.uid.equals(userId) && !r.uid.equals(userId)) {
                    arr.add(obj("userName", nameOf(r.uid), "userHeadImg", headOf(r.uid), "time", r.time / 1000,
                            "text", r.text, "myText", r.parent.text));
                }
            }
        }
        return obj("status", "success", "arr", arr);
    }

    // ---- topics ----

    private Topic findTopic(String id) {
        for (Topic t : topics) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        return null;
    }

    private String firstImage(Topic t) {
        for (JsonElement part : t.dep) {
            JsonObject o = part.getAsJsonObject();
            if (o.has("img") && !o.get("img").isJsonNull()) {
                return o.get("img").getAsString();
            }
        }
        return "";
    }

    private Map<String, Object> topicRow(Topic t) {
        String label = seed.getAsJsonArray("topicAreas").get(t.area).getAsString();
        return obj("topicId", t.id, "topicName", t.name, "topicFrom", t.area,
                "topicFromNo", t.area, "topicImg", firstImage(t), "userName", t.uid == null ? "咚播" : nameOf(t.uid),
                "userHead", t.uid == null ? "http://pic.media.example/head_official" : headOf(t.uid),
                "time", t.time, "topicArtCount", t.articles.size(), "topicArtLoveCount", t.love,
                "label", label, "topicDep", obj("dep", t.dep));
    }

    private static <T> List<T> page(List<T> all, int pageNo) {
        int from = Math.max(0, (pageNo - 1) * TOPIC_PAGE);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + TOPIC_PAGE));
    }

    private Object topicAnswer(String action, String uid, JsonObject p2) {
        switch (action) {
            case "getRemenTopic": {
                List<Topic> hot = new ArrayList<>();
                for (Topic t : topics) {
                    if (t.area == 4) {
                        hot.add(t);
                    }
                }
                hot.sort((a, b) -> b.love + b.articles.size() - a.love - a.articles.size());
                List<Object> rows = new ArrayList<>();
                for (Topic t : hot.subList(0, Math.min(3, hot.size()))) {
                    Map<String, Object> m = topicRow(t);
                    m.put("topicDep", t.dep.get(0));
                    rows.add(m);
                }
                return obj("status", "success", "remenpinglun", rows);
            }
            case "getTodayOfficialTopic": {
                List<Object> rows = new ArrayList<>();
                for (Topic t : topics) {
                    if (t.area < 4 && rows.size() < 3) {
                        Map<String, Object> m = topicRow(t);
                        m.put("topicFrom", m.get("label"));
                        rows.add(m);
                    }
                }
                return obj("status", "success", "guanfangtaolun", rows);
            }
            case "getTopicByOrderType": {
                List<Topic> all = new ArrayList<>(topics);
                java.util.Collections.reverse(all);
                if (num(p2, "orderType", 0) == 1) {
                    all.sort((a, b) -> b.love + b.articles.size() - a.love - a.articles.size());
                }
                return topicList(page(all, num(p2, "pageNo", 1)));
            }
            case "getMyTopicList": {
                List<Topic> mine = new ArrayList<>();
                for (int i = topics.size() - 1; i >= 0; i--) {
                    Topic t = topics.get(i);
                    if (num(p2, "topicListType", 0) == 0 ? uid.equals(t.uid) : t.followers.contains(uid)) {
                        mine.add(t);
                    }
                }
                return topicList(page(mine, num(p2, "pageNo", 1)));
            }
            case "getOfficialTopicList": {
                List<Object> rows = new ArrayList<>();
                List<Topic> official = new ArrayList<>();
                for (Topic t : topics) {
                    if (t.area == num(p2, "topicType", 1)) {
                        official.add(t);
                    }
                }
                for (Topic t : page(official, num(p2, "pageNo", 1))) {
                    rows.add(topicRow(t));
                }
                return obj("status", "success", "from", 2, "taolunlist", rows);
            }
            case "getTopicDetails": {
                Topic t = findTopic(str(p2, "topicId"));
                if (t == null) {
                    return status("error", "no such topic");
                }
                return obj("status", "success", "topicName", t.name, "topicFollow", t.followers.contains(uid) ? 1 : 0,
                        "topicTotal", t.articles.size(), "topicDep", obj("dep", t.dep));
            }
            case "getArticleDetails": {
                Topic t = findTopic(str(p2, "topicId"));
                List<Object> rows = new ArrayList<>();
                if (t != null) {
                    List<Article> newest = new ArrayList<>(t.articles);
                    java.util.Collections.reverse(newest);
                    for (Article a : page(newest, num(p2, "pageNo", 1))) {
                        rows.add(obj("articleId", a.id, "uid", a.uid, "name", nameOf(a.uid), "head", headOf(a.uid),
                                "time", a.time, "articleCmtCount", a.cmts.size(), "articleLoveCount", 0,
                                "cmtList", cmtList(a), "articleDep", a.dep));
                    }
                }
                return obj("status", "success", "articleList", rows);
            }
            case "getCmtDetails": {
                Article a = findArticle(str(p2, "articleId"));
                if (a == null) {
                    return status("error", "no such article");
                }
                return obj("status", "success", "username", nameOf(a.uid), "head", headOf(a.uid), "time", a.time,
                        "articleDep", a.dep, "cmtList", cmtList(a));
            }
            default:
                return topicChange(action, uid, p2);
        }
    }

    private Object topicList(List<Topic> list) {
        List<Object> rows = new ArrayList<>();
        for (Topic t : list) {
            rows.add(topicRow(t));
        }
        return obj("status", "success", "huatilist", rows);
    }

    private Article findArticle(String id) {
        for (Topic t : topics) {
            for (Article a : t.articles) {
                if (a.id.equals(id)) {
                    return a;
                }
            }
        }
        return null;
    }

    private List<Object> cmtList(Article a) {
        List<Object> rows = new ArrayList<>();
        for (String[] c : a.cmts) {
            rows.add(obj("uid", c[0], "uname", nameOf(c[0]), "tname", nameOf(c[1]), "text", c[2]));
        }
        return rows;
    }

    /** The topic calls that change something; each needs a known user. */
    private Object topicChange(String action, String uid, JsonObject p2) {
        if (!users.containsKey(uid)) {
            return status("error_id", "");
        }
        Topic t = findTopic(str(p2, "topicId"));
        switch (action) {
            case "createTopic": {
                if (str(p2, "topicName").isEmpty()) {
                    return status("error", "no title");
                }
                Topic created = new Topic();
                created.id = newId("t");
                created.uid = uid;
                created.name = str(p2, "topicName");
                created.time = now();
                created.area = 4;
                JsonElement dep = p2.get("topicDep");
                created.dep = dep != null && dep.isJsonObject() && dep.getAsJsonObject().has("dep")
                        ? dep.getAsJsonObject().getAsJsonArray("dep") : new JsonArray();
                topics.add(created);
                return obj("status", "success", "topicId", created.id);
            }
            case "createArticle": {
                if (t == null) {
                    return status("error", "no such topic");
                }
                Article a = new Article();
                a.id = newId("a");
                a.uid = uid;
                a.time = now();
                a.dep = parse(str(p2, "articleDep"));
                t.articles.add(a);
                return obj("status", "success", "articleId", a.id);
            }
            case "createCmt": {
                Article a = findArticle(str(p2, "articleId"));
                if (a == null || str(p2, "text").isEmpty()) {
                    return status("error", "no such article");
                }
                a.cmts.add(new String[]{uid, str(p2, "toid"), str(p2, "text")});
                return SUCCESS;
            }
            case "createFollow":
                if (t == null) {
                    return status("error", "no such topic");
                }
                if (num(p2, "isFollow", 0) == 1) {
                    t.followers.add(uid);
                } else {
                    t.followers.remove(uid);
                }
                return SUCCESS;
            case "deleteTopic":
                if (t == null || !uid.equals(t.uid)) {
                    return status("error", "not yours");
                }
                topics.remove(t);
                return SUCCESS;
            default:
                return null;
        }
    }

    // ---- accounts, points, uploads ----

    private User newUser(String phone, String password, String name) {
        User u = new User();
        u.openid = newId("u");
        u.phone = phone;
        u.password = password;
        u.name = name;
        u.head = "http://pic.media.example/head_" + u.openid;
        u.invitecode = Integer.toString(100000 + random.nextInt(900000));
        users.put(u.openid, u);
        return u;
    }

    private User byPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    private User byEmail(String email) {
        for (User u : users.values()) {
            if (email.equals(u.email)) {
                return u;
            }
        }
        return null;
    }

    private String sendCode(String to) {
        String code = Integer.toString(100000 + random.nextInt(900000));
        codes.put(to, code);
        System.out.println("backend stand-in: code " + code + " for " + to);
        return code;
    }

    private boolean codeMatches(String to, String code) {
        return !code.isEmpty() && code.equals(codes.get(to));
    }

    private Object user(User u) {
        return obj("status", "success", "message", "", "openid", u.openid, "phone", u.phone, "screen_name", u.name,
                "profile_image_url", u.head, "invitecode", u.invitecode);
    }

    private Object accountAnswer(String path, String uid, JsonObject p2) {
        String phone = str(p2, "phone");
        User me = users.get(str(p2, "uid").isEmpty() ? uid : str(p2, "uid"));
        switch (path) {
            case "/UserRegistAction/sendCode": {
                String mobile = str(p2, "mobile");
                if (num(p2, "isRegister", 0) == 1 && byPhone(mobile) != null) {
                    return status("error", "exit");
                }
                sendCode(mobile);
                return SUCCESS;
            }
            case "/UserRegistAction/sendECode": {
                String email = str(p2, "email");
                if (byEmail(email) == null) {
                    return status("error", "no such email");
                }
                sendCode(email);
                return SUCCESS;
            }
            case "/UserRegistAction/validateCode":
                return codeMatches(phone, str(p2, "code")) ? SUCCESS : status("error", "code");
            case "/UserRegistAction/regUser": {
                if (byPhone(phone) != null) {
                    return status("error", "exit");
                }
                if (!codeMatches(phone, str(p2, "code"))) {
                    return status("error", "code");
                }
                String name = str(p2, "username");
                User u = newUser(phone, str(p2, "password"), name.isEmpty() ? "用户" + phone.substring(phone.length() - 4) : name);
                for (User inviter : users.values()) {
                    if (inviter != u && inviter.invitecode.equals(str(p2, "tchannel"))) {
                        inviter.friendsCount++;
                        inviter.friendsDobogi = inviter.friendsDobogi == 0 ? 1 : inviter.friendsDobogi;
                    }
                }
                codes.remove(phone);
                return SUCCESS;
            }
            case "/UserLoginAction/mobileLogin": {
                User u = byPhone(phone);
                if (u == null || !u.password.equals(str(p2, "password"))) {
                    return status("error", "手机号或密码错误");
                }
                return user(u);
            }
            case "/UserRegistAction/UpdataMobilePassWord": {
                User u = byPhone(phone);
                if (u == null) {
                    return status("error", "user_null");
                }
                u.password = str(p2, "password");
                return SUCCESS;
            }
            case "/UserRegistAction/UpdataEmailPassWord": {
                User u = byEmail(str(p2, "email"));
                if (u == null || u.phone == null) {
                    return status("error", "user_null");
                }
                u.password = sha1(u.phone + str(p2, "password"));
                return SUCCESS;
            }
            case "/UserRegistAction/bindingMobile":
                if (me == null) {
                    return status("error_id", "");
                }
                if (byPhone(phone) != null && byPhone(phone) != me) {
                    return status("error", "exit");
                }
                if (!codeMatches(phone, str(p2, "code"))) {
                    return status("error", "code");
                }
                me.phone = phone;
                me.password = str(p2, "password");
                return SUCCESS;
            case "/FeedBackAction/feedback":
                feedback.add(str(p2, "text"));
                return SUCCESS;
            default:
                return me == null ? (path.startsWith("/UserInfoModifyAction/") || path.startsWith("/MyLevelAction/")
                        ? status("error_id", "") : null) : userChange(path, me, p2);
        }
    }

    /** The calls of a known user about his profile, points and pictures. */
    private Object userChange(String path, User me, JsonObject p2) {
        switch (path) {
            case "/UserInfoModifyAction/changePassword":
                if (!me.password.equals(str(p2, "password"))) {
                    return status("error", "password");
                }
                me.password = str(p2, "newPassword");
                return SUCCESS;
            case "/UserInfoModifyAction/changeName":
                if (str(p2, "userName").isEmpty()) {
                    return status("error", "empty");
                }
                me.name = str(p2, "userName");
                return SUCCESS;
            case "/UserInfoModifyAction/changeHead":
                me.head = str(p2, "head");
                return SUCCESS;
            case "/UserInfoModifyAction/getQiniuToken": {
                String policy = "{\"scope\":\"dobogi\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
                String token = "stub:" + sha1(me.openid + random.nextLong()) + ":"
                        + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
                tokens.add(token);
                return obj("status", "success", "token", token);
            }
            case "/MyLevelAction/getLevelInfo": {
                int level = me.coin / 100;
                return obj("status", "success", "coin", me.coin, "exp", me.coin, "level", level,
                        "totalExp", (level + 1) * 100, "yesCount", 0, "sign", me.sign,
                        "playVideoDobogi", me.playVideo, "friendsDobogi", me.friendsDobogi,
                        "friendsDobogiCount", me.friendsCount, "phoneDobogi", me.phone == null ? 0 : 1);
            }
            case "/MyLevelAction/sign":
                if (me.sign == 1) {
                    return status("error", "signed");
                }
                me.sign = 1;
                me.coin += 2;
                return SUCCESS;
            case "/MyLevelAction/watchVideo":
                // type 0 reports two hours watched, type 1 claims the reward once
                if (num(p2, "type", 0) == 0) {
                    me.playVideo = me.playVideo == 0 ? 1 : me.playVideo;
                    return SUCCESS;
                }
                if (me.playVideo != 1) {
                    return status("error", "nothing to claim");
                }
                me.playVideo = -1;
                me.coin += 10;
                return SUCCESS;
            case "/MyLevelAction/invited":
                if (me.friendsDobogi != 1) {
                    return status("error", "nothing to claim");
                }
                me.friendsDobogi = -1;
                me.coin += 100;
                return SUCCESS;
            default:
                return null;
        }
    }

    /** Qiniu's form upload (token, key, file): kept under its key when the token was handed out. */
    private Object upload(String contentType, byte[] body) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        Map<String, byte[]> parts = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String field = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            parts.put(field, value.getBytes(StandardCharsets.ISO_8859_1));
        }
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        // Real Qiniu also rejects a token once the deadline in its policy has passed. This check
        // only looks for a token it handed out, and it never reads the deadline.
        if (!tokens.contains(token) || !parts.containsKey("file")) {
            return obj("error", "bad token");
        }
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : newId("f");
        uploads.put(key, parts.get("file"));
        // In Qiniu's own reply, hash is the content hash of the uploaded file. Here it is the
        // SHA-1 of the key, so it stays the same whatever bytes are uploaded.
        return obj("key", key, "hash", sha1(key));
    }

    private Response page(String name) {
        String title = name.equals("aboutus") ? "关于咚播" : name.equals("useragreement") ? "用户协议" : "版权声明";
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>咚播 1.0</p></body></html>";
        return new Response(200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
