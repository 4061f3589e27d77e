// Part of the backend stand-in (stands in for the school app's HTTP API): the personal centre's
// lists of the caller's own things, the collections, the own posts, the teacher's own papers and
// courses, the replies others left on the caller's posts, and deleting an own post or item.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the records of the other areas: CollectEndpoints' "collections", CourseEndpoints'
 * "courses", CircleEndpoints' "bbs_posts" and "bbs_replies", CardEndpoints' "articles" and
 * "notices"; each item comes in the shape of its own area's lists.
 */
final class MineEndpoints {
    /** By collection type (1 paper, 2 course, 3 post, 4 article, 5 notice, 6 comment): its records' kind and its part of XKMyCollectBean. */
    private static final String[] KINDS = {"", "courses", "courses", "bbs_posts", "articles", "notices", "bbs_replies"};
    private static final String[] PARTS = {"", "course", "course", "bbs", "push", "message", "bbs_reply"};

    static void register(Backend backend) {
        backend.authed("collect", MineEndpoints::collections);
        backend.authed("my/bbs", MineEndpoints::posts);
        backend.authed("bbs/remove", MineEndpoints::removePost);
        backend.authed("my/course", MineEndpoints::courses);
        backend.authed("my/course/remove", MineEndpoints::removeCourse);
        backend.authed("my/message", MineEndpoints::messages);
    }

    /**
     * Form: type, page. Data: XKResponseMyCollectBean {lists: [{id (the collection's), and the
     * type's part}]}, newest first; collections of items since removed are left out.
     */
    static Object collections(Request request) {
        int type = request.intParam("type", 0);
        if (type < 1 || type > 6) {
            throw ApiException.bad("收藏类型错误");
        }
        long user = Store.num(request.user(), "id");
        List<JsonObject> rows = PersonalEndpoints.page(request, "collections", c -> Store.num(c, "user_id") == user
                && Store.num(c, "type") == type && collected(request.store, type, Store.num(c, "collect_id")) != null, c -> {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", Store.num(c, "id"));
                    row.add(PARTS[type], part(request, type, collected(request.store, type, Store.num(c, "collect_id"))));
                    return row;
                });
        JsonObject data = new JsonObject();
        data.add("lists", PersonalEndpoints.toArray(rows));
        return data;
    }

    /** The collected item, or null when gone (a paper or course of the other type, a reply instead of a comment, count as gone). */
    private static JsonObject collected(Store store, int type, long id) {
        JsonObject record = store.byId(KINDS[type], id);
        boolean fits = record != null && (type > 2 || Store.num(record, "type") == type)
                && (type != 6 || Store.num(record, "pid") == 0);
        return fits ? record : null;
    }

    private static JsonObject part(Request request, int type, JsonObject record) {
        switch (type) {
            case CourseEndpoints.PAPER:
            case CourseEndpoints.COURSE:
                return CourseEndpoints.item(request, record);
            case CircleEndpoints.COLLECT_POST:
                return CircleEndpoints.post(request, record);
            case CardEndpoints.COLLECT_ARTICLE:
                JsonObject push = CardEndpoints.full(request, record, type);
                JsonObject category = request.store.byId("article_categories", Store.num(record, "category_id"));
                push.add("category", category == null ? null : CardEndpoints.pick(category, "name"));
                return push;
            case CardEndpoints.COLLECT_NOTICE:
                return CardEndpoints.full(request, record, type);
            default:
                return CircleEndpoints.comment(request, record);
        }
    }

    /** Form: page. Data: {lists: [post]}, the caller's posts, newest first, as the life circle lists them. */
    static Object posts(Request request) {
        long user = Store.num(request.user(), "id");
        JsonArray lists = new JsonArray();
        for (JsonObject p : CircleEndpoints.page(request, CircleEndpoints.newest(request.store, "bbs_posts",
                p -> Store.num(p, "account_id") == user))) {
            lists.add(CircleEndpoints.post(request, p));
        }
        return CircleEndpoints.lists(lists);
    }

