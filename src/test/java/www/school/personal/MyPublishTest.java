/*
 * Drives the teacher's My publish screen across its papers, courses and posts tabs, opening each
 * kind's editor, deleting, paging and checking the store after each change. open sets publish,
 * which shows, loadMore and comeBack all act on, so it runs first. comeBack pauses and resumes the
 * screen to replay what happens when an editor over it closes. Direct API calls check refusals for
 * other users' items and a wrong type, and the last test opens the own papers and own courses
 * screens directly.
 */
package www.school.personal;

import android.app.Instrumentation;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKCourseResponseBean;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import stubs.backend.Store;
import www.school.courseware.view.TeacherIssueCourserWareActivity;
import www.school.personal.view.activity.MyCourseWareActivity;
import www.school.personal.view.activity.MyPublishActivity;
import www.school.personal.view.activity.MyTestPagerActivity;
import www.school.testpaper.view.TeacherIssueTestPaperActivity;
import www.school.vitasphere.view.activity.LifeCircleDetailActivity;
import www.school.vitasphere.view.activity.SendVideoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** My publish (teachers): the own papers, courses and posts, edited and deleted; and the own papers and courses screens. */
public class MyPublishTest extends PersonalTestBase {
    private MyPublishActivity publish;

    private void open() throws Exception {
        menu(mine(true), "我的发布");
        publish = follow(MyPublishActivity.class);
    }

    /** Waits until the list holds that many rows, the first showing the text. */
    private ListView shows(int rows, String first) {
        ListView list = publish.findViewById(R.id.tv_my_publish_list);
        // The null check lets the wait start before the adapter is set; matching the first row's
        // text tells which tab's answer is shown, since two tabs can both hold 10 rows.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows && labels(list).get(0).contains(first));
        return list;
    }

    private void loadMore() {
        ((SmartRefreshLayout) publish.findViewById(R.id.smart_refresh)).autoLoadMore();
    }

