/*
 * Stand-in for the site's server, which can't be reached here. It serves, on 127.0.0.1, the app's
 * menu and slider exports and the site's files from a content folder on this machine.
 *
 *   java stubs/site/SiteServer.java PORT FOLDER
 *
 * A path asked with _format=json is answered with FOLDER/<path>.json, in which {{base}} stands for
 * this server's address; another _format gets 406. Any other path is a file of FOLDER, sent with
 * its content type. 404 for what the folder doesn't hold.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class SiteServer {

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path root = Paths.get(args[1]).toAbsolutePath().normalize();
        String base = "http://127.0.0.1:" + port + "/";
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            String format = null;
            for (String pair : String.valueOf(uri.getRawQuery()).split("&"))
                if (pair.startsWith("_format=")) format = pair.substring("_format=".length());
            Path file = root.resolve(uri.getPath().substring(1) + (format == null ? "" : ".json")).normalize();
            int status;
            if (format != null && !format.equals("json")) {
                status = reply(exchange, 406, "text/plain", "Not Acceptable".getBytes(StandardCharsets.UTF_8));
            } else if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                status = reply(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            } else if (format != null) {
                String json = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("{{base}}", base);
                status = reply(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
            } else {
                String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
                status = reply(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
            }
            System.out.println(exchange.getRequestMethod() + " " + uri + " " + status);
        });
        server.start();
        System.out.println("Site stand-in serving " + root + " at " + base);
    }

    private static int reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        return status;
    }
}
