// Stand-in for the app's backend REST server (the real one can't be had here).
// MarketRoutes: the buyer's side of the marketplace: saved searches (save, rename, delete, results),
// favourites (saved listings with price-drop marks, followed dealers with listing alerts, alert
// settings), dealer review eligibility and editing one's review, and auctions (browse by material,
// detail, bid, start one on my listing, cancel before the first bid, my auctions). An auction that
// runs out is settled on the next read: the top bid at or over the reserve wins an accepted offer.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.Call.ApiError;
import standin.Call.Reply;
import standin.Store.Listing;
import standin.Store.User;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Routes added by register read and change the shared Store, which holds saved searches, saved
 * listings, follows and auctions in its lists and per-user maps. Saved searches are matched
 * against the current listings on every read, and newMatches counts the matches created after
 * seenAt; results moves seenAt forward only after it has built its reply, so that reply still
 * shows the old count. Saved listings and followed dealers each keep membership in one per-user
 * set and their timestamps in a second map, and their pages list the newest first. Every route
 * that reads auctions calls settle first, so a LIVE auction whose time has run out becomes SOLD,
 * with an ACCEPTED offer at the top bid, or NO_SALE before it is shown, bid on or cancelled.
 */
final class MarketRoutes {
    private MarketRoutes() {}

    static final class SavedSearch {
        int id, userId;
        String name, material, keywords;
        Double maxPricePerKg, minWeightKg, latitude, longitude, radiusKm;
        boolean active = true;
        Instant createdAt = Instant.now(), seenAt = createdAt;
    }

    /** When a user saved a listing and what it cost then. */
    record Saved(Instant at, Double price) {}

    /** When a user followed a dealer and whether they want new-listing alerts. */
    static final class Follow {
        Instant at = Instant.now();
        boolean alerts = true;
    }

    static final class Auction {
        int id, listingId, sellerId;
        double startPricePerKg, minIncrementPerKg;
        Double reservePricePerKg;
        String status = "LIVE";
        Integer winningOfferId;
        Instant createdAt = Instant.now(), endsAt;
        final List<Bid> bids = new ArrayList<>();

        Bid top() { return bids.isEmpty() ? null : bids.get(bids.size() - 1); }
    }

    record Bid(int id, int bidderId, double pricePerKg, Instant at) {}

    static void register(StandInServer.Router r, Store s) {
        r.signedIn("GET", "saved-searches", c -> searches(c, s));
        r.signedIn("POST", "saved-searches", c -> createSearch(c, s));
        r.signedIn("PATCH", "saved-searches/{id}", c -> updateSearch(c, s));
        r.signedIn("DELETE", "saved-searches/{id}", c -> deleteSearch(c, s));
        r.signedIn("GET", "saved-searches/{id}/results", c -> results(c, s));
        r.signedIn("GET", "favorites", c -> savedListings(c, s));
        r.signedIn("GET", "favorites/settings", c -> Call.ok(J.obj("savedListingAlerts", s.savedListingAlerts.getOrDefault(c.user.id, true))));
        r.signedIn("PATCH", "favorites/settings", c -> setSettings(c, s));
        r.signedIn("GET", "favorites/dealers", c -> followed(c, s));
        r.signedIn("PATCH", "favorites/dealers/{id}", c -> dealerAlerts(c, s));
        r.signedIn("PUT", "listings/{id}/save", c -> save(c, s, true));
        r.signedIn("DELETE", "listings/{id}/save", c -> save(c, s, false));
        r.signedIn("PUT", "dealers/{id}/favorite", c -> follow(c, s, true));
        r.signedIn("DELETE", "dealers/{id}/favorite", c -> follow(c, s, false));
        r.signedIn("GET", "dealers/{id}/review-eligibility", c -> eligibility(c, s));
        r.signedIn("PATCH", "dealers/{id}/reviews/{reviewId}", c -> editReview(c, s));
        r.signedIn("GET", "auctions", c -> auctions(c, s));
        r.signedIn("GET", "auctions/mine", c -> myAuctions(c, s));
        r.signedIn("POST", "auctions", c -> startAuction(c, s));
        r.signedIn("GET", "auctions/{id}", c -> Call.ok(json(s, auction(c, s), c.user)));
        r.signedIn("POST", "auctions/{id}/bids", c -> bid(c, s));
        r.signedIn("POST", "auctions/{id}/cancel", c -> cancelAuction(c, s));
    }

