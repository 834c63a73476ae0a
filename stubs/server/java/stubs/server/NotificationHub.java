package stubs.server;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okio.ByteString;

/**
 * Server stand-in, SignalR side of the delivery API (hub/notificationhub), used by DeliveryApi: it answers the
 * negotiate call (negotiateVersion 1, WebSockets/Text) for a rider DeliveryApi has identified, upgrades the
 * following GET ?id=connectionToken to a WebSocket, speaks the JSON hub protocol (records end with 0x1E; the
 * handshake {"protocol":"json","version":1} is answered by {}, pings type 6 go out every 10 s, a close message type 7
 * closes), and pushes invocations (type 1, one string argument holding JSON) to every open connection of a rider.
 */
final class NotificationHub {
    static final char RS = '\u001e';
    private final Map<String, String> negotiated = new ConcurrentHashMap<>(); // connectionToken -> employee id
    private final Map<WebSocket, String> sockets = new ConcurrentHashMap<>(); // handshaken socket -> employee id
    private final ScheduledExecutorService pinger = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "hub-pings");
        t.setDaemon(true);
        return t;
    });

    NotificationHub() {
        pinger.scheduleAtFixedRate(() -> sockets.keySet().forEach(s -> s.send("{\"type\":6}" + RS)), 10, 10, TimeUnit.SECONDS);
    }

    MockResponse negotiate(String employeeId) {
        String id = UUID.randomUUID().toString(), token = UUID.randomUUID().toString();
        negotiated.put(token, employeeId);
        JsonObject transport = new JsonObject();
        transport.addProperty("transport", "WebSockets");
        JsonArray formats = new JsonArray();
        formats.add("Text");
        transport.add("transferFormats", formats);
        JsonArray transports = new JsonArray();
        transports.add(transport);
        JsonObject body = new JsonObject();
        body.addProperty("negotiateVersion", 1);
        body.addProperty("connectionId", id);
        body.addProperty("connectionToken", token);
        body.add("availableTransports", transports);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    /** The WebSocket for a negotiated connection token; null when the token is unknown. */
    MockResponse connect(String connectionToken) {
        String employeeId = connectionToken == null ? null : negotiated.remove(connectionToken);
        if (employeeId == null) return null;
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, ByteString bytes) { // the client sends its text records as binary frames
                onMessage(socket, bytes.utf8());
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                for (String record : text.split(String.valueOf(RS))) {
                    if (record.isBlank()) continue;
                    JsonObject message = JsonParser.parseString(record).getAsJsonObject();
                    if (message.has("protocol")) {
                        boolean json = "json".equals(message.get("protocol").getAsString());
                        socket.send((json ? "{}" : "{\"error\":\"Only the json protocol is served.\"}") + RS);
                        if (json) sockets.put(socket, employeeId);
                        else socket.close(1000, null);
                    } else if (message.has("type") && message.get("type").getAsInt() == 7) {
                        sockets.remove(socket);
                        socket.close(1000, null);
                    }
                }
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                sockets.remove(socket);
                socket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                sockets.remove(socket);
            }
        });
    }

    /** Sends target(argument) to every open connection of the rider; returns how many got it. */
    int send(String employeeId, String target, String argument) {
        JsonObject message = new JsonObject();
        message.addProperty("type", 1);
        message.addProperty("target", target);
        JsonArray arguments = new JsonArray();
        arguments.add(argument);
        message.add("arguments", arguments);
        int sent = 0;
        for (Map.Entry<WebSocket, String> e : sockets.entrySet()) {
            if (e.getValue().equals(employeeId) && e.getKey().send(message + String.valueOf(RS))) sent++;
        }
        return sent;
    }

    int clients(String employeeId) {
        return (int) sockets.values().stream().filter(employeeId::equals).count();
    }

    /** Closes every connection, sending a close message first so that the clients see a clean end. */
    void closeAll() {
        for (WebSocket socket : sockets.keySet()) {
            socket.send("{\"type\":7}" + RS);
            socket.close(1000, null);
        }
        sockets.clear();
    }
}
