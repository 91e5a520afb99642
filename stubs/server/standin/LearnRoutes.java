// Stand-in for the app's backend REST server (the real one can't be had here).
// LearnRoutes: the learning hub: tutorials (a small catalogue; completion kept per user), the
// impact calculator and certificate (worked out from a table of savings per kg and the user's
// completed deals), community events (proposed, reviewed by staff, listed near me or nationwide,
// RSVP with capacity), Q&A (ask, answer, vote, accept) and the story wall (share, review, like).
// Content removed through a learn report (GuardianRoutes) is hidden from everyone but its author.
package standin;

import com.google.gson.JsonObject;
import standin.Call.ApiError;
import standin.Call.Reply;
import standin.Store.User;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class LearnRoutes {
    private LearnRoutes() {}

    static final Set<String> EVENT_KINDS = Set.of("WORKSHOP", "COLLECTION_DRIVE", "CLEANUP", "MEETUP");
    private static final int QUESTIONS_PER_PAGE = 20, STORIES_PER_PAGE = 10;

    /** Savings per kg recycled instead of made new: {kg CO2, kWh, litres of water or -1}. */
    static final Map<String, double[]> IMPACT = new LinkedHashMap<>();
    static {
        IMPACT.put("aluminum", new double[] {9.0, 14.0, -1});
        IMPACT.put("copper", new double[] {3.5, 10.0, -1});
        IMPACT.put("brass", new double[] {3.0, 8.0, -1});
        IMPACT.put("steel", new double[] {1.5, 4.0, -1});
        IMPACT.put("iron", new double[] {1.5, 4.0, -1});
        IMPACT.put("plastic", new double[] {1.5, 5.8, 17.0});
        IMPACT.put("paper", new double[] {0.9, 4.0, 26.0});
        IMPACT.put("cardboard", new double[] {0.9, 4.0, 26.0});
        IMPACT.put("glass", new double[] {0.3, 0.7, -1});
        IMPACT.put("rubber", new double[] {0.7, 2.0, -1});
    }

    static final class Tutorial {
        final int id, minutes;
        final String slug, title, summary, material, level;
        final List<String[]> steps;

        Tutorial(int id, String slug, String title, String summary, String material, String level, int minutes, List<String[]> steps) {
            this.id = id; this.slug = slug; this.title = title; this.summary = summary; this.material = material;
            this.level = level; this.minutes = minutes; this.steps = steps;
        }
    }

    static final class Event {
        int id, organizerId;
        String title, description, kind, venue, city, status = "PENDING", rejectionReason;
        Integer capacity;
        Instant startsAt, endsAt, createdAt = Instant.now();
        final Set<Integer> going = new LinkedHashSet<>();
    }

    static final class Question {
        int id, authorId;
        String title, body, material;
        Integer acceptedAnswerId;
        Instant createdAt = Instant.now();
        final Map<Integer, Integer> votes = new HashMap<>();
    }

    static final class Answer {
        int id, questionId, authorId;
        String body;
        Instant createdAt = Instant.now();
        final Map<Integer, Integer> votes = new HashMap<>();
    }

    static final class Story {
        int id, authorId;
        String title, body, material, city, status = "PENDING", rejectionReason;
        Double amountEarned, weightKg;
        Instant createdAt = Instant.now();
        final Set<Integer> likes = new LinkedHashSet<>();
    }

    /** The tutorial catalogue a fresh server starts with (content, like the app's own guides). */
    static List<Tutorial> catalogue() {
        List<Tutorial> t = new ArrayList<>();
        t.add(new Tutorial(1, "sorting-metals-with-a-magnet", "Sort metals with a magnet",
                "Tell ferrous from non-ferrous scrap in a minute and stop selling copper at iron prices.", "iron", "beginner", 5, List.of(
                new String[] {"Get a strong magnet", "A fridge magnet is too weak; use a speaker or neodymium magnet.", null},
                new String[] {"Test every piece", "If it sticks, it is iron or steel. If not, it may be aluminium, copper or brass.", "Test under paint: coatings can hide the metal."},
                new String[] {"Keep two piles", "Sell ferrous and non-ferrous separately; mixed loads are paid at the lowest rate.", null})));
        t.add(new Tutorial(2, "stripping-copper-wire", "Strip copper wire for a better price",
                "Bare bright copper pays far more than insulated wire. Here is how to strip it safely.", "copper", "intermediate", 10, List.of(
                new String[] {"Sort by thickness", "Thick cable is worth stripping by hand; thin wire rarely is.", null},
                new String[] {"Cut, don't burn", "Burning insulation is illegal in many places and lowers the grade.", "Use a wire stripper or a utility knife along the length."},
                new String[] {"Keep it clean", "Remove solder, tape and connectors to reach the top grade.", null})));
        t.add(new Tutorial(3, "preparing-cardboard", "Prepare cardboard for pickup",
                "Flatten, dry and bundle cardboard so buyers take it at full weight.", "cardboard", "beginner", 4, List.of(
                new String[] {"Flatten every box", "Flat cardboard stacks tighter and weighs true.", null},
                new String[] {"Keep it dry", "Wet cardboard is docked or refused.", "Store under cover off the floor."},
                new String[] {"Bundle by size", "Tie bundles of similar size so they can be weighed quickly.", null})));
        t.add(new Tutorial(4, "plastic-resin-codes", "Read plastic resin codes",
                "PET, HDPE and PP are paid differently. Learn to read the triangle on the bottom.", "plastic", "beginner", 6, List.of(
                new String[] {"Find the code", "Look for the number 1–7 inside the recycling triangle.", null},
                new String[] {"Group by code", "Keep PET (1), HDPE (2) and PP (5) apart; they fetch the best prices.", null},
                new String[] {"Rinse and crush", "Clean, crushed bottles take less space and grade higher.", null})));
        t.add(new Tutorial(5, "aluminium-cans-vs-sheet", "Aluminium cans versus sheet",
                "Cans, sheet and cast aluminium are different grades. Keep them apart.", "aluminum", "intermediate", 7, List.of(
                new String[] {"Cans", "Crush and bag cans; remove any steel cans with the magnet test.", null},
                new String[] {"Sheet and extrusion", "Window frames and sheet pay more when free of steel screws and rubber.", null},
                new String[] {"Cast", "Engine parts and cast pieces are their own grade.", null})));
        return t;
    }

    static void register(StandInServer.Router r, Store s) {
        r.signedIn("GET", "learn/hub", c -> hub(c, s));
        r.signedIn("GET", "learn/tutorials", c -> tutorials(c, s));
        r.signedIn("GET", "learn/tutorials/{idOrSlug}", c -> Call.ok(tutorialJson(s, tutorial(s, c.params.get("idOrSlug")), c.user, true)));
        r.signedIn("POST", "learn/tutorials/{id}/complete", c -> complete(c, s));
        r.signedIn("POST", "learn/impact/calculate", c -> Call.ok(calculate(c)));
        r.signedIn("POST", "learn/impact/certificate", c -> certificate(c, s));
        r.signedIn("GET", "learn/events", c -> events(c, s));
        r.signedIn("POST", "learn/events", c -> createEvent(c, s));
        r.signedIn("GET", "learn/events/{id}", c -> Call.ok(eventJson(s, event(c, s), c.user)));
        r.signedIn("POST", "learn/events/{id}/rsvp", c -> rsvp(c, s));
        r.signedIn("GET", "learn/questions", c -> questions(c, s));
        r.signedIn("POST", "learn/questions", c -> ask(c, s));
        r.signedIn("GET", "learn/questions/{id}", c -> Call.ok(questionJson(s, question(c, s), c.user, true)));
        r.signedIn("POST", "learn/questions/{id}/vote", c -> voteQuestion(c, s));
        r.signedIn("POST", "learn/questions/{id}/answers", c -> answer(c, s));
        r.signedIn("POST", "learn/questions/{id}/accept", c -> accept(c, s));
        r.signedIn("POST", "learn/answers/{id}/vote", c -> voteAnswer(c, s));
        r.signedIn("GET", "learn/stories", c -> stories(c, s));
        r.signedIn("GET", "learn/stories/mine", c -> myStories(c, s));
        r.signedIn("POST", "learn/stories", c -> createStory(c, s));
        r.signedIn("POST", "learn/stories/{id}/like", c -> like(c, s));
        r.signedIn("POST", "learn/moderation/stories/{id}", c -> reviewStory(c, s));
        r.signedIn("POST", "learn/moderation/events/{id}", c -> reviewEvent(c, s));
    }

    private static JsonObject author(Store s, int id) {
        User u = s.users.get(id);
        return u == null ? null : J.obj("id", u.id, "name", u.name, "photoUrl", u.photoUrl, "location", u.location);
    }

    /** Removed by a moderator through a learn report. */
    static boolean removed(Store s, String type, int id) {
        for (GuardianRoutes.Report r : s.reports)
            if ("ACTIONED".equals(r.resolution) && type.equals(r.targetType) && r.targetId == id) return true;
        return false;
    }

    private static String required(Call c, String field, int min, int max, String what) {
        String v = c.str(field);
        if (v == null || v.length() < min) throw new ApiError(400, "VALIDATION_ERROR", what + " needs at least " + min + " characters");
        if (v.length() > max) throw new ApiError(400, "VALIDATION_ERROR", what + " can be at most " + max + " characters");
        return v;
    }

    // ── hub ───────────────────────────────────────────────────────────────

    private static Reply hub(Call c, Store s) {
        User u = c.user;
        List<JsonObject> next = new ArrayList<>();
        for (Tutorial t : s.tutorials)
            if (!completions(s, u).containsKey(t.id) && next.size() < 3) next.add(tutorialJson(s, t, u, false));
        List<JsonObject> qs = new ArrayList<>();
        int unanswered = 0;
        for (int i = s.questions.size() - 1; i >= 0; i--) {
            Question q = s.questions.get(i);
            if (removed(s, "QUESTION", q.id)) continue;
            if (answers(s, q, u).isEmpty()) unanswered++;
            if (qs.size() < 3) qs.add(questionJson(s, q, u, false));
        }
        List<JsonObject> st = new ArrayList<>();
        int published = 0;
        for (int i = s.stories.size() - 1; i >= 0; i--) {
            Story x = s.stories.get(i);
            if (!visible(s, x)) continue;
            published++;
            if (st.size() < 3) st.add(storyJson(s, x, u));
        }
        JsonObject scope = scope(s, u, "local", 25);
        List<JsonObject> ev = new ArrayList<>();
        for (Event e : upcoming(s, u, scope)) if (ev.size() < 3) ev.add(eventJson(s, e, u));
        JsonObject moderation = null;
        if (u.isStaff()) {
            int ps = 0, pe = 0;
            for (Story x : s.stories) if ("PENDING".equals(x.status)) ps++;
            for (Event e : s.events) if ("PENDING".equals(e.status)) pe++;
            Set<String> targets = new LinkedHashSet<>();
            for (GuardianRoutes.Report r : s.reports)
                if (r.resolution == null && Set.of("QUESTION", "ANSWER", "STORY", "EVENT").contains(r.targetType)) targets.add(r.targetType + ":" + r.targetId);
            moderation = J.obj("stories", ps, "events", pe, "reports", targets.size());
        }
        return Call.ok(J.obj("impact", impact(s, u, null),
                "tutorials", J.obj("progress", progress(s, u), "next", next),
                "questions", qs, "stories", st, "events", J.obj("scope", scope, "items", ev),
                "moderation", moderation, "counts", J.obj("unanswered", unanswered, "stories", published)));
    }

    // ── tutorials ─────────────────────────────────────────────────────────

    private static Map<Integer, Instant> completions(Store s, User u) {
        return s.tutorialsDone.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
    }

    private static JsonObject progress(Store s, User u) {
        return J.obj("completed", completions(s, u).size(), "total", s.tutorials.size());
    }

    private static JsonObject tutorialJson(Store s, Tutorial t, User u, boolean withSteps) {
        Instant done = completions(s, u).get(t.id);
        JsonObject j = J.obj("id", t.id, "slug", t.slug, "title", t.title, "summary", t.summary, "material", t.material,
                "materialLabel", ActivityRoutes.label(t.material), "level", t.level, "minutes", t.minutes, "stepCount", t.steps.size(),
                "completed", done != null, "completedAt", done);
        if (withSteps) {
            List<JsonObject> steps = new ArrayList<>();
            for (String[] st : t.steps) steps.add(J.obj("title", st[0], "body", st[1], "tip", st[2]));
            j.add("steps", J.arr(steps));
        }
        return j;
    }

    private static Tutorial tutorial(Store s, String idOrSlug) {
        for (Tutorial t : s.tutorials) if (String.valueOf(t.id).equals(idOrSlug) || t.slug.equalsIgnoreCase(idOrSlug)) return t;
        throw new ApiError(404, "NOT_FOUND", "Tutorial not found");
    }

    private static Reply tutorials(Call c, Store s) {
        String material = c.query.get("material"), q = c.query.get("q");
        String needle = q == null || q.isBlank() ? null : q.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        for (Tutorial t : s.tutorials) {
            if (material != null && !material.isBlank() && !material.trim().equalsIgnoreCase(t.material)) continue;
            if (needle != null && !(t.title + " " + t.summary).toLowerCase(Locale.ROOT).contains(needle)) continue;
            out.add(tutorialJson(s, t, c.user, false));
        }
        return Call.ok(J.obj("items", out, "progress", progress(s, c.user)));
    }

    private static Reply complete(Call c, Store s) {
        Tutorial t = tutorial(s, c.params.get("id"));
        Map<Integer, Instant> done = completions(s, c.user);
        done.putIfAbsent(t.id, Instant.now());
        JsonObject next = null;
        for (Tutorial x : s.tutorials) if (!done.containsKey(x.id)) { next = tutorialJson(s, x, c.user, false); break; }
        return Call.ok("Tutorial completed", J.obj("tutorialId", t.id, "completedAt", done.get(t.id),
                "progress", progress(s, c.user), "next", next));
    }

    // ── impact ────────────────────────────────────────────────────────────

    private static JsonObject impactOf(Map<String, Double> kgByMaterial, Integer deals) {
        List<JsonObject> rows = new ArrayList<>();
        double w = 0, co2 = 0, kwh = 0, water = 0;
        for (Map.Entry<String, Double> e : kgByMaterial.entrySet()) {
            double[] f = IMPACT.get(e.getKey());
            if (f == null) continue;
            double kg = e.getValue();
            Double litres = f[2] < 0 ? null : round(kg * f[2]);
            rows.add(J.obj("material", e.getKey(), "label", ActivityRoutes.label(e.getKey()), "weightKg", round(kg),
                    "co2Kg", round(kg * f[0]), "energyKwh", round(kg * f[1]), "waterLitres", litres));
            w += kg; co2 += kg * f[0]; kwh += kg * f[1]; water += litres == null ? 0 : litres;
        }
        return J.obj("items", rows,
                "totals", J.obj("weightKg", round(w), "co2Kg", round(co2), "energyKwh", round(kwh), "waterLitres", round(water)),
                "equivalents", J.obj("treeYears", round(co2 / 21.0), "carKm", (int) Math.round(co2 / 0.12), "homeDays", round(kwh / 10.0)),
                "deals", deals);
    }

    private static void calculateFail(String m) { throw new ApiError(400, "VALIDATION_ERROR", m); }

    private static JsonObject calculate(Call c) {
        var items = c.json().get("items");
        if (items == null || !items.isJsonArray() || items.getAsJsonArray().isEmpty()) calculateFail("Add at least one material");
        Map<String, Double> kg = new LinkedHashMap<>();
        for (var e : items.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            String m = o.has("material") ? o.get("material").getAsString().trim().toLowerCase(Locale.ROOT) : "";
            double w = o.has("weightKg") ? o.get("weightKg").getAsDouble() : 0;
            if (!IMPACT.containsKey(m)) calculateFail("Unknown material: " + m + ". Known: " + String.join(", ", IMPACT.keySet()));
            if (!(w > 0) || w > 1_000_000) calculateFail("Enter a weight above 0 for " + m);
            kg.merge(m, w, Double::sum);
        }
        return impactOf(kg, null);
    }

    /** The user's impact from completed deals (either side) since [since] (null: all time). */
    private static JsonObject impact(Store s, User u, Instant[] firstOut) {
        Map<String, Double> kg = new LinkedHashMap<>();
        int deals = 0;
        Instant first = null;
        for (PickupRoutes.Pickup p : s.pickups) {
            if (!"COMPLETED".equals(p.status) || (p.sellerId != u.id && p.buyerId != u.id)) continue;
            deals++;
            double w = p.finalWeight != null ? p.finalWeight : p.agreedWeight;
            kg.merge(p.material == null ? "other" : p.material.toLowerCase(Locale.ROOT), w, Double::sum);
            Instant at = s.completedAt.get(p.id);
            if (at != null && (first == null || at.isBefore(first))) first = at;
        }
        if (firstOut != null) firstOut[0] = first;
        return impactOf(kg, deals);
    }

    private static Reply certificate(Call c, Store s) {
        Instant[] first = new Instant[1];
        JsonObject im = impact(s, c.user, first);
        int deals = im.get("deals").getAsInt();
        if (deals == 0) throw new ApiError(400, "NO_DEALS", "Complete a deal first to earn a certificate");
        JsonObject t = im.getAsJsonObject("totals"), eq = im.getAsJsonObject("equivalents");
        String code = "SX-" + Store.hex(4).toUpperCase(Locale.ROOT);
        Instant now = Instant.now();
        String name = "certificate-" + code + ".html";
        String html = "<!doctype html><meta charset=utf-8><title>ScrapEx impact certificate " + code + "</title>"
                + "<h1>Recycling impact certificate</h1><p>" + esc(c.user.name) + " recycled " + t.get("weightKg").getAsDouble()
                + " kg in " + deals + " deal" + (deals == 1 ? "" : "s") + ", saving " + t.get("co2Kg").getAsDouble() + " kg CO₂ and "
                + t.get("energyKwh").getAsDouble() + " kWh.</p><p>Code " + code + " · issued " + now + "</p>";
        s.uploads.put(name, new Store.Upload("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8)));
        return Call.created("Certificate issued", J.obj("code", code, "url", s.origin + "/uploads/" + name,
                "displayName", c.user.name, "weightKg", t.get("weightKg").getAsDouble(), "co2Kg", t.get("co2Kg").getAsDouble(),
                "energyKwh", t.get("energyKwh").getAsDouble(), "deals", deals, "treeYears", eq.get("treeYears").getAsDouble(),
                "carKm", eq.get("carKm").getAsInt(), "since", first[0], "issuedAt", now));
    }

    private static String esc(String v) { return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    static double round(double v) { return Math.round(v * 100.0) / 100.0; }

    // ── events ────────────────────────────────────────────────────────────

    /** "local" is the user's city (their profile location); without one the scope falls back to national. */
    private static JsonObject scope(Store s, User u, String kind, int radiusKm) {
        if ("local".equals(kind) && u.location != null && !u.location.isBlank()) {
            double[] at = s.dealerPlaces.get(u.id);
            if (at == null) for (MapRoutes.Place p : s.savedPlaces) if (p.userId == u.id) { at = new double[] {p.lat, p.lon}; break; }
            return J.obj("kind", "local", "radiusKm", radiusKm, "center", at == null ? null : J.obj("latitude", at[0], "longitude", at[1]));
        }
        return J.obj("kind", "national");
    }

    private static boolean sameCity(String a, String b) {
        if (a == null || b == null) return false;
        String x = a.toLowerCase(Locale.ROOT), y = b.toLowerCase(Locale.ROOT);
        return x.contains(y) || y.contains(x);
    }

    private static List<Event> upcoming(Store s, User u, JsonObject scope) {
        Instant now = Instant.now();
        boolean local = "local".equals(scope.get("kind").getAsString());
        List<Event> out = new ArrayList<>();
        for (Event e : s.events) {
            if (!"PUBLISHED".equals(e.status) || !e.endsAt.isAfter(now) || removed(s, "EVENT", e.id)) continue;
            if (local && !sameCity(e.city, u.location)) continue;
            out.add(e);
        }
        out.sort(Comparator.comparing((Event e) -> e.startsAt));
        return out;
    }

    static JsonObject eventJson(Store s, Event e, User u) {
        return J.obj("id", e.id, "organizerId", e.organizerId, "title", e.title, "description", e.description, "kind", e.kind,
                "venue", e.venue, "city", e.city, "startsAt", e.startsAt, "endsAt", e.endsAt, "capacity", e.capacity,
                "rsvpCount", e.going.size(), "status", e.status, "rejectionReason", e.rejectionReason,
                "going", e.going.contains(u.id), "isMine", e.organizerId == u.id,
                "isFull", e.capacity != null && e.going.size() >= e.capacity, "organizer", author(s, e.organizerId));
    }

    private static Reply events(Call c, Store s) {
        String kind = c.query.getOrDefault("scope", "local");
        if (!kind.equals("local") && !kind.equals("national")) throw new ApiError(400, "VALIDATION_ERROR", "scope must be local or national");
        int radius = c.queryInt("radiusKm", 25, 1, 500);
        JsonObject scope = scope(s, c.user, kind, radius);
        List<JsonObject> items = new ArrayList<>(), mine = new ArrayList<>();
        for (Event e : upcoming(s, c.user, scope)) items.add(eventJson(s, e, c.user));
        for (int i = s.events.size() - 1; i >= 0; i--)
            if (s.events.get(i).organizerId == c.user.id) mine.add(eventJson(s, s.events.get(i), c.user));
        return Call.ok(J.obj("scope", scope, "items", items, "mine", mine));
    }

    private static Event event(Call c, Store s) {
        int id = ProRoutes.intParam(c, "id");
        for (Event e : s.events) {
            if (e.id != id) continue;
            boolean mine = e.organizerId == c.user.id;
            if (mine || c.user.isStaff() || ("PUBLISHED".equals(e.status) && !removed(s, "EVENT", e.id))) return e;
        }
        throw new ApiError(404, "NOT_FOUND", "Event not found");
    }

    private static Instant time(Call c, String field) {
        String v = c.str(field);
        if (v == null) throw new ApiError(400, "VALIDATION_ERROR", field + " is required");
        try { return Instant.parse(v); } catch (DateTimeParseException e) {
            try { return java.time.OffsetDateTime.parse(v).toInstant(); } catch (DateTimeParseException e2) {
                throw new ApiError(400, "VALIDATION_ERROR", field + " must be an ISO-8601 time");
            }
        }
    }

    private static Reply createEvent(Call c, Store s) {
        Event e = new Event();
        e.organizerId = c.user.id;
        e.title = required(c, "title", 5, 120, "The title");
        e.description = required(c, "description", 20, 3000, "The description");
        e.venue = required(c, "venue", 3, 200, "The venue");
        e.city = required(c, "city", 2, 80, "The city");
        String kind = c.str("kind");
        if (kind == null || !EVENT_KINDS.contains(kind.toUpperCase(Locale.ROOT)))
            throw new ApiError(400, "VALIDATION_ERROR", "Kind must be one of " + String.join(", ", EVENT_KINDS));
        e.kind = kind.toUpperCase(Locale.ROOT);
        e.startsAt = time(c, "startsAt");
        e.endsAt = time(c, "endsAt");
        if (!e.startsAt.isAfter(Instant.now())) throw new ApiError(400, "VALIDATION_ERROR", "Pick a start time in the future");
        if (!e.endsAt.isAfter(e.startsAt)) throw new ApiError(400, "VALIDATION_ERROR", "The event must end after it starts");
        Double cap = ListingRoutes.num(c.json(), "capacity");
        if (cap != null && cap < 2) throw new ApiError(400, "VALIDATION_ERROR", "Capacity must be at least 2");
        e.capacity = cap == null ? null : cap.intValue();
        e.id = s.events.size() + 1;
        s.events.add(e);
        return Call.created("Event sent for review", eventJson(s, e, c.user));
    }

    private static Reply rsvp(Call c, Store s) {
        Event e = event(c, s);
        Boolean going = c.bool("going");
        if (going == null) throw new ApiError(400, "VALIDATION_ERROR", "going is required");
        if (!"PUBLISHED".equals(e.status)) throw new ApiError(400, "NOT_PUBLISHED", "This event isn't open for RSVPs yet");
        if (!e.endsAt.isAfter(Instant.now())) throw new ApiError(400, "EVENT_OVER", "This event is over");
        if (going && !e.going.contains(c.user.id)) {
            if (e.capacity != null && e.going.size() >= e.capacity) throw new ApiError(409, "EVENT_FULL", "This event is full");
            e.going.add(c.user.id);
        } else if (!going) {
            e.going.remove(c.user.id);
        }
        return Call.ok(going ? "See you there" : "RSVP cancelled", J.obj("going", e.going.contains(c.user.id), "rsvpCount", e.going.size()));
    }

    // ── Q&A ───────────────────────────────────────────────────────────────

    private static int score(Map<Integer, Integer> votes) { return votes.values().stream().mapToInt(Integer::intValue).sum(); }

    private static List<Answer> answers(Store s, Question q, User viewer) {
        List<Answer> out = new ArrayList<>();
        for (Answer a : s.answers)
            if (a.questionId == q.id && (a.authorId == viewer.id || !removed(s, "ANSWER", a.id))) out.add(a);
        return out;
    }

    private static JsonObject answerJson(Store s, Question q, Answer a, User u) {
        return J.obj("id", a.id, "questionId", a.questionId, "authorId", a.authorId, "body", a.body, "voteScore", score(a.votes),
                "isAccepted", q.acceptedAnswerId != null && q.acceptedAnswerId == a.id, "isHidden", removed(s, "ANSWER", a.id),
                "myVote", a.votes.getOrDefault(u.id, 0), "isMine", a.authorId == u.id, "createdAt", a.createdAt,
                "author", author(s, a.authorId));
    }

    private static JsonObject questionJson(Store s, Question q, User u, boolean full) {
        List<Answer> as = answers(s, q, u);
        JsonObject j = J.obj("id", q.id, "authorId", q.authorId, "title", q.title, "body", q.body, "material", q.material,
                "materialLabel", ActivityRoutes.label(q.material), "acceptedAnswerId", q.acceptedAnswerId, "answerCount", as.size(),
                "voteScore", score(q.votes), "isHidden", removed(s, "QUESTION", q.id), "myVote", q.votes.getOrDefault(u.id, 0),
                "isMine", q.authorId == u.id, "createdAt", q.createdAt, "author", author(s, q.authorId),
                "canAccept", q.authorId == u.id && !as.isEmpty());
        if (full) {
            as.sort(Comparator.comparing((Answer a) -> q.acceptedAnswerId == null || q.acceptedAnswerId != a.id)
                    .thenComparing(a -> -score(a.votes)).thenComparing(a -> a.createdAt));
            List<JsonObject> out = new ArrayList<>();
            for (Answer a : as) out.add(answerJson(s, q, a, u));
            j.add("answers", J.arr(out));
        }
        return j;
    }

    private static Reply questions(Call c, Store s) {
        String sort = c.query.getOrDefault("sort", "recent");
        if (!Set.of("recent", "top", "unanswered").contains(sort)) throw new ApiError(400, "VALIDATION_ERROR", "sort must be recent, top or unanswered");
        int page = c.queryInt("page", 1, 0, 100_000);
        String material = c.query.get("material"), q = c.query.get("q");
        boolean anyMaterial = material == null || material.isBlank() || material.equalsIgnoreCase("all");
        String needle = q == null || q.isBlank() ? null : q.trim().toLowerCase(Locale.ROOT);
        List<Question> hits = new ArrayList<>();
        for (Question x : s.questions) {
            if (x.authorId != c.user.id && removed(s, "QUESTION", x.id)) continue;
            if (!anyMaterial && !material.trim().equalsIgnoreCase(x.material)) continue;
            if (needle != null && !(x.title + " " + x.body).toLowerCase(Locale.ROOT).contains(needle)) continue;
            if (sort.equals("unanswered") && !answers(s, x, c.user).isEmpty()) continue;
            hits.add(x);
        }
        Comparator<Question> newest = Comparator.comparing((Question x) -> x.createdAt).reversed();
        hits.sort(sort.equals("top") ? Comparator.comparing((Question x) -> -score(x.votes)).thenComparing(newest) : newest);
        int from = Math.min((Math.max(page, 1) - 1) * QUESTIONS_PER_PAGE, hits.size()), to = Math.min(from + QUESTIONS_PER_PAGE, hits.size());
        List<JsonObject> out = new ArrayList<>();
        for (Question x : hits.subList(from, to)) out.add(questionJson(s, x, c.user, false));
        return Call.ok(J.obj("items", out, "page", page, "hasMore", to < hits.size()));
    }

    private static Question question(Call c, Store s) {
        int id = ProRoutes.intParam(c, "id");
        for (Question q : s.questions)
            if (q.id == id && (q.authorId == c.user.id || c.user.isStaff() || !removed(s, "QUESTION", q.id))) return q;
        throw new ApiError(404, "NOT_FOUND", "Question not found");
    }

    private static Reply ask(Call c, Store s) {
        Question q = new Question();
        q.authorId = c.user.id;
        q.title = required(c, "title", 10, 150, "The title");
        q.body = required(c, "body", 20, 3000, "The question");
        String m = c.str("material");
        q.material = m == null ? null : m.toLowerCase(Locale.ROOT);
        q.id = s.questions.size() + 1;
        s.questions.add(q);
        return Call.created("Question posted", questionJson(s, q, c.user, true));
    }

    private static int vote(Call c, Map<Integer, Integer> votes, int authorId) {
        var v = c.json().get("value");
        int value = v == null || !v.isJsonPrimitive() ? 99 : v.getAsInt();
        if (value < -1 || value > 1) throw new ApiError(400, "VALIDATION_ERROR", "value must be -1, 0 or 1");
        if (authorId == c.user.id) throw new ApiError(400, "OWN_POST", "You can't vote on your own post");
        if (value == 0) votes.remove(c.user.id); else votes.put(c.user.id, value);
        return value;
    }

    private static Reply voteQuestion(Call c, Store s) {
        Question q = question(c, s);
        int v = vote(c, q.votes, q.authorId);
        return Call.ok(J.obj("voteScore", score(q.votes), "myVote", v));
    }

    private static Reply voteAnswer(Call c, Store s) {
        int id = ProRoutes.intParam(c, "id");
        for (Answer a : s.answers)
            if (a.id == id && (a.authorId == c.user.id || !removed(s, "ANSWER", a.id))) {
                int v = vote(c, a.votes, a.authorId);
                return Call.ok(J.obj("voteScore", score(a.votes), "myVote", v));
            }
        throw new ApiError(404, "NOT_FOUND", "Answer not found");
    }

    private static Reply answer(Call c, Store s) {
        Question q = question(c, s);
        Answer a = new Answer();
        a.questionId = q.id;
        a.authorId = c.user.id;
        a.body = required(c, "body", 10, 3000, "The answer");
        a.id = s.answers.size() + 1;
        s.answers.add(a);
        return Call.created("Answer posted", answerJson(s, q, a, c.user));
    }

    private static Reply accept(Call c, Store s) {
        Question q = question(c, s);
        if (q.authorId != c.user.id) throw new ApiError(403, "FORBIDDEN", "Only the person who asked can accept an answer");
        var v = c.json().get("answerId");
        Integer answerId = v == null || v.isJsonNull() ? null : v.getAsInt();
        if (answerId != null) {
            boolean found = false;
            for (Answer a : answers(s, q, c.user)) if (a.id == answerId) found = true;
            if (!found) throw new ApiError(404, "NOT_FOUND", "That answer isn't on this question");
        }
        q.acceptedAnswerId = answerId;
        return Call.ok(answerId == null ? "Answer unmarked" : "Answer accepted", J.obj("questionId", q.id, "acceptedAnswerId", answerId));
    }

    // ── stories ───────────────────────────────────────────────────────────

    private static boolean visible(Store s, Story x) { return "PUBLISHED".equals(x.status) && !removed(s, "STORY", x.id); }

    static JsonObject storyJson(Store s, Story x, User u) {
        return J.obj("id", x.id, "authorId", x.authorId, "title", x.title, "body", x.body, "material", x.material,
                "materialLabel", ActivityRoutes.label(x.material), "city", x.city, "amountEarned", x.amountEarned, "weightKg", x.weightKg,
                "status", x.status, "likeCount", x.likes.size(), "likedByMe", x.likes.contains(u.id), "isMine", x.authorId == u.id,
                "rejectionReason", x.rejectionReason, "createdAt", x.createdAt, "author", author(s, x.authorId));
    }

    /** Published stories, newest first; the cursor is the id to continue below. */
    private static Reply stories(Call c, Store s) {
        int cursor = c.queryInt("cursor", Integer.MAX_VALUE, 1, Integer.MAX_VALUE);
        List<JsonObject> out = new ArrayList<>();
        Integer next = null;
        for (int i = s.stories.size() - 1; i >= 0; i--) {
            Story x = s.stories.get(i);
            if (x.id >= cursor || !visible(s, x)) continue;
            if (out.size() == STORIES_PER_PAGE) { next = out.isEmpty() ? null : out.get(out.size() - 1).get("id").getAsInt(); break; }
            out.add(storyJson(s, x, c.user));
        }
        return Call.ok(J.obj("items", out, "nextCursor", next));
    }

    private static Reply myStories(Call c, Store s) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = s.stories.size() - 1; i >= 0; i--) if (s.stories.get(i).authorId == c.user.id) out.add(storyJson(s, s.stories.get(i), c.user));
        return Call.ok(out);
    }

    private static Reply createStory(Call c, Store s) {
        Story x = new Story();
        x.authorId = c.user.id;
        x.title = required(c, "title", 5, 120, "The title");
        x.body = required(c, "body", 40, 3000, "Your story");
        String m = c.str("material");
        x.material = m == null ? null : m.toLowerCase(Locale.ROOT);
        x.city = c.str("city");
        x.amountEarned = ListingRoutes.num(c.json(), "amountEarned");
        x.weightKg = ListingRoutes.num(c.json(), "weightKg");
        if ((x.amountEarned != null && x.amountEarned < 0) || (x.weightKg != null && x.weightKg < 0))
            throw new ApiError(400, "VALIDATION_ERROR", "Amounts can't be negative");
        x.id = s.stories.size() + 1;
        s.stories.add(x);
        return Call.created("Story sent for review", storyJson(s, x, c.user));
    }

    private static Reply like(Call c, Store s) {
        int id = ProRoutes.intParam(c, "id");
        for (Story x : s.stories) {
            if (x.id != id || !visible(s, x)) continue;
            boolean liked = !x.likes.remove(c.user.id);
            if (liked) x.likes.add(c.user.id);
            return Call.ok(J.obj("liked", liked, "likeCount", x.likes.size()));
        }
        throw new ApiError(404, "NOT_FOUND", "Story not found");
    }

    // ── staff review of stories and events ────────────────────────────────

    private static String decision(Call c) {
        // The same guard as GuardianRoutes' staff tools: a staff role and a recent step-up.
        if (!c.user.isStaff()) throw new ApiError(403, "STAFF_ONLY", "Only staff accounts can use the Guardian tools");
        if (c.session.stepUpUntil <= System.currentTimeMillis())
            throw new ApiError(403, "STEP_UP_REQUIRED", "Confirm it's you to unlock staff tools");
        String action = c.str("action");
        if (!"approve".equals(action) && !"reject".equals(action)) throw new ApiError(400, "VALIDATION_ERROR", "Action must be approve or reject");
        return action;
    }

    private static Reply reviewStory(Call c, Store s) {
        String action = decision(c);
        int id = ProRoutes.intParam(c, "id");
        for (Story x : s.stories) {
            if (x.id != id) continue;
            if (!"PENDING".equals(x.status)) throw new ApiError(409, "ALREADY_REVIEWED", "This story was already reviewed");
            x.status = action.equals("approve") ? "PUBLISHED" : "REJECTED";
            x.rejectionReason = action.equals("reject") ? c.str("reason") : null;
            if (action.equals("approve")) x.createdAt = Instant.now();
            return Call.ok(action.equals("approve") ? "Story published" : "Story rejected", storyJson(s, x, c.user));
        }
        throw new ApiError(404, "NOT_FOUND", "Story not found");
    }

    private static Reply reviewEvent(Call c, Store s) {
        String action = decision(c);
        int id = ProRoutes.intParam(c, "id");
        for (Event e : s.events) {
            if (e.id != id) continue;
            if (!"PENDING".equals(e.status)) throw new ApiError(409, "ALREADY_REVIEWED", "This event was already reviewed");
            e.status = action.equals("approve") ? "PUBLISHED" : "REJECTED";
            e.rejectionReason = action.equals("reject") ? c.str("reason") : null;
            return Call.ok(action.equals("approve") ? "Event published" : "Event rejected", eventJson(s, e, c.user));
        }
        throw new ApiError(404, "NOT_FOUND", "Event not found");
    }
}
