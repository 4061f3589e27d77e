/*
 * Checks the comment-detail screen reached from the first post of the life-circle list: paged
 * replies, replying to the comment and to another reply, collecting and reporting. Each of these
 * is checked both on screen and in the backend's records. A second test starts the screen directly
 * with an id that yields the not-found toast and checks that sending is then refused. Every step
 * clicks and then waits on the main looper until the screen reflects the backend's answer.
 */
package www.school.vitasphere;

import android.content.Intent;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.school.vitasphere.view.activity.CommentDetailActivity;
import www.school.vitasphere.view.activity.LifeCircleDetailActivity;

import static org.junit.Assert.assertEquals;

public class CommentDetailTest extends CircleTestBase {

    @Test
    public void repliesPagedReplyCollectAndReport() throws Exception {
        LifeCircleDetailActivity post = openPost(0);
        click(row(root(post), R.id.rv_comment, 0).findViewById(R.id.tv_seeAllReply));
        CommentDetailActivity comment = follow(CommentDetailActivity.class);
        View root = root(comment);
        // The first page holds ten replies, while the count below reports eleven, so one reply is
        // left for a second page.
        waitUntil(() -> count(root, R.id.rv_replyDetail) == 10);
        assertEquals("评论详情", text(root, R.id.tv_center_title));
        assertEquals("11", text(root, R.id.tv_commentNum));
        ((SmartRefreshLayout) root.findViewById(R.id.smart_refresh)).autoLoadMore();
        // Loading more appends the eleventh reply to the ten already shown.
        waitUntil(() -> count(root, R.id.rv_replyDetail) == 11);

        click(root.findViewById(R.id.tv_input));
        sendInDialog("说得好");
        waitUntil(() -> "12".equals(text(root, R.id.tv_commentNum)));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // After a send the list holds ten rows again with the new reply at the top, so it was
        // reloaded from its first page rather than appended to.
        assertEquals(10, count(root, R.id.rv_replyDetail));
        assertEquals("说得好", text(row(root, R.id.rv_replyDetail, 0), R.id.tv_replyContent));
        // A reply_account_id of 0 marks an answer to the comment itself, sent as account 1 (the
        // parent who is logged in); pid 11 ties it to the opened comment.
        assertEquals(1, records("bbs_replies", r -> num(r, "pid") == 11 && num(r, "account_id") == 1
                && num(r, "reply_account_id") == 0 && "说得好".equals(r.get("content").getAsString())).size());
        // tapping a reply answers its author (张华妈妈, account 101)
        assertEquals("张华妈妈", text(row(root, R.id.rv_replyDetail, 2), R.id.tv_replyName));
        click(row(root, R.id.rv_replyDetail, 2));
        sendInDialog("谢谢分享");
        waitUntil(() -> "13".equals(text(root, R.id.tv_commentNum)));
        // A reply to another reply is shown with the answered name before the text.
        assertEquals("回复张华妈妈:谢谢分享", text(row(root, R.id.rv_replyDetail, 0), R.id.tv_replyContent));
        assertEquals(1, records("bbs_replies", r -> num(r, "pid") == 11 && num(r, "reply_account_id") == 101
                && "谢谢分享".equals(r.get("content").getAsString())).size());

        click(root.findViewById(R.id.tv_collectNum));
        waitUntil(() -> "1".equals(text(root, R.id.tv_collectNum)));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The collect and report records both point at the opened comment through id 11.
        assertEquals(1, records("collections", c -> num(c, "type") == 6 && num(c, "collect_id") == 11).size());
        click(root.findViewById(R.id.iv_report));
        waitUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, records("bbs_reports", r -> num(r, "type") == 2 && num(r, "report_id") == 11).size());
    }

    @Test
    public void sendingBeforeTheCommentHasLoadedAsksToWait() throws Exception {
        home = home(false);
        // Launched directly rather than from the list, so the comment id comes only from the
        // intent extra.
        CommentDetailActivity comment = launch(CommentDetailActivity.class,
                new Intent(app(), CommentDetailActivity.class).putExtra("COMMON_KEY", "999"));
        waitUntil(() -> "评论不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(root(comment).findViewById(R.id.tv_input));
        sendInDialog("说得好");
        // The refusal toast is checked without waiting, so it is shown during the click itself
        // with no request made.
        assertEquals("数据初始化中~", ShadowToast.getTextOfLatestToast());
    }
}
