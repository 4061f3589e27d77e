/*
 * Binds the user's course-ware rows. It shows each course's name and the names of its school,
 * subject, grade, textbook and teacher, with an empty text for any that are missing.
 */
package www.school.personal.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvero.yunmall.projectcore.base.bean.XKCourseResponseBean;

import www.school.personal.R;

public class MyCourseWareAdapter extends BaseQuickAdapter<XKCourseResponseBean.ListsBean, BaseViewHolder> {

    private Context mContext;

    /**
     * Starts with no data; rows appear once the base adapter is given a list.
     */
    public MyCourseWareAdapter(Context mContext, int layoutResId) {
        super(layoutResId);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, XKCourseResponseBean.ListsBean itemBean) {
        helper.setText(R.id.tv_course_ware_name, itemBean.getName());

        // Unlike the collect and publish rows, these texts carry no label prefix, only the bare
        // name.
        helper.setText(R.id.tv_course_ware_school_name, itemBean.getSchool_info() != null ? itemBean.getSchool_info
                ().getName() : "");
        helper.setText(R.id.tv_course_ware_subject, itemBean.getSubject() != null ? itemBean.getSubject().getName() :
                "");
        helper.setText(R.id.tv_course_ware_grade, itemBean.getGrade() != null ? itemBean.getGrade().getName() : "");
        helper.setText(R.id.tv_course_ware_edition, itemBean.getTextbook() != null ? itemBean.getTextbook().getName()
                : "");
        helper.setText(R.id.tv_course_ware_teacher, itemBean.getTeacher() != null ? itemBean.getTeacher().getName() :
                "");
    }
}
