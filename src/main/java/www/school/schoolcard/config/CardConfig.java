/*
 * Opens the card feature screens from any Context. Locus, body temperature, SOS and attendance
 * first read a stored teacher flag and open the teacher or the student version of the screen.
 * Grade, campus notice and task each open a single screen whatever the role.
 */
package www.school.schoolcard.config;

import android.content.Context;
import android.content.Intent;

import com.fenvero.yunmall.core.util.SPUtil;
import com.fenvero.yunmall.projectcore.util.Constant;

import www.school.schoolcard.view.AttendanceActivity;
import www.school.schoolcard.view.BodyTemperatureActivity;
import www.school.schoolcard.view.GradeActivity;
import www.school.schoolcard.view.LocusActivity;
import www.school.schoolcard.view.NoticeListActivity;
import www.school.schoolcard.view.SOSActivity;
import www.school.schoolcard.view.TeacherAttendanceActivity;
import www.school.schoolcard.view.TeacherBodyTemperatureActivity;
import www.school.schoolcard.view.TeacherLocusActivity;
import www.school.schoolcard.view.TeacherSOSActivity;
import www.school.schoolcard.view.TeacherTaskActivity;

/*
 * 卡片配置方法
 */
public class CardConfig {

    /**
     * @des 跳转 -- 成绩界面
     */
    public static void startGradeActivity(Context context) {
        // Opened the same way for both teachers and students; no role check is made here.
        context.startActivity(new Intent(context, GradeActivity.class));
    }

    /**
     * @des：跳转 -- 轨迹界面
     */
    public static void startLocusActivity(Context context) {
        // Each launch reads the flag again, so a change to the stored role affects the very next
        // tap.
        if (isTeacher(context)) {
            context.startActivity(new Intent(context, TeacherLocusActivity.class));
        } else {
            context.startActivity(new Intent(context, LocusActivity.class));
        }
    }

    private static boolean isTeacher(Context context) {
        // Reads Constant.IS_TEACHER through SPUtil with a default of false, so a user with no
        // stored flag is sent to the student screens; the cast expects the stored value to be a
        // boolean.
        return (boolean) SPUtil.get(context, Constant.IS_TEACHER, false);
    }

    /**
     * @des：跳转 -- 体温界面
     */
    public static void startBodyTemperatureActivity(Context context) {
        if (isTeacher(context)) {
            context.startActivity(new Intent(context, TeacherBodyTemperatureActivity.class));
        } else {
            context.startActivity(new Intent(context, BodyTemperatureActivity.class));
        }
    }

    /**
     * SOS
     *
     * @param context
     */
    public static void startSOSActivity(Context context) {
        if (isTeacher(context)) {
            context.startActivity(new Intent(context, TeacherSOSActivity.class));
        } else {
            context.startActivity(new Intent(context, SOSActivity.class));
        }
    }

    /**
     * 出勤
     */
    public static void startAttendanceActivity(Context context) {
        if (isTeacher(context)) {
            context.startActivity(new Intent(context, TeacherAttendanceActivity.class));
        } else {
            context.startActivity(new Intent(context, AttendanceActivity.class));
        }
    }

    /**
     * 校园公告
     */
    public static void startCampusNoticeActivity(Context context) {
        // A single notice list screen serves both roles.
        context.startActivity(new Intent(context, NoticeListActivity.class));
    }

    /**
     * 任务
     */
    public static void startTaskActivity(Context context) {
        // Task always opens the teacher screen, since no role check is made here.
        context.startActivity(new Intent(context, TeacherTaskActivity.class));
    }
}
