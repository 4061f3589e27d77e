/*
 * Robolectric tests for the location-track screens. The parent's screen shows a map web page, a
 * timeline and a step count for one day. The parent test also picks the previous day and checks
 * that the timeline and the date label change. The teacher test goes from the class list to one
 * student's timeline, then rebinds a student row as the header to check that the header texts are
 * set again.
 */
package www.school.schoolcard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;

import www.school.schoolcard.view.LocusActivity;
import www.school.schoolcard.view.TeacherLocusActivity;
import www.school.schoolcard.view.TeacherLocusInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class TrackTest extends CardTestBase {

    @Test
    public void parentSeesTheMapTheDaysTimelineAndStepsAndPicksAnotherDay() throws Exception {
        LocusActivity track = enter(cardTab(false), "轨迹", LocusActivity.class);
        WebView web = track.findViewById(R.id.wb_mapTrack);
        String map = shadowOf(web).getLastLoadedUrl();
        // The map is a local asset page, so both file-URL access settings are checked off before
        // the URL itself.
        assertFalse(web.getSettings().getAllowFileAccessFromFileURLs());
        assertFalse(web.getSettings().getAllowUniversalAccessFromFileURLs());
        // The query carries the map type, an id and a school_id.
        assertEquals("file:///android_asset/web/map.html?type=OneUserMap&id=1001&school_id=1", map);
        assertNotNull(app().getAssets().open("web/map.html"));

        // Five rows for today: the current position first and the step count last.
        RecyclerView timeline = loaded(track, R.id.rl_tab, 5);
        assertEquals("当前位置", text(row(timeline, 0), R.id.tv_time));
        assertEquals("操场", text(row(timeline, 0), R.id.tv_address));
        View school = row(timeline, 1);
        assertEquals("12:00", text(school, R.id.tv_time));
        assertEquals("食堂", text(school, R.id.tv_address));
        assertEquals("今日的步数: 3560", text(row(timeline, 4), R.id.tv_StepCount));

        click(track, R.id.rl_select_date);
        pickDay(daysAgo(1));
        // The previous day has 3 rows, so its step count moves to index 2.
        waitUntil(() -> rows(timeline) == 3);
        assertEquals("今日的步数: 6230", text(row(timeline, 2), R.id.tv_StepCount));
        // The label uses year 年, month 月 and day 日, with the month and day zero-padded.
        assertEquals(String.format("%1$tY年%1$tm月%1$td日", daysAgo(1)), text(track, R.id.tv_date));
    }

    @Test
    public void teacherSeesTheClassForTheDayAndAStudentsTimeline() throws Exception {
        TeacherLocusActivity track = enter(cardTab(true), "轨迹", TeacherLocusActivity.class);
        // Row 0 is a header with column titles and students start at row 1, so 3 rows means 2
        // students.
        RecyclerView students = loaded(track, R.id.rl_tab, 3);
        assertEquals("操作", text(row(students, 0), R.id.tv_operating));
        assertEquals("姓名", text(row(students, 0), R.id.tv_name));
        assertEquals("学号", text(row(students, 0), R.id.tv_studentID));
        View first = row(students, 1);
        assertEquals("李小明", text(first, R.id.tv_name));
        click(first.findViewById(R.id.tv_operating));
        TeacherLocusInfoActivity info = follow(TeacherLocusInfoActivity.class);
        assertEquals("李小明", text(info, R.id.tv_name));
        assertEquals("20190302", text(info, R.id.tv_studentID));
        RecyclerView timeline = loaded(info, R.id.rl_tab, 5);
        assertEquals("校门口", text(row(timeline, 3), R.id.tv_address));
        assertEquals("今日的步数: 3560", text(row(timeline, 4), R.id.tv_StepCount));

        // a student's row view used again for the header reads 姓名 学号
        View header = rebind(students, 1, 0);
        assertEquals("姓名", text(header, R.id.tv_name));
        assertEquals("学号", text(header, R.id.tv_studentID));
    }
}
