/*
 * Covers the grade screen for a parent and a teacher, and the weekly timetable both with and
 * without data. grades waits until the subject table and the grade rank are both filled, and radar
 * reads private fields of the radar chart by reflection to check what it plots. The timetable test
 * reads cells out of the TableLayout, then clears the backend's schedules to reach the empty view.
 */
package www.school.schoolcard;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.fenvero.yunmall.projectcore.widget.CustomRadarView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

import www.school.schoolcard.view.GradeActivity;
import www.school.schoolcard.view.SyllabusActivity;
import www.school.schoolcard.view.homeActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class GradeTimetableTest extends CardTestBase {

    private GradeActivity grades(boolean teacher) throws Exception {
        GradeActivity grades = enter(cardTab(teacher), "成绩", GradeActivity.class);
        // The four table rows and the rank text may arrive separately, so both are awaited before
        // any test reads them.
        waitUntil(() -> rows(grades.findViewById(R.id.rl_tab)) == 4 && !text(grades, R.id.tv_gradeOrder).isEmpty());
        return grades;
    }

    /**
     * Reads CustomRadarView's own declared field, so renaming that field makes this throw
     * NoSuchFieldException.
     */
    private static Object radar(GradeActivity grades, String field) throws Exception {
        Field f = CustomRadarView.class.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(grades.findViewById(R.id.crv_grade));
    }

    @Test
    public void gradesShowTheNewestExamAndReloadForAnother() throws Exception {
        GradeActivity grades = grades(false);
        assertEquals("2024年11月", text(grades, R.id.tv_date));
        assertEquals("期中考试", text(grades, R.id.tv_testname));
        RecyclerView table = grades.findViewById(R.id.rl_tab);
        View chinese = row(table, 1);
        assertEquals("语文", text(chinese, R.id.tv_subject));
        assertEquals("92.0", text(chinese, R.id.tv_score));
        assertEquals("85.0", text(chinese, R.id.tv_classesScore));
        assertEquals("87.8", text(chinese, R.id.tv_gradeScore));
        assertEquals("1", text(grades, R.id.tv_classOrder));
        assertEquals("2", text(grades, R.id.tv_gradeOrder));
        // The radar has six axes: the three subjects, then 无 for each unused axis.
        assertArrayEquals(new String[]{"语文", "数学", "英语", "无", "无", "无"}, (String[]) radar(grades, "titles"));
        // dataSets is keyed by series name. Index 0 of the 个人分数 series is the first subject, 语文,
        // scored 92.
        assertEquals(92.0, ((Map<String, double[]>) radar(grades, "dataSets")).get("个人分数")[0], 0.01);

        click(grades, R.id.rl_select_date);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        waitUntil(() -> "第一次月考".equals(text(grades, R.id.tv_testname)));
        // The exam name and the rows update separately, so the row's new score is awaited as well.
        waitUntil(() -> "88.0".equals(text(row(table, 1), R.id.tv_score)));
        assertEquals("2024年09月", text(grades, R.id.tv_date));
        assertEquals("2", text(grades, R.id.tv_classOrder));
        assertEquals(88.0, ((Map<String, double[]>) radar(grades, "dataSets")).get("个人分数")[0], 0.01);
    }

    @Test
    public void teachersSeeOnlyTheAveragesAndTheClassRank() throws Exception {
        GradeActivity grades = grades(true);
        // A teacher sees the teacher block but no personal scores or class rank, while the class
        // averages and the grade rank stay shown.
        assertEquals(View.GONE, grades.findViewById(R.id.ll_flagStudent).getVisibility());
        assertEquals(View.VISIBLE, grades.findViewById(R.id.ll_flagTeacher).getVisibility());
        assertEquals(View.GONE, grades.findViewById(R.id.classOrder).getVisibility());
        assertEquals(View.GONE, grades.findViewById(R.id.tv_classOrder).getVisibility());
        View chinese = row(grades.findViewById(R.id.rl_tab), 1);
        assertEquals(View.GONE, chinese.findViewById(R.id.tv_score).getVisibility());
        assertEquals("85.0", text(chinese, R.id.tv_classesScore));
        assertEquals("2", text(grades, R.id.tv_gradeOrder));
    }

    private static String cell(TableLayout table, int row, int column) {
        // Each table row is a ViewGroup of cells, and each cell's first child holds the text.
        ViewGroup cell = (ViewGroup) ((ViewGroup) table.getChildAt(row)).getChildAt(column);
        return ((TextView) cell.getChildAt(0)).getText().toString();
    }

    @Test
    public void timetableShowsTheWeekOrTheEmptyView() throws Exception {
        homeActivity home = cardTab(false);
        SyllabusActivity week = enter(home, "课程表", SyllabusActivity.class);
        TableLayout table = week.findViewById(R.id.tab_syllabus);
        // Six rows: row 0 carries the weekdays from column 1 on, and column 0 of the other five
        // rows carries each period's times.
        waitUntil(() -> table.getChildCount() == 6);
        assertEquals(View.VISIBLE, table.getVisibility());
        assertEquals(View.GONE, week.findViewById(R.id.ll_empty).getVisibility());
        assertEquals("星期一", cell(table, 0, 1));
        assertEquals("08:00 08:45", cell(table, 1, 0));
        assertEquals("语文", cell(table, 1, 1));
        assertEquals("班会", cell(table, 5, 5));

        // A second SyllabusActivity reloads from the now-empty schedules and shows the empty view
        // in place of the table.
        backend.store.all("schedules").clear();
        SyllabusActivity empty = enter(home, "课程表", SyllabusActivity.class);
        waitUntil(() -> empty.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.tab_syllabus).getVisibility());
    }
}
