package www.school.courseware;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
}
