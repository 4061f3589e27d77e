// Part of the backend stand-in (stands in for the school app's HTTP API and its database): the
// in-memory records, seeded from seed.json on the class path, and the login tokens.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * One list of records per kind ("schools", "accounts", ...), as in seed.json: one object with one
 * array per kind. Records are mutable JsonObjects (change a field with addProperty); callers hold
 * the Store's lock while a request runs.
 */
public final class Store {
    private final Map<String, List<JsonObject>> kinds = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** pictures: where the seed's picture addresses (Pictures.SEED_PREFIX) are served instead. */
    static Store seeded(String pictures) throws IOException {
        Store store = new Store();
        try (InputStream in = Store.class.getResourceAsStream("/stubs/backend/seed.json")) {
            if (in == null) {
                throw new IOException("stubs/backend/seed.json is not on the class path");
            }
            String text = new String(Backend.readAll(in), StandardCharsets.UTF_8);
            JsonObject seed = new Gson().fromJson(text.replace(Pictures.SEED_PREFIX, pictures), JsonObject.class);
            for (Map.Entry<String, JsonElement> kind : seed.entrySet()) {
                if (!kind.getValue().isJsonArray()) {
                    continue; // "_comment"
                }
                List<JsonObject> records = store.all(kind.getKey());
                for (JsonElement record : kind.getValue().getAsJsonArray()) {
                    records.add(record.getAsJsonObject());
                }
            }
        }
        return store;
    }

    /** The live list of one kind's records (empty when the seed has none). */
    public List<JsonObject> all(String kind) {
        List<JsonObject> records = kinds.get(kind);
        if (records == null) {
            records = new ArrayList<>();
            kinds.put(kind, records);
        }
        return records;
    }

    /** The first record of the kind that matches, or null. */
    public JsonObject first(String kind, Predicate<JsonObject> test) {
        for (JsonObject record : all(kind)) {
            if (test.test(record)) {
                return record;
            }
        }
        return null;
    }

    /** The record of the kind with this id, or null. */
    public JsonObject byId(String kind, long id) {
        return first(kind, r -> r.has("id") && r.get("id").getAsLong() == id);
    }

    /** The next free id of a kind: one above the largest so far. */
    public long nextId(String kind) {
        long max = 0;
        for (JsonObject record : all(kind)) {
            max = Math.max(max, num(record, "id"));
        }
        return max + 1;
    }

    /** A field of a record as a string, null when the record or the field is missing or null. */
    public static String str(JsonObject record, String field) {
        if (record == null || !record.has(field) || record.get(field).isJsonNull()) {
            return null;
        }
        JsonElement value = record.get(field);
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** A field of a record as a number, 0 when missing. */
    public static long num(JsonObject record, String field) {
        String value = str(record, field);
        return value == null ? 0 : Long.parseLong(value);
    }

    /** Issues a fresh token for the account; earlier tokens of the account stay valid. */
    public String issueToken(JsonObject account) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), account);
        return token.toString();
    }

    /** The account the token was issued to, or null for a missing or unknown token. */
    public JsonObject accountForToken(String token) {
        return token == null ? null : tokens.get(token);
    }
}
