/*
 * Stand-in for the app's servers (stubs/, not the product's server): one small JDK HTTP server on this
 * machine that answers the risk and ad-config posts and the policy pages (ConfigHandler), the question
 * bank (QuestionBankHandler) and the ID-photo service (IdPhotoHandler). The start command and the tests
 * start it; MyApplication's server address setting points at it.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

public final class StubServer {
    public static final int PORT = 18080;
    private static final String RUNNING = "stubs.server.running";
    private static HttpServer server;

    private StubServer() {
    }

    /**
     * Starts the server unless this copy of it is the one running. Robolectric loads these classes once
     * per sandbox, so the running server is kept JVM-wide, in the system properties, and one started from
     * another sandbox is stopped first: the handlers (and their settings) are always the caller's.
     */
    public static synchronized void start() throws IOException {
        Object running = System.getProperties().get(RUNNING);
        if (server != null && running == server) {
            return;
        }
        if (running instanceof HttpServer) {
            ((HttpServer) running).stop(0);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        ConfigHandler.register(server);
        QuestionBankHandler.register(server);
        IdPhotoHandler.register(server);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.getProperties().put(RUNNING, server);
    }

    public static byte[] body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    /** The request body as a JSON object. */
    public static JsonObject jsonBody(HttpExchange exchange) throws IOException {
        return JsonParser.parseString(new String(body(exchange), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** This server's own address as the client reached it, for the addresses it answers. */
    public static String base(HttpExchange exchange) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host");
    }

    public static void send(HttpExchange exchange, int code, String contentType, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    public static void sendJson(HttpExchange exchange, int code, String json) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stand-in server on http://127.0.0.1:" + PORT);
    }
}
