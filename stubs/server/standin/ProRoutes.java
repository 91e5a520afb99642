// Stand-in for the app's backend REST server (the real one can't be had here).
// ProRoutes: the pro seller tools. The hub's summary, the price watchlist (alerts on a material's
// market price), the dealer network (saved contacts with a label, a note and a listing alert),
// sharing a listing with the network, listings created and changed in bulk, the caller's listings
// overview, business analytics of completed pickups (and its CSV export) and the pickup planner.
// Live events: price_alert when the market price reaches a watch's target, network_listing to the
// contacts told of a shared listing.
// Market prices are the average asking price per kg of active listings (as in market/trends).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.Call.ApiError;
import standin.Call.Reply;
import standin.PickupRoutes.Pickup;
import standin.Store.Listing;
import standin.Store.User;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

final class ProRoutes {
    private ProRoutes() {}

    static final int MAX_WATCHES = 10, MAX_CONTACTS = 50, MAX_BULK = 20;
    /** The materials a watch can follow, with their labels. */
    static final Map<String, String> MATERIALS = new LinkedHashMap<>();
    static {
        for (String m : List.of("copper", "aluminum", "iron", "plastic", "paper", "cardboard", "glass", "rubber", "ewaste"))
            MATERIALS.put(m, ActivityRoutes.label(m));
    }

    static final class Watch {
        int id, userId;
        String material, direction = "ABOVE";
        Double targetPrice;
        Instant createdAt = Instant.now(), lastAlertAt;
        /** Told since the price last reached the target; cleared when it falls back. */
        boolean alerted;
    }

    static final class Contact {
        int userId, dealerId;
        String label, note;
        boolean notifyOnListing = true;
        Instant savedAt = Instant.now();
    }

    static void register(StandInServer.Router r, Store s) {
        r.signedIn("GET", "pro/hub", c -> Call.ok(hub(s, c.user)));
        r.signedIn("GET", "pro/watchlist", c -> Call.ok(watchlist(s, c.user)));
        r.signedIn("POST", "pro/watchlist", c -> addWatch(c, s));
        r.signedIn("PATCH", "pro/watchlist/{id}", c -> updateWatch(c, s));
        r.signedIn("DELETE", "pro/watchlist/{id}", c -> removeWatch(c, s));
        r.signedIn("GET", "pro/network", c -> Call.ok(network(c, s)));
        r.signedIn("GET", "pro/network/suggestions", c -> Call.ok(suggestions(s, c.user)));
        r.signedIn("POST", "pro/network/{dealerId}", c -> addContact(c, s));
        r.signedIn("PATCH", "pro/network/{dealerId}", c -> updateContact(c, s));
        r.signedIn("DELETE", "pro/network/{dealerId}", c -> removeContact(c, s));
        r.signedIn("POST", "pro/listings/{id}/share", c -> share(c, s));
        r.signedIn("POST", "pro/listings/bulk", c -> bulkCreate(c, s));
        r.signedIn("POST", "pro/listings/bulk-update", c -> bulkUpdate(c, s));
        r.signedIn("GET", "listings/me/overview", c -> Call.ok(overview(s, c.user)));
        r.signedIn("GET", "pro/analytics", c -> Call.ok(analytics(c, s)));
        r.signedIn("GET", "pro/analytics/export", c -> export(c, s));
        r.signedIn("GET", "pro/planner", c -> Call.ok(planner(c, s)));
    }

    // ── hub ───────────────────────────────────────────────────────────────

    private static JsonObject hub(Store s, User u) {
        List<Listing> mine = mine(s, u);
        List<Watch> watches = watchesOf(s, u);
        int reached = 0;
        List<JsonObject> items = new ArrayList<>();
        for (Watch w : watches) {
            JsonObject j = watchJson(s, w);
            if (j.get("reached").getAsBoolean()) reached++;
            if (items.size() < 3) items.add(j);
        }
        JsonObject planner = planner(s, u, 7).getAsJsonObject("summary");
        JsonObject a = analytics(s, u, 30, null);
        return J.obj("selling", !"buyer".equals(u.role) || !mine.isEmpty(),
                "listings", J.obj("live", count(mine, "active"), "paused", count(mine, "paused"), "drafts", count(mine, "draft")),
                "network", J.obj("contacts", contactsOf(s, u).size()),
                "watchlist", J.obj("count", watches.size(), "reached", reached, "items", items),
                "planner", planner,
                "analytics", J.obj("side", a.get("side"), "current", a.get("current"), "changes", a.get("changes"),
                        "insight", a.getAsJsonArray("insights").isEmpty() ? null : a.getAsJsonArray("insights").get(0)));
    }

    // ── watchlist ─────────────────────────────────────────────────────────

