// Stand-in for the online theme server (can't be had here): GET /themes serves a JSON data file,
// GET /themes/hash the hex MD5 of that file's bytes, GET /preview/<file> the PNGs in the preview
// folder beside it. Arguments: [port [data file]], by default the theme_server setting's port and
// stubs/themes.json.
package themeserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;

public class ThemeServer {
    public static final int DEFAULT_PORT = 8765;

    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = null;
            try {
                if (path.equals("/themes")) {
                    body = Files.readAllBytes(data);
                } else if (path.equals("/themes/hash")) {
                    byte[] md5 = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(data));
                    body = String.format("%032x", new BigInteger(1, md5)).getBytes("UTF-8");
                } else if (path.startsWith("/preview/")) {
                    body = Files.readAllBytes(data.resolveSibling("preview").resolve(Paths.get(path).getFileName()));
                }
            } catch (Exception e) {
                body = null;
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT,
                Paths.get(args.length > 1 ? args[1] : "stubs/themes.json"));
    }
}
