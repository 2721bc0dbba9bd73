// Stand-in for the app's own server, which can't be had here.
// A small working replacement on 127.0.0.1: it answers the app's GraphQL operations (POST JSON
// {operationName, query, variables} to "/", "/graphql" or "/graphql/") and its REST calls under
// /api/v<n>/..., computing each answer from State (a shipped seed plus what the app has sent).
// Purchases answer unpaid; only a test's own state().setSubscribed(true) changes that.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern API = Pattern.compile("^/api/v\\d+/(.*?)/?$");
    private static final String COOKIE = "sessionid";

    private final HttpServer http;
    private final State state;

    private StubServer(HttpServer http, State state) {
        this.http = http;
        this.state = state;
    }

    /** Starts on 127.0.0.1 at the given port (0: any free port) with the shipped seed. */
    public static StubServer start(int port) throws IOException {
        return start(port, State.seeded());
    }

    public static StubServer start(int port, State state) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer server = new StubServer(http, state);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.equals("/") || path.matches("/(api/)?graphql/?")) {
                graphql(ex, body);
                return;
            }
            Matcher m = API.matcher(path);
            if (m.matches()) {
                rest(ex, m.group(1), body);
                return;
            }
            send(ex, 404, Map.of("detail", "Not found."));
        } catch (JsonParseException | ClassCastException e) {
            send(ex, 400, Map.of("detail", "Malformed JSON request body."));
        } catch (RuntimeException e) {
            send(ex, 500, Map.of("detail", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private String token(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(COOKIE)) return kv[1];
            }
        }
        return null;
    }

    private String baseUrl(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
    }

    // ---- GraphQL ----

    @SuppressWarnings("unchecked")
    private void graphql(HttpExchange ex, String body) throws IOException {
        Map<String, Object> req = GSON.fromJson(body, Map.class);
        if (req == null || !(req.get("query") instanceof String query) || query.isBlank()) {
            send(ex, 400, errors("Must provide query string.", "BAD_REQUEST"));
            return;
        }
        String opName = req.get("operationName") instanceof String n && !n.isEmpty() ? n : null;
        Map<String, Object> vars = req.get("variables") instanceof Map<?, ?> v ? (Map<String, Object>) v : Map.of();
        Map<String, Object> response = new LinkedHashMap<>();
        try {
            GraphQL.Document doc = GraphQL.parse(query, opName);
            Schema schema = new Schema(state, state.sessionUser(token(ex)), baseUrl(ex));
            synchronized (state) {
                GraphQL.Obj root = doc.operationType.equals("mutation") ? schema.mutation() : schema.query();
                response.put("data", GraphQL.execute(doc, root, vars));
            }
        } catch (GraphQL.Error e) {
            response = errors(e.getMessage(), e.code);
        }
        send(ex, 200, response);
    }

    private static Map<String, Object> errors(String message, String code) {
        return map("errors", List.of(map("message", message, "extensions", map("code", code))), "data", null);
    }

    // ---- REST ----

    @SuppressWarnings("unchecked")
    private void rest(HttpExchange ex, String path, String body) throws IOException {
        Map<String, Object> in = body.isBlank() ? Map.of() : GSON.fromJson(body, Map.class);
        if (in == null) in = Map.of();
        String token = token(ex);
        State.User me = state.sessionUser(token);
        String[] seg = path.split("/");
        synchronized (state) {
            switch (seg[0]) {
                case "login" -> {
                    String email = Schema.str(in.containsKey("login") ? in.get("login") : in.get("email"));
                    String password = Schema.str(in.get("password"));
                    if (Schema.blank(email)) { send(ex, 200, fail("email", "This field is required.")); return; }
                    if (Schema.blank(password)) { send(ex, 200, fail("password", "This field is required.")); return; }
                    String session = state.login(email, password);
                    if (session == null) { send(ex, 200, fail("__all__", "The email address and/or password you specified are not correct.")); return; }
                    setSession(ex, session);
                    send(ex, 200, ok(userData(state.user(email), false)));
                }
                case "signup", "social-signup" -> {
                    boolean social = seg[0].equals("social-signup");
                    String email = Schema.str(in.get("email")), password = Schema.str(in.get("password1"));
                    String first = Schema.str(in.get("first_name")), last = Schema.str(in.get("last_name"));
                    if (Schema.blank(email) || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) { send(ex, 200, fail("email", "Enter a valid email address.")); return; }
                    if (state.user(email) != null) { send(ex, 200, fail("email", "A user is already registered with this email address.")); return; }
                    if (!social && (password == null || password.length() < 8)) { send(ex, 200, fail("password1", "Password must be a minimum of 8 characters.")); return; }
                    if (Schema.blank(first)) { send(ex, 200, fail("first_name", "This field is required.")); return; }
                    State.User u = state.signup(email, social ? null : password, first.trim(), last == null ? "" : last.trim());
                    if (in.get("birthday") instanceof Number age) u.age = age.intValue();
                    setSession(ex, state.openSession(u));
                    send(ex, 200, ok(userData(u, true)));
                }
                case "google-token-login", "fb-token-login", "apple-token-login" ->
                    send(ex, 200, fail("__all__", "Social sign-in is not available on this server."));
                case "user-self", "users" -> send(ex, 200, ok(userData(me, false)));
                case "logout" -> {
                    state.logout(token);
                    ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=; Path=/; Max-Age=0");
                    send(ex, 200, ok(null));
                }
                case "device-ids" -> {
                    String device = Schema.str(in.get("device_id"));
                    if (Schema.blank(device)) { send(ex, 400, fail("device_id", "This field is required.")); return; }
                    if (me != null) me.devices.add(device);
                    send(ex, 200, ok(null));
                }
                case "status", "server-status" -> send(ex, 200, Map.of("status", "normal"));
                case "heartbeat", "warehouse", "analytics", "track-paywall-access", "reminders", "events" -> send(ex, 200, ok(null));
                case "payment" -> payment(ex, seg);
                case "learning-paths" -> learningPaths(ex, seg, in, me);
                case "leagues" -> {
                    if (me == null) { send(ex, 401, fail("__all__", "Authentication credentials were not provided.")); return; }
                    if (path.contains("welcome")) me.welcomeToLeaguesDismissed = true;
                    if (path.contains("endstate")) me.leagueEndstateViewed = true;
                    send(ex, 200, ok(null));
                }
                case "courses" -> courses(ex, seg, me);
                case "lessons", "practices" -> {
                    // Progress the lesson pages report: POST /api/v1/lessons/<slug>/complete/
                    if (me == null) { send(ex, 401, fail("__all__", "Authentication credentials were not provided.")); return; }
                    if (seg.length < 3 || !seg[2].equals("complete") || !state.complete(me, seg[1])) {
                        send(ex, 404, fail("slug", "No lesson \"" + (seg.length > 1 ? seg[1] : "") + "\"."));
                        return;
                    }
                    send(ex, 200, ok(Map.of("xp", me.xp, "streak", me.streak)));
                }
                default -> send(ex, 404, fail("__all__", "Not found."));
            }
        }
    }

    private void payment(HttpExchange ex, String[] seg) throws IOException {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("b2_subscription", state.isSubscribed()); // a purchase or restore never makes it paid
        if (seg.length > 2 && seg[2].equals("products")) {
            List<Object> products = new ArrayList<>();
            products.add(product("premium_annual", "$9.99", "119.88", "1-year", 12));
            products.add(product("premium_monthly", "$24.99", "24.99", "1-month", 1));
            data.put("products", products);
        }
        send(ex, 200, ok(data));
    }

    private static Map<String, Object> product(String id, String price, String total, String interval, int months) {
        return Map.of("id", id, "price", price, "total_price", total, "total_price_with_currency", "$" + total,
            "pricing_interval", "month", "duration", months, "currency", "USD", "interval", interval, "ltv", total);
    }

    private void learningPaths(HttpExchange ex, String[] seg, Map<String, Object> in, State.User me) throws IOException {
        if (me == null) { send(ex, 401, fail("__all__", "Authentication credentials were not provided.")); return; }
        Schema schema = new Schema(state, me, baseUrl(ex));
        Object err;
        if (seg.length > 1 && seg[1].equals("elective-enroll")) {
            String slug = Schema.str(in.get("course_slug"));
            if (Schema.blank(slug)) { send(ex, 400, fail("course_slug", "This field is required.")); return; }
            if (state.course(slug) == null) { send(ex, 404, fail("course_slug", "Course \"" + slug + "\" not found.")); return; }
            me.enrolledCourses.add(slug);
            err = null;
        } else if (seg.length > 1 && seg[1].equals("enroll")) {
            String slug = Schema.str(in.get("learning_path_slug"));
            if (Schema.blank(slug)) { send(ex, 400, fail("learning_path_slug", "This field is required.")); return; }
            err = schema.enrollPath(slug, in.get("initial_level_num"), null);
        } else {
            send(ex, 404, fail("__all__", "Not found."));
            return;
        }
        if (err instanceof GraphQL.Obj o) {
            send(ex, o.type.equals("APIErrorObjectNotFound") ? 404 : 400, fail(o.fields.containsKey("fieldName") ? Schema.str(o.fields.get("fieldName")) : "learning_path_slug", Schema.str(o.fields.get("message"))));
            return;
        }
        send(ex, 200, ok(null));
    }

    /** GET /api/v1/courses/, /courses/<slug>/, /courses/<slug>/<chapter>/ with the account's progress. */
    private void courses(HttpExchange ex, String[] seg, State.User me) throws IOException {
        if (seg.length == 1) {
            List<Object> list = new ArrayList<>();
            for (State.Course c : state.courses.values()) list.add(courseJson(c, me, false));
            send(ex, 200, ok(Map.of("courses", list)));
            return;
        }
        State.Course c = state.course(seg[1]);
        if (c == null) { send(ex, 404, fail("slug", "Course \"" + seg[1] + "\" not found.")); return; }
        if (seg.length == 2) { send(ex, 200, ok(courseJson(c, me, true))); return; }
        for (State.Chapter ch : c.chapters) {
            if (ch.slug.equals(seg[2])) { send(ex, 200, ok(chapterJson(c, ch, me))); return; }
        }
        send(ex, 404, fail("slug", "Chapter \"" + seg[2] + "\" not found."));
    }

    private Map<String, Object> courseJson(State.Course c, State.User me, boolean full) {
        List<Object> chapters = new ArrayList<>();
        if (full) for (State.Chapter ch : c.chapters) chapters.add(chapterJson(c, ch, me));
        Map<String, Object> m = map("slug", c.slug, "name", c.title, "description", c.description, "is_premium", c.premium,
            "percent_complete", state.percentComplete(me, c), "enrolled", me != null && me.enrolledCourses.contains(c.slug));
        if (full) m.put("chapters", chapters);
        return m;
    }

    private Map<String, Object> chapterJson(State.Course c, State.Chapter ch, State.User me) {
        List<Object> lessons = new ArrayList<>();
        boolean locked = c.premium && !state.isSubscribed() && c.chapters.indexOf(ch) > 0;
        for (State.Lesson l : ch.lessons) {
            lessons.add(map("slug", l.slug, "name", l.title, "practice_slug", l.practice,
                "completed", me != null && me.completed.contains(l.slug), "locked", locked));
        }
        return map("slug", ch.slug, "name", ch.title, "course_slug", c.slug, "lessons", lessons);
    }

    /** The user-self payload the app reads (ApiUserData): version_allowed, user or null. */
    private Map<String, Object> userData(State.User u, boolean isNew) {
        if (u == null) return map("version_allowed", true, "user", null);
        Map<String, Object> user = map("identity", u.identity, "email", u.email, "first_name", u.firstName, "last_name", u.lastName,
            "b2_subscription", state.isSubscribed(), "can_edit", true, "track_stats", true, "is_staff", u.isStaff,
            "account_created", OffsetDateTime.of(2024, 1, 1, 0, 0, 0, 0, ZoneOffset.UTC).toString(),
            "has_viewed_privacy_policy_alert", u.viewedPrivacyBanner, "initial_super_properties", null,
            "enable_sound_effects", u.soundsEnabled, "enable_leagues", true);
        return map("version_allowed", true, "user", user, "type", isNew ? "nux" : "login");
    }

    private void setSession(HttpExchange ex, String session) {
        ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + session + "; Path=/; HttpOnly");
        ex.getResponseHeaders().add("Set-Cookie", "csrftoken=" + Integer.toHexString(session.hashCode()) + "; Path=/");
    }

    private static Map<String, Object> ok(Object data) {
        return map("success", true, "data", data);
    }

    /** The app's error form: success false, the message and the form field it concerns. */
    private static Map<String, Object> fail(String field, String message) {
        return map("success", false, "error", message, "error_field", field);
    }

    /** An ordered JSON object from key, value pairs; values may be null. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static void send(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
