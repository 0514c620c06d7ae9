/*
 * Stand-in for the web sites that the downloaders fetch: one HTTPS server on 127.0.0.1:443 that
 * answers for every name in stubs/sites/hosts. The JVM reaches it at the sites' real URLs when run
 * with -Djdk.net.hosts.file=stubs/sites/hosts and -Djavax.net.ssl.trustStore=target/sites.jks
 * (made at build time by keytool for those names). Each page is built from the request: the last
 * part of the link's path is the post id, which names the media, and a media link gives bytes
 * made from its own path.
 */
package sites;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SitesServer {
    private static HttpsServer server;

    /** Starts the server once for this JVM; a server that already listens is kept. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("JKS");
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        try {
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        } catch (BindException alreadyListening) {
            return;
        }
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", SitesServer::answer);
        server.start();
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        String id = path.substring(path.lastIndexOf('/') + 1);
        String media = "https://" + host + "/media/" + id + ".mp4";
        String site = host.replaceFirst("^(www|m)\\.", "");
        if (path.startsWith("/media/")) {
            send(exchange, "video/mp4", ("media " + path).getBytes(StandardCharsets.UTF_8));
        } else if (site.equals("chingari.io") || site.equals("facebook.com")) {
            page(exchange, "<meta property=\"og:video\" content=\"" + media + "\">");
        } else if (site.equals("roposo.com")) {
            page(exchange, "<meta property=\"og:image\" content=\"https://" + host + "/media/" + id + ".jpg\">"
                    + "<meta property=\"og:video\" content=\"" + media + "\">");
        } else if (site.equals("sharechat.com")) {
            page(exchange, "<script type=\"application/ld+json\">{\"@type\":\"VideoObject\",\"thumbnail\":\"https://"
                    + host + "/media/" + id + ".jpg\",\"contentUrl\":\"" + media + "\"}</script>");
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        }
    }

    private static void page(HttpExchange exchange, String head) throws IOException {
        send(exchange, "text/html; charset=utf-8",
                ("<html><head>" + head + "</head><body></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
