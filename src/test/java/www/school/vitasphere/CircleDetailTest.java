/*
 * Robolectric tests for a life-circle post's detail screen and for a comment's detail screen. They
 * cover paging and hot ordering of comments, sending comments and replies, collecting, reporting,
 * voting, sharing, and recovering from a failed page load. Actions are made through the views and
 * confirmed through the toast helper. They are then checked against backend records such as
 * bbs_replies, collections, bbs_reports and bbs_votes. Rows are fetched again after each reload,
 * since a view held from before may have been rebound.
 */
package www.school.vitasphere;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvero.yunmall.projectcore.base.bean.XKCommentBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import www.school.vitasphere.view.activity.CommentDetailActivity;
import www.school.vitasphere.view.activity.LifeCircleDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CircleDetailTest extends CircleTestBase {

    /**
     * Waits for a toast with this text to have been shown, then resets the toast record so a later
     * wait on the same text needs a new toast.
     */
    private void toast(String text) {
        waitUntil(() -> ShadowToast.showedToast(text));
        ShadowToast.reset();
    }

    @Test
    public void commentsRepliesCollectAndReportOnAPost() throws Exception {
        LifeCircleDetailActivity detail = openPost(0);
        View root = root(detail);
        assertEquals("春季运动会精彩瞬间", text(root, R.id.tv_title));
        assertEquals(3, count(root, R.id.rv_article_pic));
        assertEquals("收藏", text(root, R.id.tv_collect));
        // 11 comments: a page of 10, then the last one
        assertEquals(10, count(root, R.id.rv_comment));
        ((SmartRefreshLayout) root.findViewById(R.id.smart_refresh)).autoLoadMore();
        // 11 comments means a full page of 10 plus one more from load-more.
        waitUntil(() -> count(root, R.id.rv_comment) == 11);
        // hot: the comment with 11 replies, then the one with 2
        click(root.findViewById(R.id.tv_tabHot));
        // The text check makes sure the hot order has been applied, not just any reload back to 10
        // rows.
        waitUntil(() -> count(root, R.id.rv_comment) == 10
                && "跑步比赛好激烈".equals(text(row(root, R.id.rv_comment, 1), R.id.tv_commentContent)));
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_tabHot).getVisibility());

        click(root.findViewById(R.id.tv_comment));
        sendInDialog("这次运动会真难忘");
        toast("发送成功");
        // A top-level comment is stored with pid 0, for post 1 by account 1.
        assertEquals(1, records("bbs_replies", r -> "这次运动会真难忘".equals(r.get("content").getAsString())
                && num(r, "pid") == 0 && num(r, "account_id") == 1 && num(r, "bbs_id") == 1).size());
        // the list reloads its first page after a comment: the next reply waits for it
        RecyclerView comments = root.findViewById(R.id.rv_comment);
        // Matches on the adapter's data, because the reloaded page can hold the same number of
        // rows as before.
        waitUntil(() -> ((BaseQuickAdapter<XKCommentBean, ?>) comments.getAdapter()).getData().stream()
                .anyMatch(c -> "这次运动会真难忘".equals(c.getContent())));
        // a reply to the comment with two replies (row 1 of hot), then to the older of the two it
        // shows (by 陈建国, account 102, a teacher)
        View comment = row(root, R.id.rv_comment, 1);
        click(comment.findViewById(R.id.ll_content));
        sendInDialog("同意");
        toast("发送成功");
        // A reply to the comment itself is stored with pid 3, the comment's id, and
        // reply_account_id 0.
        assertEquals(1, records("bbs_replies", r -> num(r, "pid") == 3 && num(r, "reply_account_id") == 0 && num(r, "account_id") == 1).size());
        waitUntil(() -> "3".equals(text(row(root, R.id.rv_comment, 1), R.id.tv_commentNum)));
        // Fetched again after the reload, since the view held before may have been rebound.
        comment = row(root, R.id.rv_comment, 1);
        assertEquals("跑步比赛好激烈", text(comment, R.id.tv_commentContent));
        // Replying to a reply is stored under the same pid 3 but with reply_account_id set to that
        // reply's author, 102.
        click(row(comment, R.id.rv_reply, 1).findViewById(R.id.tv_replyComment));
        sendInDialog("谢谢陈老师");
        toast("发送成功");
        assertEquals(1, records("bbs_replies", r -> num(r, "pid") == 3 && num(r, "reply_account_id") == 102
                && "谢谢陈老师".equals(r.get("content").getAsString())).size());
        // Each reply raises the shown reply count: 2 becomes 3, then 4.
        waitUntil(() -> "4".equals(text(row(root, R.id.rv_comment, 1), R.id.tv_commentNum)));

        click(root.findViewById(R.id.tv_collect));
        toast("收藏成功");
        assertEquals("已收藏", text(root, R.id.tv_collect));
        click(row(root, R.id.rv_comment, 1).findViewById(R.id.tv_collectNum));
        toast("收藏成功");
        assertEquals("1", text(row(root, R.id.rv_comment, 1), R.id.tv_collectNum));
        // Collecting the post is stored as type 3 with id 1, collecting the comment as type 6 with
        // id 3.
        assertEquals(1, records("collections", c -> num(c, "type") == 3 && num(c, "collect_id") == 1).size());
        assertEquals(1, records("collections", c -> num(c, "type") == 6 && num(c, "collect_id") == 3).size());

        click(root.findViewById(R.id.tv_report));
        toast("举报成功");
        click(row(root, R.id.rv_comment, 1).findViewById(R.id.iv_report));
        toast("举报成功");
        // Reports use type 1 for the post and 2 for the comment.
        assertEquals(1, records("bbs_reports", r -> num(r, "type") == 1 && num(r, "report_id") == 1).size());
        assertEquals(1, records("bbs_reports", r -> num(r, "type") == 2 && num(r, "report_id") == 3).size());
    }

    @Test
    public void voteShareAndSeeAllReplies() throws Exception {
        LifeCircleDetailActivity vote = openPost(1);
        View root = root(vote);
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_vote).getVisibility());
        // Row 3 is checked and submitted; the store records it as vote_id 4, and its count then
        // shows 1人.
        click(row(root, R.id.rv_vote, 3).findViewById(R.id.cb_vote));
        click(root.findViewById(R.id.tv_voteBtn));
        waitUntil(() -> "已投票".equals(text(root, R.id.tv_voteBtn)));
        assertEquals("1人", text(row(root, R.id.rv_vote, 3), R.id.tv_voteNum));
        assertEquals(1, records("bbs_votes", v -> num(v, "user_id") == 1 && num(v, "vote_id") == 4).size());

        click(root.findViewById(R.id.tv_transmit));
        AlertDialog share = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks item 0 of the share dialog.
        share.getListView().performItemClick(null, 0, 0);
        toast("分享成功");

        LifeCircleDetailActivity post = openPost(0);
        View seeAll = row(root(post), R.id.rv_comment, 0).findViewById(R.id.tv_seeAllReply);
        // The first comment has 11 replies and offers the see-all link; row 8 shows none.
        assertEquals("查看全部11条回复>", ((android.widget.TextView) seeAll).getText().toString());
        assertEquals(View.GONE, row(root(post), R.id.rv_comment, 8).findViewById(R.id.tv_seeAllReply).getVisibility());
        click(seeAll);
        CommentDetailActivity comment = follow(CommentDetailActivity.class);
        // The comment screen shows a first page of 10 of the 11 replies.
        waitUntil(() -> count(root(comment), R.id.rv_replyDetail) == 10);
        assertTrue(text(root(comment), R.id.tv_commentContent).startsWith("运动会组织得真好"));
    }

    @Test
    public void aFailedPageEndsTheLoadMoreOfPostAndCommentSoItCanBeTriedAgain() throws Exception {
        LifeCircleDetailActivity detail = openPost(0);
        click(row(root(detail), R.id.rv_comment, 0).findViewById(R.id.tv_seeAllReply));
        CommentDetailActivity comment = follow(CommentDetailActivity.class);
        waitUntil(() -> count(root(comment), R.id.rv_replyDetail) == 10);
        // With the backend stopped, every load-more below fails on both screens.
        backend.stop();
        for (Activity screen : new Activity[]{detail, comment}) {
            SmartRefreshLayout more = root(screen).findViewById(R.id.smart_refresh);
            // tried twice: the failed first try leaves the second one free to start
            for (int attempt = 0; attempt < 2; attempt++) {
                // autoLoadMore returns true only when a load can start, so a second true shows
                // that the failed first load was ended.
                assertTrue(more.autoLoadMore());
                toast("网络请求失败，请稍后重试");
            }
        }
    }
}
