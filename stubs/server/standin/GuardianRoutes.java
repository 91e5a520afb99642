// Stand-in for the app's backend REST server (the real one can't be had here).
// GuardianRoutes: the staff (Guardian) tools as ApiService.kt calls them: overview, the content and
// user case queues built from filed reports, a moderated user (suspend, reinstate), the dispute
// queue and decision, marketplace health, the moderation log, announcements admin and the
// feedback inbox; plus the user side that fills the inbox (send feedback, my feedback) and the
// reports the case queues are made of, and the reports part of the learn moderation queue.
// Every guardian/* and learn/moderation route needs a staff role ("admin",
// "moderator") and an unlocked staff step-up (auth/staff/step-up/verify); others get 403.
package standin;

import com.google.gson.JsonObject;
import standin.Call.ApiError;
import standin.Call.Reply;
import standin.Store.Announcement;
import standin.Store.Listing;
import standin.Store.User;
import standin.PickupRoutes.Pickup;
import standin.TrustRoutes.Dispute;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class GuardianRoutes {
    static final int PAGE_SIZE = 20;
    static final Duration EDIT_WINDOW = Duration.ofHours(24);
    static final Set<String> OUTCOMES = Set.of("RAISER_FAVORED", "RESPONDENT_FAVORED", "SETTLED_MUTUALLY");
    static final Set<String> FEEDBACK_STATUSES = Set.of("NEW", "IN_PROGRESS", "RESOLVED");
    static final Set<String> FEEDBACK_CATEGORIES = Set.of("BUG", "IDEA", "COMPLAINT", "PRAISE", "OTHER");

    /** One report a user filed on a piece of content or a user (learn/reports, reports). */
    static final class Report {
        int id, reporterId, targetId;
        String targetType, reason, note, resolution;
        Instant createdAt = Instant.now(), resolvedAt;
    }

    /** One moderation decision, for the record. */
    static final class LogEntry {
        int id, actorId, targetId;
        String targetType, action, note;
        Instant createdAt = Instant.now();
    }

    /** App feedback a user sent (feedback). */
    static final class Feedback {
        int id, userId;
        String category, message, appVersion, status = "NEW", adminReply;
        Integer rating;
        Instant createdAt = Instant.now(), repliedAt;
    }

    private GuardianRoutes() {}

    /** Times go out with milliseconds at most: the app reads "…ss.SSS'Z'" and nothing finer. */
    private static Instant ms(Instant t) { return t == null ? null : t.truncatedTo(ChronoUnit.MILLIS); }

    static void register(StandInServer.Router r, Store s) {
        r.signedIn("POST", "learn/reports", c -> fileReport(c, s, "targetType", "targetId", "note"));
        // A listing or a user reported from its sheet (the same case queues).
        r.signedIn("POST", "reports", c -> fileReport(c, s, "target_type", "target_id", "notes"));
        r.signedIn("POST", "feedback", c -> sendFeedback(c, s));
        r.signedIn("GET", "feedback/mine", c -> myFeedback(c, s));
        r.signedIn("GET", "guardian/overview", c -> staff(c, () -> overview(s)));
        r.signedIn("GET", "guardian/cases", c -> staff(c, () -> cases(c, s)));
        r.signedIn("POST", "guardian/cases/resolve", c -> staff(c, () -> resolveCase(c, s)));
        r.signedIn("GET", "guardian/users/{id}", c -> staff(c, () -> Call.ok(moderatedUser(s, user(c, s)))));
        r.signedIn("POST", "guardian/users/{id}/suspend", c -> staff(c, () -> suspend(c, s)));
        r.signedIn("POST", "guardian/users/{id}/reinstate", c -> staff(c, () -> reinstate(c, s)));
        r.signedIn("GET", "guardian/disputes", c -> staff(c, () -> disputes(c, s)));
        r.signedIn("POST", "guardian/disputes/{id}/resolve", c -> staff(c, () -> decideDispute(c, s)));
        r.signedIn("GET", "guardian/health", c -> staff(c, () -> Call.ok(health(s, c.queryInt("days", 30, 1, 365)))));
        r.signedIn("GET", "guardian/log", c -> staff(c, () -> log(c, s)));
        r.signedIn("GET", "guardian/announcements", c -> staff(c, () -> announcements(c, s)));
        r.signedIn("POST", "guardian/announcements", c -> staff(c, () -> publish(c, s)));
        r.signedIn("PATCH", "guardian/announcements/{id}", c -> staff(c, () -> editAnnouncement(c, s)));
        r.signedIn("DELETE", "guardian/announcements/{id}", c -> staff(c, () -> deleteAnnouncement(c, s)));
        r.signedIn("POST", "guardian/announcements/{id}/archive", c -> staff(c, () -> archive(c, s, true)));
        r.signedIn("POST", "guardian/announcements/{id}/restore", c -> staff(c, () -> archive(c, s, false)));
        r.signedIn("GET", "guardian/feedback", c -> staff(c, () -> feedbackInbox(c, s)));
        r.signedIn("GET", "guardian/feedback/summary", c -> staff(c, () -> Call.ok(feedbackSummary(s))));
        r.signedIn("PATCH", "guardian/feedback/{id}", c -> staff(c, () -> updateFeedback(c, s)));
        r.signedIn("GET", "learn/moderation", c -> staff(c, () -> learnQueue(c, s)));
        r.signedIn("POST", "learn/moderation/reports", c -> staff(c, () -> resolveLearnReports(c, s)));
    }

    private interface StaffHandler { Reply handle() throws Exception; }

    /** Staff only, and only while the session's step-up is unlocked. */
    private static Reply staff(Call c, StaffHandler h) throws Exception {
        if (!c.user.isStaff()) throw new ApiError(403, "STAFF_ONLY", "Only staff accounts can use the Guardian tools");
        if (c.session.stepUpUntil <= System.currentTimeMillis())
            throw new ApiError(403, "STEP_UP_REQUIRED", "Confirm it's you to unlock staff tools");
        return h.handle();
    }

    // ── reports and case queues ───────────────────────────────────────────

    private static Reply fileReport(Call c, Store s, String typeField, String idField, String noteField) {
        String type = c.str(typeField), reason = c.str("reason");
        Integer targetId = c.json().has(idField) && !c.json().get(idField).isJsonNull() ? c.json().get(idField).getAsInt() : null;
        if (type == null || targetId == null) throw new ApiError(400, "VALIDATION_ERROR", "Say what you are reporting");
        if (reason == null) throw new ApiError(400, "VALIDATION_ERROR", "Pick a reason");
        type = type.toUpperCase(Locale.ROOT);
        if (type.equals("USER") && targetId == c.user.id) throw new ApiError(400, "VALIDATION_ERROR", "You can't report yourself");
        for (Report x : s.reports)
            if (x.resolution == null && x.reporterId == c.user.id && x.targetType.equals(type) && x.targetId == targetId)
                throw new ApiError(409, "ALREADY_REPORTED", "You already reported this");
        Report rep = new Report();
        rep.id = s.reports.size() + 1;
        rep.reporterId = c.user.id;
        rep.targetType = type;
        rep.targetId = targetId;
        rep.reason = reason.toUpperCase(Locale.ROOT);
        rep.note = c.str(noteField);
        s.reports.add(rep);
        return Call.created("Thanks. Our team will take a look.", J.obj("id", rep.id, "reported", true, "hidden", false));
    }

    /** "all" is every content case (not users), "users" only user reports; any other type is that target type. */
    private static boolean typeMatches(String filter, String targetType) {
        if (filter == null || filter.equalsIgnoreCase("all")) return !targetType.equals("USER");
        if (filter.equalsIgnoreCase("users")) return targetType.equals("USER");
        return targetType.equalsIgnoreCase(filter);
    }

    private static Reply cases(Call c, Store s) {
        String status = c.query.getOrDefault("status", "open").toLowerCase(Locale.ROOT);
        String type = c.query.get("type");
        int page = c.queryInt("page", 1, 1, 10_000);
        boolean open = !status.equals("resolved");
        Map<String, List<Report>> byTarget = new LinkedHashMap<>();
        for (Report rep : s.reports) {
            if ((rep.resolution == null) != open || !typeMatches(type, rep.targetType)) continue;
            byTarget.computeIfAbsent(rep.targetType + ":" + rep.targetId, k -> new ArrayList<>()).add(rep);
        }
        List<List<Report>> groups = new ArrayList<>(byTarget.values());
        // Most reported first, then the oldest.
        groups.sort(Comparator.comparingInt((List<Report> g) -> -g.size()).thenComparing(g -> g.get(0).createdAt));
        List<JsonObject> items = new ArrayList<>();
        int from = (page - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(groups.size(), from + PAGE_SIZE); i++) items.add(caseJson(s, groups.get(i)));
        return Call.ok(J.obj("items", items, "page", page, "hasMore", groups.size() > from + PAGE_SIZE));
    }

    private static List<String> actionsFor(String targetType) {
        return targetType.equals("USER") ? List.of("warn", "suspend", "dismiss") : List.of("remove", "dismiss");
    }

    private static JsonObject caseJson(Store s, List<Report> group) {
        Report first = group.get(0), last = group.get(group.size() - 1);
        Map<String, Integer> reasons = new TreeMap<>();
        List<JsonObject> notes = new ArrayList<>();
        for (Report rep : group) {
            reasons.merge(rep.reason, 1, Integer::sum);
            if (rep.note != null) notes.add(J.obj("note", rep.note, "reporter", OfferRoutes.party(s.users.get(rep.reporterId))));
        }
        return J.obj("targetType", first.targetType, "targetId", first.targetId, "count", group.size(),
                "reasons", reasons, "notes", notes, "firstReportedAt", ms(first.createdAt), "lastReportedAt", ms(last.createdAt),
                "resolution", first.resolution, "resolvedAt", ms(first.resolvedAt), "target", target(s, first.targetType, first.targetId),
                "actions", first.resolution == null ? actionsFor(first.targetType) : List.of());
    }

    private static JsonObject target(Store s, String type, int id) {
        // null when the reported item no longer exists; state is "live", "suspended" or hidden.
        if (type.equals("USER")) {
            User u = s.users.get(id);
            return u == null ? null : J.obj("id", u.id, "title", u.name, "state", u.suspendedReason == null ? "live" : "suspended",
                    "author", OfferRoutes.party(u), "imageUrl", u.photoUrl, "link", J.obj("kind", "user", "id", u.id));
        }
        if (type.equals("LISTING")) {
            for (Listing l : s.listings)
                if (l.id == id) return J.obj("id", l.id, "title", l.title, "excerpt", l.description,
                        "state", "active".equals(l.status) ? "live" : l.status,
                        "author", OfferRoutes.party(s.users.get(l.userId)), "imageUrl", l.images.isEmpty() ? null : l.images.get(0),
                        "link", J.obj("kind", "listing", "id", l.id));
            return null;
        }
        // Learn content: its title (an answer has none: an excerpt of its text), its text and its author.
        String title = null, text = null;
        Integer authorId = null;
        for (LearnRoutes.Question q : s.questions) if (type.equals("QUESTION") && q.id == id) { title = q.title; text = q.body; authorId = q.authorId; }
        for (LearnRoutes.Answer a : s.answers)
            if (type.equals("ANSWER") && a.id == id) { title = a.body.length() > 80 ? a.body.substring(0, 80) + "…" : a.body; authorId = a.authorId; }
        for (LearnRoutes.Story x : s.stories) if (type.equals("STORY") && x.id == id) { title = x.title; text = x.body; authorId = x.authorId; }
        for (LearnRoutes.Event e : s.events) if (type.equals("EVENT") && e.id == id) { title = e.title; text = e.description; authorId = e.organizerId; }
        return J.obj("id", id, "title", title, "excerpt", text, "state", LearnRoutes.removed(s, type, id) ? "hidden" : "live",
                "author", authorId == null ? null : OfferRoutes.party(s.users.get(authorId)),
                "link", J.obj("kind", type.toLowerCase(Locale.ROOT), "id", id));
    }

    private static Reply resolveCase(Call c, Store s) {
        String type = c.str("targetType"), action = c.str("action"), note = c.str("note");
        if (type == null || !c.json().has("targetId")) throw new ApiError(400, "VALIDATION_ERROR", "Say which case to resolve");
        int targetId = c.json().get("targetId").getAsInt();
        type = type.toUpperCase(Locale.ROOT);
        if (action == null || !actionsFor(type).contains(action.toLowerCase(Locale.ROOT)))
            throw new ApiError(400, "VALIDATION_ERROR", "That action isn't available for this case");
        action = action.toLowerCase(Locale.ROOT);
        List<Report> open = new ArrayList<>();
        for (Report rep : s.reports) if (rep.resolution == null && rep.targetType.equals(type) && rep.targetId == targetId) open.add(rep);
        if (open.isEmpty()) throw new ApiError(404, "NOT_FOUND", "No open reports for this case");
        switch (action) {
            case "suspend" -> {
                if (note == null) throw new ApiError(400, "VALIDATION_ERROR", "Give a reason for the suspension");
                suspendUser(s, c.user, requireUser(s, targetId), note);
            }
            case "remove" -> {
                for (Listing l : s.listings) if (type.equals("LISTING") && l.id == targetId) { l.status = "removed"; l.updatedAt = Instant.now(); }
                log(s, c.user, type, targetId, "remove", note);
            }
            default -> log(s, c.user, type, targetId, action, note);
        }
        Instant now = Instant.now();
        // The case's outcome: any action taken, or the reports dismissed.
        for (Report rep : open) { rep.resolution = action.equals("dismiss") ? "DISMISSED" : "ACTIONED"; rep.resolvedAt = now; }
        return Call.ok(resolvedMessage(action), J.obj("targetType", type, "targetId", targetId, "action", action, "resolved", open.size()));
    }

    private static String resolvedMessage(String action) {
        return switch (action) {
            case "remove" -> "Removed";
            case "suspend" -> "User suspended";
            case "warn" -> "User warned";
            default -> "Reports dismissed";
        };
    }

    // ── learn moderation queue (the community part of the reports) ─────────

    private static final Set<String> LEARN_TYPES = Set.of("QUESTION", "ANSWER", "STORY", "EVENT");

    /** Open reports on community content, grouped by target, and the stories and events waiting for review. */
    private static Reply learnQueue(Call c, Store s) {
        Map<String, List<Report>> byTarget = new LinkedHashMap<>();
        for (Report rep : s.reports)
            if (rep.resolution == null && LEARN_TYPES.contains(rep.targetType))
                byTarget.computeIfAbsent(rep.targetType + ":" + rep.targetId, k -> new ArrayList<>()).add(rep);
        List<JsonObject> groups = new ArrayList<>();
        for (List<Report> g : byTarget.values()) {
            Map<String, Integer> reasons = new TreeMap<>();
            List<String> notes = new ArrayList<>();
            for (Report rep : g) {
                reasons.merge(rep.reason, 1, Integer::sum);
                if (rep.note != null) notes.add(rep.note);
            }
            groups.add(J.obj("targetType", g.get(0).targetType, "targetId", g.get(0).targetId, "count", g.size(),
                    "reasons", reasons, "notes", notes, "firstReportedAt", ms(g.get(0).createdAt)));
        }
        List<JsonObject> stories = new ArrayList<>(), events = new ArrayList<>();
        for (LearnRoutes.Story x : s.stories) if ("PENDING".equals(x.status)) stories.add(LearnRoutes.storyJson(s, x, c.user));
        for (LearnRoutes.Event e : s.events) if ("PENDING".equals(e.status)) events.add(LearnRoutes.eventJson(s, e, c.user));
        return Call.ok(J.obj("stories", stories, "events", events, "reports", groups,
                "counts", J.obj("stories", stories.size(), "events", events.size(), "reports", groups.size())));
    }

    private static Reply resolveLearnReports(Call c, Store s) {
        String type = c.str("targetType"), action = c.str("action");
        if (type == null || !c.json().has("targetId")) throw new ApiError(400, "VALIDATION_ERROR", "Say which reports to resolve");
        if (!"remove".equals(action) && !"dismiss".equals(action)) throw new ApiError(400, "VALIDATION_ERROR", "Action must be remove or dismiss");
        int targetId = c.json().get("targetId").getAsInt();
        type = type.toUpperCase(Locale.ROOT);
        int resolved = 0;
        Instant now = Instant.now();
        for (Report rep : s.reports)
            if (rep.resolution == null && rep.targetType.equals(type) && rep.targetId == targetId) {
                rep.resolution = action.equals("dismiss") ? "DISMISSED" : "ACTIONED";
                rep.resolvedAt = now;
                resolved++;
            }
        if (resolved == 0) throw new ApiError(404, "NOT_FOUND", "No open reports for this item");
        log(s, c.user, type, targetId, action, null);
        return Call.ok(resolvedMessage(action), J.obj("targetType", type, "targetId", targetId, "action", action, "resolved", resolved));
    }

    // ── moderated users ───────────────────────────────────────────────────

    private static int pathId(Call c) {
        try { return Integer.parseInt(c.params.get("id")); } catch (NumberFormatException e) { return -1; }
    }

    private static User requireUser(Store s, int id) {
        User u = s.users.get(id);
        if (u == null) throw new ApiError(404, "NOT_FOUND", "No such user");
        return u;
    }

    private static User user(Call c, Store s) { return requireUser(s, pathId(c)); }

    private static void suspendUser(Store s, User actor, User u, String reason) {
        if (u.isStaff()) throw new ApiError(409, "STAFF_ACCOUNT", "Staff accounts can't be suspended here");
        if (u.suspendedReason != null) throw new ApiError(409, "ALREADY_SUSPENDED", "This account is already suspended");
        u.suspendedReason = reason;
        s.endSessionsOf(u.id, null, "ACCOUNT_SUSPENDED");
        log(s, actor, "USER", u.id, "suspend", reason);
    }

    private static Reply suspend(Call c, Store s) {
        User u = user(c, s);
        String reason = c.str("reason");
        if (reason == null) throw new ApiError(400, "VALIDATION_ERROR", "Give a reason for the suspension");
        suspendUser(s, c.user, u, reason);
        return Call.ok("User suspended", J.obj("targetType", "USER", "targetId", u.id, "action", "suspend", "resolved", 0));
    }

    private static Reply reinstate(Call c, Store s) {
        User u = user(c, s);
        if (u.suspendedReason == null) throw new ApiError(409, "NOT_SUSPENDED", "This account isn't suspended");
        u.suspendedReason = null;
        log(s, c.user, "USER", u.id, "reinstate", c.str("note"));
        return Call.ok("User reinstated", J.obj("targetType", "USER", "targetId", u.id, "action", "reinstate", "resolved", 0));
    }

    static JsonObject moderatedUser(Store s, User u) {
        int listings = 0, sales = 0, purchases = 0, lost = 0;
        for (Listing l : s.listings) if (l.userId == u.id) listings++;
        for (Pickup p : s.pickups) {
            if (!"COMPLETED".equals(p.status)) continue;
            if (p.sellerId == u.id) sales++;
            if (p.buyerId == u.id) purchases++;
        }
        for (Dispute d : s.disputes) {
            if (d.outcome == null) continue;
            if ((d.raisedById == u.id && d.outcome.equals("RESPONDENT_FAVORED")) || (d.respondentId == u.id && d.outcome.equals("RAISER_FAVORED"))) lost++;
        }
        Map<String, Integer> reports = new TreeMap<>();
        for (Report rep : s.reports)
            if (rep.targetType.equals("USER") && rep.targetId == u.id) reports.merge(rep.resolution == null ? "OPEN" : "RESOLVED", 1, Integer::sum);
        double[] rating = MarketRoutes.rating(s, u.id);
        List<JsonObject> history = new ArrayList<>();
        Instant suspendedAt = null;
        for (int i = s.moderationLog.size() - 1; i >= 0; i--) {
            LogEntry e = s.moderationLog.get(i);
            if (!e.targetType.equals("USER") || e.targetId != u.id) continue;
            if (suspendedAt == null && u.suspendedReason != null && e.action.equals("suspend")) suspendedAt = e.createdAt;
            history.add(logJson(s, e));
        }
        return J.obj("id", u.id, "name", u.name, "email", u.email, "phone", u.phone, "role", u.role, "location", u.location,
                "photoUrl", u.photoUrl, "isActive", u.suspendedReason == null, "isVerified", u.emailVerified,
                "phoneVerified", u.phoneVerified, "suspendedAt", ms(suspendedAt), "suspensionReason", u.suspendedReason,
                "averageRating", rating[0], "reviewCount", (int) rating[1], "createdAt", ms(u.createdAt), "lastLoginAt", ms(u.lastLoginAt),
                "stats", J.obj("listings", listings, "sales", sales, "purchases", purchases, "disputesLost", lost, "reports", reports),
                "history", history);
    }

    // ── disputes ──────────────────────────────────────────────────────────

    private static Reply disputes(Call c, Store s) {
        List<Dispute> open = new ArrayList<>();
        for (Dispute d : s.disputes) if ("OPEN".equals(d.status)) open.add(d);
        open.sort(Comparator.comparing(d -> d.createdAt));
        List<JsonObject> items = new ArrayList<>();
        for (Dispute d : open) items.add(TrustRoutes.dispute(s, d, c.user));
        return Call.ok(items);
    }

    private static Reply decideDispute(Call c, Store s) {
        int id = pathId(c);
        Dispute d = null;
        for (Dispute x : s.disputes) if (x.id == id) d = x;
        if (d == null) throw new ApiError(404, "NOT_FOUND", "No such dispute");
        if (!"OPEN".equals(d.status)) throw new ApiError(409, "DISPUTE_CLOSED", "This dispute is already closed");
        String outcome = c.str("outcome");
        if (outcome == null || !OUTCOMES.contains(outcome)) throw new ApiError(400, "VALIDATION_ERROR", "Pick an outcome");
        d.status = "RESOLVED";
        d.outcome = outcome;
        d.resolutionNote = c.str("note");
        d.resolvedAt = Instant.now();
        log(s, c.user, "DISPUTE", d.id, "resolve", d.resolutionNote);
        return Call.ok("Dispute resolved", TrustRoutes.dispute(s, d, c.user));
    }

    // ── overview and health ───────────────────────────────────────────────

    private static Reply overview(Store s) {
        int content = 0, users = 0, disputes = 0, newFeedback = 0;
        Set<String> seen = new java.util.HashSet<>();
        for (Report rep : s.reports) {
            if (rep.resolution != null || !seen.add(rep.targetType + ":" + rep.targetId)) continue;
            if (rep.targetType.equals("USER")) users++; else content++;
        }
        for (Dispute d : s.disputes) if ("OPEN".equals(d.status)) disputes++;
        for (Feedback f : s.feedback) if (f.status.equals("NEW")) newFeedback++;
        int stories = 0, events = 0;
        for (LearnRoutes.Story x : s.stories) if ("PENDING".equals(x.status)) stories++;
        for (LearnRoutes.Event e : s.events) if ("PENDING".equals(e.status)) events++;
        return Call.ok(J.obj("health", health(s, 30), "queue", J.obj("contentCases", content, "userCases", users,
                "disputes", disputes, "pendingStories", stories, "pendingEvents", events, "newFeedback", newFeedback)));
    }

    private static boolean in(Instant t, Instant from, Instant to) { return t != null && !t.isBefore(from) && t.isBefore(to); }

    /** The figures of one window [from, to). */
    private static double[] window(Store s, Instant from, Instant to) {
        // newUsers, newListings, deals, gmv, weightKg, disputes, reports, feedback, ratingSum, ratings, completed, cancelled,
        // offers, offers accepted, scans
        double[] w = new double[15];
        for (User u : s.users.values()) if (in(u.createdAt, from, to)) w[0]++;
        for (Listing l : s.listings) if (in(l.createdAt, from, to)) w[1]++;
        for (Pickup p : s.pickups) {
            Instant done = s.completedAt.get(p.id);
            if ("COMPLETED".equals(p.status) && (done == null || in(done, from, to))) {
                double weight = p.finalWeight != null ? p.finalWeight : p.agreedWeight;
                w[2]++;
                w[3] += weight * (p.finalPrice != null ? p.finalPrice : p.agreedPrice);
                w[4] += weight;
                w[10]++;
            } else if ("CANCELLED".equals(p.status)) w[11]++;
        }
        for (Dispute d : s.disputes) if (in(d.createdAt, from, to)) w[5]++;
        for (Report rep : s.reports) if (in(rep.createdAt, from, to)) w[6]++;
        for (Feedback f : s.feedback) if (in(f.createdAt, from, to)) {
            w[7]++;
            if (f.rating != null) { w[8] += f.rating; w[9]++; }
        }
        for (OfferRoutes.Offer o : s.offers) if (in(o.createdAt, from, to)) {
            w[12]++;
            if ("ACCEPTED".equals(o.status)) w[13]++;
        }
        synchronized (s.analysis) {
            for (AnalysisRoutes.Scan x : s.analysis.scans) if (in(x.createdAt(), from, to)) w[14]++;
        }
        return w;
    }

    private static Double ratio(double part, double whole) { return whole == 0 ? null : part / whole; }

    static Double change(double now, double before) { return before == 0 ? null : (now - before) / before; }

    private static JsonObject windowJson(double[] w) {
        return J.obj("newUsers", (int) w[0], "newListings", (int) w[1], "offers", (int) w[12], "offerAcceptance", ratio(w[13], w[12]), "deals", (int) w[2],
                "gmv", Math.round(w[3] * 100.0) / 100.0, "weightKg", w[4], "pickupCompletion", ratio(w[10], w[10] + w[11]),
                "cancellationRate", ratio(w[11], w[10] + w[11]), "disputes", (int) w[5], "disputeRate", ratio(w[5], w[2]),
                "reportsOpened", (int) w[6], "scans", (int) w[14], "feedbackCount", (int) w[7], "avgRating", w[9] == 0 ? null : w[8] / w[9]);
    }

    static JsonObject health(Store s, int days) {
        Instant now = Instant.now(), from = now.minus(days, ChronoUnit.DAYS), before = from.minus(days, ChronoUnit.DAYS);
        double[] cur = window(s, from, now), prev = window(s, before, from);
        int suspended = 0, activeListings = 0, openPickups = 0, openDisputes = 0, openReports = 0, newFeedback = 0;
        for (User u : s.users.values()) if (u.suspendedReason != null) suspended++;
        for (Listing l : s.listings) if ("active".equals(l.status)) activeListings++;
        for (Pickup p : s.pickups) if (!"COMPLETED".equals(p.status) && !"CANCELLED".equals(p.status)) openPickups++;
        for (Dispute d : s.disputes) if ("OPEN".equals(d.status)) openDisputes++;
        long hoursSum = 0;
        int decided = 0, stale = 0;
        for (Report rep : s.reports) {
            if (rep.resolution == null) {
                openReports++;
                if (rep.createdAt.isBefore(now.minus(2, ChronoUnit.DAYS))) stale++;
            } else if (in(rep.resolvedAt, from, now)) {
                hoursSum += Duration.between(rep.createdAt, rep.resolvedAt).toMinutes();
                decided++;
            }
        }
        for (Feedback f : s.feedback) if (f.status.equals("NEW")) newFeedback++;
        List<JsonObject> alerts = new ArrayList<>();
        if (stale > 0) alerts.add(J.obj("level", "warning", "code", "STALE_REPORTS", "message", stale + " report(s) waiting more than 2 days"));
        if (openDisputes > 0) alerts.add(J.obj("level", "info", "code", "OPEN_DISPUTES", "message", openDisputes + " open dispute(s) to decide"));
        List<JsonObject> series = new ArrayList<>();
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        for (int i = days - 1; i >= 0; i--) {
            LocalDate d = today.minusDays(i);
            Instant a = d.atStartOfDay(ZoneOffset.UTC).toInstant(), b = d.plusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant();
            double[] w = window(s, a, b);
            series.add(J.obj("start", d.toString(), "newUsers", (int) w[0], "newListings", (int) w[1], "deals", (int) w[2], "gmv", w[3]));
        }
        return J.obj("days", days, "from", ms(from), "updatedAt", ms(now),
                "totals", J.obj("users", s.users.size(), "activeUsers", s.users.size() - suspended, "suspended", suspended,
                        "activeListings", activeListings, "openPickups", openPickups, "openDisputes", openDisputes,
                        "openReports", openReports, "newFeedback", newFeedback),
                "current", windowJson(cur), "previous", windowJson(prev),
                "changes", J.obj("newUsers", change(cur[0], prev[0]), "newListings", change(cur[1], prev[1]),
                        "deals", change(cur[2], prev[2]), "gmv", change(cur[3], prev[3]), "scans", change(cur[14], prev[14])),
                "support", J.obj("hoursToResolveReports", decided == 0 ? null : hoursSum / 60.0 / decided, "staleReports", stale),
                "alerts", alerts, "series", series);
    }

    // ── moderation log ────────────────────────────────────────────────────

    static void log(Store s, User actor, String targetType, int targetId, String action, String note) {
        LogEntry e = new LogEntry();
        e.id = s.moderationLog.size() + 1;
        e.actorId = actor.id;
        e.targetType = targetType;
        e.targetId = targetId;
        e.action = action;
        e.note = note;
        s.moderationLog.add(e);
    }

    private static JsonObject logJson(Store s, LogEntry e) {
        User a = s.users.get(e.actorId);
        return J.obj("id", e.id, "actorId", e.actorId, "actorName", a == null ? null : a.name, "targetType", e.targetType,
                "targetId", e.targetId, "action", e.action, "note", e.note, "createdAt", ms(e.createdAt));
    }

    /** Newest first; the cursor is the id of the last entry of the previous page. */
    private static Reply log(Call c, Store s) {
        int cursor = c.queryInt("cursor", Integer.MAX_VALUE, 1, Integer.MAX_VALUE);
        List<JsonObject> items = new ArrayList<>();
        Integer next = null;
        for (int i = s.moderationLog.size() - 1; i >= 0; i--) {
            LogEntry e = s.moderationLog.get(i);
            if (e.id >= cursor) continue;
            if (items.size() == PAGE_SIZE) { next = items.isEmpty() ? null : items.get(items.size() - 1).get("id").getAsInt(); break; }
            items.add(logJson(s, e));
        }
        return Call.ok(J.obj("items", items, "nextCursor", next));
    }

    // ── announcements admin ───────────────────────────────────────────────

    private static String tabOf(Announcement a, Instant now) {
        if (a.archivedAt != null) return "archived";
        if (a.expiresAt != null && !a.expiresAt.isAfter(now)) return "ended";
        return "current";
    }

    private static JsonObject adminJson(Announcement a, Instant now) {
        Instant until = a.publishedAt.plus(EDIT_WINDOW);
        return J.obj("id", a.id, "title", a.title, "body", a.body, "audience", a.audience, "priority", a.priority,
                "pinned", a.pinned, "publishedAt", ms(a.publishedAt), "expiresAt", ms(a.expiresAt), "archivedAt", ms(a.archivedAt),
                "read", false, "readCount", a.readBy.size(), "editableUntil", ms(until), "editable", a.archivedAt == null && now.isBefore(until));
    }

    /** Newest first; before is the id of the last announcement already shown. */
    private static Reply announcements(Call c, Store s) {
        String status = c.query.getOrDefault("status", "current");
        int before = c.queryInt("before", Integer.MAX_VALUE, 1, Integer.MAX_VALUE);
        Instant now = Instant.now();
        List<Announcement> shown = new ArrayList<>();
        for (Announcement a : s.announcements) if (a.id < before && tabOf(a, now).equals(status)) shown.add(a);
        shown.sort(Comparator.comparingInt((Announcement a) -> a.id).reversed());
        List<JsonObject> items = new ArrayList<>();
        for (Announcement a : shown.subList(0, Math.min(PAGE_SIZE, shown.size()))) items.add(adminJson(a, now));
        return Call.ok(items);
    }

    private static Announcement announcement(Call c, Store s) {
        int id = pathId(c);
        for (Announcement a : s.announcements) if (a.id == id) return a;
        throw new ApiError(404, "NOT_FOUND", "No such announcement");
    }

    private static Instant expiry(Call c) {
        String v = c.str("expiresAt");
        if (v == null) return null;
        try { return Instant.parse(v); } catch (Exception e) {
            throw new ApiError(400, "VALIDATION_ERROR", "expiresAt must be an ISO time");
        }
    }

    private static Reply publish(Call c, Store s) {
        String title = c.str("title"), body = c.str("body");
        if (title == null) throw new ApiError(400, "VALIDATION_ERROR", "Give it a title");
        if (body == null) throw new ApiError(400, "VALIDATION_ERROR", "Write the message");
        if (title.length() > 120 || body.length() > 2000) throw new ApiError(400, "VALIDATION_ERROR", "Title or message is too long");
        Announcement a = new Announcement();
        int max = 0;
        for (Announcement x : s.announcements) max = Math.max(max, x.id);
        a.id = max + 1;
        a.title = title;
        a.body = body;
        if (c.str("audience") != null) a.audience = c.str("audience").toLowerCase(Locale.ROOT);
        if (c.str("priority") != null) a.priority = c.str("priority");
        a.pinned = Boolean.TRUE.equals(c.bool("pinned"));
        a.expiresAt = expiry(c);
        s.announcements.add(a);
        log(s, c.user, "ANNOUNCEMENT", a.id, "publish", a.title);
        return Call.created("Announcement published", adminJson(a, Instant.now()));
    }

    private static Reply editAnnouncement(Call c, Store s) {
        Announcement a = announcement(c, s);
        Instant now = Instant.now();
        if (a.archivedAt != null || !now.isBefore(a.publishedAt.plus(EDIT_WINDOW)))
            throw new ApiError(409, "NOT_EDITABLE", "Announcements can only be edited in the first 24 hours");
        if (c.str("title") != null) a.title = c.str("title");
        if (c.str("body") != null) a.body = c.str("body");
        if (c.str("audience") != null) a.audience = c.str("audience").toLowerCase(Locale.ROOT);
        if (c.str("priority") != null) a.priority = c.str("priority");
        if (c.bool("pinned") != null) a.pinned = c.bool("pinned");
        if (c.str("expiresAt") != null) a.expiresAt = expiry(c);
        log(s, c.user, "ANNOUNCEMENT", a.id, "edit", null);
        return Call.ok("Changes saved", adminJson(a, now));
    }

    private static Reply archive(Call c, Store s, boolean archive) {
        Announcement a = announcement(c, s);
        if (archive == (a.archivedAt != null))
            throw new ApiError(409, archive ? "ALREADY_ARCHIVED" : "NOT_ARCHIVED", archive ? "Already archived" : "This announcement isn't archived");
        a.archivedAt = archive ? Instant.now() : null;
        log(s, c.user, "ANNOUNCEMENT", a.id, archive ? "archive" : "restore", null);
        return Call.ok(archive ? "Announcement archived" : "Announcement restored", adminJson(a, Instant.now()));
    }

    private static Reply deleteAnnouncement(Call c, Store s) {
        Announcement a = announcement(c, s);
        s.announcements.remove(a);
        log(s, c.user, "ANNOUNCEMENT", a.id, "delete", a.title);
        return Call.ok("Announcement deleted", J.obj("id", a.id, "deleted", true));
    }

    // ── feedback ──────────────────────────────────────────────────────────

    private static JsonObject feedbackJson(Store s, Feedback f) {
        return J.obj("id", f.id, "userId", f.userId, "category", f.category, "message", f.message, "rating", f.rating,
                "appVersion", f.appVersion, "status", f.status, "adminReply", f.adminReply, "repliedAt", ms(f.repliedAt),
                "createdAt", ms(f.createdAt), "user", OfferRoutes.party(s.users.get(f.userId)));
    }

    private static Reply sendFeedback(Call c, Store s) {
        String category = c.str("category"), message = c.str("message");
        if (category == null || !FEEDBACK_CATEGORIES.contains(category.toUpperCase(Locale.ROOT)))
            throw new ApiError(400, "VALIDATION_ERROR", "Pick what it's about");
        if (message == null || message.length() < 10) throw new ApiError(400, "VALIDATION_ERROR", "Write at least 10 characters");
        Integer rating = c.json().has("rating") && !c.json().get("rating").isJsonNull() ? c.json().get("rating").getAsInt() : null;
        if (rating != null && (rating < 1 || rating > 5)) throw new ApiError(400, "VALIDATION_ERROR", "Rating must be from 1 to 5");
        Feedback f = new Feedback();
        f.id = s.feedback.size() + 1;
        f.userId = c.user.id;
        f.category = category.toUpperCase(Locale.ROOT);
        f.message = message;
        f.rating = rating;
        f.appVersion = c.str("appVersion");
        s.feedback.add(f);
        return Call.created("Thanks. Your feedback was sent.", feedbackJson(s, f));
    }

    private static Reply myFeedback(Call c, Store s) {
        List<JsonObject> items = new ArrayList<>();
        for (int i = s.feedback.size() - 1; i >= 0; i--) if (s.feedback.get(i).userId == c.user.id) items.add(feedbackJson(s, s.feedback.get(i)));
        return Call.ok(items);
    }

    /** Newest first; status "ALL" (or none) lists every status. */
    private static Reply feedbackInbox(Call c, Store s) {
        String status = c.query.getOrDefault("status", "ALL").toUpperCase(Locale.ROOT);
        int page = c.queryInt("page", 1, 1, 10_000);
        List<Feedback> shown = new ArrayList<>();
        for (int i = s.feedback.size() - 1; i >= 0; i--) {
            Feedback f = s.feedback.get(i);
            if (status.equals("ALL") || status.isEmpty() || f.status.equals(status)) shown.add(f);
        }
        int from = (page - 1) * PAGE_SIZE;
        List<JsonObject> items = new ArrayList<>();
        for (int i = from; i < Math.min(shown.size(), from + PAGE_SIZE); i++) items.add(feedbackJson(s, shown.get(i)));
        return Call.ok(J.obj("items", items, "page", page, "hasMore", shown.size() > from + PAGE_SIZE));
    }

    private static JsonObject feedbackSummary(Store s) {
        Map<String, Integer> byStatus = new TreeMap<>(), byCategory = new TreeMap<>();
        int ratings = 0, sum = 0;
        for (Feedback f : s.feedback) {
            byStatus.merge(f.status, 1, Integer::sum);
            byCategory.merge(f.category, 1, Integer::sum);
            if (f.rating != null) { ratings++; sum += f.rating; }
        }
        return J.obj("byStatus", byStatus, "byCategory", byCategory, "averageRating", ratings == 0 ? null : (double) sum / ratings, "ratings", ratings);
    }

    private static Reply updateFeedback(Call c, Store s) {
        int id = pathId(c);
        Feedback f = null;
        for (Feedback x : s.feedback) if (x.id == id) f = x;
        if (f == null) throw new ApiError(404, "NOT_FOUND", "No such feedback");
        String status = c.str("status"), reply = c.str("reply");
        if (status != null) {
            status = status.toUpperCase(Locale.ROOT);
            if (!FEEDBACK_STATUSES.contains(status)) throw new ApiError(400, "VALIDATION_ERROR", "Unknown status");
            f.status = status;
        }
        if (reply != null) {
            f.adminReply = reply;
            f.repliedAt = Instant.now();
        }
        return Call.ok(reply != null ? "Reply sent" : "Status updated", feedbackJson(s, f));
    }
}
