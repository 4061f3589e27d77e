/*
 * Renders a teacher's profile rows as title/value pairs with an optional arrow. Taps on three rows
 * open their screens: the nickname editor, the withdrawal screen and the account editor. The item
 * number, compared against constants on TeacherPersonInfoActivity, decides which row was tapped.
 */
package www.school.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.school.personal.R;
import www.school.personal.bean.PersonalInfoBean;
import www.school.personal.view.activity.ModifyAccountActivity;
import www.school.personal.view.activity.ModifyNicknameActivity;
import www.school.personal.view.activity.TeacherPersonInfoActivity;
import www.school.personal.view.activity.WithdrawActivity;

public class TeacherInfoAdapter extends BaseQuickAdapter<PersonalInfoBean, BaseViewHolder> {
    private Context mContext;
    public TeacherInfoAdapter(Context context, int layoutResId, @Nullable List<PersonalInfoBean> data) {
        super(layoutResId, data);
        mContext = context;


    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalInfoBean item) {
        helper.setText(R.id.tv_item_title, item.getItemTitle());
        helper.setText(R.id.tv_item_name, item.getItemName());
        ImageView imageView = helper.getView(R.id.iv_right_arrow);
        // Both branches are needed because views are recycled; otherwise an arrow shown for one
        // row would linger on a later row that should hide it.
        if (item.isShowArrow()) {
            imageView.setVisibility(View.VISIBLE);
        }else {
            imageView.setVisibility(View.GONE);
        }
        // A tap on a row whose number is none of the three checked here has no effect.
        helper.getView(R.id.rl_item_option).setOnClickListener(view -> {
            if (item.getItemNumber() == TeacherPersonInfoActivity.NICK_NAME) {
                Intent intent = new Intent(mContext, ModifyNicknameActivity.class);
                mContext.startActivity(intent);
            } else if (item.getItemNumber() == TeacherPersonInfoActivity.BALANCE) {
                Intent intent = new Intent(mContext, WithdrawActivity.class);
                // The row's displayed value, the balance text, is passed as a String extra under
                // COMMON_KEY; the withdrawal screen must read it with the same key.
                intent.putExtra("COMMON_KEY", item.getItemName());
                mContext.startActivity(intent);
            } else if (item.getItemNumber() == TeacherPersonInfoActivity.ALI_PAY_ACCOUNT) {
                Intent intent = new Intent(mContext, ModifyAccountActivity.class);
                mContext.startActivity(intent);
            }
        });
    }
}