    private static JsonObject watchlist(Store s, User u) {
        List<Watch> watches = watchesOf(s, u);
        Set<String> watched = new HashSet<>();
        List<JsonObject> items = new ArrayList<>();
        for (Watch w : watches) {
            watched.add(w.material);
            items.add(watchJson(s, w));
        }
        List<JsonObject> available = new ArrayList<>();
        MATERIALS.forEach((m, label) -> {
            if (!watched.contains(m)) available.add(J.obj("material", m, "label", label, "price", marketPrice(s, m)));
        });
        return J.obj("scope", "national", "updatedAt", Instant.now(), "items", items, "available", available, "max", MAX_WATCHES);
    }

    private static Reply addWatch(Call c, Store s) {
        String material = c.str("material");
        material = material == null ? null : material.toLowerCase(Locale.ROOT);
        if (material == null || !MATERIALS.containsKey(material)) throw new ApiError(400, "VALIDATION_ERROR", "Pick a material to watch");
        String direction = direction(c.str("direction"), "ABOVE");
        Double target = price(c, "targetPrice");
        List<Watch> watches = watchesOf(s, c.user);
        for (Watch w : watches)
            if (w.material.equals(material)) throw new ApiError(409, "ALREADY_WATCHED", "You already watch " + MATERIALS.get(material));
        if (watches.size() >= MAX_WATCHES)
            throw new ApiError(400, "WATCHLIST_FULL", "Your watchlist holds up to " + MAX_WATCHES + " materials");
        Watch w = new Watch();
        w.id = s.watches.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        w.userId = c.user.id;
        w.material = material;
        w.direction = direction;
        w.targetPrice = target;
        s.watches.add(w);
        alertWatchers(s);
        return Call.created("Added to your watchlist", watchJson(s, w));
    }

    private static Reply updateWatch(Call c, Store s) {
        Watch w = ownWatch(c, s);
        Boolean clear = c.bool("clearTarget");
        Double target = price(c, "targetPrice");
        if (Boolean.TRUE.equals(clear)) w.targetPrice = null;
        else if (target != null) w.targetPrice = target;
        if (c.str("direction") != null) w.direction = direction(c.str("direction"), w.direction);
        alertWatchers(s);
        return Call.ok("Alert saved", watchJson(s, w));
    }

    private static Reply removeWatch(Call c, Store s) {
        Watch w = ownWatch(c, s);
        s.watches.remove(w);
        return Call.ok("Removed", J.obj("id", w.id, "removed", true));
    }

    static JsonObject watchJson(Store s, Watch w) {
        Double price = marketPrice(s, w.material);
        boolean reached = w.targetPrice != null && price != null
                && ("BELOW".equals(w.direction) ? price <= w.targetPrice : price >= w.targetPrice);
        long deals = s.listings.stream().filter(l -> "active".equals(l.status) && w.material.equals(watched(l.material))).count();
        // A point a week over the last 30 days; the change runs from the first priced week to the last.
        List<JsonObject> series = new ArrayList<>();
        Double first = null, last = null;
        for (LocalDate b = ActivityRoutes.bucket(Store.today().minusDays(29), "week"); !b.isAfter(Store.today()); b = b.plusWeeks(1)) {
            Double p = marketPrice(s, w.material, b);
            if (p != null) { last = p; if (first == null) first = p; }
            series.add(J.obj("start", b, "price", p));
        }
        Double change = first == null ? null : (last - first) / first;
        return J.obj("id", w.id, "material", w.material, "label", MATERIALS.get(w.material), "targetPrice", w.targetPrice,
                "direction", w.direction, "price", price, "source", price == null ? null : "listings", "change", change,
                "trend", change == null || Math.abs(change) < 0.02 ? "flat" : change > 0 ? "up" : "down",
                "askingPrice", price, "dealCount", deals, "series", series, "reached", reached, "lastAlertAt", w.lastAlertAt);
    }

    /** Sends price_alert to each watcher whose target the market price has reached, once until it falls back. */
    static void alertWatchers(Store s) {
        for (Watch w : s.watches) {
            JsonObject j = watchJson(s, w);
            if (!j.get("reached").getAsBoolean()) {
                w.alerted = false;
                continue;
            }
            if (w.alerted) continue;
            w.alerted = true;
            w.lastAlertAt = Instant.now();
            String msg = String.format(Locale.ROOT, "%s is at Rs %s/kg, %s your Rs %s target", MATERIALS.get(w.material),
                    plain(j.get("price").getAsDouble()), "BELOW".equals(w.direction) ? "below" : "above", plain(w.targetPrice));
            if (s.realtime != null) s.realtime.emitTo(w.userId, "price_alert",
                    J.obj("watchId", w.id, "material", w.material, "price", j.get("price"), "targetPrice", w.targetPrice,
                            "direction", w.direction, "message", msg));
        }
    }

