// Stand-in for the app's backend REST server (the real one can't be had here).
// AccountRoutes: the account extras of the profile screens. Checking the current password,
// signing out other devices (all, or one session), downloading my data, account requests to staff
// (delete my data or my account; at most one pending per type, cancellable while pending) and
// referral codes (my code and the people who joined with it; applying a friend's code once).
package standin;

import com.google.gson.JsonObject;
import standin.Call.ApiError;
import standin.Call.Reply;
import standin.Store.Listing;
import standin.Store.Session;
import standin.Store.User;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class AccountRoutes {
    private AccountRoutes() {}

    static final Set<String> REQUEST_TYPES = Set.of("DELETE_DATA", "DELETE_ACCOUNT");
    /** A friend's code can be applied within this many days of joining. */
    static final int APPLY_WINDOW_DAYS = 30;

    static final class DataRequest {
        int id, userId;
        String type, reason, staffNote, status = "PENDING";
        Instant createdAt = Instant.now(), handledAt;
    }

    static void register(StandInServer.Router r, Store s) {
        r.signedIn("POST", "profile/password/check", c -> checkPassword(c));
        r.signedIn("POST", "auth/sign-out-everywhere", c -> signOutEverywhere(c, s));
        r.signedIn("POST", "auth/sessions/{sid}/sign-out", c -> signOutSession(c, s));
        r.signedIn("GET", "profile/export", c -> export(c, s));
        r.signedIn("GET", "profile/requests", c -> Call.ok(requests(s, c.user)));
        r.signedIn("POST", "profile/requests", c -> createRequest(c, s));
        r.signedIn("POST", "profile/requests/{id}/cancel", c -> cancelRequest(c, s));
        r.signedIn("GET", "referrals/me", c -> Call.ok(referrals(s, c.user)));
        r.signedIn("POST", "referrals/apply", c -> applyReferral(c, s));
    }

    /** Confirms the current password before the app lets a new one be typed. */
    private static Reply checkPassword(Call c) {
        String password = c.raw("password");
        if (password == null || password.isEmpty()) throw new ApiError(400, "VALIDATION_ERROR", "Enter your current password");
        // 400, not 401: a 401 on a signed-in path means "token refused" to the app.
        if (!Store.checkPassword(password, c.user.passwordHash))
            throw new ApiError(400, "WRONG_PASSWORD", "Current password is incorrect");
        return Call.ok("Password confirmed", J.obj("valid", true));
    }

    private static Reply signOutEverywhere(Call c, Store s) {
        s.endSessionsOf(c.user.id, c.session, "SIGNED_OUT_EVERYWHERE");
        return Call.ok("Signed out on your other devices", J.obj("signedOut", true));
    }

    private static Reply signOutSession(Call c, Store s) {
        Session x = s.sessions.get(c.params.get("sid"));
        if (x == null || x.userId != c.user.id) throw new ApiError(404, "NOT_FOUND", "No such session");
        if (x == c.session) throw new ApiError(400, "CURRENT_SESSION", "Use sign out to end this device's session");
        s.endSession(x, "SIGNED_OUT");
        return Call.ok("Device signed out", J.obj("signedOut", x.id));
    }

    /** Everything kept about the caller, as one JSON file. */
    private static Reply export(Call c, Store s) {
        User u = c.user;
        List<JsonObject> listings = new ArrayList<>();
        for (Listing l : s.listings) if (l.userId == u.id) listings.add(HomeRoutes.listingJson(l, s, Set.of()));
        JsonObject data = J.obj("exportedAt", Instant.now(), "profile", s.profile(u), "listings", listings,
                "requests", requests(s, u));
        c.file = new Call.FileReply("scrap-exchange-my-data.json", "application/json",
                data.toString().getBytes(StandardCharsets.UTF_8));
        return Call.ok(null);
    }

    private static List<JsonObject> requests(Store s, User u) {
        List<JsonObject> out = new ArrayList<>();
        for (DataRequest d : s.dataRequests) {
            if (d.userId != u.id) continue;
            // Newest first: the app reads the first request of a type as the latest.
            out.add(0, J.obj("id", d.id, "type", d.type, "status", d.status, "reason", d.reason, "staffNote", d.staffNote,
                    "createdAt", d.createdAt, "handledAt", d.handledAt));
        }
        return out;
    }

    private static Reply createRequest(Call c, Store s) {
        String type = c.str("type");
        type = type == null ? null : type.toUpperCase(Locale.ROOT);
        if (type == null || !REQUEST_TYPES.contains(type))
            throw new ApiError(400, "VALIDATION_ERROR", "type must be DELETE_DATA or DELETE_ACCOUNT");
        for (DataRequest d : s.dataRequests)
            if (d.userId == c.user.id && d.type.equals(type) && d.status.equals("PENDING"))
                throw new ApiError(409, "ALREADY_PENDING", "You already have this request waiting");
        DataRequest d = new DataRequest();
        d.id = s.dataRequests.size() + 1;
        d.userId = c.user.id;
        d.type = type;
        d.reason = c.str("reason");
        s.dataRequests.add(d);
        return Call.created("Request sent", J.obj("id", d.id, "type", d.type, "status", d.status, "reason", d.reason,
                "createdAt", d.createdAt));
    }

    private static Reply cancelRequest(Call c, Store s) {
        int id = ProRoutes.intParam(c, "id");
        for (DataRequest d : s.dataRequests) {
            if (d.id != id || d.userId != c.user.id) continue;
            if (!d.status.equals("PENDING")) throw new ApiError(400, "NOT_PENDING", "Only a waiting request can be cancelled");
            d.status = "CANCELLED";
            d.handledAt = Instant.now();
            return Call.ok("Request cancelled", J.obj("id", d.id, "status", d.status));
        }
        throw new ApiError(404, "NOT_FOUND", "No such request");
    }

    /** The caller's code and the people who joined with it; one qualifies with a completed pickup. */
    private static JsonObject referrals(Store s, User u) {
        List<JsonObject> people = new ArrayList<>();
        int qualified = 0;
        for (User f : s.users.values()) {
            if (f.referredBy == null || f.referredBy != u.id) continue;
            boolean q = s.pickups.stream().anyMatch(p -> "COMPLETED".equals(p.status) && (p.sellerId == f.id || p.buyerId == f.id));
            if (q) qualified++;
            people.add(J.obj("name", f.name, "joinedAt", f.createdAt, "qualified", q));
        }
        return J.obj("code", u.referralCode, "link", s.origin + "/join?ref=" + u.referralCode, "invited", people.size(),
                "qualified", qualified, "badgeTarget", 3, "people", people, "canApply", canApply(u));
    }

    private static Reply applyReferral(Call c, Store s) {
        String code = c.str("code");
        if (code == null) throw new ApiError(400, "VALIDATION_ERROR", "Enter a referral code");
        User u = c.user;
        if (u.referredBy != null) throw new ApiError(409, "ALREADY_APPLIED", "You've already used a referral code");
        if (!canApply(u)) throw new ApiError(400, "TOO_LATE", "Codes can only be used in your first " + APPLY_WINDOW_DAYS + " days");
        if (code.equalsIgnoreCase(u.referralCode)) throw new ApiError(400, "OWN_CODE", "You can't use your own code");
        User from = null;
        for (User x : s.users.values()) if (x.referralCode != null && x.referralCode.equalsIgnoreCase(code)) from = x;
        if (from == null) throw new ApiError(404, "CODE_NOT_FOUND", "This referral code isn't valid");
        u.referredBy = from.id;
        return Call.ok("Referral applied", J.obj("invitedBy", from.name));
    }

    private static boolean canApply(User u) {
        return u.referredBy == null && u.createdAt.isAfter(Instant.now().minus(APPLY_WINDOW_DAYS, ChronoUnit.DAYS));
    }
}
