// Stand-in for the app's backend REST server (the real one can't be had here).
// AuthRoutes: sign-up, sign-in with an e-mailed login code, token refresh, sign-out, password
// reset, phone OTP, account status and the staff step-up, as ApiService.kt calls them.
package standin;

import com.google.gson.JsonObject;
import standin.Call.ApiError;
import standin.Call.Reply;
import standin.Store.PreAuth;
import standin.Store.Session;
import standin.Store.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Binds account endpoints to handlers that read the request from Call, change shared Store state
 * (users, sessions, pre-auths, trusted devices, codes) and return a Reply or throw an ApiError
 * carrying status and code. Codes work in pairs: sendCode under a purpose and owner key, then
 * checkCode with that same pair, as in reset, phone, step-up and login steps. With login codes on,
 * password login adds the code step when the client offers it and no trusted-device token matches.
 * Biometric login needs a key added while signed in, then a single-use challenge signed within 120
 * seconds.
 */
final class AuthRoutes {
    private static final int LOGIN_CODE_MINUTES = 10;
    private static final int RESET_CODE_MINUTES = 15;
    private static final long TRUSTED_DEVICE_MS = 30L * 24 * 3600_000L;
    private static final long STEP_UP_MS = 12 * 3600_000L;

    private AuthRoutes() {}

    static void register(StandInServer.Router r, Store s) {
        r.open("POST", "auth/register", c -> register(c, s));
        r.open("POST", "auth/login", c -> login(c, s));
        r.open("POST", "auth/verify-login-otp", c -> verifyLoginCode(c, s));
        r.open("POST", "auth/login-code/resend", c -> resendLoginCode(c, s));
        r.open("POST", "auth/refresh", c -> refresh(c, s));
        r.open("POST", "auth/google", c -> google(c, s));
        r.signedIn("POST", "auth/biometric/keys", c -> addBiometricKey(c, s));
        r.signedIn("DELETE", "auth/biometric/keys/{keyId}", c -> removeBiometricKey(c, s));
        r.open("POST", "auth/biometric/challenge", c -> biometricChallenge(c, s));
        r.open("POST", "auth/biometric/login", c -> biometricLogin(c, s));
        r.signedIn("POST", "auth/logout", c -> logout(c, s));
        r.open("POST", "auth/resend-verification", c -> resendVerification(c, s));
        r.open("GET", "auth/verify-email", c -> verifyEmail(c, s));
        r.open("POST", "auth/forgot-password", c -> forgotPassword(c, s));
        r.open("POST", "auth/verify-reset-code", c -> verifyResetCode(c, s));
        r.open("POST", "auth/reset-password", c -> resetPassword(c, s));
        r.signedIn("GET", "auth/account-status", c -> accountStatus(c, s));
        r.signedIn("POST", "auth/staff/step-up", c -> stepUpStart(c, s));
        r.signedIn("GET", "auth/staff/step-up", c -> stepUpStatus(c));
        r.signedIn("POST", "auth/staff/step-up/verify", c -> stepUpVerify(c, s));
        // Open: sign-up verifies the phone before the account exists; a signed-in call verifies the user's own.
        r.open("POST", "otp/send", c -> sendOtp(c, s));
        r.open("POST", "otp/verify", c -> verifyOtp(c, s));
    }

    // ── sign-up ───────────────────────────────────────────────────────────

    private static Reply register(Call c, Store s) {
        String name = c.str("name");
        if (name == null) {
            String full = String.join(" ", nonNull(c.str("firstName"), c.str("lastName"))).trim();
            name = full.isEmpty() ? null : full;
        }
        String email = Store.normEmail(c.str("email"));
        String password = c.raw("password");
        String role = c.str("role") == null ? "buyer" : c.str("role").toLowerCase();
        String phone = c.str("phone");
        String referral = c.str("referralCode");

        List<JsonObject> errors = new ArrayList<>();
        if (name == null) errors.add(fieldError("name", "Name is required"));
        if (!validEmail(email)) errors.add(fieldError("email", "Enter a valid email address"));
        String weak = Store.passwordProblem(password);
        if (weak != null) errors.add(fieldError("password", weak));
        if (!Store.SELF_ROLES.contains(role)) errors.add(fieldError("role", "Role must be buyer, seller or both"));
        if (phone != null && normPhone(phone) == null) errors.add(fieldError("phone", "Enter a valid phone number"));
        User referrer = null;
        if (referral != null) {
            for (User u : s.users.values()) if (u.referralCode.equalsIgnoreCase(referral)) referrer = u;
            if (referrer == null) errors.add(fieldError("referralCode", "This referral code isn't valid"));
        }
        if (!errors.isEmpty()) throw validation(errors);
        if (s.userByEmail(email) != null)
            throw new ApiError(409, "EMAIL_TAKEN", "An account with this email already exists");

        User u = s.addUser(name, email, password, role);
        u.phone = phone == null ? null : normPhone(phone);
        u.location = c.str("location");
        u.referredBy = referrer == null ? null : referrer.id;
        u.pendingEmail = u.email;
        s.sendCode("email", String.valueOf(u.id), u.email, "e-mail verification code", RESET_CODE_MINUTES);
        if (s.emailConfirmation)
            return Call.created("Account created. Open the link we sent to your email, then sign in.",
                    J.obj("msg", "Account created. Open the link we sent to your email, then sign in.", "user", s.apiUser(u)));
        return Call.created("Account created. We sent a verification code to your email.", s.signIn(u, c));
    }

