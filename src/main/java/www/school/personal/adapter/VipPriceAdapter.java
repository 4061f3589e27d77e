/*
 * Shows VIP price options as a single-choice list. The row at selectPosition gets the selected
 * background and the others the normal one. Each row shows a name, a discounted price and a
 * struck-through original price.
 */
package www.school.personal.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvero.yunmall.projectcore.base.bean.XKVipPriceBean;

import java.util.List;

import www.school.personal.R;

public class VipPriceAdapter extends BaseQuickAdapter<XKVipPriceBean.ChildrenBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first row shows as selected before setSelectPosition is ever called.
     */
    private int selectPosition = 0;

    public VipPriceAdapter(@Nullable List<XKVipPriceBean.ChildrenBean> data) {
        super(R.layout.item_vip_price, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XKVipPriceBean.ChildrenBean item) {
        if (selectPosition == helper.getAdapterPosition()) {
            helper.setBackgroundRes(R.id.ll_vip_recharge_year, R.drawable.vip_recharge_select);
        } else {
            helper.setBackgroundRes(R.id.ll_vip_recharge_year, R.drawable.vip_recharge_normal);
        }

        helper.setText(R.id.tv_vip_year, item.getName());
        helper.setText(R.id.tv_price_year, item.getDiscount_price());
        helper.setText(R.id.tv_origin_price_year, item.getOriginal_price());

        TextView tv = helper.getView(R.id.tv_origin_price_year);
        // Replaces the paint's flags with the strike-through flag so the original price is drawn
        // crossed out.
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Rebinds every row, so the old selection loses its highlight at the same time the new one
        // gains it.
        notifyDataSetChanged();
    }
}
