/*
 * Swipe-row list of the user's published courses. The base swipe adapter calls generateView to
 * build a row and fillValues to bind it, where row data comes from the list field. setList
 * replaces or appends pages. Each row's delete and edit actions close the swipe first and then
 * report to the optional edit callback.
 */
package www.school.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.projectcore.base.bean.XKCourseResponseBean;
import com.fenvero.yunmall.projectcore.interf.OnItemEditCallback;

import java.util.List;

import www.school.personal.R;

public class MyPublishAdapter extends BaseSwipeAdapter {

    /**
     * Null until the first setList call; getCount treats null as empty.
     */
    private List<XKCourseResponseBean.ListsBean> list;
    private Context context;
    private OnItemEditCallback onItemEditCallback;

    public MyPublishAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        // Tells the base adapter which view inside each row is the swipe container, so it can
        // track open and closed rows.
        return R.id.swipe;
    }

    @Override
    public View generateView(final int position, ViewGroup viewGroup) {
        // Inflated with no parent; the returned view is then bound by fillValues.
        View v = View.inflate(context, R.layout.personal_my_publish_item, null);
        final SwipeLayout swipeLayout = v.findViewById(getSwipeLayoutResourceId(position));
        swipeLayout.setSwipeEnabled(true);
        swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onStartOpen(SwipeLayout layout) {

            }

            @Override
            public void onUpdate(SwipeLayout layout, int l, int t) {

            }

            @Override
            public void onOpen(SwipeLayout layout) {
            }

            @Override
            public void onClose(SwipeLayout layout) {
            }


        });
        // Tapping the surface of an open row closes it.
        swipeLayout.setClickToClose(true);
        swipeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return v;
    }

    @Override
    public void fillValues(final int position, View convertView) {
        // School, subject, grade, textbook and teacher may be missing; a missing one shows empty.
        XKCourseResponseBean.ListsBean item = list.get(position);

        TextView tv_name = convertView.findViewById(R.id.tv_my_publish_name);
        tv_name.setText(item.getName());

        TextView tv_school = convertView.findViewById(R.id.tv_my_publish_school_name);
        tv_school.setText("学校:" + (item.getSchool_info() != null ? item.getSchool_info().getName() : ""));

        TextView tv_subject = convertView.findViewById(R.id.tv_my_publish_subject);
        tv_subject.setText("科目:" + (item.getSubject() != null ? item.getSubject().getName() : ""));

        TextView tv_grade = convertView.findViewById(R.id.tv_my_publish_grade);
        tv_grade.setText("年级:" + (item.getGrade() != null ? item.getGrade().getName() : ""));

        TextView tv_edition = convertView.findViewById(R.id.tv_my_publish_edition);
        tv_edition.setText("教材:" + (item.getTextbook() != null ? item.getTextbook().getName() : ""));

        TextView tv_teacher = convertView.findViewById(R.id.tv_my_publish_teacher);
        tv_teacher.setText("教师:" + (item.getTeacher() != null ? item.getTeacher().getName() : ""));


        TextView tv_price = convertView.findViewById(R.id.tv_my_publish_price);
        tv_price.setText("￥" + item.getPrice());

        TextView tv_favor_num = convertView.findViewById(R.id.tv_my_publish_collect_number);
        tv_favor_num.setText(CommonUtil.formatNum("" + item.getFav_num()));

        // Shows the purchase count, formatted the same way as the collect count.
        TextView tv_buy_num = convertView.findViewById(R.id.tv_my_publish_shopping_cart);
        tv_buy_num.setText(CommonUtil.formatNum("" + item.getBuy_num()));

        TextView swipe_open = convertView.findViewById(R.id.swipe_open);
        TextView swipe_delete = convertView.findViewById(R.id.swipe_delete);
        // Listeners are replaced on every bind, so a recycled row reports the position it shows
        // now.
        swipe_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the row before reporting, so it is not left open if the list changes.
                closeItem(position);
                if (onItemEditCallback != null) {
                    // Passes both the course id and the row position. Removing the row from the
                    // list is left to the callback.
                    onItemEditCallback.onDeleteItem(getItem(position).getId(), position);
                }
            }
        });
        swipe_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeItem(position);
                if (onItemEditCallback != null) {
                    onItemEditCallback.onEditItem(position);
                }
            }
        });
    }

    @Override
    public int getCount() {
        // Null-safe, so the list can be drawn before any data arrives.
        return list != null ? list.size() : 0;
    }

    @Override
    public XKCourseResponseBean.ListsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever rows are removed or inserted.
        return position;
    }

    public List<XKCourseResponseBean.ListsBean> getList() {
        return list;
    }

    /**
     * With isClear true the list is emptied first, then the new items are appended. For example,
     * 10 loaded plus a page of 10 gives 20 when appending, or 10 when clearing. On the first call
     * the caller's list object itself becomes the backing list, so later calls add to it.
     */
    public void setList(List<XKCourseResponseBean.ListsBean> list, boolean isClear) {
        if (isClear && this.list != null) {
            this.list.clear();
        }
        if (this.list == null) {
            this.list = list;
        } else {
            this.list.addAll(list);
        }
        // Redraws all rows after each replace or append.
        notifyDataSetChanged();
    }

    public void setOnItemEditCallback(OnItemEditCallback onItemEditCallback) {
        this.onItemEditCallback = onItemEditCallback;
    }
}
