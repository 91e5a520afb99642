// Stand-in for the app's backend REST server (the real one can't be had here).
// HomeRoutes: what the home screen loads: announcements, the activity overview, listings (paged,
// filtered and sorted as the marketplace's filter sheet asks),
// market trends (a bare list worked out from the listings) and favourite ids. Nothing is seeded:
// every figure is computed from the in-memory state the app's own calls build up.
package standin;

import com.google.gson.JsonObject;
import standin.Call.Reply;
import standin.Store.Announcement;
import standin.Store.Listing;
import standin.Store.User;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Registers the home screen's routes, each handler reading and updating the shared Store.
 * Announcements are filtered by archive, expiry, publish time and the caller's role against the
 * audience, then ordered pinned first and newest next; read state is each announcement's set of
 * user ids. The overview buckets the caller's listings, deals, scans (read under the lock on
 * s.analysis), pickups and offers by UTC day into this month and the week from Monday, with the
 * month and week before for the earnings change. Listings runs ListingRoutes.publishDue first,
 * then filters, sorts and pages active listings; trends averages per-kg asking prices from the
 * last 30 days.
 */
final class HomeRoutes {
    private static final int[] LEVEL_AT = {0, 50, 150, 400, 1000};
    private static final String[] LEVEL_TITLE = {"Starter", "Collector", "Trader", "Pro Recycler", "Scrap Champion"};

    private HomeRoutes() {}

    static void register(StandInServer.Router r, Store s) {
        r.signedIn("GET", "announcements", c -> announcements(c, s));
        r.signedIn("POST", "announcements/read", c -> markRead(c, s));
        // The stand-in publishes no app builds: every channel answers that no newer release exists.
        r.open("GET", "app/latest", c -> Call.ok("No newer release", null));
        r.signedIn("GET", "activity/overview", c -> overview(c, s));
        r.signedIn("GET", "listings", c -> listings(c, s));
        r.signedIn("GET", "market/trends", c -> trends(s));
        r.signedIn("GET", "favorites/ids", c -> Call.ok(J.obj(
                "listingIds", s.favoriteListings.getOrDefault(c.user.id, Set.of()),
                "dealerIds", s.favoriteDealers.getOrDefault(c.user.id, Set.of()))));
    }

    // ── announcements ─────────────────────────────────────────────────────

    private static Reply announcements(Call c, Store s) {
        Instant now = Instant.now();
        List<Announcement> shown = new ArrayList<>();
        for (Announcement a : s.announcements) {
            if (a.archivedAt != null || (a.expiresAt != null && !a.expiresAt.isAfter(now))) continue;
            if (a.publishedAt.isAfter(now) || !audienceIncludes(a.audience, c.user)) continue;
            shown.add(a);
        }
        shown.sort(Comparator.comparing((Announcement a) -> !a.pinned).thenComparing(a -> a.publishedAt, Comparator.reverseOrder()));
        List<JsonObject> items = new ArrayList<>();
        int unread = 0;
        for (Announcement a : shown) {
            boolean read = a.readBy.contains(c.user.id);
            if (!read) unread++;
            items.add(J.obj("id", a.id, "title", a.title, "body", a.body, "audience", a.audience,
                    "priority", a.priority, "pinned", a.pinned, "publishedAt", a.publishedAt,
                    "expiresAt", a.expiresAt, "read", read));
        }
        return Call.ok(J.obj("items", items, "unread", unread));
    }

    /** Marks the given announcement ids (or, with none given, every one) read for the caller. */
    private static Reply markRead(Call c, Store s) {
        com.google.gson.JsonElement ids = c.json().get("ids");
        Set<Integer> wanted = new java.util.HashSet<>();
        if (ids != null && ids.isJsonArray()) for (com.google.gson.JsonElement e : ids.getAsJsonArray()) wanted.add(e.getAsInt());
        int marked = 0;
        for (Announcement a : s.announcements) {
            if ((ids != null && ids.isJsonArray() && !wanted.contains(a.id)) || !audienceIncludes(a.audience, c.user)) continue;
            if (a.readBy.add(c.user.id)) marked++;
        }
        return Call.ok("Marked read", J.obj("marked", marked));
    }

    private static boolean audienceIncludes(String audience, User u) {
        return switch (audience == null ? "all" : audience.toLowerCase(Locale.ROOT)) {
            case "all" -> true;
            case "buyers" -> u.role.equals("buyer") || u.role.equals("both");
            case "sellers" -> u.role.equals("seller") || u.role.equals("both");
            case "staff" -> u.isStaff();
            default -> false;
        };
    }

    // ── activity overview ─────────────────────────────────────────────────

