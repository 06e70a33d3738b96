/*
 * Stand-in for the app's config server (stubs/, not the product's server): answers the risk post
 * and the ad-config post from its own settings (data/config.json: the published releases with their
 * mode and ad slots, and the HTTP status of each endpoint) and serves the two policy pages. Tests
 * change the static settings object; the app only sees the answers.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class ConfigHandler {
    static final Path DATA = Paths.get("stubs", "server", "data");

    /** One published release of an app: the mode and ad slots its devices get. */
    public static final class Release {
        public String appName;
        public String version;
        public Integer advertModel;
        public String openSlotId;
        public String infoSlotId;
        public String insertSlotId;
    }

    public static final class Settings {
        /** HTTP status of the risk post's answer; 0 drops the connection without an answer. */
        public int riskStatus = 200;
        /** HTTP status of the ad-config post's answer; 0 drops the connection without an answer. */
        public int configStatus = 200;
        public List<Release> published = new ArrayList<>();
    }

    public static volatile Settings settings;

    private ConfigHandler() {
    }

    /** The settings as data/config.json has them. */
    public static Settings load() throws IOException {
        return new Gson().fromJson(Files.readString(DATA.resolve("config.json")), Settings.class);
    }

    static void register(HttpServer server) throws IOException {
        settings = load();
        server.createContext("/api/risk", ConfigHandler::risk);
        server.createContext("/api/config", ConfigHandler::config);
        server.createContext("/privacy.html", exchange -> page(exchange, "privacy.html"));
        server.createContext("/agreement.html", exchange -> page(exchange, "agreement.html"));
    }

    private static void risk(HttpExchange exchange) throws IOException {
        JsonObject request = StubServer.jsonBody(exchange);
        int status = settings.riskStatus;
        if (status == 0) {
            exchange.close();
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("message", "checked " + request.get("appName").getAsString());
        StubServer.sendJson(exchange, status, answer.toString());
    }

    /**
     * Finds the release of the posted app and version: none or several answer code 400 with the
     * server's message; one answers its mode and slots with the device's UUID.
     */
    private static void config(HttpExchange exchange) throws IOException {
        JsonObject request = StubServer.jsonBody(exchange);
        Settings current = settings;
        if (current.configStatus == 0) {
            exchange.close();
            return;
        }
        String appName = request.get("appName").getAsString();
        String version = request.get("version").getAsString();
        List<Release> matches = new ArrayList<>();
        for (Release release : current.published) {
            if (release.appName.equals(appName) && release.version.equals(version)) {
                matches.add(release);
            }
        }
        JsonObject answer = new JsonObject();
        if (matches.size() != 1) {
            answer.addProperty("code", 400);
            answer.addProperty("message", matches.isEmpty() ? "未匹配到发布的apk包"
                    : "One record is expected, but the query result is multiple records");
        } else {
            Release release = matches.get(0);
            String id = request.has("oaid") ? request.get("oaid").getAsString() : request.get("imei").getAsString();
            String device = request.get("deviceId").getAsString() + "|" + id;
            // The release's mode and slots; one it lacks is left out of the answer.
            JsonObject data = new Gson().toJsonTree(release).getAsJsonObject();
            data.remove("appName");
            data.remove("version");
            data.addProperty("uuid", UUID.nameUUIDFromBytes(device.getBytes(StandardCharsets.UTF_8)).toString());
            answer.addProperty("code", 200);
            answer.add("data", data);
        }
        StubServer.sendJson(exchange, current.configStatus, answer.toString());
    }

    private static void page(HttpExchange exchange, String name) throws IOException {
        StubServer.send(exchange, 200, "text/html; charset=utf-8", Files.readAllBytes(DATA.resolve(name)));
    }
}
