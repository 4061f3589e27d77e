/*
 * Binds collected course-ware rows. Each row's course drives its name, details, price and collect
 * count. Whether the course was bought chooses the play button's look, whether the buy button
 * shows, which count appears and which icon sits beside that count. Both buttons and the collect
 * toggle report clicks through the adapter's child-click listener.
 */
package www.school.personal.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.projectcore.base.bean.XKMyCollectBean;

import www.school.personal.R;

public class CourseWareColleatAdapter extends BaseQuickAdapter<XKMyCollectBean, BaseViewHolder> {

    private Context mContext;

    public CourseWareColleatAdapter(Context mContext, int layoutResId) {
        super(layoutResId);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, XKMyCollectBean item) {
        // Assumes every collected item here carries a course; there is no null check, unlike the
        // nested school, subject and other lookups below.
        XKMyCollectBean.CourseBean bean = item.getCourse();

        helper.setText(R.id.tv_course_ware_name, bean.getName());

        boolean isBought = bean.isBuy();
        TextView tvPlay = helper.getView(R.id.tv_course_ware_pay);
        TextView tvBuy = helper.getView(R.id.tv_course_ware_buy);
        // Both buttons are registered on every bind, even when the buy button is hidden.
        helper.addOnClickListener(R.id.tv_course_ware_buy);
        helper.addOnClickListener(R.id.tv_course_ware_pay);
        // Not bought: both buttons show and the play button is styled as a preview. Bought: only
        // the play button shows, styled as a normal play.
        if (!isBought) {
            //未购买
            tvPlay.setVisibility(View.VISIBLE);
            tvBuy.setVisibility(View.VISIBLE);
            tvPlay.setBackgroundResource(R.drawable.personal_btn_orange);
            tvPlay.setText("试看");
        } else {
            //已购买
            tvPlay.setVisibility(View.VISIBLE);
            tvBuy.setVisibility(View.GONE);
            tvPlay.setBackgroundResource(R.drawable.personal_bg_border_green_1dp);
            tvPlay.setText("播放");
        }
        // Each label keeps its prefix even when its value is missing, so a missing school shows
        // the bare prefix.
        helper.setText(R.id.tv_course_ware_school_name, "学校:" + (bean.getSchool_info() != null ? bean.getSchool_info().getName() : ""));
        helper.setText(R.id.tv_course_ware_subject, "科目:" + (bean.getSubject() != null ? bean.getSubject().getName() : ""));
        helper.setText(R.id.tv_course_ware_grade, "年级:" + (bean.getGrade() != null ? bean.getGrade().getName() : ""));
        helper.setText(R.id.tv_course_ware_edition, "教材:" + (bean.getTextbook() != null ? bean.getTextbook().getName() : ""));
        helper.setText(R.id.tv_course_ware_teacher, "教师:" + (bean.getTeacher() != null ? bean.getTeacher().getName() : ""));

        helper.setText(R.id.tv_course_ware_price, "￥" + bean.getPrice());
        helper.setText(R.id.tv_course_ware_collect_number, CommonUtil.formatNum("" + bean.getFav_num()));
        // A bought course shows its download count; otherwise it shows its purchase count. The
        // icon set below matches this choice.
        helper.setText(R.id.tv_course_ware_shopping_cart, String.valueOf(isBought ? bean.getDown_num() : bean.getBuy_num()));
        helper.setChecked(R.id.tv_course_ware_collect, true);
        helper.addOnClickListener(R.id.tv_course_ware_collect);

        Drawable buy = mContext.getResources().getDrawable(bean.isBuy() ? R.drawable.ic_testpaper_download :
                R.drawable.ic_testpaper_buy);
        // setCompoundDrawables draws with the drawable's own bounds, so without this the icon
        // would have zero size and not appear.
        buy.setBounds(0, 0, buy.getMinimumWidth(), buy.getMinimumHeight());
        TextView tvShoppingCart = helper.getView(R.id.tv_course_ware_shopping_cart);
        tvShoppingCart.setCompoundDrawables(null, null, buy, null);
    }
}