    private static String plain(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.ROOT, "%.2f", v);
    }

    private static Watch ownWatch(Call c, Store s) {
        int id = intParam(c, "id");
        for (Watch w : s.watches) if (w.id == id && w.userId == c.user.id) return w;
        throw new ApiError(404, "NOT_FOUND", "No such alert");
    }

    private static List<Watch> watchesOf(Store s, User u) {
        List<Watch> out = new ArrayList<>();
        for (Watch w : s.watches) if (w.userId == u.id) out.add(w);
        return out;
    }

    // ── dealer network ────────────────────────────────────────────────────

    private static JsonObject network(Call c, Store s) {
        String q = c.query.get("q"), label = c.query.get("label"), sort = c.query.getOrDefault("sort", "deals");
        List<Contact> all = contactsOf(s, c.user);
        Set<String> labels = new TreeSet<>();
        List<JsonObject> items = new ArrayList<>();
        for (Contact x : all) {
            if (x.label != null) labels.add(x.label);
            User d = s.users.get(x.dealerId);
            if (d == null) continue;
            if (label != null && !label.isBlank() && !label.equals(x.label)) continue;
            if (q != null && !q.isBlank() && !d.name.toLowerCase(Locale.ROOT).contains(q.trim().toLowerCase(Locale.ROOT))) continue;
            items.add(contactJson(s, c.user, x, d));
        }
        Comparator<JsonObject> order = switch (sort) {
            case "recent" -> Comparator.comparing((JsonObject j) -> j.get("savedAt").getAsString()).reversed();
            case "name" -> Comparator.comparing((JsonObject j) -> j.get("name").getAsString().toLowerCase(Locale.ROOT));
            default -> Comparator.comparingInt((JsonObject j) -> j.get("dealsWithMe").getAsInt()).reversed();
        };
        items.sort(order);
        return J.obj("items", items, "labels", new ArrayList<>(labels), "total", all.size(), "max", MAX_CONTACTS);
    }

    private static JsonObject contactJson(Store s, User me, Contact x, User d) {
        double[] deals = dealsBetween(s, me.id, d.id);
        return J.obj("dealerId", d.id, "name", d.name, "photoUrl", d.photoUrl, "location", d.location, "active", d.suspendedReason == null,
                "label", x.label, "note", x.note, "notifyOnListing", x.notifyOnListing, "savedAt", x.savedAt,
                "dealsWithMe", (int) deals[0], "tradedWithMe", deals[1], "buys", List.of());
    }

    /** People the caller has done pickups with and not saved yet, most deals first. */
    private static List<JsonObject> suggestions(Store s, User me) {
        Set<Integer> saved = new HashSet<>();
        for (Contact x : contactsOf(s, me)) saved.add(x.dealerId);
        Set<Integer> seen = new HashSet<>();
        List<JsonObject> out = new ArrayList<>();
        for (Pickup p : s.pickups) {
            int other = p.sellerId == me.id ? p.buyerId : p.buyerId == me.id ? p.sellerId : -1;
            if (other < 0 || other == me.id || saved.contains(other) || !seen.add(other)) continue;
            User d = s.users.get(other);
            if (d == null) continue;
            double[] deals = dealsBetween(s, me.id, other);
            out.add(J.obj("dealerId", d.id, "name", d.name, "photoUrl", d.photoUrl, "location", d.location,
                    "dealsWithMe", (int) deals[0], "tradedWithMe", deals[1]));
        }
        out.sort(Comparator.comparingInt((JsonObject j) -> j.get("dealsWithMe").getAsInt()).reversed());
        return out;
    }

    private static Reply addContact(Call c, Store s) {
        User d = dealer(c, s);
        if (d.id == c.user.id) throw new ApiError(400, "VALIDATION_ERROR", "You can't add yourself to your network");
        List<Contact> mine = contactsOf(s, c.user);
        for (Contact x : mine) if (x.dealerId == d.id) throw new ApiError(409, "ALREADY_SAVED", d.name + " is already in your network");
        if (mine.size() >= MAX_CONTACTS) throw new ApiError(400, "NETWORK_FULL", "Your network holds up to " + MAX_CONTACTS + " contacts");
        Contact x = new Contact();
        x.userId = c.user.id;
        x.dealerId = d.id;
        x.label = c.str("label");
        x.note = c.str("note");
        s.contacts.add(x);
        return Call.created(d.name + " saved to your network", J.obj("dealerId", d.id, "saved", true));
    }

    private static Reply updateContact(Call c, Store s) {
        Contact x = ownContact(c, s);
        JsonObject body = c.json();
        if (body.has("label")) x.label = c.str("label");
        if (body.has("note")) x.note = c.str("note");
        Boolean notify = c.bool("notifyOnListing");
        if (notify != null) x.notifyOnListing = notify;
        return Call.ok("Contact saved", J.obj("dealerId", x.dealerId, "label", x.label, "note", x.note, "notifyOnListing", x.notifyOnListing));
    }

    private static Reply removeContact(Call c, Store s) {
        Contact x = ownContact(c, s);
        s.contacts.remove(x);
        return Call.ok("Removed from your network", J.obj("dealerId", x.dealerId, "saved", false));
    }

    /** Tells the people who keep the seller in their network (with listing alerts on) about an active listing. */
    private static Reply share(Call c, Store s) {
        int id = intParam(c, "id");
        Listing l = null;
        for (Listing x : s.listings) if (x.id == id) l = x;
        if (l == null || l.userId != c.user.id) throw new ApiError(404, "NOT_FOUND", "No such listing of yours");
        if (!"active".equals(l.status)) throw new ApiError(400, "NOT_ACTIVE", "Only a live listing can be shared");
        int told = tellFollowers(s, c.user, 1, l.id);
        return Call.ok("Shared", J.obj("listingId", l.id, "told", told));
    }

    private static Contact ownContact(Call c, Store s) {
        int dealerId = intParam(c, "dealerId");
        for (Contact x : s.contacts) if (x.userId == c.user.id && x.dealerId == dealerId) return x;
        throw new ApiError(404, "NOT_FOUND", "This dealer is not in your network");
    }

    private static User dealer(Call c, Store s) {
        User d = s.users.get(intParam(c, "dealerId"));
        if (d == null) throw new ApiError(404, "NOT_FOUND", "No such dealer");
        return d;
    }

    private static List<Contact> contactsOf(Store s, User u) {
        List<Contact> out = new ArrayList<>();
        for (Contact x : s.contacts) if (x.userId == u.id) out.add(x);
        return out;
    }

    /** Sends network_listing to the people who keep the seller in their network with listing alerts on; returns how many. */
    private static int tellFollowers(Store s, User seller, int count, int listingId) {
        int n = 0;
        for (Contact x : s.contacts) {
            if (x.dealerId != seller.id || !x.notifyOnListing) continue;
            n++;
            if (s.realtime != null) s.realtime.emitTo(x.userId, "network_listing",
                    J.obj("from", J.obj("id", seller.id, "name", seller.name), "count", count, "listingId", listingId));
        }
        return n;
    }

    // ── listings in bulk ──────────────────────────────────────────────────

    private static Reply bulkCreate(Call c, Store s) {
        JsonElement e = c.json().get("items");
        if (e == null || !e.isJsonArray() || e.getAsJsonArray().isEmpty())
            throw new ApiError(400, "VALIDATION_ERROR", "Add at least one listing");
        JsonArray items = e.getAsJsonArray();
        if (items.size() > MAX_BULK) throw new ApiError(400, "VALIDATION_ERROR", "A batch holds up to " + MAX_BULK + " listings");
        boolean drafts = Boolean.TRUE.equals(c.bool("asDrafts")), share = Boolean.TRUE.equals(c.bool("shareWithNetwork"));
        List<Listing> made = new ArrayList<>();
        int row = 0;
        for (JsonElement item : items) {
            row++;
            if (!item.isJsonObject()) throw new ApiError(400, "VALIDATION_ERROR", "Listing " + row + " is not an object");
            JsonObject o = item.getAsJsonObject();
            String title = text(o, "title"), material = text(o, "material");
            double price = number(o, "price"), weight = number(o, "weight");
            if (title == null || title.length() < 5) throw new ApiError(400, "VALIDATION_ERROR", "Listing " + row + ": the title needs 5+ characters");
            if (material == null) throw new ApiError(400, "VALIDATION_ERROR", "Listing " + row + ": pick a material");
            if (!(price > 0) || !(weight > 0)) throw new ApiError(400, "VALIDATION_ERROR", "Listing " + row + ": enter the weight and price");
            Listing l = new Listing();
            l.userId = c.user.id;
            l.title = title;
            l.material = material.toLowerCase(Locale.ROOT);
            l.unit = "kg";
            l.weight = weight;
            l.quantity = weight;
            // The app sends the price per kg, which is what a "kg" listing keeps.
            l.price = price;
            l.condition = text(o, "condition");
            l.description = text(o, "description");
            l.location = c.user.location;
            if (o.has("images") && o.get("images").isJsonArray())
                for (JsonElement img : o.getAsJsonArray("images")) l.images.add(img.getAsString());
            l.status = drafts ? "draft" : "active";
            made.add(l);
        }
        List<JsonObject> created = new ArrayList<>();
        for (Listing l : made) {
            l.id = s.listings.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
            s.listings.add(l);
            created.add(HomeRoutes.listingJson(l, s, Set.of()));
        }
        int shared = share && !drafts ? tellFollowers(s, c.user, created.size(), made.get(0).id) : 0;
        if (!drafts) alertWatchers(s);
        String msg = created.size() + (drafts ? " drafts saved" : " listings published");
        return Call.created(msg, J.obj("created", created, "drafts", drafts, "shared", shared));
    }

    private static Reply bulkUpdate(Call c, Store s) {
        String action = c.str("action");
        if (action == null || !Set.of("pause", "resume", "reprice").contains(action))
            throw new ApiError(400, "VALIDATION_ERROR", "action must be pause, resume or reprice");
        JsonElement ids = c.json().get("ids");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().isEmpty())
            throw new ApiError(400, "VALIDATION_ERROR", "Select at least one listing");
        Double percent = null;
        if (action.equals("reprice")) {
            JsonElement p = c.json().get("percent");
            percent = p == null || !p.isJsonPrimitive() ? null : p.getAsDouble();
            if (percent == null || percent == 0 || Math.abs(percent) > 50)
                throw new ApiError(400, "VALIDATION_ERROR", "Change prices by up to 50% up or down");
        }
        List<JsonObject> updated = new ArrayList<>(), skipped = new ArrayList<>();
        for (JsonElement idEl : ids.getAsJsonArray()) {
            int id = idEl.getAsInt();
            Listing l = null;
            for (Listing x : s.listings) if (x.id == id && x.userId == c.user.id) l = x;
            String reason = l == null ? "NOT_FOUND"
                    : action.equals("pause") && !"active".equals(l.status) ? "NOT_ACTIVE"
                    : action.equals("resume") && !"paused".equals(l.status) ? "NOT_PAUSED"
                    : action.equals("reprice") && l.price == null ? "NO_PRICE" : null;
            if (reason != null) {
                skipped.add(J.obj("id", id, "reason", reason));
                continue;
            }
            switch (action) {
                case "pause" -> l.status = "paused";
                case "resume" -> l.status = "active";
                default -> l.price = (double) Math.round(l.price * (1 + percent / 100));
            }
            l.updatedAt = Instant.now();
            updated.add(J.obj("id", l.id, "price", l.price, "isActive", "active".equals(l.status)));
        }
        alertWatchers(s);
        return Call.ok(updated.size() + " updated", J.obj("action", action, "updated", updated, "skipped", skipped));
    }

    /** The caller's listings by state; paused ones count as closed with outcome CLOSED, sold ones as SOLD. */
    private static JsonObject overview(Store s, User u) {
        List<JsonObject> active = new ArrayList<>(), scheduled = new ArrayList<>(), drafts = new ArrayList<>(), closed = new ArrayList<>();
        int leads = 0, waiting = 0;
        for (Listing l : mine(s, u)) {
            JsonObject j = ListingRoutes.json(s, l, u);
            leads += j.getAsJsonObject("leads").get("total").getAsInt();
            waiting += j.getAsJsonObject("leads").get("waiting").getAsInt();
            switch (l.status) {
                case "active" -> active.add(j);
                case "scheduled" -> scheduled.add(j);
                case "draft" -> drafts.add(j);
                case "paused" -> { j.addProperty("outcome", "CLOSED"); closed.add(j); }
                case "sold" -> { j.addProperty("outcome", "SOLD"); closed.add(j); }
                default -> { }
            }
        }
        return J.obj("counts", J.obj("active", active.size(), "drafts", drafts.size(), "closed", closed.size()),
                "leads", J.obj("total", leads, "waiting", waiting), "active", active, "scheduled", scheduled, "drafts", drafts, "closed", closed);
    }

    // ── analytics ─────────────────────────────────────────────────────────

    private static JsonObject analytics(Call c, Store s) {
        int days = c.queryInt("days", 30, 1, 365);
        String side = c.query.get("side");
        if (side != null && !Set.of("sales", "purchases").contains(side))
            throw new ApiError(400, "VALIDATION_ERROR", "side must be sales or purchases");
        return analytics(s, c.user, days, side);
    }

    static JsonObject analytics(Store s, User u, int days, String side) {
        if (side == null) {
            boolean sells = !"buyer".equals(u.role) || s.pickups.stream().anyMatch(p -> p.sellerId == u.id);
            side = sells ? "sales" : "purchases";
        }
        boolean sales = side.equals("sales");
        Instant now = Instant.now(), from = now.minus(days, ChronoUnit.DAYS), before = from.minus(days, ChronoUnit.DAYS);
        List<Pickup> current = completed(s, u, sales, from, now), previous = completed(s, u, sales, before, from);
        JsonObject cur = figures(current), prev = figures(previous);
        Map<String, List<Pickup>> byMaterial = new TreeMap<>();
        Map<String, double[]> weekdays = new LinkedHashMap<>();
        for (String d : List.of("MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN")) weekdays.put(d, new double[2]);
        // The series: a point a day over 30 days, a week up to 90, else a month.
        String unit = days <= 30 ? "day" : days <= 90 ? "week" : "month";
        Map<LocalDate, double[]> buckets = new LinkedHashMap<>();
        for (LocalDate d = ActivityRoutes.bucket(LocalDate.ofInstant(from, ZoneOffset.UTC), unit); !d.isAfter(Store.today());
             d = unit.equals("day") ? d.plusDays(1) : unit.equals("week") ? d.plusWeeks(1) : d.plusMonths(1))
            buckets.put(d, new double[2]);
        Set<Integer> partners = new HashSet<>();
        for (Pickup p : current) {
            byMaterial.computeIfAbsent(p.material == null ? "other" : p.material.toLowerCase(Locale.ROOT), k -> new ArrayList<>()).add(p);
            LocalDate done = LocalDate.ofInstant(doneAt(s, p), ZoneOffset.UTC);
            double[] day = weekdays.get(done.getDayOfWeek().name().substring(0, 3)), point = buckets.computeIfAbsent(ActivityRoutes.bucket(done, unit), k -> new double[2]);
            day[0]++;
            day[1] += value(p);
            point[0]++;
            point[1] += value(p);
            partners.add(sales ? p.buyerId : p.sellerId);
        }
        double total = cur.get("value").getAsDouble();
        List<JsonObject> materials = new ArrayList<>();
        byMaterial.forEach((m, list) -> {
            JsonObject f = figures(list);
            Double market = marketPrice(s, m);
            Double perKg = f.has("pricePerKg") ? f.get("pricePerKg").getAsDouble() : null;
            materials.add(J.obj("material", m, "label", ActivityRoutes.label(m), "deals", f.get("deals"), "value", f.get("value"),
                    "weight", f.get("weight"), "pricePerKg", perKg, "share", total > 0 ? f.get("value").getAsDouble() / total : null,
                    "marketPrice", market, "vsMarket", perKg != null && market != null && market > 0 ? (perKg - market) / market : null));
        });
        List<JsonObject> weekdayList = new ArrayList<>();
        weekdays.forEach((d, n) -> weekdayList.add(J.obj("day", d, "deals", (int) n[0], "value", n[1])));
        List<JsonObject> series = new ArrayList<>();
        buckets.forEach((d, n) -> series.add(J.obj("start", d, "deals", (int) n[0], "value", n[1])));
        // Offers on the caller's listings (sales) or made by the caller (purchases) in the window.
        int offers = 0, accepted = 0;
        for (OfferRoutes.Offer o : s.offers) {
            if ((sales ? OfferRoutes.sellerOf(s, o) : o.buyerId) != u.id || o.createdAt.isBefore(from)) continue;
            offers++;
            if ("ACCEPTED".equals(o.status)) accepted++;
        }
        List<JsonObject> insights = new ArrayList<>();
        if (current.isEmpty()) insights.add(J.obj("tone", "neutral", "text", "No completed " + (sales ? "sales" : "purchases") + " in the last " + days + " days yet."));
        else insights.add(J.obj("tone", "positive", "text", current.size() + " completed " + (sales ? "sales" : "purchases") + " in the last " + days + " days."));
        long listed = s.listings.stream().filter(l -> l.userId == u.id && !l.createdAt.isBefore(from)).count();
        long withOffer = s.listings.stream().filter(l -> l.userId == u.id && !l.createdAt.isBefore(from)
                && s.offers.stream().anyMatch(o -> o.listingId == l.id)).count();
        long sold = s.listings.stream().filter(l -> l.userId == u.id && !l.createdAt.isBefore(from)
                && s.pickups.stream().anyMatch(p -> p.listingId == l.id && "COMPLETED".equals(p.status))).count();
        return J.obj("side", side, "days", days, "from", from, "updatedAt", now, "unit", unit, "current", cur, "previous", prev,
                "changes", J.obj("deals", change(cur, prev, "deals"), "value", change(cur, prev, "value"),
                        "weight", change(cur, prev, "weight"), "pricePerKg", change(cur, prev, "pricePerKg")),
                "byMaterial", materials,
                "funnel", sales ? J.obj("listed", listed, "withOffer", withOffer, "sold", sold) : null,
                "offers", J.obj("count", offers, "accepted", accepted, "acceptRate", offers > 0 ? (double) accepted / offers : null),
                "partners", J.obj("count", partners.size()),
                "weekdays", weekdayList, "series", series, "insights", insights);
    }

    /** The analytics window as CSV, one completed pickup a row. */
    private static Reply export(Call c, Store s) {
        int days = c.queryInt("days", 30, 1, 365);
        String side = c.query.get("side");
        boolean sales = !"purchases".equals(side);
        Instant now = Instant.now();
        StringBuilder csv = new StringBuilder("date,material,weight_kg,value,partner\n");
        for (Pickup p : completed(s, c.user, sales, now.minus(days, ChronoUnit.DAYS), now)) {
            User other = s.users.get(sales ? p.buyerId : p.sellerId);
            csv.append(LocalDate.ofInstant(doneAt(s, p), ZoneOffset.UTC)).append(',').append(p.material).append(',')
                    .append(weight(p)).append(',').append(value(p)).append(',')
                    .append(other == null ? "" : other.name.replace(",", " ")).append('\n');
        }
        c.file = new Call.FileReply("scrapex-analytics-" + days + "d.csv", "text/csv", csv.toString().getBytes(StandardCharsets.UTF_8));
        return Call.ok(null);
    }

    private static List<Pickup> completed(Store s, User u, boolean sales, Instant from, Instant to) {
        List<Pickup> out = new ArrayList<>();
        for (Pickup p : s.pickups) {
            if (!"COMPLETED".equals(p.status)) continue;
            // One completed without a recorded time belongs to the window that ends now.
            Instant at = s.completedAt.containsKey(p.id) ? s.completedAt.get(p.id) : to.isBefore(Instant.now().minusSeconds(60)) ? null : to;
            if (at == null || at.isBefore(from) || at.isAfter(to)) continue;
            if ((sales ? p.sellerId : p.buyerId) == u.id) out.add(p);
        }
        return out;
    }

    private static JsonObject figures(List<Pickup> list) {
        double value = 0, weight = 0;
        for (Pickup p : list) {
            value += value(p);
            weight += weight(p);
        }
        return J.obj("deals", list.size(), "value", value, "weight", weight, "pricePerKg", weight > 0 ? Math.round(value / weight * 100) / 100.0 : null);
    }

    private static Double change(JsonObject cur, JsonObject prev, String key) {
        if (!cur.has(key) || !prev.has(key)) return null;
        double was = prev.get(key).getAsDouble();
        return was == 0 ? null : (cur.get(key).getAsDouble() - was) / was;
    }

    // ── planner ───────────────────────────────────────────────────────────

    private static JsonObject planner(Call c, Store s) {
        return planner(s, c.user, c.queryInt("days", 7, 1, 31));
    }

    /** Open pickups of the caller: those with a time inside the window by day, the rest unscheduled. */
    static JsonObject planner(Store s, User u, int days) {
        LocalDate today = Store.today(), end = today.plusDays(days - 1);
        Map<LocalDate, List<JsonObject>> byDay = new TreeMap<>();
        List<JsonObject> unscheduled = new ArrayList<>();
        int open = 0, overdue = 0, needsAction = 0, todayCount = 0, clashes = 0;
        double weight = 0, value = 0;
        for (Pickup p : s.pickups) {
            if (p.sellerId != u.id && p.buyerId != u.id || PickupRoutes.DONE.contains(p.status)) continue;
            open++;
            weight += weight(p);
            value += value(p);
            if ("SCHEDULING".equals(p.status)) needsAction++;
            LocalDate day = p.scheduledStart == null ? null : date(p.scheduledStart);
            boolean late = day != null && day.isBefore(today);
            if (late) overdue++;
            boolean clash = clash(s, u, p);
            if (clash) clashes++;
            User other = s.users.get(p.sellerId == u.id ? p.buyerId : p.sellerId);
            JsonObject j = J.obj("id", p.id, "status", p.status, "role", p.sellerId == u.id ? "seller" : "buyer",
                    "listing", J.obj("id", p.listingId, "title", p.title), "material", p.material,
                    "materialLabel", ActivityRoutes.label(p.material),
                    "weight", weight(p), "pricePerKg", p.finalPrice != null ? p.finalPrice : p.agreedPrice, "value", value(p),
                    "with", other == null ? null : J.obj("id", other.id, "name", other.name),
                    "start", p.scheduledStart, "end", p.scheduledEnd, "overdue", late, "clash", clash);
            if (day == null || day.isAfter(end)) {
                if (day == null) unscheduled.add(j);
                continue;
            }
            if (day.equals(today)) todayCount++;
            byDay.computeIfAbsent(late ? today : day, k -> new ArrayList<>()).add(j);
        }
        List<JsonObject> schedule = new ArrayList<>();
        byDay.forEach((day, list) -> {
            double w = 0, v = 0;
            int n = 0;
            for (JsonObject j : list) { w += j.get("weight").getAsDouble(); v += j.get("value").getAsDouble(); n += j.get("clash").getAsBoolean() ? 1 : 0; }
            schedule.add(J.obj("date", day.toString(), "pickups", list, "count", list.size(), "weight", w, "value", v, "clashes", n));
        });
        return J.obj("days", days, "from", today.toString(),
                "summary", J.obj("open", open, "needsAction", needsAction, "clashes", clashes, "overdue", overdue,
                        "unscheduled", unscheduled.size(), "weight", weight, "value", value, "today", todayCount),
                "schedule", schedule, "unscheduled", unscheduled);
    }

    /** Whether another open pickup of the user's has a time overlapping this one's. */
    private static boolean clash(Store s, User u, Pickup p) {
        if (p.scheduledStart == null || p.scheduledEnd == null) return false;
        for (Pickup o : s.pickups)
            if (o != p && (o.sellerId == u.id || o.buyerId == u.id) && !PickupRoutes.DONE.contains(o.status) && o.scheduledStart != null
                    && o.scheduledEnd != null && Instant.parse(o.scheduledStart).isBefore(Instant.parse(p.scheduledEnd))
                    && Instant.parse(p.scheduledStart).isBefore(Instant.parse(o.scheduledEnd))) return true;
        return false;
    }

    private static LocalDate date(String iso) {
        try {
            return iso.length() >= 10 ? LocalDate.parse(iso.substring(0, 10)) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ── shared ────────────────────────────────────────────────────────────

    /** Average asking price per kg of active listings of the material, or null when none is listed. */
    static Double marketPrice(Store s, String material) { return marketPrice(s, material, null); }

    /** As above, of the listings put up in the week from [week] when given. Steel is priced with iron (Iron & steel). */
    private static Double marketPrice(Store s, String material, LocalDate week) {
        double sum = 0;
        int n = 0;
        for (Listing l : s.listings) {
            // A listing's price is per unit (per kg for "kg"), so only per-kg listings count.
            if (!"active".equals(l.status) || !watched(material).equals(watched(l.material)) || l.price == null || !"kg".equalsIgnoreCase(l.unit)) continue;
            LocalDate put = LocalDate.ofInstant(l.createdAt, ZoneOffset.UTC);
            if (week != null && (put.isBefore(week) || !put.isBefore(week.plusWeeks(1)))) continue;
            sum += l.price;
            n++;
        }
        return n == 0 ? null : Math.round(sum / n * 100) / 100.0;
    }

    /** The material a listing's price counts under: steel under iron (the "Iron & steel" watch). */
    private static String watched(String material) { return "steel".equals(material) ? "iron" : material; }

    /** Completed pickups between two people and their value: {count, value}. */
    private static double[] dealsBetween(Store s, int a, int b) {
        double[] out = new double[2];
        for (Pickup p : s.pickups) {
            if (!"COMPLETED".equals(p.status)) continue;
            if (p.sellerId == a && p.buyerId == b || p.sellerId == b && p.buyerId == a) {
                out[0]++;
                out[1] += value(p);
            }
        }
        return out;
    }

    /** When a pickup was completed; one completed without a recorded time counts as completed now. */
    private static Instant doneAt(Store s, Pickup p) {
        Instant at = s.completedAt.get(p.id);
        return at != null ? at : Instant.now();
    }

    private static double weight(Pickup p) { return p.finalWeight != null ? p.finalWeight : p.agreedWeight; }

    /** A pickup's value: its weight at the price per kg finally agreed. */
    private static double value(Pickup p) {
        double price = p.finalPrice != null ? p.finalPrice : p.agreedPrice;
        return Math.round(price * weight(p) * 100) / 100.0;
    }

    private static List<Listing> mine(Store s, User u) {
        List<Listing> out = new ArrayList<>();
        for (Listing l : s.listings) if (l.userId == u.id && !"removed".equals(l.status)) out.add(l);
        return out;
    }

    private static int count(List<Listing> list, String status) {
        int n = 0;
        for (Listing l : list) if (status.equals(l.status)) n++;
        return n;
    }

    private static String direction(String v, String fallback) {
        if (v == null) return fallback;
        String d = v.toUpperCase(Locale.ROOT);
        if (!d.equals("ABOVE") && !d.equals("BELOW")) throw new ApiError(400, "VALIDATION_ERROR", "direction must be ABOVE or BELOW");
        return d;
    }

    private static Double price(Call c, String field) {
        JsonElement e = c.json().get(field);
        if (e == null || e.isJsonNull()) return null;
        double v;
        try {
            v = e.getAsDouble();
        } catch (RuntimeException ex) {
            throw new ApiError(400, "VALIDATION_ERROR", field + " must be a number");
        }
        if (!(v > 0)) throw new ApiError(400, "VALIDATION_ERROR", "Enter a price above zero");
        return v;
    }

    private static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        if (e == null || !e.isJsonPrimitive()) return null;
        String v = e.getAsString().trim();
        return v.isEmpty() ? null : v;
    }

    private static double number(JsonObject o, String field) {
        JsonElement e = o.get(field);
        try {
            return e == null || !e.isJsonPrimitive() ? 0 : e.getAsDouble();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    static int intParam(Call c, String name) {
        try { return Integer.parseInt(c.params.get(name)); } catch (NumberFormatException e) { return -1; }
    }
}
