/*
 * Drives the parent's and the teacher's profile screens and the edit screens they open: avatar,
 * nickname, password, payment account and withdraw. Each test then checks the account fields saved
 * in the backend store. parentProfile opens the parent's profile from the mine tab and waits for
 * its info list to get rows; row, labels and the local texts then read that list as "|"-joined row
 * texts. The avatar tests go through pickPicture, which writes a file, picks it in the file picker
 * and hands the result back to the profile screen; failedUploadSavesNoAvatar stops oss before that
 * pick.
 */
package www.school.personal;

import android.view.View;
import android.widget.EditText;

import com.fenvero.yunmall.core.util.CommonUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import stubs.backend.Store;
import www.school.login.view.LoginActivity;
import www.school.personal.view.activity.ModifyAccountActivity;
import www.school.personal.view.activity.ModifyNicknameActivity;
import www.school.personal.view.activity.ModifyPasswordActivity;
import www.school.personal.view.activity.ParentPersonInfoActivity;
import www.school.personal.view.activity.TeacherPersonInfoActivity;
import www.school.personal.view.activity.WithdrawActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ProfileTest extends PersonalTestBase {

    private JsonObject parent() {
        // Account 1 is the account the parent logs in as, so the tests read the saved edits from
        // it.
        return backend.store.byId("accounts", 1);
    }

    private ParentPersonInfoActivity parentProfile() throws Exception {
        click(mine(false).findViewById(R.id.rl_portrait));
        ParentPersonInfoActivity profile = follow(ParentPersonInfoActivity.class);
        // The list may not exist yet when the activity starts, so the wait checks both that it is
        // there and that it has a first row.
        waitUntil(() -> profile.findViewById(R.id.rv_person_info) != null
                && !rows(profile.findViewById(R.id.rv_person_info)).isEmpty());
        return profile;
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void parentSeesRowsAndChangesAvatarAndNickname() throws Exception {
        ParentPersonInfoActivity profile = parentProfile();
        // Each row becomes one "label|value" line, so every expected pair below is checked with a
        // single contains.
        String rows = texts(profile);
        for (String shown : new String[] {"学校|阳光实验小学", "学号|20190302", "昵称|小明家长", "姓名|李小明",
                "班级|三年级(2)班", "班主任|王丽", "联系方式|13800000002"}) {
            assertTrue(rows, rows.contains(shown));
        }
        // the school can't be edited: its row hides the arrow, and its value stays clear of the label
        View school = row(profile.findViewById(R.id.rv_person_info), "学校");
        assertEquals(View.GONE, school.findViewById(R.id.iv_right_arrow).getVisibility());
        // rows() lays out the list before this line, so left and right are real positions; the
        // value must begin to the right of where the label ends.
        assertTrue(school.findViewById(R.id.tv_item_name).getLeft() > school.findViewById(R.id.tv_item_title).getRight());

        click(profile, R.id.ll_my_photo);
        pickPicture(profile, "me.png");
        // The profile finishes only after a save, so waiting for that makes sure the store is read
        // after the update.
        waitUntil(profile::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        String url = Store.str(parent(), "head_img");
        assertTrue(url, url.endsWith("/me.png"));
        // Reading the saved URL back with the "\A" delimiter gives the whole body, which must
        // equal the bytes pickPicture wrote.
        try (InputStream in = new URL(url).openStream()) {
            assertEquals("png bytes", new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next());
        }

        // The first profile has finished, so a fresh one is opened for the nickname edit.
        profile = parentProfile();
        click(row(profile.findViewById(R.id.rv_person_info), "昵称").findViewById(R.id.rl_item_option));
        ModifyNicknameActivity nickname = follow(ModifyNicknameActivity.class);
        type(nickname, R.id.et_nickname, "明明妈妈");
        click(nickname, R.id.tv_right_title);
        waitUntil(nickname::isFinishing);
        assertEquals("明明妈妈", Store.str(parent(), "nickname"));
    }

    @Test
    public void newPasswordSendsBackToLoginWhereOnlyItWorks() throws Exception {
        click(parentProfile(), R.id.tv_right_title);
        ModifyPasswordActivity password = follow(ModifyPasswordActivity.class);
        type(password, R.id.edt_pwd_origin, PARENT_PASSWORD);
        type(password, R.id.edt_pwd_new, "abc12345");
        type(password, R.id.edt_pwd_new_ensure, "abc12345");
        click(password, R.id.btn_ensure_modify);
        waitUntil(password::isFinishing);
        // The change logs the user out: the token is emptied and the login screen opens.
        assertEquals("", CommonUtil.getLoginToken());
        follow(LoginActivity.class);

        login(false, PARENT_DEVICE, PARENT_PASSWORD);
        // The old password now gets 密码错误 and no token, while the new one logs in.
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", CommonUtil.getLoginToken());
        login(false, PARENT_DEVICE, "abc12345");
        waitUntil(() -> !CommonUtil.getLoginToken().isEmpty());
    }

    @Test
    public void teacherSetsTheAlipayAccountAndOpensWithdrawFromTheBalance() throws Exception {
        click(mine(true).findViewById(R.id.rl_portrait));
        TeacherPersonInfoActivity profile = follow(TeacherPersonInfoActivity.class);
        // The teacher's rows fill in after a request, so the test waits for the teacher number
        // before it reads them.
        waitUntil(() -> texts(profile).contains("T2010007"));
        assertTrue(texts(profile).contains("所属部门|语文教研组"));

        click(row(profile.findViewById(R.id.rv_person_info), "支付宝账号").findViewById(R.id.rl_item_option));
        ModifyAccountActivity account = follow(ModifyAccountActivity.class);
        type(account, R.id.et_account, "wl2020@example.com");
        click(account, R.id.tv_right_title);
        waitUntil(account::isFinishing);
        // Account 2 is the teacher's, and the typed account is saved as its pay_account.
        assertEquals("wl2020@example.com", Store.str(backend.store.byId("accounts", 2), "pay_account"));

        click(row(profile.findViewById(R.id.rv_person_info), "当前余额").findViewById(R.id.rl_item_option));
        // The balance shown is the teacher's stored 128.5, which WithdrawTest also relies on.
        assertEquals("128.5", text(follow(WithdrawActivity.class), R.id.tv_my_balance));
    }

    @Test
    public void emptyNicknameAndBadPasswordsAreRefused() throws Exception {
        ParentPersonInfoActivity profile = parentProfile();
        click(row(profile.findViewById(R.id.rv_person_info), "昵称").findViewById(R.id.rl_item_option));
        ModifyNicknameActivity nickname = follow(ModifyNicknameActivity.class);
        // A nickname of only spaces counts as empty: the toast shows at once and the screen stays
        // open.
        type(nickname, R.id.et_nickname, "   ");
        click(nickname, R.id.tv_right_title);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(nickname.isFinishing());

        click(profile, R.id.tv_right_title);
        ModifyPasswordActivity password = follow(ModifyPasswordActivity.class);
        // Each row is the old password, the new one, the confirmation and the expected toast: 5
        // characters is below the 6–16 range, 17 is above it, the confirmation differs, or the old
        // password is wrong.
        String[][] cases = {
                {"", "abc12345", "abc12345", "原始密码不能为空"},
                {PARENT_PASSWORD, "abc12", "abc12", "密码长度需要在6-16位"},
                {PARENT_PASSWORD, "abcdefghijklmnopq", "abcdefghijklmnopq", "密码长度需要在6-16位"},
                {PARENT_PASSWORD, "abc12345", "abc12346", "确认密码和新密码需要一致"},
                {"wrong-old", "abc12345", "abc12345", "原始密码错误"}};
        for (String[] c : cases) {
            type(password, R.id.edt_pwd_origin, c[0]);
            type(password, R.id.edt_pwd_new, c[1]);
            type(password, R.id.edt_pwd_new_ensure, c[2]);
            click(password, R.id.btn_ensure_modify);
            // Every case waits for its own toast, so a toast left over from the case before can't
            // pass it.
            waitUntil(() -> c[3].equals(ShadowToast.getTextOfLatestToast()));
        }
        // No case changed the stored password or closed the screen.
        assertEquals(PARENT_PASSWORD, Store.str(parent(), "password"));
        assertFalse(password.isFinishing());
    }

    @Test
    public void failedUploadSavesNoAvatar() throws Exception {
        ParentPersonInfoActivity profile = parentProfile();
        click(profile, R.id.ll_my_photo);
        // oss is stopped before the pick, so the upload that the pick starts fails.
        oss.stop();
        pickPicture(profile, "lost.png");
        waitUntil(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failed upload leaves head_img as it was and the profile stays open.
        assertEquals("", Store.str(parent(), "head_img"));
        assertFalse(profile.isFinishing());
    }

    private static String texts(android.app.Activity screen) {
        // Joins the info list's row labels with newlines, one line per row, for the contains
        // checks.
        return String.join("\n", labels(screen.findViewById(R.id.rv_person_info)));
    }
}
