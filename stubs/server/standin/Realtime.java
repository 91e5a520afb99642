// Stand-in for the app's backend REST server (the real one can't be had here).
// Realtime: the socket.io endpoint (/socket.io/, Engine.IO 4 over HTTP long-polling, no upgrade)
// the app's socket client connects to with {token, apiKey}. Handlers push events to a user's
// sockets (new_message, new_counter, offer_accepted, offer_rejected, handshake_confirmed,
// user_typing); the app sends join_offer, leave_offer, typing_start and typing_stop.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class Realtime {
    static final long PING_INTERVAL_MS = 25_000, PING_TIMEOUT_MS = 20_000;
    private static final String SEPARATOR = "\u001e";

    /** One Engine.IO session: a socket of one signed-in user once its CONNECT was accepted. */
    static final class Client {
        final String sid = Store.hex(10);
        Integer userId;
        final Set<Integer> rooms = new HashSet<>();
        final Deque<String> outbox = new ArrayDeque<>();
        long lastSeen = System.currentTimeMillis();
        boolean closed;
    }

    private final Store store;
    private final Map<String, Client> clients = new ConcurrentHashMap<>();

    Realtime(Store store) { this.store = store; }

    /** Pushes an event to every connected socket of [userId]. */
    void emitTo(int userId, String event, JsonElement data) {
        JsonArray packet = new JsonArray();
        packet.add(event);
        packet.add(data);
        for (Client cl : clients.values()) {
            synchronized (cl) {
                if (cl.userId == null || cl.userId != userId || cl.closed) continue;
                cl.outbox.add("42" + packet);
                cl.notifyAll();
            }
        }
    }

    /** Handles GET (poll) and POST (send) on /socket.io/; returns the HTTP status sent. */
    int handle(HttpExchange ex, Call c) {
        dropStale();
        if (!"4".equals(c.query.get("EIO")) || !"polling".equals(c.query.get("transport")))
            return send(ex, 400, "{\"code\":0,\"message\":\"Transport unknown\"}");
        String sid = c.query.get("sid");
        if (sid == null) {
            if (!c.method.equals("GET")) return send(ex, 400, "{\"code\":1,\"message\":\"Session ID unknown\"}");
            Client cl = new Client();
            clients.put(cl.sid, cl);
            JsonObject open = J.obj("sid", cl.sid, "upgrades", new JsonArray(), "pingInterval", PING_INTERVAL_MS,
                    "pingTimeout", PING_TIMEOUT_MS, "maxPayload", 1_000_000);
            return send(ex, 200, "0" + open);
        }
        Client cl = clients.get(sid);
        if (cl == null || cl.closed) return send(ex, 400, "{\"code\":1,\"message\":\"Session ID unknown\"}");
        cl.lastSeen = System.currentTimeMillis();
        if (c.method.equals("POST")) {
            for (String packet : new String(c.body, StandardCharsets.UTF_8).split(SEPARATOR)) receive(cl, packet);
            return send(ex, 200, "ok");
        }
        return send(ex, 200, poll(cl));
    }

    /** Waits for packets to send, or answers a ping after the ping interval. */
    private String poll(Client cl) {
        synchronized (cl) {
            long until = System.currentTimeMillis() + PING_INTERVAL_MS;
            while (cl.outbox.isEmpty() && !cl.closed) {
                long left = until - System.currentTimeMillis();
                if (left <= 0) { cl.outbox.add("2"); break; }
                try { cl.wait(left); } catch (InterruptedException e) { Thread.currentThread().interrupt(); break; }
            }
            cl.lastSeen = System.currentTimeMillis();
            if (cl.closed) return "1";
            List<String> out = new ArrayList<>(cl.outbox);
            cl.outbox.clear();
            return String.join(SEPARATOR, out);
        }
    }

    private void receive(Client cl, String packet) {
        if (packet.isEmpty()) return;
        switch (packet.charAt(0)) {
            case '1' -> close(cl);
            case '3', '2' -> { /* pong, or a ping from an old client: nothing to do */ }
            case '4' -> socketPacket(cl, packet.substring(1));
            default -> { }
        }
    }

    /** Socket.IO packets: 0 CONNECT (with the auth payload), 1 DISCONNECT, 2 EVENT. */
    private void socketPacket(Client cl, String p) {
        if (p.isEmpty()) return;
        char type = p.charAt(0);
        String payload = p.substring(1);
        if (type == '0') {
            Integer user = null;
            try {
                JsonObject auth = payload.isEmpty() ? new JsonObject() : JsonParser.parseString(payload).getAsJsonObject();
                String token = auth.has("token") && auth.get("token").isJsonPrimitive() ? auth.get("token").getAsString() : null;
                synchronized (store) { user = token == null ? null : store.userIdOfAccessToken(token); }
            } catch (RuntimeException e) {
                user = null;
            }
            synchronized (cl) {
                if (user == null) {
                    cl.outbox.add("44" + J.obj("message", "Sign in to connect"));
                } else {
                    cl.userId = user;
                    cl.outbox.add("40" + J.obj("sid", cl.sid));
                }
                cl.notifyAll();
            }
        } else if (type == '1') {
            close(cl);
        } else if (type == '2' && cl.userId != null) {
            // An optional ack id stands between the type and the array.
            int start = payload.indexOf('[');
            if (start < 0) return;
            JsonArray args;
            try { args = JsonParser.parseString(payload.substring(start)).getAsJsonArray(); } catch (RuntimeException e) { return; }
            if (args.isEmpty() || !args.get(0).isJsonPrimitive()) return;
            event(cl, args.get(0).getAsString(), args.size() > 1 ? args.get(1) : null);
        }
    }

    private void event(Client cl, String name, JsonElement data) {
        switch (name) {
            case "join_offer", "leave_offer" -> {
                Integer offerId = offerIdOf(data);
                if (offerId == null) return;
                synchronized (cl) { if (name.equals("join_offer")) cl.rooms.add(offerId); else cl.rooms.remove(offerId); }
            }
            case "typing_start", "typing_stop" -> {
                Integer offerId = offerIdOf(data);
                if (offerId == null) return;
                synchronized (store) {
                    OfferRoutes.Offer o = null;
                    for (OfferRoutes.Offer x : store.offers) if (x.id == offerId) o = x;
                    if (o == null) return;
                    int seller = OfferRoutes.sellerOf(store, o);
                    if (cl.userId != o.buyerId && cl.userId != seller) return;
                    int other = cl.userId == o.buyerId ? seller : o.buyerId;
                    emitTo(other, "user_typing", J.obj("offerId", offerId, "userId", cl.userId, "isTyping", name.equals("typing_start")));
                }
            }
            default -> { }
        }
    }

    private static Integer offerIdOf(JsonElement data) {
        try {
            if (data == null) return null;
            if (data.isJsonPrimitive()) return data.getAsInt();
            if (data.isJsonObject() && data.getAsJsonObject().has("offerId")) return data.getAsJsonObject().get("offerId").getAsInt();
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    private void close(Client cl) {
        synchronized (cl) {
            cl.closed = true;
            cl.notifyAll();
        }
        clients.remove(cl.sid);
    }

    /** Forgets sessions that stopped polling longer than the ping interval and timeout allow. */
    private void dropStale() {
        long now = System.currentTimeMillis();
        for (Client cl : clients.values()) {
            boolean waiting;
            synchronized (cl) { waiting = cl.outbox.isEmpty(); }
            if (now - cl.lastSeen > PING_INTERVAL_MS + PING_TIMEOUT_MS && waiting) close(cl);
        }
    }

    /** Sends a text answer; a client that went away meanwhile (a long poll cut short) is not an error. */
    private static int send(HttpExchange ex, int status, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        try {
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
            return status;
        } catch (IOException e) {
            return 499;
        }
    }
}
