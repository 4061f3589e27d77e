/*
 * Shows one tab of the user's withdrawal records as a paged, pull-to-refresh list filtered by
 * review status. The record type in the arguments is turned into a status string when the view is
 * created, and every list request then sends that status together with the inherited page counter
 * pageNoBase. Whether a response replaces or extends the list depends on the page number the
 * server reports, not on the local counter.
 */
package www.school.personal.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKWithdrawBean;
import com.fenvero.yunmall.projectcore.base.vp.fragment.BaseFragment;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.helper.CoreCommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;

import java.util.List;

import www.school.personal.R;
import www.school.personal.R2;
import www.school.personal.adapter.WithdrawRecordAdapter;
import www.school.personal.view.activity.WithdrawRecordActivity;

public class WithdrawRecordFragment extends BaseFragment {
    private static final String RECORD_TYPE = "record_type";
    @BindView(R2.id.rv_withdraw_record_info)
    RecyclerView rvWithdrawRecordInfo;
    @BindView(R2.id.sm_refresh)
    SmartRefreshLayout smartRefreshLayout;
    Unbinder unbinder;
    private WithdrawRecordAdapter withdrawRecordAdapter;
    /**
     * Status filter sent with every list request. It stays empty unless onCreateView maps the
     * record type to a value.
     */
    private String status = "";

    @Override
    protected int getLayoutId() {
        return R.layout.personal_fragment_withdraw_record;
    }

    /**
     * Stores the record type in the arguments, where onCreateView reads it without a null check.
     */
    public static WithdrawRecordFragment getInstance(int recordType) {
        WithdrawRecordFragment mRecordFragment = new WithdrawRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(RECORD_TYPE, recordType);
        mRecordFragment.setArguments(bundle);
        return mRecordFragment;
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvWithdrawRecordInfo.setLayoutManager(manager);
        // The adapter is built with no initial data, and the empty view covers the time before the
        // first load.
        withdrawRecordAdapter = new WithdrawRecordAdapter(getActivity(), R.layout.personal_withdraw_record_item);
        withdrawRecordAdapter.setEmptyView(CoreCommonUtil.getEmptyView(getActivity()));
        rvWithdrawRecordInfo.setAdapter(withdrawRecordAdapter);
    }

    @Override
    protected IPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initListenerAddData() {
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNoBase = 1;
                loadData();
            }
        });
        // The first load runs after the listeners are set, using the current pageNoBase.
        loadData();
    }

    private void loadData() {
        ModelService.getRemoteData(pageNoBase == 1, this, new ModelService.SelectListener<XKWithdrawBean>() {
            @Override
            public Observable<BaseObj<XKWithdrawBean>> selectApi(ApiService apiService) {
                // The token, status filter and page number are passed as separate arguments rather
                // than a map.
                return apiService.getWithdrawListApi(CommonUtil.getLoginToken(),status, String.valueOf(pageNoBase));
            }
        }, new INetCallback<XKWithdrawBean>() {
            @Override
            public void onSuccess(XKWithdrawBean bean) {
                setWithdrawData(bean);
            }
        });
    }

    /**
     * Replace or append is decided by bean.getCurrentPage(), so running pageNoBase++ first has no
     * effect on that choice.
     */
    private void setWithdrawData(XKWithdrawBean bean) {
        List<XKWithdrawBean.ListsBean> withdrawData = bean.getLists();
        smartRefreshLayout.finishRefresh(1000);
        // An empty page ends load-more through the no-more-data flag. Both spinners close after
        // 1000 ms.
        smartRefreshLayout.finishLoadMore(1000, true, withdrawData.isEmpty());
        // The counter advances only when rows arrived, so after an empty page the next load-more
        // repeats the same page number.
        if (!withdrawData.isEmpty()) {
            pageNoBase++;
        }
        if (bean.getCurrentPage() == 1) {
            withdrawRecordAdapter.setNewData(withdrawData);
        } else {
            withdrawRecordAdapter.addData(withdrawData);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Runs on every view creation, so the status is reset from the arguments each time.
        // ALL_RECORD or a type not listed leaves the status empty, and PENDING, PASSED and
        // UNPASSED send "0", "1" and "2".
        int recordType = getArguments().getInt(RECORD_TYPE);
        switch (recordType){
            case WithdrawRecordActivity.ALL_RECORD:
                status = "";
                break;
            case WithdrawRecordActivity.PENDING:
                status = "0";
                break;
            case WithdrawRecordActivity.PASSED:
                status = "1";
                break;
            case WithdrawRecordActivity.UNPASSED:
                status = "2";
                break;
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views bound in onCreateView once the base class has destroyed its view.
        unbinder.unbind();
    }
}
