// Stand-in for the app's backend REST server (the real one can't be had here).
// ListingRoutes: the seller's side of listings: create (JSON, photos as URLs or data: URIs), read,
// update, delete, my listings, drafts (save, list, edit, publish, delete), scheduled publishing,
// price / title / description suggestions, the quality check, related listings, and featuring a
// listing (the offer, requests, cancelling). A listing's price is per unit (per kg for "kg"), as
// the app shows it. Drafts are listings with status "draft"; deleted ones keep status "removed".
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.Call.ApiError;
import standin.Call.Reply;
import standin.Store.Listing;
import standin.Store.User;

import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class ListingRoutes {
    private ListingRoutes() {}

    /** What featuring costs and how long it lasts, and where the seller pays. */
    static final int FEATURE_PRICE_PKR = 499, FEATURE_DAYS = 7;
    private static final List<JsonObject> FEATURE_METHODS = List.of(
            J.obj("method", "easypaisa", "label", "Easypaisa", "accountName", "ScrapEx Stand-in", "accountNumber", "03000000000"),
            J.obj("method", "jazzcash", "label", "JazzCash", "accountName", "ScrapEx Stand-in", "accountNumber", "03010000000"),
            J.obj("method", "bank", "label", "Bank transfer", "accountName", "ScrapEx Stand-in", "accountNumber", "0000123456789",
                    "bankName", "Stand-in Bank", "iban", "PK00STND0000000123456789"));
    static final Set<String> CONDITIONS = Set.of("excellent", "good", "average", "poor");
    /** The cities the app lists (its PakistanCities), with their coordinates: a listing placed by its own coordinates is named after the nearest. */
    private static final Object[][] CITIES = {
            {"Karachi", 24.8607, 67.0011}, {"Lahore", 31.5204, 74.3587}, {"Faisalabad", 31.4504, 73.135},
            {"Rawalpindi", 33.5651, 73.0169}, {"Gujranwala", 32.1877, 74.1945}, {"Peshawar", 34.0151, 71.5249},
            {"Multan", 30.1575, 71.5249}, {"Saidu Sharif", 34.75, 72.35}, {"Hyderabad", 25.396, 68.3772},
            {"Islamabad", 33.6844, 73.0479}, {"Quetta", 30.1798, 66.975}, {"Bahawalpur", 29.3544, 71.6911},
            {"Sargodha", 32.074, 72.6861}, {"Sialkot", 32.4945, 74.5229}, {"Sukkur", 27.7244, 68.8492},
            {"Larkana", 27.5589, 68.2099}, {"Sheikhupura", 31.713, 73.9783}, {"Mirpur Khas", 25.5251, 69.0159},
            {"Rahim Yar Khan", 28.4212, 70.2989}, {"Gujrat", 32.5742, 74.0754}, {"Jhang", 31.2781, 72.3117},
            {"Mardan", 34.1989, 72.0497}, {"Kasur", 31.1179, 74.4508}, {"Dera Ghazi Khan", 30.0489, 70.6389},
            {"Sahiwal", 30.6682, 73.1114}, {"Nawabshah", 26.2483, 68.4096}, {"Okara", 30.8014, 73.4489},
            {"Chiniot", 31.72, 72.9789}, {"Gwadar", 25.1264, 62.3254}, {"Muzaffarabad", 34.37, 73.47},
            {"Gilgit", 35.9208, 74.3089}, {"Mirpur", 33.1478, 73.7454}, {"Abbottabad", 34.1688, 73.2215},
            {"Kohat", 33.5869, 71.4414}, {"Jhelum", 32.9425, 73.7256}, {"Dera Ismail Khan", 31.8628, 70.9019},
            {"Swat", 35.2227, 72.4258}, {"Murree", 33.9072, 73.3943}, {"Skardu", 35.2981, 75.6333},
            {"Hasan Abdal", 33.8186, 72.6897}, {"Taxila", 33.7458, 72.7875}, {"Hub", 25.0292, 66.8856}};

    /** A request to feature a listing: REQUESTED until staff confirm the payment, then ACTIVE (or REJECTED); CANCELLED by the seller. */
    static final class FeatureRequest {
        int id, listingId, userId, days = FEATURE_DAYS, amountPkr = FEATURE_PRICE_PKR;
        String status = "REQUESTED", paymentMethod, paymentRef, note;
        Instant requestedAt = Instant.now(), endsAt;
    }

    static void register(StandInServer.Router r, Store s) {
        r.signedIn("POST", "listings", c -> create(c, s));
        r.signedIn("GET", "listings/me", c -> mine(c, s));
        r.signedIn("GET", "listings/me/features", c -> featureRequests(c, s));
        r.signedIn("GET", "listings/price-suggestion", c -> Call.ok(priceSuggestion(c, s)));
        r.signedIn("POST", "listings/quality-check", c -> Call.ok(quality(c.json())));
        r.signedIn("GET", "listings/suggest-title", c -> suggestTitles(c, s));
        r.signedIn("GET", "listings/suggest-description", c -> suggestDescriptions(c, s));
        r.signedIn("GET", "featured/offer", c -> Call.ok(J.obj("pricePkr", FEATURE_PRICE_PKR, "days", FEATURE_DAYS,
                "available", true, "methods", FEATURE_METHODS)));
        r.signedIn("GET", "listings/{id}", c -> detail(c, s));
        r.signedIn("PUT", "listings/{id}", c -> update(c, s));
        r.signedIn("DELETE", "listings/{id}", c -> delete(c, s));
        r.signedIn("POST", "listings/{id}/feature", c -> requestFeature(c, s));
        r.signedIn("DELETE", "listings/{id}/feature", c -> cancelFeature(c, s));
        r.signedIn("GET", "public/listings/{id}/related", c -> related(c, s));
        r.signedIn("GET", "drafts", c -> drafts(c, s));
        r.signedIn("POST", "drafts", c -> saveDraft(c, s));
        r.signedIn("PUT", "drafts/{id}", c -> updateDraft(c, s));
        r.signedIn("DELETE", "drafts/{id}", c -> deleteDraft(c, s));
        r.signedIn("POST", "drafts/{id}/publish", c -> publishDraft(c, s));
    }

    // ── create, read, update, delete ──────────────────────────────────────

    private static Reply create(Call c, Store s) {
        if (c.user.isStaff()) throw new ApiError(403, "FORBIDDEN", "Staff accounts can't sell");
        JsonObject b = c.json();
        String title = c.str("title");
        if (title == null) throw new ApiError(400, "VALIDATION_ERROR", "Title is required");
        if (title.length() < 5) throw new ApiError(400, "VALIDATION_ERROR", "The title needs at least 5 characters");
        if (c.str("material") == null) throw new ApiError(400, "VALIDATION_ERROR", "Pick a material");
        Double price = num(b, "price"), weight = num(b, "weight");
        if (price == null || price <= 0) throw new ApiError(400, "VALIDATION_ERROR", "Enter a price above 0");
        if (weight == null || weight <= 0) throw new ApiError(400, "VALIDATION_ERROR", "Enter a weight above 0");
        Listing l = new Listing();
        l.userId = c.user.id;
        l.location = c.user.location;
        fill(c, s, l, b);
        Instant at = scheduledAt(c);
        if (at != null && at.isAfter(Instant.now())) {
            l.scheduledAt = at;
            l.status = "scheduled";
        }
        add(s, l);
        return Call.created(at != null && "scheduled".equals(l.status) ? "Listing scheduled" : "Listing published", json(s, l, c.user));
    }

    /** Copies the request's fields onto the listing (absent fields are left as they are). */
    private static void fill(Call c, Store s, Listing l, JsonObject b) {
        if (c.str("title") != null) l.title = c.str("title");
        if (b.has("description")) l.description = c.str("description");
        if (c.str("material") != null) l.material = c.str("material").toLowerCase(Locale.ROOT);
        Double price = num(b, "price"), weight = num(b, "weight"), quantity = num(b, "quantity"), size = num(b, "size");
        if (price != null) {
            if (price <= 0) throw new ApiError(400, "VALIDATION_ERROR", "Enter a price above 0");
            l.price = price;
        }
        if (weight != null) {
            if (weight <= 0) throw new ApiError(400, "VALIDATION_ERROR", "Enter a weight above 0");
            l.weight = weight;
            if (quantity == null) l.quantity = weight;
        }
        if (quantity != null) l.quantity = quantity;
        if (size != null) l.size = size;
        if (c.str("unit") != null) l.unit = c.str("unit");
        if (l.unit == null) l.unit = "kg";
        String cond = c.str("condition");
        if (cond != null) {
            if (!CONDITIONS.contains(cond.toLowerCase(Locale.ROOT)))
                throw new ApiError(400, "VALIDATION_ERROR", "Condition must be Excellent, Good, Average or Poor");
            l.condition = cond;
        }
        if (l.condition == null) l.condition = "Good";
        Double lat = num(b, "latitude"), lng = num(b, "longitude");
        if (lat != null && lng != null) {
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180) throw new ApiError(400, "VALIDATION_ERROR", "That isn't a place on the map");
            l.latitude = lat;
            l.longitude = lng;
            l.location = nearestCity(lat, lng);
        }
        JsonElement imgs = b.get("images");
        if (imgs != null && imgs.isJsonArray()) {
            l.images = new ArrayList<>();
            for (JsonElement e : imgs.getAsJsonArray()) if (e.isJsonPrimitive()) l.images.add(image(s, e.getAsString()));
        }
        String one = c.str("imageUrl");
        if (one != null) {
            String url = image(s, one);
            l.images.remove(url);
            l.images.add(0, url);
        }
        if (l.images.size() > 10) throw new ApiError(400, "VALIDATION_ERROR", "Add up to 10 photos");
        l.updatedAt = Instant.now();
    }

    /** A data: URI is stored as an upload and answered with its URL; anything else is kept as sent. */
    private static String image(Store s, String v) {
        if (!v.startsWith("data:")) return v;
        int comma = v.indexOf(',');
        String head = comma < 0 ? "" : v.substring(5, comma);
        if (comma < 0 || !head.endsWith(";base64") || !head.startsWith("image/"))
            throw new ApiError(400, "VALIDATION_ERROR", "Photos must be images");
        byte[] bytes;
        try { bytes = Base64.getDecoder().decode(v.substring(comma + 1)); } catch (IllegalArgumentException e) {
            throw new ApiError(400, "VALIDATION_ERROR", "A photo could not be read");
        }
        String type = head.substring(0, head.length() - ";base64".length());
        String name = "listing-" + Store.hex(8) + "." + (type.endsWith("png") ? "png" : "jpg");
        s.uploads.put(name, new Store.Upload(type, bytes));
        return s.origin + "/uploads/" + name;
    }

    static void add(Store s, Listing l) {
        l.id = s.listings.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        s.listings.add(l);
    }

    /** Scheduled listings whose time has come go live. */
    static void publishDue(Store s) {
        Instant now = Instant.now();
        for (Listing l : s.listings)
            if ("scheduled".equals(l.status) && l.scheduledAt != null && !l.scheduledAt.isAfter(now)) {
                l.status = "active";
                l.createdAt = l.scheduledAt;
                l.updatedAt = now;
            }
    }

    private static Instant scheduledAt(Call c) {
        String v = c.str("scheduledAt");
        if (v == null) return null;
        try { return Instant.parse(v); } catch (DateTimeParseException e) {
            throw new ApiError(400, "VALIDATION_ERROR", "scheduledAt must be an ISO-8601 time");
        }
    }

    static Listing find(Call c, Store s) {
        int id = ProRoutes.intParam(c, "id");
        for (Listing l : s.listings) if (l.id == id && !"removed".equals(l.status)) return l;
        throw new ApiError(404, "NOT_FOUND", "Listing not found");
    }

    /** The caller's own listing, else 404 (missing) or 403 (someone else's). */
    private static Listing own(Call c, Store s) {
        Listing l = find(c, s);
        if (l.userId != c.user.id) throw new ApiError(403, "FORBIDDEN", "This listing isn't yours");
        return l;
    }

    private static Reply detail(Call c, Store s) {
        publishDue(s);
        Listing l = find(c, s);
        if (l.userId != c.user.id && !"active".equals(l.status) && !"sold".equals(l.status))
            throw new ApiError(404, "NOT_FOUND", "Listing not found");
        return Call.ok(json(s, l, c.user));
    }

    private static Reply update(Call c, Store s) {
        Listing l = own(c, s);
        if ("draft".equals(l.status)) throw new ApiError(400, "IS_DRAFT", "Edit drafts from your drafts");
        if ("sold".equals(l.status)) throw new ApiError(400, "SOLD", "A sold listing can't be changed");
        if (c.json().has("title") && (c.str("title") == null || c.str("title").length() < 5))
            throw new ApiError(400, "VALIDATION_ERROR", "The title needs at least 5 characters");
        fill(c, s, l, c.json());
        return Call.ok("Listing updated", json(s, l, c.user));
    }

    private static Reply delete(Call c, Store s) {
        Listing l = own(c, s);
        if ("draft".equals(l.status)) throw new ApiError(400, "IS_DRAFT", "Delete drafts from your drafts");
        l.status = "removed";
        l.updatedAt = Instant.now();
        for (OfferRoutes.Offer o : s.offers)
            if (o.listingId == l.id && OfferRoutes.OPEN.contains(o.status)) { o.status = "REJECTED"; o.updatedAt = l.updatedAt; }
        for (MarketRoutes.Auction a : s.auctions)
            if (a.listingId == l.id && "LIVE".equals(a.status)) a.status = "CANCELLED";
        return Call.ok("Listing deleted", J.obj("message", "Listing deleted", "success", true));
    }

    private static Reply mine(Call c, Store s) {
        publishDue(s);
        int page = c.queryInt("page", 1, 1, 100_000), limit = c.queryInt("limit", 20, 1, 100);
        List<Listing> out = new ArrayList<>();
        for (Listing l : s.listings) if (l.userId == c.user.id && !"removed".equals(l.status) && !"draft".equals(l.status)) out.add(l);
        out.sort(Comparator.comparing((Listing l) -> l.updatedAt).reversed());
        return Call.ok(page(s, out, page, limit, c.user));
    }

    static JsonObject page(Store s, List<Listing> all, int page, int limit, User viewer) {
        int total = all.size(), totalPages = (total + limit - 1) / limit, from = Math.min((page - 1) * limit, total);
        List<JsonObject> items = new ArrayList<>();
        for (Listing l : all.subList(from, Math.min(from + limit, total))) items.add(json(s, l, viewer));
        return J.obj("listings", items, "pagination", J.obj("page", page, "limit", limit, "total", total,
                "totalPages", totalPages, "hasNext", page < totalPages, "hasPrev", page > 1 && total > 0));
    }

    /** The app's ApiListing: HomeRoutes' fields plus place, schedule, leads, quality and the feature flag. */
    static JsonObject json(Store s, Listing l, User viewer) {
        JsonObject j = HomeRoutes.listingJson(l, s, s.favoriteListings.getOrDefault(viewer.id, Set.of()));
        J.put(j, "status", l.status.toUpperCase(Locale.ROOT)); // the app reads ACTIVE, SCHEDULED, SOLD
        J.put(j, "size", l.size);
        J.put(j, "latitude", l.latitude);
        J.put(j, "longitude", l.longitude);
        J.put(j, "scheduledAt", l.scheduledAt);
        J.put(j, "featured", isFeatured(s, l.id));
        J.put(j, "isSellerFavorited", s.favoriteDealers.getOrDefault(viewer.id, Set.of()).contains(l.userId));
        if (l.userId == viewer.id) {
            int total = 0, waiting = 0, accepted = 0, completed = 0;
            Instant last = null;
            for (OfferRoutes.Offer o : s.offers) {
                if (o.listingId != l.id) continue;
                total++;
                if (OfferRoutes.OPEN.contains(o.status)) waiting++;
                if ("ACCEPTED".equals(o.status)) accepted++;
                if (last == null || o.createdAt.isAfter(last)) last = o.createdAt;
            }
            for (PickupRoutes.Pickup p : s.pickups) if (p.listingId == l.id && "COMPLETED".equals(p.status)) completed++;
            j.add("leads", J.obj("total", total, "waiting", waiting, "accepted", accepted, "completed", completed, "lastAt", last));
            j.add("quality", quality(J.obj("title", l.title, "description", l.description, "material", l.material,
                    "price", l.price, "weight", l.weight, "condition", l.condition, "imageCount", l.images.size(),
                    "latitude", l.latitude, "longitude", l.longitude)));
        }
        User seller = s.users.get(l.userId);
        if (seller != null && j.has("user")) {
            double[] r = MarketRoutes.rating(s, seller.id);
            j.getAsJsonObject("user").addProperty("averageRating", r[0]);
            j.getAsJsonObject("user").addProperty("reviewCount", (int) r[1]);
        }
        return j;
    }

    // ── drafts ────────────────────────────────────────────────────────────

    private static Reply drafts(Call c, Store s) {
        List<JsonObject> out = new ArrayList<>();
        List<Listing> mine = new ArrayList<>();
        for (Listing l : s.listings) if (l.userId == c.user.id && "draft".equals(l.status)) mine.add(l);
        mine.sort(Comparator.comparing((Listing l) -> l.updatedAt).reversed());
        for (Listing l : mine) out.add(json(s, l, c.user));
        return Call.ok(out);
    }

    private static Reply saveDraft(Call c, Store s) {
        if (c.user.isStaff()) throw new ApiError(403, "FORBIDDEN", "Staff accounts can't sell");
        if (c.str("material") == null) throw new ApiError(400, "VALIDATION_ERROR", "Pick a material");
        Listing l = new Listing();
        l.userId = c.user.id;
        l.status = "draft";
        l.location = c.user.location;
        fill(c, s, l, c.json());
        Instant at = scheduledAt(c);
        if (at != null) l.scheduledAt = at;
        if (l.title == null) l.title = "";
        add(s, l);
        return Call.created("Draft saved", json(s, l, c.user));
    }

    private static Listing ownDraft(Call c, Store s) {
        Listing l = own(c, s);
        if (!"draft".equals(l.status)) throw new ApiError(404, "NOT_FOUND", "Draft not found");
        return l;
    }

    private static Reply updateDraft(Call c, Store s) {
        Listing l = ownDraft(c, s);
        fill(c, s, l, c.json());
        return Call.ok("Draft saved", json(s, l, c.user));
    }

    private static Reply deleteDraft(Call c, Store s) {
        Listing l = ownDraft(c, s);
        l.status = "removed"; // kept, so its id is never handed out again
        l.updatedAt = Instant.now();
        return Call.ok("Draft deleted", J.obj("message", "Draft deleted", "success", true));
    }

    /** A draft goes live (or waits for its scheduled time) once it has what a listing needs. */
    private static Reply publishDraft(Call c, Store s) {
        Listing l = ownDraft(c, s);
        if (l.title == null || l.title.length() < 5) throw new ApiError(400, "VALIDATION_ERROR", "Give the draft a title of at least 5 characters first");
        if (l.price == null || l.price <= 0) throw new ApiError(400, "VALIDATION_ERROR", "Add a price before publishing");
        if (l.weight == null || l.weight <= 0) throw new ApiError(400, "VALIDATION_ERROR", "Add the weight before publishing");
        Instant now = Instant.now();
        boolean later = l.scheduledAt != null && l.scheduledAt.isAfter(now);
        l.status = later ? "scheduled" : "active";
        if (!later) l.scheduledAt = null;
        l.createdAt = now;
        l.updatedAt = now;
        return Call.ok(later ? "Listing scheduled" : "Listing published", json(s, l, c.user));
    }

    // ── suggestions and quality ───────────────────────────────────────────

    private static String material(Call c) {
        String m = c.query.get("material");
        if (m == null || m.isBlank()) throw new ApiError(400, "VALIDATION_ERROR", "material is required");
        return m.trim().toLowerCase(Locale.ROOT);
    }

    private static Double queryNum(Call c, String name) {
        String v = c.query.get(name);
        if (v == null || v.isBlank()) return null;
        try { return Double.parseDouble(v.trim()); } catch (NumberFormatException e) {
            throw new ApiError(400, "VALIDATION_ERROR", name + " must be a number");
        }
    }

    private static double conditionFactor(String condition) {
        if (condition == null) return 1.0;
        return switch (condition.toLowerCase(Locale.ROOT)) {
            case "excellent" -> 1.1;
            case "average" -> 0.9;
            case "poor" -> 0.75;
            default -> 1.0;
        };
    }

    /** Per-kg range from the asking prices of live listings and the deals of the material; else the reference rate. */
    private static JsonObject priceSuggestion(Call c, Store s) {
        String material = material(c);
        Double weight = queryNum(c, "weight");
        if (weight != null && weight <= 0) throw new ApiError(400, "VALIDATION_ERROR", "weight must be above 0");
        double factor = conditionFactor(c.query.get("condition"));
        List<Double> prices = new ArrayList<>();
        for (Listing l : s.listings)
            if ("active".equals(l.status) && material.equals(l.material) && l.price != null && "kg".equalsIgnoreCase(l.unit)) prices.add(l.price);
        for (PickupRoutes.Pickup p : s.pickups)
            if ("COMPLETED".equals(p.status) && material.equalsIgnoreCase(p.material))
                prices.add(p.finalPrice != null ? p.finalPrice : p.agreedPrice);
        double min, max;
        String source;
        if (!prices.isEmpty()) {
            min = prices.stream().mapToDouble(d -> d).min().orElse(0);
            max = prices.stream().mapToDouble(d -> d).max().orElse(0);
            if (min == max) { min *= 0.9; max *= 1.1; }
            source = "market";
        } else {
            Double rate = AnalysisRoutes.RATES.get(material);
            if (rate == null) throw new ApiError(404, "NO_PRICE_DATA", "No price data for " + material + " yet");
            min = rate * 0.85;
            max = rate * 1.15;
            source = "reference";
        }
        min = round(min * factor);
        max = round(max * factor);
        double w = weight == null ? 1 : weight;
        return J.obj("minPrice", round(min * w), "maxPrice", round(max * w), "estimatedPrice", round((min + max) / 2 * w),
                "unit", "kg", "pricePerKg", J.obj("min", min, "max", max), "source", source);
    }

    private static String label(String material) {
        return material.isEmpty() ? material : Character.toUpperCase(material.charAt(0)) + material.substring(1);
    }

    private static String kg(Double w) {
        return w == null ? null : (w == Math.rint(w) ? String.valueOf(w.longValue()) : String.valueOf(w)) + " kg";
    }

    private static Reply suggestTitles(Call c, Store s) {
        String m = label(material(c)), w = kg(queryNum(c, "weight")), cond = c.query.get("condition"), city = c.query.get("city");
        List<String> titles = new ArrayList<>();
        titles.add((w == null ? "" : w + " ") + m + " scrap" + (city == null || city.isBlank() ? "" : " in " + city.trim()));
        if (cond != null && !cond.isBlank()) titles.add(label(cond.trim().toLowerCase(Locale.ROOT)) + " condition " + m.toLowerCase(Locale.ROOT) + (w == null ? "" : ", " + w));
        titles.add(m + " scrap for sale" + (w == null ? "" : " – " + w));
        return Call.ok(J.obj("titles", titles, "recommended", 0));
    }

    private static Reply suggestDescriptions(Call c, Store s) {
        String m = material(c), w = kg(queryNum(c, "weight")), cond = c.query.get("condition"), city = c.query.get("city");
        String amount = w == null ? "A lot of " + m + " scrap" : w + " of " + m + " scrap";
        String state = cond == null || cond.isBlank() ? "" : " in " + cond.trim().toLowerCase(Locale.ROOT) + " condition";
        String where = city == null || city.isBlank() ? "" : " Pickup in " + city.trim() + ".";
        List<String> out = List.of(
                amount + state + ", sorted and ready for collection." + where,
                amount + state + ". Weighed before pickup; the final price follows the scale." + where,
                "Selling " + (w == null ? "" : w + " of ") + m + " scrap" + state + ". Serious buyers only, please make an offer." + where);
        return Call.ok(J.obj("descriptions", out, "recommended", 0));
    }

    /** Scores a listing out of 100 from what it has; grade A–D; a tip for each gap. */
    static JsonObject quality(JsonObject b) {
        int score = 0;
        List<String> tips = new ArrayList<>();
        String title = str(b, "title"), desc = str(b, "description");
        if (title != null && title.length() >= 10) score += 20;
        else if (title != null && title.length() >= 5) { score += 10; tips.add("Use a longer title that names the material and weight"); }
        else tips.add("Add a title of at least 5 characters");
        if (desc != null && desc.length() >= 60) score += 20;
        else if (desc != null && desc.length() >= 20) { score += 10; tips.add("Say more in the description: grade, sorting, pickup times"); }
        else tips.add("Add a description of at least 20 characters");
        JsonElement n = b.get("imageCount");
        int photos = n == null || !n.isJsonPrimitive() ? 0 : n.getAsInt();
        if (photos >= 3) score += 25;
        else if (photos >= 1) { score += 15; tips.add("Add " + (3 - photos) + " more photo" + (photos == 2 ? "" : "s") + " from other angles"); }
        else tips.add("Add at least one photo");
        Double price = num(b, "price"), weight = num(b, "weight");
        if (price != null && price > 0) score += 10; else tips.add("Set a price");
        if (weight != null && weight > 0) score += 10; else tips.add("Enter the weight");
        if (str(b, "condition") != null) score += 5; else tips.add("Say what condition it is in");
        if (num(b, "latitude") != null && num(b, "longitude") != null) score += 10; else tips.add("Add the pickup location");
        String grade = score >= 85 ? "A" : score >= 70 ? "B" : score >= 50 ? "C" : "D";
        return J.obj("score", score, "grade", grade, "tips", tips);
    }

    // ── related listings ──────────────────────────────────────────────────

    private static Reply related(Call c, Store s) {
        Listing l = find(c, s);
        List<JsonObject> fromSeller = new ArrayList<>(), similar = new ArrayList<>();
        for (int i = s.listings.size() - 1; i >= 0; i--) {
            Listing x = s.listings.get(i);
            if (x.id == l.id || !"active".equals(x.status)) continue;
            if (x.userId == l.userId && fromSeller.size() < 6) fromSeller.add(publicJson(s, x));
            else if (x.userId != l.userId && x.material != null && x.material.equals(l.material) && similar.size() < 6) similar.add(publicJson(s, x));
        }
        return Call.ok(J.obj("fromSeller", fromSeller, "similar", similar));
    }

    private static JsonObject publicJson(Store s, Listing l) {
        User u = s.users.get(l.userId);
        double[] r = MarketRoutes.rating(s, l.userId);
        String city = l.location;
        return J.obj("id", l.id, "slug", l.id + "-" + (l.title == null ? "" : l.title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-")),
                "title", l.title, "material", l.material, "materialLabel", l.material == null ? null : label(l.material),
                "pricePerKg", "kg".equalsIgnoreCase(l.unit) ? l.price : null, "weight", l.weight, "unit", l.unit,
                "condition", l.condition, "photos", l.images,
                "city", city == null ? null : J.obj("slug", city.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-"), "name", city),
                "available", true, "featured", isFeatured(s, l.id),
                "seller", u == null ? null : J.obj("id", u.id, "name", u.name, "photoUrl", u.photoUrl, "rating", r[0], "reviewCount", (int) r[1]));
    }

    // ── featuring ─────────────────────────────────────────────────────────

    static boolean isFeatured(Store s, int listingId) {
        Instant now = Instant.now();
        for (FeatureRequest f : s.featureRequests)
            if (f.listingId == listingId && "ACTIVE".equals(f.status) && f.endsAt != null && f.endsAt.isAfter(now)) return true;
        return false;
    }

    private static JsonObject json(Store s, FeatureRequest f) {
        Listing l = OfferRoutes.listing(s, f.listingId);
        return J.obj("id", f.id, "listingId", f.listingId, "listingTitle", l == null ? null : l.title, "status", f.status,
                "days", f.days, "amountPkr", f.amountPkr, "paymentMethod", f.paymentMethod, "paymentRef", f.paymentRef,
                "note", f.note, "requestedAt", f.requestedAt, "endsAt", f.endsAt);
    }

    private static Reply requestFeature(Call c, Store s) {
        Listing l = own(c, s);
        if (!"active".equals(l.status)) throw new ApiError(400, "NOT_ACTIVE", "Only a live listing can be featured");
        String method = c.str("paymentMethod"), ref = c.str("paymentRef");
        boolean known = false;
        for (JsonObject m : FEATURE_METHODS) if (m.get("method").getAsString().equalsIgnoreCase(method == null ? "" : method)) known = true;
        if (!known) throw new ApiError(400, "VALIDATION_ERROR", "Choose how you paid");
        if (ref == null || ref.length() < 4) throw new ApiError(400, "VALIDATION_ERROR", "Enter the transaction ID of your payment");
        Instant now = Instant.now();
        for (FeatureRequest f : s.featureRequests) {
            if (f.listingId != l.id) continue;
            if ("REQUESTED".equals(f.status)) throw new ApiError(409, "ALREADY_REQUESTED", "This listing is already waiting for confirmation");
            if ("ACTIVE".equals(f.status) && f.endsAt != null && f.endsAt.isAfter(now))
                throw new ApiError(409, "ALREADY_FEATURED", "This listing is already featured");
            if (!"CANCELLED".equals(f.status) && f.paymentRef.equalsIgnoreCase(ref)) throw new ApiError(409, "REF_USED", "That transaction ID was already used");
        }
        FeatureRequest f = new FeatureRequest();
        f.id = s.featureRequests.size() + 1;
        f.listingId = l.id;
        f.userId = c.user.id;
        f.paymentMethod = method.toLowerCase(Locale.ROOT);
        f.paymentRef = ref;
        s.featureRequests.add(f);
        return Call.created("We'll confirm your payment shortly", json(s, f));
    }

    private static Reply cancelFeature(Call c, Store s) {
        Listing l = own(c, s);
        for (FeatureRequest f : s.featureRequests)
            if (f.listingId == l.id && "REQUESTED".equals(f.status)) {
                f.status = "CANCELLED";
                return Call.ok("Request cancelled", J.obj("listingId", l.id, "status", f.status));
            }
        throw new ApiError(404, "NOT_FOUND", "There is no waiting feature request on this listing");
    }

    private static Reply featureRequests(Call c, Store s) {
        String lid = c.query.get("listingId");
        List<JsonObject> out = new ArrayList<>();
        for (int i = s.featureRequests.size() - 1; i >= 0; i--) {
            FeatureRequest f = s.featureRequests.get(i);
            if (f.userId != c.user.id || (lid != null && !lid.equals(String.valueOf(f.listingId)))) continue;
            out.add(json(s, f));
        }
        return Call.ok(J.obj("items", out));
    }

    /** Staff confirm (or refuse) the payment of the latest waiting request on a listing. */
    static FeatureRequest decideFeature(Store s, int listingId, boolean approve, String note) {
        for (FeatureRequest f : s.featureRequests)
            if (f.listingId == listingId && "REQUESTED".equals(f.status)) {
                f.status = approve ? "ACTIVE" : "REJECTED";
                f.note = note;
                if (approve) f.endsAt = Instant.now().plus(f.days, ChronoUnit.DAYS);
                return f;
            }
        throw new IllegalArgumentException("no waiting feature request on listing " + listingId);
    }

    // ── helpers ───────────────────────────────────────────────────────────

    private static String nearestCity(double lat, double lng) {
        Object[] best = CITIES[0];
        for (Object[] city : CITIES)
            if (MapRoutes.distanceKm(lat, lng, (double) city[1], (double) city[2]) < MapRoutes.distanceKm(lat, lng, (double) best[1], (double) best[2])) best = city;
        return (String) best[0];
    }

    static Double num(JsonObject b, String field) {
        JsonElement e = b.get(field);
        if (e == null || e.isJsonNull()) return null;
        try { return e.getAsDouble(); } catch (RuntimeException ex) {
            throw new ApiError(400, "VALIDATION_ERROR", field + " must be a number");
        }
    }

    private static String str(JsonObject b, String field) {
        JsonElement e = b.get(field);
        if (e == null || !e.isJsonPrimitive()) return null;
        String v = e.getAsString().trim();
        return v.isEmpty() ? null : v;
    }

    static double round(double v) { return Math.round(v * 100.0) / 100.0; }
}
