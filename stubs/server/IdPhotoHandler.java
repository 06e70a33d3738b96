/*
 * Stand-in for the ID-photo service the app posts to (stubs/, not the product's server).
 * POST /idphoto/make takes {"image": data URL, "name", "width", "height"}, scales and centre-crops the
 * picture to width x height pixels, makes the background transparent (pixels joined to the border
 * and close to the border's average colour), stores the PNG under target/idphoto and answers
 * {"status":200,"data":{"image": its address, "name", "width", "height"}}.
 * GET /idphoto/files/<name>.png serves a stored PNG.
 */
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.UUID;

import javax.imageio.ImageIO;

final class IdPhotoHandler {
    static final File DIR = new File("target/idphoto");
    /** Largest RGB distance from the border colour that still counts as background. */
    static final int TOLERANCE = 60;

    private IdPhotoHandler() {
    }

    static void register(HttpServer server) {
        server.createContext("/idphoto/make", IdPhotoHandler::make);
        server.createContext("/idphoto/files/", IdPhotoHandler::file);
    }

    static void make(HttpExchange exchange) throws IOException {
        BufferedImage photo;
        JsonObject request;
        try {
            request = StubServer.jsonBody(exchange);
            String image = request.get("image").getAsString();
            byte[] bytes = Base64.getMimeDecoder().decode(image.substring(image.indexOf(',') + 1));
            photo = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (RuntimeException | IOException e) {
            photo = null;
            request = null;
        }
        if (photo == null) {
            StubServer.sendJson(exchange, 200, "{\"status\":400,\"msg\":\"无法识别的图片\"}");
            return;
        }
        int width = request.get("width").getAsInt();
        int height = request.get("height").getAsInt();
        BufferedImage out = clearBackground(resize(photo, width, height));
        String name = UUID.randomUUID() + ".png";
        DIR.mkdirs();
        ImageIO.write(out, "png", new File(DIR, name));
        JsonObject data = new JsonObject();
        data.addProperty("image", StubServer.base(exchange) + "/idphoto/files/" + name);
        data.addProperty("name", request.has("name") ? request.get("name").getAsString() : "");
        data.addProperty("width", width);
        data.addProperty("height", height);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 200);
        answer.add("data", data);
        StubServer.sendJson(exchange, 200, answer.toString());
    }

    static void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/idphoto/files/".length());
        File file = new File(DIR, name);
        if (!name.matches("[0-9a-f-]+\\.png") || !file.isFile()) {
            StubServer.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StubServer.send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
    }

    /** Scales the photo to cover width x height and crops the middle. */
    static BufferedImage resize(BufferedImage src, int width, int height) {
        double scale = Math.max((double) width / src.getWidth(), (double) height / src.getHeight());
        int w = (int) Math.ceil(src.getWidth() * scale);
        int h = (int) Math.ceil(src.getHeight() * scale);
        BufferedImage out = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(src, (width - w) / 2, (height - h) / 2, w, h, null);
        g.dispose();
        return out;
    }

    /** Clears the pixels reached from the border whose colour is near the border's average. */
    static BufferedImage clearBackground(BufferedImage img) {
        int w = img.getWidth(), h = img.getHeight();
        int[] px = img.getRGB(0, 0, w, h, null, 0, w);
        long r = 0, g = 0, b = 0;
        int n = 0;
        for (int i = 0; i < px.length; i++) {
            int x = i % w, y = i / w;
            if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                r += (px[i] >> 16) & 0xff;
                g += (px[i] >> 8) & 0xff;
                b += px[i] & 0xff;
                n++;
            }
        }
        int br = (int) (r / n), bg = (int) (g / n), bb = (int) (b / n);
        boolean[] seen = new boolean[px.length];
        int[] queue = new int[px.length];
        int head = 0, tail = 0;
        for (int i = 0; i < px.length; i++) {
            int x = i % w, y = i / w;
            if ((x == 0 || y == 0 || x == w - 1 || y == h - 1) && near(px[i], br, bg, bb)) {
                seen[i] = true;
                queue[tail++] = i;
            }
        }
        while (head < tail) {
            int i = queue[head++];
            px[i] = 0;
            int x = i % w, y = i / w;
            int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < h - 1 ? i + w : -1};
            for (int j : next) {
                if (j >= 0 && !seen[j] && near(px[j], br, bg, bb)) {
                    seen[j] = true;
                    queue[tail++] = j;
                }
            }
        }
        img.setRGB(0, 0, w, h, px, 0, w);
        return img;
    }

    static boolean near(int p, int r, int g, int b) {
        int dr = ((p >> 16) & 0xff) - r, dg = ((p >> 8) & 0xff) - g, db = (p & 0xff) - b;
        return dr * dr + dg * dg + db * db <= TOLERANCE * TOLERANCE;
    }
}
