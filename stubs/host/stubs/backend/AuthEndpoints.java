// Part of the backend stand-in (stands in for the school app's HTTP API): the auth/ endpoints,
// login by device number (parent, type 4) or username (teacher, type 3), and the profile.
package stubs.backend;

import com.google.gson.JsonNull;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Accounts are the "accounts" records of seed.json: a parent {id, type 4, device_no, password,
 * student_id, nickname, head_img, is_vip, vip_time}, a teacher {id, type 3, username, password,
 * school_id, name, nickname, sex, number, mobile, head_img, pay_account, money, department,
 * position}. They are mutable: a later endpoint changes a password with
 * request.user().addProperty("password", newPassword), and the next login checks the new one.
 */
final class AuthEndpoints {
    static final int TEACHER = 3;
    static final int PARENT = 4;

    static void register(Backend backend) {
        backend.open("auth/login", AuthEndpoints::login);
        backend.authed("auth/info", AuthEndpoints::info);
    }

    /** Form: device_no (parent) or username (teacher), password, type. Data: {access_token}. */
    static Object login(Request request) {
        int type = request.intParam("type", 0);
        if (type != TEACHER && type != PARENT) {
            throw ApiException.bad("请选择登录身份");
        }
        String name = request.param("device_no") != null ? request.param("device_no")
                : request.require("username", type == PARENT ? "请输入设备号" : "请输入账号");
        String password = request.require("password", "请输入密码");
        JsonObject account = request.store.first("accounts",
                a -> name.equals(Store.str(a, "device_no")) || name.equals(Store.str(a, "username")));
        if (account == null) {
            throw ApiException.bad(type == PARENT ? "设备号不存在" : "账号不存在");
        }
        if (Store.num(account, "type") != type) {
            throw ApiException.bad(type == PARENT ? "该账号不是家长账号，请选择教师登录" : "该账号不是教师账号，请选择家长登录");
        }
        if (!password.equals(Store.str(account, "password"))) {
            throw ApiException.bad("密码错误");
        }
        JsonObject data = new JsonObject();
        data.addProperty("access_token", request.store.issueToken(account));
        return data;
    }

    /** The caller's profile in the shape of the app's XKPersonBean. */
    static Object info(Request request) {
        JsonObject account = request.user();
        return Store.num(account, "type") == TEACHER
                ? teacherProfile(request.store, account) : parentProfile(request.store, account);
    }

    /** A parent sees the student's card: the id is the student's, as are name, number, class. */
    private static JsonObject parentProfile(Store store, JsonObject account) {
        JsonObject student = store.byId("students", Store.num(account, "student_id"));
        JsonObject clazz = store.byId("classes", Store.num(student, "class_id"));
        JsonObject grade = store.byId("grades", Store.num(clazz, "grade_id"));
        JsonObject school = store.byId("schools", Store.num(grade, "school_id"));
        JsonObject teacher = store.byId("accounts", Store.num(clazz, "teacher_id"));
        JsonObject profile = new JsonObject();
        copy(profile, student, "id", "name", "sex", "number", "register_time");
        copy(profile, account, "device_no", "nickname", "head_img", "is_vip", "vip_time");
        profile.add("school", pick(school, "id", "name"));
        profile.add("grade", pick(grade, "id", "name"));
        profile.add("class_alias", pick(clazz, "id", "name"));
        profile.add("teacher", pick(teacher, "id", "name", "mobile"));
        return profile;
    }

    /** A teacher's own data sits under "staff"; id, money and school at the top. */
    private static JsonObject teacherProfile(Store store, JsonObject account) {
        JsonObject profile = new JsonObject();
        copy(profile, account, "id", "money");
        profile.add("school", pick(store.byId("schools", Store.num(account, "school_id")), "id", "name"));
        profile.add("staff", pick(account, "name", "nickname", "sex", "number", "mobile", "head_img",
                "pay_account", "department", "position"));
        return profile;
    }

    private static void copy(JsonObject to, JsonObject from, String... fields) {
        for (String field : fields) {
            if (from != null && from.has(field)) {
                to.add(field, from.get(field).deepCopy());
            }
        }
    }

    private static JsonElement pick(JsonObject from, String... fields) {
        if (from == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject picked = new JsonObject();
        copy(picked, from, fields);
        return picked;
    }
}