    /** {average rating (1 decimal), review count} of a dealer. */
    static double[] rating(Store s, int dealerId) {
        double sum = 0;
        int n = 0;
        for (MapRoutes.Review r : s.dealerReviews) if (r.dealerId == dealerId) { sum += r.rating; n++; }
        return new double[] {n == 0 ? 0.0 : Math.round(sum / n * 10) / 10.0, n};
    }

    // ── saved searches ────────────────────────────────────────────────────

    private static Reply searches(Call c, Store s) {
        List<JsonObject> out = new ArrayList<>();
        for (SavedSearch x : s.savedSearches) if (x.userId == c.user.id) out.add(json(s, x));
        return Call.ok(out);
    }

    private static SavedSearch search(Call c, Store s) {
        int id = ProRoutes.intParam(c, "id");
        for (SavedSearch x : s.savedSearches) {
            if (x.id != id) continue;
            if (x.userId != c.user.id) throw new ApiError(403, "FORBIDDEN", "This saved search isn't yours");
            return x;
        }
        throw new ApiError(404, "NOT_FOUND", "Saved search not found");
    }

    private static Reply createSearch(Call c, Store s) {
        SavedSearch x = new SavedSearch();
        x.userId = c.user.id;
        apply(c, x);
        if (x.material == null && x.keywords == null && x.maxPricePerKg == null && x.minWeightKg == null && x.radiusKm == null)
            throw new ApiError(400, "VALIDATION_ERROR", "Add a material, keywords or another filter to save this search");
        long mine = s.savedSearches.stream().filter(y -> y.userId == c.user.id).count();
        if (mine >= 20) throw new ApiError(400, "LIMIT_REACHED", "You can keep up to 20 saved searches");
        if (x.name == null) x.name = summary(x);
        x.id = s.savedSearches.stream().mapToInt(y -> y.id).max().orElse(0) + 1;
        s.savedSearches.add(x);
        return Call.created("Search saved", json(s, x));
    }

    private static Reply updateSearch(Call c, Store s) {
        SavedSearch x = search(c, s);
        apply(c, x);
        if (x.name == null) x.name = summary(x);
        return Call.ok("Search updated", json(s, x));
    }

    private static void apply(Call c, SavedSearch x) {
        JsonObject b = c.json();
        if (b.has("name")) {
            String n = c.str("name");
            if (n == null) throw new ApiError(400, "VALIDATION_ERROR", "Give the search a name");
            if (n.length() > 60) throw new ApiError(400, "VALIDATION_ERROR", "Keep the name under 60 characters");
            x.name = n;
        }
        if (b.has("material")) x.material = c.str("material") == null ? null : c.str("material").toLowerCase(Locale.ROOT);
        if (b.has("keywords")) x.keywords = c.str("keywords");
        if (b.has("maxPricePerKg")) x.maxPricePerKg = positive(b, "maxPricePerKg");
        if (b.has("minWeightKg")) x.minWeightKg = positive(b, "minWeightKg");
        if (b.has("latitude")) x.latitude = ListingRoutes.num(b, "latitude");
        if (b.has("longitude")) x.longitude = ListingRoutes.num(b, "longitude");
        if (b.has("radiusKm")) x.radiusKm = positive(b, "radiusKm");
        if (x.radiusKm != null && (x.latitude == null || x.longitude == null))
            throw new ApiError(400, "VALIDATION_ERROR", "A distance needs a location");
        Boolean active = c.bool("active");
        if (active != null) x.active = active;
    }

    private static Double positive(JsonObject b, String field) {
        Double v = ListingRoutes.num(b, field);
        if (v != null && v <= 0) throw new ApiError(400, "VALIDATION_ERROR", field + " must be above 0");
        return v;
    }

    private static Reply deleteSearch(Call c, Store s) {
        s.savedSearches.remove(search(c, s));
        return Call.ok("Search deleted", J.obj("deleted", true));
    }

