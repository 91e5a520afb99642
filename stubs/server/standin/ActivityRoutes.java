// Stand-in for the app's backend REST server (the real one can't be had here).
// ActivityRoutes: "my activity": the journey timeline (scans with their photos, listings, offers,
// pickups, sales and purchases, achievements), earnings analysis by period and side with the monthly goal, the CSV
// export and the monthly statement (CSV or PDF, sent as attachments), the local market pulse
// (deal and asking prices near a point or nationwide) and achievements (worked out from the
// user's own record; unlocked once, new until seen). Deals are completed pickups.
package standin;

import com.google.gson.JsonObject;
import standin.Call.ApiError;
import standin.Call.Reply;
import standin.Store.Listing;
import standin.Store.User;
import standin.PickupRoutes.Pickup;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class ActivityRoutes {
    private ActivityRoutes() {}

    /** One completed deal seen from one side. */
    record Deal(Pickup p, Instant at, String material, double weight, double pricePerKg, double amount, String role) {}

    /** code, category (the achievements screen's names), tier, label, description, points, action (QuickTarget), what is counted, target. */
    private record Def(String code, String category, String tier, String label, String description, int points, String action,
                       String metric, int target) {}

    private static final List<Def> ACHIEVEMENTS = List.of(
            new Def("FIRST_LISTING", "SELLING", "BRONZE", "First listing", "Put your first item up for sale", 10, "SELL", "listings", 1),
            new Def("FIVE_LISTINGS", "SELLING", "SILVER", "Regular seller", "List 5 items", 25, "SELL", "listings", 5),
            new Def("FIRST_DEAL", "EARNING", "BRONZE", "First deal", "Complete your first pickup", 20, "MARKET", "deals", 1),
            new Def("TEN_DEALS", "EARNING", "GOLD", "Dealmaker", "Complete 10 pickups", 50, "MARKET", "deals", 10),
            new Def("HUNDRED_KG", "RECYCLING", "SILVER", "100 kg recycled", "Trade 100 kg of scrap", 30, "SELL", "kg", 100),
            new Def("FIRST_TUTORIAL", "LEARNING", "BRONZE", "Eager learner", "Finish a tutorial", 10, "LEARN", "tutorials", 1),
            new Def("ALL_TUTORIALS", "LEARNING", "GOLD", "Scrap scholar", "Finish every tutorial", 40, "LEARN", "tutorialsAll", 1),
            new Def("FIRST_ANSWER", "COMMUNITY", "BRONZE", "Helping hand", "Answer a question in the community", 15, "ANSWER", "answers", 1),
            new Def("WEEK_STREAK", "STREAK", "SILVER", "On a roll", "Be active 7 days in a row", 30, "PROFILE", "streak", 7));

    static void register(StandInServer.Router r, Store s) {
        r.signedIn("GET", "activity/timeline", c -> timeline(c, s));
        r.signedIn("GET", "activity/earnings", c -> earnings(c, s));
        r.signedIn("GET", "activity/earnings/export", c -> export(c, s));
        r.signedIn("GET", "activity/earnings/statement", c -> statement(c, s));
        r.signedIn("PUT", "activity/goal", c -> goal(c, s));
        r.signedIn("GET", "activity/market", c -> market(c, s));
        r.signedIn("GET", "activity/achievements", c -> achievements(c, s));
        r.signedIn("POST", "activity/achievements/seen", c -> seen(c, s));
    }

    /** The app's names of the materials (as its data/model/Materials.kt gives them); label() capitalises a key missing here. */
    static final Map<String, String> NAMES = Map.ofEntries(Map.entry("copper", "Copper"), Map.entry("aluminum", "Aluminium"),
            Map.entry("iron", "Iron & steel"), Map.entry("plastic", "Plastic"), Map.entry("paper", "Paper"),
            Map.entry("cardboard", "Cardboard"), Map.entry("glass", "Glass"), Map.entry("rubber", "Rubber"),
            Map.entry("ewaste", "E-waste"), Map.entry("bio", "Organic"), Map.entry("mixed", "Mixed"));

    static String label(String m) {
        return m == null || m.isEmpty() ? m : NAMES.getOrDefault(m.toLowerCase(Locale.ROOT), Character.toUpperCase(m.charAt(0)) + m.substring(1));
    }

    private static double round(double v) { return Math.round(v * 100.0) / 100.0; }

    private static LocalDate day(Instant t) { return t.atZone(ZoneOffset.UTC).toLocalDate(); }

    // ── deals ─────────────────────────────────────────────────────────────

    /** The user's completed deals on one side ("seller" or "buyer"; null: both), oldest first. */
    static List<Deal> deals(Store s, User u, String role) {
        List<Deal> out = new ArrayList<>();
        for (Pickup p : s.pickups) {
            if (!"COMPLETED".equals(p.status)) continue;
            String side = p.sellerId == u.id ? "seller" : p.buyerId == u.id ? "buyer" : null;
            if (side == null || (role != null && !role.equals(side))) continue;
            double w = p.finalWeight != null ? p.finalWeight : p.agreedWeight;
            double per = p.finalPrice != null ? p.finalPrice : p.agreedPrice;
            out.add(new Deal(p, TrustRoutes.completedAt(s, p), p.material == null ? "other" : p.material.toLowerCase(Locale.ROOT),
                    w, per, round(w * per), side));
        }
        out.sort(Comparator.comparing(Deal::at));
        return out;
    }

    private static String role(Call c) {
        String r = c.query.get("role");
        if (r == null || r.isBlank()) return "buyer".equals(c.user.role) ? "buyer" : "seller";
        r = r.trim().toLowerCase(Locale.ROOT);
        // The app's earnings screens name the side by what was done: "sold" or "bought".
        if (r.equals("sold")) r = "seller"; else if (r.equals("bought")) r = "buyer";
        if (!r.equals("seller") && !r.equals("buyer")) throw new ApiError(400, "VALIDATION_ERROR", "role must be seller or buyer");
        return r;
    }

    // ── earnings ──────────────────────────────────────────────────────────

    /** {from (inclusive), to (inclusive), unit} of a period key: 30d (days), 90d (weeks), 12m and all (months). */
    private static Object[] window(String period, List<Deal> all) {
        LocalDate today = Store.today();
        return switch (period) {
            case "30d" -> new Object[] {today.minusDays(29), today, "day"};
            case "90d" -> new Object[] {today.minusDays(89).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)), today, "week"};
            case "12m" -> new Object[] {today.withDayOfMonth(1).minusMonths(11), today, "month"};
            case "all" -> new Object[] {(all.isEmpty() ? today : day(all.get(0).at())).withDayOfMonth(1), today, "month"};
            default -> throw new ApiError(400, "VALIDATION_ERROR", "period must be 30d, 90d, 12m or all");
        };
    }

    static LocalDate bucket(LocalDate d, String unit) {
        return switch (unit) {
            case "week" -> d.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
            case "month" -> d.withDayOfMonth(1);
            default -> d;
        };
    }

    private static List<Deal> between(List<Deal> all, LocalDate from, LocalDate to) {
        List<Deal> out = new ArrayList<>();
        for (Deal d : all) if (!day(d.at()).isBefore(from) && !day(d.at()).isAfter(to)) out.add(d);
        return out;
    }

    private static JsonObject total(List<Deal> ds) {
        double amount = 0, weight = 0;
        for (Deal d : ds) { amount += d.amount(); weight += d.weight(); }
        return J.obj("amount", round(amount), "weight", round(weight), "deals", ds.size(),
                "avgPricePerKg", weight > 0 ? round(amount / weight) : null);
    }

    private static Reply earnings(Call c, Store s) {
        String period = c.query.getOrDefault("period", "30d"), role = role(c);
        List<Deal> all = deals(s, c.user, role);
        Object[] w = window(period, all);
        LocalDate from = (LocalDate) w[0], to = (LocalDate) w[1];
        String unit = (String) w[2];
        List<Deal> cur = between(all, from, to);
        JsonObject total = total(cur), previous = null;
        Double change = null;
        if (!period.equals("all")) {
            long days = ChronoUnit.DAYS.between(from, to) + 1;
            previous = total(between(all, from.minusDays(days), from.minusDays(1)));
            change = GuardianRoutes.change(total.get("amount").getAsDouble(), previous.get("amount").getAsDouble());
        }
        Map<String, List<Deal>> byMat = new TreeMap<>();
        for (Deal d : cur) byMat.computeIfAbsent(d.material(), k -> new ArrayList<>()).add(d);
        double sum = total.get("amount").getAsDouble();
        List<JsonObject> mats = new ArrayList<>();
        String bestMat = null;
        double bestAmt = -1;
        for (Map.Entry<String, List<Deal>> e : byMat.entrySet()) {
            JsonObject t = total(e.getValue());
            double a = t.get("amount").getAsDouble();
            if (a > bestAmt) { bestAmt = a; bestMat = e.getKey(); }
            mats.add(J.obj("material", e.getKey(), "label", label(e.getKey()), "amount", a, "weight", t.get("weight"),
                    "deals", e.getValue().size(), "avgPricePerKg", t.get("avgPricePerKg"), "share", sum > 0 ? round(a / sum) : 0.0));
        }
        mats.sort(Comparator.comparing((JsonObject j) -> -j.get("amount").getAsDouble()));
        Map<LocalDate, List<Deal>> buckets = new LinkedHashMap<>();
        for (LocalDate d = bucket(from, unit); !d.isAfter(to); d = unit.equals("day") ? d.plusDays(1) : unit.equals("week") ? d.plusWeeks(1) : d.plusMonths(1))
            buckets.put(d, new ArrayList<>());
        for (Deal d : cur) buckets.computeIfAbsent(bucket(day(d.at()), unit), k -> new ArrayList<>()).add(d);
        List<JsonObject> series = new ArrayList<>();
        LocalDate bestBucket = null;
        double bestBucketAmt = 0;
        for (Map.Entry<LocalDate, List<Deal>> e : buckets.entrySet()) {
            double a = 0;
            Map<String, Double> m = new TreeMap<>();
            for (Deal d : e.getValue()) { a += d.amount(); m.merge(d.material(), d.amount(), Double::sum); }
            if (a > bestBucketAmt) { bestBucketAmt = a; bestBucket = e.getKey(); }
            series.add(J.obj("start", e.getKey(), "amount", round(a), "deals", e.getValue().size(), "byMaterial", m.isEmpty() ? null : m));
        }
        return Call.ok(J.obj("period", period, "role", role, "unit", unit, "from", from, "to", to, "total", total,
                "previous", previous, "change", change, "byMaterial", mats, "series", series,
                "best", cur.isEmpty() ? null : J.obj("material", bestMat, "bucketStart", bestBucket)));
    }

    private static String csv(List<Deal> ds, User u, Store s) {
        StringBuilder b = new StringBuilder("date,transaction_id,role,material,weight_kg,price_per_kg,amount,counterparty\n");
        for (Deal d : ds) {
            User other = s.users.get(d.role().equals("seller") ? d.p().buyerId : d.p().sellerId);
            b.append(day(d.at())).append(',').append(d.p().id).append(',').append(d.role()).append(',').append(d.material())
                    .append(',').append(d.weight()).append(',').append(d.pricePerKg()).append(',').append(d.amount()).append(',')
                    .append(cell(other == null ? "" : other.name)).append('\n');
        }
        return b.toString();
    }

    private static String cell(String v) {
        return v.contains(",") || v.contains("\"") || v.contains("\n") ? "\"" + v.replace("\"", "\"\"") + "\"" : v;
    }

    private static Reply export(Call c, Store s) {
        String period = c.query.getOrDefault("period", "30d"), role = role(c);
        List<Deal> all = deals(s, c.user, role);
        Object[] w = window(period, all);
        String body = csv(between(all, (LocalDate) w[0], (LocalDate) w[1]), c.user, s);
        c.file = new Call.FileReply("scrapex-" + role + "-" + period + ".csv", "text/csv; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        return Call.ok(null);
    }

    private static Reply statement(Call c, Store s) {
        String role = role(c), month = c.query.get("month"), format = c.query.getOrDefault("format", "csv").toLowerCase(Locale.ROOT);
        YearMonth ym;
        try { ym = YearMonth.parse(month == null ? "" : month.trim()); } catch (DateTimeParseException e) {
            throw new ApiError(400, "VALIDATION_ERROR", "month must look like 2024-05");
        }
        if (ym.isAfter(YearMonth.from(Store.today()))) throw new ApiError(400, "VALIDATION_ERROR", "That month hasn't happened yet");
        if (!format.equals("csv") && !format.equals("pdf")) throw new ApiError(400, "VALIDATION_ERROR", "format must be csv or pdf");
        List<Deal> ds = between(deals(s, c.user, role), ym.atDay(1), ym.atEndOfMonth());
        JsonObject t = total(ds);
        String name = "scrapex-" + role + "-" + ym + "." + format;
        if (format.equals("csv")) {
            String body = csv(ds, c.user, s) + "total,,,," + t.get("weight").getAsDouble() + ",," + t.get("amount").getAsDouble() + ",\n";
            c.file = new Call.FileReply(name, "text/csv; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        } else {
            List<String> lines = new ArrayList<>();
            lines.add("ScrapEx monthly statement - " + ym + " (" + role + ")");
            lines.add(c.user.name + " <" + c.user.email + ">");
            lines.add("");
            for (Deal d : ds)
                lines.add(day(d.at()) + "  #" + d.p().id + "  " + d.material() + "  " + d.weight() + " kg x Rs " + d.pricePerKg() + " = Rs " + d.amount());
            if (ds.isEmpty()) lines.add("No completed deals this month.");
            lines.add("");
            lines.add("Total: " + t.get("deals").getAsInt() + " deals, " + t.get("weight").getAsDouble() + " kg, Rs " + t.get("amount").getAsDouble());
            c.file = new Call.FileReply(name, "application/pdf", pdf(lines));
        }
        return Call.ok(null);
    }

    /** A one-page PDF of text lines (Helvetica, 11 pt). */
    static byte[] pdf(List<String> lines) {
        StringBuilder content = new StringBuilder("BT /F1 11 Tf 50 800 Td 14 TL\n");
        for (String l : lines) {
            String ascii = l.replaceAll("[^\\x20-\\x7E]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            content.append('(').append(ascii).append(") Tj T*\n");
        }
        content.append("ET");
        byte[] stream = content.toString().getBytes(StandardCharsets.ISO_8859_1);
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + stream.length + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(out.toString().getBytes(StandardCharsets.ISO_8859_1).length);
            out.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = out.toString().getBytes(StandardCharsets.ISO_8859_1).length;
        out.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) out.append(String.format(Locale.ROOT, "%010d 00000 n \n", off));
        out.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static Reply goal(Call c, Store s) {
        Double g = ListingRoutes.num(c.json(), "monthlyEarningsGoal");
        if (g == null) {
            s.monthlyGoals.remove(c.user.id);
            return Call.ok("Goal cleared", J.obj());
        }
        if (g <= 0 || g > 100_000_000) throw new ApiError(400, "VALIDATION_ERROR", "Set a goal above 0");
        s.monthlyGoals.put(c.user.id, g);
        return Call.ok("Goal saved", J.obj("monthlyEarningsGoal", g));
    }

    // ── market pulse ──────────────────────────────────────────────────────

    private static Double queryNum(Call c, String name) {
        String v = c.query.get(name);
        if (v == null || v.isBlank()) return null;
        try { return Double.parseDouble(v.trim()); } catch (NumberFormatException e) {
            throw new ApiError(400, "VALIDATION_ERROR", name + " must be a number");
        }
    }

    private static Reply market(Call c, Store s) {
        ListingRoutes.publishDue(s);
        int radius = c.queryInt("radiusKm", 25, 1, 500), days = c.queryInt("days", 30, 1, 365);
        String kind = c.query.getOrDefault("scope", "local");
        if (!kind.equals("local") && !kind.equals("national")) throw new ApiError(400, "VALIDATION_ERROR", "scope must be local or national");
        Double lat = queryNum(c, "lat"), lng = queryNum(c, "lng");
        if (lat == null || lng == null) {
            double[] at = s.dealerPlaces.get(c.user.id);
            if (at == null) for (MapRoutes.Place p : s.savedPlaces) if (p.userId == c.user.id) { at = new double[] {p.lat, p.lon}; break; }
            if (at != null) { lat = at[0]; lng = at[1]; }
        }
        boolean local = kind.equals("local") && lat != null && lng != null;
        JsonObject scope = local ? J.obj("kind", "local", "radiusKm", radius, "center", J.obj("latitude", lat, "longitude", lng))
                : J.obj("kind", "national");
        Instant since = Instant.now().minus(days, ChronoUnit.DAYS);
        String unit = days <= 14 ? "day" : "week";
        Map<String, List<double[]>> asks = new TreeMap<>(), done = new TreeMap<>(); // {epochDay, price}
        int listingCount = 0, dealCount = 0;
        for (Listing l : s.listings) {
            if (!"active".equals(l.status) || l.material == null || l.price == null || !"kg".equalsIgnoreCase(l.unit) || l.createdAt.isBefore(since)) continue;
            if (local && (l.latitude == null || MapRoutes.distanceKm(lat, lng, l.latitude, l.longitude) > radius)) continue;
            asks.computeIfAbsent(l.material, k -> new ArrayList<>()).add(new double[] {day(l.createdAt).toEpochDay(), l.price});
            listingCount++;
        }
        for (Pickup p : s.pickups) {
            if (!"COMPLETED".equals(p.status) || p.material == null) continue;
            Instant at = TrustRoutes.completedAt(s, p);
            if (at.isBefore(since)) continue;
            if (local && (p.latitude == null || p.longitude == null || MapRoutes.distanceKm(lat, lng, p.latitude, p.longitude) > radius)) continue;
            done.computeIfAbsent(p.material.toLowerCase(Locale.ROOT), k -> new ArrayList<>())
                    .add(new double[] {day(at).toEpochDay(), p.finalPrice != null ? p.finalPrice : p.agreedPrice});
            dealCount++;
        }
        Set<String> materials = new java.util.TreeSet<>(asks.keySet());
        materials.addAll(done.keySet());
        List<JsonObject> out = new ArrayList<>();
        LocalDate first = bucket(day(since), unit), today = Store.today();
        for (String m : materials) {
            List<double[]> a = asks.getOrDefault(m, List.of()), d = done.getOrDefault(m, List.of());
            Double ask = a.isEmpty() ? null : round(a.stream().mapToDouble(x -> x[1]).average().orElse(0));
            double price = d.isEmpty() ? ask : round(d.stream().mapToDouble(x -> x[1]).average().orElse(0));
            List<JsonObject> series = new ArrayList<>();
            Double firstPrice = null, lastPrice = null;
            for (LocalDate b = first; !b.isAfter(today); b = unit.equals("day") ? b.plusDays(1) : b.plusWeeks(1)) {
                LocalDate end = unit.equals("day") ? b : b.plusDays(6);
                List<double[]> src = d.isEmpty() ? a : d;
                double sum = 0;
                int n = 0, deals = 0;
                for (double[] x : src) if (x[0] >= b.toEpochDay() && x[0] <= end.toEpochDay()) { sum += x[1]; n++; }
                for (double[] x : d) if (x[0] >= b.toEpochDay() && x[0] <= end.toEpochDay()) deals++;
                Double pt = n == 0 ? null : round(sum / n);
                if (pt != null) { if (firstPrice == null) firstPrice = pt; lastPrice = pt; }
                series.add(J.obj("start", b, "price", pt, "deals", deals));
            }
            Double change = firstPrice != null && lastPrice != null && firstPrice > 0 && !firstPrice.equals(lastPrice)
                    ? GuardianRoutes.change(lastPrice, firstPrice) : (firstPrice != null ? 0.0 : null);
            String direction = change == null || Math.abs(change) < 0.02 ? "steady" : change > 0 ? "up" : "down";
            Double rate = AnalysisRoutes.RATES.get(m);
            out.add(J.obj("material", m, "label", label(m), "price", price, "source", d.isEmpty() ? "listings" : "deals",
                    "change", change, "direction", direction, "dealCount", d.size(), "listingCount", a.size(), "askingPrice", ask,
                    "reference", rate == null ? null : J.obj("min", round(rate * 0.85), "max", round(rate * 1.15)), "series", series));
        }
        return Call.ok(J.obj("scope", scope, "days", days, "updatedAt", Instant.now(),
                "totals", J.obj("deals", dealCount, "listings", listingCount), "materials", out));
    }

    // ── achievements ──────────────────────────────────────────────────────

    private static Map<String, Integer> metrics(Store s, User u) {
        Map<String, Integer> m = new LinkedHashMap<>();
        int listings = 0;
        for (Listing l : s.listings) if (l.userId == u.id && !"draft".equals(l.status) && !"scheduled".equals(l.status)) listings++;
        List<Deal> ds = deals(s, u, null);
        double kg = 0;
        for (Deal d : ds) kg += d.weight();
        int answers = 0;
        for (LearnRoutes.Answer a : s.answers) if (a.authorId == u.id) answers++;
        int tutorials = s.tutorialsDone.getOrDefault(u.id, Map.of()).size();
        m.put("listings", listings);
        m.put("deals", ds.size());
        m.put("kg", (int) Math.floor(kg));
        m.put("tutorials", tutorials);
        m.put("tutorialsAll", tutorials >= s.tutorials.size() && !s.tutorials.isEmpty() ? 1 : 0);
        m.put("answers", answers);
        m.put("streak", streak(u, "day")[1]);
        return m;
    }

    /** {current, longest} run of consecutive active days or weeks (Monday to Sunday), by bucket unit; current while the last is this one or the one before. */
    static int[] streak(User u, String unit) {
        ChronoUnit step = unit.equals("week") ? ChronoUnit.WEEKS : ChronoUnit.DAYS;
        int longest = 0, run = 0;
        LocalDate prev = null;
        for (LocalDate day : u.activeDays) {
            LocalDate d = bucket(day, unit);
            if (d.equals(prev)) continue;
            run = prev != null && step.between(prev, d) == 1 ? run + 1 : 1;
            longest = Math.max(longest, run);
            prev = d;
        }
        int current = prev != null && step.between(prev, bucket(Store.today(), unit)) <= 1 ? run : 0;
        return new int[] {current, longest};
    }

    /** The app's ActivityStreak (overview and achievements): active weeks in a row, and whether this week is active. */
    static JsonObject streak(User u) {
        int[] st = streak(u, "week");
        boolean thisWeek = u.activeDays.stream().anyMatch(d -> !d.isBefore(bucket(Store.today(), "week")));
        return J.obj("current", st[0], "longest", st[1], "activeThisWeek", thisWeek);
    }

    /** Each achievement as the app's Achievement; newly earned ones get their unlock time now. */
    static List<JsonObject> board(Store s, User u) {
        Map<String, Integer> m = metrics(s, u);
        Map<String, Instant> unlocked = s.achievementsUnlocked.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
        Set<String> seen = s.achievementsSeen.getOrDefault(u.id, Set.of());
        List<JsonObject> out = new ArrayList<>();
        for (Def d : ACHIEVEMENTS) {
            int cur = Math.min(m.get(d.metric()), d.target());
            if (cur >= d.target()) unlocked.putIfAbsent(d.code(), Instant.now());
            Instant at = unlocked.get(d.code());
            out.add(J.obj("code", d.code(), "category", d.category(), "tier", d.tier(), "label", d.label(),
                    "description", d.description(), "points", d.points(), "action", d.action(), "earned", at != null,
                    "progress", J.obj("current", cur, "target", d.target()), "unlockedAt", at,
                    "isNew", at != null && !seen.contains(d.code())));
        }
        return out;
    }

    /** The hub's AchievementSummary: counts, the closest unearned ones and the unseen earned ones. */
    static JsonObject summary(Store s, User u) {
        List<JsonObject> all = board(s, u), next = new ArrayList<>(), unseen = new ArrayList<>();
        int earned = 0;
        for (JsonObject a : all) {
            if (a.get("earned").getAsBoolean()) earned++;
            if (a.get("isNew").getAsBoolean()) unseen.add(a);
        }
        for (JsonObject a : nextUp(all)) next.add(a);
        return J.obj("earned", earned, "total", all.size(), "nextUp", next, "unseen", unseen);
    }

    private static List<JsonObject> nextUp(List<JsonObject> all) {
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject a : all) if (!a.get("earned").getAsBoolean()) open.add(a);
        open.sort(Comparator.comparing((JsonObject a) -> {
            JsonObject p = a.getAsJsonObject("progress");
            return -(double) p.get("current").getAsInt() / p.get("target").getAsInt();
        }));
        return open.subList(0, Math.min(3, open.size()));
    }

    private static Reply achievements(Call c, Store s) {
        List<JsonObject> all = board(s, c.user);
        int earned = 0;
        for (JsonObject a : all) if (a.get("earned").getAsBoolean()) earned++;
        List<String> next = new ArrayList<>();
        for (JsonObject a : nextUp(all)) next.add(a.get("code").getAsString());
        return Call.ok(J.obj("level", HomeRoutes.level(s, c.user),
                "streak", streak(c.user),
                "earnedCount", earned, "totalCount", all.size(), "achievements", all, "nextUp", next));
    }

    private static Reply seen(Call c, Store s) {
        var codes = c.json().get("codes");
        if (codes == null || !codes.isJsonArray()) throw new ApiError(400, "VALIDATION_ERROR", "codes is required");
        Map<String, Instant> unlocked = s.achievementsUnlocked.getOrDefault(c.user.id, Map.of());
        Set<String> seen = s.achievementsSeen.computeIfAbsent(c.user.id, k -> new java.util.HashSet<>());
        int updated = 0;
        for (var e : codes.getAsJsonArray()) {
            String code = e.getAsString();
            if (unlocked.containsKey(code) && seen.add(code)) updated++;
        }
        return Call.ok(J.obj("updated", updated));
    }

    // ── timeline ──────────────────────────────────────────────────────────

    private record Item(Instant at, JsonObject json) {}

    /** The app's filter keys (scan, listing, deal, achievement) or item types (LISTING, OFFER, ...). */
    private static boolean wanted(Set<String> types, String type) {
        if (types.isEmpty() || types.contains(type.toLowerCase(Locale.ROOT)) || types.contains(type)) return true;
        return types.contains("deal") && Set.of("OFFER", "PICKUP", "SALE", "PURCHASE").contains(type);
    }

    private static Reply timeline(Call c, Store s) {
        ListingRoutes.publishDue(s);
        int limit = c.queryInt("limit", 20, 1, 100);
        // The cursor is the last item seen ("<occurredAt>|<id>"), so new items don't shift later pages.
        String cur = c.query.get("cursor");
        Item after = null;
        if (cur != null && !cur.isBlank()) {
            int bar = cur.indexOf('|');
            try { after = new Item(Instant.parse(cur.substring(0, Math.max(bar, 0))), J.obj("id", cur.substring(bar + 1))); }
            catch (DateTimeParseException | StringIndexOutOfBoundsException e) { throw new ApiError(400, "VALIDATION_ERROR", "Invalid cursor"); }
        }
        Set<String> types = new java.util.HashSet<>();
        String t = c.query.get("types");
        if (t != null) for (String x : t.split(",")) if (!x.isBlank()) types.add(x.trim());
        User u = c.user;
        List<Item> items = new ArrayList<>();
        for (Listing l : s.listings) {
            if (l.userId != u.id || "draft".equals(l.status) || "removed".equals(l.status) || !wanted(types, "LISTING")) continue;
            Instant at = l.scheduledAt != null && "scheduled".equals(l.status) ? l.scheduledAt : l.createdAt;
            items.add(new Item(at, J.obj("id", "listing-" + l.id, "type", "LISTING", "occurredAt", at, "title", l.title,
                    "material", l.material, "materialLabel", label(l.material),
                    "amount", l.price != null && l.weight != null ? round(l.price * l.weight) : null, "weight", l.weight,
                    "pricePerKg", l.price, "status", l.status.toUpperCase(Locale.ROOT), "scheduledAt", l.scheduledAt,
                    "images", l.images, "ref", J.obj("kind", "listing", "id", l.id))));
        }
        if (wanted(types, "SCAN"))
            synchronized (s.analysis) {
                for (AnalysisRoutes.Scan sc : s.analysis.scans) {
                    if (sc.userId() != u.id) continue;
                    // A scan values one kilogram; its photos open in the journey's photo viewer.
                    items.add(new Item(sc.createdAt(), J.obj("id", "scan-" + sc.id(), "type", "SCAN", "occurredAt", sc.createdAt(),
                            "title", "Scanned " + label(sc.material()), "material", sc.material(), "materialLabel", label(sc.material()),
                            "amount", sc.price(), "weight", 1.0, "pricePerKg", sc.price(), "confidence", sc.confidence(),
                            "images", sc.images(), "ref", J.obj("kind", "scan", "id", sc.id()))));
                }
            }
        if (wanted(types, "OFFER"))
            for (OfferRoutes.Offer o : s.offers) {
                Listing l = OfferRoutes.listing(s, o.listingId);
                boolean sent = o.buyerId == u.id, received = l != null && l.userId == u.id;
                if (!sent && !received) continue;
                items.add(new Item(o.createdAt, J.obj("id", "offer-" + o.id, "type", "OFFER", "occurredAt", o.createdAt,
                        "title", (sent ? "Offer on " : "Offer received on ") + (l == null ? "a listing" : l.title),
                        "material", l == null ? null : l.material, "materialLabel", l == null ? null : label(l.material),
                        "weight", o.weight, "pricePerKg", o.price, "status", o.status, "direction", sent ? "OUT" : "IN",
                        "ref", J.obj("kind", "offer", "id", o.id))));
            }
        for (Pickup p : s.pickups) {
            if (p.sellerId != u.id && p.buyerId != u.id) continue;
            boolean seller = p.sellerId == u.id;
            double w = p.finalWeight != null ? p.finalWeight : p.agreedWeight, per = p.finalPrice != null ? p.finalPrice : p.agreedPrice;
            if ("COMPLETED".equals(p.status)) {
                String type = seller ? "SALE" : "PURCHASE";
                if (!wanted(types, type)) continue;
                Instant at = TrustRoutes.completedAt(s, p);
                items.add(new Item(at, J.obj("id", "transaction-" + p.id, "type", type, "occurredAt", at,
                        "title", (seller ? "Sold " : "Bought ") + p.title, "material", p.material, "materialLabel", label(p.material),
                        "amount", round(w * per), "weight", w, "pricePerKg", per, "status", p.status, "direction", seller ? "IN" : "OUT",
                        "images", p.photos, "ref", J.obj("kind", "transaction", "id", p.id))));
            } else if (p.scheduledStart != null && wanted(types, "PICKUP")) {
                Instant at;
                try { at = java.time.OffsetDateTime.parse(p.scheduledStart).toInstant(); } catch (DateTimeParseException e) {
                    try { at = Instant.parse(p.scheduledStart); } catch (DateTimeParseException e2) { continue; }
                }
                items.add(new Item(at, J.obj("id", "pickup-" + p.id, "type", "PICKUP", "occurredAt", at, "title", "Pickup: " + p.title,
                        "material", p.material, "materialLabel", label(p.material), "amount", round(w * per), "weight", w,
                        "status", p.status, "scheduledAt", p.scheduledStart, "ref", J.obj("kind", "pickup", "id", p.id))));
            }
        }
        if (wanted(types, "ACHIEVEMENT"))
            for (JsonObject a : board(s, u)) {
                if (!a.get("earned").getAsBoolean()) continue;
                Instant at = Instant.parse(a.get("unlockedAt").getAsString());
                items.add(new Item(at, J.obj("id", "achievement-" + a.get("code").getAsString(), "type", "ACHIEVEMENT", "occurredAt", at,
                        "title", a.get("label").getAsString(), "description", a.get("description").getAsString(),
                        "tier", a.get("tier").getAsString(), "ref", J.obj("kind", "achievement", "id", 0, "code", a.get("code").getAsString()))));
            }
        Comparator<Item> order = Comparator.comparing(Item::at).thenComparing(i -> i.json().get("id").getAsString()).reversed();
        items.sort(order);
        int from = 0;
        if (after != null) while (from < items.size() && order.compare(items.get(from), after) <= 0) from++;
        int to = Math.min(from + limit, items.size());
        List<JsonObject> page = new ArrayList<>();
        for (Item i : items.subList(from, to)) page.add(i.json());
        Item last = to > from ? items.get(to - 1) : null;
        return Call.ok(J.obj("items", page,
                "nextCursor", to < items.size() && last != null ? last.at() + "|" + last.json().get("id").getAsString() : null));
    }
}
