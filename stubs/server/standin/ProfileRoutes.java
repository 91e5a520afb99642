// Stand-in for the app's backend REST server (the real one can't be had here).
// ProfileRoutes: the signed-in user's profile (read, update, photo upload as multipart, password
// change) and the e-mail verification / change-of-address codes.
package standin;

import standin.Call.ApiError;
import standin.Call.Reply;
import standin.Store.User;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ProfileRoutes {
    private static final int MAX_IMAGE = 5 * 1024 * 1024;

    private ProfileRoutes() {}

    static void register(StandInServer.Router r, Store s) {
        r.signedIn("GET", "profile", c -> Call.ok(J.obj("user", s.profile(c.user))));
        r.signedIn("PUT", "profile", c -> update(c, s));
        r.signedIn("PUT", "profile/image", c -> image(c, s));
        r.signedIn("PUT", "profile/password", c -> password(c, s));
        r.signedIn("POST", "profile/email/code", c -> emailCode(c, s));
        r.signedIn("POST", "profile/email/verify", c -> emailVerify(c, s));
    }

    private static Reply update(Call c, Store s) {
        User u = c.user;
        var body = c.json();
        if (body.has("name") && c.str("name") == null) throw new ApiError(400, "VALIDATION_ERROR", "Name can't be empty");
        String role = c.str("role");
        if (role != null) {
            role = role.toLowerCase(Locale.ROOT);
            if (u.isStaff() && !role.equals(u.role))
                throw new ApiError(403, "ROLE_LOCKED", "Staff roles can't be changed from the app");
            if (!u.isStaff() && !Store.SELF_ROLES.contains(role))
                throw new ApiError(400, "VALIDATION_ERROR", "Role must be buyer, seller or both");
        }
        String phone = null;
        if (c.str("phone") != null) {
            phone = AuthRoutes.normPhone(c.str("phone"));
            if (phone == null) throw new ApiError(400, "VALIDATION_ERROR", "Enter a valid phone number");
        }
        Boolean priv = c.bool("isPrivateProfile"), news = c.bool("newsletterOptIn"),
                showEmail = c.bool("showEmail"), showPhone = c.bool("showPhone");

        if (c.str("name") != null) u.name = c.str("name");
        if (body.has("location")) u.location = c.str("location");
        if (body.has("photoUrl")) u.photoUrl = c.str("photoUrl");
        if (role != null) u.role = role;
        if (phone != null && !phone.equals(u.phone)) {
            u.phone = phone;
            u.phoneVerified = false;
        }
        if (priv != null) u.isPrivateProfile = priv;
        if (news != null) u.newsletterOptIn = news;
        if (showEmail != null) u.showEmail = showEmail;
        if (showPhone != null) u.showPhone = showPhone;
        return Call.ok("Profile updated", J.obj("user", s.profile(u)));
    }

    private static Reply image(Call c, Store s) {
        Part part = multipart(c).get("image");
        if (part == null || part.bytes.length == 0) throw new ApiError(400, "VALIDATION_ERROR", "Attach the image as the \"image\" field");
        if (part.bytes.length > MAX_IMAGE) throw new ApiError(413, "PAYLOAD_TOO_LARGE", "The image is larger than 5 MB");
        String[] kind = imageKind(part.bytes);
        if (kind == null) throw new ApiError(400, "UNSUPPORTED_IMAGE", "Upload a JPEG, PNG or WebP image");
        User u = c.user;
        String prefix = s.origin + "/uploads/";
        if (u.photoUrl != null && u.photoUrl.startsWith(prefix)) s.uploads.remove(u.photoUrl.substring(prefix.length()));
        String name = "avatar-" + u.id + "-" + Store.hex(6) + "." + kind[1];
        s.uploads.put(name, new Store.Upload(kind[0], part.bytes));
        u.photoUrl = prefix + name;
        return Call.ok("Photo updated", J.obj("user", s.profile(u)));
    }

    private static Reply password(Call c, Store s) {
        String old = c.raw("oldPassword"), next = c.raw("newPassword");
        if (old == null || old.isEmpty() || next == null)
            throw new ApiError(400, "VALIDATION_ERROR", "Current and new password are required");
        // 400, not 401: a 401 on a signed-in path means "token refused" to the app.
        if (!Store.checkPassword(old, c.user.passwordHash))
            throw new ApiError(400, "WRONG_PASSWORD", "Current password is incorrect");
        String weak = Store.passwordProblem(next);
        if (weak != null) throw new ApiError(400, "VALIDATION_ERROR", weak);
        if (next.equals(old)) throw new ApiError(400, "VALIDATION_ERROR", "Choose a password different from the current one");
        c.user.passwordHash = Store.hashPassword(next);
        c.user.passwordChangedAt = Instant.now();
        s.endSessionsOf(c.user.id, c.session, "PASSWORD_CHANGED");
        String msg = "Password changed. Other devices were signed out.";
        return Call.ok(msg, J.obj("message", msg, "success", true));
    }

    /** Sends a code to a new address (needs the password) or, with no new address, to the current one. */
    private static Reply emailCode(Call c, Store s) {
        User u = c.user;
        String target = c.str("email") == null ? u.email : Store.normEmail(c.str("email"));
        if (!AuthRoutes.validEmail(target)) throw new ApiError(400, "VALIDATION_ERROR", "Enter a valid email address");
        if (!target.equals(u.email)) {
            if (!Store.checkPassword(c.raw("password"), u.passwordHash))
                throw new ApiError(400, "WRONG_PASSWORD", "Password is incorrect");
            if (s.userByEmail(target) != null)
                throw new ApiError(409, "EMAIL_TAKEN", "An account with this email already exists");
        } else if (u.emailVerified) {
            throw new ApiError(400, "ALREADY_VERIFIED", "Your email is already verified");
        }
        u.pendingEmail = target;
        s.sendCode("email", String.valueOf(u.id), target, "e-mail verification code", 15);
        return Call.ok("Code sent", J.obj("sentTo", target, "expiresInMinutes", 15));
    }

    private static Reply emailVerify(Call c, Store s) {
        User u = c.user;
        String code = c.str("code");
        if (code == null) throw new ApiError(400, "VALIDATION_ERROR", "Enter the code we sent you");
        if (u.pendingEmail == null) throw new ApiError(400, "CODE_INVALID", "No email is waiting for a code. Request a new code.");
        s.checkCode("email", String.valueOf(u.id), code, true);
        User other = s.userByEmail(u.pendingEmail);
        if (other != null && other != u) throw new ApiError(409, "EMAIL_TAKEN", "An account with this email already exists");
        u.email = u.pendingEmail;
        u.emailVerified = true;
        u.pendingEmail = null;
        return Call.ok("Email verified", J.obj("email", u.email, "verified", true));
    }

    // ── multipart/form-data ───────────────────────────────────────────────

    record Part(String name, byte[] bytes) {}

    private static final Pattern BOUNDARY = Pattern.compile("boundary=(\"?)([^\";]+)\\1");
    private static final Pattern DISPOSITION_NAME = Pattern.compile("(?i)\\bname=\"([^\"]*)\"");

    static Map<String, Part> multipart(Call c) {
        String type = c.header("Content-Type");
        Matcher m = type == null ? null : BOUNDARY.matcher(type);
        if (m == null || !type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data") || !m.find())
            throw new ApiError(400, "BAD_REQUEST", "Send the image as multipart/form-data");
        byte[] body = c.body;
        byte[] delim = ("--" + m.group(2)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + m.group(2)).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new HashMap<>();
        int pos = indexOf(body, delim, 0);
        if (pos < 0) throw new ApiError(400, "BAD_REQUEST", "Malformed multipart body");
        pos += delim.length;
        while (pos + 2 <= body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            pos += 2; // CRLF after the boundary
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            if (headEnd < 0) throw new ApiError(400, "BAD_REQUEST", "Malformed multipart body");
            String head = new String(body, pos, headEnd - pos, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int end = indexOf(body, next, dataStart);
            if (end < 0) throw new ApiError(400, "BAD_REQUEST", "Malformed multipart body");
            String name = null;
            for (String line : head.split("\r\n")) {
                Matcher n = DISPOSITION_NAME.matcher(line);
                if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition:") && n.find()) name = n.group(1);
            }
            if (name != null) parts.put(name, new Part(name, Arrays.copyOfRange(body, dataStart, end)));
            pos = end + next.length;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** {content type, extension} from the file's first bytes, or null when it isn't JPEG, PNG or WebP. */
    static String[] imageKind(byte[] b) {
        if (b.length >= 3 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8 && (b[2] & 0xFF) == 0xFF)
            return new String[] {"image/jpeg", "jpg"};
        if (b.length >= 8 && (b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G')
            return new String[] {"image/png", "png"};
        if (b.length >= 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F'
                && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P')
            return new String[] {"image/webp", "webp"};
        return null;
    }
}
