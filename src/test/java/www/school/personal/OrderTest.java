/*
 * Drives the order list and order detail screens through the UI and checks both what they show and
 * what they write to the "orders" records of the test backend's store. Each test starts with
 * openOrders, which sets the orders field that tab, shows and page all read. tab taps a tab header
 * and hands off to shows, which finds that tab's pager fragment by its tag and polls until the
 * count of order rows matches. payInDialog confirms the pay dialog and waits for the
 * unfinished-payment toast. course adds a course record so that buying again has a course to point
 * to.
 */
package www.school.personal;

import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.backend.Store;
import www.school.personal.view.activity.MyOrderActivity;
import www.school.personal.view.activity.MyOrderDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class OrderTest extends PersonalTestBase {
    /**
     * Null until openOrders sets it, so every helper that reads it needs openOrders to run first.
     */
    private MyOrderActivity orders;

    private void openOrders() throws Exception {
        menu(mine(false), "我的订单");
        // follow is handed MyOrderActivity, and the activity it answers is kept for the page
        // lookups below.
        orders = follow(MyOrderActivity.class);
    }

    /** Shows the tab (全部, 待付款, 已取消, 已完成) and waits for its first page. */
    private RecyclerView tab(int index, int rows) {
        TabLayout tabs = orders.findViewById(R.id.tl_order_tabs);
        // A TabLayout keeps its tab views inside its single first child, the tab strip, so the
        // strip's child at index is the tab header to tap.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(index));
        return shows(index, rows);
    }

    /** Waits until the tab's page (loaded, maybe beside the shown one) lists that many orders. */
    private RecyclerView shows(int index, int rows) {
        // The list is looked up on the page's own view, because each tab has its own fragment and
        // list with the same id.
        RecyclerView list = page(index).findViewById(R.id.rv_order_info);
        waitUntil(() -> orderRows(list).size() == rows);
        return list;
    }

    /** The view of the order tab's page (FragmentPagerAdapter tags its pages by position). */
    private View page(int index) {
        // Only pages the pager has already created are found by this tag, "android:switcher:<pager
        // id>:<position>"; shows relies on that when it waits for a page beside the selected one.
        return orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_order + ":" + index).getView();
    }

    private static List<View> orderRows(RecyclerView list) {
        List<View> rows = rows(list);
        // Keeps only rows that carry an order number view, so any other laid-out row never counts
        // toward the totals that the waits compare.
        rows.removeIf(row -> row.findViewById(R.id.tv_order_number) == null);
        return rows;
    }

    private static View order(RecyclerView list, String number) {
        // row matches by substring of a row's "|"-joined texts and takes the first row that
        // matches, so the "订单编号:" prefix keeps a bare number from matching the wrong field.
        return row(list, "订单编号:" + number);
    }

    private JsonObject stored(long id) {
        // Reads the record straight from the backend store; after a delete it answers null, which
        // the cancel test asserts.
        return backend.store.byId("orders", id);
    }

    private static void payInDialog() {
        // The dialog may appear only after a request, so the test polls until the newest dialog is
        // a showing AlertDialog before it taps the positive button.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The course an order buys, as the course screens keep it (added unless already there). */
    private void course(long id, String name, String price) {
        // Adds the course only when the id is missing, so calling this twice, or for a course
        // already stored, leaves one record.
        if (backend.store.byId("courses", id) == null) {
            JsonObject course = new JsonObject();
            course.addProperty("id", id);
            course.addProperty("name", name);
            course.addProperty("price", price);
            backend.store.all("courses").add(course);
        }
    }

    @Test
    public void ordersShowByStateAndPage() throws Exception {
        openOrders();
        // 全部 shows a first page of 10 orders, and loading more adds exactly one, which makes 11.
        RecyclerView all = tab(0, 10);
        assertTrue(labels(all).get(0).contains("三年级数学应用题专项卷"));
        ((SmartRefreshLayout) page(0).findViewById(R.id.sm_refresh)).autoLoadMore();
        waitUntil(() -> orderRows(all).size() == 11);
        assertTrue(labels(all).get(10).contains("交易成功"));

        // Each label is the row's visible texts joined by "|", so a row starts with its number and
        // then its state text.
        assertTrue(labels(tab(1, 6)).get(0).startsWith("订单编号:20240902100011|等待付款"));
        assertTrue(labels(tab(2, 3)).get(2).startsWith("订单编号:20240902100003|关闭交易"));
        assertTrue(labels(tab(3, 2)).get(1).startsWith("订单编号:20240902100001|交易成功"));
        // 全部's view was dropped on the way: made again, it shows its first page
        assertTrue(labels(tab(0, 10)).get(0).contains("三年级数学应用题专项卷"));
    }

    @Test
    public void cancelDeletePayAndBuyAgainFromTheList() throws Exception {
        openOrders();
        RecyclerView unpaid = tab(1, 6);
        // The 已取消 page sits beside 待付款 and loads with it; waiting for its 3 rows here means the 4
        // rows seen after the refresh below come from that refresh.
        shows(2, 3);
        click(order(unpaid, "20240902100011").findViewById(R.id.tv_cancel_order));
        waitUntil(() -> orderRows(unpaid).size() == 5);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // 2 is the status that the cancel stores; order 3, which lists under 已取消, is asserted to
        // have it too at the end.
        assertEquals(2, Store.num(stored(11), "status"));

        click(order(unpaid, "20240902100010").findViewById(R.id.tv_payment_order));
        payInDialog();
        // The payment ends unfinished, and the order is asserted at status 0 afterwards.
        assertEquals(0, Store.num(stored(10), "status"));

        tab(2, 3);
        ((SmartRefreshLayout) page(2).findViewById(R.id.sm_refresh)).autoRefresh();
        RecyclerView closed = shows(2, 4);
        click(order(closed, "20240902100011").findViewById(R.id.tv_delete_order));
        waitUntil(() -> orderRows(closed).size() == 3);
        // The delete removes the row from the list and the record from the store.
        assertNull(stored(11));

        // Buying again needs order 3's course in the courses store, added here if it is missing.
        course(3, "三年级英语 Unit 1 Hello", "5");
        int before = backend.store.all("orders").size();
        click(order(closed, "20240902100003").findViewById(R.id.tv_again_order));
        payInDialog();
        assertEquals(before + 1, backend.store.all("orders").size());
        // The new order is appended at index before; it points at course 3 with status 0, while
        // the old order 3 keeps status 2.
        JsonObject fresh = backend.store.all("orders").get(before);
        assertEquals(3, Store.num(fresh, "course_id"));
        assertEquals(0, Store.num(fresh, "status"));
        assertEquals(2, Store.num(stored(3), "status"));
    }

    @Test
    public void detailShowsTheOrderAndBuyingAgainMakesANewOrder() throws Exception {
        openOrders();
        RecyclerView closed = tab(2, 3);
        click(order(closed, "20240902100003").findViewById(R.id.ll_order_info));
        MyOrderDetailActivity detail = follow(MyOrderDetailActivity.class);
        assertEquals("三年级英语 Unit 1 Hello", text(detail, R.id.tv_orderName));
        assertEquals("20240902100003", text(detail, R.id.tv_order_number));
        assertEquals("已取消", text(detail, R.id.tv_order_status));
        // The total, ￥5, matches the price that course() stores for course 3.
        assertEquals("￥5", text(detail, R.id.tv_goods_total_money));
        assertEquals("再次购买", text(detail, R.id.tv_payment));

        course(3, "三年级英语 Unit 1 Hello", "5");
        int before = backend.store.all("orders").size();
        click(detail, R.id.tv_payment);
        payInDialog();
        assertEquals(before + 1, backend.store.all("orders").size());
        assertEquals(3, Store.num(backend.store.all("orders").get(before), "course_id"));
        assertEquals(2, Store.num(stored(3), "status"));
    }

    @Test
    public void anUnpaidOrdersDetailPaysThatOrder() throws Exception {
        openOrders();
        click(order(tab(1, 6), "20240902100006").findViewById(R.id.ll_order_info));
        MyOrderDetailActivity detail = follow(MyOrderDetailActivity.class);
        assertEquals("待付款", text(detail, R.id.tv_order_status));
        int before = backend.store.all("orders").size();
        click(detail, R.id.tv_payment);
        payInDialog();
        // Paying an unpaid order adds no order, unlike buying again, and leaves order 6 at status
        // 0.
        assertEquals(before, backend.store.all("orders").size());
        assertEquals(0, Store.num(stored(6), "status"));
    }
}