    private static Reply overview(Call c, Store s) {
        User u = c.user;
        LocalDate today = Store.today();
        LocalDate monthStart = today.withDayOfMonth(1);
        LocalDate weekStart = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        List<Listing> mine = s.listings.stream().filter(l -> l.userId == u.id).toList();
        long listedThisMonth = mine.stream().filter(l -> !day(l.createdAt).isBefore(monthStart)).count();
        long listedThisWeek = mine.stream().filter(l -> !day(l.createdAt).isBefore(weekStart)).count();

        JsonObject level = level(s, u);

        // Deals (completed pickups) this month and week: earned as seller, spent as buyer; earned the month and week before.
        double[] month = new double[3], week = new double[3]; // earned, spent, kg sold
        double lastMonth = 0, lastWeek = 0;
        Map<String, Double> weekSold = new TreeMap<>();
        int dealsMonth = 0, dealsWeek = 0;
        ActivityRoutes.Deal lastSale = null;
        for (ActivityRoutes.Deal d : ActivityRoutes.deals(s, u, null)) {
            LocalDate on = day(d.at());
            int i = d.role().equals("seller") ? 0 : 1;
            if (i == 0) lastSale = d;
            if (!on.isBefore(monthStart)) { month[i] += d.amount(); dealsMonth++; }
            else if (i == 0 && !on.isBefore(monthStart.minusMonths(1))) lastMonth += d.amount();
            if (!on.isBefore(weekStart)) {
                week[i] += d.amount(); dealsWeek++;
                if (i == 0) { week[2] += d.weight(); weekSold.merge(d.material(), d.amount(), Double::sum); }
            } else if (i == 0 && !on.isBefore(weekStart.minusWeeks(1))) lastWeek += d.amount();
        }
        Map.Entry<String, Double> top = weekSold.entrySet().stream().max(Map.Entry.comparingByValue()).orElse(null);
        long offersReceived = s.offers.stream().filter(o -> !day(o.createdAt).isBefore(weekStart)
                && mine.stream().anyMatch(l -> l.id == o.listingId)).count();
        // The user's scans (valuations) this month and week, and the latest one.
        int scansMonth = 0, scansWeek = 0;
        AnalysisRoutes.Scan lastScan = null;
        synchronized (s.analysis) {
            for (AnalysisRoutes.Scan sc : s.analysis.scans) {
                if (sc.userId() != u.id) continue;
                lastScan = sc;
                if (!day(sc.createdAt()).isBefore(monthStart)) scansMonth++;
                if (!day(sc.createdAt()).isBefore(weekStart)) scansWeek++;
            }
        }
        String headline = listedThisWeek == 0 ? "No listings yet this week"
                : "You listed " + listedThisWeek + (listedThisWeek == 1 ? " item" : " items") + " this week";
        Double goal = s.monthlyGoals.get(u.id);
        return Call.ok(J.obj(
                "level", level,
                "streak", ActivityRoutes.streak(u),
                "thisMonth", J.obj("earned", ListingRoutes.round(month[0]), "spent", ListingRoutes.round(month[1]), "deals", dealsMonth,
                        "scans", scansMonth, "listings", listedThisMonth, "goal", goal,
                        "goalProgress", goal == null ? null : Math.min(month[0] / goal, 1.0),
                        "changeVsLastMonth", lastMonth > 0 ? (month[0] - lastMonth) / lastMonth : null),
                "thisWeek", J.obj("weekStart", weekStart, "earned", ListingRoutes.round(week[0]), "kgSold", ListingRoutes.round(week[2]),
                        "spent", ListingRoutes.round(week[1]), "deals", dealsWeek,
                        "scans", scansWeek, "listings", listedThisWeek, "offersReceived", offersReceived,
                        "topMaterial", top == null ? null : J.obj("material", top.getKey(), "label", ActivityRoutes.label(top.getKey()),
                                "amount", ListingRoutes.round(top.getValue())),
                        "changeVsLastWeek", lastWeek > 0 ? (week[0] - lastWeek) / lastWeek : null, "headline", headline),
                "quickActions", attention(s, u, mine, lastSale), "insights", insights(u, mine, dealsMonth, month, lastScan),
                "achievements", ActivityRoutes.summary(s, u)));
    }

