/*
 * Stand-in for the channel server that the app reads its channels from. It answers
 * from channels.tsv beside this file (catid, chid, playerid, title, url, logo file a line):
 *   GET /channels?cat=N        the channels of category N
 *   GET /channels?ids=3,7      the channels with those ids
 *   GET /channels?search=TEXT  the channels whose title holds TEXT, ignoring case
 * as a JSON array of objects with the string fields title, catid, chid, churl, logo and
 * playerid, and GET /logos/NAME with the image file NAME from logos/.
 * Start: java stubs/server/ChannelServer.java (port 8765); tests call start(port).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ChannelServer {
    static final Path DIR = Paths.get("stubs", "server");

    public static void main(String[] args) throws IOException {
        start(8765);
        System.out.println("Channel server on http://localhost:8765/");
    }

    public static HttpServer start(int port) throws IOException {
        List<String[]> channels = new ArrayList<>();
        for (String line : Files.readAllLines(DIR.resolve("channels.tsv"), StandardCharsets.UTF_8)) {
            if (!line.isEmpty()) {
                channels.add(line.split("\t"));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/channels", exchange -> {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String logos = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/logos/";
            StringBuilder json = new StringBuilder("[");
            for (String[] c : channels) {
                if (matches(c, query)) {
                    json.append(json.length() > 1 ? "," : "")
                        .append("{\"catid\":").append(quote(c[0]))
                        .append(",\"chid\":").append(quote(c[1]))
                        .append(",\"playerid\":").append(quote(c[2]))
                        .append(",\"title\":").append(quote(c[3]))
                        .append(",\"churl\":").append(quote(c[4]))
                        .append(",\"logo\":").append(quote(logos + c[5])).append('}');
                }
            }
            send(exchange, 200, "application/json", json.append(']').toString().getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/logos/", exchange -> {
            Path file = DIR.resolve("logos").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
            if (Files.isRegularFile(file)) {
                send(exchange, 200, "image/png", Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    static boolean matches(String[] channel, Map<String, String> query) {
        if (query.containsKey("cat")) {
            return channel[0].equals(query.get("cat"));
        }
        if (query.containsKey("ids")) {
            return Arrays.asList(query.get("ids").split(",")).contains(channel[1]);
        }
        if (query.containsKey("search")) {
            return channel[3].toLowerCase(Locale.ROOT).contains(query.get("search").toLowerCase(Locale.ROOT));
        }
        return false;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
