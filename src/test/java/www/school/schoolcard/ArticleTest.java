/*
 * Drives the school-card screens for notices and pushed articles: notice categories and paging, an
 * article group's "more" list, and an article's detail with collecting, uncollecting and sharing.
 * Screens are reached from the card tab through CardTestBase helpers; loaded waits for a list to
 * show a count of rows, and here rows(list) answers that count as a number. collection looks up a
 * stored collections record by type and collect id, to show whether a collect reached the backend.
 */
package www.school.schoolcard;

import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.fenvero.yunmall.core.util.SPUtil;
import com.fenvero.yunmall.core.util.XKConstants;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import www.school.schoolcard.view.ArticleDetailActivity;
import www.school.schoolcard.view.NoticeListActivity;
import www.school.schoolcard.view.PushArticleListActivity;
import www.school.schoolcard.view.homeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ArticleTest extends CardTestBase {

    private JsonObject collection(int type, int id) {
        // Matches type and collect_id as ints; it answers null when no record matches, as the
        // uncollect check expects.
        return backend.store.first("collections", c -> c.get("type").getAsInt() == type && c.get("collect_id").getAsInt() == id);
    }

    @Test
    public void noticesLoadByCategoryAndPageAndOpenTheirDetail() throws Exception {
        homeActivity home = cardTab(false);
        NoticeListActivity notices = enter(home, "校园通告", NoticeListActivity.class);
        RecyclerView tabs = notices.findViewById(R.id.rv_noticeCate);
        RecyclerView list = loaded(notices, R.id.rv_noticeList, 5);
        assertEquals("学校通知", text(row(tabs, 0), R.id.tv_noticeCate));
        // The first category starts checked and its first page lists 5 notices.
        assertTrue(((RadioButton) row(tabs, 0)).isChecked());
        assertEquals("家长开放日邀请", text(row(list, 0), R.id.tv_noticeTitle));

        SmartRefreshLayout paging = notices.findViewById(R.id.smart_refresh);
        paging.autoLoadMore();
        // Loading more takes the list from 5 to 6 rows, the last being the sixth notice.
        waitUntil(() -> rows(list) == 6);
        assertEquals("开学报到须知", text(row(list, 5), R.id.tv_noticeTitle));

        click(row(tabs, 1));
        waitUntil(() -> rows(list) == 2);
        assertTrue(((RadioButton) row(tabs, 1)).isChecked());
        // a page asked for before the switch stays out of the other category's list
        click(row(tabs, 0));
        waitUntil(() -> rows(list) == 5);
        paging.autoLoadMore();
        // Idling the main looper makes sure the load-more request is sent before the tap switches
        // to category 1.
        shadowOf(Looper.getMainLooper()).idle();
        click(row(tabs, 1));
        waitUntil(() -> rows(list) == 2);
        settle();
        // After settle the count is checked once more, so a late page from category 0 would show
        // up here as extra rows.
        assertEquals(2, rows(list));
        click(row(list, 1));
        ArticleDetailActivity detail = follow(ArticleDetailActivity.class);
        waitUntil(() -> "三年级(2)班家长会通知".equals(text(detail, R.id.tv_detailTitle)));
        assertEquals("本周五16:30在教室召开家长会。", text(detail, R.id.tv_detailContent).trim());
        assertEquals("2024-11-10", text(detail, R.id.tv_detailDate));
        assertEquals("41人", text(detail, R.id.tv_detailViewNum));
    }

    @Test
    public void moreListsTheGroupsArticlesByPage() throws Exception {
        homeActivity home = cardTab(false);
        RecyclerView groups = loaded(home, R.id.rc_newslist, 2);
        click(row(groups, 1).findViewById(R.id.tv_news_more));
        PushArticleListActivity articles = follow(PushArticleListActivity.class);
        RecyclerView list = loaded(articles, R.id.rv_pushArticle, 3);
        assertEquals("流感季节注意事项", text(row(list, 0), R.id.tv_pushArtTitle));

        click(row(groups, 0).findViewById(R.id.tv_news_more));
        PushArticleListActivity headlines = follow(PushArticleListActivity.class);
        RecyclerView pages = loaded(headlines, R.id.rv_pushArticle, 5);
        ((SmartRefreshLayout) headlines.findViewById(R.id.smart_refresh)).autoLoadMore();
        waitUntil(() -> rows(pages) == 6);
        click(row(pages, 5));
        ArticleDetailActivity detail = follow(ArticleDetailActivity.class);
        waitUntil(() -> "新学期开学典礼圆满举行".equals(text(detail, R.id.tv_detailTitle)));
    }

    @Test
    public void collectingAnArticleIsKeptOnTheServerAndShownAgain() throws Exception {
        homeActivity home = cardTab(false);
        RecyclerView groups = loaded(home, R.id.rc_newslist, 2);
        // The first group's nested rl_child list holds its articles; its first row is kept and
        // tapped twice.
        View child = row((RecyclerView) row(groups, 0).findViewById(R.id.rl_child), 0);
        click(child);
        ArticleDetailActivity detail = follow(ArticleDetailActivity.class);
        waitUntil(() -> "我校合唱团获市级一等奖".equals(text(detail, R.id.tv_detailTitle)));
        assertEquals("231人", text(detail, R.id.tv_detailViewNum));
        // A fresh article shows 0 collectors and an unchecked box.
        assertEquals("0人", text(detail, R.id.tv_detailCollectNum));
        CheckBox collect = detail.findViewById(R.id.cb_detailCollect);
        assertFalse(collect.isChecked());

        click(collect);
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(collect.isChecked());
        assertNotNull(collection(4, 5));
        // A collect is stored on the backend and also sets the REFRESH_HOME flag in SPUtil.
        assertTrue((Boolean) SPUtil.get(detail, XKConstants.REFRESH_HOME, false));

        click(child);
        ArticleDetailActivity again = follow(ArticleDetailActivity.class);
        // A fresh detail shows 1人 and a checked box, both read back after the collect.
        waitUntil(() -> "1人".equals(text(again, R.id.tv_detailCollectNum)));
        CheckBox collected = again.findViewById(R.id.cb_detailCollect);
        assertTrue(collected.isChecked());
        click(collected);
        waitUntil(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(collected.isChecked());
        assertNull(collection(4, 5));

        // share: the share stand-in takes it
        click(again, R.id.iv_rightImg);
        AlertDialog share = (AlertDialog) ShadowDialog.getLatestDialog();
        // Taps the share dialog's first option.
        share.getListView().performItemClick(null, 0, 0);
        waitUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
