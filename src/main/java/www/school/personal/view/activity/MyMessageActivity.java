/*
 * Shows the user's messages as a paged list, loaded from the message list endpoint with the login
 * token and a page number. initView sets the title and attaches mymessageAdapter.
 * initListenerAddData registers one listener for both refresh and load-more, then asks for the
 * first page. Each request goes through requestMyMessageData, whose success callback passes the
 * returned items to setMyMessageData. pageMyMessage is the shared cursor: refresh resets it to 1,
 * and setMyMessageData advances it after each non-empty page.
 */
package www.school.personal.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKMymessageBean;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.helper.CoreCommonUtil;
import com.fenvero.yunmall.projectcore.helper.ImageLoaderHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import www.school.personal.R;
import www.school.personal.R2;

/**
 * 消息列表
 */

public class MyMessageActivity extends BaseActivity {



    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_left_title)
    TextView tvLeftTitle;
    @BindView(R2.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R2.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R2.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R2.id.rv_mymessage_list)
    RecyclerView rvMymessageList;
    @BindView(R2.id.srl_mymessage)
    SmartRefreshLayout srlMymessage;
    /**
     * Next page to request; starts at 1.
     */
    private int pageMyMessage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_my_message;
    }

    @Override
    protected IPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("我的消息");
        // mymessageAdapter is initialized where it is declared, so it already exists when initView
        // runs.
        rvMymessageList.setAdapter(mymessageAdapter);
    }

    @Override
    protected void initListenerAddData() {
        srlMymessage.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                // Load-more sends whatever page setMyMessageData left in pageMyMessage.
                requestMyMessageData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

                pageMyMessage = 1;
                requestMyMessageData();
            }
        });
        requestMyMessageData();
    }

    private void requestMyMessageData() {

        // The request goes through ModelService with its load view, and only the success case is
        // handled here.
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<XKMymessageBean>() {
            @Override
            public Observable<BaseObj<XKMymessageBean>> selectApi(ApiService service) {
                // page is added to the map that CommonUtil.getMapString returns; pageMyMessage is
                // read when selectApi runs.
                Map<String, String> paramMap = CommonUtil.getMapString();
                paramMap.put("page", String.valueOf(pageMyMessage));
                return service.getMyMessageListApi(CommonUtil.getLoginToken(), paramMap);
            }
        }, new INetCallback<XKMymessageBean>() {
            @Override
            public void onSuccess(XKMymessageBean response) {


                setMyMessageData(response.getLists());
            }
        });
    }

    /**
     * Binds one message per row. convert reads the account, its school info and bbs without null
     * checks, so every item must carry them.
     */
    private BaseQuickAdapter<XKMymessageBean.ListsBean, BaseViewHolder> mymessageAdapter = new BaseQuickAdapter<XKMymessageBean.ListsBean, BaseViewHolder>(R.layout.personal_item_mymessage) {
        @Override
        protected void convert(BaseViewHolder helper, XKMymessageBean.ListsBean item) {

            ImageLoaderHelper.getInstance().load(MyMessageActivity.this, item.getAccount().getHead_img(), helper.getView(R.id.iv_head));

            // The nickname is shown when set; an empty or null nickname falls back to the account
            // name.
            helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getAccount().getNickname()) ? item.getAccount().getName() : item.getAccount().getNickname());
            TextView tvMessage = helper.getView(R.id.tv_message);
            tvMessage.setText(CoreCommonUtil.getTextWithEmoj(MyMessageActivity.this.getContext(), item.getContent()));
            TextView tvTitle = helper.getView(R.id.tv_lifeCircleTitle);
            tvTitle.setText(CoreCommonUtil.getTextWithEmoj(MyMessageActivity.this.getContext(), item.getBbs().getTitle()));
            helper.setText(R.id.tv_messageDate, item.getCreate_time());
            helper.setText(R.id.tv_schoolName, item.getAccount().getSchool_info().getName());

            helper.setOnClickListener(R.id.tv_lifeCircleTitle, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the title opens the post's detail route and passes bbs_id as a
                    // string under COMMON_KEY.
                    ARouter.getInstance().build("/lifecircledetail/vitasphere").
                            withString("COMMON_KEY", String.valueOf(item.getBbs_id())).navigation();
                }
            });
        }
    };

    /**
     * Page 1 replaces the list and later pages append; a null or empty later page adds nothing. A
     * null or empty list counts as no data.
     */
    private void setMyMessageData(List<XKMymessageBean.ListsBean> listsBeen) {
        boolean isNoData = false;
        if (listsBeen == null || listsBeen.isEmpty()) {
            isNoData = true;
        } else {
            isNoData = false;
        }
        // For example, after pages 1 and 2 return items, pageMyMessage is 3. An empty page 3 adds
        // nothing, leaves it at 3 and marks the layout as having no more data.
        if (pageMyMessage == 1) {
            mymessageAdapter.setNewData(listsBeen);
        } else if (!isNoData) {
            mymessageAdapter.addData(listsBeen);
        }

        if (!isNoData) {
            pageMyMessage++;
        }
        // Both indicators stop after 1000 ms, whichever action started the request.
        srlMymessage.finishRefresh(1000);
        srlMymessage.finishLoadMore(1000, true, isNoData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R2.id.iv_back)
    public void onIvBackClicked() {
        // Uses onBackPressed rather than finish, so the activity's usual back handling applies.
        onBackPressed();
    }
}
