/*
 * Lists the user's orders, and the order status id decides both the status text and which action
 * buttons appear. Id 0 shows cancel and pay, 1 shows delete, and 2 shows delete and rebuy. Each
 * button passes the order to the OnMyOrderCallback set through setCallback, and does nothing while
 * none is set. Tapping the order body opens MyOrderDetailActivity with the status id as a string
 * and the whole order under COMMON_KEY.
 */
package www.school.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvero.yunmall.projectcore.base.bean.XKMyOrderListBean;

import java.util.List;

import www.school.personal.OnMyOrderCallback;
import www.school.personal.R;
import www.school.personal.view.activity.MyOrderDetailActivity;

/**
 * 订单列表适配器
 */
public class OrderInfoAdapter extends BaseQuickAdapter<XKMyOrderListBean.ListsBean, BaseViewHolder> {
    private Context mContext;
    private OnMyOrderCallback callback;

    public OrderInfoAdapter(Context context, int layoutResId, @Nullable List<XKMyOrderListBean.ListsBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final XKMyOrderListBean.ListsBean item) {
        helper.setText(R.id.tv_order_number, "订单编号:" + item.getOrder_number());
        TextView tvCancelOrder = helper.getView(R.id.tv_cancel_order);
        TextView tvPaymentOrder = helper.getView(R.id.tv_payment_order);
        TextView tvDeleteOrder = helper.getView(R.id.tv_delete_order);
        TextView tvAgainOrder = helper.getView(R.id.tv_again_order);
        // All four buttons are hidden first because rows are reused, so a button shown for an
        // earlier order would otherwise stay visible.
        tvCancelOrder.setVisibility(View.GONE);
        tvPaymentOrder.setVisibility(View.GONE);
        tvDeleteOrder.setVisibility(View.GONE);
        tvAgainOrder.setVisibility(View.GONE);

        // The status id is compared as a string. For example, id 2 becomes "2" and gives 关闭交易 with
        // delete and rebuy. Any other id shows no buttons and leaves the status text unchanged.
        if (TextUtils.equals(item.getOrder_status().getId() + "", "0")) {
            helper.setText(R.id.tv_order_status, "等待付款");
            tvCancelOrder.setVisibility(View.VISIBLE);
            tvPaymentOrder.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(item.getOrder_status().getId() + "", "1")) {
            helper.setText(R.id.tv_order_status, "交易成功");
            tvDeleteOrder.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(item.getOrder_status().getId() + "", "2")) {
            helper.setText(R.id.tv_order_status, "关闭交易");
            tvDeleteOrder.setVisibility(View.VISIBLE);
            tvAgainOrder.setVisibility(View.VISIBLE);
        }
        // The payment time is always cleared here.
        helper.setText(R.id.tv_payment_time, "");
        helper.setText(R.id.tv_order_title, item.getName());
        // School info, subject, grade and textbook are read without null checks, so every order
        // needs all four objects.
        helper.setText(R.id.tv_school_name, "学校:" + item.getSchool_info().getName());
        helper.setText(R.id.tv_subject, "科目:" + item.getSubject().getName());
        helper.setText(R.id.tv_grade, "年级:" + item.getGrade().getName());
        helper.setText(R.id.tv_edition, "教材:" + item.getTextbook().getName());
        helper.setText(R.id.tv_payment_money, "应付金额:" + item.getOrder_money());

        helper.getView(R.id.ll_order_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyOrderDetailActivity.class);
                // The detail screen gets the status the same way it is compared here, as a string.
                // The order goes in as an extra, so its type must be Serializable or Parcelable.
                intent.putExtra("order_status", item.getOrder_status().getId() + "");
                intent.putExtra("COMMON_KEY", item);
                mContext.startActivity(intent);
            }
        });
        tvCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel(item);
                }
            }
        });
        tvPaymentOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onPay(item);
                }
            }
        });
        tvDeleteOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onDelete(item);
                }
            }
        });
        tvAgainOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onReBuy(item);
                }
            }
        });
    }

    /**
     * Can be set or replaced at any time, because each button reads the field only when it is
     * clicked.
     */
    public void setCallback(OnMyOrderCallback callback) {
        this.callback = callback;
    }
}
