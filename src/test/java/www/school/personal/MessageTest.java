/*
 * Opens the messages screen from the personal menu and checks its list against the seeded replies:
 * row contents, order, the link to the post, and paging by load more and refresh. open stores the
 * activity in messages so shows can wait on its list's adapter data.
 */
package www.school.personal;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import www.school.personal.view.activity.MyMessageActivity;
import www.school.vitasphere.view.activity.LifeCircleDetailActivity;

import static org.junit.Assert.assertEquals;

/** My messages: what others replied to my posts, newest first; a message's post title opens the post. */
public class MessageTest extends PersonalTestBase {
    private MyMessageActivity messages;

    private RecyclerView open(boolean teacher, int rows) throws Exception {
        menu(mine(teacher), "我的消息");
        messages = follow(MyMessageActivity.class);
        return shows(rows);
    }

    private RecyclerView shows(int rows) {
        RecyclerView list = messages.findViewById(R.id.rv_mymessage_list);
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == rows);
        return list;
    }

    @Test
    public void repliesToMyPostsOpenThePost() throws Exception {
        // the parent's own reply on the parent's post is no message
        RecyclerView list = open(false, 3);
        // Index 0 is the newest reply, index 2 of three the oldest.
        View newest = rows(list).get(0);
        assertEquals("陈老师", text(newest, R.id.tv_name));
        assertEquals("育才中学", text(newest, R.id.tv_schoolName));
        assertEquals("高音部分很出彩", text(newest, R.id.tv_message));
        assertEquals("班级合唱比赛彩排", text(newest, R.id.tv_lifeCircleTitle));
        assertEquals("2019-05-18 11:00:00", text(newest, R.id.tv_messageDate));
        View oldest = rows(list).get(2);
        assertEquals("张华妈妈", text(oldest, R.id.tv_name));
        assertEquals("恭喜孩子获奖", text(oldest, R.id.tv_message));
        click(oldest.findViewById(R.id.tv_lifeCircleTitle));
        // Tapping the post title opens that post; COMMON_KEY holds its id as a string, here 13.
        assertEquals("13", follow(LifeCircleDetailActivity.class).getIntent().getStringExtra("COMMON_KEY"));
    }

    @Test
    public void messagesComeInPages() throws Exception {
        // the teacher's post 1 has 20 comments and replies by others, 10 a page
        RecyclerView list = open(true, 10);
        SmartRefreshLayout refresh = messages.findViewById(R.id.srl_mymessage);
        // Each load more adds a page of 10; after 20 there is nothing more, so the second load
        // leaves the count at 20.
        refresh.autoLoadMore();
        shows(20);
        refresh.autoLoadMore();
        settle();
        assertEquals(20, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        // A refresh replaces the list with page 1 again, 10 rows, and does not append to it.
        refresh.autoRefresh();
        shows(10);
        // trim allows for padding around the message text in the row.
        assertEquals("王老师说得对", text(rows(list).get(0), R.id.tv_message).trim());
    }
}
