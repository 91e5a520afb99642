// Stand-in for the app's backend REST server (the real one can't be had here).
// OfferRoutes: offers on listings (make, counter, accept, reject, the handshake that opens a
// pickup, suggested counter prices) and each offer's chat (text, photo and voice attachments).
// An offer keeps its current terms; every proposal (the first one and each counter) is kept as a
// step of its history. The party who made the latest proposal waits for the other one to answer.
package standin;

import com.google.gson.JsonObject;
import standin.Call.ApiError;
import standin.Call.Reply;
import standin.Store.Listing;
import standin.Store.User;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class OfferRoutes {
    private OfferRoutes() {}

    static final Set<String> OPEN = Set.of("PENDING", "COUNTERED");

    static final class Offer {
        int id, listingId, buyerId, proposedById;
        double price, weight;
        String status = "PENDING";
        Integer pickupId;
        Instant createdAt = Instant.now(), updatedAt = createdAt;
        /** Every proposal made on this offer, oldest first. */
        final List<Step> steps = new ArrayList<>();
    }

    record Step(int id, int proposedById, double price, double weight, String status, Instant at) {}

    static final class Message {
        int id, offerId, senderId;
        String text = "", kind = "TEXT", attachmentUrl, clientMessageId;
        Integer durationMs;
        Instant createdAt = Instant.now();
    }

    static void register(StandInServer.Router r, Store s) {
        r.signedIn("POST", "offers", c -> create(c, s));
        r.signedIn("GET", "offers/my", c -> Call.ok(list(s, c.user, o -> o.buyerId == c.user.id)));
        r.signedIn("GET", "offers/received", c -> Call.ok(list(s, c.user, o -> sellerOf(s, o) == c.user.id)));
        r.signedIn("GET", "offers/listing/{listingId}", c -> byListing(c, s));
        r.signedIn("GET", "offers/{id}", c -> details(c, s));
        r.signedIn("POST", "offers/{id}/accept", c -> accept(c, s));
        r.signedIn("POST", "offers/{id}/reject", c -> reject(c, s));
        r.signedIn("POST", "offers/{id}/counter", c -> counter(c, s));
        r.signedIn("POST", "offers/{id}/handshake", c -> handshake(c, s));
        r.signedIn("GET", "offers/{id}/suggestions", c -> Call.ok(suggestions(s, find(c, s))));
        r.signedIn("GET", "offers/{id}/chat", c -> chat(c, s));
        r.signedIn("POST", "offers/{id}/chat", c -> send(c, s));
        r.signedIn("POST", "offers/{id}/chat/attachment", c -> attach(c, s));
    }

    // ── offers ────────────────────────────────────────────────────────────

    private static Reply create(Call c, Store s) {
        int listingId = (int) number(c, "listingId");
        Listing l = listing(s, listingId);
        if (l == null || !"active".equals(l.status)) throw new ApiError(404, "NOT_FOUND", "This listing is no longer available");
        if (l.userId == c.user.id) throw new ApiError(400, "OWN_LISTING", "You can't make an offer on your own listing");
        double price = positive(c, "price", "Enter a price above 0");
        double weight = positive(c, "weight", "Enter a quantity above 0");
        for (Offer o : s.offers) {
            if (o.listingId == listingId && o.buyerId == c.user.id && OPEN.contains(o.status))
                throw new ApiError(409, "OFFER_EXISTS", "You already have an open offer on this listing");
        }
        Offer o = new Offer();
        o.id = s.offers.size() + 1;
        o.listingId = listingId;
        o.buyerId = c.user.id;
        o.proposedById = c.user.id;
        o.price = price;
        o.weight = weight;
        o.steps.add(new Step(s.nextOfferStepId++, c.user.id, price, weight, "PENDING", o.createdAt));
        s.offers.add(o);
        String message = c.str("message");
        if (message != null) addMessage(s, o, c.user, message, null);
        return Call.created("Offer sent", json(s, o));
    }

    private interface Filter { boolean keep(Offer o); }

    private static List<JsonObject> list(Store s, User me, Filter f) {
        List<JsonObject> out = new ArrayList<>();
        // Newest first.
        for (int i = s.offers.size() - 1; i >= 0; i--) if (f.keep(s.offers.get(i))) out.add(json(s, s.offers.get(i)));
        return out;
    }

    /** The listing's owner sees every offer on it; anyone else only their own. */
    private static Reply byListing(Call c, Store s) {
        int listingId;
        try { listingId = Integer.parseInt(c.params.get("listingId")); } catch (NumberFormatException e) { listingId = -1; }
        Listing l = listing(s, listingId);
        if (l == null) throw new ApiError(404, "NOT_FOUND", "Listing not found");
        boolean owner = l.userId == c.user.id;
        final int id = listingId;
        return Call.ok(list(s, c.user, o -> o.listingId == id && (owner || o.buyerId == c.user.id)));
    }

    private static Reply details(Call c, Store s) {
        Offer o = find(c, s);
        List<JsonObject> history = new ArrayList<>();
        for (Step st : o.steps) {
            JsonObject h = json(s, o);
            h.addProperty("id", st.id());
            // The app reads a step's side from its buyerId (the party who proposed it); the first one has no parent.
            h.addProperty("buyerId", st.proposedById());
            if (st != o.steps.get(0)) h.addProperty("parentOfferId", o.id);
            h.addProperty("price", st.price());
            h.addProperty("weight", st.weight());
            h.addProperty("status", st.status());
            h.addProperty("createdAt", st.at().toString());
            h.addProperty("updatedAt", st.at().toString());
            h.remove("pickup");
            history.add(h);
        }
        return Call.ok(J.obj("offer", json(s, o), "history", history));
    }

    private static Reply accept(Call c, Store s) {
        Offer o = answerable(c, s, "accept");
        o.status = "ACCEPTED";
        o.updatedAt = Instant.now();
        notifyOther(s, o, c.user, "offer_accepted", J.obj("offerId", o.id));
        return Call.ok("Offer accepted", json(s, o));
    }

    private static Reply reject(Call c, Store s) {
        Offer o = find(c, s);
        if (!OPEN.contains(o.status)) throw new ApiError(409, "OFFER_CLOSED", "This offer is no longer open");
        o.status = "REJECTED";
        o.updatedAt = Instant.now();
        notifyOther(s, o, c.user, "offer_rejected", J.obj("offerId", o.id));
        return Call.ok("Offer declined", json(s, o));
    }

    private static Reply counter(Call c, Store s) {
        Offer o = answerable(c, s, "counter");
        double price = positive(c, "price", "Enter a price above 0");
        double weight = positive(c, "weight", "Enter a quantity above 0");
        o.price = price;
        o.weight = weight;
        o.status = "COUNTERED";
        o.proposedById = c.user.id;
        o.updatedAt = Instant.now();
        o.steps.add(new Step(s.nextOfferStepId++, c.user.id, price, weight, "COUNTERED", o.updatedAt));
        notifyOther(s, o, c.user, "new_counter", J.obj("offerId", o.id, "price", price, "weight", weight));
        return Call.ok("Counter-offer sent", json(s, o));
    }

    /** Confirms the agreed deal in person; the first confirmation opens the pickup. */
    private static Reply handshake(Call c, Store s) {
        Offer o = find(c, s);
        if (!"ACCEPTED".equals(o.status)) throw new ApiError(409, "NOT_ACCEPTED", "Only an accepted offer can be confirmed");
        if (o.pickupId == null) {
            Listing l = listing(s, o.listingId);
            User seller = s.users.get(l.userId), buyer = s.users.get(o.buyerId);
            PickupRoutes.Pickup p = PickupRoutes.add(s, seller, buyer, l.title, l.material, o.weight, o.price);
            p.listingId = l.id;
            if (l.latitude != null && l.longitude != null) { p.latitude = l.latitude; p.longitude = l.longitude; } // the listing's place
            o.pickupId = p.id;
            o.updatedAt = Instant.now();
            notifyOther(s, o, c.user, "handshake_confirmed", J.obj("offerId", o.id, "pickupId", p.id));
        }
        return Call.ok("Handshake confirmed", json(s, o));
    }

    /** Counter prices between the current offer and the listing's asking price. */
    static List<Double> suggestions(Store s, Offer o) {
        Listing l = listing(s, o.listingId);
        double ask = l == null || l.price == null ? o.price : l.price;
        Set<Double> out = new LinkedHashSet<>();
        if (Math.abs(ask - o.price) < 0.005) {
            out.add(round(o.price * 0.95));
            out.add(round(o.price));
            out.add(round(o.price * 1.05));
        } else {
            for (double f : new double[] {0.25, 0.5, 0.75}) out.add(round(o.price + (ask - o.price) * f));
        }
        return new ArrayList<>(out);
    }

    /** An open offer the caller may answer: the latest proposal must have come from the other party. */
    private static Offer answerable(Call c, Store s, String action) {
        Offer o = find(c, s);
        if (!OPEN.contains(o.status)) throw new ApiError(409, "OFFER_CLOSED", "This offer is no longer open");
        if (o.proposedById == c.user.id)
            throw new ApiError(403, "NOT_YOUR_TURN", "You can't " + action + " your own proposal. Wait for the other party to answer.");
        return o;
    }

    // ── chat ──────────────────────────────────────────────────────────────

    private static Reply chat(Call c, Store s) {
        Offer o = find(c, s);
        List<JsonObject> out = new ArrayList<>();
        for (Message m : s.offerMessages) if (m.offerId == o.id) out.add(json(s, m));
        return Call.ok(out);
    }

    /** Sends a text message; a retry with the same clientMessageId returns the message already stored. */
    private static Reply send(Call c, Store s) {
        Offer o = find(c, s);
        String text = c.str("message");
        if (text == null) throw new ApiError(400, "VALIDATION_ERROR", "Type a message first");
        if (text.length() > 2000) throw new ApiError(400, "VALIDATION_ERROR", "Messages can be at most 2000 characters");
        String clientId = c.str("clientMessageId");
        if (clientId != null) {
            for (Message m : s.offerMessages)
                if (m.offerId == o.id && m.senderId == c.user.id && clientId.equals(m.clientMessageId)) return Call.ok(json(s, m));
        }
        Message m = addMessage(s, o, c.user, text, clientId);
        notifyOther(s, o, c.user, "new_message", json(s, m));
        return Call.created("Message sent", json(s, m));
    }

    private static Reply attach(Call c, Store s) {
        Offer o = find(c, s);
        List<AnalysisRoutes.Part> parts = AnalysisRoutes.multipart(c);
        AnalysisRoutes.Part file = null;
        for (AnalysisRoutes.Part p : parts) if (p.name().equals("file")) file = p;
        if (file == null || file.bytes().length == 0) throw new ApiError(400, "VALIDATION_ERROR", "Attach a file");
        String kind = text(parts, "kind");
        Message m;
        if ("photo".equalsIgnoreCase(kind)) {
            String[] type = ProfileRoutes.imageKind(file.bytes());
            if (type == null) throw new ApiError(400, "VALIDATION_ERROR", "Photos must be JPEG, PNG or WebP");
            String caption = text(parts, "caption");
            m = addMessage(s, o, c.user, caption == null ? "" : caption, null);
            m.kind = "PHOTO";
            m.attachmentUrl = upload(s, type[0], type[1], file.bytes());
        } else if ("voice".equalsIgnoreCase(kind)) {
            int duration;
            try { duration = Integer.parseInt(String.valueOf(text(parts, "durationMs"))); } catch (NumberFormatException e) { duration = -1; }
            if (duration <= 0) throw new ApiError(400, "VALIDATION_ERROR", "durationMs must be a whole number above 0");
            m = addMessage(s, o, c.user, "", null);
            m.kind = "VOICE";
            m.durationMs = duration;
            m.attachmentUrl = upload(s, "audio/mp4", "m4a", file.bytes());
        } else {
            throw new ApiError(400, "VALIDATION_ERROR", "kind must be photo or voice");
        }
        notifyOther(s, o, c.user, "new_message", json(s, m));
        return Call.created("Attachment sent", json(s, m));
    }

    private static Message addMessage(Store s, Offer o, User sender, String text, String clientId) {
        Message m = new Message();
        m.id = s.offerMessages.size() + 1;
        m.offerId = o.id;
        m.senderId = sender.id;
        m.text = text;
        m.clientMessageId = clientId;
        s.offerMessages.add(m);
        return m;
    }

    /** Pushes a socket event about [o] to its other party. */
    static void notifyOther(Store s, Offer o, User me, String event, JsonObject data) {
        if (s.realtime == null) return;
        int other = o.buyerId == me.id ? sellerOf(s, o) : o.buyerId;
        s.realtime.emitTo(other, event, data);
    }

    private static String upload(Store s, String contentType, String ext, byte[] bytes) {
        String name = "chat_" + Store.hex(8) + "." + ext;
        s.uploads.put(name, new Store.Upload(contentType, bytes));
        return s.origin + "/uploads/" + name;
    }

    // ── lookups and JSON ──────────────────────────────────────────────────

    /** The offer in the path; only its buyer and the listing's owner may see it. */
    static Offer find(Call c, Store s) {
        int id;
        try { id = Integer.parseInt(c.params.get("id")); } catch (NumberFormatException e) { id = -1; }
        for (Offer o : s.offers) {
            if (o.id != id) continue;
            if (o.buyerId != c.user.id && sellerOf(s, o) != c.user.id) throw new ApiError(403, "FORBIDDEN", "This offer isn't yours");
            return o;
        }
        throw new ApiError(404, "NOT_FOUND", "Offer not found");
    }

    static Listing listing(Store s, int id) {
        for (Listing l : s.listings) if (l.id == id) return l;
        return null;
    }

    static int sellerOf(Store s, Offer o) {
        Listing l = listing(s, o.listingId);
        return l == null ? -1 : l.userId;
    }

    static JsonObject party(User u) {
        return u == null ? null : J.obj("id", u.id, "name", u.name, "photoUrl", u.photoUrl);
    }

    static JsonObject json(Store s, Offer o) {
        Listing l = listing(s, o.listingId);
        JsonObject listing = l == null ? null : J.obj("id", l.id, "title", l.title, "price", l.price,
                "weight", l.weight != null ? l.weight : l.quantity, "unit", l.unit,
                "imageUrl", l.images.isEmpty() ? null : l.images.get(0), "userId", l.userId, "user", party(s.users.get(l.userId)));
        JsonObject pickup = null;
        String status = o.status;
        if (o.pickupId != null) {
            for (PickupRoutes.Pickup p : s.pickups) {
                if (p.id != o.pickupId) continue;
                pickup = J.obj("id", p.id, "status", p.status);
                // The deal is done once its pickup is.
                if ("COMPLETED".equals(p.status)) status = "COMPLETED";
            }
        }
        return J.obj("id", o.id, "listingId", o.listingId, "buyerId", o.buyerId, "price", o.price, "weight", o.weight,
                "status", status, "buyer", party(s.users.get(o.buyerId)), "listing", listing,
                "createdAt", o.createdAt, "updatedAt", o.updatedAt, "pickup", pickup);
    }

    static JsonObject json(Store s, Message m) {
        return J.obj("id", m.id, "offerId", m.offerId, "senderId", m.senderId, "message", m.text,
                "createdAt", m.createdAt, "sender", party(s.users.get(m.senderId)), "kind", m.kind,
                "attachmentUrl", m.attachmentUrl, "durationMs", m.durationMs);
    }

    private static double number(Call c, String field) {
        var e = c.json().get(field);
        if (e == null || !e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber())
            throw new ApiError(400, "VALIDATION_ERROR", field + " must be a number");
        return e.getAsDouble();
    }

    private static double positive(Call c, String field, String message) {
        var e = c.json().get(field);
        if (e == null || !e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber() || e.getAsDouble() <= 0)
            throw new ApiError(400, "VALIDATION_ERROR", message);
        return e.getAsDouble();
    }

    private static double round(double v) { return Math.round(v * 100.0) / 100.0; }

    static String text(List<AnalysisRoutes.Part> parts, String name) {
        for (AnalysisRoutes.Part p : parts) {
            if (!p.name().equals(name)) continue;
            String v = new String(p.bytes(), StandardCharsets.UTF_8).trim();
            if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
            return v.isEmpty() ? null : v;
        }
        return null;
    }

    /** For runs and tests: adds an active listing of [seller]'s; returns it. */
    static Listing addListing(Store s, User seller, String title, String material, double weightKg, double pricePerKg) {
        Listing l = new Listing();
        l.id = s.listings.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        l.userId = seller.id;
        l.title = title;
        l.material = material.toLowerCase(Locale.ROOT);
        l.unit = "kg";
        l.weight = weightKg;
        l.quantity = weightKg;
        l.price = pricePerKg;
        s.listings.add(l);
        return l;
    }
}
