/*
 * Shows one tab of the user's course orders as a paged, pull-to-refresh list and handles the
 * per-item actions of delete, cancel, pay and re-buy. The order type passed in through the
 * arguments becomes a status filter on each list request. The inherited page counter pageNoBase is
 * shared by loading, refreshing and the after-action reloads: setting it to 1 replaces the list,
 * and any other value appends to it. Paying and re-buying both open the payment dialog of the host
 * activity, so the fragment must sit inside MyOrderActivity.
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
import com.fenvero.yunmall.projectcore.base.bean.XKMyOrderListBean;
import com.fenvero.yunmall.projectcore.base.bean.XKOrderDetailBean;
import com.fenvero.yunmall.projectcore.base.vp.fragment.BaseFragment;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.helper.CoreCommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import www.school.personal.OnMyOrderCallback;
import www.school.personal.R;
import www.school.personal.R2;
import www.school.personal.adapter.OrderInfoAdapter;
import www.school.personal.view.activity.MyOrderActivity;

public class MyOrderFragment extends BaseFragment  {
    /**
     * Bundle key that carries the order type from getInstance to initView.
     */
    private static final String ORDER_TYPE = "order_type";
    @BindView(R2.id.sm_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R2.id.rv_order_info)
    RecyclerView rvOrderInfo;
    Unbinder unbinder;
    private OrderInfoAdapter mOrderAdapter;
    /**
     * Order type for this tab, read once in initView; loadData maps it to the server's status
     * filter.
     */
    private int orderType;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_fragment_my_order;
    }

    /**
     * Creates the fragment with its order type in the arguments; initView calls getArguments()
     * without a null check, so the fragment must be made through this method.
     */
    public static MyOrderFragment getInstance(int order_type) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ORDER_TYPE, order_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        orderType = getArguments().getInt(ORDER_TYPE);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvOrderInfo.setLayoutManager(manager);
        // The adapter starts with no data, so the empty view is what shows until the first page
        // arrives.
        mOrderAdapter = new OrderInfoAdapter(getActivity(), R.layout.personal_order_info_item, null);
        mOrderAdapter.setEmptyView(CoreCommonUtil.getEmptyView(getActivity()));
        rvOrderInfo.setAdapter(mOrderAdapter);
    }

    @Override
    protected IPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initListenerAddData() {
        // First request; it uses whatever pageNoBase holds at this point to decide between
        // replacing and appending.
        loadData();
        mOrderAdapter.setCallback(new OnMyOrderCallback() {
            @Override
            public void onDelete(XKMyOrderListBean.ListsBean itemBean) {
                //删除
                requestDeleteOrderApi(true, itemBean.getId());
            }

            @Override
            public void onPay(XKMyOrderListBean.ListsBean itemBean) {
                //支付
                MyOrderActivity mActivity = (MyOrderActivity) getActivity();
                // The cast fails if another activity hosts this fragment; the dialog gets the
                // order's amount and id.
                mActivity.showPayDialog(itemBean.getOrder_money(),itemBean.getId());
            }

            @Override
            public void onCancel(XKMyOrderListBean.ListsBean itemBean) {
                //取消订单
                requestDeleteOrderApi(false, itemBean.getId());
            }

            @Override
            public void onReBuy(XKMyOrderListBean.ListsBean itemBean) {
                // Re-buy creates a new order for the same course rather than reopening the old
                // one.
                requestCreateOrderApi(itemBean);
            }
        });

        smartRefresh.setEnableRefresh(true);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, so setMyOrderData replaces the list instead
                // of appending.
                pageNoBase = 1;
                loadData();
            }
        });
    }

    /**
     * Posts the order id to "my/order/remove" when isDeleteOrder is true and to "my/order/cancel"
     * otherwise, with the login token. On success it shows the matching toast and reloads from
     * page 1 so the changed order leaves or updates the list.
     */
    private void requestDeleteOrderApi(boolean isDeleteOrder, int itemId) {
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                Map<String, String> myMap = CommonUtil.getMapString();
                // The id is sent as a string because the request map holds only strings.
                myMap.put("id","" + itemId);
                return apiService.post(CommonUtil.getLoginToken(),
                        isDeleteOrder ? "my/order/remove" : "my/order/cancel", myMap);
            }
        }, new INetCallback<Object>() {
            @Override
            public void onSuccess(Object bean) {
                showToast(isDeleteOrder ? "删除成功" : "取消成功");
                pageNoBase = 1;
                loadData();
            }
        });
    }

    private void loadData() {
        // The first argument tells ModelService whether this request is for page 1.
        ModelService.getRemoteData(pageNoBase == 1, this, new ModelService.SelectListener<XKMyOrderListBean>() {
            @Override
            public Observable<BaseObj<XKMyOrderListBean>> selectApi(ApiService apiService) {
                Map<String, String> myMap = CommonUtil.getMapString();
                myMap.put("page",String.valueOf(pageNoBase));
                // A type of 0 sends no status at all. Any other type maps to a status string, and
                // ALL_ORDER or a type not listed sends an empty status. For example, PAYMENT_ORDER
                // sends status "0".
                if (orderType != 0) {
                    String statusTemp = "";
                    switch (orderType) {
                        case MyOrderActivity.ALL_ORDER:
                            statusTemp = "";
                            break;
                        case MyOrderActivity.PAYMENT_ORDER:
                            statusTemp = "0";
                            break;
                        case MyOrderActivity.CANCEL_ORDER:
                            statusTemp = "2";
                            break;
                        case MyOrderActivity.COMPLETE_ORDER:
                            statusTemp = "1";
                            break;
                    }
                    myMap.put("status",statusTemp);
                }
                return apiService.getMyOrderListApi(CommonUtil.getLoginToken(),myMap);
            }
        }, new INetCallback<XKMyOrderListBean>() {
            @Override
            public void onSuccess(XKMyOrderListBean bean) {
                // Only the lists part of the response is used.
                setMyOrderData(bean.getLists());
            }
        });
    }

    private void setMyOrderData(List<XKMyOrderListBean.ListsBean> orderData) {
        // An empty page marks the end of the data. pageNoBase is not advanced then, so another
        // load-more asks for the same page again.
        boolean noMoreData = orderData.isEmpty();
        // Checked before the increment below: page 1 replaces the adapter's data and later pages
        // append. For example, a first load of 10 orders replaces the list and moves pageNoBase to
        // 2, so the next load-more fetches page 2 and appends it.
        if (pageNoBase == 1) {
            mOrderAdapter.setNewData(orderData);
        } else {
            mOrderAdapter.addData(orderData);
        }
        if (!noMoreData) {
            pageNoBase++;
        }
        // Both spinners are closed after 1000 ms whichever gesture started the load. The last
        // argument of finishLoadMore switches off further loading when the page was empty.
        smartRefresh.finishRefresh(1000);
        smartRefresh.finishLoadMore(1000,true,noMoreData);
    }


    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view that the base class inflates from getLayoutId().
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings after the base class has torn down its view.
        unbinder.unbind();
    }

    /**
     * Creates a new order from the old item's course id, then opens payment using the new order's
     * amount and id rather than the old one's.
     */
    private void requestCreateOrderApi(final XKMyOrderListBean.ListsBean itemBean) {
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<XKOrderDetailBean>() {
            @Override
            public Observable<BaseObj<XKOrderDetailBean>> selectApi(ApiService apiService) {
                Map<String, String> myMap = CommonUtil.getMapString();
                myMap.put("course_id","" + itemBean.getCourse_id());
                return apiService.createOrderApi(CommonUtil.getLoginToken(), myMap);
            }
        }, new INetCallback<XKOrderDetailBean>() {
            @Override
            public void onSuccess(XKOrderDetailBean bean) {
                //支付
                MyOrderActivity mActivity = (MyOrderActivity) getActivity();
                mActivity.showPayDialog(bean.getOrder_money(),bean.getId());
            }
        });
    }
}
