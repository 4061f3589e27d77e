/*
 * Shows each study circle group as a titled row that holds a nested four-column grid of its
 * children, each drawn with a Glide-loaded icon and a name. Tapping a child sends its url and the
 * stored login token through ModelService, which shows a loading view on the given IView while the
 * request runs. On success the string the server returns is opened in WebViewActivity, titled with
 * the child's name. A new inner adapter and grid manager are built on each bind, so a recycled row
 * does not keep the previous group's children.
 */
package www.school.schoolcard.adpater;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKStudyCircleBean;
import com.fenvero.yunmall.projectcore.base.vp.inter.IView;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;

import io.reactivex.Observable;

import java.util.List;

import www.school.schoolcard.R;
import www.school.schoolcard.view.WebViewActivity;

public class StudyCircleAdapter extends BaseQuickAdapter<XKStudyCircleBean, BaseViewHolder> {
    /**
     * Handed to the request this adapter starts, so ModelService has a view on which to show its
     * loading state.
     */
    private IView iView;

    public StudyCircleAdapter(IView iView, @Nullable List<XKStudyCircleBean> data) {
        super(R.layout.item_study_circle_root, data);
        this.iView = iView;
    }

    @Override
    protected void convert(BaseViewHolder helper, XKStudyCircleBean item) {
        helper.setText(R.id.tv_sc_title, item.getName());
        RecyclerView rvScItem = helper.getView(R.id.rv_sc_item);
        // With vertical scrolling turned off, the nested grid does not scroll by itself inside the
        // outer list.
        rvScItem.setLayoutManager(new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The inner list is this group's children, so a group with five children fills one grid
        // row of four and starts a second row.
        BaseQuickAdapter<XKStudyCircleBean.ChildrenBean, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<XKStudyCircleBean.ChildrenBean, BaseViewHolder>(R.layout.item_study_circle, item.getChildren()) {
            @Override
            protected void convert(BaseViewHolder helper, XKStudyCircleBean.ChildrenBean item) {
                Glide.with(mContext).load(item.getIcon()).into((ImageView) helper.getView(R.id.iv_sc));
                helper.setText(R.id.tv_sc, item.getName());
            }
        };
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ModelService.getRemoteDataWithLoadView(iView, new ModelService.SelectListener<String>() {
                    @Override
                    public Observable<BaseObj<String>> selectApi(ApiService apiService) {
                        // The child is looked up again by the clicked position when the request is
                        // built, and its url is sent along with the login token.
                        return apiService.getGanKaoAuthLoginApi(CommonUtil.getLoginToken(), baseQuickAdapter.getItem(position).getUrl());
                    }
                }, new INetCallback<String>() {
                    @Override
                    public void onSuccess(String resObj) {
                        // resObj, the server's reply, becomes the page address in place of the
                        // child's own url; the title still comes from the clicked child.
                        mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                                .putExtra("webTitle",baseQuickAdapter.getItem(position).getName())
                                .putExtra("webUrl", resObj));
                    }
                });
            }
        });
        rvScItem.setAdapter(baseQuickAdapter);
    }
}
