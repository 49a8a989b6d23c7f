/*
 * Stand-in for every server the SDK talks to (the ad server, the tracking servers, the content
 * API and the files they serve). It runs in the test's (or the example's) JVM on 127.0.0.1, and
 * start() points the JVM's http proxy setting at it, so the code's URLs stay as written while
 * every request comes here. Requests are routed by path, whatever the host; each is recorded
 * (method, URL, body) and printed.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    /** One request as the server saw it. */
    public static class Request {
        public final String method;
        public final String url;
        public final String path;
        public final String body;

        Request(String method, String url, String path, String body) {
            this.method = method;
            this.url = url;
            this.path = path;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + url + (body.isEmpty() ? "" : " " + body);
        }
    }

    /** An answer: status, content type and bytes. */
    public static class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response text(int status, String text) {
            return new Response(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Answers the requests under one path prefix. */
    public interface Route {
        Response answer(Request request) throws IOException;
    }

    private static HttpServer server;
    private static final Map<String, Route> ROUTES = new LinkedHashMap<>();
    private static final List<Request> REQUESTS = new ArrayList<>();

    static {
        ROUTES.put("/track/", new Route() {
            @Override
            public Response answer(Request request) {
                return Response.text(200, "{\"code\":1}");
            }
        });
        DspServer.register();
        ContentApi.register();
    }

    /** Starts the server once and points the JVM's http proxy at it; returns its port. */
    public static synchronized int start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", StubServer::handle);
            server.start();
        }
        useProxy();
        return server.getAddress().getPort();
    }

    /** Points the http proxy setting at this server again (after a test pointed it elsewhere). */
    public static void useProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /** Adds or replaces the route for a path prefix; the longest matching prefix answers. */
    public static synchronized void route(String pathPrefix, Route route) {
        ROUTES.put(pathPrefix, route);
    }

    public static synchronized List<Request> requests() {
        return new ArrayList<>(REQUESTS);
    }

    /** The recorded requests whose path starts with the prefix. */
    public static synchronized List<Request> requests(String pathPrefix) {
        List<Request> found = new ArrayList<>();
        for (Request request : REQUESTS) {
            if (request.path.startsWith(pathPrefix)) {
                found.add(request);
            }
        }
        return found;
    }

    public static synchronized void clear() {
        REQUESTS.clear();
    }

    private static synchronized Route find(String path) {
        String best = null;
        for (String prefix : ROUTES.keySet()) {
            if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        return best == null ? null : ROUTES.get(best);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String url = exchange.getRequestURI().toString();
        if (!url.startsWith("http")) {
            url = "http://" + exchange.getRequestHeaders().getFirst("Host") + url;
        }
        Request request = new Request(exchange.getRequestMethod(), url, exchange.getRequestURI().getPath(),
                new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        synchronized (StubServer.class) {
            REQUESTS.add(request);
        }
        System.out.println("[stub server] " + request);
        Route route = find(request.path);
        Response response;
        try {
            response = route == null ? Response.text(404, "{\"code\":404,\"message\":\"no such path\"}")
                    : route.answer(request);
        } catch (IOException | RuntimeException e) {
            response = Response.text(500, "{\"code\":500,\"message\":\"" + e + "\"}");
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
