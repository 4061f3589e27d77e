// Part of the backend stand-in (stands in for the school app's HTTP API): the school card tab:
// a student's day of track, body temperature, SOS alarms and attendance (the parent's own
// student, a teacher's class and its students), the temperature settings, tips and uploads, and
// the class homework tasks.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Day records carry a "day_offset" from today (seed) or a "date" yyyy-MM-dd (added), a "time"
 * HH:mm and a student_id: "track_points" {place}, "steps" {step}, "temperatures" {id, bbt},
 * "sos_alarms" {id, place, status 0 open / 1 back to normal}, "checks" {lessons [{start_time,
 * end_time, subject, status 1 attended, remark}]}; "tasks" {id, class_id, teacher_id, subject_id, content}
 * carry a class_id instead. "system_settings" {school_id, bt_name [device names], bbt_name
 * offset, bt_name_remark, bbt_name_remark, bbt_high (from it up a temperature is abnormal)};
 * "bbt_tips" {status (1 normal, 0 abnormal), title, content}.
 */
final class CardServiceEndpoints {
    static final int TASK_PAGE_SIZE = 10;
    private static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("HH:mm");

    static void register(Backend backend) {
        backend.authed("student/track/class", r -> classList(r, "track_points", (student, latest) -> new JsonObject()));
        backend.authed("student/track/detail", CardServiceEndpoints::track);
        backend.authed("report/bbt", CardServiceEndpoints::reportTemperature);
        backend.authed("system/setting/info", CardServiceEndpoints::settings);
        backend.authed("system/bbt/tips", CardServiceEndpoints::tips);
        backend.authed("student/bbt/class", r -> classList(r, "temperatures", (student, latest) -> {
            JsonObject row = CardEndpoints.pick(latest, "bbt");
            row.addProperty("hour_time", Store.str(latest, "time"));
            return row;
        }));
        backend.authed("student/bbt/detail", CardServiceEndpoints::temperatures);
        backend.authed("student/sos/class", r -> classList(r, "sos_alarms", (student, latest) -> {
            JsonObject row = place(latest);
            row.addProperty("hour_time", Store.str(latest, "time"));
            return row;
        }));
        backend.authed("student/sos/detail", CardServiceEndpoints::alarms);
        backend.authed("student/sos/status", CardServiceEndpoints::alarmStatus);
        backend.authed("student/check/class", CardServiceEndpoints::checkClass);
        backend.authed("student/check/detail", CardServiceEndpoints::checkDetail);
        backend.authed("task/detail", CardServiceEndpoints::tasks);
        backend.authed("task/add", CardServiceEndpoints::addTask);
    }

    interface Row {
        JsonObject of(JsonObject student, JsonObject latest);
    }

