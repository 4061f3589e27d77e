// Part of the backend stand-in (stands in for the school app's HTTP API): the life circle, the
// bbs/ endpoints: categories, posts (pictures, video, vote), comments and replies, votes, reports,
// publishing and editing.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

/**
 * Records: "bbs_categories" {id, name}; "bbs_users" {id, type, name, nickname, head_img, school}:
 * authors besides the "accounts" (other ids); "bbs_posts" {id, type (1 pictures, 2 video, 3 vote),
 * account_id, category_id (0 none), title, content, create_time, is_anonymous, is_hot, images
 * [urls], video (url), day_num and end_time (vote; no end_time: never closes)};
 * "bbs_vote_options" {id, bbs_id, title}; "bbs_votes" {id, user_id, bbs_id, vote_id};
 * "bbs_replies" {id, bbs_id, pid (0: a comment on the post; else the comment it answers),
 * account_id, reply_account_id (the author of the reply it answers, 0 none), content, create_time};
 * "bbs_reports" {id, user_id, type (1 post, 2 comment or reply), report_id, create_time}.
 * Counts are computed from these: a post's reply_num counts its comments and their replies, a
 * comment's reply_num and childrenTotal its replies, fav_num the collections (CollectEndpoints,
 * type 3 post, 6 comment), an option's number its votes. Lists are newest first, 10 a page; the
 * comments' "hot" sort puts most replies plus collections first.
 */
final class CircleEndpoints {
    static final int PAGE_SIZE = 10;
    static final int COLLECT_POST = 3;
    static final int COLLECT_COMMENT = 6;
    private static final String[] TYPE_NAMES = {"", "图文", "视频", "投票"};
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final Gson GSON = new Gson();

    static void register(Backend backend) {
        backend.authed("bbs/category", CircleEndpoints::categories);
        backend.authed("bbs", CircleEndpoints::posts);
        backend.authed("bbs/detail", r -> post(r, existing(r, "bbs_posts", r.intParam("id", 0), "帖子不存在")));
        backend.authed("bbs/reply", CircleEndpoints::comments);
        backend.authed("bbs/reply/detail", CircleEndpoints::commentDetail);
        backend.authed("bbs/reply/add", CircleEndpoints::addReply);
        backend.authed("bbs/vote", CircleEndpoints::vote);
        backend.authed("bbs/report/add", CircleEndpoints::report);
        backend.authed("bbs/add", r -> save(r, null));
        backend.authed("bbs/edit", CircleEndpoints::edit);
    }

