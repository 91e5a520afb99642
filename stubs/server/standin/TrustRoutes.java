// Stand-in for the app's backend REST server (the real one can't be had here).
// TrustRoutes: the trust center (earnings and spending summary, badges), the safety guidelines
// and their acknowledgement, the seller's payment methods, the transactions (completed pickups)
// and the disputes raised on them (photos as evidence, withdraw). A transaction is a completed
// pickup under the pickup's id; a problem can be reported for 7 days after it completed.
package standin;

import com.google.gson.JsonObject;
import standin.Call.ApiError;
import standin.Call.Reply;
import standin.PickupRoutes.Pickup;
import standin.Store.User;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

final class TrustRoutes {
    private TrustRoutes() {}

    static final int GUIDELINES_VERSION = 1;
    static final Instant GUIDELINES_UPDATED = Instant.parse("2026-01-01T00:00:00Z");
    static final Duration DISPUTE_WINDOW = Duration.ofDays(7);
    static final int MAX_METHODS = 5, PAGE = 20;
    static final Set<String> REASONS = Set.of("WEIGHT_MISMATCH", "QUALITY_MISMATCH", "PAYMENT_ISSUE", "MISCONDUCT", "OTHER");
    private static final Pattern WALLET_NUMBER = Pattern.compile("^03\\d{9}$");
    private static final Pattern PK_IBAN = Pattern.compile("^PK\\d{2}[A-Z]{4}\\d{16}$");

    static final class PaymentMethod {
        int id, userId;
        String type, accountTitle, accountNumber, bankName;
        boolean isDefault;
    }

    static final class Dispute {
        int id, transactionId, raisedById, respondentId;
        String reason, description, status = "OPEN", outcome, resolutionNote;
        Instant createdAt = Instant.now(), resolvedAt;
        final List<Evidence> evidence = new ArrayList<>();
    }

    record Evidence(int id, int submittedById, String note, List<String> photoUrls, Instant createdAt) {}

    record Ack(int version, Instant at) {}

    static void register(StandInServer.Router r, Store s) {
        r.signedIn("GET", "trust/summary", c -> Call.ok(summary(s, c.user)));
        r.signedIn("GET", "trust/guidelines", c -> Call.ok(guidelines(s, c.user)));
        r.signedIn("POST", "trust/guidelines/acknowledge", c -> acknowledge(c, s));
        r.signedIn("GET", "payment-methods", c -> Call.ok(methodsOf(s, c.user)));
        r.signedIn("POST", "payment-methods", c -> addMethod(c, s));
        r.signedIn("DELETE", "payment-methods/{id}", c -> deleteMethod(c, s));
        r.signedIn("POST", "payment-methods/{id}/default", c -> makeDefault(c, s));
        r.signedIn("GET", "transactions", c -> transactions(c, s));
        r.signedIn("GET", "transactions/{id}", c -> Call.ok(transaction(s, findTransaction(c, s), c.user)));
        r.signedIn("POST", "transactions/{id}/disputes", c -> openDispute(c, s));
        r.signedIn("GET", "disputes/{id}", c -> Call.ok(dispute(s, findDispute(c, s), c.user)));
        r.signedIn("POST", "disputes/{id}/evidence", c -> addEvidence(c, s));
        r.signedIn("POST", "disputes/{id}/withdraw", c -> withdraw(c, s));
    }

    // ── trust center ──────────────────────────────────────────────────────

