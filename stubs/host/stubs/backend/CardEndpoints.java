// Part of the backend stand-in (stands in for the school app's HTTP API): the school card tab:
// banner slides, pushed articles, campus notices, exams and scores, the timetable and the
// study circle's menus and sign-in links. Also the caller's student, classes and days that the
// card's other endpoints (CardServiceEndpoints) share.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * Kinds: "slides" {id, school_id, path}; "article_categories" {id, school_id, name};
 * "articles" {id, category_id, title, small_img, big_img, content, create_time, view_num, push
 * (1: shown in the home groups)}; "notice_categories" {id, school_id, name}; "notices" {id,
 * category_id, title, img, content, create_time, view_num}; "exams" {id, grade_id, name,
 * exam_time}; "scores" {exam_id, student_id, scores {subject id: score}}; "schedules" {class_id,
 * start_time, end_time, monday..friday}; "study_menus" {id, name, children [{name, icon, url}]}.
 * Lists come newest first; notices and articles in pages of PAGE_SIZE.
 */
final class CardEndpoints {
    static final int PAGE_SIZE = 5;
    static final int HOME_ARTICLES = 4;
    static final int COLLECT_ARTICLE = 4;
    static final int COLLECT_NOTICE = 5;
    private static final String[] ARTICLE_FIELDS = {"id", "title", "small_img", "big_img", "create_time", "view_num"};
    private static final String[] NOTICE_FIELDS = {"id", "title", "img", "create_time", "view_num"};

    static void register(Backend backend) {
        backend.authed("slide", CardEndpoints::slides);
        backend.authed("article", CardEndpoints::homeArticles);
        backend.authed("article/lists", CardEndpoints::articles);
        backend.authed("article/detail", CardEndpoints::articleDetail);
        backend.authed("message/category", CardEndpoints::noticeCategories);
        backend.authed("message", CardEndpoints::notices);
        backend.authed("message/detail", CardEndpoints::noticeDetail);
        backend.authed("score/exam", CardEndpoints::exams);
        backend.authed("score", CardEndpoints::scores);
        backend.authed("schedule", CardEndpoints::schedule);
        backend.authed("gankao/menu", CardEndpoints::studyMenus);
        backend.authed("gankao/auth/login", CardEndpoints::studyLogin);
    }

    /** The banner slides of the caller's school: [{path}]. */
    static Object slides(Request request) {
        long school = SchoolEndpoints.schoolOf(request.store, request.user());
        List<JsonObject> slides = new ArrayList<>();
        for (JsonObject slide : request.store.all("slides")) {
            if (Store.num(slide, "school_id") == school) {
                slides.add(pick(slide, "path"));
            }
        }
        return slides;
    }

