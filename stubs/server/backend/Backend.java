// Stands in for the product's servers (not to be had): the REST API, the shop API, uploads, payment pages
// and the chat server, as one small in-memory replacement that tests and the start command run in-process.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Start with {@code Backend.start()} (idempotent: later calls return the running one). It listens on
 * 127.0.0.1: 7921 (REST under /ytt), 3085 (shop), 6081 and 3084 (payment pages), 8981 and 80 (uploads and
 * the files they serve), 7900 (ride tracing page) and 5222 (chat relay). Tests reach the data through
 * {@code Backend.get().store}; hold {@code synchronized (store)} while reading it.
 */
public final class Backend {

    public static final String HOST = "127.0.0.1";
    public static final int REST_PORT = 7921, SHOP_PORT = 3085, PAY_PORT = 6081, SHOP_PAY_PORT = 3084, FILES_PORT = 8981,
            IMAGES_PORT = 80, TRACING_PORT = 7900, CHAT_PORT = 5222;

    private static final String STOP_KEY = "backend.replacement.stop";
    private static Backend running;

    public final Store store = new Store();
    public final ChatRelay chat = new ChatRelay(this);
    final Gson gson = new Gson();
    final ObjectMapper jackson = new ObjectMapper();
    final UserApi users = new UserApi(this);
    final RideApi rides = new RideApi(this);
    final ShopApi shop = new ShopApi(this);
    final WebApi web = new WebApi(this);
    private final List<HttpServer> servers = new ArrayList<>();

