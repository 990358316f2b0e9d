// Stand-in for the offload API server, whose real address is unknown: it listens on localhost at
// the port that the app's offload config names, answers 200 to every call, and keeps and prints
// the query of each.
package offloadapi;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class OffloadApiServer {
    public static final int PORT = 18765;

    private final HttpServer server;
    private final BlockingQueue<String> queries = new LinkedBlockingQueue<>();

    public OffloadApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            System.out.println("Offload API server received: " + query);
            queries.add(query == null ? "" : query);
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    /** The next query received, waiting for it up to the given time; null when none came. */
    public String nextQuery(long timeoutSeconds) throws InterruptedException {
        return queries.poll(timeoutSeconds, TimeUnit.SECONDS);
    }

    public void stop() {
        server.stop(0);
    }
}
