/*
 * STAND-IN, not the real service. The game shares a result by posting it to a sign-in/social
 * service, which is not rebuilt here. This is a plain JDK HTTP server (com.sun.net.httpserver)
 * on the loopback address that takes the game's post (POST /share, a form with user, password
 * and status), checks the user name and password against its own settings and answers
 * 200 "Accepted: ..." or 401 "Refused: ...".
 *
 * Settings (system properties): share.user and share.password (required), share.port
 * (default 8642, the port of the Share-URL in cricket.jad; 0 takes any free port).
 * Start:  java -Dshare.user=player -Dshare.password='pa$s' stubs/ShareStandIn.java
 */
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ShareStandIn {

    public static HttpServer start(int port, String user, String password) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/share", ex -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            boolean ok = "POST".equals(ex.getRequestMethod()) && user.equals(form.get("user"))
                    && password.equals(form.get("password"));
            System.out.println("share stand-in: " + (ok ? "accepted " : "refused ") + form.get("user") + ": " + form.get("status"));
            byte[] answer = (ok ? "Accepted: posted for " + user : "Refused: wrong user name or password")
                    .getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(ok ? 200 : 401, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        String user = System.getProperty("share.user");
        String password = System.getProperty("share.password");
        if (user == null || password == null) {
            System.err.println("set -Dshare.user=... -Dshare.password=... (and -Dshare.port=..., default 8642)");
            System.exit(2);
        }
        HttpServer server = start(Integer.getInteger("share.port", 8642), user, password);
        System.out.println("share stand-in on http://localhost:" + server.getAddress().getPort() + "/share");
    }
}
