// Stand-in for the app's backend REST server (the real one can't be had here).
// AnalysisRoutes: the valuation endpoints (analysis/*), which on the real server front a
// machine-learning service. This stand-in looks at what the request carries instead: the photos'
// colours (decoded with the JDK's ImageIO) pick the material, or the material the user chose;
// the number of photos sets the confidence and the price range; a small rate table prices it.
// Every analysis is kept per user in memory (its photos as uploads) for the scan history, the journey
// and the accuracy feedback. materials/examples: photos of live listings by material.
package standin;

import com.google.gson.JsonObject;
import standin.Call.ApiError;
import standin.Call.Reply;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AnalysisRoutes {
    /** Rs per kg. */
    static final Map<String, Double> RATES = new LinkedHashMap<>();
    static {
        RATES.put("copper", 1200.0);
        RATES.put("brass", 800.0);
        RATES.put("aluminum", 250.0);
        RATES.put("steel", 70.0);
        RATES.put("iron", 60.0);
        RATES.put("plastic", 40.0);
        RATES.put("cardboard", 35.0);
        RATES.put("paper", 30.0);
        RATES.put("glass", 10.0);
    }
    /** Luma below which a photo is refused as too dark. */
    private static final int DARK_LUMA = 25;

    record Part(String name, byte[] bytes) {}

    /** One analysis; [images] are the URLs of its photos, kept as uploads (the history and the journey show them). */
    record Scan(int id, int userId, String material, double confidence, int angles,
                double price, double min, double max, Instant createdAt, List<String> images) {}

    private record Feedback(int id, int scanId, boolean correct, String correctedMaterial, String note, Instant at) {}

    /** This server's analyses and feedback (Store.analysis). */
    static final class State {
        final List<Scan> scans = new ArrayList<>();
        final List<Feedback> feedback = new ArrayList<>();
    }

    private AnalysisRoutes() {}

    static void register(StandInServer.Router r, Store s) {
        State st = s.analysis;
        r.signedIn("GET", "analysis/status", c -> Call.ok(J.obj(
                "available", true, "state", "ok", "message", null, "checkedAt", Instant.now())));
        r.signedIn("POST", "analysis/quick-guess", c -> quickGuess(c));
        r.signedIn("POST", "analysis/multi", c -> analyze(c, s, null));
        r.signedIn("POST", "analysis/estimate", c -> analyze(c, s, text(multipart(c), "manualMaterial")));
        r.signedIn("GET", "analysis/history", c -> history(c, st));
        r.signedIn("POST", "analysis/feedback", c -> feedback(c, st));
        r.signedIn("GET", "materials/examples", c -> examples(c, s));
    }

    /** Example photos by material: the photos of live listings, newest first, at most [limit] each. */
    private static Reply examples(Call c, Store s) {
        int limit = c.queryInt("limit", 4, 1, 20);
        Map<String, List<JsonObject>> out = new LinkedHashMap<>();
        for (int i = s.listings.size() - 1; i >= 0; i--) {
            Store.Listing l = s.listings.get(i);
            if (!"active".equals(l.status) || l.material == null) continue;
            List<JsonObject> some = out.computeIfAbsent(l.material.toLowerCase(Locale.ROOT), k -> new ArrayList<>());
            for (String url : l.images) if (some.size() < limit) some.add(J.obj("url", url));
        }
        out.values().removeIf(List::isEmpty);
        return Call.ok(out);
    }

    // ── endpoints ─────────────────────────────────────────────────────────

    private static Reply quickGuess(Call c) {
        List<Part> images = images(multipart(c));
        if (images.isEmpty()) throw new ApiError(400, "VALIDATION_ERROR", "Send one frame as \"image\"");
        int[] rgb = meanRgb(images.get(0).bytes);
        if (rgb == null || luma(rgb) < DARK_LUMA) {
            return Call.ok(J.obj("ready", false, "material", null, "label", null, "confidence", 0,
                    "sure", false, "reason", "TOO_DARK", "message", "Too dark to tell. Add some light."));
        }
        String material = materialOf(rgb);
        // A more saturated colour reads as a surer guess: 0.35 for grey up to 0.85.
        int spread = Math.max(rgb[0], Math.max(rgb[1], rgb[2])) - Math.min(rgb[0], Math.min(rgb[1], rgb[2]));
        double confidence = Math.round((0.35 + spread / 510.0) * 100) / 100.0;
        return Call.ok(J.obj("ready", true, "material", material, "label", label(material),
                "confidence", confidence, "sure", confidence >= 0.6, "reason", null, "message", null));
    }

    private static Reply analyze(Call c, Store s, String manualMaterial) {
        State st = s.analysis;
        List<Part> images = images(multipart(c));
        if (images.isEmpty()) throw new ApiError(400, "VALIDATION_ERROR", "Send at least one photo");
        long red = 0, green = 0, blue = 0;
        int decoded = 0;
        for (Part p : images) {
            int[] rgb = meanRgb(p.bytes);
            if (rgb == null) continue;
            if (luma(rgb) < DARK_LUMA) {
                throw new ApiError(422, "IMAGE_QUALITY", "Some photos are too dark to analyse")
                        .with("errors", J.obj("issues", List.of(J.obj("code", "TOO_DARK",
                                "message", (p.name.equals("images") ? "A" : "The " + p.name) + " photo is too dark to analyse reliably."))));
            }
            red += rgb[0];
            green += rgb[1];
            blue += rgb[2];
            decoded++;
        }
        String material;
        double confidence;
        if (manualMaterial != null && RATES.containsKey(manualMaterial.toLowerCase(Locale.ROOT))) {
            material = manualMaterial.toLowerCase(Locale.ROOT);
            confidence = 1.0;
        } else if (decoded > 0) {
            material = materialOf(new int[] {(int) (red / decoded), (int) (green / decoded), (int) (blue / decoded)});
            // Each photo adds to the confidence, up to 0.9 for four.
            confidence = Math.min(0.9, 0.45 + 0.15 * (images.size() - 1));
        } else {
            throw new ApiError(422, "IMAGE_QUALITY", "None of the photos could be read")
                    .with("errors", J.obj("issues", List.of(J.obj("code", "UNREADABLE", "message", "The photos could not be read."))));
        }
        // One kilogram is priced; the range narrows as more photos come in.
        double rate = RATES.get(material);
        double spread = 0.3 / images.size();
        Scan scan;
        synchronized (st) {
            int id = st.scans.size() + 1;
            List<String> urls = new ArrayList<>();
            for (Part p : images) {
                String[] kind = ProfileRoutes.imageKind(p.bytes);
                if (kind == null) continue;
                String name = "scan-" + id + "-" + Store.hex(6) + "." + kind[1];
                s.uploads.put(name, new Store.Upload(kind[0], p.bytes));
                urls.add(s.origin + "/uploads/" + name);
            }
            scan = new Scan(id, c.user.id, material, confidence, images.size(),
                    rate, Math.round(rate * (1 - spread) * 100) / 100.0, Math.round(rate * (1 + spread) * 100) / 100.0, Instant.now(), urls);
            st.scans.add(scan);
        }
        return Call.ok(J.obj("analysisId", scan.id, "primaryMaterial", label(material), "confidence", confidence,
                "estimatedPrice", scan.price, "priceLowerBound", scan.min, "priceUpperBound", scan.max,
                "unit", "kg", "quantity", 1.0, "referenceObject", text(multipart(c), "referenceObject"),
                "manualMaterial", manualMaterial, "estimatedSize", null, "imageUrls", scan.images));
    }

    private static Reply history(Call c, State st) {
        int page = c.queryInt("page", 1, 1, 10_000);
        int limit = c.queryInt("limit", 20, 1, 100);
        List<Scan> mine = new ArrayList<>();
        synchronized (st) {
            for (int i = st.scans.size() - 1; i >= 0; i--) if (st.scans.get(i).userId == c.user.id) mine.add(st.scans.get(i));
        }
        int from = Math.min((page - 1) * limit, mine.size());
        int to = Math.min(from + limit, mine.size());
        List<JsonObject> items = new ArrayList<>();
        for (Scan s : mine.subList(from, to)) {
            items.add(J.obj("id", s.id, "primaryMaterial", label(s.material),
                    "allMaterials", List.of(J.obj("material", label(s.material), "confidence", s.confidence)),
                    "anglesCount", s.angles, "imageUrls", s.images, "estimatedMinPrice", s.min,
                    "estimatedMaxPrice", s.max, "estimatedPrice", s.price, "estimationUnit", "kg",
                    "conditionLevel", null, "createdAt", s.createdAt));
        }
        int totalPages = (mine.size() + limit - 1) / limit;
        return Call.ok(J.obj("scans", items, "pagination", J.obj("page", page, "limit", limit,
                "total", mine.size(), "totalPages", totalPages, "hasNext", page < totalPages, "hasPrev", page > 1)));
    }

    private static Reply feedback(Call c, State st) {
        JsonObject body = c.json();
        if (body.get("analysisRecordId") == null || !body.get("analysisRecordId").isJsonPrimitive())
            throw new ApiError(400, "VALIDATION_ERROR", "analysisRecordId is required");
        int scanId = body.get("analysisRecordId").getAsInt();
        Boolean correct = c.bool("isCorrect");
        if (correct == null) throw new ApiError(400, "VALIDATION_ERROR", "isCorrect is required");
        String corrected = c.str("correctedMaterial");
        if (!correct && corrected == null) throw new ApiError(400, "VALIDATION_ERROR", "Say which material it is");
        Feedback f;
        synchronized (st) {
            Scan scan = st.scans.stream().filter(s -> s.id == scanId && s.userId == c.user.id).findFirst()
                    .orElseThrow(() -> new ApiError(404, "NOT_FOUND", "Scan not found"));
            f = new Feedback(st.feedback.size() + 1, scan.id, correct, corrected, c.str("feedbackNote"), Instant.now());
            st.feedback.add(f);
        }
        return Call.created("Thanks for the feedback", J.obj("id", f.id, "analysisRecordId", f.scanId,
                "isCorrect", f.correct, "correctedMaterial", f.correctedMaterial, "feedbackNote", f.note,
                "createdAt", f.at, "updatedAt", f.at));
    }

    // ── photos ────────────────────────────────────────────────────────────

    /** Mean {r, g, b} of the image, or null when the bytes are no image ImageIO can read. */
    private static int[] meanRgb(byte[] bytes) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
            if (img == null) return null;
            long r = 0, g = 0, b = 0, n = 0;
            int stepX = Math.max(1, img.getWidth() / 64), stepY = Math.max(1, img.getHeight() / 64);
            for (int y = 0; y < img.getHeight(); y += stepY) {
                for (int x = 0; x < img.getWidth(); x += stepX) {
                    int p = img.getRGB(x, y);
                    r += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                    n++;
                }
            }
            return new int[] {(int) (r / n), (int) (g / n), (int) (b / n)};
        } catch (Exception e) {
            return null;
        }
    }

    private static int luma(int[] rgb) {
        return (rgb[0] * 77 + rgb[1] * 150 + rgb[2] * 29) >> 8;
    }

    /** A material from the mean colour: grey tones are metals, warm tones copper or card, pale ones paper. */
    private static String materialOf(int[] rgb) {
        int r = rgb[0], g = rgb[1], b = rgb[2];
        int max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b));
        int y = luma(rgb);
        if (max - min < 24) {
            if (y > 200) return "paper";
            if (y > 140) return "aluminum";
            if (y > 90) return "steel";
            return "iron";
        }
        if (r >= g && g >= b) {
            if (r - b > 90 && y < 130) return "copper";
            if (r - b > 60 && g > 140) return "brass";
            return "cardboard";
        }
        if (b > r && b > g) return "glass";
        return "plastic";
    }

    private static String label(String material) {
        return material.substring(0, 1).toUpperCase(Locale.ROOT) + material.substring(1);
    }

    // ── multipart/form-data ───────────────────────────────────────────────

    private static final Pattern BOUNDARY = Pattern.compile("boundary=(\"?)([^\";]+)\\1");
    private static final Pattern DISPOSITION_NAME = Pattern.compile("(?i)\\bname=\"([^\"]*)\"");

    /** Every part of the body, in order (several may share a name). */
    static List<Part> multipart(Call c) {
        String type = c.header("Content-Type");
        Matcher m = type == null ? null : BOUNDARY.matcher(type);
        if (m == null || !type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data") || !m.find())
            throw new ApiError(400, "BAD_REQUEST", "Send the photos as multipart/form-data");
        byte[] body = c.body;
        byte[] delim = ("--" + m.group(2)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + m.group(2)).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int pos = indexOf(body, delim, 0);
        if (pos < 0) throw new ApiError(400, "BAD_REQUEST", "Malformed multipart body");
        pos += delim.length;
        while (pos + 2 <= body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            pos += 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            if (headEnd < 0) throw new ApiError(400, "BAD_REQUEST", "Malformed multipart body");
            String head = new String(body, pos, headEnd - pos, StandardCharsets.UTF_8);
            int end = indexOf(body, next, headEnd + 4);
            if (end < 0) throw new ApiError(400, "BAD_REQUEST", "Malformed multipart body");
            String name = null;
            for (String line : head.split("\r\n")) {
                Matcher n = DISPOSITION_NAME.matcher(line);
                if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition:") && n.find()) name = n.group(1);
            }
            if (name != null) parts.add(new Part(name, Arrays.copyOfRange(body, headEnd + 4, end)));
            pos = end + next.length;
        }
        return parts;
    }

    /** The photo parts: everything but the text fields. */
    private static List<Part> images(List<Part> parts) {
        List<Part> out = new ArrayList<>();
        for (Part p : parts) if (!p.name.equals("referenceObject") && !p.name.equals("manualMaterial")) out.add(p);
        return out;
    }

    private static String text(List<Part> parts, String name) {
        for (Part p : parts) {
            if (p.name.equals(name)) {
                String v = new String(p.bytes, StandardCharsets.UTF_8).trim();
                // Retrofit sends a String @Part as JSON: a quoted string.
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
                return v.isEmpty() ? null : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
