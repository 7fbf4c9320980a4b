/*
 * Stand-in for the app-link service behind AppConfig.serviceUrl, which can't be had here.
 * A plain JDK HTTP server on 127.0.0.1:
 *   GET /liveok/service/app_link/<name>  the app list in data/app_link/<name>.json, or 404;
 *   GET /images/<file>                   an icon or banner image from data/images, or 404.
 * In a list, {base} stands for this server's own address, so its icon URLs reach it.
 * Alone: java stubs/src/jsk/studio/stubs/AppLinkService.java [port [data folder]]
 */
package jsk.studio.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AppLinkService {

    private final HttpServer server;
    private final File data;

    /** Starts serving the given data folder on 127.0.0.1; port 0 takes a free one. */
    public AppLinkService(int port, File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    /** The address to put into AppConfig.serviceUrl. */
    public String serviceUrl() {
        return base() + "/liveok/service";
    }

    public void stop() {
        server.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        String type = "image/png";
        if (path.startsWith("/liveok/service/app_link/")) {
            File list = file("app_link", path.substring("/liveok/service/app_link/".length()) + ".json");
            if (list != null) {
                String text = new String(Files.readAllBytes(list.toPath()), StandardCharsets.UTF_8);
                body = text.replace("{base}", base()).getBytes(StandardCharsets.UTF_8);
                type = "application/json";
            }
        } else if (path.startsWith("/images/")) {
            File image = file("images", path.substring("/images/".length()));
            if (image != null) {
                body = Files.readAllBytes(image.toPath());
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        exchange.close();
    }

    /** A file directly in the given data folder, or null. */
    private File file(String folder, String name) {
        if (name.isEmpty() || name.contains("/")) {
            return null;
        }
        File file = new File(new File(data, folder), name);
        return file.isFile() ? file : null;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = new File(args.length > 1 ? args[1] : "stubs/data");
        AppLinkService service = new AppLinkService(port, data);
        System.out.println("App-link service at " + service.serviceUrl());
    }
}
