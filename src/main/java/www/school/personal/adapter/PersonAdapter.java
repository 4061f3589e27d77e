/*
 * Binds each personal-menu entry to a row showing its icon and name, and turns the row into a
 * launcher for the screen that entry stands for. convert fills the row and installs a click
 * listener. The listener compares the item's option number against constants on personalFragment
 * to pick a target activity. It then starts that activity with the context given at construction.
 * An entry with no matching screen either shows a short toast or does nothing.
 */
package www.school.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvero.yunmall.projectcore.util.ToastUtils;

import java.util.List;

import www.school.personal.R;
import www.school.personal.bean.PersonalBean;
import www.school.personal.view.activity.AboutActivity;
import www.school.personal.view.activity.FeedbackActivity;
import www.school.personal.view.activity.MyCollectActivity;
import www.school.personal.view.activity.MyCourseWareActivity;
import www.school.personal.view.activity.MyMessageActivity;
import www.school.personal.view.activity.MyOrderActivity;
import www.school.personal.view.activity.MyPublishActivity;
import www.school.personal.view.activity.MyTestPagerActivity;
import www.school.personal.view.activity.WithdrawRecordActivity;
import www.school.personal.view.personalFragment;

public class PersonAdapter extends BaseQuickAdapter<PersonalBean, BaseViewHolder> {
    /**
     * Context from the constructor, used to build each Intent, to start it and to show the toast.
     */
    private Context mContext;

    public PersonAdapter(Context context, int layoutResId, @Nullable List<PersonalBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalBean item) {
        helper.setImageResource(R.id.iv_Option, item.getOption_img());
        helper.setText(R.id.tv_Option_name, item.getOption_name());
        // A new listener is set on every bind, and setOnClickListener replaces the old one, so a
        // recycled row always acts for the item it currently shows.
        helper.getView(R.id.rl_item_option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stays null unless a branch picks a screen; the null check below then skips
                // starting anything.
                Intent intent = null;
                if (item.getOption_number() == personalFragment.MESSAGE) {
                    intent = new Intent(mContext, MyMessageActivity.class);
                } else if (item.getOption_number() == personalFragment.ORDER) {
                    intent = new Intent(mContext, MyOrderActivity.class);
                } else if (item.getOption_number() == personalFragment.COLLECT) {
                    intent = new Intent(mContext, MyCollectActivity.class);
                } else if (item.getOption_number() == personalFragment.TEST_PAPER) {
                    intent = new Intent(mContext, MyTestPagerActivity.class);
                } else if (item.getOption_number() == personalFragment.COURSE_WARE) {
                    intent = new Intent(mContext, MyCourseWareActivity.class);
                } else if (item.getOption_number() == personalFragment.PUBLISH) {
                    intent = new Intent(mContext, MyPublishActivity.class);
                } else if (item.getOption_number() == personalFragment.UNUSUAL) {
                    // UNUSUAL has no screen of its own: it only shows a short toast and leaves
                    // intent null.
                    ToastUtils.showShort(mContext, "敬请期待~");
                } else if (item.getOption_number() == personalFragment.CASH) {
                    intent = new Intent(mContext, WithdrawRecordActivity.class);
                } else if (item.getOption_number() == personalFragment.ABOUT) {
                    intent = new Intent(mContext, AboutActivity.class);
                } else if (item.getOption_number() == personalFragment.FEED_BACK) {
                    intent = new Intent(mContext, FeedbackActivity.class);
                }

                // Null when the option number matched no branch or was UNUSUAL, so an unknown
                // number is silently ignored.
                if (intent != null) {
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
