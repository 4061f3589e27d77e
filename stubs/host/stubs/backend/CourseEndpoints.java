// Part of the backend stand-in (stands in for the school app's HTTP API): the course ware and test
// paper library, its lists with each item's collect and bought state, the download/play count,
// and a teacher publishing or editing a course or a paper.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * "courses" records (type 1 paper, 2 course): {id, type, name, url, price, let_time (a course's
 * trial minutes), school_id, grade_id, subject_id, textbook_id, teacher_id, receive_type (0 all,
 * 1 own school, 2 other schools), receive_grade, receive_class (0 = any), down_num}. Who sees an
 * item: its author always; users of its school when it is for all or for the own school (a parent
 * only when the student is in the receive grade and class, where set); users of other schools when
 * it is for all or for other schools. The author counts as having bought it.
 */
final class CourseEndpoints {
    static final int PAPER = 1;
    static final int COURSE = 2;
    static final int PAGE_SIZE = 10;
    /** Trial minutes of a newly published course (the publish screens send none). */
    static final int TRIAL_MINUTES = 1;

    static void register(Backend backend) {
        backend.authed("course", CourseEndpoints::list);
        backend.authed("course/statistic", CourseEndpoints::statistic);
        backend.authed("my/course/add", r -> save(r, new JsonObject()));
        backend.authed("my/course/edit", r -> save(r, ownCourse(r)));
    }