    private static JsonObject summary(Store s, User u) {
        double earned = 0, earnedMonth = 0, spent = 0, spentMonth = 0, incoming = 0, outgoing = 0;
        int sold = 0, bought = 0, open = 0;
        Instant monthStart = Instant.now().atZone(ZoneOffset.UTC).withDayOfMonth(1).toLocalDate().atStartOfDay(ZoneOffset.UTC).toInstant();
        for (Pickup p : s.pickups) {
            boolean seller = p.sellerId == u.id, buyer = p.buyerId == u.id;
            if (!seller && !buyer) continue;
            if ("COMPLETED".equals(p.status)) {
                double amount = amount(p);
                boolean thisMonth = !completedAt(s, p).isBefore(monthStart);
                if (seller) { earned += amount; sold++; if (thisMonth) earnedMonth += amount; }
                else { spent += amount; bought++; if (thisMonth) spentMonth += amount; }
            } else if (!"CANCELLED".equals(p.status)) {
                open++;
                if (seller) incoming += amount(p); else outgoing += amount(p);
            }
        }
        int openDisputes = 0;
        for (Dispute d : s.disputes)
            if ("OPEN".equals(d.status) && (d.raisedById == u.id || d.respondentId == u.id)) openDisputes++;
        boolean acknowledged = acknowledged(s, u);
        int deals = sold + bought;
        List<JsonObject> badges = List.of(
                badge("FIRST_DEAL", "First deal", "Completed a first deal", deals >= 1, deals, 1, "Complete a pickup"),
                badge("TEN_DEALS", "Regular trader", "Completed 10 deals", deals >= 10, deals, 10, "Complete 10 pickups"),
                badge("SAFETY_CERTIFIED", "Safety certified", "Read and acknowledged the safety guidelines", acknowledged,
                        acknowledged ? 1 : 0, 1, "Read the safety guidelines"),
                badge("NO_DISPUTES", "Clean record", "No open disputes", deals >= 1 && openDisputes == 0,
                        deals >= 1 && openDisputes == 0 ? 1 : 0, 1, "Complete a deal without disputes"));
        return J.obj("earnings", J.obj("total", round(earned), "thisMonth", round(earnedMonth), "deals", sold),
                "spending", J.obj("total", round(spent), "thisMonth", round(spentMonth), "deals", bought),
                "inProgress", J.obj("pickups", open, "incoming", round(incoming), "outgoing", round(outgoing)),
                "openDisputes", openDisputes, "badges", badges,
                "safety", J.obj("currentVersion", GUIDELINES_VERSION, "acknowledged", acknowledged));
    }

    /** The codes of the trust badges the user has earned (account status). */
    static List<String> earnedBadges(Store s, User u) {
        List<String> codes = new ArrayList<>();
        for (var b : summary(s, u).getAsJsonArray("badges"))
            if (b.getAsJsonObject().get("earned").getAsBoolean()) codes.add(b.getAsJsonObject().get("code").getAsString());
        return codes;
    }

    private static JsonObject badge(String code, String label, String description, boolean earned, int current, int target, String hint) {
        return J.obj("code", code, "label", label, "description", description, "earned", earned,
                "progress", J.obj("current", Math.min(current, target), "target", target), "hint", earned ? null : hint);
    }

    // ── safety guidelines ─────────────────────────────────────────────────

    private static JsonObject guidelines(Store s, User u) {
        Ack ack = s.guidelineAcks.get(u.id);
        return J.obj("version", GUIDELINES_VERSION, "updatedAt", GUIDELINES_UPDATED,
                "sections", List.of(
                        J.obj("key", "meet", "title", "Meet safely", "points", List.of(
                                "Meet in daylight at a public place or the listed pickup address.",
                                "Tell someone where you are going.")),
                        J.obj("key", "weigh", "title", "Weigh together", "points", List.of(
                                "Check the scale reads zero before weighing.",
                                "Agree the final weight before any money changes hands.")),
                        J.obj("key", "pay", "title", "Pay on the spot", "points", List.of(
                                "Never pay or accept payment in advance.",
                                "Confirm the payment arrived before handing over the material."))),
                "acknowledgedVersion", ack == null ? null : ack.version(),
                "acknowledgedAt", ack == null ? null : ack.at(),
                "isCurrent", ack != null && ack.version() == GUIDELINES_VERSION);
    }

    private static Reply acknowledge(Call c, Store s) {
        var v = c.json().get("version");
        if (v == null || !v.isJsonPrimitive() || !v.getAsJsonPrimitive().isNumber())
            throw new ApiError(400, "VALIDATION_ERROR", "version must be a number");
        if (v.getAsInt() != GUIDELINES_VERSION)
            throw new ApiError(409, "GUIDELINES_CHANGED", "The guidelines have changed. Please read the current version.");
        s.guidelineAcks.put(c.user.id, new Ack(GUIDELINES_VERSION, Instant.now()));
        return Call.ok("Guidelines acknowledged", guidelines(s, c.user));
    }

    private static boolean acknowledged(Store s, User u) {
        Ack ack = s.guidelineAcks.get(u.id);
        return ack != null && ack.version() == GUIDELINES_VERSION;
    }

    // ── payment methods ───────────────────────────────────────────────────

    private static List<JsonObject> methodsOf(Store s, User u) {
        List<JsonObject> out = new ArrayList<>();
        for (PaymentMethod m : s.paymentMethods) if (m.userId == u.id) out.add(json(m));
        return out;
    }

