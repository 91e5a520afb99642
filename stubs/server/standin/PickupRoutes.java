// Stand-in for the app's backend REST server (the real one can't be had here).
// PickupRoutes: scheduled pickups between a seller and a buyer (time slots, the trip with live
// location, completion proof with the handover code, payment, phone sharing, cancel, rating) and
// recurring pickups proposed from a completed one.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.Call.ApiError;
import standin.Call.Reply;
import standin.Store.User;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class PickupRoutes {
    private PickupRoutes() {}

    static final Set<String> DONE = Set.of("COMPLETED", "CANCELLED");
    static final Set<String> METHODS = Set.of("CASH", "JAZZCASH", "EASYPAISA", "BANK_TRANSFER");

    static final class Slot {
        int id, proposedById;
        String start, end, status = "PROPOSED";
    }

    static final class Pickup {
        int id, sellerId, buyerId, listingId;
        String title, material, status = "SCHEDULING";
        double agreedPrice, agreedWeight;
        Double latitude, longitude, buyerLat, buyerLon, finalWeight, finalPrice, scaleReadingKg;
        String scheduledStart, scheduledEnd, lastLocationAt, cancelReason, cancelReasonCode, sellerNote;
        Integer cancelledById;
        final String handoverCode = String.format(Locale.ROOT, "%04d", Integer.parseInt(Store.hex(2), 16) % 10_000);
        /** The deal receipt's code, shown to both sides once the pickup is completed. */
        final String receiptCode = "SX-" + Store.hex(4).toUpperCase(Locale.ROOT);
        boolean handoverVerified, sellerPhoneShared, buyerPhoneShared;
        final List<Slot> slots = new ArrayList<>();
        final List<String> photos = new ArrayList<>();
        JsonObject buyerPayment;
        final Map<Integer, Integer> ratings = new LinkedHashMap<>();
    }

    static final class Recurring {
        int id, fromPickupId, sellerId, buyerId, proposedById;
        String title, material, frequency, timeOfDay, status = "PROPOSED";
        Integer weekday, dayOfMonth;
        double pricePerKg, weightKg;
    }

    static void register(StandInServer.Router r, Store s) {
        r.signedIn("GET", "pickups", c -> list(c, s));
        r.signedIn("GET", "pickups/{id}", c -> Call.ok(json(s, find(c, s), c.user)));
        r.signedIn("POST", "pickups/{id}/slots", c -> proposeSlots(c, s));
        r.signedIn("POST", "pickups/{id}/slots/{slotId}/accept", c -> acceptSlot(c, s));
        r.signedIn("POST", "pickups/{id}/reject-terms", c -> rejectTerms(c, s));
        r.signedIn("POST", "pickups/{id}/start", c -> trip(c, s, "SCHEDULED", "EN_ROUTE", "Trip started"));
        r.signedIn("POST", "pickups/{id}/location", c -> location(c, s));
        r.signedIn("POST", "pickups/{id}/arrive", c -> trip(c, s, "EN_ROUTE", "ARRIVED", "Marked as arrived"));
        r.signedIn("POST", "pickups/{id}/verify", c -> verify(c, s));
        r.signedIn("GET", "pickups/{id}/payment-methods", c -> paymentMethods(c, s));
        r.signedIn("POST", "pickups/{id}/payment", c -> declarePayment(c, s));
        r.signedIn("POST", "pickups/{id}/payment-not-received", c -> paymentNotReceived(c, s));
        r.signedIn("POST", "pickups/{id}/confirm", c -> confirm(c, s));
        r.signedIn("POST", "pickups/{id}/share-phone", c -> sharePhone(c, s));
        r.signedIn("POST", "pickups/{id}/cancel", c -> cancel(c, s));
        r.signedIn("POST", "pickups/{id}/rate", c -> rate(c, s));
        r.signedIn("GET", "recurring-pickups", c -> Call.ok(recurringOf(s, c.user)));
        r.signedIn("POST", "recurring-pickups", c -> propose(c, s));
        r.signedIn("POST", "recurring-pickups/{id}/{action}", c -> act(c, s));
    }

    /** Adds a pickup in SCHEDULING for an accepted deal (the hook runs and tests use), at Islamabad until its listing gives a place. */
    static Pickup add(Store s, User seller, User buyer, String title, String material, double weightKg, double pricePerKg) {
        Pickup p = new Pickup();
        p.id = s.pickups.size() + 1;
        p.sellerId = seller.id;
        p.buyerId = buyer.id;
        p.title = title;
        p.material = material;
        p.agreedWeight = weightKg;
        p.agreedPrice = pricePerKg;
        p.latitude = 33.6844;
        p.longitude = 73.0479;
        s.pickups.add(p);
        return p;
    }

    // ── pickups ───────────────────────────────────────────────────────────

    private static Reply list(Call c, Store s) {
        String scope = c.query.getOrDefault("scope", "");
        boolean past = scope.equals("past");
        List<JsonObject> out = new ArrayList<>();
        for (Pickup p : s.pickups) {
            if (p.sellerId != c.user.id && p.buyerId != c.user.id) continue;
            if (DONE.contains(p.status) == past) out.add(json(s, p, c.user));
        }
        return Call.ok(out);
    }

    private static Pickup find(Call c, Store s) {
        int id;
        try { id = Integer.parseInt(c.params.get("id")); } catch (NumberFormatException e) { id = -1; }
        for (Pickup p : s.pickups) {
            if (p.id != id) continue;
            if (p.sellerId != c.user.id && p.buyerId != c.user.id) throw new ApiError(403, "FORBIDDEN", "This pickup isn't yours");
            return p;
        }
        throw new ApiError(404, "NOT_FOUND", "Pickup not found");
    }

    private static boolean isBuyer(Pickup p, User u) { return p.buyerId == u.id; }

    private static void need(boolean ok, String message) {
        if (!ok) throw new ApiError(409, "INVALID_STATE", message);
    }

    private static List<String> allowed(Pickup p, User u) {
        List<String> a = new ArrayList<>();
        boolean buyer = isBuyer(p, u);
        switch (p.status) {
            case "SCHEDULING", "SCHEDULED" -> {
                a.add("proposeSlots");
                for (Slot sl : p.slots) if (sl.status.equals("PROPOSED") && sl.proposedById != u.id) { a.add("acceptSlot"); break; }
                if (buyer && p.status.equals("SCHEDULED")) a.add("startTrip");
                a.add("cancel");
            }
            case "EN_ROUTE" -> { if (buyer) a.add("markArrived"); a.add("cancel"); }
            case "ARRIVED" -> { if (buyer) a.add("submitVerification"); a.add("cancel"); }
            case "AWAITING_CONFIRMATION" -> {
                if (buyer) a.add("declarePayment");
                else { a.add("confirmCompletion"); a.add("rejectTerms"); a.add("reportPaymentNotReceived"); }
            }
            default -> { }
        }
        return a;
    }

    private static JsonObject party(Store s, int id) {
        User u = s.users.get(id);
        return u == null ? null : J.obj("id", u.id, "name", u.name, "photoUrl", u.photoUrl);
    }

    static JsonObject json(Store s, Pickup p, User viewer) {
        boolean buyer = isBuyer(p, viewer);
        List<JsonObject> slots = new ArrayList<>();
        for (Slot sl : p.slots)
            slots.add(J.obj("id", sl.id, "pickupId", p.id, "proposedById", sl.proposedById,
                    "startTime", sl.start, "endTime", sl.end, "status", sl.status));
        User other = s.users.get(buyer ? p.sellerId : p.buyerId);
        boolean otherShared = buyer ? p.sellerPhoneShared : p.buyerPhoneShared;
        boolean mineShared = buyer ? p.buyerPhoneShared : p.sellerPhoneShared;
        JsonObject o = J.obj("id", p.id, "listingId", p.listingId, "sellerId", p.sellerId, "buyerId", p.buyerId,
                "status", p.status, "agreedPrice", p.agreedPrice, "agreedWeight", p.agreedWeight,
                "latitude", p.latitude, "longitude", p.longitude,
                "scheduledStart", p.scheduledStart, "scheduledEnd", p.scheduledEnd,
                "buyerLatitude", p.buyerLat, "buyerLongitude", p.buyerLon, "lastLocationAt", p.lastLocationAt,
                "distanceKm", distanceKm(p), "etaMinutes", etaMinutes(distanceKm(p)),
                "verificationPhotos", p.photos.isEmpty() ? null : p.photos,
                "finalWeight", p.finalWeight, "finalPrice", p.finalPrice,
                "finalTotal", p.finalWeight == null || p.finalPrice == null ? null : p.finalWeight * p.finalPrice,
                "sellerNote", p.sellerNote, "cancelledById", p.cancelledById, "cancelReason", p.cancelReason,
                "cancelReasonCode", p.cancelReasonCode,
                "listing", J.obj("id", p.listingId, "title", p.title, "material", p.material, "unit", "kg"),
                "seller", party(s, p.sellerId), "buyer", party(s, p.buyerId), "slots", slots,
                "myRole", buyer ? "buyer" : "seller", "allowedActions", allowed(p, viewer),
                "hasRated", p.ratings.containsKey(viewer.id),
                "counterpartyPhone", otherShared && other != null ? other.phone : null,
                "myPhoneShared", mineShared, "canSharePhone", !mineShared && viewer.phone != null && !DONE.contains(p.status),
                "handoverCode", buyer ? null : p.handoverCode, "handoverVerified", p.handoverVerified,
                "paymentDetailsAvailable", p.status.equals("AWAITING_CONFIRMATION"),
                "buyerPayment", p.buyerPayment, "canDeclarePayment", allowed(p, viewer).contains("declarePayment"),
                // A completed pickup is a transaction (TrustRoutes) under the pickup's id, with its receipt.
                "transaction", p.status.equals("COMPLETED") ? J.obj("id", p.id) : null,
                "receiptCode", p.status.equals("COMPLETED") ? p.receiptCode : null);
        if (p.scaleReadingKg != null && p.finalWeight != null)
            J.put(o, "weightCheck", J.obj("readKg", p.scaleReadingKg, "enteredKg", p.finalWeight,
                    "matches", Math.abs(p.scaleReadingKg - p.finalWeight) < 0.05));
        return o;
    }

    private static String iso(JsonElement e, String field) {
        if (e == null || !e.isJsonPrimitive()) throw new ApiError(400, "VALIDATION_ERROR", field + " is required");
        String v = e.getAsString();
        try {
            return Instant.parse(v).toString();
        } catch (DateTimeParseException x) {
            try {
                return LocalDateTime.parse(v).toInstant(ZoneOffset.UTC).toString();
            } catch (DateTimeParseException y) {
                throw new ApiError(400, "VALIDATION_ERROR", field + " must be an ISO date-time");
            }
        }
    }

    private static Reply proposeSlots(Call c, Store s) {
        Pickup p = find(c, s);
        need(allowed(p, c.user).contains("proposeSlots"), "Times can't be proposed for this pickup now");
        JsonElement arr = c.json().get("slots");
        if (arr == null || !arr.isJsonArray() || arr.getAsJsonArray().isEmpty())
            throw new ApiError(400, "VALIDATION_ERROR", "Propose at least one time");
        JsonArray list = arr.getAsJsonArray();
        if (list.size() > 5) throw new ApiError(400, "VALIDATION_ERROR", "Propose at most 5 times");
        List<Slot> added = new ArrayList<>();
        for (JsonElement e : list) {
            if (!e.isJsonObject()) throw new ApiError(400, "VALIDATION_ERROR", "Each slot needs startTime and endTime");
            Slot sl = new Slot();
            sl.start = iso(e.getAsJsonObject().get("startTime"), "startTime");
            sl.end = iso(e.getAsJsonObject().get("endTime"), "endTime");
            if (!Instant.parse(sl.end).isAfter(Instant.parse(sl.start)))
                throw new ApiError(400, "VALIDATION_ERROR", "A time window must end after it starts");
            sl.proposedById = c.user.id;
            added.add(sl);
        }
        for (Slot sl : added) {
            sl.id = s.nextSlotId++;
            p.slots.add(sl);
        }
        return Call.ok("Availability shared", json(s, p, c.user));
    }

    private static Reply acceptSlot(Call c, Store s) {
        Pickup p = find(c, s);
        Slot slot = null;
        for (Slot sl : p.slots) if (String.valueOf(sl.id).equals(c.params.get("slotId"))) slot = sl;
        if (slot == null) throw new ApiError(404, "NOT_FOUND", "Time slot not found");
        need(slot.status.equals("PROPOSED"), "This time is no longer open");
        if (slot.proposedById == c.user.id) throw new ApiError(400, "VALIDATION_ERROR", "The other side must confirm a time you proposed");
        need(p.status.equals("SCHEDULING") || p.status.equals("SCHEDULED"), "The time can't change now");
        for (Slot sl : p.slots) if (sl.status.equals("PROPOSED")) sl.status = "DECLINED";
        slot.status = "ACCEPTED";
        p.scheduledStart = slot.start;
        p.scheduledEnd = slot.end;
        p.status = "SCHEDULED";
        return Call.ok("Pickup time confirmed", json(s, p, c.user));
    }

    private static Reply rejectTerms(Call c, Store s) {
        Pickup p = find(c, s);
        need(allowed(p, c.user).contains("rejectTerms"), "There is no proof to send back now");
        String note = c.str("note");
        if (note == null) throw new ApiError(400, "VALIDATION_ERROR", "Say what should change");
        // Back to the buyer, who sends the proof again.
        p.status = "ARRIVED";
        p.sellerNote = note;
        p.handoverVerified = false;
        return Call.ok("Sent back to the buyer", json(s, p, c.user));
    }

    private static void where(Call c, Pickup p) {
        JsonObject b = c.json();
        if (b.has("latitude") && b.get("latitude").isJsonPrimitive() && b.has("longitude") && b.get("longitude").isJsonPrimitive()) {
            p.buyerLat = b.get("latitude").getAsDouble();
            p.buyerLon = b.get("longitude").getAsDouble();
            p.lastLocationAt = Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
        }
    }

    private static Reply trip(Call c, Store s, String from, String to, String message) {
        Pickup p = find(c, s);
        if (!isBuyer(p, c.user)) throw new ApiError(403, "FORBIDDEN", "Only the buyer travels to the pickup");
        need(p.status.equals(from), from.equals("SCHEDULED") ? "Agree on a time before starting the trip" : "Start the trip first");
        where(c, p);
        p.status = to;
        return Call.ok(message, json(s, p, c.user));
    }

    private static Reply location(Call c, Store s) {
        Pickup p = find(c, s);
        if (!isBuyer(p, c.user)) throw new ApiError(403, "FORBIDDEN", "Only the buyer shares a live location");
        need(p.status.equals("EN_ROUTE"), "Live location is shared only during the trip");
        if (!c.json().has("latitude") || !c.json().has("longitude"))
            throw new ApiError(400, "VALIDATION_ERROR", "latitude and longitude are required");
        where(c, p);
        Double km = distanceKm(p);
        return Call.ok(J.obj("pickupId", p.id, "buyerLatitude", p.buyerLat, "buyerLongitude", p.buyerLon,
                "distanceKm", km, "etaMinutes", etaMinutes(km), "lastLocationAt", p.lastLocationAt));
    }

    /** The buyer's last position to the pickup point, or null while either is unknown. */
    private static Double distanceKm(Pickup p) {
        if (p.buyerLat == null || p.latitude == null || p.longitude == null) return null;
        return MapRoutes.distanceKm(p.buyerLat, p.buyerLon, p.latitude, p.longitude);
    }

    /** Minutes to cover [km] at 30 km/h, rounded up. */
    private static Integer etaMinutes(Double km) { return km == null ? null : (int) Math.ceil(km / 30.0 * 60); }

    private static Reply verify(Call c, Store s) {
        Pickup p = find(c, s);
        if (!isBuyer(p, c.user)) throw new ApiError(403, "FORBIDDEN", "Only the buyer submits the completion proof");
        need(p.status.equals("ARRIVED"), "Mark arrival before submitting proof");
        Map<String, ProfileRoutes.Part> parts = ProfileRoutes.multipart(c);
        String code = text(parts, "handoverCode");
        if (code == null || !code.equals(p.handoverCode))
            throw new ApiError(400, "WRONG_HANDOVER_CODE", "That handover code is wrong. Ask the seller for the code on their screen.");
        Double weight = number(parts, "finalWeight"), price = number(parts, "finalPrice");
        if (weight == null || weight <= 0) throw new ApiError(400, "VALIDATION_ERROR", "Enter the final weight");
        if (price == null || price < 0) throw new ApiError(400, "VALIDATION_ERROR", "Enter the final price");
        List<String> photos = new ArrayList<>();
        for (ProfileRoutes.Part part : parts.values()) {
            String[] kind = ProfileRoutes.imageKind(part.bytes());
            if (kind == null) continue;
            String name = "pickup-" + p.id + "-" + Store.hex(6) + "." + kind[1];
            s.uploads.put(name, new Store.Upload(kind[0], part.bytes()));
            photos.add(s.origin + "/uploads/" + name);
        }
        if (photos.isEmpty()) throw new ApiError(400, "VALIDATION_ERROR", "Add at least one photo of the scrap on the scale");
        p.photos.clear();
        p.photos.addAll(photos);
        p.finalWeight = weight;
        p.finalPrice = price;
        p.scaleReadingKg = number(parts, "scaleReadingKg");
        p.sellerNote = text(parts, "note");
        p.handoverVerified = true;
        p.status = "AWAITING_CONFIRMATION";
        return Call.ok("Proof sent", json(s, p, c.user));
    }

    private static String text(Map<String, ProfileRoutes.Part> parts, String name) {
        ProfileRoutes.Part part = parts.get(name);
        if (part == null) return null;
        String v = new String(part.bytes(), StandardCharsets.UTF_8).trim();
        return v.isEmpty() ? null : v;
    }

    private static Double number(Map<String, ProfileRoutes.Part> parts, String name) {
        String v = text(parts, name);
        if (v == null) return null;
        try { return Double.parseDouble(v); } catch (NumberFormatException e) {
            throw new ApiError(400, "VALIDATION_ERROR", name + " must be a number");
        }
    }

    private static Reply paymentMethods(Call c, Store s) {
        Pickup p = find(c, s);
        if (!isBuyer(p, c.user)) throw new ApiError(403, "FORBIDDEN", "Only the buyer sees the seller's payment details");
        need(p.status.equals("AWAITING_CONFIRMATION"), "Payment details open after the proof is sent");
        // The seller's saved payment methods (Trust center), as their own list shows them.
        List<JsonObject> out = new ArrayList<>();
        for (TrustRoutes.PaymentMethod m : s.paymentMethods)
            if (m.userId == p.sellerId) out.add(J.obj("id", m.id, "type", m.type, "accountTitle", m.accountTitle,
                    "accountNumber", m.accountNumber, "bankName", m.bankName, "isDefault", m.isDefault));
        return Call.ok(out);
    }

    private static Reply declarePayment(Call c, Store s) {
        Pickup p = find(c, s);
        if (!isBuyer(p, c.user)) throw new ApiError(403, "FORBIDDEN", "Only the buyer declares the payment");
        need(p.status.equals("AWAITING_CONFIRMATION"), "Payment is declared after the proof is sent");
        String method = c.str("method");
        if (method == null || !METHODS.contains(method.toUpperCase(Locale.ROOT)))
            throw new ApiError(400, "VALIDATION_ERROR", "Choose how you paid");
        JsonElement amount = c.json().get("amount");
        if (amount == null || !amount.isJsonPrimitive() || amount.getAsDouble() <= 0)
            throw new ApiError(400, "VALIDATION_ERROR", "Enter the amount paid");
        String ref = c.str("transactionRef");
        if (!method.equalsIgnoreCase("CASH") && ref == null)
            throw new ApiError(400, "VALIDATION_ERROR", "Enter the transaction reference");
        String sender = c.str("senderNumber");
        p.buyerPayment = J.obj("method", method.toUpperCase(Locale.ROOT), "amount", amount.getAsDouble(),
                "paidAtShop", Boolean.TRUE.equals(c.bool("paidAtShop")), "receiverName", s.users.get(p.sellerId).name,
                "senderLast3", sender == null || sender.length() < 3 ? null : sender.substring(sender.length() - 3),
                "hasReference", ref != null, "transactionRef", ref, "declaredAt", Instant.now().truncatedTo(ChronoUnit.MILLIS), "currentRound", true);
        return Call.ok("Payment declared", json(s, p, c.user));
    }

    private static Reply paymentNotReceived(Call c, Store s) {
        Pickup p = find(c, s);
        if (isBuyer(p, c.user)) throw new ApiError(403, "FORBIDDEN", "Only the seller reports a missing payment");
        need(p.status.equals("AWAITING_CONFIRMATION") && p.buyerPayment != null, "No payment has been declared yet");
        p.buyerPayment.addProperty("currentRound", false);
        p.sellerNote = c.str("note");
        return Call.ok("The buyer has been told the payment didn't arrive", json(s, p, c.user));
    }

    private static Reply confirm(Call c, Store s) {
        Pickup p = find(c, s);
        if (isBuyer(p, c.user)) throw new ApiError(403, "FORBIDDEN", "Only the seller confirms the payment");
        need(p.status.equals("AWAITING_CONFIRMATION"), "Nothing to confirm yet");
        String method = c.str("paymentMethod");
        if (method == null || !METHODS.contains(method.toUpperCase(Locale.ROOT)))
            throw new ApiError(400, "VALIDATION_ERROR", "Choose how you were paid");
        JsonElement received = c.json().get("receivedAmount");
        double total = p.finalWeight * p.finalPrice;
        if (received != null && received.isJsonPrimitive() && received.getAsDouble() < total
                && !Boolean.TRUE.equals(c.bool("shortfallAccepted")))
            throw new ApiError(400, "SHORT_PAYMENT", "The amount received is less than the total");
        p.status = "COMPLETED";
        return Call.ok("Pickup completed", json(s, p, c.user));
    }

    private static Reply sharePhone(Call c, Store s) {
        Pickup p = find(c, s);
        need(!DONE.contains(p.status), "This pickup is closed");
        if (c.user.phone == null) throw new ApiError(400, "NO_PHONE", "Add a phone number to your profile first");
        if (isBuyer(p, c.user)) p.buyerPhoneShared = true; else p.sellerPhoneShared = true;
        return Call.ok("Phone number shared", json(s, p, c.user));
    }

    private static Reply cancel(Call c, Store s) {
        Pickup p = find(c, s);
        need(allowed(p, c.user).contains("cancel"), "This pickup can't be cancelled now");
        String reason = c.str("reason");
        if (reason == null) throw new ApiError(400, "VALIDATION_ERROR", "Give a reason");
        String code = c.str("reasonCode");
        if (code != null && (code.equals("NOT_PAID") || code.equals("SOLD_ELSEWHERE")) && isBuyer(p, c.user))
            throw new ApiError(400, "VALIDATION_ERROR", "Only the seller can give that reason");
        p.status = "CANCELLED";
        p.cancelledById = c.user.id;
        p.cancelReason = reason;
        p.cancelReasonCode = code;
        return Call.ok("Pickup cancelled", json(s, p, c.user));
    }

    private static Reply rate(Call c, Store s) {
        Pickup p = find(c, s);
        need(p.status.equals("COMPLETED"), "Rate after the pickup is completed");
        if (p.ratings.containsKey(c.user.id)) throw new ApiError(409, "ALREADY_RATED", "You already rated this pickup");
        JsonElement r = c.json().get("rating");
        int rating = r != null && r.isJsonPrimitive() ? r.getAsInt() : 0;
        if (rating < 1 || rating > 5) throw new ApiError(400, "VALIDATION_ERROR", "Rating must be from 1 to 5");
        p.ratings.put(c.user.id, rating);
        int other = isBuyer(p, c.user) ? p.sellerId : p.buyerId;
        MapRoutes.Review rev = MapRoutes.addReview(s, c.user, other, rating, c.str("comment"));
        return Call.ok("Thanks for rating", J.obj("id", rev.id, "rating", rating, "comment", rev.comment));
    }

    // ── recurring pickups ─────────────────────────────────────────────────

    private static List<JsonObject> recurringOf(Store s, User u) {
        List<JsonObject> out = new ArrayList<>();
        // Declined and ended repeats leave the list.
        for (Recurring r : s.recurring)
            if ((r.sellerId == u.id || r.buyerId == u.id) && !Set.of("DECLINED", "ENDED").contains(r.status)) out.add(json(s, r, u));
        return out;
    }

    private static final String[] DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};

    static JsonObject json(Store s, Recurring r, User viewer) {
        String when = switch (r.frequency) {
            case "MONTHLY" -> "every month on day " + r.dayOfMonth;
            case "BIWEEKLY" -> "every 2 weeks on " + DAYS[r.weekday];
            default -> "every week on " + DAYS[r.weekday];
        };
        return J.obj("id", r.id, "title", r.title, "material", r.material, "pricePerKg", r.pricePerKg,
                "weightKg", r.weightKg, "frequency", r.frequency, "weekday", r.weekday, "dayOfMonth", r.dayOfMonth,
                "timeOfDay", r.timeOfDay, "status", r.status, "nextRunAt", r.status.equals("ACTIVE") ? nextRun(r) : null,
                "summary", when + " at " + r.timeOfDay, "myRole", r.sellerId == viewer.id ? "seller" : "buyer",
                "waitingForMe", r.status.equals("PROPOSED") && r.proposedById != viewer.id,
                "seller", party(s, r.sellerId), "buyer", party(s, r.buyerId));
    }

    private static String nextRun(Recurring r) {
        LocalDate d = Store.today().plusDays(1);
        if (r.frequency.equals("MONTHLY")) {
            while (d.getDayOfMonth() != r.dayOfMonth) d = d.plusDays(1);
        } else {
            while (d.getDayOfWeek().getValue() - 1 != r.weekday) d = d.plusDays(1);
        }
        return d.atTime(LocalTime.parse(r.timeOfDay)).toInstant(ZoneOffset.UTC).toString();
    }

    private static Reply propose(Call c, Store s) {
        JsonObject b = c.json();
        int pickupId = b.has("pickupId") && b.get("pickupId").isJsonPrimitive() ? b.get("pickupId").getAsInt() : 0;
        Pickup p = null;
        for (Pickup x : s.pickups) if (x.id == pickupId) p = x;
        if (p == null || (p.sellerId != c.user.id && p.buyerId != c.user.id))
            throw new ApiError(404, "NOT_FOUND", "Pickup not found");
        need(p.status.equals("COMPLETED"), "Only a completed pickup can be repeated");
        for (Recurring r : s.recurring)
            if (r.fromPickupId == p.id && !Set.of("DECLINED", "ENDED").contains(r.status))
                throw new ApiError(409, "ALREADY_PROPOSED", "This pickup already repeats");
        String freq = c.str("frequency");
        if (freq == null || !Set.of("WEEKLY", "BIWEEKLY", "MONTHLY").contains(freq))
            throw new ApiError(400, "VALIDATION_ERROR", "Choose how often");
        Recurring r = new Recurring();
        if (freq.equals("MONTHLY")) {
            JsonElement d = b.get("dayOfMonth");
            r.dayOfMonth = d != null && d.isJsonPrimitive() ? d.getAsInt() : 0;
            if (r.dayOfMonth < 1 || r.dayOfMonth > 28) throw new ApiError(400, "VALIDATION_ERROR", "Day of the month must be from 1 to 28");
        } else {
            JsonElement w = b.get("weekday");
            r.weekday = w != null && w.isJsonPrimitive() ? w.getAsInt() : -1;
            if (r.weekday < 0 || r.weekday > 6) throw new ApiError(400, "VALIDATION_ERROR", "Choose a day of the week");
        }
        String time = c.str("timeOfDay");
        try { LocalTime.parse(time == null ? "" : time); } catch (DateTimeParseException e) {
            throw new ApiError(400, "VALIDATION_ERROR", "Time must look like 10:00");
        }
        r.id = s.recurring.size() + 1;
        r.fromPickupId = p.id;
        r.sellerId = p.sellerId;
        r.buyerId = p.buyerId;
        r.proposedById = c.user.id;
        r.title = p.title;
        r.material = p.material;
        r.pricePerKg = p.finalPrice != null ? p.finalPrice : p.agreedPrice;
        r.weightKg = p.finalWeight != null ? p.finalWeight : p.agreedWeight;
        r.frequency = freq;
        r.timeOfDay = time;
        s.recurring.add(r);
        return Call.created("Proposal sent", json(s, r, c.user));
    }

    private static Reply act(Call c, Store s) {
        Recurring r = null;
        for (Recurring x : s.recurring) if (String.valueOf(x.id).equals(c.params.get("id"))) r = x;
        if (r == null || (r.sellerId != c.user.id && r.buyerId != c.user.id))
            throw new ApiError(404, "NOT_FOUND", "Recurring pickup not found");
        String action = c.params.get("action");
        boolean mine = r.proposedById == c.user.id;
        switch (action) {
            case "accept", "decline" -> {
                need(r.status.equals("PROPOSED") && !mine, "Only the other side can answer this proposal");
                r.status = action.equals("accept") ? "ACTIVE" : "DECLINED";
            }
            case "pause" -> { need(r.status.equals("ACTIVE"), "Only an active repeat can be paused"); r.status = "PAUSED"; }
            case "resume" -> { need(r.status.equals("PAUSED"), "Only a paused repeat can be resumed"); r.status = "ACTIVE"; }
            case "end" -> { need(!Set.of("DECLINED", "ENDED").contains(r.status), "This repeat has already ended"); r.status = "ENDED"; }
            default -> throw new ApiError(404, "NOT_FOUND", "Unknown action " + action);
        }
        return Call.ok(json(s, r, c.user));
    }
}
