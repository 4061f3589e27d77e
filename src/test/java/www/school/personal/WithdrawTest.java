/*
 * Drives the teacher's withdraw screen, opened from the current-balance row of the teacher
 * profile, and the withdraw record screen with its state tabs. It checks the balance, account and
 * records that the backend store keeps for account 2, the teacher. openWithdraw waits for the
 * balance row to read 128.5 before it taps it. withdraw types an amount and taps the submit view.
 */
package www.school.personal;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.backend.Store;
import www.school.personal.view.activity.TeacherPersonInfoActivity;
import www.school.personal.view.activity.WithdrawActivity;
import www.school.personal.view.activity.WithdrawRecordActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WithdrawTest extends PersonalTestBase {

    private WithdrawActivity openWithdraw() throws Exception {
        click(mine(true).findViewById(R.id.rl_portrait));
        TeacherPersonInfoActivity profile = follow(TeacherPersonInfoActivity.class);
        // The row is tapped only after its value has loaded, so the withdraw screen opens with
        // that balance.
        waitUntil(() -> labels(profile.findViewById(R.id.rv_person_info)).contains("当前余额|128.5"));
        click(row(profile.findViewById(R.id.rv_person_info), "当前余额").findViewById(R.id.rl_item_option));
        return follow(WithdrawActivity.class);
    }

    private static void withdraw(WithdrawActivity screen, String money) {
        ((EditText) screen.findViewById(R.id.et_withdraw_money)).setText(money);
        click(screen, R.id.tv_withdraw);
    }

    private JsonObject teacher() {
        return backend.store.byId("accounts", 2);
    }

    @Test
    public void withdrawingLowersTheBalanceAndAddsAPendingRecord() throws Exception {
        WithdrawActivity screen = openWithdraw();
        withdraw(screen, "28.5");
        waitUntil(screen::isFinishing);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        // 128.5 − 28.5 leaves 100.0; the new record, id 4 after the three stored, keeps the amount
        // with two decimals, "28.50", and status 0.
        assertEquals(100.0, Double.parseDouble(Store.str(teacher(), "money")), 0.001);
        JsonObject record = backend.store.byId("withdrawals", 4);
        assertEquals("28.50", Store.str(record, "money"));
        assertEquals(0, Store.num(record, "status"));
    }

    @Test
    public void theTypedAccountIsSent() throws Exception {
        WithdrawActivity screen = openWithdraw();
        String[] sent = new String[1];
        // Replaces the withdraw/add handler to capture the pay_account parameter the screen sends;
        // the screen still finishes afterwards.
        backend.authed("withdraw/add", request -> {
            sent[0] = request.param("pay_account");
            return null;
        });
        ((EditText) screen.findViewById(R.id.et_withdraw_account)).setText("wangli@alipay.example");
        withdraw(screen, "10");
        waitUntil(screen::isFinishing);
        assertEquals("wangli@alipay.example", sent[0]);
    }

    @Test
    public void emptyAndAboveTheBalanceAreRefused() throws Exception {
        WithdrawActivity screen = openWithdraw();
        withdraw(screen, "");
        // The empty amount is refused at once, without a wait, while 128.51, one cent above the
        // balance, is refused only after a wait.
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        withdraw(screen, "128.51");
        waitUntil(() -> "提现金额不能超过余额".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // Neither attempt changed the balance or added to the three withdrawals.
        assertEquals(128.5, Double.parseDouble(Store.str(teacher(), "money")), 0.001);
        assertEquals(3, backend.store.all("withdrawals").size());
    }

    @Test
    public void recordsShowUnderTheirStateTabs() throws Exception {
        menu(mine(true), "提现记录");
        WithdrawRecordActivity records = follow(WithdrawRecordActivity.class);
        TabLayout tabs = records.findViewById(R.id.tl_withdraw_record_tabs);
        // For each tab (all records, then each state) the test checks the first row's number and
        // state and the row count; the first tab lists all 3 records and starts with the same one
        // as the second.
        String[] shown = {"TX20240901100003", "TX20240901100003", "TX20240801100001", "TX20240815100002"};
        String[] state = {"待审核", "待审核", "已通过", "未通过"};
        int[] count = {3, 1, 1, 1};
        for (int i = 0; i < 4; i++) {
            click(((ViewGroup) tabs.getChildAt(0)).getChildAt(i));
            RecyclerView list = records.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.vp_withdraw_record + ":" + i).getView()
                    .findViewById(R.id.rv_withdraw_record_info);
            int rows = count[i];
            // The wait also needs the first row to carry a withdraw number view, so a count made
            // up of other rows doesn't end it.
            waitUntil(() -> rows(list).size() == rows && rows(list).get(0).findViewById(R.id.tv_withdraw_number) != null);
            List<String> labels = labels(list);
            assertTrue(labels.toString(), labels.get(0).startsWith("提现编号:" + shown[i] + "|" + state[i]));
        }
        // Only the last tab's first row is checked to end with 查看原因.
        assertTrue(labels(records.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_withdraw_record + ":3").getView()
                .findViewById(R.id.rv_withdraw_record_info)).get(0).endsWith("查看原因"));
    }
}