    private static Reply addMethod(Call c, Store s) {
        String type = c.str("type");
        type = type == null ? "" : type.toUpperCase(Locale.ROOT);
        if (!PickupRoutes.METHODS.contains(type)) throw new ApiError(400, "VALIDATION_ERROR", "Choose a payment method type");
        List<PaymentMethod> mine = new ArrayList<>();
        for (PaymentMethod m : s.paymentMethods) if (m.userId == c.user.id) mine.add(m);
        if (mine.size() >= MAX_METHODS) throw new ApiError(400, "LIMIT_REACHED", "You can keep at most " + MAX_METHODS + " payment methods");
        PaymentMethod m = new PaymentMethod();
        m.type = type;
        switch (type) {
            case "CASH" -> {
                for (PaymentMethod x : mine) if (x.type.equals("CASH")) throw new ApiError(409, "DUPLICATE", "Cash is already on your list");
            }
            case "JAZZCASH", "EASYPAISA" -> {
                m.accountTitle = required(c, "accountTitle", "Enter the account title");
                m.accountNumber = required(c, "accountNumber", "Enter the mobile wallet number").replaceAll("[\\s-]", "");
                if (!WALLET_NUMBER.matcher(m.accountNumber).matches())
                    throw new ApiError(400, "VALIDATION_ERROR", "Wallet numbers look like 03XXXXXXXXX");
            }
            default -> {
                m.accountTitle = required(c, "accountTitle", "Enter the account title");
                m.bankName = required(c, "bankName", "Enter the bank name");
                m.accountNumber = required(c, "accountNumber", "Enter the IBAN").replaceAll("\\s", "").toUpperCase(Locale.ROOT);
                if (!PK_IBAN.matcher(m.accountNumber).matches())
                    throw new ApiError(400, "VALIDATION_ERROR", "Enter a Pakistani IBAN: PK + 22 characters");
            }
        }
        for (PaymentMethod x : mine)
            if (m.accountNumber != null && m.accountNumber.equals(x.accountNumber) && m.type.equals(x.type))
                throw new ApiError(409, "DUPLICATE", "This account is already on your list");
        m.id = s.nextPaymentMethodId++;
        m.userId = c.user.id;
        // The first method is the default; a new one marked default takes over.
        if (mine.isEmpty() || Boolean.TRUE.equals(c.bool("isDefault"))) {
            for (PaymentMethod x : mine) x.isDefault = false;
            m.isDefault = true;
        }
        s.paymentMethods.add(m);
        return Call.created("Payment method added", json(m));
    }

    private static Reply deleteMethod(Call c, Store s) {
        PaymentMethod m = findMethod(c, s);
        s.paymentMethods.remove(m);
        if (m.isDefault) {
            for (PaymentMethod x : s.paymentMethods) {
                if (x.userId == m.userId) { x.isDefault = true; break; }
            }
        }
        return Call.ok("Payment method removed", null);
    }

    private static Reply makeDefault(Call c, Store s) {
        PaymentMethod m = findMethod(c, s);
        for (PaymentMethod x : s.paymentMethods) if (x.userId == m.userId) x.isDefault = x == m;
        return Call.ok("Default payment method updated", json(m));
    }

    private static PaymentMethod findMethod(Call c, Store s) {
        int id = pathId(c);
        for (PaymentMethod m : s.paymentMethods) if (m.id == id && m.userId == c.user.id) return m;
        throw new ApiError(404, "NOT_FOUND", "Payment method not found");
    }

    private static JsonObject json(PaymentMethod m) {
        return J.obj("id", m.id, "type", m.type, "accountTitle", m.accountTitle, "accountNumber", m.accountNumber,
                "bankName", m.bankName, "isDefault", m.isDefault);
    }

    // ── transactions ──────────────────────────────────────────────────────

    private static Reply transactions(Call c, Store s) {
        String role = c.query.getOrDefault("role", "all");
        int from = c.queryInt("cursor", 0, 0, Integer.MAX_VALUE);
        List<Pickup> mine = new ArrayList<>();
        for (int i = s.pickups.size() - 1; i >= 0; i--) {
            Pickup p = s.pickups.get(i);
            if (!"COMPLETED".equals(p.status)) continue;
            boolean keep = switch (role) {
                case "sold" -> p.sellerId == c.user.id;
                case "bought" -> p.buyerId == c.user.id;
                default -> p.sellerId == c.user.id || p.buyerId == c.user.id;
            };
            if (keep) mine.add(p);
        }
        List<JsonObject> items = new ArrayList<>();
        for (int i = from; i < Math.min(mine.size(), from + PAGE); i++) items.add(transaction(s, mine.get(i), c.user));
        Integer next = from + PAGE < mine.size() ? from + PAGE : null;
        return Call.ok(J.obj("items", items, "nextCursor", next));
    }

