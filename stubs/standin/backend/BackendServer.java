// Stand-in for the app's backend server: a small local HTTP server with real state; tests start it, NetConfig.url() points at it.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Routes are a map of path (no leading slash) -> {@link Route}; a path ending in "/" also answers every path
 * below it. A path with no route is served from {@link State#files}, else 404. Envelope data is encrypted
 * with AES/CBC/PKCS5Padding (Base64 text) when the server was started with a key, as the app decodes it.
 */
public final class BackendServer {

    /** The setting (system property) that carries the running server's base URL to the app's NetConfig. */
    public static final String URL_PROPERTY = "backend.url";

    public interface Route {
        Reply answer(Call call) throws Exception;
    }

    public final State state = new State();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final String aesKey;
    private final String aesIv;

    private BackendServer(String aesKey, String aesIv) throws IOException {
        this.aesKey = aesKey;
        this.aesIv = aesIv;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        AccountRoutes.install(this);
    }

    /**
     * Starts on a free loopback port and publishes its URL under {@link #URL_PROPERTY}. With a null key the
     * data goes out as plain JSON.
     */
    public static BackendServer start(String aesKey, String aesIv) throws IOException {
        BackendServer server = new BackendServer(aesKey, aesIv);
        server.http.start();
        System.setProperty(URL_PROPERTY, server.url());
        return server;
    }

    public BackendServer route(String path, Route route) {
        routes.put(path, route);
        return this;
    }

    public String url() {
        InetSocketAddress address = http.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private Route find(String path) {
        Route route = routes.get(path);
        if (route != null) return route;
        String best = null;
        for (String key : routes.keySet()) {
            if (key.endsWith("/") && path.startsWith(key) && (best == null || key.length() > best.length())) best = key;
        }
        return best == null ? null : routes.get(best);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            Call call = new Call(path, exchange.getRequestMethod(), exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody());
            Route route = find(path);
            byte[] file = state.files.get(path);
            if (route != null) {
                reply = route.answer(call);
            } else if (file != null) {
                reply = Reply.raw(200, "application/octet-stream", file);
            } else {
                reply = Reply.raw(404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            reply = Reply.raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        byte[] body = reply.code != null ? envelope(reply) : reply.body;
        exchange.getResponseHeaders().set("Content-Type",
                reply.code != null ? "application/json; charset=utf-8" : reply.contentType);
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private byte[] envelope(Reply reply) {
        JsonObject json = new JsonObject();
        json.addProperty("code", reply.code);
        json.addProperty("message", reply.message);
        JsonElement data = reply.data;
        if (data == null) {
            json.addProperty("data", "");
        } else if (aesKey != null) {
            json.addProperty("data", encrypt(data.toString()));
        } else {
            json.add("data", data);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    private String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(aesIv.getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
