/*
 * Lists withdrawal records, each with its number, amount, creation time and a status whose text,
 * color and detail view depend on the status id.
 */
package www.school.personal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvero.yunmall.projectcore.base.bean.XKWithdrawBean;

import www.school.personal.R;

public class WithdrawRecordAdapter extends BaseQuickAdapter<XKWithdrawBean.ListsBean, BaseViewHolder> {

    private Context mContext;

    public WithdrawRecordAdapter(Context context, int layoutResId) {
        // Starts with no data; records are supplied later through the base adapter.
        super(layoutResId, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, XKWithdrawBean.ListsBean item) {
        helper.setText(R.id.tv_withdraw_number, "提现编号:" + item.getNumber());
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvDetail = helper.getView(R.id.tv_detail);

        // The numeric status id is turned into a string and matched against "0", "1" and "2"; for
        // example, id 2 selects the unpassed text, the E82038 color and a visible detail view. For
        // any other id, the status text, color and detail visibility stay as the row's earlier
        // bind left them.
        String itemStatus = "" + item.getStatus().getId();
        if (TextUtils.equals(itemStatus, "0")) {
            tvStatus.setText(mContext.getString(R.string.personal_withdraw_record_pending));
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.FF9333));
            tvDetail.setVisibility(View.GONE);
        } else if (TextUtils.equals(itemStatus, "1")) {
            tvStatus.setText(mContext.getString(R.string.personal_withdraw_record_passed));
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_base));
            tvDetail.setVisibility(View.GONE);
        } else if (TextUtils.equals(itemStatus, "2")) {
            tvStatus.setText(mContext.getString(R.string.personal_withdraw_record_unpassed));
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.E82038));
            // Only the unpassed status shows the detail view; the other two statuses hide it.
            tvDetail.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_withdraw_money, "提现金额:"+item.getMoney());
        helper.setText(R.id.tv_withdraw_date, item.getCreate_time());

    }


}