    /** The screen goes to the background and comes back (another screen opened over it closed). */
    private void comeBack() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pausing before resuming follows the lifecycle order, so onResume runs as it does after a
        // screen above closes.
        instrumentation.callActivityOnPause(publish);
        instrumentation.callActivityOnResume(publish);
    }

    /** Picks the entry of that label in the list dialog shown last. */
    private static void pick(String label) {
        // Waits until the newest dialog is an AlertDialog and showing, since the list of choices
        // opens after the click is handled.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < choices.getCount(); i++) {
            if (label.equals(String.valueOf(choices.getItemAtPosition(i)))) {
                // Clicks by position with no view; settle lets the choice take effect before the
                // test goes on.
                choices.performItemClick(null, i, i);
                settle();
                return;
            }
        }
        // Reached only when no entry's text equals the label.
        fail("no choice " + label);
    }

    @Test
    public void myPapersCoursesAndPostsOpenTheirEditorsAndDelete() throws Exception {
        open();
        // Papers come 10 per page; loading more brings the total to 12.
        ListView list = shows(10, "三年级语文阅读理解卷（三(1)班）");
        loadMore();
        shows(12, "三年级语文阅读理解卷（三(1)班）");
        click(row(list, "三年级数学期中试卷").findViewById(R.id.swipe_open));
        assertEquals("三年级数学期中试卷", text(follow(TeacherIssueTestPaperActivity.class), R.id.et_testpapername));
        // Deleting paper 22 drops the count from 12 to 11 and removes it from the store and the
        // list.
        click(row(list, "三年级数学期中试卷").findViewById(R.id.swipe_delete));
        shows(11, "三年级语文阅读理解卷（三(1)班）");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(backend.store.byId("courses", 22));
        assertFalse(labels(list).toString().contains("三年级数学期中试卷"));

        // The course tab fills the same ListView, so list still refers to the rows shown.
        click(publish, R.id.tv_course_ware);
        shows(10, "三年级语文 阅读训练（外校共享）");
        click(row(list, "三年级数学 时分秒").findViewById(R.id.swipe_open));
        assertEquals("三年级数学 时分秒", text(follow(TeacherIssueCourserWareActivity.class), R.id.et_testcoursename));

        // posts: newest first; a video post opens the video editor with its id
        click(publish, R.id.tv_lifeCircle);
        // The teacher has 3 posts; video post 12 opens the video editor with its id, and post 8's
        // row body opens the detail.
        shows(3, "春季运动会精彩瞬间");
        click(row(list, "升旗仪式").findViewById(R.id.swipe_open));
        assertEquals("12", follow(SendVideoActivity.class).getIntent().getStringExtra("id"));
        click(row(list, "班级植物角").findViewById(R.id.swipe_wrapper_layout));
        assertEquals("8", follow(LifeCircleDetailActivity.class).getIntent().getStringExtra("COMMON_KEY"));
        // Deleting post 1 also removes its replies from the store.
        click(row(list, "春季运动会精彩瞬间").findViewById(R.id.swipe_delete));
        shows(2, "班级植物角");
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        assertNull(backend.store.byId("bbs_posts", 1));
        assertNull(backend.store.first("bbs_replies", r -> Store.num(r, "bbs_id") == 1));
    }

    @Test
    public void aSavedPaperEditReloadsTheListAndThePostsTabKeepsItsPage() throws Exception {
        // Nine more posts by account 2 raise the teacher's posts from 3 to 12, so the posts tab
        // gets a second page of 2.
        for (int i = 1; i <= 9; i++) {
            JsonObject post = new JsonObject();
            post.addProperty("id", 100 + i);
            post.addProperty("type", 1);
            post.addProperty("account_id", 2);
            post.addProperty("title", "班级日记" + i);
            post.addProperty("content", "今天的班级日记第" + i + "篇");
            post.addProperty("create_time", "2019-05-0" + i + " 08:00:00");
            post.add("images", new JsonArray());
            backend.store.all("bbs_posts").add(post);
        }
        open();
        ListView list = shows(10, "三年级语文阅读理解卷（三(1)班）");
        click(row(list, "三年级语文阅读理解卷（三(1)班）").findViewById(R.id.swipe_open));
        TeacherIssueTestPaperActivity edit = follow(TeacherIssueTestPaperActivity.class);
        ((EditText) edit.findViewById(R.id.et_testpapername)).setText("三年级语文阅读理解卷（修订）");
        // Sets the receivers and uploads a picture; the file label reading 上传成功 marks the upload
        // done before saving.
        click(edit, R.id.tv_receiveObject);
        pick("全部");
        click(edit, R.id.tv_selectFile);
        pickPicture(edit, "paper.png");
        waitUntil(() -> "上传成功".equals(text(edit, R.id.tv_selectFile)));
        // The right title button saves the edit.
        click(edit, R.id.tv_right_title);
        waitUntil(() -> "编辑成功".equals(ShadowToast.getTextOfLatestToast()));
        // Coming back reloads the papers list, which now starts with the revised name.
        comeBack();
        shows(10, "三年级语文阅读理解卷（修订）");

        // the paper editor's flag stays set: coming back to the posts tab keeps its page
        click(publish, R.id.tv_lifeCircle);
        shows(10, "春季运动会精彩瞬间");
        loadMore();
        shows(12, "春季运动会精彩瞬间");
        // After coming back on page 2, one more load must leave the list at the 12 posts.
        comeBack();
        loadMore();
        settle();
        assertEquals(12, list.getAdapter().getCount());
    }

    @Test
    public void onlyOwnItemsAndPostsAreDeleted() throws Exception {
        // a paper without a textbook shows its row with that field empty
        backend.store.byId("courses", 32).remove("textbook_id");
        open();
        // Paper 32 has no textbook, so the edition field shows only its label.
        assertEquals("教材:", text(row(shows(10, "三年级语文阅读理解卷（三(1)班）"), "三年级语文阅读理解卷（三(1)班）"), R.id.tv_my_publish_edition));
        ApiService api = ModelService.getApiService();
        // Course 41 is not the teacher's: refused with 403.
        BaseObj<?> answer = api.deleteCourseApi(CommonUtil.getLoginToken(), "41").blockingFirst();
        assertEquals(403, answer.getCode());
        assertEquals("只能删除自己发布的课件或试卷", answer.getMsg());
        // Post 2 belongs to someone else and is refused with its own message.
        answer = api.removeLifeCircleApi(CommonUtil.getLoginToken(), "2").blockingFirst();
        assertEquals("只能删除自己的帖子", answer.getMsg());
        // Type 3 is refused as a wrong type.
        answer = api.getMyTestPaperListApi(CommonUtil.getLoginToken(), Collections.singletonMap("type", "3")).blockingFirst();
        assertEquals("类型参数错误", answer.getMsg());
        // Both refused deletions left their rows in the store.
        assertEquals(41, Store.num(backend.store.byId("courses", 41), "id"));
        assertEquals(2, Store.num(backend.store.byId("bbs_posts", 2), "id"));
    }

    @SuppressWarnings("unchecked")
    private static List<XKCourseResponseBean.ListsBean> items(RecyclerView list) {
        return ((BaseQuickAdapter<XKCourseResponseBean.ListsBean, ?>) list.getAdapter()).getData();
    }

    /** Waits until the list's first item is the named one (the tab's answer has come). */
    private static RecyclerView first(RecyclerView list, String name) {
        // Checking the first name, not only a non-empty list, tells the own-school answer from the
        // outside-school one after a tab switch.
        waitUntil(() -> !items(list).isEmpty() && name.equals(items(list).get(0).getName()));
        return list;
    }

    @Test
    public void myPapersAndCoursesScreensListOwnItemsForOwnAndOtherSchools() throws Exception {
        home(true);
        // Launched directly after home(true), without going through the menu.
        MyTestPagerActivity papers = launch(MyTestPagerActivity.class, new Intent(app(), MyTestPagerActivity.class));
        RecyclerView paperList = first(papers.findViewById(R.id.tv_test_paper_list), "三年级语文阅读理解卷（三(1)班）");
        assertEquals(10, items(paperList).size());
        click(papers, R.id.tv_outside_school_test_pater);
        first(paperList, "三年级数学应用题专项卷");
        // Downloading paper 30 from another school opens its file URL and counts one download on
        // it.
        click(rows(paperList).get(0).findViewById(R.id.tv_test_paper_download));
        assertEquals("https://files.example/papers/p30.pdf", shadowOf(app()).getNextStartedActivity().getDataString());
        waitUntil(() -> Store.num(backend.store.byId("courses", 30), "down_num") == 1);

        MyCourseWareActivity courses = launch(MyCourseWareActivity.class, new Intent(app(), MyCourseWareActivity.class));
        RecyclerView courseList = first(courses.findViewById(R.id.tv_course_ware_list), "四年级数学 角的度量（四年级）");
        click(courses, R.id.tv_outside_school_course_ware);
        first(courseList, "三年级语文 阅读训练（外校共享）");
        // The outside-school course row shows its teacher's name.
        assertEquals("王丽", text(rows(courseList).get(0), R.id.tv_course_ware_teacher));
    }
}
