// Stand-in for NiniBoard's score server (GET /services/snow.jsp on www.scores.example and
// www.highscores.example). A game's server is not rebuilt: this one keeps in memory the scores
// submitted to it, the best per name, and answers with the list the game reads. It takes the
// absolute request URIs that a proxy receives, so the game reaches it through -Dhttp.proxyHost.
// Run: java stubs/score-server/ScoreServer.java PORT

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {

    private final Map<String, Integer> best = new HashMap<>();
    private final HttpServer server;

    public ScoreServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/services/snow.jsp", this::answer);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized Integer pointsOf(String name) {
        return best.get(name);
    }

    // Line 0 a header, then "rank name points" lines: the sender's own entry first, then the top 20
    private synchronized String list(String name, String points) {
        if (name != null && points != null) {
            best.merge(name, Integer.parseInt(points), Math::max);
        }
        List<Map.Entry<String, Integer>> ranking = new ArrayList<>(best.entrySet());
        ranking.sort((a, b) -> b.getValue() - a.getValue());
        StringBuilder text = new StringBuilder("NiniBoard High Score\n");
        for (int i = 0; i < ranking.size(); i++) {
            if (ranking.get(i).getKey().equals(name)) {
                line(text, i, ranking.get(i));
            }
        }
        for (int i = 0; i < Math.min(20, ranking.size()); i++) {
            line(text, i, ranking.get(i));
        }
        return text.toString();
    }

    private static void line(StringBuilder text, int index, Map.Entry<String, Integer> entry) {
        text.append(index + 1).append(' ').append(entry.getKey()).append(' ').append(entry.getValue()).append('\n');
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        byte[] body = list(query.get("nk"), query.get("pts")).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        ScoreServer server = new ScoreServer(Integer.parseInt(args[0]));
        System.out.println("Score server stand-in on localhost:" + server.port());
    }
}
