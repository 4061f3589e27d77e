// Part of the backend stand-in (stands in for the school app's HTTP API): ordering a course or a
// paper, the Alipay pay string of an order, and Alipay's return that marks an order paid.
package stubs.backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * "orders" records: {id, user_id, course_id or vip_id, name, order_number, order_money, status
 * (0 unpaid, 1 paid, 2 closed), create_time}. "purchases" records: {user_id, course_id}: what a
 * user has bought, free items at once and paid ones on Alipay's return.
 */
final class OrderEndpoints {
    static final int UNPAID = 0;
    static final int PAID = 1;
    static final int CLOSED = 2;
    private static final Pattern OUT_TRADE_NO = Pattern.compile("out_trade_no\\W+(\\w+)");

    static void register(Backend backend) {
        backend.authed("order/add", OrderEndpoints::add);
        backend.authed("pay/aliPay", OrderEndpoints::payString);
        backend.authed("pay/aliPay/return", OrderEndpoints::payReturn);
    }

    /** JSON: course_id, order_money. A free item is bought at once and its order is paid. */
    static Object add(Request request) {
        JsonObject course = request.store.byId("courses", request.intParam("course_id", 0));
        if (course == null) {
            throw ApiException.bad("商品不存在");
        }
        JsonObject order = newOrder(request, Store.str(course, "name"), Store.str(course, "price"));
        order.addProperty("course_id", Store.num(course, "id"));
        if (Double.parseDouble(Store.str(course, "price")) <= 0) {
            paid(request.store, order);
        }
        return order;
    }

    /** A new unpaid order of the caller, stored. */
    static JsonObject newOrder(Request request, String name, String money) {
        JsonObject order = new JsonObject();
        long id = request.store.nextId("orders");
        order.addProperty("id", id);
        order.addProperty("user_id", Store.num(request.user(), "id"));
        order.addProperty("name", name);
        order.addProperty("order_number", new SimpleDateFormat("yyyyMMdd").format(new Date()) + (100000 + id));
        order.addProperty("number", Store.str(order, "order_number"));
        order.addProperty("order_money", money);
        order.addProperty("status", UNPAID);
        order.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        request.store.all("orders").add(order);
        return order;
    }

    /** Form: id. Answers the order's pay string as plain text, as Alipay's order info. */
    static Object payString(Request request) {
        JsonObject order = ownOrder(request, request.intParam("id", 0));
        if (Store.num(order, "status") != UNPAID) {
            throw ApiException.bad("订单不是待付款状态");
        }
        return new Backend.Text(payString(order));
    }

    static String payString(JsonObject order) {
        return "out_trade_no=" + Store.str(order, "order_number") + "&total_amount=" + Store.str(order, "order_money")
                + "&subject=" + Store.str(order, "name");
    }

    /** Form: Alipay's result (resultStatus, result, memo). Only 9000 pays the order it names. */
    static Object payReturn(Request request) {
        if (!"9000".equals(request.param("resultStatus"))) {
            throw ApiException.bad("支付未完成");
        }
        Matcher matcher = OUT_TRADE_NO.matcher(request.require("result", "支付结果为空"));
        if (!matcher.find()) {
            throw ApiException.bad("支付结果无订单号");
        }
        String number = matcher.group(1);
        JsonObject order = request.store.first("orders", o -> number.equals(Store.str(o, "order_number")));
        if (order == null || Store.num(order, "user_id") != Store.num(request.user(), "id")) {
            throw ApiException.bad("订单不存在");
        }
        paid(request.store, order);
        return AuthEndpoints.info(request);
    }

    static JsonObject ownOrder(Request request, long id) {
        JsonObject order = request.store.byId("orders", id);
        if (order == null || Store.num(order, "user_id") != Store.num(request.user(), "id")) {
            throw ApiException.bad("订单不存在");
        }
        return order;
    }

    /** Marks the order paid and gives the user what it bought: the course, or VIP months. */
    static void paid(Store store, JsonObject order) {
        order.addProperty("status", PAID);
        long user = Store.num(order, "user_id");
        if (order.has("course_id")) {
            JsonObject purchase = new JsonObject();
            purchase.addProperty("user_id", user);
            purchase.addProperty("course_id", Store.num(order, "course_id"));
            store.all("purchases").add(purchase);
        }
        if (order.has("vip_months")) {
            JsonObject account = store.byId("accounts", user);
            Calendar until = Calendar.getInstance();
            until.add(Calendar.MONTH, (int) Store.num(order, "vip_months"));
            account.addProperty("is_vip", 1);
            account.addProperty("vip_time", new SimpleDateFormat("yyyy-MM-dd").format(until.getTime()));
        }
    }

    /** Whether the user has bought the course or paper. */
    static boolean isBought(Store store, long user, long courseId) {
        return store.first("purchases", p -> Store.num(p, "user_id") == user && Store.num(p, "course_id") == courseId) != null;
    }
}
