// Part of the backend stand-in (stands in for the school app's HTTP API): one call as an endpoint
// sees it, its path, its parameters (query, form or JSON body in one map), the caller and the state.
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.Map;

public final class Request {
    public final String path;
    public final Map<String, String> params;
    public final Store store;
    private final JsonObject user;

    Request(String path, Map<String, String> params, JsonObject user, Store store) {
        this.path = path;
        this.params = params;
        this.user = user;
        this.store = store;
    }

    /** The account of the sent token; always set on paths registered with Backend.authed. */
    public JsonObject user() {
        if (user == null) {
            throw new ApiException(401, "请先登录");
        }
        return user;
    }

    /** The parameter, trimmed, or null when absent or blank. */
    public String param(String name) {
        String value = params.get(name);
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    /** The parameter, or a 400 error envelope with the given message when absent or blank. */
    public String require(String name, String message) {
        String value = param(name);
        if (value == null) {
            throw ApiException.bad(message);
        }
        return value;
    }

    /** The parameter as an int, the default when absent, a 400 error when not a number. */
    public int intParam(String name, int defaultValue) {
        String value = param(name);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw ApiException.bad("参数" + name + "格式错误");
        }
    }
}
