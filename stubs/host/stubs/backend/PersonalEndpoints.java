// Part of the backend stand-in (stands in for the school app's HTTP API): the personal centre's
// endpoints, the profile changes, the password, the VIP prices and VIP order, my orders, the
// teacher's withdrawals and the feedback.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * "vip_prices" records: a group {id, name, children: [{id, name, months, discount_price,
 * original_price}]}, one group per tab of the recharge screen. "withdrawals": {id, user_id,
 * number, money, status (0 pending, 1 passed, 2 refused), create_time}. "feedbacks": {id,
 * user_id, content, create_time}. Orders are OrderEndpoints' "orders"; my/order lists the ones
 * that bought a course or paper (a VIP order has vip_id instead of course_id and is not listed).
 */
final class PersonalEndpoints {
    static final int PAGE_SIZE = 10;

    static void register(Backend backend) {
        backend.authed("auth/update", PersonalEndpoints::update);
        backend.authed("auth/change/password", PersonalEndpoints::changePassword);
        backend.authed("gankao/vip", r -> vipGroups(r.store));
        backend.authed("gankao/vip/pay", PersonalEndpoints::vipPay);
        backend.authed("my/order", PersonalEndpoints::myOrders);
        backend.authed("my/order/cancel", PersonalEndpoints::cancelOrder);
        backend.authed("my/order/remove", PersonalEndpoints::removeOrder);
        backend.authed("withdraw", PersonalEndpoints::withdrawals);
        backend.authed("withdraw/add", PersonalEndpoints::withdraw);
        backend.authed("feedback/add", PersonalEndpoints::feedback);
    }

    /** Form: any of nickname, head_img (the avatar's url), pay_account (teachers); auth/info shows them. */
    static Object update(Request request) {
        JsonObject account = request.user();
        boolean any = false;
        for (String field : new String[] {"nickname", "head_img", "pay_account"}) {
            if (!request.params.containsKey(field)) {
                continue;
            }
            String value = request.param(field);
            if (value == null) {
                throw ApiException.bad(field.equals("nickname") ? "昵称不能为空"
                        : field.equals("head_img") ? "头像地址不能为空" : "支付宝账户不能为空");
            }
            if (field.equals("pay_account") && Store.num(account, "type") != AuthEndpoints.TEACHER) {
                throw ApiException.bad("只有教师可以设置提现账户");
            }
            any = true;
        }
        if (!any) {
            throw ApiException.bad("没有要修改的内容");
        }
        for (String field : new String[] {"nickname", "head_img", "pay_account"}) {
            if (request.param(field) != null) {
                account.addProperty(field, request.param(field));
            }
        }
        return null;
    }

    /** JSON: password (the old one), new_password (6 to 16 characters); the next login needs the new one. */
    static Object changePassword(Request request) {
        String old = request.require("password", "请输入原始密码");
        String fresh = request.require("new_password", "请输入新密码");
        if (fresh.length() < 6 || fresh.length() > 16) {
            throw ApiException.bad("密码长度需要在6-16位");
        }
        if (!old.equals(Store.str(request.user(), "password"))) {
            throw ApiException.bad("原始密码错误");
        }
        request.user().addProperty("password", fresh);
        return null;
    }