    /** What waits for the user (the keys QuickActions.fromAttention reads), with counts; SELL_AGAIN names the last sale's material. */
    private static List<JsonObject> attention(Store s, User u, List<Listing> mine, ActivityRoutes.Deal lastSale) {
        LocalDate today = Store.today();
        int confirm = 0, schedule = 0, pickupsToday = 0;
        for (PickupRoutes.Pickup p : s.pickups) {
            if (p.sellerId != u.id && p.buyerId != u.id) continue;
            if (p.sellerId == u.id && p.status.equals("AWAITING_CONFIRMATION")) confirm++;
            // A pickup still without a time, and no time of the user's own waiting for the other side.
            if (p.status.equals("SCHEDULING") && p.slots.stream().noneMatch(sl -> sl.proposedById == u.id && sl.status.equals("PROPOSED")))
                schedule++;
            if (!PickupRoutes.DONE.contains(p.status) && p.scheduledStart != null && day(Instant.parse(p.scheduledStart)).equals(today))
                pickupsToday++;
        }
        List<JsonObject> out = new ArrayList<>();
        long[] counts = {mine.stream().filter(l -> "draft".equals(l.status)).count(), confirm,
                s.offers.stream().filter(o -> OfferRoutes.OPEN.contains(o.status) && mine.stream().anyMatch(l -> l.id == o.listingId)).count(),
                schedule, pickupsToday};
        String[] keys = {"FINISH_DRAFTS", "CONFIRM_PICKUPS", "REVIEW_OFFERS", "SCHEDULE_PICKUPS", "PICKUPS_TODAY"};
        for (int i = 0; i < keys.length; i++) if (counts[i] > 0) out.add(J.obj("key", keys[i], "count", counts[i]));
        if (lastSale != null)
            out.add(J.obj("key", "SELL_AGAIN", "material", lastSale.material(), "materialLabel", ActivityRoutes.label(lastSale.material())));
        return out;
    }

    /** The month's deals, and the latest scan when its material isn't listed yet (sellers). */
    private static List<JsonObject> insights(User u, List<Listing> mine, int deals, double[] month, AnalysisRoutes.Scan scan) {
        List<JsonObject> out = new ArrayList<>();
        if (deals == 0) out.add(J.obj("kind", "deals", "tone", "neutral", "title", "No deals yet this month",
                "message", "See what scrap sells for near you.", "action", "MARKET"));
        else out.add(J.obj("kind", "deals", "tone", "positive", "title", deals + (deals == 1 ? " deal" : " deals") + " this month",
                "message", String.format(Locale.ROOT, "Rs %,.0f earned, Rs %,.0f spent.", month[0], month[1]), "action", "EARNINGS"));
        if (scan != null && !"buyer".equals(u.role) && mine.stream().noneMatch(l -> scan.material().equalsIgnoreCase(l.material))) {
            String name = ActivityRoutes.label(scan.material()).toLowerCase(Locale.ROOT);
            out.add(J.obj("kind", "scan", "tone", "neutral", "title", "List your " + name,
                    "message", String.format(Locale.ROOT, "You scanned %s at about Rs %,.0f/kg. List it to get offers.", name, scan.price()),
                    "action", "SELL"));
        }
        return out;
    }

    /** The user's level: 10 points per listing, 5 per active day. */
    static JsonObject level(Store s, User u) {
        long listings = s.listings.stream().filter(l -> l.userId == u.id).count();
        int points = (int) (10 * listings + 5 * u.activeDays.size());
        int lvl = 0;
        while (lvl + 1 < LEVEL_AT.length && points >= LEVEL_AT[lvl + 1]) lvl++;
        return J.obj("level", lvl + 1, "title", LEVEL_TITLE[lvl], "points", points,
                "levelStart", LEVEL_AT[lvl], "nextLevelAt", lvl + 1 < LEVEL_AT.length ? LEVEL_AT[lvl + 1] : null);
    }

    private static LocalDate day(Instant t) { return t.atZone(ZoneOffset.UTC).toLocalDate(); }

    // ── listings ──────────────────────────────────────────────────────────

