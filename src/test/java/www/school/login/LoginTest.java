/*
 * Runs the login screen against the test backend and checks what each attempt leaves behind: the
 * role CommonUtil reports, the stored login token and the toast shown. Every refused attempt is
 * judged the same way, by the token staying an empty string. The last two tests cover a second
 * start, where the stored account is filled in and the stored token leads on to the home screen,
 * and the agreement screen's open and close.
 */
package www.school.login;

import android.widget.CheckBox;
import android.widget.EditText;

import com.fenvero.yunmall.core.util.CommonUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.school.login.view.AgreementActivity;
import www.school.login.view.LoginActivity;
import www.school.schoolcard.view.homeActivity;
import www.school.xiaopai.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTestBase {

    @Test
    public void parentLogsInWithDeviceNumber() throws Exception {
        home(false);
        // home's flag picks the role; with false the stored role is not teacher.
        assertFalse(CommonUtil.isTeacher());
    }

    @Test
    public void teacherLogsInWithAccount() throws Exception {
        home(true);
        assertTrue(CommonUtil.isTeacher());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStoresNoToken() throws Exception {
        login(false, PARENT_DEVICE, "wrong-password");
        // The toast is awaited first, so the token is read only after the refused answer has been
        // handled.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("", CommonUtil.getLoginToken());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("密码"));
        // the right password for the other role is refused too
        login(true, PARENT_DEVICE, PARENT_PASSWORD);
        // A toast wait would pass at once here, since the first refusal's toast is still the
        // latest; settle lets the second answer finish before the token check.
        settle();
        assertEquals("", CommonUtil.getLoginToken());
    }

    @Test
    public void anUnreachableServerIsReportedAndStoresNoToken() throws Exception {
        // With the backend stopped the request fails, so the generic network message is shown in
        // place of a server message.
        backend.stop();
        login(false, PARENT_DEVICE, PARENT_PASSWORD);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("网络请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals("", CommonUtil.getLoginToken());
    }

    @Test
    public void missingFieldsAndUncheckedAgreementAreRefusedOnScreen() throws Exception {
        LoginActivity login = (LoginActivity) startLauncher();
        // Validation runs field by field: each click is refused for the first missing item, device
        // number, then password, then the agreement box.
        click(login, R.id.bt_login);
        assertEquals("请输入设备号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_username)).setText(PARENT_DEVICE);
        click(login, R.id.bt_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_pwd)).setText(PARENT_PASSWORD);
        click(login, R.id.bt_login);
        assertEquals("请勾选用户服务协议", ShadowToast.getTextOfLatestToast());
        // settle before the token check lets any request from the last click finish, so a stored
        // token would show up here.
        settle();
        assertEquals("", CommonUtil.getLoginToken());
    }

    @Test
    public void nextStartFillsTheStoredAccountAndAStoredTokenGoesHome() throws Exception {
        home(true);
        // A second launcher start after home(true) finds the teacher's account, password,
        // agreement tick and role stored by the first login.
        LoginActivity again = (LoginActivity) startLauncher();
        assertEquals(TEACHER_ACCOUNT, ((EditText) again.findViewById(R.id.et_username)).getText().toString());
        assertEquals(TEACHER_PASSWORD, ((EditText) again.findViewById(R.id.et_pwd)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.ck_tc)).isChecked());
        assertTrue(((android.widget.RadioButton) again.findViewById(R.id.rb_teacher)).isChecked());
        follow(homeActivity.class);
    }

    @Test
    public void agreementOpensFromLoginAndGoesBack() throws Exception {
        LoginActivity login = (LoginActivity) startLauncher();
        click(login, R.id.tv_tc);
        AgreementActivity agreement = follow(AgreementActivity.class);
        assertEquals("用户协议", ((android.widget.TextView) agreement.findViewById(R.id.tv_center_title)).getText().toString());
        click(agreement, R.id.iv_back);
        // The back arrow closes the agreement screen.
        assertTrue(agreement.isFinishing());
    }
}
