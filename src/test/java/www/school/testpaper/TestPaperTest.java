/*
 * Robolectric tests for the test-paper tab of the course library. The parent side covers the list
 * with paging, school scopes, collecting and downloading; keyword search with a filter panel; and
 * buying free and paid papers. The teacher side covers the publish form with file upload, then
 * edit mode on a listed paper. Each test opens the tab as parent or teacher, drives the views and
 * waits for async results. It then checks both the screen and backend store records such as
 * courses, purchases and orders. Rows are looked up by course id, so the numbers used refer to
 * fixture records.
 */
package www.school.testpaper;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Store;
import www.school.courseware.CourseLibraryTestBase;
import www.school.testpaper.view.SearchTestPaperActivity;
import www.school.testpaper.view.TeacherIssueTestPaperActivity;
import www.school.testpaper.view.TestPaperBuyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TestPaperTest extends CourseLibraryTestBase {
    /**
     * Account id of the parent, used to check the collect record.
     */
    private static final long PARENT = 1;

    @Test
    public void paperListPagesCollectsAndDownloadsABoughtPaper() throws Exception {
        Fragment tab = openTab(false, R.id.rb_testpaper);
        View root = tab.getView();
        RecyclerView list = list(root);
        assertEquals("试卷库", text(root, R.id.tv_center_title));
        // A page holds 10 papers; loading more brings in the 11th.
        assertEquals(10, items(list).size());
        View first = row(list, 0);
        assertEquals("三年级语文古诗默写卷（三(2)班）", text(first, R.id.tv_testpaper_name));
        assertEquals("教材：人教版", text(first, R.id.tv_testpaper_edition));
        assertEquals("￥2.0", text(first, R.id.tv_testpaper_price));
        assertEquals("购买", text(first, R.id.tv_testpaper_buy));
        ((SmartRefreshLayout) root.findViewById(R.id.smart_refresh)).autoLoadMore();
        waitUntil(() -> items(list).size() == 11);
        // Tapping rl_the narrows the list to 2 papers; rl_foreign brings back a full page of 10.
        click(root.findViewById(R.id.rl_the));
        waitUntil(() -> items(list).size() == 2);
        assertEquals("新华路 五年级数学期末试卷", items(list).get(0).getName());
        click(root.findViewById(R.id.rl_foreign));
        waitUntil(() -> items(list).size() == 10);

        // Collecting course 30 is checked three ways: the store record, the CheckBox turning
        // checked, and the count reading 1.
        click(rowOf(list, 30).findViewById(R.id.tv_testpaper_collect));
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(collected(PARENT, 1, 30));
        assertTrue(((CheckBox) rowOf(list, 30).findViewById(R.id.tv_testpaper_collect)).isChecked());
        assertEquals("1", text(rowOf(list, 30), R.id.tv_testpaper_collectnum));

        // a bought paper downloads: its file opens in the browser and the download is counted
        View bought = rowOf(list, 22);
        // A bought paper's button reads 下载 instead of 购买, and its download count starts at 7.
        assertEquals("下载", text(bought, R.id.tv_testpaper_buy));
        assertEquals("7", text(bought, R.id.tv_testpaper_download));
        click(bought.findViewById(R.id.tv_testpaper_buy));
        // The download is handed to an ACTION_VIEW intent for the file url, and the store's
        // down_num then rises from 7 to 8.
        Intent browser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://files.example/papers/p22.pdf", browser.getDataString());
        waitUntil(() -> Store.num(course(22), "down_num") == 8);
    }

    @Test
    public void paperSearchByKeywordFiltersResetsAndPages() throws Exception {
        Fragment tab = openTab(false, R.id.rb_testpaper);
        click(tab.getView().findViewById(R.id.tv_right_title));
        SearchTestPaperActivity search = follow(SearchTestPaperActivity.class);
        RecyclerView results = search.findViewById(R.id.rl_testpaperlist);
        EditText keyword = search.findViewById(R.id.et_search);
        // An empty keyword still searches and returns the first page of 10.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> items(results).size() == 10);
        ((SmartRefreshLayout) search.findViewById(R.id.smart_refresh)).autoLoadMore();
        waitUntil(() -> items(results).size() == 11);
        keyword.setText("期末");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // 期末 matches 3 papers; grade and subject then narrow them to 1.
        waitUntil(() -> items(results).size() == 3);

        click(search, R.id.tv_filter);
        choose(R.id.rv_grade, "三年级");
        choose(R.id.rv_subject, "语文");
        confirmFilter(results, 1);
        assertEquals("三年级语文期末试卷", items(results).get(0).getName());
        // reset clears every choice, not only the school
        click(search, R.id.tv_filter);
        choose(R.id.rv_grade, "四年级");
        choose(R.id.rv_subject, "数学");
        choose(R.id.rv_textbook, "北师大版");
        // After reset, confirming shows all 3 keyword results again, so grade, subject and
        // textbook must all be cleared.
        click(filterPanel().findViewById(R.id.tv_core_reset));
        confirmFilter(results, 3);
    }

    @Test
    public void otherSchoolsPaperSearchDropsTheGradeOfTheSchoolBefore() throws Exception {
        Fragment tab = openTab(false, R.id.rb_testpaper);
        // Tapping rl_the before opening search leaves the search with that scope's 2 papers.
        click(tab.getView().findViewById(R.id.rl_the));
        click(tab.getView().findViewById(R.id.tv_right_title));
        SearchTestPaperActivity search = follow(SearchTestPaperActivity.class);
        RecyclerView results = search.findViewById(R.id.rl_testpaperlist);
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> items(results).size() == 2);
        // Picks a grade and then a school with fewer grades; the confirmed filter is then expected
        // to list no papers.
        chooseAGradeThenASchoolWithFewerGrades(search);
        confirmFilter(results, 0);
    }

    @Test
    public void aFreePaperIsBoughtAtOnceAPaidOneOpensItsOrder() throws Exception {
        Fragment tab = openTab(false, R.id.rb_testpaper);
        RecyclerView list = list(tab.getView());
        // Course 24 is free: one tap buys it, shows 购买成功, turns its button to 下载 and adds a
        // purchase record.
        click(rowOf(list, 24).findViewById(R.id.tv_testpaper_buy));
        waitUntil(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("下载", text(rowOf(list, 24), R.id.tv_testpaper_buy));
        assertTrue(backend.store.first("purchases", p -> Store.num(p, "course_id") == 24) != null);

        // Course 23 costs 3.0, so the tap opens the order screen instead; newOrder reads the
        // stored order so its number can be compared with the screen.
        click(rowOf(list, 23).findViewById(R.id.tv_testpaper_buy));
        TestPaperBuyActivity order = follow(TestPaperBuyActivity.class);
        JsonObject stored = newOrder(23);
        assertEquals("订单详情", text(order, R.id.tv_center_title));
        assertEquals("三年级英语期末试卷", text(order, R.id.tv_testpaper_name));
        assertEquals("教材：北师大版", text(order, R.id.tv_testpaper_edition));
        assertEquals(Store.str(stored, "order_number"), text(order, R.id.tv_order_number));
        assertEquals("￥3.0", text(order, R.id.tv_sum_money));
        // Payment does not complete here: the toast says so, the order's status stays 0 and no
        // purchase is recorded.
        pay(order);
        waitUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, Store.num(stored, "status"));
        assertFalse(backend.store.first("purchases", p -> Store.num(p, "course_id") == 23) != null);
    }

    @Test
    public void teacherPublishesAPaperAndEditsIt() throws Exception {
        Fragment tab = openTab(true, R.id.rb_testpaper);
        // In the teacher's tab the title bar's iv_back view opens the publish form.
        click(tab.getView().findViewById(R.id.iv_back));
        TeacherIssueTestPaperActivity form = follow(TeacherIssueTestPaperActivity.class);
        ((EditText) form.findViewById(R.id.et_testpapername)).setText("三年级英语 单元小测");
        pickSubjectGradeTextbook(form, "英语", "三年级", "人教版");
        click(form, R.id.tv_receiveObject);
        // 全部 is stored as receive_type 0; 外校, picked in the edit below, is stored as 2.
        pick("全部");
        ((EditText) form.findViewById(R.id.et_money)).setText("0");
        pickFile(form, "quiz.pdf", "pdf bytes");
        // Publishing waits for the upload label so the stored url holds the uploaded bytes, which
        // fetch reads back below.
        waitUntil(() -> "上传成功".equals(text(form, R.id.tv_selectFile)));
        click(form, R.id.tv_right_title);
        waitUntil(() -> "发布试卷成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject stored = backend.store.first("courses", c -> "三年级英语 单元小测".equals(Store.str(c, "name")));
        // The paper is kept in the courses collection with type 1.
        assertEquals(1, Store.num(stored, "type"));
        assertEquals(0, Store.num(stored, "receive_type"));
        assertEquals("pdf bytes", fetch(Store.str(stored, "url")));
        RecyclerView list = list(tab.getView());
        leaveAndReturnHome();
        // After returning home, the test waits until the new paper is first in the list, since
        // that item is then passed to the edit form.
        waitUntil(() -> "三年级英语 单元小测".equals(items(list).get(0).getName()));

        // edit mode, as the teacher's own list opens it: the form comes filled and saves the change
        TeacherIssueTestPaperActivity edit = Robolectric.buildActivity(TeacherIssueTestPaperActivity.class,
                new Intent(app(), TeacherIssueTestPaperActivity.class).putExtra("COMMON_KEY", items(list).get(0))).setup().get();
        // The form is built with the listed paper under COMMON_KEY, and each field must come back
        // filled from it, including the price 0.
        assertEquals("三年级英语 单元小测", text(edit, R.id.et_testpapername));
        assertEquals("英语", text(edit, R.id.tv_subject));
        assertEquals("三年级", text(edit, R.id.tv_grade));
        assertEquals("人教版", text(edit, R.id.tv_teachVersion));
        assertEquals("0", text(edit, R.id.et_money));
        ((EditText) edit.findViewById(R.id.et_testpapername)).setText("三年级英语 单元小测（外校）");
        ((EditText) edit.findViewById(R.id.et_money)).setText("3");
        click(edit, R.id.tv_receiveObject);
        pick("外校");
        pickFile(edit, "quiz2.pdf", "pdf bytes 2");
        waitUntil(() -> "上传成功".equals(text(edit, R.id.tv_selectFile)));
        click(edit, R.id.tv_right_title);
        waitUntil(() -> "编辑成功".equals(ShadowToast.getTextOfLatestToast()));
        // These read the record found before the edit, so they pass only if the edit updates that
        // same record.
        assertEquals("三年级英语 单元小测（外校）", Store.str(stored, "name"));
        assertEquals(2, Store.num(stored, "receive_type"));
        // The price is read back as the string that was entered.
        assertEquals("3", Store.str(stored, "price"));
    }

    @Test
    public void aFileStillUploadingIsNotPublishedWithTheOneBefore() throws Exception {
        RecyclerView list = list(openTab(true, R.id.rb_testpaper).getView());
        // Edit mode on the first listed paper, where one file is uploaded first so a url exists
        // before the second pick.
        TeacherIssueTestPaperActivity edit = Robolectric.buildActivity(TeacherIssueTestPaperActivity.class,
                new Intent(app(), TeacherIssueTestPaperActivity.class).putExtra("COMMON_KEY", items(list).get(0))).setup().get();
        click(edit, R.id.tv_receiveObject);
        pick("全部");
        pickFile(edit, "quiz.pdf", "pdf bytes");
        waitUntil(() -> "上传成功".equals(text(edit, R.id.tv_selectFile)));
        // OSS goes away: the next file is picked but never uploaded
        oss.stop();
        pickFile(edit, "quiz2.pdf", "pdf bytes 2");
        click(edit, R.id.tv_right_title);
        assertEquals("文件未上传", ShadowToast.getTextOfLatestToast());
    }
}