    private static Reply listings(Call c, Store s) {
        String material = c.query.get("material");
        String search = c.query.get("search");
        int page = c.queryInt("page", 1, 1, 100_000);
        int limit = c.queryInt("limit", 20, 1, 100);
        String needle = search == null || search.isBlank() ? null : search.trim().toLowerCase(Locale.ROOT);
        ListingRoutes.publishDue(s);
        // The marketplace's filter sheet (MarketFilters.toQuery): price and weight bounds, conditions, distance, sort.
        Double minPrice = num(c, "minPrice"), maxPrice = num(c, "maxPrice"), minWeight = num(c, "minWeight");
        Double lat = num(c, "lat"), lng = num(c, "lng"), radius = num(c, "radiusKm");
        String cond = c.query.get("condition");
        Set<String> conditions = new java.util.HashSet<>();
        if (cond != null) for (String x : cond.split(",")) if (!x.isBlank()) conditions.add(x.trim().toLowerCase(Locale.ROOT));
        List<Listing> hits = new ArrayList<>();
        for (Listing l : s.listings) {
            if (!"active".equals(l.status)) continue;
            if (material != null && !material.isBlank() && !material.trim().equalsIgnoreCase(l.material)) continue;
            if (needle != null && !(contains(l.title, needle) || contains(l.description, needle) || contains(l.material, needle))) continue;
            if (minPrice != null && (l.price == null || l.price < minPrice)) continue;
            if (maxPrice != null && (l.price == null || l.price > maxPrice)) continue;
            if (minWeight != null && (l.weight == null || l.weight < minWeight)) continue;
            if (!conditions.isEmpty() && (l.condition == null || !conditions.contains(l.condition.toLowerCase(Locale.ROOT)))) continue;
            if (lat != null && lng != null && radius != null
                    && (l.latitude == null || l.longitude == null || MapRoutes.distanceKm(lat, lng, l.latitude, l.longitude) > radius)) continue;
            hits.add(l);
        }
        Comparator<Listing> newest = Comparator.comparing((Listing l) -> l.createdAt).reversed().thenComparing(l -> -l.id);
        boolean asc = "asc".equalsIgnoreCase(c.query.get("sortOrder"));
        Comparator<Listing> byPrice = Comparator.comparing((Listing l) -> l.price == null ? 0.0 : l.price);
        hits.sort(switch (c.query.getOrDefault("sortBy", "createdAt")) {
            case "price" -> (asc ? byPrice : byPrice.reversed()).thenComparing(newest);
            case "best" -> Comparator.comparing((Listing l) -> !ListingRoutes.isFeatured(s, l.id)).thenComparing(newest);
            default -> asc ? newest.reversed() : newest;
        });
        int total = hits.size();
        int totalPages = (total + limit - 1) / limit;
        int from = Math.min((page - 1) * limit, total);
        List<JsonObject> out = new ArrayList<>();
        for (Listing l : hits.subList(from, Math.min(from + limit, total))) out.add(ListingRoutes.json(s, l, c.user));
        return Call.ok(J.obj("listings", out, "pagination", J.obj("page", page, "limit", limit, "total", total,
                "totalPages", totalPages, "hasNext", page < totalPages, "hasPrev", page > 1 && total > 0)));
    }

    private static Double num(Call c, String name) {
        String v = c.query.get(name);
        if (v == null || v.isBlank()) return null;
        try { return Double.parseDouble(v.trim()); } catch (NumberFormatException e) {
            throw new standin.Call.ApiError(400, "VALIDATION_ERROR", name + " must be a number");
        }
    }

    private static boolean contains(String field, String needle) {
        return field != null && field.toLowerCase(Locale.ROOT).contains(needle);
    }

    static JsonObject listingJson(Listing l, Store s, Set<Integer> saved) {
        User seller = s.users.get(l.userId);
        return J.obj("id", l.id, "userId", l.userId, "title", l.title, "description", l.description,
                "material", l.material, "price", l.price, "quantity", l.quantity, "weight", l.weight,
                "unit", l.unit, "location", l.location, "condition", l.condition,
                "imageUrl", l.images.isEmpty() ? null : l.images.get(0), "images", l.images,
                "isActive", "active".equals(l.status), "status", l.status,
                "createdAt", l.createdAt, "updatedAt", l.updatedAt,
                "user", seller == null ? null : J.obj("id", seller.id, "name", seller.name, "photoUrl", seller.photoUrl),
                "isSaved", saved.contains(l.id));
    }

    // ── market trends ─────────────────────────────────────────────────────

    /** Average asking price per kg of active listings by material; direction compares the last 7 days with the 23 before. */
    private static Reply trends(Store s) {
        Instant now = Instant.now();
        Instant weekAgo = now.minus(7, ChronoUnit.DAYS), monthAgo = now.minus(30, ChronoUnit.DAYS);
        Map<String, double[]> byMaterial = new TreeMap<>(); // recentSum, recentN, olderSum, olderN
        for (Listing l : s.listings) {
            // A listing's price is per unit (the app shows it per kg), so only per-kg listings count.
            if (!"active".equals(l.status) || l.material == null || l.price == null || !"kg".equalsIgnoreCase(l.unit)) continue;
            if (l.createdAt.isBefore(monthAgo)) continue;
            double[] acc = byMaterial.computeIfAbsent(l.material.toLowerCase(Locale.ROOT), k -> new double[4]);
            int i = l.createdAt.isBefore(weekAgo) ? 2 : 0;
            acc[i] += l.price;
            acc[i + 1]++;
        }
        List<JsonObject> out = new ArrayList<>();
        byMaterial.forEach((material, acc) -> {
            double recent = acc[1] > 0 ? acc[0] / acc[1] : acc[2] / acc[3];
            String direction = "steady";
            if (acc[1] > 0 && acc[3] > 0) {
                double older = acc[2] / acc[3];
                if (recent > older * 1.02) direction = "up";
                else if (recent < older * 0.98) direction = "down";
            }
            String price = recent == Math.rint(recent) ? String.valueOf((long) recent) : String.format(Locale.ROOT, "%.2f", recent);
            out.add(J.obj("material", material, "price", price, "direction", direction, "source", "listings"));
        });
        return Call.bare(out);
    }
}
