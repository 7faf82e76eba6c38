// Stand-in for the lottery results sites the online update reads: a small HTTP server on this
// machine (127.0.0.1) that answers every GET with the draws of the file it is given.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class ResultsServer {

    private final HttpServer server;

    private ResultsServer(final File draws) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = Files.readAllBytes(draws.toPath());
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** Serves the lines "MM/dd/yyyy,n1,n2,..." of the given file at every path. */
    public static ResultsServer start(File draws) throws IOException {
        return new ResultsServer(draws);
    }

    /** Scheme and host to store in the app's "update_host" setting. */
    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
