/*
 * Stand-in for the launchpad server that the app reaches at R.string.serverUrl, so that the app
 * can be run and tested here; it is not the real server, and its sign-in part is a plain stand-in
 * for the real sign-in service. It answers from the files in its data folder and from the
 * requests, and prints a line for each request:
 *   GET  /                  200 while it runs (the app's health check pings it)
 *   GET  /api/menu?formFactor=phone|tablet&platform=android   the data folder's menu_<formFactor>.json
 *   POST /api/feedback      a flat JSON object with a message; printed, 200 (400 otherwise)
 *   POST /api/analytics     a flat JSON object; printed, 200 (400 otherwise)
 *   GET  /mobile/login      issues a token for the data folder's user.properties and redirects to
 *                           the app, APP_URI + "login?jwt=<token>"
 *   GET  /mobile/logout     redirects to the app, APP_URI + "logout"
 *   GET  /api/identity      the user of the token in the x-vamf-jwt header, or 401
 *   GET  any other path     the file under the data folder (icons, help pages), or 404
 *
 * Usage: java stubs/LaunchpadServer.java <port> <data folder>
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves every request through handle, which reads the whole body, passes the method, path, query
 * and body text to answer, turns any RuntimeException into a 500, prints the status and closes the
 * exchange. answer picks the endpoint by exact path match and otherwise serves a file, which file
 * only does when the normalized path stays inside data and names a regular file. main sets data
 * before the server starts, since file and identity both resolve against it. Login tokens are
 * random UUIDs kept in TOKENS with their issue second and never removed, so /api/identity accepts
 * any token issued while the process runs, and exp is only computed for the reply. The feedback
 * and analytics bodies go through a small hand-written reader that turns a nested object or array
 * into a 400.
 */
public class LaunchpadServer {

    /** Where the app takes the browser's redirects: MainActivity's VIEW intent filter. */
    static final String APP_URI = "gov.va.mobilelaunchpad://";

    /** Tokens issued by /mobile/login, with the second each was issued at. */
    static final Map<String, Long> TOKENS = new ConcurrentHashMap<>();

    static Path data;

