/*
 * Opens the About and Feedback entries of the personal menu and checks their screens: About shows
 * fixed title, name and version texts, and Feedback refuses blank text and otherwise stores it in
 * the backend under the sender's id.
 */
package www.school.personal;

import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Store;
import www.school.personal.view.activity.AboutActivity;
import www.school.personal.view.activity.FeedbackActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class AboutFeedbackTest extends PersonalTestBase {

    @Test
    public void aboutShowsTheAppsNameAndVersion() throws Exception {
        menu(mine(false), "关于我们");
        AboutActivity about = follow(AboutActivity.class);
        assertEquals("关于我们", text(about, R.id.tv_center_title));
        assertEquals("小派", text(about, R.id.tv_app_name));
        assertEquals("版本 1.0", text(about, R.id.tv_version));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() throws Exception {
        menu(mine(true), "意见反馈");
        FeedbackActivity feedback = follow(FeedbackActivity.class);
        EditText text = feedback.findViewById(R.id.et_feedback);
        // Spaces only count as empty: the toast is shown, the screen stays open and no feedback
        // row is written.
        text.setText("  ");
        click(feedback, R.id.btn_submit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertEquals(0, backend.store.all("feedbacks").size());

        text.setText("希望增加夜间模式");
        click(feedback, R.id.btn_submit);
        // The screen finishing marks that the server accepted the feedback.
        waitUntil(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = backend.store.all("feedbacks").get(0);
        assertEquals("希望增加夜间模式", Store.str(sent, "content"));
        // mine(true) is the teacher, user 2 in the store, and the row carries that id.
        assertEquals(2, Store.num(sent, "user_id"));
    }
}
