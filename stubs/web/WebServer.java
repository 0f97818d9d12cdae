// Replacement for the outside web servers the plugin reaches: the update text (pastebin.com) and the plugin jars
// (github.com, hub.spigotmc.org, ci.md-5.net). An HTTPS file server on port 443 of this machine that serves
// <folder>/<host>/<path> for any file put there, 404 otherwise. start.sh beside it makes its key and starts it:
// java WebServer.java <key store> <password> <folder>
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class WebServer {
    public static void main(String[] args) throws Exception {
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(KeyStore.getInstance(new File(args[0]), args[1].toCharArray()), args[1].toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        Path root = Path.of(args[2]).toAbsolutePath().normalize();
        server.createContext("/", exchange -> {
            // The Host header picks the folder, so one server answers for every replaced site; the
            // port is dropped.
            String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
            Path file = root.resolve(host + exchange.getRequestURI().getPath()).normalize();
            // A path that normalizes outside root, such as /../x, gets 404.
            boolean found = file.startsWith(root) && Files.isRegularFile(file);
            System.out.println(exchange.getRequestMethod() + " " + host + exchange.getRequestURI() + (found ? " 200" : " 404"));
            exchange.sendResponseHeaders(found ? 200 : 404, found ? Files.size(file) : -1);
            if (found) {
                Files.copy(file, exchange.getResponseBody());
            }
            exchange.close();
        });
        server.start();
        System.out.println("Serving " + root + " on https://127.0.0.1:443");
    }
}
