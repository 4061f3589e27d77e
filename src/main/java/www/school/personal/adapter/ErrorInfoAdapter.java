/*
 * Lists warning entries, each with an icon and a name; tapping an entry shows a short toast chosen
 * by its warning code.
 */
package www.school.personal.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvero.yunmall.projectcore.util.ToastUtils;

import java.util.List;

import www.school.personal.R;
import www.school.personal.bean.ErrorInfoBean;

public class ErrorInfoAdapter extends BaseQuickAdapter<ErrorInfoBean, BaseViewHolder> {

    private Context mContext;

    public ErrorInfoAdapter(Context mContext, int layoutResId, @Nullable List<ErrorInfoBean> list) {
        super(layoutResId, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ErrorInfoBean item) {
        helper.setImageResource(R.id.iv_icon, item.getIcon());
        helper.setText(R.id.tv_error_name, item.getErrorName());
        // A fresh listener is set on each bind, replacing the one a recycled view held, so the
        // click always uses this item's code.
        helper.getView(R.id.ll_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes 1 to 4 each show their own message; any other code makes the tap do
                // nothing.
                if (item.getErrorWhich() == 1) {
                    ToastUtils.showShort(mContext, "体温异常");
                } else if (item.getErrorWhich() == 2) {
                    ToastUtils.showShort(mContext, "考勤异常");
                } else if (item.getErrorWhich() == 3) {
                    ToastUtils.showShort(mContext, "轨迹异常");
                } else if (item.getErrorWhich() == 4) {
                    ToastUtils.showShort(mContext, "SOS");
                }
            }
        });
    }
}
