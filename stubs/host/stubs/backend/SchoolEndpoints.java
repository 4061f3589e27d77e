// Part of the backend stand-in (stands in for the school app's HTTP API): the school's own lists
// (subjects, ...) that the publishing and filtering screens pick from.
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * "subjects" records: {id, school_id, name}.
 */
final class SchoolEndpoints {

    static void register(Backend backend) {
        backend.authed("subject", SchoolEndpoints::subjects);
    }

    /** The subjects of the caller's school: [{id, name}]. */
    static Object subjects(Request request) {
        long school = schoolOf(request.store, request.user());
        List<JsonObject> subjects = new ArrayList<>();
        for (JsonObject subject : request.store.all("subjects")) {
            if (Store.num(subject, "school_id") == school) {
                JsonObject item = new JsonObject();
                item.addProperty("id", Store.num(subject, "id"));
                item.addProperty("name", Store.str(subject, "name"));
                subjects.add(item);
            }
        }
        return subjects;
    }

    /** The school of an account: a teacher's own, a parent's through the student's class. */
    static long schoolOf(Store store, JsonObject account) {
        if (account.has("school_id")) {
            return Store.num(account, "school_id");
        }
        JsonObject student = store.byId("students", Store.num(account, "student_id"));
        JsonObject clazz = store.byId("classes", Store.num(student, "class_id"));
        return Store.num(store.byId("grades", Store.num(clazz, "grade_id")), "school_id");
    }
}
