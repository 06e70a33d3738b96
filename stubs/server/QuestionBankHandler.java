/*
 * Stand-in for the question-bank server (stubs/, not the product's server).
 * GET /question/list?type=C1&page=N answers page N (PAGE_SIZE questions, pages from 1) of the subject's
 * questions in data/questions.txt as a JSON array of {type, question, option1..option4, answer, pagenum,
 * explain, pic}; a page past the end, or an unknown subject, is []. Options get "A、".."D、" in front.
 * GET /question/pic/<name>.png serves a picture from data/question_pics.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class QuestionBankHandler {
    static final int PAGE_SIZE = 20;
    static final File DATA = new File("stubs/server/data/questions.txt");
    static final File PICS = new File("stubs/server/data/question_pics");
    private static Map<String, List<String[]>> bank;

    private QuestionBankHandler() {
    }

    static void register(HttpServer server) {
        server.createContext("/question/list", QuestionBankHandler::list);
        server.createContext("/question/pic/", QuestionBankHandler::pic);
    }

    /** "#TYPE" starts a subject; other lines are question|answer|explanation[|option...][|@picture]. */
    static synchronized Map<String, List<String[]>> bank() throws IOException {
        if (bank == null) {
            Map<String, List<String[]>> read = new HashMap<>();
            List<String[]> current = null;
            for (String line : Files.readAllLines(DATA.toPath(), StandardCharsets.UTF_8)) {
                if (line.isBlank() || line.startsWith("# ")) {
                    continue;
                }
                if (line.startsWith("#")) {
                    current = read.computeIfAbsent(line.substring(1).trim(), k -> new ArrayList<>());
                } else {
                    current.add(line.split("\\|"));
                }
            }
            bank = read;
        }
        return bank;
    }

    static void list(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String type = query.getOrDefault("type", "");
        int page;
        try {
            page = Integer.parseInt(query.getOrDefault("page", "1"));
        } catch (NumberFormatException e) {
            StubServer.sendJson(exchange, 400, "[]");
            return;
        }
        List<String[]> all = bank().getOrDefault(type, List.of());
        String base = StubServer.base(exchange) + "/question/pic/";
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); page > 0 && i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            String[] f = all.get(i);
            JsonObject q = new JsonObject();
            q.addProperty("type", type);
            q.addProperty("question", f[0]);
            q.addProperty("answer", f[1]);
            q.addProperty("explain", f[2]);
            q.addProperty("pagenum", String.valueOf(page));
            int option = 0;
            for (int k = 3; k < f.length; k++) {
                if (f[k].startsWith("@")) {
                    q.addProperty("pic", base + f[k].substring(1) + ".png");
                } else {
                    q.addProperty("option" + (option + 1), (char) ('A' + option) + "、" + f[k]);
                    option++;
                }
            }
            out.add(q);
        }
        StubServer.sendJson(exchange, 200, out.toString());
    }

    static void pic(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/question/pic/".length());
        File file = new File(PICS, name);
        if (!name.matches("[a-z_]+\\.png") || !file.isFile()) {
            StubServer.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        StubServer.send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
    }
}