    public static void main(String[] args) throws IOException {
        data = Paths.get(args[1]).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", LaunchpadServer::handle);
        server.start();
        System.out.println("launchpad stand-in listening on port " + args[0]);
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        byte[] body = exchange.getRequestBody().readAllBytes();
        int status;
        try {
            status = answer(exchange, exchange.getRequestMethod(), path, query, new String(body, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            status = send(exchange, 500, "text/plain", e.toString());
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + status);
        exchange.close();
    }

    static int answer(HttpExchange exchange, String method, String path, String query, String body) throws IOException {
        if (path.equals("/")) return send(exchange, 200, "text/plain", "ok");
        if (path.equals("/api/menu")) {
            Map<String, String> params = params(query);
            String formFactor = params.get("formFactor");
            if (!"android".equals(params.get("platform")) || !("phone".equals(formFactor) || "tablet".equals(formFactor))) {
                return send(exchange, 400, "text/plain", "formFactor must be phone or tablet and platform android");
            }
            return file(exchange, data.resolve("menu_" + formFactor + ".json"));
        }
        if (path.equals("/api/feedback") || path.equals("/api/analytics")) {
            if (!method.equals("POST")) return send(exchange, 405, "text/plain", "POST only");
            Map<String, Object> json;
            try {
                json = parseFlatObject(body);
            } catch (IllegalArgumentException e) {
                return send(exchange, 400, "text/plain", "not a JSON object: " + e.getMessage());
            }
            boolean feedback = path.equals("/api/feedback");
            Object message = json.get("message");
            if (feedback && (!(message instanceof String) || ((String) message).isEmpty())) {
                return send(exchange, 400, "text/plain", "feedback needs a message");
            }
            System.out.println((feedback ? "feedback " : "analytic ") + json);
            return send(exchange, 200, "application/json", "{}");
        }
        if (path.equals("/mobile/login")) {
            String token = UUID.randomUUID().toString();
            TOKENS.put(token, System.currentTimeMillis() / 1000);
            return redirect(exchange, APP_URI + "login?jwt=" + token);
        }
        if (path.equals("/mobile/logout")) return redirect(exchange, APP_URI + "logout");
        if (path.equals("/api/identity")) {
            Long issued = TOKENS.get(String.valueOf(exchange.getRequestHeaders().getFirst("x-vamf-jwt")));
            if (issued == null) return send(exchange, 401, "text/plain", "unknown token");
            return send(exchange, 200, "application/json", identity(issued));
        }
        return file(exchange, data.resolve(path.substring(1)).normalize());
    }

    /** The user JSON that the app decodes, for a token issued at the given second. */
    static String identity(long issued) throws IOException {
        Properties user = new Properties();
        try (InputStream in = new FileInputStream(data.resolve("user.properties").toFile())) {
            user.load(in);
        }
        return "{\"userId\":" + quote(user.getProperty("userId"))
                + ",\"firstName\":" + quote(user.getProperty("firstName"))
                + ",\"middleName\":" + quote(user.getProperty("middleName"))
                + ",\"lastName\":" + quote(user.getProperty("lastName"))
                + ",\"vamf.auth.roles\":" + list(user.getProperty("roles"))
                + ",\"vamf.auth.resources\":" + list(user.getProperty("resources"))
                + ",\"authenticated\":true,\"nbf\":" + issued + ",\"exp\":" + (issued + 3600) + "}";
    }

    static String list(String commaSeparated) {
        List<String> items = new ArrayList<>();
        for (String item : commaSeparated.split(",")) items.add(quote(item.trim()));
        return "[" + String.join(",", items) + "]";
    }

    static String quote(String value) {
        if (value == null || value.isEmpty()) return "null";
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static int file(HttpExchange exchange, Path file) throws IOException {
        if (!file.startsWith(data) || !Files.isRegularFile(file)) return send(exchange, 404, "text/plain", "not found");
        String name = file.getFileName().toString();
        String type = name.endsWith(".json") ? "application/json" : name.endsWith(".png") ? "image/png"
                : name.endsWith(".html") ? "text/html" : "application/octet-stream";
        return send(exchange, 200, type, Files.readAllBytes(file));
    }

    static int redirect(HttpExchange exchange, String location) throws IOException {
        exchange.getResponseHeaders().set("Location", location);
        return send(exchange, 302, "text/plain", location);
    }

    static int send(HttpExchange exchange, int status, String type, String text) throws IOException {
        return send(exchange, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    static int send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        return status;
    }

    static Map<String, String> params(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null) return params;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return params;
    }

    /** Reads a JSON object whose values are strings, numbers, true, false or null. */
    static Map<String, Object> parseFlatObject(String text) {
        Map<String, Object> object = new LinkedHashMap<>();
        int[] at = {skip(text, 0)};
        expect(text, at, '{');
        if (peek(text, at) == '}') {
            at[0]++;
        } else {
            do {
                String key = string(text, at);
                expect(text, at, ':');
                object.put(key, value(text, at));
            } while (next(text, at, ',', '}') == ',');
        }
        if (skip(text, at[0]) != text.length()) throw new IllegalArgumentException("text after the object");
        return object;
    }

    static Object value(String text, int[] at) {
        char c = peek(text, at);
        if (c == '"') return string(text, at);
        for (String word : new String[] {"true", "false", "null"}) {
            if (text.startsWith(word, at[0])) {
                at[0] += word.length();
                return word.equals("null") ? null : Boolean.valueOf(word);
            }
        }
        int start = at[0];
        while (at[0] < text.length() && "+-.eE0123456789".indexOf(text.charAt(at[0])) >= 0) at[0]++;
        try {
            return new BigDecimal(text.substring(start, at[0]));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("bad value at " + start);
        }
    }

    static String string(String text, int[] at) {
        expect(text, at, '"');
        StringBuilder out = new StringBuilder();
        while (at[0] < text.length()) {
            char c = text.charAt(at[0]++);
            if (c == '"') return out.toString();
            if (c != '\\') {
                out.append(c);
            } else if (at[0] < text.length()) {
                char e = text.charAt(at[0]++);
                if (e == 'u' && at[0] + 4 <= text.length()) {
                    out.append((char) Integer.parseInt(text.substring(at[0], at[0] + 4), 16));
                    at[0] += 4;
                } else {
                    out.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e == 'b' ? '\b' : e == 'f' ? '\f' : e);
                }
            }
        }
        throw new IllegalArgumentException("unterminated string");
    }

    static char peek(String text, int[] at) {
        at[0] = skip(text, at[0]);
        if (at[0] >= text.length()) throw new IllegalArgumentException("unexpected end");
        return text.charAt(at[0]);
    }

    static void expect(String text, int[] at, char c) {
        if (peek(text, at) != c) throw new IllegalArgumentException("expected " + c + " at " + at[0]);
        at[0]++;
    }

    static char next(String text, int[] at, char a, char b) {
        char c = peek(text, at);
        if (c != a && c != b) throw new IllegalArgumentException("expected " + a + " or " + b + " at " + at[0]);
        at[0]++;
        return c;
    }

    static int skip(String text, int at) {
        while (at < text.length() && Character.isWhitespace(text.charAt(at))) at++;
        return at;
    }
}