    private static Pickup findTransaction(Call c, Store s) {
        int id = pathId(c);
        for (Pickup p : s.pickups) {
            if (p.id != id || !"COMPLETED".equals(p.status)) continue;
            if (p.sellerId != c.user.id && p.buyerId != c.user.id) throw new ApiError(403, "FORBIDDEN", "This transaction isn't yours");
            return p;
        }
        throw new ApiError(404, "NOT_FOUND", "Transaction not found");
    }

    private static JsonObject transaction(Store s, Pickup p, User me) {
        double weight = p.finalWeight != null ? p.finalWeight : p.agreedWeight;
        double perKg = p.finalPrice != null ? p.finalPrice : p.agreedPrice;
        Instant done = completedAt(s, p);
        Instant windowEnds = done.plus(DISPUTE_WINDOW);
        List<JsonObject> disputes = new ArrayList<>();
        boolean openByMe = false, hasOpen = false;
        for (Dispute d : s.disputes) {
            if (d.transactionId != p.id) continue;
            disputes.add(J.obj("id", d.id, "status", d.status, "reason", d.reason, "outcome", d.outcome,
                    "raisedById", d.raisedById, "createdAt", d.createdAt));
            if ("OPEN".equals(d.status)) { hasOpen = true; if (d.raisedById == me.id) openByMe = true; }
        }
        String method = p.buyerPayment != null && p.buyerPayment.has("method") ? p.buyerPayment.get("method").getAsString() : "CASH";
        Double received = p.buyerPayment != null && p.buyerPayment.has("amount") ? p.buyerPayment.get("amount").getAsDouble() : null;
        return J.obj("id", p.id, "pickupId", p.id, "sellerId", p.sellerId, "buyerId", p.buyerId,
                "listingTitle", p.title, "material", p.material, "weight", weight, "pricePerKg", perKg,
                "amount", round(weight * perKg), "paymentMethod", method, "completedAt", done,
                "seller", OfferRoutes.party(s.users.get(p.sellerId)), "buyer", OfferRoutes.party(s.users.get(p.buyerId)),
                "myRole", p.sellerId == me.id ? "seller" : "buyer", "hasOpenDispute", hasOpen,
                "pickup", J.obj("id", p.id, "agreedPrice", p.agreedPrice, "agreedWeight", p.agreedWeight,
                        "verificationPhotos", p.photos),
                "disputes", disputes, "canDispute", !openByMe && Instant.now().isBefore(windowEnds),
                "disputeWindowEndsAt", windowEnds, "paymentStatus", p.buyerPayment == null ? null : "CONFIRMED",
                "receivedAmount", received, "handoverVerified", p.handoverVerified, "receiptCode", p.receiptCode);
    }

    /** When the pickup was first seen completed (pickups keep no completion time of their own). */
    static Instant completedAt(Store s, Pickup p) {
        return s.completedAt.computeIfAbsent(p.id, k -> Instant.now());
    }

    private static double amount(Pickup p) {
        double weight = p.finalWeight != null ? p.finalWeight : p.agreedWeight;
        return weight * (p.finalPrice != null ? p.finalPrice : p.agreedPrice);
    }

    // ── disputes ──────────────────────────────────────────────────────────

    private static Reply openDispute(Call c, Store s) {
        Pickup p = findTransaction(c, s);
        List<AnalysisRoutes.Part> parts = AnalysisRoutes.multipart(c);
        String reason = OfferRoutes.text(parts, "reason");
        if (reason == null || !REASONS.contains(reason.toUpperCase(Locale.ROOT)))
            throw new ApiError(400, "VALIDATION_ERROR", "Choose what went wrong");
        String description = OfferRoutes.text(parts, "description");
        if (description == null) throw new ApiError(400, "VALIDATION_ERROR", "Describe what happened");
        if (!Instant.now().isBefore(completedAt(s, p).plus(DISPUTE_WINDOW)))
            throw new ApiError(409, "WINDOW_CLOSED", "The 7-day window to report a problem has closed");
        for (Dispute d : s.disputes)
            if (d.transactionId == p.id && d.raisedById == c.user.id && "OPEN".equals(d.status))
                throw new ApiError(409, "DISPUTE_OPEN", "You already reported a problem with this deal");
        Dispute d = new Dispute();
        d.id = s.disputes.size() + 1;
        d.transactionId = p.id;
        d.raisedById = c.user.id;
        d.respondentId = p.sellerId == c.user.id ? p.buyerId : p.sellerId;
        d.reason = reason.toUpperCase(Locale.ROOT);
        d.description = description;
        List<String> photos = photos(s, parts);
        if (!photos.isEmpty()) d.evidence.add(new Evidence(s.nextEvidenceId++, c.user.id, null, photos, d.createdAt));
        s.disputes.add(d);
        return Call.created("Dispute opened", dispute(s, d, c.user));
    }

