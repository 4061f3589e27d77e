/*
 * Binds collected-article rows: an item with a push fills in its thumbnail, title, category tag,
 * date and a checked collect button, and an item without one blanks the row.
 */
package www.school.personal.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvero.yunmall.projectcore.base.bean.XKMyCollectBean;
import com.fenvero.yunmall.projectcore.helper.ImageLoaderHelper;

import java.util.List;

import www.school.personal.R;

public class ArticleCollectAdapter extends BaseQuickAdapter<XKMyCollectBean, BaseViewHolder> {

    private Context mContext;

    public ArticleCollectAdapter(Context mContext, int layoutResId, @Nullable List<XKMyCollectBean> list) {
        super(layoutResId, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, XKMyCollectBean item) {
        XKMyCollectBean.PushBean bean = item.getPush();
        // Items without a push show an empty row, not what a recycled view last showed.
        if (bean != null) {
            ImageLoaderHelper.getInstance().load(mContext, bean.getSmall_img(),
                    helper.getView(R.id.iv_article_picture));
            helper.setText(R.id.tv_article_title, bean.getTitle());
            // A push without a category shows an empty tag instead of failing.
            helper.setText(R.id.tv_article_tag, bean.getCategory() != null ? bean.getCategory().getName() : "");
            // Keeps only the first ten characters of the creation time, so the string must have at
            // least ten characters. For example, a year-month-day prefix stays and the time part
            // is dropped.
            helper.setText(R.id.tv_article_date, bean.getCreate_time().substring(0, 10));

            // Every row here is already collected, so the button is always shown checked. Its
            // clicks go to the adapter's child-click listener.
            helper.setChecked(R.id.tv_article_collect, true);
            helper.addOnClickListener(R.id.tv_article_collect);
        } else {
            // Cancels any pending image load into the recycled view and empties it.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_article_picture));
            helper.setText(R.id.tv_article_title, "").setText(R.id.tv_article_tag, "").setText(R.id.tv_article_date, "");
        }
    }
}
