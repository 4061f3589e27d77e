/*
 * Renders a parent's profile rows as title/value pairs with an optional right arrow and divider,
 * and opens the nickname editor when the nickname row is tapped.
 */
package www.school.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import www.school.personal.R;
import www.school.personal.bean.PersonalInfoBean;
import www.school.personal.view.activity.ModifyNicknameActivity;
import www.school.personal.view.activity.ParentPersonInfoActivity;

public class PersonInfoAdapter extends BaseQuickAdapter<PersonalInfoBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Starts with no data; rows appear only once a list is supplied through the base adapter.
     */
    public PersonInfoAdapter(Context context, int layoutResId) {
        super(layoutResId);
        mContext = context;


    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalInfoBean item) {
        helper.setText(R.id.tv_item_title, item.getItemTitle());
        helper.setText(R.id.tv_item_name, item.getItemName());
        ImageView imageView = helper.getView(R.id.iv_right_arrow);
        // Visibility is set in both branches because rows are recycled; setting only VISIBLE would
        // leave the arrow on rows that should hide it.
        if (item.isShowArrow()) {
            imageView.setVisibility(View.VISIBLE);
        }else {
            imageView.setVisibility(View.GONE);
        }
        // The divider shows only under the row whose title equals this literal; the comparison is
        // null-safe, so a null title simply hides it.
        if (TextUtils.equals(item.getItemTitle(),"班主任")){
            helper.setVisible(R.id.view_divide,true);
        }else {
            helper.setVisible(R.id.view_divide,false);
        }
        helper.getView(R.id.rl_item_option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the NICK_NAME row reacts to a tap; a click on any other row does nothing.
                if (item.getItemNumber() == ParentPersonInfoActivity.NICK_NAME) {
                    Intent intent = new Intent(mContext, ModifyNicknameActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