    private Backend() {
        jackson.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    public static synchronized Backend start() {
        if (running == null) {
            // A replacement started from another class loader (another Robolectric sandbox) in this JVM
            // gives up the ports first; it leaves its stop action under this system property.
            Object other = System.getProperties().get(STOP_KEY);
            if (other instanceof Runnable) {
                ((Runnable) other).run();
            }
            final Backend b = new Backend();
            // The servers are started from a daemon thread, so that their dispatcher threads are daemons too
            // and a JVM whose main method returns is not kept alive by them.
            final Exception[] failure = new Exception[1];
            Thread starter = new Thread(() -> {
                try {
                    b.open();
                } catch (Exception e) {
                    failure[0] = e;
                }
            }, "backend-start");
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (failure[0] != null || starter.isAlive()) {
                b.close();
                throw new IllegalStateException("The backend replacement could not start", failure[0]);
            }
            running = b;
            System.getProperties().put(STOP_KEY, (Runnable) () -> {
                synchronized (Backend.class) {
                    b.close();
                    if (running == b) {
                        running = null;
                    }
                }
            });
        }
        return running;
    }

    /** The running replacement, or null before start(). */
    public static synchronized Backend get() {
        return running;
    }

    /** The last SMS the servers sent to this phone number (e.g. "Your OTP is 1234"), or null. */
    public String lastSms(String number) {
        synchronized (store) {
            return store.lastSentTo(Store.phoneKey(number));
        }
    }

    /** The last e-mail the servers sent to this address, or null. */
    public String lastMail(String address) {
        synchronized (store) {
            return store.lastSentTo(address);
        }
    }

    private void open() throws IOException {
        Router rest = new Router("/ytt", false);
        users.register(rest);
        rides.register(rest);
        Router shopApi = new Router("/api/trade-mbe/v1.1", true);
        shop.register(shopApi);
        Router pages = new Router("", false);
        web.register(pages);
        serve(REST_PORT, rest);
        serve(SHOP_PORT, shopApi);
        for (int port : new int[]{PAY_PORT, SHOP_PAY_PORT, FILES_PORT, TRACING_PORT}) {
            serve(port, pages);
        }
        try {
            serve(IMAGES_PORT, pages);
        } catch (BindException e) {
            System.err.println("backend: port " + IMAGES_PORT + " not available, images.example is not served: " + e.getMessage());
        }
        chat.open(CHAT_PORT);
    }

    private void serve(int port, Router router) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(HOST, port), 0);
        server.createContext("/", router);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-" + port);
            t.setDaemon(true);
            return t;
        }));
        server.start();
        servers.add(server);
    }

    private void close() {
        for (HttpServer s : servers) {
            s.stop(0);
        }
        chat.close();
    }

    /** A refusal: the status and a message, sent as {"message": ...}. */
    static final class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A reply that is not JSON. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Raw html(String html) {
            return new Raw(200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        }

        static Raw text(String text) {
            return new Raw(200, "text/plain; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** One request: path variables, query, body, and the caller. */
    final class Call {
        final HttpExchange exchange;
        final Map<String, String> vars;
        final Map<String, String> query = new HashMap<>();
        final byte[] body;
        private final boolean jacksonBody;

        Call(HttpExchange exchange, Map<String, String> vars, byte[] body, boolean jacksonBody) throws IOException {
            this.exchange = exchange;
            this.vars = vars;
            this.body = body;
            this.jacksonBody = jacksonBody;
            String q = exchange.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
        }

        String var(String name) {
            return vars.get(name);
        }

        long num(String name) {
            try {
                return Long.parseLong(vars.get(name));
            } catch (NumberFormatException e) {
                throw new Refusal(400, "Not a number: " + vars.get(name));
            }
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as the type, with the converter the app uses on this API; null when there is none. */
        <T> T json(Class<T> type) throws IOException {
            if (body.length == 0) {
                return null;
            }
            return jacksonBody ? jackson.readValue(body, type) : gson.fromJson(text(), type);
        }

        <T> T json(Type type) {
            return body.length == 0 ? null : gson.<T>fromJson(text(), type);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The caller: by the auth_token header, else by the mobile header; null if neither is known. */
        Store.User user() {
            String token = header("auth_token");
            if (token != null && !token.isEmpty()) {
                return store.tokens.get(token);
            }
            String mobile = header("mobile");
            return mobile == null || mobile.isEmpty() ? null : store.userByMobile(mobile);
        }

        Store.User me() {
            Store.User u = user();
            if (u == null) {
                throw new Refusal(401, "Please sign in.");
            }
            return u;
        }
    }

    /** Routes requests by method and path; "{name}" matches one path segment. */
    final class Router implements HttpHandler {
        private final String base;
        private final boolean jacksonBodies;
        private final List<Object[]> routes = new ArrayList<>();

        Router(String base, boolean jacksonBodies) {
            this.base = base;
            this.jacksonBodies = jacksonBodies;
        }

        /** method "*" takes any method. */
        void on(String method, String path, Handler handler) {
            routes.add(new Object[]{method, segments(path), handler});
        }

        private String[] segments(String path) {
            String p = path.replaceAll("^/+|/+$", "");
            return p.isEmpty() ? new String[0] : p.split("/");
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                String path = exchange.getRequestURI().getPath();
                byte[] body = readAll(exchange.getRequestBody());
                if (!path.startsWith(base)) {
                    send(exchange, 404, "text/plain", ("No such path: " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String[] parts = segments(path.substring(base.length()));
                for (Object[] route : routes) {
                    Map<String, String> vars = match((String[]) route[1], parts);
                    String method = (String) route[0];
                    if (vars != null && (method.equals("*") || method.equals(exchange.getRequestMethod()))) {
                        reply(exchange, (Handler) route[2], new Call(exchange, vars, body, jacksonBodies));
                        return;
                    }
                }
                send(exchange, 404, "text/plain", ("No such path: " + path).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        }

        private Map<String, String> match(String[] template, String[] parts) {
            if (template.length != parts.length) {
                return null;
            }
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (template[i].startsWith("{")) {
                    vars.put(template[i].substring(1, template[i].length() - 1), parts[i]);
                } else if (!template[i].equals(parts[i])) {
                    return null;
                }
            }
            return vars;
        }

        private void reply(HttpExchange exchange, Handler handler, Call call) throws IOException {
            Object out;
            int status = 200;
            try {
                synchronized (store) {
                    rides.expireOffers();
                    out = handler.handle(call);
                }
            } catch (Refusal r) {
                status = r.status;
                out = Collections.singletonMap("message", r.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                out = Collections.singletonMap("message", String.valueOf(e));
            }
            if (out instanceof Raw) {
                Raw raw = (Raw) out;
                send(exchange, raw.status, raw.type, raw.body);
            } else if (out == null) {
                send(exchange, status, "application/json; charset=UTF-8", new byte[0]);
            } else {
                String json = jacksonBodies ? jackson.writeValueAsString(out) : gson.toJson(out);
                send(exchange, status, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
            }
        }

        private void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(body);
                }
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