    // ── sign-in ───────────────────────────────────────────────────────────

    private static Reply login(Call c, Store s) {
        String email = Store.normEmail(c.str("email"));
        String password = c.raw("password");
        if (email == null || password == null || password.isEmpty())
            throw new ApiError(400, "VALIDATION_ERROR", "Email and password are required");
        User u = s.userByEmail(email);
        if (u == null || !Store.checkPassword(password, u.passwordHash))
            throw new ApiError(401, "INVALID_CREDENTIALS", "Invalid email or password");
        if (u.suspendedReason != null) throw Store.suspended(u);
        if (s.emailConfirmation && !u.emailVerified)
            throw new ApiError(403, "EMAIL_NOT_VERIFIED", "Please verify your email before signing in");

        if (s.loginCodes && wantsCodeStep(c) && !trustedDevice(c, s, u)) {
            long now = System.currentTimeMillis();
            PreAuth p = new PreAuth(u.id, c.header("X-Device-Id"), now + LOGIN_CODE_MINUTES * 60_000L);
            p.lastSentAt = now;
            s.preAuths.put(p.token, p);
            s.sendCode("login", p.token, u.email, "login code", LOGIN_CODE_MINUTES);
            return Call.ok("Enter the code we sent to your email", J.obj(
                    "requiresOtp", true, "preAuthToken", p.token, "method", "email",
                    "destination", Store.maskEmail(u.email), "expiresInMinutes", LOGIN_CODE_MINUTES,
                    "resendAfterSeconds", s.resendCooldownSeconds));
        }
        return Call.ok("Signed in", s.signIn(u, c));
    }

