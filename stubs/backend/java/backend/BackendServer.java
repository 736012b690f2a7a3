// Stand-in of the app's backend server for this build: a JDK HttpServer on 127.0.0.1 serving the app's API and its file uploads.
package backend;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The server the app talks to (BaseConfig.HTTP_URL = url()). Every API answer is HTTP 200 with the
 * envelope {"code","msg","data","total"}; the work is done by BackendState. Paths under /oss/ hold
 * the seed's pictures and the files the app uploads (PUT) and serve them back (GET).
 */
public final class BackendServer {

    private final HttpServer server;
    private final ExecutorService executor;
    private final BackendState state;
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final String url;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        state = new BackendState(url, log);
        executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                try {
                    serve(ex);
                } catch (RuntimeException e) {
                    log.add("ERROR " + ex.getRequestMethod() + " " + ex.getRequestURI() + " " + e);
                    send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                } finally {
                    ex.close();
                }
            }
        });
    }

    /** Starts on port (0 = any free port) with the seed loaded; serves at once. */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot start on port " + port, e);
        }
    }

    /** "http://127.0.0.1:<port>/". */
    public String url() {
        return url;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The lines logged so far, in order (a copy). */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.url());
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        // getPath() decodes %xx but keeps '+' (the wallet list type "+" travels in the path)
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body = read(ex.getRequestBody());
        if (path.startsWith("oss/")) {
            serveFile(ex, method, path.substring(4), body);
            return;
        }
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                if (!query.containsKey(k)) {
                    query.put(k, v);
                }
            }
        }
        JsonObject json = new JsonObject();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            json = new JsonParser().parse(text).getAsJsonObject();
        }
        BackendState.Answer a = state.handle(method, path, query, json, ex.getRequestHeaders().getFirst("Authorization"));
        log.add(method + " /" + path + " -> " + a.code + " " + a.msg);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", a.code);
        envelope.addProperty("msg", a.msg);
        envelope.add("data", a.data);
        envelope.addProperty("total", a.total);
        byte[] out = new GsonBuilder().serializeNulls().create().toJson(envelope).getBytes(StandardCharsets.UTF_8);
        send(ex, 200, "application/json; charset=utf-8", out);
    }

    /** PUT stores the bytes under "<bucket host>/<key>"; GET returns them with a type from the name. */
    private void serveFile(HttpExchange ex, String method, String name, byte[] body) throws IOException {
        if ("PUT".equals(method) || "POST".equals(method)) {
            state.putObject(name, body);
            log.add(method + " /oss/" + name + " -> 200 " + body.length + " bytes");
            send(ex, 200, "text/plain; charset=utf-8", new byte[0]);
            return;
        }
        byte[] bytes = state.getObject(name);
        log.add(method + " /oss/" + name + " -> " + (bytes == null ? 404 : 200));
        if (bytes == null) {
            send(ex, 404, "text/plain; charset=utf-8", "NoSuchKey".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, contentType(name), "HEAD".equals(method) ? null : bytes);
        }
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".txt")) return "text/plain; charset=utf-8";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes == null || bytes.length == 0 ? -1 : bytes.length);
        if (bytes != null && bytes.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(bytes);
            os.close();
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
