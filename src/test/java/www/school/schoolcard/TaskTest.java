/*
 * Robolectric tests for the teacher's homework screens: the task list, the publish form with one
 * row per subject, and the checks the form makes before storing anything. pickSubject and write
 * drive one row of that form, and a row's subject is picked from a dialog list that shows after a
 * loading dialog. The publish test reads the backend store for the saved subject id and then
 * reopens the list to see the new tasks first. The last test only checks that three other screens
 * open with their titles.
 */
package www.school.schoolcard;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenvero.yunmall.projectcore.util.ConvertUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import www.school.schoolcard.view.CampusNoticeActivity;
import www.school.schoolcard.view.MapTrackActivity;
import www.school.schoolcard.view.TeacherCampusNoticeActivity;
import www.school.schoolcard.view.TeacherIssueCampusNoticeActivity;
import www.school.schoolcard.view.TeacherIssueTaskActivity;
import www.school.schoolcard.view.TeacherTaskActivity;
import www.school.schoolcard.view.homeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TaskTest extends CardTestBase {

    /** Homework of three lines. */
    private static final String LONG_TASK = "完成练习册第20页口算题\n订正昨天的错题\n明天早读前交给课代表";

    /** Taps the row's subject, waits for the subject list and picks one. */
    private static void pickSubject(ViewGroup taskRow, int subject) {
        // The dialog showing before the tap is kept so the wait below can tell a newly shown
        // picker from it.
        Object before = ShadowDialog.getLatestDialog();
        click(taskRow.findViewById(R.id.ll_subject));
        // the load view shows first, then the picker
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, subject, subject);
    }

    /**
     * Sets one row's content field directly; no key events are sent.
     */
    private static void write(ViewGroup taskRow, String content) {
        ((EditText) taskRow.findViewById(R.id.et_taskContent)).setText(content);
    }

    @Test
    public void teacherPublishesHomeworkForTwoSubjectsAndSeesItListed() throws Exception {
        homeActivity home = cardTab(true);
        TeacherTaskActivity tasks = enter(home, "作业", TeacherTaskActivity.class);
        // Waits for the two tasks already in the store before the list is read.
        RecyclerView list = loaded(tasks, R.id.rl_tab, 2);
        assertEquals("语文", text(row(list, 0), R.id.tv_subject));
        assertEquals("背诵古诗《静夜思》并默写一遍", text(row(list, 0), R.id.tv_content));

        click(tasks, R.id.tv_right_title);
        TeacherIssueTaskActivity publish = follow(TeacherIssueTaskActivity.class);
        ViewGroup rows = publish.findViewById(R.id.ll_taskContainer);
        // Item 1 of the subject list is 数学, which the next check reads back from the row.
        pickSubject((ViewGroup) rows.getChildAt(0), 1);
        assertEquals("数学", text(rows.getChildAt(0), R.id.tv_taskSubject));
        write((ViewGroup) rows.getChildAt(0), LONG_TASK);
        click(publish, R.id.tv_addTaskSubject);
        // The add button appends a second subject row to the same container.
        assertEquals(2, rows.getChildCount());
        // Item 2 is listed as 英语 and stored with subject_id 3, as the checks below show.
        pickSubject((ViewGroup) rows.getChildAt(1), 2);
        write((ViewGroup) rows.getChildAt(1), "朗读课文三遍并录音");
        click(publish, R.id.tv_right_title);
        waitUntil(() -> "作业发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(publish.isFinishing());
        // Found by content: the list grows from 2 to 4 below, so each subject row is stored as its
        // own task.
        JsonObject english = backend.store.first("tasks", t -> "朗读课文三遍并录音".equals(t.get("content").getAsString()));
        assertEquals(3, english.get("subject_id").getAsInt());

        TeacherTaskActivity again = enter(home, "作业", TeacherTaskActivity.class);
        RecyclerView newList = loaded(again, R.id.rl_tab, 4);
        // The English row, sent last, is listed first, with the three-line task just after it.
        assertEquals("英语", text(row(newList, 0), R.id.tv_subject));
        View longer = row(newList, 1);
        assertEquals(LONG_TASK, text(longer, R.id.tv_content));
        // A height above 48dp shows the row is not held to a single-line size but wraps the three
        // lines.
        assertTrue("the row grows with its text", longer.getHeight() > ConvertUtils.dip2px(again, 48));
    }

    @Test
    public void aMissingSubjectOrShortContentIsRefusedOnScreen() throws Exception {
        TeacherTaskActivity tasks = enter(cardTab(true), "作业", TeacherTaskActivity.class);
        click(tasks, R.id.tv_right_title);
        TeacherIssueTaskActivity publish = follow(TeacherIssueTaskActivity.class);
        ViewGroup first = (ViewGroup) ((ViewGroup) publish.findViewById(R.id.ll_taskContainer)).getChildAt(0);
        // Counted first so the end can check that none of the refused attempts stored a task.
        int before = backend.store.all("tasks").size();
        // The checks run in order: a missing subject first, then empty content, then content under
        // six characters (抄写 has two), each reported by a toast.
        click(publish, R.id.tv_right_title);
        assertEquals("还有未选择的科目", ShadowToast.getTextOfLatestToast());
        pickSubject(first, 0);
        click(publish, R.id.tv_right_title);
        assertEquals("还有未填写的内容", ShadowToast.getTextOfLatestToast());
        write(first, "抄写");
        click(publish, R.id.tv_right_title);
        assertEquals("内容至少6个字", ShadowToast.getTextOfLatestToast());
        // Settles pending work so any request sent despite the toast would already be in the
        // store.
        settle();
        assertEquals(before, backend.store.all("tasks").size());
    }

    @Test
    public void theCampusNoticeAndMapScreensOpen() throws Exception {
        // Starts the teacher home first; the three screens are then launched on their own with no
        // intent extras.
        home(true);
        assertEquals("校园通告", text(launch(CampusNoticeActivity.class, null), R.id.tv_center_title));
        TeacherCampusNoticeActivity notices = launch(TeacherCampusNoticeActivity.class, null);
        click(notices, R.id.tv_right_title);
        assertEquals("发通知", text(follow(TeacherIssueCampusNoticeActivity.class), R.id.tv_center_title));
        assertEquals("轨迹", text(launch(MapTrackActivity.class, null), R.id.tv_center_title));
    }
}
