// Stand-in for the app's backend REST server (the real one can't be had here).
// MapRoutes: the local dealer map (dealers near a point, filtered by material and badge), a
// dealer's public profile with stock and reviews, the favourite toggle, adding a review, and the
// user's saved locations.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.Call.ApiError;
import standin.Call.Reply;
import standin.Store.User;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

final class MapRoutes {
    private MapRoutes() {}

    static final class Review {
        int id, reviewerId, dealerId, rating;
        String comment;
        final Instant createdAt = Instant.now().truncatedTo(ChronoUnit.MILLIS);
    }

    static final class Place {
        int id, userId;
        String label;
        double lat, lon;
    }

    static void register(StandInServer.Router r, Store s) {
        r.signedIn("GET", "map/dealers", c -> nearby(c, s));
        r.signedIn("GET", "dealers/{id}", c -> Call.ok(profile(s, dealer(c, s), c.user)));
        r.signedIn("POST", "dealers/{id}/favorite", c -> toggleFavorite(c, s));
        r.signedIn("POST", "dealers/{id}/reviews", c -> review(c, s));
        r.signedIn("GET", "locations", c -> Call.ok(places(s, c.user)));
        r.signedIn("POST", "locations", c -> addPlace(c, s));
        r.signedIn("DELETE", "locations/{id}", c -> removePlace(c, s));
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double query(Call c, String name, Double fallback) {
        String v = c.query.get(name);
        if (v == null || v.isBlank()) {
            if (fallback != null) return fallback;
            throw new ApiError(400, "VALIDATION_ERROR", name + " is required");
        }
        try { return Double.parseDouble(v.trim()); } catch (NumberFormatException e) {
            throw new ApiError(400, "VALIDATION_ERROR", name + " must be a number");
        }
    }

    private static boolean sells(Store s, User u, String material) {
        for (Store.Listing l : s.listings)
            if (l.userId == u.id && "active".equals(l.status) && material.equalsIgnoreCase(l.material)) return true;
        return false;
    }

    private static double rating(Store s, int dealerId, int[] count) {
        double sum = 0;
        for (Review r : s.dealerReviews) if (r.dealerId == dealerId) { sum += r.rating; count[0]++; }
        return count[0] == 0 ? 0.0 : Math.round(sum / count[0] * 10) / 10.0;
    }

    private static Reply nearby(Call c, Store s) {
        double lat = query(c, "lat", null), lon = query(c, "lon", null), radius = query(c, "radius", 10.0);
        if (radius <= 0 || radius > 200) throw new ApiError(400, "VALIDATION_ERROR", "radius must be from 0 to 200 km");
        String material = c.query.get("material"), badge = c.query.get("badge");
        List<JsonObject> out = new ArrayList<>();
        List<User> found = new ArrayList<>();
        for (User u : s.users.values()) {
            double[] at = s.dealerPlaces.get(u.id);
            if (at == null || u.id == c.user.id) continue;
            if (distanceKm(lat, lon, at[0], at[1]) > radius) continue;
            if (material != null && !material.isBlank() && !sells(s, u, material)) continue;
            if (badge != null && !badge.isBlank() && !badges(s, u).contains(badge.toLowerCase(Locale.ROOT))) continue;
            found.add(u);
        }
        found.sort(Comparator.comparingDouble(u -> distanceKm(lat, lon, s.dealerPlaces.get(u.id)[0], s.dealerPlaces.get(u.id)[1])));
        for (User u : found) {
            double[] at = s.dealerPlaces.get(u.id);
            int[] n = {0};
            double avg = rating(s, u.id, n);
            out.add(J.obj("id", u.id, "name", u.name, "latitude", at[0], "longitude", at[1], "averageRating", avg,
                    "reviewCount", n[0], "location", u.location, "photoUrl", u.photoUrl,
                    "distance", Math.round(distanceKm(lat, lon, at[0], at[1]) * 10) / 10.0,
                    "isFavorited", s.favoriteDealers.getOrDefault(c.user.id, new HashSet<>()).contains(u.id),
                    "badges", badges(s, u)));
        }
        return Call.ok(out);
    }

    /** "verified" for a verified e-mail, "top_rated" for 4.5 stars over 3 or more reviews. */
    private static List<String> badges(Store s, User u) {
        List<String> b = new ArrayList<>();
        if (u.emailVerified) b.add("verified");
        int[] n = {0};
        if (rating(s, u.id, n) >= 4.5 && n[0] >= 3) b.add("top_rated");
        return b;
    }

    private static User dealer(Call c, Store s) {
        User u;
        try { u = s.users.get(Integer.parseInt(c.params.get("id"))); } catch (NumberFormatException e) { u = null; }
        if (u == null || u.isStaff()) throw new ApiError(404, "NOT_FOUND", "Dealer not found");
        return u;
    }

    static JsonObject profile(Store s, User d, User viewer) {
        List<JsonObject> stock = new ArrayList<>();
        double[] at = s.dealerPlaces.get(d.id);
        for (Store.Listing l : s.listings)
            if (l.userId == d.id && "active".equals(l.status))
                stock.add(J.obj("id", l.id, "title", l.title, "material", l.material, "price", l.price,
                        "weight", l.weight != null ? l.weight : l.quantity, "unit", l.unit,
                        "imageUrl", l.images.isEmpty() ? null : l.images.get(0),
                        "latitude", at == null ? null : at[0], "longitude", at == null ? null : at[1], "userId", d.id));
        List<JsonObject> reviews = new ArrayList<>();
        for (int i = s.dealerReviews.size() - 1; i >= 0; i--) {
            Review r = s.dealerReviews.get(i);
            if (r.dealerId != d.id) continue;
            User who = s.users.get(r.reviewerId);
            reviews.add(J.obj("id", r.id, "rating", r.rating, "comment", r.comment, "createdAt", r.createdAt,
                    "reviewer", J.obj("id", who.id, "name", who.name, "photoUrl", who.photoUrl)));
        }
        int[] n = {0};
        double avg = rating(s, d.id, n);
        int followers = 0;
        for (var set : s.favoriteDealers.values()) if (set.contains(d.id)) followers++;
        List<JsonObject> badges = new ArrayList<>();
        for (String b : badges(s, d)) badges.add(J.obj("code", b));
        return J.obj("id", d.id, "name", d.name, "location", d.location, "photoUrl", d.photoUrl,
                "averageRating", avg, "reviewCount", n[0], "role", d.role, "listings", stock,
                "reviewsReceived", reviews,
                "isFavorited", s.favoriteDealers.getOrDefault(viewer.id, new HashSet<>()).contains(d.id),
                "badges", badges, "followerCount", followers);
    }

    private static Reply toggleFavorite(Call c, Store s) {
        User d = dealer(c, s);
        if (d.id == c.user.id) throw new ApiError(400, "VALIDATION_ERROR", "You can't favourite yourself");
        var set = s.favoriteDealers.computeIfAbsent(c.user.id, k -> new HashSet<>());
        boolean now = !set.remove(d.id);
        if (now) set.add(d.id);
        return Call.ok(now ? "Added to favourites" : "Removed from favourites", J.obj("favorited", now));
    }

    static Review addReview(Store s, User from, int dealerId, int rating, String comment) {
        Review r = new Review();
        r.id = s.dealerReviews.size() + 1;
        r.reviewerId = from.id;
        r.dealerId = dealerId;
        r.rating = rating;
        r.comment = comment;
        s.dealerReviews.add(r);
        return r;
    }

    private static Reply review(Call c, Store s) {
        User d = dealer(c, s);
        if (d.id == c.user.id) throw new ApiError(400, "VALIDATION_ERROR", "You can't review yourself");
        JsonElement e = c.json().get("rating");
        int rating = e != null && e.isJsonPrimitive() ? e.getAsInt() : 0;
        if (rating < 1 || rating > 5) throw new ApiError(400, "VALIDATION_ERROR", "Rating must be from 1 to 5");
        for (Review r : s.dealerReviews)
            if (r.dealerId == d.id && r.reviewerId == c.user.id)
                throw new ApiError(409, "ALREADY_REVIEWED", "You already reviewed this dealer");
        if (MarketRoutes.completedDeals(s, c.user.id, d.id).isEmpty())
            throw new ApiError(403, "NO_COMPLETED_DEAL", "You can review " + d.name + " after you complete a deal with them");
        Review r = addReview(s, c.user, d.id, rating, c.str("comment"));
        return Call.created("Review added", J.obj("id", r.id, "reviewerId", r.reviewerId, "dealerId", r.dealerId,
                "rating", r.rating, "comment", r.comment, "createdAt", r.createdAt));
    }

    private static List<JsonObject> places(Store s, User u) {
        List<JsonObject> out = new ArrayList<>();
        for (Place p : s.savedPlaces)
            if (p.userId == u.id) out.add(J.obj("id", p.id, "label", p.label, "latitude", p.lat, "longitude", p.lon));
        return out;
    }

    private static Reply addPlace(Call c, Store s) {
        String label = c.str("label");
        if (label == null) throw new ApiError(400, "VALIDATION_ERROR", "Give the place a name");
        JsonElement lat = c.json().get("latitude"), lon = c.json().get("longitude");
        if (lat == null || lon == null || !lat.isJsonPrimitive() || !lon.isJsonPrimitive())
            throw new ApiError(400, "VALIDATION_ERROR", "latitude and longitude are required");
        Place p = new Place();
        p.id = s.nextPlaceId++;
        p.userId = c.user.id;
        p.label = label;
        p.lat = lat.getAsDouble();
        p.lon = lon.getAsDouble();
        if (Math.abs(p.lat) > 90 || Math.abs(p.lon) > 180) throw new ApiError(400, "VALIDATION_ERROR", "That isn't a place on the map");
        s.savedPlaces.add(p);
        return Call.created("Location saved", J.obj("id", p.id, "label", p.label, "latitude", p.lat, "longitude", p.lon));
    }

    private static Reply removePlace(Call c, Store s) {
        String id = c.params.get("id");
        boolean removed = s.savedPlaces.removeIf(p -> p.userId == c.user.id && String.valueOf(p.id).equals(id));
        if (!removed) throw new ApiError(404, "NOT_FOUND", "Saved location not found");
        return Call.ok("Location removed", J.obj("message", "Location removed", "success", true));
    }
}