    /** Form: day. The teacher's students with records of the kind that day, by number: [{student, ...row}]. */
    private static Object classList(Request request, String kind, Row row) {
        LocalDate day = CardEndpoints.day(request);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject student : classStudents(request)) {
            List<JsonObject> records = ofDay(request.store, kind, student, day);
            if (!records.isEmpty()) {
                JsonObject item = row.of(student, records.get(0));
                item.add("student", CardEndpoints.pick(student, "id", "name", "number"));
                rows.add(item);
            }
        }
        return rows;
    }

    /** Form: id (a parent's may be left out), day. Data: {step, track [{hour_time, create_time, place {name}}]}, newest first. */
    static Object track(Request request) {
        JsonObject student = visibleStudent(request);
        LocalDate day = CardEndpoints.day(request);
        JsonArray track = new JsonArray();
        for (JsonObject point : ofDay(request.store, "track_points", student, day)) {
            JsonObject item = place(point);
            item.addProperty("hour_time", Store.str(point, "time"));
            item.addProperty("create_time", day + " " + Store.str(point, "time") + ":00");
            track.add(item);
        }
        List<JsonObject> steps = ofDay(request.store, "steps", student, day);
        JsonObject data = new JsonObject();
        data.addProperty("step", steps.isEmpty() ? 0 : Store.num(steps.get(0), "step"));
        data.add("track", track);
        return data;
    }

    /** JSON: device_no (the parent's card), bbt (35 to 42). Stored as the student's reading of now. */
    static Object reportTemperature(Request request) {
        if (CardEndpoints.isTeacher(request)) {
            throw ApiException.bad("仅家长可上报体温");
        }
        if (!request.require("device_no", "校牌号为空").equals(Store.str(request.user(), "device_no"))) {
            throw ApiException.bad("校牌号与账号不符");
        }
        double bbt;
        try {
            bbt = Double.parseDouble(request.require("bbt", "体温为空"));
        } catch (NumberFormatException e) {
            throw ApiException.bad("体温格式错误");
        }
        if (bbt < 35 || bbt > 42) {
            throw ApiException.bad("体温超出范围，请重新测量");
        }
        LocalDateTime now = LocalDateTime.now();
        JsonObject reading = new JsonObject();
        reading.addProperty("id", request.store.nextId("temperatures"));
        reading.addProperty("student_id", Store.num(CardEndpoints.studentOf(request), "id"));
        reading.addProperty("date", now.toLocalDate().toString());
        reading.addProperty("time", now.format(HOUR));
        reading.addProperty("bbt", String.format(Locale.ROOT, "%.1f", bbt));
        request.store.all("temperatures").add(reading);
        return null;
    }

    /** The temperature settings of the caller's school: {bt_name, bbt_name, bt_name_remark, bbt_name_remark}. */
    static Object settings(Request request) {
        return CardEndpoints.pick(setting(request), "bt_name", "bbt_name", "bt_name_remark", "bbt_name_remark");
    }

    /** The tip for the caller's student's newest reading (highest id; the normal tip when none): {title, content}. */
    static Object tips(Request request) {
        JsonObject latest = null;
        if (!CardEndpoints.isTeacher(request)) {
            for (JsonObject reading : request.store.all("temperatures")) {
                if (Store.num(reading, "student_id") == Store.num(CardEndpoints.studentOf(request), "id")
                        && (latest == null || Store.num(reading, "id") > Store.num(latest, "id"))) latest = reading;
            }
        }
        final int key = latest == null || normal(request, latest) ? 1 : 0;
        JsonObject tip = request.store.first("bbt_tips", t -> Store.num(t, "status") == key);
        if (tip == null) {
            throw ApiException.bad("暂无提示");
        }
        return CardEndpoints.pick(tip, "title", "content");
    }

    /** Form: day, id (a parent's may be left out). The day's readings, newest first: [{bbt, hour_time, status {key, val}}]. */
    static Object temperatures(Request request) {
        JsonObject student = visibleStudent(request);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject reading : ofDay(request.store, "temperatures", student, CardEndpoints.day(request))) {
            JsonObject row = CardEndpoints.pick(reading, "bbt");
            row.addProperty("hour_time", Store.str(reading, "time"));
            row.add("status", status(normal(request, reading) ? 1 : 0, normal(request, reading) ? "正常" : "异常"));
            rows.add(row);
        }
        return rows;
    }

    /** Form: id (a parent's may be left out), day. The day's alarms, newest first: [{id, hour_time, place {name}, status {key, val}}]. */
    static Object alarms(Request request) {
        JsonObject student = visibleStudent(request);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject alarm : ofDay(request.store, "sos_alarms", student, CardEndpoints.day(request))) {
            JsonObject row = place(alarm);
            row.addProperty("id", Store.num(alarm, "id"));
            row.addProperty("hour_time", Store.str(alarm, "time"));
            boolean open = Store.num(alarm, "status") == 0;
            row.add("status", status(open ? 0 : 1, open ? "求救中" : "已恢复正常"));
            rows.add(row);
        }
        return rows;
    }

    /** Form: id (an alarm of the teacher's class), status 1. Sets an open alarm back to normal. */
    static Object alarmStatus(Request request) {
        JsonObject alarm = request.store.byId("sos_alarms", request.intParam("id", 0));
        if (alarm == null || !CardEndpoints.isTeacher(request) || !classStudents(request).contains(
                request.store.byId("students", Store.num(alarm, "student_id")))) {
            throw ApiException.bad("求救记录不存在");
        }
        if (request.intParam("status", -1) != 1) {
            throw ApiException.bad("状态错误");
        }
        if (Store.num(alarm, "status") == 1) {
            throw ApiException.bad("该求救已恢复正常");
        }
        alarm.addProperty("status", 1);
        return null;
    }

    /** Form: id (the teacher's own, may be left out), day. Students with checks that day: [{id, name, nickname, number, count}]. */
    static Object checkClass(Request request) {
        String id = request.param("id");
        if (id != null && !id.equals(Store.str(request.user(), "id"))) {
            throw ApiException.bad("无权查看该班级");
        }
        LocalDate day = CardEndpoints.day(request);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject student : classStudents(request)) {
            List<JsonObject> checks = ofDay(request.store, "checks", student, day);
            if (!checks.isEmpty()) {
                JsonObject row = CardEndpoints.pick(student, "id", "name", "number");
                row.addProperty("nickname", "");
                int count = 0;
                for (JsonElement lesson : checks.get(0).getAsJsonArray("lessons")) {
                    if (Store.num(lesson.getAsJsonObject(), "status") != 1) count++;
                }
                row.addProperty("count", count);
                rows.add(row);
            }
        }
        return rows;
    }

    /** Form: id (a parent's may be left out), day. Data: {child [{start_time, end_time, subject, status, remark}]}. */
    static Object checkDetail(Request request) {
        List<JsonObject> checks = ofDay(request.store, "checks", visibleStudent(request), CardEndpoints.day(request));
        JsonObject data = new JsonObject();
        data.add("child", checks.isEmpty() ? new JsonArray() : checks.get(0).getAsJsonArray("lessons").deepCopy());
        return data;
    }

    /**
     * Form (all optional): day (yyyy-MM-dd), page (TASK_PAGE_SIZE a page; all when absent). The
     * tasks of the caller's class(es), newest (highest id) first: [{id, subject_id, subject_name, content,
     * create_time, teacher_name, class_name}].
     */
    static Object tasks(Request request) {
        List<Long> classes = CardEndpoints.classIds(request);
        LocalDate day = request.param("day") == null ? null : CardEndpoints.day(request);
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonObject task : request.store.all("tasks")) {
            if (classes.contains(Store.num(task, "class_id")) && (day == null || day.equals(CardEndpoints.dateOf(task)))) {
                tasks.add(task);
            }
        }
        tasks.sort(Comparator.comparing((JsonObject t) -> Store.num(t, "id")).reversed());
        int page = request.intParam("page", 0);
        if (page < 0) {
            throw ApiException.bad("页码错误");
        }
        if (page > 0) {
            int from = Math.min((page - 1) * TASK_PAGE_SIZE, tasks.size());
            tasks = tasks.subList(from, Math.min(from + TASK_PAGE_SIZE, tasks.size()));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject task : tasks) {
            JsonObject row = CardEndpoints.pick(task, "id", "subject_id", "content");
            row.addProperty("subject_name", Store.str(request.store.byId("subjects", Store.num(task, "subject_id")), "name"));
            row.addProperty("create_time", CardEndpoints.dateOf(task) + " " + Store.str(task, "time") + ":00");
            row.addProperty("teacher_name", Store.str(request.store.byId("accounts", Store.num(task, "teacher_id")), "name"));
            row.addProperty("class_name", Store.str(request.store.byId("classes", Store.num(task, "class_id")), "name"));
            rows.add(row);
        }
        return rows;
    }

    /** JSON: subject [{subject_id, content (6 characters at least)}]. One task per row and class of the teacher. */
    static Object addTask(Request request) {
        if (!CardEndpoints.isTeacher(request)) {
            throw ApiException.bad("仅老师可布置作业");
        }
        JsonArray rows;
        try {
            JsonElement parsed = new Gson().fromJson(request.require("subject", "请选择科目"), JsonElement.class);
            rows = parsed.isJsonArray() ? parsed.getAsJsonArray() : null;
        } catch (JsonParseException e) {
            rows = null;
        }
        if (rows == null || rows.size() == 0) {
            throw ApiException.bad("请选择科目");
        }
        List<Long> subjects = new ArrayList<>();
        for (Object subject : (List<?>) SchoolEndpoints.subjects(request)) {
            subjects.add(Store.num((JsonObject) subject, "id"));
        }
        for (JsonElement row : rows) {
            JsonObject item = row.isJsonObject() ? row.getAsJsonObject() : new JsonObject();
            String subject = Store.str(item, "subject_id");
            if (subject == null || !subject.matches("\\d+") || !subjects.contains(Long.parseLong(subject))) {
                throw ApiException.bad("科目不存在");
            }
            String content = Store.str(item, "content");
            if (content == null || content.trim().isEmpty() || content.length() < 6) {
                throw ApiException.bad("内容至少6个字");
            }
        }
        LocalDateTime now = LocalDateTime.now();
        for (JsonObject clazz : CardEndpoints.classesOf(request)) {
            for (JsonElement row : rows) {
                JsonObject task = new JsonObject();
                task.addProperty("id", request.store.nextId("tasks"));
                task.addProperty("class_id", Store.num(clazz, "id"));
                task.addProperty("teacher_id", Store.num(request.user(), "id"));
                task.addProperty("subject_id", Long.parseLong(Store.str(row.getAsJsonObject(), "subject_id")));
                task.addProperty("content", Store.str(row.getAsJsonObject(), "content"));
                task.addProperty("date", now.toLocalDate().toString());
                task.addProperty("time", now.format(HOUR));
                request.store.all("tasks").add(task);
            }
        }
        return null;
    }

    // ---- helpers ----

    /** The student the "id" field names: a parent's own (also when left out), or one of a teacher's class. */
    private static JsonObject visibleStudent(Request request) {
        if (!CardEndpoints.isTeacher(request)) {
            JsonObject own = CardEndpoints.studentOf(request);
            String id = request.param("id");
            if (id != null && !id.equals(Store.str(own, "id"))) {
                throw ApiException.bad("无权查看该学生");
            }
            return own;
        }
        if (request.param("id") == null) {
            throw ApiException.bad("请选择学生");
        }
        JsonObject student = request.store.byId("students", request.intParam("id", 0));
        if (student == null || !classStudents(request).contains(student)) {
            throw ApiException.bad("学生不存在");
        }
        return student;
    }

    /** The students of the teacher's classes, by number; a 400 for a parent. */
    private static List<JsonObject> classStudents(Request request) {
        if (!CardEndpoints.isTeacher(request)) {
            throw ApiException.bad("仅老师可查看班级");
        }
        List<Long> classes = CardEndpoints.classIds(request);
        List<JsonObject> students = new ArrayList<>();
        for (JsonObject student : request.store.all("students")) {
            if (classes.contains(Store.num(student, "class_id"))) students.add(student);
        }
        students.sort(Comparator.comparing((JsonObject s) -> Store.str(s, "number")));
        return students;
    }

    /** The student's records of the kind on the day, newest time first. */
    private static List<JsonObject> ofDay(Store store, String kind, JsonObject student, LocalDate day) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject record : store.all(kind)) {
            if (Store.num(record, "student_id") == Store.num(student, "id") && day.equals(CardEndpoints.dateOf(record))) {
                records.add(record);
            }
        }
        records.sort(Comparator.comparing((JsonObject r) -> String.valueOf(Store.str(r, "time"))).reversed());
        return records;
    }

    private static JsonObject setting(Request request) {
        long school = SchoolEndpoints.schoolOf(request.store, request.user());
        JsonObject setting = request.store.first("system_settings", s -> Store.num(s, "school_id") == school);
        if (setting == null) {
            throw ApiException.bad("学校未配置测温");
        }
        return setting;
    }

    private static boolean normal(Request request, JsonObject reading) {
        return Double.parseDouble(Store.str(reading, "bbt")) < Double.parseDouble(Store.str(setting(request), "bbt_high"));
    }

    private static JsonObject place(JsonObject record) {
        JsonObject place = new JsonObject();
        place.addProperty("name", Store.str(record, "place"));
        JsonObject row = new JsonObject();
        row.add("place", place);
        return row;
    }

    private static JsonObject status(int key, String val) {
        JsonObject status = new JsonObject();
        status.addProperty("key", key);
        status.addProperty("val", val);
        return status;
    }
}