    /**
     * Form: id, a post of the caller's. Removes it with its comments and replies, its vote options
     * and votes, and the collections of the post and of its comments.
     */
    static Object removePost(Request request) {
        Store store = request.store;
        JsonObject post = store.byId("bbs_posts", request.intParam("id", 0));
        if (post == null) {
            throw ApiException.bad("帖子不存在");
        }
        if (Store.num(post, "account_id") != Store.num(request.user(), "id")) {
            throw ApiException.bad("只能删除自己的帖子");
        }
        long id = Store.num(post, "id");
        List<Long> replies = new ArrayList<>();
        for (JsonObject r : store.all("bbs_replies")) {
            if (Store.num(r, "bbs_id") == id) replies.add(Store.num(r, "id"));
        }
        store.all("bbs_posts").remove(post);
        store.all("bbs_replies").removeIf(r -> Store.num(r, "bbs_id") == id);
        store.all("bbs_vote_options").removeIf(o -> Store.num(o, "bbs_id") == id);
        store.all("bbs_votes").removeIf(v -> Store.num(v, "bbs_id") == id);
        store.all("collections").removeIf(c -> Store.num(c, "type") == CircleEndpoints.COLLECT_POST && Store.num(c, "collect_id") == id
                || Store.num(c, "type") == CircleEndpoints.COLLECT_COMMENT && replies.contains(Store.num(c, "collect_id")));
        return null;
    }

    /**
     * Form: type (1 paper, 2 course), page, and model (absent: all; 1 those for the own school, 2
     * those for other schools: receive_type 0 reaches both). Data: {currentPage, lists}, the
     * caller's own items, newest first, as the library lists them.
     */
    static Object courses(Request request) {
        int type = CourseEndpoints.type(request);
        int model = request.intParam("model", 0);
        if (model < 0 || model > 2) {
            throw ApiException.bad("请选择本校或外校");
        }
        long user = Store.num(request.user(), "id");
        List<JsonObject> rows = PersonalEndpoints.page(request, "courses", c -> Store.num(c, "teacher_id") == user
                && Store.num(c, "type") == type
                && (model == 0 || Store.num(c, "receive_type") == 0 || Store.num(c, "receive_type") == model),
                c -> CourseEndpoints.item(request, c));
        JsonObject data = new JsonObject();
        data.addProperty("currentPage", request.intParam("page", 1));
        data.add("lists", PersonalEndpoints.toArray(rows));
        return data;
    }

    /** Form: id, a paper or course of the caller's. Removes it and its collections; orders and purchases of it stay. */
    static Object removeCourse(Request request) {
        JsonObject course = request.store.byId("courses", request.intParam("id", 0));
        if (course == null) {
            throw ApiException.bad("课件或试卷不存在");
        }
        if (Store.num(course, "teacher_id") != Store.num(request.user(), "id")) {
            throw new ApiException(403, "只能删除自己发布的课件或试卷");
        }
        request.store.all("courses").remove(course);
        request.store.all("collections").removeIf(c -> Store.num(c, "type") == Store.num(course, "type")
                && Store.num(c, "collect_id") == Store.num(course, "id"));
        return null;
    }

    /**
     * Form: page. Data: XKMymessageBean {lists: [{id, bbs_id, content, create_time, account, bbs
     * {title}}]}: the comments and replies others left on the caller's posts, newest first.
     */
    static Object messages(Request request) {
        Store store = request.store;
        long user = Store.num(request.user(), "id");
        JsonArray lists = new JsonArray();
        for (JsonObject r : CircleEndpoints.page(request, CircleEndpoints.newest(store, "bbs_replies", r -> {
            JsonObject post = store.byId("bbs_posts", Store.num(r, "bbs_id"));
            return Store.num(r, "account_id") != user && post != null && Store.num(post, "account_id") == user;
        }))) {
            JsonObject row = CardEndpoints.pick(r, "id", "bbs_id", "content", "create_time");
            row.add("account", CircleEndpoints.author(store, Store.num(r, "account_id"), "id"));
            row.add("bbs", CardEndpoints.pick(store.byId("bbs_posts", Store.num(r, "bbs_id")), "title"));
            lists.add(row);
        }
        return CircleEndpoints.lists(lists);
    }
}
