/*
 * Drives the VIP recharge screen opened from the parent's mine tab. It checks the price rows shown
 * per school-level tab, which row gets bought, and the order a recharge adds to the backend store.
 * openVip sets the vip field that prices, waitForPrices and recharge read, so it runs first.
 * recharge counts the orders, taps recharge, waits for the unfinished-payment toast, checks that
 * exactly one order was added and answers the parent's newest order.
 */
package www.school.personal;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubs.backend.Store;
import www.school.personal.view.activity.VipRechargeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class VipTest extends PersonalTestBase {

    private VipRechargeActivity vip;

    private void openVip() throws Exception {
        click(mine(false).findViewById(R.id.tv_open_vip));
        vip = follow(VipRechargeActivity.class);
    }

    private RecyclerView prices() {
        return vip.findViewById(R.id.rv_vip_price);
    }

    private void waitForPrices(int count) {
        // The adapter is set only once the prices arrive, so the test waits for both the adapter
        // and the expected row count.
        waitUntil(() -> prices().getAdapter() != null && rows(prices()).size() == count);
    }

    /** The newest order of the parent, which recharging makes. */
    private JsonObject lastOrder() {
        JsonObject last = null;
        for (JsonObject order : backend.store.all("orders")) {
            // The loop keeps overwriting, so the last order of user 1 in store order wins; it
            // answers null if there is none.
            if (Store.num(order, "user_id") == 1) last = order;
        }
        return last;
    }

    private JsonObject recharge() {
        int before = backend.store.all("orders").size();
        click(vip, R.id.btn_recharge);
        waitUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, backend.store.all("orders").size());
        return lastOrder();
    }

    @Test
    public void rechargeIsNotPaidAndTheParentStaysANonMember() throws Exception {
        openVip();
        waitForPrices(3);
        assertTrue(labels(prices()).get(0).startsWith("1个月|19.90"));
        click(vip, R.id.tv_status_chuzhong);
        // The 初中 tab shows only its own two rows, each joining the period, the price and a further
        // amount.
        assertEquals(Arrays.asList("3个月|69.90|119.90", "12个月|238.00|478.80"), labels(prices()));
        click(rows(prices()).get(1));

        JsonObject order = recharge();
        // Row 1 of the 初中 group is ordered as vip_id 202; the order stays at status 0 and the
        // parent stays a non-member.
        assertEquals(202, Store.num(order, "vip_id"));
        assertEquals(0, Store.num(order, "status"));
        assertEquals(0, Store.num(backend.store.byId("accounts", 1), "is_vip"));
        vip.finish();
        View tab = home.mSpersonalFrament.getView();
        // onResume is called by hand so the tab reloads the profile and shows the non-member title
        // again.
        home.mSpersonalFrament.onResume();
        waitUntil(() -> "开通如小德VIP会员".equals(text(tab, R.id.tv_vip_title)));
    }

    @Test
    public void aRowIndexOfOneGroupIsNotReusedInAShorterOne() throws Exception {
        openVip();
        waitForPrices(3);
        click(rows(prices()).get(2));
        click(vip, R.id.tv_status_gaozhong);
        assertEquals(1, rows(prices()).size());
        // Row 2 was picked in a three-row group; after the switch the one-row group's only price,
        // 301, is ordered.
        assertEquals(301, Store.num(recharge(), "vip_id"));
    }

    @Test
    public void aTabWhoseGroupTheAnswerLacksShowsNoOtherGroupsPrices() throws Exception {
        // Removes the third stored price entry; the 高中 tab then lists no rows rather than another
        // group's.
        backend.store.all("vip_prices").remove(2);
        openVip();
        waitForPrices(3);
        click(vip, R.id.tv_status_gaozhong);
        assertEquals(0, rows(prices()).size());
    }

    @Test
    public void aTabTappedBeforeThePricesArriveShowsItsGroupAndBuysFromIt() throws Exception {
        View tab = mine(false);
        // Holding the store's monitor keeps any code that synchronizes on the same store waiting
        // until the block ends, so the tab tap can come before the price answer.
        synchronized (backend.store) {
            click(tab.findViewById(R.id.tv_open_vip));
            vip = follow(VipRechargeActivity.class);
            click(vip, R.id.tv_status_chuzhong);
            assertNotNull(vip);
        }
        waitForPrices(2);
        assertEquals(201, Store.num(recharge(), "vip_id"));
    }

    @Test
    public void aFailedRechargeRequestTellsTheUser() throws Exception {
        openVip();
        waitForPrices(3);
        // With the backend stopped, the recharge request fails and the screen shows the retry
        // toast.
        backend.stop();
        click(vip, R.id.btn_recharge);
        waitUntil(() -> "请求失败，稍后重试~".equals(ShadowToast.getTextOfLatestToast()));
    }
}
