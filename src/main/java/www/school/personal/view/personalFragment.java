/*
 * Shows the signed-in user's personal page: a header with portrait, name, school and a VIP panel,
 * plus a vertical menu list. initView builds the menu once from getOptionModelList, whose rows
 * depend on CommonUtil.isTeacher(), while onResume refetches the profile every time and onSuccess
 * fills the header. Header fields come from the staff sub-object for teachers and from the
 * top-level fields otherwise; names prefer a non-empty nickname over the real name, and a teacher
 * with no staff record gets a blank portrait and name. View fields are usable only between
 * onCreateView and onDestroyView.
 */
package www.school.personal.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.core.util.SPUtil;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKPersonBean;
import com.fenvero.yunmall.projectcore.base.vp.fragment.BaseFragment;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.helper.ImageLoaderHelper;
import com.fenvero.yunmall.projectcore.widget.CircularImageView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import www.school.personal.R;
import www.school.personal.adapter.PersonAdapter;
import www.school.personal.bean.PersonalBean;
import www.school.personal.contract.IpersonalContract;
import www.school.personal.view.activity.ParentPersonInfoActivity;
import www.school.personal.view.activity.TeacherPersonInfoActivity;
import www.school.personal.view.activity.VipRechargeActivity;

/**
 * Registered as /personal/home so other modules can obtain this fragment by path through ARouter.
 */
@Route(path = "/personal/home")
public class personalFragment extends BaseFragment<IpersonalContract.Presenter> implements IpersonalContract.View {

