/*
 * Covers the SOS and attendance screens for a parent and a teacher against the fake backend's
 * seeded records. Where the tests check it, position 0 of a list is a header row, and teacher
 * lists open a per-student info screen from a row's operating cell. The teacher SOS test also
 * writes through the UI and checks the stored alarm, then rebinds a row view to the header
 * position the way recycling would.
 */
package www.school.schoolcard;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;

import www.school.schoolcard.view.AttendanceActivity;
import www.school.schoolcard.view.SOSActivity;
import www.school.schoolcard.view.TeacherAttendanceActivity;
import www.school.schoolcard.view.TeacherAttendanceInfoActivity;
import www.school.schoolcard.view.TeacherSOSActivity;
import www.school.schoolcard.view.TeacherSOSInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class SosAttendanceTest extends CardTestBase {

    @Test
    public void parentSeesTheDaysAlarmsAndAnEmptyDayClearsThem() throws Exception {
        SOSActivity sos = enter(cardTab(false), "SOS", SOSActivity.class);
        // Two rows: the header and the day's single alarm, at 10:15 on 操场.
        RecyclerView alarms = loaded(sos, R.id.rl_tab, 2);
        assertEquals("时间", text(row(alarms, 0), R.id.tv_time));
        assertEquals("地点", text(row(alarms, 0), R.id.tv_location));
        assertEquals("10:15", text(row(alarms, 1), R.id.tv_time));
        assertEquals("操场", text(row(alarms, 1), R.id.tv_location));

        click(sos, R.id.rl_select_date);
        pickDay(daysAgo(3));
        // A day three days back has no alarms. The list then holds one row without a time cell, so
        // that row does not use the header layout.
        waitUntil(() -> rows(alarms) == 1 && row(alarms, 0).findViewById(R.id.tv_time) == null);
    }

    @Test
    public void teacherSetsAnOpenAlarmBackToNormal() throws Exception {
        TeacherSOSActivity sos = enter(cardTab(true), "SOS", TeacherSOSActivity.class);
        RecyclerView students = loaded(sos, R.id.rl_tab, 3);
        View wang = row(students, 2);
        assertEquals("王小刚", text(wang, R.id.tv_name));
        assertEquals("教学楼", text(wang, R.id.tv_address));
        click(wang.findViewById(R.id.tv_operating));
        TeacherSOSInfoActivity info = follow(TeacherSOSInfoActivity.class);
        RecyclerView alarms = loaded(info, R.id.rl_tab, 2);
        View header = row(alarms, 0);
        assertEquals("状态", text(header, R.id.tv_status));
        // The header's status cell has no listener; only record rows react to a tap.
        assertFalse(header.findViewById(R.id.tv_status).hasOnClickListeners());
        assertEquals("恢复正常", text(row(alarms, 1), R.id.tv_status));

        // The cell is relabelled only after the update completes, hence the wait; afterwards
        // stored alarm 3 has status 1.
        click(row(alarms, 1).findViewById(R.id.tv_status));
        waitUntil(() -> "已恢复正常".equals(text(row(alarms, 1), R.id.tv_status)));
        JsonObject alarm = backend.store.byId("sos_alarms", 3);
        assertEquals(1, alarm.get("status").getAsInt());

        // a record's row view used again for the header: a tap on its status cell does nothing
        View reused = rebind(alarms, 1, 0);
        click(reused.findViewById(R.id.tv_status));
        assertEquals("状态", text(reused, R.id.tv_status));
    }

    @Test
    public void parentSeesTheDaysLessonsWithTheirState() throws Exception {
        AttendanceActivity attendance = enter(cardTab(false), "考勤", AttendanceActivity.class);
        RecyclerView lessons = loaded(attendance, R.id.rl_tab_attendance, 4);
        View english = row(lessons, 2);
        assertEquals("10:00-10:45", text(english, R.id.tv_period));
        assertEquals("英语", text(english, R.id.tv_subject));
        // The English lesson's period is drawn in E82038, while row 0's period keeps color33.
        assertEquals(attendance.getResources().getColor(R.color.E82038), ((android.widget.TextView) english.findViewById(R.id.tv_period)).getCurrentTextColor());
        assertEquals(attendance.getResources().getColor(R.color.color33), ((android.widget.TextView) row(lessons, 0).findViewById(R.id.tv_period)).getCurrentTextColor());
    }

    @Test
    public void teacherSeesTheClassCountsAndEachStudentsOwnLessons() throws Exception {
        TeacherAttendanceActivity attendance = enter(cardTab(true), "考勤", TeacherAttendanceActivity.class);
        RecyclerView students = loaded(attendance, R.id.rl_tab, 4);
        assertEquals("姓名", text(row(students, 0), R.id.tv_name));
        View first = row(students, 1);
        assertEquals("李小明", text(first, R.id.tv_name));
        // Each status cell counts that student's abnormal lessons: one for 李小明 and two for the
        // student at row 3.
        assertEquals("异常1次", text(first, R.id.tv_status));
        assertEquals("异常2次", text(row(students, 3), R.id.tv_status));
        click(first.findViewById(R.id.tv_operating));
        TeacherAttendanceInfoActivity info = follow(TeacherAttendanceInfoActivity.class);
        assertEquals("李小明", text(info, R.id.tv_name));
        // The info screen shows the chosen student's name and ID, then that student's four
        // lessons.
        assertEquals("20190302", text(info, R.id.tv_studentID));
        RecyclerView lessons = loaded(info, R.id.rl_tab_attendance, 4);
        assertEquals("英语", text(row(lessons, 2), R.id.tv_subject));
        assertEquals("迟到", text(row(lessons, 2), R.id.iv_remark));

        // Row 3 of the class list opens another info screen holding only 王小刚's two lessons, the
        // second marked 缺勤.
        click(row(students, 3).findViewById(R.id.tv_operating));
        TeacherAttendanceInfoActivity wang = follow(TeacherAttendanceInfoActivity.class);
        assertEquals("王小刚", text(wang, R.id.tv_name));
        RecyclerView wangLessons = loaded(wang, R.id.rl_tab_attendance, 2);
        assertEquals("08:00-08:45", text(row(wangLessons, 0), R.id.tv_period));
        assertEquals("缺勤", text(row(wangLessons, 1), R.id.iv_remark));
    }
}
