/*
 * Checks the home screen's card tab for a parent and a teacher: the banner slides, the notice bar,
 * the eight-entry grid and the pushed article groups, all filled from the fake backend. The grid
 * tests tap each entry in ENTRIES order and compare the started activity with the screen class at
 * the same index, so the label and class arrays must stay aligned. The slide-colour test fetches
 * the slide pictures over HTTP itself and compares their colours.
 */
package www.school.schoolcard;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import www.school.schoolcard.view.ArticleDetailActivity;
import www.school.schoolcard.view.AttendanceActivity;
import www.school.schoolcard.view.BodyTemperatureActivity;
import www.school.schoolcard.view.GradeActivity;
import www.school.schoolcard.view.LocusActivity;
import www.school.schoolcard.view.NoticeListActivity;
import www.school.schoolcard.view.PushArticleListActivity;
import www.school.schoolcard.view.SOSActivity;
import www.school.schoolcard.view.SyllabusActivity;
import www.school.schoolcard.view.TeacherAttendanceActivity;
import www.school.schoolcard.view.TeacherBodyTemperatureActivity;
import www.school.schoolcard.view.TeacherLocusActivity;
import www.school.schoolcard.view.TeacherSOSActivity;
import www.school.schoolcard.view.TeacherTaskActivity;
import www.school.schoolcard.view.homeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

public class CardTabTest extends CardTestBase {
    /**
     * Grid labels in the order both grid tests expect; each index pairs with the entry at the same
     * index in that test's screens array.
     */
    private static final String[] ENTRIES = {"成绩", "轨迹", "体温", "SOS", "考勤", "校园通告", "作业", "课程表"};

    @Test
    public void cardTabShowsTheSchoolSlidesNoticeGridAndArticleGroups() throws Exception {
        homeActivity home = cardTab(false);
        // The banner's first child is its ViewPager, and that pager's adapter count is the number
        // of slides.
        ViewPager slides = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner_home)).getChildAt(0);
        waitUntil(() -> slides.getAdapter().getCount() == 3);

        // the notice bar shows the newest notice and opens that one
        waitUntil(() -> "班级图书角捐书倡议".equals(text(home, R.id.tv_notice)));
        click(home, R.id.tv_notice);
        ArticleDetailActivity notice = follow(ArticleDetailActivity.class);
        waitUntil(() -> "班级图书角捐书倡议".equals(text(notice, R.id.tv_detailTitle)));
        // Closing the bar hides its whole container, not only the text.
        click(home, R.id.iv_notice_close);
        assertEquals(View.GONE, home.findViewById(R.id.li_notice).getVisibility());

        // the eight entries, each opening its screen
        RecyclerView grid = home.findViewById(R.id.rc_modulelist);
        assertEquals(8, rows(grid));
        Class<?>[] screens = {GradeActivity.class, LocusActivity.class, BodyTemperatureActivity.class, SOSActivity.class,
                AttendanceActivity.class, NoticeListActivity.class, TeacherTaskActivity.class, SyllabusActivity.class};
        for (int i = 0; i < ENTRIES.length; i++) {
            openEntry(home, ENTRIES[i]);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity that the entry just tapped started.
            assertEquals(screens[i].getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        }

        // the pushed groups: headline and child rows; "more" opens the group's list
        RecyclerView groups = loaded(home, R.id.rc_newslist, 2);
        View first = row(groups, 0);
        assertEquals("校园头条", text(first, R.id.tv_news_title));
        assertEquals("秋季运动会精彩回顾", text(first, R.id.tv_news_name));
        RecyclerView children = first.findViewById(R.id.rl_child);
        assertEquals(3, rows(children));
        assertEquals("我校合唱团获市级一等奖", text(row(children, 0), R.id.tv_news_child_title));
        click(first.findViewById(R.id.tv_news_more));
        PushArticleListActivity list = follow(PushArticleListActivity.class);
        assertEquals("校园头条", text(list, R.id.tv_center_title));

        // pull to refresh asks again: a new slide shows
        JsonObject slide = new JsonObject();
        slide.addProperty("id", 9);
        slide.addProperty("school_id", 1);
        slide.addProperty("path", "https://img.example/slide/new.png");
        backend.store.all("slides").add(slide);
        ((SmartRefreshLayout) home.findViewById(R.id.smart_refresh)).autoRefresh();
        waitUntil(() -> slides.getAdapter().getCount() == 4);
    }

    @Test
    public void theSlidesArePicturesOfTheirOwnColourFromTheBackend() throws Exception {
        homeActivity home = cardTab(false);
        ViewPager slides = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner_home)).getChildAt(0);
        // Waits until the first page shows a picture before checking the backend's slide
        // addresses.
        waitUntil(() -> slides.getChildCount() > 0 && ((ImageView) slides.getChildAt(0)).getDrawable() != null);
        // Slides 1 and 2 must each be a single colour, and the two colours must differ.
        assertNotEquals(colourOf(backend.store.byId("slides", 1).get("path").getAsString()),
                colourOf(backend.store.byId("slides", 2).get("path").getAsString()));
    }

    /** The one colour of the picture at the address. */
    private static int colourOf(String url) throws Exception {
        // Opens the address from the test itself rather than through the app, and requires a PNG
        // response.
        HttpURLConnection picture = (HttpURLConnection) new URL(url).openConnection();
        assertEquals("image/png", picture.getContentType());
        BufferedImage image = ImageIO.read(picture.getInputStream());
        // Only the top-left and bottom-right pixels are compared; equal corners are taken as one
        // colour.
        assertEquals(image.getRGB(0, 0), image.getRGB(image.getWidth() - 1, image.getHeight() - 1));
        return image.getRGB(0, 0);
    }

    @Test
    public void teacherGridOpensTheTeacherScreens() throws Exception {
        homeActivity home = cardTab(true);
        // The teacher grid keeps the same labels but opens TeacherLocusActivity,
        // TeacherBodyTemperatureActivity, TeacherSOSActivity and TeacherAttendanceActivity in
        // place of the parent screens. The other four entries open the same classes as for a
        // parent.
        Class<?>[] screens = {GradeActivity.class, TeacherLocusActivity.class, TeacherBodyTemperatureActivity.class,
                TeacherSOSActivity.class, TeacherAttendanceActivity.class, NoticeListActivity.class,
                TeacherTaskActivity.class, SyllabusActivity.class};
        for (int i = 0; i < ENTRIES.length; i++) {
            openEntry(home, ENTRIES[i]);
            Intent started = shadowOf(app()).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }
}
