package www.school.courseware;

import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fenvero.yunmall.core.util.SPUtil;
import com.fenvero.yunmall.projectcore.util.Constant;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

import stubs.backend.Store;
import www.school.courseware.view.CourserWarePlayActivity;
import www.school.courseware.view.SearchCourserWareActivity;
import www.school.courseware.view.TeacherIssueCourserWareActivity;
import www.school.testpaper.view.TestPaperBuyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CourseWareTest extends CourseLibraryTestBase {
    private static final long PARENT = 1;

    @Test
    public void courseListPagesSwitchesSchoolsAndCollects() throws Exception {
        Fragment tab = openTab(false, R.id.rb_courseware);
        View root = tab.getView();
        RecyclerView list = list(root);
        assertEquals("课件库", text(root, R.id.tv_center_title));
        // own school, newest first, ten a page; the last page comes on load-more
        assertEquals(10, items(list).size());
        View first = row(list, 0);
        assertEquals("三年级数学 时分秒", text(first, R.id.tv_courseWare_name));
        assertEquals("学校：阳光实验小学", text(first, R.id.tv_courseWare_schoolname));
        assertEquals("科目：数学", text(first, R.id.tv_courseWare_subject));
        assertEquals("适用年级：三年级", text(first, R.id.tv_courseWare_grade));
        assertEquals("教材：人教版", text(first, R.id.tv_courseWare_edition));
        assertEquals("教师：王丽", text(first, R.id.tv_courseWare_teacher));
        assertEquals("￥4.5", text(first, R.id.tv_courseWare_price));
        assertEquals("试看", text(first, R.id.tv_courseWare_pay));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_courseWare_buy).getVisibility());
        View bought = rowOf(list, 2);
        assertEquals("播放", text(bought, R.id.tv_courseWare_pay));
        assertEquals("3", text(bought, R.id.tv_courseWare_download));
        SmartRefreshLayout refresh = root.findViewById(R.id.smart_refresh);
        refresh.autoLoadMore();
        waitUntil(() -> items(list).size() == 11);
        assertEquals("三年级语文《秋天的雨》精讲", items(list).get(10).getName());
        refresh.autoRefresh();
        waitUntil(() -> items(list).size() == 10);

        // other schools: what their teachers share with all or with other schools
        click(root.findViewById(R.id.rl_the));
        waitUntil(() -> items(list).size() == 2);
        assertEquals("新华路 五年级数学 小数乘法", items(list).get(0).getName());
        click(root.findViewById(R.id.rl_foreign));
        waitUntil(() -> items(list).size() == 10);

        // collect and uncollect: the box, the count and the server follow
        View row = rowOf(list, 11);
        CheckBox collect = row.findViewById(R.id.tv_courseWare_collect);
        assertFalse(collect.isChecked());
        assertEquals("0", text(row, R.id.tv_courseWare_collectnum));
        click(collect);
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(collected(PARENT, 2, 11));
        row = rowOf(list, 11);
        assertTrue(((CheckBox) row.findViewById(R.id.tv_courseWare_collect)).isChecked());
        assertEquals("1", text(row, R.id.tv_courseWare_collectnum));
        click(row.findViewById(R.id.tv_courseWare_collect));
        waitUntil(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(collected(PARENT, 2, 11));
        row = rowOf(list, 11);
        assertFalse(((CheckBox) row.findViewById(R.id.tv_courseWare_collect)).isChecked());
        assertEquals("0", text(row, R.id.tv_courseWare_collectnum));
    }

    @Test
    public void courseSearchByKeywordFiltersAndPages() throws Exception {
        Fragment tab = openTab(false, R.id.rb_courseware);
        click(tab.getView().findViewById(R.id.tv_right_title));
        SearchCourserWareActivity search = follow(SearchCourserWareActivity.class);
        RecyclerView results = search.findViewById(R.id.rl_courserwarelist);
        EditText keyword = search.findViewById(R.id.et_search);
        search(keyword, "");
        waitUntil(() -> items(results).size() == 10);
        ((SmartRefreshLayout) search.findViewById(R.id.smart_refresh)).autoLoadMore();
        waitUntil(() -> items(results).size() == 11);
        // a new keyword starts again from the first page
        search(keyword, "数学");
        waitUntil(() -> items(results).size() == 4);
        assertEquals("三年级数学 时分秒", text(row(results, 0), R.id.tv_courseWare_name));

        // own school: no school choice; the school's grades, subjects and the textbooks
        click(search, R.id.tv_filter);
        assertEquals(View.GONE, filterPanel().findViewById(R.id.rv_school).getVisibility());
        choose(R.id.rv_grade, "四年级");
        confirmFilter(results, 1);
        assertEquals("四年级数学 大数的认识", items(results).get(0).getName());
        click(search, R.id.tv_filter);
        choose(R.id.rv_grade, "三年级");
        choose(R.id.rv_subject, "英语");
        click(filterPanel().findViewById(R.id.tv_core_reset));
        choose(R.id.rv_textbook, "苏教版");
        click(filterPanel().findViewById(R.id.tv_core_ensure));
        waitUntil(() -> items(results).size() == 1 && "三年级数学 分数的初步认识".equals(items(results).get(0).getName()));
    }

    @Test
    public void otherSchoolsSearchFiltersBySchoolFirst() throws Exception {
        Fragment tab = openTab(false, R.id.rb_courseware);
        click(tab.getView().findViewById(R.id.rl_the));
        click(tab.getView().findViewById(R.id.tv_right_title));
        SearchCourserWareActivity search = follow(SearchCourserWareActivity.class);
        RecyclerView results = search.findViewById(R.id.rl_courserwarelist);
        click(search, R.id.tv_filter);
        assertEquals(View.VISIBLE, filterPanel().findViewById(R.id.rv_school).getVisibility());
        choose(R.id.rv_school, "新华路小学");
        choose(R.id.rv_grade, "五年级");
        confirmFilter(results, 1);
        assertEquals("新华路 五年级数学 小数乘法", items(results).get(0).getName());
        // another school drops the grade picked among the first one's
        chooseAGradeThenASchoolWithFewerGrades(search);
        confirmFilter(results, 0);
    }

    private static void search(EditText keyword, String text) {
        keyword.setText(text);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void previewStopsAtTheTrialTimeAndTheCourseIsCollectedAndBought() throws Exception {
        Fragment tab = openTab(false, R.id.rb_courseware);
        click(rowOf(list(tab.getView()), 11).findViewById(R.id.tv_courseWare_pay));
        CourserWarePlayActivity play = follow(CourserWarePlayActivity.class);
        JCVideoPlayerStandard player = play.findViewById(R.id.jiecao_Player);
        assertEquals("https://files.example/courses/c11.mp4", player.url);
        assertEquals("三年级数学 时分秒", player.objects[0]);
        assertEquals("试看", text(play, R.id.tv_center_title));
        assertEquals("教师：王丽", text(play, R.id.tv_courseWare_teacher));
        assertEquals(View.GONE, player.fullscreenButton.getVisibility());
        assertEquals(View.VISIBLE, play.findViewById(R.id.tv_submit).getVisibility());

        // within the trial minute it plays on; past it the preview stops with the message
        MediaPlayer media = playingAt(player, 50_000);
        player.progressBar.setProgress(10);
        assertTrue(player.progressBar.isEnabled());
        assertTrue(media.isPlaying());
        shadowOf(media).setCurrentPosition(61_000);
        player.progressBar.setProgress(11);
        assertEquals("试看时间到，继续观看请先购买", ShadowToast.getTextOfLatestToast());
        assertFalse(media.isPlaying());
        assertFalse(player.progressBar.isEnabled());
        assertFalse(player.startButton.isEnabled());
        assertEquals(JCVideoPlayer.CURRENT_STATE_PAUSE, player.currentState);

        click(play, R.id.tv_courseWare_collect);
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(collected(PARENT, 2, 11));

        click(play, R.id.tv_submit);
        TestPaperBuyActivity order = follow(TestPaperBuyActivity.class);
        JsonObject stored = newOrder(11);
        assertEquals("三年级数学 时分秒", text(order, R.id.tv_testpaper_name));
        assertEquals(Store.str(stored, "order_number"), text(order, R.id.tv_order_number));
        assertEquals("￥4.5", text(order, R.id.tv_order_money));
    }

    @Test
    public void aBoughtCoursePlaysWholeAndCountsThePlay() throws Exception {
        Fragment tab = openTab(false, R.id.rb_courseware);
        click(rowOf(list(tab.getView()), 2).findViewById(R.id.tv_courseWare_pay));
        CourserWarePlayActivity play = follow(CourserWarePlayActivity.class);
        waitUntil(() -> Store.num(course(2), "down_num") == 4);
        JCVideoPlayerStandard player = play.findViewById(R.id.jiecao_Player);
        assertEquals("播放", text(play, R.id.tv_center_title));
        assertEquals(View.GONE, play.findViewById(R.id.tv_submit).getVisibility());
        assertEquals(View.VISIBLE, player.fullscreenButton.getVisibility());
        playingAt(player, 10 * 60_000);
        player.progressBar.setProgress(90);
        assertTrue(player.progressBar.isEnabled());
        // an unbought course's preview is not counted
        click(rowOf(list(tab.getView()), 11).findViewById(R.id.tv_courseWare_pay));
        follow(CourserWarePlayActivity.class);
        settle();
        assertEquals(0, Store.num(course(11), "down_num"));
    }

    @Test
    public void aFreeCourseIsBoughtAtOnceAPaidOneStaysUnpaidWhenBillingSaysSo() throws Exception {
        Fragment tab = openTab(false, R.id.rb_courseware);
        RecyclerView list = list(tab.getView());
        click(rowOf(list, 8).findViewById(R.id.tv_courseWare_buy));
        waitUntil(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(bought(8));
        View row = rowOf(list, 8);
        assertEquals("播放", text(row, R.id.tv_courseWare_pay));
        assertEquals(View.INVISIBLE, row.findViewById(R.id.tv_courseWare_buy).getVisibility());

        TestPaperBuyActivity order = buy(list, 11);
        assertEquals("学校：阳光实验小学", text(order, R.id.tv_testpaper_schoolname));
        assertEquals("￥4.5", text(order, R.id.tv_sum_money));
        pay(order);
        waitUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, Store.num(newOrder(11), "status"));
        assertFalse(bought(11));
        leaveAndReturnHome();
        settle();
        assertEquals("试看", text(rowOf(list, 11), R.id.tv_courseWare_pay));
    }

    @Test
    @Config(shadows = ShadowPaidPayTask.class)
    public void aPaidCourseIsBoughtWhenBillingAnswersPaid() throws Exception {
        Fragment tab = openTab(false, R.id.rb_courseware);
        RecyclerView list = list(tab.getView());
        pay(buy(list, 11));
        waitUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Store.num(newOrder(11), "status"));
        assertTrue(bought(11));
        // back on the list, the course is reloaded as bought
        leaveAndReturnHome();
        waitUntil(() -> items(list).get(0).isBuy());
        assertEquals("播放", text(rowOf(list, 11), R.id.tv_courseWare_pay));
    }

    /** Taps the row's buy button and follows to the order screen. */
    protected static TestPaperBuyActivity buy(RecyclerView list, int id) {
        click(rowOf(list, id).findViewById(R.id.tv_courseWare_buy));
        return follow(TestPaperBuyActivity.class);
    }

    private boolean bought(long id) {
        return backend.store.first("purchases", p -> Store.num(p, "user_id") == PARENT && Store.num(p, "course_id") == id) != null;
    }

    @Test
    public void teacherPublishesACourseToAClassAndFindsItInTheList() throws Exception {
        Fragment tab = openTab(true, R.id.rb_courseware);
        TeacherIssueCourserWareActivity form = openPublishForm(tab);
        click(form, R.id.tv_right_title);
        assertEquals("还有信息未填写哦~", ShadowToast.getTextOfLatestToast());
        fillForm(form, "四年级数学 三角形");
        click(form, R.id.tv_receiveObject);
        pick("本校");
        pick("四年级");
        pick("四年级(1)班");
        assertEquals("本校 四年级 四年级(1)班", text(form, R.id.tv_receiveObject));
        click(form, R.id.tv_right_title);
        assertEquals("文件未上传", ShadowToast.getTextOfLatestToast());
        List<String> shown = textsOf(form.findViewById(R.id.tv_selectFile));
        pickFile(form, "triangle.mp4", "video bytes");
        waitUntil(() -> "上传成功".equals(text(form, R.id.tv_selectFile)));
        assertEquals("triangle.mp4", shown.get(0));
        assertTrue(shown.contains("文件上传进度：100%"));
        click(form, R.id.tv_right_title);
        waitUntil(() -> "发布课件成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isFinishing());

        JsonObject stored = backend.store.first("courses", c -> "四年级数学 三角形".equals(Store.str(c, "name")));
        assertEquals(2, Store.num(stored, "type"));
        assertEquals(2, Store.num(stored, "subject_id"));
        assertEquals(12, Store.num(stored, "grade_id"));
        assertEquals(2, Store.num(stored, "textbook_id"));
        assertEquals(1, Store.num(stored, "receive_type"));
        assertEquals(12, Store.num(stored, "receive_grade"));
        assertEquals(121, Store.num(stored, "receive_class"));
        assertEquals("6", Store.str(stored, "price"));
        assertEquals("video bytes", fetch(Store.str(stored, "url")));
        // back on the list, the new course is on top
        RecyclerView list = list(tab.getView());
        leaveAndReturnHome();
        waitUntil(() -> "四年级数学 三角形".equals(items(list).get(0).getName()));
        assertFalse((Boolean) SPUtil.get(app(), Constant.PUBLISH_COURSE, false));
    }

    @Test
    public void publishNeedsACompleteReceiverAndASuccessfulUpload() throws Exception {
        TeacherIssueCourserWareActivity form = openPublishForm(openTab(true, R.id.rb_courseware));
        fillForm(form, "三年级语文 看图写话");
        pickFile(form, "picture.png", "png bytes");
        waitUntil(() -> "上传成功".equals(text(form, R.id.tv_selectFile)));
        // own school chosen, its grade picker left without a choice
        click(form, R.id.tv_receiveObject);
        pick("本校");
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        click(form, R.id.tv_right_title);
        assertEquals("接收对象未完整选择", ShadowToast.getTextOfLatestToast());
        // an upload that fails leaves no file to publish
        oss.stop();
        pickFile(form, "second.ppt", "ppt bytes");
        waitUntil(() -> "上传失败".equals(text(form, R.id.tv_selectFile)));
        click(form, R.id.tv_receiveObject);
        pick("全部");
        click(form, R.id.tv_right_title);
        assertEquals("文件未上传", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(backend.store.first("courses", c -> "三年级语文 看图写话".equals(Store.str(c, "name"))));
    }

    private static TeacherIssueCourserWareActivity openPublishForm(Fragment tab) {
        View publish = tab.getView().findViewById(R.id.iv_back);
        assertEquals(View.VISIBLE, publish.getVisibility());
        click(publish);
        return follow(TeacherIssueCourserWareActivity.class);
    }

    /** Everything but the receivers and the file. */
    private static void fillForm(TeacherIssueCourserWareActivity form, String name) {
        ((EditText) form.findViewById(R.id.et_testcoursename)).setText(name);
        pickSubjectGradeTextbook(form, "数学", "四年级", "北师大版");
        ((EditText) form.findViewById(R.id.et_money)).setText("6");
    }
}
