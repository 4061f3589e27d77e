// Part of the backend stand-in (stands in for the school app's HTTP API): the school's own lists
// (subjects, grades and classes, textbooks, the other schools) that the publishing and filtering
// screens pick from.
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * "subjects" records: {id, school_id, name}; "grades": {id, school_id, name}; "classes": {id,
 * grade_id, name, teacher_id}; "textbooks": {id, name} (shared by all schools); "schools": {id, name}.
 */
final class SchoolEndpoints {

    static void register(Backend backend) {
        backend.authed("subject", SchoolEndpoints::subjects);
        backend.authed("grade", SchoolEndpoints::grades);
        backend.authed("public/school", SchoolEndpoints::otherSchools);
        backend.authed("public/grade", r -> ofSchool(r.store, "grades", schoolParam(r)));
        backend.authed("public/subject", r -> ofSchool(r.store, "subjects", schoolParam(r)));
        backend.authed("public/textbook", r -> idNames(r.store.all("textbooks")));
    }

    /** The subjects of the caller's school: [{id, name}]. */
    static Object subjects(Request request) {
        return ofSchool(request.store, "subjects", schoolOf(request.store, request.user()));
    }

    /** Form: pid. 0: the grades of the caller's school; a grade of it: that grade's classes. [{id, name}] */
    static Object grades(Request request) {
        long school = schoolOf(request.store, request.user());
        int pid = request.intParam("pid", -1);
        if (pid < 0) {
            throw ApiException.bad("请选择年级");
        }
        if (pid == 0) {
            return ofSchool(request.store, "grades", school);
        }
        JsonObject grade = request.store.byId("grades", pid);
        if (grade == null || Store.num(grade, "school_id") != school) {
            throw ApiException.bad("年级不存在");
        }
        List<JsonObject> classes = new ArrayList<>();
        for (JsonObject clazz : request.store.all("classes")) {
            if (Store.num(clazz, "grade_id") == pid) classes.add(clazz);
        }
        return idNames(classes);
    }

    /** The schools other than the caller's (the search filter of the other-schools tab): [{id, name}]. */
    static Object otherSchools(Request request) {
        long own = schoolOf(request.store, request.user());
        List<JsonObject> schools = new ArrayList<>();
        for (JsonObject school : request.store.all("schools")) {
            if (Store.num(school, "id") != own) schools.add(school);
        }
        return idNames(schools);
    }

    /** Form: school, an existing school's id; blank means the caller's own school. */
    private static long schoolParam(Request request) {
        int school = request.intParam("school", 0);
        if (school == 0) {
            return schoolOf(request.store, request.user());
        }
        if (request.store.byId("schools", school) == null) {
            throw ApiException.bad("学校不存在");
        }
        return school;
    }

    /** The records of a kind that belong to the school, as [{id, name}]. */
    private static List<JsonObject> ofSchool(Store store, String kind, long school) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject record : store.all(kind)) {
            if (Store.num(record, "school_id") == school) records.add(record);
        }
        return idNames(records);
    }

    static List<JsonObject> idNames(List<JsonObject> records) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject record : records) {
            items.add(idName(record));
        }
        return items;
    }

    /** {id, name} of a record, null for no record. */
    static JsonObject idName(JsonObject record) {
        if (record == null) {
            return null;
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", Store.num(record, "id"));
        item.addProperty("name", Store.str(record, "name"));
        return item;
    }

    /** The school of an account: a teacher's own, a parent's through the student's class. */
    static long schoolOf(Store store, JsonObject account) {
        if (account.has("school_id")) {
            return Store.num(account, "school_id");
        }
        return Store.num(store.byId("grades", Store.num(classOf(store, account), "grade_id")), "school_id");
    }

    /** A parent's student's class record (null for a teacher). */
    static JsonObject classOf(Store store, JsonObject account) {
        JsonObject student = store.byId("students", Store.num(account, "student_id"));
        return store.byId("classes", Store.num(student, "class_id"));
    }
}
