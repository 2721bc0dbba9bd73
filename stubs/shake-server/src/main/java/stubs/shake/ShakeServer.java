// Stand-in for the bug-reporting library's server (com.syvinor.shake, ShakeApiProvider.BASE_URL),
// which can't be had here. A small working replacement on 127.0.0.1, at the port it is given (0: any free one):
// POST /api/2.0/files (multipart field "file") keeps the file and answers {"url": ...};
// POST /api/2.0/issue_tracking/apps and /api/2.0/crash_reporting/apps keep the report JSON and
// answer {"id": ...}; GET /api/2.0/issue_tracking/apps lists the reports kept; GET /files/<id>
// gives a kept file back. failWith(code) makes every call answer that status, until failWith(0).
// paths() lists each call's method and path, in order.
package stubs.shake;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class ShakeServer {
    /** A file the library uploaded. */
    public static final class UploadedFile {
        public final String id;
        public final String name;
        public final String contentType;
        public final byte[] bytes;

        UploadedFile(String id, String name, String contentType, byte[] bytes) {
            this.id = id;
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final HttpServer http;
    private final Map<String, UploadedFile> files = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<JsonObject> reports = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, String>> headers = Collections.synchronizedList(new ArrayList<>());
    private final List<String> paths = Collections.synchronizedList(new ArrayList<>());
    private volatile int failWith;

    private ShakeServer(HttpServer http) {
        this.http = http;
    }

    public static ShakeServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ShakeServer server = new ShakeServer(http);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newFixedThreadPool(2));
        http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void failWith(int status) {
        failWith = status;
    }

    public List<UploadedFile> files() {
        return new ArrayList<>(files.values());
    }

    public List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    /** Request headers of each call, in order (names lower-cased). */
    public List<Map<String, String>> headers() {
        return new ArrayList<>(headers);
    }

    /** Method and path of each call, in order ("POST /api/2.0/files"). */
    public List<String> paths() {
        return new ArrayList<>(paths);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> h = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> h.put(k.toLowerCase(), String.join(",", v)));
            headers.add(h);
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            paths.add(method + " " + path);
            if (failWith != 0) {
                send(ex, failWith, "{\"error\":\"failing on purpose\"}");
            } else if (method.equals("POST") && path.equals("/api/2.0/files")) {
                UploadedFile file = parseFile(ex.getRequestHeaders().getFirst("Content-Type"), body);
                if (file == null) {
                    send(ex, 400, "{\"error\":\"no file part\"}");
                    return;
                }
                files.put(file.id, file);
                JsonObject answer = new JsonObject();
                answer.addProperty("url", url() + "files/" + file.id);
                send(ex, 200, answer.toString());
            } else if (method.equals("POST") && (path.equals("/api/2.0/issue_tracking/apps")
                    || path.equals("/api/2.0/crash_reporting/apps"))) {
                JsonObject report = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                String id = "ticket-" + (reports.size() + 1);
                report.addProperty("id", id);
                reports.add(report);
                send(ex, 200, "{\"id\":\"" + id + "\"}");
            } else if (method.equals("GET") && path.equals("/api/2.0/issue_tracking/apps")) {
                send(ex, 200, new Gson().toJson(reports()));
            } else if (method.equals("GET") && path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                UploadedFile file = files.get(path.substring(7));
                ex.getResponseHeaders().set("Content-Type", file.contentType);
                ex.sendResponseHeaders(200, file.bytes.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(file.bytes);
                }
            } else {
                send(ex, 404, "{\"error\":\"not found\"}");
            }
        } catch (RuntimeException e) {
            send(ex, 400, "{\"error\":\"bad request\"}");
        } finally {
            ex.close();
        }
    }

    /** The "file" part of a multipart/form-data body, or null. */
    private UploadedFile parseFile(String contentType, byte[] body) {
        if (contentType == null || !contentType.contains("boundary=")) return null;
        byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""))
                .getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0) return null;
            int next = indexOf(body, boundary, headersEnd);
            if (next < 0) return null;
            String partHeaders = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
            if (partHeaders.contains("name=\"file\"")) {
                String name = value(partHeaders, "filename=\"", "\"");
                String type = value(partHeaders, "Content-Type: ", "\r\n");
                byte[] bytes = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                return new UploadedFile("f" + (files.size() + 1), name, type == null ? "application/octet-stream" : type, bytes);
            }
            start = next;
        }
        return null;
    }

    private static String value(String text, String prefix, String end) {
        int i = text.indexOf(prefix);
        if (i < 0) return null;
        int j = text.indexOf(end, i + prefix.length());
        return j < 0 ? text.substring(i + prefix.length()) : text.substring(i + prefix.length(), j);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
