// Part of the backend stand-in (stands in for the school app's HTTP API): collecting and
// uncollecting any item, and the collect state and count that the item lists and details show.
package stubs.backend;

import com.google.gson.JsonObject;

/**
 * "collections" records: {id, user_id, type, collect_id}. Types as the app sends them: 1 paper,
 * 2 course, 3 life-circle post, 6 life-circle comment, and the article and notice types of the
 * article detail.
 */
final class CollectEndpoints {

    static void register(Backend backend) {
        backend.authed("collect/add", CollectEndpoints::add);
        backend.authed("collect/remove", CollectEndpoints::remove);
    }

    /** JSON: type, collect_id. Collecting twice keeps one record. */
    static Object add(Request request) {
        int type = request.intParam("type", 0);
        int collectId = request.intParam("collect_id", 0);
        if (type == 0 || collectId == 0) {
            throw ApiException.bad("收藏参数错误");
        }
        long user = Store.num(request.user(), "id");
        if (find(request.store, user, type, collectId) == null) {
            JsonObject record = new JsonObject();
            record.addProperty("id", request.store.nextId("collections"));
            record.addProperty("user_id", user);
            record.addProperty("type", type);
            record.addProperty("collect_id", collectId);
            request.store.all("collections").add(record);
        }
        return null;
    }

    /** Form: the collection's id, or type and collect_id. */
    static Object remove(Request request) {
        long user = Store.num(request.user(), "id");
        int id = request.intParam("id", 0);
        JsonObject record = id != 0
                ? request.store.first("collections", c -> Store.num(c, "id") == id && Store.num(c, "user_id") == user)
                : find(request.store, user, request.intParam("type", 0), request.intParam("collect_id", 0));
        if (record == null) {
            throw ApiException.bad("未收藏");
        }
        request.store.all("collections").remove(record);
        return null;
    }

    static JsonObject find(Store store, long user, int type, long collectId) {
        return store.first("collections", c -> Store.num(c, "user_id") == user
                && Store.num(c, "type") == type && Store.num(c, "collect_id") == collectId);
    }

    /** Whether the caller collected the item. */
    static boolean isCollected(Request request, int type, long collectId) {
        return find(request.store, Store.num(request.user(), "id"), type, collectId) != null;
    }

    /** How many users collected the item. */
    static int count(Store store, int type, long collectId) {
        int count = 0;
        for (JsonObject c : store.all("collections")) {
            if (Store.num(c, "type") == type && Store.num(c, "collect_id") == collectId) count++;
        }
        return count;
    }
}
