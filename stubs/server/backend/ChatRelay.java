// Stands in for the product's servers (not to be had): the chat server, as a relay speaking the line
// protocol below with the chat-library stand-in.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The line protocol: one JSON object per line over TCP (UTF-8), its kind in "op". A client sends
 * {"op":"login","user","password"}, answered {"op":"login","ok"} (with "error" when refused), and then
 * {"op":"send","to","id","body"}. The relay sends {"op":"message","from","id","body"} and
 * {"op":"status","id","status"}, the status being a MessageStatus name.
 * <p>
 * Users log in with the chat name and password the REST side issued. A message to a chat name goes to
 * that user's open connection, or waits for the user's next login; the sender gets
 * MESSAGE_RECEIVED_BY_SERVER at once and MESSASGE_DELIVERD once the recipient's client got it. The
 * servers' own messages (ride actions) come from "Admin".
 */
public final class ChatRelay {

    public static final String ADMIN = "Admin";

    private final Backend backend;
    private ServerSocket server;
    private final Map<String, Conn> online = new HashMap<>();
    private final Map<String, List<JsonObject>> waiting = new HashMap<>();
    /** Every message relayed or sent by the servers: {from, to, id, body}, oldest first. */
    public final List<String[]> log = new ArrayList<>();
    private long adminIds;

    ChatRelay(Backend backend) {
        this.backend = backend;
    }

    void open(int port) throws IOException {
        server = new ServerSocket();
        server.bind(new InetSocketAddress(Backend.HOST, port));
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    Thread t = new Thread(new Conn(s), "chat-relay-conn");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    if (!server.isClosed()) {
                        e.printStackTrace();
                    }
                }
            }
        }, "chat-relay");
        accept.setDaemon(true);
        accept.start();
    }

    void close() {
        try {
            if (server != null) {
                server.close();
            }
        } catch (IOException ignored) {
            // closing anyway
        }
        synchronized (this) {
            for (Conn c : online.values()) {
                c.shut();
            }
            online.clear();
        }
    }

    /** Closes the user's connection (every user's when null), as a lost network would; messages then wait. */
    public synchronized void disconnect(String user) {
        for (Map.Entry<String, Conn> e : new ArrayList<>(online.entrySet())) {
            if (user == null || user.equals(e.getKey())) {
                online.remove(e.getKey());
                e.getValue().shut();
            }
        }
    }

    public synchronized boolean isOnline(String user) {
        return online.containsKey(user);
    }

    /** Sends the servers' own message (e.g. a ride action JSON) to a chat user. */
    public void sendFromAdmin(String to, String body) {
        String id;
        synchronized (this) {
            id = "admin-" + (++adminIds);
        }
        relay(ADMIN, to, id, body);
    }

    private synchronized void relay(String from, String to, String id, String body) {
        log.add(new String[]{from, to, id, body});
        JsonObject m = new JsonObject();
        m.addProperty("op", "message");
        m.addProperty("from", from);
        m.addProperty("id", id);
        m.addProperty("body", body);
        Conn c = online.get(to);
        if (c != null && c.write(m)) {
            delivered(from, id);
        } else {
            List<JsonObject> list = waiting.get(to);
            if (list == null) {
                waiting.put(to, list = new ArrayList<>());
            }
            list.add(m);
        }
    }

    private void delivered(String from, String id) {
        Conn sender = online.get(from);
        if (sender != null) {
            sender.write(status(id, "MESSASGE_DELIVERD"));
        }
    }

    private static JsonObject status(String id, String status) {
        JsonObject o = new JsonObject();
        o.addProperty("op", "status");
        o.addProperty("id", id);
        o.addProperty("status", status);
        return o;
    }

    private synchronized void loggedIn(String user, Conn c) {
        Conn old = online.put(user, c);
        if (old != null && old != c) {
            old.shut();
        }
        List<JsonObject> list = waiting.remove(user);
        if (list != null) {
            for (JsonObject m : list) {
                if (c.write(m)) {
                    delivered(m.get("from").getAsString(), m.get("id").getAsString());
                }
            }
        }
    }

    private synchronized void gone(String user, Conn c) {
        if (user != null && online.get(user) == c) {
            online.remove(user);
        }
    }

    private boolean authorised(String user, String password) {
        synchronized (backend.store) {
            for (Store.User u : backend.store.users.values()) {
                if (user != null && user.equals(u.chatUser) && u.chatPassword != null && u.chatPassword.equals(password)) {
                    return true;
                }
            }
            return false;
        }
    }

    private final class Conn implements Runnable {
        private final Socket socket;
        private Writer out;
        private String user;

        Conn(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try {
                out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                for (String line; (line = in.readLine()) != null; ) {
                    if (line.trim().isEmpty()) {
                        continue;
                    }
                    JsonObject frame = new JsonParser().parse(line).getAsJsonObject();
                    String op = frame.get("op").getAsString();
                    if (op.equals("login")) {
                        String name = frame.get("user").getAsString();
                        boolean ok = authorised(name, frame.get("password").getAsString());
                        JsonObject reply = new JsonObject();
                        reply.addProperty("op", "login");
                        reply.addProperty("ok", ok);
                        if (!ok) {
                            reply.addProperty("error", "not-authorized");
                        }
                        write(reply);
                        if (ok) {
                            user = name;
                            loggedIn(name, this);
                        }
                    } else if (op.equals("send") && user != null) {
                        String id = frame.get("id").getAsString();
                        write(status(id, "MESSAGE_RECEIVED_BY_SERVER"));
                        relay(user, frame.get("to").getAsString(), id, frame.get("body").getAsString());
                    }
                }
            } catch (Exception e) {
                if (!socket.isClosed()) {
                    System.err.println("chat relay: connection of " + user + " ended: " + e);
                }
            } finally {
                gone(user, this);
                shut();
            }
        }

        synchronized boolean write(JsonObject frame) {
            try {
                out.write(frame.toString() + "\n");
                out.flush();
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        void shut() {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
