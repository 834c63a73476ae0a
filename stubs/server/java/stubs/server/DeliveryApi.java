package stubs.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Server stand-in, delivery part: serves the paths of the app's Retrofit UserService (app-api/...), the raw token
 * refresh and, through NotificationHub, the SignalR hub hub/notificationhub. State lives in memory, seeded from
 * delivery.json in the data folder (riders with passwords and zones, orders, offer templates, statistics rules, app
 * config and version, server messages in En and Ar); every answer is computed from that state and the request, in
 * the envelope {"meta":{"code","message","messageType"},"data":...}, where meta.code is what the app reads (404 no
 * zone, 1/2 on a location the server refuses, 401 on a missing or expired token). The public methods below the
 * handler are the mutators and readers the start command and the tests call (new offer, expired token, refused
 * refresh, last location and status, uploads...).
 */
public final class DeliveryApi {
    private static final DateTimeFormatter UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZoneOffset.UTC);
    private static final Set<String> ACTIVE = Set.of("CheckIn", "Available", "Busy");
    private static final Set<String> ONGOING = Set.of("RiderAccepted", "RiderArrived", "PickedUp");
    private static final Set<String> SETTABLE = Set.of("Available", "CheckIn", "ManualCheckout", "Unavailable");
    private static final Pattern ORDER_STEP = Pattern.compile("app-api/orders/([^/]+)(?:/(accept|picked-up|done))?");

    /** A stored upload (POST app-api/media); orderId is set once a created order takes it. */
    public static final class Upload {
        public final String id, employeeId, fileName, contentType;
        public final byte[] bytes;
        public volatile String orderId;

        Upload(String id, String employeeId, String fileName, String contentType, byte[] bytes) {
            this.id = id;
            this.employeeId = employeeId;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private static final class Rider {
        JsonObject seed;
        String status;
        Instant since, checkInSince, availableSince;
        JsonElement statusLocation = JsonNull.INSTANCE;
        JsonObject lastLocation, lastStatusRequest;
        int locations;

        String zone() {
            return str(seed, "zone");
        }
    }

    private static final class Order {
        String id, zone, rider, otp, status, imageId;
        Instant created, delivered;
        JsonObject body;
        JsonElement acceptLocation = JsonNull.INSTANCE;
        final Set<String> rejectedBy = new HashSet<>();

        JsonObject summary() {
            JsonObject s = body.deepCopy();
            s.addProperty("id", id);
            s.addProperty("date", UTC.format(created));
            s.addProperty("status", status);
            s.addProperty("hasOtp", otp != null);
            return s;
        }
    }

    private final JsonObject seed, stats;
    private final Map<String, Rider> riders = new LinkedHashMap<>(); // by employee id
    private final Map<String, JsonObject> zones = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>(), refreshTokens = new HashMap<>(); // -> employee id
    private final Set<String> usedRefreshTokens = new HashSet<>();
    private final Set<String> expired = new HashSet<>();
    private final Map<String, Object[]> answered = new HashMap<>(); // idempotency key -> {http status, body}
    private final List<Upload> uploads = new ArrayList<>();
    private final NotificationHub hub = new NotificationHub();
    private final JsonObject version;
    private boolean refuseRefresh;
    private int nextOrder = 600, nextTemplate;

    public DeliveryApi(Path dataDir) throws IOException {
        seed = JsonParser.parseString(Files.readString(dataDir.resolve("delivery.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        stats = seed.getAsJsonObject("statistics");
        version = seed.getAsJsonObject("appVersion").deepCopy();
        for (JsonElement z : seed.getAsJsonArray("zones")) zones.put(str(z.getAsJsonObject(), "id"), z.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("riders")) {
            Rider r = new Rider();
            r.seed = e.getAsJsonObject();
            riders.put(str(r.seed, "employeeId"), r);
            setStatus(r, str(r.seed, "status"), null, false);
        }
        Instant now = Instant.now();
        ZoneId here = ZoneId.systemDefault();
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            Order order = newOrder(str(o, "id"), o, str(o, "status"));
            order.rider = str(o, "rider");
            order.created = now.minus(Duration.ofMinutes(o.get("createdMinutesAgo").getAsLong()));
            if (o.has("deliveredDaysAgo")) {
                LocalDate day = LocalDate.now(here).minusDays(o.get("deliveredDaysAgo").getAsLong());
                Instant start = day.atStartOfDay(here).toInstant(), end = day.plusDays(1).atStartOfDay(here).toInstant().minusSeconds(1);
                Instant at = now.minus(Duration.ofDays(o.get("deliveredDaysAgo").getAsLong())).minus(Duration.ofMinutes(o.get("deliveredMinutesAgo").getAsLong()));
                order.delivered = at.isBefore(start) ? start : at.isAfter(end) ? end : at;
            }
        }
    }

    /** Every path starting app-api/ or hub/ (no leading '/', query included). */
    public synchronized MockResponse handle(String path, RecordedRequest request) {
        HttpUrl url = HttpUrl.get("http://stub/" + path);
        String p = String.join("/", url.pathSegments()), route = request.getMethod() + " " + p;
        String lang = String.valueOf(request.getHeader("accept-language")).toLowerCase().startsWith("ar") ? "Ar" : "En";
        try {
            if (p.startsWith("hub/notificationhub")) return hub(p, url, request);
            switch (route) {
                case "POST app-api/authenticate/login": return login(body(request), lang);
                case "POST app-api/authenticate/refresh-token": return refresh(body(request), lang);
                case "GET app-api/app-version": return ok(version);
                case "GET app-api/app-config": return ok(seed.get("appConfig"));
                default: break;
            }
            Rider r = rider(bearer(request), true);
            if (r == null) return fail(401, 401, "unauthorized", lang);
            String id = str(r.seed, "employeeId");
            switch (route) {
                case "GET app-api/rider/profile": return ok(obj("rider", pick(r.seed, "id", "firstName", "lastName", "civilIdNo", "driverLicenseNo", "contactNo", "employeeId", "avatar")));
                case "GET app-api/rider/zone": return r.zone() == null ? fail(404, 404, "noZone", lang) : ok(zones.get(r.zone()));
                case "GET app-api/rider/status": return ok(status(r));
                case "POST app-api/rider/status": return changeStatus(r, body(request), lang);
                case "POST app-api/rider/location": return location(r, body(request), lang);
                case "GET app-api/rider/statistics": return ok(statistics(r));
                case "GET app-api/rider/statistics/delivered": return ok(delivered(r, intParam(url, "page", 0), intParam(url, "limit", 10)));
                case "POST app-api/media": return upload(id, request, lang);
                case "GET app-api/orders/pending": return ok(obj("items", list(o -> o.status.equals("Pending") && visible(r, o))));
                case "GET app-api/orders/active": return ok(obj("items", list(o -> id.equals(o.rider) && ONGOING.contains(o.status))));
                case "GET app-api/orders/history": return history(r, url.queryParameter("date"), lang);
                case "POST app-api/orders/reject": return once("reject " + request.getHeader("X-Idempotency"), () -> reject(r, request.getHeader("X-OrderId"), lang));
                case "POST app-api/orders": return createOrder(r, body(request), lang);
                default: break;
            }
            Matcher m = ORDER_STEP.matcher(p);
            if (!m.matches()) return fail(404, 404, "notFound", lang);
            Order o = orders.get(m.group(1));
            if (m.group(2) == null && request.getMethod().equals("GET")) return o != null && visible(r, o) ? ok(o.summary()) : fail(404, 404, "orderNotFound", lang);
            if (m.group(2) == null || !request.getMethod().equals("POST")) return fail(404, 404, "notFound", lang);
            JsonObject body = body(request);
            return once(m.group(2) + " " + request.getHeader("X-Idempotency-Key"), () -> step(r, o, m.group(2), body, lang));
        } catch (RuntimeException e) {
            return reply(400, 400, e.toString(), "Error", JsonNull.INSTANCE);
        }
    }

    public void closeSockets() {
        hub.closeAll();
    }

    // region mutators and readers for the start command and the tests

    /** Offers a new pending order from the next seed template and pushes OrderStarted to its zone; returns its id. */
    public synchronized String offerOrder() {
        JsonArray templates = seed.getAsJsonArray("offerTemplates");
        JsonObject t = templates.get(nextTemplate++ % templates.size()).getAsJsonObject();
        Order o = newOrder("o-" + ++nextOrder, t, "Pending");
        o.created = Instant.now();
        if (!o.body.has("code")) o.body.addProperty("code", "D-" + nextOrder);
        if (!o.body.has("reference")) o.body.addProperty("reference", "REF-" + nextOrder);
        riders.forEach((id, r) -> { if (o.zone != null && o.zone.equals(r.zone())) hub.send(id, "OrderStarted", o.summary().toString()); });
        return o.id;
    }

    /** Expires every access token the rider holds: the next REST call gets 401 and the app refreshes. */
    public synchronized void expireToken(String employeeId) {
        tokens.forEach((token, id) -> { if (id.equals(employeeId)) expired.add(token); });
    }

    /** While true, every refresh is answered 401, so the app logs the rider out. */
    public synchronized void refuseRefresh(boolean refuse) {
        refuseRefresh = refuse;
    }

    /** Sets the rider's status on the server and pushes RiderStatusChanged, as a system-made change would. */
    public synchronized void setRiderStatus(String employeeId, String status) {
        setStatus(riders.get(employeeId), status, null, true);
    }

    public synchronized void setAppVersion(int lastVersion, int forceVersion) {
        version.addProperty("lastVersion", lastVersion);
        version.addProperty("forceVersion", forceVersion);
    }

    /** The rider's status, as stored and as sent. */
    public synchronized String riderStatus(String employeeId) {
        return riders.get(employeeId).status;
    }

    /** The last body posted to app-api/rider/status, or null. */
    public synchronized JsonObject lastStatusRequest(String employeeId) {
        return riders.get(employeeId).lastStatusRequest;
    }

    /** The last body posted to app-api/rider/location, plus "at" (UTC), or null. */
    public synchronized JsonObject lastLocation(String employeeId) {
        return riders.get(employeeId).lastLocation;
    }

    public synchronized int locationCount(String employeeId) {
        return riders.get(employeeId).locations;
    }

    public synchronized List<Upload> uploads() {
        return new ArrayList<>(uploads);
    }

    /** An order's summary plus the server-side fields rider, zone, otpCode, imageId, rejectedBy and acceptLocation; null when none has the code. */
    public synchronized JsonObject orderByCode(String code) {
        for (Order o : orders.values()) {
            if (!code.equals(str(o.body, "code"))) continue;
            JsonObject s = o.summary();
            s.addProperty("rider", o.rider);
            s.addProperty("zone", o.zone);
            s.addProperty("otpCode", o.otp);
            s.addProperty("imageId", o.imageId);
            s.addProperty("rejectedBy", String.join(",", o.rejectedBy));
            s.add("acceptLocation", o.acceptLocation);
            return s;
        }
        return null;
    }

    /** Open hub connections (handshake done) of the rider. */
    public int hubClients(String employeeId) {
        return hub.clients(employeeId);
    }

    // endregion

    private MockResponse hub(String p, HttpUrl url, RecordedRequest request) {
        if (p.equals("hub/notificationhub/negotiate") && request.getMethod().equals("POST")) {
            String token = url.queryParameter("access_token") != null ? url.queryParameter("access_token") : bearer(request);
            Rider r = rider(token, false);
            return r == null ? fail(401, 401, "unauthorized", "En") : hub.negotiate(str(r.seed, "employeeId"));
        }
        MockResponse socket = p.equals("hub/notificationhub") ? hub.connect(url.queryParameter("id")) : null;
        return socket != null ? socket : fail(404, 404, "notFound", "En");
    }

    private MockResponse login(JsonObject body, String lang) {
        String employeeId = str(body, "employeeId"), password = str(body, "password");
        if (employeeId == null || employeeId.isBlank() || password == null || password.isEmpty()) return fail(400, 400, "loginRequired", lang);
        Rider r = riders.get(employeeId.trim());
        if (r == null || !password.equals(str(r.seed, "password"))) return fail(400, 400, "badLogin", lang);
        JsonObject data = issueTokens(employeeId.trim());
        data.add("rider", pick(r.seed, "id", "firstName", "lastName", "avatar", "profileImageId", "role", "registerDate"));
        return ok(data);
    }

    private MockResponse refresh(JsonObject body, String lang) {
        String given = String.valueOf(str(body, "refreshToken"));
        String employeeId = usedRefreshTokens.contains(given) ? null : refreshTokens.getOrDefault(given, signedBy(given, "rf"));
        if (refuseRefresh || employeeId == null) return fail(401, 401, "refreshRefused", lang);
        refreshTokens.remove(given);
        usedRefreshTokens.add(given);
        expireToken(employeeId);
        return ok(issueTokens(employeeId));
    }

    private JsonObject issueTokens(String employeeId) {
        String token = sign("tk", employeeId), refresh = sign("rf", employeeId);
        tokens.put(token, employeeId);
        refreshTokens.put(refresh, employeeId);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("refreshToken", refresh);
        return data;
    }

    /**
     * Tokens are signed (kind.employeeId.random.hmac, key: system property stubs.tokenKey), so that a token issued
     * before this server started, which an app keeps between starts, is still known.
     */
    private static String sign(String kind, String employeeId) {
        String body = kind + "." + employeeId + "." + UUID.randomUUID();
        return body + "." + hmac(body);
    }

    /** The employee id of a well-signed token of that kind, else null. */
    private static String signedBy(String token, String kind) {
        int dot = token.lastIndexOf('.');
        String[] parts = token.split("\\.");
        if (dot < 0 || parts.length != 4 || !parts[0].equals(kind) || !hmac(token.substring(0, dot)).equals(token.substring(dot + 1))) return null;
        return parts[1];
    }

    private static String hmac(String text) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec(System.getProperty("stubs.tokenKey", "stand-in-token-key")
                    .getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The rider a token was issued to; REST wants it unexpired, the hub (whose header the app builds once) does not. */
    private Rider rider(String token, boolean unexpired) {
        String id = token == null ? null : tokens.computeIfAbsent(token, t -> signedBy(t, "tk"));
        return id == null || unexpired && expired.contains(token) ? null : riders.get(id);
    }

    private static String bearer(RecordedRequest request) {
        String token = null;
        for (String value : request.getHeaders().values("Authorization")) {
            if (value.regionMatches(true, 0, "bearer ", 0, 7)) token = value.substring(7).trim();
        }
        return token;
    }

    private JsonObject status(Rider r) {
        JsonObject d = new JsonObject();
        d.addProperty("statusType", r.status);
        if (r.since != null) d.addProperty("registerDate", UTC.format(r.since));
        d.add("registerLocation", r.statusLocation);
        Instant now = Instant.now();
        if (r.checkInSince != null) d.addProperty("checkInDuration", Duration.between(r.checkInSince, now).getSeconds());
        if (r.availableSince != null) d.addProperty("availableDuration", Duration.between(r.availableSince, now).getSeconds());
        return d;
    }

    private MockResponse changeStatus(Rider r, JsonObject body, String lang) {
        String type = str(body, "statusType");
        if (!SETTABLE.contains(String.valueOf(type))) return fail(400, 400, "badStatus", lang);
        JsonObject at = body.getAsJsonObject("registerLocation");
        if (type.equals("CheckIn") || type.equals("Available")) {
            if (r.zone() == null) return fail(404, 404, "noZone", lang);
            if (!inZone(r, at)) return fail(400, 400, "outsideZone", lang);
        }
        r.lastStatusRequest = body;
        setStatus(r, type, at, false);
        return ok(JsonNull.INSTANCE);
    }

    /** Status changes the app asked for are not pushed back (a late echo would undo its next change). */
    private void setStatus(Rider r, String status, JsonElement location, boolean push) {
        if (location != null) r.statusLocation = location;
        if (status.equals(r.status)) return;
        Instant now = Instant.now();
        if (!ACTIVE.contains(status)) r.checkInSince = r.availableSince = null;
        else {
            if (r.checkInSince == null) r.checkInSince = now;
            r.availableSince = status.equals("CheckIn") ? null : r.availableSince == null ? now : r.availableSince;
        }
        r.status = status;
        r.since = now;
        if (push) hub.send(str(r.seed, "employeeId"), "RiderStatusChanged", obj("status", status).toString());
    }

    private MockResponse location(Rider r, JsonObject body, String lang) {
        r.lastLocation = body.deepCopy();
        r.lastLocation.addProperty("at", UTC.format(Instant.now()));
        r.locations++;
        if (!ACTIVE.contains(r.status)) return fail(400, 1, "notActive", lang);
        if (r.zone() == null || !inZone(r, body.getAsJsonObject("location"))) {
            setStatus(r, "SystematicTooLateExit", body.get("location"), true);
            return fail(400, 2, "leftZone", lang);
        }
        return ok(JsonNull.INSTANCE);
    }

    private boolean inZone(Rider r, JsonObject at) {
        JsonObject centre = zones.get(r.zone()).getAsJsonObject("location");
        double lat1 = Math.toRadians(centre.get("latitude").getAsDouble()), lat2 = Math.toRadians(at.get("latitude").getAsDouble());
        double dLat = lat2 - lat1, dLng = Math.toRadians(at.get("longitude").getAsDouble() - centre.get("longitude").getAsDouble());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h)) <= zones.get(r.zone()).get("validRadius").getAsDouble();
    }

    private boolean visible(Rider r, Order o) {
        return str(r.seed, "employeeId").equals(o.rider) || o.status.equals("Pending") && o.zone != null && o.zone.equals(r.zone()) && !o.rejectedBy.contains(str(r.seed, "employeeId"));
    }

    private MockResponse reject(Rider r, String orderId, String lang) {
        Order o = orderId == null ? null : orders.get(orderId);
        if (o == null || !o.status.equals("Pending") || !visible(r, o)) return fail(404, 404, "orderNotFound", lang);
        o.rejectedBy.add(str(r.seed, "employeeId"));
        return ok(JsonNull.INSTANCE);
    }

    private MockResponse step(Rider r, Order o, String step, JsonObject body, String lang) {
        String id = str(r.seed, "employeeId");
        if (o == null || !visible(r, o)) return fail(404, 404, "orderNotFound", lang);
        if (step.equals("accept")) {
            if (!o.status.equals("Pending")) return fail(409, 409, "orderTaken", lang);
            if (!ACTIVE.contains(r.status)) return fail(400, 400, "notActive", lang);
            if (ongoing(id) >= limit()) return fail(400, 400, "orderLimit", lang);
            o.rider = id;
            o.status = "RiderAccepted";
            if (body.has("location")) o.acceptLocation = body.get("location");
            setStatus(r, "Busy", null, true);
            // The acceptor keeps the order (now accepted); the zone's other riders lose the offer.
            riders.forEach((other, x) -> { if (other.equals(id) || o.zone.equals(x.zone())) hub.send(other, "RiderAccepted", update(o.id, other.equals(id) ? "RiderAccepted" : "RiderCanceled")); });
            return ok(JsonNull.INSTANCE);
        }
        if (!id.equals(o.rider)) return fail(404, 404, "orderNotFound", lang);
        if (step.equals("picked-up")) {
            if (!o.status.equals("RiderAccepted") && !o.status.equals("RiderArrived")) return fail(409, 409, "badOrderState", lang);
            if (o.otp != null && !o.otp.equals(str(body, "otpCode"))) return fail(400, 400, "wrongOtp", lang);
            o.status = "PickedUp";
        } else {
            if (!o.status.equals("PickedUp")) return fail(409, 409, "badOrderState", lang);
            o.status = "Delivered";
            o.delivered = Instant.now();
        }
        hub.send(id, "OrderStatusChanged", update(o.id, o.status));
        if (o.status.equals("Delivered") && ongoing(id) == 0 && r.status.equals("Busy")) setStatus(r, "Available", null, true);
        return ok(JsonNull.INSTANCE);
    }

    private MockResponse createOrder(Rider r, JsonObject body, String lang) {
        String id = str(r.seed, "employeeId"), code = str(body, "code");
        if (code == null || code.isBlank()) return fail(400, 400, "codeRequired", lang);
        if (orderByCode(code.trim()) != null) return fail(409, 409, "duplicateCode", lang);
        if (!ACTIVE.contains(r.status)) return fail(400, 400, "notActive", lang);
        if (ongoing(id) >= limit()) return fail(400, 400, "orderLimit", lang);
        JsonObject address = new JsonObject();
        address.add("originLocation", body.get("location"));
        address.addProperty("originLocationName", r.zone() == null ? "" : str(zones.get(r.zone()), "name"));
        JsonObject summary = new JsonObject();
        summary.addProperty("code", code.trim());
        summary.addProperty("applicant", str(r.seed, "firstName") + " " + str(r.seed, "lastName"));
        summary.add("address", address);
        summary.addProperty("orderType", "ByRider");
        Order o = newOrder("o-" + ++nextOrder, obj("summary", summary), "PickedUp");
        o.zone = r.zone();
        o.rider = id;
        o.created = Instant.now();
        for (int i = uploads.size() - 1; i >= 0 && o.imageId == null; i--) {
            Upload u = uploads.get(i);
            if (u.employeeId.equals(id) && u.orderId == null) {
                u.orderId = o.id;
                o.imageId = u.id;
            }
        }
        setStatus(r, "Busy", null, true);
        return ok(obj("id", o.id)).setResponseCode(201);
    }

    private MockResponse upload(String employeeId, RecordedRequest request, String lang) {
        String boundary = null;
        for (String type : request.getHeaders().values("Content-Type")) {
            MediaType media = MediaType.parse(type);
            if (media != null && media.parameter("boundary") != null) boundary = media.parameter("boundary");
        }
        if (boundary == null) return fail(400, 400, "noFile", lang);
        try (MultipartReader reader = new MultipartReader(request.getBody().clone(), boundary)) {
            for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                Matcher d = Pattern.compile("name=\"([^\"]*)\"(?:.*filename=\"([^\"]*)\")?").matcher(String.valueOf(part.headers().get("Content-Disposition")));
                if (!d.find() || !d.group(1).equals("file")) continue;
                Upload u = new Upload("img-" + UUID.randomUUID(), employeeId, d.group(2), part.headers().get("Content-Type"), part.body().readByteArray());
                uploads.add(u);
                return ok(obj("imageId", u.id));
            }
        } catch (IOException e) {
            return reply(400, 400, e.toString(), "Error", JsonNull.INSTANCE);
        }
        return fail(400, 400, "noFile", lang);
    }

    /** A delivered order of the rider's from DAYS days ago, after the first offer template (older history); returns its id. */
    public synchronized String deliveredDaysAgo(String employeeId, int days) {
        Order o = newOrder("o-" + ++nextOrder, seed.getAsJsonArray("offerTemplates").get(0).getAsJsonObject(), "Delivered");
        o.body.addProperty("code", "D-" + nextOrder);
        o.body.addProperty("reference", "REF-" + nextOrder);
        o.rider = employeeId;
        o.created = o.delivered = Instant.now().minus(Duration.ofDays(days));
        return o.id;
    }

    private JsonObject statistics(Rider r) {
        List<Order> today = deliveredOn(r, LocalDate.now());
        JsonObject band = band(today.size()), d = new JsonObject();
        d.add("sectionStructure", stats.get("sectionStructure"));
        d.addProperty("todayOrderCount", today.size());
        for (String key : new String[] {"titleEn", "titleAr", "colorCode"}) d.add(key, band.get(key));
        JsonArray codes = new JsonArray();
        today.forEach(o -> codes.add(obj("code", str(o.body, "code"))));
        d.add("todayDeliveredOrders", codes);
        return d;
    }

    private JsonObject delivered(Rider r, int page, int limit) {
        int count = deliveredOn(r, LocalDate.now()).size(), wallet = count * stats.get("perOrderAmount").getAsInt();
        JsonArray thresholds = stats.getAsJsonArray("bonusThresholds");
        for (JsonElement t : thresholds) if (count >= t.getAsJsonObject().get("orderCount").getAsInt()) wallet += t.getAsJsonObject().get("extraMoney").getAsInt();
        List<LocalDate> days = orders.values().stream().filter(o -> o.delivered != null && str(r.seed, "employeeId").equals(o.rider))
            .map(o -> day(o.delivered)).distinct().sorted(Comparator.reverseOrder()).collect(Collectors.toList());
        JsonArray daily = new JsonArray();
        for (LocalDate day : days.subList(Math.min(page, days.size()), Math.min(page + limit, days.size()))) {
            JsonObject item = dayItem(r, day);
            item.add("dayDate", item.remove("date"));
            daily.add(item);
        }
        JsonObject d = new JsonObject();
        d.addProperty("todayOrderDeliveredCount", count);
        d.add("todayPerformance", obj("starCount", band(count).get("stars")));
        d.add("ordersDeliveredHistory", obj("dailyDeliveredOrders", daily));
        d.addProperty("walletAmount", wallet);
        for (String key : new String[] {"descriptionEn", "descriptionAr", "maximumCount"}) d.add(key, stats.get(key));
        String[] names = {"bonusThresholdOne", "bonusThresholdTwo", "bonusThresholdThree"};
        for (int i = 0; i < names.length; i++) d.add(names[i], thresholds.get(i));
        return d;
    }

    private MockResponse history(Rider r, String date, String lang) {
        try {
            return ok(dayItem(r, LocalDate.parse(String.valueOf(date), DateTimeFormatter.ofPattern("yyyy-M-d"))));
        } catch (DateTimeParseException e) {
            return fail(400, 400, "badDate", lang);
        }
    }

    /** One day of deliveries: {count, date, performance, orderDetails [{code, clock}]}. */
    private JsonObject dayItem(Rider r, LocalDate day) {
        List<Order> list = deliveredOn(r, day);
        JsonArray details = new JsonArray();
        for (Order o : list) {
            JsonObject item = obj("code", str(o.body, "code"));
            item.addProperty("clock", UTC.format(o.delivered) + ".000000+00:00");
            details.add(item);
        }
        JsonObject d = new JsonObject();
        d.addProperty("count", list.size());
        d.addProperty("date", day + "T00:00:00+00:00");
        d.add("performance", obj("starCount", band(list.size()).get("stars")));
        d.add("orderDetails", details);
        return d;
    }

    private List<Order> deliveredOn(Rider r, LocalDate day) {
        return orders.values().stream().filter(o -> o.delivered != null && str(r.seed, "employeeId").equals(o.rider) && day(o.delivered).equals(day))
            .sorted(Comparator.comparing(o -> o.delivered)).collect(Collectors.toList());
    }

    private JsonObject band(int count) {
        JsonObject band = null;
        for (JsonElement b : stats.getAsJsonArray("bands")) if (b.getAsJsonObject().get("from").getAsInt() <= count) band = b.getAsJsonObject();
        return band;
    }

    private Order newOrder(String id, JsonObject from, String status) {
        Order o = new Order();
        o.id = id;
        o.zone = str(from, "zone");
        o.otp = str(from, "otpCode");
        o.status = status;
        o.body = from.getAsJsonObject("summary").deepCopy();
        orders.put(id, o);
        return o;
    }

    private JsonArray list(java.util.function.Predicate<Order> which) {
        JsonArray items = new JsonArray();
        orders.values().stream().filter(which).forEach(o -> items.add(o.summary()));
        return items;
    }

    private long ongoing(String employeeId) {
        return orders.values().stream().filter(o -> employeeId.equals(o.rider) && ONGOING.contains(o.status)).count();
    }

    private int limit() {
        return seed.getAsJsonObject("appConfig").getAsJsonObject("orderLimitationCountConfig").getAsJsonObject("limitation").get("count").getAsInt();
    }

    private static String update(String id, String status) {
        JsonObject u = obj("id", id);
        u.addProperty("status", status);
        return u.toString();
    }

    /** Answers a repeated idempotency key with the first answer, without acting again. */
    private MockResponse once(String key, java.util.function.Supplier<MockResponse> action) {
        Object[] first = answered.get(key);
        if (first != null && !key.endsWith(" null")) return new MockResponse().setResponseCode((int) first[0]).setHeader("Content-Type", "application/json").setBody((String) first[1]);
        MockResponse response = action.get();
        answered.put(key, new Object[] {Integer.parseInt(response.getStatus().split(" ")[1]), response.getBody().readUtf8()});
        return response;
    }

    private MockResponse ok(JsonElement data) {
        return reply(200, 0, null, "Success", data);
    }

    private MockResponse fail(int http, int code, String key, String lang) {
        return reply(http, code, seed.getAsJsonObject("messages").getAsJsonObject(key).get(lang).getAsString(), "Error", JsonNull.INSTANCE);
    }

    private static MockResponse reply(int http, int code, String message, String type, JsonElement data) {
        JsonObject meta = new JsonObject(), envelope = new JsonObject();
        meta.addProperty("code", code);
        meta.addProperty("message", message);
        meta.addProperty("messageType", type);
        envelope.add("meta", meta);
        envelope.add("data", data);
        return new MockResponse().setResponseCode(http).setHeader("Content-Type", "application/json; charset=utf-8").setBody(envelope.toString());
    }

    private static JsonObject body(RecordedRequest request) {
        String text = request.getBody().clone().readUtf8();
        return text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof JsonElement) o.add(key, (JsonElement) value);
        else if (value instanceof Number) o.addProperty(key, (Number) value);
        else o.addProperty(key, (String) value);
        return o;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) o.add(key, from.has(key) ? from.get(key) : JsonNull.INSTANCE);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int intParam(HttpUrl url, String name, int fallback) {
        String value = url.queryParameter(name);
        return value == null ? fallback : Integer.parseInt(value);
    }

    private static LocalDate day(Instant at) {
        return LocalDate.ofInstant(at, ZoneId.systemDefault());
    }
}
