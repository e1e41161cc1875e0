/*
 * Stand-in for the Firebase Realtime Database server: a small HTTP server on loopback that holds one
 * JSON tree and answers the database's REST form, "<url>/<path>.json" with GET, PUT, PATCH, POST and
 * DELETE. Run it on its own with a JSON file (main), or start it from test code (start).
 */
package localdb;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DatabaseServer {

    /** The characters of push keys, in ASCII order, so that keys sort as their numbers do. */
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    private final HttpServer server;
    private final Gson gson = new Gson();
    private JsonElement tree;
    private long pushCounter;

    private DatabaseServer(HttpServer server, JsonElement tree) {
        this.server = server;
        this.tree = tree == null ? JsonNull.INSTANCE : tree;
    }

    /** The database address: system property database.url, by default http://127.0.0.1:8090. */
    public static String url() {
        return System.getProperty("database.url", "http://127.0.0.1:8090");
    }

    /** Starts a server on the loopback port, holding the given tree, and returns it. */
    public static DatabaseServer start(int port, JsonElement tree) throws IOException {
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        DatabaseServer databaseServer = new DatabaseServer(httpServer, tree);
        httpServer.createContext("/", databaseServer::handle);
        httpServer.start();
        return databaseServer;
    }

    public void stop() {
        this.server.stop(0);
    }

    /** args[0]: the JSON file to load. The port is that of url(). Runs until killed. */
    public static void main(String[] args) throws IOException {
        JsonElement tree;
        try (Reader reader = Files.newBufferedReader(Paths.get(args[0]), StandardCharsets.UTF_8)) {
            tree = JsonParser.parseReader(reader);
        }
        start(URI.create(url()).getPort(), tree);
        System.out.println("Database server listening on " + url() + " with " + args[0]);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String rawPath = exchange.getRequestURI().getRawPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        String answer;
        if (!rawPath.endsWith(".json")) {
            status = 404;
            answer = "{\"error\":\"paths end in .json\"}";
        } else {
            try {
                answer = answer(method, segments(rawPath), body);
            } catch (JsonParseException | IllegalStateException e) {
                status = 400;
                answer = this.gson.toJson(Map.of("error", "invalid data: " + e.getMessage()));
            } catch (UnsupportedOperationException e) {
                status = 405;
                answer = "{\"error\":\"method not allowed\"}";
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized String answer(String method, List<String> path, String body) {
        switch (method) {
            case "GET":
                return this.gson.toJson(get(path));
            case "PUT": {
                JsonElement value = JsonParser.parseString(body);
                set(path, value);
                return this.gson.toJson(value);
            }
            case "PATCH": {
                JsonObject value = JsonParser.parseString(body).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : value.entrySet()) {
                    List<String> childPath = new ArrayList<>(path);
                    childPath.add(entry.getKey());
                    set(childPath, entry.getValue());
                }
                return this.gson.toJson(value);
            }
            case "POST": {
                JsonElement value = JsonParser.parseString(body);
                String key = pushKey();
                List<String> childPath = new ArrayList<>(path);
                childPath.add(key);
                set(childPath, value);
                return this.gson.toJson(Map.of("name", key));
            }
            case "DELETE":
                set(path, JsonNull.INSTANCE);
                return "null";
            default:
                throw new UnsupportedOperationException(method);
        }
    }

    /** "/a/b%20c.json" gives [a, b c]; "/.json" gives []. */
    private static List<String> segments(String rawPath) {
        String path = rawPath.substring(0, rawPath.length() - ".json".length());
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(URLDecoder.decode(segment, StandardCharsets.UTF_8));
            }
        }
        return segments;
    }

    private JsonElement get(List<String> path) {
        JsonElement node = this.tree;
        for (String segment : path) {
            if (!node.isJsonObject() || !node.getAsJsonObject().has(segment)) {
                return JsonNull.INSTANCE;
            }
            node = node.getAsJsonObject().get(segment);
        }
        return node;
    }

    /** Puts value at path, creating missing objects on the way; null removes it. */
    private void set(List<String> path, JsonElement value) {
        if (path.isEmpty()) {
            this.tree = value;
            return;
        }
        if (!this.tree.isJsonObject()) {
            this.tree = new JsonObject();
        }
        JsonObject parent = this.tree.getAsJsonObject();
        for (String segment : path.subList(0, path.size() - 1)) {
            JsonElement child = parent.get(segment);
            if (child == null || !child.isJsonObject()) {
                child = new JsonObject();
                parent.add(segment, child);
            }
            parent = child.getAsJsonObject();
        }
        String last = path.get(path.size() - 1);
        if (value == null || value.isJsonNull()) {
            parent.remove(last);
        } else {
            parent.add(last, value);
        }
    }

    /**
     * A 20-character key: 8 characters of the millisecond time, then 12 of a counter, so keys sort
     * by time and stay unique and ordered within one millisecond.
     */
    private String pushKey() {
        long time = System.currentTimeMillis();
        long counter = this.pushCounter++;
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (time % 64));
            time /= 64;
        }
        for (int i = 19; i >= 8; i--) {
            key[i] = PUSH_CHARS.charAt((int) (counter % 64));
            counter /= 64;
        }
        return new String(key);
    }
}
