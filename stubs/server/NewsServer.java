/* Stand-in for the news app's server, which can't be had here. On port 8080: ?action=fetch_channels
 * gives channels.json, ?action=login {"id":...} for a line "email password id" of users.txt (else
 * {"error":...}), any other path that file of the data folder. Run: java stubs/server/NewsServer.java stubs/data */
package server;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class NewsServer {

    public static void main(String[] args) throws IOException {
        start(args[0]);
    }

    public static HttpServer start(String dataDir) throws IOException {
        Path data = Path.of(dataDir);
        HttpServer server = HttpServer.create(new InetSocketAddress(8080), 0);
        server.createContext("/", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
            }
            String action = query.getOrDefault("action", "");
            int status = 200;
            byte[] body;
            if (action.equals("fetch_channels")) {
                body = Files.readAllBytes(data.resolve("channels.json"));
            } else if (action.equals("login")) {
                String answer = "{\"error\":\"Wrong email or password\"}";
                for (String line : Files.readAllLines(data.resolve("users.txt"))) {
                    if (line.startsWith(query.get("email") + " " + query.get("password") + " ")) {
                        answer = "{\"id\":\"" + line.split(" ")[2] + "\"}";
                    }
                }
                body = answer.getBytes(StandardCharsets.UTF_8);
            } else {
                Path file = data.resolve(exchange.getRequestURI().getPath().substring(1));
                status = Files.isRegularFile(file) ? 200 : 404;
                body = status == 200 ? Files.readAllBytes(file) : new byte[0];
            }
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