    /** The school's article categories, each with its newest pushed articles (the first is the headline). */
    static Object homeArticles(Request request) {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject category : ofSchool(request, "article_categories")) {
            List<JsonObject> lists = new ArrayList<>();
            for (JsonObject article : newest(request.store, "articles", a ->
                    Store.num(a, "category_id") == Store.num(category, "id") && Store.num(a, "push") == 1)) {
                if (lists.size() < HOME_ARTICLES) {
                    lists.add(row(request, article, COLLECT_ARTICLE, ARTICLE_FIELDS));
                }
            }
            if (!lists.isEmpty()) {
                JsonObject group = pick(category, "id", "name");
                group.add("lists", array(lists));
                groups.add(group);
            }
        }
        return groups;
    }

    /** Form: category, page. Data: {lists} of the category's articles. */
    static Object articles(Request request) {
        JsonObject category = ownRecord(request, "article_categories", request.intParam("category", 0), "文章分类不存在");
        List<JsonObject> lists = new ArrayList<>();
        for (JsonObject article : page(request, newest(request.store, "articles",
                a -> Store.num(a, "category_id") == Store.num(category, "id")))) {
            lists.add(row(request, article, COLLECT_ARTICLE, ARTICLE_FIELDS));
        }
        return pageOf(lists);
    }

    /** Form: id. One article with its content and the caller's collect state; counts the view. */
    static Object articleDetail(Request request) {
        return detail(request, "articles", "article_categories", "文章不存在", COLLECT_ARTICLE);
    }

    /** The notice categories of the caller's school: [{id, name}]. */
    static Object noticeCategories(Request request) {
        List<JsonObject> categories = new ArrayList<>();
        for (JsonObject category : ofSchool(request, "notice_categories")) {
            categories.add(pick(category, "id", "name"));
        }
        return categories;
    }

    /** Form: page, and category (all the school's categories when absent). Data: {lists}. */
    static Object notices(Request request) {
        int categoryId = request.intParam("category", 0);
        if (categoryId != 0) {
            ownRecord(request, "notice_categories", categoryId, "通告分类不存在");
        }
        List<JsonObject> lists = new ArrayList<>();
        for (JsonObject notice : page(request, newest(request.store, "notices", n -> categoryId == 0
                ? ownRecord(request, "notice_categories", Store.num(n, "category_id"), null) != null
                : Store.num(n, "category_id") == categoryId))) {
            lists.add(row(request, notice, COLLECT_NOTICE, NOTICE_FIELDS));
        }
        return pageOf(lists);
    }

    /** Form: id. One notice with its content and the caller's collect state; counts the view. */
    static Object noticeDetail(Request request) {
        return detail(request, "notices", "notice_categories", "通告不存在", COLLECT_NOTICE);
    }

    /** The record the "id" field names, if its category is of the caller's school, with its content; its view counted. */
    private static JsonObject detail(Request request, String kind, String categories, String missing, int type) {
        JsonObject record = request.store.byId(kind, request.intParam("id", 0));
        if (record == null || ownRecord(request, categories, Store.num(record, "category_id"), null) == null) {
            throw ApiException.bad(missing);
        }
        record.addProperty("view_num", Store.num(record, "view_num") + 1);
        return full(request, record, type);
    }

    /** An article (type COLLECT_ARTICLE) or a notice (COLLECT_NOTICE) as its detail has it: the list fields and the content. */
    static JsonObject full(Request request, JsonObject record, int type) {
        JsonObject row = row(request, record, type, type == COLLECT_ARTICLE ? ARTICLE_FIELDS : NOTICE_FIELDS);
        row.addProperty("content", Store.str(record, "content"));
        return row;
    }

    /** The record's list fields with fav_num (collections of the type) and fav (the caller's). */
    private static JsonObject row(Request request, JsonObject record, int type, String[] fields) {
        JsonObject row = pick(record, fields);
        row.addProperty("fav_num", CollectEndpoints.count(request.store, type, Store.num(record, "id")));
        row.addProperty("fav", CollectEndpoints.isCollected(request, type, Store.num(record, "id")));
        return row;
    }

    /** The exams of the caller's grade(s), newest first: [{id, name, exam_time}]. */
    static Object exams(Request request) {
        List<JsonObject> exams = new ArrayList<>();
        for (JsonObject exam : visibleExams(request)) {
            exams.add(pick(exam, "id", "name", "exam_time"));
        }
        return exams;
    }

    private static List<JsonObject> visibleExams(Request request) {
        List<Long> grades = new ArrayList<>();
        for (JsonObject clazz : classesOf(request)) {
            grades.add(Store.num(clazz, "grade_id"));
        }
        List<JsonObject> exams = new ArrayList<>();
        for (JsonObject exam : request.store.all("exams")) {
            if (grades.contains(Store.num(exam, "grade_id"))) exams.add(exam);
        }
        exams.sort(Comparator.comparing((JsonObject e) -> Store.str(e, "exam_time")).reversed());
        return exams;
    }

    /**
     * Form: exam. A parent gets the student's score per subject with the class and grade averages
     * and the student's class and grade rank (by total); a teacher gets the averages of the first
     * class, score 0, class_sort 0, and the class's rank in the grade as grade_sort.
     */
    static Object scores(Request request) {
        int examId = request.intParam("exam", 0);
        JsonObject exam = null;
        for (JsonObject e : visibleExams(request)) {
            if (Store.num(e, "id") == examId) exam = e;
        }
        if (exam == null) {
            throw ApiException.bad("考试不存在");
        }
        JsonObject student = isTeacher(request) ? null : studentOf(request);
        long classId = isTeacher(request) ? Store.num(classesOf(request).get(0), "id") : Store.num(student, "class_id");
        Map<Long, JsonObject> gradeSheets = new TreeMap<>();   // student id -> {subject id: score}
        Map<Long, Long> classOfStudent = new TreeMap<>();
        for (JsonObject sheet : request.store.all("scores")) {
            JsonObject s = request.store.byId("students", Store.num(sheet, "student_id"));
            JsonObject clazz = s == null ? null : request.store.byId("classes", Store.num(s, "class_id"));
            if (Store.num(sheet, "exam_id") == examId && clazz != null && Store.num(clazz, "grade_id") == Store.num(exam, "grade_id")) {
                gradeSheets.put(Store.num(s, "id"), sheet.getAsJsonObject("scores"));
                classOfStudent.put(Store.num(s, "id"), Store.num(s, "class_id"));
            }
        }
        JsonObject own = student == null ? null : gradeSheets.get(Store.num(student, "id"));
        List<JsonObject> lists = new ArrayList<>();
        for (JsonObject subject : request.store.all("subjects")) {
            String key = Store.str(subject, "id");
            if (student != null && (own == null || !own.has(key))) continue;
            List<Double> inClass = new ArrayList<>();
            List<Double> inGrade = new ArrayList<>();
            for (Map.Entry<Long, JsonObject> e : gradeSheets.entrySet()) {
                if (!e.getValue().has(key)) continue;
                inGrade.add(e.getValue().get(key).getAsDouble());
                if (classOfStudent.get(e.getKey()) == classId) inClass.add(e.getValue().get(key).getAsDouble());
            }
            if (inGrade.isEmpty()) continue;
            JsonObject row = new JsonObject();
            row.addProperty("subject_name", Store.str(subject, "name"));
            row.addProperty("score", own == null ? 0 : own.get(key).getAsDouble());
            row.addProperty("class_avg", average(inClass));
            row.addProperty("grade_avg", average(inGrade));
            lists.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("class_sort", own == null ? 0 : rank(gradeSheets, classOfStudent, Store.num(student, "id"), classId));
        data.addProperty("grade_sort", own != null ? rank(gradeSheets, classOfStudent, Store.num(student, "id"), null)
                : student == null ? classRank(gradeSheets, classOfStudent, classId) : 0);
        data.add("lists", array(lists));
        return data;
    }

    private static double total(JsonObject sheet) {
        double total = 0;
        for (Map.Entry<String, JsonElement> e : sheet.entrySet()) total += e.getValue().getAsDouble();
        return total;
    }

    /** 1 + how many students (of the class, or of the grade when classId is null) scored a higher total. */
    private static int rank(Map<Long, JsonObject> sheets, Map<Long, Long> classes, long studentId, Long classId) {
        double mine = total(sheets.get(studentId));
        int rank = 1;
        for (Map.Entry<Long, JsonObject> e : sheets.entrySet()) {
            if ((classId == null || classes.get(e.getKey()).equals(classId)) && total(e.getValue()) > mine) rank++;
        }
        return rank;
    }

    /** 1 + how many classes of the grade have a higher average total; 0 when the class has no scores. */
    private static int classRank(Map<Long, JsonObject> sheets, Map<Long, Long> classes, long classId) {
        Map<Long, List<Double>> totals = new TreeMap<>();
        for (Map.Entry<Long, JsonObject> e : sheets.entrySet()) {
            totals.computeIfAbsent(classes.get(e.getKey()), c -> new ArrayList<>()).add(total(e.getValue()));
        }
        if (!totals.containsKey(classId)) return 0;
        double mine = average(totals.get(classId));
        int rank = 1;
        for (List<Double> other : totals.values()) {
            if (average(other) > mine) rank++;
        }
        return rank;
    }

    private static double average(List<Double> values) {
        double sum = 0;
        for (double v : values) sum += v;
        return values.isEmpty() ? 0 : Math.round(sum / values.size() * 10) / 10.0;
    }

    /** The week timetable of the caller's (first) class: [{start_time, end_time, monday..friday}], by start time. */
    static Object schedule(Request request) {
        long classId = Store.num(classesOf(request).get(0), "id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : request.store.all("schedules")) {
            if (Store.num(row, "class_id") == classId) {
                rows.add(pick(row, "start_time", "end_time", "monday", "tuesday", "wednesday", "thursday", "friday"));
            }
        }
        rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "start_time")));
        return rows;
    }

    /** Form: test (unused). The study circle's menu groups: [{name, children [{name, icon, url}]}]. */
    static Object studyMenus(Request request) {
        List<JsonObject> menus = new ArrayList<>();
        for (JsonObject menu : request.store.all("study_menus")) {
            menus.add(pick(menu, "name", "children"));
        }
        return menus;
    }

    /** Form: url, one of the menus' entries. Data: that url signed in for the caller (a string). */
    static Object studyLogin(Request request) {
        String url = request.require("url", "链接为空");
        for (JsonObject menu : request.store.all("study_menus")) {
            for (JsonElement child : menu.getAsJsonArray("children")) {
                if (url.equals(Store.str(child.getAsJsonObject(), "url"))) {
                    return url + (url.contains("?") ? "&" : "?") + "uid=" + Store.num(request.user(), "id")
                            + "&sign=" + Integer.toHexString((url + Store.num(request.user(), "id")).hashCode());
                }
            }
        }
        throw ApiException.bad("链接无效");
    }

    // ---- shared by the card's endpoints ----

    static boolean isTeacher(Request request) {
        return Store.num(request.user(), "type") == AuthEndpoints.TEACHER;
    }

    /** A parent's student. */
    static JsonObject studentOf(Request request) {
        return request.store.byId("students", Store.num(request.user(), "student_id"));
    }

    /** The caller's classes: a teacher's (teacher_id), a parent's student's; at least one, or a 400. */
    static List<JsonObject> classesOf(Request request) {
        List<JsonObject> classes = new ArrayList<>();
        if (isTeacher(request)) {
            for (JsonObject clazz : request.store.all("classes")) {
                if (Store.num(clazz, "teacher_id") == Store.num(request.user(), "id")) classes.add(clazz);
            }
        } else {
            JsonObject clazz = request.store.byId("classes", Store.num(studentOf(request), "class_id"));
            if (clazz != null) classes.add(clazz);
        }
        if (classes.isEmpty()) {
            throw ApiException.bad("未加入班级");
        }
        return classes;
    }

    static List<Long> classIds(Request request) {
        List<Long> ids = new ArrayList<>();
        for (JsonObject clazz : classesOf(request)) {
            ids.add(Store.num(clazz, "id"));
        }
        return ids;
    }

    /** The records of a kind that belong to the caller's school. */
    private static List<JsonObject> ofSchool(Request request, String kind) {
        long school = SchoolEndpoints.schoolOf(request.store, request.user());
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject record : request.store.all(kind)) {
            if (Store.num(record, "school_id") == school) records.add(record);
        }
        return records;
    }

    /** The record of the caller's school with this id; null, or a 400 with the message when one is given. */
    private static JsonObject ownRecord(Request request, String kind, long id, String message) {
        for (JsonObject record : ofSchool(request, kind)) {
            if (Store.num(record, "id") == id) return record;
        }
        if (message != null) throw ApiException.bad(message);
        return null;
    }

    /** The matching records, newest create_time first. */
    private static List<JsonObject> newest(Store store, String kind, Predicate<JsonObject> test) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject record : store.all(kind)) {
            if (test.test(record)) records.add(record);
        }
        records.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "create_time")).reversed());
        return records;
    }

    /** The page the "page" field asks for (from 1, PAGE_SIZE a page; past the end: empty). */
    private static List<JsonObject> page(Request request, List<JsonObject> records) {
        int page = request.intParam("page", 1);
        if (page < 1) {
            throw ApiException.bad("页码错误");
        }
        int from = Math.min((page - 1) * PAGE_SIZE, records.size());
        return records.subList(from, Math.min(from + PAGE_SIZE, records.size()));
    }

    private static JsonObject pageOf(List<JsonObject> lists) {
        JsonObject data = new JsonObject();
        data.add("lists", array(lists));
        return data;
    }

    /** The "day" field, "yyyy-MM-dd", or a 400. */
    static LocalDate day(Request request) {
        try {
            return LocalDate.parse(request.require("day", "请选择日期"));
        } catch (DateTimeParseException e) {
            throw ApiException.bad("日期格式错误");
        }
    }

    /** A record's day: its "date", or today plus its "day_offset" (seed records). */
    static LocalDate dateOf(JsonObject record) {
        return record.has("date") ? LocalDate.parse(Store.str(record, "date"))
                : LocalDate.now().plusDays(Store.num(record, "day_offset"));
    }

    /** A copy of the fields the record has. */
    static JsonObject pick(JsonObject from, String... fields) {
        JsonObject picked = new JsonObject();
        for (String field : fields) {
            if (from.has(field)) picked.add(field, from.get(field).deepCopy());
        }
        return picked;
    }

    static JsonArray array(List<JsonObject> records) {
        JsonArray array = new JsonArray();
        for (JsonObject record : records) array.add(record);
        return array;
    }
}
