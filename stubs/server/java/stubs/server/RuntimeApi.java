/*
 * Server stand-in for the runtime library's endpoints (configuration, translations, resources with the batch download,
 * the startup update check, and the two dumps of missing keys), as the library's client speaks them. State lives in
 * memory, seeded from data/runtime: runtime.json (appId, configuration values, languages, startup texts),
 * localization/<identifier>.json (translations), resources.json (resources and their files under files/). Every answer
 * is computed from that state and the request: checksums from the values, MD5 hashes from the file bytes. Dumps are
 * verified with HMAC-SHA256 under the shared key (system property lanrevan.signingKey, the key the native stand-in
 * hands the app); the keys of accepted dumps are kept for runs and tests to read. Mutators let the start command and
 * the tests change the state while the app runs.
 */
package stubs.server;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class RuntimeApi {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final TypeToken<TreeMap<String, String>> STRING_MAP = new TypeToken<TreeMap<String, String>>() { };

    /** One remote resource: its index entry and its file bytes. */
    private static final class Item {
        int id;
        String name, type, priority;
        Map<String, String> attr = new TreeMap<>();
        byte[] bytes;
    }

    private final String appId;
    private final TreeMap<String, String> configuration;
    private final List<JsonObject> languages = new ArrayList<>();
    private final Map<String, TreeMap<String, String>> translations = new LinkedHashMap<>();
    private final List<Item> resources = new ArrayList<>();
    private final JsonObject startupTexts;
    private String startup;
    private int startupId;
    private final Set<String> configurationDumpKeys = new LinkedHashSet<>();
    private final Set<String> translationDumpKeys = new LinkedHashSet<>();
    private int rejectedDumps;

    public RuntimeApi(Path dataDir) throws IOException {
        Path dir = dataDir.resolve("runtime");
        JsonObject seed = JsonParser.parseString(read(dir.resolve("runtime.json"))).getAsJsonObject();
        appId = seed.get("appId").getAsString();
        configuration = GSON.fromJson(seed.get("configuration"), STRING_MAP.getType());
        for (JsonElement language : seed.getAsJsonArray("languages")) {
            JsonObject l = language.getAsJsonObject();
            languages.add(l);
            String identifier = l.get("identifier").getAsString();
            translations.put(identifier, GSON.fromJson(read(dir.resolve("localization/" + identifier + ".json")), STRING_MAP.getType()));
        }
        for (JsonElement entry : JsonParser.parseString(read(dir.resolve("resources.json"))).getAsJsonArray()) {
            JsonObject r = entry.getAsJsonObject();
            Item item = new Item();
            item.id = r.get("id").getAsInt();
            item.name = r.get("name").getAsString();
            item.type = r.get("type").getAsString();
            item.priority = r.get("priority").getAsString();
            item.attr = GSON.fromJson(r.get("attr"), STRING_MAP.getType());
            item.bytes = Files.readAllBytes(dir.resolve("files").resolve(r.get("file").getAsString()));
            resources.add(item);
        }
        JsonObject start = seed.getAsJsonObject("startup");
        startup = start.get("state").getAsString();
        startupId = start.get("id").getAsInt();
        startupTexts = start;
    }

    // ---- mutators and readers for the start command and the tests ----

    public String appId() {
        return appId;
    }

    /** Sets (or, with null, removes) a configuration value; the configuration checksum changes with it. */
    public synchronized void setConfiguration(String key, String value) {
        if (value == null) configuration.remove(key);
        else configuration.put(key, value);
    }

    /** Sets (or, with null, removes) the translation of key in the language identifier ("en", "ar"). */
    public synchronized void setTranslation(String identifier, String key, String value) {
        TreeMap<String, String> values = translations.get(identifier);
        if (values == null) throw new IllegalArgumentException("unknown language " + identifier);
        if (value == null) values.remove(key);
        else values.put(key, value);
    }

    /** The update dialog the startup check answers: "none", "optional" or "forced"; a new state gets a new id. */
    public synchronized void setStartup(String state) {
        if (!state.equals("none") && !state.equals("optional") && !state.equals("forced")) throw new IllegalArgumentException("startup state " + state);
        if (!state.equals(startup)) startupId++;
        startup = state;
    }

    /** Replaces the file of the resource called name; its hash (and so the client's copy) changes with it. */
    public synchronized void setResourceFile(String name, byte[] bytes) {
        for (Item item : resources) if (item.name.equals(name)) item.bytes = bytes.clone();
    }

    /** Keys received in verified configuration dumps (keys the app read that the configuration lacks). */
    public synchronized Set<String> dumpedConfigurationKeys() {
        return new LinkedHashSet<>(configurationDumpKeys);
    }

    /** Keys received in verified localization dumps (texts the app showed that its language lacks). */
    public synchronized Set<String> dumpedTranslationKeys() {
        return new LinkedHashSet<>(translationDumpKeys);
    }

    /** Dumps refused because their checksum did not verify. */
    public synchronized int rejectedDumps() {
        return rejectedDumps;
    }

    // ---- HTTP ----

    public synchronized MockResponse handle(String path, RecordedRequest request) {
        int q = path.indexOf('?');
        String query = q < 0 ? "" : path.substring(q + 1);
        String[] p = (q < 0 ? path : path.substring(0, q)).split("/");
        boolean get = "GET".equals(request.getMethod()), post = "POST".equals(request.getMethod());
        try {
            if (p.length == 2 && get && p[1].equals(appId)) {
                switch (p[0]) {
                    case "configuration": return data(configurationAnswer());
                    case "localization": return data(languagesAnswer());
                    case "resources": return data(resourcesAnswer());
                    case "startup": return data(startupAnswer());
                    default: return notFound(path);
                }
            }
            if (p.length == 3 && p[2].equals(appId)) {
                if (post && p[1].equals("dump") && p[0].equals("configuration")) return configurationDump(request);
                if (post && p[1].equals("dump") && p[0].equals("localization")) return localizationDump(request);
                if (get && p[0].equals("localization") && translations.containsKey(p[1])) return data(translationAnswer(p[1]));
            }
            if (p.length == 3 && get && p[0].equals("resources") && p[1].equals(appId) && p[2].equals("batch")) {
                return batch(query);
            }
            return notFound(path);
        } catch (Exception e) {
            return error(400, e.toString());
        }
    }

    private JsonObject configurationAnswer() {
        JsonObject answer = new JsonObject();
        answer.addProperty("checksum", digest("SHA-1", GSON.toJson(configuration).getBytes(StandardCharsets.UTF_8)));
        answer.add("values", GSON.toJsonTree(configuration));
        return answer;
    }

    private JsonObject languagesAnswer() {
        JsonArray items = new JsonArray();
        for (JsonObject language : languages) {
            JsonObject item = language.deepCopy();
            item.addProperty("checksum", translationAnswer(language.get("identifier").getAsString()).get("checksum").getAsString());
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return answer;
    }

    private JsonObject translationAnswer(String identifier) {
        TreeMap<String, String> values = translations.get(identifier);
        JsonObject answer = new JsonObject();
        answer.add("values", GSON.toJsonTree(values));
        answer.addProperty("checksum", digest("SHA-1", GSON.toJson(values).getBytes(StandardCharsets.UTF_8)));
        return answer;
    }

    private JsonObject resourcesAnswer() {
        JsonArray items = new JsonArray();
        int order = 0;
        for (Item item : resources) {
            JsonObject r = new JsonObject();
            r.addProperty("id", item.id);
            r.addProperty("name", item.name);
            r.addProperty("type", item.type);
            r.addProperty("hash", digest("MD5", item.bytes));
            r.addProperty("priority", item.priority);
            r.addProperty("order", order++);
            r.add("attr", GSON.toJsonTree(item.attr));
            r.addProperty("attr_hash", digest("MD5", GSON.toJson(item.attr).getBytes(StandardCharsets.UTF_8)));
            items.add(r);
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return answer;
    }

    /** The requested files back to back, with their ids and sizes in the two headers. */
    private MockResponse batch(String query) throws IOException {
        String ids = null;
        for (String pair : query.split("&")) {
            if (pair.startsWith("ids=")) ids = URLDecoder.decode(pair.substring(4), "UTF-8");
        }
        if (ids == null || ids.isEmpty()) return error(400, "ids missing");
        StringBuilder items = new StringBuilder(), sizes = new StringBuilder();
        Buffer body = new Buffer();
        for (String id : ids.split(",")) {
            Item item = null;
            for (Item candidate : resources) if (String.valueOf(candidate.id).equals(id.trim())) item = candidate;
            if (item == null) return error(404, "unknown resource id " + id);
            items.append(items.length() == 0 ? "" : ",").append(item.id);
            sizes.append(sizes.length() == 0 ? "" : ",").append(item.bytes.length);
            body.write(item.bytes);
        }
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/octet-stream")
                .setHeader("X-Resource-Items", items.toString()).setHeader("X-Resource-Sizes", sizes.toString())
                .setBody(body);
    }

    private JsonObject startupAnswer() {
        JsonObject answer = new JsonObject();
        answer.addProperty("show", !startup.equals("none"));
        if (startup.equals("none")) return answer;
        boolean forced = startup.equals("forced");
        answer.addProperty("showOnce", !forced);
        answer.addProperty("id", startupId);
        answer.addProperty("force", forced);
        for (Map.Entry<String, JsonElement> text : startupTexts.getAsJsonObject(startup).entrySet()) {
            answer.add(text.getKey(), text.getValue());
        }
        return answer;
    }

    /** Body {"values": Base64 of the JSON {key: default}, "checksum": HMAC of that Base64 text, "base64": true}. */
    private MockResponse configurationDump(RecordedRequest request) {
        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        String encoded = body.get("values").getAsString();
        if (!verified(encoded, body.get("checksum").getAsString())) return rejected();
        String json = new String(Base64.getMimeDecoder().decode(encoded), StandardCharsets.UTF_8);
        configurationDumpKeys.addAll(JsonParser.parseString(json).getAsJsonObject().keySet());
        return data(new JsonObject());
    }

    /** Body {"values": [key, ...], "checksum": HMAC of the array's JSON text as the client's org.json writes it}. */
    private MockResponse localizationDump(RecordedRequest request) {
        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        JsonArray values = body.getAsJsonArray("values");
        StringBuilder signed = new StringBuilder("[");
        List<String> keys = new ArrayList<>();
        for (JsonElement value : values) {
            keys.add(value.getAsString());
            if (signed.length() > 1) signed.append(',');
            quote(value.getAsString(), signed);
        }
        if (!verified(signed.append(']').toString(), body.get("checksum").getAsString())) return rejected();
        translationDumpKeys.addAll(keys);
        return data(new JsonObject());
    }

    /** A JSON string the way Android's org.json writes it ('/' escaped, control characters as \\u00XX). */
    private static void quote(String s, StringBuilder out) {
        out.append('"');
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': case '\\': case '/': out.append('\\').append(c); break;
                case '\t': out.append("\\t"); break;
                case '\b': out.append("\\b"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\f': out.append("\\f"); break;
                default: if (c <= 0x1F) out.append(String.format("\\u%04x", (int) c)); else out.append(c);
            }
        }
        out.append('"');
    }

    private static boolean verified(String signed, String checksum) {
        String key = System.getProperty("lanrevan.signingKey", "");
        if (key.isEmpty()) return false;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return hex(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8))).equals(checksum);
        } catch (Exception e) {
            return false;
        }
    }

    private MockResponse rejected() {
        rejectedDumps++;
        return error(403, "checksum does not verify");
    }

    // ---- helpers ----

    private static String read(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    private static String digest(String algorithm, byte[] bytes) {
        try {
            return hex(MessageDigest.getInstance(algorithm).digest(bytes));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02x", b & 0xff));
        return hex.toString();
    }

    private static MockResponse data(JsonObject data) {
        JsonObject envelope = new JsonObject();
        envelope.add("data", data);
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(GSON.toJson(envelope));
    }

    private static MockResponse notFound(String path) {
        return error(404, "no such endpoint or app: " + path);
    }

    private static MockResponse error(int code, String message) {
        JsonObject envelope = new JsonObject();
        envelope.add("data", null);
        envelope.addProperty("message", message);
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(GSON.toJson(envelope));
    }
}