    /** [{id, name}] (the app puts its own "全部", id 0, in front). */
    static Object categories(Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject c : request.store.all("bbs_categories")) {
            list.add(pick(c, "id", "name"));
        }
        return list;
    }

    /** Form: category (0 all), page. Data: {lists: [post]}. */
    static Object posts(Request request) {
        long category = request.intParam("category", 0);
        if (category != 0) {
            existing(request, "bbs_categories", category, "分类不存在");
        }
        JsonArray lists = new JsonArray();
        for (JsonObject p : page(request, newest(request.store, "bbs_posts",
                p -> category == 0 || Store.num(p, "category_id") == category))) {
            lists.add(post(request, p));
        }
        return lists(lists);
    }

    /** A post as the app's XKLifeCircleListBean.ListsBean; an anonymous one hides its author. */
    static JsonObject post(Request request, JsonObject p) {
        Store store = request.store;
        long id = Store.num(p, "id");
        int type = (int) Store.num(p, "type");
        boolean anonymous = Store.num(p, "is_anonymous") == 1;
        JsonObject bean = pick(p, "id", "title", "content", "create_time", "is_anonymous", "is_hot");
        JsonObject typeBean = new JsonObject();
        typeBean.addProperty("id", type);
        typeBean.addProperty("name", TYPE_NAMES[type]);
        bean.add("type", typeBean);
        bean.addProperty("reply_num", count(store, "bbs_replies", r -> Store.num(r, "bbs_id") == id));
        bean.addProperty("fav_num", CollectEndpoints.count(store, COLLECT_POST, id));
        bean.addProperty("fav", CollectEndpoints.isCollected(request, COLLECT_POST, id));
        bean.addProperty("voteStatus", store.first("bbs_votes", v -> Store.num(v, "bbs_id") == id
                && Store.num(v, "user_id") == Store.num(request.user(), "id")) != null);
        JsonObject category = store.byId("bbs_categories", Store.num(p, "category_id"));
        bean.add("category", category == null ? JsonNull.INSTANCE : pick(category, "id", "name"));
        JsonObject author = author(store, Store.num(p, "account_id"), "id");
        if (anonymous) {
            author.addProperty("name", "匿名");
            author.addProperty("nickname", "匿名");
            author.addProperty("head_img", "");
        }
        bean.add("account", pick(author, "name", "nickname", "head_img"));
        bean.add("schools", anonymous ? JsonNull.INSTANCE : author.get("school_info"));
        JsonArray images = new JsonArray();
        for (JsonElement image : p.has("images") ? p.getAsJsonArray("images") : new JsonArray()) {
            images.add(url(image.getAsString()));
        }
        bean.add("images", images);
        bean.add("video", type == 2 ? url(Store.str(p, "video")) : JsonNull.INSTANCE);
        JsonArray vote = new JsonArray();
        for (JsonObject option : store.all("bbs_vote_options")) {
            if (Store.num(option, "bbs_id") == id) {
                JsonObject v = pick(option, "id", "title");
                v.addProperty("number", count(store, "bbs_votes", x -> Store.num(x, "vote_id") == Store.num(option, "id")));
                vote.add(v);
            }
        }
        bean.add("vote", vote);
        return bean;
    }

    /** Form: id (post), page, sort ("hot": most replies and collections first). Data: {lists: [comment]}. */
    static Object comments(Request request) {
        long id = Store.num(existing(request, "bbs_posts", request.intParam("id", 0), "帖子不存在"), "id");
        List<JsonObject> all = newest(request.store, "bbs_replies", r -> Store.num(r, "bbs_id") == id && Store.num(r, "pid") == 0);
        if ("hot".equals(request.param("sort"))) {
            all.sort(Comparator.comparingInt((JsonObject c) -> -heat(request.store, c)));
        }
        JsonArray lists = new JsonArray();
        for (JsonObject c : page(request, all)) {
            lists.add(comment(request, c));
        }
        return lists(lists);
    }

    /** A comment as XKCommentBean, with its two newest replies. */
    static JsonObject comment(Request request, JsonObject c) {
        List<JsonObject> replies = replies(request.store, c);
        JsonObject bean = commentBase(request, c, replies.size(), "fav");
        bean.addProperty("childrenTotal", replies.size());
        JsonArray children = new JsonArray();
        for (JsonObject r : replies.subList(0, Math.min(2, replies.size()))) {
            children.add(reply(request.store, r));
        }
        bean.add("children", children);
        return bean;
    }

    /** Form: id (comment), page. Data: XKCommentDetailBean, one page of replies in children.lists. */
    static Object commentDetail(Request request) {
        JsonObject c = commentRecord(request, request.intParam("id", 0));
        List<JsonObject> replies = replies(request.store, c);
        JsonObject bean = commentBase(request, c, replies.size(), "isFav");
        bean.addProperty("bbs_id", Store.num(c, "bbs_id"));
        JsonArray lists = new JsonArray();
        for (JsonObject r : page(request, replies)) {
            lists.add(reply(request.store, r));
        }
        bean.add("children", lists(lists));
        return bean;
    }

    private static JsonObject commentBase(Request request, JsonObject c, int replies, String favKey) {
        JsonObject bean = pick(c, "id", "content", "create_time");
        bean.addProperty("reply_num", replies);
        bean.addProperty("fav_num", CollectEndpoints.count(request.store, COLLECT_COMMENT, Store.num(c, "id")));
        bean.addProperty(favKey, CollectEndpoints.isCollected(request, COLLECT_COMMENT, Store.num(c, "id")));
        bean.add("account", author(request.store, Store.num(c, "account_id"), "id"));
        return bean;
    }

    /** A reply as XKReplyBean: reply_account is whom it answers, null for the comment itself. */
    static JsonObject reply(Store store, JsonObject r) {
        JsonObject bean = pick(r, "id", "content", "create_time");
        bean.add("account", author(store, Store.num(r, "account_id"), "account_id"));
        long to = Store.num(r, "reply_account_id");
        bean.add("reply_account", to == 0 ? JsonNull.INSTANCE : pick(author(store, to, "id"), "name"));
        return bean;
    }

    /**
     * JSON: id (post), content; pid (the comment) for a reply; reply_account_id and
     * reply_account_type for a reply to a reply. Data: the new comment or reply.
     */
    static Object addReply(Request request) {
        long bbs = Store.num(existing(request, "bbs_posts", request.intParam("id", 0), "帖子不存在"), "id");
        String content = request.require("content", "请输入评论内容");
        long pid = request.intParam("pid", 0);
        if (pid != 0 && Store.num(commentRecord(request, pid), "bbs_id") != bbs) {
            throw ApiException.bad("评论不存在");
        }
        long to = request.intParam("reply_account_id", 0);
        if (to != 0) {
            if (pid == 0) {
                throw ApiException.bad("请选择要回复的评论");
            }
            JsonObject target = account(request.store, to);
            int type = request.intParam("reply_account_type", 0);
            if (target == null || (type != 0 && type != Store.num(target, "type"))) {
                throw ApiException.bad("回复的用户不存在");
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", request.store.nextId("bbs_replies"));
        r.addProperty("bbs_id", bbs);
        r.addProperty("pid", pid);
        r.addProperty("account_id", Store.num(request.user(), "id"));
        r.addProperty("reply_account_id", to);
        r.addProperty("content", content);
        r.addProperty("create_time", now());
        request.store.all("bbs_replies").add(r);
        return pid == 0 ? comment(request, r) : reply(request.store, r);
    }

    /** Form: id (the vote option). Once per user and post, while the vote is open. Data: the post. */
    static Object vote(Request request) {
        JsonObject option = existing(request, "bbs_vote_options", request.intParam("id", 0), "投票选项不存在");
        JsonObject post = request.store.byId("bbs_posts", Store.num(option, "bbs_id"));
        long user = Store.num(request.user(), "id");
        if (post.has("end_time") && Store.str(post, "end_time").compareTo(now()) < 0) {
            throw ApiException.bad("投票已结束");
        }
        if (request.store.first("bbs_votes", v -> Store.num(v, "bbs_id") == Store.num(post, "id")
                && Store.num(v, "user_id") == user) != null) {
            throw ApiException.bad("您已投过票");
        }
        JsonObject v = new JsonObject();
        v.addProperty("id", request.store.nextId("bbs_votes"));
        v.addProperty("user_id", user);
        v.addProperty("bbs_id", Store.num(post, "id"));
        v.addProperty("vote_id", Store.num(option, "id"));
        request.store.all("bbs_votes").add(v);
        return post(request, post);
    }

    /** Form: id, type (1 post, 2 comment). A second report of the same item keeps one record. */
    static Object report(Request request) {
        int type = request.intParam("type", 0);
        if (type != 1 && type != 2) {
            throw ApiException.bad("举报类型错误");
        }
        long id = Store.num(existing(request, type == 1 ? "bbs_posts" : "bbs_replies", request.intParam("id", 0),
                "举报的内容不存在"), "id");
        long user = Store.num(request.user(), "id");
        if (request.store.first("bbs_reports", r -> Store.num(r, "user_id") == user && Store.num(r, "type") == type
                && Store.num(r, "report_id") == id) == null) {
            JsonObject r = new JsonObject();
            r.addProperty("id", request.store.nextId("bbs_reports"));
            r.addProperty("user_id", user);
            r.addProperty("type", type);
            r.addProperty("report_id", id);
            r.addProperty("create_time", now());
            request.store.all("bbs_reports").add(r);
        }
        return null;
    }

    /** bbs/add's fields and id: the caller's own post, of the same type. */
    static Object edit(Request request) {
        JsonObject post = existing(request, "bbs_posts", request.intParam("id", 0), "帖子不存在");
        if (Store.num(post, "account_id") != Store.num(request.user(), "id")) {
            throw ApiException.bad("只能编辑自己的帖子");
        }
        if (Store.num(post, "type") != request.intParam("type", 0)) {
            throw ApiException.bad("帖子类型不能更改");
        }
        return save(request, post);
    }

    /**
     * JSON: type, title, content (6 characters at least), is_anonymous (0 public, 1 anonymous;
     * kept on edit when absent), category_id (0 none); pictures: url [up to 9 urls]; video: url;
     * vote: vote [2 to 5 options], day_num (3, 6 or 9): open for that many days from this save.
     * Data: the saved post.
     */
    static Object save(Request request, JsonObject post) {
        int type = request.intParam("type", 0);
        if (type < 1 || type > 3) {
            throw ApiException.bad("请选择发布类型");
        }
        String content = request.require("content", "发布内容不能为空");
        if (content.length() < 6) {
            throw ApiException.bad("内容不能少于6个字");
        }
        long category = request.intParam("category_id", 0);
        if (category != 0) {
            existing(request, "bbs_categories", category, "话题不存在");
        }
        int anonymous = request.intParam("is_anonymous", post == null ? 0 : (int) Store.num(post, "is_anonymous"));
        if (anonymous != 0 && anonymous != 1) {
            throw ApiException.bad("请选择公开或匿名");
        }
        List<String> images = type == 1 ? strings(request, "url", "图片上传失败，请重新上传") : new ArrayList<>();
        if (images.size() > 9) {
            throw ApiException.bad("最多上传9张图片");
        }
        String video = type == 2 ? request.require("url", "请上传视频") : null;
        int days = request.intParam("day_num", 0);
        List<String> options = type == 3 ? strings(request, "vote", "请填写选项卡内容") : null;
        if (type == 3 && days != 3 && days != 6 && days != 9) {
            throw ApiException.bad("请选择投票天数(3、6、9天)");
        }
        if (type == 3 && (options.size() < 2 || options.size() > 5)) {
            throw ApiException.bad("投票选项需2到5个");
        }
        if (post == null) {
            post = new JsonObject();
            post.addProperty("id", request.store.nextId("bbs_posts"));
            post.addProperty("type", type);
            post.addProperty("account_id", Store.num(request.user(), "id"));
            post.addProperty("create_time", now());
            post.addProperty("is_hot", 0);
            request.store.all("bbs_posts").add(post);
        }
        post.addProperty("title", request.param("title") == null ? "" : request.param("title"));
        post.addProperty("content", content);
        post.addProperty("category_id", category);
        post.addProperty("is_anonymous", anonymous);
        post.add("images", GSON.toJsonTree(images));
        post.addProperty("video", video);
        if (type == 3) {
            post.addProperty("day_num", days);
            post.addProperty("end_time", plusDays(days));
            setOptions(request.store, post, options);
        }
        return post(request, post);
    }

    /** New options replace the old ones and their votes; the same titles in the same order keep them. */
    private static void setOptions(Store store, JsonObject post, List<String> titles) {
        long id = Store.num(post, "id");
        List<String> old = new ArrayList<>();
        for (JsonObject o : store.all("bbs_vote_options")) {
            if (Store.num(o, "bbs_id") == id) old.add(Store.str(o, "title"));
        }
        if (old.equals(titles)) {
            return;
        }
        store.all("bbs_vote_options").removeIf(o -> Store.num(o, "bbs_id") == id);
        store.all("bbs_votes").removeIf(v -> Store.num(v, "bbs_id") == id);
        for (String title : titles) {
            JsonObject o = new JsonObject();
            o.addProperty("id", store.nextId("bbs_vote_options"));
            o.addProperty("bbs_id", id);
            o.addProperty("title", title);
            store.all("bbs_vote_options").add(o);
        }
    }

    /** A JSON-array parameter (Backend keeps its JSON text) as trimmed strings; a blank or null item is bad input. */
    private static List<String> strings(Request request, String name, String blankMessage) {
        String value = request.param(name);
        List<String> items = new ArrayList<>();
        if (value == null) {
            return items;
        }
        try {
            JsonArray array = new JsonArray();
            if (value.startsWith("[") || value.startsWith("{")) {
                array = GSON.fromJson(value, JsonArray.class);
            } else {
                array.add(value);
            }
            for (JsonElement item : array) {
                String text = item.isJsonNull() ? "" : item.getAsString().trim();
                if (text.isEmpty() || text.equals("null")) {
                    throw ApiException.bad(blankMessage);
                }
                items.add(text);
            }
        } catch (ApiException e) {
            throw e;
        } catch (RuntimeException e) {
            throw ApiException.bad("参数" + name + "格式错误");
        }
        return items;
    }

    /** A comment (not a reply) by id, or a 400. */
    private static JsonObject commentRecord(Request request, long id) {
        JsonObject c = request.store.byId("bbs_replies", id);
        if (c == null || Store.num(c, "pid") != 0) {
            throw ApiException.bad("评论不存在");
        }
        return c;
    }

    private static List<JsonObject> replies(Store store, JsonObject comment) {
        return newest(store, "bbs_replies", r -> Store.num(r, "pid") == Store.num(comment, "id"));
    }

    private static int heat(Store store, JsonObject comment) {
        return replies(store, comment).size() + CollectEndpoints.count(store, COLLECT_COMMENT, Store.num(comment, "id"));
    }

    /**
     * An author as the comment and reply beans have it: {idKey, type, name (the nickname when the
     * account has no name), nickname, head_img, school_info {name}}.
     */
    static JsonObject author(Store store, long id, String idKey) {
        JsonObject account = account(store, id);
        JsonObject bean = new JsonObject();
        bean.addProperty(idKey, id);
        bean.addProperty("type", Store.num(account, "type"));
        String nickname = Store.str(account, "nickname") == null ? "" : Store.str(account, "nickname");
        String name = Store.str(account, "name") == null ? nickname : Store.str(account, "name");
        bean.addProperty("name", account == null ? "已注销用户" : name);
        bean.addProperty("nickname", nickname);
        bean.addProperty("head_img", Store.str(account, "head_img") == null ? "" : Store.str(account, "head_img"));
        String school = account == null || account.has("school") ? Store.str(account, "school")
                : Store.str(store.byId("schools", SchoolEndpoints.schoolOf(store, account)), "name");
        JsonObject schoolInfo = new JsonObject();
        schoolInfo.addProperty("name", school == null ? "" : school);
        bean.add("school_info", schoolInfo);
        return bean;
    }

    /** A login account, else another circle user, or null. */
    private static JsonObject account(Store store, long id) {
        JsonObject account = store.byId("accounts", id);
        return account != null ? account : store.byId("bbs_users", id);
    }

    private static JsonObject existing(Request request, String kind, long id, String message) {
        JsonObject record = request.store.byId(kind, id);
        if (record == null) {
            throw ApiException.bad(message);
        }
        return record;
    }

    /** The kind's records that match, newest first (create_time, then id). */
    static List<JsonObject> newest(Store store, String kind, Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject record : store.all(kind)) {
            if (test.test(record)) list.add(record);
        }
        list.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "create_time") == null ? "" : Store.str(r, "create_time"))
                .thenComparingLong(r -> Store.num(r, "id")).reversed());
        return list;
    }

    private static int count(Store store, String kind, Predicate<JsonObject> test) {
        int count = 0;
        for (JsonObject record : store.all(kind)) {
            if (test.test(record)) count++;
        }
        return count;
    }

    /** The page ("page", from 1) of PAGE_SIZE records. */
    static <T> List<T> page(Request request, List<T> all) {
        int page = request.intParam("page", 1);
        if (page < 1) {
            throw ApiException.bad("页码错误");
        }
        int from = Math.min((page - 1) * PAGE_SIZE, all.size());
        return all.subList(from, Math.min(from + PAGE_SIZE, all.size()));
    }

    /** {lists: [...]}, the shape of every page. */
    static JsonObject lists(JsonArray items) {
        JsonObject data = new JsonObject();
        data.add("lists", items);
        return data;
    }

    private static JsonObject url(String url) {
        JsonObject bean = new JsonObject();
        bean.addProperty("url", url);
        return bean;
    }

    private static JsonObject pick(JsonObject from, String... fields) {
        JsonObject picked = new JsonObject();
        for (String field : fields) {
            if (from.has(field)) picked.add(field, from.get(field).deepCopy());
        }
        return picked;
    }

    private static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    private static String plusDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(TIME).format(calendar.getTime());
    }
}
