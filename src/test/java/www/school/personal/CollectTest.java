/*
 * Works through the parent's collections screen tab by tab and checks each row against the backend
 * store: what it shows, what its buttons open, and that uncollecting removes it from both the list
 * and the collections table. open() must run first, since it sets the collect field that tab and
 * entries read. Lists are judged by their adapter's data size, waited for because answers arrive
 * after the clicks. collected looks in the store for user 1, the parent, with a type code and item
 * id; the codes used here are 1 paper, 2 course, 3 post, 4 article, 5 notice and 6 comment.
 */
package www.school.personal;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import stubs.backend.Store;
import www.school.courseware.view.CourserWarePlayActivity;
import www.school.personal.view.activity.MyCollectActivity;
import www.school.schoolcard.view.ArticleDetailActivity;
import www.school.testpaper.view.TestPaperBuyActivity;
import www.school.vitasphere.view.activity.LifeCircleDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My collections (the parent's): the six tabs, each from collect with its type, and each row's actions. */
public class CollectTest extends PersonalTestBase {
    /**
     * Null until open() runs, so every helper reading it needs open() first.
     */
    private MyCollectActivity collect;

    private void open() throws Exception {
        menu(mine(false), "我的收藏");
        collect = follow(MyCollectActivity.class);
    }

    /** Taps the tab and waits for its list to hold that many entries. */
    private RecyclerView tab(int tab, int list, int entries) {
        click(collect, tab);
        return entries(list, entries);
    }

    private RecyclerView entries(int list, int entries) {
        RecyclerView view = collect.findViewById(list);
        // Counts the adapter's data, not the views laid out, so rows off screen still count.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) view.getAdapter()).getData().size() == entries);
        return view;
    }

    /**
     * The papers tab, shown first: each collected paper once, and still once after the refresh
     * its onResume starts (after the header's animation) has answered page 1 again.
     */
    private RecyclerView papers(int entries) {
        RecyclerView list = entries(R.id.rv_test_pager_list, entries);
        // Advancing the main looper one second lets that delayed refresh start, and settle lets
        // its answer land; a refresh that appended page 1 instead of replacing it would turn 2
        // rows into 4 and fail the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertEquals(entries, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        return list;
    }

    private boolean collected(int type, int id) {
        return backend.store.first("collections", c -> Store.num(c, "user_id") == 1
                && Store.num(c, "type") == type && Store.num(c, "collect_id") == id) != null;
    }

    private long downloads(int id) {
        // Papers and courses share the courses table, so this reads down_num for either kind, as
        // downloads(22) for the paper and downloads(2) for the course.
        return Store.num(backend.store.byId("courses", id), "down_num");
    }

    @Test
    public void papersAndCoursesDownloadBuyPlayAndUncollect() throws Exception {
        // the bought course has no textbook: it still plays
        backend.store.byId("courses", 2).remove("textbook_id");
        open();
        // newest collection first: the bought paper 22 (collection 4), then the free paper 21 (collection 2)
        RecyclerView papers = papers(2);
        View bought = row(papers, "三年级数学期中试卷");
        assertEquals("下载", text(bought, R.id.tv_test_paper_buy));
        // The row shows 7, and the download below raises the stored down_num to 8.
        assertEquals("7", text(bought, R.id.tv_test_paper_shopping_number));
        click(bought.findViewById(R.id.tv_test_paper_buy));
        // The download starts an activity on the paper's file URL.
        Intent browser = shadowOf(app()).getNextStartedActivity();
        assertEquals("https://files.example/papers/p22.pdf", browser.getDataString());
        // counted on the paper, not on its collection's id
        waitUntil(() -> downloads(22) == 8);

        // Taking the order count before buying lets the new order be found at that index, as the
        // store appends it.
        int orders = backend.store.all("orders").size();
        View free = row(papers, "三年级语文第一单元测试卷");
        assertEquals("购买", text(free, R.id.tv_test_paper_buy));
        click(free.findViewById(R.id.tv_test_paper_buy));
        follow(TestPaperBuyActivity.class);
        // The order is for the paper itself, id 21.
        assertEquals(21, Store.num(backend.store.all("orders").get(orders), "course_id"));
        // Uncollecting the free paper leaves only paper 22, so the list drops from 2 rows to 1.
        click(row(papers, "三年级语文第一单元测试卷").findViewById(R.id.tv_test_paper_collect));
        entries(R.id.rv_test_pager_list, 1);
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertFalse(collected(1, 21));

        // an unbought course offers a trial and buying, a bought one plays whole
        RecyclerView courses = tab(R.id.tv_course_ware, R.id.rv_course_ware_list, 2);
        View trial = row(courses, "三年级语文《秋天的雨》精讲");
        assertEquals("试看", text(trial, R.id.tv_course_ware_pay));
        assertEquals(View.VISIBLE, trial.findViewById(R.id.tv_course_ware_buy).getVisibility());
        // its trial is two minutes: the preview plays on past a few seconds and stops after them
        click(trial.findViewById(R.id.tv_course_ware_pay));
        JCVideoPlayerStandard preview = follow(CourserWarePlayActivity.class).findViewById(R.id.jiecao_Player);
        // Positions are milliseconds: the trial is two minutes, 120_000, so 5_000 lies inside it
        // and 121_000 just past it.
        MediaPlayer media = playingAt(preview, 5_000);
        // The progress bar is set after each position change; playback goes on at 5 s and has
        // stopped at 121 s.
        preview.progressBar.setProgress(1);
        assertTrue(media.isPlaying());
        shadowOf(media).setCurrentPosition(121_000);
        preview.progressBar.setProgress(2);
        assertFalse(media.isPlaying());
        View whole = row(courses, "三年级数学 两位数乘法");
        assertEquals("播放", text(whole, R.id.tv_course_ware_pay));
        // A bought course hides the buy button.
        assertEquals(View.GONE, whole.findViewById(R.id.tv_course_ware_buy).getVisibility());
        click(whole.findViewById(R.id.tv_course_ware_pay));
        CourserWarePlayActivity play = follow(CourserWarePlayActivity.class);
        assertEquals("播放", text(play, R.id.tv_center_title));
        assertEquals("https://files.example/courses/c2.mp4", ((JCVideoPlayerStandard) play.findViewById(R.id.jiecao_Player)).url);
        // Playing the bought course also counts a download on course 2.
        waitUntil(() -> downloads(2) == 4);
        // The trial row from before playback is clicked; uncollecting course 1 leaves course 2
        // collected.
        click(trial.findViewById(R.id.tv_course_ware_collect));
        entries(R.id.rv_course_ware_list, 1);
        assertFalse(collected(2, 1));
        assertTrue(collected(2, 2));
    }

    @Test
    public void articlesNoticesAndCommentsOpenAndUncollect() throws Exception {
        open();
        // Each of these tabs holds one collection; its row is opened and then uncollected,
        // emptying the list.
        View article = row(tab(R.id.tv_article, R.id.rv_article_list, 1), "我校师生参加植树活动");
        assertEquals("校园头条", text(article, R.id.tv_article_tag));
        assertEquals("2024-09-10", text(article, R.id.tv_article_date));
        opensDetail(article, "我校师生参加植树活动");
        // Article 2 is collected under type 4, notice 3 under 5, comment 25 under 6.
        uncollect(article.findViewById(R.id.tv_article_collect), R.id.rv_article_list, 4, 2);

        View notice = row(tab(R.id.tv_notice, R.id.rv_notice_list, 1), "秋季运动会安排");
        assertEquals("2024-10-15 09:00:00", text(notice, R.id.tv_noticeDate));
        opensDetail(notice, "秋季运动会安排");
        uncollect(notice.findViewById(R.id.iv_noticeCollect), R.id.rv_notice_list, 5, 3);

        View comment = row(tab(R.id.tv_comment, R.id.rv_comment_list, 1), "唱得真好听");
        assertEquals("王丽", text(comment, R.id.tv_name));
        assertEquals("阳光实验小学", text(comment, R.id.tv_schoolName));
        uncollect(comment.findViewById(R.id.iv_collect), R.id.rv_comment_list, 6, 25);
    }

    /** Taps the row: the article detail opens and shows the title. */
    private static void opensDetail(View row, String title) {
        click(row);
        ArticleDetailActivity detail = follow(ArticleDetailActivity.class);
        // The title is awaited, not read at once, so the check holds even if the detail fills it
        // in after opening.
        waitUntil(() -> title.equals(text(detail, R.id.tv_detailTitle)));
    }

    /** Taps the row's collect mark: the only entry leaves the list and the server. */
    private void uncollect(View mark, int list, int type, int id) {
        click(mark);
        // Waiting for zero entries confirms the list was reloaded after the server removed the
        // collection.
        entries(list, 0);
        assertFalse(collected(type, id));
    }

    @Test
    public void lifeCirclePostsOpenVoteAndUncollect() throws Exception {
        open();
        RecyclerView posts = tab(R.id.tv_lifeCircle, R.id.rv_lifeCircle_list, 2);
        View vote = row(posts, "孩子每天写作业多长时间？");
        // Ticks the first option in the vote post's own inner list, then sends the vote.
        click(rows((RecyclerView) vote.findViewById(R.id.rv_vote)).get(0).findViewById(R.id.cb_vote));
        click(vote.findViewById(R.id.tv_voteBtn));
        // The vote is stored for user 1 on post 2, with vote_id 1.
        waitUntil(() -> backend.store.first("bbs_votes", v -> Store.num(v, "user_id") == 1 && Store.num(v, "bbs_id") == 2) != null);
        assertEquals(1, Store.num(backend.store.first("bbs_votes", v -> Store.num(v, "user_id") == 1 && Store.num(v, "bbs_id") == 2), "vote_id"));
        assertEquals("已投票", text(row(posts, "孩子每天写作业多长时间？"), R.id.tv_voteBtn));

        View pictures = row(posts, "图书角新书到了");
        click(pictures);
        // COMMON_KEY carries the post id as a string.
        assertEquals("6", follow(LifeCircleDetailActivity.class).getIntent().getStringExtra("COMMON_KEY"));
        // The collect count goes from 1 to 0 when the parent uncollects, and the post stays in the
        // list.
        assertEquals("1", text(pictures, R.id.tv_collect));
        click(pictures.findViewById(R.id.tv_collect));
        waitUntil(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(collected(3, 6));
        assertEquals("0", text(row(posts, "图书角新书到了"), R.id.tv_collect));
    }

    @Test
    public void theListLeavesOutRemovedItemsAndRefusesAnUnknownType() throws Exception {
        open();
        papers(2);
        // Deleting paper 22 from the courses table leaves its collection row in place; the
        // refreshed list must leave that paper out, keeping only paper 21.
        backend.store.all("courses").remove(backend.store.byId("courses", 22));
        ((SmartRefreshLayout) collect.findViewById(R.id.srl_testpaper)).autoRefresh();
        RecyclerView papers = entries(R.id.rv_test_pager_list, 1);
        assertEquals("三年级语文第一单元测试卷", text(rows(papers).get(0), R.id.tv_test_paper_name));

        // Calls the collection API directly with type 7, outside the six type codes 1 to 6.
        BaseObj<?> answer = ModelService.getApiService().getMyCollectListApi(CommonUtil.getLoginToken(),
                Collections.singletonMap("type", "7")).blockingFirst();
        assertEquals(400, answer.getCode());
        assertEquals("收藏类型错误", answer.getMsg());
    }
}