    private static String summary(SavedSearch x) {
        List<String> parts = new ArrayList<>();
        if (x.material != null) parts.add(Character.toUpperCase(x.material.charAt(0)) + x.material.substring(1));
        if (x.keywords != null) parts.add("\"" + x.keywords + "\"");
        if (x.maxPricePerKg != null) parts.add("up to Rs " + plain(x.maxPricePerKg) + "/kg");
        if (x.minWeightKg != null) parts.add(plain(x.minWeightKg) + "+ kg");
        if (x.radiusKm != null) parts.add("within " + plain(x.radiusKm) + " km");
        return parts.isEmpty() ? "All listings" : String.join(" · ", parts);
    }

    private static String plain(double d) { return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d); }

    private static List<Listing> matches(Store s, SavedSearch x) {
        ListingRoutes.publishDue(s);
        List<Listing> out = new ArrayList<>();
        for (Listing l : s.listings) {
            if (!"active".equals(l.status) || l.userId == x.userId) continue;
            if (x.material != null && !x.material.equals(l.material)) continue;
            if (x.keywords != null) {
                String hay = ((l.title == null ? "" : l.title) + " " + (l.description == null ? "" : l.description)).toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String w : x.keywords.toLowerCase(Locale.ROOT).split("\\s+")) if (!hay.contains(w)) all = false;
                if (!all) continue;
            }
            if (x.maxPricePerKg != null && (l.price == null || !"kg".equalsIgnoreCase(l.unit) || l.price > x.maxPricePerKg)) continue;
            if (x.minWeightKg != null && (l.weight == null || l.weight < x.minWeightKg)) continue;
            if (x.radiusKm != null && (l.latitude == null || l.longitude == null
                    || MapRoutes.distanceKm(x.latitude, x.longitude, l.latitude, l.longitude) > x.radiusKm)) continue;
            out.add(l);
        }
        out.sort(Comparator.comparing((Listing l) -> l.createdAt).reversed());
        return out;
    }

    private static JsonObject json(Store s, SavedSearch x) {
        int fresh = 0;
        for (Listing l : matches(s, x)) if (l.createdAt.isAfter(x.seenAt)) fresh++;
        return J.obj("id", x.id, "name", x.name, "material", x.material, "keywords", x.keywords,
                "maxPricePerKg", x.maxPricePerKg, "minWeightKg", x.minWeightKg, "latitude", x.latitude,
                "longitude", x.longitude, "radiusKm", x.radiusKm, "active", x.active, "summary", summary(x),
                "newMatches", x.active ? fresh : 0);
    }

    /** The listings the search matches now; opening them clears its count of new matches. */
    private static Reply results(Call c, Store s) {
        SavedSearch x = search(c, s);
        List<JsonObject> items = new ArrayList<>();
        for (Listing l : matches(s, x))
            items.add(J.obj("id", l.id, "title", l.title, "material", l.material, "price", l.price, "weight", l.weight,
                    "unit", l.unit, "imageUrl", l.images.isEmpty() ? null : l.images.get(0),
                    "pricePerKg", "kg".equalsIgnoreCase(l.unit) ? l.price : null, "createdAt", l.createdAt));
        JsonObject search = json(s, x);
        x.seenAt = Instant.now();
        return Call.ok(J.obj("search", search, "items", items));
    }

    // ── favourites ────────────────────────────────────────────────────────

    private static Reply save(Call c, Store s, boolean on) {
        int id = ProRoutes.intParam(c, "id");
        Listing l = OfferRoutes.listing(s, id);
        Set<Integer> set = s.favoriteListings.computeIfAbsent(c.user.id, k -> new HashSet<>());
        Map<Integer, Saved> meta = s.savedListings.computeIfAbsent(c.user.id, k -> new HashMap<>());
        if (on) {
            if (l == null || !"active".equals(l.status)) throw new ApiError(404, "NOT_FOUND", "This listing is no longer available");
            if (l.userId == c.user.id) throw new ApiError(400, "OWN_LISTING", "You can't save your own listing");
            if (set.add(id)) meta.put(id, new Saved(Instant.now(), l.price));
        } else {
            set.remove(id);
            meta.remove(id);
        }
        return Call.ok(on ? "Saved" : "Removed from saved", J.obj("listingId", id, "saved", on));
    }

    private static Reply savedListings(Call c, Store s) {
        int page = c.queryInt("page", 1, 1, 100_000), limit = c.queryInt("limit", 20, 1, 100);
        Map<Integer, Saved> meta = s.savedListings.getOrDefault(c.user.id, Map.of());
        List<Integer> ids = new ArrayList<>(s.favoriteListings.getOrDefault(c.user.id, Set.of()));
        ids.sort(Comparator.comparing((Integer id) -> meta.containsKey(id) ? meta.get(id).at() : Instant.EPOCH).reversed());
        int total = ids.size(), totalPages = (total + limit - 1) / limit, from = Math.min((page - 1) * limit, total);
        List<JsonObject> items = new ArrayList<>();
        for (int id : ids.subList(from, Math.min(from + limit, total))) {
            Listing l = OfferRoutes.listing(s, id);
            if (l == null) continue;
            Saved m = meta.get(id);
            boolean available = "active".equals(l.status);
            items.add(J.obj("listingId", id, "savedAt", m == null ? null : m.at(), "priceAtSave", m == null ? null : m.price(),
                    "priceDropped", m != null && m.price() != null && l.price != null && l.price < m.price(),
                    "available", available, "unavailableReason", available ? null : l.status,
                    "listing", ListingRoutes.json(s, l, c.user)));
        }
        return Call.ok(J.obj("items", items, "pagination", J.obj("page", page, "limit", limit, "total", total,
                "totalPages", totalPages, "hasNext", page < totalPages, "hasPrev", page > 1 && total > 0)));
    }

    private static Reply setSettings(Call c, Store s) {
        Boolean on = c.bool("savedListingAlerts");
        if (on == null) throw new ApiError(400, "VALIDATION_ERROR", "savedListingAlerts is required");
        s.savedListingAlerts.put(c.user.id, on);
        return Call.ok("Settings saved", J.obj("savedListingAlerts", on));
    }

    private static User dealer(Call c, Store s) {
        User u = s.users.get(ProRoutes.intParam(c, "id"));
        if (u == null || u.isStaff()) throw new ApiError(404, "NOT_FOUND", "Dealer not found");
        return u;
    }

    private static Reply follow(Call c, Store s, boolean on) {
        User d = dealer(c, s);
        if (d.id == c.user.id) throw new ApiError(400, "VALIDATION_ERROR", "You can't follow yourself");
        Set<Integer> set = s.favoriteDealers.computeIfAbsent(c.user.id, k -> new HashSet<>());
        String key = c.user.id + ":" + d.id;
        if (on) {
            if (set.add(d.id)) s.follows.put(key, new Follow());
        } else {
            set.remove(d.id);
            s.follows.remove(key);
        }
        return Call.ok(on ? "Following" : "Unfollowed", J.obj("dealerId", d.id, "favorited", on));
    }

    private static Reply followed(Call c, Store s) {
        int page = c.queryInt("page", 1, 1, 100_000), limit = c.queryInt("limit", 20, 1, 100);
        List<Integer> ids = new ArrayList<>(s.favoriteDealers.getOrDefault(c.user.id, Set.of()));
        ids.sort(Comparator.comparing((Integer id) -> {
            Follow f = s.follows.get(c.user.id + ":" + id);
            return f == null ? Instant.EPOCH : f.at;
        }).reversed());
        int total = ids.size(), totalPages = (total + limit - 1) / limit, from = Math.min((page - 1) * limit, total);
        List<JsonObject> items = new ArrayList<>();
        for (int id : ids.subList(from, Math.min(from + limit, total))) {
            User d = s.users.get(id);
            if (d == null) continue;
            Follow f = s.follows.get(c.user.id + ":" + id);
            double[] r = rating(s, id);
            int active = 0;
            for (Listing l : s.listings) if (l.userId == id && "active".equals(l.status)) active++;
            List<String> badges = new ArrayList<>();
            if (d.emailVerified) badges.add("verified");
            if (r[0] >= 4.5 && r[1] >= 3) badges.add("top_rated");
            items.add(J.obj("dealerId", id, "name", d.name, "photoUrl", d.photoUrl, "location", d.location,
                    "averageRating", r[0], "reviewCount", (int) r[1], "badges", badges, "activeListings", active,
                    "newListingAlerts", f == null || f.alerts, "followedAt", f == null ? null : f.at));
        }
        return Call.ok(J.obj("items", items, "pagination", J.obj("page", page, "limit", limit, "total", total,
                "totalPages", totalPages, "hasNext", page < totalPages, "hasPrev", page > 1 && total > 0)));
    }

    private static Reply dealerAlerts(Call c, Store s) {
        User d = dealer(c, s);
        if (!s.favoriteDealers.getOrDefault(c.user.id, Set.of()).contains(d.id))
            throw new ApiError(404, "NOT_FOLLOWING", "Follow this dealer first");
        Boolean on = c.bool("newListingAlerts");
        if (on == null) throw new ApiError(400, "VALIDATION_ERROR", "newListingAlerts is required");
        s.follows.computeIfAbsent(c.user.id + ":" + d.id, k -> new Follow()).alerts = on;
        return Call.ok(on ? "Alerts on" : "Alerts off", J.obj("dealerId", d.id, "newListingAlerts", on));
    }

    // ── dealer reviews ────────────────────────────────────────────────────

    /** One review per dealer (as MapRoutes takes them); completed deals with the dealer are listed as pending until reviewed. */
    private static Reply eligibility(Call c, Store s) {
        User d = dealer(c, s);
        List<JsonObject> mine = new ArrayList<>();
        for (MapRoutes.Review r : s.dealerReviews)
            if (r.dealerId == d.id && r.reviewerId == c.user.id)
                mine.add(J.obj("id", r.id, "rating", r.rating, "comment", r.comment, "createdAt", r.createdAt));
        List<JsonObject> pending = new ArrayList<>();
        if (mine.isEmpty())
            for (PickupRoutes.Pickup p : completedDeals(s, c.user.id, d.id))
                pending.add(J.obj("pickupId", p.id, "completedAt", s.completedAt.get(p.id), "listingTitle", p.title));
        // The app reads the reason as a code ("self" hides the review button).
        String reason = d.id == c.user.id ? "self" : !mine.isEmpty() ? "already_reviewed"
                : completedDeals(s, c.user.id, d.id).isEmpty() ? "no_completed_deal" : null;
        return Call.ok(J.obj("canReview", reason == null, "pending", pending, "mine", mine, "reason", reason));
    }

    /** The completed pickups between two users, either side selling: the deals a review may come from. */
    static List<PickupRoutes.Pickup> completedDeals(Store s, int userId, int dealerId) {
        List<PickupRoutes.Pickup> out = new ArrayList<>();
        for (PickupRoutes.Pickup p : s.pickups) {
            boolean between = (p.sellerId == dealerId && p.buyerId == userId) || (p.buyerId == dealerId && p.sellerId == userId);
            if (between && "COMPLETED".equals(p.status)) out.add(p);
        }
        return out;
    }

    private static Reply editReview(Call c, Store s) {
        User d = dealer(c, s);
        int rid = ProRoutes.intParam(c, "reviewId");
        for (MapRoutes.Review r : s.dealerReviews) {
            if (r.id != rid || r.dealerId != d.id) continue;
            if (r.reviewerId != c.user.id) throw new ApiError(403, "FORBIDDEN", "You can only edit your own review");
            JsonElement e = c.json().get("rating");
            int rating = e != null && e.isJsonPrimitive() ? e.getAsInt() : 0;
            if (rating < 1 || rating > 5) throw new ApiError(400, "VALIDATION_ERROR", "Rating must be from 1 to 5");
            r.rating = rating;
            r.comment = c.str("comment");
            return Call.ok("Review updated", J.obj("id", r.id, "reviewerId", r.reviewerId, "dealerId", r.dealerId,
                    "rating", r.rating, "comment", r.comment, "createdAt", r.createdAt));
        }
        throw new ApiError(404, "NOT_FOUND", "Review not found");
    }

    // ── auctions ──────────────────────────────────────────────────────────

    /** Ends auctions whose time ran out: SOLD to the top bid at or over the reserve (an accepted offer), else NO_SALE. */
    static void settle(Store s) {
        Instant now = Instant.now();
        for (Auction a : s.auctions) {
            if (!"LIVE".equals(a.status) || a.endsAt.isAfter(now)) continue;
            Bid top = a.top();
            Listing l = OfferRoutes.listing(s, a.listingId);
            if (top == null || l == null || (a.reservePricePerKg != null && top.pricePerKg() < a.reservePricePerKg)) {
                a.status = "NO_SALE";
                continue;
            }
            OfferRoutes.Offer o = new OfferRoutes.Offer();
            o.id = s.offers.size() + 1;
            o.listingId = a.listingId;
            o.buyerId = top.bidderId();
            o.proposedById = top.bidderId();
            o.price = top.pricePerKg();
            o.weight = l.weight == null ? 0 : l.weight;
            o.status = "ACCEPTED";
            o.steps.add(new OfferRoutes.Step(s.nextOfferStepId++, top.bidderId(), o.price, o.weight, "ACCEPTED", a.endsAt));
            s.offers.add(o);
            a.winningOfferId = o.id;
            a.status = "SOLD";
        }
    }

    private static Auction auction(Call c, Store s) {
        settle(s);
        int id = ProRoutes.intParam(c, "id");
        for (Auction a : s.auctions) if (a.id == id) return a;
        throw new ApiError(404, "NOT_FOUND", "Auction not found");
    }

    static double minimumBid(Auction a) {
        Bid top = a.top();
        return top == null ? a.startPricePerKg : ListingRoutes.round(top.pricePerKg() + a.minIncrementPerKg);
    }

    private static JsonObject json(Store s, Auction a, User viewer) {
        Bid top = a.top();
        Listing l = OfferRoutes.listing(s, a.listingId);
        boolean mine = a.sellerId == viewer.id;
        Map<Integer, Integer> numbers = new LinkedHashMap<>();
        for (Bid b : a.bids) numbers.putIfAbsent(b.bidderId(), numbers.size() + 1);
        List<JsonObject> bids = new ArrayList<>();
        for (int i = a.bids.size() - 1; i >= 0; i--) {
            Bid b = a.bids.get(i);
            bids.add(J.obj("id", b.id(), "pricePerKg", b.pricePerKg(), "createdAt", b.at(),
                    "bidder", b.bidderId() == viewer.id ? "You" : "Bidder " + numbers.get(b.bidderId()), "mine", b.bidderId() == viewer.id));
        }
        return J.obj("id", a.id, "listingId", a.listingId, "startPricePerKg", a.startPricePerKg,
                "minIncrementPerKg", a.minIncrementPerKg, "currentPricePerKg", top == null ? null : top.pricePerKg(),
                "bidCount", a.bids.size(), "endsAt", a.endsAt, "status", a.status,
                "minimumBid", "LIVE".equals(a.status) ? minimumBid(a) : null,
                "hasReserve", a.reservePricePerKg != null,
                "reserveMet", a.reservePricePerKg == null || (top != null && top.pricePerKg() >= a.reservePricePerKg),
                "reservePricePerKg", mine ? a.reservePricePerKg : null, "isMine", mine,
                "imLeading", top != null && top.bidderId() == viewer.id,
                "winningOfferId", mine || (top != null && top.bidderId() == viewer.id) ? a.winningOfferId : null,
                "listing", l == null ? null : J.obj("id", l.id, "title", l.title, "material", l.material, "weight", l.weight,
                        "unit", l.unit, "imageUrl", l.images.isEmpty() ? null : l.images.get(0), "location", l.location),
                "bids", bids);
    }

    private static Reply auctions(Call c, Store s) {
        settle(s);
        String material = c.query.get("material");
        List<Auction> live = new ArrayList<>();
        for (Auction a : s.auctions) {
            if (!"LIVE".equals(a.status)) continue;
            Listing l = OfferRoutes.listing(s, a.listingId);
            if (material != null && !material.isBlank() && (l == null || !material.trim().equalsIgnoreCase(l.material))) continue;
            live.add(a);
        }
        live.sort(Comparator.comparing((Auction a) -> a.endsAt));
        List<JsonObject> out = new ArrayList<>();
        for (Auction a : live) out.add(json(s, a, c.user));
        return Call.ok(out);
    }

    /** Auctions I started and auctions I bid on, newest first. */
    private static Reply myAuctions(Call c, Store s) {
        settle(s);
        List<JsonObject> out = new ArrayList<>();
        for (int i = s.auctions.size() - 1; i >= 0; i--) {
            Auction a = s.auctions.get(i);
            boolean bid = a.bids.stream().anyMatch(b -> b.bidderId() == c.user.id);
            if (a.sellerId == c.user.id || bid) out.add(json(s, a, c.user));
        }
        return Call.ok(out);
    }

    private static Reply startAuction(Call c, Store s) {
        settle(s);
        JsonObject b = c.json();
        Double lid = ListingRoutes.num(b, "listingId");
        Listing l = lid == null ? null : OfferRoutes.listing(s, lid.intValue());
        if (l == null || "removed".equals(l.status)) throw new ApiError(404, "NOT_FOUND", "Listing not found");
        if (l.userId != c.user.id) throw new ApiError(403, "FORBIDDEN", "You can only auction your own listing");
        if (!"active".equals(l.status)) throw new ApiError(400, "NOT_ACTIVE", "Only a live listing can be auctioned");
        if (l.weight == null || l.weight <= 0) throw new ApiError(400, "VALIDATION_ERROR", "Add the listing's weight first");
        for (Auction a : s.auctions)
            if (a.listingId == l.id && "LIVE".equals(a.status)) throw new ApiError(409, "AUCTION_EXISTS", "This listing is already on auction");
        Double start = ListingRoutes.num(b, "startPricePerKg"), reserve = ListingRoutes.num(b, "reservePricePerKg"), hours = ListingRoutes.num(b, "durationHours");
        if (start == null || start <= 0) throw new ApiError(400, "VALIDATION_ERROR", "Enter a starting price above 0");
        if (reserve != null && reserve < start) throw new ApiError(400, "VALIDATION_ERROR", "The reserve can't be below the starting price");
        if (hours == null || hours < 1 || hours > 168 || hours != Math.rint(hours))
            throw new ApiError(400, "VALIDATION_ERROR", "Run the auction for 1 to 168 hours");
        Auction a = new Auction();
        a.id = s.auctions.size() + 1;
        a.listingId = l.id;
        a.sellerId = c.user.id;
        a.startPricePerKg = start;
        a.reservePricePerKg = reserve;
        a.minIncrementPerKg = Math.max(1.0, Math.round(start * 0.02));
        a.endsAt = a.createdAt.plus(hours.longValue(), ChronoUnit.HOURS);
        s.auctions.add(a);
        return Call.created("Auction started", json(s, a, c.user));
    }

    private static Reply bid(Call c, Store s) {
        Auction a = auction(c, s);
        if (!"LIVE".equals(a.status)) throw new ApiError(400, "AUCTION_CLOSED", "This auction has ended");
        if (a.sellerId == c.user.id) throw new ApiError(400, "OWN_AUCTION", "You can't bid on your own auction");
        Double price = ListingRoutes.num(c.json(), "pricePerKg");
        if (price == null || price <= 0) throw new ApiError(400, "VALIDATION_ERROR", "Enter your bid per kg");
        Bid top = a.top();
        if (top != null && top.bidderId() == c.user.id) throw new ApiError(409, "ALREADY_LEADING", "You already have the top bid");
        double min = minimumBid(a);
        if (price < min) throw new ApiError(400, "BID_TOO_LOW", "Bid at least Rs " + plain(min) + "/kg").with("minimumBid", min);
        Bid b = new Bid(s.nextBidId++, c.user.id, price, Instant.now());
        a.bids.add(b);
        return Call.ok("Bid placed", json(s, a, c.user));
    }

    private static Reply cancelAuction(Call c, Store s) {
        Auction a = auction(c, s);
        if (a.sellerId != c.user.id) throw new ApiError(403, "FORBIDDEN", "Only the seller can cancel this auction");
        if (!"LIVE".equals(a.status)) throw new ApiError(400, "AUCTION_CLOSED", "This auction has already ended");
        if (!a.bids.isEmpty()) throw new ApiError(400, "HAS_BIDS", "An auction can't be cancelled once someone has bid");
        a.status = "CANCELLED";
        return Call.ok("Auction cancelled", json(s, a, c.user));
    }
}
