/*
 * Robolectric tests for the life-circle list fragment: its category bar, paged posts of each kind,
 * and the actions a row offers. Further tests cover recovery after a failed refresh and the
 * clearing of publish and refresh flags that were set in shared preferences before the tab opened.
 * Each test opens the circle, acts on rows by index and waits for changes that go through the
 * backend. Rows are fetched again after each change, since a view held before may have been
 * rebound.
 */
package www.school.vitasphere;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.fenvero.yunmall.core.util.SPUtil;
import com.fenvero.yunmall.core.util.XKConstants;
import com.fenvero.yunmall.projectcore.util.Constant;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.school.vitasphere.view.VitasphereFragment;
import www.school.vitasphere.view.activity.SendVoteActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CircleListTest extends CircleTestBase {

    @Test
    public void categoriesPagesAndRowsOfEachType() throws Exception {
        View root = openCircle().getView();
        // Five categories; the second name is checked as it shows, ending in an ellipsis.
        assertEquals(5, count(root, R.id.rl_topic));
        assertEquals("全部", text(row(root, R.id.rl_topic, 0), R.id.tv_Topic_name));
        assertEquals("校园...", text(row(root, R.id.rl_topic, 1), R.id.tv_Topic_name));
        // newest first: pictures, vote, video
        View pictures = row(root, R.id.rl_topic_info, 0);
        assertEquals("春季运动会精彩瞬间", text(pictures, R.id.tv_topicinfo_title));
        assertEquals(3, count(pictures, R.id.rv_picture));
        assertEquals(View.VISIBLE, pictures.findViewById(R.id.iv_hot).getVisibility());
        assertEquals(4, count(row(root, R.id.rl_topic_info, 1), R.id.rv_vote));
        assertEquals(View.VISIBLE, row(root, R.id.rl_topic_info, 2).findViewById(R.id.iv_video).getVisibility());
        // an anonymous post hides its author
        assertEquals("匿名", text(row(root, R.id.rl_topic_info, 3), R.id.tv_username));

        SmartRefreshLayout refresh = root.findViewById(R.id.smart_refresh);
        refresh.autoLoadMore();
        // The first page has 10 posts and the next 6, for 16; a further load-more adds nothing.
        waitUntil(() -> count(root, R.id.rl_topic_info) == 16);
        refresh.autoLoadMore();
        // Settles instead of waiting, since nothing should change; the count must stay at 16.
        settle();
        assertEquals(16, count(root, R.id.rl_topic_info));
        refresh.autoRefresh();
        // A refresh drops back to the first page of 10.
        waitUntil(() -> count(root, R.id.rl_topic_info) == 10);

        // 学习交流 holds the two vote posts
        click(row(root, R.id.rl_topic, 2));
        // The category at index 2 is 学习交流, which holds the two vote posts.
        waitUntil(() -> count(root, R.id.rl_topic_info) == 2);
        assertEquals("孩子每天写作业多长时间？", text(row(root, R.id.rl_topic_info, 0), R.id.tv_topicinfo_title));
        assertEquals("学习交流", text(row(root, R.id.rl_topic_info, 1), R.id.tv_label));
    }

    @Test
    public void collectVotePictureViewerAndPublishMenu() throws Exception {
        VitasphereFragment circle = openCircle();
        View root = circle.getView();
        View post = row(root, R.id.rl_topic_info, 0);
        click(post.findViewById(R.id.tv_collect));
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Collecting post 1 stores a type 3 record; a second tap removes it and the count goes
        // back to 0.
        assertEquals(1, records("collections", c -> num(c, "type") == 3 && num(c, "collect_id") == 1).size());
        assertEquals("1", text(row(root, R.id.rl_topic_info, 0), R.id.tv_collect));
        click(row(root, R.id.rl_topic_info, 0).findViewById(R.id.tv_collect));
        waitUntil(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(records("collections", c -> num(c, "type") == 3 && num(c, "collect_id") == 1).isEmpty());
        assertEquals("0", text(row(root, R.id.rl_topic_info, 0), R.id.tv_collect));

        // vote on the first option of the vote post: 1 vote becomes 2
        View vote = row(root, R.id.rl_topic_info, 1);
        click(vote.findViewById(R.id.tv_voteBtn));
        // Voting with no option checked is refused with this toast.
        assertEquals("请选择要投票的选项", ShadowToast.getTextOfLatestToast());
        click(row(vote, R.id.rv_vote, 0).findViewById(R.id.cb_vote));
        click(vote.findViewById(R.id.tv_voteBtn));
        // Waits on the stored vote, then settles so the list can rebind before the row is read
        // again.
        waitUntil(() -> records("bbs_votes", v -> num(v, "user_id") == 1 && num(v, "bbs_id") == 2).size() == 1);
        settle();
        vote = row(root, R.id.rl_topic_info, 1);
        assertEquals("已投票", text(vote, R.id.tv_voteBtn));
        View option = row(vote, R.id.rv_vote, 0);
        assertEquals("2人", text(option, R.id.tv_voteNum));
        // Once voted, the option shows 2 votes and its checkbox is hidden.
        assertEquals(View.GONE, option.findViewById(R.id.cb_vote).getVisibility());
        assertEquals(1, records("bbs_votes", v -> num(v, "vote_id") == 1 && num(v, "user_id") == 1).size());

        // the second picture opens the viewer on all three
        RecyclerView pictures = row(root, R.id.rl_topic_info, 0).findViewById(R.id.rv_picture);
        click(row(pictures, R.id.rv_picture, 1));
        Intent viewer = shadowOf(app()).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer starts at position 1 with all 3 picture urls.
        assertEquals(1, viewer.getIntExtra(ImagePagerActivity.EXTRA_POSITION, -1));
        assertEquals(3, viewer.getStringArrayListExtra(ImagePagerActivity.EXTRA_URLS).size());

        // the title bar's button opens the publish menu
        click(root.findViewById(R.id.iv_back));
        // Choosing the vote entry must close this popup and start SendVoteActivity.
        PopupWindow menu = shadowOf(app()).getLatestPopupWindow();
        assertNotNull(menu);
        assertTrue(menu.isShowing());
        click(menu.getContentView().findViewById(R.id.ll_send_vote));
        assertFalse(menu.isShowing());
        follow(SendVoteActivity.class);
    }

    @Test
    public void aFailedRefreshEndsSoTheListCanBeRefreshedAgain() throws Exception {
        SmartRefreshLayout refresh = openCircle().getView().findViewById(R.id.smart_refresh);
        backend.stop();
        // autoRefresh returns true only when a refresh can start, so the second true shows the
        // failed one was ended.
        assertTrue(refresh.autoRefresh());
        waitUntil(() -> "网络请求失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(refresh.autoRefresh());
    }

    @Test
    public void publishAndRefreshFlagsSetBeforeTheCategoriesLoadAreClearedWithoutAReload() throws Exception {
        home = home(false);
        // Both flags are put before the tab is tapped, so they are already set when the categories
        // load.
        SPUtil.put(app(), Constant.PUBLISH_LIFECIRCLE, true);
        SPUtil.put(app(), XKConstants.REFRESH_LIFECIRCLE, true);
        click(home, www.school.xiaopai.R.id.rb_vitasphere);
        View root = home.mVitasphereFragment.getView();
        // The list holds one page of 10; both flags are read with true as the default, so a
        // missing key would also fail.
        waitUntil(() -> count(root, R.id.rl_topic_info) == 10);
        assertFalse((boolean) SPUtil.get(app(), Constant.PUBLISH_LIFECIRCLE, true));
        assertFalse((boolean) SPUtil.get(app(), XKConstants.REFRESH_LIFECIRCLE, true));
    }
}
