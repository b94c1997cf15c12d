/*
 * Base of the stand-in servers in stubs/ (for runs and tests on this machine only): a JDK HttpServer
 * bound to 127.0.0.1 on a free port, started, stopped, addressed and answered the same way for each.
 */
package standins;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public abstract class LocalServer<T extends LocalServer<T>> {
    protected final HttpServer server;

    protected LocalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    protected abstract void handle(HttpExchange ex) throws IOException;

    @SuppressWarnings("unchecked")
    public T start() {
        server.start();
        return (T) this;
    }

    public void stop() {
        server.stop(0);
    }

    /** Base address, e.g. http://127.0.0.1:PORT */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Answers with the code and the body (none when empty), of the given type when not null, and closes the exchange. */
    protected static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        boolean empty = body == null || body.length == 0;
        ex.sendResponseHeaders(code, empty ? -1 : body.length);
        if (!empty) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }
}
