/*
 * Lists test papers, showing the paper's name and the names of its school, subject, grade and
 * textbook, with empty text where a nested object is missing. Tapping download opens the paper URL
 * through the hosting activity's browser helper, then sends a statistic request carrying the paper
 * id. Both steps cast the stored context, so the adapter must be created with a
 * MyTestPagerActivity.
 */
package www.school.personal.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKCourseResponseBean;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;

import io.reactivex.Observable;

import www.school.personal.R;
import www.school.personal.view.activity.MyTestPagerActivity;

public class MyTestPaperAdapter extends BaseQuickAdapter<XKCourseResponseBean.ListsBean, BaseViewHolder> {
    private Context mContext;

    public MyTestPaperAdapter(Context context, int layoutResId) {
        super(layoutResId);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final XKCourseResponseBean.ListsBean item) {
        helper.setText(R.id.tv_test_paper_name, item.getName());
        helper.setText(R.id.tv_test_paper_school_name, item.getSchool_info() != null ? item.getSchool_info().getName() : "");
        helper.setText(R.id.tv_test_paper_subject, item.getSubject() != null ? item.getSubject().getName() : "");
        helper.setText(R.id.tv_test_paper_grade, item.getGrade() != null ? item.getGrade().getName() : "");
        helper.setText(R.id.tv_test_paper_edition, item.getTextbook() != null ? item.getTextbook().getName() : "");

        helper.setOnClickListener(R.id.tv_test_paper_download, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyTestPagerActivity activity = (MyTestPagerActivity) mContext;
                // The browser opens first; the statistic request below does not hold it up.
                activity.openBrowser(mContext, item.getUrl());

                // A null callback is passed, so nothing here acts on the statistic result.
                ModelService.getRemoteDataWithLoadView((MyTestPagerActivity) mContext, new ModelService.SelectListener<Object>() {
                            @Override
                            public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                                return apiService.statisticApi(CommonUtil.getLoginToken(), String.valueOf(item.getId()));
                            }
                        }, null);
            }
        });
    }
}
