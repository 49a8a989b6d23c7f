/*
 * Stand-in for every server the SDK talks to (the ad server, the tracking servers, the content
 * API and the files they serve). It runs in the test's (or the example's) JVM on 127.0.0.1, and
 * start() points the JVM's http proxy setting at it, so the code's URLs stay as written while
 * every request comes here. Requests are routed by path, whatever the host; each is recorded
 * (method, URL, body) and printed. https requests come through the https proxy setting as a
 * CONNECT tunnel to a second, TLS, server with the same routes; its certificate (for HTTPS_HOSTS,
 * made with okhttp-tls) is the one certificate that the JVM's trust store setting then trusts.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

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

    /** The hosts that the code calls over https. */
    static final String[] HTTPS_HOSTS = {"dsp.adserver.example", "dsp.adplatform.example"};

    private static HttpServer server;
    private static HttpsServer httpsServer;
    private static ServerSocket tunnel;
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
            startHttps();
        }
        useProxy();
        return server.getAddress().getPort();
    }

    /** Points the http and https proxy settings at this server again (after a test pointed them elsewhere). */
    public static void useProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
    }

    private static void startHttps() throws IOException {
        HeldCertificate.Builder builder = new HeldCertificate.Builder();
        for (String host : HTTPS_HOSTS) {
            builder.addSubjectAlternativeName(host);
        }
        HeldCertificate certificate = builder.build();
        HandshakeCertificates serverCertificates = new HandshakeCertificates.Builder().heldCertificate(certificate).build();
        httpsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        httpsServer.setHttpsConfigurator(new HttpsConfigurator(serverCertificates.sslContext()));
        httpsServer.createContext("/", StubServer::handle);
        httpsServer.start();
        try {
            File trustStore = File.createTempFile("stub-server-trust", ".p12");
            trustStore.deleteOnExit();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(null, null);
            keyStore.setCertificateEntry("stub-server", certificate.certificate());
            try (OutputStream out = new FileOutputStream(trustStore)) {
                keyStore.store(out, "stub-server".toCharArray());
            }
            System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("javax.net.ssl.trustStorePassword", "stub-server");
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        tunnel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        daemon(() -> {
            while (true) {
                try {
                    Socket client = tunnel.accept();
                    daemon(() -> connect(client));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    // answers a CONNECT and then passes the bytes both ways between the client and the TLS server
    private static void connect(Socket client) {
        try {
            InputStream in = client.getInputStream();
            for (int matched = 0; matched < 4; ) {
                int b = in.read();
                if (b < 0) {
                    client.close();
                    return;
                }
                matched = b == "\r\n\r\n".charAt(matched) ? matched + 1 : (b == '\r' ? 1 : 0);
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            Socket tls = new Socket("127.0.0.1", httpsServer.getAddress().getPort());
            daemon(() -> pipe(tls, client));
            pipe(client, tls);
        } catch (IOException e) {
            System.out.println("[stub server] tunnel: " + e);
        }
    }

    private static void pipe(Socket from, Socket to) {
        try (Socket source = from; Socket target = to) {
            byte[] buffer = new byte[8192];
            InputStream in = source.getInputStream();
            for (int n; (n = in.read(buffer)) > 0; ) {
                target.getOutputStream().write(buffer, 0, n);
            }
        } catch (IOException e) {
            // either side closed
        }
    }

    private static void daemon(Runnable work) {
        Thread thread = new Thread(work, "stub-server-tunnel");
        thread.setDaemon(true);
        thread.start();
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
            url = (exchange instanceof HttpsExchange ? "https://" : "http://") + exchange.getRequestHeaders().getFirst("Host") + url;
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