    /**
     * Filled by personalFragment_ViewBinding from the inflated layout; null before binding and
     * again after unbind.
     */
    @BindView(R.id.iv_portrait)
    CircularImageView ivPortrait;
    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.rl_portrait)
    RelativeLayout rlPortrait;
    @BindView(R.id.rl_option)
    RecyclerView rlOption;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_schoolname)
    TextView tvSchoolname;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_vip_title)
    TextView tvVipTitle;
    @BindView(R.id.tv_open_vip)
    TextView tvOpenVip;
    @BindView(R.id.tv_validate_time)
    TextView tvVlidateTime;
    @BindView(R.id.rl_vip)
    RelativeLayout rlVip;

    /**
     * Held from onCreateView so onDestroyView can release exactly the bindings made there.
     */
    Unbinder unbinder;


    //订单
    public static final int ORDER = 0;
    //我的收藏
    public static final int COLLECT = 1;
    //模拟试题
    public static final int TEST_PAPER = 2;
    //我的课件
    public static final int COURSE_WARE = 3;
    //我的发布
    public static final int PUBLISH = 4;
    //我的报准异常
    public static final int UNUSUAL = 5;
    //提现记录
    public static final int CASH = 6;
    //关于我们
    public static final int ABOUT = 7;
    //意见反馈
    public static final int FEED_BACK = 8;
    //消息
    public static final int MESSAGE = 9;

    /**
     * Created once in initView with the menu list of that moment; onResume does not rebuild it.
     */
    private PersonAdapter mPersonAdapter;

    @Override
    protected IpersonalContract.Presenter getPresenter() {
        // Supplies no presenter; the profile request below goes straight through ModelService.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_fragment;
    }

    @Override
    protected void initView(View view) {
        tvCenterTitle.setText("我的");
        tvRightTitle.setText("退出");
        LinearLayoutManager mManager = new LinearLayoutManager(mContext);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlOption.setLayoutManager(mManager);
        // The option list is evaluated only here, so the teacher check is taken when the view is
        // built.
        mPersonAdapter = new PersonAdapter(getActivity(), R.layout.personal_list_item, getOptionModelList());
        rlOption.setAdapter(mPersonAdapter);
    }

    /**
     * The order of adds is the display order. The teacher-only rows (publish, cash) sit between
     * collect and about.
     */
    private List<PersonalBean> getOptionModelList() {
        List<PersonalBean> modelList = new ArrayList<>();
        modelList.add(new PersonalBean(R.drawable.ic_personal_message, "我的消息", MESSAGE));
        modelList.add(new PersonalBean(R.drawable.ic_personal_order, "我的订单", ORDER));
        modelList.add(new PersonalBean(R.drawable.ic_personal_collect, "我的收藏", COLLECT));
        // Both teacher-only rows share the same test, so they appear together or not at all: a
        // teacher gets 7 rows (message, order, collect, publish, cash, about, feedback), everyone
        // else gets 5.
        if (CommonUtil.isTeacher()) {
            modelList.add(new PersonalBean(R.drawable.ic_personal_publish, "我的发布", PUBLISH));
        }
        if (CommonUtil.isTeacher()) {
            modelList.add(new PersonalBean(R.drawable.ic_personal_cash, "提现记录", CASH));
        }
        modelList.add(new PersonalBean(R.drawable.ic_personal_about, "关于我们", ABOUT));
        modelList.add(new PersonalBean(R.drawable.ic_personal_feedback, "意见反馈", FEED_BACK));
        return modelList;
    }

    @Override
    protected void initListenerAddData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume keeps the header current after returning from the info or VIP
        // screens opened here.
        requestUserInfoApi();
    }

    private void requestUserInfoApi() {
        // The request carries the saved login token; the callback's onSuccess is what updates the
        // header.
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<XKPersonBean>() {
            @Override
            public Observable<BaseObj<XKPersonBean>> selectApi(ApiService apiService) {
                return apiService.getPersonInfoApi(CommonUtil.getLoginToken());

            }
        }, new INetCallback<XKPersonBean>() {
            @Override
            public void onSuccess(XKPersonBean response) {
                // Portrait and VIP updates sit in their own try, so a failure there is only
                // printed and the name and school below are still set.
                try {
                    //头像
                    ImageLoaderHelper.getInstance().load(personalFragment.this.getContext(),
                            CommonUtil.isTeacher() ? (response.getStaff() != null ? response.getStaff().getHead_img() : "") : response.getHead_img(),
                            ivPortrait);
                    //VIP信息
                    if (!CommonUtil.isTeacher()) {
                        rlVip.setVisibility(View.VISIBLE);
                        // Only is_vip == 1 counts as a member and shows the expiry date with the
                        // open button hidden; any other value, such as 0, shows the offer and the
                        // open button.
                        if (response.getIs_vip() == 1) {
                            tvOpenVip.setVisibility(View.GONE);
                            tvVipTitle.setText("已开通VIP会员");
                            tvVlidateTime.setText("有效期至：" + response.getVip_time());
                        } else {
                            tvOpenVip.setVisibility(View.VISIBLE);
                            tvVipTitle.setText("开通如小德VIP会员");
                            tvVlidateTime.setText("获取海量优质学习资源");
                        }
                    } else {
                        // Teachers get the VIP panel hidden regardless of is_vip.
                        rlVip.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                //用户名
                tvUsername.setText(CommonUtil.isTeacher() ? (response.getStaff() == null ? "" : (TextUtils.isEmpty(response.getStaff().getNickname()) ?
                        response.getStaff().getName() : response.getStaff().getNickname()))
                        : (TextUtils.isEmpty(response.getNickname()) ? response.getName() : response.getNickname()));
                //学校名称
                if (response.getSchool() != null) {
                    // Runs only when a school object is present, otherwise the previous text
                    // stays; appending "" turns a null name into the text null.
                    tvSchoolname.setText(response.getSchool().getName() + "");
                }


            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class has produced the view; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field; a second unbind throws IllegalStateException from the binding
        // class.
        unbinder.unbind();
    }

    @OnClick({R.id.rl_portrait})
    public void onViewClicked(View view) {
        // Only the portrait row is routed here; teachers open TeacherPersonInfoActivity, everyone
        // else ParentPersonInfoActivity.
        switch (view.getId()) {
            case R.id.rl_portrait:
                Intent intent = CommonUtil.isTeacher() ? new Intent(getActivity(), TeacherPersonInfoActivity.class) : new Intent(getActivity(), ParentPersonInfoActivity.class);
                startActivity(intent);
                break;
        }
    }

    @OnClick(R.id.tv_right_title)
    public void onTvRightTitleClicked() {
        // Logout overwrites the stored LOGIN_TOKEN, opens the /login/home route, then finishes the
        // host activity so back does not return to this page.
        SPUtil.put(getContext(), "LOGIN_TOKEN", "");
        ARouter.getInstance().build("/login/home")
                .navigation();
        getActivity().finish();

    }

    @OnClick(R.id.tv_open_vip)
    public void onOpenVipClick() {
        // onSuccess makes tvOpenVip visible only for non-teachers whose is_vip is not 1.
        Intent intent = new Intent(getActivity(), VipRechargeActivity.class);
        startActivity(intent);
    }
}
