/*
 * Checks what the personal centre's "mine" tab shows for a parent and for a teacher, and that
 * logging out from it clears the login token and opens the login screen. Each test gets the tab
 * through mine, which logs in the chosen role and waits until the username is filled in.
 */
package www.school.personal;

import android.view.View;

import com.fenvero.yunmall.core.util.CommonUtil;

import org.junit.Test;

import java.util.Arrays;

import www.school.login.view.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PersonalTabTest extends PersonalTestBase {

    @Test
    public void parentSeesProfileVipOfferAndTheParentMenu() throws Exception {
        View tab = mine(false);
        assertEquals("我的", text(tab, R.id.tv_center_title));
        assertEquals("小明家长", text(tab, R.id.tv_username));
        assertEquals("阳光实验小学", text(tab, R.id.tv_schoolname));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_vip).getVisibility());
        assertEquals("开通如小德VIP会员", text(tab, R.id.tv_vip_title));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_open_vip).getVisibility());
        assertEquals(Arrays.asList("我的消息", "我的订单", "我的收藏", "关于我们", "意见反馈"),
                labels(tab.findViewById(R.id.rl_option)));
    }

    @Test
    public void memberSeesTheDateAndTeacherSeesTeacherRowsWithoutVip() throws Exception {
        // Account 1 is the one the parent tab shows; its VIP fields are set before mine logs in,
        // so the tab reads them on load.
        backend.store.byId("accounts", 1).addProperty("is_vip", 1);
        backend.store.byId("accounts", 1).addProperty("vip_time", "2030-01-31");
        View tab = mine(false);
        assertEquals("已开通VIP会员", text(tab, R.id.tv_vip_title));
        assertEquals("有效期至：2030-01-31", text(tab, R.id.tv_validate_time));
        assertEquals(View.GONE, tab.findViewById(R.id.tv_open_vip).getVisibility());

        // mine(true) logs in again, as the teacher; the VIP row is hidden and two teacher rows
        // join the menu, 7 rows in place of 5.
        tab = mine(true);
        assertEquals("王老师", text(tab, R.id.tv_username));
        assertEquals(View.GONE, tab.findViewById(R.id.rl_vip).getVisibility());
        assertEquals(Arrays.asList("我的消息", "我的订单", "我的收藏", "我的发布", "提现记录", "关于我们", "意见反馈"),
                labels(tab.findViewById(R.id.rl_option)));
    }

    @Test
    public void logOutClearsTheTokenAndOpensLogin() throws Exception {
        View tab = mine(true);
        click(tab.findViewById(R.id.tv_right_title));
        // The log-out tap alone empties the token and finishes the home screen before login opens.
        assertEquals("", CommonUtil.getLoginToken());
        assertTrue(home.isFinishing());
        follow(LoginActivity.class);
    }
}
