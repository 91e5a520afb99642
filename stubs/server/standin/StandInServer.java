// Stand-in for the app's backend REST server (the real one can't be had here).
// StandInServer: a small working replacement on the JDK's HTTP server, bound to 127.0.0.1 only,
// with its state in memory. Routes live in AuthRoutes, ProfileRoutes, HomeRoutes, AnalysisRoutes,
// PickupRoutes, MapRoutes, OfferRoutes, TrustRoutes, ProRoutes, AccountRoutes, GuardianRoutes, ListingRoutes,
// MarketRoutes, LearnRoutes and ActivityRoutes; every JSON
// answer uses the app's envelope {success, message, data} (data/model/ApiResponse.kt), except
// GET market/trends, which the app reads as a bare list.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import standin.Call.ApiError;
import standin.Call.Reply;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {
    /** Seeded staff account, documented in the log at start. */
    public static final String ADMIN_EMAIL = "admin@scrapex.test";

    private static final Set<StandInServer> RUNNING = new CopyOnWriteArraySet<>();
    private static final Gson ENVELOPE = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final int MAX_BODY = 8 * 1024 * 1024;

    final Store store = new Store();
    private final Router router = new Router();
    private final HttpServer http;
    private final ExecutorService pool;
    private final String adminPassword = Store.randomPassword();
    private final Map<String, Integer> served = new java.util.concurrent.ConcurrentHashMap<>();
    private final Instant startedAt = Instant.now();
    private volatile boolean down;

    private StandInServer(int port) throws IOException {
        InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        store.origin = "http://127.0.0.1:" + http.getAddress().getPort();
        store.realtime = new Realtime(store);
        AuthRoutes.register(router, store);
        ProfileRoutes.register(router, store);
        HomeRoutes.register(router, store);
        AnalysisRoutes.register(router, store);
        PickupRoutes.register(router, store);
        MapRoutes.register(router, store);
        OfferRoutes.register(router, store);
        TrustRoutes.register(router, store);
        GuardianRoutes.register(router, store);
        ProRoutes.register(router, store);
        AccountRoutes.register(router, store);
        ListingRoutes.register(router, store);
        MarketRoutes.register(router, store);
        LearnRoutes.register(router, store);
        ActivityRoutes.register(router, store);
        Store.User admin = store.addUser("Stand-in Admin", ADMIN_EMAIL, adminPassword, "admin");
        admin.emailVerified = true;
    }

    /** The port this JVM's first stand-in took: the app reads its API base once per process, so later ones reuse it. */
    private static int processPort;

    /**
     * Starts a server on 127.0.0.1. Port 0 takes this JVM's port: the first stand-in's, else the one that
     * scrapex.api.base names, else a free one.
     */
    public static StandInServer start(int port) {
        try {
            if (port == 0) port = processPort != 0 ? processPort : portOf(System.getProperty("scrapex.api.base"));
            StandInServer s = null;
            for (int tries = 0; s == null; tries++) {
                try { s = new StandInServer(port); } catch (java.net.BindException e) {
                    if (tries == 20) throw e;
                    try { Thread.sleep(100); } catch (InterruptedException ignored) { }
                }
            }
            if (processPort == 0) processPort = s.port();
            s.http.start();
            RUNNING.add(s);
            System.out.println("[stand-in] listening on " + s.apiBase());
            System.out.println("[stand-in] staff account " + ADMIN_EMAIL + " password: " + s.adminPassword);
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not bind 127.0.0.1:" + port, e);
        }
    }

    /** The port of a loopback base URL (the build reserves one for the test JVM), else 0: any free port. */
    private static int portOf(String base) {
        if (base == null || !base.startsWith("http://127.0.0.1:")) return 0;
        return java.net.URI.create(base).getPort();
    }

    /** Retrofit base URL, e.g. "http://127.0.0.1:PORT/api/". */
    public String apiBase() { return store.origin + "/api/"; }

    /** "http://127.0.0.1:PORT" (GET /health and uploaded files live here). */
    public String origin() { return store.origin; }

    public int port() { return http.getAddress().getPort(); }

    public String adminPassword() { return adminPassword; }

    /** How many answers to {@code request} ("GET /api/pickups?scope=past") have been sent in full, for a test that waits for them. */
    public int served(String request) { return served.getOrDefault(request, 0); }

    public void stop() {
        RUNNING.remove(this);
        http.stop(0);
        pool.shutdownNow();
    }

    // ── hooks for runs and tests ──────────────────────────────────────────

    /** The latest code "sent" to an e-mail address or phone number (login, reset, OTP, e-mail, step-up), or null. */
    public static String lastCode(String destination) {
        return destination == null ? null : Store.LAST_CODES.get(destination.trim().toLowerCase(Locale.ROOT));
    }

    /** The latest code of one kind ("login", "reset", "otp", "email", "stepup") sent to a destination, or null. */
    public static String lastCode(String destination, String purpose) {
        return destination == null ? null : Store.LAST_CODES.get(purpose + "|" + destination.trim().toLowerCase(Locale.ROOT));
    }

    /** Makes every access token issued so far expired on every running stand-in (refresh tokens keep working). */
    public static void expireAccessTokens() {
        for (StandInServer s : RUNNING) synchronized (s.store) {
            s.store.sessions.values().forEach(x -> x.accessExpiresAt = 0);
        }
    }

    /** Makes every refresh token issued so far expired on every running stand-in. */
    public static void expireRefreshTokens() {
        for (StandInServer s : RUNNING) synchronized (s.store) {
            s.store.sessions.values().forEach(x -> x.refreshExpiresAt = 0);
        }
    }

    /** Lifetime of access tokens issued from now on (default 15 minutes). */
    public StandInServer accessTokenLifetime(Duration d) {
        synchronized (store) { store.accessTtlMs = d.toMillis(); }
        return this;
    }

    /** Whether a sign-in from an untrusted device needs an e-mailed login code (default true). */
    public StandInServer loginCodes(boolean required) {
        synchronized (store) { store.loginCodes = required; }
        return this;
    }

    /** Whether a new account must confirm its e-mail (the link's code) before signing in (default true, as the app expects: sign-up opens no session). */
    public StandInServer emailConfirmation(boolean required) {
        synchronized (store) { store.emailConfirmation = required; }
        return this;
    }

    /** Seconds before a login code can be sent again (default 60). */
    public StandInServer resendCooldownSeconds(int seconds) {
        synchronized (store) { store.resendCooldownSeconds = seconds; }
        return this;
    }

    /** While down, every request is answered 503, as a gateway does when the backend is away. */
    public StandInServer down(boolean down) {
        this.down = down;
        return this;
    }

    /** Oldest X-App-Version served; older apps get HTTP 426 (default: none). */
    public StandInServer minAppVersion(String version) {
        synchronized (store) { store.minAppVersion = version; }
        return this;
    }

    /** Adds a pickup (status SCHEDULING) between two registered users; returns its id. */
    public int addPickup(String sellerEmail, String buyerEmail, String title, String material, double weightKg, double pricePerKg) {
        synchronized (store) {
            Store.User seller = store.userByEmail(sellerEmail), buyer = store.userByEmail(buyerEmail);
            if (seller == null || buyer == null) throw new IllegalArgumentException("register both users first");
            return PickupRoutes.add(store, seller, buyer, title, material, weightKg, pricePerKg).id;
        }
    }

    /** Adds an active listing (price per kg) of a registered user's; returns its id. */
    public int addListing(String sellerEmail, String title, String material, double weightKg, double pricePerKg) {
        synchronized (store) {
            Store.User seller = store.userByEmail(sellerEmail);
            if (seller == null) throw new IllegalArgumentException("no user " + sellerEmail);
            return OfferRoutes.addListing(store, seller, title, material, weightKg, pricePerKg).id;
        }
    }

    /** Marks a pickup completed at its agreed terms, paid in cash (a transaction from then on). */
    public void completePickup(int pickupId) {
        synchronized (store) {
            for (PickupRoutes.Pickup p : store.pickups) {
                if (p.id != pickupId) continue;
                if (p.finalWeight == null) p.finalWeight = p.agreedWeight;
                if (p.finalPrice == null) p.finalPrice = p.agreedPrice;
                p.status = "COMPLETED";
                return;
            }
            throw new IllegalArgumentException("no pickup " + pickupId);
        }
    }

    /** Marks a pickup completed that many days ago. */
    public void completePickup(int pickupId, int daysAgo) {
        completePickup(pickupId);
        synchronized (store) { store.completedAt.put(pickupId, Instant.now().minus(Duration.ofDays(daysAgo))); }
    }

    /** The handover code the seller of a pickup sees, or null. */
    public String handoverCode(int pickupId) {
        synchronized (store) {
            for (PickupRoutes.Pickup p : store.pickups) if (p.id == pickupId) return p.handoverCode;
            return null;
        }
    }

    /** Puts a registered user on the dealer map at lat/lon. */
    public void placeDealer(String email, double lat, double lon) {
        synchronized (store) {
            Store.User u = store.userByEmail(email);
            if (u == null) throw new IllegalArgumentException("no user " + email);
            store.dealerPlaces.put(u.id, new double[] {lat, lon});
        }
    }

    /** Records a registered user as active on a past day, as a signed-in call that day would. */
    public void activeOn(String email, java.time.LocalDate day) {
        synchronized (store) {
            Store.User u = store.userByEmail(email);
            if (u == null) throw new IllegalArgumentException("no user " + email);
            u.activeDays.add(day);
        }
    }

    /** Staff confirm (approve) or refuse the waiting feature request of a listing, as after checking the payment. */
    public void decideFeature(int listingId, boolean approve, String note) {
        synchronized (store) { ListingRoutes.decideFeature(store, listingId, approve, note); }
    }

    /** Ends a live auction now (as if its time ran out) and settles it. */
    public void endAuction(int auctionId) {
        synchronized (store) {
            for (MarketRoutes.Auction a : store.auctions)
                if (a.id == auctionId && "LIVE".equals(a.status)) a.endsAt = java.time.Instant.now();
            MarketRoutes.settle(store);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    // ── routing ───────────────────────────────────────────────────────────

    interface Handler {
        Reply handle(Call c) throws Exception;
    }

    private record Route(String method, String[] segments, boolean signedIn, Handler handler) {}

    /** Method + path pattern ("listings/{id}") routes under /api/; signedIn routes need a valid session. */
    static final class Router {
        private final List<Route> routes = new ArrayList<>();

        void open(String method, String pattern, Handler h) { routes.add(new Route(method, pattern.split("/"), false, h)); }

        void signedIn(String method, String pattern, Handler h) { routes.add(new Route(method, pattern.split("/"), true, h)); }

        Reply dispatch(Call c, String path, Store store) throws Exception {
            String[] segs = path.split("/", -1);
            boolean pathKnown = false;
            for (Route r : routes) {
                if (!matches(r.segments, segs, c)) continue;
                pathKnown = true;
                if (!r.method.equals(c.method)) continue;
                if (r.signedIn) store.authenticate(c);
                return r.handler.handle(c);
            }
            if (pathKnown) throw new ApiError(405, "METHOD_NOT_ALLOWED", c.method + " is not allowed on /api/" + path);
            throw new ApiError(404, "NOT_FOUND", "No such endpoint: " + c.method + " /api/" + path);
        }

        private static boolean matches(String[] pattern, String[] segs, Call c) {
            if (pattern.length != segs.length) return false;
            Map<String, String> found = new HashMap<>();
            for (int i = 0; i < pattern.length; i++) {
                String p = pattern[i];
                String s = URLDecoder.decode(segs[i], StandardCharsets.UTF_8);
                if (p.startsWith("{")) {
                    if (s.isEmpty()) return false;
                    found.put(p.substring(1, p.length() - 1), s);
                } else if (!p.equals(s)) {
                    return false;
                }
            }
            c.params.clear();
            c.params.putAll(found);
            return true;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        int status = 500;
        try {
            byte[] body = readBody(ex);
            Call c = new Call(ex, body);
            Reply reply;
            if (down) {
                throw new ApiError(503, "UNAVAILABLE", "Service unavailable");
            } else if (path.equals("/health")) {
                if (!c.method.equals("GET")) throw new ApiError(405, "METHOD_NOT_ALLOWED", "Use GET /health");
                reply = Call.ok(J.obj("status", "ok", "time", Instant.now(),
                        "uptimeSeconds", Duration.between(startedAt, Instant.now()).getSeconds()));
            } else if (path.startsWith("/uploads/") && c.method.equals("GET")) {
                Store.Upload up;
                synchronized (store) { up = store.uploads.get(path.substring("/uploads/".length())); }
                if (up == null) throw new ApiError(404, "NOT_FOUND", "No such file");
                status = 200;
                send(ex, 200, up.contentType(), up.bytes());
                return;
            } else if (path.equals("/socket.io/") || path.equals("/socket.io")) {
                status = store.realtime.handle(ex, c);
                return;
            } else if (path.startsWith("/api/")) {
                synchronized (store) {
                    checkAppVersion(c);
                    reply = router.dispatch(c, path.substring("/api/".length()), store);
                }
                if (c.file != null) {
                    status = 200;
                    ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + c.file.filename() + "\"");
                    send(ex, 200, c.file.contentType(), c.file.bytes());
                    return;
                }
            } else {
                throw new ApiError(404, "NOT_FOUND", "No such endpoint: " + c.method + " " + path);
            }
            status = reply.status();
            JsonElement out;
            if (reply.bare()) {
                out = reply.data();
            } else {
                JsonObject env = new JsonObject();
                env.addProperty("success", true);
                env.addProperty("message", reply.message());
                env.add("data", reply.data() == null ? JsonNull.INSTANCE : reply.data());
                out = env;
            }
            sendJson(ex, status, out);
        } catch (ApiError e) {
            status = e.status;
            JsonObject env = new JsonObject();
            env.addProperty("success", false);
            env.addProperty("message", e.getMessage());
            env.add("data", JsonNull.INSTANCE);
            if (e.code != null) env.addProperty("code", e.code);
            e.extra.entrySet().forEach(x -> env.add(x.getKey(), x.getValue()));
            e.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            sendJson(ex, status, env);
        } catch (Exception e) {
            status = 500;
            e.printStackTrace();
            JsonObject env = new JsonObject();
            env.addProperty("success", false);
            env.addProperty("message", "Something went wrong on the server");
            env.add("data", JsonNull.INSTANCE);
            sendJson(ex, status, env);
        } finally {
            System.out.println("[stand-in] " + ex.getRequestMethod() + " " + path + " -> " + status);
            ex.close();
            String query = ex.getRequestURI().getRawQuery();
            served.merge(ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query), 1, Integer::sum);
        }
    }

    /** HTTP 426 when the app's X-App-Version is older than the configured minimum. */
    private void checkAppVersion(Call c) {
        String have = c.header("X-App-Version");
        if (store.minAppVersion == null || have == null) return;
        if (compareVersions(have, store.minAppVersion) < 0)
            throw new ApiError(426, "UPDATE_REQUIRED", "This version of the app is no longer supported. Please update to "
                    + store.minAppVersion + " or newer.").with("minVersion", store.minAppVersion);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? leadingInt(x[i]) : 0, q = i < y.length ? leadingInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int leadingInt(String s) {
        int n = 0;
        for (char ch : s.toCharArray()) {
            if (!Character.isDigit(ch)) break;
            n = n * 10 + (ch - '0');
        }
        return n;
    }

    private static byte[] readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = in.readNBytes(MAX_BODY + 1);
            if (b.length > MAX_BODY) throw new ApiError(413, "PAYLOAD_TOO_LARGE", "The request is too large");
            return b;
        }
    }

    private static void sendJson(HttpExchange ex, int status, JsonElement json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", ENVELOPE.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
