package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stands in for the launcher's data servers (push, update, recommend, scene shop, wallpaper swap,
 * weather, hot words, top menu, news, theme push). It runs on this machine and answers each
 * request, GET or POST, with the file under its data folder at the request's path
 * (/launcher/update is data/launcher/update), or 404 when there is none. The app reaches it
 * once the "base" setting of its "server_urls" preferences holds this server's address.
 * Run: java stubs/localserver/LocalDataServer.java [port] [data folder]
 */
public class LocalDataServer implements HttpHandler {

    private final File root;
    private HttpServer server;

    public LocalDataServer(File root) {
        this.root = root;
    }

    /** Listens on the loopback address; port 0 takes a free one. Returns the base address. */
    public String start(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws java.io.IOException {
        exchange.getRequestBody().readAllBytes();
        File file = new File(root, exchange.getRequestURI().getPath());
        boolean found = file.isFile() && file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator);
        byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
        exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File root = new File(args.length > 1 ? args[1] : "stubs/localserver/data");
        System.out.println("Serving " + root + " at " + new LocalDataServer(root).start(port));
    }
}