    /**
     * Sign-in with a Google ID token: its claims (the JWT's middle part) name the account, which is created
     * on first use. The stand-in cannot check Google's signature, so it reads the claims as given.
     */
    private static Reply google(Call c, Store s) {
        String token = c.str("idToken");
        JsonObject claims = null;
        try {
            String[] parts = token == null ? new String[0] : token.split("\\.");
            if (parts.length >= 2) claims = com.google.gson.JsonParser.parseString(new String(
                    java.util.Base64.getUrlDecoder().decode(parts[1]), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            claims = null;
        }
        String email = claims == null || !claims.has("email") ? null : Store.normEmail(claims.get("email").getAsString());
        boolean verified = claims != null && claims.has("email_verified") && claims.get("email_verified").getAsBoolean();
        if (email == null || !verified) throw new ApiError(401, "GOOGLE_TOKEN_INVALID", "Google sign-in didn't work. Try again.");
        User u = s.userByEmail(email);
        if (u == null) {
            String name = claims.has("name") ? claims.get("name").getAsString() : email;
            u = s.addUser(name, email, Store.randomPassword(), "buyer");
        }
        u.emailVerified = true;
        u.google = true;
        if (u.suspendedReason != null) throw Store.suspended(u);
        return Call.ok("Signed in", s.signIn(u, c));
    }

    // ── biometric sign-in: a device key (EC P-256) signs a one-time challenge ──

    /** A registered device key, and its open challenge. */
    private static final class BiometricKey {
        final int userId;
        final java.security.PublicKey publicKey;
        String challenge;
        long challengeExpiresAt;
        BiometricKey(int userId, java.security.PublicKey publicKey) { this.userId = userId; this.publicKey = publicKey; }
    }

    /** Device keys per stand-in (the store has no field of its own for them). */
    private static final Map<Store, Map<String, BiometricKey>> BIOMETRIC_KEYS = new java.util.WeakHashMap<>();

    private static Map<String, BiometricKey> biometricKeys(Store s) {
        synchronized (BIOMETRIC_KEYS) { return BIOMETRIC_KEYS.computeIfAbsent(s, x -> new java.util.HashMap<>()); }
    }

    private static Reply addBiometricKey(Call c, Store s) {
        String password = c.raw("password");
        if (password == null || password.isEmpty())
            throw new ApiError(401, "REAUTH_REQUIRED", "Enter your password to turn on fingerprint sign-in");
        if (!Store.checkPassword(password, c.user.passwordHash))
            throw new ApiError(401, "INVALID_CREDENTIALS", "That password isn't right");
        java.security.PublicKey key;
        try {
            key = java.security.KeyFactory.getInstance("EC").generatePublic(
                    new java.security.spec.X509EncodedKeySpec(java.util.Base64.getDecoder().decode(c.str("publicKey"))));
        } catch (Exception e) {
            throw new ApiError(400, "VALIDATION_ERROR", "publicKey must be a base64 X.509 EC public key");
        }
        String keyId = "bk_" + Store.hex(8);
        biometricKeys(s).put(keyId, new BiometricKey(c.user.id, key));
        return Call.created("Fingerprint sign-in is on", J.obj("keyId", keyId));
    }

    private static Reply removeBiometricKey(Call c, Store s) {
        BiometricKey k = biometricKeys(s).get(c.params.get("keyId"));
        if (k == null || k.userId != c.user.id) throw new ApiError(404, "NOT_FOUND", "No such key");
        biometricKeys(s).remove(c.params.get("keyId"));
        return Call.ok("Removed", J.obj("removed", true));
    }

    private static Reply biometricChallenge(Call c, Store s) {
        BiometricKey k = biometricKeys(s).get(c.str("keyId"));
        if (k == null) throw new ApiError(401, "BIOMETRIC_KEY_UNKNOWN", "Fingerprint sign-in was turned off. Sign in with your password.");
        k.challenge = Store.hex(24);
        k.challengeExpiresAt = System.currentTimeMillis() + 120_000;
        return Call.ok(J.obj("challenge", k.challenge, "expiresInSeconds", 120));
    }

    private static Reply biometricLogin(Call c, Store s) {
        String keyId = c.str("keyId"), challenge = c.str("challenge"), signature = c.str("signature");
        BiometricKey k = biometricKeys(s).get(keyId);
        if (k == null) throw new ApiError(401, "BIOMETRIC_KEY_UNKNOWN", "Fingerprint sign-in was turned off. Sign in with your password.");
        boolean fresh = challenge != null && challenge.equals(k.challenge) && System.currentTimeMillis() < k.challengeExpiresAt;
        k.challenge = null;
        boolean valid = false;
        if (fresh && signature != null) {
            try {
                java.security.Signature v = java.security.Signature.getInstance("SHA256withECDSA");
                v.initVerify(k.publicKey);
                v.update(("scrapex-biometric-login\n" + keyId + "\n" + challenge).getBytes(java.nio.charset.StandardCharsets.UTF_8));
                valid = v.verify(java.util.Base64.getDecoder().decode(signature));
            } catch (Exception e) {
                valid = false;
            }
        }
        if (!valid) throw new ApiError(401, "BIOMETRIC_FAILED", "Couldn't sign in with your fingerprint. Use your password.");
        User u = s.users.get(k.userId);
        if (u.suspendedReason != null) throw Store.suspended(u);
        return Call.ok("Signed in", s.signIn(u, c));
    }

    /** The app offers the code step with "X-Login-Steps: code". */
    private static boolean wantsCodeStep(Call c) {
        String steps = c.header("X-Login-Steps");
        return steps != null && Arrays.stream(steps.split(",")).anyMatch(x -> x.trim().equalsIgnoreCase("code"));
    }

    /** A valid X-Trusted-Device token of this user (and this device, when it names one) skips the code. */
    private static boolean trustedDevice(Call c, Store s, User u) {
        String token = c.header("X-Trusted-Device");
        Store.TrustedDevice t = token == null ? null : s.trustedDevices.get(token);
        if (t == null || t.userId() != u.id) return false;
        if (System.currentTimeMillis() >= t.expiresAt()) {
            s.trustedDevices.remove(token);
            return false;
        }
        String device = c.header("X-Device-Id");
        return t.deviceId() == null || device == null || t.deviceId().equals(device);
    }

    private static PreAuth pendingSignIn(Call c, Store s) {
        String token = c.str("preAuthToken");
        if (token == null) throw new ApiError(400, "VALIDATION_ERROR", "preAuthToken is required");
        PreAuth p = s.preAuths.get(token);
        if (p == null || System.currentTimeMillis() >= p.expiresAt) {
            s.preAuths.remove(token);
            throw new ApiError(401, "PRE_AUTH_EXPIRED", "This sign-in has expired. Please sign in again.");
        }
        return p;
    }

    private static Reply verifyLoginCode(Call c, Store s) {
        PreAuth p = pendingSignIn(c, s);
        String code = c.str("code");
        if (code == null) throw new ApiError(400, "VALIDATION_ERROR", "Enter the code we sent you");
        try {
            s.checkCode("login", p.token, code, true);
        } catch (ApiError e) {
            if (!"CODE_INVALID".equals(e.code)) s.preAuths.remove(p.token);
            throw e;
        }
        s.preAuths.remove(p.token);
        User u = s.users.get(p.userId);
        if (u.suspendedReason != null) throw Store.suspended(u);
        JsonObject data = s.signIn(u, c);
        String trusted = "td_" + Store.hex(24);
        s.trustedDevices.put(trusted, new Store.TrustedDevice(u.id, c.header("X-Device-Id"),
                System.currentTimeMillis() + TRUSTED_DEVICE_MS));
        data.addProperty("trustedDeviceToken", trusted);
        return Call.ok("Signed in", data);
    }

    private static Reply resendLoginCode(Call c, Store s) {
        PreAuth p = pendingSignIn(c, s);
        long now = System.currentTimeMillis();
        long waitMs = p.lastSentAt + s.resendCooldownSeconds * 1000L - now;
        if (waitMs > 0) {
            long secs = (waitMs + 999) / 1000;
            throw new ApiError(429, "RESEND_TOO_SOON", "Please wait " + secs + " seconds before asking for a new code")
                    .with("resendAfterSeconds", secs).header("Retry-After", String.valueOf(secs));
        }
        if (p.sendsLeft <= 0)
            throw new ApiError(429, "RESEND_LIMIT", "No more codes for this sign-in. Please sign in again.");
        p.sendsLeft--;
        p.lastSentAt = now;
        s.sendCode("login", p.token, s.users.get(p.userId).email, "login code", LOGIN_CODE_MINUTES);
        return Call.ok("We sent a new code", J.obj("method", "email",
                "resendAfterSeconds", s.resendCooldownSeconds, "sendsLeft", p.sendsLeft));
    }

    // ── tokens ────────────────────────────────────────────────────────────

    private static Reply refresh(Call c, Store s) {
        String token = c.str("refreshToken");
        if (token == null) throw new ApiError(400, "VALIDATION_ERROR", "refreshToken is required");
        Session session = s.sessionByRefresh(token);
        if (session == null)
            throw new ApiError(401, "REFRESH_INVALID", "Your session has expired. Please sign in again.");
        if (System.currentTimeMillis() >= session.refreshExpiresAt) {
            s.endSession(session, "SESSION_ENDED");
            throw new ApiError(401, "REFRESH_EXPIRED", "Your session has expired. Please sign in again.");
        }
        User u = s.users.get(session.userId);
        if (u.suspendedReason != null) throw Store.suspended(u);
        String access = s.rotate(session);
        return Call.ok("Token refreshed", J.obj("accessToken", access, "refreshToken", session.refreshToken,
                "apiKey", session.apiKey));
    }

    private static Reply logout(Call c, Store s) {
        String token = c.str("refreshToken");
        Session other = token == null ? null : s.sessionByRefresh(token);
        if (other != null && other.userId == c.user.id) s.endSession(other, "SESSION_ENDED");
        s.endSession(c.session, "SESSION_ENDED");
        return Call.ok("Signed out", J.obj("message", "Signed out", "success", true));
    }

    // ── verification and password reset ──────────────────────────────────

    private static Reply resendVerification(Call c, Store s) {
        String email = Store.normEmail(c.str("email"));
        if (!validEmail(email)) throw new ApiError(400, "VALIDATION_ERROR", "Enter a valid email address");
        User u = s.userByEmail(email);
        if (u != null && !u.emailVerified) {
            u.pendingEmail = u.email;
            s.sendCode("email", String.valueOf(u.id), u.email, "e-mail verification code", RESET_CODE_MINUTES);
        }
        return Call.ok("If that address still needs verifying, we sent a new code", J.obj("email", email));
    }

    /** The e-mailed link: ?user=ID&code=CODE confirms the address. */
    private static Reply verifyEmail(Call c, Store s) {
        User u = s.users.get(c.queryInt("user", 0, 0, Integer.MAX_VALUE));
        if (u == null || u.emailVerified) throw new ApiError(400, "CODE_INVALID", "This link was already used or isn't valid");
        s.checkCode("email", String.valueOf(u.id), c.query.get("code"), true);
        u.emailVerified = true;
        u.pendingEmail = null;
        return Call.ok("Email verified. You can sign in now.", J.obj("email", u.email, "verified", true));
    }

    private static Reply forgotPassword(Call c, Store s) {
        String email = Store.normEmail(c.str("email"));
        if (!validEmail(email)) throw new ApiError(400, "VALIDATION_ERROR", "Enter a valid email address");
        if (s.userByEmail(email) != null)
            s.sendCode("reset", email, email, "password reset code", RESET_CODE_MINUTES);
        String msg = "If an account exists for that email, we sent a reset code";
        return Call.ok(msg, J.obj("msg", msg));
    }

    private static Reply verifyResetCode(Call c, Store s) {
        String email = Store.normEmail(c.str("email"));
        String code = c.str("otp") != null ? c.str("otp") : c.str("code");
        if (email == null || code == null) throw new ApiError(400, "VALIDATION_ERROR", "Email and code are required");
        s.checkCode("reset", email, code, false);
        return Call.ok("Code verified", J.obj("email", email, "valid", true));
    }

    private static Reply resetPassword(Call c, Store s) {
        String email = Store.normEmail(c.str("email"));
        String code = c.str("otp");
        String password = c.raw("password");
        if (email == null || code == null) throw new ApiError(400, "VALIDATION_ERROR", "Email and code are required");
        String weak = Store.passwordProblem(password);
        if (weak != null) throw validation(List.of(fieldError("password", weak)));
        s.checkCode("reset", email, code, true);
        User u = s.userByEmail(email);
        u.passwordHash = Store.hashPassword(password);
        u.passwordChangedAt = java.time.Instant.now();
        s.endSessionsOf(u.id, null, "PASSWORD_CHANGED");
        String msg = "Password updated. Sign in with your new password.";
        return Call.ok(msg, J.obj("message", msg, "success", true));
    }

    // ── phone OTP ─────────────────────────────────────────────────────────

    private static Reply sendOtp(Call c, Store s) {
        if (c.header("Authorization") != null) s.authenticate(c);
        String phone = normPhone(c.str("phone"));
        if (phone == null) throw new ApiError(400, "VALIDATION_ERROR", "Enter a valid phone number");
        for (User other : s.users.values())
            if ((c.user == null || other.id != c.user.id) && other.phoneVerified && phone.equals(other.phone))
                throw new ApiError(409, "PHONE_TAKEN", "This number is linked to another account");
        s.sendCode("otp", otpOwner(c) + "|" + phone, phone, "phone code", LOGIN_CODE_MINUTES);
        return Call.ok("Code sent", J.obj("phone", phone));
    }

    private static Reply verifyOtp(Call c, Store s) {
        String phone = normPhone(c.str("phone"));
        String code = c.str("code");
        if (phone == null || code == null) throw new ApiError(400, "VALIDATION_ERROR", "Phone and code are required");
        if (c.header("Authorization") != null) s.authenticate(c);
        s.checkCode("otp", otpOwner(c) + "|" + phone, code, true);
        if (c.user == null) return Call.ok("Phone verified", J.obj("phone", phone));
        c.user.phone = phone;
        c.user.phoneVerified = true;
        return Call.ok("Phone verified", J.obj("phone", phone));
    }

    /** Whose phone code: the signed-in user's, or a sign-up's before the account exists. */
    private static String otpOwner(Call c) { return c.user == null ? "signup" : String.valueOf(c.user.id); }

    // ── account status ────────────────────────────────────────────────────

    private static Reply accountStatus(Call c, Store s) {
        User u = c.user;
        List<JsonObject> devices = new ArrayList<>();
        for (Session x : s.sessions.values()) {
            if (x.userId != u.id) continue;
            devices.add(J.obj("id", x.id, "platform", x.appVersion != null ? "android" : "other",
                    "name", x.deviceName, "appVersion", x.appVersion, "signedInAt", x.signedInAt,
                    "lastSeenAt", x.lastSeenAt, "current", x == c.session));
        }
        long takenDown = s.listings.stream().filter(l -> l.userId == u.id && "removed".equals(l.status)).count();
        List<JsonObject> tasks = List.of(
                task("VERIFY_EMAIL", u.emailVerified, "Verify your email"),
                task("VERIFY_PHONE", u.phoneVerified, "Verify your phone number"),
                task("ADD_PHOTO", u.photoUrl != null, "Add a profile photo"));
        int done = (int) tasks.stream().filter(t -> t.get("done").getAsBoolean()).count();
        // The guardian's warnings on the record; the three newest, newest first, as the recent ones.
        int warnings = 0;
        List<JsonObject> recentWarnings = new ArrayList<>();
        for (int i = s.moderationLog.size() - 1; i >= 0; i--) {
            GuardianRoutes.LogEntry e = s.moderationLog.get(i);
            if (!e.targetType.equals("USER") || e.targetId != u.id || !e.action.equals("warn")) continue;
            if (warnings++ < 3) recentWarnings.add(J.obj("note", e.note, "createdAt", e.createdAt));
        }
        return Call.ok(J.obj(
                "standing", u.suspendedReason != null ? "SUSPENDED" : warnings > 0 ? "WARNED" : "GOOD",
                "email", J.obj("address", u.email, "verified", u.emailVerified),
                "phone", J.obj("number", u.phone, "verified", u.phoneVerified),
                "signIn", J.obj("password", true, "google", u.google, "passwordChangedAt", u.passwordChangedAt),
                "role", u.role, "memberSince", u.createdAt, "lastLoginAt", u.lastLoginAt,
                "badges", TrustRoutes.earnedBadges(s, u), "devices", devices,
                "moderation", J.obj("warnings", warnings, "recentWarnings", recentWarnings, "listingsTakenDown", takenDown),
                "checklist", tasks, "completed", done, "total", tasks.size()));
    }

    private static JsonObject task(String key, boolean done, String label) {
        return J.obj("key", key, "done", done, "label", label);
    }

    // ── staff step-up ─────────────────────────────────────────────────────

    private static void requireStaff(Call c) {
        if (!c.user.isStaff()) throw new ApiError(403, "STAFF_ONLY", "Only staff accounts can unlock staff tools");
    }

    private static Reply stepUpStart(Call c, Store s) {
        requireStaff(c);
        s.sendCode("stepup", c.session.id, c.user.email, "staff step-up code", 10);
        return Call.ok("Code sent", J.obj("method", "email", "emailHint", Store.maskEmail(c.user.email)));
    }

    private static Reply stepUpStatus(Call c) {
        requireStaff(c);
        long left = c.session.stepUpUntil - System.currentTimeMillis();
        return Call.ok(J.obj("verified", left > 0, "validHours", left > 0 ? (int) ((left + 3599_999) / 3600_000) : null));
    }

    private static Reply stepUpVerify(Call c, Store s) {
        requireStaff(c);
        String code = c.str("code");
        if (code == null) throw new ApiError(400, "VALIDATION_ERROR", "Enter the code we sent you");
        s.checkCode("stepup", c.session.id, code, true);
        c.session.stepUpUntil = System.currentTimeMillis() + STEP_UP_MS;
        return Call.ok("Staff tools unlocked", J.obj("verified", true, "validHours", (int) (STEP_UP_MS / 3600_000)));
    }

    // ── helpers ───────────────────────────────────────────────────────────

    static boolean validEmail(String email) {
        return email != null && email.length() <= 254 && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    /** "+92 300-1234567" -> "+923001234567"; null when it isn't 7 to 15 digits. */
    static String normPhone(String phone) {
        if (phone == null) return null;
        String p = phone.replaceAll("[\\s()\\-.]", "");
        return p.matches("\\+?[0-9]{7,15}") ? p : null;
    }

    static JsonObject fieldError(String field, String message) { return J.obj("field", field, "message", message); }

    /** 400 whose message is the first problem; all problems go in "errors". */
    static ApiError validation(List<JsonObject> errors) {
        return new ApiError(400, "VALIDATION_ERROR", errors.get(0).get("message").getAsString())
                .with("errors", errors);
    }

    private static List<String> nonNull(String... parts) {
        List<String> out = new ArrayList<>();
        for (String p : parts) if (p != null) out.add(p);
        return out;
    }
}
