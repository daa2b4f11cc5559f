// Stand-in for the chat library's ChatClientManager (android.getvee xmpplib, the app maker's own library, not to be had).
// A small client of the chat relay (its line protocol is described in the backend replacement's ChatRelay).
package android.getvee.com.xmpplib.java.com.getvee.xmpp.chat;

import android.content.Context;
import android.content.Intent;
import android.getvee.com.xmpplib.java.com.getvee.listeners.XmppConnectionListner;
import android.getvee.com.xmpplib.java.com.getvee.models.MessageStatus;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * One chat connection per process. initChatClient logs in on a background thread and then reads
 * the server's frames: each incoming message is broadcast with the notify action (extra
 * "chat_message", the message JSON as sent), each delivery status with the message-update action
 * (extras "message_id" and "message_status", the status code: the app stores that extra as it comes
 * and reads back "200" as received by the server and "1" to "4" as waiting, sent, delivered and
 * seen). Broadcasts and listener calls are made on the main thread.
 */
public class ChatClientManager {

    private static final String TAG = "ChatClientManager";
    private static final int CONNECT_TIMEOUT_MS = 15000;

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /** Socket writes never run on the caller's (often the main) thread. */
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            return daemon(new Thread(runnable, "chat-client-sender"));
        }
    });

    private static Connection connection;

    /** True only while a login has been accepted and the socket is still open. */
    public static boolean isConnected() {
        Connection current = connection;
        return current != null && current.isLoggedIn();
    }

    /**
     * Drops any earlier connection and opens a new one. The resource names the client in the chat
     * server's terms; the relay needs none, so it is only kept for the log.
     */
    public static void initChatClient(String userName, String hostName, String password, int port, Context context,
                                      String notifyAction, String messageUpdateNotifyAction, String resource,
                                      XmppConnectionListner listener) {
        Connection newConnection = new Connection(userName, hostName, password, port, context.getApplicationContext(),
                notifyAction, messageUpdateNotifyAction, resource, listener);
        synchronized (ChatClientManager.class) {
            if (connection != null) {
                connection.close();
            }
            connection = newConnection;
        }
        daemon(new Thread(newConnection, "chat-client-" + userName)).start();
    }

    /** The client's threads never keep the process alive on their own. */
    private static Thread daemon(Thread thread) {
        thread.setDaemon(true);
        return thread;
    }

    /**
     * Sends the message JSON to the chat user toId. The server answers with the delivery statuses;
     * a message that cannot be written is reported as MESSAGE_SEND_FAILED.
     */
    public static void sendChatMessage(final String toId, final String messageId, final String messageJson) {
        final Connection current = connection;
        if (current == null) {
            Log.w(TAG, "no chat client, message " + messageId + " not sent");
            return;
        }
        SENDER.execute(new Runnable() {
            @Override
            public void run() {
                if (!current.send(toId, messageId, messageJson)) {
                    current.broadcastStatus(messageId, MessageStatus.MESSAGE_SEND_FAILED);
                }
            }
        });
    }

    private static class Connection implements Runnable {
        private final String userName;
        private final String hostName;
        private final String password;
        private final int port;
        private final Context context;
        private final String notifyAction;
        private final String messageUpdateNotifyAction;
        private final String resource;
        private final XmppConnectionListner listener;

        private Socket socket;
        private BufferedWriter writer;
        private volatile boolean loggedIn;
        private volatile boolean closed;

        Connection(String userName, String hostName, String password, int port, Context context, String notifyAction,
                   String messageUpdateNotifyAction, String resource, XmppConnectionListner listener) {
            this.userName = userName;
            this.hostName = hostName;
            this.password = password;
            this.port = port;
            this.context = context;
            this.notifyAction = notifyAction;
            this.messageUpdateNotifyAction = messageUpdateNotifyAction;
            this.resource = resource;
            this.listener = listener;
        }

        boolean isLoggedIn() {
            return loggedIn && !closed;
        }

        @Override
        public void run() {
            try {
                Socket newSocket = new Socket();
                synchronized (this) {
                    if (closed) {
                        return;
                    }
                    socket = newSocket;
                }
                newSocket.connect(new InetSocketAddress(hostName, port), CONNECT_TIMEOUT_MS);
                BufferedReader reader = new BufferedReader(new InputStreamReader(newSocket.getInputStream(), "UTF-8"));
                synchronized (this) {
                    writer = new BufferedWriter(new OutputStreamWriter(newSocket.getOutputStream(), "UTF-8"));
                }
                write(new JSONObject().put("op", "login").put("user", userName).put("password", password));

                String line = reader.readLine();
                JSONObject answer = line == null ? null : new JSONObject(line);
                if (answer == null || !answer.optBoolean("ok")) {
                    reportError(answer == null ? "connection closed by server" : answer.optString("error", "login refused"));
                    return;
                }
                loggedIn = true;
                Log.i(TAG, userName + "/" + resource + " logged in at " + hostName + ":" + port);
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onConnected();
                    }
                });

                while ((line = reader.readLine()) != null) {
                    handleFrame(new JSONObject(line));
                }
                reportError("connection closed by server");
            } catch (IOException | JSONException e) {
                reportError(e.toString());
            } finally {
                close();
            }
        }

        private void handleFrame(JSONObject frame) {
            String op = frame.optString("op");
            if ("message".equals(op)) {
                final Intent intent = new Intent(notifyAction);
                intent.putExtra("chat_message", frame.optString("body"));
                broadcast(intent);
            } else if ("status".equals(op)) {
                try {
                    broadcastStatus(frame.optString("id"), MessageStatus.valueOf(frame.optString("status")));
                } catch (IllegalArgumentException e) {
                    Log.w(TAG, "unknown status " + frame.optString("status"));
                }
            }
        }

        void broadcastStatus(String messageId, MessageStatus status) {
            Intent intent = new Intent(messageUpdateNotifyAction);
            intent.putExtra("message_id", messageId);
            intent.putExtra("message_status", code(status));
            broadcast(intent);
        }

        /** The code a status is reported with; the two states that have none are reported as "0" and "-1". */
        private static String code(MessageStatus status) {
            switch (status) {
                case MESSAGE_RECEIVED_BY_SERVER:
                    return "200";
                case MESSAGE_SENT_WAITING_FOR_ACK:
                    return "1";
                case MESSAGE_SEND_TO_SERVER:
                    return "2";
                case MESSASGE_DELIVERD:
                    return "3";
                case MESSAGE_SEEN:
                    return "4";
                case MESSAGE_SEND_FAILED:
                    return "-1";
                default:
                    return "0";
            }
        }

        private void broadcast(final Intent intent) {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    context.sendBroadcast(intent);
                }
            });
        }

        boolean send(String toId, String messageId, String body) {
            if (!isLoggedIn()) {
                return false;
            }
            try {
                write(new JSONObject().put("op", "send").put("to", toId).put("id", messageId).put("body", body));
                return true;
            } catch (IOException | JSONException e) {
                Log.w(TAG, "message " + messageId + " not sent: " + e);
                close();
                return false;
            }
        }

        private synchronized void write(JSONObject frame) throws IOException {
            if (writer == null) {
                throw new IOException("not connected");
            }
            writer.write(frame.toString());
            writer.write('\n');
            writer.flush();
        }

        /** Errors after a deliberate close are not reported. */
        private void reportError(final String reason) {
            if (closed) {
                return;
            }
            Log.w(TAG, "chat connection error: " + reason);
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(reason);
                }
            });
        }

        synchronized void close() {
            closed = true;
            loggedIn = false;
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