    /**
     * Form: type, model (1 own school, 2 other schools), page, and the filters keyword, school,
     * grade, subject, textbook (blank = any). Data: {currentPage, lists}, newest first.
     */
    static Object list(Request request) {
        int type = type(request);
        int model = request.intParam("model", 0);
        int page = request.intParam("page", 1);
        if (model != 1 && model != 2) {
            throw ApiException.bad("请选择本校或外校");
        }
        if (page < 1) {
            throw ApiException.bad("页码错误");
        }
        String keyword = request.param("keyword");
        long own = SchoolEndpoints.schoolOf(request.store, request.user());
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject course : request.store.all("courses")) {
            if (Store.num(course, "type") == type && (Store.num(course, "school_id") == own) == (model == 1)
                    && visible(request.store, request.user(), course)
                    && (keyword == null || Store.str(course, "name").toLowerCase().contains(keyword.toLowerCase()))
                    && within(course, "school_id", request.intParam("school", 0))
                    && within(course, "grade_id", request.intParam("grade", 0))
                    && within(course, "subject_id", request.intParam("subject", 0))
                    && within(course, "textbook_id", request.intParam("textbook", 0))) {
                found.add(0, course);
            }
        }
        JsonArray lists = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            lists.add(item(request, found.get(i)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("currentPage", page);
        data.add("lists", lists);
        return data;
    }

    /** Whether the record's field is the wanted id (0 = any). */
    private static boolean within(JsonObject record, String field, long wanted) {
        return wanted == 0 || Store.num(record, field) == wanted;
    }

    static boolean visible(Store store, JsonObject user, JsonObject course) {
        boolean sameSchool = Store.num(course, "school_id") == SchoolEndpoints.schoolOf(store, user);
        long receive = Store.num(course, "receive_type");
        if (isAuthor(user, course) || receive == 0) {
            return true;
        }
        if (receive == 2) {
            return !sameSchool;
        }
        JsonObject clazz = SchoolEndpoints.classOf(store, user);
        if (!sameSchool || clazz == null) {
            return sameSchool; // a teacher sees all of the own school's items
        }
        return anyOr(course, "receive_grade", Store.num(clazz, "grade_id")) && anyOr(course, "receive_class", Store.num(clazz, "id"));
    }

    /** Whether the record's field is 0 (any) or the value. */
    private static boolean anyOr(JsonObject record, String field, long value) {
        return Store.num(record, field) == 0 || Store.num(record, field) == value;
    }

    private static boolean isAuthor(JsonObject user, JsonObject course) {
        return Store.num(course, "teacher_id") == Store.num(user, "id");
    }

    static boolean bought(Request request, JsonObject course) {
        return isAuthor(request.user(), course)
                || OrderEndpoints.isBought(request.store, Store.num(request.user(), "id"), Store.num(course, "id"));
    }

    /** A record as the app's XKCourseResponseBean.ListsBean, with the caller's bought and collect state. */
    static JsonObject item(Request request, JsonObject course) {
        Store store = request.store;
        long id = Store.num(course, "id");
        int type = (int) Store.num(course, "type");
        String url = Store.str(course, "url");
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("type", type);
        item.addProperty("name", Store.str(course, "name"));
        item.addProperty("url", url);
        item.add("price", course.get("price"));
        item.addProperty("let_time", Store.num(course, "let_time"));
        item.addProperty("buy", bought(request, course));
        item.addProperty("collectStatus", CollectEndpoints.isCollected(request, type, id));
        item.addProperty("video", url != null && url.toLowerCase().matches(".*\\.(mp4|m3u8|flv|mov)$"));
        item.addProperty("fav_num", CollectEndpoints.count(store, type, id));
        int buyers = 0;
        for (JsonObject purchase : store.all("purchases")) {
            if (Store.num(purchase, "course_id") == id) buyers++;
        }
        item.addProperty("buy_num", buyers);
        item.addProperty("down_num", Store.num(course, "down_num"));
        item.add("school_info", nameOnly(store.byId("schools", Store.num(course, "school_id"))));
        item.add("subject", SchoolEndpoints.idName(store.byId("subjects", Store.num(course, "subject_id"))));
        item.add("grade", SchoolEndpoints.idName(store.byId("grades", Store.num(course, "grade_id"))));
        item.add("textbook", SchoolEndpoints.idName(store.byId("textbooks", Store.num(course, "textbook_id"))));
        item.add("teacher", nameOnly(store.byId("accounts", Store.num(course, "teacher_id"))));
        return item;
    }

    private static JsonObject nameOnly(JsonObject record) {
        if (record == null) {
            return null;
        }
        JsonObject named = new JsonObject();
        named.addProperty("name", Store.str(record, "name"));
        return named;
    }

    /** Form: id. Counts one download (paper) or play (course) of an item the caller has bought. */
    static Object statistic(Request request) {
        JsonObject course = request.store.byId("courses", request.intParam("id", 0));
        if (course == null) {
            throw ApiException.bad("课件或试卷不存在");
        }
        if (!bought(request, course)) {
            throw ApiException.bad("请先购买");
        }
        course.addProperty("down_num", Store.num(course, "down_num") + 1);
        return null;
    }

    /** The caller's own item named by the id field (edit). */
    private static JsonObject ownCourse(Request request) {
        JsonObject course = request.store.byId("courses", request.intParam("id", 0));
        if (course == null) {
            throw ApiException.bad("课件或试卷不存在");
        }
        if (!isAuthor(request.user(), course)) {
            throw new ApiException(403, "只能编辑自己发布的课件或试卷");
        }
        return course;
    }

    /**
     * JSON: type, name, subject_id, grade_id, textbook, receive_type, receive_grade and
     * receive_class (own school: a grade is needed, class 0 = the whole grade), price, url; id when
     * editing. Stores a new item of the teacher's school, or changes the given one. Data: the item.
     */
    static Object save(Request request, JsonObject course) {
        Store store = request.store;
        JsonObject user = request.user();
        if (Store.num(user, "type") != AuthEndpoints.TEACHER) {
            throw new ApiException(403, "只有教师可以发布");
        }
        long school = SchoolEndpoints.schoolOf(store, user);
        int type = type(request);
        String name = request.require("name", type == PAPER ? "请输入试卷名称" : "请输入课件名称");
        JsonObject subject = ofSchool(request, "subjects", "subject_id", school, "请选择科目");
        JsonObject grade = ofSchool(request, "grades", "grade_id", school, "请选择年级");
        JsonObject textbook = store.byId("textbooks", request.intParam("textbook", 0));
        if (textbook == null) {
            throw ApiException.bad("请选择教材");
        }
        int receive = request.intParam("receive_type", -1);
        if (receive < 0 || receive > 2) {
            throw ApiException.bad("请选择接收对象");
        }
        long receiveGrade = 0;
        long receiveClass = 0;
        if (receive == 1) {
            receiveGrade = Store.num(ofSchool(request, "grades", "receive_grade", school, "请选择接收年级"), "id");
            receiveClass = request.intParam("receive_class", 0);
            JsonObject clazz = store.byId("classes", receiveClass);
            if (receiveClass != 0 && (clazz == null || Store.num(clazz, "grade_id") != receiveGrade)) {
                throw ApiException.bad("接收班级不存在");
            }
        }
        BigDecimal price;
        try {
            price = new BigDecimal(request.require("price", "请输入价格"));
        } catch (NumberFormatException e) {
            throw ApiException.bad("价格格式错误");
        }
        if (price.signum() < 0) {
            throw ApiException.bad("价格不能为负数");
        }
        String url = request.require("url", "请上传文件");

        if (!course.has("id")) {
            course.addProperty("id", store.nextId("courses"));
            course.addProperty("school_id", school);
            course.addProperty("teacher_id", Store.num(user, "id"));
            course.addProperty("let_time", type == COURSE ? TRIAL_MINUTES : 0);
            course.addProperty("down_num", 0);
            store.all("courses").add(course);
        }
        course.addProperty("type", type);
        course.addProperty("name", name);
        course.addProperty("subject_id", Store.num(subject, "id"));
        course.addProperty("grade_id", Store.num(grade, "id"));
        course.addProperty("textbook_id", Store.num(textbook, "id"));
        course.addProperty("receive_type", receive);
        course.addProperty("receive_grade", receiveGrade);
        course.addProperty("receive_class", receiveClass);
        course.addProperty("price", price);
        course.addProperty("url", url);
        return item(request, course);
    }

    static int type(Request request) {
        int type = request.intParam("type", 0);
        if (type != PAPER && type != COURSE) {
            throw ApiException.bad("类型参数错误");
        }
        return type;
    }

    /** The record of the kind named by the field, which must belong to the school, or the message. */
    private static JsonObject ofSchool(Request request, String kind, String field, long school, String message) {
        JsonObject record = request.store.byId(kind, request.intParam(field, 0));
        if (record == null || Store.num(record, "school_id") != school) {
            throw ApiException.bad(message);
        }
        return record;
    }
}