    /** The price groups in the shape of XKVipPriceBean: [{children: [{id, name, discount_price, original_price}]}]. */
    static Object vipGroups(Store store) {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject group : store.all("vip_prices")) {
            JsonArray children = new JsonArray();
            for (JsonElement child : group.getAsJsonArray("children")) {
                children.add(pick(child.getAsJsonObject(), "id", "name", "discount_price", "original_price"));
            }
            JsonObject item = new JsonObject();
            item.add("children", children);
            groups.add(item);
        }
        return groups;
    }

    /** Form: vip_id, a price's id. A new unpaid order of it; answers its pay string as plain text. */
    static Object vipPay(Request request) {
        int vipId = request.intParam("vip_id", 0);
        for (JsonObject group : request.store.all("vip_prices")) {
            for (JsonElement child : group.getAsJsonArray("children")) {
                JsonObject price = child.getAsJsonObject();
                if (Store.num(price, "id") == vipId) {
                    JsonObject order = OrderEndpoints.newOrder(request,
                            Store.str(group, "name") + "VIP " + Store.str(price, "name"), Store.str(price, "discount_price"));
                    order.addProperty("vip_id", vipId);
                    order.addProperty("vip_months", Store.num(price, "months"));
                    return new Backend.Text(OrderEndpoints.payString(order));
                }
            }
        }
        throw ApiException.bad("请选择VIP套餐");
    }

    /** Form: page, status (absent or blank = all, 0 unpaid, 1 paid, 2 closed). Data: {lists} newest first. */
    static Object myOrders(Request request) {
        long user = Store.num(request.user(), "id");
        int status = status(request);
        List<JsonObject> rows = page(request, "orders", o -> Store.num(o, "user_id") == user && o.has("course_id")
                && (status < 0 || Store.num(o, "status") == status), o -> orderRow(request.store, o));
        JsonObject data = new JsonObject();
        data.add("lists", toArray(rows));
        return data;
    }

    /** One order in the shape of XKMyOrderListBean.ListsBean; the course parts come from its course, blank without one. */
    private static JsonObject orderRow(Store store, JsonObject order) {
        JsonObject row = pick(order, "id", "course_id", "name", "number", "order_number", "order_money", "create_time");
        JsonObject state = new JsonObject();
        state.addProperty("id", Store.num(order, "status"));
        row.add("order_status", state);
        JsonObject course = store.byId("courses", Store.num(order, "course_id"));
        row.add("school_info", pick(named(store.byId("schools", Store.num(course, "school_id"))), "name"));
        row.add("subject", named(store.byId("subjects", Store.num(course, "subject_id"))));
        row.add("grade", named(store.byId("grades", Store.num(course, "grade_id"))));
        row.add("textbook", named(store.byId("textbooks", Store.num(course, "textbook_id"))));
        return row;
    }

    /** {id, name} of a record, {id 0, name ""} without one (the order rows read the name unchecked). */
    private static JsonObject named(JsonObject record) {
        JsonObject item = new JsonObject();
        item.addProperty("id", Store.num(record, "id"));
        item.addProperty("name", record == null ? "" : Store.str(record, "name"));
        return item;
    }

    /** Form: id. An unpaid order of the caller becomes closed. */
    static Object cancelOrder(Request request) {
        JsonObject order = OrderEndpoints.ownOrder(request, request.intParam("id", 0));
        if (Store.num(order, "status") != OrderEndpoints.UNPAID) {
            throw ApiException.bad("只有待付款的订单可以取消");
        }
        order.addProperty("status", OrderEndpoints.CLOSED);
        return null;
    }

    /** Form: id. A closed or paid order of the caller is removed (what it bought stays bought). */
    static Object removeOrder(Request request) {
        JsonObject order = OrderEndpoints.ownOrder(request, request.intParam("id", 0));
        if (Store.num(order, "status") == OrderEndpoints.UNPAID) {
            throw ApiException.bad("待付款的订单请先取消");
        }
        request.store.all("orders").remove(order);
        return null;
    }

    /** Form: status (blank = all, 0 pending, 1 passed, 2 refused), page. Data: XKWithdrawBean {currentPage, lists} newest first. */
    static Object withdrawals(Request request) {
        long user = Store.num(request.user(), "id");
        int status = status(request);
        List<JsonObject> rows = page(request, "withdrawals", w -> Store.num(w, "user_id") == user
                && (status < 0 || Store.num(w, "status") == status), w -> {
                    JsonObject row = pick(w, "number", "money", "create_time");
                    JsonObject state = new JsonObject();
                    state.addProperty("id", Store.num(w, "status"));
                    row.add("status", state);
                    return row;
                });
        JsonObject data = new JsonObject();
        data.addProperty("currentPage", request.intParam("page", 1));
        data.add("lists", toArray(rows));
        return data;
    }

    /** JSON: money, at most the teacher's balance ("money" of the account), which it lowers; a pending withdrawal. */
    static Object withdraw(Request request) {
        JsonObject account = request.user();
        if (Store.num(account, "type") != AuthEndpoints.TEACHER) {
            throw ApiException.bad("只有教师可以提现");
        }
        BigDecimal money;
        try {
            money = new BigDecimal(request.require("money", "请输入提现金额"));
        } catch (NumberFormatException e) {
            throw ApiException.bad("提现金额格式错误");
        }
        if (money.signum() <= 0 || money.stripTrailingZeros().scale() > 2) {
            throw ApiException.bad("提现金额需大于0且最多两位小数");
        }
        BigDecimal balance = new BigDecimal(Store.str(account, "money") == null ? "0" : Store.str(account, "money"));
        if (money.compareTo(balance) > 0) {
            throw ApiException.bad("提现金额不能超过余额");
        }
        if (Store.str(account, "pay_account") == null || Store.str(account, "pay_account").isEmpty()) {
            throw ApiException.bad("请先设置支付宝账户");
        }
        account.addProperty("money", balance.subtract(money));
        JsonObject record = new JsonObject();
        long id = request.store.nextId("withdrawals");
        record.addProperty("id", id);
        record.addProperty("user_id", Store.num(account, "id"));
        record.addProperty("number", "TX" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + (100000 + id));
        record.addProperty("money", money.setScale(2).toPlainString());
        record.addProperty("status", 0);
        record.addProperty("create_time", now());
        request.store.all("withdrawals").add(record);
        return null;
    }

    /** JSON: content, the feedback text (blank refused); stored. */
    static Object feedback(Request request) {
        JsonObject record = new JsonObject();
        record.addProperty("content", request.require("content", "请输入反馈内容"));
        record.addProperty("id", request.store.nextId("feedbacks"));
        record.addProperty("user_id", Store.num(request.user(), "id"));
        record.addProperty("create_time", now());
        request.store.all("feedbacks").add(record);
        return null;
    }

    /** The status filter: -1 for none (absent or blank), else 0, 1 or 2. */
    private static int status(Request request) {
        int status = request.intParam("status", -1);
        if (status < -1 || status > 2) {
            throw ApiException.bad("状态参数错误");
        }
        return status;
    }

    /** The matching records of a kind, newest (highest id) first, page "page" (from 1) of PAGE_SIZE, each shaped. */
    static List<JsonObject> page(Request request, String kind, Predicate<JsonObject> test,
                                         Function<JsonObject, JsonObject> shape) {
        int page = request.intParam("page", 1);
        if (page < 1) {
            throw ApiException.bad("页码错误");
        }
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject record : request.store.all(kind)) {
            if (test.test(record)) matching.add(record);
        }
        matching.sort((a, b) -> Long.compare(Store.num(b, "id"), Store.num(a, "id")));
        List<JsonObject> rows = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(matching.size(), page * PAGE_SIZE); i++) {
            rows.add(shape.apply(matching.get(i)));
        }
        return rows;
    }

    static JsonArray toArray(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    private static JsonObject pick(JsonObject from, String... fields) {
        JsonObject picked = new JsonObject();
        for (String field : fields) {
            if (from.has(field)) picked.add(field, from.get(field).deepCopy());
        }
        return picked;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
