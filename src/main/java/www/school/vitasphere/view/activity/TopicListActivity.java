package www.school.vitasphere.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.core.util.XKConstants;
import com.fenvero.yunmall.projectcore.base.bean.XKLifeCircleCateBean;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.helper.CoreCommonUtil;

import www.school.vitasphere.R;

/**
 * 选择话题: lists the life-circle categories. A tap hands the chosen XKLifeCircleCateBean back to
 * the publish screen that started this one for a result, under "COMMON_KEY".
 */
public class TopicListActivity extends BaseActivity {

    private BaseQuickAdapter<XKLifeCircleCateBean, BaseViewHolder> topicAdapter = new BaseQuickAdapter<XKLifeCircleCateBean, BaseViewHolder>(R.layout.vitasphere_topiclist_item) {
        @Override
        protected void convert(BaseViewHolder helper, XKLifeCircleCateBean item) {
            helper.setText(R.id.tv_Topic_name, item.getName());
        }
    };

    @Override
    protected IPresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vitasphere_activity_topic_list;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_center_title)).setText(getString(R.string.vitasphere_topic_list));
        topicAdapter.setEmptyView(CoreCommonUtil.getEmptyView(this));
        ((RecyclerView) findViewById(R.id.rv_topic_list)).setAdapter(topicAdapter);
    }

    @Override
    protected void initListenerAddData() {
        topicAdapter.setOnItemClickListener((adapter, view, position) -> {
            setResult(RESULT_OK, new Intent().putExtra(XKConstants.COMMON_KEY, topicAdapter.getData().get(position)));
            finish();
        });
        ModelService.getRemoteDataWithLoadView(this,
                apiService -> apiService.getLifeCircleCateApi(CommonUtil.getLoginToken()),
                result -> topicAdapter.setNewData(result));
    }
}