    private static Reply addEvidence(Call c, Store s) {
        Dispute d = findDispute(c, s);
        if (!"OPEN".equals(d.status)) throw new ApiError(409, "DISPUTE_CLOSED", "This dispute is closed");
        List<AnalysisRoutes.Part> parts = AnalysisRoutes.multipart(c);
        String note = OfferRoutes.text(parts, "note");
        List<String> photos = photos(s, parts);
        if (note == null && photos.isEmpty()) throw new ApiError(400, "VALIDATION_ERROR", "Add a note or a photo");
        d.evidence.add(new Evidence(s.nextEvidenceId++, c.user.id, note, photos, Instant.now()));
        return Call.ok("Evidence added", dispute(s, d, c.user));
    }

    private static Reply withdraw(Call c, Store s) {
        Dispute d = findDispute(c, s);
        if (d.raisedById != c.user.id) throw new ApiError(403, "FORBIDDEN", "Only the person who reported the problem can withdraw it");
        if (!"OPEN".equals(d.status)) throw new ApiError(409, "DISPUTE_CLOSED", "This dispute is closed");
        d.status = "WITHDRAWN";
        d.resolvedAt = Instant.now();
        return Call.ok("Dispute withdrawn", dispute(s, d, c.user));
    }

    /** The photo parts stored as uploads; their paths are relative to the server's origin. */
    private static List<String> photos(Store s, List<AnalysisRoutes.Part> parts) {
        List<String> out = new ArrayList<>();
        for (AnalysisRoutes.Part part : parts) {
            if (!part.name().equals("photos") || part.bytes().length == 0) continue;
            String[] kind = ProfileRoutes.imageKind(part.bytes());
            if (kind == null) throw new ApiError(400, "VALIDATION_ERROR", "Photos must be JPEG, PNG or WebP");
            String name = "evidence_" + Store.hex(8) + "." + kind[1];
            s.uploads.put(name, new Store.Upload(kind[0], part.bytes()));
            out.add("/uploads/" + name);
        }
        return out;
    }

    private static Dispute findDispute(Call c, Store s) {
        int id = pathId(c);
        for (Dispute d : s.disputes) {
            if (d.id != id) continue;
            if (d.raisedById != c.user.id && d.respondentId != c.user.id && !c.user.isStaff())
                throw new ApiError(403, "FORBIDDEN", "This dispute isn't yours");
            return d;
        }
        throw new ApiError(404, "NOT_FOUND", "Dispute not found");
    }

    static JsonObject dispute(Store s, Dispute d, User me) {
        Pickup p = null;
        for (Pickup x : s.pickups) if (x.id == d.transactionId) p = x;
        List<JsonObject> evidence = new ArrayList<>();
        for (Evidence e : d.evidence)
            evidence.add(J.obj("id", e.id(), "submittedById", e.submittedById(), "note", e.note(), "photoUrls", e.photoUrls(),
                    "createdAt", e.createdAt(), "submittedBy", OfferRoutes.party(s.users.get(e.submittedById()))));
        boolean open = "OPEN".equals(d.status);
        return J.obj("id", d.id, "transactionId", d.transactionId, "raisedById", d.raisedById, "respondentId", d.respondentId,
                "reason", d.reason, "description", d.description, "status", d.status, "outcome", d.outcome,
                "resolutionNote", d.resolutionNote, "resolvedAt", d.resolvedAt, "createdAt", d.createdAt,
                "raisedBy", OfferRoutes.party(s.users.get(d.raisedById)), "respondent", OfferRoutes.party(s.users.get(d.respondentId)),
                "transaction", p == null ? null : J.obj("id", p.id, "listingTitle", p.title, "amount", round(amount(p))),
                "evidence", evidence,
                "myRole", d.raisedById == me.id ? "raiser" : d.respondentId == me.id ? "respondent" : null,
                "canAddEvidence", open && (d.raisedById == me.id || d.respondentId == me.id),
                "canWithdraw", open && d.raisedById == me.id);
    }

    private static int pathId(Call c) {
        try { return Integer.parseInt(c.params.get("id")); } catch (NumberFormatException e) { return -1; }
    }

    private static String required(Call c, String field, String message) {
        String v = c.str(field);
        if (v == null) throw new ApiError(400, "VALIDATION_ERROR", message);
        return v;
    }

    private static double round(double v) { return Math.round(v * 100.0) / 100.0; }
}
