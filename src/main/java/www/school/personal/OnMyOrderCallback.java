/*
 * Callback for actions on one order in an order list: each method receives the order item the user
 * acted on.
 */
package www.school.personal;

import com.fenvero.yunmall.projectcore.base.bean.XKMyOrderListBean;

public interface OnMyOrderCallback {

    void onPay(XKMyOrderListBean.ListsBean itemBean);

    void onCancel(XKMyOrderListBean.ListsBean itemBean);

    void onDelete(XKMyOrderListBean.ListsBean itemBean);

    void onReBuy(XKMyOrderListBean.ListsBean itemBean);

}
