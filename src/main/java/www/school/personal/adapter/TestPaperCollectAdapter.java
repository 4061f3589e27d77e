/*
 * Binds a collected test paper to a card showing its name, school, subject, grade, edition, price
 * and counters. The action button is styled by whether the paper has been bought. Taps on the
 * collect and buy views are not handled here: they are registered as child clicks for the
 * adapter's owner to handle.
 */
package www.school.personal.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.school.personal.R;
import www.school.personal.bean.TestPaperBean;

public class TestPaperCollectAdapter extends BaseQuickAdapter<TestPaperBean, BaseViewHolder> {

    private Context mContext;

    public TestPaperCollectAdapter(Context mContext, int layoutResId, @Nullable List<TestPaperBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, TestPaperBean item) {
        helper.setText(R.id.tv_test_paper_name, item.getTestPaperName());
        helper.setText(R.id.tv_test_paper_school_name, "学校:" + item.getSchoolName());
        helper.setText(R.id.tv_test_paper_subject, "科目:" + item.getSubject());
        helper.setText(R.id.tv_test_paper_grade, "年级:" + item.getGrade());
        helper.setText(R.id.tv_test_paper_edition, "教材" + item.getEdition());
        helper.setText(R.id.tv_test_paper_price, "￥" + item.getPrice());
        helper.setText(R.id.tv_test_paper_collect_number, item.getCollectNumber());
        helper.setText(R.id.tv_test_paper_shopping_number, item.getShoppingNumber());
        // This list holds collected papers, so the collect toggle is set checked on every bind.
        helper.setChecked(R.id.tv_test_paper_collect, true);
        // Child clicks reach the adapter's item-child click listener along with the view id, which
        // lets the caller tell a collect tap from a buy tap.
        helper.addOnClickListener(R.id.tv_test_paper_collect);
        helper.addOnClickListener(R.id.tv_test_paper_buy);
        boolean isBuy = item.isBuy();
        TextView textView = helper.getView(R.id.tv_test_paper_buy);

        // A bought paper gets the download background and label, and an unbought one gets the buy
        // background and label.
        textView.setBackground(!isBuy ? mContext.getResources().getDrawable(R.drawable.testpaper_botton_buy) : mContext.getResources().getDrawable(R.drawable.testpaper_botton_download));
        textView.setText(isBuy ? "下载" : "购买");

        Drawable drawable = mContext.getResources().getDrawable(item.isBuy() ? R.drawable.ic_testpaper_download : R.drawable.ic_testpaper_buy);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are first set
        // to its minimum size; without them the icon would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        TextView tvTestPaperShoppingNumber = helper.getView(R.id.tv_test_paper_shopping_number);
        tvTestPaperShoppingNumber.setCompoundDrawables(null, null, drawable, null);
    }
}
