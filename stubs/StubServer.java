// Stand-in for the hosts the app reaches over the network: the image search page (GET /search,
// answered from catalogue.tsv beside this file, with its images under /image and /thumb and a
// source page under /page) and the Slack incoming webhook (POST /slack keeps and prints each
// message; GET /slack lists them). JDK only; from the project root: java stubs/StubServer.java <port>
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public class StubServer {
    record Entry(String id, String title, String type, String colour, int width, int height,
                 int ageDays, String rights, boolean safe, String imageType) {
        String sizeClass() {
            if (width <= 128 && height <= 128) return "i";
            return Math.max(width, height) >= 1024 ? "l" : "m";
        }

        /** Whether the entry passes one tbs param such as "itp:photo" or "sur:fm". */
        boolean matches(String key, String value) {
            switch (key) {
                case "itp": return type.equals(value);
                case "ic": return colour.equals(value);
                case "isz": return sizeClass().equals(value);
                case "qdr": return ageDays <= (value.equals("d") ? 1 : 7);
                case "sur": return value.chars().allMatch(right -> rights.indexOf(right) >= 0);
                default: return true;
            }
        }
    }

    static final List<Entry> catalogue = new ArrayList<>();
    static final List<String> slackMessages = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        for (String line : Files.readAllLines(Path.of("stubs", "catalogue.tsv"))) {
            if (line.startsWith("#") || line.isBlank()) continue;
            String[] f = line.split("\t");
            catalogue.add(new Entry(f[0], f[1], f[2], f[3], Integer.parseInt(f[4]), Integer.parseInt(f[5]),
                    Integer.parseInt(f[6]), f[7], f[8].equals("yes"), f[9]));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
        server.createContext("/search", StubServer::search);
        server.createContext("/image/", exchange -> image(exchange, false));
        server.createContext("/thumb/", exchange -> image(exchange, true));
        server.createContext("/page/", exchange -> {
            Entry entry = find(exchange);
            send(exchange, 200, "text/html", ("<html><body><h1>" + entry.title() + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/slack", StubServer::slack);
        server.start();
        System.out.println("stub server on port " + args[0] + " with " + catalogue.size() + " images");
    }

    static void search(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        StringBuilder html = new StringBuilder("<html><body>\n");
        for (Entry entry : catalogue) {
            if (passes(entry, query)) {
                html.append("<div class=\"rg_meta notranslate\">{\"id\":\"").append(entry.id())
                        .append("\",\"pt\":\"").append(entry.title())
                        .append("\",\"ow\":").append(entry.width()).append(",\"oh\":").append(entry.height())
                        .append(",\"ity\":\"").append(entry.imageType())
                        .append("\",\"ou\":\"").append(base).append("/image/").append(entry.id()).append('.').append(entry.imageType())
                        .append("\",\"tu\":\"").append(base).append("/thumb/").append(entry.id())
                        .append("\",\"ru\":\"").append(base).append("/page/").append(entry.id())
                        .append("\"}</div>\n");
            }
        }
        send(exchange, 200, "text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    static boolean passes(Entry entry, Map<String, String> query) {
        for (String word : query.getOrDefault("q", "").toLowerCase().split("\\s+")) {
            if (!entry.title().contains(word)) return false;
        }
        if ("active".equals(query.get("safe")) && !entry.safe()) return false;
        for (String param : query.getOrDefault("tbs", "").split(",")) {
            String[] kv = param.split(":", 2);
            if (kv.length == 2 && !entry.matches(kv[0], kv[1])) return false;
        }
        return true;
    }

    /** A plain picture filled with one colour: the entry's size in its type, or a png thumbnail. */
    static void image(HttpExchange exchange, boolean thumbnail) throws IOException {
        Entry entry = find(exchange);
        double scale = thumbnail ? Math.min(1.0, 128.0 / Math.max(entry.width(), entry.height())) : 1.0;
        String format = thumbnail ? "png" : entry.imageType();
        boolean alpha = format.equals("png") && entry.colour().equals("trans");
        BufferedImage picture = new BufferedImage((int) Math.max(1, entry.width() * scale),
                (int) Math.max(1, entry.height() * scale), alpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        Color fill = switch (entry.colour()) {
            case "gray" -> Color.GRAY;
            case "trans" -> new Color(0, 150, 136, alpha ? 128 : 255);
            default -> Color.getHSBColor(Integer.parseInt(entry.id()) / 12f, 0.7f, 0.9f);
        };
        var graphics = picture.createGraphics();
        graphics.setColor(fill);
        graphics.fillRect(0, 0, picture.getWidth(), picture.getHeight());
        graphics.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(picture, format, bytes);
        send(exchange, 200, "image/" + (format.equals("jpg") ? "jpeg" : format), bytes.toByteArray());
    }

    static Entry find(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().replaceAll(".*/", "").replaceAll("\\..*", "");
        for (Entry entry : catalogue) {
            if (entry.id().equals(name)) return entry;
        }
        send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
        throw new IOException("no image " + name);
    }

    static void slack(HttpExchange exchange) throws IOException {
        if (exchange.getRequestMethod().equals("POST")) {
            // Every POST body is kept and answered with 200 "ok" whatever it holds, unlike a Slack
            // incoming webhook, which rejects a body that is not a valid JSON payload with an
            // error status.
            String message = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (slackMessages) {
                slackMessages.add(message);
            }
            System.out.println("slack message: " + message);
            send(exchange, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
        } else {
            synchronized (slackMessages) {
                send(exchange, 200, "text/plain", String.join("\n", slackMessages).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
