/*
 * Shows a pull-to-refresh list of study-circle entries, reachable through the /studycircle/home
 * route. onCreateView binds the views. initListenerAddData attaches an adapter with no data, fires
 * the first list request, and makes each pull-down repeat that same request. Every successful
 * response replaces the adapter's whole data set. Load-more is switched off, so the list shows
 * only what the latest response returned.
 */
package www.school.schoolcard.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKStudyCircleBean;
import com.fenvero.yunmall.projectcore.base.vp.fragment.BaseFragment;
import com.fenvero.yunmall.projectcore.base.vp.inter.IView;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.base.vp.presenter.BasePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;

import java.util.List;

import www.school.schoolcard.R;
import www.school.schoolcard.R2;
import www.school.schoolcard.adpater.StudyCircleAdapter;

@Route(path = "/studycircle/home")
public class StudyCircleFragment extends BaseFragment<BasePresenter> implements IView {

    @BindView(R2.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R2.id.rv_study_circle)
    RecyclerView rvStudyCircle;
    @BindView(R2.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Created with null data and filled only through setNewData on each successful response.
     */
    private StudyCircleAdapter studyCircleAdpater;
    /**
     * Holds the binding made in onCreateView so that onDestroyView can release it.
     */
    private Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_circle_new;
    }

    @Override
    protected void initView(View rootView) {
        tvCenterTitle.setText("学习圈");

    }

    @Override
    protected void initListenerAddData() {
        rvStudyCircle.setLayoutManager(new LinearLayoutManager(getActivity()));
        studyCircleAdpater = new StudyCircleAdapter(this, null);
        rvStudyCircle.setAdapter(studyCircleAdpater);
        // The first load starts before the refresh listener is attached; a pull during it sends a
        // second, independent request.
        requestStudyCircleListApi();
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestStudyCircleListApi();
            }
        });
    }


    private void requestStudyCircleListApi() {
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<List<XKStudyCircleBean>>() {
            @Override
            public Observable<BaseObj<List<XKStudyCircleBean>>> selectApi(ApiService apiService) {
                // The same empty string is sent as the second argument on the initial load and on
                // every refresh.
                return apiService.getStudyCircleListApi(CommonUtil.getLoginToken(), "");
            }
        }, new INetCallback<List<XKStudyCircleBean>>() {
            @Override
            public void onSuccess(List<XKStudyCircleBean> xkStudyCircleBeans) {
                // finishRefresh(1000) closes the pull header after a 1000 ms delay. It also runs
                // after the initial load, when no pull is in progress.
                smartRefreshLayout.finishRefresh(1000);
                // setNewData swaps in the whole list, so a refresh replaces the rows rather than
                // appending them.
                studyCircleAdpater.setNewData(xkStudyCircleBeans);

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the inflated root and keeps the Unbinder for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references once the fragment's view is gone; a second unbind on the
        // same binding throws.
        unbinder.unbind();
    }

    @Override
    protected BasePresenter<IView> getPresenter() {
        // No presenter; the list request goes through ModelService directly.
        return null;
    }
}
